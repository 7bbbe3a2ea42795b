package me.Daldaro.PlaceItems;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceItemsMain extends JavaPlugin {

	public boolean isDirty;

	//players who have switched placing on
	private static HashMap<UUID, Boolean> pt;
	//each player's placed count and cap as "count,cap": L is the config's cap, U unlimited
	private static HashMap<UUID, String> pia;
	//each placed item's "blockLocation&standLocation" and its owner
	private static HashMap<String, UUID> pams;
	//placeCap of config.yml: a number, or U for unlimited
	private static String placeCap;

	@Override
	public void onEnable(){
		saveDefaultConfig();
		placeCap = getConfig().getString("placeCap");
		pt = new HashMap<>();
		pia = loadData(new File(getDataFolder(), "PlayerItemsAmounts.dat"));
		pams = loadData(new File(getDataFolder(), "ArmorStandData.dat"));
		if(Bukkit.getBukkitVersion().startsWith("1.8")){
			Bukkit.getPluginManager().registerEvents(new PlaceItemsEventsOnePointEight(this), this);
		}else{
			Bukkit.getPluginManager().registerEvents(new PlaceItemsEventsOnePointNinePlus(this), this);
		}
		// saves every five minutes
		new PlaceItemsAutoSave(this).runTaskTimer(this, 6000, 6000);
	}

	@Override
	public void onDisable(){
		new PlaceItemsAutoSave(this).run();
	}

	// switches placing on or off for the player
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players can place items!");
			return true;
		}
		UUID u = ((Player) sender).getUniqueId();
		if(pt.remove(u) == null){
			pt.put(u, true);
			sender.sendMessage(ChatColor.RED + "Placing items is now on");
		}else{
			sender.sendMessage(ChatColor.RED + "Placing items is now off");
		}
		return true;
	}

	public static HashMap<UUID, Boolean> getPt(){
		return pt;
	}

	public static HashMap<UUID, String> getPia(){
		return pia;
	}

	public static void addPia(UUID u, String s){
		pia.put(u, s);
	}

	public static void removePia(UUID u){
		pia.remove(u);
	}

	public static HashMap<String, UUID> getPams(){
		return pams;
	}

	public static void addPams(String s, UUID u){
		pams.put(s, u);
	}

	public static void removePams(String s){
		pams.remove(s);
	}

	public static String getPlaceCap(){
		return placeCap;
	}

	public void savePlayerItemAmounts(Map<UUID, String> m, File f){
		saveData(m, f);
	}

	public void saveArmorStandData(Map<String, UUID> m, File f){
		saveData(m, f);
	}

	/**
	 * Writes a map to a file in the data folder, creating the folder when missing
	 * @param m the map
	 * @param f the file
	 */
	private void saveData(Map<?, ?> m, File f){
		f.getParentFile().mkdirs();
		try(ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))){
			out.writeObject(m);
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads back a map that saveData wrote
	 * @param f the file
	 * @return the map, empty when the file is missing or unreadable
	 */
	@SuppressWarnings("unchecked")
	private <K, V> HashMap<K, V> loadData(File f){
		if(f.exists()){
			try(ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))){
				return (HashMap<K, V>) in.readObject();
			}catch(IOException | ClassNotFoundException e){
				e.printStackTrace();
			}
		}
		return new HashMap<>();
	}
}
