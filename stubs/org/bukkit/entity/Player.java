//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public interface Player extends CommandSender{
	String getName();
	
	Location getLocation();
	
	boolean hasPermission(Permission perm);
	
	boolean teleport(Location location);
}
