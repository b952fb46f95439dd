/*
 * Plugin entry point that wires everything together on enable. It stores the instance, registers
 * the listener and command executor, and loads the configuration. If recipes are enabled, it
 * builds two recipes whose result is a marked frame item, one plain and one glowing; each is
 * shaped or shapeless according to the config, with ingredients parsed from replacement lines in
 * four near-identical loops. Finally it starts metrics and an update check whose callback sets the
 * hasUpdates flag.
 */
package net.zaltelor.invisibleItemFrames.main;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class Main extends JavaPlugin {

    /**
     * Set at the start of onEnable and read by Config.create through getInstance, so it is null
     * until the plugin is enabled.
     */
    private static Main instance;
    /**
     * Written only by the update-check callback; it stays false until that callback reports a
     * newer version.
     */
    private static Boolean hasUpdates = false;

    @Override
    public void onEnable() {
        // This must come before Config.create, which takes the data folder from getInstance.
        instance = this;

        //Register Events and Commands
        getServer().getPluginManager().registerEvents(new Event_Handler(), this);
        getCommand("invisibleitemframes").setExecutor(new Command_Executer());

        //Create the Config
        Config.create();

        //Add Recipe
        NamespacedKey key = null;
        // Config.create has run by now, so both recipe flags are non-null and safe to unbox here.
        // With recipes disabled nothing is registered and key stays null.
        if (Config.RecipeEnable) {
            key = new NamespacedKey(this, "invisible_itemframe");

            // Shapeless recipes ignore the letter before the colon. Each valid line adds one
            // ingredient, so the default list asks for one item frame and one ender eye anywhere
            // in the grid.
            if (Config.RecipeShapeless) {
                ShapelessRecipe recipe = new ShapelessRecipe(key, Event_Handler.getItem(1, false));

                //Default Recipe
                for (String s : Config.replacement) {
                    if (!s.contains(":")) continue;
                    // The -1 limit keeps empty trailing fields. For example,
                    // "W:POTION:INVISIBILITY" gives three parts and "I:ENDER_EYE" gives two; a
                    // line without a colon was already skipped.
                    String[] data = s.split(":", -1);

                    //Potion replacement
                    if (data[1].equalsIgnoreCase("POTION")) {
                        // A potion line needs exactly three parts, the third naming a PotionType
                        // constant.
                        if (data.length != 3) {
                            Bukkit.getConsoleSender().sendMessage("§4Please use at Replacement: - W:POTION:INVISIBILITY");
                            continue;
                        }
                        try {
                            ItemStack bottle = new ItemStack(Material.POTION);
                            PotionMeta meta = (PotionMeta) bottle.getItemMeta();
                            // PotionType.valueOf and Material.valueOf match enum constant names
                            // exactly. A misspelt or lowercase name throws and is reported with
                            // the whole line instead of stopping the enable.
                            meta.setBasePotionData(new PotionData(PotionType.valueOf(data[2])));
                            bottle.setItemMeta(meta);

                            // An exact choice requires a potion stack with this base potion data,
                            // not just any potion.
                            RecipeChoice.ExactChoice choice = new RecipeChoice.ExactChoice(bottle);
                            recipe.addIngredient(choice);
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                            continue;
                        }
                    } else {
                        //Material replacement
                        try {
                            recipe.addIngredient(Material.valueOf(data[1]));
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                        }
                    }
                }
                // The recipe is registered even if some lines failed, with whatever ingredients
                // were added.
                getServer().addRecipe(recipe);

                //Glow Recipe
                key = new NamespacedKey(this, "invisible_itemframe_glow");
                recipe = new ShapelessRecipe(key, Event_Handler.getItem(1, true));

                for (String s : Config.GLOWreplacement) {
                    if (!s.contains(":")) continue;
                    String[] data = s.split(":", -1);

                    if (data[1].equalsIgnoreCase("POTION")) {
                        if (data.length != 3) {
                            Bukkit.getConsoleSender().sendMessage("§4Please use at Replacement: - W:POTION:INVISIBILITY");
                            continue;
                        }
                        try {
                            ItemStack bottle = new ItemStack(Material.POTION);
                            PotionMeta meta = (PotionMeta) bottle.getItemMeta();
                            meta.setBasePotionData(new PotionData(PotionType.valueOf(data[2])));
                            bottle.setItemMeta(meta);

                            RecipeChoice.ExactChoice choice = new RecipeChoice.ExactChoice(bottle);
                            recipe.addIngredient(choice);
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                            continue;
                        }
                    } else {
                        try {
                            recipe.addIngredient(Material.valueOf(data[1]));
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                        }
                    }
                }
                getServer().addRecipe(recipe);

            } else {
                // The shape rows come from Config, and each replacement line then binds its first
                // character to an ingredient. With the defaults, the rows WWW, WIW, WWW put eight
                // item frames around one ender eye.
                ShapedRecipe recipe = new ShapedRecipe(key, Event_Handler.getItem(1, false));

                //Default Recipe
                recipe.shape(Config.Recipe1, Config.Recipe2, Config.Recipe3);

                for (String s : Config.replacement) {
                    if (!s.contains(":")) continue;
                    String[] data = s.split(":", -1);

                    if (data[1].equalsIgnoreCase("POTION")) {
                        if (data.length != 3) {
                            Bukkit.getConsoleSender().sendMessage("§4Please use at Replacement: - W:POTION:INVISIBILITY");
                            continue;
                        }
                        try {
                            ItemStack bottle = new ItemStack(Material.POTION);
                            PotionMeta meta = (PotionMeta) bottle.getItemMeta();
                            meta.setBasePotionData(new PotionData(PotionType.valueOf(data[2])));
                            bottle.setItemMeta(meta);

                            RecipeChoice.ExactChoice choice = new RecipeChoice.ExactChoice(bottle);
                            // Only the first character of the part before the colon is used. An
                            // empty letter part, or a character that does not occur in the shape,
                            // throws and lands in the catch below.
                            recipe.setIngredient(data[0].charAt(0), choice);
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                            continue;
                        }
                    } else {
                        try {
                            recipe.setIngredient(data[0].charAt(0), Material.valueOf(data[1]));
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                        }
                    }
                }
                getServer().addRecipe(recipe);

                //Glow Recipe
                key = new NamespacedKey(this, "invisible_itemframe_glow");
                // The glow shape rows are read from the GLOW section, so the two recipes can
                // differ in layout.
                recipe = new ShapedRecipe(key, Event_Handler.getItem(1, true));
                recipe.shape(Config.GLOWRecipe1, Config.GLOWRecipe2, Config.GLOWRecipe3);

                for (String s : Config.GLOWreplacement) {
                    if (!s.contains(":")) continue;
                    String[] data = s.split(":", -1);

                    if (data[1].equalsIgnoreCase("POTION")) {
                        if (data.length != 3) {
                            Bukkit.getConsoleSender().sendMessage("§4Please use at Replacement: - W:POTION:INVISIBILITY");
                            continue;
                        }
                        try {
                            ItemStack bottle = new ItemStack(Material.POTION);
                            PotionMeta meta = (PotionMeta) bottle.getItemMeta();
                            meta.setBasePotionData(new PotionData(PotionType.valueOf(data[2])));
                            bottle.setItemMeta(meta);

                            RecipeChoice.ExactChoice choice = new RecipeChoice.ExactChoice(bottle);
                            recipe.setIngredient(data[0].charAt(0), choice);
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                            continue;
                        }
                    } else {
                        try {
                            recipe.setIngredient(data[0].charAt(0), Material.valueOf(data[1]));
                        } catch (Exception e) {
                            Bukkit.getConsoleSender().sendMessage("§4Error Replacement: " + s);
                        }
                    }
                }
                getServer().addRecipe(recipe);
            }
        }

        //Metrics
        new Metrics(this, 17359);

        //Update Checker
        new UpdateChecker(this, 107303).getVersion(version -> {
            // Both version strings have -SNAPSHOT removed and are compared as decimal numbers. A
            // larger remote value prints the update notice; anything else prints that none are
            // available.
            if (Double.parseDouble(this.getDescription().getVersion().replace("-SNAPSHOT", ""))
                    < Double.parseDouble(version.replace("-SNAPSHOT", ""))) {
                Bukkit.getConsoleSender().sendMessage(Config.Prefix + " §cUpdates are available!" + "\n§6" +
                        "https://www.spigotmc.org/resources/invisibleitemframe.107303/");
                hasUpdates = true;
            } else {
                Bukkit.getConsoleSender().sendMessage(Config.Prefix + " §2No updates available!");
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

    /**
     * Reports the last result of the update check; it returns false until the check has answered.
     */
    public static Boolean getHasUpdates() {
        return hasUpdates;
    }
}
