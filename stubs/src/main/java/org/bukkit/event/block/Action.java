// Stand-in for the Bukkit API, not the real thing: holds only what PlaceItems calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
