// Stand-in for the Minecraft server: its players, commands, recipes, world, listeners and scheduler.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements BukkitScheduler {

	public final PrintStream out;
	/** Online players by lower-case name. */
	public final Map<String, Player> players = new LinkedHashMap<>();
	/** Commands by lower-case name and alias. */
	public final Map<String, Command> commands = new HashMap<>();
	public final List<Recipe> recipes = new ArrayList<>();
	public final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final ExecutorService async = Executors.newCachedThreadPool();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	/**
	 * Runs the task at once on the caller's thread, unlike Bukkit, which runs it on the main
	 * thread on the next tick.
	 */
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		task.run();
		return null;
	}

	/**
	 * Returns null, unlike Bukkit, which returns the scheduled task.
	 */
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		async.execute(task);
		return null;
	}

	/** Lets the async tasks end, as the server does when it stops. */
	public void stop() throws InterruptedException {
		async.shutdown();
		async.awaitTermination(10, TimeUnit.SECONDS);
	}
}
