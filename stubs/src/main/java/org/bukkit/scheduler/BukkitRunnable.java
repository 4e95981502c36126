// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
	private long next, period;
	private boolean cancelled;

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.period = Math.max(1, period);
		next = ((CraftServer) Bukkit.getServer()).schedule(this) + Math.max(1, delay);
		return this;
	}

	public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		return runTaskTimer(plugin, delay, period);
	}

	public void cancel() {
		cancelled = true;
	}

	/** Runs the task if it is due at this tick; false once it is cancelled. */
	public boolean tick(long now) {
		if (!cancelled && now >= next) {
			run();
			next = now + period;
		}
		return !cancelled;
	}
}
