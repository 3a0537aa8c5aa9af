// Stand-in for the Bukkit API's World, not the real one: the stand-in server makes one per world name.
package org.bukkit;

public class World {
}
