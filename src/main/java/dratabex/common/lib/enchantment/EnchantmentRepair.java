package dratabex.common.lib.enchantment;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.common.config.ConfigEnchantments;

/**
 * Repair: damaged gear mends itself while the player carries it, each level restoring one point
 * of durability every two seconds. It comes from infusion, not from the enchanting table.
 */
public class EnchantmentRepair extends Enchantment {

    /** Ticks between two mends. */
    private static final int INTERVAL = 40;

    public EnchantmentRepair() {
        // Type BREAKABLE limits it to damageable items, and every slot type is listed.
        super(Rarity.VERY_RARE, EnchantmentType.BREAKABLE, EquipmentSlotType.values());
    }

    @Override
    public int func_77325_b() {
        return 2;
    }

    @Override
    public boolean func_185261_e() {
        return true;
    }

    /** Mends the enchanted items in the player's inventory (registered on the Forge event bus). */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END || player.field_70170_p.field_72995_K) return;
        // Runs every 40 ticks, which is two seconds at 20 ticks a second. It does nothing while
        // the enchantment is absent from the config.
        if (player.field_70173_aa % INTERVAL != 0 || !ConfigEnchantments.REPAIR.isPresent()) return;
        Enchantment repair = ConfigEnchantments.REPAIR.get();
        // Every inventory slot is scanned, whether or not its item is held.
        for (int slot = 0; slot < player.field_71071_by.func_70302_i_(); slot++) {
            ItemStack stack = player.field_71071_by.func_70301_a(slot);
            if (stack.func_190926_b() || !stack.func_77951_h()) continue;
            int level = EnchantmentHelper.func_77506_a(repair, stack);
            if (level > 0) {
                // Clamped at 0. Level 2 on damage 1 gives 0, not -1.
                stack.func_196085_b(Math.max(0, stack.func_77952_i() - level));
            }
        }
    }
}
