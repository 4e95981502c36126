// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public interface IChatBaseComponent {
	IChatBaseComponent setChatModifier(ChatModifier modifier);

	ChatModifier getChatModifier();

	String getText();
}
