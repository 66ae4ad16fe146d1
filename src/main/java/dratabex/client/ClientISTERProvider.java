/*
 * Sets an item stack renderer on an Item.Properties, one method per renderer. The supplier yields
 * a constructor reference, so the renderer is built only when that supplier is used.
 */
package dratabex.client;

import net.minecraft.item.Item;

import dratabex.client.renderers.item.ArcaneLensISTER;
import dratabex.client.renderers.item.BannerISTER;

/**
 * Attaches the client-side item stack renderers to item properties.
 */
public class ClientISTERProvider {
	
	public static void applyArcaneLensISTER(Item.Properties props) {
		props.setISTER(() -> ArcaneLensISTER::new);
	}
	
	public static void applyBannerISTER(Item.Properties props) {
		props.setISTER(() -> BannerISTER::new);
	}
}
