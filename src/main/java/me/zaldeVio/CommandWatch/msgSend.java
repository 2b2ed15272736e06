/*
 * Keeps two shared static player lists: msgList, whose plain chat is relayed, and
 * cmdListRecipiants, the watchers who receive relays. onCmd sees every command, uses SendingMsg to
 * put a sender into msgList when a message-style command names only a target, and then relays the
 * command through cmd. onTalk relays chat from msgList members, and forCommand edits both lists.
 * Relays reach only online players in cmdListRecipiants who pass Permission.canCW.has.
 */
package me.zaldeVio.CommandWatch;

import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class msgSend implements Listener{
	/**
	 * A contains check comes before each add, so entries stay unique and removing at lastIndexOf
	 * drops the only copy.
	 */
	static ArrayList<Player> msgList= new ArrayList<Player>();
	static ArrayList<Player> cmdListRecipiants= new ArrayList<Player>();
	
	@EventHandler
	public void onTalk(PlayerChatEvent e){
		String msg= e.getMessage();
		if(msgList.indexOf(e.getPlayer()) !=-1)
		{
			for(Player player:Bukkit.getServer().getOnlinePlayers())
			{
				if(Permission.canCW.has(player) && cmdListRecipiants.contains(player))
				player.sendMessage(ChatColor.GREEN+"[CW] "+ChatColor.DARK_PURPLE+e.getPlayer().getDisplayName()+ChatColor.GREEN+" : "+msg);
			}
		}
	}
	
	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent e){
		String cmd= e.getMessage();
		// Matches a two-letter command and then a space, e.g. "/m bob"; the length check keeps
		// substring(2, 3) in range.
		if((cmd.toLowerCase().startsWith("/m")|| cmd.toLowerCase().startsWith("/t"))&& cmd.length()>2 && cmd.substring(2, 3).equals(" "))
		{
			SendingMsg(cmd, e.getPlayer());
		}
		if(cmd.toLowerCase().startsWith("/mail "))
		{
			// Records whether the sender was already listed, so an entry added by this /mail call
			// is removed again while an earlier one is kept.
			boolean IsNotThere=true;
			if(msgList.contains(e.getPlayer()))
			{
				IsNotThere=false;
			}
			SendingMsg(cmd,e.getPlayer());
			if(IsNotThere && msgList.contains(e.getPlayer()))
			{
				msgList.remove(msgList.lastIndexOf(e.getPlayer()));
			}
		}
		// Compares the first four characters with "/msg" ignoring case, so "/MSG bob" matches.
		if(cmd.length()>5 && cmd.equalsIgnoreCase("/msg"+cmd.substring(4)))
		{
			SendingMsg(cmd,e.getPlayer());
		}
		else if((cmd.length()==4 || cmd.length()==5) && cmd.toLowerCase().startsWith("/msg"))
		{
			// Only "/msg" plus at most one character reaches here: the sender leaves msgList, and
			// SendingMsg counts one word, so it does not re-add them.
			if(msgList.contains(e.getPlayer()))
			{
				msgList.remove(msgList.lastIndexOf(e.getPlayer()));
			}
			SendingMsg(cmd, e.getPlayer());
		}
		if(cmd.toLowerCase().startsWith("/r "))
		{
			SendingMsg(cmd, e.getPlayer());
		}
		// A bare "/r" is forced to two words in SendingMsg, so the sender enters msgList.
		if(cmd.equalsIgnoreCase("/r") && cmd.length()=="/r".length())
		{
			SendingMsg(cmd,e.getPlayer());
		}
		if(cmd.length()>6 && cmd.equalsIgnoreCase("/tell"+cmd.substring(5)))
		{
			SendingMsg(cmd,e.getPlayer());
		}
		else if((cmd.length()==4||cmd.length()==5 )&& cmd.length()==5 && cmd.toLowerCase().startsWith("/tell"))
		{
			// The length must be 5, so only a bare "/tell" reaches this branch, which takes the
			// sender off msgList.
			if(msgList.contains(e.getPlayer()))
			{
				msgList.remove(msgList.lastIndexOf(e.getPlayer()));
			}
			SendingMsg(cmd, e.getPlayer());
		}
		// Every command, matched above or not, is relayed.
		cmd(cmd,e.getPlayer());
	}
	
	/**
	 * Counts whitespace-separated words and adds p to msgList when there are exactly two: "/msg
	 * bob" gives 2 and adds, "/msg bob hi" gives 3 and does not.
	 */
	public void SendingMsg(String cmd, Player p)
	{
		Scanner message = new Scanner(cmd);
		int a=0;
		while(message.hasNext())
		{
			a++;
			message.next();
		}
		Scanner message2= new Scanner(cmd);
		String cmd2=message2.next();
		// These overrides replace the real count: a bare "/r" becomes 2, and "/r" or "/mail" with
		// arguments becomes 3, so "/mail read" never adds.
		if(cmd2.equalsIgnoreCase("/r") && message2.hasNext()==false )
		{
			a=2;
		}
		if((cmd2.equalsIgnoreCase("/mail") || cmd2.equalsIgnoreCase("/r")) && message2.hasNext())
		{
			a=3;
		}
		
		if(a==2)
		{
			if(msgList.indexOf(p)==-1)
			{
				msgList.add(p);
			}
		}
		message.close();
		message2.close();
	}
	
	/**
	 * Sends the raw command text, slash included, with p's display name.
	 */
	public void cmd(String cmd, Player p)
	{

		for(Player player:Bukkit.getServer().getOnlinePlayers())
		{
			if(Permission.canCW.has(player) && cmdListRecipiants.contains(player))
			player.sendMessage(ChatColor.GREEN+"[CW] "+ChatColor.DARK_PURPLE+p.getDisplayName()+" : "+ChatColor.GREEN+cmd);
		}

	}
	
	/**
	 * Word count c includes the command name and selects the action; counts above 3 do nothing,
	 * and the result is always true.
	 */
	public static boolean forCommand(String cmd ,Player p)
	{
		Scanner words = new Scanner(cmd);
		Scanner wordCounter = new Scanner(cmd);
		int c=0;
		while(wordCounter.hasNext())
		{
			wordCounter.next();
			c++;
		}
		if(c==1)
		{
			if(cmdListRecipiants.contains(p))
			{
				cmdListRecipiants.remove(cmdListRecipiants.lastIndexOf(p));
				p.sendMessage(ChatColor.RED+ "CommandWatch : "+ChatColor.WHITE +"OFF");
			}
			else if(!(cmdListRecipiants.contains(p)))
			{
				cmdListRecipiants.add(p);
				p.sendMessage(ChatColor.RED+ "CommandWatch : "+ChatColor.WHITE +"ON");
			}
		}
		
		if(c==2)
		{
			words.next();
				String arg1=words.next();
				if(arg1.equalsIgnoreCase("on"))
				{
					if(!(cmdListRecipiants.contains(p)))
					{
						cmdListRecipiants.add(p);
					}
					p.sendMessage(ChatColor.RED+ "CommandWatch : "+ChatColor.WHITE +"ON");
				}
				else if(arg1.equalsIgnoreCase("off"))
				{
					if(cmdListRecipiants.contains(p))
					{
						cmdListRecipiants.remove(cmdListRecipiants.lastIndexOf(p));
					}
					p.sendMessage(ChatColor.RED+ "CommandWatch : "+ChatColor.WHITE +"OFF");
				}
		}
		else if(c==3)
		{
				words.next();
				String arg1=words.next();
				// The target is a lowercase prefix tested against each online player's name and
				// display name, so one call can act on several players.
				String arg2=words.next().toLowerCase();
				if(arg1.equalsIgnoreCase("kick"))
				{
					for(Player player:Bukkit.getServer().getOnlinePlayers())
					{
						if(player.getName().toLowerCase().startsWith(arg2) || player.getDisplayName().toLowerCase().startsWith(arg2))
						{
							// Kick notifies every listed watcher, without the permission check
							// that relays use.
							if(msgList.contains(player))
							{
								msgList.remove(msgList.lastIndexOf(player));
							}
							for(Player p2:Bukkit.getServer().getOnlinePlayers())
							{
								if(cmdListRecipiants.contains(p2))
								{
									p2.sendMessage(ChatColor.RED+ "CommandWatch : "+ChatColor.GOLD +p.getDisplayName()+ChatColor.WHITE+" kicked "+ChatColor.GOLD+player.getDisplayName());
								}
							}
						}
					}
				}
				else if(arg1.equalsIgnoreCase("add"))
				{
					for(Player player:Bukkit.getServer().getOnlinePlayers())
					{
						if(player.getName().toLowerCase().startsWith(arg2) || player.getDisplayName().toLowerCase().startsWith(arg2))
						{
							if(!(msgList.contains(player)))
							{
								msgList.add(player);							
							}
							for(Player p2:Bukkit.getServer().getOnlinePlayers())
							{
								if(cmdListRecipiants.contains(p2))
								{
									p2.sendMessage(ChatColor.RED+ "CommandWatch : "+ChatColor.GOLD +p.getDisplayName()+ChatColor.WHITE+" added "+ChatColor.GOLD+player.getDisplayName());
								}
							}
						}
					}
				}
				// The match is removed before the notice goes out, so the target does not receive
				// it.
				if(arg1.equalsIgnoreCase("off"))
				{
					for(Player player:Bukkit.getServer().getOnlinePlayers())
					{
						if(player.getName().toLowerCase().startsWith(arg2) || player.getDisplayName().toLowerCase().startsWith(arg2))
						{
							if(cmdListRecipiants.contains(player))
							{
								cmdListRecipiants.remove(cmdListRecipiants.lastIndexOf(player));
							}
							for(Player p2:Bukkit.getServer().getOnlinePlayers())
							{
								if(cmdListRecipiants.contains(p2))
								{
									p2.sendMessage(ChatColor.RED+ "CommandWatch : "+" You have turned "+ChatColor.WHITE +"OFF "+ChatColor.GOLD+player.getDisplayName()+ChatColor.WHITE +"'s CommandWatch");
								}
							}
						}
					}
				}
				else if(arg1.equalsIgnoreCase("on"))
				{
					for(Player player:Bukkit.getServer().getOnlinePlayers())
					{
						if(player.getName().toLowerCase().startsWith(arg2)|| player.getDisplayName().toLowerCase().startsWith(arg2))
						{
							if(!(cmdListRecipiants.contains(player)))
							{
								cmdListRecipiants.add(player);							
							}
							// Only the caller is told, once for each matching player.
							p.sendMessage(ChatColor.RED+ "CommandWatch : You have turned  "+ChatColor.WHITE + "ON "+ChatColor.GOLD+player.getDisplayName()+ ChatColor.WHITE +"'s CommandWatch");
						}
				
					}
				}
		}
		words.close();
		wordCounter.close();
			return true;
	}
	
}
