/*
 * Plugin entry point. On enable it stores the instance, registers the listener and the command
 * executor, loads the configuration and, if recipes are enabled, registers a shaped recipe that
 * yields one marked frame. It then starts metrics and an update check whose callback compares
 * versions, reports the result to the console and records it in hasUpdates.
 */
package net.zaltelor.invisibleItemFrames.main;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	private static Main instance;
	private static Boolean hasUpdates = false;
	
	@Override
	public void onEnable() {
		// This is set first because Config.create finds the data folder through getInstance.
		instance = this;
	    getServer().getPluginManager().registerEvents(new Event_Handler(), this);
	    getCommand("invisibleitemframes").setExecutor(new Command_Executer());
	    
	    // The recipe code below reads RecipeEnable and the rows, and getItem reads Title and Lore,
	    // so loading must come first.
	    Config.create();
	    
	    if(Config.RecipeEnable) {
		    NamespacedKey key = new NamespacedKey(this, "invisible_itemframe");
		    ShapedRecipe recipe = new ShapedRecipe(key, Event_Handler.getItem(1));
		    recipe.shape(Config.Recipe1, Config.Recipe2, Config.Recipe3);
		    
		    for(String s : Config.replacement) {
		    	if(!s.contains(":"))
		    		continue;
		    	// For example, "W:ITEM_FRAME" splits into "W" and "ITEM_FRAME", mapping the shape
		    	// letter W to Material.ITEM_FRAME. An unknown material or a missing part is
		    	// caught, and that letter gets no ingredient.
		    	String[] data = s.split(":");
		    	try {
		    		recipe.setIngredient(data[0].charAt(0), Material.valueOf(data[1]));
		    	} catch(Exception e) {}
		    }
		    getServer().addRecipe(recipe);
	    }
	    
	    new Metrics(this, 17359);
	    new UpdateChecker(this, 107303).getVersion(version -> {
            // Both versions are parsed as decimals after "-SNAPSHOT" is stripped; for example,
            // "1.2-SNAPSHOT" becomes 1.2, which is lower than "1.3", so an update is reported.
            if (Double.parseDouble(this.getDescription().getVersion().replace("-SNAPSHOT", "")) < Double.parseDouble(version.replace("-SNAPSHOT", ""))) {
            	Bukkit.getConsoleSender().sendMessage(Config.Prefix+" §cUpdates are available!\n"
            			+ "§6https://www.spigotmc.org/resources/invisibleitemframe.107303/");
            	hasUpdates = true;
            } else {
            	Bukkit.getConsoleSender().sendMessage(Config.Prefix+" §2No updates available!");
                hasUpdates = false;
            }
        });
	}

	@Override
	public void onDisable() {
		
	}

	public static Main getInstance() {
		return instance;
	}
	
	public static Boolean getHasUpdates() {
		return hasUpdates;
	}
	
}
