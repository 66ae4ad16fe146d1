package dratabex.client.lib;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.client.gui.GuiFocusRadial;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.misc.PacketItemKeyToServer;

/**
 * Client tick work: counts down the warp vignette that a warp event (PacketMiscEvent type 0)
 * starts, and darkens the screen edges while it runs; reads the mod's two keys. Registered on the
 * Forge bus as an instance.
 */
@OnlyIn(Dist.CLIENT)
public class ClientTickEventsFML {

    /**
     * The game's own vignette texture, tinted and blended below, so the mod needs no texture of
     * its own for it.
     */
    private static final ResourceLocation VIGNETTE = new ResourceLocation("minecraft", "textures/misc/vignette.png");

    /**
     * The focus key (V) opens the radial focus menu while a wand is held; the item-menu key (G)
     * asks the server for the held item's menu. Both are registered at client setup.
     */
    public static final KeyBinding keyChangeFocus = new KeyBinding("key.dratabex.change_focus", 86, "key.categories.dratabex");
    public static final KeyBinding keyItemMenu = new KeyBinding("key.dratabex.item_menu", 71, "key.categories.dratabex");

    /** Ticks left of the warp vignette; 100 when it starts, 0 when none is shown. */
    public static int warpVignette = 0;

    /**
     * Forge fires this twice a tick, START and END; acting only on END makes the vignette drop by
     * exactly one per tick, not two.
     */
    @SubscribeEvent
    public void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Leaving the world drops a running vignette, so it does not show on the next join.
        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            warpVignette = 0;
            return;
        }
        // It stops at 0, and the overlay's check against 0 is what ends the effect.
        if (warpVignette > 0) warpVignette--;
        if (keyChangeFocus.func_151468_f() && mc.field_71462_r == null
                && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemWandCasting) {
            mc.func_147108_a(new GuiFocusRadial(keyChangeFocus.func_197982_m().func_197937_c()));
        }
        // Unlike the focus key, nothing about the held item or open screen is checked here.
        if (keyItemMenu.func_151468_f()) {
            PacketHandler.INSTANCE.sendToServer(new PacketItemKeyToServer(PacketItemKeyToServer.KEY_ITEM_MENU));
        }
    }

    /**
     * Only the ALL post-event draws, so the vignette is drawn once per frame and not once per HUD
     * element.
     */
    @SubscribeEvent
    public void renderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        if (warpVignette <= 0) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        int w = mc.func_228018_at_().func_198107_o();
        int h = mc.func_228018_at_().func_198087_p();
        // Strongest when it starts and fading out over the 100 ticks: 0.9 at 100, 0.45 at 50.
        float strength = Math.min(1.0F, warpVignette / 100.0F) * 0.9F;
        // Falls back to an identity stack when the event carries none.
        MatrixStack ms = event.getMatrixStack() != null ? event.getMatrixStack() : new MatrixStack();
        Matrix4f matrix = ms.func_227866_c_().func_227870_a_();

        // Depth test and depth writes are off, so the quad at z -90 neither hides nor is hidden by
        // other HUD drawing; each change is undone after the draw.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        // Zero, one-minus-src-colour: the texture darkens what is under it, most at the edges.
        RenderSystem.blendFunc(0, 769);
        // A purple tint: red and blue darkened less than green.
        RenderSystem.color4f(strength * 0.6F, strength, strength * 0.6F, 1.0F);
        mc.func_110434_K().func_110577_a(VIGNETTE);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        // One full-screen quad with the texture's corners on the screen's corners.
        builder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        builder.func_227888_a_(matrix, 0.0F, h, -90.0F).func_225583_a_(0.0F, 1.0F).func_181675_d();
        builder.func_227888_a_(matrix, w, h, -90.0F).func_225583_a_(1.0F, 1.0F).func_181675_d();
        builder.func_227888_a_(matrix, w, 0.0F, -90.0F).func_225583_a_(1.0F, 0.0F).func_181675_d();
        builder.func_227888_a_(matrix, 0.0F, 0.0F, -90.0F).func_225583_a_(0.0F, 0.0F).func_181675_d();
        tessellator.func_78381_a();
        // Tint and blending go back to default; otherwise later HUD drawing would be darkened too.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }
}
