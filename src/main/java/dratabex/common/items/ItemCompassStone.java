/*
 * Marks a held compass stone as active while its holder is within 256 blocks of a sinister node
 * reported in the last 10 seconds. On the client, for the selected slot only, func_77663_a scans
 * TileNode.sinisterNodes, a shared static map from position to report time in milliseconds. It
 * removes reports older than 10000 ms, then sets or clears the "active" tag that isActive reads.
 */
package dratabex.common.items;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.common.tiles.TileNode;

/**
 * Compass Stone - becomes active near recently reported sinister nodes (within 256 blocks).
 */
public class ItemCompassStone extends Item {

    private static final String TAG_ACTIVE = "active";

    public ItemCompassStone(Item.Properties props) {
        super(props);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
        if (!world.field_72995_K) return;
        if (!selected) return;

        boolean active = false;
        List<BlockPos> toRemove = new ArrayList<>();

        for (Map.Entry<BlockPos, Long> entry : TileNode.sinisterNodes.entrySet()) {
            BlockPos wc = entry.getKey();
            long timestamp = entry.getValue();

            // Stale reports are collected rather than removed here, because removing during
            // iteration over entrySet would break the loop. Stale entries after a match are not
            // reached this tick, since the loop breaks on the first match.
            if (timestamp < System.currentTimeMillis() - 10000) {
                toRemove.add(wc);
                continue;
            }

            // Distance is measured to the block centre, hence the +0.5 on each axis.
            double dx = entity.func_226277_ct_() - (wc.func_177958_n() + 0.5);
            double dy = entity.func_226278_cu_() - (wc.func_177956_o() + 0.5);
            double dz = entity.func_226281_cx_() - (wc.func_177952_p() + 0.5);
            double distSq = dx * dx + dy * dy + dz * dz;

            // within 256 blocks (256^2 = 65536)
            if (distSq < 65536) {
                active = true;
                break;
            }
        }

        for (BlockPos pos : toRemove) {
            TileNode.sinisterNodes.remove(pos);
        }

        CompoundNBT tag = stack.func_77978_p();

        if (active) {
            // The tag is written only when it is not already true, which avoids rewriting the
            // stack every tick.
            if (tag == null || !tag.func_74767_n(TAG_ACTIVE)) {
                stack.func_196082_o().func_74757_a(TAG_ACTIVE, true);
            }
        } else if (tag != null && tag.func_74764_b(TAG_ACTIVE)) {
            tag.func_82580_o(TAG_ACTIVE);
            // Dropping an emptied tag leaves the stack with no tag at all, the same as a stone
            // that was never active.
            if (tag.isEmpty()) {
                stack.func_77982_d(null);
            }
        }
    }

    /**
     * Returns false for a stack with no tag, which also avoids reading a null tag.
     */
    public static boolean isActive(ItemStack stack) {
        return stack.func_77942_o() && stack.func_77978_p().func_74767_n(TAG_ACTIVE);
    }
}
