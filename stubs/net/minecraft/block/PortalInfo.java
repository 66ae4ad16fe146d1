// Stand-in for net.minecraft.block.PortalInfo (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.math.vector.Vector3d;

/** Where and how an entity comes out of a dimension change. */
public class PortalInfo {
    /** Host-internal. */
    public final Vector3d pos;
    /** Host-internal. */
    public final Vector3d motion;
    /** Host-internal. */
    public final float rotationYaw;
    /** Host-internal. */
    public final float rotationPitch;

    public PortalInfo(Vector3d pos, Vector3d motion, float rotationYaw, float rotationPitch) {
        this.pos = pos;
        this.motion = motion;
        this.rotationYaw = rotationYaw;
        this.rotationPitch = rotationPitch;
    }
}
