// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class ChatModifier {
	private ChatClickable clickable;
	private ChatHoverable hoverable;

	public ChatModifier setChatClickable(ChatClickable clickable) {
		this.clickable = clickable;
		return this;
	}

	public ChatModifier setChatHoverable(ChatHoverable hoverable) {
		this.hoverable = hoverable;
		return this;
	}

	public ChatHoverable getChatHoverable() {
		return hoverable;
	}
}
