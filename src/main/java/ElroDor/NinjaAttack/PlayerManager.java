/*
 * Spawns short-lived fake-player ninjas when a player right-clicks with a named nether star,
 * streams their state to everyone, and despawns them. The click handler charges a cooldown in
 * active and one item, then calls spawnFakeNinja once per clone, which registers each NPC in
 * ninjas with a lifetime in seconds. loadNinjaDespawns must be called once to start everything: it
 * also starts the cooldown tick and the asynchronous packet loop from loadActive, then counts
 * lifetimes down each second. Quit and kick drop a player's ninjas early, join replays existing
 * ninjas to newcomers, and left clicks make that player's ninjas swing.
 */
package ElroDor.NinjaAttack;

import ElroDor.NPC.NPC;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_9_R2.EnumParticle;
import net.minecraft.server.v1_9_R2.MinecraftServer;
import net.minecraft.server.v1_9_R2.PacketPlayOutAnimation;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_9_R2.PacketPlayOutWorldParticles;
import net.minecraft.server.v1_9_R2.PlayerConnection;
import net.minecraft.server.v1_9_R2.PlayerInteractManager;
import net.minecraft.server.v1_9_R2.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerManager implements Listener{

	/**
	 * Each ninja maps to its remaining lifetime in seconds. Concurrent, as the per-tick packet task
	 * goes through it off the main thread while ninjas spawn and despawn.
	 */
	public static Map<NPC, Integer> ninjas = new ConcurrentHashMap<>();

	/**
	 * Each player maps to their remaining click cooldown in seconds; a plain HashMap, touched only
	 * by the synchronous timer and event handlers.
	 */
	public static Map<Player, Integer> active = new HashMap<>();

	public static void loadActive(){
		// Runs synchronously once a second after a one-second delay, lowering each positive
		// cooldown by one and leaving zero entries in place, so a player once seen stays in the
		// map.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				for(Entry<Player, Integer> entrys : active.entrySet()){

					if(entrys.getValue() > 0){

						entrys.setValue(entrys.getValue() - 1);

					}
				}
			}
		}.runTaskTimer(Main.getInstance(), 20, 20);

		// Asynchronous and with zero delay and period, it resends every ninja's head yaw, position
		// and metadata to each online player, taking the yaw from the NPC's getPlayer eye
		// location.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				for(Entry<NPC, Integer> s : ninjas.entrySet()){

					PacketPlayOutEntityHeadRotation head = new PacketPlayOutEntityHeadRotation(s.getKey().getBukkitEntity().getHandle() , getCompressedAngle(s.getKey().getPlayer().getEyeLocation().getYaw()));
					PacketPlayOutEntityTeleport teleport = new PacketPlayOutEntityTeleport(s.getKey().getBukkitEntity().getHandle());
					PacketPlayOutEntityMetadata sneak = new PacketPlayOutEntityMetadata(s.getKey().getId(), s.getKey().getDataWatcher(), true);
					
					for(Player all : Bukkit.getOnlinePlayers()){

						PlayerConnection c = ((CraftPlayer) all).getHandle().playerConnection;

						c.sendPacket(head);
						c.sendPacket(teleport);
						c.sendPacket(sneak);

					}
				}
			}
		}.runTaskTimerAsynchronously(Main.getInstance(), 0, 0);
	}
	
	// Converts a yaw in degrees to the byte angle used by packets
	private static byte getCompressedAngle(float value) {
	    // Scales 360 degrees onto 256 steps: yaw 90 gives 64, and 180 gives 128, which the byte
	    // cast stores as -128.
	    return (byte) ((int) (value * 256.0f / 360.0f));
	}
	
	public static void loadNinjaDespawns(){
		
		// Starting the despawn timer here also starts both loops above, so only this method needs
		// calling.
		loadActive();
		
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				// Expired ninjas are gathered and removed after the loop rather than during it.
				List<NPC> remove = new ArrayList<>();

				for(Entry<NPC, Integer> ninja : ninjas.entrySet()){

					// A ninja registered with 3 seconds is decremented to 0 over three runs and
					// removed on the fourth.
					if(ninja.getValue() <= 0){

						remove.add(ninja.getKey());

						for(Player all : Bukkit.getOnlinePlayers()){
	
							Location l = ninja.getKey().getBukkitEntity().getLocation();
	
							// i is raised before use, so the six iterations place cloud puffs at
							// 0.6, 0.9, 1.2, 1.5, 1.8 and 2.1 blocks above the ninja, sent to
							// every online player.
							float i = 0.3f;
	
							for(int a = 0; a <= 5; a++){
	
								i += 0.3f;
	
								PacketPlayOutWorldParticles particle = new PacketPlayOutWorldParticles(EnumParticle.CLOUD, true, (float) l.getX(), (float) l.getY() + i, (float) l.getZ(), 0, 0, 0, 0, 10);
	
								((CraftPlayer) all).getHandle().playerConnection.sendPacket(particle);
								
							}
						}

						// Skips the decrement so expired values never go below zero.
						continue;
					}

					ninja.setValue(ninja.getValue() - 1);
				}
				
				for(int i = 0; i < remove.size(); i++){

					// The key check keeps an NPC from being removed twice if a quit or kick
					// handler already dropped it.
					if(ninjas.containsKey(remove.get(i))){

						remove.get(i).remove();
						ninjas.remove(remove.get(i));

					}
				}
			}
		}.runTaskTimer(Main.getInstance(), 0, 20);
	}
	
	/**
	 * Shared by the lifetime draw in click and by getOffset.
	 */
	static Random r = new Random();

	@EventHandler
	public void quit(PlayerQuitEvent e){

		Player p = e.getPlayer();

		List<NPC> remove = new ArrayList<>();

		// Finds every ninja whose detect field is the leaving player; removal is deferred as in
		// the despawn task.
		for(NPC npc : ninjas.keySet()){

			if(npc.detect.equals(p)){

				remove.add(npc);

			}
		}

		for(int i = 0; i < remove.size(); i++){

			if(ninjas.containsKey(remove.get(i))){

				remove.get(i).remove();
				ninjas.remove(remove.get(i));

			}
		}
	}

	@EventHandler
	public void kick(PlayerKickEvent e){
		
		Player p = e.getPlayer();
		
		List<NPC> remove = new ArrayList<>();

		// Same removal as on quit, for a kicked player.
		for(NPC npc : ninjas.keySet()){

			if(npc.detect.equals(p)){

				remove.add(npc);

			}
		}
		
		for(int i = 0; i < remove.size(); i++){

			if(ninjas.containsKey(remove.get(i))){

				remove.get(i).remove();
				ninjas.remove(remove.get(i));

			}
		}
	}
	
	@EventHandler
	public void click(PlayerInteractEvent e){
		
		Player p = e.getPlayer();
		
		// Only a nether star with item meta whose display name equals Main.NinjaArmy triggers the
		// summon.
		if(p.getItemInHand() == null || p.getItemInHand().getType() != Material.NETHER_STAR || !p.getItemInHand().hasItemMeta()
				|| !Main.NinjaArmy.equals(p.getItemInHand().getItemMeta().getDisplayName())){
			
			return;
		}
		
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK && e.getAction() != Action.RIGHT_CLICK_AIR){
			
			return;
		}
		
		if(Main.SpamProtection){

			// A player still in cooldown gets the spam message with %spam_time% replaced by the
			// seconds left and spends nothing; otherwise the cooldown restarts at Main.SpamTime
			// before the item is used.
			if(active.containsKey(p)){

				if(active.get(p) > 0){
					
					p.sendMessage(Main.SpamMessage.replace("%spam_time%", String.valueOf(active.get(p))));
					return;
				}
				
				active.put(p, Main.SpamTime);

			} else {

				active.put(p, Main.SpamTime);
			}
		}
		
		// Consumes one star: a stack of 4 becomes 3, and a single star leaves an empty hand.
		if(p.getItemInHand().getAmount() > 1){

			int amount = p.getItemInHand().getAmount();
			p.getItemInHand().setAmount(amount - 1);

		} else {
			
			p.getInventory().setItemInHand(new ItemStack(Material.AIR));
			
		}
		
		// Shared by all offset draws of this click, both x and z.
		List<Integer> offsets = new ArrayList<>();

		p.sendMessage(Main.Message);
		
		// Spawns exactly Clones ninjas, e.g. Clones = 3 gives 3.
		for(int i = 0; i < Main.Clones; i++){
			
			int x = getOffset(offsets, 6);
			int z = getOffset(offsets, 6);
			// Lifetime is min+1..min+max, as for the spawn command; nextInt needs a bound of at
			// least 1 or it throws.
			int seconds = r.nextInt(Main.DisappearMax_Seconds);
			seconds++;
			seconds += Main.DisappearMin_Seconds;
			spawnFakeNinja(p, x, z, seconds);
		}
	}

	/**
	 * Returns a nonzero offset in -range..-1 or 1..range. The last of 1001 draws not already in
	 * offsets wins, and offsets only grows when a draw is already in it.
	 */
	static int getOffset(List<Integer> offsets, int range){

		int v = 0;

		for(int i = 0; i <= 1000; i++){

			// With range 6, nextInt gives 0..5, the increment 1..6 and the coin flip -6..-1 half
			// the time, so zero never comes out of a draw.
			int offset = r.nextInt(range);
			offset++;

			boolean b = r.nextBoolean();

			if(b){

				offset = -offset;

			}

			if(!offsets.contains(offset)){

				v = offset;

			} else {

				// When a colliding draw comes before any free one, 1 is used as the value
				// recorded.
				if(v == 0){

					v = 1;

				}

				offsets.add(v);
			}
		}

		return v;
	}

	@SuppressWarnings("deprecation")
	public static void spawnFakeNinja(Player p, int x, int z, int seconds) {

		MinecraftServer nmsServer = ((CraftServer) Bukkit.getServer()).getServer();
		WorldServer nmsWorld = ((CraftWorld) p.getWorld()).getHandle();
		GameProfile profile = ((CraftPlayer)p).getProfile();

		PlayerInteractManager manager = new PlayerInteractManager(nmsWorld);

		// Copies the player's id, name and every profile property into a new profile, so the NPC
		// carries the same property entries as the player.
		GameProfile pr = new GameProfile(profile.getId(), profile.getName());

		for(Iterator<Entry<String, Property>> it = profile.getProperties().entries().iterator(); it.hasNext();){

			Entry<String, Property> prop = it.next();

			pr.getProperties().put(prop.getKey(), prop.getValue());

		}

		// Adds an extra "ninja" property entry to the copied profile.
		pr.getProperties().put("ninja", new Property("ninja", "ninia"));

		NPC npc = new NPC(nmsServer, nmsWorld, pr, manager, p, x, z);
		npc.setMessage(Main.HurtWrong);
		
		// Registering here is what puts the ninja under the packet loop and the despawn countdown.
		ninjas.put(npc, seconds);
	}
	
	@EventHandler
	public void join(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
		
		PlayerConnection c = ((CraftPlayer) p).getHandle().playerConnection;
		
		// Sends each existing ninja's stored packet to the joining player's connection only.
		for(NPC ninja : ninjas.keySet()){
			
			c.sendPacket(ninja.packet);
			
		}
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent e){
		
		Player p = e.getPlayer();
		
		// PlayerInteractEvent is also handled by click, which returns on left clicks, so the two
		// handlers do not overlap.
		if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK){
			
			for(Entry<NPC, Integer> s : ninjas.entrySet()){
				
				if(s.getKey().detect.equals(p)){
					
					// Animation 0 is the main-arm swing; every online player receives it for each
					// ninja tied to the clicker.
					PacketPlayOutAnimation swing = new PacketPlayOutAnimation(s.getKey().getBukkitEntity().getHandle(), 0);
					
					for(Player all : Bukkit.getOnlinePlayers()){
						
						PlayerConnection c = ((CraftPlayer) all).getHandle().playerConnection;
						
						c.sendPacket(swing);
						
					}
				}
			}
		}
	}
}
