// Stand-in for the order in which event methods run, first to last.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
