package dratabex.common.entities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;

/**
 * A fixed number of item slots carried by a mob. The slots are saved in the mob's own NBT under
 * the inventory's name, so one mob can carry several inventories with different names.
 */
public class InventoryMob implements IInventory {

	private final String name;
	private final NonNullList<ItemStack> slots;
	protected final Entity owner;

	public InventoryMob(String name, int size, Entity owner) {
		this.name = name;
		// The size is fixed here, and every slot starts empty.
		this.slots = NonNullList.withSize(size, ItemStack.field_190927_a);
		this.owner = owner;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public int func_70302_i_() {
		return this.slots.size();
	}

	@Override
	public boolean func_191420_l() {
		for (ItemStack stack : this.slots) {
			if (!stack.func_190926_b()) return false;
		}
		return true;
	}

	@Override
	public ItemStack func_70301_a(int index) {
		// An index outside the slots gives the empty stack instead of throwing.
		return index >= 0 && index < this.slots.size() ? this.slots.get(index) : ItemStack.field_190927_a;
	}

	@Override
	public ItemStack func_70298_a(int index, int count) {
		ItemStack stack = func_70301_a(index);
		// Splits the count off the stack in the slot itself. A slot left with an empty stack is
		// set back to the shared empty stack.
		if (stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
		ItemStack taken = stack.func_77979_a(count);
		if (stack.func_190926_b()) this.slots.set(index, ItemStack.field_190927_a);
		func_70296_d();
		return taken;
	}

	@Override
	public ItemStack func_70304_b(int index) {
		ItemStack stack = func_70301_a(index);
		// Returns the slot's own stack object and leaves the slot empty.
		if (!stack.func_190926_b()) this.slots.set(index, ItemStack.field_190927_a);
		return stack;
	}

	@Override
	public void func_70299_a(int index, ItemStack stack) {
		if (index < 0 || index >= this.slots.size()) return;
		// Trims the caller's stack in place to the stack limit and stores that same object, so the
		// caller's later changes show in the slot.
		if (stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
		this.slots.set(index, stack);
		func_70296_d();
	}

	/**
	 * Does nothing: the slots reach disk only through the owner calling writeToNBT.
	 */
	@Override
	public void func_70296_d() {
	}

	/** Only while the owner lives and the player stands within 8 blocks of it. */
	@Override
	public boolean func_70300_a(PlayerEntity player) {
		// With no owner the inventory can always be used; 64.0 is 8 blocks squared.
		return this.owner == null || (this.owner.func_70089_S() && this.owner.func_70068_e(player) < 64.0D);
	}

	@Override
	public void func_174888_l() {
		for (int i = 0; i < this.slots.size(); i++) this.slots.set(i, ItemStack.field_190927_a);
	}

	public void writeToNBT(CompoundNBT nbt) {
		ListNBT list = new ListNBT();
		for (int i = 0; i < this.slots.size(); i++) {
			ItemStack stack = this.slots.get(i);
			if (stack.func_190926_b()) continue;
			CompoundNBT entry = new CompoundNBT();
			// Only filled slots are written. The index is stored as a byte and read back with &
			// 255, so indexes 0 to 255 survive.
			entry.func_74774_a("Slot", (byte) i);
			stack.func_77955_b(entry);
			list.add(entry);
		}
		// Saved under the inventory's name, so two inventories with the same name on one tag
		// overwrite each other.
		nbt.func_218657_a(this.name, list);
	}

	/** Slots missing from the tag are emptied; entries with an index outside the inventory are skipped. */
	public void readFromNBT(CompoundNBT nbt) {
		func_174888_l();
		// Type 10 is the compound tag; a missing key reads as an empty list, which leaves every
		// slot empty.
		ListNBT list = nbt.func_150295_c(this.name, 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundNBT entry = list.func_150305_b(i);
			int slot = entry.func_74771_c("Slot") & 255;
			if (slot < this.slots.size()) this.slots.set(slot, ItemStack.func_199557_a(entry));
		}
	}
}
