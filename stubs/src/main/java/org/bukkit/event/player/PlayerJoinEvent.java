// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
