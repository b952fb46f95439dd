// Stand-in for the item materials: those that the parts and their default config name.
package org.bukkit;

/**
 * Only these five; valueOf fails on any other name, unlike in Bukkit.
 */
public enum Material {
	AIR, ITEM_FRAME, GLOW_ITEM_FRAME, ENDER_EYE, POTION
}
