//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit;

/**
 * No equals override, so this compares by identity, unlike Bukkit.
 */
public class Location{
	final World world;
	final double x, y, z;
	final float yaw, pitch;
	
	public Location(World world, double x, double y, double z){
		this(world, x, y, z, 0, 0);
	}
	
	public Location(World world, double x, double y, double z, float yaw, float pitch){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
	
	public World getWorld(){
		return world;
	}
	
	public double getX(){
		return x;
	}
	
	public double getY(){
		return y;
	}
	
	public double getZ(){
		return z;
	}
	
	public float getYaw(){
		return yaw;
	}
	
	public float getPitch(){
		return pitch;
	}
	
	//The block that holds the location
	public int getBlockX(){
		return (int) Math.floor(x);
	}
	
	public int getBlockY(){
		return (int) Math.floor(y);
	}
	
	public int getBlockZ(){
		return (int) Math.floor(z);
	}
}
