/*
 * Checks using the Ninja Army item by click: which clicks and items count, how each use spends the
 * stack and spawns Clones ninjas, and how spam protection holds back a further use while counting
 * its wait down in seconds.
 */
package ElroDor.NinjaAttack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class NinjaArmyTest extends ServerTest {
	@Test
	public void rightClickUsesOneItemAndSpawnsClonesNinjas() throws Exception {
		// Min 100 above max 1: every lifetime still comes out 101, and the message shows the
		// bounds as written.
		start("Clones: 3\nSpamProtection: false\nDisappearMin_Seconds: 100\nDisappearMax_Seconds: 1\n");
		server.dispatch(server.console, "ninjaattack give Alice army");
		server.dispatch(server.console, "ninjaattack give Alice army");
		click(alice, Action.LEFT_CLICK_AIR);
		assertTrue(PlayerManager.ninjas.isEmpty());
		// Right-clicking a block works as well as air; each use takes one item from the two.
		click(alice, Action.RIGHT_CLICK_BLOCK);
		assertEquals(3, ninjas(alice).size());
		assertEquals(1, alice.getItemInHand().getAmount());
		click(alice, Action.RIGHT_CLICK_AIR);
		assertEquals(6, ninjas(alice).size());
		assertNull(alice.getItemInHand());
		assertEquals("§cYour Ninjas will disappear in a time between 100 and 1 seconds!", chat(alice).get(1));
		for (int lifetime : PlayerManager.ninjas.values()) {
			assertEquals(101, lifetime);
		}
	}

	@Test
	public void onlyTheNinjaArmyWorks() {
		alice.getInventory().setItemInHand(new ItemStack(Material.NETHER_STAR));
		click(alice, Action.RIGHT_CLICK_AIR);
		alice.getInventory().setItemInHand(CraftNinja.starItem.clone());
		click(alice, Action.RIGHT_CLICK_AIR);
		assertTrue(PlayerManager.ninjas.isEmpty());
		assertTrue(chat(alice).isEmpty());
	}

	/**
	 * With default settings the second click is refused with 30 seconds left and spends nothing;
	 * 240 ticks, 12 seconds at 20 per second, leave 18, and 18 more seconds free a use that
	 * restarts the count at 30.
	 */
	@Test
	public void spamProtectionCountsDownTheCooldown() {
		server.dispatch(server.console, "ninjaattack give Alice army");
		alice.getItemInHand().setAmount(3);
		click(alice, Action.RIGHT_CLICK_AIR);
		click(alice, Action.RIGHT_CLICK_AIR);
		assertEquals("§cYou are only able to use a new ninja in 30 seconds.", chat(alice).get(1));
		assertEquals(2, alice.getItemInHand().getAmount());
		server.tick(20 * 12);
		click(alice, Action.RIGHT_CLICK_AIR);
		assertEquals("§cYou are only able to use a new ninja in 18 seconds.", chat(alice).get(2));
		server.tick(20 * 18);
		click(alice, Action.RIGHT_CLICK_AIR);
		assertEquals(Main.Message, chat(alice).get(3));
		assertEquals(1, alice.getItemInHand().getAmount());
		assertEquals(30, (int) PlayerManager.active.get(alice));
	}
}
