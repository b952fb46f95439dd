// Stand-in for a shaped recipe: its rows, what each symbol stands for, and its result.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {

	private final NamespacedKey key;
	private final ItemStack result;
	private final Map<Character, Object> ingredients = new LinkedHashMap<>();
	private String[] rows;

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result.clone();
	}

	/**
	 * Unlike Bukkit, nothing checks the row count, row length or rectangle, and ingredients set
	 * before are kept.
	 */
	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return put(key, ingredient);
	}

	public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
		return put(key, ingredient);
	}

	private ShapedRecipe put(char key, Object ingredient) {
		if(String.join("", rows).indexOf(key) < 0)
			throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
		ingredients.put(key, ingredient);
		return this;
	}

	@Override
	public String toString() {
		return key + " shaped " + Arrays.toString(rows) + " " + ingredients + " -> " + result;
	}
}
