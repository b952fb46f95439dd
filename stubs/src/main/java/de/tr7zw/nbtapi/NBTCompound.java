// Stand-in for the NBT library's compound: named values kept in the map of the item or entity they belong to.
package de.tr7zw.nbtapi;

import java.util.Map;

public class NBTCompound {

	protected final Map<String, Object> tags;

	protected NBTCompound(Map<String, Object> tags) {
		this.tags = tags;
	}

	public boolean hasKey(String key) {
		return tags.containsKey(key);
	}

	public void setBoolean(String key, Boolean value) {
		tags.put(key, value);
	}

	public void removeKey(String key) {
		tags.remove(key);
	}
}
