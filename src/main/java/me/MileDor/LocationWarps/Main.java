/*
 * Bukkit plugin that keeps named warps and location warps in the plugin config under the Warps,
 * LocationWarps and per-player Temp sections. A warp is a saved position with facing, and a
 * location warp is a box of two block corners tied to one warp. Players with the command
 * permission pick corners with pos1 and pos2, which go into Temp, then create a location warp that
 * copies those corners and names a target warp. loadWarp turns each location warp into a
 * LocationWarp event listener built from the stored corners and the target warp's location.
 * Removing a warp or location warp, or reloading, disables and re-enables the plugin so onEnable
 * rebuilds every listener from the config.
 */
package me.MileDor.LocationWarps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	//Defines values
	PluginManager pm = Bukkit.getPluginManager();
	/**
	 * Six bold color prefixes that toRainbow cycles through in order, one per non-space character.
	 */
	List<String> Colors = Arrays.asList(ChatColor.RED.toString() + ChatColor.BOLD, ChatColor.GOLD.toString() + ChatColor.BOLD, ChatColor.YELLOW.toString() + ChatColor.BOLD, ChatColor.GREEN.toString() + ChatColor.BOLD, ChatColor.AQUA.toString() + ChatColor.BOLD, ChatColor.LIGHT_PURPLE.toString() + ChatColor.BOLD);
	//Permission
	public Permission canUseCommand = new Permission("LocationWarps.Command");

	
	/**
	 * Runs when the plugin is enabled, including the enable half of reload(); it finishes by
	 * registering one listener for each stored location warp.
	 */
	public void onEnable(){
		saveConfig();
		// Overwriting Temp with a plain value replaces the whole section, so every player's
		// pending pos1 and pos2 selection is discarded and must be picked again.
		getConfig().set("Temp", "");
		saveConfig();
		loadAllWarps();
		//Registers command permission
		pm.addPermission(canUseCommand);
	}
	
	/**
	 * Runs when the plugin is disabled, including the disable half of reload().
	 * PluginManager.addPermission rejects a permission that is already registered, so removing it
	 * here lets onEnable add it again when the plugin is re-enabled.
	 */
	public void onDisable(){
		//Unregisters command permission
		pm.removePermission(canUseCommand);
	}
	
	//Defines commands
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// Only these three labels are handled, matched case-insensitively; any other label goes
		// straight to the superclass result. A console sender only gets an error line on the
		// console.
		if(label.equalsIgnoreCase("LocationWarp") || label.equalsIgnoreCase("lw") || label.equalsIgnoreCase("LocWarp")){
			if(sender instanceof Player){
				Player player = (Player) sender;
				if(player.hasPermission(canUseCommand)){
					// With no arguments the help text is sent and false is returned; in Bukkit a
					// false result also makes the server show the command's usage text from the
					// plugin description.
					if(args.length == 0){
						player.sendMessage(toRainbow("----------------------------------------") + "\n" + toRainbow("Location Warps - A Plugin by ExampleDev") + "\n" + toRainbow("----------------------------------------") + "\n"
								+ ChatColor.GREEN + "/lw create LocationWarp [Location Warp Name] [Target Warp Name] " + ChatColor.AQUA + "- creates a location warp\n"
								+ ChatColor.GREEN + "/lw create Warp [Warp Name] " + ChatColor.AQUA + "- creates a warp at your position\n"
								+ ChatColor.GREEN + "/lw remove LocationWarp [Location Warp Name] " + ChatColor.AQUA + "- removes a location warp\n"
								+ ChatColor.GREEN + "/lw remove Warp [Warp Name] " + ChatColor.AQUA + "- removes a warp\n"
								+ ChatColor.GREEN + "/lw list LocationWarps " + ChatColor.AQUA + "- lists all location warps\n"
								+ ChatColor.GREEN + "/lw list Warps " + ChatColor.AQUA + "- lists all warps\n"
								+ ChatColor.GREEN + "/lw info [Location Warp Name] " + ChatColor.AQUA + "- get info about a location warp\n"
								+ ChatColor.GREEN + "/lw pos1 " + ChatColor.AQUA + "- used to set corrner one of a selection of blocks to make a location warp\n"
								+ ChatColor.GREEN + "/lw pos2 " + ChatColor.AQUA + "- used to set corrner two of a selection of blocks to make a location warp\n"
								+ ChatColor.GREEN + "/lw reload " + ChatColor.AQUA + "- reloads all location warps\n"
								+ ChatColor.GREEN + "/lw help " + ChatColor.AQUA + "- lists this help page\n"
								+ toRainbow("----------------------------------------") + "\n" + toRainbow("Location Warps - A Plugin by ExampleDev") + "\n" + toRainbow("----------------------------------------"));
						return false;
					}
					// Subcommand names are lowercased before matching, and unknown ones reach the
					// default case and send nothing.
					String subCMD = args[0].toLowerCase();
					switch(subCMD){
						case "help":
							player.sendMessage(toRainbow("----------------------------------------") + "\n" + toRainbow("Location Warps - A Plugin by ExampleDev") + "\n" + toRainbow("----------------------------------------") + "\n"
									+ ChatColor.GREEN + "/lw create LocationWarp [Location Warp Name] [Target Warp Name] " + ChatColor.AQUA + "- creates a location warp\n"
									+ ChatColor.GREEN + "/lw create Warp [Warp Name] " + ChatColor.AQUA + "- creates a warp at your position\n"
									+ ChatColor.GREEN + "/lw remove LocationWarp [Location Warp Name] " + ChatColor.AQUA + "- removes a location warp\n"
									+ ChatColor.GREEN + "/lw remove Warp [Warp Name] " + ChatColor.AQUA + "- removes a warp\n"
									+ ChatColor.GREEN + "/lw list LocationWarps " + ChatColor.AQUA + "- lists all location warps\n"
									+ ChatColor.GREEN + "/lw list Warps " + ChatColor.AQUA + "- lists all warps\n"
									+ ChatColor.GREEN + "/lw info [Location Warp Name] " + ChatColor.AQUA + "- get info about a location warp\n"
									+ ChatColor.GREEN + "/lw pos1 " + ChatColor.AQUA + "- used to set corrner one of a selection of blocks to make a location warp\n"
									+ ChatColor.GREEN + "/lw pos2 " + ChatColor.AQUA + "- used to set corrner two of a selection of blocks to make a location warp\n"
									+ ChatColor.GREEN + "/lw reload " + ChatColor.AQUA + "- reloads all location warps\n"
									+ ChatColor.GREEN + "/lw help " + ChatColor.AQUA + "- lists this help page\n"
									+ toRainbow("----------------------------------------") + "\n" + toRainbow("Location Warps - A Plugin by ExampleDev") + "\n" + toRainbow("----------------------------------------"));
						break;
						case "reload":
							// reload saves the config and restarts the plugin, so all location
							// warp listeners are rebuilt and onEnable clears every pending corner
							// selection.
							reload();
							player.sendMessage(ChatColor.GREEN + "Reload complete!");
						break;
						case "remove":
							// Needs a type word and a name, e.g. "/lw remove Warp spawn" gives
							// args ["remove","Warp","spawn"]. A type other than LocationWarp or
							// Warp sends no reply. Removing a warp leaves any location warp that
							// names it in place.
							if(args.length >= 3){
								if(args[1].equalsIgnoreCase("LocationWarp")){
									removeLW(args[2]);
									player.sendMessage(ChatColor.GREEN + "Location warp " + args[2] + " has been remvoed!");
								}else{
									if(args[1].equalsIgnoreCase("Warp")){
										removeWarp(args[2]);
										player.sendMessage(ChatColor.GREEN + "Warp " + args[2] + " has been remvoed!");
									}
								}
							}else{
								player.sendMessage(ChatColor.RED + "Error: Missing args! /lw help for help");
							}
						break;
						case "create":
							// A length above 2 guarantees a name at args[2]; the location warp
							// branch further needs args[3] for the target warp name. A type other
							// than LocationWarp or Warp sends nothing.
							if(args.length > 2){
								String sub2 = args[1];
								if(sub2.equalsIgnoreCase("LocationWarp")){
									if(args.length >= 4){
										try{
											// createLW only copies the caller's Temp corners into
											// the config; loadWarp then registers the listener at
											// once, so the new location warp works without a
											// reload. The target warp is not checked for
											// existence.
											createLW(args[2], args[3], player);
											loadWarp(args[2]);
											player.sendMessage(ChatColor.GREEN + args[2] + ChatColor.GREEN + " has been created to teleport the player to the warp " + ChatColor.GREEN + args[3] + ChatColor.GREEN + "!");
										}catch(Exception e){
											e.printStackTrace();
											player.sendMessage(ChatColor.RED + "An Error has occurred!");
										}
									}else{
										player.sendMessage(ChatColor.RED + "Error: Missing args! /lw help for help");
									}
								}else{
								if(sub2.equalsIgnoreCase("Warp")){
									if(args.length >= 3){
										try{
										// Stores the player's exact position with yaw and pitch,
										// unlike the corners, which are block coordinates.
										createWarp(args[2], player.getLocation());
										player.sendMessage(ChatColor.GREEN + args[2] + ChatColor.GREEN + " has been created to teleport player to your location!");
										}catch(Exception e){
											player.sendMessage(ChatColor.RED + "An Error has occurred!");
										}
									}else{
										player.sendMessage(ChatColor.RED + "Error: Missing args! /lw help for help");
									}
								}
								}
							}else{
								player.sendMessage(ChatColor.RED + "Error: Missing args! /lw help for help");
							}
						break;
						case "list":
							// A list type other than LocationWarps or Warps sends nothing.
							if(args.length >= 2){
								if(args[1].equalsIgnoreCase("LocationWarps")){
									player.sendMessage(ChatColor.GREEN + "Location Warps: " + ChatColor.AQUA + listLW());
								}else{
									if(args[1].equalsIgnoreCase("Warps")){
										player.sendMessage(ChatColor.GREEN + "Warps: " + ChatColor.AQUA + listWarps());
									}
								}
							}else{
								player.sendMessage(ChatColor.RED + "Error: Missing args! /lw help for help");
							}
						break;
						case "pos1":
							// Corner one is stored as block coordinates plus the world name under
							// Temp.<player name>.l1 and saved at once; it lasts until the next
							// enable clears Temp.
							getConfig().set("Temp." + player.getName() + ".l1.world", player.getLocation().getWorld().getName());
							getConfig().set("Temp." + player.getName() + ".l1.x", player.getLocation().getBlockX());
							getConfig().set("Temp." + player.getName() + ".l1.y", player.getLocation().getBlockY());
							getConfig().set("Temp." + player.getName() + ".l1.z", player.getLocation().getBlockZ());
							saveConfig();
							player.sendMessage(ChatColor.GREEN + "Position one set!");
						break;
						case "pos2":
							// Corner two is stored the same way under l2, but createLW never reads
							// this world; it takes the world from corner one only.
							getConfig().set("Temp." + player.getName() + ".l2.world", player.getLocation().getWorld().getName());
							getConfig().set("Temp." + player.getName() + ".l2.x", player.getLocation().getBlockX());
							getConfig().set("Temp." + player.getName() + ".l2.y", player.getLocation().getBlockY());
							getConfig().set("Temp." + player.getName() + ".l2.z", player.getLocation().getBlockZ());
							saveConfig();
							player.sendMessage(ChatColor.GREEN + "Position two set!");
						break;
						case "info":
							// Exactly one name must follow info; more or fewer gets the matching
							// error message.
							if(args.length == 2){
								String lw = args[1];
								// Only the location warp key is checked; the target warp's fields
								// are read without a contains check, so absent values come back
								// null from getString and print as null.
								if(getConfig().contains("LocationWarps." + lw)){
								String warp = getConfig().getString("LocationWarps." + lw + ".warp");
								String lwWorld = getConfig().getString("LocationWarps." + lw + ".world");
								String lwX1 = getConfig().getString("LocationWarps." + lw + ".x1");
								String lwY1 = getConfig().getString("LocationWarps." + lw + ".y1");
								String lwZ1 = getConfig().getString("LocationWarps." + lw + ".z1");
								String lwX2 = getConfig().getString("LocationWarps." + lw + ".x2");
								String lwY2 = getConfig().getString("LocationWarps." + lw + ".y2");
								String lwZ2 = getConfig().getString("LocationWarps." + lw + ".z2");
								String warpWorld = getConfig().getString("Warps." + warp + ".world");
								String x = getConfig().getString("Warps." + warp + ".x");
								String y = getConfig().getString("Warps." + warp + ".y");
								String z = getConfig().getString("Warps." + warp + ".z");
								String yaw = getConfig().getString("Warps." + warp + ".yaw");
								String pitch = getConfig().getString("Warps." + warp + ".pitch");
								player.sendMessage(toRainbow("----------------------------------------") + ChatColor.AQUA.toString() + ChatColor.BOLD + "\n" + "Location Warp " + lw + ":\n"
										+ ChatColor.GREEN + "Corner 1: " + ChatColor.AQUA + "(" + ChatColor.GREEN + lwWorld + ", " + lwX1 + ", " + lwY1 + ", " + lwZ1 + ChatColor.AQUA + ")\n"
										+ ChatColor.GREEN + "Corner 2: " + ChatColor.AQUA + "(" + ChatColor.GREEN + lwWorld + ", " + lwX2 + ", " + lwY2 + ", " + lwZ2 + ChatColor.AQUA + ")\n"
										+ " \n" + ChatColor.AQUA.toString() + ChatColor.BOLD + "Warps to warp " + warp + ":\n"
										+ ChatColor.AQUA + "(" + ChatColor.GREEN + warpWorld + ", " + x + ", " + y + ", " + z + ", " + yaw + ", " + pitch + ChatColor.AQUA + ")\n"
										+ toRainbow("----------------------------------------"));
								}else{
									player.sendMessage(ChatColor.RED + "Error: Location warp " + lw + " does not exist! " + "\nFor help: /lw list LocationWarps");
								}
							}else{
								if(args.length > 2){
									player.sendMessage(ChatColor.RED + "Error: Too many args! /lw help for help");
								}else{
									player.sendMessage(ChatColor.RED + "Error: Missing args! /lw help for help");
								}
							}
						break;
						default:
						break;
					}
				}else{
					player.sendMessage(ChatColor.RED + "No permission!");
				}
			}else{
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Error: Console is not supported!");
			}
		}
		// For the handled labels this also returns the superclass result once the subcommand is
		// done; JavaPlugin's default onCommand returns false.
		return super.onCommand(sender, command, label, args);
	}
	
	/**
	 * Strips any existing color codes, then prefixes each non-space character with the next Colors
	 * entry, wrapping after the sixth. Spaces stay uncolored and do not advance the cycle: "ab c"
	 * becomes red a, gold b, a plain space, yellow c. trim then drops only leading and trailing
	 * spaces, since every other character carries a color prefix.
	 */
	public String toRainbow(String str){
		String rainbow = "";
		str = ChatColor.stripColor(str);
		int counter = 0;
		for(int i = 0; i < str.length(); i++){
			char c = str.charAt(i);
			if(c != ' '){
				rainbow += Colors.get(counter) + c;
				counter++;
				if(counter == 6){
					counter = 0;
				}
			}else{
				rainbow += " ";
			}
		}
		return rainbow.trim();
	}
	
	/**
	 * Collects the key names directly under LocationWarps, sorts them and joins them, each
	 * followed by ", ", so keys b and a give "a, b, ". When the section is absent,
	 * getConfigurationSection returns null and the exception is swallowed, leaving the list empty,
	 * so red "none" is returned.
	 */
	public String listLW(){
		List<String> list = new ArrayList<String>();
		String List = "";
		try{
		for(String s : getConfig().getConfigurationSection("LocationWarps.").getKeys(false)){
			list.add(s);
		}
		}catch(Exception e){
		}
		Collections.sort(list);
		if(list.size() != 0){
		for(int i = 0; i < list.size(); i++){
			List += list.get(i) + ", ";
		}
		}else{
			List = ChatColor.RED + "none";
		}
		return List;
	}
	
	/**
	 * Works like listLW, but over the keys of the Warps section.
	 */
	public String listWarps(){
		List<String> list = new ArrayList<String>();
		String List = "";
		try{
		for(String s : getConfig().getConfigurationSection("Warps.").getKeys(false)){
			list.add(s);
		}
		}catch(Exception e){
		}
		Collections.sort(list);
		if(list.size() != 0){
		for(int i = 0; i < list.size(); i++){
			List += list.get(i) + ", ";
		}
		}else{
			List = ChatColor.RED + "none";
		}
		return List;
	}
	
	/**
	 * Setting the path to null removes the whole entry. The reload is needed because the listener
	 * already registered for this location warp stays active until the plugin is disabled.
	 */
	public void removeLW(String s){
		getConfig().set("LocationWarps." + s, null);
		saveConfig();
		reload();
	}
	
	/**
	 * Removing a warp also reloads, so every location warp listener is rebuilt against the current
	 * Warps data.
	 */
	public void removeWarp(String s){
		getConfig().set("Warps." + s, null);
		saveConfig();
		reload();
	}
	
	/**
	 * Saves first so in-memory edits reach the file. disablePlugin then runs onDisable and
	 * unregisters this plugin's listeners, and enablePlugin runs onEnable, which rebuilds all
	 * location warps from the config.
	 */
	public void reload(){
		saveConfig();
		pm.disablePlugin(this);
		pm.enablePlugin(this);
	}
	
	/**
	 * The inner catch lets one broken entry fail without stopping the rest, and the outer catch
	 * covers a missing LocationWarps section.
	 */
	public void loadAllWarps(){
		try{
			for(String s : getConfig().getConfigurationSection("LocationWarps.").getKeys(false)){
			try{
				loadWarp(s);
			}catch(Exception e){
			}
			}
		}catch(Exception e){
		}
	}
	
	/*DATA INFO:
	 * 
	 * Location warps:
	 * LocationWarps.[LW Name].x1
	 * LocationWarps.[LW Name].y1
	 * LocationWarps.[LW Name].z1
	 * LocationWarps.[LW Name].x2
	 * LocationWarps.[LW Name].y2
	 * LocationWarps.[LW Name].z2
	 * LocationWarps.[LW Name].world
	 * LocationWarps.[LW Name].warp (name of the warp)
	 * 
	 * Warps:
	 * Warps.[Warp Name].x
	 * Warps.[Warp Name].y
	 * Warps.[Warp Name].z
	 * Warps.[Warp Name].yaw
	 * Warps.[Warp Name].pitch
	 * Warps.[Warp Name].world
	 * 
	 */
	
	//Creates LocationWarp
	public void createLW(String lwName, String warpName, Player p){
		// Reads the caller's pending corners. A missing value comes back as 0 from getInt and as
		// null from getString, and only corner one supplies the world.
		int x1 = getConfig().getInt("Temp." + p.getName() + ".l1.x");
		int y1 = getConfig().getInt("Temp." + p.getName() + ".l1.y");
		int z1 = getConfig().getInt("Temp." + p.getName() + ".l1.z");
		String worldName = getConfig().getString("Temp." + p.getName() + ".l1.world");
		int x2 = getConfig().getInt("Temp." + p.getName() + ".l2.x");
		int y2 = getConfig().getInt("Temp." + p.getName() + ".l2.y");
		int z2 = getConfig().getInt("Temp." + p.getName() + ".l2.z");
		// Writing under an existing name overwrites that location warp's stored values.
		getConfig().set("LocationWarps." + lwName + ".x1", x1);
		getConfig().set("LocationWarps." + lwName + ".y1", y1);
		getConfig().set("LocationWarps." + lwName + ".z1", z1);
		getConfig().set("LocationWarps." + lwName + ".x2", x2);
		getConfig().set("LocationWarps." + lwName + ".y2", y2);
		getConfig().set("LocationWarps." + lwName + ".z2", z2);
		getConfig().set("LocationWarps." + lwName + ".world", worldName);
		getConfig().set("LocationWarps." + lwName + ".warp", warpName);
		saveConfig();
	}
	
	/**
	 * Writes the position as doubles and the angles as floats; loadWarp reads them back with
	 * getDouble and casts yaw and pitch to float.
	 */
	public void createWarp(String warpName, Location l){
		getConfig().set("Warps." + warpName + ".x", l.getX());
		getConfig().set("Warps." + warpName + ".y", l.getY());
		getConfig().set("Warps." + warpName + ".z", l.getZ());
		getConfig().set("Warps." + warpName + ".pitch", l.getPitch());
		getConfig().set("Warps." + warpName + ".yaw", l.getYaw());
		getConfig().set("Warps." + warpName + ".world", l.getWorld().getName());
		saveConfig();
	}
	
	/**
	 * Rebuilds one location warp from the config. The two corners become block-coordinate
	 * Locations in the stored world, and the warp named in .warp becomes a full Location with yaw
	 * and pitch. Both go into a new LocationWarp, which is registered as a listener owned by this
	 * plugin, so disabling the plugin unregisters it.
	 */
	public void loadWarp(String lwName){
		int x1 = getConfig().getInt("LocationWarps." + lwName + ".x1");
		int y1 = getConfig().getInt("LocationWarps." + lwName + ".y1");
		int z1 = getConfig().getInt("LocationWarps." + lwName + ".z1");
		int x2 = getConfig().getInt("LocationWarps." + lwName + ".x2");
		int y2 = getConfig().getInt("LocationWarps." + lwName + ".y2");
		int z2 = getConfig().getInt("LocationWarps." + lwName + ".z2");
		String worldName = getConfig().getString("LocationWarps." + lwName + ".world");
		String sWarp = getConfig().getString("LocationWarps." + lwName + ".warp");
		World world = Bukkit.getServer().getWorld(worldName);
		Location l1 = new Location(world, x1, y1, z1);
		Location l2 = new Location(world, x2, y2, z2);
		double warpX = getConfig().getDouble("Warps." + sWarp + ".x");
		double warpY = getConfig().getDouble("Warps." + sWarp + ".y");
		double warpZ = getConfig().getDouble("Warps." + sWarp + ".z");
		float warpPitch = (float) getConfig().getDouble("Warps." + sWarp + ".pitch");
		float warpYaw = (float) getConfig().getDouble("Warps." + sWarp + ".yaw");
		String warpWorldName = getConfig().getString("Warps." + sWarp + ".world");
		World warpWorld = Bukkit.getServer().getWorld(warpWorldName);
		// Location's constructor takes yaw before pitch, matching the argument order here.
		Location warpLoc = new Location(warpWorld, warpX, warpY, warpZ, warpYaw, warpPitch);
		LocationWarp lw = new LocationWarp(l1, l2, sWarp, warpLoc);
		pm.registerEvents(lw, this);
	}

}
