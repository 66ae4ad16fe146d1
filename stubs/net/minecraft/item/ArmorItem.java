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

    /** Host-internal: ids of the armour modifiers, FEET, LEGS, CHEST, HEAD. */
    private static final java.util.UUID[] ARMOR_MODIFIERS = {
        java.util.UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), java.util.UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
        java.util.UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), java.util.UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};

    /** Durability from the material unless the properties set one. */
    public ArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties properties) {
        super(properties.func_200915_b(material.func_200896_a(slot)));
        this.material = material;
        this.slot = slot;
    }

    public EquipmentSlotType func_185083_B_() {
        return slot;
    }

    /** getDamageReduceAmount: the armour points the piece gives. */
    public int func_200881_e() {
        return material.func_200902_b(slot);
    }

    @Override
    public com.google.common.collect.Multimap<net.minecraft.entity.ai.attributes.Attribute, net.minecraft.entity.ai.attributes.AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        if (slot != this.slot) return super.func_111205_h(slot);
        // Vanilla also adds armour toughness and, where the material has it, knockback resistance.
        // This stub gives armour points only.
        return com.google.common.collect.ImmutableMultimap.of(net.minecraft.entity.ai.attributes.Attributes.field_233826_i_,
                new net.minecraft.entity.ai.attributes.AttributeModifier(ARMOR_MODIFIERS[slot.getSlotIndex()], "Armor modifier",
                        func_200881_e(), net.minecraft.entity.ai.attributes.AttributeModifier.Operation.ADDITION));
    }

    @Override
    public int func_77619_b() {
        return material.func_200900_a();
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return material.func_200898_c().test(repair) || super.func_82789_a(toRepair, repair);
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
