// Stand-in for a YAML configuration file: dotted paths over nested sections, read and written with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();
	String header;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		if(file.exists()) {
			try(Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> values = new Yaml().load(reader);
				if(values != null)
					configuration.root.putAll(values);
			} catch(IOException e) {
				// An unreadable file throws here, unlike Bukkit, which logs the error and returns
				// an empty configuration.
				throw new UncheckedIOException(e);
			}
		}
		return configuration;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1 && section != null; i++) {
			Object child = section.get(keys[i]);
			if(!(child instanceof Map) && create)
				section.put(keys[i], child = new LinkedHashMap<String, Object>());
			section = child instanceof Map ? (Map<String, Object>) child : null;
		}
		return section;
	}

	private Object get(String path) {
		Map<String, Object> section = section(path, false);
		return section == null ? null : section.get(path.substring(path.lastIndexOf('.') + 1));
	}

	public void set(String path, Object value) {
		Map<String, Object> section = section(path, value != null);
		String key = path.substring(path.lastIndexOf('.') + 1);
		if(value != null)
			section.put(key, value);
		else if(section != null)
			section.remove(key);
	}

	/**
	 * Values given to addDefault are never consulted here, unlike Bukkit, whose contains and
	 * getters fall back to them.
	 */
	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean isSet(String path) {
		return contains(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if(get(path) instanceof List<?> values)
			for(Object value : values)
				list.add(String.valueOf(value));
		return list;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean value ? value : def;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public YamlConfigurationOptions options() {
		return new YamlConfigurationOptions(this);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(options).dump(root);
		if(header != null)
			text = "# " + header.replace("\n", "\n# ") + "\n" + text;
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}
