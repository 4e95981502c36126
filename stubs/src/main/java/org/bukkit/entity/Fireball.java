// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.entity;

public interface Fireball extends Entity {
	Player getShooter();
}
