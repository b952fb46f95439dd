// Stand-in for the NBT library's entity wrapper: its persistent data are the keys kept on the entity.
package de.tr7zw.nbtapi;

import org.bukkit.entity.Entity;

public class NBTEntity {

	private final Entity entity;

	public NBTEntity(Entity entity) {
		this.entity = entity;
	}

	public NBTCompound getPersistentDataContainer() {
		return new NBTCompound(entity.tags);
	}
}
