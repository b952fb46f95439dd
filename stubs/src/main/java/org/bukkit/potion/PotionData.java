// Stand-in for a potion's base data: its type.
package org.bukkit.potion;

public class PotionData {

	private final PotionType type;

	public PotionData(PotionType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return type.name();
	}
}
