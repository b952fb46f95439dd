/*
 * Runs this part's plug-in through PluginTest's console helpers to check what this part adds: a
 * glow argument to give that hands out glow frames, and a second, glow recipe beside the default
 * one. The recipe test edits config.yml between runs, so each run reads what the previous save
 * wrote.
 */
package net.zaltelor.invisibleItemFrames.main;

import static net.zaltelor.invisibleItemFrames.main.PluginTest.TAGGED;
import static net.zaltelor.invisibleItemFrames.main.PluginTest.config;
import static net.zaltelor.invisibleItemFrames.main.PluginTest.lines;
import static net.zaltelor.invisibleItemFrames.main.PluginTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.GlowItemFrame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What only this part does: glow frames, and the default and glow recipes, shaped or shapeless,
 * with potion ingredients.
 */
class PartTest {

	static final String RECIPE = "recipe invisibleitemframes:invisible_itemframe";

	@TempDir
	Path root;

	@Test
	void glowFramesAreGivenCompletedAndBreakIntoTheGlowItem() throws Exception {
		String out = run(root, "join alice op", "alice tab /invisibleitemframes give alice 1 ",
				"alice /invisibleitemframes give alice 1 glow", "alice place", "alice hit 1");
		assertEquals(List.of("completions: [glow]"), lines(out, "completions"));
		World world = Bukkit.getServer().world;
		// The placed frame is a glow frame, a single hit breaks it, and the drop is the tagged
		// glow item rather than the plain one.
		assertTrue(world.frames.get(0) instanceof GlowItemFrame);
		assertTrue(world.frames.get(0).isDead());
		assertEquals("[GLOW_ITEM_" + TAGGED + "]", world.dropped.toString());
	}

	@Test
	void recipesFollowTheConfig() throws Exception {
		assertEquals(List.of(RECIPE + " shaped [WWW, WIW, WWW] {W=ITEM_FRAME, I=ENDER_EYE} -> ITEM_" + TAGGED,
				RECIPE + "_glow shaped [WWW, WIW, WWW] {W=GLOW_ITEM_FRAME, I=ENDER_EYE} -> GLOW_ITEM_" + TAGGED),
				lines(run(root, "look"), "recipe"));

		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(config(root));
		// Both recipes turn shapeless, but only the default recipe gets a new list, so the glow
		// recipe keeps its GLOW_ITEM_FRAME and ENDER_EYE.
		configuration.set("Recipe.RecipeShapeless", true);
		configuration.set("Recipe.Default.Replacement", List.of("W:ITEM_FRAME", "P:POTION:INVISIBILITY", "B:POTION", "N:NOTHING", "E:"));
		configuration.save(config(root));
		String out = run(root, "look");
		assertEquals(List.of(RECIPE + " shapeless [ITEM_FRAME, exact POTION x1 potion=INVISIBILITY] -> ITEM_" + TAGGED,
				RECIPE + "_glow shapeless [GLOW_ITEM_FRAME, ENDER_EYE] -> GLOW_ITEM_" + TAGGED), lines(out, "recipe"));
		// P:POTION:INVISIBILITY becomes an exact potion match, and the output also holds a hint
		// naming W:POTION:INVISIBILITY; N:NOTHING and the empty E: each give an error line and no
		// ingredient.
		assertTrue(out.contains("§4Please use at Replacement: - W:POTION:INVISIBILITY\n"), out);
		assertTrue(out.contains("§4Error Replacement: N:NOTHING\n"), out);
		assertTrue(out.contains("§4Error Replacement: E:\n"), out);

		configuration.set("Recipe.RecipeShapeless", false);
		// Back in shaped mode, the glow list puts the invisibility potion in the centre cell I,
		// and X, whose letter is in no row, gets an error line.
		configuration.set("Recipe.GLOW.Replacement", List.of("W:GLOW_ITEM_FRAME", "I:POTION:INVISIBILITY", "X:ENDER_EYE"));
		configuration.save(config(root));
		out = run(root, "look");
		assertEquals(RECIPE + "_glow shaped [WWW, WIW, WWW] {W=GLOW_ITEM_FRAME, I=exact POTION x1 potion=INVISIBILITY} -> GLOW_ITEM_" + TAGGED,
				lines(out, "recipe").get(1));
		assertTrue(out.contains("§4Error Replacement: X:ENDER_EYE\n"), out);
	}
}
