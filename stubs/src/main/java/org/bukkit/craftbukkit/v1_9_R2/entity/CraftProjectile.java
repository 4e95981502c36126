// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import net.minecraft.server.v1_9_R2.Entity;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;

/** An arrow, snowball, egg or fireball, by its type, with its shooter or none. */
public class CraftProjectile extends CraftEntity implements Arrow, Snowball, Egg, Fireball {
	private final Player shooter;

	public CraftProjectile(EntityType type, Player shooter) {
		super(new Entity(), type);
		this.shooter = shooter;
	}

	public Player getShooter() {
		return shooter;
	}

	public Entity getHandle() {
		return entity;
	}
}
