// Stand-in for an item frame: whether it shows, and the item it holds (AIR when empty).
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Entity {

	private ItemStack item = new ItemStack(Material.AIR, 0);
	private boolean visible = true;

	public ItemFrame(EntityType type, World world) {
		super(type, world);
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public String toString() {
		return getType() + " visible=" + visible + " nbt=" + tags.keySet() + " item=" + item;
	}
}
