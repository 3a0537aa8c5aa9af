// Stand-in for the Bukkit API's Player, not the real one: a name, a world, an inventory, and the
// messages it is sent printed as "[name] text".
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final Location location;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, World world, PrintStream out) {
		this.name = name;
		this.location = new Location(world);
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
