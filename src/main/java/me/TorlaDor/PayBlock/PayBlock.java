/*
 * Plugin entry point: on enable it prepares the data folders, loads five string lists from text
 * files in BlockGroup, registers every event listener and the two commands, then requires Vault's
 * economy service. The lists live in public fields that the listeners read and change through the
 * plugin reference, and onDisable writes all five back to their files. Vault's economy and
 * permission providers are kept in static fields for the rest of the plugin.
 */
package me.TorlaDor.PayBlock;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Break;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Damage;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Inter;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Prime;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Pvp;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Regist;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_RegistCh;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Spawn;
import me.TorlaDor.PayBlock.BlockGroup.Pg_Bg_List;
import me.TorlaDor.TimeDoors.savers.BlockAccessor;
import me.TorlaDor.TimeDoors.savers.BlockAffected;
import me.TorlaDor.TimeDoors.savers.BlockGroupName;
import me.TorlaDor.TimeDoors.savers.BlockGroupPlace;
import me.TorlaDor.TimeDoors.savers.BlocksUneff;
import me.TorlaDor.TimeDoors.savers.SaveBlock;
import me.TorlaDor.TimeDoors.savers.Within;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PayBlock extends JavaPlugin{
	/**
	 * Each of these five savers is bound to one text file in BlockGroup; for example,
	 * BlockGroupName reads BlockGroup/BlockGroupName.txt.
	 */
	public BlockGroupName BlockGroupName;
	public BlockAffected AffectedBlock;
	public BlockGroupPlace BlockPlace;
	public BlocksUneff BlockUn;
	public Within Within;
	public BlockAccessor Rely;
	public SaveBlock saveBlock;
	private static final Logger log = Logger.getLogger("Minecraft");
	public static Economy econ = null;
	public static Permission perms = null;
	public static Chat chat = null; 
	/**
	 * Player names checked by Time_Door_Register; created empty in each onEnable and not written
	 * by onDisable, so its contents do not survive a restart.
	 */
	public ArrayList<String> Block;
	
	public void onEnable(){
		String pluginFolder = (this.getDataFolder().getAbsolutePath()); // Load main Folder
		// Copying defaults and then saving writes any keys missing from disk out of the bundled
		// config.yml before the listener constructors read the config.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		(new File(pluginFolder)).mkdirs(); //make folder if missing
		// mkdirs above creates the data folder, so this single-level mkdir has a parent to create
		// BlockGroup in.
		File dir = new File(pluginFolder + File.separator + "BlockGroup"); //create new file location obj
		dir.mkdir(); // create folder using obj
		BlockGroupName = new BlockGroupName (new File (dir + File.separator + "BlockGroupName.txt"));  // new item in BlockGroup folder new txt
		// Every list is loaded before any listener is registered, because the handlers reach these
		// fields through the plugin reference.
		this.BlockGroupName.load();
		AffectedBlock = new BlockAffected (new File(dir + File.separator + "BlockGroupBlocks.txt"));
		this.AffectedBlock.load();
		BlockPlace = new BlockGroupPlace(new File(dir + File.separator + "BlockGroupPlace.txt"));
		this.BlockPlace.load();
		BlockUn = new BlocksUneff(new File(dir + File.separator + "BlockGroupUneff.txt"));
		this.BlockUn.load();
		Within = new Within(new File(dir + File.separator + "Within.txt"));
		this.Within.load();
		PluginManager manager = this.getServer().getPluginManager(); 
		manager.registerEvents(new Pb_Bg_Regist(this), this);
		manager.registerEvents(new Pg_Bg_List(this), this);
		manager.registerEvents(new Pb_Bg_RegistCh(this), this);
		manager.registerEvents(new Pb_Bg_Break(this), this);
		manager.registerEvents(new Pb_Bg_Prime(this), this);
		manager.registerEvents(new Pb_Bg_Spawn(this), this);
		manager.registerEvents(new Pb_Bg_Pvp(this), this);
		manager.registerEvents(new Pb_Bg_Inter(this), this);
		manager.registerEvents(new Pb_Bg_Damage(this), this);
		manager.registerEvents(new Time_Door_Register(this), this);
		manager.registerEvents(new Time_Door_Unregister(this), this);
		manager.registerEvents(new Time_Doors_Interact(this), this);
		this.getCommand("pb").setExecutor(new TDEX(this));
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "------------------" + ChatColor.YELLOW + "oOo" + ChatColor.GREEN + "PayBlock 1.0" + ChatColor.AQUA + " By " + ChatColor.GREEN + "ExampleDev" + ChatColor.RED + " Protections Has Been Enabled" + ChatColor.YELLOW + "oOo" + ChatColor.AQUA + "-------------------");
		this.getCommand("payblock").setExecutor(new AdminTDEX(this));
		Block = new ArrayList<String>();
		// Listeners and commands are already registered here; if Vault or an Economy provider is
		// missing, the plugin disables itself, which also runs onDisable and saves the five lists,
		// and setupPermissions is skipped.
		if (!setupEconomy()) {
	        log.info(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
	 
	        getServer().getPluginManager().disablePlugin(this);
	        return;
	    }
	    setupPermissions();
	}

	/**
	 * Writes the five lists in the same order they were loaded; the Block list is not saved.
	 */
	public void onDisable(){
		this.BlockGroupName.save();
		this.AffectedBlock.save();
		this.BlockPlace.save();
		this.BlockUn.save();
		this.Within.save();
	}
	/**
	 * Succeeds only when the Vault plugin is present and some plugin has registered an Economy
	 * provider, which is stored in the static econ field.
	 */
	private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
	/**
	 * Same lookup for Permission; onEnable ignores the result, so perms stays null when no
	 * provider is registered.
	 */
	private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp == null) {
            return false;
        }
        perms = rsp.getProvider();
        return perms != null;
    }
}
