// Stand-in for a glow item frame.
package org.bukkit.entity;

import org.bukkit.World;

public class GlowItemFrame extends ItemFrame {

	public GlowItemFrame(World world) {
		super(EntityType.GLOW_ITEM_FRAME, world);
	}
}
