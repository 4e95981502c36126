/*
 * Plugin entry point. onEnable registers the two listeners, has PlayerManager load its ninja
 * despawns, writes defaults into config.yml, reads every setting into public static fields,
 * installs the command executor, removes leftover fake ninja players and builds the crafting
 * items. The static fields are the plugin's shared state: Commands' reload replaces Message and
 * HurtWrong, and CraftNinja reads the two item names. Order matters here: the item names are read
 * before loadCrafting, and the disappear times are read before Message, whose placeholders they
 * fill.
 */
package ElroDor.NinjaAttack;

import org.apache.commons.lang.StringEscapeUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Set at the start of onEnable; getInstance returns null before that.
	 */
	private static Main instance;
	
	/**
	 * Message and HurtWrong hold finished chat text with colour codes already translated; reload
	 * in Commands rebuilds both the same way.
	 */
	public static String Message;
	public static String HurtWrong;
	public static int Clones;
	public static int DisappearMin_Seconds;
	public static int DisappearMax_Seconds;
	public static boolean SpamProtection;
	public static String SpamMessage;
	public static int SpamTime;
	public static String NinjaStar;
	public static String NinjaArmy;
	
	public void onEnable(){
		instance = this;
		//Listener
		Bukkit.getPluginManager().registerEvents(new PlayerManager(), this);
		Bukkit.getPluginManager().registerEvents(new CraftNinja(), this);
		//Load Ninjas
		PlayerManager.loadNinjaDespawns();
		//Config
		getInstance().getConfig().options().copyDefaults(true);
		getInstance().getConfig().addDefault("Message", "&cYour Ninjas will disappear in a time between %DisappearMin_Seconds% and %DisappearMax_Seconds% seconds!");
		getInstance().getConfig().addDefault("HurtWrongMessage", "&cThats not me :P");
		getInstance().getConfig().addDefault("Clones", 15);
		getInstance().getConfig().addDefault("DisappearMin_Seconds", 10);
		getInstance().getConfig().addDefault("DisappearMax_Seconds", 50);
		getInstance().getConfig().addDefault("SpamProtection", true);
		getInstance().getConfig().addDefault("SpamTime", 30);
		getInstance().getConfig().addDefault("SpamMessage", "&cYou are only able to use a new ninja in %spam_time% seconds.");
		getInstance().getConfig().addDefault("NinjaStar_ItemName", "&e%big_star% &aNinja Star &e%big_star%");
		getInstance().getConfig().addDefault("NinjaArmy_ItemName", "&e%small_star% &cNinja Army &e%small_star%");
		getInstance().saveConfig();
		getInstance().reloadConfig();
		NinjaStar = StringEscapeUtils.unescapeJava(getInstance().getConfig().getString("NinjaStar_ItemName"));
		NinjaArmy = StringEscapeUtils.unescapeJava(getInstance().getConfig().getString("NinjaArmy_ItemName"));
		NinjaArmy = NinjaArmy.replace("%big_star%", "✰").replace("%small_star%", "☆");
		NinjaStar = NinjaStar.replace("%big_star%", "✰").replace("%small_star%", "☆");
		NinjaStar = ChatColor.translateAlternateColorCodes('&', NinjaStar);
		NinjaArmy = ChatColor.translateAlternateColorCodes('&', NinjaArmy);
		SpamTime = getInstance().getConfig().getInt("SpamTime");
		SpamMessage = ChatColor.translateAlternateColorCodes('&', getInstance().getConfig().getString("SpamMessage"));
		SpamProtection = getInstance().getConfig().getBoolean("SpamProtection");
		// Both times must be read before Message is built, since its placeholders are filled from
		// them.
		DisappearMin_Seconds = getInstance().getConfig().getInt("DisappearMin_Seconds");
		DisappearMax_Seconds = getInstance().getConfig().getInt("DisappearMax_Seconds");
		Clones = getInstance().getConfig().getInt("Clones");
		Message = ChatColor.translateAlternateColorCodes('&', getInstance().getConfig().getString("Message").replace("%DisappearMin_Seconds%", String.valueOf(DisappearMin_Seconds)).replace("%DisappearMax_Seconds%", String.valueOf(DisappearMax_Seconds)));
		HurtWrong = ChatColor.translateAlternateColorCodes('&', getInstance().getConfig().getString("HurtWrongMessage"));
		getCommand("ninjaattack").setExecutor(new Commands());
		//Delete old fake Ninjas
		for(World w : Bukkit.getWorlds()){
			for(Entity ent : w.getEntities()){
				if(ent.getType() == EntityType.PLAYER){
					CraftPlayer pl = (CraftPlayer) ent;
					if(pl.getHandle().getProfile().getProperties().containsKey("ninja")){
						ent.remove();
					}
				}
			}
		}
		CraftNinja.loadCrafting();
	}
	
	public void onDisable(){
		
	}
	
	public static Main getInstance(){
		return instance;
	}
	
}
