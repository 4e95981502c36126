/*
 * Checks what enabling the plug-in does: it writes a full default config.yml and fills the Main
 * message fields from it, and it removes leftover ninja player entities from the world while
 * ordinary players stay.
 */
package ElroDor.NinjaAttack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_9_R2.EntityPlayer;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class EnableTest extends ServerTest {
	@Test
	public void writesTheDefaultsAndMakesUpTheSettings() throws Exception {
		Map<String, Object> saved;
		try (InputStream in = new FileInputStream(config)) {
			saved = new Yaml().load(in);
		}
		// The saved file keeps & codes, as in HurtWrongMessage, while the Main fields hold them as
		// § with Message's placeholders already filled in.
		assertEquals(10, saved.size());
		assertEquals(15, saved.get("Clones"));
		assertEquals("&cThats not me :P", saved.get("HurtWrongMessage"));
		assertEquals("§cYour Ninjas will disappear in a time between 10 and 50 seconds!", Main.Message);
		assertEquals("§e✰ §aNinja Star §e✰", Main.NinjaStar);
		assertEquals("§e☆ §cNinja Army §e☆", Main.NinjaArmy);
		assertEquals("§cYou are only able to use a new ninja in %spam_time% seconds.", Main.SpamMessage);
	}

	@Test
	public void removesLeftoverNinjasOnly() throws Exception {
		// The leftover has Alice's name, and only its profile property named ninja sets it apart,
		// so the joined Alice must stay after the second load.
		EntityPlayer leftover = new EntityPlayer(server.getServer(), server.world.getHandle(), new GameProfile(UUID.randomUUID(), "Alice"), null);
		leftover.getProfile().getProperties().put("ninja", new Property("ninja", "ninia"));
		server.world.entities.add(leftover.getBukkitEntity());
		server.loadPlugin(new File("target/classes"));
		assertFalse(server.world.getEntities().contains(leftover.getBukkitEntity()));
		assertTrue(leftover.getBukkitEntity().isDead());
		assertTrue(server.world.getEntities().contains(alice));
	}
}
