/*
 * Decides placement rules for blocks and materials. One method checks whether a material is one of
 * six button and pressure plate types. The other decides whether a block counts as solid: it first
 * rejects any type whose name contains one of five words, then rejects a fixed list of plant,
 * container, sign and other partial blocks. Both methods are static, share no mutable state and
 * can be called in any order.
 */
package me.Daldaro.PlaceItems;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class PlaceItemsPercisionOnePointEight {


	private static Material[] superSpecialOPE = {Material.STONE_BUTTON, Material.WOOD_BUTTON, Material.STONE_PLATE, Material.WOOD_PLATE, Material.IRON_PLATE, Material.GOLD_PLATE};

	//This is for one point eight, also this is deprecated
	@Deprecated
	public static boolean isSuperSpecialOPE( Material m) {
		// Enum constants are compared with ==, so a null material matches no entry and returns
		// false.
		for(int i = 0;i<superSpecialOPE.length;i++) {
			if(superSpecialOPE[i] == m) {
				return true;
			}
		}

		return false;
	}

	@Deprecated
	public static boolean isSolidOPE(Block b){
		// Checking the enum name for a word rejects a whole family at once; for example,
		// IRON_DOOR_BLOCK contains DOOR.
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
				|| b.getType() == Material.DAYLIGHT_DETECTOR
				|| b.getType() == Material.DAYLIGHT_DETECTOR_INVERTED
				|| b.getType() == Material.SKULL
				|| b.getType() == Material.WATER_LILY
				|| b.getType() == Material.CARPET
				){
			return false;
		}
		// Any type not rejected above counts as solid.
		return true;
	}

}
