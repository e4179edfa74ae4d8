//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection{
	Set<String> getKeys(boolean deep);
}
