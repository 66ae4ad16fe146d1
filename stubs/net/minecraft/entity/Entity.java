// Stand-in for net.minecraft.entity.Entity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.PortalInfo;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Anything in the world that is not a block: position, motion, rotation, box, id/UUID, name, tags, Forge persistent
 * data, fire, air. tick() moves it by its motion (with block collision unless noClip), applies gravity hooks of the
 * subclasses, burns, and keeps the list of players tracking it. Saved through writeAdditional/readAdditional.
 */
public abstract class Entity extends net.minecraftforge.common.capabilities.CapabilityProvider<net.minecraft.entity.Entity> implements net.minecraft.util.INameable, net.minecraft.command.ICommandSource {
    private static final AtomicInteger NEXT_ENTITY_ID = new AtomicInteger();
    /** Host-internal: how far (blocks) players track an entity per unit of its type's tracking range. */
    private static final double TRACKING_BLOCKS_PER_UNIT = 16.0D;

    private final EntityType<?> type;
    private int entityId = NEXT_ENTITY_ID.incrementAndGet();
    private UUID entityUniqueID;
    public World field_70170_p;
    public final Random field_70146_Z = new Random();
    public final EntityDataManager field_70180_af;

    private Vector3d positionVec = Vector3d.field_186680_a;
    private Vector3d motion = Vector3d.field_186680_a;
    private AxisAlignedBB boundingBox;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    public boolean field_70122_E;
    public boolean collidedHorizontally;
    public boolean collidedVertically;
    public boolean field_70133_I;
    public float field_70143_R;
    public boolean field_70145_X;
    public int field_70172_ad;
    public int field_70173_aa;
    /** stepHeight: how high a block the entity walks up onto. */
    public float field_70138_W;

    private float width;
    private float height;
    private boolean removed;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean silent;
    private boolean sneaking;
    private boolean inWater;
    private boolean inLava;
    private int fire = -1;
    private int air = 300;
    private int portalCooldown;
    private ITextComponent customName;
    private final Set<String> tags = new LinkedHashSet<>();
    private CompoundNBT persistentData;
    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<ServerPlayerEntity> trackingPlayers = new HashSet<>();

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        this.width = type != null ? type.getWidth() : 0.6F;
        this.height = type != null ? type.getHeight() : 1.8F;
        this.entityUniqueID = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        this.field_70180_af = new EntityDataManager(this);
        this.func_70107_b(0.0D, 0.0D, 0.0D);
        this.func_70088_a();
    }

    /** Registers the entity's DataParameters; runs in the constructor. */
    protected void func_70088_a() {
    }

    // ---- identity ---------------------------------------------------------------------------------------

    public int func_145782_y() {
        return entityId;
    }

    /** Host-internal. */
    public void setEntityId(int id) {
        this.entityId = id;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    /** Host-internal. */
    public void setUniqueId(UUID id) {
        this.entityUniqueID = id;
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    public CompoundNBT getPersistentData() {
        if (persistentData == null) persistentData = new CompoundNBT();
        return persistentData;
    }

    public boolean func_184211_a(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public Set<String> func_184216_O() {
        return tags;
    }

    @Override
    public ITextComponent func_200200_C_() {
        if (customName != null) return customName;
        if (type != null && type.getRegistryName() != null) {
            ResourceLocation id = type.getRegistryName();
            return new TranslationTextComponent("entity." + id.func_110624_b() + "." + id.func_110623_a()); // the type's name
        }
        return new StringTextComponent(getClass().getSimpleName());
    }

    @Override
    public boolean func_145818_k_() {
        return customName != null;
    }

    public void func_200203_b(ITextComponent name) {
        this.customName = name;
    }

    /** Host-internal. */
    public ITextComponent getCustomName() {
        return customName;
    }

    // ---- position, size, rotation ------------------------------------------------------------------------

    public double func_226277_ct_() {
        return positionVec.field_72450_a;
    }

    public double func_226278_cu_() {
        return positionVec.field_72448_b;
    }

    public double func_226281_cx_() {
        return positionVec.field_72449_c;
    }

    public double func_226280_cw_() {
        return positionVec.field_72448_b + func_70047_e();
    }

    public double func_226283_e_(double scale) {
        return positionVec.field_72448_b + height * scale;
    }

    public Vector3d func_213303_ch() {
        return positionVec;
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(Math.floor(positionVec.field_72450_a), Math.floor(positionVec.field_72448_b), Math.floor(positionVec.field_72449_c));
    }

    public void func_70107_b(double x, double y, double z) {
        this.positionVec = new Vector3d(x, y, z);
        double hw = width / 2.0D;
        this.boundingBox = new AxisAlignedBB(x - hw, y, z - hw, x + hw, y + height, z + hw);
    }

    public void func_70634_a(double x, double y, double z) {
        this.func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.field_70169_q = this.field_70142_S = x;
        this.field_70167_r = this.field_70137_T = y;
        this.field_70166_s = this.field_70136_U = z;
        this.field_70177_z = this.field_70126_B = yaw;
        this.field_70125_A = this.field_70127_C = pitch;
        this.func_70107_b(x, y, z);
    }

    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    /** Host-internal. */
    public void setBoundingBox(AxisAlignedBB box) {
        this.boundingBox = box;
    }

    public float func_213311_cf() {
        return width;
    }

    public float func_213302_cg() {
        return height;
    }

    /** Host-internal: a new size; the box is rebuilt around the current position. */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        func_70107_b(func_226277_ct_(), func_226278_cu_(), func_226281_cx_());
    }

    public float func_70047_e() {
        return height * 0.85F;
    }

    public Vector3d func_174824_e(float partialTicks) {
        double x = field_70169_q + (func_226277_ct_() - field_70169_q) * partialTicks;
        double y = field_70167_r + (func_226278_cu_() - field_70167_r) * partialTicks + func_70047_e();
        double z = field_70166_s + (func_226281_cx_() - field_70166_s) * partialTicks;
        return new Vector3d(x, y, z);
    }

    public Vector3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    public Vector3d func_70676_i(float partialTicks) {
        float pitch = field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float yaw = field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        return vectorForRotation(pitch, yaw);
    }

    /** Host-internal: the unit vector of a pitch and yaw (degrees). */
    public static Vector3d vectorForRotation(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        double cosP = Math.cos(p);
        return new Vector3d(Math.sin(y) * cosP, -Math.sin(p), Math.cos(y) * cosP);
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.func_226277_ct_(), other.func_226278_cu_(), other.func_226281_cx_());
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = func_226277_ct_() - x;
        double dy = func_226278_cu_() - y;
        double dz = func_226281_cx_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70068_e(other));
    }

    public double func_70033_W() {
        return 0.0D;
    }

    /**
     * Always 1.0F in this stub, unlike Minecraft, where getBrightness reads the world's light
     * level at the entity's position.
     */
    public float func_70013_c() {
        return 1.0F;
    }

    // ---- motion ------------------------------------------------------------------------------------------

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213317_d(Vector3d motion) {
        this.motion = motion;
    }

    public void func_213293_j(double x, double y, double z) {
        this.motion = new Vector3d(x, y, z);
    }

    public void func_70024_g(double x, double y, double z) {
        this.motion = motion.func_72441_c(x, y, z);
        this.field_70133_I = true;
    }

    public void func_70018_K() {
        this.field_70133_I = true;
    }

    /** Adds the input (strafe, up, forward) turned by the yaw and scaled to the given length to the motion. */
    public void func_213309_a(float speed, Vector3d relative) {
        double lenSq = relative.field_72450_a * relative.field_72450_a + relative.field_72448_b * relative.field_72448_b
                + relative.field_72449_c * relative.field_72449_c;
        if (lenSq < 1.0E-7D) return;
        Vector3d v = (lenSq > 1.0D ? relative.func_72432_b() : relative).func_186678_a(speed);
        double sin = Math.sin(Math.toRadians(field_70177_z));
        double cos = Math.cos(Math.toRadians(field_70177_z));
        func_213317_d(motion.func_72441_c(v.field_72450_a * cos - v.field_72449_c * sin, v.field_72448_b,
                v.field_72449_c * cos + v.field_72450_a * sin));
    }

    /** Moves by the vector; solid block boxes stop it per axis (y first) unless noClip. Updates onGround and fall distance. */
    public void func_213315_a(MoverType type, Vector3d move) {
        if (field_70145_X || field_70170_p == null) {
            func_70107_b(func_226277_ct_() + move.field_72450_a, func_226278_cu_() + move.field_72448_b, func_226281_cx_() + move.field_72449_c);
            return;
        }
        double dx = move.field_72450_a, dy = move.field_72448_b, dz = move.field_72449_c;
        List<AxisAlignedBB> walls = collisionBoxes(boundingBox.func_216361_a(move));
        AxisAlignedBB box = boundingBox;
        dy = clip(walls, box, 1, dy);
        box = offset(box, 0, dy, 0);
        dx = clip(walls, box, 0, dx);
        box = offset(box, dx, 0, 0);
        dz = clip(walls, box, 2, dz);
        box = offset(box, 0, 0, dz);
        if (field_70138_W > 0.0F && field_70122_E && (dx != move.field_72450_a || dz != move.field_72449_c)) {
            // Step: the same move from up to stepHeight higher, then back down; kept if it goes further.
            List<AxisAlignedBB> stepWalls = collisionBoxes(boundingBox.func_216361_a(new Vector3d(move.field_72450_a, field_70138_W, move.field_72449_c)));
            AxisAlignedBB sb = boundingBox;
            double sy = clip(stepWalls, sb, 1, field_70138_W);
            sb = offset(sb, 0, sy, 0);
            double sx = clip(stepWalls, sb, 0, move.field_72450_a);
            sb = offset(sb, sx, 0, 0);
            double sz = clip(stepWalls, sb, 2, move.field_72449_c);
            sb = offset(sb, 0, 0, sz);
            double down = clip(stepWalls, sb, 1, -sy);
            sb = offset(sb, 0, down, 0);
            if (sx * sx + sz * sz > dx * dx + dz * dz) {
                dx = sx;
                dz = sz;
                dy = sy + down;
                box = sb;
            }
        }

        this.collidedHorizontally = dx != move.field_72450_a || dz != move.field_72449_c;
        this.collidedVertically = dy != move.field_72448_b;
        boolean wasOnGround = field_70122_E;
        this.field_70122_E = collidedVertically && move.field_72448_b < 0.0D;
        this.boundingBox = box;
        this.positionVec = new Vector3d((box.field_72340_a + box.field_72336_d) / 2.0D, box.field_72338_b, (box.field_72339_c + box.field_72334_f) / 2.0D);

        if (field_70122_E) {
            if (field_70143_R > 0.0F) {
                // The fall goes straight to onLanded and then to func_225503_b_ here. Minecraft
                // passes the landing through the block below (onFallenUpon), so blocks there can
                // change the fall damage. This stub skips that step.
                onLanded(field_70143_R);
                field_70143_R = 0.0F;
            }
            if (!wasOnGround || dx != 0 || dz != 0) {
                BlockPos below = new BlockPos(Math.floor(func_226277_ct_()), Math.floor(func_226278_cu_() - 0.2D), Math.floor(func_226281_cx_()));
                BlockState state = field_70170_p.func_180495_p(below);
                if (state != null && !state.func_196958_f()) state.func_177230_c().func_176199_a(field_70170_p, below, this);
            }
        } else if (dy < 0.0D) {
            field_70143_R -= (float) dy;
        }
        if (dx != move.field_72450_a) motion = new Vector3d(0.0D, motion.field_72448_b, motion.field_72449_c);
        if (dz != move.field_72449_c) motion = new Vector3d(motion.field_72450_a, motion.field_72448_b, 0.0D);
        // Vertical motion is simply zeroed here on any vertical hit. Minecraft hands this step to
        // the landed-on block's onLanded, so a block can bounce the entity instead.
        if (dy != move.field_72448_b) motion = new Vector3d(motion.field_72450_a, 0.0D, motion.field_72449_c);
        touchBlocks();
    }

    /** Called when the entity hits the ground after falling the given distance (living entities take damage). */
    protected void onLanded(float distance) {
        func_225503_b_(distance, 1.0F);
    }

    /** Fall damage hook: true if the fall hurt. Plain entities take none. */
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        // Returns false and does nothing else in this stub. In Minecraft, a ridden entity also
        // passes the fall on to each of its passengers.
        return false;
    }

    private static AxisAlignedBB offset(AxisAlignedBB b, double x, double y, double z) {
        return new AxisAlignedBB(b.field_72340_a + x, b.field_72338_b + y, b.field_72339_c + z, b.field_72336_d + x, b.field_72337_e + y, b.field_72334_f + z);
    }

    /** How far the box can go along the axis (0 x, 1 y, 2 z) before it hits one of the walls. */
    private static double clip(List<AxisAlignedBB> walls, AxisAlignedBB box, int axis, double d) {
        for (AxisAlignedBB w : walls) {
            if (d == 0.0D) return 0.0D;
            boolean overlapX = box.field_72336_d > w.field_72340_a && box.field_72340_a < w.field_72336_d;
            boolean overlapY = box.field_72337_e > w.field_72338_b && box.field_72338_b < w.field_72337_e;
            boolean overlapZ = box.field_72334_f > w.field_72339_c && box.field_72339_c < w.field_72334_f;
            if (axis == 0 && overlapY && overlapZ) {
                if (d > 0 && box.field_72336_d <= w.field_72340_a) d = Math.min(d, w.field_72340_a - box.field_72336_d);
                else if (d < 0 && box.field_72340_a >= w.field_72336_d) d = Math.max(d, w.field_72336_d - box.field_72340_a);
            } else if (axis == 1 && overlapX && overlapZ) {
                if (d > 0 && box.field_72337_e <= w.field_72338_b) d = Math.min(d, w.field_72338_b - box.field_72337_e);
                else if (d < 0 && box.field_72338_b >= w.field_72337_e) d = Math.max(d, w.field_72337_e - box.field_72338_b);
            } else if (axis == 2 && overlapX && overlapY) {
                if (d > 0 && box.field_72334_f <= w.field_72339_c) d = Math.min(d, w.field_72339_c - box.field_72334_f);
                else if (d < 0 && box.field_72339_c >= w.field_72334_f) d = Math.max(d, w.field_72334_f - box.field_72339_c);
            }
        }
        return d;
    }

    /** The collision boxes (world coordinates) of the blocks the area touches. */
    private List<AxisAlignedBB> collisionBoxes(AxisAlignedBB area) {
        List<AxisAlignedBB> out = new ArrayList<>();
        int x0 = (int) Math.floor(area.field_72340_a) - 1, x1 = (int) Math.floor(area.field_72336_d) + 1;
        int y0 = (int) Math.floor(area.field_72338_b) - 1, y1 = (int) Math.floor(area.field_72337_e) + 1;
        int z0 = (int) Math.floor(area.field_72339_c) - 1, z1 = (int) Math.floor(area.field_72334_f) + 1;
        if ((long) (x1 - x0) * (y1 - y0) * (z1 - z0) > 32768L) return out;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = field_70170_p.func_180495_p(pos);
                    if (state == null || state.func_196958_f()) continue;
                    for (AxisAlignedBB b : state.func_177230_c().func_220071_b(state, field_70170_p, pos, ISelectionContext.forEntity(this))
                            .withOffset(x, y, z).toBoundingBoxList()) {
                        if (boxesIntersect(b, area.func_186662_g(1.0E-7D))) out.add(b);
                    }
                }
            }
        }
        return out;
    }

    /** Host-internal: true when the two boxes overlap (touching faces do not count). */
    public static boolean boxesIntersect(AxisAlignedBB a, AxisAlignedBB b) {
        return a.field_72340_a < b.field_72336_d && a.field_72336_d > b.field_72340_a
                && a.field_72338_b < b.field_72337_e && a.field_72337_e > b.field_72338_b
                && a.field_72339_c < b.field_72334_f && a.field_72334_f > b.field_72339_c;
    }

    /** Calls onEntityCollision of every block the box is in, and notes water and lava. */
    private void touchBlocks() {
        if (field_70170_p == null || boundingBox == null) return;
        AxisAlignedBB box = boundingBox.func_186662_g(-1.0E-3D);
        boolean water = false, lava = false;
        int x0 = (int) Math.floor(box.field_72340_a), x1 = (int) Math.floor(box.field_72336_d);
        int y0 = (int) Math.floor(box.field_72338_b), y1 = (int) Math.floor(box.field_72337_e);
        int z0 = (int) Math.floor(box.field_72339_c), z1 = (int) Math.floor(box.field_72334_f);
        if ((long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1) > 4096L) return;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = field_70170_p.func_180495_p(pos);
                    if (state == null || state.func_196958_f()) continue;
                    Block block = state.func_177230_c();
                    ResourceLocation id = block.getRegistryName();
                    // Water and lava are detected here by "water" or "lava" appearing in a touched
                    // block's registry path. Minecraft checks the fluid tags of fluid states
                    // instead. So in this stub a block whose name merely contains either word also
                    // counts.
                    if (id != null && id.func_110623_a().contains("water")) water = true;
                    if (id != null && id.func_110623_a().contains("lava")) lava = true;
                    block.func_196262_a(state, field_70170_p, pos, this);
                    if (removed) return;
                }
            }
        }
        this.inWater = water;
        this.inLava = lava;
    }

    public void func_189654_d(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** Host-internal. */
    public boolean hasNoGravity() {
        return noGravity;
    }

    public boolean func_233570_aj_() {
        return field_70122_E;
    }

    public boolean func_70090_H() {
        return inWater;
    }

    public boolean func_180799_ab() {
        return inLava;
    }

    public boolean func_225608_bj_() {
        return sneaking;
    }

    /** setShiftKeyDown */
    public void func_226284_e_(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_70104_M() {
        return false;
    }

    // ---- tick ---------------------------------------------------------------------------------------------

    /** One tick: remembers the last position, runs the base tick (fire, air, portal cooldown, tracking). */
    public void func_70071_h_() {
        baseTick();
    }

    /** Host-internal: the part of tick every entity runs. */
    public void baseTick() {
        this.field_70169_q = this.field_70142_S = func_226277_ct_();
        this.field_70167_r = this.field_70137_T = func_226278_cu_();
        this.field_70166_s = this.field_70136_U = func_226281_cx_();
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
        ++this.field_70173_aa;
        if (portalCooldown > 0) --portalCooldown;
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            if (fire > 0) {
                if (func_230279_az_()) {
                    fire = Math.max(0, fire - 4);
                } else {
                    if (fire % 20 == 0) func_70097_a(DamageSource.ON_FIRE, 1.0F);
                    --fire;
                }
            }
            // Here lava sets fire and deals 4 damage even to a fire-immune type. Minecraft skips
            // both for fire-immune entities and also halves the fall distance while in lava.
            if (inLava) {
                func_70015_d(15);
                func_70097_a(DamageSource.LAVA, 4.0F);
            }
            if (inWater && fire > 0) fire = 0;
            // Below y -64 this stub deals out-of-world damage. For a plain entity that damage does
            // nothing, since func_70097_a only returns false. In Minecraft, a plain entity below
            // -64 is removed instead, and only living entities take that damage.
            if (func_226278_cu_() < -64.0D) func_70097_a(DamageSource.OUT_OF_WORLD, 4.0F);
            updateTracking();
        }
    }

    /** Keeps trackingPlayers in step with the server players within the type's tracking range. */
    private void updateTracking() {
        if (this instanceof PlayerEntity) return;
        double range = (type != null ? Math.max(1, type.getTrackingRange()) : 5) * TRACKING_BLOCKS_PER_UNIT;
        Set<ServerPlayerEntity> now = new HashSet<>();
        if (!removed) {
            for (PlayerEntity p : field_70170_p.getPlayers()) {
                if (p instanceof ServerPlayerEntity && p.func_70089_S() && p.func_70068_e(this) <= range * range) {
                    now.add((ServerPlayerEntity) p);
                }
            }
        }
        for (ServerPlayerEntity p : new ArrayList<>(trackingPlayers)) {
            if (!now.contains(p)) {
                trackingPlayers.remove(p);
                func_184203_c(p);
            }
        }
        for (ServerPlayerEntity p : now) {
            if (trackingPlayers.add(p)) func_184178_b(p);
        }
    }

    /** Host-internal: the players currently tracking this entity. */
    public Set<ServerPlayerEntity> getTrackingPlayers() {
        return Collections.unmodifiableSet(trackingPlayers);
    }

    public void func_184178_b(ServerPlayerEntity player) {
    }

    public void func_184203_c(ServerPlayerEntity player) {
    }

    public void func_242279_ag() {
        this.portalCooldown = getPortalCooldown();
    }

    public boolean func_242280_ah() {
        return portalCooldown > 0;
    }

    /** Host-internal: ticks set by setPortalCooldown. */
    public int getPortalCooldown() {
        return 300;
    }

    // ---- life ---------------------------------------------------------------------------------------------

    public void func_70106_y() {
        // Besides setting the flag and invalidating capabilities, this stub also drops every
        // tracking player, calling func_184203_c for each, and unlinks the entity from its
        // vehicle. Minecraft's remove() only marks the entity removed and invalidates its
        // capabilities.
        this.removed = true;
        for (ServerPlayerEntity p : new ArrayList<>(trackingPlayers)) {
            trackingPlayers.remove(p);
            func_184203_c(p);
        }
        if (ridingEntity != null) ridingEntity.passengers.remove(this);
        ridingEntity = null;
        invalidateCaps();
    }

    /** Host-internal: true after remove(). */
    public boolean isRemoved() {
        return removed;
    }

    /** Host-internal: undoes remove() (dimension changes, respawn). */
    public void revive() {
        this.removed = false;
        reviveCaps();
    }

    public boolean func_70089_S() {
        return !removed;
    }

    public boolean func_190530_aW() {
        return invulnerable;
    }

    /** Host-internal. */
    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean func_175149_v() {
        return false;
    }

    public boolean func_184222_aU() {
        return true;
    }

    /** Hurts the entity; plain entities only check invulnerability. True if it took the damage. */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        func_70018_K();
        return false;
    }

    /** Host-internal: invulnerable entities ignore all but out-of-world damage. */
    public boolean isInvulnerableTo(DamageSource source) {
        return invulnerable && source != DamageSource.OUT_OF_WORLD
                && !(source.func_76346_g() instanceof PlayerEntity && ((PlayerEntity) source.func_76346_g()).func_184812_l_());
    }

    public void func_70015_d(int seconds) {
        int ticks = seconds * 20;
        // Seconds become ticks with no further change here; for example, 8 seconds gives 160
        // ticks. For living entities, Minecraft first shortens this time by their fire protection
        // enchantment.
        if (fire < ticks) fire = ticks;
    }

    /** Host-internal: fire ticks left. */
    public int getFireTimer() {
        return fire;
    }

    /** Host-internal. */
    public void extinguish() {
        this.fire = 0;
    }

    /** Host-internal. */
    public boolean isBurning() {
        return fire > 0 && !func_230279_az_();
    }

    public boolean func_230279_az_() {
        return type != null && type.isImmuneToFire();
    }

    /** Host-internal. */
    public int getAir() {
        return air;
    }

    /** Host-internal. */
    public void setAir(int air) {
        this.air = air;
    }

    /** Teams: this host has no scoreboard teams, so no entity is on this one's team. */
    public boolean func_184191_r(Entity other) {
        return false;
    }

    /**
     * Empty in this stub. Minecraft's Entity acts on at least one status id here: the honey-block
     * slide particles.
     */
    public void func_70103_a(byte id) {
    }

    public void func_70100_b_(PlayerEntity player) {
    }

    /** Host-internal: a player right-clicks the entity. */
    public ActionResultType processInitialInteract(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
    }

    // ---- riding -------------------------------------------------------------------------------------------

    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    /** Host-internal: starts riding the entity. */
    public boolean startRiding(Entity vehicle) {
        // Only null and self are refused here. Minecraft also refuses riding the current vehicle
        // again and riding an entity that is already carried by this one. It further asks the
        // vehicle whether it can take another passenger. This stub makes none of those checks.
        if (vehicle == null || vehicle == this) return false;
        if (ridingEntity != null) ridingEntity.passengers.remove(this);
        ridingEntity = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    /** Host-internal. */
    public void stopRiding() {
        if (ridingEntity != null) ridingEntity.passengers.remove(this);
        ridingEntity = null;
    }

    /** Host-internal. */
    public List<Entity> getPassengers() {
        return Collections.unmodifiableList(passengers);
    }

    // ---- sound and drops ----------------------------------------------------------------------------------

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        if (!silent && field_70170_p != null) {
            field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), sound, getSoundCategory(), volume, pitch);
        }
    }

    /** Host-internal. */
    public SoundCategory getSoundCategory() {
        return SoundCategory.NEUTRAL;
    }

    /** Host-internal. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** Host-internal. */
    public boolean isSilent() {
        return silent;
    }

    public ItemEntity func_199703_a(IItemProvider item) {
        return func_199702_a(item, 0);
    }

    public ItemEntity func_199702_a(IItemProvider item, int offsetY) {
        return entityDropItem(new ItemStack(item), (float) offsetY);
    }

    public ItemEntity func_199701_a_(ItemStack stack) {
        return entityDropItem(stack, 0.0F);
    }

    /** Host-internal: drops the stack as an item entity offsetY above the feet (server only); null if nothing dropped. */
    public ItemEntity entityDropItem(ItemStack stack, float offsetY) {
        if (stack == null || stack.func_190926_b() || field_70170_p == null || field_70170_p.field_72995_K) return null;
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_() + offsetY, func_226281_cx_(), stack);
        item.func_174869_p();
        if (capturedDrops != null) {
            capturedDrops.add(item);
        } else {
            field_70170_p.func_217376_c(item);
        }
        return item;
    }

    /** While not null, entityDropItem collects drops here instead of adding them (LivingEntity death drops). */
    protected List<ItemEntity> capturedDrops;

    // ---- network ------------------------------------------------------------------------------------------

    /** The packet that makes the entity on clients; nothing is sent in this host. */
    public IPacket<?> func_213297_N() {
        return null;
    }

    // ---- dimension ----------------------------------------------------------------------------------------

    /** Moves the entity into the destination world where the teleporter says (by default: same coordinates). */
    public Entity changeDimension(ServerWorld destination, ITeleporter teleporter) {
        if (!(field_70170_p instanceof ServerWorld) || removed || destination == null) return null;
        ServerWorld current = (ServerWorld) field_70170_p;
        PortalInfo info = teleporter.getPortalInfo(this, destination,
                w -> new PortalInfo(func_213303_ch(), func_213322_ci(), field_70177_z, field_70125_A));
        return teleporter.placeEntity(this, current, destination, field_70177_z, spawnPortal -> {
            if (info == null) return null;
            current.removeEntity(this);
            this.field_70170_p = destination;
            this.func_70012_b(info.pos.field_72450_a, info.pos.field_72448_b, info.pos.field_72449_c, info.rotationYaw, info.rotationPitch);
            this.func_213317_d(info.motion);
            destination.func_217376_c(this);
            return this;
        });
    }

    // ---- NBT ------------------------------------------------------------------------------------------------

    public void func_213281_b(CompoundNBT compound) {
    }

    /**
     * Both this method and func_213281_b above have empty bodies in this stub. A subclass that
     * does not override them saves and loads nothing beyond the base fields. In Minecraft both
     * methods are abstract.
     */
    public void func_70037_a(CompoundNBT compound) {
    }

    /** Host-internal: saves the entity (base data, then writeAdditional) into the compound and returns it. */
    public CompoundNBT writeWithoutTypeId(CompoundNBT nbt) {
        nbt.func_218657_a("Pos", doubles(func_226277_ct_(), func_226278_cu_(), func_226281_cx_()));
        nbt.func_218657_a("Motion", doubles(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c));
        // Rotation is saved as two float tags, "Yaw" and "Pitch", which read() loads back.
        // Minecraft stores it as a "Rotation" list of two floats, so the two save formats do not
        // match.
        nbt.func_74776_a("Yaw", field_70177_z);
        nbt.func_74776_a("Pitch", field_70125_A);
        nbt.func_74776_a("FallDistance", field_70143_R);
        nbt.func_74777_a("Fire", (short) fire);
        nbt.func_74777_a("Air", (short) air);
        nbt.func_74757_a("OnGround", field_70122_E);
        nbt.func_74757_a("Invulnerable", invulnerable);
        nbt.func_74768_a("PortalCooldown", portalCooldown);
        nbt.func_186854_a("UUID", entityUniqueID);
        // The name is stored as its plain string here, and read() rebuilds it as a plain text
        // component. Minecraft stores the component as JSON, so styling and translation are lost
        // in this stub.
        if (customName != null) nbt.func_74778_a("CustomName", customName.getString());
        if (silent) nbt.func_74757_a("Silent", true);
        if (noGravity) nbt.func_74757_a("NoGravity", true);
        if (!tags.isEmpty()) {
            ListNBT list = new ListNBT();
            for (String t : tags) list.add(StringNBT.func_229705_a_(t));
            nbt.func_218657_a("Tags", list);
        }
        if (persistentData != null) nbt.func_218657_a("ForgeData", persistentData.func_74737_b());
        CompoundNBT caps = serializeCaps();
        if (caps != null && !caps.isEmpty()) nbt.func_218657_a("ForgeCaps", caps);
        func_213281_b(nbt);
        return nbt;
    }

    /** Host-internal: saves the entity with its type id ("id"), as a summon or chunk save would. */
    public CompoundNBT writeToNBT() {
        CompoundNBT nbt = new CompoundNBT();
        if (type != null && type.getRegistryName() != null) nbt.func_74778_a("id", type.getRegistryName().toString());
        return writeWithoutTypeId(nbt);
    }

    /** Host-internal: loads what writeWithoutTypeId saved (then readAdditional). */
    public void read(CompoundNBT nbt) {
        if (nbt.func_150297_b("Pos", 9)) {
            ListNBT pos = nbt.func_150295_c("Pos", 6);
            if (pos.size() == 3) {
                func_70012_b(number(pos, 0), number(pos, 1), number(pos, 2), field_70177_z, field_70125_A);
            }
        }
        if (nbt.func_150297_b("Motion", 9)) {
            ListNBT m = nbt.func_150295_c("Motion", 6);
            // Saved motion is taken as it is here. Minecraft's read resets any component whose
            // magnitude exceeds 10 to zero. It also rejects a position that is not finite.
            if (m.size() == 3) func_213293_j(number(m, 0), number(m, 1), number(m, 2));
        }
        this.field_70177_z = this.field_70126_B = nbt.func_74760_g("Yaw");
        this.field_70125_A = this.field_70127_C = nbt.func_74760_g("Pitch");
        this.field_70143_R = nbt.func_74760_g("FallDistance");
        this.fire = nbt.func_74765_d("Fire");
        if (nbt.func_74764_b("Air")) this.air = nbt.func_74765_d("Air");
        this.field_70122_E = nbt.func_74767_n("OnGround");
        this.invulnerable = nbt.func_74767_n("Invulnerable");
        this.portalCooldown = nbt.func_74762_e("PortalCooldown");
        if (nbt.func_186855_b("UUID")) this.entityUniqueID = nbt.func_186857_a("UUID");
        if (nbt.func_150297_b("CustomName", 8)) this.customName = new StringTextComponent(nbt.func_74779_i("CustomName"));
        this.silent = nbt.func_74767_n("Silent");
        this.noGravity = nbt.func_74767_n("NoGravity");
        if (nbt.func_150297_b("Tags", 9)) {
            tags.clear();
            ListNBT list = nbt.func_150295_c("Tags", 8);
            for (int i = 0; i < Math.min(list.size(), 1024); i++) tags.add(list.func_150307_f(i));
        }
        if (nbt.func_150297_b("ForgeData", 10)) persistentData = nbt.func_74775_l("ForgeData");
        if (nbt.func_150297_b("ForgeCaps", 10)) deserializeCaps(nbt.func_74775_l("ForgeCaps"));
        func_70037_a(nbt);
    }

    private static ListNBT doubles(double... values) {
        ListNBT list = new ListNBT();
        for (double v : values) list.add(new net.minecraft.nbt.DoubleNBT(v));
        return list;
    }

    private static double number(ListNBT list, int i) {
        return ((net.minecraft.nbt.NumberNBT) list.get(i)).asDouble();
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), func_200200_C_().getString(),
                entityId, field_70170_p == null ? "~NULL~" : String.valueOf(field_70170_p.func_234923_W_()), func_226277_ct_(), func_226278_cu_(), func_226281_cx_());
    }
}
