//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
//A section of nested maps; a dotted path walks them, and a path that ends in a dot names the section itself
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration implements ConfigurationSection{
	public final Map<String, Object> map;
	
	public FileConfiguration(Map<String, Object> map){
		this.map = map;
	}
	
	public Object get(String path){
		Object o = map;
		for(String key : path.split("\\.")){
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}
	
	//Makes the sections on the way, replacing a plain value; null removes
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for(int i = 0; i < keys.length - 1; i++){
			if(!(section.get(keys[i]) instanceof Map)){
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if(value == null){
			section.remove(keys[keys.length - 1]);
		}else{
			section.put(keys[keys.length - 1], value);
		}
	}
	
	public boolean contains(String path){
		return get(path) != null;
	}
	
	public String getString(String path){
		Object o = get(path);
		return o == null ? null : o.toString();
	}
	
	public int getInt(String path){
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}
	
	public double getDouble(String path){
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}
	
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path){
		Object o = get(path);
		return o instanceof Map ? new FileConfiguration((Map<String, Object>) o) : null;
	}
	
	@Override
	public Set<String> getKeys(boolean deep){
		// Ignores deep and gives only top-level keys, where Bukkit with true also lists nested
		// paths.
		return map.keySet();
	}
}
