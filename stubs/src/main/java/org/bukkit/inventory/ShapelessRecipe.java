// Stand-in for a shapeless recipe: its list of ingredients and its result.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe {

	private final NamespacedKey key;
	private final ItemStack result;
	private final List<Object> ingredients = new ArrayList<>();

	public ShapelessRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result.clone();
	}

	/**
	 * Unlike Bukkit, this stub enforces no limit of nine ingredients.
	 */
	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient);
		return this;
	}

	public ShapelessRecipe addIngredient(RecipeChoice ingredient) {
		ingredients.add(ingredient);
		return this;
	}

	@Override
	public String toString() {
		return key + " shapeless " + ingredients + " -> " + result;
	}
}
