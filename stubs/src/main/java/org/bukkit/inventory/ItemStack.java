// Stand-in for the Bukkit API, not the real thing: holds only what PlaceItems calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount){
		this.type = type;
		this.amount = amount;
	}

	public Material getType(){
		return type;
	}

	public int getAmount(){
		return amount;
	}

	public ItemMeta getItemMeta(){
		return meta;
	}

	@Override
	public String toString(){
		return type + " x" + amount + (meta.getDisplayName() == null ? "" : " named " + meta.getDisplayName());
	}
}
