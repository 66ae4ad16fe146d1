// Stand-in for net.minecraft.state.properties.BlockStateProperties (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state.properties;

import net.minecraft.state.DirectionProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.util.Direction;

/** Shared properties of vanilla blocks. */
public class BlockStateProperties {
    /** FACING: all six directions. */
    public static final DirectionProperty field_208155_H = DirectionProperty.create("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
    /** HORIZONTAL_FACING */
    public static final DirectionProperty field_208157_J = DirectionProperty.create("facing",
            Direction.Plane.HORIZONTAL);
    /** AGE_0_7 */
    public static final IntegerProperty field_208170_W = IntegerProperty.func_177719_a("age", 0, 7);
}
