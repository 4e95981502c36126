// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutEntityEquipment implements Packet {
	public final int id;
	public final EnumItemSlot slot;
	public final ItemStack item;

	public PacketPlayOutEntityEquipment(int id, EnumItemSlot slot, ItemStack item) {
		this.id = id;
		this.slot = slot;
		this.item = item;
	}
}
