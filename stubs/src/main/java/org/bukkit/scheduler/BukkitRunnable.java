// Stand-in for the Bukkit API, not the real thing: a task that the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimer(JavaPlugin plugin, long delay, long period){
		Bukkit.getServer().runTaskTimer(this, delay, period);
	}
}
