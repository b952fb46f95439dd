// Stand-in for the event of a player hanging a frame from the item in hand.
package org.bukkit.event.hanging;

import org.bukkit.entity.ItemFrame;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class HangingPlaceEvent extends Event {

	private final ItemFrame entity;
	private final ItemStack itemStack;

	public HangingPlaceEvent(ItemFrame entity, ItemStack itemStack) {
		this.entity = entity;
		this.itemStack = itemStack;
	}

	public ItemFrame getEntity() {
		return entity;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}
}
