// Stand-in for the Bukkit API, not the real thing: an entity of the in-memory world, numbered as it is made.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Entity {

	private static int lastId;

	private final int id = ++lastId;
	private final EntityType type;
	private Location location;

	public Entity(EntityType type, Location location){
		this.type = type;
		this.location = location.clone();
	}

	public int getEntityId(){
		return id;
	}

	public Location getLocation(){
		return location.clone();
	}

	public void teleport(Location location){
		this.location = location.clone();
	}

	public EntityType getType(){
		return type;
	}

	public void remove(){
		getWorld().removeEntity(this);
	}

	public World getWorld(){
		return location.getWorld();
	}

	// nothing here sets metadata: PlaceItems only reads it
	public boolean hasMetadata(String key){
		return false;
	}

	public List<MetadataValue> getMetadata(String key){
		return new ArrayList<>();
	}

	@Override
	public String toString(){
		return type + " " + location;
	}
}
