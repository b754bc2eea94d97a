package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's plug-in manager: knows the plug-ins by name, enables and disables them,
 * and calls each registered @EventHandler method, in the order registered, for every event of its
 * parameter's type or a subtype.
 */
public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	public void addPlugin(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
	}

	/** Calls onDisable and drops the plug-in's listeners. */
	public void disablePlugin(JavaPlugin plugin) {
		// Services the plug-in registered stay here; Bukkit's disablePlugin also unregisters them.
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) {
				if (it.next().plugin == plugin) {
					it.remove();
				}
			}
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are found here; Bukkit also takes the class's own non-public
		// handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** A listener that throws is logged, as Bukkit does, and the other listeners still run. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
