/*
 * Checks how ninjas behave once spawned, through the packets and chat each player gets: they
 * vanish in a cloud when their lifetime ends, follow their owner's moves, pose and held item, fall
 * to hits from other players, leave with their owner, show to players who join later, and swing
 * with their owner's left clicks.
 */
package ElroDor.NinjaAttack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.v1_9_R2.DamageSource;
import net.minecraft.server.v1_9_R2.EnumItemSlot;
import net.minecraft.server.v1_9_R2.EnumParticle;
import net.minecraft.server.v1_9_R2.PacketPlayOutAnimation;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_9_R2.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_9_R2.PacketPlayOutWorldParticles;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftProjectile;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import ElroDor.NPC.NPC;

public class NinjaTest extends ServerTest {
	private CraftPlayer bob() {
		return server.join("Bob", false, 3.5, 64, 0.5);
	}

	private void hit(NPC npc, EntityType projectile, CraftPlayer shooter) {
		// Hits the ninja with a projectile of the given type fired by shooter, which may be null
		// for a projectile with no thrower.
		npc.damageEntity(new DamageSource(new CraftProjectile(projectile, shooter).getHandle()), 1);
	}

	@Test
	public void ninjasDisappearInACloudWhenTheirTimeIsUp() {
		CraftPlayer bob = bob();
		server.dispatch(server.console, "ninjaattack spawn Alice 2 3");
		List<NPC> spawned = ninjas(alice);
		// Lifetime 3 seconds: after 40 ticks, 2 seconds, both remain; after 80, 4 seconds, both
		// are gone.
		server.tick(40);
		assertEquals(2, PlayerManager.ninjas.size());
		server.tick(40);
		assertTrue(PlayerManager.ninjas.isEmpty());
		for (NPC npc : spawned) {
			assertTrue(packets(bob, PacketPlayOutEntityDestroy.class).stream().anyMatch(p -> Arrays.equals(p.ids, new int[] {npc.getId()})));
		}
		List<PacketPlayOutWorldParticles> clouds = packets(bob, PacketPlayOutWorldParticles.class);
		// Two ninjas at six cloud packets each, every packet asking for 10 particles.
		assertEquals(12, clouds.size());
		assertEquals(EnumParticle.CLOUD, clouds.get(0).particle);
		assertEquals(10, clouds.get(0).count);
	}

	@Test
	public void ninjasMirrorTheirPlayer() {
		CraftPlayer bob = bob();
		server.dispatch(server.console, "ninjaattack spawn Alice 1 100");
		NPC npc = ninjas(alice).get(0);
		// The owner gets a spawn packet for her own ninja too.
		assertEquals(npc, packets(alice, PacketPlayOutNamedEntitySpawn.class).get(0).entity);
		alice.getHandle().setLocation(5.5, 70, -2.5, 90, 0);
		alice.getHandle().setSneaking(true);
		alice.getInventory().setItemInHand(new ItemStack(Material.NETHER_STAR));
		server.tick(2);
		List<PacketPlayOutEntityTeleport> moves = packets(bob, PacketPlayOutEntityTeleport.class);
		PacketPlayOutEntityTeleport last = moves.get(moves.size() - 1);
		// The ninja keeps its offset from Alice on x and z but stays at y 64 rather than her 70.
		assertArrayEquals(new double[] {npc.getId(), 5.5 + npc.x, 64, -2.5 + npc.z}, new double[] {last.id, last.x, last.y, last.z}, 0);
		List<PacketPlayOutEntityMetadata> meta = packets(bob, PacketPlayOutEntityMetadata.class);
		assertTrue(meta.get(meta.size() - 1).sneaking);
		List<PacketPlayOutEntityHeadRotation> heads = packets(bob, PacketPlayOutEntityHeadRotation.class);
		// Yaw 90 becomes the byte 90 * 256 / 360 = 64.
		assertEquals(64, heads.get(heads.size() - 1).yaw);
		List<PacketPlayOutEntityEquipment> gear = packets(bob, PacketPlayOutEntityEquipment.class);
		// The last round sends one equipment packet for each of the six EnumItemSlot values, main
		// hand first, so the hand is sixth from the end.
		PacketPlayOutEntityEquipment hand = gear.get(gear.size() - 6);
		assertEquals(EnumItemSlot.MAINHAND, hand.slot);
		assertEquals(Material.NETHER_STAR, hand.item.item.getType());
		// The packet timer runs off the main thread, so ninjas may spawn while it goes through them.
		server.dispatch(server.console, "ninjaattack spawn Alice 1 100");
		Iterator<NPC> sending = PlayerManager.ninjas.keySet().iterator();
		sending.next();
		server.dispatch(server.console, "ninjaattack spawn Alice 1 100");
		// Two ninjas exist when the iterator is made; this next() must not throw
		// ConcurrentModificationException after the spawn in between, so the ninjas map needs
		// iterators that tolerate changes.
		sending.next();
	}

	@Test
	public void anotherPlayersHitRemovesANinja() {
		CraftPlayer bob = bob();
		server.dispatch(server.console, "ninjaattack spawn Alice 6 100");
		List<NPC> spawned = ninjas(alice);
		spawned.get(0).damageEntity(new DamageSource(alice.getHandle()), 1);
		hit(spawned.get(1), EntityType.EGG, alice);
		// Alice's own melee hit and her own egg leave all six.
		assertEquals(6, PlayerManager.ninjas.size());
		spawned.get(0).damageEntity(new DamageSource(bob.getHandle()), 1);
		hit(spawned.get(1), EntityType.ARROW, bob);
		hit(spawned.get(2), EntityType.SNOWBALL, bob);
		hit(spawned.get(3), EntityType.FIREBALL, bob);
		hit(spawned.get(4), EntityType.EGG, null);
		// Bob's melee, arrow, snowball and fireball and an ownerless egg take the first five
		// ninjas, yet only four lines reach Bob and 4 × 6 cloud packets reach Alice, so one of
		// those removals sends neither.
		assertEquals(Arrays.asList(spawned.get(5)), ninjas(alice));
		assertEquals(4, chat(bob).size());
		assertEquals("§cThats not me :P", chat(bob).get(0));
		assertEquals(4 * 6, packets(alice, PacketPlayOutWorldParticles.class).size());
		assertTrue(chat(alice).isEmpty());
	}

	@Test
	public void leavingPlayersLoseTheirNinjas() {
		CraftPlayer bob = bob();
		server.dispatch(server.console, "ninjaattack spawn Alice 2 100");
		server.dispatch(server.console, "ninjaattack spawn Bob 3 100");
		server.leave(bob, false);
		assertEquals(2, PlayerManager.ninjas.size());
		// Bob's leave destroys his three ninjas for Alice while hers stay.
		assertEquals(3, packets(alice, PacketPlayOutEntityDestroy.class).size());
		server.leave(alice, true);
		assertTrue(PlayerManager.ninjas.isEmpty());
	}

	@Test
	public void joiningPlayersSeeTheNinjas() {
		server.dispatch(server.console, "ninjaattack spawn Alice 3 100");
		// A player joining later gets one spawn packet per existing ninja.
		assertEquals(3, packets(bob(), PacketPlayOutNamedEntitySpawn.class).size());
	}

	@Test
	public void leftClicksSwingTheNinjasArms() {
		CraftPlayer bob = bob();
		server.dispatch(server.console, "ninjaattack spawn Alice 3 100");
		click(bob, Action.LEFT_CLICK_AIR);
		click(alice, Action.RIGHT_CLICK_AIR);
		// Neither Bob's left click, with no ninjas of his own, nor Alice's right click swings
		// anything.
		assertTrue(packets(bob, PacketPlayOutAnimation.class).isEmpty());
		click(alice, Action.LEFT_CLICK_BLOCK);
		List<PacketPlayOutAnimation> swings = packets(bob, PacketPlayOutAnimation.class);
		assertEquals(3, swings.size());
		// One swing per ninja of Alice's, animation 0, the main-arm swing.
		assertEquals(0, swings.get(0).animation);
	}
}
