/*
 * Spawns client-side infusion effects. One path breaks a consumed item's texture into colored
 * voxels that fly to a target. The other sends colored cubes from nearby aspect-holding tile
 * entities toward a point under the matrix. The jar path keeps a static cache of positions shared
 * across calls and refreshes it by a call counter or when the matrix position changes, so state
 * carries over from one call to the next.
 */
package dratabex.client.fx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectSource;
import dratabex.client.fx.particles.FXEssenceCube3D;
import dratabex.client.fx.particles.FXItemVoxel3D;

/**
 * Helper methods for spawning infusion-related particle effects.
 */
@OnlyIn(Dist.CLIENT)
public class InfusionVoxelHelper {

    /**
     * Holds the positions found by the last scan; entries can go stale until the next rescan, so
     * each one is re-checked when used.
     */
    private static java.util.ArrayList<BlockPos> cachedJarPositions = new java.util.ArrayList<>();
    private static BlockPos cachedMatrixPos = null;
    /**
     * Counts calls down to the next rescan; it starts at zero, so the first call always scans.
     */
    private static int jarScanCooldown = 0;

    public static void spawnItemConsumedFX(double px, double py, double pz,
                                            double tx, double ty, double tz,
                                            ItemStack consumedItem) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        java.util.Random rand = world.field_73012_v;

        // Spawn item texture voxels if we have the item
        boolean hasItem = consumedItem != null && !consumedItem.func_190926_b();
        if (hasItem) {
            try {
                Minecraft mc = Minecraft.func_71410_x();
                // Looks up the item's baked model and its particle sprite. An exception here or
                // partway through the pixel loop keeps any voxels already added and then also runs
                // the fallback below.
                net.minecraft.client.renderer.model.IBakedModel model =
                    mc.func_175599_af().func_175037_a().func_178089_a(consumedItem);
                net.minecraft.client.renderer.texture.TextureAtlasSprite sprite = model.func_177554_e();

                int spriteW = sprite.func_94211_a();
                int spriteH = sprite.func_94216_b();
                // Samples roughly a 16 by 16 grid at most: sprites under 32 pixels give step 1
                // through the max, and a 32-pixel sprite gives step 2.
                int step = Math.max(1, Math.max(spriteW, spriteH) / 16);

                for (int px2 = 0; px2 < spriteW; px2 += step) {
                    for (int py2 = 0; py2 < spriteH; py2 += step) {
                        // Reads frame 0; the masks take alpha from the top byte, red from the
                        // lowest byte and blue from bits 16 to 23.
                        int argb = sprite.getPixelRGBA(0, px2, py2);
                        int alpha = (argb >> 24) & 0xFF;
                        // Skips pixels that are less than half opaque and, on the next check,
                        // near-white ones, so only the item's visible colored shape becomes
                        // voxels.
                        if (alpha < 128) continue;
                        int r = argb & 0xFF;
                        int g = (argb >> 8) & 0xFF;
                        int b = (argb >> 16) & 0xFF;
                        if (b > 240 && g > 240 && r > 240) continue;

                        // Maps the pixel grid onto a 0.4-block square centred on the start point:
                        // pixel 0 of 16 gives -0.2 and pixel 8 gives 0, plus up to 0.025 of
                        // jitter. The y value is negated so texture row 0 ends up on top.
                        double ox = ((double) px2 / spriteW - 0.5) * 0.4 + (rand.nextDouble() - 0.5) * 0.05;
                        double oy = ((double) py2 / spriteH - 0.5) * -0.4 + (rand.nextDouble() - 0.5) * 0.05;
                        double oz = (rand.nextDouble() - 0.5) * 0.1;

                        FXItemVoxel3D voxel = new FXItemVoxel3D(world,
                            px + ox, py + oy, pz + oz,
                            tx, ty, tz,
                            r / 255f, g / 255f, b / 255f);
                        mc.field_71452_i.func_78873_a(voxel);
                    }
                }
            } catch (Exception e) {
                // Fallback: colored particles
                for (int i = 0; i < 16; i++) {
                    float cr = 0.4f + rand.nextFloat() * 0.4f;
                    float cg = 0.1f + rand.nextFloat() * 0.2f;
                    float cb = 0.5f + rand.nextFloat() * 0.5f;
                    world.func_195594_a(new net.minecraft.particles.RedstoneParticleData(cr, cg, cb, 1.0f),
                        px + (rand.nextDouble() - 0.5) * 0.4,
                        py + (rand.nextDouble() - 0.5) * 0.4,
                        pz + (rand.nextDouble() - 0.5) * 0.4,
                        (tx - px) * 0.05,
                        (ty - py) * 0.05,
                        (tz - pz) * 0.05);
                }
            }
        }

        // Vanilla sparkles always spawn
        for (int i = 0; i < 6; i++) {
            // These six rise with an upward velocity of 0.02 and spawn whether the item was empty
            // or its voxels failed.
            world.func_195594_a(ParticleTypes.field_197607_R,
                px + (rand.nextDouble() - 0.5) * 0.6,
                py + rand.nextDouble() * 0.3,
                pz + (rand.nextDouble() - 0.5) * 0.6,
                0, 0.02, 0);
        }
    }

    public static void spawnEssenceJarFX(int matrixX, int matrixY, int matrixZ) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        Minecraft mc = Minecraft.func_71410_x();

        BlockPos mPos = new BlockPos(matrixX, matrixY, matrixZ);
        // The target is the centre of the block below the given matrix position.
        double tx = matrixX + 0.5;
        double ty = matrixY - 0.5;
        double tz = matrixZ + 0.5;

        // Rescan jars every 60 calls or when the matrix position changes
        jarScanCooldown--;
        // Rescans on the first call, after 60 calls, or immediately when a different position is
        // passed; alternating between two matrices would therefore rescan on every call.
        if (jarScanCooldown <= 0 || cachedMatrixPos == null || !cachedMatrixPos.equals(mPos)) {
            cachedMatrixPos = mPos;
            cachedJarPositions.clear();
            jarScanCooldown = 60;
            // Scan nearby TEs for jars — 12-block range on each axis
            int range = 12;
            // Shifting by 4 turns block coordinates into chunk coordinates and rounds down even
            // for negatives: x 100 gives chunks 5 to 7, and x -5 gives chunks -2 to 0.
            int cxMin = (mPos.func_177958_n() - range) >> 4;
            int cxMax = (mPos.func_177958_n() + range) >> 4;
            int czMin = (mPos.func_177952_p() - range) >> 4;
            int czMax = (mPos.func_177952_p() + range) >> 4;
            for (int cx = cxMin; cx <= cxMax; cx++) {
                for (int cz = czMin; cz <= czMax; cz++) {
                    net.minecraft.world.chunk.Chunk chunk = world.func_212866_a_(cx, cz);
                    if (chunk == null) continue;
                    for (net.minecraft.tileentity.TileEntity te : chunk.func_177434_r().values()) {
                        if (te instanceof IAspectSource && te.func_174877_v() != null) {
                            BlockPos tePos = te.func_174877_v();
                            // Keeps only sources within 12 blocks on every axis, including height,
                            // which the chunk sweep ignores.
                            if (Math.abs(tePos.func_177958_n() - mPos.func_177958_n()) <= range
                                && Math.abs(tePos.func_177956_o() - mPos.func_177956_o()) <= range
                                && Math.abs(tePos.func_177952_p() - mPos.func_177952_p()) <= range) {
                                cachedJarPositions.add(tePos);
                            }
                        }
                    }
                }
            }
        }

        // Each cached jar fires with a 1 in 3 chance per call
        java.util.Random rand = world.field_73012_v;
        for (BlockPos jarPos : cachedJarPositions) {
            if (rand.nextInt(3) != 0) continue;
            // Re-fetches the tile entity because the cache may be up to 60 calls old; a jar that
            // has been removed is simply skipped.
            net.minecraft.tileentity.TileEntity te = world.func_175625_s(jarPos);
            if (!(te instanceof IAspectSource)) continue;
            int color = 0x6B3FA0;
            try {
                IAspectSource source = (IAspectSource) te;
                AspectList aspectList = source.getAspects();
                // Uses the color of the first listed aspect with a positive amount; an empty list,
                // no such aspect, or any exception leaves the default color.
                if (aspectList != null && aspectList.size() > 0) {
                    Aspect[] aspects = aspectList.getAspects();
                    if (aspects != null) {
                        for (Aspect asp : aspects) {
                            if (asp != null && aspectList.getAmount(asp) > 0) {
                                color = asp.getColor();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // color stays at default
            }
            // Jar position offset to look like the tile entity
            double sx = jarPos.func_177958_n() + 0.3 + rand.nextDouble() * 0.4;
            double sy = jarPos.func_177956_o() + 0.5 + rand.nextDouble() * 0.3;
            double sz = jarPos.func_177952_p() + 0.3 + rand.nextDouble() * 0.4;
            FXEssenceCube3D cube = new FXEssenceCube3D(world, sx, sy, sz, tx, ty, tz, color);
            mc.field_71452_i.func_78873_a(cube);
        }
    }
}
