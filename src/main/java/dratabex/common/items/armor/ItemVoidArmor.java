package dratabex.common.items.armor;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import dratabex.api.IRepairable;
import dratabex.api.IRunicArmor;

/**
 * Void metal plate: it mends itself while worn or carried, one point every second.
 */
public class ItemVoidArmor extends ArmorItem implements IRepairable, IRunicArmor
{
    public ItemVoidArmor(IArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    @Override
    public int getRunicCharge(ItemStack itemstack) {
        // Always 0: void plate is runic gear with no charge of its own.
        return 0;
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        // The super call runs first, so the base item's inventory behaviour is kept before the
        // mend.
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        // The inventory tick reaches worn pieces too, so mending here covers both; unlike the void
        // robe there is no second mend in onArmorTick.
        if (!world.field_72995_K && stack.func_77951_h() && (entity.field_70173_aa % 20) == 0 && entity instanceof LivingEntity)
        {
            // Only runs on a damaged stack, so the damage never goes below 0. Every 20th tick of
            // the entity's counter gives one point a second.
            stack.func_196085_b(stack.func_77952_i() - 1);
        }
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        return slot == EquipmentSlotType.LEGS
                ? "dratabex:textures/models/armor/void_2.png"
                : "dratabex:textures/models/armor/void_1.png";
    }
}
