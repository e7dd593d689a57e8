/*
 * Wraps one player's record across two YAML files: uuid.yml maps names to UUIDs, and
 * playermanager.yml holds IP and first/last connection under each UUID. The playermanager config
 * is the shared static one from Main. Each instance reloads uuid.yml from disk when it is
 * constructed. A Player-built instance knows its uuid at once. A name-built one has a null uuid
 * until initAccount reads it from uuid.yml, so the IP and connection getters need initAccount
 * first.
 */
package mc.doryan.fr.objet;

import java.io.File;
import java.io.IOException;

import mc.doryan.fr.Main;
import mc.doryan.fr.api.Date;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MPlayer {

	/**
	 * Read from Main's statics when the object is created, so Main.onEnable must have run.
	 */
	private YamlConfiguration config = Main.getPlayerManagerConfig();
	private YamlConfiguration uuidConfig;
	private File uuidFile;
	private File configFile = Main.getPlayerManagerFile();
	private Player player;
	private String playerName;
	private String uuid;

	public MPlayer(Player player){
		initUUIDFile();
		this.player = player;
		this.playerName = player.getName();
		this.uuid = player.getUniqueId().toString();
    }
	public MPlayer(String playerName){
		initUUIDFile();
		this.playerName = playerName;
    }
	public Boolean hasAccount() {
		// && binds tighter than ||, so this is: name key present, or (uuid known and its section
		// present).
		if(uuidConfig.get(playerName) != null || uuid != null && config.get(uuid) != null) {
			return true;
		}
		return false;
	}
	public Player getPlayer(){
        return player;
    }
    public void setPlayer(Player player){
        this.player = player;
    }
    public String getPlayerName(){
    	return playerName;
    }
    public void setPlayerName(String playerName){
        this.playerName = playerName;
    }
	public void createAccount() {
		// Keys are nested under the uuid, e.g. "<uuid>.adresse-ip".
		config.set(uuid + ".adresse-ip", player.getAddress().getAddress().getHostAddress());
		config.set(uuid + ".first-connection", Date.format(System.currentTimeMillis()));
		config.set(uuid + ".last-connection", Date.format(System.currentTimeMillis()));
		uuidConfig.set(player.getName(), uuid);
		saveUuidConfig();
		saveConfig();
	}
	public void initAccount() {
		if(player != null) {
			boolean result = false;
			// Looks for the player's current name among all keys of uuid.yml.
			for(String lines : uuidConfig.getKeys(true)) {
				if(lines.equals(player.getName())) {
					result = true;
					break;
				}
			}
			// Handles a name change. Example: uuid.yml has "Alex: u1" and player u1 joins as
			// "Sam". No key equals "Sam", so the Alex entry is removed and "Sam: u1" is added.
			if(!result) {
				for(String lines : uuidConfig.getKeys(true)) {
					if(uuid.equals(uuidConfig.getString(lines))) {
						uuidConfig.set(lines, null);
						uuidConfig.set(player.getName(), uuid);
					}
				}
			}
			config.set(uuid + ".adresse-ip", player.getAddress().getAddress().getHostAddress());
			config.set(uuid + ".last-connection", Date.format(System.currentTimeMillis()));
		}	
		// Re-reads the uuid by name. This is how a name-built instance gets its uuid. If the name
		// is not a key, uuid becomes null.
		uuid = uuidConfig.getString(playerName);
		saveConfig();
		saveUuidConfig();
	}
	/**
	 * Reads uuid.yml directly rather than the uuid field.
	 */
	public String getUUID() {
		return uuidConfig.getString(playerName);
	}
	public void setAdresse(String adresse) {
		config.set(uuid + ".adresse-ip", player.getAddress().getAddress().getHostAddress());
		saveConfig();
	}
	public String getAdresse() {
		return config.getString(uuid + ".adresse-ip");
	}
	public void setFirstConnection(String data) {
		config.set(uuid + ".first-connection", data);
		saveConfig();
	}
	public String getFirstConnection() {
		return config.getString(uuid + ".first-connection");
	}
	/**
	 * Only changes memory; it reaches disk on the next saveConfig call.
	 */
	public void setLastConnection(String data) {
		config.set(uuid + ".last-connection", data);
	}
	public String getLastConnection() {
		return config.getString(uuid + ".last-connection");
	}
	/**
	 * Writes the whole shared config and logs to the console on every call.
	 */
	private void saveConfig() {
		try {
			this.config.save(configFile);
			Main.log("§aThis uuid is save !");
		} catch (IOException e) {
			Main.log("§aThis uuid is not saved !");
			e.printStackTrace();
		}
	}
	private void saveUuidConfig() {
		try {
			this.uuidConfig.save(uuidFile);
			Main.log("§aThis uuid is save !");
		} catch (IOException e) {
			Main.log("§aThis uuid is not saved !");
			e.printStackTrace();
		}
	}
	private void initUUIDFile() {
		new File("plugins/PlayerManager/").mkdir();
		uuidFile = new File("plugins/PlayerManager/uuid.yml");
		// uuidFile was just assigned, so the else branch runs. createNewFile leaves an existing
		// file untouched, so existing content still loads.
		if(uuidFile.exists() && uuidFile == null) {
			uuidConfig = YamlConfiguration.loadConfiguration(uuidFile);
		} else {
			try {
				uuidFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			uuidConfig = YamlConfiguration.loadConfiguration(uuidFile);
		}
	}
}
