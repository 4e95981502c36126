// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class ChatHoverable {
	private final EnumHoverAction action;
	private final IChatBaseComponent value;

	public ChatHoverable(EnumHoverAction action, IChatBaseComponent value) {
		this.action = action;
		this.value = value;
	}

	public IChatBaseComponent getValue() {
		return value;
	}

	public enum EnumHoverAction {
		SHOW_TEXT
	}
}
