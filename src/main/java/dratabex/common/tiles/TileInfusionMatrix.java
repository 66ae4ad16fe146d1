package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.potion.EffectInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.DratabexApi;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectSource;
import dratabex.api.crafting.InfusionEnchantmentRecipe;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.api.wands.IWandable;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigEnchantments;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.crafting.DratabexCraftingManager;
import dratabex.common.lib.crafting.InfusionAltarScanner;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.fx.PacketFXEssenceSource;
import dratabex.common.lib.network.fx.PacketFXInfusionItemConsumed;
import dratabex.common.lib.network.fx.PacketFXInfusionSource;
import dratabex.common.lib.world.AuraManager;

/**
 * The runic matrix of an infusion altar. The altar is the matrix with the central pedestal two
 * blocks below it and an infusion pillar on each diagonal of that pedestal; pedestals around it
 * hold the components, and stabilisers around it calm it.
 *
 * <p>A wand on an idle matrix starts the altar up (WandManager's trigger); a wand on an active
 * matrix starts an infusion for the recipe matching the central item and the pedestal items. Every CYCLE_DELAY
 * ticks the infusion then draws one essence of the recipe from an aspect source (a jar) within
 * SOURCE_RANGE blocks, and once all essence is in, takes the components from their pedestals one
 * by one; at the end the output is left on the central pedestal. Each cycle an instability event
 * may hit the altar. {@link InfusionAltarScanner} reproduces the symmetry and instability
 * arithmetic of this class.</p>
 */
public class TileInfusionMatrix extends TileDratabex implements ITickableTileEntity, IWandable {

    /**
     * Both limits come from InfusionAltarScanner, so its preview and this class use the same cycle
     * length and instability ceiling.
     */
    public static final int CYCLE_DELAY = InfusionAltarScanner.CYCLE_DELAY_TICKS;
    public static final int INSTABILITY_CAP = InfusionAltarScanner.INSTABILITY_CAP;
    public static final int SOURCE_RANGE = 12;

    /**
     * These keys are the saved layout of the tile; renaming one makes existing altars load that
     * field at its default.
     */
    private static final String K_ACTIVE = "active";
    private static final String K_CRAFTING = "crafting";
    private static final String K_INSTABILITY = "instability";
    private static final String K_CRAFT_COUNT = "craftCount";
    private static final String K_START_UP = "startUp";
    private static final String K_SYMMETRY = "symmetry";
    private static final String K_RECIPE_TYPE = "recipeType";
    private static final String K_RECIPE_INPUT = "recipeInput";
    private static final String K_RECIPE_OUTPUT = "recipeOutput";
    private static final String K_RECIPE_ENCHANT = "recipeEnchantment";
    private static final String K_RECIPE_INGREDIENTS = "recipeIngredients";
    private static final String K_RECIPE_ESSENCE = "recipeEssence";
    private static final String K_RECIPE_PLAYER = "recipePlayer";

    /** A stream of essence or items from a source block to the matrix, drawn on the client. */
    public static class SourceFX {
        public BlockPos loc;
        public int ticks;
        public int color;

        public SourceFX(BlockPos loc, int ticks, int color) {
            this.loc = loc;
            this.ticks = ticks;
            this.color = color;
        }
    }

    public boolean active = false;
    public boolean crafting = false;
    public float instability = 0.0F;
    public int craftCount = 0;
    /** Start-up ramp, 0 (idle) to 1 (fully running). */
    public float startUp = 0.0F;
    public int symmetry = 0;
    /** Client side: the streams the FX packets keep alive, keyed "x:y:z:color". */
    public Map<String, SourceFX> sourceFX = new HashMap<>();

    /**
     * Ticks since this tile was loaded. It is not saved, so the cycle phase restarts after a
     * reload, and only its remainders against 20 and CYCLE_DELAY are ever used.
     */
    private int count = 0;
    /**
     * Starts true because pedestals and sources are not saved. The first cycle after a load, or
     * after a stall, rebuilds both lists before using them.
     */
    private boolean checkSurroundings = true;
    private final ArrayList<BlockPos> pedestals = new ArrayList<>();
    private final ArrayList<BlockPos> sources = new ArrayList<>();

    /** 0: an infusion recipe (recipeOutput), 1: an enchantment infusion (recipeEnchantment). */
    private int recipeType = 0;
    private ItemStack recipeInput = ItemStack.field_190927_a;
    private ItemStack recipeOutput = ItemStack.field_190927_a;
    private Enchantment recipeEnchantment = null;
    /**
     * The components still to be taken. One entry is removed per component consumed, and the
     * infusion can only finish when this is empty.
     */
    private final ArrayList<ItemStack> recipeIngredients = new ArrayList<>();
    /**
     * The essence still to be drawn, reduced by one per cycle that finds a source.
     */
    private AspectList recipeEssence = new AspectList();
    /**
     * Looked up by name only when the infusion finishes; an empty name means no player gets warp.
     */
    private String recipePlayer = "";

    public TileInfusionMatrix() {
        super(ConfigTileEntities.INFUSION_MATRIX.get());
    }

    // ---------- NBT ----------

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        active = nbt.func_74767_n(K_ACTIVE);
        crafting = nbt.func_74767_n(K_CRAFTING);
        instability = nbt.func_74760_g(K_INSTABILITY);
        craftCount = nbt.func_74762_e(K_CRAFT_COUNT);
        startUp = nbt.func_74760_g(K_START_UP);
        symmetry = nbt.func_74762_e(K_SYMMETRY);

        recipeType = nbt.func_74762_e(K_RECIPE_TYPE);
        recipeInput = nbt.func_74764_b(K_RECIPE_INPUT)
                ? ItemStack.func_199557_a(nbt.func_74775_l(K_RECIPE_INPUT)) : ItemStack.field_190927_a;
        recipeOutput = nbt.func_74764_b(K_RECIPE_OUTPUT)
                ? ItemStack.func_199557_a(nbt.func_74775_l(K_RECIPE_OUTPUT)) : ItemStack.field_190927_a;
        // Cleared first so that an unregistered or removed enchantment id reads as null instead of
        // keeping the previous value.
        recipeEnchantment = null;
        if (nbt.func_74764_b(K_RECIPE_ENCHANT)) {
            ResourceLocation id = new ResourceLocation(nbt.func_74779_i(K_RECIPE_ENCHANT));
            if (ForgeRegistries.ENCHANTMENTS.containsKey(id)) {
                recipeEnchantment = ForgeRegistries.ENCHANTMENTS.getValue(id);
            }
        }
        recipeIngredients.clear();
        ListNBT list = nbt.func_150295_c(K_RECIPE_INGREDIENTS, 10);
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = ItemStack.func_199557_a(list.func_150305_b(i));
            // Empty stacks are dropped, so a damaged entry cannot become a component that no
            // pedestal item can match.
            if (!stack.func_190926_b()) recipeIngredients.add(stack);
        }
        // A fresh list, so reading replaces the remaining essence instead of adding to it.
        recipeEssence = new AspectList();
        recipeEssence.readFromNBT(nbt, K_RECIPE_ESSENCE);
        recipePlayer = nbt.func_74779_i(K_RECIPE_PLAYER);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74757_a(K_ACTIVE, active);
        nbt.func_74757_a(K_CRAFTING, crafting);
        nbt.func_74776_a(K_INSTABILITY, instability);
        nbt.func_74768_a(K_CRAFT_COUNT, craftCount);
        nbt.func_74776_a(K_START_UP, startUp);
        nbt.func_74768_a(K_SYMMETRY, symmetry);

        nbt.func_74768_a(K_RECIPE_TYPE, recipeType);
        // Empty stacks are not written; on reading, a missing key falls back to the empty stack.
        if (!recipeInput.func_190926_b()) nbt.func_218657_a(K_RECIPE_INPUT, recipeInput.func_77955_b(new CompoundNBT()));
        if (!recipeOutput.func_190926_b()) nbt.func_218657_a(K_RECIPE_OUTPUT, recipeOutput.func_77955_b(new CompoundNBT()));
        if (recipeEnchantment != null) {
            ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(recipeEnchantment);
            // An enchantment without a registry id leaves the key out, which reads back as null.
            if (id != null) nbt.func_74778_a(K_RECIPE_ENCHANT, id.toString());
        }
        ListNBT list = new ListNBT();
        for (ItemStack stack : recipeIngredients) {
            list.add(stack.func_77955_b(new CompoundNBT()));
        }
        nbt.func_218657_a(K_RECIPE_INGREDIENTS, list);
        recipeEssence.writeToNBT(nbt, K_RECIPE_ESSENCE);
        nbt.func_74778_a(K_RECIPE_PLAYER, recipePlayer);
    }

    /**
     * Marks the tile for saving, and on the server also pushes the block to nearby clients.
     */
    private void sync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    // ---------- Ticking ----------

    @Override
    public void func_73660_a() {
        // No world until the tile is placed.
        if (field_145850_b == null) return;
        count++;

        // The ramp runs on both sides, so clients animate it between syncs.
        if (active && startUp < 1.0F) {
            // 0.02 per tick, so a full ramp takes 50 ticks either way.
            startUp = Math.min(1.0F, startUp + 0.02F);
        } else if (!active && startUp > 0.0F) {
            startUp = Math.max(0.0F, startUp - 0.02F);
        }

        // Clients only ramp and draw streams; all infusion logic runs on the server.
        if (field_145850_b.field_72995_K) {
            tickSourceFX();
            return;
        }

        if (!active) return;
        if (!crafting) {
            // An idle active matrix switches off once the altar is broken.
            if (count % 20 == 0 && !validLocation()) {
                active = false;
                sync();
            }
            return;
        }
        // Cycles fall on multiples of CYCLE_DELAY counted from load, so the first cycle after a
        // start can come sooner than CYCLE_DELAY ticks.
        if (count % CYCLE_DELAY == 0) {
            craftCycle();
        }
    }

    /** Client side: draws each live stream as dust flying to the matrix and ages it. */
    private void tickSourceFX() {
        Iterator<Map.Entry<String, SourceFX>> it = sourceFX.entrySet().iterator();
        while (it.hasNext()) {
            SourceFX fx = it.next().getValue();
            // Components are sent with colour 0 and are drawn in this fixed colour instead.
            int color = fx.color == 0 ? 0xC080FF : fx.color;
            double sx = fx.loc.func_177958_n() + 0.5D;
            double sy = fx.loc.func_177956_o() + 0.5D;
            double sz = fx.loc.func_177952_p() + 0.5D;
            // Splits the RGB int into 0..1 channels; 0xC080FF gives about 0.75, 0.50 and 1.0. Each
            // particle moves 5% of the way to the matrix per tick.
            field_145850_b.func_195594_a(new RedstoneParticleData(((color >> 16) & 255) / 255.0F,
                    ((color >> 8) & 255) / 255.0F, (color & 255) / 255.0F, 1.0F), sx, sy, sz,
                    (field_174879_c.func_177958_n() + 0.5D - sx) * 0.05D,
                    (field_174879_c.func_177956_o() + 0.5D - sy) * 0.05D,
                    (field_174879_c.func_177952_p() + 0.5D - sz) * 0.05D);
            // A stream dies after its tick budget unless another packet refreshes it.
            if (--fx.ticks <= 0) it.remove();
        }
    }

    // ---------- The altar ----------

    /** The central pedestal two blocks below and an infusion pillar on each of its diagonals. */
    public boolean validLocation() {
        if (field_145850_b == null) return false;
        // The central pedestal sits directly below the matrix, two blocks down.
        if (!(field_145850_b.func_175625_s(field_174879_c.func_177982_a(0, -2, 0)) instanceof TilePedestal)) return false;
        // The pillars share the central pedestal's height, one block out on both axes.
        int[][] pillars = {{1, 1}, {1, -1}, {-1, -1}, {-1, 1}};
        for (int[] p : pillars) {
            if (!(field_145850_b.func_175625_s(field_174879_c.func_177982_a(p[0], -2, p[1])) instanceof TileInfusionPillar)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds the pedestals and stabilisers around the altar and works out the symmetry: each
     * pedestal adds 2 (3 with an item), less 2 when its mirror through the matrix column is a
     * pedestal too (3 when both hold items); each stabiliser adds 0.1, less 0.2 when its mirror is
     * one too. Only the first pedestal below the matrix's level in each column counts, within
     * SCAN_PEDESTAL_RADIUS_XZ; every other block in SCAN_RADIUS_XZ, from 5 above to 10 below, may
     * be a stabiliser. The matrix's own column is left out.
     */
    public void getSurroundings() {
        pedestals.clear();
        ArrayList<BlockPos> stabilisers = new ArrayList<>();
        int radius = InfusionAltarScanner.SCAN_RADIUS_XZ;
        int pedRadius = InfusionAltarScanner.SCAN_PEDESTAL_RADIUS_XZ;
        for (int i = -radius; i <= radius; i++) {
            for (int ii = -radius; ii <= radius; ii++) {
                // Skipping the matrix column keeps the central pedestal from being counted as a
                // component pedestal.
                if (i == 0 && ii == 0) continue;
                boolean foundPed = false;
                // The offset is -iii, so positive iii runs downward: 5 above to 10 below.
                for (int iii = -5; iii <= 10; iii++) {
                    BlockPos p = field_174879_c.func_177982_a(i, -iii, ii);
                    // iii > 0 keeps the matrix's own level out. The continue means the pedestal
                    // found in a column is never also tested as a stabiliser, while deeper
                    // pedestals in that column can be.
                    if (!foundPed && iii > 0 && Math.abs(i) <= pedRadius && Math.abs(ii) <= pedRadius
                            && field_145850_b.func_175625_s(p) instanceof TilePedestal) {
                        pedestals.add(p);
                        foundPed = true;
                        continue;
                    }
                    if (InfusionAltarScanner.isStabilizerBlock(field_145850_b, p, field_145850_b.func_180495_p(p).func_177230_c())) {
                        stabilisers.add(p);
                    }
                }
            }
        }

        // A lone loaded pedestal gives 3. A facing pair both loaded gives 0 (3-2-1 each). A pair
        // with one loaded gives 1 (3-2 plus 2-2).
        int pedSym = 0;
        for (BlockPos p : pedestals) {
            BlockPos mirror = mirrorOf(p);
            boolean hasItem = !((TilePedestal) field_145850_b.func_175625_s(p)).func_70301_a(0).func_190926_b();
            TileEntity mirTe = field_145850_b.func_175625_s(mirror);
            pedSym += hasItem ? 3 : 2;
            if (mirTe instanceof TilePedestal) {
                pedSym -= 2;
                if (hasItem && !((TilePedestal) mirTe).func_70301_a(0).func_190926_b()) pedSym -= 1;
            }
        }
        // A lone stabiliser gives 0.1, and a mirrored pair gives -0.2 (0.1-0.2 each). Pairs
        // therefore lower the total and can push symmetry below zero.
        float stabSym = 0.0F;
        for (BlockPos p : stabilisers) {
            BlockPos mirror = mirrorOf(p);
            stabSym += 0.1F;
            if (InfusionAltarScanner.isStabilizerBlock(field_145850_b, mirror, field_145850_b.func_180495_p(mirror).func_177230_c())) {
                stabSym -= 0.2F;
            }
        }
        // The cast truncates toward zero: 3 + 0.1 becomes 3, and 0 - 1.2 becomes -1.
        symmetry = (int) (pedSym + stabSym);
        checkSurroundings = false;
    }

    /** The point reflection of the position through the matrix column, at the same height. */
    private BlockPos mirrorOf(BlockPos p) {
        // With the matrix at x=10, a block at x=13 mirrors to x=7.
        return new BlockPos(2 * field_174879_c.func_177958_n() - p.func_177958_n(), p.func_177956_o(),
                2 * field_174879_c.func_177952_p() - p.func_177952_p());
    }

    /** Lists the aspect sources (jars and the like) within SOURCE_RANGE of the matrix. */
    private void findSources() {
        sources.clear();
        // An arithmetic shift by 4 gives the chunk coordinate and floors negatives, so x=-3 falls
        // in chunk -1.
        int cxMin = (field_174879_c.func_177958_n() - SOURCE_RANGE) >> 4;
        int cxMax = (field_174879_c.func_177958_n() + SOURCE_RANGE) >> 4;
        int czMin = (field_174879_c.func_177952_p() - SOURCE_RANGE) >> 4;
        int czMax = (field_174879_c.func_177952_p() + SOURCE_RANGE) >> 4;
        for (int cx = cxMin; cx <= cxMax; cx++) {
            for (int cz = czMin; cz <= czMax; cz++) {
                Chunk chunk = field_145850_b.func_212866_a_(cx, cz);
                if (chunk == null) continue;
                // Iterates over a copy so the loop does not walk the chunk's own map.
                for (TileEntity te : new ArrayList<>(chunk.func_177434_r().values())) {
                    if (!(te instanceof IAspectSource)) continue;
                    BlockPos p = te.func_174877_v();
                    // The range is a cube, per axis, so a jar at (12, 12, 12) from the matrix
                    // still counts.
                    if (Math.abs(p.func_177958_n() - field_174879_c.func_177958_n()) <= SOURCE_RANGE
                            && Math.abs(p.func_177956_o() - field_174879_c.func_177956_o()) <= SOURCE_RANGE
                            && Math.abs(p.func_177952_p() - field_174879_c.func_177952_p()) <= SOURCE_RANGE) {
                        sources.add(p);
                    }
                }
            }
        }
    }

    // ---------- Infusion ----------

    /**
     * Starts the infusion of the recipe that matches the central item and the pedestal items for
     * the player; nothing happens when none does. The starting instability is the symmetry plus
     * the recipe's instability, kept within 0..INSTABILITY_CAP.
     */
    public void craftingStart(PlayerEntity player) {
        // Server only. A second wand use during an infusion is ignored.
        if (field_145850_b == null || field_145850_b.field_72995_K || crafting) return;
        if (!validLocation()) {
            active = false;
            sync();
            return;
        }
        // Refreshes the pedestal list that the loop below reads.
        getSurroundings();

        // The cast holds because validLocation has just confirmed a pedestal here.
        TilePedestal centre = (TilePedestal) field_145850_b.func_175625_s(field_174879_c.func_177982_a(0, -2, 0));
        ItemStack central = centre.func_70301_a(0);
        if (central.func_190926_b()) return;
        ArrayList<ItemStack> components = new ArrayList<>();
        for (BlockPos p : pedestals) {
            ItemStack s = ((TilePedestal) field_145850_b.func_175625_s(p)).func_70301_a(0);
            // Copied so that later changes to the pedestals do not alter the recorded components.
            if (!s.func_190926_b()) components.add(s.func_77946_l());
        }
        if (components.isEmpty()) return;

        int recipeInstability;
        InfusionRecipe recipe = DratabexCraftingManager.findMatchingInfusionRecipe(components, central, player);
        // An infusion recipe wins over an enchantment recipe; one whose output is not an ItemStack
        // falls through to the enchantment search.
        if (recipe != null && recipe.getRecipeOutput() instanceof ItemStack) {
            recipeType = 0;
            recipeOutput = ((ItemStack) recipe.getRecipeOutput()).func_77946_l();
            recipeEnchantment = null;
            recipeEssence = recipe.getAspects() == null ? new AspectList() : recipe.getAspects().copy();
            recipeInstability = recipe.getInstability(central);
        } else {
            InfusionEnchantmentRecipe erecipe =
                    DratabexCraftingManager.findMatchingInfusionEnchantmentRecipe(components, central, player);
            if (erecipe == null) return;
            recipeType = 1;
            recipeOutput = ItemStack.field_190927_a;
            recipeEnchantment = erecipe.enchantment;
            recipeEssence = erecipe.aspects == null ? new AspectList() : erecipe.aspects.copy();
            recipeInstability = erecipe.calcInstability(central);
        }

        recipeIngredients.clear();
        recipeIngredients.addAll(components);
        recipeInput = central.func_77946_l();
        recipePlayer = player == null ? "" : player.func_200200_C_().getString();
        // Symmetry 2 plus recipe instability 5 gives 7. A negative symmetry can cancel recipe
        // instability, but the result never drops below 0 or rises above INSTABILITY_CAP.
        instability = Math.max(0, Math.min(INSTABILITY_CAP, symmetry + recipeInstability));
        crafting = true;
        craftCount = 0;
        // Sources are listed here, so a jar placed mid-infusion is only seen after a stall sets
        // checkSurroundings.
        findSources();
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 0.7F, 1.0F);
        sync();
    }

    /**
     * One step of the infusion: the central item must still be there; an instability event may
     * fire; then one essence is drawn, or else one component taken, or else the infusion ends.
     */
    public void craftCycle() {
        TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177982_a(0, -2, 0));
        // Swapping or removing the central item, or breaking the altar, ends the infusion and
        // forgets the recipe.
        if (!(te instanceof TilePedestal) || !validLocation()
                || !DratabexCraftingManager.itemMatches(((TilePedestal) te).func_70301_a(0), recipeInput)) {
            craftingStop();
            return;
        }
        TilePedestal centre = (TilePedestal) te;
        if (checkSurroundings) {
            getSurroundings();
            findSources();
        }

        // nextInt gives 0..EVENT_DENOMINATOR-1, so an event fires with chance instability /
        // EVENT_DENOMINATOR each cycle; at instability 0 none ever fires.
        if (instability > 0 && field_145850_b.field_73012_v.nextInt(InfusionAltarScanner.EVENT_DENOMINATOR) < instability) {
            instabilityEvent(field_145850_b.field_73012_v.nextInt(InfusionAltarScanner.EVENT_OUTCOMES));
        }
        craftCount++;

        // At most one essence per cycle: the first aspect, in list order, that some source can
        // supply.
        if (recipeEssence.size() > 0) {
            for (Aspect aspect : recipeEssence.getAspects()) {
                BlockPos source = drawEssence(aspect);
                if (source != null) {
                    recipeEssence.reduce(aspect, 1);
                    sendSourceFX(source, aspect.getColor());
                    PacketHandler.INSTANCE.send(near(),
                            new PacketFXEssenceSource(field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p()));
                    sync();
                    return;
                }
            }
            // No source holds any of what is still needed: look again next cycle.
            checkSurroundings = true;
            return;
        }

        if (!recipeIngredients.isEmpty()) {
            // Index loop with a return straight after remove(a), so the shift of later entries
            // never matters.
            for (int a = 0; a < recipeIngredients.size(); a++) {
                for (BlockPos p : pedestals) {
                    TileEntity pte = field_145850_b.func_175625_s(p);
                    if (!(pte instanceof TilePedestal)) continue;
                    TilePedestal ped = (TilePedestal) pte;
                    ItemStack s = ped.func_70301_a(0);
                    if (!DratabexCraftingManager.itemMatches(s, recipeIngredients.get(a))) continue;
                    ItemStack consumed = s.func_77946_l();
                    // A one-item copy, used only for the consumed-item effect.
                    consumed.func_190920_e(1);
                    // A container item replaces the stack only when it is the last item; otherwise
                    // one item is removed and no container is left.
                    if (s.func_77973_b().hasContainerItem() && s.func_190916_E() == 1) {
                        ped.func_70299_a(0, new ItemStack(s.func_77973_b().getContainerItem()));
                    } else {
                        ped.func_70298_a(0, 1);
                    }
                    recipeIngredients.remove(a);
                    sendSourceFX(p, 0);
                    PacketHandler.INSTANCE.send(near(), new PacketFXInfusionItemConsumed(
                            p.func_177958_n(), p.func_177956_o(), p.func_177952_p(),
                            field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p(), consumed));
                    sync();
                    return;
                }
            }
            // A component is missing from the pedestals: wait for it.
            checkSurroundings = true;
            return;
        }

        // Reached only once no essence and no components remain.
        craftingFinish(centre);
    }

    /** Takes one of the aspect from the first source that holds it; its position, or null. */
    private BlockPos drawEssence(Aspect aspect) {
        for (BlockPos p : sources) {
            TileEntity te = field_145850_b.func_175625_s(p);
            if (!(te instanceof IAspectSource)) continue;
            IAspectSource source = (IAspectSource) te;
            // The draw counts only if the take itself succeeds.
            if (source.doesContainerContainAmount(aspect, 1) && source.takeFromContainer(aspect, 1)) {
                te.func_70296_d();
                // Pushes the source's new contents to clients.
                field_145850_b.func_184138_a(p, te.func_195044_w(), te.func_195044_w(), 3);
                return p;
            }
        }
        return null;
    }

    /** Leaves the output on the central pedestal and gives the crafting warp of the output. */
    private void craftingFinish(TilePedestal centre) {
        ItemStack result;
        // Raises the existing level by one, or adds the enchantment at level 1. It works on the
        // current central item, which matched recipeInput this cycle.
        if (recipeType == 1 && recipeEnchantment != null) {
            result = centre.func_70301_a(0).func_77946_l();
            Map<Enchantment, Integer> enchantments = EnchantmentHelper.func_82781_a(result);
            Integer level = enchantments.get(recipeEnchantment);
            enchantments.put(recipeEnchantment, (level == null ? 0 : level) + 1);
            EnchantmentHelper.func_82782_a(enchantments, result);
        } else {
            result = recipeOutput.func_77946_l();
        }
        centre.func_70299_a(0, result);

        // The player must be online under the recorded name at the end; otherwise no warp is
        // given.
        PlayerEntity player = findPlayer(recipePlayer);
        // Enchantment infusions never give warp.
        int warp = recipeType == 0 ? DratabexApi.getWarp(result) : 0;
        if (player != null && warp > 0) {
            Dratabex.addWarpToPlayer(player, warp, false);
        }
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187802_ec, SoundCategory.BLOCKS, 0.5F, 1.0F);
        craftingStop();
    }

    /** Ends the infusion and forgets its recipe. */
    private void craftingStop() {
        // active stays set, so the altar stays ready for the next wand use.
        crafting = false;
        instability = 0.0F;
        craftCount = 0;
        recipeType = 0;
        recipeInput = ItemStack.field_190927_a;
        recipeOutput = ItemStack.field_190927_a;
        recipeEnchantment = null;
        recipeIngredients.clear();
        recipeEssence = new AspectList();
        recipePlayer = "";
        checkSurroundings = true;
        sync();
    }

    // ---------- Instability ----------

    /**
     * One of the EVENT_OUTCOMES outcomes, grouped as InfusionAltarScanner counts them: 0-7 throw a
     * component off its pedestal (4-5 also release flux, 6 also zaps someone, 7 also blows up
     * softly), 8-11 destroy a component (8-9 with flux, 10 with a small and 11 with a large
     * explosion), 12-13 release flux, 14-15 zap a creature, 16 zap every creature near, 17-18
     * corrupt a creature, 19 every creature near, 20 warp a player.
     */
    private void instabilityEvent(int outcome) {
        // Outcome numbers with no branch below fire nothing.
        if (outcome <= 7) ejectComponent(false);
        else if (outcome <= 11) ejectComponent(true);

        if (outcome == 4 || outcome == 5 || outcome == 8 || outcome == 9 || outcome == 12 || outcome == 13) {
            AuraManager.addFlux(field_145850_b, field_174879_c, 5.0F);
        }
        if (outcome == 7 || outcome == 10) explode(1.0F);
        if (outcome == 11) explode(2.0F);
        if (outcome == 6 || outcome == 14 || outcome == 15) zap(false);
        if (outcome == 16) zap(true);
        if (outcome == 17 || outcome == 18) harm(false);
        if (outcome == 19) harm(true);
        if (outcome == 20) warp();
        // Marks for saving only; pedestal changes reach clients through the pedestals themselves.
        func_70296_d();
    }

    /** Throws one item off a random component pedestal, or destroys it. */
    private void ejectComponent(boolean destroy) {
        // Only pedestals that still hold an item can be picked.
        ArrayList<TilePedestal> loaded = new ArrayList<>();
        for (BlockPos p : pedestals) {
            TileEntity te = field_145850_b.func_175625_s(p);
            if (te instanceof TilePedestal && !((TilePedestal) te).func_70301_a(0).func_190926_b()) {
                loaded.add((TilePedestal) te);
            }
        }
        if (loaded.isEmpty()) return;
        TilePedestal ped = loaded.get(field_145850_b.field_73012_v.nextInt(loaded.size()));
        ItemStack taken = ped.func_70298_a(0, 1);
        if (destroy || taken.func_190926_b()) return;
        BlockPos p = ped.func_174877_v();
        // Dropped 1.2 blocks above the pedestal's base, centred on it.
        ItemEntity item = new ItemEntity(field_145850_b, p.func_177958_n() + 0.5D, p.func_177956_o() + 1.2D, p.func_177952_p() + 0.5D, taken);
        field_145850_b.func_217376_c(item);
    }

    private void explode(float size) {
        // Explosion.Mode.NONE damages entities without breaking blocks.
        field_145850_b.func_217385_a(null, field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                field_174879_c.func_177952_p() + 0.5D, size, Explosion.Mode.NONE);
    }

    private List<LivingEntity> livingNear() {
        // Grown by 10 on every side around the matrix block.
        AxisAlignedBB box = new AxisAlignedBB(field_174879_c).func_186662_g(10.0D);
        return field_145850_b.func_175647_a(LivingEntity.class, box, e -> e.func_70089_S());
    }

    private void zap(boolean all) {
        List<LivingEntity> targets = livingNear();
        if (targets.isEmpty()) return;
        if (!all) targets = java.util.Collections.singletonList(targets.get(field_145850_b.field_73012_v.nextInt(targets.size())));
        for (LivingEntity target : targets) {
            // 4 to 7 damage.
            target.func_70097_a(DamageSource.field_76376_m, 4.0F + field_145850_b.field_73012_v.nextInt(4));
        }
    }

    private void harm(boolean all) {
        List<LivingEntity> targets = livingNear();
        if (targets.isEmpty()) return;
        if (!all) targets = java.util.Collections.singletonList(targets.get(field_145850_b.field_73012_v.nextInt(targets.size())));
        for (LivingEntity target : targets) {
            // 120 ticks at amplifier 0.
            target.func_195064_c(new EffectInstance(ConfigEnchantments.FLUX_CORRUPTION.get(), 120, 0));
        }
    }

    private void warp() {
        AxisAlignedBB box = new AxisAlignedBB(field_174879_c).func_186662_g(10.0D);
        List<PlayerEntity> players = field_145850_b.func_175647_a(PlayerEntity.class, box, e -> e.func_70089_S());
        if (players.isEmpty()) return;
        PlayerEntity player = players.get(field_145850_b.field_73012_v.nextInt(players.size()));
        // 1 to 5 warp.
        Dratabex.addWarpToPlayer(player, 1 + field_145850_b.field_73012_v.nextInt(5), true);
    }

    // ---------- Helpers ----------

    private PacketDistributor.PacketTarget near() {
        // Only clients within 32 blocks in the same dimension get the effect packets.
        return PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p(),
                32.0D, field_145850_b.func_234923_W_()));
    }

    /** Tells clients to keep a stream from the source to the matrix alive. */
    private void sendSourceFX(BlockPos source, int color) {
        // Offsets run from the source to the matrix. Sources sit within SOURCE_RANGE and pedestals
        // within the scan radius, so they fit in a short.
        PacketHandler.INSTANCE.send(near(), new PacketFXInfusionSource(
                field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p(),
                (short) (field_174879_c.func_177958_n() - source.func_177958_n()),
                (short) (field_174879_c.func_177956_o() - source.func_177956_o()),
                (short) (field_174879_c.func_177952_p() - source.func_177952_p()), color));
    }

    private PlayerEntity findPlayer(String name) {
        if (name == null || name.isEmpty() || field_145850_b == null) return null;
        MinecraftServer server = field_145850_b.func_73046_m();
        return server == null ? null : server.func_184103_al().func_152612_a(name);
    }

    // ---------- IWandable ----------

    /**
     * A wand on an active matrix starts the infusion. An idle matrix lets the wand go on (-1): its
     * trigger (WandManager, trigger 3) starts the altar up.
     */
    @Override
    public int onWandRightClick(World world, ItemStack wandstack, PlayerEntity player, BlockPos pos, Direction side) {
        // -1 lets the wand go on to its own handling; 0 ends the use here, on both sides.
        if (!active) return -1;
        if (!crafting && !world.field_72995_K) {
            craftingStart(player);
        }
        return 0;
    }

    @Override
    public ItemStack onWandRightClick(World world, ItemStack wandstack, PlayerEntity player) {
        return null;
    }

    @Override
    public void onUsingWandTick(ItemStack wandstack, PlayerEntity player, int count) {
    }

    @Override
    public void onWandStoppedUsing(ItemStack wandstack, World world, PlayerEntity player, int count) {
    }
}
