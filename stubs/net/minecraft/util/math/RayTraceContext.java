// Stand-in for net.minecraft.util.math.RayTraceContext (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

/** What a block ray trace asks for: from where to where, what counts as a hit, who is looking. */
public class RayTraceContext {
    private final Vector3d start;
    private final Vector3d end;
    private final BlockMode blockMode;
    private final FluidMode fluidMode;
    private final Entity entity;

    public RayTraceContext(Vector3d start, Vector3d end, BlockMode blockMode, FluidMode fluidMode, Entity entity) {
        this.start = start;
        this.end = end;
        this.blockMode = blockMode;
        this.fluidMode = fluidMode;
        this.entity = entity;
    }

    public Vector3d func_222253_a() {
        return start;
    }

    public Vector3d func_222250_a() {
        return end;
    }

    /** Host-internal accessors for the world's ray tracer. */
    public BlockMode getBlockMode() {
        return blockMode;
    }

    public FluidMode getFluidMode() {
        return fluidMode;
    }

    public Entity getEntity() {
        return entity;
    }

    public static enum BlockMode {
        COLLIDER,
        OUTLINE;
    }

    public static enum FluidMode {
        NONE,
        /**
         * The real enum also has SOURCE_ONLY before ANY, which this one lacks.
         */
        ANY;
    }
}
