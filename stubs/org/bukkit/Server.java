//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server{
	World getWorld(String name);
	
	PluginManager getPluginManager();
	
	ConsoleCommandSender getConsoleSender();
}
