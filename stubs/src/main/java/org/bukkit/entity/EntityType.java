// Stand-in for the entity types: the frames that the parts tell apart.
package org.bukkit.entity;

public enum EntityType {
	ITEM_FRAME, GLOW_ITEM_FRAME
}
