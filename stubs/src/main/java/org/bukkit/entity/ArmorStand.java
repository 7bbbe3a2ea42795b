// Stand-in for the Bukkit API, not the real thing: an armor stand of the in-memory world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {

	private boolean small, visible = true, gravity = true;
	private EulerAngle headPose = new EulerAngle(0, 0, 0);
	private ItemStack helmet = new ItemStack(Material.AIR, 0);

	public ArmorStand(Location location){
		super(EntityType.ARMOR_STAND, location);
	}

	public void setSmall(boolean small){
		this.small = small;
	}

	public void setHeadPose(EulerAngle headPose){
		this.headPose = headPose;
	}

	public void setVisible(boolean visible){
		this.visible = visible;
	}

	public boolean isVisible(){
		return visible;
	}

	public void setHelmet(ItemStack helmet){
		this.helmet = helmet == null ? new ItemStack(Material.AIR, 0) : helmet;
	}

	public ItemStack getHelmet(){
		return helmet;
	}

	public void setGravity(boolean gravity){
		this.gravity = gravity;
	}

	// nothing here takes a stand's base plate away
	public boolean hasBasePlate(){
		return true;
	}

	/**
	 * Lists the stand's state so tests can read it; the server's real ArmorStand does not print
	 * these fields.
	 */
	@Override
	public String toString(){
		return super.toString() + " helmet=" + helmet + " small=" + small + " visible=" + visible + " gravity=" + gravity + " headPose=" + headPose;
	}
}
