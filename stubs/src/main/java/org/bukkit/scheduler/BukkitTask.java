// Stand-in for a scheduled task; the stand-in scheduler hands none out.
package org.bukkit.scheduler;

public interface BukkitTask {
}
