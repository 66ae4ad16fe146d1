// Stand-in for net.minecraft.inventory.container.PlayerContainer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * The player's own container. Slots 0..26 main inventory (player indices 9..35), 27..35 hotbar
 * (0..8), 36..39 armour head..feet (39..36), 40 off hand (40).
 */
public class PlayerContainer extends net.minecraft.inventory.container.Container {
    public static final ResourceLocation field_226615_c_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    /**
     * Unlike Minecraft's PlayerContainer, this stub has no crafting grid or result slot, so slot
     * numbers differ: there armour is 5..8, main 9..35, hotbar 36..44, off hand 45.
     */
    public PlayerContainer(PlayerInventory inventory, boolean localWorld, PlayerEntity player) {
        super(null, 0);
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(inventory, col, 8 + col * 18, 142));
        for (int k = 0; k < 4; k++) {
            final int armorIndex = 3 - k;
            func_75146_a(new Slot(inventory, 36 + armorIndex, 8, 8 + k * 18) {
                @Override
                public int func_75219_a() {
                    return 1;
                }

                @Override
                public boolean func_75214_a(ItemStack stack) {
                    // Only ArmorItem pieces fit here; Forge's canEquip also accepts items such as
                    // elytra and carved pumpkins.
                    return stack.func_77973_b() instanceof ArmorItem
                        && ((ArmorItem) stack.func_77973_b()).func_185083_B_().getSlotIndex() == armorIndex;
                }
            });
        }
        func_75146_a(new Slot(inventory, 40, 77, 62));
    }

    public PlayerContainer(PlayerInventory inventory) {
        this(inventory, false, inventory.field_70458_d);
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
    }

    /** Shift-move: main <-> hotbar; armour and off hand go back to the main inventory. */
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        Slot slot = field_75151_b.get(index);
        if (!slot.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack before = stack.func_77946_l();
        if (index < 27) {
            if (!func_75135_a(stack, 27, 36, false)) return ItemStack.field_190927_a;
        } else if (index < 36) {
            if (!func_75135_a(stack, 0, 27, false)) return ItemStack.field_190927_a;
        } else {
            if (!func_75135_a(stack, 0, 36, false)) return ItemStack.field_190927_a;
        }
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
        else slot.func_75218_e();
        if (stack.func_190916_E() == before.func_190916_E()) return ItemStack.field_190927_a;
        slot.func_190901_a(player, stack);
        return before;
    }
}
