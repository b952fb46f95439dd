// Stand-in for a world: the frames hanging in it, numbered from 1 in this list, and the items dropped on it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;

public class World {

	public final List<ItemFrame> frames = new ArrayList<>();
	public final List<ItemStack> dropped = new ArrayList<>();

	public void dropItem(Location location, ItemStack item) {
		dropped.add(item);
	}
}
