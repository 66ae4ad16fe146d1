/*
 * Static handlers that apply misc server messages on the client. Each handler first returns early
 * when the client world (biome and bore handlers) or the local player (misc events) is null.
 * handleBiomeChange rewrites one biome column and then calls the world renderer once for every
 * section of that chunk column. handleBoreDig forwards a dig location to an Arcane Bore tile.
 * handleMiscEvent changes static state in ClientTickEventsFML and RenderEventHandler that other
 * client code reads.
 */
package dratabex.client.network.misc;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.ResourceLocationException;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.client.lib.ClientTickEventsFML;
import dratabex.client.lib.RenderEventHandler;
import dratabex.common.lib.network.misc.PacketBiomeChange;
import dratabex.common.lib.network.misc.PacketBoreDig;
import dratabex.common.lib.network.misc.PacketMiscEvent;
import dratabex.common.lib.utils.Utils;
import dratabex.common.tiles.TileArcaneBore;

/**
 * Client-side handlers for misc packet messages (warp vignette, fog, biome
 * changes, arcane bore dig events).
 */
@OnlyIn(Dist.CLIENT)
public final class PacketMiscClientHandlers {

    /**
     * No instances; every handler here is static.
     */
    private PacketMiscClientHandlers() {
    }

    /**
     * Applies a biome change for the column at {@code (x, z)} and triggers a
     * section re-render. Location string is parsed as a
     * {@link ResourceLocation} and looked up in the world's biome registry.
     */
    public static void handleBiomeChange(PacketBiomeChange msg) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null)
            return;

        // Declared final outside the try so the lookup below can use it after a successful parse.
        final ResourceLocation biomeRL;
        try {
            biomeRL = new ResourceLocation(msg.getBiomeKey());
        } catch (ResourceLocationException ex) {
            // A malformed key drops the whole message without any biome change or re-render.
            return;
        }

        Optional<Biome> opt = mc.field_71441_e.func_241828_r()
                .func_243612_b(Registry.field_239720_u_)
                .func_241873_b(biomeRL);

        // An unknown biome gives an empty Optional, and then nothing is changed or re-rendered.
        if (opt.isPresent()) {
            int x = msg.getX();
            int z = msg.getZ();
            // The column is addressed with a fixed y of 64; only x and z come from the message.
            Utils.setBiomeAt(mc.field_71441_e, new BlockPos(x, 64, z), opt.get());
            // An arithmetic shift by 4 floors toward negative infinity, so x = 37 gives chunk 2
            // and x = -1 gives chunk -1, not 0.
            int chunkX = x >> 4;
            int chunkZ = z >> 4;
            WorldRenderer wr = Minecraft.func_71410_x().field_71438_f;
            // Calls the renderer for section indices 0 through 15 of that chunk column, 16 calls
            // in all.
            for (int sectionY = 0; sectionY < 16; sectionY++) {
                wr.func_215328_b(chunkX, sectionY, chunkZ);
            }
        }
    }

    /**
     * Drives the Arcane Bore's dig animation/event on the client tile entity.
     */
    public static void handleBoreDig(PacketBoreDig msg) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null)
            return;
        TileEntity tile = mc.field_71441_e.func_175625_s(msg.getPos());
        // Ignores the message when the position holds no tile or a tile of another type.
        if (tile instanceof TileArcaneBore) {
            ((TileArcaneBore) tile).getDigEvent(msg.getDigloc());
        }
    }

    /**
     * Handles misc client events: warp vignette pulse, fog fiddle, and
     * a minimum fog duration.
     */
    public static void handleMiscEvent(PacketMiscEvent msg) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;

        // Unknown type codes fall through to the default and do nothing.
        switch (msg.getType()) {
            case 0:
                // Sets the vignette counter to 100 and also plays the sound below at volume 1.0
                // and pitch 0.5.
                ClientTickEventsFML.warpVignette = 100;
                player.field_70170_p.func_184134_a(player.func_226277_ct_(), player.func_226278_cu_(),
                        player.func_226281_cx_(), SoundEvents.field_187674_a, SoundCategory.PLAYERS, 1.0F, 0.5F, false);
                break;
            case 1:
                RenderEventHandler.fogFiddled = true;
                // Type 1 always sets the duration to 2400, even if a longer one is already
                // running.
                RenderEventHandler.fogDuration = 2400;
                break;
            case 2:
                RenderEventHandler.fogFiddled = true;
                // Type 2 only raises the duration to at least 200: 150 becomes 200, while 500
                // stays 500.
                if (RenderEventHandler.fogDuration < 200) {
                    RenderEventHandler.fogDuration = 200;
                }
                break;
            default:
                break;
        }
    }
}
