// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
