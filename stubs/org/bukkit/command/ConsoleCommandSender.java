//Stand-in of the Bukkit API for LocationWarps (stubs/): only what the plug-in calls
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender{
}
