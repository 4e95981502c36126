// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
	public PlayerKickEvent(Player player) {
		super(player);
	}
}
