package me.MileDor.LocationWarps;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class LocationWarp implements Listener{
	//Defines values: the box's corners and the warp it sends to
	Location l1;
	Location l2;
	String warpName;
	Location warpLoc;
	
	public LocationWarp(Location l1, Location l2, String warpName, Location warpLoc){
		this.l1 = l1;
		this.l2 = l2;
		this.warpName = warpName;
		this.warpLoc = warpLoc;
	}
	
	//Teleports a player who walks into the box to the warp
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		Location to = e.getTo();
		// Only l1's world is compared, and by block, so a fractional spot counts by the block that
		// holds it: 3.9 floors to 3, inside corners with x 0 and 3.
		if(to.getWorld().equals(l1.getWorld()) && isBetween(to.getBlockX(), l1.getBlockX(), l2.getBlockX())
				&& isBetween(to.getBlockY(), l1.getBlockY(), l2.getBlockY()) && isBetween(to.getBlockZ(), l1.getBlockZ(), l2.getBlockZ())){
			e.getPlayer().teleport(warpLoc);
		}
	}
	
	//Both ends included, whichever is larger
	public boolean isBetween(int i, int a, int b){
		return i >= Math.min(a, b) && i <= Math.max(a, b);
	}
}
