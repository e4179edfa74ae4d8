//Stand-in of a player on a Bukkit server for LocationWarps (stubs/): it stands somewhere and prints what it is sent
package standin;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class StandInPlayer implements Player{
	final String name;
	final boolean op;
	Location location;
	
	public StandInPlayer(String name, boolean op, Location location){
		this.name = name;
		this.op = op;
		this.location = location;
	}
	
	@Override
	public String getName(){
		return name;
	}
	
	@Override
	public Location getLocation(){
		return location;
	}
	
	//A permission's default is op
	@Override
	public boolean hasPermission(Permission perm){
		// The perm argument is ignored, whatever its default.
		return op;
	}
	
	@Override
	public boolean teleport(Location location){
		this.location = location;
		return true;
	}
	
	@Override
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
