// Stand-in for net.minecraft.item.ItemUseContext (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

/** A player using the stack in a hand on the face of a block. */
public class ItemUseContext {
    private static final Direction[] BY_YAW = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};

    @Nullable
    private final PlayerEntity player;
    private final Hand hand;
    private final BlockRayTraceResult rayTraceResult;
    private final World world;
    private final ItemStack item;

    public ItemUseContext(PlayerEntity player, Hand hand, BlockRayTraceResult rayTraceResult) {
        this(player.field_70170_p, player, hand, player.func_184586_b(hand), rayTraceResult);
    }

    protected ItemUseContext(World world, @Nullable PlayerEntity player, Hand hand, ItemStack item, BlockRayTraceResult rayTraceResult) {
        this.player = player;
        this.hand = hand;
        this.rayTraceResult = rayTraceResult;
        this.item = item;
        this.world = world;
    }

    /** Host-internal: the hit. */
    public BlockRayTraceResult getRayTraceResult() {
        return rayTraceResult;
    }

    public BlockPos func_195995_a() {
        return rayTraceResult.func_216350_a();
    }

    public Direction func_196000_l() {
        return rayTraceResult.func_216354_b();
    }

    public ItemStack func_195996_i() {
        return item;
    }

    @Nullable
    public PlayerEntity func_195999_j() {
        return player;
    }

    public Hand func_221531_n() {
        return hand;
    }

    public World func_195991_k() {
        return world;
    }

    /** The horizontal direction the player faces (NORTH without a player). */
    public Direction func_195992_f() {
        if (player == null) return Direction.NORTH;
        int i = (int) Math.floor(player.field_70177_z / 90.0F + 0.5D) & 3;
        return BY_YAW[i];
    }
}
