// Stand-in for the Bukkit API, not the real thing: a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {

	private final Material type;

	public BlockState(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}
}
