/*
 * Renders a straight beam from the particle's position to a separate target point as one textured
 * quad turned toward the view position. An owner keeps the beam alive and moves it by calling
 * updateBeam with a new start and target. The new start is applied on the next func_189213_a call,
 * so the render method can blend from the old start to the new one with partialTicks, while the
 * target is used directly. With pulse on, the width grows over the first four counts and the alpha
 * fades over the last four before field_70547_e.
 */
package dratabex.client.fx.beams;

import com.mojang.blaze3d.vertex.IVertexBuilder;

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
public class FXBeam extends SpriteTexturedParticle {

    /**
     * Target point in world coordinates. Unlike the start it is never blended, so a change shows
     * on the next frame.
     */
    protected double tX;
    protected double tY;
    protected double tZ;

    /**
     * Width factor. The quad's half-width is 0.1 times this, so 1.0 gives a beam 0.2 wide.
     */
    protected float beamSize = 1.0F;
    protected boolean pulse = true;
    protected boolean reverse = false;
    protected int rotationSpeed = 5;

    /**
     * Width computed in the last func_189213_a call; the render method blends from this value.
     */
    protected float prevSize = 0.0F;

    /**
     * Set by updateBeam and cleared once func_189213_a has moved the position to movX, movY, movZ,
     * so each update is applied exactly once.
     */
    boolean updated = false;
    double movX;
    double movY;
    double movZ;

    private final Vector3f scratchLook = new Vector3f();
    private final Vector3f scratchPerp = new Vector3f();

    protected FXBeam(ClientWorld world, double x, double y, double z, double targetX, double targetY, double targetZ, IAnimatedSprite sprites) {
        super(world, x, y, z, 0, 0, 0);
        this.tX = targetX;
        this.tY = targetY;
        this.tZ = targetZ;
        this.field_190017_n = false;
        this.field_70544_f = 0.0F;
        this.field_70547_e = 4;
        this.func_217568_a(sprites);
    }

    /**
     * Stores a new start and target. The start waits in movX, movY, movZ until the next
     * func_189213_a call.
     */
    public void updateBeam(double xs, double ys, double zs, double tx, double ty, double tz) {
        movX = xs;
        movY = ys;
        movZ = zs;
        tX = tx;
        tY = ty;
        tZ = tz;
        // Raises field_70547_e until it is at least 4 above field_70546_d, the same as
        // max(field_70547_e, field_70546_d + 4). With the counter at 10 and the limit at 11, the
        // limit becomes 14; a limit of 20 is left alone.
        while (this.field_70547_e - this.field_70546_d < 4) {
            this.field_70547_e++;
        }
        updated = true;
    }

    public void setRGB(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
    }

    public void setPulse(boolean pulse) {
        this.pulse = pulse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setRotationSpeed(int speed) {
        this.rotationSpeed = speed;
    }

    public void setBeamSize(float size) {
        this.beamSize = size;
    }

    @Override
    public void func_189213_a() {
        // The previous-position fields take the old position before any update is applied, so the
        // render blend runs from the old start to the new one.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        if (updated) {
            this.field_187126_f = movX;
            this.field_187127_g = movY;
            this.field_187128_h = movZ;
            updated = false;
        }
        // Width taken before the counter increments. The render method computes min(field_70546_d
        // / 4, beamSize) after the increment and blends the two. With beamSize 1 and the counter
        // at 2 here, prevSize is 0.5 and the later width is 0.75, so at partialTicks 0.5 the drawn
        // width is 0.625.
        prevSize = pulse ? Math.min((float)this.field_70546_d / 4.0F, beamSize) : beamSize;
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        }
    }

    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
        float particleWidth = beamSize;
        if (pulse) {
            particleWidth = Math.min(((float)this.field_70546_d) / 4f, beamSize);
            particleWidth = this.prevSize + (particleWidth - this.prevSize) * partialTicks;
        }
        float op = 0.6f;
        // In the last four counts the alpha drops by 0.15 per count: 4 left gives 0.6, 2 left
        // gives 0.3 and 0 left gives 0. A negative result is clamped to 0 below.
        if (pulse && this.field_70547_e - this.field_70546_d <= 4) {
            op = 0.6f - ((4 - (this.field_70547_e - this.field_70546_d)) * 0.15f);
        }

        // This line assigns field_82339_as on every frame, so any alpha written there before
        // rendering is replaced by op.
        this.field_82339_as = Math.max(0.0F, op);

        Vector3d vector3d = renderInfo.func_216785_c();

        float fx = (float)(MathHelper.func_219803_d(partialTicks, this.field_187123_c, this.field_187126_f) - vector3d.func_82615_a());
        float fy = (float)(MathHelper.func_219803_d(partialTicks, this.field_187124_d, this.field_187127_g) - vector3d.func_82617_b());
        float fz = (float)(MathHelper.func_219803_d(partialTicks, this.field_187125_e, this.field_187128_h) - vector3d.func_82616_c());
        // The target is only shifted into view-relative space; it is not blended.
        float tx = (float)(tX - vector3d.func_82615_a());
        float ty = (float)(tY - vector3d.func_82617_b());
        float tz = (float)(tZ - vector3d.func_82616_c());

        float dx = tx - fx;
        float dy = ty - fy;
        float dz = tz - fz;

        float length = MathHelper.func_76129_c(dx * dx + dy * dy + dz * dz);
        // When start and target coincide nothing is drawn, which also avoids dividing by a zero
        // length.
        if (length < 0.001F) return;

        dx /= length;
        dy /= length;
        dz /= length;

        // Vector from the beam start toward the view position. Crossing it with the beam direction
        // gives a sideways axis, which turns the quad's face toward the viewer.
        scratchLook.func_195905_a(-fx, -fy, -fz);
        scratchPerp.func_195905_a(scratchLook.func_195899_a(), scratchLook.func_195900_b(), scratchLook.func_195902_c());

        float ux = dx, uy = dy, uz = dz;

        float lx = scratchLook.func_195899_a();
        float ly = scratchLook.func_195900_b();
        float lz = scratchLook.func_195902_c();
        // perpendicular to both the view direction and the beam axis
        scratchPerp.func_195905_a(ly * uz - lz * uy, lz * ux - lx * uz, lx * uy - ly * ux);
        scratchPerp.func_229194_d_();

        Vector3f part = scratchPerp;
        // Half-width of the quad. The corners sit ±f along the sideways axis at each end.
        float f = 0.1F * particleWidth;

        float u0 = this.func_217563_c();
        float u1 = this.func_217564_d();
        float v0 = this.func_217562_e();
        float v1 = this.func_217560_f();
        int i = this.func_189214_a(partialTicks);

        // Start corners use u0 and target corners use u1, so the sprite runs along the beam once,
        // however long it is. All four corners share the colour, field_82339_as and i.
        buffer.func_225582_a_(fx - part.func_195899_a() * f, fy - part.func_195900_b() * f, fz - part.func_195902_c() * f).func_225583_a_(u0, v0).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(i).func_181675_d();
        buffer.func_225582_a_(fx + part.func_195899_a() * f, fy + part.func_195900_b() * f, fz + part.func_195902_c() * f).func_225583_a_(u0, v1).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(i).func_181675_d();
        buffer.func_225582_a_(tx + part.func_195899_a() * f, ty + part.func_195900_b() * f, tz + part.func_195902_c() * f).func_225583_a_(u1, v1).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(i).func_181675_d();
        buffer.func_225582_a_(tx - part.func_195899_a() * f, ty - part.func_195900_b() * f, tz - part.func_195902_c() * f).func_225583_a_(u1, v0).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(i).func_181675_d();
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Value written to every vertex through i in the render method.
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

        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The speed arguments become the target point.
            return new FXBeam(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
