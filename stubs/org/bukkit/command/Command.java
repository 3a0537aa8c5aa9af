// Stand-in for the Bukkit API's Command, not the real one: the plug-in reads nothing from it.
package org.bukkit.command;

public class Command {
}
