package dratabex.api.wands;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import dratabex.api.aspects.AspectList;

/**
 * A focus a wand casts through. The focus stack is the one held by the wand; the wand stack is
 * passed where the focus acts.
 */
public interface IWandFocus {

    /** How the wand is drawn while the focus is in use. */
    enum WandFocusAnimation {
        WAVE, CHARGE
    }

    /**
     * Colour as a packed int; the base focus returns 0.
     */
    int getFocusColor(ItemStack focusstack);

    /** Mana one use costs. */
    AspectList getManaCost(ItemStack focusstack);

    /** Ticks between two uses. */
    int getActivationCooldown(ItemStack focusstack);

    WandFocusAnimation getAnimation(ItemStack focusstack);

    /** Key used to sort and group foci, e.g. in the focus pouch. */
    String getSortingHelper(ItemStack focusstack);

    /**
     * The wand was right-clicked.
     *
     * @return the wand stack when the cast is done, EMPTY to keep the wand in use (ticks go to
     *         {@link #onUsingFocusTick})
     */
    ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult movingobjectposition);

    /**
     * Called while the wand stays in use after onFocusRightClick returned EMPTY; count comes from
     * the caller.
     */
    void onUsingFocusTick(ItemStack wandstack, PlayerEntity player, int count);

    /**
     * The wand was released while in use; this ends what the ticks started.
     */
    void onPlayerStoppedUsingFocus(ItemStack wandstack, World world, PlayerEntity player, int count);
}
