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
		assertEquals(CraftNinja.result2, server.craft(plain, null, plain, plain));
		assertNull(server.craft(plain, plain, CraftNinja.result2));
		assertNull(server.craft(CraftNinja.result, plain, plain));
	}

	@Test
	public void fiveNinjaStarsMakeANinjaArmy() {
		ItemStack star = CraftNinja.result2;
		assertEquals(CraftNinja.result, server.craft(star, star, star, star, star));
		assertNull(server.craft(plain, plain, plain, plain, plain));
		assertNull(server.craft(star, star, star, star, CraftNinja.result));
	}
}
