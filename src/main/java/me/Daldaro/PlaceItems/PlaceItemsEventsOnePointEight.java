/*
 * Lets a sneaking player who has the placement permission and an entry in the getPt map put the
 * single, unnamed item they hold on top of a solid block. The item becomes the helmet of an
 * invisible armor stand with gravity off. onPlayerPlace works out the stand position and head
 * pose, registers a key through manageArmorStandData and addPams, and updates the player's count
 * in the getPia map. onPlayerPlaceStuff cancels the normal right-click for the same players. The
 * pickup and block-break handlers remove stands, and every change sets plugin.isDirty. Non-block
 * items other than helmets are refused.
 */
package me.Daldaro.PlaceItems;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.EulerAngle;

public class PlaceItemsEventsOnePointEight implements Listener{
	
	/**
	 * This field is static, so every listener instance shares it. Each constructor call replaces
	 * it, and the handlers use it only to raise isDirty.
	 */
	public static PlaceItemsMain plugin;

	
	public PlaceItemsEventsOnePointEight(PlaceItemsMain instance){
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerPlace(PlayerInteractEvent e){
		if(e.getPlayer().hasPermission("pimplace.canPlace")){
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().isSneaking()){
				if(PlaceItemsMain.getPt().containsKey(e.getPlayer().getUniqueId())) {
					Player p = e.getPlayer();
					// A player with no count entry yet is seeded with "0,L", so the later getPia
					// lookups and the manageItemCount call have a value to read.
					if(!PlaceItemsMain.getPia().containsKey(p.getUniqueId()))
						PlaceItemsMain.addPia(p.getUniqueId(),"0,L");
					// Items that are neither blocks nor helmets are refused here, before the
					// amount and surface checks, and the click is cancelled.
					if(!p.getItemInHand().getType().isBlock() && !PlaceItemsPercisionGeneric.isHelmet(p.getItemInHand().getType())){
						p.sendMessage(ChatColor.RED+"It appears that you are trying to place an non-block item on the ground, this feature is only available in Minecraft 1.9 or above");
						// The block two above the clicked one is set to glass and straight back to
						// air, but only when it is already air. An existing block there is never
						// replaced, and the spot ends as air.
						Location update = e.getClickedBlock().getLocation().add(0.0, 2.0, 0.0);
						if(update.getBlock().getType() == Material.AIR){
							update.getBlock().setType(Material.GLASS);
							update.getBlock().setType(Material.AIR);
						}
						e.setCancelled(true);
						return;
					}
					// Only a stack of exactly one, clicked on the top face, with no custom display
					// name, is placed. A stack of two or a renamed item does nothing here.
					if((p.getInventory().getItemInHand().getAmount() == 1 && e.getBlockFace() == BlockFace.UP) 
							&& p.getItemInHand().getItemMeta().getDisplayName() == null) {
						if(PlaceItemsPercisionGeneric.canPlaceAmount(PlaceItemsMain.getPia().get(p.getUniqueId()))
								&& !e.getClickedBlock().isLiquid() 
								&& PlaceItemsPercisionOnePointEight.isSolidOPE(e.getClickedBlock())){
							Location aboveLoc = e.getClickedBlock().getLocation().add(0.0,1.0,0.0);
							// The space directly above the clicked block must be air, so the stand
							// never overlaps a block.
							if(aboveLoc.getBlock().getState().getType() == Material.AIR){
								EulerAngle headPose = EulerAngle.ZERO;
								Location standLoc = null;
								if(!PlaceItemsPercisionGeneric.isBlacklisted(p.getInventory().getItemInHand().getType())){ 
									// non-standard items are handled first, plain blocks fall to the else
									if(PlaceItemsPercisionOnePointEight.isSuperSpecialOPE(p.getInventory().getItemInHand().getType()) 
											|| !p.getItemInHand().getType().isBlock() 
											|| p.getItemInHand().getType() == Material.SAPLING 
											|| PlaceItemsPercisionGeneric.isOnItemList(p.getItemInHand().getType())) {
										if(PlaceItemsPercisionGeneric.isHelmet(p.getInventory().getItemInHand().getType())){
											// Adding 0.5 on x and z centres the stand on the
											// block. The player's yaw in degrees becomes radians
											// for the head's y rotation; for example, a yaw of 90
											// gives about 1.571.
											standLoc = e.getClickedBlock().getLocation().add(0.5,0.3,0.5);
											headPose = new EulerAngle(0,Math.toRadians(e.getPlayer().getLocation().getYaw()),0);
										}
										else if(p.getInventory().getItemInHand().getType() == Material.STONE_BUTTON 
												|| p.getItemInHand().getType() == Material.WOOD_BUTTON 
												|| p.getItemInHand().getType() == Material.STONE_PLATE 
												|| p.getItemInHand().getType() == Material.WOOD_PLATE 
												|| p.getItemInHand().getType() == Material.GOLD_PLATE 
												|| p.getItemInHand().getType() == Material.IRON_PLATE){
											// Buttons and pressure plates sit lower than other
											// items, 0.15 above the block corner instead of 0.3.
											standLoc = e.getClickedBlock().getLocation().add(0.5,0.15,0.5);
											headPose = new EulerAngle(0,Math.toRadians(e.getPlayer().getLocation().getYaw()),0);
										}
										else {
											// Any other special material is refused without
											// spawning a stand and, unlike the check near the top,
											// without cancelling the event in this handler.
											p.sendMessage(ChatColor.RED+"It appears that you are trying to place an non-block item on the ground, this feature is only available in Minecraft 1.9 or above");
											return;
										}
									} else{ 
										standLoc = e.getClickedBlock().getLocation().add(0.5,0.3,0.5);
										headPose =  new EulerAngle(0,Math.toRadians(e.getPlayer().getLocation().getYaw()),0);
									}
									// The key joins the clicked block's Location.toString with the
									// stand's, separated by "&". The same string is stored with
									// the owner through addPams, and a false answer from
									// manageArmorStandData leads to the stacking message instead.
									String standData = e.getClickedBlock().getLocation().toString() + "&" + standLoc.toString();
									if(PlaceItemsPercisionGeneric.manageArmorStandData(p, standData)){
										ArmorStand stand = p.getWorld().spawn(standLoc, ArmorStand.class);
										if(p.getInventory().getItemInHand().getType().isBlock())
											stand.setSmall(true);
										if(PlaceItemsPercisionGeneric.isHelmet(p.getItemInHand().getType()))
											stand.setSmall(true);
										stand.setHeadPose(headPose);
										stand.setVisible(false);
										// The held stack goes onto the stand's head and the hand
										// is then emptied, so the item moves rather than being
										// duplicated. updateInventory then shows the empty hand to
										// the client.
										stand.setHelmet(p.getInventory().getItemInHand());
										stand.setGravity(false);
										p.getInventory().setItemInHand(null);
										Location update = e.getClickedBlock().getLocation().add(0.0, 2.0, 0.0);
										if(update.getBlock().getType() == Material.AIR){
											update.getBlock().setType(Material.GLASS);
											update.getBlock().setType(Material.AIR);
										}
										p.updateInventory();
										// The count string is replaced rather than edited: the old
										// entry is removed and the value manageItemCount returns
										// for a placement (true) is added.
										String newAmt = PlaceItemsPercisionGeneric.manageItemCount(PlaceItemsMain.getPia().get(p.getUniqueId()),true);
										PlaceItemsMain.removePia(p.getUniqueId());
										PlaceItemsMain.addPia(p.getUniqueId(), newAmt);
										PlaceItemsMain.addPams(standData, p.getUniqueId());
										plugin.isDirty = true;
									} else {
										p.sendMessage(ChatColor.RED + "You can't stack 2 entities on top of each other!");
										e.setCancelled(true);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	// cancels right click action if theyre placing items
	@EventHandler
	public void onPlayerPlaceStuff(PlayerInteractEvent e){
		// This handler matches the same clicks as onPlayerPlace: sneaking, permitted, listed in
		// getPt, and holding at most one item that is not blacklisted. An empty hand counts.
		// Cancelling the right-click stops the held block from being placed normally.
		if(e.getPlayer().hasPermission("pimplace.canPlace") && e.getPlayer().isSneaking() 
				&& e.getPlayer().getInventory().getItemInHand().getAmount() <= 1
				&& PlaceItemsMain.getPt().containsKey(e.getPlayer().getUniqueId()) 
				&& !PlaceItemsPercisionGeneric.isBlacklisted(e.getPlayer().getInventory().getItemInHand().getType()))
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
				e.setCancelled(true);
	}
	
	// handles when a player picks up items
	@EventHandler
	public void onPlayerPickUp(PlayerArmorStandManipulateEvent e){
		// With canTake and a true answer from manageArmorStandPickup, the stand is removed.
		// Otherwise, including a permitted player who gets false, manageArmorStandPickupNoPerms
		// decides whether to cancel.
		if(e.getPlayer().hasPermission("pimplace.canTake")
				&& PlaceItemsPercisionGeneric.manageArmorStandPickup(e.getPlayer(),e.getRightClicked().getLocation().toString())){
			e.getRightClicked().remove();
			plugin.isDirty = true;
		} else {
			if(PlaceItemsPercisionGeneric.manageArmorStandPickupNoPerms(e.getPlayer(),e.getRightClicked().getLocation().toString()))
				e.setCancelled(true);
		}
	}
	
	// handles removing items on break
	@EventHandler
	public void onPlayerBreakStuff(BlockBreakEvent e){
		if(e.getPlayer().hasPermission("pimplace.canTake")){
			// The helper returns either "false" or text laid out as Bukkit's Location.toString,
			// "Location{world=...,x=...,y=...,z=...,pitch=...,yaw=...}".
			String s = PlaceItemsPercisionGeneric.manageArmorStandBreak(e.getPlayer(),e.getBlock().getLocation().toString());
			if(!s.equals("false")){
				// After "}" is dropped and the text is split on commas, fields 1 to 5 lose their
				// key prefixes: "x=" is 2 characters, "pitch=" 6 and "yaw=" 4, so "x=10.5" becomes
				// "10.5". Any parse failure is caught and ignored, so the block still breaks.
				try{
					s = s.replace("}", "");
					String[] sl = s.split(",");
					sl[1] = sl[1].substring(2);
					sl[2] = sl[2].substring(2);
					sl[3] = sl[3].substring(2);
					sl[4] = sl[4].substring(6);
					sl[5] = sl[5].substring(4);
					Location l = new Location(e.getPlayer().getWorld(),Double.parseDouble(sl[1]),
							Double.parseDouble(sl[2]),Double.parseDouble(sl[3]),Float.parseFloat(sl[4]),Float.parseFloat(sl[5]));
					// Only the first armor stand found within 0.001 of that point is handled: its
					// helmet drops there and the stand is removed.
					for(Entity ent : PlaceItemsPercisionGeneric.getNearByEntities(l,0.001)){
						if(ent.getType().equals(EntityType.ARMOR_STAND)) {
							ArmorStand a = (ArmorStand) ent;
							e.getBlock().getWorld().dropItemNaturally(l, a.getHelmet());
							a.remove();
							plugin.isDirty = true;
							break;
						}
					}
				} catch(Exception ex) {
				}
			}
		} else {
			// For players without canTake, manageArmorStandBreakNoPerms decides whether the break
			// is cancelled at the block's location.
			if(PlaceItemsPercisionGeneric.manageArmorStandBreakNoPerms(e.getPlayer(),e.getBlock().getLocation().toString()))
				e.setCancelled(true);
		}
	}
}
