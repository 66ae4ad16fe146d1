// Stand-in for net.minecraft.client.renderer.ActiveRenderInfo (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// The camera: a position and yaw/pitch the host may set (origin, looking south, by default).
package net.minecraft.client.renderer;

import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

public class ActiveRenderInfo {
    private Vector3d position = new Vector3d(0.0D, 0.0D, 0.0D);
    private float yaw;
    private float pitch;

    public Vector3d func_216785_c() {
        return position;
    }

    public float func_216778_f() {
        return yaw;
    }

    public float func_216777_e() {
        return pitch;
    }

    /**
     * Ignores pitch; the real rotation also turns by pitch about X.
     */
    public Quaternion func_227995_f_() {
        return Vector3f.field_229181_d_.func_229187_a_(-yaw);
    }

    /** Host-internal. */
    public void set(Vector3d position, float yaw, float pitch) {
        this.position = position;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
