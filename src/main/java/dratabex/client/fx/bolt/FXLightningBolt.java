/*
 * Builds a jagged arc from the spawn point to a target point once, at construction, and then draws
 * it as camera-facing quads for a few ticks. The constructor starts from one straight BoltSegment
 * and runs two fractal passes, each of which splits every segment in two and shifts the new
 * midpoint at random. finalizeBolt then gives each segment a light factor by its place in the
 * list. func_189213_a only counts ticks and calls func_187112_i at the limit, while func_225606_a_
 * draws the fixed segment list using the counter and the type and width set through setType and
 * setWidth.
 */
package dratabex.client.fx.bolt;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.client.fx.WRVector3;

/**
 * Jagged electrical arc. The fractal generator subdivides a base segment into
 * pieces and perturbs each intermediate point, over two passes. Brighter near
 * the source, fading toward the end. Colour comes from a type variant - default
 * is purple-pink.
 */
@OnlyIn(Dist.CLIENT)
public class FXLightningBolt extends SpriteTexturedParticle {

    /**
     * Picks the colour in func_225606_a_: values 1 to 6 give fixed colours, and any other value,
     * including the starting 0, falls to the default case.
     */
    private int type = 0;
    private float boltWidth = 0.03f;

    private final WRVector3 start;
    private final WRVector3 end;

    /**
     * Ordered from start to end; fractal replaces its contents on each pass, and finalizeBolt
     * relies on that order for the fade.
     */
    private final List<BoltSegment> segments = new ArrayList<>();
    private final float boltLength;
    /**
     * All jitter for this bolt comes from this one sequence, which is seeded by a single draw from
     * field_73012_v.
     */
    private final Random boltRand;

    // scratch
    private final Vector3f scratchPlayerDir = new Vector3f();
    private final Vector3f scratchPerp = new Vector3f();

    protected FXLightningBolt(ClientWorld world, double x, double y, double z,
                              double targetX, double targetY, double targetZ,
                              IAnimatedSprite sprites) {
        super(world, x, y, z, 0, 0, 0);
        this.start = new WRVector3(x, y, z);
        this.end = new WRVector3(targetX, targetY, targetZ);
        this.boltRand = new Random(world.field_73012_v.nextLong());

        this.boltLength = (float) start.copy().subtract(end).length();

        // Gives a limit of 3, 4 or 5 for the counter tested in func_189213_a.
        this.field_70547_e = 3 + boltRand.nextInt(3);
        this.field_190017_n = false;

        // generate the arc
        segments.add(new BoltSegment(start.copy(), end.copy()));
        // finalizeBolt must run after both passes, so that the light fade spreads over the final
        // segment list rather than the single starting segment.
        defaultFractal();
        finalizeBolt();

        func_217568_a(sprites);
    }

    public void setType(int type) { this.type = type; }
    public void setWidth(float w) { this.boltWidth = w; }

    // preset arc: two subdivision passes
    private void defaultFractal() {
        // Each pass doubles the segment count, from 1 to 2 to 4. For a bolt of length 10, the
        // first pass shifts each new midpoint by up to 0.75 on every axis and the second by up to
        // 0.5.
        fractal(2, 0.15f * boltLength, 0.45f, 0.55f, 30f);
        fractal(2, 0.10f * boltLength, 0.50f, 0.40f, 25f);
    }

    /**
     * Subdivide each segment into `iterations` subsegments, perturbing each
     * intermediate point by up to half of `boltDistort` per axis.
     */
    private void fractal(int iterations, float boltDistort, float noRecurThresh,
                         float lenFract, float angleFract) {
        // Works from a snapshot, because the new pieces are appended to the same list that is
        // being split.
        List<BoltSegment> oldSegments = new ArrayList<>(segments);
        segments.clear();

        for (BoltSegment seg : oldSegments) {
            // One step along the segment: start (0,0,0), end (2,0,0) and two iterations give a
            // step of (1,0,0).
            WRVector3 subseg = seg.end.copy().subtract(seg.start).scale(1.0 / iterations);
            WRVector3 prev = seg.start.copy();
            for (int i = 0; i < iterations; i++) {
                WRVector3 next;
                // The last piece ends exactly at the old end point, so the chain stays joined and
                // the bolt still reaches its target.
                if (i == iterations - 1) {
                    next = seg.end.copy();
                } else {
                    next = prev.copy().add(subseg);
                    // nextFloat() - 0.5 lies in [-0.5, 0.5), so each axis moves by less than half
                    // of boltDistort in either direction.
                    next.x += (boltRand.nextFloat() - 0.5f) * boltDistort;
                    next.y += (boltRand.nextFloat() - 0.5f) * boltDistort;
                    next.z += (boltRand.nextFloat() - 0.5f) * boltDistort;
                }
                segments.add(new BoltSegment(prev, next));
                prev = next.copy();
            }
        }
    }

    /** Assign per-segment light values - full at start, fading toward end. */
    private void finalizeBolt() {
        for (int i = 0; i < segments.size(); i++) {
            BoltSegment seg = segments.get(i);
            // For four segments, t runs 0, 0.25, 0.5, 0.75, giving light 1, 0.9, 0.8, 0.7; t never
            // reaches 1, so no segment drops to 0.6.
            float t = (float) i / (float) segments.size();
            seg.light = 1f - t * 0.4f;
        }
    }

    @Override
    public void func_189213_a() {
        // The counter is tested before it is incremented, so with a limit of 3, func_187112_i is
        // called on the fourth call, when the counter reads 3.
        if (field_70546_d++ >= field_70547_e) func_187112_i();
    }

    /** Multi-segment ribbon mesh. Each segment is a quad facing the camera. */
    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
        Vector3d camPos = renderInfo.func_216785_c();
        // With a counter of 1 out of a limit of 4, the fraction is 0.25 and the main alpha is
        // 0.45; at or past the limit the alpha is 0 or less, so nothing is drawn.
        float boltAge = (field_70546_d >= 0) ? (float) field_70546_d / (float) field_70547_e : 0f;
        float mainAlpha = (1f - boltAge) * 0.60f;
        if (mainAlpha <= 0) return;

        float cr, cg, cb;
        switch (type) {
            case 1: cr = 0.80f; cg = 0.80f; cb = 0.10f; break;
            case 2: cr = 0.10f; cg = 0.10f; cb = 0.80f; break;
            case 3: cr = 0.10f; cg = 0.80f; cb = 0.10f; break;
            case 4: cr = 0.80f; cg = 0.10f; cb = 0.10f; break;
            case 5: cr = 0.60f; cg = 0.20f; cb = 0.60f; break;
            case 6: cr = 0.75f; cg = 1.00f; cb = 1.00f; break;
            default: cr = 0.80f; cg = 0.50f; cb = 0.80f; break;
        }

        int light = 0xF000F0;
        float u0 = this.func_217563_c();
        float u1 = this.func_217564_d();
        float v0 = this.func_217562_e();
        float v1 = this.func_217560_f();

        // billboard vector toward player. ribbon width is perpendicular to this
        // so the bolt faces the camera.
        scratchPlayerDir.func_195905_a(
                (float) (camPos.func_82615_a() - field_187126_f),
                (float) (camPos.func_82617_b() - field_187127_g),
                (float) (camPos.func_82616_c() - field_187128_h));
        // A single view direction serves the whole bolt, taken from field_187126_f, field_187127_g
        // and field_187128_h rather than from each segment.
        scratchPlayerDir.func_229194_d_();
        float pdx = scratchPlayerDir.func_195899_a();
        float pdy = scratchPlayerDir.func_195900_b();
        float pdz = scratchPlayerDir.func_195902_c();

        for (BoltSegment seg : segments) {
            float alpha = mainAlpha * seg.light;
            if (alpha <= 0) continue;

            float sx = (float) (seg.start.x - camPos.func_82615_a());
            float sy = (float) (seg.start.y - camPos.func_82617_b());
            float sz = (float) (seg.start.z - camPos.func_82616_c());
            float ex = (float) (seg.end.x - camPos.func_82615_a());
            float ey = (float) (seg.end.y - camPos.func_82617_b());
            float ez = (float) (seg.end.z - camPos.func_82616_c());

            // perpendicular to segment and player-dir, for ribbon thickness
            float sdx = ex - sx;
            float sdy = ey - sy;
            float sdz = ez - sz;
            float segLen = MathHelper.func_76129_c(sdx * sdx + sdy * sdy + sdz * sdz);
            if (segLen < 0.001f) continue;

            // perp = playerDir cross segmentDir
            scratchPerp.func_195905_a(
                    pdy * sdz - pdz * sdy,
                    pdz * sdx - pdx * sdz,
                    pdx * sdy - pdy * sdx);
            Vector3f perp = scratchPerp;
            float perpLen = MathHelper.func_76129_c(perp.func_195899_a() * perp.func_195899_a()
                    + perp.func_195900_b() * perp.func_195900_b() + perp.func_195902_c() * perp.func_195902_c());
            // If a segment points along the view direction, the cross product vanishes and cannot
            // be normalised, so the segment is skipped.
            if (perpLen < 0.001f) continue;
            perp.func_195898_a(1f / perpLen);
            // Brighter segments are wider: light 1 gives boltWidth and light 0.7 gives 0.85 of it.
            // With the default 0.03, the first ribbon is 0.06 across, because perp is both added
            // and subtracted.
            float w = boltWidth * (1f + seg.light) * 0.5f;
            // The corners go start-minus, start-plus, end-plus, end-minus around the quad, and the
            // UVs follow the same order from u0/v0 to u1/v0; swapping two corners would twist the
            // quad.
            perp.func_195898_a(w);

            // 4 verts per segment
            buffer.func_225582_a_(sx - perp.func_195899_a(), sy - perp.func_195900_b(), sz - perp.func_195902_c())
                    .func_225583_a_(u0, v0).func_227885_a_(cr, cg, cb, alpha).func_227886_a_(light).func_181675_d();
            buffer.func_225582_a_(sx + perp.func_195899_a(), sy + perp.func_195900_b(), sz + perp.func_195902_c())
                    .func_225583_a_(u0, v1).func_227885_a_(cr, cg, cb, alpha).func_227886_a_(light).func_181675_d();
            buffer.func_225582_a_(ex + perp.func_195899_a(), ey + perp.func_195900_b(), ez + perp.func_195902_c())
                    .func_225583_a_(u1, v1).func_227885_a_(cr, cg, cb, alpha).func_227886_a_(light).func_181675_d();
            buffer.func_225582_a_(ex - perp.func_195899_a(), ey - perp.func_195900_b(), ez - perp.func_195902_c())
                    .func_225583_a_(u1, v0).func_227885_a_(cr, cg, cb, alpha).func_227886_a_(light).func_181675_d();
        }
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {
        return 0xF000F0;
    }

    private static class BoltSegment {
        final WRVector3 start;
        final WRVector3 end;
        /**
         * Set by finalizeBolt; it scales both the alpha and the width when drawing.
         */
        float light = 1f;
        BoltSegment(WRVector3 start, WRVector3 end) { this.start = start; this.end = end; }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;
        public Factory(IAnimatedSprite sprites) { this.sprites = sprites; }
        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld world,
                                     double x, double y, double z,
                                     double xSpeed, double ySpeed, double zSpeed) {
            // The three speed arguments become the arc's end point, so whoever spawns this
            // particle passes the target there.
            return new FXLightningBolt(world, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
