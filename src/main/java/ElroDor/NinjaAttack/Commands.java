/*
 * Handles the ninjaattack command. With no arguments it prints a help list, as hover chat lines
 * for players and as plain lines for other senders. With arguments it picks a branch by argument
 * count: reload, three spawn forms, or give. Each spawn form checks that the target is online and
 * that its numbers parse, asks PlayerManager.getOffset for an x and a z per ninja, and passes them
 * to PlayerManager.spawnFakeNinja. Reload writes new text into Main's static fields, while spawn
 * and give read Main's timing fields and the items built by CraftNinja.loadCrafting.
 */
package ElroDor.NinjaAttack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.v1_9_R2.ChatClickable;
import net.minecraft.server.v1_9_R2.ChatHoverable;
import net.minecraft.server.v1_9_R2.ChatMessage;
import net.minecraft.server.v1_9_R2.ChatModifier;
import net.minecraft.server.v1_9_R2.IChatBaseComponent;
import net.minecraft.server.v1_9_R2.MinecraftServer;
import net.minecraft.server.v1_9_R2.PlayerList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {
	
	/**
	 * Builds a server chat component that shows HoverMessage on hover and, when Command is not
	 * null, runs Command on click. It sends the component through the server's player list, found
	 * by p's name. Every call in this class passes null for Command, so the help lines only hover.
	 */
	void sendHoverMessage(Player p, String ShowMessage, String Command, String HoverMessage){
		IChatBaseComponent base = new ChatMessage(ShowMessage);
		// A new modifier is attached first, so the clickable and hoverable set below belong to
		// this component's own style.
		base.setChatModifier(new ChatModifier());
		if(Command != null) base.getChatModifier().setChatClickable(new ChatClickable(ChatClickable.EnumClickAction.RUN_COMMAND, Command));
		base.getChatModifier().setChatHoverable(new ChatHoverable(ChatHoverable.EnumHoverAction.SHOW_TEXT, new ChatMessage(HoverMessage)));
		PlayerList list = MinecraftServer.getServer().getPlayerList();
		list.getPlayer(p.getName()).sendMessage(base);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Both the command name and the ninjaattack.* permission must match, or nothing is sent at
		// all. Each branch below tests args.length on its own, and every path through the method,
		// success included, ends by returning false.
		if(cmd.getName().equalsIgnoreCase("ninjaattack") && sender.hasPermission("ninjaattack.*")){
			// With no arguments none of the later length checks can match, so only the help text
			// runs.
			if(args.length == 0){
				sender.sendMessage("§7Available Commands: ");
				sender.sendMessage(" ");
				// Players get hover lines whose description appears on mouse-over. The console and
				// other senders get the same entries with the description written after a
				// separator.
				if(sender instanceof Player){
					Player p = (Player) sender;
					sendHoverMessage(p, "§a> §7/§3"+cmd.getName()+" give <Player> <star|army>", null, "§7Give Items to a specific Player");
					sendHoverMessage(p, "§a> §7/§3"+cmd.getName()+" spawn <player> <amount>", null, "§7Spawn a specific amount of Ninjas for a Player");
					sendHoverMessage(p, "§a> §7/§3"+cmd.getName()+" spawn <player> <amount> <time>", null, "§7Spawn a specific amount of Ninjas for a Player\n§7based on a disappear start time");
					sendHoverMessage(p, "§a> §7/§3"+cmd.getName()+" spawn <player> <amount> <time> <areaspread>", null, "§7Spawn a specific amount of Ninjas for a Player\n§7based on a disappear start time in a specific radius");
					sendHoverMessage(p, "§a> §7/§3"+cmd.getName()+" reload", null, "§7Reload the config.yml");
				}else{
					sender.sendMessage("§a> §7/§3"+cmd.getName()+" give <Player> <star|army> §8| §eGive Items");
					sender.sendMessage("§a> §7/§3"+cmd.getName()+" spawn <player> <amount> §8| §eSpawn a specific amount of Ninjas for a Player");
					sender.sendMessage("§a> §7/§3"+cmd.getName()+" spawn <player> <amount> <time> §8| §eSpawn a specific amount of Ninjas for a Player based on a disappear start time");
					sender.sendMessage("§a> §7/§3"+cmd.getName()+" spawn <player> <amount> <time> <areaspread> §8| §eSpawn a specific amount of Ninjas for a Player based on a disappear start time in a specific radius");
					sender.sendMessage("§a> §7/§3"+cmd.getName()+" reload §8| §eReload the config.yml");
				}
				sender.sendMessage(" ");
				sender.sendMessage("§cPermission for §3<spawn> §7: §aninjaattack.* + ninjaattack.spawn");
				sender.sendMessage(" ");
			}
			//Reload
			if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
				// Reads config.yml straight from disk. Only Message and HurtWrong are refreshed, made
				// up as in onEnable; every other setting keeps the value read in onEnable.
				File file = new File(Main.getInstance().getDataFolder(), "config.yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				Main.Message = ChatColor.translateAlternateColorCodes('&', cfg.getString("Message").replace("%DisappearMin_Seconds%", String.valueOf(Main.DisappearMin_Seconds)).replace("%DisappearMax_Seconds%", String.valueOf(Main.DisappearMax_Seconds)));
				Main.HurtWrong = ChatColor.translateAlternateColorCodes('&', cfg.getString("HurtWrongMessage"));
				sender.sendMessage("§aConfig.yml has been reloaded successfully!");
			}
			//Spawn with time, radius and amount
			if(args.length == 5 && args[0].equalsIgnoreCase("spawn") && sender.hasPermission("ninjaattack.spawn")){
				String player = args[1];
				String amount = args[2];
				String time = args[3];
				String area = args[4];
				if(Bukkit.getPlayerExact(player) == null){
					sender.sendMessage("§e"+player+"§c is not online!");
					return false;
				}
				int t = 0, a =0;
				try{
					t = Integer.parseInt(time);
				}catch(Exception e){
					sender.sendMessage("§c"+time+"§e is not a valid number!");
					return false;
				}
				try{
					a = Integer.parseInt(area);
				}catch(Exception e){
					sender.sendMessage("§c"+area+"§e is not a valid number!");
					return false;
				}
				// Negative and zero values get separate messages, so only t >= 1 and a >= 1 reach
				// the spawn loop.
				if(a < 0){
					sender.sendMessage("§cThe area range must be positive!");
					return false;
				}
				if(t < 0){
					sender.sendMessage("§cThe time must be positive!");
					return false;
				}
				if(t == 0){
					sender.sendMessage("§cThe time must be higher than 0!");
					return false;
				}
				if(a == 0){
					sender.sendMessage("§cThe area range must be higher than 0!");
					return false;
				}
				Player p = Bukkit.getPlayerExact(player);
				// isNumber accepts any int, so an amount of 0 or below passes and the loop runs
				// zero times. Once this check holds, Integer.valueOf below cannot throw.
				if(!isNumber(amount)){
					sender.sendMessage("§e"+amount+"§c is not a valid amount!");
					return false;
				}
				// One list serves every getOffset call of this command, for x and z alike.
				List<Integer> offsets = new ArrayList<Integer>();
				int am = Integer.valueOf(amount);
				for(int i = 1; i <= am; i++){
					// The parsed area a is passed to getOffset for both axes; the four- and
					// three-argument forms pass a fixed 6 instead.
					int x = PlayerManager.getOffset(offsets, a);
					int z = PlayerManager.getOffset(offsets, a);
					// Every ninja gets the same disappear time t, unlike the three-argument form,
					// which draws a random time for each ninja.
					PlayerManager.spawnFakeNinja(p, x, z, t);
				}
				sender.sendMessage("§e"+am+"§a Ninjas were spawned for §d"+ p.getName()+"§a!");
				sender.sendMessage("§eDisappear Start Time§7: §c"+time);
				sender.sendMessage("§eArea Range§7: §c"+area);
			}
			//Spawn with time and amount
			if(args.length == 4 && args[0].equalsIgnoreCase("spawn") && sender.hasPermission("ninjaattack.spawn")){
				String player = args[1];
				String amount = args[2];
				String time = args[3];
				if(Bukkit.getPlayerExact(player) == null){
					sender.sendMessage("§e"+player+"§c is not online!");
					return false;
				}
				int t = 0;
				try{
					t = Integer.parseInt(time);
				}catch(Exception e){
					sender.sendMessage("§c"+time+"§e is not a valid number!");
					return false;
				}
				if(t < 0){
					sender.sendMessage("§cThe time must be positive!");
					return false;
				}
				if(t == 0){
					sender.sendMessage("§cThe time must be higher than 0!");
					return false;
				}
				Player p = Bukkit.getPlayerExact(player);
				if(!isNumber(amount)){
					sender.sendMessage("§e"+amount+"§c is not a valid amount!");
					return false;
				}
				List<Integer> offsets = new ArrayList<Integer>();
				int am = Integer.valueOf(amount);
				for(int i = 1; i <= am; i++){
					int x = PlayerManager.getOffset(offsets, 6);
					int z = PlayerManager.getOffset(offsets, 6);
					PlayerManager.spawnFakeNinja(p, x, z, t);
				}
				sender.sendMessage("§e"+am+"§a Ninjas were spawned for §d"+ p.getName()+"§a!");
				sender.sendMessage("§eDisappear Start Time§7: §c"+time);
			}
			//Spawn with amount
			if(args.length == 3){
				if(args[0].equalsIgnoreCase("spawn") && sender.hasPermission("ninjaattack.spawn")){
					String player = args[1];
					String amount = args[2];
					if(Bukkit.getPlayerExact(player) == null){
						sender.sendMessage("§e"+player+"§c is not online!");
						return false;
					}
					Player p = Bukkit.getPlayerExact(player);
					if(!isNumber(amount)){
						sender.sendMessage("§e"+amount+"§c is not a valid amount!");
						return false;
					}
					List<Integer> offsets = new ArrayList<Integer>();
					int am = Integer.valueOf(amount);
					// One Random serves the whole loop and draws a fresh time for each ninja.
					Random r = new Random();
					for(int i = 1; i <= am; i++){
						int x = PlayerManager.getOffset(offsets, 6);
						int z = PlayerManager.getOffset(offsets, 6);
						// nextInt(Max) gives 0 to Max-1, so after the increment and adding Min the
						// time lies from Min+1 to Min+Max. With the defaults 10 and 50: nextInt
						// gives 0..49, the increment makes 1..50, and adding Min makes 11..60.
						// nextInt throws IllegalArgumentException when DisappearMax_Seconds is 0
						// or below.
						int seconds = r.nextInt(Main.DisappearMax_Seconds);
						seconds++;
						seconds += Main.DisappearMin_Seconds;
						PlayerManager.spawnFakeNinja(p, x, z, seconds);
					}
					sender.sendMessage("§e"+am+"§a Ninjas were spawned for §d"+ p.getName()+"§a!");
				}
				// give is not gated by ninjaattack.spawn. "star" hands out the Ninja Star item
				// (starItem) and "army" the Ninja Army item (armyItem).
				if(args[0].equalsIgnoreCase("give")){
					String name = args[1];
					String value = args[2];
					// An offline target only gets a message here, with no early return; control
					// falls through to the final return false.
					if(Bukkit.getPlayerExact(name) == null){
						sender.sendMessage("§c"+name+" is not online!");
					}else{
						// star and army are matched ignoring case; any other word is rejected
						// before the player is looked up.
						if(!value.equalsIgnoreCase("star") && !value.equalsIgnoreCase("army")){
							sender.sendMessage("§c"+value+" is not a valid name!");
							return false;
						}
						Player p = Bukkit.getPlayerExact(name);
						if(value.equalsIgnoreCase("star")){
							// Hands over the shared stack that CraftNinja.loadCrafting built,
							// whose display name is the configured Ninja Star name.
							p.getInventory().addItem(CraftNinja.starItem);
							sender.sendMessage("§a"+p.getName()+" §ehas received a star item!");
						}
						if(value.equalsIgnoreCase("army")){
							p.getInventory().addItem(CraftNinja.armyItem);
							sender.sendMessage("§a"+p.getName()+" §ehas received a army item!");
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * True when number parses as a decimal int, negatives included. Empty, non-numeric or
	 * out-of-range input gives false.
	 */
	public static boolean isNumber(String number) {
		try {
			Integer.parseInt(number);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
