//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit;

public enum ChatColor{
	RED('c'), GOLD('6'), YELLOW('e'), GREEN('a'), AQUA('b'), LIGHT_PURPLE('d'), BOLD('l');
	
	final char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	@Override
	public String toString(){
		return "\u00a7" + code;
	}
	
	public static String stripColor(String str){
		// Null input throws; Bukkit returns null.
		return str.replaceAll("\u00a7.", "");
	}
}
