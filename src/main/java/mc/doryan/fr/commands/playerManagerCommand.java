/*
 * Handles /playermanager. With no arguments it prints an info and help banner. With "info
 * <player>" and the permission, it finds an online player, or else a stored name in uuid.yml. It
 * refreshes that record through initAccount and prints the stored UUID, IP and connection times.
 */
package mc.doryan.fr.commands;

import mc.doryan.fr.Main;
import mc.doryan.fr.objet.MPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class playerManagerCommand implements CommandExecutor {

	public boolean onCommand(CommandSender s, Command cmd, String lbl, String[] args) {
		// The banner has no permission check, so any sender sees it.
		if(args.length == 0) {
			s.sendMessage("§7§m-------------------§7[ §cPlayerManager §7§m]------------------");
			s.sendMessage("");
			s.sendMessage("§7Author: §cExampleAuthor");
			s.sendMessage("§7Version: §c" + Main.instance.getDescription().getVersion());
			s.sendMessage("§7Web site: §c" + "Unkows !");
			s.sendMessage("§7Update: §c" + "No !");
			s.sendMessage("");
			s.sendMessage("§7List all commands");
			s.sendMessage("§7- §6/playermanger");
			s.sendMessage("§7- §6/playermanger info <player>");
			s.sendMessage("");
			s.sendMessage("§7§m----------------------------------------------------");
		}
		else if(args[0].equalsIgnoreCase("info")) {
			// A sender without the permission gets no reply on this path.
			if(s.hasPermission("playermanager.commands.info")) {
				if(args.length == 2) {
					// Bukkit.getPlayer matches online players only, so an offline name falls
					// through to the name-only MPlayer.
					Player target = Bukkit.getPlayer(args[1]);
					MPlayer mplayer;
					boolean online = false;
					if(target != null) {
						mplayer = new MPlayer(target);
						online = true;
					} else {
						mplayer = new MPlayer(args[1]);
						// For a name-only MPlayer the uuid is null, so hasAccount tests only
						// whether the name is a key in uuid.yml.
						if(!mplayer.hasAccount()) {
							s.sendMessage(Main.instance.getPrefix() + "§cThis player is never connected !");
							return true;
						}
					}
					// For an online target this overwrites the IP and last-connection with the
					// current values before printing. For an offline one it only resolves the uuid
					// from the name so the getters below can find the record.
					mplayer.initAccount();
					s.sendMessage("§7§m-------------------§7[ §cPlayerManager §7§m]------------------");
					s.sendMessage("");
					s.sendMessage("§7Player: §e" + mplayer.getPlayerName());
					s.sendMessage("§7UUID: §e" + mplayer.getUUID());
					s.sendMessage("§7Connection: " + (online ? "§aOnline" : "§cOffline"));
					s.sendMessage("§7First connection: §e" + mplayer.getFirstConnection());
					s.sendMessage("§7Last connection: §e" + mplayer.getLastConnection());
					s.sendMessage("§7Adresse-ip: §e" + mplayer.getAdresse());
					s.sendMessage("");
					s.sendMessage("§7§m----------------------------------------------------");
				} else {
					s.sendMessage("§7- §6/playermanger info <player>");
				}
			}
		}
		// Every path except the "never connected" one ends here. In Bukkit, returning false makes
		// the server also send the command's usage text.
		return false;
	}
}
