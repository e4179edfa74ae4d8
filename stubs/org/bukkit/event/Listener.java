//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit.event;

public interface Listener{
}
