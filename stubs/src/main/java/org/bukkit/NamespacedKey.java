// Stand-in for a plug-in's namespaced key, such as a recipe's.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

	private final String name;

	public NamespacedKey(Plugin plugin, String key) {
		name = plugin.getName().toLowerCase() + ":" + key;
	}

	@Override
	public String toString() {
		return name;
	}
}
