// Stand-in for net.minecraft.item.BowItem (Minecraft 1.16.5 host API): a bow.
package net.minecraft.item;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/**
 * Right-click starts drawing when the player has arrows (ArrowItem stacks; creative players need none to draw);
 * letting go fires the first arrow found (hands first, then the inventory) with the power of the draw: full after
 * 20 ticks, nothing under a tenth. Each shot wears the bow by 1 and uses up the arrow (not in creative).
 */
public class BowItem extends Item {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    /** getInventoryAmmoPredicate */
    public Predicate<ItemStack> func_220004_b() {
        return stack -> stack.func_77973_b() instanceof ArrowItem;
    }

    /** Host-internal: the arrows the player would shoot (empty when none). */
    protected ItemStack findAmmo(PlayerEntity player) {
        Predicate<ItemStack> ammo = func_220004_b();
        if (ammo.test(player.func_184586_b(Hand.OFF_HAND))) return player.func_184586_b(Hand.OFF_HAND);
        if (ammo.test(player.func_184586_b(Hand.MAIN_HAND))) return player.func_184586_b(Hand.MAIN_HAND);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (ammo.test(stack)) return stack;
        }
        return ItemStack.field_190927_a;
    }

    /** getArrowVelocity: the power of a draw of that many ticks, 0 to 1. */
    public static float func_185059_b(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack bow = player.func_184586_b(hand);
        if (!player.field_71075_bZ.field_75098_d && findAmmo(player).func_190926_b()) return new ActionResult<>(ActionResultType.FAIL, bow);
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(bow);
    }

    @Override
    public void func_77615_a(ItemStack bow, World world, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) entity;
        ItemStack ammo = findAmmo(player);
        // Vanilla fires a plain arrow here for a creative player who has none.
        if (ammo.func_190926_b()) return;
        float velocity = func_185059_b(func_77626_a(bow) - timeLeft);
        if (velocity < 0.1F) return;
        // Vanilla also makes a full-power shot critical, applies the bow's enchantments and plays
        // the shot sound.
        if (!world.field_72995_K) {
            AbstractArrowEntity arrow = ((ArrowItem) ammo.func_77973_b()).func_200887_a(world, ammo, player);
            arrow.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.0F, 1.0F);
            bow.func_222118_a(1, player, p -> p.func_213361_c(player.func_184600_cs() == Hand.OFF_HAND ? EquipmentSlotType.OFFHAND : EquipmentSlotType.MAINHAND));
            world.func_217376_c(arrow);
        }
        if (!player.field_71075_bZ.field_75098_d) ammo.func_190918_g(1);
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAction func_77661_b(ItemStack stack) {
        return UseAction.BOW;
    }
}
