package me.Daldaro.PlaceItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class PlaceItemsPercisionGeneric {

	//This is a list blacklisting materials
	@SuppressWarnings("deprecation")
	private static Material[] blacklist = {Material.SKULL_ITEM, Material.BANNER};

	@SuppressWarnings("deprecation")
	private static Material[] helmets = {Material.DIAMOND_HELMET, Material.CHAINMAIL_HELMET, Material.GOLD_HELMET, Material.IRON_HELMET, Material.LEATHER_HELMET};

	@SuppressWarnings("deprecation")
	private static Material[] itemList = {
			Material.RAILS,
			Material.ACTIVATOR_RAIL,
			Material.DETECTOR_RAIL,
			Material.POWERED_RAIL,

			Material.WEB,
			Material.WATER_LILY,

			Material.YELLOW_FLOWER,
			Material.RED_ROSE,
			Material.VINE,

			Material.TORCH,
			Material.REDSTONE_TORCH_ON,
			Material.LEVER,
			Material.TRIPWIRE_HOOK,
			Material.HOPPER,
			Material.BROWN_MUSHROOM,
			Material.RED_MUSHROOM,
			Material.LADDER,

			Material.BARRIER,

			Material.THIN_GLASS,

			Material.DEAD_BUSH,
			Material.DOUBLE_PLANT,
			Material.LONG_GRASS,

			Material.IRON_FENCE

	};

	/**
	 * Checks if a material is on the blacklist
	 * @param m indicates a material
	 * @return true if blacklisted
	 */
	public static boolean isBlacklisted(Material m){
		for(int i = 0;i<blacklist.length;i++) {
			if(blacklist[i] == m) {
				return true;
			}
		}


		return false;
	}

	/**
	 * Checks if a material is on the item list above
	 * @param m indicates a material
	 * @return a boolean
	 */
	public static boolean isOnItemList(Material m){
		for(int i = 0;i<itemList.length;i++) {
			if(itemList[i] == m) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if a material is part of a helmet list
	 * @param m the helmet material
	 * @return a boolean
	 */
	public static boolean isHelmet(Material m){
		for(int i = 0;i<helmets.length;i++) {
			if(helmets[i] == m) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the nearby Bukkit entities that are within the radius of the size paramater 
	 * @param l the center location
	 * @param size the radius
	 * @return a list of entities
	 */
	public static List<Entity> getNearByEntities(Location l, double size){
		List<Entity> ent = new ArrayList<>();

		// Walks every entity in the world, so cost grows with the world's entity count. Distance
		// is three-dimensional and the radius is inclusive.
		for(Entity e : l.getWorld().getEntities()){
			if(l.distance(e.getLocation()) <= size){
				ent.add(e);
			}

		}	

		return ent;
	}

	/**
	 * Gets the cardinal direction for the player based off of the location
	 * @param l a players location. Should have already have yaw attached to it
	 * @return a direction location
	 */
	public static Location getCardinalDirection(Location l) { 
		// Java's % keeps the sign of the left side, so negative results are shifted into [0, 360).
		// Example: yaw -45 gives -135 % 360 = -135, then 225, which falls in the 202.5–247.5
		// sector. Each sector spans 45 degrees around a multiple of 45, and the first one wraps
		// across 0 and 360.
		double rotation = (l.getYaw() - 90) % 360; 
		if (rotation < 0) { rotation += 360.0;}if ((0 <= rotation) && (rotation < 22.5)) {
			// The passed Location is changed in place. Its yaw is overwritten and add() shifts the
			// same object, so the caller's Location becomes the returned one.
			l.setYaw((float) Math.toRadians(90)); 
			return l.add(1.3, -0.7, 0.5);
		}
		else if ((22.5 <= rotation) && (rotation < 67.5)) {
			l.setYaw((float) Math.toRadians(135)); 
			return l.add(1,-0.7, 1);

		}
		else if ((67.5 <= rotation) && (rotation < 112.5)) {
			l.setYaw((float) Math.toRadians(180)); 
			return l.add(0.5, -0.7, 1.3);

		}
		else if ((112.5 <= rotation) && (rotation < 157.5)) {
			l.setYaw((float) Math.toRadians(225)); 
			return l.add(0, -0.7, 1);

		}
		else if ((157.5 <= rotation) && (rotation < 202.5)) {
			l.setYaw((float) Math.toRadians(266));
			return l.add(-0.3, -0.7, 0.5);

		} else if ((202.5 <= rotation) && (rotation < 247.5)) {
			l.setYaw((float) Math.toRadians(315));
			return l.add(0,-0.7,0);

		}
		else if ((247.5 <= rotation) && (rotation < 292.5)) {
			l.setYaw((float) Math.toRadians(0)); 
			return l.add(0.5, -0.7, -0.3);

		}
		else if ((292.5 <= rotation) && (rotation < 337.5)) {
			l.setYaw((float) Math.toRadians(45)); 
			return l.add(1, -0.7, 0);

		}
		else if ((337.5 <= rotation) && (rotation < 360.0)) {
			l.setYaw((float) Math.toRadians(90)); 
			return l.add(1.3, -0.7, 0.5);
		}
		// Reached only when no sector test matched, such as with a NaN yaw. Subtracting (-1.3,
		// 0.7, -0.5) gives the same offset as the first sector, but the yaw is left unchanged.
		return l.subtract(-1.3, 0.7, -0.5);
	}

	/**
	 * Sets the yaw for the given direction and offsets the location
	 * @param l the location
	 * @param baseX the x offset
	 * @param baseY the y offset
	 * @param baseZ the z offset
	 * @return the offset location
	 */
	public static Location getCardinalDirectionSpecialCasesItem(Location l, double baseX, double baseY, double baseZ) {
		// Uses the same eight sectors as getCardinalDirection, but every sector adds the same
		// caller-given offset. Only the yaw written back differs, and the Location is changed in
		// place.
		double rotation = (l.getYaw() - 90) % 360; 
		if (rotation < 0) { rotation += 360.0;}if ((0 <= rotation) && (rotation < 22.5)) {
			l.setYaw((float) Math.toRadians(266)); 
			return l.add(baseX, baseY, baseZ);

		}
		else if ((22.5 <= rotation) && (rotation < 67.5)) {
			l.setYaw((float) Math.toRadians(315)); 
			return l.add(baseX, baseY, baseZ);
		}
		else if ((67.5 <= rotation) && (rotation < 112.5)) {
			l.setYaw((float) Math.toRadians(0)); 
			return l.add(baseX, baseY, baseZ);
		}
		else if ((112.5 <= rotation) && (rotation < 157.5)) {
			l.setYaw((float) Math.toRadians(45)); 
			return l.add(baseX, baseY, baseZ);

		}
		else if ((157.5 <= rotation) && (rotation < 202.5)) {
			l.setYaw((float) Math.toRadians(90));
			return l.add(baseX, baseY, baseZ);

		} else if ((202.5 <= rotation) && (rotation < 247.5)) {
			l.setYaw((float) Math.toRadians(135));
			return l.add(baseX, baseY, baseZ);
		}
		else if ((247.5 <= rotation) && (rotation < 292.5)) {
			l.setYaw((float) Math.toRadians(180)); 
			return l.add(baseX, baseY, baseZ);

		}
		else if ((292.5 <= rotation) && (rotation < 337.5)) {
			l.setYaw((float) Math.toRadians(225)); 
			return l.add(baseX, baseY, baseZ);

		}
		else if ((337.5 <= rotation) && (rotation < 360.0)) {
			l.setYaw((float) Math.toRadians(266));
			return l.add(baseX, baseY, baseZ);
		}
		return l.subtract(baseX, baseY, baseZ);
	}

	/**
	 * Checks if a nearby armor stand already holds data with the same prefix,
	 * dropping and removing stale armor stands along the way
	 * @param l the location
	 * @param s the data in the form of a string
	 * @return true if a matching armor stand was found
	 */
	@Deprecated
	public static boolean determineStack(Location l, String s){
		for(Entity ent : getNearByEntities(l, 2)) {
			if(ent.hasMetadata("ipa")){
				// Any entity carrying "ipa" metadata is assumed to be an armor stand. Another
				// entity type with that key would fail this cast.
				ArmorStand a = (ArmorStand)ent;
				String[] sParts = null;
				String[] pParts = null;
				try{
					sParts = s.split("&");
					pParts = a.getMetadata("ipa").get(0).asString().split("&");
				}catch(ArrayIndexOutOfBoundsException e) {
					a.getWorld().dropItemNaturally(a.getLocation(), a.getHelmet());
					a.remove();					
					return false;
				}
				// Only the text before the first '&' is compared, and a string without '&' is
				// compared whole. The first match returns at once, so stands later in the list are
				// neither examined nor cleaned.
				if(sParts[0].equals(pParts[0])) {
					return true;
				}else {
					// A tagged stand with a different prefix is dropped and removed only when its
					// metadata contains "Active".
					if(a.getMetadata("ipa").get(0).asString().contains("Active")) {
						a.getWorld().dropItemNaturally(a.getLocation(), a.getHelmet());
						a.remove();
					}

				}

			}else{
				// An untagged armor stand that is invisible and has a base plate and a helmet is
				// treated as a leftover. Its helmet is dropped and the stand removed.
				if(ent.getType() == EntityType.ARMOR_STAND) {
					ArmorStand a = (ArmorStand)ent;
					if((!a.isVisible()) && a.hasBasePlate() && a.getHelmet() != null){
						a.getWorld().dropItemNaturally(a.getLocation(), a.getHelmet());
						a.remove();
					}
				}
			}

		}
		return false;

	}

	/**
	 * Checks if the amount of items placed is capped to a player
	 * @param s the data to check
	 * @return a boolean indicating if you can place the item
	 */
	public static boolean canPlaceAmount(String s) {
		// Stays 0 when the global cap is neither a number nor "U". The fallback below then refuses
		// every placement.
		int cap = 0;
		try {
			cap= Integer.parseInt(PlaceItemsMain.getPlaceCap());
		} catch (NumberFormatException e) {
			// A global "U" allows placement before the player's data is read, so it overrides any
			// per-player cap.
			if(PlaceItemsMain.getPlaceCap().equals("U"))
				return true;
		}
		// Data is "placed,cap", where cap is a number or "U". For example, "3,5" allows, "5,5"
		// refuses and "2,U" allows. Any other cap, such as "2,x", falls back to the global cap,
		// and a non-numeric placed count throws.
		String[] splitFields = s.split(",");
		int placed = Integer.parseInt(splitFields[0]);
		if(splitFields[0].equals("0")) {
			placed = 0;
		}
		if(splitFields[1].equals("U"))
			return true;
		try {
			int pcap = Integer.parseInt(splitFields[1]);


			if(placed>=pcap) {
				return false;
			}else {
				return true;
			}

		} catch (NumberFormatException e) {
			if(placed<cap) {
				return true;
			}else {	
				return false;
			}
		}
	}

	/**
	 * Manages count in string
	 * @param s data to change
	 * @param type whether it is being added (t) or subtract (f)
	 * @return the string
	 */
	public static String manageItemCount(String s, boolean type) {
		// Only the first field changes; the second is copied as is and any later fields are
		// dropped. There is no lower bound: "3,U" with false gives "2,U", and "0,U" gives "-1,U".
		String[] splitFields = s.split(",");
		int i = Integer.parseInt(splitFields[0]);
		if(splitFields[0].equals("0")) {
			i = 0;
		}

		if(type) {
			i++;
		}else {
			i--;
		}
		return Integer.toString(i) + ","+ splitFields[1];

	}	

	/**
	 * Updates the placed item count stored for a player
	 * @param u the player uuid to use
	 * @param s the stored count data
	 * @param type whether it is being added (t) or subtract (f)
	 */
	public static void manageItemCount(UUID u, String s, boolean type) {
		String[] splitFields = s.split(",");
		int i = Integer.parseInt(splitFields[0]);
		if(splitFields[0].equals("0")) {
			i = 0;
		}

		if(type) {
			i++;
		}else {
			i--;
		}
		PlaceItemsMain.removePia(u);
		PlaceItemsMain.addPia(u, Integer.toString(i) + ","+ splitFields[1]);

	}

	/**
	 * Checks the stored armor stand entries for one with the same prefix
	 * @param p player
	 * @param s data string
	 * @return true if no entry with the same prefix exists
	 */
	public static boolean manageArmorStandData(Player p, String s) {
		// Keys of the pams map are "prefix&id" and values are owner UUIDs. Returns false on the
		// first key whose prefix equals the prefix of s.
		for (Map.Entry<String, UUID> entry : PlaceItemsMain.getPams().entrySet()) {
			String key = entry.getKey();
			String[] fds = key.split("&");
			String[] ids = s.split("&");

			if(fds[0].equals(ids[0])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Lowers the owner's placed count and removes the matching armor stand entry
	 * @param p player
	 * @param s data string
	 * @return true if a matching entry was found
	 */
	public static boolean manageArmorStandPickup(Player p, String s) {
		for (Map.Entry<String, UUID> entry : PlaceItemsMain.getPams().entrySet()) {
			String key = entry.getKey();
			UUID value = entry.getValue();

			String[] fds = key.split("&");

			// Here s is matched against the id part only, so every key must contain '&' or this
			// index fails.
			if(fds[1].equals(s)) {
				// Both branches lower the count of the entry's owner, who may not be the player
				// picking it up.
				if(p.getUniqueId().equals(value)) {
					manageItemCount(p.getUniqueId(), PlaceItemsMain.getPia().get(p.getUniqueId()), false);
				}else {
					manageItemCount(value, PlaceItemsMain.getPia().get(value), false);
				}

				// Returns right after removing, so the entry set is never iterated after the map
				// has changed.
				PlaceItemsMain.removePams(key);

				return true;
			}
		}
		return false;
	}


	/**
	 * Lookup only. Matches the id part like manageArmorStandPickup but changes no counts or
	 * entries.
	 */
	public static boolean manageArmorStandPickupNoPerms(Player p, String s) {
		for (Map.Entry<String, UUID> entry : PlaceItemsMain.getPams().entrySet()) {
			String key = entry.getKey();
			String[] fds = key.split("&");

			if(fds[1].equals(s)) {
				return true;
			}

		}
		return false;
	}


	/**
	 * Like manageArmorStandPickup without a player: it always lowers the owner's count before
	 * removing the entry.
	 */
	public static boolean manageArmorStandClearing(String s) {
		for (Map.Entry<String, UUID> entry : PlaceItemsMain.getPams().entrySet()) {
			String key = entry.getKey();
			UUID value = entry.getValue();

			String[] fds = key.split("&");

			if(fds[1].equals(s)) {
				manageItemCount(value, PlaceItemsMain.getPia().get(value), false);
				PlaceItemsMain.removePams(key);
				return true;
			}

		}
		return false;
	}

	/**
	 * Checks the stored armor stand entries for a matching id
	 * @param p player
	 * @param s id string
	 * @return true if no matching entry exists
	 */
	public static boolean manageArmorStandClearing(Player p, String s) {
		for (Map.Entry<String, UUID> entry : PlaceItemsMain.getPams().entrySet()) {
			String key = entry.getKey();
			String[] fds = key.split("&");

			if(fds[1].equals(s)) {
				return false;
			}
		}

		return true;
	}


	/**
	 * 	This method is for when the item is being broken
	 * @param p the player
	 * @param s the data entry
	 * @return the id part of the removed entry, or "false" if none matched
	 */
	public static String manageArmorStandBreak(Player p, String s) {
		for (Map.Entry<String, UUID> entry : PlaceItemsMain.getPams().entrySet()) {
			String key = entry.getKey();
			UUID value = entry.getValue();

			String[] fds = key.split("&");

			if(fds[0].equals(s)) {
				if(p.getUniqueId().equals(value)) {
					manageItemCount(p.getUniqueId(), PlaceItemsMain.getPia().get(p.getUniqueId()), false);

				}else {
					manageItemCount(value, PlaceItemsMain.getPia().get(value), false);

				}
				PlaceItemsMain.removePams(key);

				return fds[1];
			}
		}
		// Callers must compare against the literal "false", and an id equal to "false" cannot be
		// told apart from no match.
		return "false";
	}

	/**
	 * Checks if an armor stand entry with the given prefix exists, without changing anything
	 * @param p player
	 * @param s data string
	 * @return true if a matching entry exists
	 */
	public static Boolean manageArmorStandBreakNoPerms(Player p, String s) {
		for (Map.Entry<String, UUID> entry : PlaceItemsMain.getPams().entrySet()) {
			String key = entry.getKey();
			String[] fds = key.split("&");
			if(fds[0].equals(s)) {

				return true;
			}
		}
		return false;
	}

}
