// Stand-in for the Bukkit API, not the real thing: one main hand, empty as AIR with amount 0.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private ItemStack hand = new ItemStack(Material.AIR, 0);

	public ItemStack getItemInHand(){
		return hand;
	}

	public void setItemInHand(ItemStack item){
		hand = item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public ItemStack getItemInMainHand(){
		return hand;
	}

	public void setItemInMainHand(ItemStack item){
		setItemInHand(item);
	}
}
