// Stand-in for a player's inventory: 36 slots, the held one in the main hand, and an empty off hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	public final ItemStack[] slots = new ItemStack[36];
	public int held;

	/** Adds each item to the first stack it is similar to or the first empty slot before it. */
	public void addItem(ItemStack... items) {
		// There is no stack limit and no leftovers returned, unlike Bukkit.
		for(ItemStack item : items)
			for(int slot = 0; slot < slots.length; slot++) {
				if(slots[slot] == null) {
					slots[slot] = item.clone();
					break;
				}
				if(slots[slot].isSimilar(item)) {
					slots[slot].setAmount(slots[slot].getAmount() + item.getAmount());
					break;
				}
			}
	}

	public ItemStack getItemInMainHand() {
		return slots[held] != null ? slots[held] : new ItemStack(Material.AIR);
	}

	public ItemStack getItemInOffHand() {
		return new ItemStack(Material.AIR);
	}
}
