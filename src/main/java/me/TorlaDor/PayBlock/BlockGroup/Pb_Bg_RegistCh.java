/*
 * Handles block clicks by players whose names are in the plugin's BlockPlace collection. A left
 * click claims the chunk in the player's line of sight for the group named by the player's "Place"
 * entry and charges Chunk_Cost; a right click releases the chunk from a group the player holds.
 * State lives in three YAML folders under BlockGroup, plus the in-memory AffectedBlock collection
 * of Chunk.toString() values. Blocks/<chunkX,chunkZ>.yml names the chunk's group,
 * BlockGroups/<group>.yml holds name, Worth and Chunks, and Players/<player>.yml holds Place and
 * Place<group> keys. Each step loads a file, reads a key and loads the file that key names, so the
 * steps must run in the order written.
 */
package me.TorlaDor.PayBlock.BlockGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.TorlaDor.PayBlock.PayBlock;
import me.TorlaDor.PayBlock.TDEX;
import me.TorlaDor.TimeDoors.savers.SaveBlock;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Pb_Bg_RegistCh implements Listener {
	
	public int number = 3;
	private PayBlock plugin;

	/**
	 * The initial 3 in number is overwritten here with the plugin config's "_C4" integer.
	 */
	public Pb_Bg_RegistCh(PayBlock plugin) {
		this.plugin = plugin;
		number = plugin.getConfig().getInt("_C4");
	}

	public static Material[] Blocklist = {Material.SPONGE}; 
	public String String1 = "true";
	/**
	 * These static fields are scratch slots shared by every instance of the class. The handler
	 * repoints PlayerConfig/ConfigPlayer and ConfLocation/NameLocation several times per event, so
	 * at any step they mean only what was last assigned to them.
	 */
	public static File NamesConfig;
	public static FileConfiguration ConfigNames;
	public static File PlayerConfig;
	public static FileConfiguration ConfigPlayer;
	public static File ConfLocation;
	public static FileConfiguration NameLocation;
	protected SaveBlock saveBlock;
	private TDEX tdex;

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// The chunk is taken from the block in the player's line of sight, up to 5 blocks away,
		// rather than from the event's clicked block.
		Block clicked = player.getTargetBlock(null, 5);
		Location loc = clicked.getLocation();
		String playerName = player.getName();
		// Players outside BlockPlace pass through untouched. For those inside it, every
		// LEFT_CLICK_BLOCK and RIGHT_CLICK_BLOCK below ends with the event cancelled, whatever the
		// outcome.
		if (plugin.BlockPlace.contains(player.getName())) {
			if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
				
				Chunk chunk = loc.getChunk();
				// chunkString is the key used in AffectedBlock, while name below is the file name
				// under Blocks; both identify the same chunk.
				String chunkString = loc.getChunk().toString();
				String X = Integer.toString(chunk.getX());
				String Z = Integer.toString(chunk.getZ());
				// File name is X, a comma, then Z, so chunk (1, 23) gives "1,23" and chunk (12, 3)
				// gives "12,3".
				String name = X + "," + Z;
				
				// A chunk already in AffectedBlock can still be claimed again: the decision rests
				// on whether the group its file names still has a name entry.
				if (plugin.AffectedBlock.contains(chunkString)) {
					
					File dirs1 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
					// mkdir creates only one level, so BlockGroup has to exist before Blocks is
					// made; when the folder already exists, mkdir just returns false.
					dirs1.mkdir();
					File dirs2 = new File(dirs1 + File.separator + "Blocks");
					dirs2.mkdir();
					PlayerConfig = new File(dirs2, name + ".yml");
					// An absent chunk file loads as an empty configuration, and the save below
					// then writes it to disk.
					ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
					ConfigPlayer.options().copyDefaults(true);
					// Defaults come only from a file of the same name packaged in the plugin jar;
					// with none, the stream is null and no defaults are set.
					InputStream defConfigStream111 = plugin.getResource(name + ".yml");
					if (defConfigStream111 != null) {
						YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream111);
						ConfigPlayer.setDefaults(defConfig);
					}
					try {
						ConfigPlayer.save(PlayerConfig);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					
					File dirs21 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
					dirs21.mkdir();
					File dirs20 = new File(dirs21 + File.separator + "BlockGroups");
					dirs20.mkdir();
					// The group file is named after the chunk file's "name" entry; when that key
					// is absent, string concatenation yields "null.yml".
					ConfLocation = new File(dirs20, ConfigPlayer.getString("name") + ".yml");
					NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);
					NameLocation.options().copyDefaults(true);
					
					// A null group name means the chunk points at no live group, so it is treated
					// as free and can be claimed again; otherwise the claim is refused below.
					if (NameLocation.getString("name") == null) {
						
						event.setCancelled(true);
						// Only a chunk whose file names a group takes one off that group's Chunks.
						if (ConfigPlayer.getString("name") != null) {
							NameLocation.set("Chunks", NameLocation.getInt("Chunks") - 1);
						}
						// Chunks is tested even when it was not decremented, e.g. a count of 1
						// that dropped to 0 removes the group name from BlockGroupName.
						if (NameLocation.getInt("Chunks") == 0) {
							// ConfigPlayer is still the chunk's file, which names the gone group.
							plugin.BlockGroupName.remove(ConfigPlayer.getString("name"));
						}
						InputStream defConfigStream11 = plugin.getResource(ConfigPlayer.getString("name") + ".yml");
						if (defConfigStream11 != null) {
							YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream11);
							NameLocation.setDefaults(defConfig);
						}
						try {
							NameLocation.save(ConfLocation);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						File dirs17 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
						dirs17.mkdir();
						File dirs19 = new File(dirs17 + File.separator + "Players");
						dirs19.mkdir();
						// ConfigPlayer switches here from the chunk file to the player's file, and
						// the later reads of "Place" depend on this reload.
						PlayerConfig = new File(dirs19, playerName + ".yml");
						ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
						ConfigPlayer.options().copyDefaults(true);
						InputStream defConfigStream1 = plugin.getResource(playerName + ".yml");
						if (defConfigStream1 != null) {
							YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream1);
							ConfigPlayer.setDefaults(defConfig);
						}
						try {
							ConfigPlayer.save(PlayerConfig);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						// A balance equal to the cost is enough.
						if (PayBlock.econ.getBalance(playerName) < plugin.getConfig().getInt("Chunk_Cost")) {
							player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Cannot afford to claim chunk" + ChatColor.GOLD + " Cost: " + ChatColor.RED + plugin.getConfig().getString("Chunk_Cost"));
							event.setCancelled(true);
						} else {
							
							// Money is withdrawn before any group or chunk file is updated, so a
							// save that throws below is only printed and does not undo the charge.
							PayBlock.econ.withdrawPlayer(playerName, plugin.getConfig().getInt("Chunk_Cost"));
							
							File dirs211 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
							dirs211.mkdir();
							File dirs201 = new File(dirs211 + File.separator + "BlockGroups");
							dirs201.mkdir();
							// The target group comes from the player's own Place entry, not from
							// the group the chunk file named earlier.
							ConfLocation = new File(dirs201, ConfigPlayer.getString("Place") + ".yml");
							NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);
							NameLocation.options().copyDefaults(true);
							// Worth accumulates the price paid: Worth 200 with Chunk_Cost 50
							// becomes 250.
							NameLocation.set("Worth", NameLocation.getInt("Worth") + plugin.getConfig().getInt("Chunk_Cost"));
							
							// The chunk joins the group, so its count goes up by one.
							NameLocation.set("Chunks", NameLocation.getInt("Chunks") + 1);
							InputStream defConfigStream1111 = plugin.getResource(ConfigPlayer.getString("Place") + ".yml");
							if (defConfigStream1111 != null) {
								YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream1111);
								NameLocation.setDefaults(defConfig);
							}
							try {
								NameLocation.save(ConfLocation);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
							plugin.AffectedBlock.add(chunkString);
					
							File dirs11 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
							dirs11.mkdir();
							File dirs2111 = new File(dirs11 + File.separator + "Blocks");
							dirs2111.mkdir();
							PlayerConfig = new File(dirs2111, name + ".yml");
							ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
							// Writing the claiming group's name into the chunk file links the
							// chunk back to that group; a null group name removes the key instead.
							ConfigPlayer.set("name", NameLocation.get("name"));
							ConfigPlayer.options().copyDefaults(true);
							InputStream defConfigStream11111 = plugin.getResource(name + ".yml");
							if (defConfigStream11111 != null) {
								YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream11111);
								ConfigPlayer.setDefaults(defConfig);
							}
							try {
								ConfigPlayer.save(PlayerConfig);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
								
							// ConfigPlayer is the chunk file at this point, so the message shows
							// the group name just written to it.
							player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Paid " + ChatColor.RED + plugin.getConfig().getString("Chunk_Cost") + ChatColor.AQUA + " to add a chunk" + ChatColor.DARK_GREEN + " in " + ChatColor.RED + ConfigPlayer.getString("name"));
							event.setCancelled(true);
						}
					} else {
						
						event.setCancelled(true);
						player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "This chunk has already been claimed");
					}
				} else {
					
					// For a chunk not yet tracked, the player's file is loaded first so that its
					// Place entry can select the group.
					File dirs17 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
					dirs17.mkdir();
					File dirs19 = new File(dirs17 + File.separator + "Players");
					dirs19.mkdir();
					PlayerConfig = new File(dirs19, playerName + ".yml");
					ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
					ConfigPlayer.options().copyDefaults(true);
					InputStream defConfigStream1 = plugin.getResource(playerName + ".yml");
					if (defConfigStream1 != null) {
						YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream1);
						ConfigPlayer.setDefaults(defConfig);
					}
					try {
						ConfigPlayer.save(PlayerConfig);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					
					if (PayBlock.econ.getBalance(playerName) < plugin.getConfig().getInt("Chunk_Cost")) {
						player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Cannot afford to claim chunk" + ChatColor.GOLD + " Cost: " + ChatColor.RED + plugin.getConfig().getString("Chunk_Cost"));
						event.setCancelled(true);
					} else {
					
						PayBlock.econ.withdrawPlayer(playerName, plugin.getConfig().getInt("Chunk_Cost"));
						
						File dirs21 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
						dirs21.mkdir();
						File dirs20 = new File(dirs21 + File.separator + "BlockGroups");
						dirs20.mkdir();
						// With no Place entry the group file path becomes "null.yml".
						ConfLocation = new File(dirs20, ConfigPlayer.getString("Place") + ".yml");
						NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);
						NameLocation.options().copyDefaults(true);
						NameLocation.set("Worth", NameLocation.getInt("Worth") + plugin.getConfig().getInt("Chunk_Cost"));
						
						if (!plugin.AffectedBlock.contains(chunkString)){
							// Runs before the add to AffectedBlock below, so a new chunk is counted
							// exactly once here.
							NameLocation.set("Chunks", NameLocation.getInt("Chunks") + 1);
						}
						InputStream defConfigStream11 = plugin.getResource(ConfigPlayer.getString("Place") + ".yml");
						if (defConfigStream11 != null) {
							YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream11);
							NameLocation.setDefaults(defConfig);
						}
						try {
							NameLocation.save(ConfLocation);
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						// Always false here because the outer branch already established that
						// chunkString is absent.
						if (plugin.AffectedBlock.contains(chunkString)) {
							event.setCancelled(true);
						} else {
							
							// Recording the chunk here sends later left clicks on it to the branch
							// that checks its group, and lets right clicks release it.
							plugin.AffectedBlock.add(chunkString);
							
							File dirs1 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
							dirs1.mkdir();
							File dirs2 = new File(dirs1 + File.separator + "Blocks");
							dirs2.mkdir();
							PlayerConfig = new File(dirs2, name + ".yml");
							ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
							ConfigPlayer.set("name", NameLocation.get("name"));
							ConfigPlayer.options().copyDefaults(true);
							InputStream defConfigStream111 = plugin.getResource(name + ".yml");
							if (defConfigStream111 != null) {
								YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream111);
								ConfigPlayer.setDefaults(defConfig);
							}
							try {
								ConfigPlayer.save(PlayerConfig);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						
						player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Paid " + ChatColor.RED + plugin.getConfig().getString("Chunk_Cost") + ChatColor.AQUA + " to add a chunk" + ChatColor.DARK_GREEN + " in " + ChatColor.RED + ConfigPlayer.getString("name"));
						event.setCancelled(true);
					}
				}
			} else {
				// Right clicks release a chunk; other actions, such as clicks in the air, reach
				// neither branch and leave the event unchanged.
				if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					
					Chunk chunk = loc.getChunk();
					String chunkString = loc.getChunk().toString();
					String X = Integer.toString(chunk.getX());
					String Z = Integer.toString(chunk.getZ());
					String name = X + "," + Z;
					
					if (plugin.AffectedBlock.contains(chunkString)) {
						
						File dirs17 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
						dirs17.mkdir();
						File dirs19 = new File(dirs17 + File.separator + "Players");
						dirs19.mkdir();
						// The player file stays in ConfigPlayer on this path, so its Place<group>
						// keys can be checked once the chunk's group is known.
						PlayerConfig = new File(dirs19, playerName + ".yml");
						ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
						ConfigPlayer.options().copyDefaults(true);
						InputStream defConfigStream1 = plugin.getResource(playerName + ".yml");
						if (defConfigStream1 != null) {
							YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream1);
							ConfigPlayer.setDefaults(defConfig);
						}
						try {
							ConfigPlayer.save(PlayerConfig);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						File dirs3 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
						dirs3.mkdir();
						File dirs4 = new File(dirs3 + File.separator + "Blocks");
						dirs4.mkdir();
						// On this path the chunk file goes into ConfigNames rather than
						// ConfigPlayer, so the player file is not overwritten before the ownership
						// test.
						NamesConfig = new File(dirs4, name +".yml");
						ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);
						ConfigNames.options().copyDefaults(true);
						InputStream defConfigStream111 = plugin.getResource(name + ".yml");
						if (defConfigStream111 != null) {
							YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream111);
							ConfigNames.setDefaults(defConfig);
						}
						try {
							ConfigNames.save(NamesConfig);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						File dirs21 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
						dirs21.mkdir();
						File dirs20 = new File(dirs21 + File.separator + "BlockGroups");
						dirs20.mkdir();
						// The group is found through the chunk's own name entry, so a right click
						// affects whichever group the chunk belongs to, not the player's Place.
						ConfLocation = new File(dirs20, ConfigNames.getString("name") + ".yml");
						NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);
						NameLocation.options().copyDefaults(true);
						InputStream defConfigStream11 = plugin.getResource(ConfigPlayer.getString("Place") + ".yml");
						if (defConfigStream11 != null) {
							YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream11);
							NameLocation.setDefaults(defConfig);
						}
						try {
							NameLocation.save(ConfLocation);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						
						// Ownership test: the player file must hold a key formed by "Place"
						// followed directly by the group name, e.g. "PlaceTown".
						if (ConfigPlayer.getString("Place" + NameLocation.getString("name")) == null) {
							// Without the key there are two messages: either the chunk names a
							// live group the player does not hold, or it names no group at all.
							if (NameLocation.getString("name") != null) {
								
								event.setCancelled(true);
								player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "This chunk cannot be removed it's not in your BlockGroup");
							} else {
								
								event.setCancelled(true);
								player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "This chunk cannot be removed it's not in any BlockGroup");
							}
						} else {
							
							// Only a removal lowers the group's Worth, by Chunk_Cost, and Chunks.
							NameLocation.set("Worth", NameLocation.getInt("Worth") - plugin.getConfig().getInt("Chunk_Cost"));
							// For example, Worth 250 and Chunks 5 with Chunk_Cost 50 become 200
							// and 4.
							NameLocation.set("Chunks", NameLocation.getInt("Chunks") - 1);
							try {
								NameLocation.save(ConfLocation);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							// Dropping the chunk from AffectedBlock sends the next left click on
							// it to the branch for untracked chunks.
							plugin.AffectedBlock.remove(chunkString);
							File dirs1 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
							dirs1.mkdir();
							File dirs2 = new File(dirs1 + File.separator + "Blocks");
							dirs2.mkdir();
							PlayerConfig = new File(dirs2, name + ".yml");
							ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
							// Clears the chunk file's "name" entry written on claim.
							ConfigPlayer.set("name", null);
							ConfigPlayer.options().copyDefaults(true);
							InputStream defConfigStream1111 = plugin.getResource(name + ".yml");
							if (defConfigStream1111 != null) {
								YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream1111);
								ConfigPlayer.setDefaults(defConfig);
							}
							try {
								ConfigPlayer.save(PlayerConfig);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
							// NameLocation still holds the group file here, so the message names
							// the group the chunk was removed from.
							player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Removed " + ChatColor.RED + "a " + ChatColor.AQUA + "chunk" + ChatColor.DARK_GREEN + " from " + ChatColor.RED + NameLocation.get("name"));
							event.setCancelled(true);
						}
					} else {
						event.setCancelled(true);
						player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "This chunk cannot be removed it's not in any BlockGroup");
					}
				}
			}
		}
	}
}
