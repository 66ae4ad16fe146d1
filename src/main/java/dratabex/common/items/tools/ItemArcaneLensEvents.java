package dratabex.common.items.tools;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cleanup ItemArcaneLens scan state when a player disconnects.
 * Prevents stale UUID entries if the item use never ends before disconnect.
 */
@Mod.EventBusSubscriber(modid = "dratabex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ItemArcaneLensEvents {

    private ItemArcaneLensEvents() {}

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getPlayer() != null) {
            // Removal by UUID does nothing when no scan is pending, and the null check covers
            // events that carry no player.
            ItemArcaneLens.currentScans.remove(event.getPlayer().func_110124_au());
        }
    }
}
