package dratabex.client.lib;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Warp fog: a warp event (PacketMiscEvent types 1 and 2) sets fogFiddled and a duration in ticks;
 * while it runs the fog closes in around the player, thinning out over its last 100 ticks.
 * Registered on the Forge bus as an instance.
 */
@OnlyIn(Dist.CLIENT)
public class RenderEventHandler {

    /** True while warp fog is on. */
    public static boolean fogFiddled = false;
    /** Ticks of warp fog left. */
    public static int fogDuration = 0;

    /**
     * Both values are cleared when there is no world or player, so fog does not carry into the
     * next session.
     */
    @SubscribeEvent
    public void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            fogFiddled = false;
            fogDuration = 0;
            return;
        }
        if (fogDuration > 0) {
            fogDuration--;
        }
        // This also clears a flag that was set with a duration of 0, on the next tick.
        if (fogDuration <= 0) {
            fogFiddled = false;
        }
    }

    @SubscribeEvent
    public void fogDensity(EntityViewRenderEvent.FogDensity event) {
        // Both must hold: the flag with no ticks left draws no fog.
        if (!fogFiddled || fogDuration <= 0) return;
        // Full density 0.1 until the last 100 ticks, then falling linearly: 0.05 at 50 ticks left.
        float density = 0.1F * Math.min(1.0F, fogDuration / 100.0F);
        // Never thins a denser fog (water, lava, blindness) the game already set.
        if (event.getDensity() <= 0.1F) {
            event.setDensity(density);
            // Forge applies the new density only when the event is cancelled.
            event.setCanceled(true);
        }
    }
}
