package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.ITickList;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.DratabexApiHelper;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.INode;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.api.wands.IWandable;
import dratabex.client.ClientNodeHelper;
import dratabex.common.Dratabex;
import dratabex.common.blocks.BlockCorruption;
import dratabex.common.blocks.BlockCorruptionFibres;
import dratabex.common.config.Config;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.utils.Utils;
import dratabex.common.lib.world.DratabexWorldGenerator;

/**
 * Aura node. Holds aspects that regenerate towards their base amounts, gives them to a wand held
 * in use by a nearby player, and acts on its surroundings by node type. The server side runs on
 * scheduled block ticks (BlockNode asks for the next delay); the client side runs from the block's
 * animate tick. A capture focus turns the node, over 80 ticks, into a node jar below it.
 */
public class TileNode extends TileDratabex implements INode, IWandable {

    /**
     * Dark nodes report their position here with the time of the report (ms); the compass stone
     * reads the map and drops old reports.
     */
    public static final Map<BlockPos, Long> sinisterNodes = new ConcurrentHashMap<>();

    /** Length of the capture into a jar, in ticks. */
    public static final int CAPTURE_TICKS = 80;

    /** Delay between server ticks of a node that has nothing running. */
    private static final int IDLE_DELAY = 20;

    /** A player drains only while within this distance of the node's centre (squared). */
    private static final double DRAIN_RANGE_SQ = 6.0D * 6.0D;

    /** Reach of the hungry pull and of corrupting and purifying nodes. */
    private static final int EFFECT_RANGE = 8;

    private static final String K_TYPE = "type";
    private static final String K_MODIFIER = "modifier";
    private static final String K_ID = "nodeId";
    private static final String K_BASE = "AspectsBase";
    private static final String K_CAPTURE_TIMER = "captureTimer";
    private static final String K_CAPTURE_JAR = "captureJar";
    private static final String K_LAST_REGEN = "lastRegen";

    private AspectList aspects = new AspectList();
    private AspectList aspectsBase = new AspectList();
    private NodeType nodeType = NodeType.NORMAL;
    private NodeModifier nodeModifier = null;
    private String id = "";
    private long lastRegen = 0L;

    /** Ticks left of a running capture; 0 when none runs. */
    public int captureTimer = 0;
    /** The jar a running capture goes into. */
    public BlockPos captureJarPos = null;

    /** Client side: the player drawing from the node, and where the drain meets it. */
    public Entity drainEntity = null;
    public RayTraceResult drainCollision = null;

    public TileNode() {
        super(ConfigTileEntities.NODE.get());
    }

    // ---- INode / IAspectContainer ----------------------------------------------------------------

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        // A null id is stored as empty.
        this.id = id == null ? "" : id;
    }

    @Override
    public AspectList getAspects() {
        // This returns the live list, so changing it changes the node.
        return aspects;
    }

    @Override
    public void setAspects(AspectList aspects) {
        // The node keeps a copy, so the caller's list stays its own.
        this.aspects = aspects == null ? new AspectList() : aspects.copy();
    }

    @Override
    public AspectList getAspectsBase() {
        return aspectsBase;
    }

    public void setAspectsBase(AspectList aspectsBase) {
        this.aspectsBase = aspectsBase == null ? new AspectList() : aspectsBase.copy();
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    public void setNodeType(NodeType nodeType) {
        // A null type falls back to NORMAL.
        this.nodeType = nodeType == null ? NodeType.NORMAL : nodeType;
    }

    @Override
    public NodeModifier getNodeModifier() {
        return nodeModifier;
    }

    public void setNodeModifier(NodeModifier nodeModifier) {
        this.nodeModifier = nodeModifier;
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        return tag != null;
    }

    @Override
    public int addToContainer(Aspect tag, int amount) {
        // A null tag, or an amount of zero or less, adds nothing and returns the amount. Anything
        // else is taken in full, with no cap.
        if (tag == null || amount <= 0) return amount;
        aspects.add(tag, amount);
        func_70296_d();
        return 0;
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        // The node is marked dirty only when reduce reports success.
        if (!aspects.reduce(tag, amount)) return false;
        func_70296_d();
        return true;
    }

    @Override
    public boolean takeFromContainer(AspectList ot) {
        // The whole list is checked before anything is taken, so taking is all or nothing.
        if (!doesContainerContain(ot)) return false;
        for (Aspect a : ot.getAspects()) {
            aspects.reduce(a, ot.getAmount(a));
        }
        func_70296_d();
        return true;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amount) {
        return aspects.getAmount(tag) >= amount;
    }

    @Override
    public boolean doesContainerContain(AspectList ot) {
        // A null list is never contained.
        if (ot == null) return false;
        for (Aspect a : ot.getAspects()) {
            if (aspects.getAmount(a) < ot.getAmount(a)) return false;
        }
        return true;
    }

    @Override
    public int containerContains(Aspect tag) {
        return aspects.getAmount(tag);
    }

    // ---- server ticks --------------------------------------------------------------------------------

    @Override
    public void onLoad() {
        super.onLoad();
        // Nodes placed by world generation get no placement hook, so the first tick is queued here.
        scheduleNext(1);
    }

    /** Queues the node block's next tick after delay ticks, unless one is already queued. */
    public void scheduleNext(int delay) {
        // Ticks are queued only on the server.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        Block block = func_195044_w().func_177230_c();
        ITickList<Block> ticks = field_145850_b.func_205220_G_();
        // A tick already queued is kept, so a shorter delay does not replace a longer pending one.
        if (!ticks.func_205359_a(field_174879_c, block)) {
            // The delay is at least one tick, so 0 or a negative delay still queues the next tick.
            ticks.func_205362_a(field_174879_c, block, Math.max(1, delay), TickPriority.HIGH);
        }
    }

    /**
     * One server tick of the node, run from the node block's scheduled tick.
     *
     * @return the delay to the next tick; 0 or less stops the chain
     */
    public int scheduledTick(ServerWorld world) {
        // While a capture runs, the node ticks every tick and does nothing else: no regaining and
        // no type work.
        if (captureTimer > 0) {
            captureTimer--;
            if (captureTimer <= 0) {
                finishCapture(world);
                // Returning 0 ends the chain. A capture that fails queues its own next tick in
                // finishCapture.
                return 0;
            }
            // Clients are sent the state at 70, 60, … 10 ticks left.
            if (captureTimer % 10 == 0) sync();
            return 1;
        }

        if (nodeType == NodeType.DARK) {
            // The key is made immutable for the map. A dark node refreshes its report on each of
            // its ticks, usually every 20 ticks.
            sinisterNodes.put(field_174879_c.func_185334_h(), System.currentTimeMillis());
        }

        boolean changed = regenerate(world.func_82737_E());
        // A node held by a stabilizer keeps its aspects but does none of its type's work.
        if (!isStabilized(world)) {
            changed |= applyTypeEffects(world);
        }
        if (changed) {
            func_70296_d();
            sync();
        }
        // Hungry nodes pull every tick; the others only need a slow pace.
        return nodeType == NodeType.HUNGRY && !isStabilized(world) ? 1 : IDLE_DELAY;
    }

    /** Ticks between two regained points; 0 for a node that does not regain. */
    private int regenInterval() {
        // For example, a plain node waits 600 ticks at refresh 10 and 300 at refresh 20. At
        // refresh 0 or below, which counts as 1, it waits 6000.
        int base;
        if (nodeModifier == null) {
            base = 600;
        } else {
            switch (nodeModifier) {
                case BRIGHT: base = 400; break;
                case PALE: base = 900; break;
                default: base = 0; break; // fading nodes never recover
            }
        }
        // The configured refresh is a rate multiplier with 10 as the plain rate.
        return base * 10 / Math.max(1, Config.nodeRefresh);
    }

    /** Gives back one point of an aspect below its base once the interval has passed. */
    private boolean regenerate(long now) {
        int interval = regenInterval();
        if (interval <= 0) return false;
        // A clock of 0 (a new node, or none saved) or one ahead of world time is restarted without
        // regaining anything.
        if (lastRegen <= 0 || lastRegen > now) {
            lastRegen = now;
            return false;
        }
        // Only one point comes back per passing, however long it has been; missed points are not
        // made up.
        if (now - lastRegen < interval) return false;
        lastRegen = now;
        List<Aspect> missing = new ArrayList<>();
        // Only aspects in the base regain, and only up to the base amount.
        for (Aspect a : aspectsBase.getAspects()) {
            if (aspects.getAmount(a) < aspectsBase.getAmount(a)) missing.add(a);
        }
        if (missing.isEmpty()) return false;
        Random rand = field_145850_b.field_73012_v;
        // The point goes to one missing aspect, picked at random.
        aspects.add(missing.get(rand.nextInt(missing.size())), 1);
        return true;
    }

    /** Whether a stabilizer right below holds this node. */
    public boolean isStabilized(World world) {
        TileEntity below = world.func_175625_s(field_174879_c.func_177977_b());
        // The stabilizer must name this exact position, not merely stand below.
        return below instanceof TileNodeStabilizer
                && field_174879_c.equals(((TileNodeStabilizer) below).getStabilizedNodePos());
    }

    /** The work of the node's type; true when the node's aspects changed. */
    private boolean applyTypeEffects(ServerWorld world) {
        Random rand = world.field_73012_v;
        switch (nodeType) {
            case HUNGRY:
                pullEntities(world);
                return false;
            case CORRUPTED:
                // At the usual 20-tick pace, one try in five means about one biome change every
                // 100 ticks.
                if (Dratabex.corruptionSpreadEnabled && rand.nextInt(5) == 0 && DratabexWorldGenerator.CORRUPTION.isPresent()) {
                    BlockPos target = randomSurfaceNear(world, rand);
                    Utils.setBiomeAt(world, target, DratabexWorldGenerator.CORRUPTION.get());
                    // Harder nodes also sow fibres where they corrupt.
                    if (Config.hardNode) {
                        BlockCorruptionFibres.spreadFibres(world, target);
                    }
                }
                return false;
            case PURE:
                if (rand.nextInt(5) == 0 && DratabexWorldGenerator.MAGICAL_FOREST.isPresent()) {
                    BlockPos target = randomSurfaceNear(world, rand);
                    // Pure nodes only turn corruption back; other biomes are left alone.
                    if (BlockCorruption.isCorruptionBiome(world, target)) {
                        Utils.setBiomeAt(world, target, DratabexWorldGenerator.MAGICAL_FOREST.get());
                    }
                }
                return false;
            case UNSTABLE:
                // Now and then an unstable node sheds a point of one of its aspects.
                if (rand.nextInt(20) == 0 && aspects.size() > 0) {
                    Aspect[] held = aspects.getAspects();
                    // The result of reduce tells whether anything changed.
                    return aspects.reduce(held[rand.nextInt(held.length)], 1);
                }
                return false;
            default:
                return false;
        }
    }

    private BlockPos randomSurfaceNear(World world, Random rand) {
        // nextInt(17) - 8 gives an offset from -8 to 8. The height comes from the surface
        // heightmap at that column.
        int x = field_174879_c.func_177958_n() + rand.nextInt(EFFECT_RANGE * 2 + 1) - EFFECT_RANGE;
        int z = field_174879_c.func_177952_p() + rand.nextInt(EFFECT_RANGE * 2 + 1) - EFFECT_RANGE;
        int y = world.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z);
        return new BlockPos(x, y, z);
    }

    /**
     * Hungry nodes draw loose items and creatures towards their centre; with hard nodes, creatures
     * at the very centre are hurt once a second.
     */
    private void pullEntities(ServerWorld world) {
        Vector3d center = new Vector3d(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                field_174879_c.func_177952_p() + 0.5D);
        AxisAlignedBB box = new AxisAlignedBB(field_174879_c).func_186662_g(EFFECT_RANGE);
        List<Entity> list = world.func_217357_a(Entity.class, box);
        for (Entity e : list) {
            // Only loose items and living creatures are pulled.
            if (!(e instanceof ItemEntity) && !(e instanceof LivingEntity)) continue;
            // Creative and spectating players are left alone.
            if (e instanceof PlayerEntity && (((PlayerEntity) e).func_184812_l_() || e.func_175149_v())) continue;
            double dx = center.field_72450_a - e.func_226277_ct_();
            double dy = center.field_72448_b - e.func_226278_cu_();
            double dz = center.field_72449_c - e.func_226281_cx_();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // The box corners reach past 8 blocks, so those entities are skipped. The very centre
            // is skipped to avoid dividing by almost nothing.
            if (dist > EFFECT_RANGE || dist < 0.01D) continue;
            // The pull grows towards the centre: 0.03 blocks per tick at the rim, 0.12 next to it.
            double strength = 0.03D + 0.09D * (1.0D - dist / EFFECT_RANGE);
            // The pull adds to motion every tick, so it builds up. At 4 blocks out it is 0.075.
            e.func_70024_g(dx / dist * strength, dy / dist * strength, dz / dist * strength);
            if (Config.hardNode && e instanceof LivingEntity && dist < 1.5D
                    && world.func_82737_E() % 20 == 0) {
                e.func_70097_a(DamageSource.field_76376_m, 1.0F);
            }
        }
    }

    /** Sends the node's state to the clients watching it. */
    private void sync() {
        if (field_145850_b == null) return;
        BlockState state = func_195044_w();
        // Passing the same state as old and new sends the block to watchers again without changing
        // it.
        field_145850_b.func_184138_a(field_174879_c, state, state, 3);
    }

    // ---- capture into a jar -------------------------------------------------------------------------

    /** Starts the capture of this node into the jar at jarPos. */
    public void startCapture(BlockPos jarPos) {
        // A capture already running is not restarted.
        if (jarPos == null || captureTimer > 0) return;
        // An immutable copy is kept, so a caller's mutable position cannot move the target.
        captureJarPos = jarPos.func_185334_h();
        captureTimer = CAPTURE_TICKS;
        func_70296_d();
        sync();
        // If an idle tick is already queued, the countdown starts with it, up to 20 ticks later.
        scheduleNext(1);
    }

    /**
     * Ends the capture: the jar becomes a node jar holding this node, and the node block goes. A
     * jar that was removed meanwhile ends the capture with the node left as it is.
     */
    private void finishCapture(ServerWorld world) {
        BlockPos jarPos = captureJarPos;
        // Capture state is cleared first, so a failed capture leaves a plain node.
        captureJarPos = null;
        captureTimer = 0;
        // The jar must still be a plain jar block at its place.
        if (jarPos == null || world.func_180495_p(jarPos).func_177230_c() != ConfigBlocks.blockJar.get()) {
            func_70296_d();
            sync();
            scheduleNext(IDLE_DELAY);
            return;
        }
        CompoundNBT data = new CompoundNBT();
        // Node data is taken before the jar is replaced.
        writeNodeData(data);
        BlockState jarState = ConfigBlocks.blockJarNode.get().func_176223_P();
        world.func_180501_a(jarPos, jarState, 3);
        TileEntity te = world.func_175625_s(jarPos);
        if (te instanceof TileJarNode) {
            ((TileJarNode) te).readCustomNBT(data);
            te.func_70296_d();
            world.func_184138_a(jarPos, jarState, jarState, 3);
        }
        // The report is removed at once instead of waiting for the compass to age it out.
        sinisterNodes.remove(field_174879_c);
        world.func_217377_a(field_174879_c, false);
    }

    // ---- wand drain -----------------------------------------------------------------------------------

    @Override
    public int onWandRightClick(World world, ItemStack wandstack, PlayerEntity player, BlockPos pos, Direction side) {
        return startDrain(wandstack, player) ? 0 : -1;
    }

    @Override
    public ItemStack onWandRightClick(World world, ItemStack wandstack, PlayerEntity player) {
        return startDrain(wandstack, player) ? wandstack : null;
    }

    /** Marks the node as the wand's object in use and keeps the wand in use. */
    private boolean startDrain(ItemStack wandstack, PlayerEntity player) {
        if (player == null || !(wandstack.func_77973_b() instanceof ItemWandCasting)) return false;
        // No draining happens during a capture.
        if (captureTimer > 0) return false;
        ((ItemWandCasting) wandstack.func_77973_b()).setObjectInUse(wandstack, field_174879_c);
        // The hand is picked by comparing the very stack object, not its contents.
        Hand hand = player.func_184586_b(Hand.MAIN_HAND) == wandstack ? Hand.MAIN_HAND : Hand.OFF_HAND;
        player.func_184598_c(hand);
        return true;
    }

    /**
     * Every fifth tick of use the wand takes up to one point (two and three with the node tapper
     * researches) of a primal aspect it has room for; draining stops when the player walks off,
     * the wand is full or the node has nothing it can take.
     */
    @Override
    public void onUsingWandTick(ItemStack wandstack, PlayerEntity player, int count) {
        World world = field_145850_b;
        if (world == null) return;
        Vector3d center = new Vector3d(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                field_174879_c.func_177952_p() + 0.5D);
        // The client only records the player and the beam's end for drawing; everything else is
        // server side.
        if (world.field_72995_K) {
            drainEntity = player;
            drainCollision = new BlockRayTraceResult(center, Direction.UP, field_174879_c, false);
            return;
        }
        // Use stops when the node is gone, a capture runs, or the player is more than 6 blocks
        // from the centre (36 squared).
        if (func_145837_r() || captureTimer > 0
                || player.func_70092_e(center.field_72450_a, center.field_72448_b, center.field_72449_c) > DRAIN_RANGE_SQ) {
            player.func_184597_cx();
            return;
        }
        if (count % 5 != 0) return;
        if (!(wandstack.func_77973_b() instanceof ItemWandCasting)) return;
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();

        List<Aspect> candidates = new ArrayList<>();
        // Candidates are aspects the wand has room for and the node holds.
        AspectList room = wand.getAspectsWithRoom(wandstack);
        for (Aspect a : room.getAspects()) {
            if (aspects.getAmount(a) > 0) candidates.add(a);
        }
        if (candidates.isEmpty()) {
            player.func_184597_cx();
            return;
        }
        Aspect aspect = candidates.get(world.field_73012_v.nextInt(candidates.size()));

        // Research is looked up by the player's name.
        String name = player.func_200200_C_().getString();
        int tap = 1;
        if (DratabexApiHelper.isResearchComplete(name, "NODETAPPER1")) tap++;
        if (DratabexApiHelper.isResearchComplete(name, "NODETAPPER2")) tap++;
        // The amount is capped by what the node holds: tap 3 with 2 held gives 2.
        int amount = Math.min(tap, aspects.getAmount(aspect));
        int left = wand.addMana(wandstack, aspect, amount, true);
        // addMana returns what did not fit. Offering 3 to a wand with room for 1 leaves 2, so 1 is
        // taken.
        int taken = amount - left;
        if (taken <= 0) {
            player.func_184597_cx();
            return;
        }
        // The node loses only what the wand took.
        aspects.reduce(aspect, taken);
        func_70296_d();
        sync();
    }

    @Override
    public void onWandStoppedUsing(ItemStack wandstack, World world, PlayerEntity player, int count) {
        // Both fields are cleared on whichever side this runs.
        drainEntity = null;
        drainCollision = null;
    }

    // ---- client helpers ---------------------------------------------------------------------------

    /**
     * Client tick of a node, run from the node block's animate tick: lets go of a player who
     * stopped using the wand and now and then plays the node's hum.
     */
    public static void tickClientFromAnimate(World world, BlockPos pos, NodeType type) {
        if (world == null || !world.field_72995_K) return;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileNode) {
            TileNode node = (TileNode) te;
            // A player no longer using an item is let go, so the drain is no longer drawn.
            if (node.drainEntity instanceof LivingEntity && !((LivingEntity) node.drainEntity).func_184587_cr()) {
                node.drainEntity = null;
                node.drainCollision = null;
            }
        }
        Random rand = world.field_73012_v;
        // About one animate tick in 200 plays the hum.
        if (rand.nextInt(200) == 0) {
            // Dark and hungry nodes hum lower.
            float pitch = (type == NodeType.DARK || type == NodeType.HUNGRY) ? 0.4F : 0.8F;
            ClientNodeHelper.playNodeHumIfNearby(world, pos, SoundEvents.field_190021_aL, 0.2F, pitch,
                    rand.nextFloat() * 0.2F);
        }
    }

    /** Client particles streaming from the node down into the jar while a capture runs. */
    public static void spawnCaptureClientParticles(World world, BlockPos pos, int captureTimer, BlockPos jarPos) {
        if (world == null || jarPos == null || captureTimer <= 0) return;
        Random rand = world.field_73012_v;
        double sx = pos.func_177958_n() + 0.5D;
        double sy = pos.func_177956_o() + 0.5D;
        double sz = pos.func_177952_p() + 0.5D;
        double tx = jarPos.func_177958_n() + 0.5D;
        double ty = jarPos.func_177956_o() + 0.6D;
        double tz = jarPos.func_177952_p() + 0.5D;
        // More particles as the capture nears its end.
        int count = 1 + (CAPTURE_TICKS - captureTimer) / 20;
        // One particle shows at 80 ticks left, 2 at 60, and 4 from 20 down.
        for (int i = 0; i < count; i++) {
            double ox = (rand.nextDouble() - 0.5D) * 0.4D;
            double oy = (rand.nextDouble() - 0.5D) * 0.4D;
            double oz = (rand.nextDouble() - 0.5D) * 0.4D;
            // Each particle moves a tenth of its offset to the jar per tick.
            world.func_195594_a(ParticleTypes.field_197599_J, sx + ox, sy + oy, sz + oz,
                    (tx - sx - ox) * 0.1D, (ty - sy - oy) * 0.1D, (tz - sz - oz) * 0.1D);
        }
    }

    // ---- NBT ---------------------------------------------------------------------------------------

    /** The node itself: aspects, base, type, modifier and id (what a node jar keeps). */
    public void writeNodeData(CompoundNBT nbt) {
        // Capture state and the regen clock are not part of this, so a jar does not carry them.
        aspects.writeToNBT(nbt);
        aspectsBase.writeToNBT(nbt, K_BASE);
        nbt.func_74778_a(K_TYPE, nodeType.name());
        if (nodeModifier != null) {
            nbt.func_74778_a(K_MODIFIER, nodeModifier.name());
        }
        nbt.func_74778_a(K_ID, id);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspects.readFromNBT(nbt);
        aspectsBase.readFromNBT(nbt, K_BASE);
        // An unknown or missing type name reads as NORMAL.
        nodeType = NodeType.NORMAL;
        for (NodeType t : NodeType.values()) {
            if (t.name().equals(nbt.func_74779_i(K_TYPE))) nodeType = t;
        }
        // There is no modifier unless a known name is stored.
        nodeModifier = null;
        for (NodeModifier m : NodeModifier.values()) {
            if (m.name().equals(nbt.func_74779_i(K_MODIFIER))) nodeModifier = m;
        }
        id = nbt.func_74779_i(K_ID);
        // A missing key reads as 0. A saved capture resumes after loading, since onLoad queues a
        // tick.
        captureTimer = nbt.func_74762_e(K_CAPTURE_TIMER);
        captureJarPos = nbt.func_74764_b(K_CAPTURE_JAR) ? BlockPos.func_218283_e(nbt.func_74763_f(K_CAPTURE_JAR)) : null;
        // A clock of 0 is restarted by regenerate.
        lastRegen = nbt.func_74763_f(K_LAST_REGEN);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        writeNodeData(nbt);
        // The timer is saved so a capture in progress survives a reload.
        nbt.func_74768_a(K_CAPTURE_TIMER, captureTimer);
        if (captureJarPos != null) {
            nbt.func_74772_a(K_CAPTURE_JAR, captureJarPos.func_218275_a());
        }
        nbt.func_74772_a(K_LAST_REGEN, lastRegen);
    }
}
