// Stand-in for the host server, not a real one: main loads the plug-in that plugin.yml names, plays
// console lines against it until end of input (see README), prints what players and the console are
// sent, and then disables it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new Server(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Makes this the running server, then creates and enables the plug-in. */
	public Server(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			handle(line);
		}
		plugin.onDisable();
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], worlds.computeIfAbsent(words[2], name -> new World()), out));
		} else if (words[0].equals("hold")) {
			getPlayer(words[1]).getInventory().setItemInHand(new ItemStack(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
		} else if (words[0].equals("wait")) {
			scheduler.advance(Long.parseLong(words[1]));
		} else if (words[0].equals("inv")) {
			ItemStack[] contents = getPlayer(words[1]).getInventory().getContents();
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] != null) {
					out.println(words[1] + " slot " + slot + ": " + contents[slot].getTypeId() + " x" + contents[slot].getAmount());
				}
			}
		} else if (words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			CommandSender sender = words[0].equals("console") ? message -> out.println("[console] " + message) : getPlayer(words[0]);
			if (description.getCommands().containsKey(label.toLowerCase())) {
				plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				sender.sendMessage("Unknown command");
			}
		}
	}

	/** The online player of that name, or null. */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
