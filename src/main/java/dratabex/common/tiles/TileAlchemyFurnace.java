/*
 * Boils items from the input slot into stored aspects and offers them to tubes. Each server tick
 * with an item boiling counts burnTime and fuelTime down. When burnTime reaches zero, finishItem
 * adds the item's aspects and takes one item. In that same tick startItem begins the next item if
 * its aspects fit under maxMana and enough fuel time is left or a new fuel item burns. The client
 * only counts burnTime down for display. Tubes take essence through takeEssence, which goes
 * through takeFromContainer; nothing can be put into the store from outside.
 */
package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.Direction;
import net.minecraftforge.common.ForgeHooks;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigTileEntities;

/**
 * Alchemy furnace: burns fuel to boil the item in its input slot down into essence, one item every
 * {@link #BURN_TOTAL} ticks, as long as the item's aspects still fit in the store. Tubes draw the
 * essence off from any side.
 */
public class TileAlchemyFurnace extends TileDratabex implements ITickableTileEntity, IInventory, IAspectContainer, IEssenceTransport {

    /**
     * Slot indices into items; func_94041_b treats every index but SLOT_FUEL as the input.
     */
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    /** Ticks one item takes to boil down (GuiAlchemyFurnace draws its flame and arrow against it). */
    public static final int BURN_TOTAL = 40;

    /**
     * Empty slots hold the shared empty stack rather than null.
     */
    private ItemStack[] items = new ItemStack[] { ItemStack.field_190927_a, ItemStack.field_190927_a };
    public AspectList aspects = new AspectList();
    /**
     * Cap on the store's manaSize: with 45 stored, an item worth 8 is not started, since 53 is
     * over 50.
     */
    public int maxMana = 50;
    /** Ticks left of the item boiling now; 0 while idle. */
    public int burnTime = 0;
    /** Ticks of burning left from the fuel already put in. */
    public int fuelTime = 0;

    public TileAlchemyFurnace() {
        super(ConfigTileEntities.ALCHEMY_FURNACE.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspects = new AspectList();
        aspects.readFromNBT(nbt);
        // Read as a short to match how it is written; an item boils for at most 40.
        burnTime = nbt.func_74765_d("BurnTime");
        fuelTime = nbt.func_74762_e("FuelTime");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        aspects.writeToNBT(nbt);
        nbt.func_74777_a("BurnTime", (short) burnTime);
        nbt.func_74768_a("FuelTime", fuelTime);
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Slots are reset first, so any slot missing from the list loads empty.
        items = new ItemStack[] { ItemStack.field_190927_a, ItemStack.field_190927_a };
        ListNBT list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT tag = list.func_150305_b(i);
            int slot = tag.func_74771_c("Slot");
            // Entries with a slot outside 0 and 1 are skipped.
            if (slot >= 0 && slot < items.length) {
                items[slot] = ItemStack.func_199557_a(tag);
            }
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        ListNBT list = new ListNBT();
        for (int i = 0; i < items.length; i++) {
            // Empty slots are left out, and each entry carries its slot byte.
            if (!items[i].func_190926_b()) {
                CompoundNBT tag = new CompoundNBT();
                tag.func_74774_a("Slot", (byte) i);
                items[i].func_77955_b(tag);
                list.add(tag);
            }
        }
        nbt.func_218657_a("Items", list);
        return nbt;
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null) return;
        if (field_145850_b.field_72995_K) {
            // The client counts the boil down itself between updates, for the screen and the
            // particles.
            if (burnTime > 0) burnTime--;
            return;
        }
        // Remembered so a sync is sent only when boiling starts or stops, not on every tick.
        boolean wasBurning = burnTime > 0;
        if (burnTime > 0) {
            burnTime--;
            // Fuel time runs down only while an item boils; an idle furnace keeps what is left.
            if (fuelTime > 0) fuelTime--;
            // The item is finished on the tick its time runs out.
            if (burnTime == 0) finishItem();
        }
        // The next item can start in that same tick, so a full input slot boils without a gap; an
        // idle furnace retries every tick.
        if (burnTime == 0) startItem();
        if (wasBurning != (burnTime > 0)) syncTile();
    }

    /** Starts boiling the input item when it has aspects that fit and there is fuel for it. */
    private void startItem() {
        AspectList tags = TileCrucible.getObjectTags(items[SLOT_INPUT]);
        // The same fit test as finishItem: no aspects, or a store that would go over maxMana,
        // keeps the furnace idle without using fuel.
        if (tags == null || tags.size() == 0 || aspects.manaSize() + tags.manaSize() > maxMana) return;
        // Fuel burns only when the time left can't cover a whole item. With 30 left and a fuel
        // worth 100, fuelTime becomes 130, enough for three items (130, 90, 50, 10) before the
        // next refuel.
        if (fuelTime < BURN_TOTAL) {
            int burn = ForgeHooks.getBurnTime(items[SLOT_FUEL]);
            // With no burnable fuel nothing starts and the item waits.
            if (burn <= 0) return;
            fuelTime += burn;
            // A lava bucket leaves its bucket behind.
            if (items[SLOT_FUEL].func_77973_b() == Items.field_151129_at) {
                items[SLOT_FUEL] = new ItemStack(Items.field_151133_ar);
            } else {
                items[SLOT_FUEL].func_190918_g(1);
                if (items[SLOT_FUEL].func_190926_b()) items[SLOT_FUEL] = ItemStack.field_190927_a;
            }
        }
        // A full BURN_TOTAL is set whether or not fuel was burned just now.
        burnTime = BURN_TOTAL;
        func_70296_d();
    }

    /** The boiled item leaves the input slot and its aspects join the store. */
    private void finishItem() {
        // Aspects are read again here, so they are those of whatever item is in the slot when time
        // runs out.
        AspectList tags = TileCrucible.getObjectTags(items[SLOT_INPUT]);
        // The item may have been taken out while it boiled; then nothing is made.
        if (tags == null || tags.size() == 0 || aspects.manaSize() + tags.manaSize() > maxMana) return;
        // The store may have changed since startItem, which is why the fit test above is repeated;
        // one item of the stack is used per boil.
        aspects.add(tags);
        items[SLOT_INPUT].func_190918_g(1);
        if (items[SLOT_INPUT].func_190926_b()) items[SLOT_INPUT] = ItemStack.field_190927_a;
        syncTile();
    }

    private void syncTile() {
        func_70296_d();
        if (field_145850_b != null) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    // ---------- IInventory ----------

    @Override
    public int func_70302_i_() {
        return items.length;
    }

    @Override
    public boolean func_191420_l() {
        // The furnace is empty only when both slots are.
        for (ItemStack stack : items) {
            if (!stack.func_190926_b()) return false;
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // An index outside the two slots reads as empty.
        return index >= 0 && index < items.length ? items[index] : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // An empty slot or a bad index yields nothing.
        if (index < 0 || index >= items.length || items[index].func_190926_b()) return ItemStack.field_190927_a;
        ItemStack out = items[index].func_77979_a(count);
        // A split that empties the slot is replaced by the shared empty stack.
        if (items[index].func_190926_b()) items[index] = ItemStack.field_190927_a;
        func_70296_d();
        return out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index < 0 || index >= items.length) return ItemStack.field_190927_a;
        // Hands over the stack itself and leaves the slot empty.
        ItemStack out = items[index];
        items[index] = ItemStack.field_190927_a;
        return out;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < 0 || index >= items.length) return;
        // null is stored as the empty stack.
        items[index] = stack == null ? ItemStack.field_190927_a : stack;
        func_70296_d();
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        if (field_145850_b == null || field_145850_b.func_175625_s(field_174879_c) != this) return false;
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // The fuel slot takes anything with a positive burn time.
        if (index == SLOT_FUEL) return ForgeHooks.getBurnTime(stack) > 0;
        // Any other index is treated as the input and takes items that have aspects.
        AspectList tags = TileCrucible.getObjectTags(stack);
        return tags != null && tags.size() > 0;
    }

    @Override
    public void func_174888_l() {
        items = new ItemStack[] { ItemStack.field_190927_a, ItemStack.field_190927_a };
        func_70296_d();
    }

    // ---------- IAspectContainer ----------

    @Override
    public AspectList getAspects() {
        return aspects;
    }

    @Override
    public void setAspects(AspectList aspects) {
        this.aspects = aspects.copy();
        syncTile();
    }

    /** Essence only comes from the fire; nothing is put in from outside. */
    @Override
    public boolean doesContainerAccept(Aspect tag) {
        return false;
    }

    @Override
    public int addToContainer(Aspect tag, int amount) {
        return amount;
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        // All or nothing: asking for 3 with 2 held takes nothing and returns false.
        if (aspects.getAmount(tag) >= amount) {
            aspects.remove(tag, amount);
            syncTile();
            return true;
        }
        return false;
    }

    @Override
    public boolean takeFromContainer(AspectList ot) {
        // Taking a whole list is always refused.
        return false;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amount) {
        return aspects.getAmount(tag) >= amount;
    }

    @Override
    public boolean doesContainerContain(AspectList ot) {
        return TileCrucible.hasAspects(aspects, ot);
    }

    @Override
    public int containerContains(Aspect tag) {
        return aspects.getAmount(tag);
    }

    // ---------- IEssenceTransport: an output on every side ----------

    @Override
    public boolean isConnectable(Direction face) {
        // Every face connects and outputs, and none takes input.
        return true;
    }

    @Override
    public boolean canInputFrom(Direction face) {
        return false;
    }

    @Override
    public boolean canOutputTo(Direction face) {
        return true;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(Direction face) {
        return null;
    }

    @Override
    public int getSuctionAmount(Direction face) {
        // Reports no suction on any face.
        return 0;
    }

    /** The first aspect in the store. */
    @Override
    public Aspect getEssenceType(Direction face) {
        Aspect[] held = aspects.getAspects();
        // Only the first aspect in getAspects order is offered; with 5 of one and 3 of another
        // held, the first is offered and its 5 reported.
        return held.length > 0 ? held[0] : null;
    }

    @Override
    public int getEssenceAmount(Direction face) {
        Aspect tag = getEssenceType(face);
        return tag == null ? 0 : aspects.getAmount(tag);
    }

    @Override
    public int takeEssence(Aspect aspect, int amount, Direction face) {
        // Gives the full amount when takeFromContainer succeeds and 0 otherwise; the store is
        // synced through that call.
        return canOutputTo(face) && takeFromContainer(aspect, amount) ? amount : 0;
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
