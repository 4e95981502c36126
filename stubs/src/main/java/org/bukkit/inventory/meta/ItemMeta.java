// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String displayName;

	/** Null until a name is set, as on the server. */
	public String getDisplayName() {
		return displayName;
	}

	public boolean hasDisplayName() {
		return displayName != null && !displayName.isEmpty();
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		return copy;
	}
}
