package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.crafting.DratabexCraftingManager;

/**
 * Deconstruction table: an item with aspects put in slot 0 is broken down over BREAK_TICKS ticks
 * and leaves one primal aspect behind, picked at random among the primals the item's aspects are
 * made of. The aspect stays on the table until a player takes it into his pool
 * (from the screen); meanwhile no further item is broken.
 */
public class TileDeconstructionTable extends TileDratabex implements ITickableTileEntity, IInventory {

    /**
     * The break length in ticks. getBreakTimeScaled divides by it, so it must stay above zero.
     */
    public static final int BREAK_TICKS = 40;

    private static final String K_ITEM = "Item";
    private static final String K_ASPECT = "Aspect";
    private static final String K_BREAKTIME = "BreakTime";

    private ItemStack input = ItemStack.field_190927_a;
    /** The aspect broken out of the last item, waiting to be taken; null when none. */
    public Aspect aspect = null;
    /** Ticks left before the current item breaks; 0 when nothing is being broken. */
    public int breaktime = 0;

    public TileDeconstructionTable() {
        super(ConfigTileEntities.DECONSTRUCTION_TABLE.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        input = nbt.func_74764_b(K_ITEM) ? ItemStack.func_199557_a(nbt.func_74775_l(K_ITEM)) : ItemStack.field_190927_a;
        aspect = nbt.func_74764_b(K_ASPECT) ? Aspect.getAspect(nbt.func_74779_i(K_ASPECT)) : null;
        breaktime = nbt.func_74762_e(K_BREAKTIME);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (!input.func_190926_b()) nbt.func_218657_a(K_ITEM, input.func_77955_b(new CompoundNBT()));
        if (aspect != null) nbt.func_74778_a(K_ASPECT, aspect.getTag());
        nbt.func_74768_a(K_BREAKTIME, breaktime);
    }

    /** Progress of the current break scaled to 0..scale, for the screen's bar. */
    public int getBreakTimeScaled(int scale) {
        // breaktime counts down, so the bar starts full and empties as the break nears. With scale
        // 24 it is 24 at 40 ticks left, 12 at 20 and 0 at 0.
        return breaktime * scale / BREAK_TICKS;
    }

    @Override
    public void func_73660_a() {
        // Only the server advances the break. Clients get the result through sync().
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // While an aspect waits to be taken, the item stays in the slot untouched.
        if (aspect != null) return;

        // Emptying the slot mid-break resets the countdown, so the next item starts from a full
        // BREAK_TICKS.
        if (input.func_190926_b()) {
            if (breaktime != 0) {
                breaktime = 0;
                sync();
            }
            return;
        }
        // With an item present, 0 means the break has not started yet.
        if (breaktime == 0) {
            // Only an item that has aspects starts breaking.
            if (primalsOf(input) == null) return;
            breaktime = BREAK_TICKS;
            sync();
            return;
        }
        // The starting tick sets 40 and returns. The item then breaks on the 40th tick after that,
        // when the count reaches 0.
        if (--breaktime > 0) return;

        // The tags are read again at the end. If the item no longer has any, it is still used up
        // but leaves no aspect.
        List<Aspect> primals = primalsOf(input);
        if (primals != null) aspect = primals.get(field_145850_b.field_73012_v.nextInt(primals.size()));
        // Each break uses up one item of the stack. The rest of the stack follows, one break at a
        // time.
        input.func_190918_g(1);
        if (input.func_190926_b()) input = ItemStack.field_190927_a;
        sync();
    }

    /**
     * The primal aspects the item's aspects come down to, each once, or null when it has none.
     * Each aspect is walked once, as compounds share their components deep down.
     */
    private static List<Aspect> primalsOf(ItemStack stack) {
        AspectList tags = DratabexCraftingManager.getObjectTags(stack);
        if (tags == null) return null;
        // Bonus tags are applied on top of the item's base tags.
        tags = DratabexCraftingManager.getBonusTags(stack, tags);
        Set<Aspect> primals = new LinkedHashSet<>();
        Set<Aspect> seen = new HashSet<>();
        for (Aspect a : tags.getAspects()) {
            // Aspects with an amount of zero or less add no primals.
            if (tags.getAmount(a) > 0) addPrimals(primals, seen, a);
        }
        // Each distinct primal appears once, so the random pick is even among them.
        return primals.isEmpty() ? null : new ArrayList<>(primals);
    }

    private static void addPrimals(Set<Aspect> out, Set<Aspect> seen, Aspect aspect) {
        // The seen set also stops the walk if components ever loop back.
        if (aspect == null || !seen.add(aspect)) return;
        Aspect[] components = aspect.getComponents();
        // An aspect without components counts as primal even if it is not flagged as one.
        if (aspect.isPrimal() || components == null || components.length == 0) {
            out.add(aspect);
            return;
        }
        for (Aspect c : components) {
            addPrimals(out, seen, c);
        }
    }

    private void sync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Flag 3 sends the block update to clients, so the screen sees breaktime and aspect.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    // --- IInventory: slot 0, the item to break ---

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return input.func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index == 0 ? input : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // A count of zero or less takes nothing.
        if (index != 0 || input.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = input.func_77979_a(count);
        if (input.func_190926_b()) input = ItemStack.field_190927_a;
        sync();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index != 0) return ItemStack.field_190927_a;
        ItemStack stack = input;
        input = ItemStack.field_190927_a;
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index != 0) return;
        input = stack == null ? ItemStack.field_190927_a : stack;
        sync();
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // 64 is a squared distance, so the player must be within 8 blocks of the centre.
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                        field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Only items that have aspect tags are accepted into the slot.
        return index == 0 && DratabexCraftingManager.getObjectTags(stack) != null;
    }

    @Override
    public void func_174888_l() {
        input = ItemStack.field_190927_a;
    }
}
