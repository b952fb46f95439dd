/*
 * Gives item frames and glow item frames made from marked items their hidden behaviour. getItem
 * marks a frame item with an "invisible" NBT boolean, and placing it copies the mark into the
 * placed entity's persistent data, which later events check. Right-clicking a marked frame with
 * anything in either hand hides it, and damage shows it again. Breaking it drops a fresh marked
 * item when the frame is empty, and is cancelled while it still holds an item.
 */
package net.zaltelor.invisibleItemFrames.main;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTEntity;
import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.GlowItemFrame;
import org.bukkit.entity.ItemFrame;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Event_Handler implements Listener {

    //Mark a placed invisible Frame
    @EventHandler
    public void onPlace(HangingPlaceEvent e) {

        //Check: Item Frame
        EntityType type = e.getEntity().getType();
        if (type != EntityType.ITEM_FRAME && type != EntityType.GLOW_ITEM_FRAME) return;

        //Check: Get Item
        if (e.getItemStack() == null) return;
        NBTItem nbti = new NBTItem(e.getItemStack());
        // Only the key's presence is checked, not its value; frames placed from plain items stay
        // unmarked.
        if (!nbti.hasKey("invisible")) return;

        //Set to invisible
        NBTCompound comp = new NBTEntity(e.getEntity()).getPersistentDataContainer();
        comp.setBoolean("invisible", true);
    }

    //Insert item and set visible to false
    @EventHandler
    public void onItemInsert(PlayerInteractAtEntityEvent e) {

        //Check: Item Frame
        EntityType type = e.getRightClicked().getType();
        if (type != EntityType.ITEM_FRAME && type != EntityType.GLOW_ITEM_FRAME) return;

        //CreateFrame & Check invisible
        ItemFrame frame = (ItemFrame) e.getRightClicked();
        NBTCompound comp = new NBTEntity(e.getRightClicked()).getPersistentDataContainer();

        if (comp.hasKey("invisible")) {

            // Hiding depends only on the clicking player holding something in either hand, not on
            // what the frame contains.
            if (e.getPlayer().getInventory().getItemInMainHand().getType() != Material.AIR ||
                    e.getPlayer().getInventory().getItemInOffHand().getType() != Material.AIR) {
                frame.setVisible(false);
            }
        }
    }

    //Drop the invisible Frame when it is empty, otherwise keep it
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemDestroy(HangingBreakEvent e) {

        // Running at HIGHEST priority and skipping cancelled events lets earlier listeners decide
        // first.
        if (e.isCancelled()) return;

        //Check invisible itemframe
        EntityType type = e.getEntity().getType();
        if (type != EntityType.ITEM_FRAME && type != EntityType.GLOW_ITEM_FRAME) return;

        NBTCompound comp = new NBTEntity(e.getEntity()).getPersistentDataContainer();
        if (!comp.hasKey("invisible")) return;

        //Check Item is not empty from frame
        ItemFrame frame = (ItemFrame) e.getEntity();
        // An empty frame is removed and replaced by a dropped marked item of the matching kind, so
        // the mark carries into the next placement. A frame holding an item is kept by cancelling
        // the break.
        if (frame.getItem().getType() == Material.AIR) {
            //Drop the invisible Frame item
            e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), getItem(1, e.getEntity() instanceof GlowItemFrame));
            e.getEntity().remove();
            comp.removeKey("invisible");
        } else {
            //Cancel when an Item is inside
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemDestroy(EntityDamageByEntityEvent e) {

        //Check invisible itemframe
        EntityType type = e.getEntity().getType();
        if (type != EntityType.ITEM_FRAME && type != EntityType.GLOW_ITEM_FRAME) return;

        //Set Frame visible
        ItemFrame frame = (ItemFrame) e.getEntity();
        NBTCompound comp = new NBTEntity(e.getEntity()).getPersistentDataContainer();
        // Any damage by an entity to a marked frame makes it visible again; the next right-click
        // with a held item hides it once more.
        if (comp.hasKey("invisible")) frame.setVisible(true);
    }

    //This Methode give you Item with Lore/Title
    protected static ItemStack getItem(int count, boolean glow) {
        // Name and lore come from Config, so Config.create must have run before the first call.
        ItemStack item = new ItemStack(glow ? Material.GLOW_ITEM_FRAME : Material.ITEM_FRAME, count);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Config.Title);
        meta.setLore(Config.Lore);
        item.setItemMeta(meta);

        // The stack is returned through the NBT wrapper so the caller receives the one carrying
        // the tag that onPlace looks for.
        NBTItem nbti = new NBTItem(item);
        nbti.setBoolean("invisible", true);
        return nbti.getItem();
    }
}
