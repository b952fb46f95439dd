// Stand-in for an entity: its type, world, removal, and the NBT keys that the NBT library keeps on it.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	public final Map<String, Object> tags = new HashMap<>();
	private final EntityType type;
	private final World world;
	private boolean dead;

	public Entity(EntityType type, World world) {
		this.type = type;
		this.world = world;
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location();
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}
}
