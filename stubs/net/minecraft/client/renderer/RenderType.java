// Stand-in for net.minecraft.client.renderer.RenderType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Named render types; the factories hand out one cached instance per name (and texture).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;

public abstract class RenderType extends net.minecraft.client.renderer.RenderState {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();

    private final VertexFormat vertexFormat;
    private final int drawMode;
    private final int bufferSize;

    /**
     * The delegate and sorting flags are dropped here, whereas the game's render type keeps both.
     */
    public RenderType(String name, VertexFormat format, int drawMode, int bufferSize, boolean useDelegate, boolean needsSorting, Runnable setupTask, Runnable clearTask) {
        super(name, setupTask, clearTask);
        this.vertexFormat = format;
        this.drawMode = drawMode;
        this.bufferSize = bufferSize;
    }

    /**
     * Every fixed type here shares draw mode 7, a buffer size of 256 and an empty state, so its
     * setup and clear do nothing; the game gives the block layers larger buffers and each type its
     * own texture, blending and lighting states.
     */
    private static RenderType named(String name, VertexFormat format) {
        return CACHE.computeIfAbsent(name, n -> new Type(n, format, 7, 256, true, false, State.func_228694_a_().func_228728_a_(false)));
    }

    public static RenderType func_228639_c_() {
        return named("solid", DefaultVertexFormats.field_227852_q_);
    }

    public static RenderType func_228643_e_() {
        return named("cutout", DefaultVertexFormats.field_227852_q_);
    }

    public static RenderType func_228641_d_() {
        return named("cutout_mipped", DefaultVertexFormats.field_227852_q_);
    }

    public static RenderType func_228645_f_() {
        return named("translucent", DefaultVertexFormats.field_227852_q_);
    }

    public static RenderType func_228657_l_() {
        return named("lightning", DefaultVertexFormats.field_181706_f);
    }

    public static RenderType func_228630_a_(int layer) {
        return named("end_portal_" + layer, DefaultVertexFormats.field_181706_f);
    }

    public static RenderType func_228634_a_(ResourceLocation texture) {
        return named("entity_solid:" + texture, DefaultVertexFormats.field_227849_i_);
    }

    public static RenderType func_228638_b_(ResourceLocation texture) {
        return named("entity_cutout:" + texture, DefaultVertexFormats.field_227849_i_);
    }

    public static RenderType func_228640_c_(ResourceLocation texture) {
        return named("entity_cutout_no_cull:" + texture, DefaultVertexFormats.field_227849_i_);
    }

    public static RenderType func_228642_d_(ResourceLocation texture) {
        return named("entity_translucent_cull:" + texture, DefaultVertexFormats.field_227849_i_);
    }

    public static RenderType func_228644_e_(ResourceLocation texture) {
        return named("entity_translucent:" + texture, DefaultVertexFormats.field_227849_i_);
    }

    public static RenderType func_228652_i_(ResourceLocation texture) {
        return named("eyes:" + texture, DefaultVertexFormats.field_227849_i_);
    }

    public static RenderType.Type func_228633_a_(String name, VertexFormat format, int drawMode, int bufferSize, boolean useDelegate, boolean needsSorting, RenderType.State state) {
        return new Type(name, format, drawMode, bufferSize, useDelegate, needsSorting, state);
    }

    // Host-internal.
    public VertexFormat getVertexFormat() {
        return vertexFormat;
    }

    public int getDrawMode() {
        return drawMode;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public static final class State {
        private final List<RenderState> states;
        private final boolean outline;

        private State(List<RenderState> states, boolean outline) {
            this.states = Collections.unmodifiableList(states);
            this.outline = outline;
        }

        public static Builder func_228694_a_() {
            return new Builder();
        }

        /** Host-internal. */
        public List<RenderState> getStates() {
            return states;
        }

        public static class Builder {
            private final List<RenderState> states = new ArrayList<>();

            private Builder add(RenderState state) {
                states.add(state);
                return this;
            }

            public Builder func_228724_a_(RenderState.TextureState state) { return add(state); }
            public Builder func_228726_a_(RenderState.TransparencyState state) { return add(state); }
            public Builder func_228716_a_(RenderState.DiffuseLightingState state) { return add(state); }
            public Builder func_228713_a_(RenderState.AlphaState state) { return add(state); }
            public Builder func_228714_a_(RenderState.CullState state) { return add(state); }
            public Builder func_228719_a_(RenderState.LightmapState state) { return add(state); }
            public Builder func_228722_a_(RenderState.OverlayState state) { return add(state); }
            public Builder func_228727_a_(RenderState.WriteMaskState state) { return add(state); }

            /**
             * The list holds only the states added, in call order, whereas the game's builder
             * fills every unset slot with a default and lists all slots in a fixed order.
             */
            public State func_228728_a_(boolean outline) {
                return new State(new ArrayList<>(states), outline);
            }
        }
    }

    public static class Type extends net.minecraft.client.renderer.RenderType {
        private final State state;

        private Type(String name, VertexFormat format, int drawMode, int bufferSize, boolean useDelegate, boolean needsSorting, State state) {
            super(name, format, drawMode, bufferSize, useDelegate, needsSorting,
                    () -> state.getStates().forEach(RenderState::setupRenderState),
                    () -> state.getStates().forEach(RenderState::clearRenderState));
            this.state = state;
        }

        /** Host-internal. */
        public State getState() {
            return state;
        }
    }
}
