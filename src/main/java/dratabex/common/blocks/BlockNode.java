/*
 * Runs an invisible node block whose model is never drawn, with separate server and client
 * behaviour. On the server, placement queues a first high-priority tick. Each tick then asks the
 * attached TileNode for the next delay, so the tile sets its own cadence, and neighbour changes
 * are forwarded to the tile through scheduleNext. On the client, the animate method reads the node
 * type and aspects from the tile. It then draws aspect-coloured particles in one of four motion
 * patterns, shaped by per-position seed data and node-type tweaks, plus ambient, accent and
 * hungry-node debris particles.
 */
package dratabex.common.blocks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.INode;
import dratabex.api.nodes.NodeType;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileNode;

/**
 * Every instance carries a tile entity. This class builds it from ConfigTileEntities.NODE, and a
 * subclass can swap that factory while keeping all other behaviour.
 */
public class BlockNode extends Block {

    public BlockNode (AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Builds a fresh tile from the registered NODE type on each call; hasTileEntity returning
        // true is what makes Forge request it.
        return ConfigTileEntities.NODE.get().func_200968_a();
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // INVISIBLE means no block model is drawn, so everything the player sees comes from the
        // particles spawned in func_180655_c.
        return BlockRenderType.INVISIBLE;
    }

    @Override
    public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
        return false;
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block changedBlock,
            BlockPos fromPos, boolean isMoving) {
        // The super call runs first. The rest is skipped when field_72995_K is set, so only the
        // other side forwards the change to the tile.
        super.func_220069_a(state, world, pos, changedBlock, fromPos, isMoving);
        if (world.field_72995_K) return;

        TileEntity te = world.func_175625_s(pos);
        // A TileNode gets scheduleNext(1); any other tile type, or no tile, is ignored.
        if (te instanceof TileNode) {
            ((TileNode) te).scheduleNext(1);
        }
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState,
            boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);
        // Skipped when field_72995_K is set, or when func_203425_a reports that state matches
        // oldState's block. A state change that keeps the same block therefore does not start a
        // second tick chain.
        if (world.field_72995_K || state.func_203425_a(oldState.func_177230_c())) return;
        if (!(world instanceof ServerWorld)) return;
        ServerWorld sw = (ServerWorld) world;
        // The query on the same tick list keeps a second entry from being queued at pos while one
        // is pending. The first tick comes after 1 at HIGH priority and starts the cycle in
        // func_225534_a_.
        if (!sw.func_205220_G_().func_205359_a(pos, this)) {
            sw.func_205220_G_().func_205362_a(pos, this, 1, TickPriority.HIGH);
        }
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileNode)) return;

        // The tile decides the cadence. A positive return re-queues this block after that many
        // ticks, while zero or a negative value ends the chain until something queues it again.
        int nextDelay = ((TileNode) te).scheduledTick(world);
        if (nextDelay > 0 && !world.func_205220_G_().func_205359_a(pos, this)) {
            world.func_205220_G_().func_205362_a(pos, this, nextDelay, TickPriority.HIGH);
        }
    }

    /**
     * A full 0–16 cube in block pixel units, built once and shared by every position.
     */
    private static final VoxelShape NODE_SHAPE = Block.func_208617_a(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext ctx) {
        // Only this shape query returns the full cube; the three overrides below return the shared
        // VoxelShapes.func_197880_a value instead.
        return NODE_SHAPE;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext ctx) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape func_230322_a_(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext ctx) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public boolean func_220074_n(BlockState state) {
        return false;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        return true;
    }

    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1.0f;
    }

    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacentState, Direction direction) {
        return true;
    }

    /**
     * These ids select a case in the animate switch. A chosen pattern always stays in 0–3, because
     * it is taken modulo 4 and adjustPatternForNodeType returns only these constants or its input.
     */
    private static final int PATTERN_ORBIT = 0;
    private static final int PATTERN_DRIFT_UP = 1;
    private static final int PATTERN_SPIRAL = 2;
    private static final int PATTERN_PULSE = 3;

    // Per-position animation parameters, derived deterministically from the block position.
    private static final class NodeSeedData {

        final float speedMult;
        final float radiusMult;
        final int basePattern;
        final float phaseOffset;

        NodeSeedData(long seed) {
            // The same seed always yields the same sequence, so a position always gets the same
            // values: speedMult in [0.5, 2.0), radiusMult in [0.7, 1.5), basePattern 0–3 and
            // phaseOffset in [0, 2π). The draw order fixes which value gets which number, so
            // reordering these lines changes every node's look.
            Random r = new Random(seed);
            this.speedMult = 0.5f + r.nextFloat() * 1.5f;
            this.radiusMult = 0.7f + r.nextFloat() * 0.8f;
            this.basePattern = r.nextInt(4);
            this.phaseOffset = r.nextFloat() * (float) (Math.PI * 2);
        }
    }

    /**
     * Each single get and put is synchronized, but seedFor's get-then-put is not one step. Two
     * callers racing on one key just build identical data, because construction is deterministic.
     */
    private static final Map<Long, NodeSeedData> SEED_CACHE = Collections
            .synchronizedMap(new HashMap<>());

    private static NodeSeedData seedFor(BlockPos pos) {
        // One long serves both as the map key and as the Random seed.
        long key = pos.func_218275_a();
        NodeSeedData data = SEED_CACHE.get(key);
        if (data == null) {
            data = new NodeSeedData(key);
            SEED_CACHE.put(key, data);
        }
        return data;
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        // This is the block centre, and every particle offset below is measured from it.
        double cx = pos.func_177958_n() + 0.5;
        double cy = pos.func_177956_o() + 0.5;
        double cz = pos.func_177952_p() + 0.5;

        TileEntity te = world.func_175625_s(pos);
        // clientNodeType comes from the TileNode view and drives only the TileNode helpers and the
        // hungry debris. The later nodeType comes from the INode view and drives all particle
        // styling.
        NodeType clientNodeType = NodeType.NORMAL;
        if (te instanceof TileNode) {
            TileNode tn = (TileNode) te;
            NodeType nt = tn.getNodeType();
            if (nt != null) clientNodeType = nt;

            // The tile's client-side step is delegated to TileNode on every animate call, before
            // any particle is spawned.
            TileNode.tickClientFromAnimate(world, pos, clientNodeType);
            // Capture particles appear only while captureTimer is positive, and they are aimed
            // using captureJarPos.
            if (tn.captureTimer > 0) {
                TileNode.spawnCaptureClientParticles(world, pos, tn.captureTimer, tn.captureJarPos);
            }
            if (clientNodeType == NodeType.HUNGRY) {
                spawnHungryClientParticles(world, pos, rand);
            }
        }

        NodeSeedData seed = seedFor(pos);
        float nodeSpeedMult = seed.speedMult;
        float nodeRadiusMult = seed.radiusMult;
        int nodeBasePattern = seed.basePattern;
        float nodePhaseOffset = seed.phaseOffset;

        // This default tint is used when the tile is not an INode, or when every aspect entry is
        // null.
        float avgR = 0.6f;
        float avgG = 0.8f;
        float avgB = 1.0f;
        NodeType nodeType = NodeType.NORMAL;

        if (te instanceof INode) {
            INode node = (INode) te;
            AspectList aspects = node.getAspects();
            if (node.getNodeType() != null) {
                nodeType = node.getNodeType();
            }

            // With a null or empty aspect list, no aspect or ambient particles are spawned; only
            // the accents and the random extras at the end remain.
            if (aspects != null && aspects.size() > 0) {
                float tR = 0, tG = 0, tB = 0;
                int totalVis = 0;

                // Amount-weighted average colour of all aspects in the node
                Aspect[] aspectArray = aspects.getAspects();
                for (Aspect a : aspectArray) {
                    if (a == null) continue;
                    // Amounts are floored at 1, so a zero or negative amount still counts once.
                    // Example: red 0xFF0000 ×30 plus blue 0x0000FF ×10 gives totalVis 40 and an
                    // average of (0.75, 0, 0.25).
                    int amt = Math.max(1, aspects.getAmount(a));
                    int c = a.getColor();
                    tR += ((c >> 16) & 0xFF) / 255.0f * amt;
                    tG += ((c >> 8) & 0xFF) / 255.0f * amt;
                    tB += ((c) & 0xFF) / 255.0f * amt;
                    totalVis += amt;
                }

                // Because each non-null aspect adds at least 1, this is zero only when every entry
                // is null.
                if (totalVis > 0) {
                    avgR = tR / totalVis;
                    avgG = tG / totalVis;
                    avgB = tB / totalVis;
                }

                // The ambient count grows by one per 20 vis and is capped at 3: totalVis 15 gives
                // 1, 40 gives 3.
                int particlesPerTick = 1 + Math.min(2, totalVis / 20);
                long worldTime = world.func_82737_E();

                int idx = 0;
                for (Aspect a : aspectArray) {
                    // Null entries are skipped without advancing idx, so idx counts only real
                    // aspects.
                    if (a == null) continue;
                    // Each aspect spawns with chance 1/max(2, length), so even a single-aspect
                    // node spawns only half the time. Skipped aspects still advance idx, which
                    // keeps an aspect's pattern, speed and radius tied to its slot in the array.
                    if (rand.nextInt(Math.max(2, aspectArray.length)) != 0) {
                        idx++;
                        continue;
                    }

                    int c = a.getColor();
                    float aR = ((c >> 16) & 0xFF) / 255.0f;
                    float aG = ((c >> 8) & 0xFF) / 255.0f;
                    float aB = ((c) & 0xFF) / 255.0f;

                    int pattern = (nodeBasePattern + idx) % 4;

                    pattern = adjustPatternForNodeType(pattern, nodeType);

                    // Worked values for speedMult 1.0, radiusMult 1.0 and idx 2: speed is 0.04 +
                    // 0.02 = 0.06 and radius is 0.30 + 0.30 = 0.60. The speed step repeats every 5
                    // indices and the radius step every 3.
                    float speed = (0.04f * nodeSpeedMult) + ((idx % 5) * 0.01f);
                    float radius = (0.30f + (idx % 3) * 0.15f) * nodeRadiusMult;
                    float phase = nodePhaseOffset + idx * 137.5f;

                    double ox, oy, oz;
                    double vx = 0, vy = 0.005, vz = 0;

                    switch (pattern) {
                        // Orbit traces a horizontal circle of the full radius with a vertical bob
                        // flattened to 0.35 of it. The bob follows its own slower angle, so the
                        // path tilts over time.
                        case PATTERN_ORBIT:
                            float angle = (float) ((worldTime * speed + phase)
                                    % (Math.PI * 2));
                            float vertAngle = (float) (
                                    (worldTime * speed * 0.7 + idx * 1.5) % (Math.PI * 2));
                            ox = Math.cos(angle) * radius;
                            oy = Math.sin(vertAngle) * radius * 0.35;
                            oz = Math.sin(angle) * radius;
                            break;

                        case PATTERN_DRIFT_UP:
                            float angle2 = (float) ((worldTime * speed * 0.6 + phase)
                                    % (Math.PI * 2));
                            // lift wraps from 0 to 1 repeatedly, so oy climbs from −0.4 to +0.4
                            // and then snaps back, on a circle half the radius.
                            float lift = (float) ((worldTime * speed * 1.2 + idx * 0.8) % 1.0);
                            ox = Math.cos(angle2) * radius * 0.5;
                            oy = -0.4 + lift * 0.8;
                            oz = Math.sin(angle2) * radius * 0.5;
                            vy = 0.02;
                            break;

                        case PATTERN_SPIRAL:
                            float t = (float) ((worldTime * speed * 0.8 + phase)
                                    % (Math.PI * 4));
                            // t wraps every 4π, which is two turns, and spiralR grows linearly
                            // from 0.3·radius to radius over that span; at t = 2π it is
                            // 0.65·radius. An outward velocity of 0.8% of the offset pushes
                            // particles further out.
                            float spiralR = radius * 0.3F + radius * 0.7F * (t / (float) (Math.PI * 4));
                            ox = Math.cos(t) * spiralR;
                            oy = Math.sin(t * 0.5) * radius * 0.3;
                            oz = Math.sin(t) * spiralR;
                            vx = ox * 0.008;
                            vz = oz * 0.008;
                            break;

                        case PATTERN_PULSE:
                            float pt = (float) ((worldTime * speed * 1.5 + phase)
                                    % (Math.PI * 2));
                            // pulseR swings between 0.3·radius and radius following |sin(pt)|. The
                            // bearing a2 has no time term, so each aspect pulses in and out along
                            // a fixed direction.
                            float pulseR = radius * (0.3F + 0.7F * (float) Math.abs(Math.sin(pt)));
                            float a2 = phase + idx * 2.4f;
                            ox = Math.cos(a2) * pulseR;
                            oy = Math.sin(a2 * 0.7f) * pulseR * 0.3;
                            oz = Math.sin(a2) * pulseR;
                            break;

                        default:
                            // This case is reached only if a pattern falls outside 0–3, which the
                            // modulo and the adjustment prevent; it leaves the particle at the
                            // centre.
                            ox = oy = oz = 0;
                            break;
                    }

                    // The six values come back in the fixed order ox, oy, oz, vx, vy, vz and must
                    // be unpacked in that order.
                    double[] modified = applyNodeTypeEffects(nodeType, ox, oy, oz, vx, vy, vz, rand,
                            worldTime, speed);
                    ox = modified[0];
                    oy = modified[1];
                    oz = modified[2];
                    vx = modified[3];
                    vy = modified[4];
                    vz = modified[5];

                    float fR = aR, fG = aG, fB = aB;
                    // Only DARK, PURE and CORRUPTED retint the aspect colour; every other type
                    // keeps it unchanged.
                    switch (nodeType) {
                        case DARK:
                            fR = aR * 0.3f + 0.15f;
                            fG = aG * 0.1f;
                            fB = aB * 0.3f + 0.25f;
                            break;
                        case PURE:
                            fR = Math.min(1.0f, aR * 0.5f + 0.5f);
                            fG = Math.min(1.0f, aG * 0.5f + 0.45f);
                            fB = Math.min(1.0f, aB * 0.3f + 0.3f);
                            break;
                        case CORRUPTED:
                            fR = aR * 0.3f + 0.1f;
                            fG = aG * 0.3f + 0.4f;
                            fB = aB * 0.2f + 0.05f;
                            break;
                    }

                    // Jitter of up to ±0.03 per axis is added after the type effects, so it
                    // applies to every pattern and type.
                    ox += (rand.nextDouble() - 0.5) * 0.06;
                    oy += (rand.nextDouble() - 0.5) * 0.06;
                    oz += (rand.nextDouble() - 0.5) * 0.06;

                    // Particle scale is 0.6–1.0.
                    world.func_195594_a(
                            new RedstoneParticleData(fR, fG, fB, 0.6f + rand.nextFloat() * 0.4f),
                            cx + ox, cy + oy, cz + oz, vx, vy, vz);
                    idx++;
                }

                for (int i = 0; i < particlesPerTick; i++) {
                    spawnAmbientParticle(world, cx, cy, cz, avgR, avgG, avgB, nodeType, rand,
                            nodeRadiusMult);
                }
            }
        } else {
            // The loop bound is re-rolled on each pass. Pass 0 always runs and pass 1 runs only
            // when the roll is 1, so this spawns 1 or 2 particles with equal odds.
            for (int i = 0; i < 1 + rand.nextInt(2); i++) {
                spawnAmbientParticle(world, cx, cy, cz, avgR, avgG, avgB, NodeType.NORMAL, rand,
                        nodeRadiusMult);
            }
        }

        // Accents and the three random extras below (odds 1/6, 1/12 and 1/10 per call) run for
        // every node, including nodes without aspects.
        spawnAccentParticles(world, cx, cy, cz, nodeType, rand);

        if (rand.nextInt(6) == 0) {
            // Offsets are Gaussian with σ 0.3, and the velocity points back toward the centre at
            // 10% of the offset, plus a 0.02 lift.
            double ox = rand.nextGaussian() * 0.3;
            double oy = rand.nextGaussian() * 0.3;
            double oz = rand.nextGaussian() * 0.3;
            world.func_195594_a(ParticleTypes.field_197623_p, cx + ox, cy + oy, cz + oz,
                    -ox * 0.1, -oy * 0.1 + 0.02, -oz * 0.1);
        }

        if (rand.nextInt(12) == 0) {
            world.func_195594_a(ParticleTypes.field_197599_J,
                    cx + rand.nextGaussian() * 0.15, cy + rand.nextGaussian() * 0.15,
                    cz + rand.nextGaussian() * 0.15, rand.nextGaussian() * 0.01,
                    rand.nextGaussian() * 0.01, rand.nextGaussian() * 0.01);
        }

        if (rand.nextInt(10) == 0) {
            world.func_195594_a(ParticleTypes.field_197624_q,
                    cx + rand.nextGaussian() * 0.08, cy + rand.nextGaussian() * 0.08,
                    cz + rand.nextGaussian() * 0.08, rand.nextGaussian() * 0.003,
                    rand.nextGaussian() * 0.003, rand.nextGaussian() * 0.003);
        }
    }

    /**
     * Works together with applyNodeTypeEffects. DARK and PURE always drift up, HUNGRY always
     * pulses, and CORRUPTED turns orbit into spiral. UNSTABLE, NORMAL and any other type keep the
     * seeded pattern.
     */
    private static int adjustPatternForNodeType(int pattern, NodeType type) {
        switch (type) {
            case DARK:
                return PATTERN_DRIFT_UP;
            case PURE:
                return PATTERN_DRIFT_UP;
            case CORRUPTED:
                return pattern == PATTERN_ORBIT ? PATTERN_SPIRAL : pattern;
            case HUNGRY:
                return PATTERN_PULSE;
            case UNSTABLE:
                return pattern;
            default:
                return pattern;
        }
    }

    /**
     * Overrides the pattern output per node type. Example for HUNGRY: an offset of (0.5, 0, 0)
     * gives a velocity of (−0.02, 0, 0), which always points at the centre.
     */
    private static double[] applyNodeTypeEffects(NodeType type, double ox, double oy, double oz,
            double vx, double vy, double vz, Random rand, long worldTime, float speed) {
        switch (type) {
            case DARK:
                // DARK mirrors offsets below the centre and makes them sink, while PURE mirrors
                // them above and makes them rise; both damp sideways speed.
                oy = -Math.abs(oy);
                vy = -0.015;
                vx *= 0.5;
                vz *= 0.5;
                break;

            case PURE:
                oy = Math.abs(oy);
                vy = 0.02;
                vx *= 0.3;
                vz *= 0.3;
                break;

            case CORRUPTED:
                // CORRUPTED discards the pattern's height and places particles 0.2–0.5 above the
                // centre, so they fall through it.
                oy = 0.2 + rand.nextFloat() * 0.3;
                vy = -0.025;
                vx = rand.nextGaussian() * 0.005;
                vz = rand.nextGaussian() * 0.005;
                break;

            case HUNGRY:
                vx = -ox * 0.04;
                vy = -oy * 0.04;
                vz = -oz * 0.04;
                break;

            case UNSTABLE:
                // UNSTABLE scatters positions with σ 0.15 and replaces the velocity with random σ
                // 0.03 motion.
                ox += rand.nextGaussian() * 0.15;
                oy += rand.nextGaussian() * 0.15;
                oz += rand.nextGaussian() * 0.15;
                vx = rand.nextGaussian() * 0.03;
                vy = rand.nextGaussian() * 0.03;
                vz = rand.nextGaussian() * 0.03;
                break;

            case NORMAL:
            default:
                break;
        }
        return new double[] { ox, oy, oz, vx, vy, vz };
    }

    private static void spawnAmbientParticle(World world, double cx, double cy, double cz,
            float avgR, float avgG, float avgB, NodeType nodeType, Random rand, float radiusMult) {
        float vary = 0.12f;
        // Each channel varies by up to ±0.06 around the node average and is clamped to 0–1.
        float pR = Math.min(1.0f, Math.max(0.0f, avgR + (rand.nextFloat() - 0.5f) * vary));
        float pG = Math.min(1.0f, Math.max(0.0f, avgG + (rand.nextFloat() - 0.5f) * vary));
        float pB = Math.min(1.0f, Math.max(0.0f, avgB + (rand.nextFloat() - 0.5f) * vary));

        // The direction is random, with a vertical angle in [−π/2, π/2), at a distance of 0.2–0.5
        // blocks times radiusMult. The default velocity drifts outward at 1.5% of the offset plus
        // 0.008 upward.
        double dist = (0.2 + rand.nextDouble() * 0.3) * radiusMult;
        double angle = rand.nextDouble() * Math.PI * 2;
        double angleV = (rand.nextDouble() - 0.5) * Math.PI;
        double ox = Math.cos(angle) * Math.cos(angleV) * dist;
        double oy = Math.sin(angleV) * dist;
        double oz = Math.sin(angle) * Math.cos(angleV) * dist;

        double vx = ox * 0.015;
        double vy = oy * 0.015 + 0.008;
        double vz = oz * 0.015;

        // These overrides match the aspect particles: DARK and CORRUPTED sink, PURE rises, and
        // HUNGRY pulls inward at 3% of the offset.
        switch (nodeType) {
            case DARK:
                vy = -0.01;
                break;
            case PURE:
                vy = 0.02;
                break;
            case CORRUPTED:
                vy = -0.02;
                break;
            case HUNGRY:
                vx = -ox * 0.03;
                vy = -oy * 0.03;
                vz = -oz * 0.03;
                break;
            default:
                break;
        }

        world.func_195594_a(
                new RedstoneParticleData(pR, pG, pB, 0.5f + rand.nextFloat() * 0.5f), cx + ox,
                cy + oy, cz + oz, vx, vy, vz);
    }

    private static void spawnAccentParticles(World world, double cx, double cy, double cz,
            NodeType nodeType, Random rand) {
        // Odds per call: DARK 1/5, PURE 1/4, CORRUPTED 1/4 and 1/8 for two separate particles,
        // HUNGRY 1/4 and UNSTABLE 1/3. NORMAL spawns no accents.
        switch (nodeType) {
            case DARK:
                if (rand.nextInt(5) == 0) {
                    world.func_195594_a(ParticleTypes.field_197594_E,
                            cx + rand.nextGaussian() * 0.15, cy - rand.nextDouble() * 0.3,
                            cz + rand.nextGaussian() * 0.15, 0, -0.01, 0);
                }
                break;
            case PURE:
                if (rand.nextInt(4) == 0) {
                    world.func_195594_a(ParticleTypes.field_197624_q,
                            cx + rand.nextGaussian() * 0.15, cy + rand.nextDouble() * 0.2,
                            cz + rand.nextGaussian() * 0.15, rand.nextGaussian() * 0.002,
                            0.015 + rand.nextDouble() * 0.01, rand.nextGaussian() * 0.002);
                }
                break;
            case CORRUPTED:
                if (rand.nextInt(4) == 0) {
                    world.func_195594_a(ParticleTypes.field_239816_ap_,
                            cx + rand.nextGaussian() * 0.2, cy + rand.nextDouble() * 0.1,
                            cz + rand.nextGaussian() * 0.2, 0, -0.02, 0);
                }
                if (rand.nextInt(8) == 0) {
                    world.func_195594_a(ParticleTypes.field_197592_C,
                            cx + rand.nextGaussian() * 0.15,
                            cy - 0.2 - rand.nextDouble() * 0.3,
                            cz + rand.nextGaussian() * 0.15, 0, -0.01, 0);
                }
                break;
            case HUNGRY:
                if (rand.nextInt(4) == 0) {
                    // HUNGRY accents start around a block out (σ 0.6) and move toward the centre
                    // at 5% of the offset.
                    double ox = rand.nextGaussian() * 0.6;
                    double oy = rand.nextGaussian() * 0.6;
                    double oz = rand.nextGaussian() * 0.6;
                    world.func_195594_a(ParticleTypes.field_197601_L,
                            cx + ox, cy + oy, cz + oz,
                            -ox * 0.05, -oy * 0.05, -oz * 0.05);
                }
                break;
            case UNSTABLE:
                if (rand.nextInt(3) == 0) {
                    world.func_195594_a(ParticleTypes.field_197614_g,
                            cx + rand.nextGaussian() * 0.2, cy + rand.nextGaussian() * 0.2,
                            cz + rand.nextGaussian() * 0.2, rand.nextGaussian() * 0.05,
                            rand.nextGaussian() * 0.05, rand.nextGaussian() * 0.05);
                }
                break;
            case NORMAL:
            default:
                break;
        }
    }

    // Pulls block-debris particles from nearby surfaces in towards the node.
    private static void spawnHungryClientParticles(World level, BlockPos pos, Random rand) {
        int px = pos.func_177958_n();
        int py = pos.func_177956_o();
        int pz = pos.func_177952_p();

        for (int a = 0; a < 2; a++) {
            // Subtracting two nextInt(16) rolls gives −15 to 15 per axis, weighted toward 0.
            int tx = px + rand.nextInt(16) - rand.nextInt(16);
            int ty = py + rand.nextInt(16) - rand.nextInt(16);
            int tz = pz + rand.nextInt(16) - rand.nextInt(16);
            // The target is lowered to the WORLD_SURFACE heightmap value, so rays aim at or below
            // the exposed surface rather than into open sky above it.
            int topY = level.func_201676_a(Heightmap.Type.WORLD_SURFACE,
                    tx, tz);
            if (ty > topY) ty = topY;

            Vector3d v1 = new Vector3d(
                    px + 0.5, py + 0.5, pz + 0.5);
            Vector3d v2 = new Vector3d(
                    tx + 0.5, ty + 0.5, tz + 0.5);
            // Traces from the node centre toward the target against block colliders, ignoring
            // fluids; the first block hit supplies the debris texture.
            BlockRayTraceResult mop = level
                    .func_217299_a(new RayTraceContext(v1, v2,
                            RayTraceContext.BlockMode.COLLIDER,
                            RayTraceContext.FluidMode.NONE, null));

            if (mop != null && mop.func_216346_c() == RayTraceResult.Type.BLOCK) {
                BlockPos hitPos = mop.func_216350_a();
                double distSq = hitPos.func_177951_i(pos);
                // A hit is kept only when func_177951_i against the node is under 256 and the hit
                // state is not air.
                if (distSq < 256.0) {
                    BlockState hitState = level.func_180495_p(hitPos);
                    if (!hitState.isAir(level, hitPos)) {
                        // Debris starts at a random point inside the hit block and moves toward
                        // the node centre at 5% of the gap per tick.
                        double bx = hitPos.func_177958_n() + rand.nextFloat();
                        double by = hitPos.func_177956_o() + rand.nextFloat();
                        double bz = hitPos.func_177952_p() + rand.nextFloat();
                        double vx = (px + 0.5 - bx) * 0.05;
                        double vy = (py + 0.5 - by) * 0.05;
                        double vz = (pz + 0.5 - bz) * 0.05;
                        level.func_195594_a(
                                new BlockParticleData(
                                        ParticleTypes.field_197611_d, hitState),
                                bx, by, bz, vx, vy, vz);
                    }
                }
            }
        }

        // Three more particles start anywhere in an 8-block cube around the centre and close in at
        // 10% of their offset.
        for (int a = 0; a < 3; a++) {
            double sx = px + 0.5 + (rand.nextDouble() - 0.5) * 8.0;
            double sy = py + 0.5 + (rand.nextDouble() - 0.5) * 8.0;
            double sz = pz + 0.5 + (rand.nextDouble() - 0.5) * 8.0;
            double vx = (px + 0.5 - sx) * 0.1;
            double vy = (py + 0.5 - sy) * 0.1;
            double vz = (pz + 0.5 - sz) * 0.1;
            level.func_195594_a(ParticleTypes.field_197599_J, sx, sy, sz, vx,
                    vy, vz);
        }
    }
}
