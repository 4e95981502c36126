// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class MinecraftServer {
	private static MinecraftServer instance;
	private final PlayerList playerList = new PlayerList();

	public MinecraftServer() {
		instance = this;
	}

	public static MinecraftServer getServer() {
		return instance;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}
}
