// Stand-in for the options of a YAML configuration: the header it is saved with, and copying its defaults in.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	private final YamlConfiguration configuration;

	YamlConfigurationOptions(YamlConfiguration configuration) {
		this.configuration = configuration;
	}

	public YamlConfigurationOptions header(String header) {
		configuration.header = header;
		return this;
	}

	public YamlConfigurationOptions copyDefaults(boolean value) {
		// Copies only the defaults already added, whereas Bukkit's flag also covers defaults added
		// later.
		if(value)
			configuration.defaults.forEach((path, def) -> {
				if(!configuration.isSet(path))
					configuration.set(path, def);
			});
		return this;
	}
}
