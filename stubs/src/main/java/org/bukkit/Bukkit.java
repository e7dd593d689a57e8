// Stand-in for Bukkit and its server: a console server that loads the plug-in through plugin.yml.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {

	private static final List<Listener> listeners = new ArrayList<>();
	private static final Map<String, Player> players = new HashMap<>();
	/**
	 * The plugin argument is ignored and listeners are never tied to it, unlike Bukkit, which
	 * rejects a disabled plugin.
	 */
	private static final PluginManager pluginManager = (listener, plugin) -> listeners.add(listener);
	private static final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { System.out.println(message); }
		public boolean hasPermission(String name) { return true; }
	};
	private static JavaPlugin plugin;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player getPlayer(String name) {
		// Needs the exact full name, unlike Bukkit, where this matches a name prefix ignoring
		// case.
		return players.get(name);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static void start() throws Exception {
		new File("plugins").mkdir();
		String main = new PluginDescriptionFile(Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void stop() {
		plugin.onDisable();
		listeners.clear();
		players.clear();
	}

	public static void line(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join") && words.length > 2) {
			Player player = player(words[1], words[2], words.length > 3 && words[3].equals("op"));
			players.put(words[1], player);
			call(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && words.length > 1 && players.containsKey(words[1])) {
			call(new PlayerQuitEvent(players.get(words[1])));
			players.remove(words[1]);
		} else if (words[0].endsWith(":")) {
			command(players.get(words[0].replace(":", "")), Arrays.copyOfRange(words, 1, words.length));
		} else {
			command(console, words);
		}
	}

	private static void command(CommandSender sender, String[] words) {
		PluginCommand command = words.length == 0 ? null : plugin.getCommand(words[0]);
		if (sender == null || command == null) {
			console.sendMessage("Unknown player or command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private static void call(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	private static Player player(String name, String ip, boolean op) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		InetSocketAddress address = new InetSocketAddress(ip, 0);
		return new Player() {
			public String getName() { return name; }
			public UUID getUniqueId() { return uuid; }
			public InetSocketAddress getAddress() { return address; }
			public boolean isOp() { return op; }
			// Every permission is granted exactly when op, unlike Bukkit, where plugin.yml
			// defaults and attachments also decide.
			public boolean hasPermission(String permission) { return op; }
			public void sendMessage(String message) { System.out.println(name + ": " + message); }
		};
	}

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				line(line);
			}
		}
		stop();
	}
}
