package dratabex.client.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.api.aspects.Aspect;

/**
 * Short messages shown at the right edge of the screen (aspect discovered, warp gained, aspect
 * pool grown), newest at the bottom, each for a few seconds. The packet handlers add them; an
 * instance registered on the Forge bus ages and draws them.
 */
@OnlyIn(Dist.CLIENT)
public class PlayerNotifications {

    /** How long a message stays, in ticks (8 seconds). */
    private static final int LIFE = 160;
    /** Its last ticks fade it out. */
    private static final int FADE = 20;
    /** Older messages are dropped once more than this many wait. */
    private static final int MAX = 8;
    /**
     * Row height in pixels. An aspect tag spans from 4 above a line's y to 12 below it, which fits
     * inside the 18.
     */
    private static final int LINE = 18;

    /**
     * Oldest first. Both dropping the excess and drawing newest lowest rely on that order.
     */
    private static final List<Notification> notifications = new ArrayList<>();

    private static class Notification {
        final String text;
        final Aspect aspect;
        int ticksLeft = LIFE;

        Notification(String text, Aspect aspect) {
            this.text = text;
            this.aspect = aspect;
        }
    }

    public static void addNotification(String text) {
        addNotification(text, null);
    }

    /** With an aspect, its tag is drawn beside the text. */
    public static void addNotification(String text, Aspect aspect) {
        // A null text is dropped, so drawing never has to measure null.
        if (text == null) return;
        notifications.add(new Notification(text, aspect));
        // Removing from the front drops the oldest messages.
        while (notifications.size() > MAX) {
            notifications.remove(0);
        }
    }

    @SubscribeEvent
    public void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Iterator<Notification> it = notifications.iterator();
        while (it.hasNext()) {
            Notification n = it.next();
            // This counts down only on tick END, so a message lasts LIFE ticks whatever the frame
            // rate.
            if (--n.ticksLeft <= 0) it.remove();
        }
    }

    @SubscribeEvent
    public void renderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        if (notifications.isEmpty()) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        int screenW = mc.func_228018_at_().func_198107_o();
        int screenH = mc.func_228018_at_().func_198087_p();
        MatrixStack ms = event.getMatrixStack() != null ? event.getMatrixStack() : new MatrixStack();
        // Stacked upward from above the hotbar line, newest lowest.
        int y = screenH - 40 - LINE * notifications.size();
        for (Notification n : notifications) {
            y += LINE;
            // At 10 ticks left, 255 * 10 / 20 = 127. The font draws colours with an alpha below 4
            // as opaque, so the floor of 16 keeps a fading line from flashing.
            int alpha = n.ticksLeft >= FADE ? 255 : Math.max(16, 255 * n.ticksLeft / FADE);
            int textW = mc.field_71466_p.func_78256_a(n.text);
            // Right-aligned 8 px from the edge. A tag sits 18 px left of the text.
            int x = screenW - 8 - textW;
            if (n.aspect != null) {
                UtilsFX.drawTag(x - 18, y - 4, n.aspect, 0.0F, 0, 0.0D, 771, alpha / 255.0F, false);
            }
            mc.field_71466_p.func_238405_a_(ms, n.text, x, y, (alpha << 24) | 0xFFFFFF);
        }
    }
}
