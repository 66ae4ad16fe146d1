/*
 * Turns effect messages into client-side visuals. Each public static handler reads the current
 * client world and returns at once when it is null. It then resolves the entities or tile entities
 * it needs by id or position and spawns particle bursts, lines or rings using the world's random
 * source. Most line effects place particles at evenly spaced fractions t of the segment between
 * two points, plus random scatter. handleBlockDig also plays a sound, handleInfusionSource updates
 * a TileInfusionMatrix's sourceFX map, and handleBoreDig forwards a dig location to a
 * TileArcaneBore; the class itself keeps no state, so handlers can run in any order.
 */
package dratabex.client.lib;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.client.fx.DratabexParticles;
import dratabex.common.entities.monster.boss.EntityCultistPortal;
import dratabex.common.tiles.TileArcaneBore;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TilePedestal;

/**
 * Holds only static handlers and no fields, so every call depends solely on its arguments and on
 * the client world at call time.
 */
public final class ClientPacketFXHandlers {

    /**
     * Private and empty so the class cannot be instantiated from outside.
     */
    private ClientPacketFXHandlers() {}

    // ============================================================
    // FX or world mutation handlers (callbacks)
    // ============================================================

    /**
     * Handle block_arc visual effect (portal -> block lightning arc)
     */
    public static void handleBlockArc(int sx, int sy, int sz, int sourceId) {
        // When the client world is null the handler does nothing; every handler in this class
        // starts with the same check.
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        // The source is found only through the world lookup, without the local-player check used
        // by the entity-pair handlers; an unknown id ends the effect silently.
        Entity source = world.func_73045_a(sourceId);
        if (source == null) return;

        Random rand = world.field_73012_v;
        float r, g, b;
        if (source instanceof EntityCultistPortal) {
            r = 0.5F + rand.nextFloat() * 0.2F;
            g = 0.0F;
            b = 0.0F;
        } else {
            r = 0.3F - rand.nextFloat() * 0.1F;
            g = 0.0F;
            b = 0.5F + rand.nextFloat() * 0.2F;
        }

        double sxd = source.func_226277_ct_();
        // The arc starts at the source's horizontal position, at a height half of func_213302_cg
        // above the base value read from func_174813_aQ. It ends at the centre of the top face of
        // block (sx, sy, sz), hence the +0.5, +1.0 and +0.5.
        double syd = source.func_174813_aQ().field_72338_b + source.func_213302_cg() / 2.0F;
        double szd = source.func_226281_cx_();
        double ex = (double) sx + 0.5;
        double ey = (double) sy + 1.0;
        double ez = (double) sz + 0.5;

        // i runs from 0 to steps inclusive, so 17 particles are placed, the first at the source
        // and the last at the block.
        int steps = 16;
        double jitter = 0.4;

        for (int i = 0; i <= steps; ++i) {
            double t = (double) i / (double) steps;
            // Scatter follows sin(t*pi)*0.4, which is zero at both ends and largest mid-way. At
            // t=0.5 each axis is offset by up to ±0.2, while at t=0 and t=1 the particles sit
            // exactly on the endpoints, keeping the arc pinned to source and block.
            double jitterScale = Math.sin(t * Math.PI) * jitter;
            double px = sxd + (ex - sxd) * t + (rand.nextDouble() - 0.5) * jitterScale;
            double py = syd + (ey - syd) * t + (rand.nextDouble() - 0.5) * jitterScale;
            double pz = szd + (ez - szd) * t + (rand.nextDouble() - 0.5) * jitterScale;
            // Each particle drifts with a small random velocity of at most ±0.01 per axis.
            world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, (rand.nextDouble() - 0.5) * 0.02, (rand.nextDouble() - 0.5) * 0.02, (rand.nextDouble() - 0.5) * 0.02);
        }

    }

    /**
     * Handle block_bubble visual effect (bubbles on the sides of a block)
     */
    public static void handleBlockBubble(int x, int y, int z, int color) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;

        Random rand = world.field_73012_v;
        float r = (float) (color >> 16 & 255) / 255.0F;
        float g = (float) (color >> 8 & 255) / 255.0F;
        float b = (float) (color & 255) / 255.0F;
        IParticleData bubble = DratabexParticles.BUBBLE.get();

        // Each pass places one particle on each of four vertical faces of the block (at x, at x+1,
        // at z and at z+1), with the other horizontal coordinate and the height random within the
        // block. Four passes give 16 particles, none on the top or bottom face.
        for (int i = 0; i < 4; ++i) {
            world.func_195594_a(bubble, (double) x, (double) ((float) y + rand.nextFloat()), (double) ((float) z + rand.nextFloat()), 0.0, 0.0, 0.0);
            world.func_195594_a(bubble, (double) (x + 1), (double) ((float) y + rand.nextFloat()), (double) ((float) z + rand.nextFloat()), 0.0, 0.0, 0.0);
            world.func_195594_a(bubble, (double) ((float) x + rand.nextFloat()), (double) ((float) y + rand.nextFloat()), (double) z, 0.0, 0.0, 0.0);
            world.func_195594_a(bubble, (double) ((float) x + rand.nextFloat()), (double) ((float) y + rand.nextFloat()), (double) (z + 1), 0.0, 0.0, 0.0);
        }

    }

    /**
     * Handle blockcrack visual effect (block dig events / impact particles)
     */
    public static void handleBlockDig(int x, int y, int z, int dx, int dy, int dz, String blockId) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        Random rand = world.field_73012_v;
        // A null registry result, or the block at Blocks.field_150350_a, is replaced by
        // Blocks.field_150348_b, so a block state is always available for both the particles and
        // the sound.
        Object block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(blockId));
        if (block == null || block == Blocks.field_150350_a) block = Blocks.field_150348_b;
        BlockState state = ((Block) block).func_176223_P();
        // Twenty particles start at random points inside block (dx, dy, dz), with velocity set to
        // 8% of their offset from the centre of block (x, y, z). For example, with x = dx - 1 and
        // a particle at dx + 0.3, vx = (dx - 0.5 - dx - 0.3) * 0.08 = -0.064.
        for (int i = 0; i < 20; ++i) {
            double px = (double) ((float) dx + rand.nextFloat());
            double py = (double) ((float) dy + rand.nextFloat());
            double pz = (double) ((float) dz + rand.nextFloat());
            double vx = ((double) x + 0.5 - px) * 0.08;
            double vy = ((double) y + 0.5 - py) * 0.08;
            double vz = ((double) z + 0.5 - pz) * 0.08;
            world.func_195594_a(new BlockParticleData(ParticleTypes.field_197611_d, state), px, py, pz, vx, vy, vz);
        }

        // A sound taken from the block state's data plays at the centre of the dig cell in the
        // BLOCKS category. Its volume is halfway between the state's first value and 1.0, and its
        // pitch is that data scaled by 0.8.
        world.func_184134_a((double) dx + 0.5, (double) dy + 0.5, (double) dz + 0.5, state.func_215695_r().func_185845_c(), SoundCategory.BLOCKS, (state.func_215695_r().func_185843_a() + 1.0F) / 2.0F, state.func_215695_r().func_185847_b() * 0.8F, false);
    }

    /**
     * Handle block_sparkle visual effect
     */
    public static void handleBlockSparkle(int x, int y, int z, int color) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;

        Random rand = world.field_73012_v;
        // The packed colour is split into 0..1 channels from bits 16-23, 8-15 and 0-7, and any
        // higher bits are ignored; for 0xFF8000 this gives 1.0, about 0.502 and 0.0.
        float cr = (float) (color >> 16 & 255) / 255.0F;
        float cg = (float) (color >> 8 & 255) / 255.0F;
        float cb = (float) (color & 255) / 255.0F;

        // Seven passes each put two particles at the same point within ±0.4 of the block centre.
        // One is coloured and rises at 0.05; the other drifts up to ±0.05 sideways and 0 to 0.1
        // upward.
        for (int i = 0; i < 7; ++i) {
            double px = (double) x + 0.5 + (rand.nextDouble() - 0.5) * 0.8;
            double py = (double) y + 0.5 + (rand.nextDouble() - 0.5) * 0.8;
            double pz = (double) z + 0.5 + (rand.nextDouble() - 0.5) * 0.8;

            world.func_195594_a(new RedstoneParticleData(cr, cg, cb, 1.0F), px, py, pz, 0.0, 0.05, 0.0);
            world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, (rand.nextDouble() - 0.5) * 0.1, rand.nextDouble() * 0.1, (rand.nextDouble() - 0.5) * 0.1);
        }

    }

    /**
     * Handle block_zap visual effect (lightning-like between two world coords)
     */
    public static void handleBlockZap(float x, float y, float z, float dx, float dy, float dz) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;

        Random rand = world.field_73012_v;

        // With the inclusive loop, 11 particles run from (x, y, z) to (dx, dy, dz). Here dx, dy
        // and dz are the end point itself, and the scatter is a constant ±0.1 everywhere,
        // endpoints included.
        int steps = 10;

        for (int i = 0; i <= steps; ++i) {
            double t = (double) i / (double) steps;
            double px = (double) x + ((double) dx - (double) x) * t + (rand.nextDouble() - 0.5) * 0.2;
            double py = (double) y + ((double) dy - (double) y) * t + (rand.nextDouble() - 0.5) * 0.2;
            double pz = (double) z + ((double) dz - (double) z) * t + (rand.nextDouble() - 0.5) * 0.2;
            world.func_195594_a(ParticleTypes.field_197614_g, px, py, pz, (rand.nextDouble() - 0.5) * 0.1, (rand.nextDouble() - 0.5) * 0.1, (rand.nextDouble() - 0.5) * 0.1);
        }

        // Three extra particles at each end, within ±0.15 of the endpoint and rising at 0.05, mark
        // where the zap starts and stops.
        for (int i = 0; i < 3; ++i) {
            world.func_195594_a(ParticleTypes.field_197623_p, x + rand.nextDouble() * 0.3 - 0.15, y + rand.nextDouble() * 0.3 - 0.15, z + rand.nextDouble() * 0.3 - 0.15, 0.0, 0.05, 0.0);
            world.func_195594_a(ParticleTypes.field_197623_p, dx + rand.nextDouble() * 0.3 - 0.15, dy + rand.nextDouble() * 0.3 - 0.15, dz + rand.nextDouble() * 0.3 - 0.15, 0.0, 0.05, 0.0);
        }

    }

    /**
     * Handle infusion_source visual effect (sets FX on tile)
     */
    public static void handleInfusionSource(int x, int y, int z, short dx, short dy, short dz, int color) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        // Here dx, dy and dz are offsets subtracted from the matrix position to find the source. A
        // matrix at (10, 64, 10) with offsets (2, -1, 0) gives a source at (8, 65, 10).
        int tx = x - dx;
        int ty = y - dy;
        int tz = z - dz;
        // The key joins the source position and the colour. The same source sent with two colours
        // keeps two entries, while a repeat with the same colour reuses one.
        String key = tx + ":" + ty + ":" + tz + ":" + color;
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        // Only a TileInfusionMatrix at (x, y, z) is updated; any other tile, or none, leaves the
        // world unchanged.
        if (tile instanceof TileInfusionMatrix) {
            int count = 15;
            TileEntity sourceTile = world.func_175625_s(new BlockPos(tx, ty, tz));
            // The value written to the entry's ticks is 15, raised to 60 when the tile at the
            // source position is a TilePedestal.
            if (sourceTile instanceof TilePedestal) count = 60;
            TileInfusionMatrix matrix = (TileInfusionMatrix) tile;
            // An existing entry only has its ticks reset to the new count and keeps its stored
            // position and colour; an unseen key gets a fresh SourceFX.
            if (matrix.sourceFX.containsKey(key)) {
                TileInfusionMatrix.SourceFX sf = matrix.sourceFX.get(key);
                sf.ticks = count;
                matrix.sourceFX.put(key, sf);
            } else {
                matrix.sourceFX.put(key, new TileInfusionMatrix.SourceFX(new BlockPos(tx, ty, tz), count, color));
            }
        }

    }

    /**
     * Handle mana_drain visual effect
     */
    public static void handleManaDrain(int x, int y, int z, int dx, int dy, int dz, int color) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        Random rand = world.field_73012_v;
        // The start point lies near the centre of block (dx, dy, dz), 0.4 to 0.6 into each axis.
        // The end point is anywhere inside block (x, y, z), so repeated calls vary.
        double startX = (double) dx + 0.4 + rand.nextFloat() * 0.2;
        double startY = (double) dy + 0.4 + rand.nextFloat() * 0.2;
        double startZ = (double) dz + 0.4 + rand.nextFloat() * 0.2;
        double endX = (double) x + rand.nextFloat();
        double endY = (double) y + rand.nextFloat();
        double endZ = (double) z + rand.nextFloat();
        // All five particles share one velocity equal to 5% of the start-to-end span; a span of
        // 3.0 on x gives vx = 0.15.
        double vx = (endX - startX) * 0.05;
        double vy = (endY - startY) * 0.05;
        double vz = (endZ - startZ) * 0.05;
        int count = 5;

        // t takes 0, 0.2, 0.4, 0.6 and 0.8 because the loop stops before count, so no particle is
        // placed on the end point itself; each gets up to ±0.075 scatter.
        for (int i = 0; i < count; ++i) {
            double t = (double) i / (double) count;
            double px = startX + (endX - startX) * t + (rand.nextDouble() - 0.5) * 0.15;
            double py = startY + (endY - startY) * t + (rand.nextDouble() - 0.5) * 0.15;
            double pz = startZ + (endZ - startZ) * t + (rand.nextDouble() - 0.5) * 0.15;
            world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, vx, vy, vz);
        }

    }

    /**
     * Handle mana_zap visual effect (jittered arc between two entities)
     */
    public static void handleManaZap(int sourceId, int targetId) {
        Minecraft mc = Minecraft.func_71410_x();
        ClientWorld world = mc.field_71441_e;
        if (world == null) return;

        // Both ids go through getEntityByID, so the local player is matched by its id before the
        // world is searched.
        Entity sourceEntity = getEntityByID(sourceId, mc, world);
        Entity targetEntity = getEntityByID(targetId, mc, world);
        if (sourceEntity == null || targetEntity == null) return;

        Random rand = world.field_73012_v;
        // Both ends use the entity's horizontal position and func_226283_e_(0.5) for height.
        double sx = sourceEntity.func_226277_ct_();
        double sy = sourceEntity.func_226283_e_(0.5);
        double sz = sourceEntity.func_226281_cx_();
        double ex = targetEntity.func_226277_ct_();
        double ey = targetEntity.func_226283_e_(0.5);
        double ez = targetEntity.func_226281_cx_();

        // With the inclusive loop there are 15 particles. Scatter is sin-shaped, peaking at ±0.15
        // at t=0.5 and zero at both entities, and drift is at most ±0.01.
        int steps = 14;
        double jitter = 0.3;

        for (int i = 0; i <= steps; ++i) {
            double t = (double) i / (double) steps;
            double jitterScale = Math.sin(t * Math.PI) * jitter;
            double px = sx + (ex - sx) * t + (rand.nextDouble() - 0.5) * jitterScale;
            double py = sy + (ey - sy) * t + (rand.nextDouble() - 0.5) * jitterScale;
            double pz = sz + (ez - sz) * t + (rand.nextDouble() - 0.5) * jitterScale;
            world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, (rand.nextDouble() - 0.5) * 0.02, (rand.nextDouble() - 0.5) * 0.02, (rand.nextDouble() - 0.5) * 0.02);
        }

    }

    private static Entity getEntityByID(int id, Minecraft mc, ClientWorld world) {
        // Compares against field_71439_g first, skipping that when it is null, and uses the world
        // lookup for any other id.
        return mc.field_71439_g != null && id == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(id);
    }

    /**
     * Handle shield visual effect - a particle burst toward the attacker when targetId >= 0;
     * otherwise horizontal particle rings for -1..-3
     */
    public static void handleShield(int sourceId, int targetId) {
        Minecraft mc = Minecraft.func_71410_x();
        ClientWorld world = mc.field_71441_e;
        if (world == null) return;

        // The lookup order is the reverse of getEntityByID: the world is searched first, and
        // field_71439_g is used only when that finds nothing and its id matches.
        Entity entity = world.func_73045_a(sourceId);
        if (entity == null && mc.field_71439_g != null && mc.field_71439_g.func_145782_y() == sourceId) entity = mc.field_71439_g;
        if (entity == null) return;

        Random rand = world.field_73012_v;
        double ex = entity.func_226277_ct_();
        double ey = entity.func_226278_cu_();
        double ez = entity.func_226281_cx_();
        // halfHeight puts the burst at mid-body, while the base height from func_226278_cu_
        // anchors the rings.
        double halfHeight = entity.func_213302_cg() / 2.0;

        // A non-negative targetId selects a burst toward that entity, and -1, -2 and -3 select
        // rings; any value below -3 matches no branch and shows nothing.
        if (targetId >= 0) {
            Entity attacker = world.func_73045_a(targetId);

            // If the attacker is not found, or its centre coincides so len is 0, the direction
            // stays zero. The burst then gathers around the entity's middle with no velocity, and
            // the len > 0 test avoids a division by zero.
            double dirX = 0.0;
            double dirY = 0.0;
            double dirZ = 0.0;

            if (attacker != null) {
                dirX = attacker.func_226277_ct_() - ex;
                dirY = attacker.func_226278_cu_() + attacker.func_213302_cg() / 2.0 - (ey + halfHeight);
                dirZ = attacker.func_226281_cx_() - ez;
                // The direction runs from the entity's mid-body to the attacker's and is scaled to
                // length 1; an attacker 3 blocks along +x at equal height gives (1, 0, 0).
                double len = MathHelper.func_76133_a(dirX * dirX + dirY * dirY + dirZ * dirZ);
                if (len > 0.0D) {
                    dirX /= len;
                    dirY /= len;
                    dirZ /= len;
                }
            }

            // Twelve particles are centred 0.6 toward the attacker with ±0.4 scatter and move
            // along the reversed direction at 0.1. With direction (1, 0, 0) they start about 0.6
            // ahead on x and drift back toward the entity.
            for (int i = 0; i < 12; ++i) {
                double offset = 0.6D;
                double px = ex + dirX * offset + (rand.nextDouble() - 0.5) * 0.8;
                double py = ey + halfHeight + dirY * offset + (rand.nextDouble() - 0.5) * 0.8;
                double pz = ez + dirZ * offset + (rand.nextDouble() - 0.5) * 0.8;

                world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, -dirX * 0.1, -dirY * 0.1, -dirZ * 0.1);
            }

        } else if (targetId == -1) {
            // Rings above the head and at the feet
            spawnHorizontalRing(world, ex, ey + halfHeight + 0.5, ez, rand);
            spawnHorizontalRing(world, ex, ey + 0.1, ez, rand);
        } else if (targetId == -2) {
            // Ring at the feet
            spawnHorizontalRing(world, ex, ey + 0.1, ez, rand);
        } else if (targetId == -3) {
            // Ring above the head
            spawnHorizontalRing(world, ex, ey + halfHeight + 0.5, ez, rand);
        }

    }

    // Helper to spawn a horizontal "shield ring" of particles around the center point
    private static void spawnHorizontalRing(ClientWorld world, double cx, double cy, double cz, Random rand) {
        // Ten particles sit 36 degrees apart (2*pi*i/10) on a circle of radius 0.5, each nudged up
        // to ±0.05 horizontally. All are at height cy and rise at 0.05 to 0.07.
        for (int i = 0; i < 10; ++i) {
            double angle = (2 * Math.PI) * i / 10.0;
            double r = 0.5;
            double px = cx + Math.cos(angle) * r + (rand.nextDouble() - 0.5) * 0.1;
            double pz = cz + Math.sin(angle) * r + (rand.nextDouble() - 0.5) * 0.1;
            world.func_195594_a(ParticleTypes.field_197623_p, px, cy, pz, 0.0, 0.05 + rand.nextDouble() * 0.02, 0.0);
        }

    }

    /**
     * Handle sonic visual effect (expanding ring particle burst)
     */
    public static void handleSonic(int sourceId) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        Entity entity = world.func_73045_a(sourceId);
        if (entity == null) return;
        Random rand = world.field_73012_v;
        double x = entity.func_226277_ct_();
        double y = entity.func_226278_cu_();
        double z = entity.func_226281_cx_();

        // The outer ring has 32 particles 2.0 from the entity, 11.25 degrees apart, pushed outward
        // at 0.3 with lift 0.05. The cosine and sine of one angle set both the position and the
        // outward direction.
        for (int i = 0; i < 32; ++i) {
            double angle = (2 * Math.PI) * i / 32.0;
            double radius = 2.0;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            double vx = Math.cos(angle) * 0.3;
            double vz = Math.sin(angle) * 0.3;
            world.func_195594_a(ParticleTypes.field_197613_f, px, y + 0.5, pz, vx, 0.05, vz);
        }

        // The inner ring has 16 particles at radius 1.0, 22.5 degrees apart, moving outward at
        // 0.15 with lift 0.1; both rings sit 0.5 above the base height.
        for (int i = 0; i < 16; ++i) {
            double angle = (2 * Math.PI) * i / 16.0;
            double radius = 1.0;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            double vx = Math.cos(angle) * 0.15;
            double vz = Math.sin(angle) * 0.15;
            world.func_195594_a(ParticleTypes.field_197623_p, px, y + 0.5, pz, vx, 0.1, vz);
        }

    }

    /**
     * Handle zap visual effect (path between two entities)
     */
    public static void handleZap(int sourceId, int targetId) {
        Minecraft mc = Minecraft.func_71410_x();
        ClientWorld world = mc.field_71441_e;
        // This handler needs field_71439_g, unlike handleManaZap, and returns when it is null
        // because the id comparisons below call it directly.
        if (world == null || mc.field_71439_g == null) return;

        Entity sourceEntity = sourceId == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(sourceId);
        Entity targetEntity = targetId == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(targetId);
        if (sourceEntity == null || targetEntity == null) return;

        Random rand = world.field_73012_v;
        double sx = sourceEntity.func_226277_ct_();
        // Both ends use the func_174813_aQ base plus half of func_213302_cg, the same height rule
        // as handleBlockArc's source.
        double sy = sourceEntity.func_174813_aQ().field_72338_b + sourceEntity.func_213302_cg() / 2.0;
        double sz = sourceEntity.func_226281_cx_();
        double tx = targetEntity.func_226277_ct_();
        double ty = targetEntity.func_174813_aQ().field_72338_b + targetEntity.func_213302_cg() / 2.0;
        double tz = targetEntity.func_226281_cx_();

        // With the inclusive loop there are 13 particles, with constant ±0.15 scatter and random
        // drift up to ±0.075. Four particles at each end follow, within ±0.2 and rising at 0.05.
        int steps = 12;

        for (int i = 0; i <= steps; ++i) {
            double t = (double) i / (double) steps;
            double px = sx + (tx - sx) * t + (rand.nextDouble() - 0.5) * 0.3;
            double py = sy + (ty - sy) * t + (rand.nextDouble() - 0.5) * 0.3;
            double pz = sz + (tz - sz) * t + (rand.nextDouble() - 0.5) * 0.3;
            world.func_195594_a(ParticleTypes.field_197614_g, px, py, pz, (rand.nextDouble() - 0.5) * 0.15, (rand.nextDouble() - 0.5) * 0.15, (rand.nextDouble() - 0.5) * 0.15);
        }

        for (int i = 0; i < 4; ++i) {
            world.func_195594_a(ParticleTypes.field_197623_p, sx + rand.nextDouble() * 0.4 - 0.2, sy + rand.nextDouble() * 0.4 - 0.2, sz + rand.nextDouble() * 0.4 - 0.2, 0.0, 0.05, 0.0);
            world.func_195594_a(ParticleTypes.field_197623_p, tx + rand.nextDouble() * 0.4 - 0.2, ty + rand.nextDouble() * 0.4 - 0.2, tz + rand.nextDouble() * 0.4 - 0.2, 0.0, 0.05, 0.0);
        }

    }

    /**
     * Handle beam_pulse visual effect (short linear pulse along path)
     */
    public static void handleBeamPulse(int sourceId, int targetId, int color) {
        Minecraft mc = Minecraft.func_71410_x();
        ClientWorld world = mc.field_71441_e;
        if (world == null || mc.field_71439_g == null) return;

        Entity sourceEntity = sourceId == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(sourceId);
        Entity targetEntity = targetId == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(targetId);
        if (sourceEntity == null || targetEntity == null) return;

        Random rand = world.field_73012_v;
        float r = (float) (color >> 16 & 255) / 255.0F;
        float g = (float) (color >> 8 & 255) / 255.0F;
        float b = (float) (color & 255) / 255.0F;

        double sx = sourceEntity.func_226277_ct_();
        // The source height comes from func_226280_cw_, while the target uses the func_174813_aQ
        // base plus half of func_213302_cg, so the two ends are measured differently.
        double sy = sourceEntity.func_226280_cw_();
        double sz = sourceEntity.func_226281_cx_();
        double tx = targetEntity.func_226277_ct_();
        double ty = targetEntity.func_174813_aQ().field_72338_b + targetEntity.func_213302_cg() / 2.0;
        double tz = targetEntity.func_226281_cx_();

        // With the inclusive loop there are 16 particles, including both ends, with tight ±0.05
        // scatter and only an upward drift of 0.02.
        int steps = 15;

        for (int i = 0; i <= steps; ++i) {
            double t = (double) i / (double) steps;
            double px = sx + (tx - sx) * t + (rand.nextDouble() - 0.5) * 0.1;
            double py = sy + (ty - sy) * t + (rand.nextDouble() - 0.5) * 0.1;
            double pz = sz + (tz - sz) * t + (rand.nextDouble() - 0.5) * 0.1;
            world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, 0.0, 0.02, 0.0);
        }

    }

    /**
     * Handle arcane bore dig event on the client
     */
    public static void handleBoreDig(BlockPos pos, int digloc) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;

        // Only a TileArcaneBore at pos receives digloc, passed unchanged to its getDigEvent; any
        // other tile is ignored.
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileArcaneBore) {
            ((TileArcaneBore) tile).getDigEvent(digloc);
        }

    }
}
