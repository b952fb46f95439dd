/*
 * Loads config.yml from the plugin's data folder into static fields that the command, listener and
 * recipe code read. Every missing key gets a default, and the file is then saved back so the
 * defaults appear on disk. Message texts pass through replace, which turns & into the § colour
 * code, expands the umlaut and newline placeholders and inserts the prefix. Recipe rows and
 * replacement lists are kept as written. Config.create must run before any of these fields are
 * read, and Main calls it during enable.
 */
package net.zaltelor.invisibleItemFrames.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    //Strings for Messages
    public static String NoPlayer;
    public static String Prefix;
    public static String NoPermission;
    public static String Title;
    public static List<String> Lore;
    public static String Help;
    public static String Give;

    //Strings for Recipe
    public static String Recipe1;
    public static String Recipe2;
    public static String Recipe3;
    /**
     * Entries take the form C:MATERIAL or C:POTION:TYPE, where C is the character used in the
     * shape rows; Main parses them when building recipes.
     */
    public static List<String> replacement;
    public static String GLOWRecipe1;
    public static String GLOWRecipe2;
    public static String GLOWRecipe3;
    public static List<String> GLOWreplacement;
    public static String PlayerNotFound;

    /**
     * Boxed values that Main unboxes; create sets both in either branch, from the file or from the
     * default.
     */
    protected static Boolean RecipeEnable;
    protected static Boolean RecipeShapeless;

    //Methode for create the config
    public static void create() {
        // If the file does not exist yet, loadConfiguration yields an empty configuration, so
        // every key below takes its default branch.
        File config = new File(Main.getInstance().getDataFolder().getPath(), "config.yml");
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(config);

        //Remove Storage
        configuration.set("Storage", null);

        //Messages
        if(configuration.contains("Messages.Prefix")) Prefix = replace(configuration.getString("Messages.Prefix"), false);
        else {
            configuration.set("Messages.Prefix", "&8[&4Invisible ItemFrame&8]");
            Prefix = replace("&8[&4Invisible ItemFrame&8]", false);
        }

        if(configuration.contains("Messages.NoPlayer")) NoPlayer = replace(configuration.getString("Messages.NoPlayer"), true);
        else {
            configuration.set("Messages.NoPlayer", "%prefix% &cYou are not a player.");
            NoPlayer = replace("%prefix% &cYou are not a player.", true);
        }

        if(configuration.contains("Messages.NoPermission")) NoPermission = replace(configuration.getString("Messages.NoPermission"), true);
        else {
            configuration.set("Messages.NoPermission", "%prefix% &cYou have no rights for this.");
            NoPermission = replace("%prefix% &cYou have no rights for this.", true);
        }

        if(configuration.contains("Messages.PlayerNotFound")) PlayerNotFound = replace(configuration.getString("Messages.PlayerNotFound"), true);
        else {
            configuration.set("Messages.PlayerNotFound", "%prefix% &cPlayer not found.");
            PlayerNotFound = replace("%prefix% &cPlayer not found.", true);
        }

        if(configuration.contains("Messages.Help")) Help = replace(configuration.getString("Messages.Help"), true);
        else {
            configuration.set("Messages.Help", "%prefix% &cUse &7/invisibleitemframe give <player> <count>");
            Help = replace("%prefix% &cUse &7/invisibleitemframe give <player> <count>", true);
        }

        if(configuration.contains("Messages.Give")) Give = replace(configuration.getString("Messages.Give"), true);
        else {
            configuration.set("Messages.Give", "%prefix% &2You have given &e%player%&2, &e%count% &2frames.");
            Give = replace("%prefix% &2You have given &e%player%&2, &e%count% &2frames.", true);
        }

        if(configuration.contains("Messages.Title")) Title = replace(configuration.getString("Messages.Title"), true);
        else {
            configuration.set("Messages.Title", "&6Invisible Frame");
            Title = replace("&6Invisible Frame", true);
        }

        // List values go through the list overload, so each lore line gets colours and the prefix
        // just like a single message.
        if(configuration.contains("Messages.Lore")) Lore = replace(configuration.getStringList("Messages.Lore"));
        else {
            configuration.set("Messages.Lore", Arrays.asList("&2Put in an item", "&2and he will disappear"));
            Lore = replace(Arrays.asList("&2Put in an item", "&2and he will disappear"));
        }

        //Recipe
        if(configuration.contains("Recipe.RecipeEnable")) RecipeEnable = configuration.getBoolean("Recipe.RecipeEnable");
        else {
            configuration.set("Recipe.RecipeEnable", true);
            RecipeEnable = true;
        }

        if(configuration.contains("Recipe.RecipeShapeless")) RecipeShapeless = configuration.getBoolean("Recipe.RecipeShapeless");
        else {
            configuration.set("Recipe.RecipeShapeless", false);
            RecipeShapeless = false;
        }

        //Recipe Default
        if(configuration.contains("Recipe.Default.Recipe1")) Recipe1 = configuration.getString("Recipe.Default.Recipe1");
        else {
            configuration.set("Recipe.Default.Recipe1", "WWW");
            Recipe1 = "WWW";
        }

        if(configuration.contains("Recipe.Default.Recipe2")) Recipe2 = configuration.getString("Recipe.Default.Recipe2");
        else {
            configuration.set("Recipe.Default.Recipe2", "WIW");
            Recipe2 = "WIW";
        }

        if(configuration.contains("Recipe.Default.Recipe3")) Recipe3 = configuration.getString("Recipe.Default.Recipe3");
        else {
            configuration.set("Recipe.Default.Recipe3", "WWW");
            Recipe3 = "WWW";
        }

        if(configuration.contains("Recipe.Default.Replacement")) replacement = configuration.getStringList("Recipe.Default.Replacement");
        else {
            configuration.set("Recipe.Default.Replacement", Arrays.asList("W:ITEM_FRAME", "I:ENDER_EYE"));
            replacement = Arrays.asList("W:ITEM_FRAME", "I:ENDER_EYE");
        }

        //Recipe GLOW
        if(configuration.contains("Recipe.GLOW.Recipe1")) GLOWRecipe1 = configuration.getString("Recipe.GLOW.Recipe1");
        else {
            configuration.set("Recipe.GLOW.Recipe1", "WWW");
            GLOWRecipe1 = "WWW";
        }

        if(configuration.contains("Recipe.GLOW.Recipe2")) GLOWRecipe2 = configuration.getString("Recipe.GLOW.Recipe2");
        else {
            configuration.set("Recipe.GLOW.Recipe2", "WIW");
            GLOWRecipe2 = "WIW";
        }

        if(configuration.contains("Recipe.GLOW.Recipe3")) GLOWRecipe3 = configuration.getString("Recipe.GLOW.Recipe3");
        else {
            configuration.set("Recipe.GLOW.Recipe3", "WWW");
            GLOWRecipe3 = "WWW";
        }

        if(configuration.contains("Recipe.GLOW.Replacement")) GLOWreplacement = configuration.getStringList("Recipe.GLOW.Replacement");
        else {
            configuration.set("Recipe.GLOW.Replacement", Arrays.asList("W:GLOW_ITEM_FRAME", "I:ENDER_EYE"));
            GLOWreplacement = Arrays.asList("W:GLOW_ITEM_FRAME", "I:ENDER_EYE");
        }

        //Save the config
        try {
            // A failed save is only printed; the fields above are already set, so the plugin keeps
            // running with the loaded or default values.
            configuration.save(config);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Internal function for replace things - String
    private static String replace(String Text, boolean prefix) {
        // & becomes § first, then the placeholders are expanded. For example, "%prefix%
        // &cHi#newline" with prefix on becomes the prefix, then §cHi and a line break.
        String s = Text.replace("&", "§")
                .replace("%ue%", "ü").replace("%UE%", "Ü")
                .replace("%oe%", "ö").replace("%OE%", "Ö")
                .replace("%ae%", "ä").replace("%AE%", "Ä")
                .replace("#newline", "\n");
        // Only Prefix itself is read with prefix false, which keeps a still-unset prefix from
        // being inserted into itself.
        if (prefix) s = s.replace("%prefix%", Config.Prefix);
        return s;
    }

    //Internal function for replace things - List
    private static List<String> replace(List<String> Text) {
        // Builds a new list with the prefix applied to every line; an empty input list gives an
        // empty list.
        List<String> list = new ArrayList<>();
        for (String s : Text) {
            list.add(replace(s, true));
        }
        return list;
    }
}
