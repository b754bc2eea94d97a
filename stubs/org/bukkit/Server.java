/*
 * Unlike Bukkit, where Server is an interface that the running server implements, this stub is a
 * class that itself runs the loop of typed lines.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in Minecraft server, the plug-in's host, not rebuilt: it loads the plug-in that
 * plugin.yml names, with a stand-in Vault economy unless started with --no-vault, gives it one flat
 * world, and reads typed lines (see README.md) until "stop". It prints every message, colour codes
 * stripped, and after each event whether it was cancelled.
 */
public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new Economy();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[Console] " + ChatColor.stripColor(message));
		}
	};

	/** Arguments: the server folder (default "server") and --no-vault. */
	public static void main(String[] args) throws Exception {
		String folder = args.length > 0 && !args[0].startsWith("--") ? args[0] : "server";
		Server server = new Server(new File(folder), !Arrays.asList(args).contains("--no-vault"), System.out);
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public Server(File folder, boolean vault, PrintStream out) throws Exception {
		this.out = out;
		// Bukkit refuses to set its server a second time, but this stub's setter replaces it, so a
		// later Server takes over.
		Bukkit.setServer(this);
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			public void publish(LogRecord record) {
				Server.this.out.println("[Log] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			public void flush() {
			}

			public void close() {
			}
		});
		if (vault) {
			pluginManager.addPlugin("Vault", new JavaPlugin() {
			});
			servicesManager.register(Economy.class, economy);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
		pluginManager.addPlugin(description.getName(), plugin);
		pluginManager.enablePlugin(plugin);
	}

	public void run(BufferedReader in) throws IOException {
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			handle(line);
		}
		pluginManager.disablePlugin(plugin);
		out.println("Stopped");
	}

	/** One typed line; a line that cannot be done is answered, and the server goes on. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].isEmpty()) {
				return;
			} else if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words[0].equals("join")) {
				List<String> permissions = Arrays.asList(words).subList(2, words.length);
				players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0), new HashSet<String>(permissions), out));
			} else if (words[0].equals("money")) {
				if (words.length > 2) {
					economy.depositPlayer(words[1], Double.parseDouble(words[2]) - economy.getBalance(words[1]));
				}
				out.println(words[1] + " has " + economy.getBalance(words[1]));
			} else if (words[0].equals("explode")) {
				explode(location(words, 1));
			} else if (words[0].equals("spawn")) {
				fire(new CreatureSpawnEvent(new Entity(location(words, 1))));
			} else {
				act(player(words[0]), words);
			}
		} catch (RuntimeException e) {
			out.println("Cannot do '" + line.trim() + "': " + e);
		}
	}

	private void act(Player player, String[] words) {
		String action = words[1];
		if (action.startsWith("/")) {
			command(player, words, 1);
		} else if (action.equals("left") || action.equals("right")) {
			player.target = location(words, 2).getBlock();
			fire(new PlayerInteractEvent(player, action.equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, player.target));
		} else if (action.equals("place")) {
			Block block = location(words, 2).getBlock();
			Material before = block.getType();
			block.setType(words.length > 5 ? Material.valueOf(words[5].toUpperCase()) : Material.STONE);
			if (fire(new BlockPlaceEvent(block, player))) {
				block.setType(before);
			}
		} else if (action.equals("break")) {
			Block block = location(words, 2).getBlock();
			if (!fire(new BlockBreakEvent(block, player))) {
				block.setType(Material.AIR);
			}
		} else if (action.equals("move")) {
			player.teleport(location(words, 2));
			fire(new PlayerMoveEvent(player));
		} else if (action.equals("hit")) {
			fire(new EntityDamageByEntityEvent(player, player(words[2]), DamageCause.ENTITY_ATTACK));
		} else if (action.equals("damage")) {
			fire(new EntityDamageEvent(player, DamageCause.valueOf(words[2].toUpperCase())));
		} else {
			throw new IllegalArgumentException("no such action");
		}
	}

	/** Primed TNT at the location, with the blocks around it that are not air. */
	private void explode(Location at) {
		List<Block> blocks = new ArrayList<Block>();
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					Block block = world.getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
					if (block.getType() != Material.AIR) {
						blocks.add(block);
					}
				}
			}
		}
		EntityExplodeEvent event = new EntityExplodeEvent(new Entity(at), blocks, 1);
		pluginManager.callEvent(event);
		int destroyed = event.isCancelled() ? 0 : event.blockList().size();
		for (int i = 0; i < destroyed; i++) {
			event.blockList().get(i).setType(Material.AIR);
		}
		out.println("-> destroyed " + destroyed + " blocks");
	}

	private boolean fire(Event event) {
		pluginManager.callEvent(event);
		out.println(event.isCancelled() ? "-> cancelled" : "-> not cancelled");
		return event.isCancelled();
	}

	private void command(CommandSender sender, String[] words, int at) {
		Command command = plugin.getCommand(words[at].substring(1).toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private Location location(String[] words, int at) {
		return new Location(world, Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]));
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name + " has joined");
		}
		return players.get(name);
	}

	/**
	 * Matches the exact name only, while Bukkit's getPlayer also finds a player whose name begins
	 * with the given one, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * Only the exact name finds the world here, while Bukkit looks world names up ignoring case.
	 */
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * A fixed name, where Bukkit returns the one set in the server's properties.
	 */
	public String getServerName() {
		return "Stand-in server";
	}

	/**
	 * Only printed, while Bukkit sends the message to the players online and returns how many
	 * received it.
	 */
	public void broadcastMessage(String message) {
		out.println("[Broadcast] " + ChatColor.stripColor(message));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
