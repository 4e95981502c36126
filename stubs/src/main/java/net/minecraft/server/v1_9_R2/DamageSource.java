// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class DamageSource {
	private final Entity entity;

	public DamageSource(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
