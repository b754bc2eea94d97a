/*
 * Handles the /payblock admin command for block groups. A player sender needs the Pb.Admin or Pb.*
 * permission, while any non-player sender goes through with no check. The first argument picks a
 * subcommand: setowner, delete and help exist for both kinds of sender, tool only for players and
 * info only for the console. Each subcommand checks the lowercased group name against
 * plugin.BlockGroupName, then loads that group's YAML file under BlockGroup/BlockGroups and treats
 * a missing "name" key as a group that does not exist. Player data lives in
 * BlockGroup/Players/<name>.yml, and tool-mode player names live in plugin.BlockPlace on the
 * plugin object.
 */
package me.TorlaDor.PayBlock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Bukkit calls onCommand for each use of the command this executor handles. The reply, the file
 * edits and the saves all happen inside that one call, and every path through it returns true.
 */
public class AdminTDEX implements CommandExecutor 
{	
	
	/**
	 * Main plugin object. It is used for its data folder, for bundled resources through
	 * getResource, and for two collections: BlockGroupName, which holds the known lowercase group
	 * names, and BlockPlace, which holds the names of players in claim tool mode.
	 */
	private PayBlock plugin;
	public String String1 = "true";
	
	/**
	 * Only keeps the plugin reference. Nothing is loaded here, so the file fields below stay unset
	 * until a subcommand opens them.
	 */
	public AdminTDEX(PayBlock plugin) 
	{
		//main class
		this.plugin = plugin;
	}	
	//Files
	private File namesFile;
	/**
	 * namesFile and namesConfig hold the block group file of the current command. Every subcommand
	 * reassigns them before use, so no value carries over from an earlier call.
	 */
	private FileConfiguration namesConfig;
	/**
	 * The player file being edited: the target in setowner, the stored owner in delete, and the
	 * sender in tool.
	 */
	private File playerFile;
	private FileConfiguration playerConfig;
	/**
	 * Used only by setowner, for the previous owner's player file, whose OwnedBlockGroups count
	 * goes down by one.
	 */
	private File ownerFile;
	private FileConfiguration ownerConfig;
	
	/**
	 * args holds the words after the command label. For example, /payblock setowner Spawn
	 * SomePlayer gives args = {setowner, Spawn, SomePlayer}. Subcommand words are matched without
	 * regard to case, group names are lowercased before every lookup and file name, and player
	 * names are passed on as typed.
	 */
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args)
	{  
		//player
		if(sender instanceof Player)
		{
			
			// The cast holds because of the instanceof check. playerName is the key for BlockPlace
			// and for the sender's own player file in tool mode.
			Player player = (Player) sender;
			String playerName = player.getName();
			// Either permission lets the sender in. With neither, only the no-permission line at
			// the end is sent and no file is touched.
			if (player.hasPermission("Pb.Admin") || player.hasPermission("Pb.*"))
			{
				//no args
				if(args.length == 0)
				{
				// With no arguments an info banner is shown and the method returns before args[0]
				// is read, which would throw for an empty array.
				player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
					+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
					+	ChatColor.AQUA + "************************");
				player.sendMessage(ChatColor.AQUA + "" + "* " + ChatColor.AQUA + "----------------" + ChatColor.YELLOW + "[" + ChatColor.GREEN + "Showing: " + ChatColor.GRAY + "Admin " + ChatColor.GRAY + "Info" + ChatColor.YELLOW + "]" + ChatColor.AQUA +"----------------");
				player.sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + " PayBlock" + ChatColor.GOLD + ChatColor.RESET + ChatColor.YELLOW + " is developed by "
					+	ChatColor.GOLD	+	"JohnDoe ");
				player.sendMessage(ChatColor.AQUA +"*" + ChatColor.DARK_GREEN + "/payblock help" + ChatColor.GOLD+ " For full list off admin commands");
				player.sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + " " + Bukkit.getServerName() + " Uses payblock version" + ChatColor.GOLD + " 1.0");
				player.sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + "It is recommended (To avoid ragequits) that you read");
				player.sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + "through /payblock help");
				player.sendMessage(ChatColor.AQUA +"****************************************************************");
				return true;
				}
					
			//Set their claims owner to someone else
				if (args[0].equalsIgnoreCase("setowner"))
				{
					// Only the subcommand word was given. args[1] would be out of range, so usage
					// is shown and the method returns.
					if (args.length == 1)
					{
					player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
						+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
						+	ChatColor.AQUA + "************************");
					player.sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " You need to provide a blockgroup name");
					player.sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock setowner [BlockGroupName] [PlayerName]");
					player.sendMessage(ChatColor.AQUA +"****************************************************************");
					return true;
					}
					// The in-memory name list is checked first, and the group file is read only
					// for listed names. Both checks are needed, because delete can leave a name
					// listed whose file no longer has a "name" key.
					if(plugin.BlockGroupName.contains(args[1].toLowerCase()))
					{
					//no player name
					if (args.length == 2)
					{
				player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
					+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
					+	ChatColor.AQUA + "************************");
				player.sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " You need to provide a playername");
				player.sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock setowner " + args[1].toLowerCase() + " [PlayerName]");
				player.sendMessage(ChatColor.AQUA +"****************************************************************");
				return true;
					}
				// mkdir creates one directory level only, so BlockGroup is made before BlockGroups
				// inside it. When a folder already exists, mkdir returns false and nothing
				// changes.
				File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
				blockGroupFolder.mkdir();
				File blockGroupsFolder = new File(blockGroupFolder + File.separator + "BlockGroups");
				blockGroupsFolder.mkdir();
				namesFile = new File(blockGroupsFolder, args[1].toLowerCase() +".yml");
				// loadConfiguration gives an empty configuration for a missing file. A nonexistent
				// group therefore shows up as a null "name" below rather than as an error.
				namesConfig = YamlConfiguration.loadConfiguration(namesFile);
					     		 //Does bg not exist?
				if(namesConfig.getString("name") == null)
				{
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
				}
				else
				{
					//player online?
					if(Bukkit.getServer().getPlayer(args[2]) != null)
				{
					// getPlayer also matches partial names. The files below therefore use
					// target.getName(), the full name of the matched online player, rather than
					// args[2] as typed.
					Player target = Bukkit.getServer().getPlayer(args[2]);
					File playersFolder = new File(blockGroupFolder + File.separator + "Players");
					playersFolder.mkdir();
					playerFile = new File(playersFolder, target.getName() + ".yml");
		            playerConfig = YamlConfiguration.loadConfiguration(playerFile);
		        	// Clears the "Owner<name>" flag of the current owner while "Owner" still holds
		        	// that name. This has to run before "Owner" is set to the new owner below.
		        	namesConfig.set("Owner" + namesConfig.getString("Owner"), null);
		        	// The new owner is marked by a key built from their name, with the value "T";
		        	// for example, OwnerSomePlayer: T sits next to Owner: SomePlayer.
		        	namesConfig.set("Owner" + target.getName(), "T");
		        	// A missing count reads as 0 through getInt, so a player's first owned group
		        	// stores 1.
		        	playerConfig.set("OwnedBlockGroups", playerConfig.getInt("OwnedBlockGroups")+1);
		        	//previous owner's file, the same configuration when the owner is set to themself
		        	ownerFile = new File(playersFolder, namesConfig.getString("Owner") + ".yml");
		    		// Example of a player set as owner of a group they already own, with a stored
		    		// count of 3: the increment above makes 4 and the decrement below, on the same
		    		// object, makes 3 again, so both saves write 3. With two separate loads, the
		    		// later save of playerConfig would write 4 over the 2 saved for the owner.
		    		ownerConfig = ownerFile.equals(playerFile) ? playerConfig : YamlConfiguration.loadConfiguration(ownerFile);
				// The confirmation is sent before any save, so it appears even if a save below
				// fails.
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " Owner Has been set to " + ChatColor.RED + target.getName());
				// "Owner" changes only after the old name has been used to find ownerFile and to
				// clear the old flag key.
				namesConfig.set("Owner", target.getName());
				ownerConfig.set("OwnedBlockGroups", ownerConfig.getInt("OwnedBlockGroups")-1);
				ownerConfig.options().copyDefaults(true);
				try 
	        	{			
	        		// The previous owner's file is written first. A failure here is only printed,
	        		// so the later saves still run.
	        		ownerConfig.save(ownerFile);
				} 
	        	catch (IOException e) 
				{
					e.printStackTrace();
				}
				namesConfig.options().copyDefaults(true);
				playerConfig.options().copyDefaults(true);
				try 
				{			
					// If the group file cannot be saved, the method returns at once. The new
					// owner's raised count is then not written, while the old owner's lowered
					// count already is.
					namesConfig.save(namesFile);
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					return true;
				}
				try 
				{			
					playerConfig.save(playerFile);
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					return true;
				}
				}
				else
				{
				// Offline players are refused, because the target's name and file come from the
				// online Player object.
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + "Player must be an online player! ");
				}		
				}
					}
					//Not valid blockgroup
				else
				{
				// Reached when the name is not in plugin.BlockGroupName; the group file is not
				// opened.
				player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
				}
				}
				
				//Delete a claims owner/everything
				else if(args[0].equalsIgnoreCase("Delete") || args[0].equalsIgnoreCase("d"))
				{
					//No blockgroup name
					if (args.length == 1)
					{
					// Delete also accepts the short form d. Without a group name args[1] does not
					// exist, so usage is sent and the method returns.
					player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
						+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
						+	ChatColor.AQUA + "************************");
					player.sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " You did not provide a blockgroup name!");
					player.sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock delete [BlockGroupName]");
					player.sendMessage(ChatColor.AQUA +"****************************************************************");
					return true;
					}
					// Same lookup as setowner, and the file below is opened with the same lowercased
					// name.
					if(plugin.BlockGroupName.contains(args[1].toLowerCase()))
					{
					// Same folder set-up as setowner. The group file read here is the one cleared
					// and rewritten below.
					File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
					blockGroupFolder.mkdir();
					File blockGroupsFolder = new File(blockGroupFolder + File.separator + "BlockGroups");
					blockGroupsFolder.mkdir();
					namesFile = new File(blockGroupsFolder, args[1].toLowerCase() + ".yml");
					namesConfig = YamlConfiguration.loadConfiguration(namesFile);	
				     	//Does bg not exist?
				        if(namesConfig.getString("name") == null)
				        {
				     	player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
				        }
				        
				        else
				        {
				        // The owner name is copied before "Owner" is cleared, because it is needed
				        // afterwards to find the owner's player file and bundled resource.
				        String owner = namesConfig.getString("Owner");
				        // If the owner is in claim tool mode, removing their name here ends that
				        // mode in the shared collection. A name that is not present leaves the
				        // collection unchanged.
				        plugin.BlockPlace.remove(namesConfig.getString("Owner"));
				        // Removes the "Owner<name>" flag while "Owner" still holds the name. Once
				        // "Owner" is cleared below, that key can no longer be built.
				        namesConfig.set("Owner" + namesConfig.getString("Owner"), null);
			        	// Clearing "name" is what later lookups of this group treat as "does not
			        	// exist". Setting a key to null removes it from the saved YAML.
			        	namesConfig.set("name", null);
			        	namesConfig.set("Owner", null);
			        	namesConfig.set("InfoShowed", null);
			        	namesConfig.set("EnterMessage", null);
			        	namesConfig.set("LeaveMessage", null);
			        	namesConfig.set("SaleStatus", null);
			        	namesConfig.set("Likes", null);
			        	namesConfig.set("Worth", null);
			        	namesConfig.set("Masters", null);
			        	//Owner's player file
				        File playersFolder = new File(blockGroupFolder + File.separator + "Players");
				        playersFolder.mkdir();
			            // The owner's player file is updated even when that player is offline,
			            // since only the stored name is used to locate it.
			            playerFile = new File(playersFolder, owner + ".yml");
			            playerConfig = YamlConfiguration.loadConfiguration(playerFile);
			            // Clears the owner's claim tool key "Place<name>" and lowers their owned-group
			            // count by one. A missing count goes from 0 to -1.
			            playerConfig.set("Place" + args[1].toLowerCase(), null);
			        	playerConfig.set("OwnedBlockGroups", playerConfig.getInt("OwnedBlockGroups")-1);
			        	// This line goes only to the console. The broadcast to all players follows
			        	// once the group keys are cleared.
			        	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "deleted " + ChatColor.RED + args[1].toLowerCase());
			        	playerConfig.options().copyDefaults(true);
			        	//bundled defaults
			        	InputStream playerDefConfigStream = plugin.getResource(owner + ".yml");
			 			if (playerDefConfigStream != null) 
			 			{
			 				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(playerDefConfigStream);
				 			playerConfig.setDefaults(defConfig);
				 			try 
				        	{			
				        		playerConfig.save(playerFile);
							} 
				        	catch (IOException e) 
							{
								e.printStackTrace();
							}
				        }
			 			else
			 			{
			 			//player file
			        	try 
			        	{			
			        		playerConfig.save(playerFile);
						} 
			        	catch (IOException e) 
						{
							e.printStackTrace();
						}
			 			}
			 			//reset bg info
			 		    namesConfig.set("Owner" + namesConfig.getString("Owner"), null);
			 			// The protection and upgrade keys are removed, so a group made again under
			 			// this name starts without them.
			 			namesConfig.set("DamageDroProtection", null);
			 			namesConfig.set("DamageAttProtection", null);
			 			namesConfig.set("DamageExProtection", null);
			 			namesConfig.set("DamageFallProtection", null);
			 			namesConfig.set("DamageLavaProtection", null);
			 			namesConfig.set("DamageFireProtection", null);
			 			namesConfig.set("DamageStaProtection", null);
			 			namesConfig.set("LeverProtection", null);
			 			namesConfig.set("DoorProtection", null);
			 			namesConfig.set("RepeaterProtection", null);
			 			namesConfig.set("DamageProtection", null);
			 			namesConfig.set("ButtonProtection", null);
			 			namesConfig.set("PvpProtection", null);
			 			namesConfig.set("ProtectionBlock", null);
			 			namesConfig.set("InterProtection", null);
			 			namesConfig.set("ExplodeProtection", null);
			 			namesConfig.set("UpgradeLvl", null);
			 			namesConfig.set("ProtectionUpgrade", null);
			 			//Master List
			 			namesConfig.set("Master" + namesConfig.getString("Master1"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master2"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master3"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master4"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master5"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master6"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master7"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master8"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master9"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master10"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master11"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master12"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master13"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master14"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master15"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master16"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master17"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master18"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master19"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master20"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master21"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master22"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master23"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master24"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master25"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master26"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master27"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master28"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master29"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master30"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master31"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master32"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master33"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master34"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master35"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master36"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master37"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master38"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master39"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master40"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master41"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master42"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master43"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master44"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master45"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master46"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master47"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master48"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master49"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master50"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master51"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master52"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master53"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master54"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master55"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master56"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master57"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master58"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master59"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master60"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master61"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master62"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master63"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master64"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master65"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master66"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master67"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master68"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master69"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master70"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master71"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master72"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master73"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master74"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master75"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master76"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master77"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master78"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master79"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master80"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master81"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master82"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master83"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master84"), null);
			 			namesConfig.set("Master" + namesConfig.getString("Master85"), null);
			 			// The slot keys are cleared only after the marker keys have been built
			 			// from their values above.
			 			namesConfig.set("Master1", null);
			 			namesConfig.set("Master2", null);
			 			namesConfig.set("Master3", null);
			 			namesConfig.set("Master4", null);
			 			namesConfig.set("Master5", null);
			 			namesConfig.set("Master6", null);
			 			namesConfig.set("Master7", null);
			 			namesConfig.set("Master8", null);
			 			namesConfig.set("Master9", null);
			 			namesConfig.set("Master10", null);
			 			namesConfig.set("Master11", null);
			 			namesConfig.set("Master12", null);
			 			namesConfig.set("Master13", null);
			 			namesConfig.set("Master14", null);
			 			namesConfig.set("Master15", null);
			 			namesConfig.set("Master16", null);
			 			namesConfig.set("Master17", null);
			 			namesConfig.set("Master18", null);
			 			namesConfig.set("Master19", null);
			 			namesConfig.set("Master20", null);
			 			namesConfig.set("Master21", null);
			 			namesConfig.set("Master22", null);
			 			namesConfig.set("Master23", null);
			 			namesConfig.set("Master24", null);
			 			namesConfig.set("Master25", null);
			 			namesConfig.set("Master26", null);
			 			namesConfig.set("Master27", null);
			 			namesConfig.set("Master28", null);
			 			namesConfig.set("Master29", null);
			 			namesConfig.set("Master30", null);
			 			namesConfig.set("Master31", null);
			 			namesConfig.set("Master32", null);
			 			namesConfig.set("Master33", null);
			 			namesConfig.set("Master34", null);
			 			namesConfig.set("Master35", null);
			 			namesConfig.set("Master36", null);
			 			namesConfig.set("Master37", null);
			 			namesConfig.set("Master38", null);
			 			namesConfig.set("Master39", null);
			 			namesConfig.set("Master40", null);
			 			namesConfig.set("Master41", null);
			 			namesConfig.set("Master42", null);
			 			namesConfig.set("Master43", null);
			 			namesConfig.set("Master44", null);
			 			namesConfig.set("Master45", null);
			 			namesConfig.set("Master46", null);
			 			namesConfig.set("Master47", null);
			 			namesConfig.set("Master48", null);
			 			namesConfig.set("Master49", null);
			 			namesConfig.set("Master50", null);
			 			namesConfig.set("Master51", null);
			 			namesConfig.set("Master52", null);
			 			namesConfig.set("Master53", null);
			 			namesConfig.set("Master54", null);
			 			namesConfig.set("Master55", null);
			 			namesConfig.set("ForSale", null);
			 			//Messages
			 			 Bukkit.broadcastMessage(ChatColor.DARK_GREEN + "[PB] " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " Has been deleted!");
			        	// Chunks is not cleared above, so a group that still has chunks stays in
			        	// BlockGroupName. Its file then lacks "name", and the file check reports
			        	// the group as not existing. A missing Chunks key reads as 0, and the name
			        	// is dropped.
			        	if(namesConfig.getInt("Chunks") == 0)
						{
							plugin.BlockGroupName.remove(args[1].toLowerCase());
						}
						// With copyDefaults on, keys from any bundled defaults set below are also
						// written by save.
						namesConfig.options().copyDefaults(true);
				        //bundled defaults
						InputStream defConfigStream = plugin.getResource(args[1].toLowerCase() + ".yml");
						if (defConfigStream != null) 
				 			{
							   YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
							   namesConfig.setDefaults(defConfig);
							   // The old file is deleted and then written again by save. Only the
							   // keys left in namesConfig, plus the defaults, end up in it.
							   namesFile.delete();
							   try 
					        	{			
					        		namesConfig.save(namesFile);
								} 
					        	catch (IOException e) 
								{
									e.printStackTrace();
								}
				 			}
						else
			 			{
						try 
			        	{			
			        		// Without a bundled resource, the remaining keys, such as Chunks and
			        		// Blocks, are saved over the old file.
			        		namesConfig.save(namesFile);
						} 
			        	catch (IOException e) 
						{
							e.printStackTrace();
						}
			 			}
				        
				        }
					}
					//not valid name
					else
					{
					player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
					}
				}
				//Enters claim tool mode /payblock tool [name]
				else if(args[0].equalsIgnoreCase("tool") || args[0].equalsIgnoreCase("t"))
				{
					//no name provided
					if (args.length == 1)
					{
					player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
						+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
						+	ChatColor.AQUA + "************************");
					player.sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " You did not provide a blockgroup name!");
					player.sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock tool [BlockGroupName]");
					player.sendMessage(ChatColor.AQUA +"****************************************************************");
					return true;
					}
					
					if(plugin.BlockGroupName.contains(args[1].toLowerCase()))
					{
						//force player to quit if in tool mode
			            	if (plugin.BlockPlace.contains(playerName))
							{
			            		// The tool subcommand toggles. A player already in tool mode is
			            		// stopped, whatever group was named, as long as that name is
			            		// listed, and the method returns before the group file is opened.
			            		plugin.BlockPlace.remove(playerName);
			 			        File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
			 			        blockGroupFolder.mkdir();
			 			        player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Stopped claim tool mode");
			 			        File playersFolder = new File(blockGroupFolder + File.separator + "Players");
			 			        playersFolder.mkdir();
			 			        playerFile = new File(playersFolder, playerName + ".yml");
			 		            playerConfig = YamlConfiguration.loadConfiguration(playerFile);
			 		            // The current group is read from "Place", and its "Place<group>"
			 		            // key is removed; for example, Place: spawn clears Placespawn.
			 		            // "Place" itself keeps its value.
			 		            playerConfig.set("Place" + playerConfig.getString("Place"), null);
			 		            playerConfig.options().copyDefaults(true);
			 		            //bundled defaults
			 		        	 InputStream playerDefConfigStream = plugin.getResource(playerName + ".yml");
			 		 			if (playerDefConfigStream != null) 
			 		 			{
			 		 			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(playerDefConfigStream);
			 			 		playerConfig.setDefaults(defConfig);
			 			        	try 
			 			        	{			
			 			        		playerConfig.save(playerFile);
			 						} 
			 			        	catch (IOException e)
			 						{
			 							e.printStackTrace();
			 						}
			 			        }
			 		 			else
			 		 			{
			 			        	try 
			 			        	{	
			 			        		playerConfig.save(playerFile);
			 						} 
			 			        	catch (IOException e) 
			 						{
			 							e.printStackTrace();
			 						}
			 		 			}
				            	return true;
							}
				        
					// Starting tool mode needs the group file to exist. A listed name whose file
					// lacks "name" is refused.
					File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
					blockGroupFolder.mkdir();
					File blockGroupsFolder = new File(blockGroupFolder + File.separator + "BlockGroups");
					blockGroupsFolder.mkdir();
					namesFile = new File(blockGroupsFolder,  args[1].toLowerCase() + ".yml");
					namesConfig = YamlConfiguration.loadConfiguration(namesFile);
				        if(namesConfig.getString("name") == null)
				        {
				     	player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
				        }
				        else
				        {
				        //SAVE YAML FILE
				        try 
			        	{			
			        		// The group file is written back as loaded, with no keys changed.
			        		namesConfig.save(namesFile);
						} 
			        	catch (IOException e) 
						{
							e.printStackTrace();
						}
			        	File playersFolder = new File(blockGroupFolder + File.separator + "Players");
			        	playersFolder.mkdir();
			        	playerFile = new File(playersFolder, playerName + ".yml");
			        	 // The sender joins BlockPlace before their file is saved, so tool mode is
			        	 // on even if that save fails.
			        	 plugin.BlockPlace.add(playerName);
			        	 playerConfig = YamlConfiguration.loadConfiguration(playerFile);
			        	player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Started claim tool mode for " + ChatColor.RED +  args[1].toLowerCase());
						player.sendMessage(ChatColor.AQUA + "Left click to add a chunk Right click to remove it");
						//Set user in current tool mode
						playerConfig.set("Place", args[1].toLowerCase());
						playerConfig.set("Place" + args[1].toLowerCase(), 1);
						playerConfig.options().copyDefaults(true);
						InputStream playerDefConfigStream = plugin.getResource(playerName + ".yml");
				 			if (playerDefConfigStream != null) 
				 			{
					 			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(playerDefConfigStream);
					 			playerConfig.setDefaults(defConfig);
				        	try 
				        	{			
				        		playerConfig.save(playerFile);
							} 
					        	catch (IOException e) 
							{
								e.printStackTrace();
							}
				        }
			 			else
			 			{
				        	try 
				        	{			
				        		playerConfig.save(playerFile);
							} 
				        	catch (IOException e) 
							{
								e.printStackTrace();
							}
			 			}
				        }
					}
				        //Blockgroup name isnt valid
				else
				{
					player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
				}
				}
					
				//help
				else if (args[0].equalsIgnoreCase("help"))
				{
					// Lists only the three subcommands a player can use. Info exists only in the
					// console branch, so a player who types it gets no reply.
					player.sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
						+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
						+	ChatColor.AQUA + "************************");
					player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/payblock setowner [Name] [PlayerName] " + ChatColor.AQUA + "Set's bg [Name]'s owner to [PlayerName]");
					player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/payblock tool [Name] " + ChatColor.AQUA + "starts claim tool for bg [Name]");
					player.sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/payblock delete [Name] " + ChatColor.AQUA + "Delete's bg [Name]");
					player.sendMessage(ChatColor.AQUA +"****************************************************************");
				}
				
}
				else
				{
			// Sent when the sender has neither permission; no file is read.
			player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + " No permission!");
				}
}	
//Console sender
else
{
	//No args
if (args.length == 0)
{
// Any non-player sender lands here, and every reply goes to Bukkit.getConsoleSender() rather than
// to the sender object. The subcommands mirror the player branch, with info in place of tool and
// with no permission check.
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
	+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
	+	ChatColor.AQUA + "************************");
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "" + "* " + ChatColor.AQUA + "----------------" + ChatColor.YELLOW + "[" + ChatColor.GREEN + "Showing: " + ChatColor.GRAY + "Console " + ChatColor.GRAY + "Info" + ChatColor.YELLOW + "]" + ChatColor.AQUA +"----------------");
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + " PayBlock" + ChatColor.GOLD + ChatColor.RESET + ChatColor.YELLOW + " is developed by "
	+	ChatColor.GOLD	+	"JohnDoe ");
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.DARK_GREEN + "/payblock help" + ChatColor.GOLD+ " For full list off console commands");
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + " " + Bukkit.getServerName() + " Uses payblock version" + ChatColor.GOLD + " 1.0");
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + "It is recommended (To avoid ragequits) that you read");
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.YELLOW + "through /payblock help");
Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"****************************************************************");
// Returns before args[0] is read, as in the player branch.
return true;
}

//Set their claims owner to someone else
	if (args[0].equalsIgnoreCase("setowner"))
	{
		if (args.length == 1)
		{
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
			+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
			+	ChatColor.AQUA + "************************");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " You need to provide a blockgroup name");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock setowner [BlockGroupName] [PlayerName]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"****************************************************************");
		return true;
		}
		if(plugin.BlockGroupName.contains(args[1].toLowerCase()))
		{
			//no player name
		if (args.length == 2)
		{
	Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
		+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
		+	ChatColor.AQUA + "************************");
	Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " You need to provide a playername");
	Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock setowner " + args[1].toLowerCase() + " [PlayerName]");
	Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"****************************************************************");
	return true;
		}
	// Same folder set-up and group file load as the player setowner. The steps and the save order
	// below match it.
	File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
	blockGroupFolder.mkdir();
	File blockGroupsFolder = new File(blockGroupFolder + File.separator + "BlockGroups");
	blockGroupsFolder.mkdir();
	namesFile = new File(blockGroupsFolder, args[1].toLowerCase() +".yml");
	namesConfig = YamlConfiguration.loadConfiguration(namesFile);
		     		 //Does bg not exist?
	if(namesConfig.getString("name") == null)
	{
	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
	}
	else
	{
		//player online?
		if(Bukkit.getServer().getPlayer(args[2]) != null)
	{
		// Partial name matching applies here too, and only an online player can be made owner.
		Player target = Bukkit.getServer().getPlayer(args[2]);
		File playersFolder = new File(blockGroupFolder + File.separator + "Players");
		playersFolder.mkdir();
		playerFile = new File(playersFolder, target.getName() + ".yml");
        playerConfig = YamlConfiguration.loadConfiguration(playerFile);
    	namesConfig.set("Owner" + namesConfig.getString("Owner"), null);
    	namesConfig.set("Owner" + target.getName(), "T");
    	playerConfig.set("OwnedBlockGroups", playerConfig.getInt("OwnedBlockGroups")+1);
    	//previous owner's file, the same configuration when the owner is set to themself
    	ownerFile = new File(playersFolder, namesConfig.getString("Owner") + ".yml");
		// Same shared-object case as the player branch. When the new owner is already the owner,
		// one configuration holds both the +1 and the -1, so the count stays as it was.
		ownerConfig = ownerFile.equals(playerFile) ? playerConfig : YamlConfiguration.loadConfiguration(ownerFile);
	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " Owner Has been set to " + ChatColor.RED + target.getName());
	namesConfig.set("Owner", target.getName());
	ownerConfig.set("OwnedBlockGroups", ownerConfig.getInt("OwnedBlockGroups")-1);
	ownerConfig.options().copyDefaults(true);
	try 
	{			
		ownerConfig.save(ownerFile);
	} 
	catch (IOException e) 
	{
		e.printStackTrace();
	}
	namesConfig.options().copyDefaults(true);
	playerConfig.options().copyDefaults(true);
	// Returns after a failed group save. The new owner's file is left unwritten, while the
	// previous owner's file has already been saved.
	try 
	{			
		namesConfig.save(namesFile);
	} 
	catch (IOException e) 
	{
		e.printStackTrace();
		return true;
	}
	try 
	{			
		playerConfig.save(playerFile);
	} 
	catch (IOException e) 
	{
		e.printStackTrace();
		return true;
	}
	}
	else
	{
	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + "Player must be an online player! ");
	}		
	}
		}
		//Not valid blockgroup
	else
	{
	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
	}
	}

	//Delete a claims owner/everything
	else if(args[0].equalsIgnoreCase("Delete") || args[0].equalsIgnoreCase("d"))
	{
		//No blockgroup name
		if (args.length == 1)
		{
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
			+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
			+	ChatColor.AQUA + "************************");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " You did not provide a blockgroup name!");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock delete [BlockGroupName]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"****************************************************************");
		return true;
		}
		// The console delete follows the player delete step for step, including removing the owner
		// from BlockPlace and the Chunks rule for BlockGroupName.
		if(plugin.BlockGroupName.contains(args[1].toLowerCase()))
		{
		File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
		blockGroupFolder.mkdir();
		File blockGroupsFolder = new File(blockGroupFolder + File.separator + "BlockGroups");
		blockGroupsFolder.mkdir();
		namesFile = new File(blockGroupsFolder, args[1].toLowerCase() + ".yml");
		namesConfig = YamlConfiguration.loadConfiguration(namesFile);	
	     	//Does bg not exist?
	        if(namesConfig.getString("name") == null)
	        {
	     	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
	        }
	        
	        else
	        {
	        // Captured before "Owner" is cleared, for the player file and the bundled resource
	        // lookup below.
	        String owner = namesConfig.getString("Owner");
	        plugin.BlockPlace.remove(namesConfig.getString("Owner"));
	        namesConfig.set("Owner" + namesConfig.getString("Owner"), null);
        	namesConfig.set("name", null);
        	namesConfig.set("Owner", null);
        	namesConfig.set("InfoShowed", null);
        	namesConfig.set("EnterMessage", null);
        	namesConfig.set("LeaveMessage", null);
        	namesConfig.set("SaleStatus", null);
        	namesConfig.set("Likes", null);
        	namesConfig.set("Worth", null);
        	namesConfig.set("Masters", null);
        	//Owner's player file
	        File playersFolder = new File(blockGroupFolder + File.separator + "Players");
	        playersFolder.mkdir();
            playerFile = new File(playersFolder, owner + ".yml");
            playerConfig = YamlConfiguration.loadConfiguration(playerFile);
            // Removes the owner's Place<group> key and lowers their count by one. A missing count
            // becomes -1.
            playerConfig.set("Place" + args[1].toLowerCase(), null);
        	playerConfig.set("OwnedBlockGroups", playerConfig.getInt("OwnedBlockGroups")-1);
        	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "deleted " + ChatColor.RED + args[1].toLowerCase());
        	playerConfig.options().copyDefaults(true);
        	//bundled defaults
        	InputStream playerDefConfigStream = plugin.getResource(owner + ".yml");
 			// A bundled resource named after the owner is used as defaults only when the jar
 			// contains one.
 			if (playerDefConfigStream != null) 
 			{
 				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(playerDefConfigStream);
	 			playerConfig.setDefaults(defConfig);
	 			try 
	        	{			
	        		playerConfig.save(playerFile);
				} 
	        	catch (IOException e) 
				{
					e.printStackTrace();
				}
	        }
 			else
 			{
 			//player file
        	try 
        	{			
        		playerConfig.save(playerFile);
			} 
        	catch (IOException e) 
			{
				e.printStackTrace();
			}
 			}
 			//reset bg info
 		    namesConfig.set("Owner" + namesConfig.getString("Owner"), null);
 			// Same protection and upgrade keys as in the player delete, removed so a recreated
 			// group starts without them.
 			namesConfig.set("DamageDroProtection", null);
 			namesConfig.set("DamageAttProtection", null);
 			namesConfig.set("DamageExProtection", null);
 			namesConfig.set("DamageFallProtection", null);
 			namesConfig.set("DamageLavaProtection", null);
 			namesConfig.set("DamageFireProtection", null);
 			namesConfig.set("DamageStaProtection", null);
 			namesConfig.set("LeverProtection", null);
 			namesConfig.set("DoorProtection", null);
 			namesConfig.set("RepeaterProtection", null);
 			namesConfig.set("DamageProtection", null);
 			namesConfig.set("ButtonProtection", null);
 			namesConfig.set("PvpProtection", null);
 			namesConfig.set("ProtectionBlock", null);
 			namesConfig.set("InterProtection", null);
 			namesConfig.set("ExplodeProtection", null);
 			namesConfig.set("UpgradeLvl", null);
 			namesConfig.set("ProtectionUpgrade", null);
 			//Master List
 			namesConfig.set("Master" + namesConfig.getString("Master1"), null);
 			// As in the player branch, each marker key is built from a MasterN value before that
 			// slot is cleared further down.
 			namesConfig.set("Master" + namesConfig.getString("Master2"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master3"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master4"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master5"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master6"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master7"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master8"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master9"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master10"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master11"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master12"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master13"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master14"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master15"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master16"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master17"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master18"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master19"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master20"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master21"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master22"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master23"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master24"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master25"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master26"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master27"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master28"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master29"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master30"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master31"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master32"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master33"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master34"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master35"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master36"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master37"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master38"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master39"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master40"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master41"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master42"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master43"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master44"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master45"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master46"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master47"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master48"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master49"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master50"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master51"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master52"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master53"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master54"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master55"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master56"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master57"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master58"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master59"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master60"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master61"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master62"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master63"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master64"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master65"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master66"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master67"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master68"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master69"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master70"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master71"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master72"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master73"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master74"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master75"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master76"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master77"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master78"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master79"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master80"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master81"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master82"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master83"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master84"), null);
 			namesConfig.set("Master" + namesConfig.getString("Master85"), null);
 			namesConfig.set("Master1", null);
 			namesConfig.set("Master2", null);
 			namesConfig.set("Master3", null);
 			namesConfig.set("Master4", null);
 			namesConfig.set("Master5", null);
 			namesConfig.set("Master6", null);
 			namesConfig.set("Master7", null);
 			namesConfig.set("Master8", null);
 			namesConfig.set("Master9", null);
 			namesConfig.set("Master10", null);
 			namesConfig.set("Master11", null);
 			namesConfig.set("Master12", null);
 			namesConfig.set("Master13", null);
 			namesConfig.set("Master14", null);
 			namesConfig.set("Master15", null);
 			namesConfig.set("Master16", null);
 			namesConfig.set("Master17", null);
 			namesConfig.set("Master18", null);
 			namesConfig.set("Master19", null);
 			namesConfig.set("Master20", null);
 			namesConfig.set("Master21", null);
 			namesConfig.set("Master22", null);
 			namesConfig.set("Master23", null);
 			namesConfig.set("Master24", null);
 			namesConfig.set("Master25", null);
 			namesConfig.set("Master26", null);
 			namesConfig.set("Master27", null);
 			namesConfig.set("Master28", null);
 			namesConfig.set("Master29", null);
 			namesConfig.set("Master30", null);
 			namesConfig.set("Master31", null);
 			namesConfig.set("Master32", null);
 			namesConfig.set("Master33", null);
 			namesConfig.set("Master34", null);
 			namesConfig.set("Master35", null);
 			namesConfig.set("Master36", null);
 			namesConfig.set("Master37", null);
 			namesConfig.set("Master38", null);
 			namesConfig.set("Master39", null);
 			namesConfig.set("Master40", null);
 			namesConfig.set("Master41", null);
 			namesConfig.set("Master42", null);
 			namesConfig.set("Master43", null);
 			namesConfig.set("Master44", null);
 			namesConfig.set("Master45", null);
 			namesConfig.set("Master46", null);
 			namesConfig.set("Master47", null);
 			namesConfig.set("Master48", null);
 			namesConfig.set("Master49", null);
 			namesConfig.set("Master50", null);
 			namesConfig.set("Master51", null);
 			namesConfig.set("Master52", null);
 			namesConfig.set("Master53", null);
 			namesConfig.set("Master54", null);
 			namesConfig.set("Master55", null);
 			namesConfig.set("ForSale", null);
 			//Messages
 			 Bukkit.broadcastMessage(ChatColor.DARK_GREEN + "[PB] " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " Has been deleted!");
        	// A non-zero Chunks count keeps the name in BlockGroupName, even though the file loses
        	// its "name" key.
        	if(namesConfig.getInt("Chunks") == 0)
			{
				plugin.BlockGroupName.remove(args[1].toLowerCase());
			}
			namesConfig.options().copyDefaults(true);
	        //bundled defaults
			InputStream defConfigStream = plugin.getResource(args[1].toLowerCase() + ".yml");
			if (defConfigStream != null) 
	 			{
				   YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				   namesConfig.setDefaults(defConfig);
				   // Deleting and then saving rewrites the file with only the remaining keys plus
				   // the defaults.
				   namesFile.delete();
				   try 
		        	{			
		        		namesConfig.save(namesFile);
					} 
		        	catch (IOException e) 
					{
						e.printStackTrace();
					}
	 			}
			else
 			{
			try 
        	{			
        		namesConfig.save(namesFile);
			} 
        	catch (IOException e) 
			{
				e.printStackTrace();
			}
 			}
	        
	        }
		}
		//not valid name
		else
		{
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
		}
	}

	//INFO
	else if(args[0].equalsIgnoreCase("i") || args[0].equalsIgnoreCase("info"))
	{
		//no blockgroup name!
		if (args.length == 1)
		{
		// Without a group name args[1] is out of range, so usage is sent first and the method
		// returns.
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
			+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
			+	ChatColor.AQUA + "************************");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " You did not provide a blockgroup name!");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" + ChatColor.GOLD + " Usage: " +ChatColor.YELLOW + "/payblock info [BlockGroupName]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"****************************************************************");
		return true;
		}
		// Looks up the group the same way as the other subcommands, then reads the same group
		// file.
		if(plugin.BlockGroupName.contains(args[1].toLowerCase()))
		{
		File blockGroupFolder = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
		blockGroupFolder.mkdir();
		File blockGroupsFolder = new File(blockGroupFolder + File.separator + "BlockGroups");
		blockGroupsFolder.mkdir();
		namesFile = new File(blockGroupsFolder, args[1].toLowerCase() + ".yml");
		// A missing file loads as empty, so the "name" check below covers both a missing file and
		// a deleted group.
		namesConfig = YamlConfiguration.loadConfiguration(namesFile);
	     									    
	     	//is bg not exisit?
	     if(namesConfig.getString("name") == null)
	     {
		 Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
		 }
		 else
		 {
		 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
					+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
					+	ChatColor.AQUA + "************************");
	 // The view count shown is the value before this call; it is raised by one after the display.
	 // For example, a stored 4 prints as 4 and is saved as 5.
	 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " Showing info of " + ChatColor.RED + namesConfig.getString("name") 
         + ChatColor.GOLD + " --- " + ChatColor.DARK_AQUA + "Views [" + ChatColor.DARK_RED + namesConfig.getInt("InfoShowed") + ChatColor.DARK_AQUA + "]");
	 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " Owner: " + ChatColor.DARK_AQUA + namesConfig.getString("Owner"));

	//Upgrade level
	if(namesConfig.getInt("UpgradeLvl") == 4)
	 {
		 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " UPGRADELVL: " + ChatColor.DARK_AQUA 
            + "[" + ChatColor.DARK_RED + "4/4" + ChatColor.DARK_AQUA + "] " 
            + ChatColor.GREEN + "IIII " + ChatColor.DARK_AQUA + "(" +ChatColor.YELLOW + "100%" 
            + ChatColor.DARK_AQUA + ") [Fully-Upgraded]");
	}
	    else if(namesConfig.getInt("UpgradeLvl") == 3)
		{
		 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " UPGRADELVL: " + ChatColor.DARK_AQUA 
                    + "[" + ChatColor.DARK_RED + "3/4" + ChatColor.DARK_AQUA + "] " 
                    + ChatColor.GREEN + "III" + ChatColor.DARK_GRAY + "I " 
                    + ChatColor.DARK_AQUA + "(" +ChatColor.YELLOW + "75%" + ChatColor.DARK_AQUA + ")");
		}
	     else if(namesConfig.getInt("UpgradeLvl") == 2)
		 {
	    	 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " UPGRADELVL: " + ChatColor.DARK_AQUA 
                    + "[" + ChatColor.DARK_RED + "2/4" + ChatColor.DARK_AQUA + "] " + ChatColor.GREEN + "II" 
                    + ChatColor.DARK_GRAY + "II " + ChatColor.DARK_AQUA + "(" +ChatColor.YELLOW + "50%" 
                    + ChatColor.DARK_AQUA + ")");
		 }
	     else if(namesConfig.getInt("UpgradeLvl") == 1)
		 {
	    	 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " UPGRADELVL: " + ChatColor.DARK_AQUA 
                        + "[" + ChatColor.DARK_RED + "1/4" + ChatColor.DARK_AQUA + "] " + ChatColor.GREEN + "I" 
                        + ChatColor.DARK_GRAY + "III " + ChatColor.DARK_AQUA + "(" +ChatColor.YELLOW + "25%" 
                        + ChatColor.DARK_AQUA + ")");
		 }
	     else if(namesConfig.getInt("UpgradeLvl") == 0)
		 {
	    	 Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " UPGRADELVL: " 
                  + ChatColor.DARK_AQUA + "[" + ChatColor.DARK_RED + "0/4" + ChatColor.DARK_AQUA + "] " 
                  + ChatColor.DARK_GRAY + "IIII " + ChatColor.DARK_AQUA + "(" +ChatColor.YELLOW + "0%" 
                  + ChatColor.DARK_AQUA + ") [Dude! Upgrade]");
		 }
	    // getString gives null for a missing key, and string concatenation prints it as the text
	    // null.
	    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " Enter Message: " + ChatColor.DARK_AQUA + namesConfig.getString("EnterMessage"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " Leave Message: " + ChatColor.DARK_AQUA + namesConfig.getString("LeaveMessage"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " Sale Status: " + ChatColor.DARK_AQUA + namesConfig.getString("SaleStatus"));
		// getInt gives 0 for a missing Worth, Blocks or Chunks key, so an unset value shows as
		// [0].
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.DARK_GREEN + " Worth: " + ChatColor.DARK_AQUA + "[" + ChatColor.DARK_RED + namesConfig.getInt("Worth") + ChatColor.DARK_AQUA + "]  - " 
				+ ChatColor.DARK_GREEN + " Blocks: " + ChatColor.DARK_AQUA + "[" + ChatColor.DARK_RED + namesConfig.getInt("Blocks") + ChatColor.DARK_AQUA + "]  - " + ChatColor.DARK_GREEN +" Chunks: " + ChatColor.DARK_AQUA 
				+ "[" + ChatColor.DARK_RED + namesConfig.getInt("Chunks") + ChatColor.DARK_AQUA + "] ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.GOLD + " Likes: " + ChatColor.DARK_AQUA + "[" + ChatColor.DARK_RED + namesConfig.getInt("Likes") + ChatColor.DARK_AQUA + "] ");
		//DONE WITH SHOWING INFO
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"****************************************************************");
							
		//'Viewed' By 1
		namesConfig.set("InfoShowed", namesConfig.getInt("InfoShowed") + 1);	
		// Saving the raised view count is the only change info makes to the group file.
		namesConfig.options().copyDefaults(true);
		// Bundled defaults are looked up by the group name, and either branch saves the same file.
		InputStream defConfigStream = plugin.getResource(args[1].toLowerCase() + ".yml");
		if (defConfigStream != null) 
			{
			   YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			   namesConfig.setDefaults(defConfig);
			   //save bgs file
			   try 
        	{			
        		namesConfig.save(namesFile);
			} 
        	catch (IOException e) 
			{
				e.printStackTrace();
			}
			}
	else
		{
	//save bgs file
	try 
	{			
		namesConfig.save(namesFile);
	} 
	catch (IOException e) 
	{
		e.printStackTrace();
	}
		}
	}
									
       }
		//not valid blockgroup name
		else
		{
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.RED + args[1].toLowerCase() + ChatColor.AQUA + " blockgroup Does not exist!");
		}
	}
	//help
	else if (args[0].equalsIgnoreCase("help"))
	{
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "************************" + ChatColor.YELLOW + "oOo" 
			+ 	ChatColor.GOLD + "PayBlock" + ChatColor.YELLOW + "oOo" 
			+	ChatColor.AQUA + "************************");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/payblock setowner [Name] [PlayerName] " + ChatColor.AQUA + "Set's bg [Name]'s owner to [PlayerName]");
		// Console help lists info in place of tool, matching the subcommands the console branch
		// accepts.
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/payblock info [Name] " + ChatColor.AQUA + "Sends info of bg [Name]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"*" +ChatColor.YELLOW + "/payblock delete [Name] " + ChatColor.AQUA + "Delete's bg [Name]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA +"****************************************************************");
	}
	
}

			// Reached by every path without an earlier return, including an unrecognised
			// subcommand, which gets no reply. Returning true tells Bukkit not to print the
			// command's usage text.
			return true;
}

}
