// Stand-in for an item stack: type, amount, meta, and the NBT keys that the NBT library keeps on it (copied with it).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack {

	public Map<String, Object> tags = new HashMap<>();
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		// Gives meta even for AIR, unlike Bukkit, which returns null there.
		return meta != null ? meta.clone() : type == Material.POTION ? new PotionMeta() : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public boolean isSimilar(ItemStack other) {
		return other.type == type && String.valueOf(other.meta).equals(String.valueOf(meta)) && other.tags.equals(tags);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		// Shares the meta object, unlike Bukkit's clone, which copies it.
		copy.meta = meta;
		copy.tags = new HashMap<>(tags);
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta == null ? "" : meta) + (tags.isEmpty() ? "" : " nbt=" + tags.keySet());
	}
}
