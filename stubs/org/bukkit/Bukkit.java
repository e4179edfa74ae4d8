//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit{
	static Server server;
	
	public static void setServer(Server s){
		server = s;
	}
	
	public static Server getServer(){
		return server;
	}
	
	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}
	
	public static ConsoleCommandSender getConsoleSender(){
		return server.getConsoleSender();
	}
}
