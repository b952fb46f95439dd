package net.zaltelor.invisibleItemFrames.main;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the newest version of a resource from the resource-version API on an async task. The
 * API's address is the system property "updatechecker.url", to which the resource id is appended.
 */
public class UpdateChecker {

	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * Hands the version to the consumer; a failure is logged as a warning and the consumer is not
	 * called.
	 */
	public void getVersion(Consumer<String> consumer) {
		// The consumer is also called on this async thread, so any server work it does must be
		// handed back to the main thread by the consumer itself.
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			// With the property unset, the public version API is used; the tests point it at a
			// local server.
			String api = System.getProperty("updatechecker.url", "https://api.spigotmc.org/legacy/update.php?resource=");
			try(InputStream inputStream = new URL(api + resourceId).openStream(); Scanner scanner = new Scanner(inputStream)) {
				// An empty answer calls nothing. Only the first whitespace-separated token counts.
				if(scanner.hasNext())
					consumer.accept(scanner.next());
			} catch(IOException e) {
				plugin.getLogger().warning("Unable to check for updates: " + e);
			}
		});
	}
}
