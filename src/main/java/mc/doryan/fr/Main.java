/*
 * Creates the PlayerManager data folder and playermanager.yml, then loads that file into a static
 * YamlConfiguration. It registers the join/quit listener and the /playermanager executor. The
 * static config, file and instance fields are read by MPlayer and the other classes, so onEnable
 * must finish before any of them run.
 */
package mc.doryan.fr;

import java.io.File;
import java.io.IOException;

import mc.doryan.fr.api.SpigotUpdater;
import mc.doryan.fr.commands.playerManagerCommand;
import mc.doryan.fr.listeners.Events;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Shared by every MPlayer, which copies this reference into its field at construction; it
	 * stays null until onEnable has run.
	 */
	public static YamlConfiguration playerManagerConfig;
	public static File playerManagerFile;
	public static Main instance;
	private SpigotUpdater spigotUpdater;

	@Override
	public void onEnable() {
		instance = this;
		spigotUpdater = null;

		// Must come before the listener is registered, since join handling builds MPlayer objects
		// that read the loaded config.
		PlayerManagerFile();

		Bukkit.getPluginManager().registerEvents(new Events(),this);

		getCommand("playermanager").setExecutor(new playerManagerCommand());
	}
	private void PlayerManagerFile() {
		new File("plugins/PlayerManager/").mkdir();
		playerManagerFile = new File("plugins/PlayerManager/playermanager.yml");
		if(playerManagerFile.exists() && playerManagerFile != null) {
			playerManagerConfig = YamlConfiguration.loadConfiguration(playerManagerFile);
		} else {
			try {
				// createNewFile makes an empty file, and loading an empty file gives an empty
				// configuration.
				playerManagerFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			playerManagerConfig = YamlConfiguration.loadConfiguration(playerManagerFile);
		}
	}

	@Override
	public void onDisable() {
		// After this, log throws NullPointerException because it goes through instance.
		instance = null;
	}

	public static YamlConfiguration getPlayerManagerConfig() {
		return playerManagerConfig;
	}

	public static File getPlayerManagerFile() {
		return playerManagerFile;
	}

	public String getPrefix() {
		return "§7[§cPlayerManager§7] ";
	}

	public static void log(String string) {
		Bukkit.getConsoleSender().sendMessage(instance.getPrefix() + string);
	}

	public SpigotUpdater getSpigotUpdater() {
		return spigotUpdater;
	}
}
