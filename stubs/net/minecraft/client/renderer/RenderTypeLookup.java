// Stand-in for net.minecraft.client.renderer.RenderTypeLookup (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps the render layer chosen for each block and fluid.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.fluid.Fluid;

/**
 * Keeps the last layer set for each block or fluid; lookups of unset ones give a default type.
 */
public class RenderTypeLookup {
    private static final Map<Block, RenderType> BLOCK_LAYERS = new LinkedHashMap<>();
    private static final Map<Fluid, RenderType> FLUID_LAYERS = new LinkedHashMap<>();

    public static synchronized void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

    public static synchronized void setRenderLayer(Fluid fluid, RenderType type) {
        FLUID_LAYERS.put(fluid, type);
    }

    // Host-internal.
    public static RenderType getBlockLayer(Block block) {
        return BLOCK_LAYERS.getOrDefault(block, RenderType.func_228639_c_());
    }

    public static RenderType getFluidLayer(Fluid fluid) {
        return FLUID_LAYERS.getOrDefault(fluid, RenderType.func_228639_c_());
    }

    public static int blockLayerCount() {
        return BLOCK_LAYERS.size();
    }

    public static int fluidLayerCount() {
        return FLUID_LAYERS.size();
    }
}
