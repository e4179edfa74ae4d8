//The start of the stand-in server for LocationWarps (stubs/), not a Minecraft server: in target/server, a world "world"
//and the op player Steve; each line of standard input that starts with / is typed by Steve,
//"move X Y Z" walks Steve there and prints where Steve then stands, any other line is typed at the console
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Location;

public class Start{
	public static void main(String[] args) throws Exception{
		StandInServer server = new StandInServer(new File("target/server"), "world");
		StandInPlayer player = new StandInPlayer("Steve", true, new Location(server.getWorld("world"), 0, 64, 0));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			String[] words = line.trim().split(" +");
			if(words[0].equals("move") && words.length == 4){
				server.move(player, new Location(player.getLocation().getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
				Location l = player.getLocation();
				System.out.println("Steve stands at " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " yaw " + l.getYaw() + " pitch " + l.getPitch());
			}else if(!(line.startsWith("/") ? server.dispatchCommand(player, line.substring(1)) : server.dispatchCommand(server.getConsoleSender(), line))){
				System.out.println("Unknown command");
			}
		}
	}
}
