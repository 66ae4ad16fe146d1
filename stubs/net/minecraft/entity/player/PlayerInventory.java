// Stand-in for net.minecraft.entity.player.PlayerInventory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * The player's items. Inventory indices: 0..8 hotbar, 9..35 main, 36..39 armour (feet, legs,
 * chest, head), 40 off hand. Also keeps the stack the player carries in an open container.
 */
public class PlayerInventory implements net.minecraft.inventory.IInventory, net.minecraft.util.INameable {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.withSize(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.withSize(4, ItemStack.field_190927_a);
    /** Host-internal: the off-hand slot. */
    public final NonNullList<ItemStack> offHandInventory = NonNullList.withSize(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public final PlayerEntity field_70458_d;
    private ItemStack carriedStack = ItemStack.field_190927_a;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    /** The stack in the selected hotbar slot. */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    /** Host-internal: the stack carried with the cursor in an open container. */
    public ItemStack getCarriedStack() {
        return carriedStack;
    }

    /** Host-internal: sets the carried stack. */
    public void setCarriedStack(ItemStack stack) {
        this.carriedStack = stack == null ? ItemStack.field_190927_a : stack;
    }

    /**
     * Adds the stack to the main inventory: first onto matching stacks (selected slot, then
     * hotbar and main), then into empty slots. The stack is shrunk by what was stored; true when
     * all of it was stored (the rest stays in {@code stack}).
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return false;
        int max = Math.min(stack.func_77976_d(), func_70297_j_());
        int[] order = new int[36];
        order[0] = field_70461_c >= 0 && field_70461_c < 9 ? field_70461_c : 0;
        for (int i = 0, k = 1; i < 36; i++) if (i != order[0]) order[k++] = i;
        // The real class also tries the off-hand stack right after the selected slot; here it is
        // never merged into.
        for (int i : order) {
            ItemStack s = field_70462_a.get(i);
            if (s.func_190926_b() || s.func_77973_b() != stack.func_77973_b() || !ItemStack.func_77970_a(s, stack)) continue;
            int n = Math.min(max - s.func_190916_E(), stack.func_190916_E());
            if (n <= 0) continue;
            s.func_190917_f(n);
            stack.func_190918_g(n);
            if (stack.func_190926_b()) return true;
        }
        for (int i = 0; i < 36; i++) {
            if (!field_70462_a.get(i).func_190926_b()) continue;
            field_70462_a.set(i, stack.func_77979_a(Math.min(max, stack.func_190916_E())));
            if (stack.func_190926_b()) return true;
        }
        return false;
    }

    /**
     * Host-internal: one tick of the held items: inventoryTick for every stack, onArmorTick for
     * worn armour.
     */
    public void tickInventory() {
        if (field_70458_d == null) return;
        for (int i = 0; i < field_70462_a.size(); i++) {
            ItemStack s = field_70462_a.get(i);
            if (!s.func_190926_b()) s.func_77973_b().func_77663_a(s, field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
        }
        for (int i = 0; i < field_70460_b.size(); i++) {
            ItemStack s = field_70460_b.get(i);
            if (s.func_190926_b()) continue;
            Item item = s.func_77973_b();
            item.func_77663_a(s, field_70458_d.field_70170_p, field_70458_d, i, false);
            item.onArmorTick(s, field_70458_d.field_70170_p, field_70458_d);
        }
        ItemStack off = offHandInventory.get(0);
        if (!off.func_190926_b()) off.func_77973_b().func_77663_a(off, field_70458_d.field_70170_p, field_70458_d, 0, false);
    }

    private NonNullList<ItemStack> listFor(int index) {
        if (index < 36) return field_70462_a;
        if (index < 40) return field_70460_b;
        return offHandInventory;
    }

    private int offsetIn(int index) {
        if (index < 36) return index;
        if (index < 40) return index - 36;
        return index - 40;
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public boolean func_191420_l() {
        for (int i = 0; i < 41; i++) if (!func_70301_a(i).func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        if (index < 0 || index >= 41) return ItemStack.field_190927_a;
        return listFor(index).get(offsetIn(index));
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack s = func_70301_a(index);
        if (s.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = s.func_77979_a(count);
        if (s.func_190926_b()) listFor(index).set(offsetIn(index), ItemStack.field_190927_a);
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack s = func_70301_a(index);
        if (!s.func_190926_b()) listFor(index).set(offsetIn(index), ItemStack.field_190927_a);
        return s;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < 0 || index >= 41) return;
        listFor(index).set(offsetIn(index), stack == null ? ItemStack.field_190927_a : stack);
    }

    /**
     * An empty body here; the real class counts each change so watchers can tell the inventory
     * changed.
     */
    @Override
    public void func_70296_d() {
    }

    /**
     * Always true here; the real class refuses a removed player and one more than 8 blocks away.
     */
    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        field_70462_a.clear();
        field_70460_b.clear();
        offHandInventory.clear();
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new TranslationTextComponent("container.inventory");
    }
}
