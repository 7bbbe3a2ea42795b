// Stand-in for the Bukkit API, not the real thing: the entity types of the in-memory world.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, PLAYER, DROPPED_ITEM
}
