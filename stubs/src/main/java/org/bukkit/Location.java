// Stand-in for the Bukkit API, not the real thing: holds only what PlaceItems calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public Block getBlock(){
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public Location add(double x, double y, double z){
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z){
		return add(-x, -y, -z);
	}

	public float getYaw(){
		return yaw;
	}

	public void setYaw(float yaw){
		this.yaw = yaw;
	}

	public World getWorld(){
		return world;
	}

	/**
	 * Ignores the two locations' worlds, unlike Bukkit, which throws IllegalArgumentException when
	 * they lie in different worlds.
	 */
	public double distance(Location l){
		return Math.sqrt((x - l.x) * (x - l.x) + (y - l.y) * (y - l.y) + (z - l.z) * (z - l.z));
	}

	@Override
	public Location clone(){
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public String toString(){
		return "Location{world=" + world + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw=" + yaw + "}";
	}
}
