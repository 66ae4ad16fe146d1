/*
 * Carries a small coloured cube from an altar position to a tank position and draws all six faces
 * as vertices, without a sprite. The constructor fixes both endpoints, a jittered colour with a
 * darker shade, and a random phase. Each tick works out the position from the age fraction alone.
 * func_225606_a_ interpolates between the previous and current positions, applies a fade envelope
 * and a size pulse, and writes 24 vertices through vtx. The constructor is public and takes the
 * colour packed as red, green and blue bytes.
 */
package dratabex.client.fx.particles;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.client.fx.DratabexParticleRenderTypes;

/**
 * A flat-shaded cube particle that arcs from its spawn point to a target position with a slight
 * sideways wobble. Rendered as quads via a custom ParticleRenderType.
 */
@OnlyIn(Dist.CLIENT)
public class FXEssenceCube3D extends Particle {

    /**
     * Fixed endpoints make the path depend only on age and lifetime. The motion fields stay zero.
     */
    private final double startX, startY, startZ;
    private final double targetX, targetY, targetZ;

    /**
     * Lit shade, each channel in 10..255.
     */
    private final int cubeR, cubeG, cubeB;
    /**
     * Shadow shade, 60% of the lit shade truncated; for example, 200 gives 120.
     */
    private final int cubeRD, cubeGD, cubeBD;

    /**
     * Random phase in [0, 2π), shared by the sideways wobble and the size pulse so cubes spawned
     * together don't move in step.
     */
    private final float wobblePhase;

    /**
     * Half edge length before pulsing, so an unpulsed cube is 0.08 units across.
     */
    private static final float CUBE_HALF_SIZE = 0.04F;

    public FXEssenceCube3D(ClientWorld world, double altarX, double altarY, double altarZ,
                           double tankX, double tankY, double tankZ, int aspectColor) {
        super(world, altarX, altarY, altarZ, 0, 0, 0);

        this.startX = altarX;
        this.startY = altarY;
        this.startZ = altarZ;
        this.targetX = tankX;
        this.targetY = tankY;
        this.targetZ = tankZ;

        int r = (aspectColor >> 16) & 0xFF;
        int g = (aspectColor >> 8) & 0xFF;
        int b = aspectColor & 0xFF;
        // jitter runs from -15 to 14. Green gets half of it and blue a third, with integer
        // division rounding toward zero: jitter -7 adds -7, -3 and -2. Each channel is then
        // clamped to 10..255.
        int jitter = this.field_187136_p.nextInt(30) - 15;
        this.cubeR = MathHelper.func_76125_a(r + jitter, 10, 255);
        this.cubeG = MathHelper.func_76125_a(g + jitter / 2, 10, 255);
        this.cubeB = MathHelper.func_76125_a(b + jitter / 3, 10, 255);

        this.cubeRD = (int) (cubeR * 0.6F);
        this.cubeGD = (int) (cubeG * 0.6F);
        this.cubeBD = (int) (cubeB * 0.6F);

        // Medium-length arc
        this.field_70547_e = 50 + this.field_187136_p.nextInt(20);

        // field_70545_g and motion are left at zero because func_189213_a writes the position
        // directly.
        this.field_70545_g = 0.0F;
        this.field_190017_n = false;

        this.wobblePhase = this.field_187136_p.nextFloat() * (float)Math.PI * 2.0F;

        this.field_187129_i = 0;
        this.field_187130_j = 0;
        this.field_187131_k = 0;

        // Seeds the previous position with the start point, matching the current position at
        // spawn.
        this.field_187123_c = altarX;
        this.field_187124_d = altarY;
        this.field_187125_e = altarZ;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // The age is compared before it is raised. On the last live tick rawT is exactly 1, which
        // puts the cube on the target.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        float rawT = (float) this.field_70546_d / (float) this.field_70547_e;
        // Smoothstep eases both ends of the trip; for example, rawT 0.25 gives t 0.15625.
        float t = rawT * rawT * (3.0F - 2.0F * rawT); // smoothstep

        // XZ follow the smoothstepped progress; Y rises to a peak and falls back, each half smoothstepped
        double lerpedX = startX + (targetX - startX) * t;
        double lerpedZ = startZ + (targetZ - startZ) * t;

        // Arc peak is high above both endpoints so the path is clearly visible
        double peakY = Math.max(startY, targetY) + 2.0;

        // Each half of the climb is its own smoothstep, so Y slows near the start, the peak at
        // rawT 0.5, and the target. For example, rawT 0.25 gives ascent 0.5 and ascentT 0.5,
        // halfway up.
        double arcY;
        if (rawT < 0.5F) {
            float ascent = rawT * 2.0F;
            float ascentT = ascent * ascent * (3.0F - 2.0F * ascent);
            arcY = startY + (peakY - startY) * ascentT;
        } else {
            float descent = (rawT - 0.5F) * 2.0F;
            float descentT = descent * descent * (3.0F - 2.0F * descent);
            arcY = peakY + (targetY - peakY) * descentT;
        }

        // Wobble perpendicular to the horizontal travel direction
        float wobbleMag = (float)Math.sin(this.field_70546_d * 0.4 + wobblePhase) * 0.08F;
        // (-dz, dx) / hDist is the horizontal unit vector perpendicular to travel, and the wobble
        // moves up to 0.08 along it. Paths whose endpoints are within 0.1 horizontally get no
        // wobble, which also avoids dividing by a length near zero.
        double dx = targetX - startX, dz = targetZ - startZ;
        double hDist = Math.sqrt(dx * dx + dz * dz);
        if (hDist > 0.1) {
            lerpedX += (-dz / hDist) * wobbleMag;
            lerpedZ += (dx / hDist) * wobbleMag;
        }

        this.field_187126_f = lerpedX;
        this.field_187127_g = arcY;
        this.field_187128_h = lerpedZ;
    }

    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
        Vector3d cameraVec = renderInfo.func_216785_c();
        // Each axis is interpolated with partialTicks from the previous to the current position
        // and then taken relative to the camera.
        float x = (float) (MathHelper.func_219803_d(partialTicks, this.field_187123_c, this.field_187126_f) - cameraVec.func_82615_a());
        float y = (float) (MathHelper.func_219803_d(partialTicks, this.field_187124_d, this.field_187127_g) - cameraVec.func_82617_b());
        float z = (float) (MathHelper.func_219803_d(partialTicks, this.field_187125_e, this.field_187128_h) - cameraVec.func_82616_c());

        // Envelope: brief fade in/out, solid in the middle
        float t = (float) this.field_70546_d / (float) this.field_70547_e;
        // Fades in over the first 10% of life and out over the last 15%. For example, with
        // field_70547_e 60 and age 3, t is 0.05, alpha is 0.5 and a is 110. Full alpha maps to
        // 220, not 255.
        float alpha;
        if (t < 0.1F) {
            alpha = t / 0.1F;
        } else if (t > 0.85F) {
            alpha = (1.0F - t) / 0.15F;
        } else {
            alpha = 1.0F;
        }
        // The clamp guards against t running past 1, where the fade-out would go negative.
        int a = (int)(MathHelper.func_76131_a(alpha, 0.0F, 1.0F) * 220);

        // Gentle size pulse
        float sizePulse = 1.0F + (float)Math.sin(this.field_70546_d * 0.6 + wobblePhase) * 0.12F;
        // The pulse is ±12%, so h ranges from 0.0352 to 0.0448.
        float h = CUBE_HALF_SIZE * sizePulse;

        // Lit faces use the original colour; opposing (shadow) faces are darkened.
        // This gives genuine 3D depth rather than a flat single-colour lozenge.
        int rL = cubeR, gL = cubeG, bL = cubeB;            // lit faces (top / back / right)
        // The shade of each face is fixed, whatever the camera angle; only the alpha changes over
        // time.
        int rD = cubeRD, gD = cubeGD, bD = cubeBD;         // shadow faces (bottom / front / left)

        // Top (fully lit from above)
        vtx(buffer, x - h, y + h, z - h, rL, gL, bL, a);
        vtx(buffer, x - h, y + h, z + h, rL, gL, bL, a);
        vtx(buffer, x + h, y + h, z + h, rL, gL, bL, a);
        vtx(buffer, x + h, y + h, z - h, rL, gL, bL, a);

        // Bottom (self-shadowed)
        vtx(buffer, x - h, y - h, z + h, rD, gD, bD, a);
        vtx(buffer, x - h, y - h, z - h, rD, gD, bD, a);
        vtx(buffer, x + h, y - h, z - h, rD, gD, bD, a);
        vtx(buffer, x + h, y - h, z + h, rD, gD, bD, a);

        // Front face (-Z)
        vtx(buffer, x - h, y - h, z - h, rD, gD, bD, a);
        vtx(buffer, x - h, y + h, z - h, rD, gD, bD, a);
        vtx(buffer, x + h, y + h, z - h, rD, gD, bD, a);
        vtx(buffer, x + h, y - h, z - h, rD, gD, bD, a);

        // Back face (+Z)
        vtx(buffer, x + h, y - h, z + h, rL, gL, bL, a);
        vtx(buffer, x + h, y + h, z + h, rL, gL, bL, a);
        vtx(buffer, x - h, y + h, z + h, rL, gL, bL, a);
        vtx(buffer, x - h, y - h, z + h, rL, gL, bL, a);

        // Left face (-X)
        vtx(buffer, x - h, y - h, z + h, rD, gD, bD, a);
        vtx(buffer, x - h, y + h, z + h, rD, gD, bD, a);
        vtx(buffer, x - h, y + h, z - h, rD, gD, bD, a);
        vtx(buffer, x - h, y - h, z - h, rD, gD, bD, a);

        // Right face (+X)
        vtx(buffer, x + h, y - h, z - h, rL, gL, bL, a);
        vtx(buffer, x + h, y + h, z - h, rL, gL, bL, a);
        vtx(buffer, x + h, y + h, z + h, rL, gL, bL, a);
        vtx(buffer, x + h, y - h, z + h, rL, gL, bL, a);
    }

    /**
     * Writes only a position and an RGBA colour for each vertex, with no texture coordinates or
     * light.
     */
    private static void vtx(IVertexBuilder buf, float x, float y, float z, int r, int g, int b, int a) {
        buf.func_225582_a_(x, y, z).func_225586_a_(r, g, b, a).func_181675_d();
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return DratabexParticleRenderTypes.SOLID_COLOR_CUBE;
    }
}
