// Stand-in for net.minecraft.item.ArmorItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/** A piece of armour for one slot; right-click puts it on when the slot is free. */
public class ArmorItem extends net.minecraft.item.Item {
    private final IArmorMaterial material;
    private final EquipmentSlotType slot;

    public ArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.slot = slot;
    }

    public EquipmentSlotType func_185083_B_() {
        return slot;
    }

    /** Host-internal: the material. */
    public IArmorMaterial getArmorMaterial() {
        return material;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack held = player.func_184586_b(hand);
        if (player.func_184582_a(slot).func_190926_b()) {
            player.func_184201_a(slot, held.func_77946_l());
            held.func_190920_e(0);
            return ActionResult.func_233538_a_(held, world.field_72995_K);
        }
        return new ActionResult<>(ActionResultType.FAIL, held);
    }
}
