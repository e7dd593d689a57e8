/*
 * Keeps player records in step with connections. On join, operators get a three-line notice. A new
 * player gets a record created, and a known player has their record refreshed. On quit the record
 * is refreshed again, so the stored last-connection marks the disconnect time.
 */
package mc.doryan.fr.listeners;

import mc.doryan.fr.Main;
import mc.doryan.fr.objet.MPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(player.isOp()) {
			player.sendMessage(Main.instance.getPrefix() + "§cThis plugin is not update !");
			player.sendMessage(Main.instance.getPrefix() + "§cDownload here");
			player.sendMessage(Main.instance.getPrefix() + "§enull");
		}
		MPlayer mplayer = new MPlayer(player);
        // An account exists if the name is a key in uuid.yml or the player's uuid has a section in
        // playermanager.yml.
        if(!mplayer.hasAccount()) {
            mplayer.createAccount();
        }
        else {
    		mplayer.initAccount();
        }
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		MPlayer mplayer = new MPlayer(player);
		mplayer.initAccount();
	}
}
