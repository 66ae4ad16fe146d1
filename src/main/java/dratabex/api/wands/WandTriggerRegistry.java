package dratabex.api.wands;

import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Blocks that do something when a wand is used on them (e.g. a cauldron becomes a crucible). Each
 * block is bound to a manager and an event number; the manager does the work.
 */
public class WandTriggerRegistry {

    /**
     * Carries out the triggers registered with it.
     */
    public interface IWandTriggerManager {

        /**
         * @param event the number the block was registered with
         * @return whether the trigger did its work
         */
        boolean performTrigger(World world, ItemStack wand, PlayerEntity player, BlockPos pos, int side, int event);
    }

    /**
     * Pairs a manager with the event number it receives for one block.
     */
    private static final class Trigger {
        final IWandTriggerManager manager;
        final int event;

        Trigger(IWandTriggerManager manager, int event) {
            this.manager = manager;
            this.event = event;
        }
    }

    /**
     * Keyed by the block alone, so every placement of that block shares one manager and event
     * number.
     */
    private static final HashMap<Block, Trigger> triggers = new HashMap<>();

    /** Binds the block to the manager's event; a block registered again keeps the last binding. */
    public static void registerWandBlockTrigger(IWandTriggerManager manager, int event, Block block) {
        triggers.put(block, new Trigger(manager, event));
    }

    public static boolean hasTrigger(Block block) {
        return triggers.containsKey(block);
    }

    /** Runs the block's trigger; false when it has none or the trigger fails. */
    public static boolean performTrigger(World world, ItemStack wand, PlayerEntity player, BlockPos pos, int side, Block block) {
        Trigger trigger = triggers.get(block);
        if (trigger == null) return false;
        // The event number stored at registration is passed on, so one manager can serve several
        // blocks and tell them apart.
        return trigger.manager.performTrigger(world, wand, player, pos, side, trigger.event);
    }
}
