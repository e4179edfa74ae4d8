//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager{
	void addPermission(Permission perm);
	
	void removePermission(Permission perm);
	
	void registerEvents(Listener listener, Plugin plugin);
	
	void disablePlugin(Plugin plugin);
	
	void enablePlugin(Plugin plugin);
}
