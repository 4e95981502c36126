/*
 * Checks the two recipes through server.craft: three plain nether stars, even with an empty slot
 * among them, make a Ninja Star, and five Ninja Stars make a Ninja Army.
 */
package ElroDor.NinjaAttack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CraftNinjaTest extends ServerTest {
	private final ItemStack plain = new ItemStack(Material.NETHER_STAR);

	@Test
	public void threePlainStarsMakeANinjaStar() {
		assertEquals(CraftNinja.starItem, server.craft(plain, null, plain, plain));
		// Swapping a crafted item in for one input spoils either recipe.
		assertNull(server.craft(plain, plain, CraftNinja.starItem));
		assertNull(server.craft(CraftNinja.armyItem, plain, plain));
	}

	@Test
	public void fiveNinjaStarsMakeANinjaArmy() {
		ItemStack star = CraftNinja.starItem;
		assertEquals(CraftNinja.armyItem, server.craft(star, star, star, star, star));
		assertNull(server.craft(plain, plain, plain, plain, plain));
		assertNull(server.craft(star, star, star, star, CraftNinja.armyItem));
	}
}
