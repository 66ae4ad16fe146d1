/*
 * Draws a short-lived jagged arc from the spawn point to a target point as a chain of flat
 * textured quads. The constructor builds the whole zigzag once, as points relative to the start,
 * so the shape stays the same on every frame. Each render call lays one quad over every pair of
 * neighbouring points and turns the quad's width toward the view position. The nested Factory
 * passes its three speed arguments through as the target coordinates.
 */
package dratabex.client.fx.beams;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;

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

@OnlyIn(Dist.CLIENT)
public class FXArc extends SpriteTexturedParticle {

    /**
     * Offsets from the particle position, in order from start to target. The first is always (0,
     * 0, 0) and the last is exactly the target offset, because only interior points get jitter.
     */
    private final List<double[]> points = new ArrayList<>();
    private final float arcLength;

    /**
     * These vectors are reused on every render call instead of allocating new ones each frame.
     */
    private final Vector3f scratchPlayerDir = new Vector3f();
    private final Vector3f scratchPerp = new Vector3f();

    protected FXArc(ClientWorld world, double x, double y, double z, double tx, double ty, double tz, IAnimatedSprite sprites) {
        super(world, x, y, z, 0, 0, 0);
        this.field_190017_n = false;
        // With the post-increment test in func_189213_a, a counter starting at 0 fails on the
        // first call (0 >= 1) and passes on the second, so func_187112_i runs on the second call.
        this.field_70547_e = 1;

        double dx = tx - x;
        double dy = ty - y;
        double dz = tz - z;
        this.arcLength = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);

        double noise = 0.25D;
        // Three segments per unit of length, at least 3 and at most 50. A 4.2-long arc gets 12
        // segments (13 points), a zero-length one gets 3, and anything from about 16.67 up is
        // capped at 50.
        int segments = Math.max(3, (int) (this.arcLength * 3));
        if (segments > 50) segments = 50;

        for (int i = 0; i <= segments; i++) {
            double t = i / (double) segments;
            double px = dx * t;
            double py = dy * t;
            double pz = dz * t;

            // End points stay on the straight line so the arc meets the start and target exactly.
            // Interior points move by (draw - 0.5) * 0.25 on each axis, which is up to ±0.125 for
            // draws in [0, 1).
            if (i > 0 && i < segments) {
                px += (this.field_187136_p.nextDouble() - 0.5D) * noise;
                py += (this.field_187136_p.nextDouble() - 0.5D) * noise;
                pz += (this.field_187136_p.nextDouble() - 0.5D) * noise;
            }
            points.add(new double[] { px, py, pz });
        }

        this.func_217568_a(sprites);
    }

    /**
     * Sets the colour written to every vertex; alpha is fixed at 0.8 in the render method.
     */
    public void setRGB(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
    }

    @Override
    public void func_189213_a() {
        // This method never changes field_187126_f, field_187127_g or field_187128_h, so the
        // partialTicks blend in the render method gives the same position on every frame.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        }
    }

    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
        Vector3d view = renderInfo.func_216785_c();

        // Particle position relative to the view position, blended by partialTicks through
        // MathHelper.func_219803_d; each stored point is added to this.
        float ox = (float) (MathHelper.func_219803_d(partialTicks, this.field_187123_c, this.field_187126_f) - view.func_82615_a());
        float oy = (float) (MathHelper.func_219803_d(partialTicks, this.field_187124_d, this.field_187127_g) - view.func_82617_b());
        float oz = (float) (MathHelper.func_219803_d(partialTicks, this.field_187125_e, this.field_187128_h) - view.func_82616_c());

        float u0 = this.func_217563_c();
        float u1 = this.func_217564_d();
        float v0 = this.func_217562_e();
        float v1 = this.func_217560_f();

        int i = 0xF000F0;

        float size = 0.05F;

        // Direction from the particle's current, unblended position toward the view position. It
        // is computed once per frame and shared by every segment.
        scratchPlayerDir.func_195905_a(
                (float) (view.func_82615_a() - field_187126_f),
                (float) (view.func_82617_b() - field_187127_g),
                (float) (view.func_82616_c() - field_187128_h)
        );
        scratchPlayerDir.func_229194_d_();

        float pdx = scratchPlayerDir.func_195899_a();
        float pdy = scratchPlayerDir.func_195900_b();
        float pdz = scratchPlayerDir.func_195902_c();

        for (int k = 0; k < points.size() - 1; k++) {
            double[] p1 = points.get(k);
            double[] p2 = points.get(k + 1);

            float x1 = ox + (float) p1[0];
            float y1 = oy + (float) p1[1];
            float z1 = oz + (float) p1[2];
            float x2 = ox + (float) p2[0];
            float y2 = oy + (float) p2[1];
            float z2 = oz + (float) p2[2];

            float sdx = x2 - x1;
            float sdy = y2 - y1;
            float sdz = z2 - z1;

            // Cross product of the view direction and the segment direction, which points sideways
            // across the segment so the quad faces the viewer.
            scratchPerp.func_195905_a(
                    pdy * sdz - pdz * sdy,
                    pdz * sdx - pdx * sdz,
                    pdx * sdy - pdy * sdx
            );

            Vector3f perp = scratchPerp;
            float mag = MathHelper.func_76129_c(
                    perp.func_195899_a() * perp.func_195899_a() +
                            perp.func_195900_b() * perp.func_195900_b() +
                            perp.func_195902_c() * perp.func_195902_c()
            );

            // A near-zero cross product means the segment has zero length or runs along the view
            // direction. That segment is skipped rather than divided by mag.
            if (mag < 0.001F) continue;
            // Passing size / mag leaves a sideways offset 0.05 long, so each quad is 0.1 wide.
            perp.func_195898_a(size / mag);

            // Corners go p1-perp, p1+perp, p2+perp, p2-perp with matching texture corners, so the
            // whole sprite is stretched over each segment. The 0.8 alpha and the constant i apply
            // to every vertex.
            buffer.func_225582_a_(x1 - perp.func_195899_a(), y1 - perp.func_195900_b(), z1 - perp.func_195902_c()).func_225583_a_(u0, v0).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, 0.8F).func_227886_a_(i).func_181675_d();
            buffer.func_225582_a_(x1 + perp.func_195899_a(), y1 + perp.func_195900_b(), z1 + perp.func_195902_c()).func_225583_a_(u0, v1).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, 0.8F).func_227886_a_(i).func_181675_d();
            buffer.func_225582_a_(x2 + perp.func_195899_a(), y2 + perp.func_195900_b(), z2 + perp.func_195902_c()).func_225583_a_(u1, v1).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, 0.8F).func_227886_a_(i).func_181675_d();
            buffer.func_225582_a_(x2 - perp.func_195899_a(), y2 - perp.func_195900_b(), z2 - perp.func_195902_c()).func_225583_a_(u1, v0).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, 0.8F).func_227886_a_(i).func_181675_d();
        }
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Returns the same constant as the local i in the render method, which writes that value
     * directly instead of calling this.
     */
    protected int func_189214_a(float partialTick) {
        return 0xF000F0;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        /**
         * The speed arguments are not used as motion; they become the arc's target point.
         */
        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FXArc(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
