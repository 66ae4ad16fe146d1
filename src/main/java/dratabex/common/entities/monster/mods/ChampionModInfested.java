/*
 * Champion modifier that releases 3 to 5 silverfish around its mob as it begins dying. Only
 * onUpdate acts, and only when field_72995_K is false.
 */
package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.SilverfishEntity;

public class ChampionModInfested implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        if (!entity.field_70170_p.field_72995_K) {
            // Spawn silverfish once, on the first tick of the death animation
            if (entity.func_233643_dh_() && entity.field_70725_aQ == 1) {
                // nextInt(3) yields 0 to 2, giving 3, 4 or 5.
                int count = 3 + entity.field_70170_p.field_73012_v.nextInt(3); // 3-5 silverfish

                for (int i = 0; i < count; i++) {
                    // Creation can return null; such a silverfish is skipped, so fewer may appear.
                    SilverfishEntity silverfish = EntityType.field_200740_af.func_200721_a(entity.field_70170_p);
                    if (silverfish != null) {
                        // Offsets fall within ±1 block of the mob on x and z; y is 0.5 above it
                        // and yaw is random from 0 to 360.
                        double offsetX = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * 2.0;
                        double offsetZ = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * 2.0;
                        silverfish.func_70012_b(
                                entity.func_226277_ct_() + offsetX,
                                entity.func_226278_cu_() + 0.5,
                                entity.func_226281_cx_() + offsetZ,
                                entity.field_70170_p.field_73012_v.nextFloat() * 360.0F,
                                0.0F
                        );
                        // Until it is added to the world, the positioned silverfish does not
                        // appear.
                        entity.field_70170_p.func_217376_c(silverfish);
                    }
                }
            }
        }
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for infested modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // No on-attack effect for infested modifier
    }

}
