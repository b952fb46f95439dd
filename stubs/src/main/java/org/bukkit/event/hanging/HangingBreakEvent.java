// Stand-in for the event of a frame about to break.
package org.bukkit.event.hanging;

import org.bukkit.entity.ItemFrame;
import org.bukkit.event.Event;

public class HangingBreakEvent extends Event {

	private final ItemFrame entity;

	public HangingBreakEvent(ItemFrame entity) {
		this.entity = entity;
	}

	public ItemFrame getEntity() {
		return entity;
	}
}
