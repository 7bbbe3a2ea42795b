/*
 * Saves player item amounts and armor stand data to two files in the plugin's data folder on each
 * run, but only while the main plugin's dirty flag is set.
 */
package me.Daldaro.PlaceItems;

import java.io.File;

import org.bukkit.scheduler.BukkitRunnable;

public class PlaceItemsAutoSave extends BukkitRunnable {
	
	private PlaceItemsMain plugin;
	
	public PlaceItemsAutoSave(PlaceItemsMain plugin){
		this.plugin = plugin;
	}
	
	// save file that holds player item information
	@Override
	public void run() {
		if(plugin.isDirty){
			plugin.savePlayerItemAmounts(PlaceItemsMain.getPia(), new File(plugin.getDataFolder(), "PlayerItemsAmounts.dat"));
			plugin.saveArmorStandData(PlaceItemsMain.getPams(), new File(plugin.getDataFolder(), "ArmorStandData.dat"));
			// Cleared only after both saves, so skipped runs write nothing until the flag is set
			// again.
			plugin.isDirty = false;
		}
	}
}
