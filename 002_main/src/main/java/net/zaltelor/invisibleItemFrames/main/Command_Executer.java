/*
 * Handles the give command. It checks permission, sender type and argument count, then looks up an
 * online target player, parses a positive count and an optional glow flag, and adds a marked frame
 * stack built by Event_Handler.getItem to that player's inventory. Tab completion offers the
 * subcommand and the glow flag.
 */
package net.zaltelor.invisibleItemFrames.main;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class Command_Executer implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        //Check Player Permission
        if (!sender.hasPermission("invisibleitemframe.give")) {
            sender.sendMessage(Config.NoPermission);
            return false;
        }

        //Check Player is a Player
        if (!(sender instanceof Player)) {
            sender.sendMessage(Config.NoPlayer);
            return false;
        }

        //If Player has not put in correct Args
        if (args.length < 3) {
            sender.sendMessage(Config.Help);
            return false;
        }

        //Command Give
        if (args[0].equalsIgnoreCase("give")) {

            //Get Player
            Player player = Bukkit.getPlayer(args[1]);
            if (player == null) {
                sender.sendMessage(Config.PlayerNotFound);
                return false;
            }

            //Get the count
            int count;
            try {
                // A count that is not a whole number above zero shows the help text.
                count = Integer.parseInt(args[2]);
                // Zero or a negative count goes to the same catch as unparsable text, so "0" and
                // "abc" both end in the help message.
                if (count < 1) throw new NumberFormatException(args[2]);
            } catch (Exception e) {
                sender.sendMessage(Config.Help);
                return false;
            }

            //Check if the Frame has Glow
            boolean glow = false;
            // The flag is read only with exactly four arguments, so a fifth argument leaves glow
            // false.
            if(args.length == 4) {
                if(args[3].equalsIgnoreCase("glow")) glow = true;
            }

            //Give the item
            player.getInventory().addItem(Event_Handler.getItem(count, glow));
            sender.sendMessage(Config.Give.replace("%player%", player.getName()).replace("%count%", count+""));
            return true;
        }

        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        if (sender.hasPermission("invisibleitemframe.give")) {
            // Other argument positions fall through to null, which leaves the completion to the
            // server's default.
            if (args.length == 0 || args.length == 1) return Arrays.asList("give");
            if(args.length == 4) return Arrays.asList("glow");
        }

        return null;
    }
}
