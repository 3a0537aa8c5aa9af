// Stand-in for the Bukkit API's PlayerInventory, not the real one: 36 slots, one of them held.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private int heldItemSlot;

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	/** The held stack, or an air stack when the held slot is empty. */
	public ItemStack getItemInHand() {
		ItemStack held = slots[heldItemSlot];
		return held != null ? held : new ItemStack(0, 0);
	}

	public void setItemInHand(ItemStack item) {
		slots[heldItemSlot] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void clear(int slot) {
		slots[slot] = null;
	}

	/** The first empty slot, or -1 when none is. */
	public int firstEmpty() {
		return Arrays.asList(slots).indexOf(null);
	}

	/** Puts each stack in the first empty slot; the caller checks firstEmpty first. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			slots[firstEmpty()] = item;
		}
	}
}
