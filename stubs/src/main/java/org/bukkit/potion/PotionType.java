// Stand-in for the potion types: the one that the parts name.
package org.bukkit.potion;

public enum PotionType {
	/**
	 * Bukkit defines many more types.
	 */
	INVISIBILITY
}
