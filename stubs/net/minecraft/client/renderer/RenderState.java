// Stand-in for net.minecraft.client.renderer.RenderState (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// A named piece of render state with setup/clear actions (the actions do no GL work here).
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

/**
 * Each built-in state here ignores its constructor flags and runs empty setup and clear actions,
 * unlike the game, whose states switch GL blending, alpha test, culling, lighting and write masks.
 */
public abstract class RenderState {
    protected static final TransparencyState field_228515_g_ = new TransparencyState("translucent_transparency", () -> {}, () -> {});
    protected static final AlphaState field_228517_i_ = new AlphaState(0.003921569F);
    protected static final LightmapState field_228528_t_ = new LightmapState(true);
    protected static final OverlayState field_228530_v_ = new OverlayState(true);
    protected static final DiffuseLightingState field_228532_x_ = new DiffuseLightingState(true);
    protected static final CullState field_228491_A_ = new CullState(false);
    protected static final WriteMaskState field_228496_F_ = new WriteMaskState(true, false);

    protected final String name;
    private final Runnable setupTask;
    private final Runnable clearTask;

    public RenderState(String name, Runnable setupTask, Runnable clearTask) {
        this.name = name;
        this.setupTask = setupTask;
        this.clearTask = clearTask;
    }

    /** Host-internal. */
    public void setupRenderState() {
        setupTask.run();
    }

    public void clearRenderState() {
        clearTask.run();
    }

    @Override
    public String toString() {
        return name;
    }

    public static class AlphaState extends net.minecraft.client.renderer.RenderState {
        public AlphaState(float ref) {
            super("alpha", () -> {}, () -> {});
        }
    }

    public static class CullState extends net.minecraft.client.renderer.RenderState {
        public CullState(boolean cull) {
            super("cull", () -> {}, () -> {});
        }
    }

    public static class DiffuseLightingState extends net.minecraft.client.renderer.RenderState {
        public DiffuseLightingState(boolean enabled) {
            super("diffuse_lighting", () -> {}, () -> {});
        }
    }

    public static class LightmapState extends net.minecraft.client.renderer.RenderState {
        public LightmapState(boolean enabled) {
            super("lightmap", () -> {}, () -> {});
        }
    }

    public static class OverlayState extends net.minecraft.client.renderer.RenderState {
        public OverlayState(boolean enabled) {
            super("overlay", () -> {}, () -> {});
        }
    }

    public static class TextureState extends net.minecraft.client.renderer.RenderState {
        private final ResourceLocation texture;

        /**
         * Keeps the texture but never binds it and drops the blur and mipmap flags, unlike the
         * game, which binds it and sets those filters on setup.
         */
        public TextureState(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", () -> {}, () -> {});
            this.texture = texture;
        }

        /** Host-internal. */
        public ResourceLocation getTexture() {
            return texture;
        }
    }

    public static class TransparencyState extends net.minecraft.client.renderer.RenderState {
        public TransparencyState(String name, Runnable setupTask, Runnable clearTask) {
            super(name, setupTask, clearTask);
        }
    }

    public static class WriteMaskState extends net.minecraft.client.renderer.RenderState {
        public WriteMaskState(boolean colorMask, boolean depthMask) {
            super("write_mask_state", () -> {}, () -> {});
        }
    }
}
