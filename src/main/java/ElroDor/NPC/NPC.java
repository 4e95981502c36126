/*
 * Spawns a fake player that shadows a followed player at a fixed horizontal offset, copying their
 * sneaking, sprinting, item pickup setting, facing and worn items on every run of a repeating
 * task. The constructor puts it on the ground at the offset, sends its spawn packet to the
 * followed player only, and starts that task. A hit from another player, or from an arrow,
 * snowball, egg or fireball launched by one, shows a cloud effect, removes the NPC from
 * PlayerManager.ninjas, cancels the task, sends destroy packets to everyone online and messages
 * the hitter.
 */
package ElroDor.NPC;

import ElroDor.NinjaAttack.Main;
import ElroDor.NinjaAttack.PlayerManager;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_9_R2.DamageSource;
import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.EnumItemSlot;
import net.minecraft.server.v1_9_R2.EnumParticle;
import net.minecraft.server.v1_9_R2.EnumProtocolDirection;
import net.minecraft.server.v1_9_R2.MinecraftServer;
import net.minecraft.server.v1_9_R2.NetworkManager;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_9_R2.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_9_R2.PacketPlayOutWorldParticles;
import net.minecraft.server.v1_9_R2.PlayerConnection;
import net.minecraft.server.v1_9_R2.PlayerInteractManager;
import net.minecraft.server.v1_9_R2.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class NPC extends EntityPlayer{
	
	/**
	 * The mirrored player: their position plus x and z gives the NPC's spot, and every attacker's
	 * name is compared with theirs.
	 */
	public Player detect = null;
	public PacketPlayOutNamedEntitySpawn packet;
	public PlayerConnection connection;
	private BukkitTask task;
	/**
	 * Block offsets added to the followed player's X and Z each time the NPC is placed.
	 */
	public int x=0;
	public int z=0;
	/**
	 * Sent to whoever removes the NPC by hitting it; empty until setMessage is called.
	 */
	public String message="";
	/**
	 * Set to this at the end of the constructor; remove reads the entity id through it.
	 */
	public EntityPlayer player;

	public NPC(MinecraftServer minecraftserver, WorldServer worldserver, GameProfile gameprofile, PlayerInteractManager playerinteractmanager, Player detectPlayer, int x, int z) {
		super(minecraftserver, worldserver, gameprofile, playerinteractmanager);
		this.detect = detectPlayer;
		this.x=x;
		this.z=z;
		try {
	            // The fake player gets its own network manager and connection, and the manager is
	            // pointed back at that connection as its packet listener; any failure here is
	            // rethrown unchecked.
	            NetworkManager netManager = new NPCNetworkManager(EnumProtocolDirection.SERVERBOUND);
	            this.playerConnection = new NPCPlayerConnection(netManager, this);
	            netManager.setPacketListener(this.playerConnection);
	        } catch (Exception ex) {
	            throw new RuntimeException(ex);
	        }
        setSneaking(detect.isSneaking());
    	setSprinting(detect.isSprinting());
		this.getBukkitEntity().setCanPickupItems(detect.getCanPickupItems());
		Location l = detect.getLocation();
		l.setX(l.getX()+x);
		l.setZ(l.getZ()+z);
        // Drops Y to just above the first solid block at or below the location: with air down to a
        // solid block at i = 4, Y becomes Y - 3, so a player at 64 lands at 61, on top of block
        // 60. A solid block at i = 0 raises Y by one.
        for(int i = 0; i <500; i++) {
        	if(l.getBlock().getRelative(BlockFace.DOWN, i).getType()!=Material.AIR) {
        		if(l.getBlock().getRelative(BlockFace.DOWN, i).getType().isSolid()) {
        			l.setY(l.getY()-(i-1));
        			// Setting i to 500 ends the scan after the first solid block.
        			i=500;
        		}
        	}
        }

        // Climbs out of solid blocks: Y rises by i + 1 for a solid block found i above, and the
        // scan stops once the next block up is air. l.getBlock() follows the changed Y, so later
        // checks are relative to the raised position.
        for(int i = 0; i <500; i++) {
        	if(l.getBlock().getRelative(BlockFace.UP, i).getType()!=Material.AIR) {
        		if(l.getBlock().getRelative(BlockFace.UP, i).getType().isSolid()) {
        			l.setY(l.getY()+(i+1));
        		}
        	}
        	if(l.getBlock().getRelative(BlockFace.UP, i+1).getType()==Material.AIR) {
    			i=500;
    		}
        }

		setLocation(l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
		// The NPC is only teleported when neither its feet block nor the block above is solid, so
		// it needs two blocks of room.
		if(!l.getBlock().getRelative(BlockFace.UP, 0).getType().isSolid()&&
				!l.getBlock().getRelative(BlockFace.UP, 1).getType().isSolid()) {
			enderTeleportTo(l.getX(), l.getY(), l.getZ());
		}
		this.packet = new PacketPlayOutNamedEntitySpawn(this);
		this.runPlayerUpdate();
		// Only the followed player's connection receives the spawn packet.
		this.connection = ((CraftPlayer)detectPlayer).getHandle().playerConnection;
		this.connection.sendPacket(this.packet);
		this.fauxSleeping=true;
		this.player=this;
	}
	
	/**
	 * Unregisters the NPC, stops its update task and tells every online client to destroy the
	 * entity by its id.
	 */
	public void remove() {
		if(PlayerManager.ninjas.containsKey(this)) {
			 PlayerManager.ninjas.remove(this);
		 }
		this.task.cancel();
		for(Player all: Bukkit.getOnlinePlayers()) {
			PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(player.getId());	
			PlayerConnection c = ((CraftPlayer)all).getHandle().playerConnection;		    					    					    					
			c.sendPacket(destroy);
		}
	}
	
	public void setMessage(String message) {
		this.message=message;
	}
	
	/**
	 * Starts the repeating task that keeps the NPC in step with the followed player; its handle is
	 * kept so remove can cancel it.
	 */
	public void runPlayerUpdate() {
		this.task=(new BukkitRunnable() 
        {           
            public void run() 
            {
                if(detect!=null) {
                	// Looking the name up with getPlayerExact stops the task once the followed
                	// player is no longer online; it also stops when the NPC entity is dead or
                	// detect is null.
                	if(Bukkit.getPlayerExact(detect.getName()) != null) {
                		if(getBukkitEntity().isDead()) {
                			cancel();
                		}
                		else {
                			setSneaking(detect.isSneaking());
                	    	setSprinting(detect.isSprinting());
                			// One equipment packet per slot, built from the followed player's item
                			// in that slot, goes to every online player so the NPC shows the same
                			// gear.
                			for(EnumItemSlot slot: EnumItemSlot.values()) {
                			    	PacketPlayOutEntityEquipment equip = new PacketPlayOutEntityEquipment(getBukkitEntity().getEntityId(), slot, CraftItemStack.asNMSCopy(getEquip(slot)));
                			    	for(Player all: Bukkit.getOnlinePlayers()) {
                			    	PlayerConnection c = ((CraftPlayer)all).getHandle().playerConnection;
                			    	c.sendPacket(equip);
                			    	}
                			}
                			// Same ground placement as the constructor, recomputed from the
                			// followed player's current position on each run.
                			Location l = detect.getLocation();
                			l.setX(l.getX()+x);
                			l.setZ(l.getZ()+z);
                	        for(int i = 0; i <500; i++) {
                	        	if(l.getBlock().getRelative(BlockFace.DOWN, i).getType()!=Material.AIR) {
                	        		if(l.getBlock().getRelative(BlockFace.DOWN, i).getType().isSolid()) {
                	        			l.setY(l.getY()-(i-1));
                	        			i=500;
                	        		}
                	        	}
                	        }

                	        for(int i = 0; i <500; i++) {
                	        	if(l.getBlock().getRelative(BlockFace.UP, i).getType()!=Material.AIR) {
                	        		if(l.getBlock().getRelative(BlockFace.UP, i).getType().isSolid()) {
                	        			l.setY(l.getY()+(i+1));
                	        		}
                	        	}
                	        	if(l.getBlock().getRelative(BlockFace.UP, i+1).getType()==Material.AIR) {
                	    			i=500;
                	    		}
                	        }
                	        if(!l.getBlock().getRelative(BlockFace.UP, 0).getType().isSolid()&&
                	        		!l.getBlock().getRelative(BlockFace.UP, 1).getType().isSolid()) {
                	        	enderTeleportTo(l.getX(), l.getY(), l.getZ());
                	        }
                			// The NPC's facing is copied from the followed player's yaw and pitch.
                			setYawPitch(l.getYaw(), l.getPitch());
                			aK=l.getYaw();
                			aL=l.getYaw();
                			getBukkitEntity().setCanPickupItems(detect.getCanPickupItems());
                        }
                	}
                	else {
                		cancel();
                	}
                }
                else {
                	cancel();
                }
            }
            
            // Maps each slot to the followed player's item there; any other slot gives null.
            private ItemStack getEquip(EnumItemSlot slot) {
               switch(slot) {
               case MAINHAND: return detect.getInventory().getItemInMainHand();
               case OFFHAND: return detect.getInventory().getItemInOffHand();
               case FEET: return detect.getInventory().getBoots();
               case LEGS: return detect.getInventory().getLeggings();
               case CHEST: return detect.getInventory().getChestplate();
               case HEAD: return detect.getInventory().getHelmet();
               default: return null;
               }
            }
        }).runTaskTimer(Main.getInstance(), 0, 0);
	}

	/**
	 * The parent damage handling is never called and false is always returned, so the NPC never
	 * loses health; a hit only decides whether it is removed. Hits by the followed player, matched
	 * by name, do nothing.
	 */
	@Override
	public boolean damageEntity(DamageSource damagesource, float amount) {
		 // damage without a causing entity (falling, fire, ...) is ignored
		 if(damagesource.getEntity()==null) {
			 return false;
		 }
	   	 // An arrow shot by another player removes the NPC with the effect and message; an arrow
	   	 // with no shooter removes it silently, and one from a non-player shooter does nothing.
	   	 if(damagesource.getEntity().getBukkitEntity().getType()==EntityType.ARROW) {
	   		Arrow arrow = (Arrow) damagesource.getEntity().getBukkitEntity();
	   		if(arrow.getShooter()!=null) {
	   			if(arrow.getShooter() instanceof Player) {
		   			Player shooter = (Player) arrow.getShooter();
		   			if(detect!=null) {
		   				if(!(shooter.getName().equals(detect.getName()))) {
			   				playEffect();
			   				remove();
			   				shooter.sendMessage(message);
			   				if(PlayerManager.ninjas.containsKey(this)) {
			   					PlayerManager.ninjas.remove(this);
			   				}
		   				}
		   			}
	   			}
	   		}
	   		else {
	   			remove();
	   		}
	   	 }
	   	 // Snowballs are handled the same way as arrows.
	   	 if(damagesource.getEntity().getBukkitEntity().getType()==EntityType.SNOWBALL) {
	   		Snowball snowball = (Snowball) damagesource.getEntity().getBukkitEntity();
	   		if(snowball.getShooter()!=null) {
	   			if(snowball.getShooter() instanceof Player) {
		   			Player shooter = (Player) snowball.getShooter();
		   			if(detect!=null) {
		   				if(!(shooter.getName().equals(detect.getName()))) {
			   				playEffect();
			   				remove();
			   				shooter.sendMessage(message);
			   				if(PlayerManager.ninjas.containsKey(this)) {
			   					PlayerManager.ninjas.remove(this);
			   				}
		   				}
		   			}
	   			}
	   		}
	   		else {
	   			remove();
	   		}
	   	 }
	   	 // Eggs are handled the same way as arrows.
	   	 if(damagesource.getEntity().getBukkitEntity().getType()==EntityType.EGG) {
	   		Egg egg = (Egg) damagesource.getEntity().getBukkitEntity();
	   		if(egg.getShooter()!=null) {
	   			if(egg.getShooter() instanceof Player) {
		   			Player shooter = (Player) egg.getShooter();
		   			if(detect!=null) {
		   				if(!(shooter.getName().equals(detect.getName()))) {
			   				playEffect();
			   				remove();
			   				shooter.sendMessage(message);
			   				if(PlayerManager.ninjas.containsKey(this)) {
			   					PlayerManager.ninjas.remove(this);
			   				}
		   				}
		   			}
	   			}
	   		}
	   		else {
	   			remove();
	   		}
	   	 }
	   	 // Fireballs are handled the same way as arrows.
	   	 if(damagesource.getEntity().getBukkitEntity().getType()==EntityType.FIREBALL) {
		   		Fireball fireball = (Fireball) damagesource.getEntity().getBukkitEntity();
		   		if(fireball.getShooter()!=null) {
		   			if(fireball.getShooter() instanceof Player) {
			   			Player shooter = (Player) fireball.getShooter();
			   			if(detect!=null) {
			   				if(!(shooter.getName().equals(detect.getName()))) {
				   				playEffect();
				   				remove();
				   				shooter.sendMessage(message);
				   				if(PlayerManager.ninjas.containsKey(this)) {
				   					PlayerManager.ninjas.remove(this);
				   				}
			   				}
			   			}
		   			}
		   		}
		   		else {
		   			remove();
		   		}
		   	 }  
	      // A direct hit from any player other than the followed one removes the NPC and sends
	      // them the message.
	      if(damagesource.getEntity().getBukkitEntity().getType()==EntityType.PLAYER) {
	    	  if(detect!=null) {
	    		  if(!(damagesource.getEntity().getName().equals(detect.getName()))) {
	    			  playEffect();
	    			  remove();
	    			  Player damager = (Player) damagesource.getEntity().getBukkitEntity();
	    			  damager.sendMessage(message);
	    			  if(PlayerManager.ninjas.containsKey(this)) {
		   					PlayerManager.ninjas.remove(this);
		   				}
	    		  }
	    	  }
	     }
		return false;
	}
	/**
	 * Removes the NPC, then sends every online player six cloud particle packets of 10 particles
	 * each above its last location; offset starts at 0.3 and grows before each use, giving heights
	 * 0.6, 0.9, 1.2, 1.5, 1.8 and 2.1.
	 */
	public void playEffect() {
		remove();
		for(Player all: Bukkit.getOnlinePlayers()) {
			Location l = getBukkitEntity().getLocation();
			float offset = 0.3f;
			for(int j = 0; j <=5; j++) {
				offset+=0.3f;
				PacketPlayOutWorldParticles particle = new PacketPlayOutWorldParticles(EnumParticle.CLOUD, true, (float)l.getX(), (float)l.getY()+offset, (float)l.getZ(), 0.0f, 0.0f, 0.0f, 0.0f, 10);
				((CraftPlayer)all).getHandle().playerConnection.sendPacket(particle);
			}
		}
	}

	/**
	 * Returns the followed player, not this NPC.
	 */
	public Player getPlayer() {
		return detect;
	}

}
