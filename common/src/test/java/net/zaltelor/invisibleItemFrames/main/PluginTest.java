/*
 * Checks the behaviour both parts share, and provides the helpers the part tests import. run joins
 * the script lines with newlines, feeds them to Console together with the plug-in classes from
 * target/classes and a server folder under the given root, and returns everything printed. lines
 * then picks printed lines by prefix, and config locates the config.yml the plug-in writes. Each
 * test gets a fresh root, so only runs inside one test see each other's files. The update test
 * also points updatechecker.url at a local HTTP server around each run.
 */
package net.zaltelor.invisibleItemFrames.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import stubs.Console;
import stubs.VersionApi;

/**
 * The jobs that both parts share, each run through the stand-in console with this part's plug-in.
 */
class PluginTest {

	/**
	 * The § codes are Minecraft colour codes; a config value written with & shows up with §, as
	 * the Prefix test shows with &1 turning into §1.
	 */
	static final String PREFIX = "§8[§4Invisible ItemFrame§8] ";
	static final String HELP = PREFIX + "§cUse §7/invisibleitemframe give <player> <count>";
	/**
	 * Tail shared by both frame items: ITEM_ or GLOW_ITEM_ in front completes the material, x1 is
	 * the amount, and nbt=[invisible] is the key that marks the plug-in's frames.
	 */
	static final String TAGGED = "FRAME x1 name=§6Invisible Frame lore=[§2Put in an item, §2and he will disappear] nbt=[invisible]";

	@TempDir
	Path root;

	/** Runs the console with this part's plug-in on the lines and returns what it printed. */
	static String run(Path root, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The plug-in is loaded from target/classes, so the module must be compiled before these
		// tests run; the stream flushes on each line and writes UTF-8, so the § characters come
		// back intact.
		Console.run(root.toFile(), new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))),
				new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	static List<String> lines(String out, String start) {
		return out.lines().filter(line -> line.startsWith(start)).toList();
	}

	static File config(Path root) {
		return root.resolve("plugins/InvisibleItemFrames/config.yml").toFile();
	}

	@Test
	void enableWritesEveryDefaultThenUsesTheChangedValues() throws Exception {
		// A run with no script lines just enables the plug-in, which saves config.yml with every
		// default.
		run(root);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(config(root));
		for(String key : List.of("Prefix", "NoPlayer", "NoPermission", "PlayerNotFound", "Help", "Give", "Title", "Lore"))
			assertTrue(config.contains("Messages." + key), key);
		assertTrue(config.getBoolean("Recipe.RecipeEnable"));

		config.set("Messages.Prefix", "&1[Frames]");
		config.set("Recipe.RecipeEnable", false);
		// Storage is not a key the plug-in keeps, so the second run's save drops the whole section
		// while the changed Prefix survives.
		config.set("Storage.Frames", 3);
		config.save(config(root));
		String out = run(root, "console /invisibleitemframes give bob 1", "look");
		assertTrue(out.contains("§1[Frames] §cYou are not a player."), out);
		assertEquals(List.of(), lines(out, "recipe"));
		config = YamlConfiguration.loadConfiguration(config(root));
		assertFalse(config.contains("Storage"));
		assertEquals("&1[Frames]", config.getString("Messages.Prefix"));
	}

	@Test
	void giveHandsTaggedFramesToAnOnlinePlayer() throws Exception {
		String out = run(root, "join alice op", "join bob", "alice /invisibleitemframes give bob 3", "look");
		assertTrue(out.contains("[alice] " + PREFIX + "§2You have given §ebob§2, §e3 §2frames."), out);
		assertEquals(List.of("bob slot 0: ITEM_" + TAGGED.replace("x1", "x3")), lines(out, "bob slot"));
	}

	@Test
	void giveRefusesEachBadCaseWithItsMessage() throws Exception {
		// The update check warns from another thread, so its line may fall between a message and the usage.
		String out = run(root, "join alice op", "join bob",
				"bob /invisibleitemframes give bob 1",
				"console /invisibleitemframes give bob 1",
				"alice /invisibleitemframes give bob",
				"alice /invisibleitemframes give carol 1",
				"alice /invisibleitemframe give bob many",
				"look").replaceAll("\\[InvisibleItemFrames\\] WARNING: .*\n", "");
		// Each refusal prints its message first, then the command's usage with the label as typed.
		assertTrue(out.contains("[bob] " + PREFIX + "§cYou have no rights for this.\n[bob] /invisibleitemframes give <player> <count>"), out);
		assertTrue(out.contains("\n" + PREFIX + "§cYou are not a player.\n"), out);
		assertTrue(out.contains("[alice] " + HELP + "\n[alice] /invisibleitemframes give"), out);
		assertTrue(out.contains("[alice] " + PREFIX + "§cPlayer not found."), out);
		// The alias without the final s reaches the same command, and a count that is not a number
		// gives the help text.
		assertTrue(out.contains("[alice] " + HELP + "\n[alice] /invisibleitemframe give"), out);
		assertEquals(List.of(), lines(out, "bob slot"));
	}

	@Test
	void tabCompletesGiveThenOnlinePlayers() throws Exception {
		String out = run(root, "join alice op", "join bob",
				"alice tab /invisibleitemframes ", "alice tab /invisibleitemframes give b", "bob tab /invisibleitemframes ");
		// Expected order: alice's first argument gives [give], her b gives [bob], and for bob, who
		// is not an op, the first argument lists every online player instead.
		assertEquals(List.of("completions: [give]", "completions: [bob]", "completions: [alice, bob]"), lines(out, "completions"));
	}

	@Test
	void framesHideWhenUsedShowWhenHitAndBreakIntoTheTaggedItem() throws Exception {
		run(root, "join alice op", "alice /invisibleitemframes give alice 3", "alice place", "alice place", "alice place",
				"alice use 1",
				"alice /invisibleitemframes give alice 3", "alice use 2", "alice use 3",
				"alice hit 3", "alice hit 3",
				"break 2");
		World world = Bukkit.getServer().world;
		// Frame 1, used with an empty hand, stays shown but keeps its tag; frame 2 took a tagged
		// frame item, is hidden and survives break 2; frame 3 is shown and dead after two hits,
		// and the world holds two tagged drops.
		ItemFrame usedEmptyHanded = world.frames.get(0), holding = world.frames.get(1), broken = world.frames.get(2);
		assertTrue(usedEmptyHanded.isVisible());
		assertTrue(usedEmptyHanded.tags.containsKey("invisible"));
		assertFalse(holding.isVisible());
		assertFalse(holding.isDead());
		assertEquals("ITEM_" + TAGGED, holding.getItem().toString());
		assertTrue(broken.isVisible());
		assertTrue(broken.isDead());
		assertEquals("[ITEM_" + TAGGED + ", ITEM_" + TAGGED + "]", world.dropped.toString());

		// A frame hung from a plain ITEM_FRAME stack gets no tag, and its break event is neither
		// cancelled nor kills it.
		ItemFrame plain = new ItemFrame(EntityType.ITEM_FRAME, world);
		Bukkit.getServer().getPluginManager().callEvent(new HangingPlaceEvent(plain, new ItemStack(Material.ITEM_FRAME)));
		HangingBreakEvent breaking = new HangingBreakEvent(plain);
		Bukkit.getServer().getPluginManager().callEvent(breaking);
		assertTrue(plain.tags.isEmpty());
		assertFalse(breaking.isCancelled() || plain.isDead());
	}

	/** Runs the console with the update check pointed at a stand-in API that answers the version. */
	private String runAgainst(String version) throws Exception {
		// Port 0 lets the system choose a free port, which is read back below to build the URL.
		HttpServer api = VersionApi.start(0, "107303=" + version);
		String address = System.getProperty("updatechecker.url");
		System.setProperty("updatechecker.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/legacy/update.php?resource=");
		try {
			return run(root);
		} finally {
			// The server is stopped and the property reset even when run throws.
			api.stop(0);
			System.setProperty("updatechecker.url", address);
		}
	}

	@Test
	void updateCheckTellsTheConsoleAndMetricsKeepTheirSettings() throws Exception {
		// A newer version on the API makes the plug-in announce updates and sets the flag that
		// getHasUpdates reads; answering with the plug-in's own version clears it again.
		assertTrue(runAgainst("99.0").contains(PREFIX + "§cUpdates are available!"));
		assertTrue(Main.getHasUpdates());
		assertTrue(runAgainst(Main.getInstance().getDescription().getVersion()).contains(PREFIX + "§2No updates available!"));
		assertFalse(Main.getHasUpdates());

		// No local API answers this run, so the update check only logs its warning while give
		// still works.
		String out = run(root, "join alice op", "alice /invisibleitemframes give alice 1");
		assertTrue(out.contains("[InvisibleItemFrames] WARNING: Unable to check for updates"), out);
		assertTrue(out.contains("You have given"), out);
		assertTrue(Files.exists(root.resolve("plugins/bStats/config.yml")));
	}
}
