// Stand-in for net.minecraft.item.TieredItem (Minecraft 1.16.5 host API): an item made of a tool tier.
package net.minecraft.item;

import java.util.UUID;

/** Takes its durability, enchantability and repair material from the tier. */
public class TieredItem extends Item {
    /** Host-internal: ids of the attack modifiers a held weapon or tool gives. */
    protected static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final IItemTier tier;

    public TieredItem(IItemTier tier, Item.Properties properties) {
        super(properties.func_200915_b(tier.func_200926_a()));
        this.tier = tier;
    }

    /** getTier */
    public IItemTier func_200891_d() {
        return tier;
    }

    @Override
    public int func_77619_b() {
        return tier.func_200927_e();
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return tier.func_200924_f().test(repair) || super.func_82789_a(toRepair, repair);
    }
}
