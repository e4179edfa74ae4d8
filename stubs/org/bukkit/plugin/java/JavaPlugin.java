//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin{
	//Given by the server that loads the plug-in
	public File dataFolder;
	FileConfiguration config;
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	
	//Reads config.yml from the data folder on the first call
	public FileConfiguration getConfig(){
		if(config == null){
			Map<String, Object> map = null;
			File file = new File(dataFolder, "config.yml");
			if(file.exists()){
				try(Reader in = new FileReader(file)){
					map = new Yaml().load(in);
				}catch(IOException e){
					throw new RuntimeException(e);
				}
			}
			config = new FileConfiguration(map == null ? new LinkedHashMap<String, Object>() : map);
		}
		return config;
	}
	
	public void saveConfig(){
		//Read before the file is opened for writing, which empties it
		Map<String, Object> map = getConfig().map;
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dataFolder.mkdirs();
		// A write failure throws; Bukkit logs it instead.
		try(Writer out = new FileWriter(new File(dataFolder, "config.yml"))){
			new Yaml(options).dump(map, out);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
