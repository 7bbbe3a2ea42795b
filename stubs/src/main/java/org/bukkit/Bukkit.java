// Stand-in for the Bukkit API, not the real thing: holds only what PlaceItems calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

	private static StandInServer server;

	public static void setServer(StandInServer s){
		server = s;
	}

	public static StandInServer getServer(){
		return server;
	}

	/**
	 * @return 1.12.2-R0.1-SNAPSHOT, or the system property bukkit.version
	 */
	public static String getBukkitVersion(){
		// Real Bukkit reports the running server's version instead.
		return System.getProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT");
	}

	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}
}
