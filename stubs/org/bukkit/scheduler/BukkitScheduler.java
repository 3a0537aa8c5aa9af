// Stand-in for the Bukkit API's scheduler, not the real one: runs each task once its delay in ticks
// has passed on the stand-in server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Long, List<Runnable>> tasks = new HashMap<Long, List<Runnable>>();
	private long currentTick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(currentTick + delay, tick -> new ArrayList<Runnable>()).add(task);
	}

	/** Lets that many ticks pass, running the tasks that fall due on each. */
	public void advance(long ticks) {
		for (long end = currentTick + ticks; currentTick < end;) {
			List<Runnable> due = tasks.remove(++currentTick);
			if (due != null) {
				for (Runnable task : due) {
					task.run();
				}
			}
		}
	}
}
