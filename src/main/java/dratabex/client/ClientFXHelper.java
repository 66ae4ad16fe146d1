/*
 * Spawns a chain of particles from an entity's mid-height to the top centre of a block, looking
 * the entity up by id in the current client world. It does nothing when there is no world or the
 * id matches no entity.
 */
package dratabex.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.particles.ParticleTypes;

import dratabex.common.entities.monster.boss.EntityCultistPortal;

/**
 * Client-only world particle helpers.
 */
public final class ClientFXHelper {

    private ClientFXHelper() {}

    /**
     * Spawn a small lightning arc between an entity and a block coordinate.
     */
    public static void spawnBlockArc(int x, int y, int z, int sourceEntityId) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        Entity source = world.func_73045_a(sourceEntityId);
        if (source == null) return;
        Random rand = world.field_73012_v;

        float r;
        float g = 0.0F;
        float b;
        if (source instanceof EntityCultistPortal) {
            r = 0.5F + rand.nextFloat() * 0.2F;
            g = 0.0F;
            b = 0.0F;
        } else {
            r = 0.3F - rand.nextFloat() * 0.1F;
            g = 0.0F;
            b = 0.5F + rand.nextFloat() * 0.2F;
        }

        double sx = source.func_226277_ct_();
        // Start height is the bottom of the bounding box plus half of func_213302_cg().
        double sy = source.func_174813_aQ().field_72338_b + source.func_213302_cg() / 2.0F;
        double sz = source.func_226281_cx_();
        double ex = x + 0.5;
        // End point is the centre of the block's top face: x+0.5, y+1, z+0.5.
        double ey = y + 1.0;
        double ez = z + 0.5;

        int    steps  = 16;
        double jitter = 0.4;
        // The loop uses i <= steps, so it spawns 17 particles at t = 0, 1/16, ... 1, both ends
        // included.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            // The scatter follows sin(t*pi). It is zero at both ends and 0.4 at t = 0.5, where
            // each coordinate is offset by a value in [-0.2, 0.2).
            double j = Math.sin(t * Math.PI) * jitter;
            double px = sx + (ex - sx) * t + (rand.nextDouble() - 0.5) * j;
            double py = sy + (ey - sy) * t + (rand.nextDouble() - 0.5) * j;
            double pz = sz + (ez - sz) * t + (rand.nextDouble() - 0.5) * j;
            // Each velocity component is a small random value in [-0.01, 0.01).
            world.func_195594_a(ParticleTypes.field_197623_p,
                    px, py, pz,
                    (rand.nextDouble() - 0.5) * 0.02,
                    (rand.nextDouble() - 0.5) * 0.02,
                    (rand.nextDouble() - 0.5) * 0.02);
        }
    }
}
