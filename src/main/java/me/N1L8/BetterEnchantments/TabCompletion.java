/*
 * Picks a fixed list of candidates from the number of arguments and the first word. It then keeps,
 * in their listed order, the candidates whose lowercase form starts with the lowercase last
 * argument. The add list is filled from static name fields of Plugin on every call, so it follows
 * whatever names those fields hold at the moment.
 */
package me.N1L8.BetterEnchantments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the arguments of /be: the subcommands first, then the essences after give, the wood types
 * after sign and the configured enchantment names after add. Only the options that start with what is
 * typed are offered, whatever its case, as onCommand matches them whatever their case.
 */
public class TabCompletion implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        // Only the first argument gets subcommands. A third or later argument matches no branch,
        // leaves options empty and so gets no suggestions, and so does a second argument after any
        // other subcommand.
        if (args.length == 1) {
            options.add("menu");
            options.add("reload");
            options.add("sign");
            options.add("help");
            options.add("give");
            options.add("add");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
            options.add("common_essence");
            options.add("uncommon_essence");
            options.add("rare_essence");
            options.add("epic_essence");
            options.add("legendary_essence");
            options.add("mythic_essence");
            options.add("ascended_essence");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("sign")) {
            options.add("oak");
            options.add("spruce");
            options.add("dark_oak");
            options.add("jungle");
            options.add("acacia");
            options.add("birch");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("add")) {
            // These names come from fields rather than constants, so renaming an enchantment
            // changes what is offered here as soon as the field changes.
            options.add(Plugin.glowname);
            options.add(Plugin.obliteratename);
            options.add(Plugin.confusionname);
            options.add(Plugin.experiencename);
            options.add(Plugin.hastename);
            options.add(Plugin.heavyname);
            options.add(Plugin.hardenedname);
            options.add(Plugin.abatename);
            options.add(Plugin.damagecontrolname);
            options.add(Plugin.countername);
            options.add(Plugin.wrathname);
            options.add(Plugin.luckname);
            options.add(Plugin.lumberingname);
            options.add(Plugin.harmfulname);
            options.add(Plugin.bunnyname);
            options.add(Plugin.whirlwindname);
            options.add(Plugin.chippingname);
            options.add(Plugin.paralysisname);
            options.add(Plugin.smeltingname);
            options.add(Plugin.timbername);
            options.add(Plugin.leechname);
            options.add(Plugin.saturationname);
            options.add(Plugin.immunityname);
            options.add(Plugin.lightweightname);
            options.add(Plugin.bleedingname);
            options.add(Plugin.explosionname);
            options.add(Plugin.beheadingname);
            options.add(Plugin.regenerationname);
            options.add(Plugin.stormname);
            options.add(Plugin.lastgaspname);
            options.add(Plugin.teleportationname);
            options.add(Plugin.strengthname);
            options.add(Plugin.glidename);
        }

        List<String> completions = new ArrayList<>();
        for (String option : options) {
            // The last argument is the word being typed. An empty word matches every option,
            // because every string starts with the empty string. For example, the arguments sign
            // and D give the lowercase word d, which yields only dark_oak.
            if (option.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                completions.add(option);
            }
        }
        return completions;
    }
}
