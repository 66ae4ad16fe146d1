// Stand-in for net.minecraftforge.fml.client.registry.RenderingRegistry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps EntityType -> renderer factory; the host can build a renderer and run it for an entity.
package net.minecraftforge.fml.client.registry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

public class RenderingRegistry {
    private static final Map<EntityType<?>, IRenderFactory<?>> FACTORIES = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    public static synchronized <T extends Entity> void registerEntityRenderingHandler(EntityType<T> entityClass, IRenderFactory<? super T> renderFactory) {
        FACTORIES.put(entityClass, renderFactory);
        RENDERERS.remove(entityClass);
    }

    // Host-internal.
    public static int rendererCount() {
        return FACTORIES.size();
    }

    public static boolean hasRenderer(EntityType<?> type) {
        return FACTORIES.containsKey(type);
    }

    /** The renderer for the type, built once through its factory; null when none is registered. */
    public static EntityRenderer<?> getRenderer(EntityType<?> type) {
        IRenderFactory<?> factory = FACTORIES.get(type);
        if (factory == null) {
            return null;
        }
        // Built on first lookup, while Forge builds every registered renderer when the
        // EntityRendererManager loads.
        return RENDERERS.computeIfAbsent(type, t -> factory.createRenderFor(EntityRendererManager.INSTANCE));
    }

    /** Runs the entity's renderer once into a buffer that drops everything; false when none is registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean renderEntity(Entity entity, float partialTicks) {
        EntityRenderer renderer = getRenderer(entity.func_200600_R());
        if (renderer == null) {
            return false;
        }
        renderer.func_110775_a(entity);
        renderer.func_225623_a_(entity, 0.0F, partialTicks, new MatrixStack(), IRenderTypeBuffer.NONE, 0xF000F0);
        return true;
    }
}
