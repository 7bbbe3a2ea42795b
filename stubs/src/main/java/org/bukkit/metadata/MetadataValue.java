// Stand-in for the Bukkit API, not the real thing: holds only what PlaceItems calls.
package org.bukkit.metadata;

public interface MetadataValue {

	String asString();
}
