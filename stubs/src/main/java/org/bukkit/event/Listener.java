// Stand-in for the Bukkit API, not the real thing: the marker of a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
