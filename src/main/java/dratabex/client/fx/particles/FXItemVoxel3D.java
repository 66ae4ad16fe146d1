/*
 * A small colored cube drawn near an Infusion Matrix that moves through three phases, one after
 * another, on each client tick. It first flies out with a random velocity and is pulled back
 * toward the matrix center. It then circles the center on a randomized, slowly shrinking orbit.
 * About every five ticks it reads the matrix block's tile entity, and once crafting stops it curls
 * into a point below the center. The render method interpolates between the previous and current
 * positions and writes six flat-shaded faces straight into the vertex buffer.
 */
package dratabex.client.fx.particles;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.client.fx.DratabexParticleRenderTypes;
import dratabex.common.tiles.TileInfusionMatrix;

/**
 * A single small colored cube particle tied to an Infusion Matrix.
 *
 * It scatters from its spawn position toward the matrix, orbits around it, and
 * once the matrix is no longer crafting it spirals into a point below the matrix
 * center and is removed.
 */
@OnlyIn(Dist.CLIENT)
public class FXItemVoxel3D extends Particle {

    private final double targetX, targetY, targetZ; // matrix center
    private final double itemX, itemY, itemZ;       // converge endpoint
    private final BlockPos matrixPos;                // for crafting state check

    /** Voxel color (RGB, 0-1 floats). */
    private final float voxelR, voxelG, voxelB;

    /**
     * Phases only move forward, SCATTER to ORBIT to CONVERGE, though ORBIT can also remove the
     * particle directly when its tick cap runs out.
     */
    private enum Phase { SCATTER, ORBIT, CONVERGE }

    private Phase phase = Phase.SCATTER;

    // Orbit parameters (randomized per voxel at construction)
    private float orbitAngle;   // current angle around the matrix
    private float orbitRadius;  // horizontal distance from center
    private float orbitY;       // Y hover height
    private float orbitSpeed;   // radians per tick

    /**
     * Counts every tick spent in ORBIT and gates the crafting checks and radius tightening; unlike
     * field_70546_d it is never reset.
     */
    private int orbitTicks = 0;

    // Half-size of the voxel cube: 1/64 of a block.
    private static final float VOXEL_HALF_SIZE = 0.015625F; // 1.0/64

    // Maximum ticks before a voxel is force-consumed regardless of crafting state.
    private static final int MAX_ORBIT_TICKS = 200; // 10 seconds at 20 TPS

    public FXItemVoxel3D(ClientWorld world, double x, double y, double z,
                          double targetX, double targetY, double targetZ,
                          float r, float g, float b) {
        super(world, x, y, z, 0, 0, 0);

        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;

        // Converge toward a point below the matrix center
        this.itemX = targetX;
        // For example, a center at y 65.5 gives an endpoint at y 64.2.
        this.itemY = targetY - 1.3;
        this.itemZ = targetZ;

        // Block position of the matrix center
        this.matrixPos = new BlockPos(
                net.minecraft.util.math.MathHelper.func_76128_c(targetX),
                net.minecraft.util.math.MathHelper.func_76128_c(targetY),
                net.minecraft.util.math.MathHelper.func_76128_c(targetZ));

        this.voxelR = r;
        this.voxelG = g;
        this.voxelB = b;

        // field_70547_e serves as the tick limit for whichever phase is active, compared against
        // the counter field_70546_d; each phase switch rewrites both.
        this.field_70547_e = 40; // scatter phase: ~2 seconds
        this.field_70545_g = 0.0F;
        this.field_190017_n = false;

        // Initial explosion velocity
        this.field_187129_i = (this.field_187136_p.nextDouble() - 0.5) * 0.15;
        // Horizontal components fall in [-0.075, 0.075), the vertical one in [-0.025, 0.125), so
        // the launch leans upward.
        this.field_187130_j = (this.field_187136_p.nextDouble() - 0.5) * 0.15 + 0.05;
        this.field_187131_k = (this.field_187136_p.nextDouble() - 0.5) * 0.15;

        // Orbit setup
        this.orbitAngle = this.field_187136_p.nextFloat() * (float) Math.PI * 2.0F;
        // Radius falls in [0.6, 1.4) blocks, hover height is within half a block of the center,
        // and speed is 0.06 to 0.10 radians per tick, so one lap takes roughly 63 to 105 ticks.
        this.orbitRadius = 0.6F + this.field_187136_p.nextFloat() * 0.8F;
        this.orbitY = (float) targetY + (this.field_187136_p.nextFloat() - 0.5F) * 1.0F;
        this.orbitSpeed = 0.06F + this.field_187136_p.nextFloat() * 0.04F;
    }

    @Override
    public void func_189213_a() {

        // Saving the current position as the previous one before moving gives the render method
        // the two endpoints it interpolates between with partialTicks.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        switch (phase) {
            case SCATTER:
                tickScatter();
                break;
            case ORBIT:
                tickOrbit();
                break;
            case CONVERGE:
                tickConverge();
                break;
        }
    }

    // =======================================================================
    // PHASE: SCATTER – explosive launch, gentle pull, drag
    // =======================================================================

    private void tickScatter() {
        // The counter is checked before the increment, so the phase runs for ticks 1 to 40 and
        // switches on the next tick; the reset lets tickOrbit's cap count 200 fresh ticks.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.phase = Phase.ORBIT;
            this.field_70546_d = 0;
            this.field_70547_e = MAX_ORBIT_TICKS;
            return;
        }

        float progress = (float) this.field_70546_d / this.field_70547_e;
        // Pull grows with the square of progress: 0.005 at the start, 0.035 halfway (0.005 + 0.25
        // × 0.12), nearly 0.125 at the end.
        float pull = 0.005F + (progress * progress * 0.12F);

        double dx = this.targetX - this.field_187126_f;
        double dy = this.targetY - this.field_187127_g;
        double dz = this.targetZ - this.field_187128_h;

        this.field_187129_i += dx * pull;
        this.field_187130_j += dy * pull;
        this.field_187131_k += dz * pull;

        // 12% drag per tick stops the accumulated pull from building into endless oscillation
        // around the center.
        this.field_187129_i *= 0.88;
        this.field_187130_j *= 0.88;
        this.field_187131_k *= 0.88;

        // The distance is measured before this tick's move, so a voxel within about 0.71 blocks
        // (squared 0.5) switches to orbit without moving this tick.
        if (dx * dx + dy * dy + dz * dz < 0.5) {
            this.phase = Phase.ORBIT;
            this.field_70546_d = 0;
            this.field_70547_e = MAX_ORBIT_TICKS;
            return;
        }

        this.field_187126_f += this.field_187129_i;
        this.field_187127_g += this.field_187130_j;
        this.field_187128_h += this.field_187131_k;
    }

    // =======================================================================
    // PHASE: ORBIT – loop around the matrix until it stops crafting or time runs out
    // =======================================================================

    private void tickOrbit() {
        this.orbitTicks++;
        this.field_70546_d++;

        // Hard cap: force-consume if stuck
        if (this.field_70546_d >= this.field_70547_e) {
            // Removes the voxel after 200 orbit ticks even if the matrix still reports crafting.
            this.func_187112_i();
            return;
        }

        // Converge once the matrix is no longer crafting
        if (this.orbitTicks > 30 && this.orbitTicks % 5 == 0 && !isMatrixCrafting()) {
            this.phase = Phase.CONVERGE;
            this.field_70546_d = 0;
            this.field_70547_e = 35;
            return;
        }

        this.orbitAngle += this.orbitSpeed;

        double orbitX = this.targetX + Math.cos((double) this.orbitAngle) * (double) this.orbitRadius;
        double orbitZ = this.targetZ + Math.sin((double) this.orbitAngle) * (double) this.orbitRadius;

        // Velocity is a fraction of the gap to the moving orbit point rather than an accumulated
        // value, so the voxel trails that point smoothly: a 1.0 horizontal gap moves it 0.3 this
        // tick, and vertical settling is slower at 10%.
        this.field_187129_i = (orbitX - this.field_187126_f) * 0.30;
        this.field_187130_j = (this.orbitY - this.field_187127_g) * 0.10;
        this.field_187131_k = (orbitZ - this.field_187128_h) * 0.30;

        this.field_187126_f += this.field_187129_i;
        this.field_187127_g += this.field_187130_j;
        this.field_187128_h += this.field_187131_k;

        // Slowly tighten the orbit radius over time
        if (this.orbitTicks % 20 == 0) {
            // Shrinks by 0.02 every 20 ticks; within the 200-tick cap this happens at most nine
            // times, taking away 0.18 at most.
            this.orbitRadius = Math.max(0.4F, this.orbitRadius - 0.02F);
        }
    }

    // =======================================================================
    // PHASE: CONVERGE – spiral into the item slot, then remove
    // =======================================================================

    private void tickConverge() {
        // Same check-then-increment pattern as scatter: the phase lasts 35 ticks before removal.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        float progress = (float) this.field_70546_d / this.field_70547_e;
        // Pull rises linearly from about 0.03 to 0.23 across the 35 ticks.
        float pull = 0.03F + (progress * 0.20F);

        double dx = this.itemX - this.field_187126_f;
        double dy = this.itemY - this.field_187127_g;
        double dz = this.itemZ - this.field_187128_h;

        this.field_187129_i += dx * pull;
        this.field_187130_j += dy * pull;
        this.field_187131_k += dz * pull;

        // Tangential spiral force
        this.field_187129_i += dz * 0.015;
        this.field_187131_k -= dx * 0.015;

        this.field_187129_i *= 0.87;
        this.field_187130_j *= 0.87;
        this.field_187131_k *= 0.87;

        // Removed once within about 0.39 blocks (squared 0.15) of the endpoint, measured before
        // this tick's move.
        if (dx * dx + dy * dy + dz * dz < 0.15) {
            this.func_187112_i();
            return;
        }

        this.field_187126_f += this.field_187129_i;
        this.field_187127_g += this.field_187130_j;
        this.field_187128_h += this.field_187131_k;
    }

    private boolean isMatrixCrafting() {
        try {
            // A missing tile entity, a different type, or any exception all count as not crafting,
            // which sends an orbiting voxel into CONVERGE on its next check.
            TileEntity te = this.field_187122_b.func_175625_s(this.matrixPos);
            if (!(te instanceof TileInfusionMatrix)) {
                return false; // block changed or TE removed
            }
            return ((TileInfusionMatrix) te).crafting;
        } catch (Exception ignored) {
            return false;
        }
    }

    // =======================================================================
    // RENDERING
    // =======================================================================

    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
        Vector3d cam = renderInfo.func_216785_c();
        // Subtracting the camera position gives camera-relative coordinates, which is what the
        // vertices below are written in.
        float px = (float) (MathHelper.func_219803_d(partialTicks, this.field_187123_c, this.field_187126_f) - cam.func_82615_a());
        float py = (float) (MathHelper.func_219803_d(partialTicks, this.field_187124_d, this.field_187127_g) - cam.func_82617_b());
        float pz = (float) (MathHelper.func_219803_d(partialTicks, this.field_187125_e, this.field_187128_h) - cam.func_82616_c());

        // Fade: full alpha through orbit, fade out only during converge
        float alpha;
        switch (phase) {
            case SCATTER:
                alpha = 1.0F;
                break;
            case ORBIT:
                alpha = 0.95F;
                break;
            case CONVERGE:
                float p = (float) this.field_70546_d / this.field_70547_e;
                // Alpha drops linearly from 1.0 to 0.7 as the counter goes from 0 to 35.
                alpha = 1.0F - p * 0.3F;
                break;
            default:
                alpha = 1.0F;
                break;
        }

        // Clamped to 0..1 and scaled to a byte, so the orbit value 0.95 becomes 242.
        int a = (int) (MathHelper.func_76131_a(alpha, 0.0F, 1.0F) * 255.0F);
        float s = VOXEL_HALF_SIZE;

        // Two-tone shading for depth perception
        int rL = (int) (this.voxelR * 255.0F);
        int gL = (int) (this.voxelG * 255.0F);
        int bL = (int) (this.voxelB * 255.0F);
        // The dark tone is 65% of the base, so a full red channel gives 255 on light faces and 165
        // on dark ones.
        int rD = (int) (this.voxelR * 0.65F * 255.0F);
        int gD = (int) (this.voxelG * 0.65F * 255.0F);
        int bD = (int) (this.voxelB * 0.65F * 255.0F);

        // Top face (bright)
        vtx(buffer, px - s, py + s, pz - s, rL, gL, bL, a);
        vtx(buffer, px - s, py + s, pz + s, rL, gL, bL, a);
        vtx(buffer, px + s, py + s, pz + s, rL, gL, bL, a);
        vtx(buffer, px + s, py + s, pz - s, rL, gL, bL, a);

        // Bottom face (dark)
        vtx(buffer, px - s, py - s, pz + s, rD, gD, bD, a);
        vtx(buffer, px - s, py - s, pz - s, rD, gD, bD, a);
        vtx(buffer, px + s, py - s, pz - s, rD, gD, bD, a);
        vtx(buffer, px + s, py - s, pz + s, rD, gD, bD, a);

        // North face
        vtx(buffer, px - s, py - s, pz - s, rD, gD, bD, a);
        vtx(buffer, px - s, py + s, pz - s, rD, gD, bD, a);
        vtx(buffer, px + s, py + s, pz - s, rD, gD, bD, a);
        vtx(buffer, px + s, py - s, pz - s, rD, gD, bD, a);

        // South face
        vtx(buffer, px + s, py - s, pz + s, rL, gL, bL, a);
        vtx(buffer, px + s, py + s, pz + s, rL, gL, bL, a);
        vtx(buffer, px - s, py + s, pz + s, rL, gL, bL, a);
        vtx(buffer, px - s, py - s, pz + s, rL, gL, bL, a);

        // West face
        vtx(buffer, px - s, py - s, pz + s, rD, gD, bD, a);
        vtx(buffer, px - s, py + s, pz + s, rD, gD, bD, a);
        vtx(buffer, px - s, py + s, pz - s, rD, gD, bD, a);
        vtx(buffer, px - s, py - s, pz - s, rD, gD, bD, a);

        // East face
        vtx(buffer, px + s, py - s, pz - s, rL, gL, bL, a);
        vtx(buffer, px + s, py + s, pz - s, rL, gL, bL, a);
        vtx(buffer, px + s, py + s, pz + s, rL, gL, bL, a);
        vtx(buffer, px + s, py - s, pz + s, rL, gL, bL, a);
    }

    private static void vtx(IVertexBuilder buf, float x, float y, float z, int r, int g, int b, int a) {
        // Writes the position, then the RGBA bytes, and closes the vertex; no texture coordinates
        // or light values are written.
        buf.func_225582_a_(x, y, z).func_225586_a_(r, g, b, a).func_181675_d();
    }

    @Override
    public IParticleRenderType func_217558_b() {
        // Picks the mod's render type for this position-and-color geometry, not a sprite-sheet
        // type.
        return DratabexParticleRenderTypes.SOLID_COLOR_CUBE;
    }
}
