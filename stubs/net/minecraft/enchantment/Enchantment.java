// Stand-in for net.minecraft.enchantment.Enchantment (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.enchantment;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

/** An enchantment kind: rarity, item type, the slots it works in and its level range. Levels live in item NBT (EnchantmentHelper). */
public abstract class Enchantment extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.enchantment.Enchantment> {
    private final Rarity rarity;
    private final EnchantmentType type;
    private final EquipmentSlotType[] applicableEquipmentTypes;

    protected Enchantment(Rarity rarity, EnchantmentType type, EquipmentSlotType[] slots) {
        this.rarity = rarity;
        this.type = type;
        this.applicableEquipmentTypes = slots == null ? new EquipmentSlotType[0] : slots.clone();
    }

    public Rarity func_77324_c() {
        return rarity;
    }

    /** Host-internal. */
    public EnchantmentType getType() {
        return type;
    }

    /** Host-internal: the slots the enchantment works in. */
    public EquipmentSlotType[] getSlots() {
        return applicableEquipmentTypes.clone();
    }

    public int func_77319_d() {
        return 1;
    }

    public int func_77325_b() {
        return 1;
    }

    /** Lowest enchanting power that gives this level. */
    public int func_77321_a(int level) {
        return 1 + level * 10;
    }

    /** Highest enchanting power that gives this level. */
    public int func_223551_b(int level) {
        return func_77321_a(level) + 5;
    }

    public boolean func_92089_a(ItemStack stack) {
        return !stack.func_190926_b() && type != null && type.canEnchantItem(stack.func_77973_b());
    }

    /** isCompatibleWith: both enchantments accept each other (different kinds, by default). */
    public final boolean func_191560_c(Enchantment other) {
        return this.func_77326_a(other) && other.func_77326_a(this);
    }

    /** canApplyTogether: by default any enchantment but itself. */
    protected boolean func_77326_a(Enchantment other) {
        return this != other;
    }

    public boolean func_185261_e() {
        return false;
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? "enchantment." + getRegistryName().func_110624_b() + "." + getRegistryName().func_110623_a()
                : getClass().getSimpleName();
    }

    public static enum Rarity {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        public int func_185270_a() {
            return weight;
        }
    }
}
