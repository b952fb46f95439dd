// Stand-in for the server's event bus: calls each listener's @EventHandler methods by their priority.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.add(Map.entry(method, listener));
		handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
	}

	/**
	 * Unlike Bukkit, handlers also run on cancelled events, and their exceptions propagate instead
	 * of being logged.
	 */
	public void callEvent(Event event) throws ReflectiveOperationException {
		for(Map.Entry<Method, Listener> handler : handlers)
			if(handler.getKey().getParameterTypes()[0].isInstance(event))
				handler.getKey().invoke(handler.getValue(), event);
	}
}
