/*
 * Exposes the item group held by ConfigBlocks through a static accessor on a class that cannot be
 * instantiated.
 */
package dratabex.common.lib;

import net.minecraft.item.ItemGroup;

import dratabex.common.config.ConfigBlocks;

public final class CreativeTabDratabex {
	
	private CreativeTabDratabex(){}
	
	public static ItemGroup getTab(){
		return ConfigBlocks.DRATABEX_TAB;
	}
}
