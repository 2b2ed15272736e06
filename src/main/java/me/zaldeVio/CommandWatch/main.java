/*
 * Plugin entry point: enabling registers the msgSend listener, and the CommandWatch or CW command
 * passes its rebuilt text to msgSend.forCommand, but only for players.
 */
package me.zaldeVio.CommandWatch;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	@Override
	public void onDisable(){
		
	}
	
	@Override
	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(new msgSend(), this);
	}
	
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(command.getName().equalsIgnoreCase("CommandWatch") || command.getName().equalsIgnoreCase("CW"))
		{
			// The command name counts as the first word, so forCommand sees one word plus one per
			// argument, e.g. "CW on" gives two.
			String cmd=command.getName();
			if(args!=null)
			{
				for(String next:args)
				{
					cmd+=" "+next;
				}
			}
			if(sender instanceof Player)
        	{
				Player p =(Player)sender;
		
				msgSend.forCommand(cmd , p);
        	}
		}
		return false;
	}
	
}
