/*
 * Checks a player against the single CommandWatch permission node this enum defines.
 */
package me.zaldeVio.CommandWatch;

import org.bukkit.entity.Player;

public enum Permission {
	canCW("CommandWatch.canCW");
	
	private String node;
	
	Permission(String node){
		this.node=node;
	}
	
	public boolean has(Player p){
		return p.hasPermission(node);
	}
	
}
