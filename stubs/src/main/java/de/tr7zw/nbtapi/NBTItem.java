// Stand-in for the NBT library's item wrapper: works on a copy of the item, which getItem returns.
package de.tr7zw.nbtapi;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class NBTItem extends NBTCompound {

	private final ItemStack item;

	public NBTItem(ItemStack item) {
		super(new HashMap<>(item.tags));
		this.item = item.clone();
		this.item.tags = tags;
	}

	public ItemStack getItem() {
		return item;
	}
}
