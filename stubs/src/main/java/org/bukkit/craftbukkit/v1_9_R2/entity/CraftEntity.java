// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import net.minecraft.server.v1_9_R2.Entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class CraftEntity implements org.bukkit.entity.Entity {
	protected final Entity entity;
	private final EntityType type;
	private boolean dead;

	public CraftEntity(Entity entity, EntityType type) {
		this.entity = entity;
		this.type = type;
		entity.bukkitEntity = this;
	}

	public EntityType getType() {
		return type;
	}

	public void remove() {
		// Leaves the world list at once; on the server, removal waits for a later tick.
		dead = true;
		if (entity.world != null) {
			entity.world.getWorld().entities.remove(this);
		}
	}

	public boolean isDead() {
		return dead;
	}

	public int getEntityId() {
		return entity.getId();
	}

	public Location getLocation() {
		return new Location(entity.world.getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
	}
}
