package mc.doryan.fr;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerManagerTest {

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
}
