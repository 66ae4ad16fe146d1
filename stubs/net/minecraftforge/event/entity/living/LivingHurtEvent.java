// Stand-in for net.minecraftforge.event.entity.living.LivingHurtEvent (Forge 1.16.5), written from the mod's callers.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;

/** Posted when a living entity is about to take damage (before armour); the amount may be changed or the hurt cancelled. */
@net.minecraftforge.eventbus.api.Cancelable
public class LivingHurtEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
