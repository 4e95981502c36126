// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.scheduler;

public interface BukkitTask {
	void cancel();
}
