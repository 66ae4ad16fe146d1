/*
 * Defines a single-stack pouch item that keeps up to 18 item stacks in its own NBT. Right-clicking
 * on the server opens ContainerFocusPouch, handing it the pouch stack and the hotbar slot it came
 * from, and writes the same pair into the opening packet. getInventory and setInventory convert
 * between an 18-slot array and an "Inventory" list of slot-tagged compounds.
 */
package dratabex.common.items.wands;

import java.util.function.Consumer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.container.ContainerFocusPouch;

public class ItemFocusPouch extends Item {
    public static final String TAG_INVENTORY = "Inventory";
    public static final String TAG_SLOT = "Slot";

    public ItemFocusPouch(Item.Properties properties) {
        // Stack size is forced to 1 whatever the properties passed in.
        super(properties.func_200917_a(1));
    }

    // 1.16.5: getRarity/hasEffect take ItemStack parameter
    public Rarity func_77613_e(ItemStack stack) {
        // Rarity and glint are fixed and do not depend on the pouch's contents.
        return Rarity.RARE;
    }

    public boolean func_77636_d(ItemStack stack) {
        return false;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        ItemStack item = playerIn.func_184586_b(handIn);
        // The GUI is opened only on the server; the client just returns the same result.
        if (!worldIn.field_72995_K && playerIn instanceof ServerPlayerEntity) {
            int heldSlot = playerIn.field_71071_by.field_70461_c;
            // -1 marks an off-hand pouch, since only the main hand maps to a hotbar slot.
            int slotIndex = handIn == Hand.MAIN_HAND ? heldSlot : -1;
            // Container lambda gives (int windowId, PlayerInventory, PlayerEntity)
            INamedContainerProvider provider = new SimpleNamedContainerProvider(
                    (windowId, playerInv, playerEntity) -> new ContainerFocusPouch(windowId, playerInv, item, slotIndex),
                    new TranslationTextComponent("container.focuspouch"));
            // 1.16.5: hand slot encoding via packet buffer
            NetworkHooks.openGui(
                (ServerPlayerEntity) playerIn, provider, (Consumer<PacketBuffer>) buf -> {
                    // The buffer carries the stack and the slot so the client can build its
                    // matching container.
                    buf.func_150788_a(item);
                    buf.func_150787_b(slotIndex);
                });
        }
        return ActionResult.func_226248_a_(item);
    }

    public ItemStack[] getInventory(ItemStack item) {
        // 18 slots that all start empty, so a pouch with no tag reads as empty.
        ItemStack[] stackList = new ItemStack[(9 * 2)];
        for (int i = 0; i < stackList.length; i++)
            stackList[i] = ItemStack.field_190927_a;
        if (!item.func_77942_o() || item.func_77978_p() == null)
            return stackList;
        try {
            // 10 is the NBT compound type id, so only compound entries are read.
            ListNBT inventoryList = item.func_77978_p().func_150295_c(TAG_INVENTORY, 10);
            for (int i = 0; i < inventoryList.size(); i++) {
                // Each entry is read inside its own try, so one broken entry leaves the others
                // loaded.
                try {
                    CompoundNBT itemCompound = inventoryList.func_150305_b(i);
                    if (itemCompound != null && !itemCompound.isEmpty()) {
                        // Masking reads the slot byte as 0-255, undoing the signed cast in
                        // setInventory; slots outside 0-17 are skipped.
                        int slot = itemCompound.func_74771_c(TAG_SLOT) & 255;
                        if (slot >= 0 && slot < stackList.length) {
                            ItemStack loaded = ItemStack.func_199557_a(itemCompound);
                            stackList[slot] = loaded != null ? loaded : ItemStack.field_190927_a;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return stackList;
    }

    public void setInventory(ItemStack item, ItemStack[] stackList) {
        ListNBT inventoryList = new ListNBT();
        for (int i = 0; i < stackList.length; i++) {
            // Empty slots are left out of the list; every array element must be non-null.
            if (!stackList[i].func_190926_b()) {
                CompoundNBT itemCompound = new CompoundNBT();
                // The slot is cast to a byte, e.g. index 200 is stored as -56 and read back as 200
                // through the mask.
                itemCompound.func_74774_a(TAG_SLOT, (byte) i);
                stackList[i].func_77955_b(itemCompound);
                inventoryList.add(itemCompound);
            }
        }
        // 1.16.5: setTag->func_218657_a, getOrCreateTag->func_196082_o
        item.func_196082_o().func_218657_a(TAG_INVENTORY, inventoryList);
    }

    /**
     * Keeps a focus pouch from being placed inside container items.
     */
    public boolean canFitInsideContainerItems() {
        return false;
    }
}
