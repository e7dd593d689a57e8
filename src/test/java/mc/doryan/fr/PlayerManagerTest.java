/*
 * Runs the plug-in inside the stub console server and checks what it prints and what it saves.
 * Each test deletes both YAML files, enables a fresh plug-in, and ends by disabling it. run feeds
 * console lines and returns all output printed meanwhile.
 */
package mc.doryan.fr;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerManagerTest {

	/**
	 * Keyed by player UUID, with fields such as adresse-ip; the name-to-UUID map is the other
	 * file.
	 */
	private final File accounts = new File("plugins/PlayerManager/playermanager.yml");
	private final File uuids = new File("plugins/PlayerManager/uuid.yml");

	@Before
	public void start() throws Exception {
		accounts.delete();
		uuids.delete();
		Bukkit.start();
	}

	@After
	public void stop() {
		Bukkit.stop();
	}

	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 on both ends keeps the § colour codes intact; finally restores the console even if
		// a line throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (String line : lines) {
				Bukkit.line(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private String uuid(String name) {
		// The stub derives the UUID from the name alone, so rejoins keep it; a player who has quit
		// gives a NullPointerException.
		return Bukkit.getPlayer(name).getUniqueId().toString();
	}

	@Test
	public void enableMakesConfigAndDisableClears() {
		assertTrue(accounts.exists());
		Bukkit.stop();
		assertNull(Main.instance);
	}

	@Test
	public void helpShowsVersion() throws Exception {
		assertTrue(run("playermanager").contains("§7Version: §c1.0"));
	}

	@Test
	public void joinRecordsAccountAndRefreshesKnownPlayer() throws Exception {
		String told = run("join Steve 127.0.0.5 op", "join Alex 127.0.0.6");
		// Only Steve is op, so only he should get the update notice.
		assertTrue(told.contains("Steve: §7[§cPlayerManager§7] §cThis plugin is not update !"));
		assertFalse(told.contains("Alex: "));
		String uuid = uuid("Steve");
		assertEquals(uuid, YamlConfiguration.loadConfiguration(uuids).getString("Steve"));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(accounts);
		assertEquals("127.0.0.5", config.getString(uuid + ".adresse-ip"));
		assertNotNull(config.getString(uuid + ".last-connection"));
		// Set in memory, not in the file, so the file check below expects the rejoin to keep and
		// save it.
		Main.getPlayerManagerConfig().set(uuid + ".first-connection", "01/01/2026 00:00:00");
		YamlConfiguration names = YamlConfiguration.loadConfiguration(uuids);
		// Renames Steve to Steve2 under one UUID; the rejoin should turn keys [Alex, Steve2] into
		// [Alex, Steve].
		names.set("Steve", null);
		names.set("Steve2", uuid);
		names.save(uuids);
		run("join Steve 127.0.0.7");
		assertEquals("[Alex, Steve]", YamlConfiguration.loadConfiguration(uuids).getKeys(false).toString());
		config = YamlConfiguration.loadConfiguration(accounts);
		assertEquals("01/01/2026 00:00:00", config.getString(uuid + ".first-connection"));
		assertEquals("127.0.0.7", config.getString(uuid + ".adresse-ip"));
	}

	@Test
	public void quitRefreshesLastConnection() throws Exception {
		run("join Alex 127.0.0.6");
		String last = uuid("Alex") + ".last-connection";
		String joined = YamlConfiguration.loadConfiguration(accounts).getString(last);
		// Times have one-second resolution, so without this pause both could give the same string.
		Thread.sleep(1000);
		run("quit Alex");
		assertNotEquals(joined, YamlConfiguration.loadConfiguration(accounts).getString(last));
	}

	@Test
	public void infoShowsOnlineAndOfflinePlayer() throws Exception {
		run("join Steve 127.0.0.5", "join Alex 127.0.0.6");
		String steve = uuid("Steve");
		String alex = uuid("Alex");
		String info = run("quit Alex", "playermanager info Steve", "playermanager info Alex");
		assertTrue(info.contains("§7UUID: §e" + steve + "\n§7Connection: §aOnline"));
		assertTrue(info.contains("§7UUID: §e" + alex + "\n§7Connection: §cOffline"));
		String first = YamlConfiguration.loadConfiguration(accounts).getString(alex + ".first-connection");
		assertTrue(info.contains("§7First connection: §e" + first + "\n§7Last connection: §e"));
		assertTrue(info.contains("§7Adresse-ip: §e127.0.0.5") && info.contains("§7Adresse-ip: §e127.0.0.6"));
	}

	@Test
	public void infoErrorPaths() throws Exception {
		assertTrue(run("playermanager info Nobody").contains("§cThis player is never connected !"));
		assertEquals("§7- §6/playermanger info <player>\n", run("playermanager info"));
		run("join Bob 127.0.0.8");
		// Bob is not op, so the stub denies him every permission; nothing at all is expected, not
		// even an error.
		assertEquals("", run("Bob: playermanager info Bob"));
	}
}
