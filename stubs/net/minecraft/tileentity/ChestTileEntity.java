// Stand-in for net.minecraft.tileentity.ChestTileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

import java.util.Arrays;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/** A 27-slot chest; its menu shows the chest rows above the player's inventory. */
public class ChestTileEntity extends net.minecraft.tileentity.LockableLootTileEntity implements net.minecraft.tileentity.IChestLid, net.minecraft.tileentity.ITickableTileEntity {
    private static final int SIZE = 27;

    private final ItemStack[] items = new ItemStack[SIZE];
    protected float lidAngle;
    protected float prevLidAngle;
    protected int numPlayersUsing;

    protected ChestTileEntity(TileEntityType<?> type) {
        super(type);
        Arrays.fill(items, ItemStack.field_190927_a);
    }

    public ChestTileEntity() {
        this(TileEntityType.CHEST);
    }

    @Override
    public void func_73660_a() {
        // Vanilla also plays the open and close sounds here and recounts viewers from open menus
        // every 200 ticks; this stub only moves the lid.
        prevLidAngle = lidAngle;
        if (numPlayersUsing > 0) {
            lidAngle = Math.min(1.0F, lidAngle + 0.1F);
        } else {
            lidAngle = Math.max(0.0F, lidAngle - 0.1F);
        }
    }

    @Override
    public float func_195480_a(float partialTicks) {
        return prevLidAngle + (lidAngle - prevLidAngle) * partialTicks;
    }

    /** Host-internal: viewers opening and closing the chest move the lid. */
    public void openInventory(PlayerEntity player) {
        // Vanilla skips spectators and sends a block event so clients see the lid move; this stub
        // only counts.
        numPlayersUsing++;
    }

    public void closeInventory(PlayerEntity player) {
        numPlayersUsing = Math.max(0, numPlayersUsing - 1);
    }

    // ---- IInventory ----

    public int func_70302_i_() {
        return SIZE;
    }

    public boolean func_191420_l() {
        for (ItemStack stack : items) {
            if (!stack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    public ItemStack func_70301_a(int index) {
        // Out-of-range indices give the empty stack here, where vanilla's list throws, and no loot
        // table is rolled first as vanilla does.
        return index >= 0 && index < SIZE ? items[index] : ItemStack.field_190927_a;
    }

    public ItemStack func_70298_a(int index, int count) {
        if (index < 0 || index >= SIZE || items[index].func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack taken = items[index].func_77979_a(count);
        if (items[index].func_190926_b()) {
            items[index] = ItemStack.field_190927_a;
        }
        func_70296_d();
        return taken;
    }

    public ItemStack func_70304_b(int index) {
        if (index < 0 || index >= SIZE) {
            return ItemStack.field_190927_a;
        }
        ItemStack stack = items[index];
        items[index] = ItemStack.field_190927_a;
        return stack;
    }

    public void func_70299_a(int index, ItemStack stack) {
        if (index < 0 || index >= SIZE) {
            return;
        }
        items[index] = stack == null ? ItemStack.field_190927_a : stack;
        if (!items[index].func_190926_b() && items[index].func_190916_E() > func_70297_j_()) {
            items[index].func_190920_e(func_70297_j_());
        }
        func_70296_d();
    }

    public int func_70297_j_() {
        return 64;
    }

    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    public boolean func_70300_a(PlayerEntity player) {
        if (field_145850_b == null || field_145850_b.func_175625_s(field_174879_c) != this) {
            return false;
        }
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5,
                field_174879_c.func_177952_p() + 0.5) <= 64.0D;
    }

    public void func_174888_l() {
        Arrays.fill(items, ItemStack.field_190927_a);
    }

    // ---- NBT ----

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        Arrays.fill(items, ItemStack.field_190927_a);
        if (!readLootTable(nbt)) {
            ListNBT list = nbt.func_150295_c("Items", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundNBT entry = list.func_150305_b(i);
                int slot = entry.func_74771_c("Slot") & 255;
                if (slot < SIZE) {
                    items[slot] = ItemStack.func_199557_a(entry);
                }
            }
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        if (!writeLootTable(nbt)) {
            ListNBT list = new ListNBT();
            for (int i = 0; i < SIZE; i++) {
                if (!items[i].func_190926_b()) {
                    CompoundNBT entry = new CompoundNBT();
                    entry.func_74774_a("Slot", (byte) i);
                    items[i].func_77955_b(entry);
                    list.add(entry);
                }
            }
            nbt.func_218657_a("Items", list);
        }
        return nbt;
    }

    // ---- menu ----

    @Override
    protected ITextComponent getDefaultName() {
        return new TranslationTextComponent("container.chest");
    }

    @Override
    protected Container func_213906_a(int windowId, PlayerInventory playerInventory) {
        ChestTileEntity chest = this;
        // Vanilla builds a generic 9x3 chest container with a non-null type that opens and closes
        // the chest for the player; this menu never calls openInventory or closeInventory.
        return new Container(null, windowId) {
            {
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 9; col++) {
                        func_75146_a(new Slot(chest, col + row * 9, 8 + col * 18, 18 + row * 18));
                    }
                }
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 9; col++) {
                        func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 85 + row * 18));
                    }
                }
                for (int col = 0; col < 9; col++) {
                    func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 143));
                }
            }

            @Override
            public boolean func_75145_c(PlayerEntity player) {
                return chest.func_70300_a(player);
            }

            @Override
            public ItemStack func_82846_b(PlayerEntity player, int index) {
                Slot slot = field_75151_b.get(index);
                if (slot == null || !slot.func_75216_d()) {
                    return ItemStack.field_190927_a;
                }
                ItemStack stack = slot.func_75211_c();
                ItemStack original = stack.func_77946_l();
                boolean moved = index < SIZE
                        ? func_75135_a(stack, SIZE, field_75151_b.size(), true)
                        : func_75135_a(stack, 0, SIZE, false);
                if (!moved) {
                    return ItemStack.field_190927_a;
                }
                if (stack.func_190926_b()) {
                    slot.func_75215_d(ItemStack.field_190927_a);
                } else {
                    slot.func_75218_e();
                }
                return original;
            }
        };
    }
}
