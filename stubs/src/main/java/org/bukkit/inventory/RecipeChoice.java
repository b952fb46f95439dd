// Stand-in for a recipe ingredient other than a plain material.
package org.bukkit.inventory;

public interface RecipeChoice {

	/** Matches only an item like this one. */
	class ExactChoice implements RecipeChoice {

		private final ItemStack item;

		public ExactChoice(ItemStack item) {
			this.item = item.clone();
		}

		@Override
		public String toString() {
			return "exact " + item;
		}
	}
}
