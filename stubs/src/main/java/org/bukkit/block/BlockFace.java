// Stand-in for the Bukkit API, not the real thing: holds only what PlaceItems and the console use.
package org.bukkit.block;

public enum BlockFace {
	UP, DOWN, NORTH, SOUTH, EAST, WEST
}
