/*
 * Lets a player hand the item stack in their hand to another online player with the "sendgift"
 * command, optionally followed by a chat message. onEnable and onDisable only log the plugin's
 * name and version. All gifting happens in onCommand: it resolves the target from the first
 * argument, runs a chain of guard checks that each reply and return early, then moves the held
 * stack. It then adds the sender to a shared cooldown list, which a delayed task empties again
 * after one minute; that list is the only state kept between commands.
 */
package wish.command;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ChristmasPlugin extends JavaPlugin {
	/**
	 * Writes to the logger named "Minecraft" rather than the plugin's own logger, so the enable
	 * and disable lines appear under that name.
	 */
	public final Logger logger 	 = Logger.getLogger("Minecraft");
	public static ChristmasPlugin plugin;
	
	/**
	 * Holds players who gave a gift within the last minute; a player is added after each
	 * successful transfer and removed by the task scheduled right after.
	 */
	ArrayList<Player> cooldown = new ArrayList<Player>();
	public void onDisable () {
		PluginDescriptionFile pdffile = this.getDescription();
		this.logger.info(pdffile.getName() +  " Has Been Disabled!");
	}

	public void onEnable() {
		PluginDescriptionFile pdffile = this.getDescription();
		this.logger.info(pdffile.getName() + " Version " + pdffile.getVersion() + " Has Been Enabled!");
	
	}
	
	/**
	 * Always returns true, so Bukkit never prints the command's usage text; each failure is
	 * reported by its own chat message instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only Players Can Send Gifts");
			return true;
		}
		Player player = (Player) sender;
		// With no arguments the target stays null and args[0] is never read, so the lookup cannot
		// go out of bounds.
		Player target = args.length > 0 ? Bukkit.getServer().getPlayer(args[0]) : null;
		World playerWorld = player.getLocation().getWorld();
		// targetWorld is null for an offline target; the world check below skips that case and
		// leaves it to the "Player Not Online" check.
		World targetWorld = target != null ? target.getLocation().getWorld() : null;
		String message = "";
		
	    // Only the label "sendgift" is handled, ignoring case; any other label falls through to
	    // the final return with no reply.
	    if (commandLabel.equalsIgnoreCase("sendgift")) {
	    	if (args.length == 0) {
	    		player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"/gift <PlayerName> <message>"+ChatColor.GREEN+" -Give The Player The Item You Have In Your Hand!");
	    	}
	    	// With exactly one argument a gift is sent without a message; the checks run in order:
	    	// cooldown, same world, empty hand, online, self, full inventory.
	    	if (args.length == 1) {
	    		
	    		if (this.cooldown.contains(player)) {
	    			player.sendMessage(ChatColor.RED + "You Need To Wait 1min Before Using It Again");
	                return true;
	    		}
	    		if (target != null && playerWorld != targetWorld) {
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"]"+ChatColor.GOLD+"The Player You Send A Gift To Needs To Be In The Same World As You.");
	                return true;
	    		}
	    		// Type id 0 is air, meaning the hand is empty.
	    		if (player.getItemInHand().getTypeId() == 0) {
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"You Need To Have The Gift In Your Hand");
	                return true;
	    		}
	    		if (Bukkit.getServer().getPlayer(args[0]) == null) {
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.RED+"Player Not Online");
	                return true;
	    		}
	    		PlayerInventory playerinv = player.getInventory();
                PlayerInventory targetinv = target.getInventory();
                int heldSlot = playerinv.getHeldItemSlot();
                // The stack is captured before its slot is cleared, so the same stack object is
                // what the target receives.
                ItemStack helditem = playerinv.getItemInHand();
                if (target == player) {
                	player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"You Can't Send A Gift To YourSelf ^u^");
                    return true;
                }
                // firstEmpty gives -1 when no slot is free; a free slot is required even if the
                // item could stack onto one the target already has.
                if (targetinv.firstEmpty() == -1){
                	player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.RED+"Your Friends Inventory Is Full");
                	target.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.RED+"You Need To Empty A Place In Your Inventory Before Your Friend Can Send His Gift");
                	 return true;
                }
                // Clearing the sender's slot and then adding the captured stack to the target
                // moves the item instead of copying it.
                playerinv.clear(heldSlot);
                targetinv.addItem(helditem);
                player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"Gift Sent To "+ args[0]);
                target.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"You Have Recieved A Gift From "+player.getName());
                this.cooldown.add(player);
                // Lift the cooldown after one minute (20 ticks per second)
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
                	{
                		public void run()
                		{
                			// Runs on the main server thread once the delay has passed, letting
                			// the sender gift again.
                			cooldown.remove(player);
                		}
                }, 20*60);
	    	}
	    	// Two or more arguments run the same checks as above, then deliver the rest of the
	    	// arguments as a message.
	    	if (args.length >= 2) {
		    	if (this.cooldown.contains(player)) {
		    		player.sendMessage(ChatColor.RED + "You Need To Wait 1min Before Using It Again");
	                return true;
	    		}
	    		if (target != null && playerWorld != targetWorld) {
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"]"+ChatColor.GOLD+"The Player You Send A Gift To Needs To Be In The Same World As You.");
	                return true;
	    		}
	    		if (player.getItemInHand().getTypeId() == 0) {
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"You Need To Have The Gift In Your Hand");
	                return true;
	    		}
	    		if (Bukkit.getServer().getPlayer(args[0]) == null) {
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.RED+"Player Not Online");
	                return true;
	    		}
	    		PlayerInventory playerinv = player.getInventory();
	    		PlayerInventory targetinv = target.getInventory();
	    		int heldSlot = playerinv.getHeldItemSlot();
	    		ItemStack helditem = playerinv.getItemInHand();
	    		if (target == player) {
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"You Can't Send A Gift To YourSelf ^u^");
	    			return true;
	    		}
	    		if (targetinv.firstEmpty() == -1){
	    			player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.RED+"Your Friends Inventory Is Full");
	    			target.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.RED+"You Need To Empty A Place In Your Inventory Before Your Friend Can Send His Gift");
	    			return true;
	    		}
	    		// Joins the arguments after the name with single spaces; for args "Steve",
	    		// "Merry", "Christmas" the message becomes "Merry Christmas".
	    		for (int i = 1; i < args.length; i++) {
	    			message = message + (i > 1 ? " " : "") + args[i];
	    		}
	    		playerinv.clear(heldSlot);
	    		targetinv.addItem(helditem);
	    		this.cooldown.add(player);
	    		player.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"Gift Sent To "+ args[0]);
	    		target.sendMessage(ChatColor.GOLD+ "["+ChatColor.GREEN+"Gift Msg"+ChatColor.GOLD+"] "+ChatColor.GOLD+"You Have Recieved A Gift From "+player.getName());
		        // Sent after the receipt notice as its own line, with the sender's name in
		        // brackets as the prefix.
		        target.sendMessage(ChatColor.GOLD+"["+ChatColor.GREEN+player.getName()+ChatColor.GOLD+"] " + ChatColor.AQUA + message);
			    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
					{	
						public void run() 
						{
							cooldown.remove(player);
						}
						
				}, 20*60);
	    	}
	    }
	    // Reached after the usage hint for zero arguments and after every successful gift.
	    return true;
	}
}
