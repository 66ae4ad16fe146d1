/*
 * Turns essence pulled from neighbouring tubes into crystal essence items, one point per crystal.
 * On the server each tick either advances a growing crystal or, every fifth tick while the slot
 * has room, tries drawEssence for one point. A successful draw sets aspect and resets progress,
 * and finishCrystal later adds the crystal to the slot and clears aspect. The tick, the suction
 * reported to tubes and the one-slot inventory all read aspect and output, so suction is zero
 * while a crystal grows or the slot is full. Clients only fade the glow.
 */
package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;

import dratabex.api.DratabexApiHelper;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigTileEntities;

/**
 * Crystallizer: draws essence through tubes, one point at a time, and grows each point into a
 * crystal essence of its aspect over {@link #CRYSTAL_TIME} ticks. The crystals collect in its one
 * slot, so while the slot holds crystals only their aspect is drawn. Its glow ({@link #cr},
 * {@link #cg}, {@link #cb}) turns to the colour of the aspect growing and back to white when idle.
 */
public class TileEssenceCrystalizer extends TileDratabex implements ITickableTileEntity, IInventory, IEssenceTransport {

    /**
     * Ticks a drawn point takes to become a crystal; progress never passes it, so it fits the
     * short it is saved as.
     */
    public static final int CRYSTAL_TIME = 40;
    /**
     * The server ticks between draw attempts while idle.
     */
    private static final int CYCLE_PERIOD = 5;
    /**
     * Suction offered to tubes while idle with room; a neighbour gives only when its own suction
     * on that face is lower.
     */
    private static final int SUCTION = 64;

    /**
     * The single slot, holding ItemStack's empty constant rather than null when empty.
     */
    private ItemStack output = ItemStack.field_190927_a;
    /** The aspect growing into a crystal, null while idle. */
    public Aspect aspect = null;
    public int progress = 0;
    public float cr = 1.0F, cg = 1.0F, cb = 1.0F;
    /**
     * Tick counter that spaces the draw attempts.
     */
    int count = 0;

    public TileEssenceCrystalizer() {
        super(ConfigTileEntities.ESSENCE_CRYSTALIZER.get());
    }

    /**
     * Only the growing aspect and its progress live in the custom NBT; the slot is saved with the
     * full tile data below.
     */
    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspect = Aspect.getAspect(nbt.func_74779_i("Aspect"));
        progress = nbt.func_74765_d("Progress");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (aspect != null) nbt.func_74778_a("Aspect", aspect.getTag());
        nbt.func_74777_a("Progress", (short) progress);
    }

    /**
     * Restores the slot, falling back to the empty stack when no Output tag was saved.
     */
    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        output = nbt.func_74764_b("Output") ? ItemStack.func_199557_a(nbt.func_74775_l("Output")) : ItemStack.field_190927_a;
    }

    /**
     * Writes the slot only when it holds something, so an empty slot leaves no Output tag.
     */
    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        if (!output.func_190926_b()) {
            nbt.func_218657_a("Output", output.func_77955_b(new CompoundNBT()));
        }
        return nbt;
    }

    @Override
    public void func_73660_a() {
        // Without a world there is nothing to draw from or sync with.
        if (field_145850_b == null) return;
        if (field_145850_b.field_72995_K) {
            fadeColour();
            return;
        }
        // A growing crystal blocks new draws until it finishes; progress climbs one per tick, so a
        // draw finishes after 40 ticks.
        if (aspect != null) {
            if (++progress >= CRYSTAL_TIME) {
                finishCrystal();
            }
            return;
        }
        // With CYCLE_PERIOD 5 a draw is tried on counts 5, 10, 15 and so on, and skipped while the
        // slot is full.
        if (++count % CYCLE_PERIOD == 0 && hasRoom()) {
            drawEssence();
        }
    }

    /** The glow moves a twentieth of the way to its target colour each tick. */
    private void fadeColour() {
        // White is the target while idle.
        float tr = 1.0F, tg = 1.0F, tb = 1.0F;
        if (aspect != null) {
            int c = aspect.getColor();
            // Splits the packed colour, e.g. 0xFF8000 gives red 1.0, green 128/255 (about 0.50)
            // and blue 0.
            tr = ((c >> 16) & 0xFF) / 255.0F;
            tg = ((c >> 8) & 0xFF) / 255.0F;
            tb = (c & 0xFF) / 255.0F;
        }
        // Starting at 1.0 with a target of 0, red goes 0.95, then 0.9025, and so on, nearing but
        // never reaching the target.
        cr += (tr - cr) * 0.05F;
        cg += (tg - cg) * 0.05F;
        cb += (tb - cb) * 0.05F;
    }

    /** The aspect of the crystals in the slot, or null when it is empty. */
    private Aspect slotAspect() {
        if (output.func_190926_b() || !(output.func_77973_b() instanceof IEssenceContainerItem)) return null;
        AspectList al = ((IEssenceContainerItem) output.func_77973_b()).getAspects(output);
        // Only the first aspect of the item's list counts.
        return al == null || al.size() == 0 ? null : al.getAspects()[0];
    }

    private boolean hasRoom() {
        // Room means the stack is below its item's maximum stack size.
        return output.func_190926_b() || output.func_190916_E() < output.func_77976_d();
    }

    /** Takes one point of essence from the first tube beside it that offers some. */
    private void drawEssence() {
        // Fixed once per attempt: with crystals in the slot only that aspect is taken, so the slot
        // stack grows with the same aspect.
        Aspect wanted = slotAspect();
        // Faces are tried in enum order, starting with down; up is skipped by isConnectable.
        for (Direction dir : Direction.values()) {
            if (!isConnectable(dir)) continue;
            TileEntity te = DratabexApiHelper.getConnectableTile(field_145850_b, field_174879_c, dir);
            if (!(te instanceof IEssenceTransport)) continue;
            IEssenceTransport ic = (IEssenceTransport) te;
            Direction back = dir.func_176734_d();
            // The neighbour must offer essence towards this block, hold some, pull less than this
            // block does, and this block's suction must meet the neighbour's minimum.
            if (!ic.canOutputTo(back) || ic.getEssenceAmount(back) <= 0
                    || ic.getSuctionAmount(back) >= getSuctionAmount(dir) || getSuctionAmount(dir) < ic.getMinimumSuction()) {
                continue;
            }
            Aspect type = wanted != null ? wanted : ic.getEssenceType(back);
            // On success the point is already gone from the tube, so aspect and progress start the
            // growth here.
            if (type != null && ic.takeEssence(type, 1, back) > 0) {
                aspect = type;
                progress = 0;
                syncTile();
                return;
            }
        }
    }

    private void finishCrystal() {
        // An empty slot gets a new crystal carrying one point of the aspect; otherwise the stack
        // just grows by one.
        if (output.func_190926_b()) {
            ItemStack crystal = new ItemStack(ConfigItems.itemCrystalEssence.get());
            ((IEssenceContainerItem) crystal.func_77973_b()).setAspects(crystal, new AspectList().add(aspect, 1));
            output = crystal;
        } else {
            output.func_190917_f(1);
        }
        aspect = null;
        progress = 0;
        syncTile();
    }

    private void syncTile() {
        func_70296_d();
        // Flags a block update at this position with flag 3.
        field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
    }

    // ---------- IInventory: the crystal slot, taken from only ----------

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return output.func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index == 0 ? output : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // Splits up to count items off the slot; the rest stays in output.
        if (index != 0 || output.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack out = output.func_77979_a(count);
        // Swaps a spent stack for the empty constant.
        if (output.func_190926_b()) output = ItemStack.field_190927_a;
        func_70296_d();
        return out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index != 0) return ItemStack.field_190927_a;
        ItemStack out = output;
        output = ItemStack.field_190927_a;
        return out;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index != 0) return;
        // A null stack is stored as empty, keeping output non-null.
        output = stack == null ? ItemStack.field_190927_a : stack;
        func_70296_d();
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Nothing may be put into the slot this way.
        return false;
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        if (field_145850_b == null || field_145850_b.func_175625_s(field_174879_c) != this) return false;
        // Usable only while this is still the tile at its position and the player's centre is
        // within 8 blocks (squared distance 64).
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

    @Override
    public void func_174888_l() {
        output = ItemStack.field_190927_a;
        func_70296_d();
    }

    // ---------- IEssenceTransport: tubes feed it from the sides and below ----------

    @Override
    public boolean isConnectable(Direction face) {
        // Tubes may join any face but the top.
        return face != Direction.UP;
    }

    @Override
    public boolean canInputFrom(Direction face) {
        return face != Direction.UP;
    }

    @Override
    public boolean canOutputTo(Direction face) {
        // Essence only flows in, so the essence getters and takeEssence report nothing.
        return false;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    /** While crystals lie in the slot only their aspect is wanted; otherwise any. */
    @Override
    public Aspect getSuctionType(Direction face) {
        return slotAspect();
    }

    @Override
    public int getSuctionAmount(Direction face) {
        // Drops to 0 while a crystal grows or the slot is full, so tubes stop feeding it until it
        // is ready.
        return aspect == null && hasRoom() ? SUCTION : 0;
    }

    @Override
    public Aspect getEssenceType(Direction face) {
        return null;
    }

    @Override
    public int getEssenceAmount(Direction face) {
        return 0;
    }

    @Override
    public int takeEssence(Aspect aspect, int amount, Direction face) {
        return 0;
    }

    @Override
    public int addEssence(Aspect aspect, int amount, Direction face) {
        return 0;
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public boolean renderExtendedTube() {
        return false;
    }
}
