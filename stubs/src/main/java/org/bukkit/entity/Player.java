// Stand-in for the Bukkit API, not the real thing: a player made at the stand-in's console.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op, sneaking;

	public Player(String name, Location location, PrintStream out){
		super(EntityType.PLAYER, location);
		this.name = name;
		this.out = out;
	}

	// an op holds every permission
	public boolean hasPermission(String node){
		return op || permissions.contains(node);
	}

	public void setOp(boolean op){
		this.op = op;
	}

	public void addPermission(String node){
		permissions.add(node);
	}

	public boolean isSneaking(){
		return sneaking;
	}

	public void setSneaking(boolean sneaking){
		this.sneaking = sneaking;
	}

	// as an offline-mode server makes it, so the same name keeps its UUID across restarts
	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public ItemStack getItemInHand(){
		return inventory.getItemInHand();
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	@Override
	public void sendMessage(String message){
		out.println("[" + name + "] " + message);
	}

	// no client to send the inventory to
	public void updateInventory(){
	}

	@Override
	public String toString(){
		return super.toString() + " " + name;
	}
}
