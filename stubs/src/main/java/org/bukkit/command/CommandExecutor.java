// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
