/*
 * Checks the gift command end to end by feeding console lines to a fresh Server for each test. The
 * Server prints every message a player or the console receives into one UTF-8 buffer, and run
 * returns only what a batch of lines printed. Each test starts with Alice and Bob in the same
 * world and Alice holding three of item 264. Tests compare the chat lines sent and the "inv"
 * listings from before and after a command.
 */
package wish.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** Plays console lines through the stand-in server, which loads ChristmasPlugin from plugin.yml. */
public class ChristmasPluginTest {
	/**
	 * Matches println's line ending, so expected text holds on any platform.
	 */
	private static final String N = System.lineSeparator();
	private static final String TAG = "§6[§aGift Msg§6]";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Auto-flush and UTF-8 keep the § colour codes intact when run decodes the buffer.
		server = new Server(new PrintStream(out, true, "UTF-8"));
		run("join Alice world", "join Bob world", "hold Alice 264 3");
	}

	/** Handles the lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		// Clears earlier output, so the result holds only these lines' output.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void enableAndDisableLogNameAndVersion() throws Exception {
		// The handler writes log records into the same buffer; it must be flushed before reading
		// because StreamHandler buffers.
		StreamHandler log = new StreamHandler(out, new SimpleFormatter());
		Logger.getLogger("Minecraft").addHandler(log);
		// Empty input makes the server enable the plug-in and disable it at once.
		new Server(System.out).run(new BufferedReader(new StringReader("")));
		log.flush();
		assertTrue(out.toString().matches("(?s).*INFO: ChristmasPlugin Version 1.0 Has Been Enabled!\\R.*INFO: ChristmasPlugin Has Been Disabled!\\R"));
	}

	@Test
	public void noArgumentsShowsUsage() throws Exception {
		assertTrue(run("Alice /sendgift").contains("[Alice] " + TAG + " §6/gift <PlayerName> <message>"));
	}

	@Test
	public void giftMovesHeldItem() throws Exception {
		// Exactly one line, meaning the console is turned away before anything else is printed.
		assertEquals("[console] §cOnly Players Can Send Gifts" + N, run("console /sendgift Bob"));
		assertGiven(run("Alice /sendgift Bob"));
	}

	@Test
	public void giftWithWordsDeliversThem() throws Exception {
		assertTrue(assertGiven(run("Alice /sendgift Bob merry xmas")).endsWith("[Bob] §6[§aAlice§6] §bmerry xmas" + N));
	}

	/** Both were told, and the stack went from Alice's hand to Bob's first slot. */
	private String assertGiven(String shown) throws Exception {
		assertTrue(shown.startsWith("[Alice] " + TAG + " §6Gift Sent To Bob" + N + "[Bob] " + TAG + " §6You Have Recieved A Gift From Alice" + N));
		// Alice lists nothing because her hand slot is now empty, and slot 0 was Bob's first empty
		// slot.
		assertEquals("Bob slot 0: 264 x3" + N, run("inv Alice", "inv Bob"));
		return shown;
	}

	@Test
	public void cooldownLiftsAfter1200Ticks() throws Exception {
		for (String gift : new String[] {"Alice /sendgift Bob", "Alice /sendgift Bob merry xmas"}) {
			run(gift, "hold Alice 264 3");
			assertEquals("[Alice] §cYou Need To Wait 1min Before Using It Again" + N, run(gift));
			// After 1199 ticks the gift is still refused, but one more tick lets it through, which
			// pins the cooldown at exactly 1200 ticks.
			assertFalse(run("wait 1199", gift).contains("Gift Sent"));
			assertTrue(run("wait 1", gift).contains("Gift Sent"));
			// Lets the second send's cooldown run out and refills Alice's hand before the next
			// gift form.
			run("wait 1200", "hold Alice 264 3");
		}
	}

	@Test
	public void refusedGiftsLeaveInventoriesAsTheyWere() throws Exception {
		// Carol is in another world and Dave holds nothing, which gives two of the refusals.
		run("join Carol nether", "join Dave world");
		// Filling all 36 of Bob's slots makes his inventory full.
		for (int slot = 0; slot < 36; slot++) {
			server.getPlayer("Bob").getInventory().addItem(new ItemStack(1, 1));
		}
		for (String words : new String[] {"", " merry xmas"}) {
			assertRefused("Alice /sendgift Carol" + words, "[Alice] " + TAG + "§6The Player You Send A Gift To Needs To Be In The Same World As You.");
			assertRefused("Dave /sendgift Bob" + words, "[Dave] " + TAG + " §6You Need To Have The Gift In Your Hand");
			assertRefused("Alice /sendgift Eve" + words, "[Alice] " + TAG + " §cPlayer Not Online");
			assertRefused("Alice /sendgift Alice" + words, "[Alice] " + TAG + " §6You Can't Send A Gift To YourSelf ^u^");
			assertRefused("Alice /sendgift Bob" + words, "[Alice] " + TAG + " §cYour Friends Inventory Is Full" + N
					+ "[Bob] " + TAG + " §cYou Need To Empty A Place In Your Inventory Before Your Friend Can Send His Gift");
		}
	}

	private void assertRefused(String command, String message) throws Exception {
		// Snapshots both inventories, so any refused command that changes them fails the second
		// comparison.
		String inventories = run("inv Alice", "inv Bob");
		assertEquals(message + N, run(command));
		assertEquals(inventories, run("inv Alice", "inv Bob"));
	}
}
