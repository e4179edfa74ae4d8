//Stand-in of a Bukkit server for LocationWarps (stubs/), not a Minecraft server: it keeps worlds by name,
//loads the plug-in from plugin.yml, hands it typed commands and fires player moves to its listeners
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager{
	final Map<String, World> worlds = new HashMap<String, World>();
	final Set<Permission> permissions = new HashSet<Permission>();
	final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
	//The command's name and its aliases
	final List<String> labels = new ArrayList<String>();
	final JavaPlugin plugin;
	
	//Runs in the folder given, with the worlds named, and loads and enables the plug-in
	@SuppressWarnings("unchecked")
	public StandInServer(File folder, String... worldNames) throws Exception{
		for(String name : worldNames){
			worlds.put(name, () -> name);
		}
		Bukkit.setServer(this);
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for(Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()){
			labels.add(command.getKey());
			labels.addAll((List<String>) command.getValue().get("aliases"));
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		enablePlugin(plugin);
	}
	
	//Hands a typed line to the plug-in when its first word is the command's name or an alias
	public boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.trim().split(" +");
		for(String label : labels){
			if(label.equalsIgnoreCase(words[0])){
				plugin.onCommand(sender, new Command(){}, words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}
	
	//Walks the player there and fires the move event; a teleport made by a listener stands
	public void move(StandInPlayer player, Location to) throws Exception{
		PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
		player.teleport(to);
		for(Listener listener : new ArrayList<Listener>(listeners.keySet())){
			// Only public handlers run; Bukkit also finds non-public ones the class declares.
			for(Method method : listener.getClass().getMethods()){
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					method.invoke(listener, event);
				}
			}
		}
	}
	
	@Override
	public World getWorld(String name){
		return worlds.get(name);
	}
	
	@Override
	public PluginManager getPluginManager(){
		return this;
	}
	
	@Override
	public ConsoleCommandSender getConsoleSender(){
		return message -> System.out.println(ChatColor.stripColor(message));
	}
	
	@Override
	public void addPermission(Permission perm){
		// Duplicates pass silently; Bukkit throws for a name already defined.
		permissions.add(perm);
	}
	
	@Override
	public void removePermission(Permission perm){
		permissions.remove(perm);
	}
	
	@Override
	public void registerEvents(Listener listener, Plugin plugin){
		listeners.put(listener, plugin);
	}
	
	//Drops the plug-in's listeners, as Bukkit does
	@Override
	public void disablePlugin(Plugin plugin){
		plugin.onDisable();
		listeners.values().removeIf(plugin::equals);
	}
	
	@Override
	public void enablePlugin(Plugin plugin){
		// Runs onEnable on every call; Bukkit skips a plugin that is already enabled.
		plugin.onEnable();
	}
}
