// Stand-in for the Bukkit API, not the real thing: a player right-clicks an armor stand.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerArmorStandManipulateEvent extends Event {

	private final Player player;
	private final ArmorStand rightClicked;

	public PlayerArmorStandManipulateEvent(Player player, ArmorStand rightClicked){
		this.player = player;
		this.rightClicked = rightClicked;
	}

	public Player getPlayer(){
		return player;
	}

	public ArmorStand getRightClicked(){
		return rightClicked;
	}
}
