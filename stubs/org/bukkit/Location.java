// Stand-in for the Bukkit API's Location, not the real one: only the world a player stands in.
package org.bukkit;

public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
