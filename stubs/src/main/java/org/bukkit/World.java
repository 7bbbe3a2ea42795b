// Stand-in for the Bukkit API, not the real thing: an in-memory world of blocks and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name){
		this.name = name;
	}

	public Block getBlockAt(int x, int y, int z){
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}

	// only armor stands are spawned
	public <T extends Entity> T spawn(Location location, Class<T> clazz){
		return clazz.cast(addEntity(new ArmorStand(location)));
	}

	public List<Entity> getEntities(){
		return new ArrayList<>(entities);
	}

	/**
	 * Puts the item exactly at the location, unlike Bukkit, which adds a random offset.
	 */
	public Item dropItemNaturally(Location location, ItemStack item){
		return addEntity(new Item(location, item));
	}

	public <T extends Entity> T addEntity(T entity){
		entities.add(entity);
		return entity;
	}

	public void removeEntity(Entity entity){
		entities.remove(entity);
	}

	@Override
	public String toString(){
		return name;
	}
}
