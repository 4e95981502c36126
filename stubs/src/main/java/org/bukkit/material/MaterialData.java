// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final Material type;

	public MaterialData(Material type) {
		this.type = type;
	}

	public Material getItemType() {
		return type;
	}
}
