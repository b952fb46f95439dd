/*
 * Marks frames as invisible through NBT. Items built by getItem carry an "invisible" boolean tag,
 * onPlace copies that tag into the placed frame's persistent data, and the other handlers act only
 * on frames that hold that key. Right-clicking such a frame with something in either hand hides
 * it, and damaging it by an entity shows it again. It can be broken only while empty; a fresh
 * marked item then drops and the entity is removed.
 */
package net.zaltelor.invisibleItemFrames.main;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTEntity;
import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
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

public class Event_Handler  implements Listener{

	@EventHandler
	public void onPlace(HangingPlaceEvent e) {
		if(e.getEntity().getType() != EntityType.ITEM_FRAME)
			return;
		if(e.getItemStack()==null)
			return;
		NBTItem nbti = new NBTItem(e.getItemStack());
		
		// Only the presence of the key is checked, not its value.
		if(!nbti.hasKey("invisible"))
			return;
		
		NBTCompound comp = new NBTEntity(e.getEntity()).getPersistentDataContainer();
		comp.setBoolean("invisible", true);
	}
	
	@EventHandler
	public void onItemInsert(PlayerInteractAtEntityEvent e) {
		if(e.getRightClicked().getType() != EntityType.ITEM_FRAME)
			return;
		ItemFrame frame = (ItemFrame) e.getRightClicked();
		NBTCompound comp = new NBTEntity(e.getRightClicked()).getPersistentDataContainer();
		
		if(!comp.hasKey("invisible"))
			return;
		
		// Only a click with something in either hand hides the frame; with both hands empty,
		// visibility stays as it is.
		if(e.getPlayer().getInventory().getItemInMainHand().getType() != Material.AIR 
				|| e.getPlayer().getInventory().getItemInOffHand().getType() != Material.AIR) {
			frame.setVisible(false);
		}		
	}
	
	/**
	 * HIGHEST priority runs after lower-priority listeners, so the isCancelled check sees their
	 * cancellations.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onItemDestroy(HangingBreakEvent e) {
		if(e.isCancelled())
			return;
		NBTCompound comp = new NBTEntity(e.getEntity()).getPersistentDataContainer();
		
		if(!comp.hasKey("invisible"))
			return;
		ItemFrame frame = (ItemFrame) e.getEntity();
		if(frame.getItem().getType() == Material.AIR) {
			// getItem(1) drops a marked item rather than a plain frame, so the frame can be placed
			// again as an invisible one.
			e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), getItem(1));
			e.getEntity().remove();
			comp.removeKey("invisible");
		}
		else {
			// A marked frame that still holds an item is not broken.
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onItemDestroy(EntityDamageByEntityEvent e) {
		if(e.getEntity().getType() != EntityType.ITEM_FRAME)
			return;
		ItemFrame frame = (ItemFrame) e.getEntity();
		NBTCompound comp = new NBTEntity(e.getEntity()).getPersistentDataContainer();
		
		if(comp.hasKey("invisible")) {
			frame.setVisible(true);
		}
	}
	
	/**
	 * Sets the display name and lore from Config, then writes the boolean tag through NBTItem and
	 * returns the wrapper's stack, which carries the tag; onPlace looks for this tag.
	 */
	protected static ItemStack getItem(int count) {
		ItemStack item = new ItemStack(Material.ITEM_FRAME, count);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Config.Title);
		meta.setLore(Config.Lore);
		item.setItemMeta(meta);
		
		NBTItem nbti = new NBTItem(item);
		nbti.setBoolean("invisible", true);
		return nbti.getItem();
	}
	
}
