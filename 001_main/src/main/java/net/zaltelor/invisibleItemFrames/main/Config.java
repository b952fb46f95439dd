/*
 * Loads config.yml from the plugin data folder into static fields, writing a default for each
 * missing key and then saving the file, so the defaults appear on disk after the first run.
 * Message texts pass through replace, which turns & codes into section-sign colour codes, expands
 * the umlaut placeholders and #newline, and inserts the prefix into every text except the prefix
 * itself. The recipe rows and ingredient mappings are kept unconverted for Main, which builds the
 * crafting recipe from them.
 */
package net.zaltelor.invisibleItemFrames.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	public static String NoPlayer;
	public static String Prefix;
	public static String NoPermission;
	public static String Title;
	public static List<String> Lore;
	public static String Help;
	public static String Give;
	public static String Recipe1;
	public static String Recipe2;
	public static String Recipe3;
	public static List<String> replacement;
	public static String PlayerNotFound;
	protected static Boolean RecipeEnable;
	
	public static void create() {
		File config = new File(Main.getInstance().getDataFolder().getPath(), "config.yml");
		YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(config);

		// Setting the key to null removes it, so any Storage section is dropped when the file is
		// saved.
		yamlConfiguration.set("Storage", null);
		
		// Prefix must be read before any other message, because replace(..., true) inserts the
		// current Prefix value, and a null Prefix would make String.replace throw.
		if(yamlConfiguration.contains("Messages.Prefix"))
			Prefix = replace(yamlConfiguration.getString("Messages.Prefix"), false);
		else {
			yamlConfiguration.set("Messages.Prefix", "&8[&4Invisible ItemFrame&8]");
			Prefix = replace("&8[&4Invisible ItemFrame&8]", false);
		}
			
		if(yamlConfiguration.contains("Messages.NoPlayer"))
			NoPlayer = replace(yamlConfiguration.getString("Messages.NoPlayer"), true);
		else {
			yamlConfiguration.set("Messages.NoPlayer", "%prefix% &cYou are not a player.");
			NoPlayer = replace("%prefix% &cYou are not a player.", true);
		}
			
		if(yamlConfiguration.contains("Messages.NoPermission"))
			NoPermission = replace(yamlConfiguration.getString("Messages.NoPermission"), true);				
		else {
			yamlConfiguration.set("Messages.NoPermission", "%prefix% &cYou have no rights for this.");
			NoPermission = replace("%prefix% &cYou have no rights for this.", true);	
		}			
		
		if(yamlConfiguration.contains("Messages.PlayerNotFound"))
			PlayerNotFound = replace(yamlConfiguration.getString("Messages.PlayerNotFound"), true);				
		else {
			yamlConfiguration.set("Messages.PlayerNotFound", "%prefix% &cPlayer not found.");
			PlayerNotFound = replace("%prefix% &cPlayer not found.", true);	
		}	
		
		if(yamlConfiguration.contains("Messages.Help"))
			Help = replace(yamlConfiguration.getString("Messages.Help"), true);				
		else {
			yamlConfiguration.set("Messages.Help", "%prefix% &cUse &7/invisibleitemframe give <player> <count>");
			Help = replace("%prefix% &cUse &7/invisibleitemframe give <player> <count>", true);	
		}	
		
		if(yamlConfiguration.contains("Messages.Give"))
			Give = replace(yamlConfiguration.getString("Messages.Give"), true);				
		else {
			yamlConfiguration.set("Messages.Give", "%prefix% &2You have given &e%player%&2, &e%count% &2frames.");
			Give = replace("%prefix% &2You have given &e%player%&2, &e%count% &2frames.", true);	
		}	
		
		if(yamlConfiguration.contains("Messages.Title"))
			Title = replace(yamlConfiguration.getString("Messages.Title"), true);				
		else {
			yamlConfiguration.set("Messages.Title", "&6Invisible Frame");
			Title = replace("&6Invisible Frame", true);	
		}				
		
		// Each lore line gets the full conversion, including the prefix.
		if(yamlConfiguration.contains("Messages.Lore"))
			Lore = replace(yamlConfiguration.getStringList("Messages.Lore"));			
		else {
			yamlConfiguration.set("Messages.Lore", Arrays.asList("&2Put in an item", "&2and he will disappear"));
			Lore = replace(Arrays.asList("&2Put in an item", "&2and he will disappear"));
		}
		
		// Each row is one line of the crafting grid shape, and its letters are keys defined in
		// Recipe.Replacement.
		if(yamlConfiguration.contains("Recipe.Recipe1"))
			Recipe1 = yamlConfiguration.getString("Recipe.Recipe1");				
		else {
			yamlConfiguration.set("Recipe.Recipe1", "WWW");
			Recipe1 = "WWW";
		}
		
		if(yamlConfiguration.contains("Recipe.RecipeEnable"))
			RecipeEnable = yamlConfiguration.getBoolean("Recipe.RecipeEnable");				
		else {
			yamlConfiguration.set("Recipe.RecipeEnable", true);
			RecipeEnable = true;
		}
		
		if(yamlConfiguration.contains("Recipe.Recipe2"))
			Recipe2 = yamlConfiguration.getString("Recipe.Recipe2");				
		else {
			yamlConfiguration.set("Recipe.Recipe2", "WIW");
			Recipe2 = "WIW";
		}
		
		if(yamlConfiguration.contains("Recipe.Recipe3"))
			Recipe3 = yamlConfiguration.getString("Recipe.Recipe3");				
		else {
			yamlConfiguration.set("Recipe.Recipe3", "WWW");
			Recipe3 = "WWW";
		}
		
		if(yamlConfiguration.contains("Recipe.Replacement"))
			replacement = yamlConfiguration.getStringList("Recipe.Replacement");				
		else {
			yamlConfiguration.set("Recipe.Replacement", Arrays.asList("W:ITEM_FRAME", "I:ENDER_EYE"));
			replacement = Arrays.asList("W:ITEM_FRAME", "I:ENDER_EYE");
		}
		
		try {
			// Saving writes back the added defaults and the Storage removal; an IOException is
			// only printed, and the values already loaded stay in the fields.
			yamlConfiguration.save(config);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * The & conversion runs before the prefix is inserted, so the prefix is not converted a second
	 * time. For example, "%prefix% &cPlayer not found." becomes the converted prefix followed by "
	 * §cPlayer not found.".
	 */
	private static String replace(String Text, boolean prefix) {
		String s = Text.replace("&", "§").replace("%ue%", "ü").replace("%UE%", "Ü").replace("%oe%", "ö")
				.replace("%OE%", "Ö").replace("%ae%", "ä").replace("%AE%", "Ä")
				.replace("#newline", "\n");
		
		if(prefix)
			s = s.replace("%prefix%", Prefix);
		return s;
	}
	
	/**
	 * Builds a new list rather than changing the input, converting each line with prefix
	 * substitution.
	 */
	private static List<String> replace(List<String> Text) { 
		List<String> result = new ArrayList<>();
		for(String s : Text) {
			result.add(replace(s, true));
		}
		return result;
	}
}
