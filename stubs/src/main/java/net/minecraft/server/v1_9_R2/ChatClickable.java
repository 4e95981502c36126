// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class ChatClickable {
	public final EnumClickAction action;
	public final String value;

	public ChatClickable(EnumClickAction action, String value) {
		this.action = action;
		this.value = value;
	}

	public enum EnumClickAction {
		RUN_COMMAND
	}
}
