// Stand-in for net.minecraft.util.FoodStats (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;

/** A player's hunger: food level 0..20, saturation, exhaustion; ticked by the player (heals when fed, starves when empty). */
public class FoodStats {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int foodTimer;

    public void func_75113_a(float exhaustion) {
        this.exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    /** Host-internal: eats food worth the given hunger and saturation modifier. */
    public void addStats(int hunger, float saturationModifier) {
        this.foodLevel = Math.min(hunger + foodLevel, 20);
        this.saturationLevel = Math.min(saturationLevel + hunger * saturationModifier * 2.0F, foodLevel);
    }

    /** Host-internal: one tick: exhaustion eats saturation then food; a full bar heals, an empty one starves. */
    public void tick(PlayerEntity player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
        // Unlike Minecraft, there is no faster saturation healing at a full bar and no
        // naturalRegeneration check here.
        if (foodLevel >= 18 && player.func_110143_aJ() > 0 && player.func_110143_aJ() < player.func_110138_aP()) {
            if (++foodTimer >= 80) {
                player.func_70691_i(1.0F);
                func_75113_a(6.0F);
                foodTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++foodTimer >= 80) {
                // Minecraft stops starving at 10 health on easy and never on hard; here it always
                // stops at 1.
                if (player.func_110143_aJ() > 1.0F) {
                    player.func_70097_a(DamageSource.STARVE, 1.0F);
                }
                foodTimer = 0;
            }
        } else {
            foodTimer = 0;
        }
    }

    /** Host-internal. */
    public int getFoodLevel() {
        return foodLevel;
    }

    /** Host-internal. */
    public void setFoodLevel(int level) {
        this.foodLevel = Math.max(0, Math.min(20, level));
    }

    /** Host-internal. */
    public float getSaturationLevel() {
        return saturationLevel;
    }

    /** Host-internal. */
    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    /** Host-internal: true when the player can eat. */
    public boolean needFood() {
        return foodLevel < 20;
    }

    /** Host-internal. */
    public void write(CompoundNBT nbt) {
        nbt.func_74768_a("foodLevel", foodLevel);
        nbt.func_74768_a("foodTickTimer", foodTimer);
        nbt.func_74776_a("foodSaturationLevel", saturationLevel);
        nbt.func_74776_a("foodExhaustionLevel", exhaustionLevel);
    }

    /** Host-internal. */
    public void read(CompoundNBT nbt) {
        if (nbt.func_150297_b("foodLevel", 99)) {
            foodLevel = nbt.func_74762_e("foodLevel");
            foodTimer = nbt.func_74762_e("foodTickTimer");
            saturationLevel = nbt.func_74760_g("foodSaturationLevel");
            exhaustionLevel = nbt.func_74760_g("foodExhaustionLevel");
        }
    }
}
