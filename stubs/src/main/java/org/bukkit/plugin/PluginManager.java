// Stand-in for the Bukkit API, not the real thing: hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	public void callEvent(Event event){
		for(Listener listener : listeners){
			for(Method m : listener.getClass().getMethods()){
				// Handlers of cancelled events still run; priorities and ignoreCancelled do not
				// exist here.
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)){
					try{
						m.invoke(listener, event);
					}catch(ReflectiveOperationException e){
						// as a server does: report it and go on with the other listeners
						e.printStackTrace();
					}
				}
			}
		}
	}

	// the plugin is disabled
	public void clear(){
		listeners.clear();
	}
}
