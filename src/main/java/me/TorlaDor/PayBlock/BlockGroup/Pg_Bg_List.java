/*
 * Tracks players entering and leaving named block groups as they move, where a group is a set of
 * chunks. On each move, the player's chunk is looked up in the plugin's AffectedBlock set. A
 * listed chunk has a file under BlockGroup/Blocks that names its group, and that group's file
 * under BlockGroup/BlockGroups holds the group name and its enter and leave messages. Entry state
 * is kept in two places: the plugin's Within name collection and a per-player file under
 * BlockGroup/Players. If the group file gives no name, the chunk is unlinked from the group
 * instead of being entered.
 */
package me.TorlaDor.PayBlock.BlockGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.TorlaDor.PayBlock.PayBlock;
import me.TorlaDor.PayBlock.SerializableLocation;
import me.TorlaDor.TimeDoors.savers.SaveBlock;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Pg_Bg_List implements Listener {

	public int number = 0;
	public int number1 = 1;
	public int number2 = 1;

	public String String1 = "true";

	private PayBlock plugin;

	/**
	 * Set to the player's block-position string each time a move lands in a listed chunk, and
	 * shared by every player this listener instance handles.
	 */
	private String lastLocation = null;

	public static Material[] Blocklist = { Material.ENDER_STONE };

	// Config files
	private File NamesConfig;
	/**
	 * The chunk, player and group files below are held in fields rather than locals, so each event
	 * replaces whatever the previous event loaded.
	 */
	private FileConfiguration ConfigNames;

	private File PlayerConfig;
	private FileConfiguration ConfigPlayer;

	private File ConfLocation;
	private FileConfiguration NameLocation;

	private SaveBlock saveBlock;

	// Reads the mine number from the plugin config
	public Pg_Bg_List(PayBlock plugin) {
		this.plugin = plugin;
		number = plugin.getConfig().getInt("_Mine");
	}

	

	// Checks on player move
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMoveEvent(PlayerMoveEvent event) {

		// Gets infomations
		Player player = event.getPlayer(); // Player
		Location loc = player.getLocation(); // Player Location
		String playerName = player.getName(); // Player Name

		// Taking the block's location snaps the coordinates to whole blocks, so small moves inside
		// one block produce the same string.
		Location blockLocation = loc.getBlock().getLocation();
		String locationString = new SerializableLocation(blockLocation)
				.unpack().toString();

		Chunk chunk1 = loc.getChunk();

		// AffectedBlock is matched against Chunk.toString(), so chunks must be added to it in that
		// exact text form.
		String locationStringChunk = chunk1.toString();

		// Checks the chunk is on the list
		if (plugin.AffectedBlock.contains(locationStringChunk)) {

			lastLocation = locationString;

			// Players already in Within only get a message when their per-player flag for this
			// group is missing, while other players are announced and then added to Within.
			if (plugin.Within.contains(playerName)) {

				Chunk chunk = loc.getChunk();

				String X = Integer.toString(chunk.getX());
				String Z = Integer.toString(chunk.getZ());

				// The chunk X and Z are joined with a comma, so chunk (1,23) gives "1,23".
				String chunkName = X + "," + Z;

				// Gets Config
				File groupFolder = new File(plugin.getDataFolder()
						+ File.separator + "BlockGroup");
				// mkdir creates a single level, so the BlockGroup folder is made before the Blocks
				// folder inside it, and both calls do nothing if the folder already exists.
				groupFolder.mkdir();

				File blocksFolder = new File(groupFolder + File.separator
						+ "Blocks");
				blocksFolder.mkdir();

				NamesConfig = new File(blocksFolder, chunkName + ".yml");
				// A chunk file that does not exist loads as an empty configuration, leaving its
				// name null.
				ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);

				// Gets stuff from config
				File groupFolder1 = new File(plugin.getDataFolder()
						+ File.separator + "BlockGroup");
				groupFolder.mkdir();

				// Group files sit in BlockGroup/BlockGroups, one per group, each named after its
				// group.
				File groupsFolder = new File(groupFolder1 + File.separator
						+ "BlockGroups");
				blocksFolder.mkdir();

				// Checks if group is there
				if (plugin.AffectedBlock.contains(locationStringChunk)) {

					// The group file is picked by the name stored in this chunk's own file, which
					// is what links a chunk to its group.
					ConfLocation = new File(groupsFolder, ConfigNames.getString("name") + ".yml");// Gets
																										// the
																										// same
																										// name
					NameLocation = YamlConfiguration
							.loadConfiguration(ConfLocation); // Loads
																// configuration

					NameLocation.options().copyDefaults(true);

					// Get whats inside the group
					if (NameLocation.getString("name") == null) {

						// Counts one chunk down, so a group at Chunks 3 goes to 2. A file without
						// Chunks reads 0 and becomes -1, so only a count that lands exactly on 0
						// drops the group name below.
						NameLocation.set("Chunks",
								NameLocation.getInt("Chunks") - 1);

						if (NameLocation.getInt("Chunks") == 0) {
							plugin.BlockGroupName.remove((ConfigNames.getString("name"))); 
						}

						ConfigNames.set("name", null);
						ConfigNames.options().copyDefaults(true);

						// With the chunk out of AffectedBlock, later moves here take the outer
						// else branch and no longer reach the group lookup.
						plugin.AffectedBlock.remove((locationStringChunk));

						// Defaults come from a bundled resource named after the chunk only if the
						// jar has one. getResource gives null otherwise, and the step is skipped.
						InputStream defConfigStream = plugin
								.getResource(chunkName + ".yml");
						if (defConfigStream != null) {
							@SuppressWarnings("deprecation")
							YamlConfiguration defConfig = YamlConfiguration
									.loadConfiguration(defConfigStream);
							ConfigNames.setDefaults(defConfig);
						}
						// Save failures are only printed, and the in-memory changes to
						// AffectedBlock and BlockGroupName remain either way.
						try {
							ConfigNames.save(NamesConfig);
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						try {
							NameLocation.save(ConfLocation);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}

					else {

						File groupFolder2 = new File(plugin.getDataFolder()
								+ File.separator + "BlockGroup");
						groupFolder2.mkdir();

						File playersFolder = new File(groupFolder2
								+ File.separator + "Players");
						playersFolder.mkdir();

						PlayerConfig = new File(playersFolder, playerName
								+ ".yml"); // Gets the player name
						ConfigPlayer = YamlConfiguration
								.loadConfiguration(PlayerConfig); // Loads
																	// configuration

						if (ConfigPlayer.getString("Within"
								+ NameLocation.getString("name")) == null) {
							// Order matters here: the old group's flag is cleared using the
							// previous Within value before Within is overwritten. For example,
							// moving from group Mine to Spawn clears WithinMine, then sets Within
							// to Spawn and WithinSpawn to T.
							ConfigPlayer.set("Within"
									+ ConfigPlayer.getString("Within"), null);
							ConfigPlayer.set("Within",
									NameLocation.get("name"));
							ConfigPlayer.set("Within"
									+ NameLocation.getString("name"), "T");

							player.sendMessage(ChatColor.AQUA + "["
									+ ChatColor.GOLD
									+ NameLocation.getString("name")
									+ ChatColor.AQUA + "] "
									+ ChatColor.AQUA
									+ NameLocation.getString("EnterMessage"));
						}

						ConfigPlayer.options().copyDefaults(true);

						InputStream defConfigStream1 = plugin
								.getResource(playerName + ".yml");
						if (defConfigStream1 != null) {
							@SuppressWarnings("deprecation")
							YamlConfiguration defConfig1 = YamlConfiguration
									.loadConfiguration(defConfigStream1);
							ConfigPlayer.setDefaults(defConfig1);
						}
						try {
							ConfigPlayer.save(PlayerConfig);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}

			}

			else {

				Chunk chunk = loc.getChunk();

				String X = Integer.toString(chunk.getX());
				String Z = Integer.toString(chunk.getZ());

				String chunkName = X + "," + Z;

				// Gets Config
				File groupFolder_1 = new File(plugin.getDataFolder()
						+ File.separator + "BlockGroup");
				groupFolder_1.mkdir();

				File blocksFolder = new File(groupFolder_1 + File.separator
						+ "Blocks");
				blocksFolder.mkdir();

				NamesConfig = new File(blocksFolder, chunkName + ".yml");
				ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);

				// Gets stuff from config
				File groupFolder1 = new File(plugin.getDataFolder()
						+ File.separator + "BlockGroup");
				groupFolder_1.mkdir();

				File groupsFolder = new File(groupFolder1 + File.separator
						+ "BlockGroups");
				blocksFolder.mkdir();

				if (plugin.AffectedBlock.contains(locationStringChunk)) {

					ConfLocation = new File(groupsFolder, ConfigNames.getString("name") + ".yml");// Gets
																										// the
																										// same
																										// name
					NameLocation = YamlConfiguration
							.loadConfiguration(ConfLocation); // Loads
																// configuration

					NameLocation.options().copyDefaults(true);

					// This is the same group check as above, but here the player is not yet in
					// Within.
					if (NameLocation.getString("name") == null) {

						NameLocation.set("Chunks",
								NameLocation.getInt("Chunks") - 1);

						if (NameLocation.getInt("Chunks") == 0) {
							plugin.BlockGroupName.remove((ConfigNames.getString("name"))); 
						}

						ConfigNames.set("name", null);
						ConfigNames.options().copyDefaults(true);

						plugin.AffectedBlock.remove((locationStringChunk));

						InputStream defConfigStream = plugin
								.getResource(chunkName + ".yml");
						if (defConfigStream != null) {
							@SuppressWarnings("deprecation")
							YamlConfiguration defConfig = YamlConfiguration
									.loadConfiguration(defConfigStream);
							ConfigNames.setDefaults(defConfig);
						}
						try {
							ConfigNames.save(NamesConfig);
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						try {
							NameLocation.save(ConfLocation);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}

					else {

						File groupFolder3 = new File(plugin.getDataFolder()
								+ File.separator + "BlockGroup");
						groupFolder3.mkdir();

						File playersFolder = new File(groupFolder3
								+ File.separator + "Players");
						playersFolder.mkdir();

						PlayerConfig = new File(playersFolder, playerName
								+ ".yml"); // Gets the player name
						ConfigPlayer = YamlConfiguration
								.loadConfiguration(PlayerConfig); // Loads
																	// configuration

						ConfigPlayer.set("Within", NameLocation.get("name"));
						// Unlike the branch for players already in Within, the flag is set without
						// checking it first, so the enter message is sent on every first
						// detection.
						ConfigPlayer.set("Within"
								+ NameLocation.getString("name"), "T");

						ConfigPlayer.options().copyDefaults(true);

						InputStream defConfigStream1 = plugin
								.getResource(playerName + ".yml");
						if (defConfigStream1 != null) {
							@SuppressWarnings("deprecation")
							YamlConfiguration defConfig1 = YamlConfiguration
									.loadConfiguration(defConfigStream1);
							ConfigPlayer.setDefaults(defConfig1);
						}
						try {
							ConfigPlayer.save(PlayerConfig);
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						// Adding the name after the file is saved sends later moves in listed
						// chunks through the flag-checked branch, so the message is not repeated.
						plugin.Within.add(playerName);

						player.sendMessage(ChatColor.AQUA + "["
								+ ChatColor.GOLD
								+ NameLocation.getString("name")
								+ ChatColor.AQUA + "] "
								+ ChatColor.AQUA
								+ NameLocation.getString("EnterMessage"));
					}
				}

			}

		}

		else {

			// A player in Within who now stands in an unlisted chunk has left the group.
			if (plugin.Within.contains(playerName)) {
				plugin.Within.remove(playerName);
				File groupFolder2 = new File(plugin.getDataFolder()
						+ File.separator + "BlockGroup");
				groupFolder2.mkdir();

				File playersFolder = new File(groupFolder2 + File.separator
						+ "Players");
				playersFolder.mkdir();

				PlayerConfig = new File(playersFolder, playerName + ".yml"); // Gets
																			// the
																			// player
																			// name
				ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig); // Loads
																					// configuration

				ConfigPlayer.set("Within" + ConfigPlayer.getString("Within"),
						null);

				ConfigPlayer.options().copyDefaults(true);

				File groupFolder3 = new File(plugin.getDataFolder()
						+ File.separator + "BlockGroup");
				groupFolder3.mkdir();

				File groupsFolder = new File(groupFolder3 + File.separator
						+ "BlockGroups");
				groupsFolder.mkdir();

				// Within still holds the departed group's name, because only the Within<group>
				// flag was cleared above, so it still selects that group's file here for the leave
				// message.
				ConfLocation = new File(groupsFolder,
						ConfigPlayer.getString("Within") + ".yml");
				NameLocation = YamlConfiguration.loadConfiguration(ConfLocation); // Loads
																					// configuration
				NameLocation.options().copyDefaults(true);

				InputStream defConfigStream1 = plugin
						.getResource(playerName + ".yml");
				if (defConfigStream1 != null) {
					@SuppressWarnings("deprecation")
					YamlConfiguration defConfig1 = YamlConfiguration
							.loadConfiguration(defConfigStream1);
					ConfigPlayer.setDefaults(defConfig1);
				}
				try {
					ConfigPlayer.save(PlayerConfig);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				// The leave message uses the group's name and LeaveMessage, and the group file is
				// only read here, never saved.
				player.sendMessage(ChatColor.AQUA
						+ "["
						+ ChatColor.GOLD
						+ NameLocation.getString("name")
						+ ChatColor.AQUA
						+ "] "
						+ ChatColor.AQUA
						+ NameLocation.getString("LeaveMessage"));
			}
		}
	}
}
