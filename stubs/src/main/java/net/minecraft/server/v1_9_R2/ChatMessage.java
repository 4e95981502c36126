// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class ChatMessage implements IChatBaseComponent {
	private final String text;
	private ChatModifier modifier = new ChatModifier();

	/**
	 * Ignores args, which the server's ChatMessage formats in.
	 */
	public ChatMessage(String text, Object... args) {
		this.text = text;
	}

	public IChatBaseComponent setChatModifier(ChatModifier modifier) {
		this.modifier = modifier;
		return this;
	}

	public ChatModifier getChatModifier() {
		return modifier;
	}

	public String getText() {
		return text;
	}
}
