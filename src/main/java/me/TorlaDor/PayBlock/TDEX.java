/*
 * Answers /pb for players. The first argument picks a subcommand. The second names a block group,
 * lowercased, whose YAML file under BlockGroup/BlockGroups is loaded together with the player's
 * file under BlockGroup/Players. lockdoor only toggles the player's name in plugin.Block, and
 * create needs no ownership. tool, set and master go on only when the group is listed in
 * plugin.BlockGroupName, its file has a name entry and it holds an Owner key for this player. Each
 * branch that changes a file saves it before returning.
 */
package me.TorlaDor.PayBlock;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles the /pb command, for players only: create lets a player make a block group of their
 * own; for a group they own, tool starts or stops claim tool mode, set sets or removes a key that
 * the listeners read, and master adds or removes a master. lockdoor turns lock door mode on or
 * off. Group names are lowercased, as /payblock looks them up.
 */
public class TDEX implements CommandExecutor 
{
	
	/**
	 * The plugin instance whose Block, BlockPlace and BlockGroupName lists this command reads and
	 * changes.
	 */
	private PayBlock plugin;
	// The group file keys that the listeners read, as they spell them
	public static String[] Keys = {"ProtectionBlock", "InterProtection", "LeverProtection", "DoorProtection", "ButtonProtection",
		"RepeaterProtection", "ExplodeProtection", "PvpProtection", "CreatureSpawnProtection", "DamageProtection", "DamageExProtection",
		"DamageConProtection", "DamageCuProtection", "DamageDroProtection", "DamageAttProtection", "DamageFallProtection",
		"DamageFireProtection", "DamageLavaProtection", "DamageLiProtection", "DamageMagProtection", "DamageMelProtection",
		"DamageStaProtection", "EnterMessage", "LeaveMessage"};
	
	public TDEX(PayBlock plugin) 
	{
		//main class
		this.plugin = plugin;
	}
	//Files
	private File namesFile;
	/**
	 * Set on each call that reaches the group lookup, before any branch reads them, so nothing
	 * from an earlier command is used.
	 */
	private FileConfiguration namesConfig;
	private File playerFile;
	private FileConfiguration playerConfig;
	
	/**
	 * Always returns true, so Bukkit never adds its own usage line; each bad input gets a message
	 * from this method instead.
	 */
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args)
	{
		//console
		if(!(sender instanceof Player))
		{
			sender.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "/pb is for players, use " + ChatColor.RED + "/payblock");
			return true;
		}
		Player player = (Player) sender;
		String playerName = player.getName();
		//help, also for no args or an unknown one
		if(args.length == 0 || !Arrays.asList("create", "tool", "set", "master", "lockdoor").contains(args[0].toLowerCase()))
		{
			player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
				+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
				+	ChatColor.AQUA + "************************");
			player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/pb create [Name] " + ChatColor.AQUA + "Creates bg [Name], owned by you");
			player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/pb tool [Name] " + ChatColor.AQUA + "Starts or stops the claim tool for your bg [Name]");
			player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/pb set [Name] [Key] [Value] " + ChatColor.AQUA + "Sets [Key] of your bg [Name], or removes it with no [Value]");
			player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/pb master [Name] [PlayerName] " + ChatColor.AQUA + "Makes [PlayerName] a master of your bg [Name], or no longer one");
			player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/pb lockdoor " + ChatColor.AQUA + "Starts or stops making the blocks you place lock doors");
			player.sendMessage(ChatColor.AQUA +"****************************************************************");
			return true;
		}
		//Lock door mode: Time_Door_Register makes the blocks placed by players in plugin.Block lock doors
		if(args[0].equalsIgnoreCase("lockdoor"))
		{
			// A second /pb lockdoor removes the name again; this branch comes before the length
			// check, so it needs no group name.
			if(plugin.Block.contains(playerName))
			{
				plugin.Block.remove(playerName);
				player.sendMessage(ChatColor.DARK_GREEN + "[LockDoor] Stopped lock door mode");
			}
			else
			{
				plugin.Block.add(playerName);
				player.sendMessage(ChatColor.DARK_GREEN + "[LockDoor] Started lock door mode: the blocks you place become lock doors");
			}
			return true;
		}
		//no blockgroup name, or no key or playername
		boolean set = args[0].equalsIgnoreCase("set");
		boolean master = args[0].equalsIgnoreCase("master");
		// && binds tighter than ||, so this means one argument, or set or master with exactly two.
		// For example, "/pb set town" names a missing key, and "/pb tool" names a missing group.
		if(args.length == 1 || (set || master) && args.length == 2)
		{
			player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
				+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
				+	ChatColor.AQUA + "************************");
			player.sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " You did not provide a " + (args.length == 1 ? "blockgroup name" : set ? "key" : "playername") + "!");
			player.sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/pb " + args[0].toLowerCase() + " [BlockGroupName]" + (set ? " [Key] [Value]" : master ? " [PlayerName]" : ""));
			player.sendMessage(ChatColor.AQUA +"****************************************************************");
			return true;
		}
		// Lowercasing makes "/pb create Town" and "/pb tool town" reach the same town.yml and the
		// same list entry.
		String name = args[1].toLowerCase();
		File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
		namesFile = new File(blockGroupFolder + File.separator + "BlockGroups", name + ".yml");
		namesConfig = YamlConfiguration.loadConfiguration(namesFile);
		playerFile = new File(blockGroupFolder + File.separator + "Players", playerName + ".yml");
		playerConfig = YamlConfiguration.loadConfiguration(playerFile);
		//Create a blockgroup owned by the player
		if(args[0].equalsIgnoreCase("create"))
		{
			// The name list, not the file, decides here whether the name is taken.
			if(plugin.BlockGroupName.contains(name))
			{
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + name + ChatColor.AQUA + " blockgroup already exists!");
				return true;
			}
			// The Owner<player> key is what the ownership check below looks for; Owner holds the
			// plain name, which /payblock info shows.
			namesConfig.set("name", name);
			namesConfig.set("Owner", playerName);
			namesConfig.set("Owner" + playerName, "T");
			// getInt gives 0 for a missing key, so a player's first group brings the count to 1.
			playerConfig.set("OwnedBlockGroups", playerConfig.getInt("OwnedBlockGroups")+1);
			// Both files are written before the name joins the list and the list is saved.
			save(namesConfig, namesFile);
			save(playerConfig, playerFile);
			plugin.BlockGroupName.add(name);
			plugin.BlockGroupName.save();
			player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Created blockgroup " + ChatColor.RED + name);
			return true;
		}
		//the rest is for the blockgroup's owner
		if(!plugin.BlockGroupName.contains(name) || namesConfig.getString("name") == null)
		{
			player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + name + ChatColor.AQUA + " blockgroup Does not exist!");
			return true;
		}
		// Ownership is the presence of Owner<playerName>, not a match with the Owner value.
		if(namesConfig.getString("Owner" + playerName) == null)
		{
			player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "You are not the owner of " + ChatColor.RED + name);
			return true;
		}
		//Set or remove a key the listeners read
		if(set)
		{
			// The match ignores case and keeps the listed spelling, so "enterMESSAGE" is stored as
			// EnterMessage; the keys are distinct, so at most one matches.
			String key = null;
			for(String known : Keys)
			{
				if(known.equalsIgnoreCase(args[2]))
				{
					key = known;
				}
			}
			if(key == null)
			{
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[2] + ChatColor.AQUA + " is not a key, use one of: " + String.join(", ", Keys));
				return true;
			}
			// With no value the key is cleared, and the listeners then find no entry for it.
			if(args.length == 3)
			{
				namesConfig.set(key, null);
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Removed " + ChatColor.RED + key + ChatColor.AQUA + " from " + ChatColor.RED + name);
			}
			else
			{
				// Everything after the key becomes one value joined by single spaces: "/pb set
				// town EnterMessage Hello there" stores "Hello there".
				String value = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
				namesConfig.set(key, value);
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Set " + ChatColor.RED + key + ChatColor.AQUA + " of " + ChatColor.RED + name + ChatColor.AQUA + " to " + ChatColor.RED + value);
			}
			save(namesConfig, namesFile);
			return true;
		}
		//Add a master in the next slot, or remove one
		if(master)
		{
			// Removing clears only Master<name>; the numbered slot and the Masters count stay as
			// they were.
			if(namesConfig.getString("Master" + args[2]) != null)
			{
				namesConfig.set("Master" + args[2], null);
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[2] + ChatColor.AQUA + " is no longer a master of " + ChatColor.RED + name);
			}
			else
			{
				// Adding bumps Masters and writes the player into that slot: the first master goes
				// to Master1 and the second to Master2, each with Master<name> set to T.
				namesConfig.set("Masters", namesConfig.getInt("Masters")+1);
				namesConfig.set("Master" + namesConfig.getInt("Masters"), args[2]);
				namesConfig.set("Master" + args[2], "T");
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[2] + ChatColor.AQUA + " is now a master of " + ChatColor.RED + name);
			}
			save(namesConfig, namesFile);
			return true;
		}
		//Claim tool mode, stopped when it is on, as /payblock tool does
		if(plugin.BlockPlace.contains(playerName))
		{
			plugin.BlockPlace.remove(playerName);
			playerConfig.set("Place" + playerConfig.getString("Place"), null);
			player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Stopped claim tool mode");
		}
		else
		{
			// Starting records the group under Place and sets Place<group> to 1 in the player's
			// file.
			plugin.BlockPlace.add(playerName);
			playerConfig.set("Place", name);
			playerConfig.set("Place" + name, 1);
			player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Started claim tool mode for " + ChatColor.RED + name);
			player.sendMessage(ChatColor.AQUA + "Left click to add a chunk Right click to remove it");
		}
		save(playerConfig, playerFile);
		return true;
	}
	
	/**
	 * A failed write prints its stack trace and returns normally, so the caller still sends its
	 * message.
	 */
	private void save(FileConfiguration config, File file)
	{
		try 
		{			
			config.save(file);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
}
