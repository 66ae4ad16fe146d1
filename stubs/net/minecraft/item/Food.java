// Stand-in for net.minecraft.item.Food (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.datafixers.util.Pair;

import net.minecraft.potion.EffectInstance;

/** What eating an item gives. Host-internal getters; built with Food.Builder. */
public class Food {
    private final int hunger;
    private final float saturation;
    private final boolean meat;
    private final boolean alwaysEdible;
    private final boolean fastToEat;
    private final List<Pair<Supplier<EffectInstance>, Float>> effects;

    private Food(int hunger, float saturation, boolean meat, boolean alwaysEdible, boolean fastToEat, List<Pair<Supplier<EffectInstance>, Float>> effects) {
        this.hunger = hunger;
        this.saturation = saturation;
        this.meat = meat;
        this.alwaysEdible = alwaysEdible;
        this.fastToEat = fastToEat;
        this.effects = Collections.unmodifiableList(new ArrayList<>(effects));
    }

    public int getHunger() {
        return hunger;
    }

    public float getSaturation() {
        return saturation;
    }

    public boolean isMeat() {
        return meat;
    }

    public boolean canEatWhenFull() {
        return alwaysEdible;
    }

    public boolean isFastEating() {
        return fastToEat;
    }

    /** Effects given on eating, each with its chance (0..1); the supplier makes a fresh effect. */
    public List<Pair<Supplier<EffectInstance>, Float>> getEffects() {
        // This stub returns the suppliers themselves, whereas Forge's getEffects calls each
        // supplier and returns the made effects with their chances.
        return effects;
    }

    public static class Builder {
        private int hunger;
        private float saturation;
        private boolean meat;
        private boolean alwaysEdible;
        private boolean fastToEat;
        private final List<Pair<Supplier<EffectInstance>, Float>> effects = new ArrayList<>();

        public Builder() {
        }

        public Builder func_221456_a(int hunger) {
            this.hunger = hunger;
            return this;
        }

        public Builder func_221454_a(float saturation) {
            this.saturation = saturation;
            return this;
        }

        public Builder func_221451_a() {
            this.meat = true;
            return this;
        }

        public Builder func_221455_b() {
            this.alwaysEdible = true;
            return this;
        }

        public Builder func_221457_c() {
            this.fastToEat = true;
            return this;
        }

        /** Forge: an effect (made fresh each time) given with the chance {@code probability}. */
        public Builder effect(Supplier<EffectInstance> effect, float probability) {
            this.effects.add(Pair.of(effect, probability));
            return this;
        }

        public Food func_221453_d() {
            return new Food(hunger, saturation, meat, alwaysEdible, fastToEat, effects);
        }
    }
}
