/*
 * Slowly refills mana in an ItemWandCasting held by a player while it sits below one tenth of its
 * maximum, either for one fixed aspect or for a randomly chosen primal aspect.
 */
package dratabex.common.items.wands;

import java.util.ArrayList;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

import dratabex.api.aspects.Aspect;
import dratabex.api.wands.IWandRodOnUpdate;

public class WandRodPrimalOnUpdate implements IWandRodOnUpdate {

    Aspect aspect;

    /**
     * Filled only by the no-argument constructor, and read only when aspect is null.
     */
    ArrayList<Aspect> primals;

    public WandRodPrimalOnUpdate(Aspect aspect) {
        this.aspect = aspect;
    }

    public WandRodPrimalOnUpdate() {
        this.aspect = null;
        primals = Aspect.getPrimalAspects();
    }

    public void onUpdate(ItemStack itemstack, PlayerEntity player) {
        // Any item other than a casting wand is ignored.
        if (!(itemstack.func_77973_b() instanceof ItemWandCasting))
            return;
        ItemWandCasting wand = (ItemWandCasting) itemstack.func_77973_b();
        if (aspect != null) {
            // Restore 1 unit of the rod's aspect every 200 ticks while it is below 10% max
            if (player.field_70173_aa % 200 == 0) {
                // Integer division sets the threshold: a max of 250 gives 25, so mana 24 gains 1
                // and mana 25 does not.
                if (wand.getMana(itemstack, aspect) < wand.getMaxMana(itemstack) / 10) {
                    wand.addMana(itemstack, aspect, 1, true);
                }
            }
        } else {
            // Restore 1 random primal every 5 seconds (50 ticks) if any primal is below 10% max
            if (player.field_70173_aa % 50 == 0) {
                // Only primals under the threshold are candidates, so the random pick always lands
                // on one that needs refilling.
                ArrayList<Aspect> q = new ArrayList<>();
                for (Aspect as : primals) {
                    if (wand.getMana(itemstack, as) < wand.getMaxMana(itemstack) / 10) {
                        q.add(as);
                    }
                }
                if (q.size() > 0) {
                    wand.addMana(itemstack, q.get(
                            player.field_70170_p.field_73012_v.nextInt(q.size()) // world.rand
                    ), 1, true);
                }
            }
        }
    }
}
