// Stand-in for a crafting recipe that the server keeps.
package org.bukkit.inventory;

public interface Recipe {
}
