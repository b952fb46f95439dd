/*
 * Handles the give command and its tab completion. After checking the permission, that the sender
 * is a player and that exactly three arguments were given, it looks up the named online player,
 * parses a positive count and adds that many marked frames, built by Event_Handler.getItem, to
 * that player's inventory. Every reply is read from Config fields that Config.create has filled.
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

public class Command_Executer implements CommandExecutor, TabCompleter{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String args[]) {
		if(!sender.hasPermission("invisibleitemframe.give")) {
			sender.sendMessage(Config.NoPermission);
			return false;
		}
		if(!(sender instanceof Player)) {
			sender.sendMessage(Config.NoPlayer);
			return false;
		}
		// For example, "give Steve 5" arrives as ["give", "Steve", "5"]; any other number of
		// arguments gets the help text.
		if(args.length != 3) {
			sender.sendMessage(Config.Help);
			return false;
		}
		
		if(args[0].equalsIgnoreCase("give")) {
			Player player = Bukkit.getPlayer(args[1]);
			
			if(player==null) {
				sender.sendMessage(Config.PlayerNotFound);
				return false;
			}
			
			int count;
			try {
				// A count that is not a whole number above zero falls back to the help message.
				count = Integer.parseInt(args[2]);
				if(count < 1)
					throw new NumberFormatException(args[2]);
			}
			catch (Exception e) {
				sender.sendMessage(Config.Help);
				return false;
			}
			player.getInventory().addItem(Event_Handler.getItem(count));
			sender.sendMessage(Config.Give.replace("%player%", player.getName()).replace("%count%", count+""));
			return true;
		}
		// A first argument other than "give" returns false without sending a message.
		return false;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		if(!sender.hasPermission("invisibleitemframe.give"))
			return null;
		// Completion is offered only while the first argument is being typed.
		if(args.length!=0 && args.length!=1)
			return null;
		return Arrays.asList("give");
	}

}
