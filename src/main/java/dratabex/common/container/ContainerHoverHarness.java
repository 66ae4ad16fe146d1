package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.IInventoryChangedListener;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;

import dratabex.common.config.ConfigContainers;
import dratabex.common.items.armor.ItemHoverHarness;

/**
 * Hover harness menu, opened with the harness in the hand: one slot for the jar the harness
 * carries, then the player's inventory. The jar is kept in the harness stack's NBT ("jar"), so it
 * travels with the harness. The hotbar slot holding the harness is locked while the menu is open.
 */
public class ContainerHoverHarness extends Container implements IInventoryChangedListener {

    /** The jar slot; the screen reads the jar's fill from it. */
    public final Inventory input = new Inventory(1);
    private final PlayerInventory playerInv;
    /** Hotbar slot of the harness when the menu opened. */
    private final int blockedSlot;

    /** Client-side constructor: the harness is the stack in the selected hotbar slot. */
    public ContainerHoverHarness(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv);
    }

    public ContainerHoverHarness(int windowId, PlayerInventory playerInv) {
        super(ConfigContainers.HOVER_HARNESS.get(), windowId);
        this.playerInv = playerInv;
        // The harness must be in the selected slot when the menu opens. Otherwise getHarness is
        // empty and the menu closes at once.
        this.blockedSlot = playerInv.field_70461_c;

        ItemStack harness = getHarness();
        CompoundNBT tag = harness.func_77978_p();
        if (tag != null && tag.func_74764_b("jar")) {
            // The stored jar is read back into the slot.
            input.func_70299_a(0, ItemStack.func_199557_a(tag.func_74775_l("jar")));
        }
        // Listening starts after the jar is read back, so reading does not write it again.
        input.func_110134_a(this);

        this.func_75146_a(new JarSlot(input, 0, 80, 40));
        // Player slots come after the jar slot: container indices 1 to 27 are the main
        // inventory, 28 to 36 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        for (int x = 0; x < 9; ++x) {
            if (x == blockedSlot) {
                this.func_75146_a(new LockedSlot(playerInv, x, 8 + x * 18, 142));
            } else {
                this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
            }
        }
    }

    private ItemStack getHarness() {
        // Always this same slot, so moving the harness out makes it empty and closes the menu.
        ItemStack stack = playerInv.func_70301_a(blockedSlot);
        return stack.func_77973_b() instanceof ItemHoverHarness ? stack : ItemStack.field_190927_a;
    }

    /** The jar slot changed: the harness keeps the jar in its NBT. */
    @Override
    public void func_76316_a(IInventory inventory) {
        ItemStack harness = getHarness();
        // With no harness, the change is not saved anywhere.
        if (harness.func_190926_b()) return;
        ItemStack jar = input.func_70301_a(0);
        if (jar.func_190926_b()) {
            // An empty slot removes the "jar" key. A harness without a tag has nothing to remove.
            if (harness.func_77978_p() != null) harness.func_77978_p().func_82580_o("jar");
        } else {
            // The whole jar stack is written under "jar", creating the tag when the harness has
            // none.
            harness.func_196082_o().func_218657_a("jar", jar.func_77955_b(new CompoundNBT()));
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return !getHarness().func_190926_b();
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        // Taking must be allowed, so the locked hotbar slot cannot be shift-clicked out.
        if (slot != null && slot.func_75216_d() && slot.func_82869_a(player)) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            if (index == 0) {
                if (!this.func_75135_a(slotStack, 1, 37, true))
                    return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(slotStack, 0, 1, false)) {
                return ItemStack.field_190927_a;
            }

            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // Nothing moved, so return empty to end the caller's shift-click loop.
            if (slotStack.func_190916_E() == originalStack.func_190916_E())
                return ItemStack.field_190927_a;

            slot.func_190901_a(player, slotStack);
        }

        return originalStack;
    }

    /** The jar slot holds a single jar. */
    private static class JarSlot extends Slot {
        JarSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public int func_75219_a() {
            return 1;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Any item but a harness is accepted.
            return !(stack.func_77973_b() instanceof ItemHoverHarness);
        }
    }

    /** The hotbar slot holding the harness: nothing goes in or out while the menu is open. */
    private static class LockedSlot extends Slot {
        LockedSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return false;
        }

        @Override
        public boolean func_82869_a(PlayerEntity player) {
            return false;
        }
    }
}
