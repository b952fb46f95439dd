// Stand-in for a potion's meta: its base potion.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

public class PotionMeta extends ItemMeta {

	private PotionData base;

	public void setBasePotionData(PotionData data) {
		base = data;
	}

	@Override
	public String toString() {
		return super.toString() + " potion=" + base;
	}
}
