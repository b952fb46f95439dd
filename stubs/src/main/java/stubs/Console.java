// Stand-in for the Minecraft server's console: loads one plug-in jar, enables it, runs the lines typed on standard input, then disables it.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.GlowItemFrame;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	/** Arguments: the plug-in jar. Its data folder is plugins/<name>/ under the working folder. */
	public static void main(String[] args) throws Exception {
		run(new File("."), new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		System.exit(0);
	}

	public static void run(File root, File jar, BufferedReader in, PrintStream out) throws Exception {
		Server server = new Server(out);
		Bukkit.setServer(server);
		URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Console.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		description.getCommands().forEach((name, entry) -> {
			Command command = new Command((String) entry.get("usage"));
			server.commands.put(name, command);
			// A Bukkit server also accepts a single alias string or no aliases at all; this stub
			// needs an aliases list for every command.
			for(Object alias : (List<?>) entry.get("aliases"))
				server.commands.put((String) alias, command);
		});
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + description.getName() + "] " + record.getLevel() + ": " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(root, "plugins/" + description.getName()), logger);
		// No onLoad runs before onEnable, unlike on a Bukkit server.
		plugin.setEnabled(true);
		for(String line; (line = in.readLine()) != null; ) {
			try {
				line(server, line);
			} catch(Exception e) {
				// Bukkit tells a command's sender that an internal error occurred; here any
				// failure prints the exception and the next line still runs.
				out.println("Error: " + e);
			}
		}
		server.stop();
		plugin.setEnabled(false);
	}

	private static void line(Server server, String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		switch(words[0]) {
			case "join" -> server.players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op"), server.out));
			case "look" -> look(server);
			case "break" -> breakFrame(server, frame(server, words[1]));
			case "console" -> command(server, server.getConsoleSender(), line.substring(line.indexOf('/') + 1), false);
			default -> {
				Player player = server.getPlayer(words[0]);
				if(player == null)
					throw new IllegalArgumentException(words[0] + " is not online");
				String rest = line.substring(line.indexOf(' ') + 1);
				if(rest.startsWith("/") || rest.startsWith("tab /"))
					command(server, player, rest.substring(rest.indexOf('/') + 1), rest.startsWith("tab"));
				else
					act(server, player, words);
			}
		}
	}

	private static void command(Server server, CommandSender sender, String text, boolean tab) {
		String[] words = text.split(" ", tab ? -1 : 0);
		Command command = server.commands.get(words[0].toLowerCase());
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if(command == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else if(tab) {
			List<String> completions = command.getExecutor() instanceof TabCompleter completer ? completer.onTabComplete(sender, command, words[0], args) : null;
			if(completions == null) {
				completions = new ArrayList<>();
				for(Player player : server.getOnlinePlayers())
					if(player.getName().toLowerCase().startsWith(words[words.length - 1].toLowerCase()))
						completions.add(player.getName());
			}
			server.out.println("completions: " + completions);
		}
		else if(!command.getExecutor().onCommand(sender, command, words[0], args))
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
	}

	private static void act(Server server, Player player, String[] words) throws ReflectiveOperationException {
		PlayerInventory inventory = player.getInventory();
		Material hand = inventory.getItemInMainHand().getType();
		switch(words[1]) {
			case "hold" -> inventory.held = Integer.parseInt(words[2]);
			case "place" -> {
				if(hand != Material.ITEM_FRAME && hand != Material.GLOW_ITEM_FRAME)
					throw new IllegalArgumentException("no frame in hand");
				ItemFrame frame = hand == Material.GLOW_ITEM_FRAME ? new GlowItemFrame(server.world) : new ItemFrame(EntityType.ITEM_FRAME, server.world);
				HangingPlaceEvent event = new HangingPlaceEvent(frame, inventory.getItemInMainHand());
				server.getPluginManager().callEvent(event);
				if(!event.isCancelled()) {
					take(inventory);
					server.world.frames.add(frame);
					server.out.println("placed frame " + server.world.frames.size());
				}
			}
			case "use" -> {
				ItemFrame frame = frame(server, words[2]);
				PlayerInteractAtEntityEvent event = new PlayerInteractAtEntityEvent(player, frame);
				server.getPluginManager().callEvent(event);
				// Unlike the game, using a frame that already holds an item does not rotate that
				// item.
				if(!event.isCancelled() && frame.getItem().getType() == Material.AIR && hand != Material.AIR)
					frame.setItem(take(inventory));
			}
			case "hit" -> {
				ItemFrame frame = frame(server, words[2]);
				if(frame.getItem().getType() == Material.AIR) {
					breakFrame(server, frame);
					return;
				}
				EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(frame);
				server.getPluginManager().callEvent(event);
				if(!event.isCancelled()) {
					server.world.dropItem(frame.getLocation(), frame.getItem());
					frame.setItem(new ItemStack(Material.AIR, 0));
				}
			}
			default -> throw new IllegalArgumentException("unknown line");
		}
	}

	/** Takes one item out of the main hand. */
	private static ItemStack take(PlayerInventory inventory) {
		ItemStack hand = inventory.slots[inventory.held], one = hand.clone();
		one.setAmount(1);
		hand.setAmount(hand.getAmount() - 1);
		if(hand.getAmount() == 0)
			inventory.slots[inventory.held] = null;
		return one;
	}

	private static ItemFrame frame(Server server, String number) {
		ItemFrame frame = server.world.frames.get(Integer.parseInt(number) - 1);
		if(frame.isDead())
			throw new IllegalArgumentException("frame " + number + " is gone");
		return frame;
	}

	/** Breaks the frame unless a listener cancels or removes it: it drops what it holds and a plain frame item. */
	private static void breakFrame(Server server, ItemFrame frame) throws ReflectiveOperationException {
		// A Bukkit server fires HangingBreakByEntityEvent when a player breaks a frame; this stub
		// fires the plain HangingBreakEvent.
		HangingBreakEvent event = new HangingBreakEvent(frame);
		server.getPluginManager().callEvent(event);
		if(event.isCancelled() || frame.isDead())
			return;
		frame.remove();
		if(frame.getItem().getType() != Material.AIR)
			server.world.dropItem(frame.getLocation(), frame.getItem());
		server.world.dropItem(frame.getLocation(), new ItemStack(frame.getType() == EntityType.GLOW_ITEM_FRAME ? Material.GLOW_ITEM_FRAME : Material.ITEM_FRAME));
	}

	private static void look(Server server) {
		for(Player player : server.getOnlinePlayers()) {
			ItemStack[] slots = player.getInventory().slots;
			for(int slot = 0; slot < slots.length; slot++)
				if(slots[slot] != null)
					server.out.println(player.getName() + " slot " + slot + ": " + slots[slot]);
		}
		for(int number = 1; number <= server.world.frames.size(); number++)
			if(!server.world.frames.get(number - 1).isDead())
				server.out.println("frame " + number + ": " + server.world.frames.get(number - 1));
		for(ItemStack item : server.world.dropped)
			server.out.println("dropped: " + item);
		for(Recipe recipe : server.recipes)
			server.out.println("recipe " + recipe);
	}
}
