/*
 * Handles player input for a custom-enchantment menu system. Right-clicking a block while looking
 * at an anvil prints a notice, and every inventory click is routed by the open view's exact title
 * to one of these screens: the main menu, the tier picker, the smithy, the per-player essence
 * storage, or one of seven tier shops. Buttons and essences are recognised only by their exact
 * colour-coded display names, so those strings must match whatever builds the screens in
 * CustomInventory. The shops spend experience levels and essence dye items to raise an enchantment
 * on the main-hand item by one level and write a matching lore line; the smithy removes those
 * enchantments and pays both costs back per level. Essence balances live in the shared
 * CustomInventory.players map under player name plus tier word, enchantment objects, costs and
 * names come from static Plugin fields, and the level caps are written inline.
 */
package Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventsClass implements Listener {
	
	/**
	 * Warns about anvils on block right-clicks. It reads the block under the crosshair rather than
	 * the block the event reports as clicked, so the notice depends on where the player is
	 * looking, up to 100 blocks away. The event is never cancelled, so whatever the click normally
	 * does still happens after the two message lines.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Only RIGHT_CLICK_BLOCK passes; right-clicking air and every left click leave the method
		// without a message.
		if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// getTargetBlock with a null set treats only air as see-through and traces up to 100
			// blocks; the trace runs once for each of the three anvil materials compared here, and
			// any of the three states of anvil triggers the notice.
			if(player.getTargetBlock(null, 100).getType() == Material.ANVIL || 
					player.getTargetBlock(null, 100).getType() == Material.CHIPPED_ANVIL ||
					player.getTargetBlock(null, 100).getType() == Material.DAMAGED_ANVIL) {
				// The notice is sent on every qualifying right-click, so repeated clicks on an
				// anvil repeat both lines each time.
				player.sendMessage("Notice: Custom enchantments dont work in anvil, make sure");
				player.sendMessage("to reset your item in the smithy before using the anvil.");
			}
		}	
	}
	/**
	 * Runs for every inventory click on the server and picks a handler by comparing the view title
	 * with each menu title in turn. The title tests are separate ifs, but the titles differ in
	 * colour code or text (the storage title always ends in "'s Inventory"), so at most one block
	 * matches a click. Because the test is on the view, a click in the player's own lower
	 * inventory while a menu is open also lands here, and the smithy and storage screens act on
	 * that clicked stack.
	 */
	@EventHandler //InventoryClickEvent
	  public void InvenClick(InventoryClickEvent event)
	  {
		// getWhoClicked is typed as HumanEntity; the cast treats every clicker as a Player so
		// messages, levels and menu calls can be made on it.
		Player player = (Player) event.getWhoClicked();
	    // Bukkit returns null here when the click falls outside every slot, for example outside
	    // the window border.
	    Inventory open = event.getClickedInventory();
	    // The stack in the clicked slot; it may be null or an item without meta, so each menu
	    // block tests it before reading a display name.
	    ItemStack item = event.getCurrentItem();
	    // iteminhand and checkitem below both hold the clicker's main-hand stack. The shops
	    // enchant iteminhand, and the main menu counts enchantments on checkitem. If the hand is
	    // empty Bukkit reports an AIR stack, which fails every item-type suffix test in the shops.
	    ItemStack iteminhand = event.getWhoClicked().getInventory().getItemInMainHand();

	   ItemStack checkitem = player.getInventory().getItemInMainHand();
	   
	    // Returning before any title test also skips every setCancelled call, so a click outside
	    // any slot keeps the server's normal behaviour.
	    if(open == null) return;

	    		//InventoryView title: ChatColor.BLACK + "Menu"
	    		if(event.getView().getTitle().equals(ChatColor.BLACK + "Menu")) {
	      // Cancelled before anything else so no button can be taken or moved, even when the click
	      // then matches no button name and does nothing more.
	      event.setCancelled(true);
	      // An empty slot or an item without meta has no display name to compare, so the click
	      // ends here; the cancel above still applies.
	      if(item == null || !item.hasItemMeta()) return;
	      
	      /*Counting custom enchantments*/
	      int maxench = 0;
	      // Counts how many distinct custom enchantments the main-hand item already carries.
	      // Levels do not matter: an item with one enchantment at level 5 counts as 1, and an item
	      // with two different ones counts as 2. An item without meta keeps the count at 0 and
	      // skips every test.
	      if(checkitem.hasItemMeta()) {
	      // Only the plugin's own enchantments tested in this run of checks add to the count;
	      // vanilla enchantments on the item are never counted.
	      if(checkitem.getItemMeta().hasEnchant(Plugin.abateEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.beheadingEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.bleedingEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.bunnyEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.chippingEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.confusionEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.counterEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.damagecontrolEnchantment)) {
	    	  maxench++;
	      } 
	      if(checkitem.getItemMeta().hasEnchant(Plugin.experienceEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.explosionEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.glideEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.glowsEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.hardenedEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.harmfulEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.hasteEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.heavyEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.immunityEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.lastgaspEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.leechEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.lightweightEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.luckEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.lumberingEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.obliterateEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.paralysisEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.regenerationEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.saturationEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.smeltingEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.stormEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.strengthEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.teleportationEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.timberEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.whirlwindEnchantment)) {
	    	  maxench++;
	      }
	      if(checkitem.getItemMeta().hasEnchant(Plugin.wrathEnchantment)) {
	    	  maxench++;
	      }
	      }
	      // The Enchantments button leads to the tier picker unless the count equals
	      // Plugin.maxitemenchant. Example: with a limit of 3, an item carrying 3 custom
	      // enchantments gets the two-line message and the menu stays open; with 2 it goes on to
	      // the picker.
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.DARK_PURPLE + "Enchantments"))) {
	    	  if(maxench == Plugin.maxitemenchant) {
	    		  player.sendMessage("this item has reached the maximum");
	    		  player.sendMessage("amount of custom enchantments");
	    		  // Returning here leaves this menu open with the click already cancelled, so none
	    		  // of the later button tests run for this click.
	    		  return;
	    	  } else {
	        // Navigation always closes the current view first and then asks CustomInventory to
	        // show the next screen for the same player; the next click is routed by that screen's
	        // title.
	        player.closeInventory();
	        CustomInventory.ClassesInventory(player);
	    	  }
	      }
	      // Each main-menu button is an independent if with a distinct name, so a single click
	      // opens at most one of the three screens.
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Inventory")) {
	        player.closeInventory();
	        CustomInventory.PlayerInventory(player);
	      }
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Smithy")) {
	        player.closeInventory();
	        CustomInventory.SmithyInventory(player);
	      }
	    }
	    		
	    		//InventoryView title: ChatColor.BLACK + "Enchanting Classes"
	    		if (event.getView().getTitle().equals(ChatColor.BLACK + "Enchanting Classes")) {
	      // Same opening steps as the main menu: cancel the click, then drop clicks on empty or
	      // meta-less slots before any name comparison.
	      event.setCancelled(true);
	      if(item == null || !item.hasItemMeta()) return;
	      // Each tier button is matched by colour code plus text, and each tier has its own colour
	      // (gray common, green uncommon, blue rare, dark purple epic, gold legendary, red
	      // mythic). A button with the right text in another colour matches nothing and opens no
	      // shop.
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Common Enchantments")) {
	        player.closeInventory();
	        CustomInventory.CommonInventory(player);
	      }
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Uncommon Enchantments")) {
	        player.closeInventory();
	        CustomInventory.UncommonInventory(player);
	      }
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Rare Enchantments")) {
	        player.closeInventory();
	        CustomInventory.RareInventory(player);
	      }
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Epic Enchantments")) {
	        player.closeInventory();
	        CustomInventory.EpicInventory(player);
	      }
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Legendary Enchantments")) {
	        player.closeInventory();
	        CustomInventory.LegendaryInventory(player);
	      }
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Mythic Enchantments")) {
	        player.closeInventory();
	        CustomInventory.MythicInventory(player);
	      }
	      // The Ascended label starts with the MAGIC code and switches to white only before "
	      // Enchantments", so both codes must appear in this order for the button to match; the
	      // Ascended shop title further down uses the same string.
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.MAGIC + "Ascended" + ChatColor.WHITE+ " Enchantments")) {
	        player.closeInventory();
	        CustomInventory.AscendedInventory(player);
	      }
	      // From the tier picker, RETURN TO MENU goes back to the main menu; the same label inside
	      // a tier shop goes back to this picker instead.
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	        player.closeInventory();
	        CustomInventory.MainInventory(player);
	      }
	    }
	    		
	    		
	    		//InventoryView title: ChatColor.BLACK + "Smithy"
	    		if (event.getView().getTitle().equals(ChatColor.BLACK + "Smithy")) {
	      // Every smithy click is cancelled, so the stripped item stays in its slot; only its
	      // enchantments and lore change, while the refunds go into the player's inventory.
	      event.setCancelled(true);
	      
	      /*Smithy Essences*/
	      List<String> resourcelore = new ArrayList<String>();
	      // Seven template essences are built before the null guard, one per tier, each a single
	      // dye with a coloured name and one white lore line. addItem merges a refund only into
	      // stacks with the same name and lore, so these templates must match the essences the
	      // shops consume and the storage screen counts.
	      ItemStack commonessence = new ItemStack(Material.GRAY_DYE,1);
	      ItemMeta commonessencemeta = commonessence.getItemMeta();
	      resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
	      commonessencemeta.setLore(resourcelore);
	      commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
	      commonessence.setItemMeta(commonessencemeta);
	      resourcelore.clear();
	      
	      List<String> resourcelore1 = new ArrayList<String>();
	      // The dye material follows the tier: gray for common, green uncommon, blue rare, purple
	      // epic, yellow legendary, red mythic and white ascended.
	      ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE,1);
	      ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
	      resourcelore1.add(ChatColor.WHITE + "Used for uncommon enchantments");
	      uncommonessencemeta.setLore(resourcelore1);
	      uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
	      uncommonessence.setItemMeta(uncommonessencemeta);
	      resourcelore1.clear();
	      
	      List<String> resourcelore2 = new ArrayList<String>();
	      ItemStack rareessence = new ItemStack(Material.BLUE_DYE,1);
	      ItemMeta rareessencemeta = rareessence.getItemMeta();
	      resourcelore2.add(ChatColor.WHITE + "Used for rare enchantments");
	      rareessencemeta.setLore(resourcelore2);
	      rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
	      rareessence.setItemMeta(rareessencemeta);
	      resourcelore2.clear();
	      
	      List<String> resourcelore3 = new ArrayList<String>();
	      ItemStack epicessence = new ItemStack(Material.PURPLE_DYE,1);
	      ItemMeta epicessencemeta = epicessence.getItemMeta();
	      resourcelore3.add(ChatColor.WHITE + "Used for epic enchantments");
	      epicessencemeta.setLore(resourcelore3);
	      epicessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
	      epicessence.setItemMeta(epicessencemeta);
	      resourcelore3.clear();
	      
	      List<String> resourcelore4 = new ArrayList<String>();
	      ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE,1);
	      ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();
	      resourcelore4.add(ChatColor.WHITE + "Used for legendary enchantments");
	      legendaryessencemeta.setLore(resourcelore4);
	      legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
	      legendaryessence.setItemMeta(legendaryessencemeta);
	      resourcelore4.clear();
	      
	      List<String> resourcelore5 = new ArrayList<String>();
	      ItemStack mythicessence = new ItemStack(Material.RED_DYE,1);
	      ItemMeta mythicessencemeta = mythicessence.getItemMeta();
	      resourcelore5.add(ChatColor.WHITE + "Used for mythic enchantments");
	      mythicessencemeta.setLore(resourcelore5);
	      mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
	      mythicessence.setItemMeta(mythicessencemeta);
	      resourcelore5.clear();
	      
	      List<String> resourcelore6 = new ArrayList<String>();
	      ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE,1);
	      ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
	      resourcelore6.add(ChatColor.WHITE + "Used for ascended enchantments");
	      ascendedessencemeta.setLore(resourcelore6);
	      ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
	      ascendedessence.setItemMeta(ascendedessencemeta);
	      resourcelore6.clear();
	      
	      // The guard comes after the templates are built, so a click on an empty slot still
	      // builds all seven and then returns with nothing changed.
	      if(item == null || !item.hasItemMeta()) return;
	      if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	             player.closeInventory();
	             CustomInventory.MainInventory(player);
	      }
	      
	      /*Removing item applied enchantment*/
	      if(item.hasItemMeta()) {
	    	  // All removals are made on this one ItemMeta and reach the item only through the
	    	  // setItemMeta call after the last check; the hasEnchant tests read
	    	  // item.getItemMeta() again each time, so earlier removals in this block do not hide
	    	  // later enchantments.
	    	  ItemMeta ItemMetaRemove = item.getItemMeta();
	    	  // Read before any removal, so each entry holds the level the enchantment had when
	    	  // clicked. get is unboxed to int and is only called after hasEnchant has confirmed
	    	  // that the key is present.
	    	  Map<Enchantment, Integer> enchant = item.getEnchantments();
	    	  
	    	  /*REGULAR ENCHANTMENTS*/
	    	if(item.getItemMeta().hasEnchant(Plugin.abateEnchantment)) {
	    		// The level refund is the per-level cost times the level held. Example: with
	    		// abatecostl at 5, an Abate 3 item gives 15 levels back; a player at 20 ends at
	    		// 35.
	    		int level = enchant.get(Plugin.abateEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.abatecostl*level));
    	  		// The essence refund scales the same way. abatecoste 2 at level 3 hands back 6
    	  		// uncommon essences, added one at a time; those that find no room in the inventory
    	  		// drop at the player's feet.
    	  		for(int i = 0; i<Plugin.abatecoste*level; i++) {
    	  			player.getInventory().addItem(uncommonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		// The removal is on ItemMetaRemove only; the item still shows the enchantment
    	  		// until the meta is written back after the last check.
    	  		ItemMetaRemove.removeEnchant(Plugin.abateEnchantment);
		  	  }
	    	// Beheading and Bleeding refund legendary essence, the tier of the shop that sells
	    	// them, so the refund tier has to stay in step with the shop that charges for each
	    	// enchantment.
	    	if(item.getItemMeta().hasEnchant(Plugin.beheadingEnchantment)) {
	    		int level = enchant.get(Plugin.beheadingEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.beheadingcostl*level));
    	  		for(int i = 0; i<Plugin.beheadingcoste*level; i++) {
    	  			player.getInventory().addItem(legendaryessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.beheadingEnchantment);
		  	  }
	    	// Each refunded essence is added as a single item, so a refund of 9 makes nine addItem
	    	// calls, and each call drops its own leftover if the inventory is full at that moment.
	    	if(item.getItemMeta().hasEnchant(Plugin.bleedingEnchantment)) {
	    		int level = enchant.get(Plugin.bleedingEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.bleedingcostl*level));
    	  		for(int i = 0; i<Plugin.bleedingcoste*level; i++) {
    	  			player.getInventory().addItem(legendaryessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.bleedingEnchantment);
		  	  }
	    	// Bunny and Chipping come from the Rare shop, so both pay back blue rare essence.
	    	if(item.getItemMeta().hasEnchant(Plugin.bunnyEnchantment)) {
	    		int level = enchant.get(Plugin.bunnyEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.bunnycostl*level));
    	  		for(int i = 0; i<Plugin.bunnycoste*level; i++) {
    	  			player.getInventory().addItem(rareessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.bunnyEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.chippingEnchantment)) {
	    		int level = enchant.get(Plugin.chippingEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.chippingcostl*level));
    	  		for(int i = 0; i<Plugin.chippingcoste*level; i++) {
    	  			player.getInventory().addItem(rareessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.chippingEnchantment);
		  	  }
	    	// Confusion is sold in the Common shop, so its refund is gray common essence;
	    	// Experience, Glows, Hardened, Haste, Heavy and Obliterate follow the same rule.
	    	if(item.getItemMeta().hasEnchant(Plugin.confusionEnchantment)) {
	    		int level = enchant.get(Plugin.confusionEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.confusioncostl*level));
    	  		for(int i = 0; i<Plugin.confusioncoste*level; i++) {
    	  			player.getInventory().addItem(commonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.confusionEnchantment);
		  	  }
	    	// Counter and Damage Control are uncommon-tier enchantments and refund green uncommon
	    	// essence, as Abate, Luck and Wrath do.
	    	if(item.getItemMeta().hasEnchant(Plugin.counterEnchantment)) {
	    		int level = enchant.get(Plugin.counterEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.countercostl*level));
    	  		for(int i = 0; i<Plugin.countercoste*level; i++) {
    	  			player.getInventory().addItem(uncommonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.counterEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.damagecontrolEnchantment)) {
	    		int level = enchant.get(Plugin.damagecontrolEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.damagecontrolcostl*level));
    	  		for(int i = 0; i<Plugin.damagecontrolcoste*level; i++) {
    	  			player.getInventory().addItem(uncommonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.damagecontrolEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.experienceEnchantment)) {
	    		int level = enchant.get(Plugin.experienceEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.experiencecostl*level));
    	  		for(int i = 0; i<Plugin.experiencecoste*level; i++) {
    	  			player.getInventory().addItem(commonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.experienceEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.explosionEnchantment)) {
	    		int level = enchant.get(Plugin.explosionEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.explosioncostl*level));
    	  		for(int i = 0; i<Plugin.explosioncoste*level; i++) {
    	  			player.getInventory().addItem(legendaryessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.explosionEnchantment);
		  	  }
	    	// Glide is the one enchantment here refunded with ascended essence, matching the
	    	// single enchantment sold in the Ascended shop.
	    	if(item.getItemMeta().hasEnchant(Plugin.glideEnchantment)) {
	    		int level = enchant.get(Plugin.glideEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.glidecostl*level));
    	  		for(int i = 0; i<Plugin.glidecoste*level; i++) {
    	  			player.getInventory().addItem(ascendedessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.glideEnchantment);
		  	  }
	    	// The enchantment field is glowsEnchantment but its cost fields are glowcostl and
	    	// glowcoste, the same fields the Common shop charges when Glow is bought, so refund
	    	// and price stay equal.
	    	if(item.getItemMeta().hasEnchant(Plugin.glowsEnchantment)) {
	    		int level = enchant.get(Plugin.glowsEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.glowcostl*level));
    	  		for(int i = 0; i<Plugin.glowcoste*level; i++) {
    	  			player.getInventory().addItem(commonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.glowsEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.hardenedEnchantment)) {
	    		int level = enchant.get(Plugin.hardenedEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.hardenedcostl*level));
    	  		for(int i = 0; i<Plugin.hardenedcoste*level; i++) {
    	  			player.getInventory().addItem(commonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.hardenedEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.harmfulEnchantment)) {
	    		int level = enchant.get(Plugin.harmfulEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.harmfulcostl*level));
    	  		for(int i = 0; i<Plugin.harmfulcoste*level; i++) {
    	  			player.getInventory().addItem(rareessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.harmfulEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.hasteEnchantment)) {
	    		int level = enchant.get(Plugin.hasteEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.hastecostl*level));
    	  		for(int i = 0; i<Plugin.hastecoste*level; i++) {
    	  			player.getInventory().addItem(commonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.hasteEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.heavyEnchantment)) {
	    		int level = enchant.get(Plugin.heavyEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.heavycostl*level));
    	  		for(int i = 0; i<Plugin.heavycoste*level; i++) {
    	  			player.getInventory().addItem(commonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.heavyEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.immunityEnchantment)) {
	    		int level = enchant.get(Plugin.immunityEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.immunitycostl*level));
    	  		for(int i = 0; i<Plugin.immunitycoste*level; i++) {
    	  			player.getInventory().addItem(legendaryessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.immunityEnchantment);
		  	  }
	    	// Last Gasp, Regeneration, Storm, Strength and Teleportation all refund red mythic
	    	// essence.
	    	if(item.getItemMeta().hasEnchant(Plugin.lastgaspEnchantment)) {
	    		int level = enchant.get(Plugin.lastgaspEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.lastgaspcostl*level));
    	  		for(int i = 0; i<Plugin.lastgaspcoste*level; i++) {
    	  			player.getInventory().addItem(mythicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.lastgaspEnchantment);
		  	  }
	    	// Leech, Paralysis, Saturation, Smelting and Timber are epic-tier and refund purple
	    	// epic essence.
	    	if(item.getItemMeta().hasEnchant(Plugin.leechEnchantment)) {
	    		int level = enchant.get(Plugin.leechEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.leechcostl*level));
    	  		for(int i = 0; i<Plugin.leechcoste*level; i++) {
    	  			player.getInventory().addItem(epicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.leechEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.lightweightEnchantment)) {
	    		int level = enchant.get(Plugin.lightweightEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.lightweightcostl*level));
    	  		for(int i = 0; i<Plugin.lightweightcoste*level; i++) {
    	  			player.getInventory().addItem(legendaryessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.lightweightEnchantment);
		  	  }
	    	// Luck is sold in the Uncommon shop, so it refunds uncommon essence at luckcoste per
	    	// level held.
	    	if(item.getItemMeta().hasEnchant(Plugin.luckEnchantment)) {
	    		int level = enchant.get(Plugin.luckEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.luckcostl*level));
    	  		for(int i = 0; i<Plugin.luckcoste*level; i++) {
    	  			player.getInventory().addItem(uncommonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.luckEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.lumberingEnchantment)) {
	    		int level = enchant.get(Plugin.lumberingEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.lumberingcostl*level));
    	  		for(int i = 0; i<Plugin.lumberingcoste*level; i++) {
    	  			player.getInventory().addItem(rareessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.lumberingEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.obliterateEnchantment)) {
	    		int level = enchant.get(Plugin.obliterateEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.obliteratecostl*level));
    	  		for(int i = 0; i<Plugin.obliteratecoste*level; i++) {
    	  			player.getInventory().addItem(commonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.obliterateEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.paralysisEnchantment)) {
	    		int level = enchant.get(Plugin.paralysisEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.paralysiscostl*level));
    	  		for(int i = 0; i<Plugin.paralysiscoste*level; i++) {
    	  			player.getInventory().addItem(epicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.paralysisEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.regenerationEnchantment)) {
	    		int level = enchant.get(Plugin.regenerationEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.regenerationcostl*level));
    	  		for(int i = 0; i<Plugin.regenerationcoste*level; i++) {
    	  			player.getInventory().addItem(mythicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.regenerationEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.saturationEnchantment)) {
	    		int level = enchant.get(Plugin.saturationEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.saturationcostl*level));
    	  		for(int i = 0; i<Plugin.saturationcoste*level; i++) {
    	  			player.getInventory().addItem(epicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.saturationEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.smeltingEnchantment)) {
	    		int level = enchant.get(Plugin.smeltingEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.smeltingcostl*level));
    	  		for(int i = 0; i<Plugin.smeltingcoste*level; i++) {
    	  			player.getInventory().addItem(epicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.smeltingEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.stormEnchantment)) {
	    		int level = enchant.get(Plugin.stormEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.stormcostl*level));
    	  		for(int i = 0; i<Plugin.stormcoste*level; i++) {
    	  			player.getInventory().addItem(mythicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.stormEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.strengthEnchantment)) {
	    		int level = enchant.get(Plugin.strengthEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.strengthcostl*level));
    	  		for(int i = 0; i<Plugin.strengthcoste*level; i++) {
    	  			player.getInventory().addItem(mythicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.strengthEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.teleportationEnchantment)) {
	    		int level = enchant.get(Plugin.teleportationEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.teleportationcostl*level));
    	  		for(int i = 0; i<Plugin.teleportationcoste*level; i++) {
    	  			player.getInventory().addItem(mythicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.teleportationEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.timberEnchantment)) {
	    		int level = enchant.get(Plugin.timberEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.timbercostl*level));
    	  		for(int i = 0; i<Plugin.timbercoste*level; i++) {
    	  			player.getInventory().addItem(epicessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.timberEnchantment);
		  	  }
	    	if(item.getItemMeta().hasEnchant(Plugin.whirlwindEnchantment)) {
	    		int level = enchant.get(Plugin.whirlwindEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.whirlwindcostl*level));
    	  		for(int i = 0; i<Plugin.whirlwindcoste*level; i++) {
    	  			player.getInventory().addItem(rareessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.whirlwindEnchantment);
		  	  }
	    	// Wrath is the last enchantment checked; any enchantment not named in this run of
	    	// checks, vanilla ones included, stays on the item.
	    	if(item.getItemMeta().hasEnchant(Plugin.wrathEnchantment)) {
	    		int level = enchant.get(Plugin.wrathEnchantment);
    	  		player.setLevel(player.getLevel()+(Plugin.wrathcostl*level));
    	  		for(int i = 0; i<Plugin.wrathcoste*level; i++) {
    	  			player.getInventory().addItem(uncommonessence).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    	  		}
    	  		ItemMetaRemove.removeEnchant(Plugin.wrathEnchantment);
		  	  }
		  	  
	    	  // Lore is replaced by an empty list rather than edited line by line, so every lore
	    	  // line goes, including lines that do not belong to a custom enchantment.
	    	  List<String>RemoveLore = new ArrayList<>();
	    	  ItemMetaRemove.setLore(RemoveLore);
	    	  // Applies every removal and the empty lore in one write. The levels and essences
	    	  // have already been given by this point, so the refund is complete before the item
	    	  // changes.
	    	  item.setItemMeta(ItemMetaRemove);
	      }
	    }
	    		
	    		//PlayerInventory
	    		//InventoryView title: ChatColor.BLACK + player.getName() +"'s Inventory"
	    		if(event.getView().getTitle().equals(ChatColor.BLACK + player.getName()+"'s Inventory")) {
	      // Cancelled first, as in the other menus, so neither labels nor essence stacks move with
	      // the cursor; deposits and withdrawals happen only through the removeItem and addItem
	      // calls below.
	      event.setCancelled(true);
	      // Balances are Doubles keyed by player name plus tier word, such as <name>Common. They
	      // are read once at click time, and each later put writes this snapshot plus or minus the
	      // number of essences actually moved.
	      Double Common = CustomInventory.players.get((player.getName()+"Common"));
	      Double Uncommon = CustomInventory.players.get((player.getName()+"Uncommon"));
	      Double Rare = CustomInventory.players.get((player.getName()+"Rare"));
	      Double Epic = CustomInventory.players.get((player.getName()+"Epic"));
	      Double Legendary = CustomInventory.players.get((player.getName()+"Legendary"));
	      Double Mythic = CustomInventory.players.get((player.getName()+"Mythic"));
	      Double Ascended = CustomInventory.players.get((player.getName()+"Ascended"));
	      
	      /*Player Inventory Essences*/
	      List<String> resourcelore = new ArrayList<String>();
	      // A second set of the same seven templates, built exactly as in the smithy. removeItem
	      // and addItem match stacks by name and lore, so these must equal the essences the shops
	      // charge and the smithy refunds.
	      ItemStack commonessence = new ItemStack(Material.GRAY_DYE,1);
	      ItemMeta commonessencemeta = commonessence.getItemMeta();
	      resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
	      commonessencemeta.setLore(resourcelore);
	      commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
	      commonessence.setItemMeta(commonessencemeta);
	      resourcelore.clear();
	      
	      List<String> resourcelore1 = new ArrayList<String>();
	      ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE,1);
	      ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
	      resourcelore1.add(ChatColor.WHITE + "Used for uncommon enchantments");
	      uncommonessencemeta.setLore(resourcelore1);
	      uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
	      uncommonessence.setItemMeta(uncommonessencemeta);
	      resourcelore1.clear();
	      
	      List<String> resourcelore2 = new ArrayList<String>();
	      ItemStack rareessence = new ItemStack(Material.BLUE_DYE,1);
	      ItemMeta rareessencemeta = rareessence.getItemMeta();
	      resourcelore2.add(ChatColor.WHITE + "Used for rare enchantments");
	      rareessencemeta.setLore(resourcelore2);
	      rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
	      rareessence.setItemMeta(rareessencemeta);
	      resourcelore2.clear();
	      
	      List<String> resourcelore3 = new ArrayList<String>();
	      ItemStack epicessence = new ItemStack(Material.PURPLE_DYE,1);
	      ItemMeta epicessencemeta = epicessence.getItemMeta();
	      resourcelore3.add(ChatColor.WHITE + "Used for epic enchantments");
	      epicessencemeta.setLore(resourcelore3);
	      epicessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
	      epicessence.setItemMeta(epicessencemeta);
	      resourcelore3.clear();
	      
	      List<String> resourcelore4 = new ArrayList<String>();
	      ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE,1);
	      ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();
	      resourcelore4.add(ChatColor.WHITE + "Used for legendary enchantments");
	      legendaryessencemeta.setLore(resourcelore4);
	      legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
	      legendaryessence.setItemMeta(legendaryessencemeta);
	      resourcelore4.clear();
	      
	      List<String> resourcelore5 = new ArrayList<String>();
	      ItemStack mythicessence = new ItemStack(Material.RED_DYE,1);
	      ItemMeta mythicessencemeta = mythicessence.getItemMeta();
	      resourcelore5.add(ChatColor.WHITE + "Used for mythic enchantments");
	      mythicessencemeta.setLore(resourcelore5);
	      mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
	      mythicessence.setItemMeta(mythicessencemeta);
	      resourcelore5.clear();
	      
	      List<String> resourcelore6 = new ArrayList<String>();
	      ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE,1);
	      ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
	      resourcelore6.add(ChatColor.WHITE + "Used for ascended enchantments");
	      ascendedessencemeta.setLore(resourcelore6);
	      ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
	      ascendedessence.setItemMeta(ascendedessencemeta);
	      resourcelore6.clear();
	      
	      // As in the smithy, the templates are built before this guard, so an empty-slot click
	      // ends here with nothing changed.
	      if(item == null || !item.hasItemMeta()) return;
	      // The return button here goes to the main menu, the screen the storage is opened from.
	      if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	             player.closeInventory();
	             CustomInventory.MainInventory(player);
	      }
	      // A click on any stack named Common essence moves essences from the player's inventory
	      // into the stored balance; only the stack's name and, for right clicks, its amount are
	      // read.
	      if (item.getItemMeta().getDisplayName().equals((ChatColor.GRAY + "Common essence"))) {
	        // A left click deposits one essence: one matching item leaves the inventory and the
	        // stored balance rises by 1. With no matching item to remove, the balance stays.
	        if(event.getClick() == ClickType.LEFT) {
	          // removeItem returns what it could not remove; an empty map means one whole matching
	          // essence left the inventory, and only then is the balance raised.
	          if(player.getInventory().removeItem(commonessence).isEmpty()) {
	            CustomInventory.players.put((player.getName()+"Common"), Common+1);
	          }
	          // The inventory is resent to the client and the storage screen is built again, so
	          // the player sees the new state after each deposit.
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	        else if(event.getClick() == ClickType.RIGHT) {
	          // The clicked stack is live and shrinks with each removal, so its amount is read once
	          // first. That many removals are tried and each one that finds a matching essence is
	          // credited, so a stack of 5 leads to 5 removal calls and +5.
	          int amount = item.getAmount();
	          int removed = 0;
	          for(int i = 0; i < amount; i++) {
	            if(player.getInventory().removeItem(commonessence).isEmpty()) removed++;
	          }
	          // Only successful removals are credited, so the balance never grows by more than
	          // what actually left the inventory.
	          CustomInventory.players.put((player.getName()+"Common"), Common+removed);
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	      }
	      // Uncommon through Ascended repeat the Common deposit rules with their own template and
	      // map key; only the colour prefix and tier word change.
	      if (item.getItemMeta().getDisplayName().equals((ChatColor.GREEN + "Uncommon essence"))) {
	        if(event.getClick() == ClickType.LEFT) {
	          if(player.getInventory().removeItem(uncommonessence).isEmpty()) {
	            CustomInventory.players.put((player.getName()+"Uncommon"), Uncommon+1);
	          }
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	        else if(event.getClick() == ClickType.RIGHT) {
	          int amount = item.getAmount();
	          int removed = 0;
	          for(int i = 0; i < amount; i++) {
	            if(player.getInventory().removeItem(uncommonessence).isEmpty()) removed++;
	          }
	          CustomInventory.players.put((player.getName()+"Uncommon"), Uncommon+removed);
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	      }
	      if (item.getItemMeta().getDisplayName().equals((ChatColor.BLUE + "Rare essence"))) {
	        if(event.getClick() == ClickType.LEFT) {
	          if(player.getInventory().removeItem(rareessence).isEmpty()) {
	            CustomInventory.players.put((player.getName()+"Rare"), Rare+1);
	          }
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	        else if(event.getClick() == ClickType.RIGHT) {
	          int amount = item.getAmount();
	          int removed = 0;
	          for(int i = 0; i < amount; i++) {
	            if(player.getInventory().removeItem(rareessence).isEmpty()) removed++;
	          }
	          CustomInventory.players.put((player.getName()+"Rare"), Rare+removed);
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	      }
	      // Epic essence is named in DARK_PURPLE, matching its template; the Epic shop writes its
	      // enchantment lore lines in LIGHT_PURPLE instead.
	      if (item.getItemMeta().getDisplayName().equals((ChatColor.DARK_PURPLE + "Epic essence"))) {
	        if(event.getClick() == ClickType.LEFT) {
	          if(player.getInventory().removeItem(epicessence).isEmpty()) {
	            CustomInventory.players.put((player.getName()+"Epic"), Epic+1);
	          }
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	        else if(event.getClick() == ClickType.RIGHT) {
	          int amount = item.getAmount();
	          int removed = 0;
	          for(int i = 0; i < amount; i++) {
	            if(player.getInventory().removeItem(epicessence).isEmpty()) removed++;
	          }
	          CustomInventory.players.put((player.getName()+"Epic"), Epic+removed);
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	      }
	      // Legendary essence is a yellow dye with a GOLD name; the comparison uses the name, not
	      // the dye material.
	      if (item.getItemMeta().getDisplayName().equals((ChatColor.GOLD + "Legendary essence"))) {
	        if(event.getClick() == ClickType.LEFT) {
	          if(player.getInventory().removeItem(legendaryessence).isEmpty()) {
	            CustomInventory.players.put((player.getName()+"Legendary"), Legendary+1);
	          }
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	        else if(event.getClick() == ClickType.RIGHT) {
	          int amount = item.getAmount();
	          int removed = 0;
	          for(int i = 0; i < amount; i++) {
	            if(player.getInventory().removeItem(legendaryessence).isEmpty()) removed++;
	          }
	          CustomInventory.players.put((player.getName()+"Legendary"), Legendary+removed);
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	      }
	      // Mythic essence shares RED with the RETURN TO MENU label, but the texts differ, so the
	      // two names never match each other.
	      if (item.getItemMeta().getDisplayName().equals((ChatColor.RED + "Mythic essence"))) {
	        if(event.getClick() == ClickType.LEFT) {
	          if(player.getInventory().removeItem(mythicessence).isEmpty()) {
	            CustomInventory.players.put((player.getName()+"Mythic"), Mythic+1);
	          }
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	        else if(event.getClick() == ClickType.RIGHT) {
	          int amount = item.getAmount();
	          int removed = 0;
	          for(int i = 0; i < amount; i++) {
	            if(player.getInventory().removeItem(mythicessence).isEmpty()) removed++;
	          }
	          CustomInventory.players.put((player.getName()+"Mythic"), Mythic+removed);
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	      }
	      // Ascended essence is named in WHITE; like the other tiers, it is deposited one at a
	      // time on a left click and by the clicked stack's amount on a right click.
	      if (item.getItemMeta().getDisplayName().equals((ChatColor.WHITE + "Ascended essence"))) {
	        if(event.getClick() == ClickType.LEFT) {
	          if(player.getInventory().removeItem(ascendedessence).isEmpty()) {
	            CustomInventory.players.put((player.getName()+"Ascended"), Ascended+1);
	          }
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	        else if(event.getClick() == ClickType.RIGHT) {
	          int amount = item.getAmount();
	          int removed = 0;
	          for(int i = 0; i < amount; i++) {
	            if(player.getInventory().removeItem(ascendedessence).isEmpty()) removed++;
	          }
	          CustomInventory.players.put((player.getName()+"Ascended"), Ascended+removed);
	          player.updateInventory();
	          CustomInventory.PlayerInventory(player);
	        }
	      }
	      /*Checking for value holder and removing from storage*/
	      
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.GRAY + player.getName()+"'s Common Essence: "+CustomInventory.players.get(player.getName()+"Common")))) {
	        // Withdrawing needs a balance of at least 1. With a balance of 0 the click is ignored.
	        // Only the essences that find room in the inventory leave the balance.
	        if(CustomInventory.players.get((player.getName()+"Common")) >= 1) {
	          // This block runs only when the clicked name equals the label rebuilt from the
	          // current balance, such as "<name>'s Common Essence: 12.0" (a Double prints with a
	          // decimal point). The label therefore matches only if it was built from the balance
	          // stored now.
	          if(event.getClick() == ClickType.LEFT) {
	            // addItem returns what did not fit; an empty result means the essence was placed,
	            // and only then is 1 taken off the balance.
	            if(player.getInventory().addItem(commonessence).isEmpty()) {
	              CustomInventory.players.put((player.getName()+"Common"), Common-1);
	            }
	            player.updateInventory();
	            CustomInventory.PlayerInventory(player);
	          }
	          else if(event.getClick() == ClickType.RIGHT) {
	            // A right click withdraws up to 64 at once. A balance of 100 makes 64 addItem
	            // attempts; if all fit, 100 - 64 = 36 is stored.
	            if(CustomInventory.players.get((player.getName()+"Common")) >= 64) {
	              int given = 0;
	              for(int i = 0; i < 64; i++) {
	                if(player.getInventory().addItem(commonessence).isEmpty()) given++;
	              }
	              // Subtracts only the essences that were placed, from the balance read at the
	              // start of the click, so a full inventory leaves the unplaced ones in storage.
	              CustomInventory.players.put((player.getName()+"Common"), Common-given);
	              player.updateInventory();
	              CustomInventory.PlayerInventory(player);
	            }
	            else if(CustomInventory.players.get((player.getName()+"Common")) < 64) {
	              int given = 0;
	              // The bound re-reads the map, which does not change inside the loop. A balance
	              // of 10 gives ten attempts, and if only 7 fit, 10 - 7 = 3 stays stored.
	              for(int i = 0; i < CustomInventory.players.get((player.getName()+"Common")); i++) {
	                if(player.getInventory().addItem(commonessence).isEmpty()) given++;
	              }
	              CustomInventory.players.put((player.getName()+"Common"), Common-given);
	              player.updateInventory();
	              CustomInventory.PlayerInventory(player);
	            }
	          }
	        }
	      }
	      // Uncommon withdrawals follow the Common rules: a balance of at least 1, one essence per
	      // left click, up to 64 per right click, and a debit of only what fit.
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.GREEN + player.getName()+"'s Uncommon Essence: "+CustomInventory.players.get(player.getName()+"Uncommon")))) {
	    	  if(CustomInventory.players.get((player.getName()+"Uncommon")) >= 1) {
	            if(event.getClick() == ClickType.LEFT) {
		          if(player.getInventory().addItem(uncommonessence).isEmpty()) {
		            CustomInventory.players.put((player.getName()+"Uncommon"), Uncommon-1);
		          }
		          player.updateInventory();
		          CustomInventory.PlayerInventory(player);
		        }
		        else if(event.getClick() == ClickType.RIGHT) {
		          if(CustomInventory.players.get((player.getName()+"Uncommon")) >= 64) {
		            int given = 0;
		            for(int i = 0; i < 64; i++) {
		              if(player.getInventory().addItem(uncommonessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Uncommon"), Uncommon-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		          else if(CustomInventory.players.get((player.getName()+"Uncommon")) < 64) {
		            int given = 0;
		            for(int i = 0; i < CustomInventory.players.get((player.getName()+"Uncommon")); i++) {
		              if(player.getInventory().addItem(uncommonessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Uncommon"), Uncommon-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		        }
	    	  }
	      }
	      // Rare withdrawals use the blue label and the rare template with the same limits; the
	      // label text must include the current balance for the click to match.
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.BLUE + player.getName()+"'s Rare Essence: "+CustomInventory.players.get(player.getName()+"Rare")))) {
	    	  if(CustomInventory.players.get((player.getName()+"Rare")) >= 1) {
	            if(event.getClick() == ClickType.LEFT) {
		          if(player.getInventory().addItem(rareessence).isEmpty()) {
		            CustomInventory.players.put((player.getName()+"Rare"), Rare-1);
		          }
		          player.updateInventory();
		          CustomInventory.PlayerInventory(player);
		        }
		        else if(event.getClick() == ClickType.RIGHT) {
		          if(CustomInventory.players.get((player.getName()+"Rare")) >= 64) {
		            int given = 0;
		            for(int i = 0; i < 64; i++) {
		              if(player.getInventory().addItem(rareessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Rare"), Rare-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		          else if(CustomInventory.players.get((player.getName()+"Rare")) < 64) {
		            int given = 0;
		            for(int i = 0; i < CustomInventory.players.get((player.getName()+"Rare")); i++) {
		              if(player.getInventory().addItem(rareessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Rare"), Rare-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		        }
	    	  }
	      }
	      // Epic labels are DARK_PURPLE like the epic essence name, and the withdraw rules are the
	      // same as for Common.
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.DARK_PURPLE + player.getName()+"'s Epic Essence: "+CustomInventory.players.get(player.getName()+"Epic")))) {
	        if(CustomInventory.players.get((player.getName()+"Epic")) >= 1) {
	            if(event.getClick() == ClickType.LEFT) {
		          if(player.getInventory().addItem(epicessence).isEmpty()) {
		            CustomInventory.players.put((player.getName()+"Epic"), Epic-1);
		          }
		          player.updateInventory();
		          CustomInventory.PlayerInventory(player);
		        }
		        else if(event.getClick() == ClickType.RIGHT) {
		          if(CustomInventory.players.get((player.getName()+"Epic")) >= 64) {
		            int given = 0;
		            for(int i = 0; i < 64; i++) {
		              if(player.getInventory().addItem(epicessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Epic"), Epic-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		          else if(CustomInventory.players.get((player.getName()+"Epic")) < 64) {
		            int given = 0;
		            for(int i = 0; i < CustomInventory.players.get((player.getName()+"Epic")); i++) {
		              if(player.getInventory().addItem(epicessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Epic"), Epic-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		        }
	        }
	      }
	      // Legendary withdrawals mirror Common: at least 1 stored to act, a batch of at most 64,
	      // and only placed essences are debited.
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.GOLD + player.getName()+"'s Legendary Essence: "+CustomInventory.players.get(player.getName()+"Legendary")))) {
	        if(CustomInventory.players.get((player.getName()+"Legendary")) >= 1) {
	            if(event.getClick() == ClickType.LEFT) {
		          if(player.getInventory().addItem(legendaryessence).isEmpty()) {
		            CustomInventory.players.put((player.getName()+"Legendary"), Legendary-1);
		          }
		          player.updateInventory();
		          CustomInventory.PlayerInventory(player);
		        }
		        else if(event.getClick() == ClickType.RIGHT) {
		          if(CustomInventory.players.get((player.getName()+"Legendary")) >= 64) {
		            int given = 0;
		            for(int i = 0; i < 64; i++) {
		              if(player.getInventory().addItem(legendaryessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Legendary"), Legendary-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		          else if(CustomInventory.players.get((player.getName()+"Legendary")) < 64) {
		            int given = 0;
		            for(int i = 0; i < CustomInventory.players.get((player.getName()+"Legendary")); i++) {
		              if(player.getInventory().addItem(legendaryessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Legendary"), Legendary-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		        }
	        }
	      }
	      // Mythic withdrawals use the red label and the mythic template; the key word Mythic
	      // matches the one written by the deposit branch above.
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.RED + player.getName()+"'s Mythic Essence: "+CustomInventory.players.get(player.getName()+"Mythic")))) {
	        if(CustomInventory.players.get((player.getName()+"Mythic")) >= 1) {
	            if(event.getClick() == ClickType.LEFT) {
		          if(player.getInventory().addItem(mythicessence).isEmpty()) {
		            CustomInventory.players.put((player.getName()+"Mythic"), Mythic-1);
		          }
		          player.updateInventory();
		          CustomInventory.PlayerInventory(player);
		        }
		        else if(event.getClick() == ClickType.RIGHT) {
		          if(CustomInventory.players.get((player.getName()+"Mythic")) >= 64) {
		            int given = 0;
		            for(int i = 0; i < 64; i++) {
		              if(player.getInventory().addItem(mythicessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Mythic"), Mythic-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		          else if(CustomInventory.players.get((player.getName()+"Mythic")) < 64) {
		            int given = 0;
		            for(int i = 0; i < CustomInventory.players.get((player.getName()+"Mythic")); i++) {
		              if(player.getInventory().addItem(mythicessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Mythic"), Mythic-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		        }
	        }
	      }
	      // Ascended is the last storage label; a click on this screen that matches no essence
	      // name and no label does nothing beyond the cancel.
	      if(item.getItemMeta().getDisplayName().equals((ChatColor.WHITE + player.getName()+"'s Ascended Essence: "+CustomInventory.players.get(player.getName()+"Ascended")))) {
	        if(CustomInventory.players.get((player.getName()+"Ascended")) >= 1) {
	            if(event.getClick() == ClickType.LEFT) {
		          if(player.getInventory().addItem(ascendedessence).isEmpty()) {
		            CustomInventory.players.put((player.getName()+"Ascended"), Ascended-1);
		          }
		          player.updateInventory();
		          CustomInventory.PlayerInventory(player);
		        }
		        else if(event.getClick() == ClickType.RIGHT) {
		          if(CustomInventory.players.get((player.getName()+"Ascended")) >= 64) {
		            int given = 0;
		            for(int i = 0; i < 64; i++) {
		              if(player.getInventory().addItem(ascendedessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Ascended"), Ascended-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		          else if(CustomInventory.players.get((player.getName()+"Ascended")) < 64) {
		            int given = 0;
		            for(int i = 0; i < CustomInventory.players.get((player.getName()+"Ascended")); i++) {
		              if(player.getInventory().addItem(ascendedessence).isEmpty()) given++;
		            }
		            CustomInventory.players.put((player.getName()+"Ascended"), Ascended-given);
		            player.updateInventory();
		            CustomInventory.PlayerInventory(player);
		          }
		        }
	        }
	      }
	      }
	    		
	    		
	//InventoryView title: ChatColor.GRAY + "Common Enchantments"
	    if (event.getView().getTitle().equals((ChatColor.GRAY + "Common Enchantments"))) {
	       // Shop screens cancel every click, so buttons stay in place; a purchase changes only
	       // the main-hand item, the player's level and the essence stacks.
	       event.setCancelled(true);
	       if(item == null || !item.hasItemMeta()) return;
	       
	       /*COMMON ENCHANTMENTS*/
	       /*Gray Essence resource list*/
	       List<String> resourcelore = new ArrayList<String>();
	       // Only the common template is built here because this screen charges only common
	       // essence; containsAtLeast and removeItem match it by name and lore, so other tiers
	       // never count.
	       ItemStack commonessence = new ItemStack(Material.GRAY_DYE,1);
	       ItemMeta commonessencemeta = commonessence.getItemMeta();
	       resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
	       commonessencemeta.setLore(resourcelore);
	       commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
	       commonessence.setItemMeta(commonessencemeta);
	       resourcelore.clear();
	       
	       /*Glows Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.glowname)) {
	     	  // Swords and axes pass: endsWith("SWORD") accepts every sword material, and
	     	  // endsWith("_AXE") accepts axes but not pickaxes, whose names end in PICKAXE. The
	     	  // cap of 1 allows a single purchase: level 0 passes and level 1 gets the can't-apply
	     	  // message. The && short-circuits, so an AIR hand never reaches getItemMeta.
	     	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.glowsEnchantment) < 1) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.glowsEnchantment) < 1)) {
	 	  	  // The checks run in order: item type and cap, then levels, then essence. A failure
	 	  	  // at any step sends one message and charges nothing, so both costs are taken only
	 	  	  // after all three pass.
	 	  	  if(player.getLevel() >= Plugin.glowcostl) {
	 	  		  // containsAtLeast totals matching essences across every stack, so 3 in one slot
	 	  		  // and 2 in another meet a cost of 5.
	 	  		  if(player.getInventory().containsAtLeast(commonessence, Plugin.glowcoste)) {
	 	  			  // Essences are removed one at a time, glowcoste times; the check above has
	 	  			  // already confirmed that the total is there.
	 	  			  for(int i = 0; i< Plugin.glowcoste; i++) {
	 	  				  player.getInventory().removeItem(commonessence);
	 	  			  }
	 	  			  // Levels are charged after the essences. A player at 10 levels paying a
	 	  			  // glowcostl of 4 ends at 6.
	 	  			  player.setLevel(player.getLevel() - Plugin.glowcostl);
	 	  			  // getEnchantLevel returns 0 for an enchantment the item lacks, so a first
	 	  			  // purchase applies level 1 and each later one adds exactly 1.
	 	  			  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.glowsEnchantment)+1;
	 	  			  // addUnsafeEnchantment skips Bukkit's own level and item-type limits; the
	 	  			  // only limits on these enchantments are the suffix and cap test above.
	 	  			  iteminhand.addUnsafeEnchantment(Plugin.glowsEnchantment, level);
	 	  			  // The meta is fetched after the enchantment is added, so writing it back
	 	  			  // keeps the new level; a meta taken before that call would undo the
	 	  			  // enchantment when setItemMeta runs.
	 	  			  ItemMeta meta = iteminhand.getItemMeta();
 	 	  			  // Starts from the item's existing lore so unrelated lines survive, or from
 	 	  			  // an empty list when the item has none.
 	 	  			  final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<String>());
	 	  				// Replaces the old level line with the new one. Going from 2 to 3 removes
	 	  				// "<name> 2" and appends "<name> 3". On a first purchase the search for
	 	  				// "<name> 0" finds nothing, so only the add happens. The smithy's reset
	 	  				// clears these lines again.
	 	  				lore.remove(ChatColor.GRAY + Plugin.glowname + " " +(level - 1));
	 	  				lore.add(ChatColor.GRAY + Plugin.glowname + " " +level);
	 		  			  meta.setLore(lore);
	 	  	    		  iteminhand.setItemMeta(meta);
	 	  			  // After a purchase the shop closes and the main menu opens, so each purchase
	 	  			  // raises one level; the next level needs another trip through the menus and
	 	  			  // passes the main menu's enchantment count again.
	 	  			  player.closeInventory();
	 	  			  CustomInventory.MainInventory(player);
	 	  		  } else {
	 	  			  player.sendMessage("You don't have enough essence");
	 	  		  }
	 	  	  } else {
	 	  		  player.sendMessage("You don't have enough levels");
	 	  	  }
	 	    } else {
	 	    	player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	 	    }
	       }
	   
	       /*Obliterate Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.obliteratename)) {
	         // Same sword-or-axe filter as Glow, with a cap of 3: levels 0, 1 and 2 can be raised,
	         // and level 3 is refused.
	         if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment) < 3) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment) < 3)) {
	    	     if(player.getLevel() >= Plugin.obliteratecostl) {
	    	   	  if(player.getInventory().containsAtLeast(commonessence, Plugin.obliteratecoste)) {
	    	   		  for(int i = 0; i< Plugin.obliteratecoste; i++) {
	    	   			  player.getInventory().removeItem(commonessence);
	    	   		  }
	    	   		  player.setLevel(player.getLevel() - Plugin.obliteratecostl);
	    	   		  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.obliterateEnchantment)+1;
	    	   		  iteminhand.addUnsafeEnchantment(Plugin.obliterateEnchantment, level);
	    	   		  ItemMeta meta = iteminhand.getItemMeta();
 	    	   		  // Each purchase appends its line at the end of the lore, so several
 	    	   		  // enchantments list in the order their latest levels were bought.
 	    	   		  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	    	   		  lore.remove(ChatColor.GRAY + Plugin.obliteratename + " " + (level - 1));
	    	   		  lore.add(ChatColor.GRAY + Plugin.obliteratename + " " + level);
	    	   		  meta.setLore(lore);
	    	   		  iteminhand.setItemMeta(meta);
	    	   		  player.closeInventory();
	   		  			  CustomInventory.MainInventory(player);
	    	   	      } else {
	    	   		      player.sendMessage("You don't have enough essence");
	    	   	         }
	    	   	      } else {
	    	   		      player.sendMessage("You don't have enough levels");
	    	   	      }
	       	    } else {
	       		    player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	         }
	       }
	       /*Confusion Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.confusionname)) {
	       	  // Helmets only, by any material name ending in HELMET; the cap of 3 allows three
	       	  // purchases.
	       	  if(iteminhand.getType().name().endsWith("HELMET") && iteminhand.getItemMeta().getEnchantLevel(Plugin.confusionEnchantment) < 3) {
	       	 	  if(player.getLevel() >= Plugin.confusioncostl) {
	       	 		  if(player.getInventory().containsAtLeast(commonessence, Plugin.confusioncoste)) {
	       	 			  for(int i = 0; i< Plugin.confusioncoste; i++) {
	       	 				  player.getInventory().removeItem(commonessence);
	       	 			  }
	       	 			  player.setLevel(player.getLevel() - Plugin.confusioncostl);
	       	 			  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.confusionEnchantment)+1;
	       	 			  iteminhand.addUnsafeEnchantment(Plugin.confusionEnchantment, level);
	       	 			  ItemMeta meta = iteminhand.getItemMeta();
   	       	 			  final List<String> lore = (meta.hasLore() ? meta.getLore(): new ArrayList<String>());
	       	 			  lore.remove(ChatColor.GRAY + Plugin.confusionname + " " +(level - 1));
	       	 			  lore.add(ChatColor.GRAY + Plugin.confusionname + " " +level);
	       	 			  meta.setLore(lore);
	       	 			  iteminhand.setItemMeta(meta);
	       	 			  player.closeInventory();
	       	 			  CustomInventory.MainInventory(player);
	       	 		  } else {
	       	 			  player.sendMessage("You don't have enough essence");
	       	 		  }
	       	 	  } else {
	       	 		  player.sendMessage("You don't have enough levels");
	       	       }
	       	    } else {
	       	    	player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	       	    }
	       	}
	       /*Experience Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.experiencename)) {
	       	  // This filter uses "AXE" without the underscore, so pickaxes pass as well as axes,
	       	  // alongside shovels; the cap is 5.
	       	  if((iteminhand.getType().name().endsWith("AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.experienceEnchantment) < 5) || (iteminhand.getType().name().endsWith("SHOVEL") && iteminhand.getItemMeta().getEnchantLevel(Plugin.experienceEnchantment) < 5)) {
	       	     if(player.getLevel() >= Plugin.experiencecostl) {
	       	   	  if(player.getInventory().containsAtLeast(commonessence, Plugin.experiencecoste)) {
	       	   		  for(int i = 0; i< Plugin.experiencecoste; i++) {
	       	   			  player.getInventory().removeItem(commonessence);
	       	   		  }
	       	   		  player.setLevel(player.getLevel() - Plugin.experiencecostl);
	       	   		  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.experienceEnchantment)+1;
	       	   		  iteminhand.addUnsafeEnchantment(Plugin.experienceEnchantment, level);
	       	   	      ItemMeta meta = iteminhand.getItemMeta();
 	       	   		  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	       	   		  lore.remove(ChatColor.GRAY + Plugin.experiencename + " " +(level - 1));
	       	   		  lore.add(ChatColor.GRAY + Plugin.experiencename + " " +level);
	       	   	      meta.setLore(lore);
	       	   	      iteminhand.setItemMeta(meta);
	       	   		  player.closeInventory();
	  		  			  CustomInventory.MainInventory(player);
	       	   	      } else {
	       	   		      player.sendMessage("You don't have enough essence");
	       	   	         }
	       	   	      } else {
	       	   		      player.sendMessage("You don't have enough levels");
	       	   	      }
	       	       } else {
	       	    	   player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	       	       }
	       	}
	       /*Haste Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.hastename)) {
	       	 // Same AXE and SHOVEL filter as Experience, so pickaxes pass here too, but Haste
	       	 // stops after one purchase.
	       	 if((iteminhand.getType().name().endsWith("AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.hasteEnchantment) < 1) || (iteminhand.getType().name().endsWith("SHOVEL") && iteminhand.getItemMeta().getEnchantLevel(Plugin.hasteEnchantment) < 1)) {
		       	  	  if(player.getLevel() >= Plugin.hastecostl) {
		       	 	  if(player.getInventory().containsAtLeast(commonessence, Plugin.hastecoste)) {
		       	 		  for(int i = 0; i< Plugin.hastecoste; i++) {
		       	 			  player.getInventory().removeItem(commonessence);
		       	 		  }
		       	 		  player.setLevel(player.getLevel() - Plugin.hastecostl);
		       	 		  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.hasteEnchantment)+1;
		       	 		  iteminhand.addUnsafeEnchantment(Plugin.hasteEnchantment, level);
		       	 		  ItemMeta meta = iteminhand.getItemMeta();
  		       	 		  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
		       	 		  lore.remove(ChatColor.GRAY + Plugin.hastename + " " +(level - 1));
		       	 		  lore.add(ChatColor.GRAY + Plugin.hastename + " " +level);
		       	 		  meta.setLore(lore);
		       	 		  iteminhand.setItemMeta(meta);
		       	 		  player.closeInventory();
		  		  			  CustomInventory.MainInventory(player);
		       	 	  } else {
		       	 		  player.sendMessage("You don't have enough essence");
		       	 	  }
		       	 } else {
		       	 	  player.sendMessage("You don't have enough levels");
		       	 }
	       	} else {
	       		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());	    
	       	}
	       }
	       /*Hardened Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + Plugin.hardenedname)) {
	       	  // Pickaxes only. The cap of 7 is the highest of any Common enchantment, so Hardened
	       	  // can be bought up to seven times.
	       	  if(iteminhand.getType().name().endsWith("PICKAXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.hardenedEnchantment) < 7) {
	       	 	  if(player.getLevel() >= Plugin.hardenedcostl) {
	       	 		  if(player.getInventory().containsAtLeast(commonessence, Plugin.hardenedcoste)) {
	       	 			  for(int i = 0; i< Plugin.hardenedcoste; i++) {
	       	 				  player.getInventory().removeItem(commonessence);
	       	 			  }
	       	 			  player.setLevel(player.getLevel() - Plugin.hardenedcostl);
	       	 			  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.hardenedEnchantment)+1;
	       	 			  iteminhand.addUnsafeEnchantment(Plugin.hardenedEnchantment, level);
	       	 			  ItemMeta meta = iteminhand.getItemMeta();
   	       	 			  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	       	 			  lore.remove(ChatColor.GRAY + Plugin.hardenedname + " " +(level - 1));
	       	 			  lore.add(ChatColor.GRAY + Plugin.hardenedname + " " +level);
	       	 			  meta.setLore(lore);
	       	 			  iteminhand.setItemMeta(meta);
	       	 			  player.closeInventory();
	       	 			  CustomInventory.MainInventory(player);
	       	 		  } else {
	       	 			  player.sendMessage("You don't have enough essence");
	       	 		  }
	       	 	  } else {
	       	 		  player.sendMessage("You don't have enough levels");
	       	    }
	       	} else {
	       		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	       	 }
	       	}
	       //Heavy Enchanment
	       if(item.getItemMeta().getDisplayName().equals((ChatColor.GRAY + Plugin.heavyname))) {
	       	  // Accepts any of the four armour pieces by name suffix; each alternative repeats the
	       	  // level test, and the cap of 1 makes Heavy a single purchase.
	       	  if((iteminhand.getType().name().endsWith("HELMET") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1) || (iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1) || (iteminhand.getType().name().endsWith("LEGGINGS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1) || (iteminhand.getType().name().endsWith("BOOTS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment) < 1)) {
	       		  if(player.getLevel() >= Plugin.heavycostl) {
	       			  if(player.getInventory().containsAtLeast(commonessence, Plugin.heavycoste)) {
	       				  for(int i = 0; i< Plugin.heavycoste; i++) {
	       					  player.getInventory().removeItem(commonessence);
	       				  }
	       				  player.setLevel(player.getLevel() - Plugin.heavycostl);
	       				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.heavyEnchantment)+1;
	       				  iteminhand.addUnsafeEnchantment(Plugin.heavyEnchantment, level);
	       				  ItemMeta meta = iteminhand.getItemMeta();
    	       				  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	       				  lore.remove(ChatColor.GRAY + Plugin.heavyname + " " +(level - 1));
	       				  lore.add(ChatColor.GRAY + Plugin.heavyname + " " +level);
	       				  meta.setLore(lore);
	       				  iteminhand.setItemMeta(meta);
	       				  player.closeInventory();
	       				  CustomInventory.MainInventory(player);
	       			  } else {
	       				  player.sendMessage("You don't have enough essence");
	       			  }
	       		  } else {
	       			  player.sendMessage("You don't have enough levels");
	       	  }
	       	} else {
	       		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	       	}
	       }
	       /*Return Button*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	         // From a tier shop, RETURN TO MENU goes back to the tier picker rather than the main
	         // menu.
	         CustomInventory.ClassesInventory(player);
	       }
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	         player.closeInventory();
	         CustomInventory.ClassesInventory(player);
	       }
	    }
	    		
	    		
	/*UNCOMMON ENCHANTMENTS*/
	//InventoryView title: ChatColor.GREEN + "Uncommon Enchantments"		
	    if (event.getView().getTitle().equals(ChatColor.GREEN + "Uncommon Enchantments")) {
	       // The Uncommon shop works like the Common one: cancel, guard, then one button test per
	       // enchantment, paid with green uncommon essence.
	       event.setCancelled(true);
	       if(item == null || !item.hasItemMeta()) return;
	       
	       /*Uncommon Essence Resource List*/
	       List<String> resourcelore = new ArrayList<String>();
	       // The uncommon template must equal the essence deposited in storage and refunded by the
	       // smithy, name and lore both, or containsAtLeast will not count it.
	       ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE, 1);
	       ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
	       resourcelore.add(ChatColor.WHITE + "Used for uncommon enchantments");
	       uncommonessencemeta.setLore(resourcelore);
	       uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
	       uncommonessence.setItemMeta(uncommonessencemeta);
	       resourcelore.clear();
	       
	       /*Abate Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.abatename)) {
	    	   // Abate takes swords and axes (not pickaxes) with a cap of 3; its costs are
	    	   // abatecostl levels and abatecoste uncommon essences per purchase.
	    	   if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.abateEnchantment) < 3) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.abateEnchantment) < 3)) {
	     	      if(player.getLevel() >= Plugin.abatecostl) {
	     	    	  // The test uses the uncommon template, so essences of any other tier never
	     	    	  // count toward this cost.
	     	    	  if(player.getInventory().containsAtLeast(uncommonessence, Plugin.abatecoste)) {
	     	    		  for(int i = 0; i < Plugin.abatecoste; i++) {
	     	    			  player.getInventory().removeItem(uncommonessence);	     	    			  
	     	    		  }
	     	    		  player.setLevel(player.getLevel() - Plugin.abatecostl);
	     	    		  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.abateEnchantment)+1;
	     	    		  iteminhand.addUnsafeEnchantment(Plugin.abateEnchantment, level);
	     	    		  ItemMeta meta = iteminhand.getItemMeta();
	     	    		  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	     	    			lore.remove(ChatColor.GREEN + Plugin.abatename + " " + (level - 1));
	     	    			lore.add(ChatColor.GREEN + Plugin.abatename + " " + level);
	     	    			meta.setLore(lore);
	     	    			iteminhand.setItemMeta(meta);
	     	    			player.closeInventory();
	     	    		  CustomInventory.MainInventory(player);
	     	    	  } else {
	     	    		  player.sendMessage("You don't have enough essence");
	     	    	  
	     	       }
	     	     } else {
	     	    	 player.sendMessage("You don't have enough levels");
	     	     }
	    	   } else {
	    		   player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	   }
	       }
	   
	       /*Damagecontrol Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.damagecontrolname)) {
	     	  // Damage Control accepts all four armour pieces and allows up to level 5, one level
	     	  // per purchase.
	     	  if((iteminhand.getType().name().endsWith("HELMET") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5) || (iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5) || (iteminhand.getType().name().endsWith("LEGGINGS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5) || (iteminhand.getType().name().endsWith("BOOTS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment) < 5)) {
	     	      if(player.getLevel() >= Plugin.damagecontrolcostl) {
	     	    	  if(player.getInventory().containsAtLeast(uncommonessence, Plugin.damagecontrolcoste)) {
	     	    		  for(int i = 0; i< Plugin.damagecontrolcoste; i++) {
	     	    			  player.getInventory().removeItem(uncommonessence);
	     	    		  }
	     	    		  player.setLevel(player.getLevel() - Plugin.damagecontrolcostl);
	     	    		  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.damagecontrolEnchantment)+1;
	     	    		  iteminhand.addUnsafeEnchantment(Plugin.damagecontrolEnchantment, level);
	     	    		  ItemMeta meta = iteminhand.getItemMeta();
  	     	    		  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	     	    			lore.remove(ChatColor.GREEN + Plugin.damagecontrolname + " " + (level - 1));
	     	    			lore.add(ChatColor.GREEN + Plugin.damagecontrolname + " " + level);
	     	    			meta.setLore(lore);
	     	    			iteminhand.setItemMeta(meta);
	     	    			player.closeInventory();
	     	    			CustomInventory.MainInventory(player);
	     	    	  } else {
	     	    		  player.sendMessage("You don't have enough essence");
	     	    	  }
	     	     } else {
	     	    	 player.sendMessage("You don't have enough levels");
	     	     }
	    	   } else {
	    		   player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	   }
	       }
	  
	       /*Counter Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.countername)) {
	     	  // Counter is a one-level enchantment for swords and axes; a second click on an item
	     	  // that already has it gets the can't-apply message.
	     	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.counterEnchantment) < 1) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.counterEnchantment) < 1)) {
	     	      if(player.getLevel() >= Plugin.countercostl) {
	     	    	  if(player.getInventory().containsAtLeast(uncommonessence, Plugin.countercoste)) {
	     	    		  for(int i = 0; i< Plugin.countercoste; i++) {
	     	    			  player.getInventory().removeItem(uncommonessence);
	     	    		  }
	     	    		  player.setLevel(player.getLevel() - Plugin.countercostl);
	     	    		  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.counterEnchantment)+1;
	     	    		  iteminhand.addUnsafeEnchantment(Plugin.counterEnchantment, level);
	     	    		  ItemMeta meta = iteminhand.getItemMeta();
  	     	    		  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	     	    			lore.remove(ChatColor.GREEN + Plugin.countername + " " + (level - 1));
	     	    			lore.add(ChatColor.GREEN + Plugin.countername + " " + level);
	     	    			meta.setLore(lore);
	     	    			iteminhand.setItemMeta(meta);
	     	    			player.closeInventory();
	     	    			CustomInventory.MainInventory(player);
	     	    	  } else {
	     	    		  player.sendMessage("You don't have enough essence");
	     	    	  }
	     	     } else {
	     	    	 player.sendMessage("You don't have enough levels");
	     	     }
	    	   } else {
	    		   player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	   }
	       }
	  
	       /*Wrath Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.wrathname)) {
	     	  // Wrath allows five purchases on a sword or axe. The lore line moves from "<name> 4"
	     	  // to "<name> 5" on the last one.
	     	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.wrathEnchantment) < 5) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.wrathEnchantment) < 5)) {
	     		  if(player.getLevel() >= Plugin.wrathcostl) {
	     			  if(player.getInventory().containsAtLeast(uncommonessence, Plugin.wrathcoste)) {
	     				  for(int i = 0; i< Plugin.wrathcoste; i++) {
	     					  player.getInventory().removeItem(uncommonessence);
	     				  }
	     				  player.setLevel(player.getLevel() - Plugin.wrathcostl);
	     				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.wrathEnchantment)+1;
	     				  iteminhand.addUnsafeEnchantment(Plugin.wrathEnchantment, level);
	     				  ItemMeta meta = iteminhand.getItemMeta();
	     				  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
	     				  lore.remove(ChatColor.GREEN + Plugin.wrathname + " " + (level - 1));
	     				  lore.add(ChatColor.GREEN + Plugin.wrathname + " " + level);
	     				  meta.setLore(lore);
	     				  iteminhand.setItemMeta(meta);
	     				  player.closeInventory();
	     				  CustomInventory.MainInventory(player);
	     			  } else {
	     				  player.sendMessage("You don't have enough essence");
	     			  }
	     		  } else {
	     			  player.sendMessage("You don't have enough levels");
	     	  }
	       	} else {
	       		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	     	 }
	       	}
	  
	       /*Luck Enchantment*/
	       if(item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + Plugin.luckname)) {
	       	// Luck is for pickaxes only and, like Hardened, can go up to level 7.
	       	if(iteminhand.getType().name().endsWith("PICKAXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.luckEnchantment) < 7) {
	       		if(player.getLevel() >= Plugin.luckcostl) {
	       			if(player.getInventory().containsAtLeast(uncommonessence, Plugin.luckcoste)) {
	       				for(int i = 0; i< Plugin.luckcoste; i++) {
	       					player.getInventory().removeItem(uncommonessence);
	       				}
	       				player.setLevel(player.getLevel() - Plugin.luckcostl);
	       				final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.luckEnchantment)+1;
	       				iteminhand.addUnsafeEnchantment(Plugin.luckEnchantment, level);
	       				ItemMeta meta = iteminhand.getItemMeta();
	       				final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<>());
	       				lore.remove(ChatColor.GREEN + Plugin.luckname + " " + (level - 1));
	       				lore.add(ChatColor.GREEN + Plugin.luckname + " " + level);
	       				meta.setLore(lore);
	       				iteminhand.setItemMeta(meta);
	       				player.closeInventory();
	       				CustomInventory.MainInventory(player);
	       			} else {
	       				player.sendMessage("You don't have enough essence");
	       			}
	       		} else {
	       			player.sendMessage("You don't have enough levels");
	       		}
	       	} else {
	       		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	       	}
	      }
	   
	      /*Return Button*/
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	         // The return button goes back to the tier picker, as in the other shops.
	         player.closeInventory();
	         CustomInventory.ClassesInventory(player);
	      }
	    }
	//InventoryView title: ChatColor.BLUE + "Rare Enchantments"
	    /*RARE ENCHANTMENTS*/
	    if (event.getView().getTitle().equals(ChatColor.BLUE + "Rare Enchantments")) {
	      // The Rare shop is paid with blue rare essence; the structure matches the Common shop.
	      event.setCancelled(true);
	      if(item == null || !item.hasItemMeta()) return;
	      /*Rare Essence Resource List*/
	      List<String> resourcelore = new ArrayList<String>();
	      // Built only after the guard, so the template exists only for clicks that reach a button
	      // test.
	      ItemStack rareessence = new ItemStack(Material.BLUE_DYE,1);
	      ItemMeta rareessencemeta = rareessence.getItemMeta();
	      resourcelore.add(ChatColor.WHITE + "Used for rare enchantments");
	      rareessencemeta.setLore(resourcelore);
	      rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
	      rareessence.setItemMeta(rareessencemeta);
	      resourcelore.clear();
	      /*Lumbering Enchantment*/
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.lumberingname)) {
	    	  // Lumbering uses "_AXE", so axes pass and pickaxes do not; the cap is 5.
	    	  if(iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lumberingEnchantment) < 5) {
	    		  if(player.getLevel() >= Plugin.lumberingcostl) {
	    			  if(player.getInventory().containsAtLeast(rareessence, Plugin.lumberingcoste)) {
	    				  for(int i = 0; i < Plugin.lumberingcoste; i++) {
	    					  player.getInventory().removeItem(rareessence);
	    				  }
	    				  player.setLevel(player.getLevel() - Plugin.lumberingcostl);
	    				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.lumberingEnchantment)+1;
	    				  iteminhand.addUnsafeEnchantment(Plugin.lumberingEnchantment, level);
	    				  ItemMeta meta = iteminhand.getItemMeta();
	    				  List<String> lore = meta.hasLore() ? meta.getLore(): new ArrayList<String>();
	    				  lore.remove(ChatColor.BLUE + Plugin.lumberingname + " " + (level - 1));
	    				  lore.add(ChatColor.BLUE + Plugin.lumberingname + " " + level);
	    				  meta.setLore(lore);
	    				  iteminhand.setItemMeta(meta);
	    				  player.closeInventory();
	    				  CustomInventory.MainInventory(player);
	    			  } else {
	    				  player.sendMessage("You don't have enough essence");
	    			  }
	    		  } else {
	    			  player.sendMessage("You don't have enough levels");
	    		  }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      /*Harmful Enchantment*/
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.harmfulname)) {
	    	  // Harmful accepts swords and axes up to level 5.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment) < 5) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment) < 5)) {
	    	      if(player.getLevel() >= Plugin.harmfulcostl) {
	    	    	  if(player.getInventory().containsAtLeast(rareessence, Plugin.harmfulcoste)) {
	    	    		  for(int i = 0; i < Plugin.harmfulcoste; i++) {
	    	    			  player.getInventory().removeItem(rareessence);
	    	    		  }
	    	    		  player.setLevel(player.getLevel() - Plugin.harmfulcostl);
	    	    		  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.harmfulEnchantment)+1;
	    	    		  iteminhand.addUnsafeEnchantment(Plugin.harmfulEnchantment, level);
	    	    		  ItemMeta meta = iteminhand.getItemMeta();
	    	    		  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    	    		  lore.remove(ChatColor.BLUE + Plugin.harmfulname + " " + (level - 1));
	    	    		  lore.add(ChatColor.BLUE + Plugin.harmfulname + " " + level);
	    	    		  meta.setLore(lore);
	    	    		  iteminhand.setItemMeta(meta);
	    	    		  player.closeInventory();
	    	    		  CustomInventory.MainInventory(player);
	    	    	  } else {
	    	    		  player.sendMessage("You don't have enough essence");
	    	    	  }
	    	      } else {
	    	    	  player.sendMessage("You don't have enough levels");
	    	      }
	      } else {
	    	  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	      }
	 }
	      /*Bunny Enchantment*/
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.bunnyname)) {
	    	  // Bunny is for boots only, matched by the BOOTS suffix, with a cap of 3.
	    	  if(iteminhand.getType().name().endsWith("BOOTS") && iteminhand.getItemMeta().getEnchantLevel(Plugin.bunnyEnchantment) < 3) {
	    		  if(player.getLevel() >= Plugin.bunnycostl) {
	    			  if(player.getInventory().containsAtLeast(rareessence, Plugin.bunnycoste)) {
	    				  for(int i = 0; i< Plugin.bunnycoste; i++) {
	    					  player.getInventory().removeItem(rareessence);
	    				  }
	    				  player.setLevel(player.getLevel() - Plugin.bunnycostl);
	    				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.bunnyEnchantment)+1;
	    				  iteminhand.addUnsafeEnchantment(Plugin.bunnyEnchantment, level);
	    				  ItemMeta meta = iteminhand.getItemMeta();
	    				  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    				  lore.remove(ChatColor.BLUE + Plugin.bunnyname + " " + (level - 1));
	    				  lore.add(ChatColor.BLUE + Plugin.bunnyname + " " + level);
	    				  meta.setLore(lore);
	    				  iteminhand.setItemMeta(meta);
	    				  player.closeInventory();
	    				  CustomInventory.MainInventory(player);
	    			  } else {
	    				  player.sendMessage("You don't have enough essence");
	    			  }
	    		  } else {
	    			  player.sendMessage("You don't have enough levels");
	    		  }
	    	  } else {
	    		 player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      
	      /*Whirlwind Enchantment*/
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.whirlwindname)) {
	    	  // Whirlwind accepts swords and axes up to level 3.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment) < 3) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment) < 3)) {
	    		 if(player.getLevel() >= Plugin.whirlwindcostl) {
	    			 if(player.getInventory().containsAtLeast(rareessence, Plugin.whirlwindcoste)) {
	    				 for(int i = 0; i < Plugin.whirlwindcoste; i++) {
	    					 player.getInventory().removeItem(rareessence);
	    				 }
	    				 player.setLevel(player.getLevel() - Plugin.whirlwindcostl);
	    				 final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.whirlwindEnchantment)+1;
	    				 iteminhand.addUnsafeEnchantment(Plugin.whirlwindEnchantment, level);
	    				 ItemMeta meta = iteminhand.getItemMeta();
	    				 final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    				 lore.remove(ChatColor.BLUE + Plugin.whirlwindname + " " + (level - 1));
	    				 lore.add(ChatColor.BLUE + Plugin.whirlwindname + " " + level);
	    				 meta.setLore(lore);
	    				 iteminhand.setItemMeta(meta);
	    				 player.closeInventory();
	    				 CustomInventory.MainInventory(player);
	    			 } else {
	    				 player.sendMessage("You don't have enough essence");
	    			 }
	    		 } else {
	    			 player.sendMessage("You don't have enough levels");
	    		 }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      /*Chipping Enchantment*/
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + Plugin.chippingname)) {
	    	  // Chipping is a single purchase on a sword or axe.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.chippingEnchantment) < 1) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.chippingEnchantment) < 1)) {
	    		 if(player.getLevel() >= Plugin.chippingcostl) {
	    			 if(player.getInventory().containsAtLeast(rareessence, Plugin.chippingcoste)) {
	    				 for(int i = 0; i < Plugin.chippingcoste; i++) {
	    					 player.getInventory().removeItem(rareessence);
	    				 }
	    				 player.setLevel(player.getLevel() - Plugin.chippingcostl);
	    				 final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.chippingEnchantment)+1;
	    				 iteminhand.addUnsafeEnchantment(Plugin.chippingEnchantment, level);
	    				 ItemMeta meta = iteminhand.getItemMeta();
	    				 final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    				 lore.remove(ChatColor.BLUE + Plugin.chippingname + " " + (level - 1));
	    				 lore.add(ChatColor.BLUE + Plugin.chippingname + " " + level);
	    				 meta.setLore(lore);
	    				 iteminhand.setItemMeta(meta);
	    				 player.closeInventory();
	    				 CustomInventory.MainInventory(player);
	    			 } else {
	    				 player.sendMessage("You don't have enough essence");
	    			 }
	    		 } else {
	    			 player.sendMessage("You don't have enough levels");
	    		 }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	  
	    //Return Button
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	        // Returns to the tier picker.
	        player.closeInventory();
	        CustomInventory.ClassesInventory(player);
	      }
	    }
	    // EPIC ENCHANTMENTS
	      if(event.getView().getTitle().equals(ChatColor.DARK_PURPLE + "Epic Enchantments")) {
	      // The Epic shop charges purple epic essence. Its button names are DARK_PURPLE, but its
	      // lore lines are written in LIGHT_PURPLE.
	      event.setCancelled(true);
	      if(item == null || !item.hasItemMeta()) return;
	      List<String> resourcelore = new ArrayList<String>();
	      ItemStack epicessence = new ItemStack(Material.PURPLE_DYE,1);
	      ItemMeta epicessencemeta = epicessence.getItemMeta();
	      resourcelore.add(ChatColor.WHITE + "Used for epic enchantments");
	      epicessencemeta.setLore(resourcelore);
	      epicessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
	      epicessence.setItemMeta(epicessencemeta);
	      resourcelore.clear();
	      //Paralysis enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.paralysisname)) {
	    	  // Paralysis accepts swords and axes up to level 3.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.paralysisEnchantment) < 3) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.paralysisEnchantment) < 3)) {
	    		 if(player.getLevel() >= Plugin.paralysiscostl) {
	    			 if(player.getInventory().containsAtLeast(epicessence, Plugin.paralysiscoste)) {
	    				 for(int i = 0; i<Plugin.paralysiscoste; i++) {
	    					 player.getInventory().removeItem(epicessence);
	    				 }
	    				 player.setLevel(player.getLevel() - Plugin.paralysiscostl);
	    				 final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.paralysisEnchantment)+1;
	    				 iteminhand.addUnsafeEnchantment(Plugin.paralysisEnchantment, level);
	    				 ItemMeta meta = iteminhand.getItemMeta();
	    				 final List<String> lore = meta.hasLore() ? meta.getLore(): new ArrayList<String>();
	    				 // The removed and added lines use the same LIGHT_PURPLE prefix, so the
	    				 // old level line is found and replaced; a different colour in either call
	    				 // would leave stale lines behind.
	    				 lore.remove(ChatColor.LIGHT_PURPLE + Plugin.paralysisname + " " + (level - 1));
	    				 lore.add(ChatColor.LIGHT_PURPLE + Plugin.paralysisname + " " + level);
	    				 meta.setLore(lore);
	    				 iteminhand.setItemMeta(meta);
	    				 player.closeInventory();
	    				 CustomInventory.MainInventory(player);
	    			 } else {
	    				 player.sendMessage("You don't have enough essence");
	    			 }
	    		 } else {
	    			 player.sendMessage("You don't have enough levels");
	    		 }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      //Smelting Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.smeltingname)) {
	    	// Smelting is for pickaxes only, with a cap of 3.
	    	if(iteminhand.getType().name().endsWith("PICKAXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment) < 3) {
	    		if(player.getLevel() >= Plugin.smeltingcostl) {
	    			if(player.getInventory().containsAtLeast(epicessence, Plugin.smeltingcoste)) {
	    				for(int i = 0; i < Plugin.smeltingcoste; i++) {
	    					player.getInventory().removeItem(epicessence);
	    				}
	    				player.setLevel(player.getLevel() - Plugin.smeltingcostl);
	    				final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.smeltingEnchantment)+1;
	    				iteminhand.addUnsafeEnchantment(Plugin.smeltingEnchantment, level);
	    				ItemMeta meta = iteminhand.getItemMeta();
	    				final List<String> lore = meta.hasLore() ? meta.getLore(): new ArrayList<String>();
	    				lore.remove(ChatColor.LIGHT_PURPLE + Plugin.smeltingname + " " + (level - 1));
	    				lore.add(ChatColor.LIGHT_PURPLE + Plugin.smeltingname + " " + level);
	    				meta.setLore(lore);
	    				iteminhand.setItemMeta(meta);
	    				player.closeInventory();
	    				CustomInventory.MainInventory(player);
	    			} else {
	    				player.sendMessage("You don't have enough essence");
	    			}
	    		} else {
	    			player.sendMessage("You don't have enough levels");
	    		}
	    	} else {
	    		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	}
	  	}
	      
	  	//Timber Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.timbername)) {
	      	// Timber accepts axes but not pickaxes and can be bought once.
	      	if(iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.timberEnchantment) < 1) {
	      		if(player.getLevel() >= Plugin.timbercostl) {
	      			if(player.getInventory().containsAtLeast(epicessence, Plugin.timbercoste)) {
	      				for(int i = 0; i < Plugin.timbercoste; i++) {
	      					player.getInventory().removeItem(epicessence);
	      				}
	      				player.setLevel(player.getLevel() - Plugin.timbercostl);
	      				final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.timberEnchantment)+1;
	      				iteminhand.addUnsafeEnchantment(Plugin.timberEnchantment, level);
	      				ItemMeta meta = iteminhand.getItemMeta();
	      				final List<String> lore = meta.hasLore() ? meta.getLore(): new ArrayList<String>();
	      				lore.remove(ChatColor.LIGHT_PURPLE + Plugin.timbername + " " + (level - 1));
	      				lore.add(ChatColor.LIGHT_PURPLE + Plugin.timbername + " " + level);
	      				meta.setLore(lore);
	      				iteminhand.setItemMeta(meta);
	      				player.closeInventory();
	      				CustomInventory.MainInventory(player);
	      			} else {
	      				player.sendMessage("You don't have enough essence");
	      			}
	      		} else {
	      			player.sendMessage("You don't have enough levels");
	      		}
	      	} else {
	      		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	      	}
	    	}
	      
	  	//Leech Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.leechname)) {
	    	  // Leech accepts swords and axes up to level 5.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.leechEnchantment) < 5 ) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.leechEnchantment) < 5)) {
	    		 if(player.getLevel() >= Plugin.leechcostl) {
	    			 if(player.getInventory().containsAtLeast(epicessence, Plugin.leechcoste)) {
	    				 for(int i = 0; i < Plugin.leechcoste; i++) {
	    					 player.getInventory().removeItem(epicessence);
	    				 }
	    				 player.setLevel(player.getLevel() - Plugin.leechcostl);
	    				 final int level =iteminhand.getItemMeta().getEnchantLevel(Plugin.leechEnchantment)+1;
	    				 iteminhand.addUnsafeEnchantment(Plugin.leechEnchantment, level);
	    				 ItemMeta meta = iteminhand.getItemMeta();
	    				 final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    				 lore.remove(ChatColor.LIGHT_PURPLE + Plugin.leechname + " " + (level - 1));
	    				 lore.add(ChatColor.LIGHT_PURPLE + Plugin.leechname + " " + level);
	    				 meta.setLore(lore);
	    				 iteminhand.setItemMeta(meta);
	    				 player.closeInventory();
	    				 CustomInventory.MainInventory(player);
	    			 } else {
	    				 player.sendMessage("You don't have enough essence");
	    			 }
	    		 } else {
	    			 player.sendMessage("You don't have enough levels");
	    		 }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      	
	      //Saturation Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + Plugin.saturationname)) {
	    	  // Swords pass below level 7 and axes below level 5, so Saturation has a different
	    	  // cap for each item type.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.saturationEnchantment) < 7) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.saturationEnchantment) < 5)) {
	    		  if(player.getLevel() >= Plugin.saturationcostl) {
	    			  if(player.getInventory().containsAtLeast(epicessence, Plugin.saturationcoste)) {
	    				  for(int i = 0; i < Plugin.saturationcoste; i++) {
	    					  player.getInventory().removeItem(epicessence);
	    				  }
	    				  player.setLevel(player.getLevel() - Plugin.saturationcostl);
	    				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.saturationEnchantment)+1;
	    				  iteminhand.addUnsafeEnchantment(Plugin.saturationEnchantment, level);
	    				  ItemMeta meta = iteminhand.getItemMeta();
	    				  final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    				  lore.remove(ChatColor.LIGHT_PURPLE + Plugin.saturationname + " " + (level - 1));
	    				  lore.add(ChatColor.LIGHT_PURPLE + Plugin.saturationname + " " + level);
	    				  meta.setLore(lore);
	    				  iteminhand.setItemMeta(meta);
	    				  player.closeInventory();
	    				  CustomInventory.MainInventory(player);
	    			  } else {
	    				  player.sendMessage("You don't have enough essence");
	    			  }
	    		  } else {
	    			  player.sendMessage("You don't have enough levels");
	    		  }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      
	      //Return Button
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	        // Returns to the tier picker.
	        player.closeInventory();
	        CustomInventory.ClassesInventory(player);
	      }
	    }
	      
	  //LEGENDARY ENCHANTMENTS
	      //InventoryView title: ChatColor.GOLD + "Legendary Enchantments"
	      if(event.getView().getTitle().equals(ChatColor.GOLD + "Legendary Enchantments")) {
	      // The Legendary shop is paid with essence named in GOLD on a yellow dye; lore lines are
	      // GOLD too.
	      event.setCancelled(true);
	      if(item == null || !item.hasItemMeta()) return;
	      List<String> resourcelore = new ArrayList<String>();
	      ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE,1);
	      ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();
	      resourcelore.add(ChatColor.WHITE + "Used for legendary enchantments");
	      legendaryessencemeta.setLore(resourcelore);
	      legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
	      legendaryessence.setItemMeta(legendaryessencemeta);
	      resourcelore.clear();
	      //Bleeding Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.bleedingname)) {
	    	  // Bleeding accepts swords and axes up to level 3.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment) < 3) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment) < 3)) {
	    		 if(player.getLevel() >= Plugin.bleedingcostl) {
	    			 if(player.getInventory().containsAtLeast(legendaryessence, Plugin.bleedingcoste)) {
	    				 for(int i = 0; i < Plugin.bleedingcoste; i++) {
	    					 player.getInventory().removeItem(legendaryessence);
	    				 }
	    				 player.setLevel(player.getLevel() - Plugin.bleedingcostl);
	    				 final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.bleedingEnchantment)+1;
	    				 iteminhand.addUnsafeEnchantment(Plugin.bleedingEnchantment, level);
	    				 ItemMeta meta = iteminhand.getItemMeta();
	    				 final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    				 lore.remove(ChatColor.GOLD + Plugin.bleedingname + " " + (level - 1));
	    				 lore.add(ChatColor.GOLD + Plugin.bleedingname + " " + level);
	    				 meta.setLore(lore);
	    				 iteminhand.setItemMeta(meta);
	    				 player.closeInventory();
	    				 CustomInventory.MainInventory(player);
	    			 } else {
	    				 player.sendMessage("You don't have enough essence");
	    			 }
	    		 } else {
	    			 player.sendMessage("You don't have enough levels");
	    		 }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      //Explosion Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.explosionname)) {
	    	  	// endsWith("BOW") accepts both BOW and CROSSBOW; Explosion is a single purchase.
	    	  	if(iteminhand.getType().name().endsWith("BOW") && iteminhand.getItemMeta().getEnchantLevel(Plugin.explosionEnchantment) < 1) {
	    	  		if(player.getLevel() >= Plugin.explosioncostl) {
	    	  			if(player.getInventory().containsAtLeast(legendaryessence, Plugin.explosioncoste)) {
	    	  				for(int i = 0; i < Plugin.explosioncoste; i++) {
	    	  					player.getInventory().removeItem(legendaryessence);
	    	  				}
	    	  				player.setLevel(player.getLevel() - Plugin.explosioncostl);
	    	  				final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.explosionEnchantment)+1;
	    	  				iteminhand.addUnsafeEnchantment(Plugin.explosionEnchantment, level);
	    	  				ItemMeta meta = iteminhand.getItemMeta();
	    	  				final List<String> lore = meta.hasLore() ? meta.getLore(): new ArrayList<String>();
	    	  				lore.remove(ChatColor.GOLD + Plugin.explosionname + " " + (level - 1));
	    	  				lore.add(ChatColor.GOLD + Plugin.explosionname + " " + level);
	    	  				meta.setLore(lore);
	    	  				iteminhand.setItemMeta(meta);
	    	  				player.closeInventory();
	    	  				CustomInventory.MainInventory(player);
	    	  			} else {
	    	  				player.sendMessage("You don't have enough essence");
	    	  			}
	    	  		} else {
	    	  			player.sendMessage("You don't have enough levels");
	    	  		}
	    	  	} else {
	    	  		player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  	}
	    	  }
	      //Lightweight Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.lightweightname)) {
	    	  // Lightweight is a one-level enchantment for swords and axes.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lightweightEnchantment) < 1) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lightweightEnchantment) < 1)) {
	    		  if(player.getLevel() >= Plugin.lightweightcostl) {
	    			  if(player.getInventory().containsAtLeast(legendaryessence, Plugin.lightweightcoste)) {
	    				  for(int i = 0; i < Plugin.lightweightcoste; i++) {
	    					  player.getInventory().removeItem(legendaryessence);
	    				  }
	    				  player.setLevel(player.getLevel() - Plugin.lightweightcostl);
	    				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.lightweightEnchantment)+1;
	    				  iteminhand.addUnsafeEnchantment(Plugin.lightweightEnchantment, level);
	    				  ItemMeta meta = iteminhand.getItemMeta();
	    				  final List<String> lore = meta.hasLore() ? meta.getLore(): new ArrayList<String>();
	    				  lore.remove(ChatColor.GOLD + Plugin.lightweightname + " " + (level - 1));
	    				  lore.add(ChatColor.GOLD + Plugin.lightweightname + " " + level);
	    				  meta.setLore(lore);
	    				  iteminhand.setItemMeta(meta);
	    				  player.closeInventory();
	    				  CustomInventory.MainInventory(player);
	    			  } else {
	    				  player.sendMessage("You don't have enough essence");
	    			  }
	    		  } else {
	    			  player.sendMessage("You don't have enough levels");
	    		  }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      //Beheading Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.beheadingname)) {
	    	  // Beheading is a one-level enchantment for swords and axes.
	    	  if((iteminhand.getType().name().endsWith("SWORD") && iteminhand.getItemMeta().getEnchantLevel(Plugin.beheadingEnchantment) < 1) || (iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.beheadingEnchantment) < 1)) {
	    		 if(player.getLevel() >= Plugin.beheadingcostl) {
	    			 if(player.getInventory().containsAtLeast(legendaryessence, Plugin.beheadingcoste)) {
	    				 for(int i = 0; i < Plugin.beheadingcoste; i++) {
	    					 player.getInventory().removeItem(legendaryessence);
	    				 }
	    				 player.setLevel(player.getLevel() - Plugin.beheadingcostl);
	    				 final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.beheadingEnchantment)+1;
	    				 iteminhand.addUnsafeEnchantment(Plugin.beheadingEnchantment, level);
	    				 ItemMeta meta = iteminhand.getItemMeta();
	    				 final List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
	    				 lore.remove(ChatColor.GOLD + Plugin.beheadingname + " " + (level - 1));
	    				 lore.add(ChatColor.GOLD + Plugin.beheadingname + " " + level);
	    				 meta.setLore(lore);
	    				 iteminhand.setItemMeta(meta);
	    				 player.closeInventory();
	    				 CustomInventory.MainInventory(player);
	    			 } else {
	    				 player.sendMessage("You don't have enough essence");
	    			 }
	    		 } else {
	    			 player.sendMessage("You don't have enough levels");
	    		 }
	    	  } else {
	    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      //Immunity Enchantment
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + Plugin.immunityname)) {
	    	  // Immunity is for chestplates only and allows two purchases.
	    	  if(iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.immunityEnchantment) < 2) {
	    		  if(player.getLevel() >= Plugin.immunitycostl) {
	    			  if(player.getInventory().containsAtLeast(legendaryessence, Plugin.immunitycoste)) {
	    				  for(int i = 0; i< Plugin.immunitycoste; i++) {
	    					  player.getInventory().removeItem(legendaryessence);
	    				  }
	    				  player.setLevel(player.getLevel() - Plugin.immunitycostl);
	    				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.immunityEnchantment)+1;
	    				  iteminhand.addUnsafeEnchantment(Plugin.immunityEnchantment, level);
	    				  ItemMeta meta = iteminhand.getItemMeta();
	    				  final List<String> lore = meta.hasLore() ? meta.getLore(): new ArrayList<String>();
	    				  lore.remove(ChatColor.GOLD + Plugin.immunityname + " " + (level - 1));
	    				  lore.add(ChatColor.GOLD + Plugin.immunityname + " " + level);
	    				  meta.setLore(lore);
	    				  iteminhand.setItemMeta(meta);
	    				  player.closeInventory();
	    				  CustomInventory.MainInventory(player);
	    			  } else {
	    				  player.sendMessage("You don't have enough essence");
	    			  }
	    		  } else {
	    			  player.sendMessage("You don't have enough levels");
	    		  }
	    	  } else {
	    		 player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    	  }
	      }
	      //Return Button
	      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	        // Returns to the tier picker.
	        player.closeInventory();
	        CustomInventory.ClassesInventory(player);
	      }
	      }
	      //Mythic Enchantment Inventory
	      // InventoryView title: ChatColor.RED + "Mythic Enchantments"
	      if(event.getView().getTitle().equals(ChatColor.RED + "Mythic Enchantments")) {
		      // The Mythic shop charges red mythic essence; buttons, essence names and lore lines
		      // are all RED.
		      event.setCancelled(true);
		      if(item == null || !item.hasItemMeta()) return;
		      List<String> resourcelore = new ArrayList<String>();
		      ItemStack mythicessence = new ItemStack(Material.RED_DYE,1);
		      ItemMeta mythicessencemeta = mythicessence.getItemMeta();
		      resourcelore.add(ChatColor.WHITE + "Used for mythic enchantments");
		      mythicessencemeta.setLore(resourcelore);
		      mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
		      mythicessence.setItemMeta(mythicessencemeta);
		      resourcelore.clear();
		      //Regeneration Enchantment
		      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.regenerationname)) {
		    	  // Regeneration is for chestplates only, with a cap of 2.
		    	  if(iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.regenerationEnchantment) < 2) {
		    		  if(player.getLevel() >= Plugin.regenerationcostl) {
		    			  if(player.getInventory().containsAtLeast(mythicessence, Plugin.regenerationcoste)) {
		    				  for(int i = 0; i < Plugin.regenerationcoste; i++) {
		    					  player.getInventory().removeItem(mythicessence);
		    				  }
		    				  player.setLevel(player.getLevel() - Plugin.regenerationcostl);
		    				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.regenerationEnchantment)+1;
		    				  iteminhand.addUnsafeEnchantment(Plugin.regenerationEnchantment, level);
		    				  ItemMeta meta = iteminhand.getItemMeta();
		    				  final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<String>());
		    				  lore.remove(ChatColor.RED + Plugin.regenerationname + " " + (level - 1));
		    				  lore.add(ChatColor.RED + Plugin.regenerationname + " " + level);
		    				  meta.setLore(lore);
		    				  iteminhand.setItemMeta(meta);
		    				  player.closeInventory();
		    				  CustomInventory.MainInventory(player);
		    			  } else {
		    				  player.sendMessage("You don't have enough essence");
		    			  }
		    		  } else {
		    			  player.sendMessage("You don't have enough levels");
		    		  }
		    	  } else {
		    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
		    	  }
		      }
		      //Storm Enchantment
		      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.stormname)) {
		    	  // Storm accepts bows and crossbows through the BOW suffix, up to level 3.
		    	  if(iteminhand.getType().name().endsWith("BOW") && iteminhand.getItemMeta().getEnchantLevel(Plugin.stormEnchantment) < 3) {
		    		 if(player.getLevel() >= Plugin.stormcostl) {
		    			 if(player.getInventory().containsAtLeast(mythicessence, Plugin.stormcoste)) {
		    				 for(int i = 0; i < Plugin.stormcoste; i++) {
		    					 player.getInventory().removeItem(mythicessence);
		    				 }
		    				 player.setLevel(player.getLevel() - Plugin.stormcostl);
		    				 final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.stormEnchantment)+1;
		    				 iteminhand.addUnsafeEnchantment(Plugin.stormEnchantment, level);
		    				 ItemMeta meta = iteminhand.getItemMeta();
		    				 final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<String>());
		    				 lore.remove(ChatColor.RED + Plugin.stormname + " " + (level - 1));
		    				lore.add(ChatColor.RED + Plugin.stormname + " " + level);
		    				meta.setLore(lore);
		    				iteminhand.setItemMeta(meta);
		    				player.closeInventory();
		    				CustomInventory.MainInventory(player);
		    			 } else {
		    				 player.sendMessage("You don't have enough essence");
		    			 }
		    		 } else {
		    			 player.sendMessage("You don't have enough levels");
		    		 }
		    	  } else {
		    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
		    	  }
		      }
		      //Last Gasp Enchantment
		      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.lastgaspname)) {
		    	  // Last Gasp is for chestplates, up to level 3.
		    	  if(iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.lastgaspEnchantment) < 3) {
		    		  if(player.getLevel() >= Plugin.lastgaspcostl) {
		    			  if(player.getInventory().containsAtLeast(mythicessence, Plugin.lastgaspcoste)) {
		    				  for(int i = 0; i < Plugin.lastgaspcoste; i++) {
		    					  player.getInventory().removeItem(mythicessence);
		    				  }
		    				  player.setLevel(player.getLevel() - Plugin.lastgaspcostl);
		    				  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.lastgaspEnchantment)+1;
		    				  iteminhand.addUnsafeEnchantment(Plugin.lastgaspEnchantment, level);
		    				  ItemMeta meta = iteminhand.getItemMeta();
		    				  final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<String>());
		    				  lore.remove(ChatColor.RED + Plugin.lastgaspname + " " + (level - 1));
		    				  lore.add(ChatColor.RED + Plugin.lastgaspname + " " + level);
		    				  meta.setLore(lore);
		    				  iteminhand.setItemMeta(meta);
		    				  player.closeInventory();
		    				  CustomInventory.MainInventory(player);
		    			  } else {
		    				  player.sendMessage("You don't have enough essence");
		    			  }
		    		  } else {
		    			  player.sendMessage("You don't have enough levels");
		    		  }
		    	  } else {
		    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
		    	  }
		      }
		      //Teleportation Enchantment
		      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.teleportationname)) {
		    	  // Teleportation accepts bows and crossbows and can be bought once.
		    	  if(iteminhand.getType().name().endsWith("BOW") && iteminhand.getItemMeta().getEnchantLevel(Plugin.teleportationEnchantment) < 1) {
		    		 if(player.getLevel() >= Plugin.teleportationcostl) {
		    			 if(player.getInventory().containsAtLeast(mythicessence, Plugin.teleportationcoste)) {
		    				 for(int i = 0; i < Plugin.teleportationcoste; i++) {
		    					 player.getInventory().removeItem(mythicessence);
		    				 }
		    				 player.setLevel(player.getLevel() - Plugin.teleportationcostl);
		    				 final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.teleportationEnchantment)+1;
		    				 iteminhand.addUnsafeEnchantment(Plugin.teleportationEnchantment, level);
		    				 ItemMeta meta = iteminhand.getItemMeta();
		    				 final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<String>());
		    				 lore.remove(ChatColor.RED + Plugin.teleportationname + " " + (level - 1));
		    				 lore.add(ChatColor.RED + Plugin.teleportationname + " " + level);
		    				 meta.setLore(lore);
		    				 iteminhand.setItemMeta(meta);
		    				 player.closeInventory();
		    				 CustomInventory.MainInventory(player);
		    			 } else {
		    				 player.sendMessage("You don't have enough essence");
		    			 }
		    		 } else {
		    			 player.sendMessage("You don't have enough levels");
		    		 }
		    	  } else {
		    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
		    	  }
		      }
		      //Strength Enchantment
		      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + Plugin.strengthname)) {
		    	  // Strength accepts axes, not pickaxes, as a single purchase.
		    	  if(iteminhand.getType().name().endsWith("_AXE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.strengthEnchantment) < 1) {
		    		  if(player.getLevel() >= Plugin.strengthcostl) {
		    			 if(player.getInventory().containsAtLeast(mythicessence, Plugin.strengthcoste)) {
		    				 for(int i = 0; i < Plugin.strengthcoste; i++) {
		    					 player.getInventory().removeItem(mythicessence);
		    				 }
		    					player.setLevel(player.getLevel() - Plugin.strengthcostl);
		    					final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.strengthEnchantment)+1;
		    					iteminhand.addUnsafeEnchantment(Plugin.strengthEnchantment, level);
		    					ItemMeta meta = iteminhand.getItemMeta();
		    					final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<String>());
		    					lore.remove(ChatColor.RED + Plugin.strengthname + " " + (level - 1));
		    					lore.add(ChatColor.RED + Plugin.strengthname + " " + level);
		    					meta.setLore(lore);
		    					iteminhand.setItemMeta(meta);
		    					player.closeInventory();
		    					CustomInventory.MainInventory(player);
		    			} else {
		    				player.sendMessage("You don't have enough essence");
		    			}
		    		 } else {
		    			 player.sendMessage("You don't have enough levels");
		    		 }
		    	  } else {
		    		  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
		    	  }
		      }
		      //Return Button
		      if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
		        // Returns to the tier picker.
		        player.closeInventory();
		        CustomInventory.ClassesInventory(player);
		      }
	      }
	      //Ascended Enchantment Inventory
	      // InventoryView title: ChatColor.MAGIC + "Ascended" + ChatColor.WHITE+ " Enchantments"
	      if(event.getView().getTitle().equals(ChatColor.MAGIC + "Ascended" + ChatColor.WHITE+ " Enchantments")) {
	    	  // The Ascended shop follows the same steps with white ascended essence; its title
	    	  // begins with the MAGIC code.
	    	  event.setCancelled(true);
	    	  if(item == null || !item.hasItemMeta()) return;
	    	  List<String> resourcelore = new ArrayList<String>();
	    	  ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE,1);
	    	  ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
	    	  resourcelore.add(ChatColor.WHITE + "Used for ascended enchantments");
	    	  ascendedessencemeta.setLore(resourcelore);
	    	  ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
	    	  ascendedessence.setItemMeta(ascendedessencemeta);
	    	  resourcelore.clear();
	    	  //Return Button
	    	  if(item.getItemMeta().getDisplayName().equals(ChatColor.RED + "RETURN TO MENU")) {
	    		  // In this shop the return button is tested before the enchantment button. The
	    		  // two names differ in colour and text, so the order changes nothing.
	    		  player.closeInventory();
	    		  CustomInventory.ClassesInventory(player);
	    	  }
	    	  //Glide Enchantment
	    	  if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + Plugin.glidename)) {
	    		  // Glide is the only enchantment sold here: one purchase on a chestplate.
	    		  if(iteminhand.getType().name().endsWith("CHESTPLATE") && iteminhand.getItemMeta().getEnchantLevel(Plugin.glideEnchantment) < 1) {
	    			  if(player.getLevel() >= Plugin.glidecostl) {
	    				  if(player.getInventory().containsAtLeast(ascendedessence, Plugin.glidecoste)) {
	    					  for(int i = 0; i < Plugin.glidecoste; i++) {
	    						  player.getInventory().removeItem(ascendedessence);
	    					  }
	    					  // As in every shop, levels are charged only after the essences have
	    					  // been removed and all three checks have passed.
	    					  player.setLevel(player.getLevel() - Plugin.glidecostl);
	    					  final int level = iteminhand.getItemMeta().getEnchantLevel(Plugin.glideEnchantment)+1;
	    					  iteminhand.addUnsafeEnchantment(Plugin.glideEnchantment, level);
	    					  ItemMeta meta = iteminhand.getItemMeta();
	    					  final List<String> lore = (meta.hasLore() ? meta.getLore() : new ArrayList<String>());
	    					  lore.remove(ChatColor.WHITE + Plugin.glidename + " " + (level - 1));
	    					  lore.add(ChatColor.WHITE + Plugin.glidename + " " + level);
	    					  meta.setLore(lore);
	    					  iteminhand.setItemMeta(meta);
	    					  player.closeInventory();
	    					  // A successful Glide purchase returns the player to the main menu
	    					  // like the other shops.
	    					  CustomInventory.MainInventory(player);
	    				  } else {
	    					  player.sendMessage("You don't have enough essence");
	    				  }
	    			  } else {
	    				  player.sendMessage("You don't have enough levels");
	    			  }
	    		  } else {
	    			  player.sendMessage(ChatColor.RED + "You can't apply this enchantment to: " + iteminhand.getType());
	    		  }
	    	  }
	      
	    }
	  }
	}
