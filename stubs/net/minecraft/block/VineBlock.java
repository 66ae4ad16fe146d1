// Stand-in for net.minecraft.block.VineBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;

/** Vines: one flag per horizontal side they hang on. */
public class VineBlock extends net.minecraft.block.Block {
    /** NORTH */
    public static final BooleanProperty field_176273_b = BooleanProperty.func_177716_a("north");
    /** EAST */
    public static final BooleanProperty field_176278_M = BooleanProperty.func_177716_a("east");
    /** SOUTH */
    public static final BooleanProperty field_176279_N = BooleanProperty.func_177716_a("south");
    /** WEST */
    public static final BooleanProperty field_176280_O = BooleanProperty.func_177716_a("west");

    public VineBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176273_b, false)
                .func_206870_a(field_176278_M, false).func_206870_a(field_176279_N, false)
                .func_206870_a(field_176280_O, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Minecraft's vines also have an up flag; this stub has only the four sides.
        builder.func_206894_a(field_176273_b, field_176278_M, field_176279_N, field_176280_O);
    }
}
