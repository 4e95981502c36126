// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), DIRT(true), GRASS(true), NETHER_STAR(false);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
