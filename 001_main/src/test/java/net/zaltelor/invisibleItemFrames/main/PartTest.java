/*
 * Runs this part's plug-in through PluginTest's console helpers to check what sets it apart: give
 * refuses a fourth argument, and a single shaped recipe is built from the config's rows and its
 * Replacement list.
 */
package net.zaltelor.invisibleItemFrames.main;

import static net.zaltelor.invisibleItemFrames.main.PluginTest.HELP;
import static net.zaltelor.invisibleItemFrames.main.PluginTest.TAGGED;
import static net.zaltelor.invisibleItemFrames.main.PluginTest.config;
import static net.zaltelor.invisibleItemFrames.main.PluginTest.lines;
import static net.zaltelor.invisibleItemFrames.main.PluginTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What only this part does: give takes exactly three arguments, and one shaped recipe.
 */
class PartTest {

	@TempDir
	Path root;

	@Test
	void giveTakesExactlyThreeArguments() throws Exception {
		// With glow the command has four arguments, so alice gets the help text and nothing lands
		// in her inventory.
		String out = run(root, "join alice op", "alice /invisibleitemframes give alice 2 glow", "look");
		assertTrue(out.contains("[alice] " + HELP), out);
		assertEquals(List.of(), lines(out, "alice slot"));
	}

	@Test
	void recipeFollowsTheConfig() throws Exception {
		assertEquals(List.of("recipe invisibleitemframes:invisible_itemframe shaped [WWW, WIW, WWW] {W=ITEM_FRAME, I=ENDER_EYE} -> ITEM_" + TAGGED),
				lines(run(root, "look"), "recipe"));

		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(config(root));
		configuration.set("Recipe.Recipe2", "WEW");
		// Row two becomes WEW and the letters swap materials; X, whose letter is in no row, and
		// the entry without a colon do not reach the ingredient map, which holds only W and E.
		configuration.set("Recipe.Replacement", List.of("W:ENDER_EYE", "E:ITEM_FRAME", "X:ENDER_EYE", "none"));
		configuration.save(config(root));
		assertEquals(List.of("recipe invisibleitemframes:invisible_itemframe shaped [WWW, WEW, WWW] {W=ENDER_EYE, E=ITEM_FRAME} -> ITEM_" + TAGGED),
				lines(run(root, "look"), "recipe"));
	}
}
