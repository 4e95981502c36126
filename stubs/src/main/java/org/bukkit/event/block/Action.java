// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
