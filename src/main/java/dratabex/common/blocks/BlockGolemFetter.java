/*
 * Adds a toggle block with a boolean ACTIVE state that starts false and freezes nearby golems by
 * setting their inactive flag. A right-click flips ACTIVE, plays a sound and pushes the new value
 * onto golems within six blocks whose home position equals this block. If none are homed here, it
 * pushes the value onto nearby golems with no home instead. Separately, func_176199_a sets
 * inactive to true on any golem it is called for while ACTIVE is true, and never sets it back to
 * false.
 */
package dratabex.common.blocks;

import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.entities.golems.EntityGolemBase;

/**
 * Toggle block that deactivates all golems homed to it.
 * Right-click to toggle between ACTIVE and INACTIVE state.
 * Golems homed to this block freeze when the fetter is active.
 */
public class BlockGolemFetter extends Block {

    /**
     * The property must be registered in func_206840_a before the constructor can put it into the
     * default state.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.func_177716_a("active");

    public BlockGolemFetter(AbstractBlock.Properties properties) {
        super(properties);
        // Every newly placed fetter therefore starts with ACTIVE false, so golems are not frozen
        // until the first right-click.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(ACTIVE, false));
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(ACTIVE);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos,
                                           PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // The toggle, sound, golem update and message all run only when field_72995_K is false;
        // otherwise the method goes straight to the result at the end.
        if (!world.field_72995_K) {
            // The new value also sets the sound pitch: 1.2 when switching to active and 0.8 when
            // switching to inactive.
            boolean nowActive = !state.func_177229_b(ACTIVE);
            world.func_180501_a(pos, state.func_206870_a(ACTIVE, nowActive), 3);
            world.func_184133_a(null, pos, SoundEvents.field_187839_fV,
                    net.minecraft.util.SoundCategory.BLOCKS, 0.3f,
                    nowActive ? 1.2f : 0.8f);

            // Update all golems homed to this fetter
            List<EntityGolemBase> golems = world.func_217357_a(EntityGolemBase.class,
                    new AxisAlignedBB(pos).func_186662_g(6.0));
            // The search box is the unit box at pos grown by 6 on each side, so 13 blocks per axis
            // centred on the fetter; homed golems outside it keep their old flag.
            boolean anyHomed = false;
            for (EntityGolemBase g : golems) {
                BlockPos home = g.getHomePos();
                // A golem's home may be null, so the null test must come before equals, which
                // compares the coordinates with this block's position.
                if (home != null && home.equals(pos)) {
                    // Assigning nowActive rather than true means switching the fetter off also
                    // unfreezes its golems.
                    g.inactive = nowActive;
                    anyHomed = true;
                }
            }
            // If no golems are explicitly homed, still activate/deactivate nearby golems without a home
            if (!anyHomed) {
                for (EntityGolemBase g : golems) {
                    if (g.getHomePos() == null) {
                        g.inactive = nowActive;
                    }
                }
            }

            // Tells the clicking player the new state, so a toggle can be confirmed without
            // looking at the golems.
            player.func_146105_b(new StringTextComponent(
                    TextFormatting.GOLD + "Golem Fetter: " +
                    (nowActive ? "Active (golems will freeze)" : "Inactive")), true);
        }
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    /**
     * Deactivate golems that walk over an active fetter.
     */
    @Override
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
        // Entities that are not golems get only the default behaviour.
        if (!(entity instanceof EntityGolemBase)) {
            super.func_176199_a(world, pos, entity);
            return;
        }
        // The state is read from the world at pos instead of coming in as an argument, so the
        // current ACTIVE value decides.
        BlockState state = world.func_180495_p(pos);
        // This path only ever sets inactive to true; clearing it is left to the toggle in
        // func_225533_a_.
        if (state.func_177229_b(ACTIVE)) {
            EntityGolemBase golem = (EntityGolemBase) entity;
            // Deactivate if walking over the active fetter
            golem.inactive = true;
        }
        super.func_176199_a(world, pos, entity);
    }
}
