package me.Daldaro.PlaceItems;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Holds material lists and a solidity check for 1.9 and above. The 1.8 class differs only by
 * lacking END_ROD, BEETROOT_BLOCK, CHORUS_FLOWER and CHORUS_PLANT.
 */
public class PlaceItemsPercisionOnePointNinePlus {


	//This is for one point nine and above
	private static Material[] superSpecial = {Material.STONE_BUTTON, Material.WOOD_BUTTON, Material.END_ROD, Material.STONE_PLATE, Material.WOOD_PLATE, Material.IRON_PLATE, Material.GOLD_PLATE};
	//The following are special case materials

	private static Material[] specialCase = {Material.BONE, Material.LEASH, Material.SHIELD};


	/**
	 * Checks if a material is contained within a list
	 * @param m a material type
	 * @return boolean indicating its in the list
	 */
	public static boolean isSuperSpecial( Material m) {
		for(int i = 0;i<superSpecial.length;i++) {
			if(superSpecial[i] == m) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks if a material is contained within a list
	 * @param m a material type
	 * @return boolean indicating its in the list
	 */
	public static boolean isSpecialCase( Material m) {
		for(int i = 0;i<specialCase.length;i++) {
			if(specialCase[i] == m) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks a block against name patterns and a predefined list of non-solid types
	 * @param b checks a block
	 * @return checks if the player can place items on the opposing block based on type/name
	 */
	public static boolean isSolid(Block b){
		// Checks run on the enum name, so every material whose name contains DOOR, GATE, PLATE,
		// STAIRS or RAIL counts as not solid, including trapdoors and every rail type.
		if(b.getType().toString().contains("DOOR")){
			return false;
		}

		if(b.getType().toString().contains("GATE")){
			return false;
		}

		if(b.getType().toString().contains("PLATE")){
			return false;
		}

		if(b.getType().toString().contains("STAIRS")){
			return false;
		}

		if(b.getType().toString().contains("RAIL")){
			return false;
		}

		// Lists the types no substring test above catches. It matches the 1.8 list plus
		// BEETROOT_BLOCK, CHORUS_FLOWER and CHORUS_PLANT.
		if(b.getType() == Material.YELLOW_FLOWER
				|| b.getType() == Material.RED_ROSE
				|| b.getType() == Material.DOUBLE_PLANT
				|| b.getType() == Material.LONG_GRASS
				|| b.getType() == Material.DEAD_BUSH
				|| b.getType() == Material.SAPLING
				|| b.getType() == Material.CHEST
				|| b.getType() == Material.WALL_SIGN
				|| b.getType() == Material.SIGN_POST
				|| b.getType() == Material.CACTUS
				|| b.getType() == Material.CROPS
				|| b.getType() == Material.CARROT
				|| b.getType() == Material.POTATO
				|| b.getType() == Material.BEETROOT_BLOCK
				|| b.getType() == Material.SOIL
				|| b.getType() == Material.BROWN_MUSHROOM
				|| b.getType() == Material.RED_MUSHROOM
				|| b.getType() == Material.SUGAR_CANE_BLOCK
				|| b.getType() == Material.STEP
				|| b.getType() == Material.BED_BLOCK
				|| b.getType() == Material.SNOW
				|| b.getType() == Material.LADDER
				|| b.getType() == Material.VINE
				|| b.getType() == Material.ENDER_PORTAL_FRAME
				|| b.getType() == Material.ENCHANTMENT_TABLE
				|| b.getType() == Material.CHORUS_FLOWER
				|| b.getType() == Material.CHORUS_PLANT
				|| b.getType() == Material.DAYLIGHT_DETECTOR
				|| b.getType() == Material.DAYLIGHT_DETECTOR_INVERTED
				|| b.getType() == Material.SKULL
				|| b.getType() == Material.WATER_LILY
				|| b.getType() == Material.CARPET
				){
			return false;
		}
		// Any type not rejected above returns true, including AIR and liquids, because none of
		// their names match.
		return true;
	}




}
