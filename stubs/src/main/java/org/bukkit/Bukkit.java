// Stand-in for the plugin API's static entry point: hands on to the one stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	/**
	 * Always false here, unlike Bukkit, which reports the server's online mode.
	 */
	public static boolean getOnlineMode() {
		return false;
	}

	public static String getVersion() {
		return "stand-in";
	}

	public static String getName() {
		return "stand-in server";
	}
}
