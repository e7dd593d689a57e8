// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	UUID getUniqueId();

	InetSocketAddress getAddress();

	boolean isOp();
}
