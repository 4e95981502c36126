/*
 * Drives the ninjaattack command from the console and from players and checks the exact lines each
 * sender gets, colour codes included. It covers help, reload, give and spawn, with spawn checked
 * for argument order, error lines, lifetimes, placement and permissions, reading results from each
 * chat list and from the static PlayerManager.ninjas map of ninja to lifetime.
 */
package ElroDor.NinjaAttack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_9_R2.DamageSource;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.junit.Test;

import ElroDor.NPC.NPC;

public class CommandsTest extends ServerTest {
	private List<String> console() {
		return server.consoleChat;
	}

	@Test
	public void helpListsTheSubcommands() {
		server.dispatch(server.console, "ninjaattack");
		// The console gets each description after a §8| separator, while the op Alice gets the
		// same ten lines with it as hover text, which EntityPlayer.sendMessage records as [hover:
		// ...].
		assertEquals(10, console().size());
		assertEquals("§a> §7/§3ninjaattack reload §8| §eReload the config.yml", console().get(6));
		assertEquals("§cPermission for §3<spawn> §7: §aninjaattack.* + ninjaattack.spawn", console().get(8));
		server.dispatch(alice, "ninjaattack");
		assertEquals(10, chat(alice).size());
		assertEquals("§a> §7/§3ninjaattack give <Player> <star|army> [hover: §7Give Items to a specific Player]", chat(alice).get(2));
		assertEquals("§a> §7/§3ninjaattack reload [hover: §7Reload the config.yml]", chat(alice).get(6));
		// Bob is not op, and the help sends him nothing at all, not even a refusal.
		CraftPlayer bob = server.join("Bob", false, 3.5, 64, 0.5);
		server.dispatch(bob, "ninjaattack");
		assertTrue(chat(bob).isEmpty());
	}

	@Test
	public void reloadMakesUpMessageAndHurtWrong() throws Exception {
		// The file omits both DisappearMin_Seconds and DisappearMax_Seconds, so Message gets their
		// defaults, 10 and 50, and its & codes turn into §.
		Files.write(config.toPath(), "Message: '&aGone in %DisappearMin_Seconds%-%DisappearMax_Seconds% s'\nHurtWrongMessage: '&bMissed'\nClones: 1\n".getBytes(StandardCharsets.UTF_8));
		server.dispatch(server.console, "ninjaattack reload");
		assertEquals("§aConfig.yml has been reloaded successfully!", console().get(0));
		server.dispatch(server.console, "ninjaattack give Alice army");
		click(alice, Action.RIGHT_CLICK_AIR);
		assertEquals("§aGone in 10-50 s", chat(alice).get(0));
		// Fifteen ninjas, not the written Clones: 1, so this reload renews the two messages while
		// the army keeps its clone count.
		assertEquals(15, ninjas(alice).size());
		CraftPlayer bob = server.join("Bob", false, 3.5, 64, 0.5);
		ninjas(alice).get(0).damageEntity(new DamageSource(bob.getHandle()), 1);
		// The wrong-hit message goes to the hitter, not to the ninja's owner.
		assertEquals(Arrays.asList("§bMissed"), chat(bob));
	}

	@Test
	public void giveHandsOutTheItems() {
		CraftPlayer bob = server.join("Bob", false, 3.5, 64, 0.5);
		server.dispatch(server.console, "ninjaattack give Bob star");
		server.dispatch(server.console, "ninjaattack give Alice army");
		assertEquals(CraftNinja.starItem, bob.getItemInHand());
		assertEquals(CraftNinja.armyItem, alice.getItemInHand());
		server.dispatch(server.console, "ninjaattack give Carol star");
		server.dispatch(server.console, "ninjaattack give Bob sword");
		// Each reply, the two refusals included, goes to the sender, the console, in call order.
		assertEquals(Arrays.asList("§aBob §ehas received a star item!", "§aAlice §ehas received a army item!", "§cCarol is not online!", "§csword is not a valid name!"), console());
	}

	@Test
	public void spawnWithAmountDrawsLifetimesFromTheSettings() {
		server.dispatch(server.console, "ninjaattack spawn Alice 20");
		assertEquals(20, ninjas(alice).size());
		for (NPC npc : ninjas(alice)) {
			int lifetime = PlayerManager.ninjas.get(npc);
			// With the default bounds of 10 and 50 seconds each lifetime must lie from 11 to 60,
			// and each ninja sits at a nonzero offset of at most 6 on both x and z.
			assertTrue(lifetime >= 11 && lifetime <= 60);
			assertTrue(npc.x != 0 && Math.abs(npc.x) <= 6 && npc.z != 0 && Math.abs(npc.z) <= 6);
		}
		assertEquals("§e20§a Ninjas were spawned for §dAlice§a!", console().get(0));
	}

	@Test
	public void spawnWithTimeAndAreaSetsThem() {
		server.dispatch(server.console, "ninjaattack spawn Alice 3 7");
		// The console call gives only a time, so its three ninjas get 7; Alice's call adds area 2,
		// so her four get 9 and stay within 2 on x and z.
		server.dispatch(alice, "ninjaattack spawn Alice 4 9 2");
		assertEquals(7, ninjas(alice).size());
		int nines = 0;
		for (NPC npc : ninjas(alice)) {
			if (PlayerManager.ninjas.get(npc) == 9) {
				nines++;
				assertTrue(Math.abs(npc.x) <= 2 && Math.abs(npc.z) <= 2);
			} else {
				assertEquals(7, (int) PlayerManager.ninjas.get(npc));
			}
		}
		assertEquals(4, nines);
		assertEquals(Arrays.asList("§e3§a Ninjas were spawned for §dAlice§a!", "§eDisappear Start Time§7: §c7"), console());
		assertEquals("§eArea Range§7: §c2", chat(alice).get(2));
	}

	@Test
	public void spawnRefusesBadInput() {
		String[] lines = {"Carol 1", "Carol 1 5", "Carol 1 5 2", "Alice x", "Alice 1 x", "Alice 1 -1", "Alice 1 0", "Alice x 5",
				"Alice 1 5 y", "Alice 1 5 -2", "Alice 1 -1 0", "Alice 1 0 0", "Alice 1 5 0", "Alice x 5 2"};
		for (String line : lines) {
			server.dispatch(server.console, "ninjaattack spawn " + line);
		}
		// Read pairwise: offline players, bad amounts, then for time and for area an unparsable, a
		// negative and a zero value each get their own line; time is checked before area, so Alice
		// 1 -1 0 reports only the time.
		assertEquals(Arrays.asList("§eCarol§c is not online!", "§eCarol§c is not online!", "§eCarol§c is not online!",
				"§ex§c is not a valid amount!", "§cx§e is not a valid number!", "§cThe time must be positive!", "§cThe time must be higher than 0!",
				"§ex§c is not a valid amount!", "§cy§e is not a valid number!", "§cThe area range must be positive!", "§cThe time must be positive!",
				"§cThe time must be higher than 0!", "§cThe area range must be higher than 0!", "§ex§c is not a valid amount!"), console());
		CraftPlayer bob = server.join("Bob", false, 3.5, 64, 0.5);
		// With only ninjaattack.* the non-op Bob spawns nothing and hears nothing; he also needs
		// ninjaattack.spawn, as the help's permission line says.
		bob.permissions.add("ninjaattack.*");
		server.dispatch(bob, "ninjaattack spawn Bob 2");
		server.dispatch(bob, "ninjaattack spawn Bob 2 5");
		assertTrue(PlayerManager.ninjas.isEmpty());
		assertTrue(chat(bob).isEmpty());
		bob.permissions.add("ninjaattack.spawn");
		server.dispatch(bob, "ninjaattack spawn Bob 2 5");
		assertEquals(2, ninjas(bob).size());
	}
}
