// Stand-in for a place in a world: the stand-in world keeps no coordinates.
package org.bukkit;

public class Location {
}
