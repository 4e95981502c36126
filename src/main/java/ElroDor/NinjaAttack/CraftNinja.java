/*
 * Builds the Ninja Star and Ninja Army items, both nether stars told apart only by display name,
 * and registers two shapeless recipes: three nether stars make a star and five make an army. The
 * recipes match on material alone, so the two PrepareItemCraftEvent handlers recount the grid by
 * display name and clear the result unless the count fits. loadCrafting reads Main.NinjaStar and
 * Main.NinjaArmy, so it must run after Main sets them.
 */
package ElroDor.NinjaAttack;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftNinja implements Listener{
	
	/**
	 * Set by loadCrafting. It is matched against recipe results in the handlers and handed out by
	 * the give command; it is null until loadCrafting runs.
	 */
	public static ItemStack armyItem = null;
	public static ItemStack starItem = null;
	
	public static void loadCrafting(){
		ItemStack result = new ItemStack(Material.NETHER_STAR);
		ItemMeta meta = result.getItemMeta();
		meta.setDisplayName(Main.NinjaArmy);
		result.setItemMeta(meta);
		CraftNinja.armyItem = result;
		ShapelessRecipe recipe = new ShapelessRecipe(result);
		
		//Ninja Star
		ItemStack ninja_star = new ItemStack(Material.NETHER_STAR);
		ItemMeta m = ninja_star.getItemMeta();
		m.setDisplayName(Main.NinjaStar);
		ninja_star.setItemMeta(m);
		CraftNinja.starItem = ninja_star;
		ShapelessRecipe ninja_star_recipe = new ShapelessRecipe(ninja_star);
		ninja_star_recipe.addIngredient(Material.NETHER_STAR);
		ninja_star_recipe.addIngredient(Material.NETHER_STAR);
		ninja_star_recipe.addIngredient(Material.NETHER_STAR);
		//Ninja Army
		recipe.addIngredient(ninja_star.getData());
		recipe.addIngredient(ninja_star.getData());
		recipe.addIngredient(ninja_star.getData());
		recipe.addIngredient(ninja_star.getData());
		recipe.addIngredient(ninja_star.getData());
		
		Bukkit.getServer().addRecipe(ninja_star_recipe);
		Bukkit.getServer().addRecipe(recipe);
	}
	
	@EventHandler
	public void armyCrafting(final PrepareItemCraftEvent e){
		// Counts stars named exactly NinjaStar, and items that have meta but no name; items
		// without meta, such as a plain nether star, are skipped. Five ninja stars give a count of
		// 5 and keep the result; four ninja stars and one plain star give 4 and clear it.
		if (e.getRecipe().getResult().equals(CraftNinja.armyItem)){
			int count = 0;
			for (ItemStack item : e.getInventory().getMatrix()) {
				if (item == null || item.getType() == Material.AIR) {
					continue;
				}
				if (item.hasItemMeta()) {
					ItemMeta meta = item.getItemMeta();
					if (meta.hasDisplayName()) {
						if (meta.getDisplayName().equals(Main.NinjaStar) && !meta.getDisplayName().equals(Main.NinjaArmy)) {
							++count;
						}
					} else {
						++count;
					}
				} else {
					continue;
				}
			}
			if (count != 5) {
				e.getInventory().setResult(null);
			}
		}
	}
	@EventHandler
	public void starCrafting(final PrepareItemCraftEvent e){
		// The reverse filter: any item not named NinjaStar or NinjaArmy counts. Three plain nether
		// stars give 3 and keep the result, while a ninja star in the grid lowers the count and
		// clears it.
		if (e.getRecipe().getResult().equals(CraftNinja.starItem)){
			int count = 0;
			for (ItemStack item : e.getInventory().getMatrix()) {
				if (item == null || item.getType() == Material.AIR) {
					continue;
				}
				if (item.hasItemMeta()) {
					ItemMeta meta = item.getItemMeta();
					if (meta.hasDisplayName()) {
						if (!meta.getDisplayName().equals(Main.NinjaStar) && !meta.getDisplayName().equals(Main.NinjaArmy)) {
							++count;
						}
					} else {
						++count;
					}
				} else {
					++count;
				}
			}
			if (count != 3) {
				e.getInventory().setResult(null);
			}
		}
	}

}
