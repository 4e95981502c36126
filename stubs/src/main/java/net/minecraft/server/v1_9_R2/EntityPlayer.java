// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends Entity {
	public PlayerConnection playerConnection;
	public boolean fauxSleeping;
	public float aK, aL;
	/** The chat lines this player got, in order. */
	public final List<String> chat = new ArrayList<>();
	private final GameProfile profile;
	private final DataWatcher dataWatcher = new DataWatcher();

	/**
	 * Ignores server and manager, which the server's constructor wires in.
	 */
	public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
		this.world = world;
		this.profile = profile;
	}

	@Override
	public CraftPlayer getBukkitEntity() {
		return bukkitEntity == null ? new CraftPlayer(this) : (CraftPlayer) bukkitEntity;
	}

	public GameProfile getProfile() {
		return profile;
	}

	@Override
	public String getName() {
		return profile.getName();
	}

	public DataWatcher getDataWatcher() {
		return dataWatcher;
	}

	public void setSneaking(boolean sneaking) {
		dataWatcher.sneaking = sneaking;
	}

	public void setSprinting(boolean sprinting) {
		dataWatcher.sprinting = sprinting;
	}

	/**
	 * Always true with no effect; the server applies damage and can refuse it.
	 */
	public boolean damageEntity(DamageSource source, float amount) {
		return true;
	}

	/** Keeps the component's text with its hover text. */
	public void sendMessage(IChatBaseComponent component) {
		ChatHoverable hover = component.getChatModifier().getChatHoverable();
		CraftServer.chat(chat, getName(), component.getText() + (hover == null ? "" : " [hover: " + hover.getValue().getText() + "]"));
	}
}
