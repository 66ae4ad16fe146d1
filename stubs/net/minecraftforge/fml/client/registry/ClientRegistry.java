// Stand-in for net.minecraftforge.fml.client.registry.ClientRegistry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps TileEntityType -> renderer factory and the key bindings; the host can run a tile's renderer.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class ClientRegistry {
    private static final Map<TileEntityType<?>, Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<?>>> FACTORIES = new LinkedHashMap<>();
    private static final Map<TileEntityType<?>, TileEntityRenderer<?>> RENDERERS = new HashMap<>();
    private static final List<KeyBinding> KEY_BINDINGS = new ArrayList<>();

    public static synchronized <T extends TileEntity> void bindTileEntityRenderer(TileEntityType<T> tileEntityType,
            Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<? super T>> rendererFactory) {
        // The factory runs on first lookup here, while Forge applies it at once and hands the
        // renderer to the dispatcher.
        FACTORIES.put(tileEntityType, rendererFactory);
        RENDERERS.remove(tileEntityType);
    }

    public static synchronized void registerKeyBinding(KeyBinding key) {
        KEY_BINDINGS.add(key);
    }

    // Host-internal.
    public static int tileRendererCount() {
        return FACTORIES.size();
    }

    public static boolean hasTileRenderer(TileEntityType<?> type) {
        return FACTORIES.containsKey(type);
    }

    public static List<KeyBinding> getKeyBindings() {
        return KEY_BINDINGS;
    }

    /** The renderer for the type, built once through its factory; null when none is bound. */
    public static TileEntityRenderer<?> getTileRenderer(TileEntityType<?> type) {
        Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<?>> factory = FACTORIES.get(type);
        if (factory == null) {
            return null;
        }
        return RENDERERS.computeIfAbsent(type, t -> factory.apply(TileEntityRendererDispatcher.INSTANCE));
    }

    /** Runs the tile's renderer once into a buffer that drops everything; false when none is bound. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean renderTileEntity(TileEntity tile, float partialTicks) {
        TileEntityRenderer renderer = getTileRenderer(tile.func_200662_C());
        if (renderer == null) {
            return false;
        }
        renderer.func_188185_a(tile);
        renderer.func_225616_a_(tile, partialTicks, new MatrixStack(), IRenderTypeBuffer.NONE, 0xF000F0, OverlayTexture.field_229196_a_);
        return true;
    }
}
