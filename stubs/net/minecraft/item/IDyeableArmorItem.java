// Stand-in for net.minecraft.item.IDyeableArmorItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;

/** Armour with a colour stored in the stack's tag as display.color. */
public interface IDyeableArmorItem {
    default boolean func_200883_f_(ItemStack stack) {
        CompoundNBT tag = stack.func_77978_p();
        return tag != null && tag.func_150297_b("display", 10) && tag.func_74775_l("display").func_150297_b("color", 99);
    }

    /** The stored colour, or leather brown. */
    default int func_200886_f(ItemStack stack) {
        return func_200883_f_(stack) ? stack.func_77978_p().func_74775_l("display").func_74762_e("color") : 0xA06540;
    }

    default void func_200885_a(ItemStack stack, int color) {
        CompoundNBT tag = stack.func_196082_o();
        if (!tag.func_150297_b("display", 10)) tag.func_218657_a("display", new CompoundNBT());
        tag.func_74775_l("display").func_74768_a("color", color);
    }
}
