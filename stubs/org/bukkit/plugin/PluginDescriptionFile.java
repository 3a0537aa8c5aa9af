// Stand-in for the Bukkit API's PluginDescriptionFile, not the real one: plugin.yml from the class
// path, read with SnakeYAML.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml = new Yaml().load(PluginDescriptionFile.class.getClassLoader().getResourceAsStream("plugin.yml"));

	public String getName() {
		return yaml.get("name").toString();
	}

	public String getVersion() {
		return yaml.get("version").toString();
	}

	public String getMain() {
		return yaml.get("main").toString();
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) yaml.get("commands");
	}
}
