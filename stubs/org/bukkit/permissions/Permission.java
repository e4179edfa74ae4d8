//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit.permissions;

public class Permission{
	final String name;
	
	public Permission(String name){
		this.name = name;
	}
}
