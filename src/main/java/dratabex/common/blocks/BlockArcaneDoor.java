/*
 * Defines a door whose tile records the placing player as owner, and only the owner or names on
 * the tile's access list may toggle it. Clicks are handled on the server. Either half looks up the
 * lower half's TileOwned and checks access. Then both halves are toggled together and the door
 * event is played. If the matching half goes missing, the remaining half is removed without drops.
 * Entities cannot destroy the door, and its explosion callback does nothing.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileOwned;

public class BlockArcaneDoor extends DoorBlock {
    public BlockArcaneDoor(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Both halves get a tile of the type held in ConfigTileEntities.ARCANE_DOOR.
        return ConfigTileEntities.ARCANE_DOOR.get().func_200968_a();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        // The placer owns the door; the owner is kept on the lower half's tile.
        TileEntity tile = world.func_175625_s(pos);
        // A placer that is not a player leaves the owner unset.
        if (tile instanceof TileOwned && placer instanceof PlayerEntity) {
            ((TileOwned) tile).owner = placer.func_200200_C_().getString();
            tile.func_70296_d();
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult ray) {
        if (!world.field_72995_K) {
            //Get TileEntity to use
            BlockPos tePos = state.func_177229_b(field_176523_O) == DoubleBlockHalf.UPPER ? pos.func_177977_b() : pos;
            TileEntity tile = world.func_175625_s(tePos);
            if (tile instanceof TileOwned) {
                TileOwned owned = (TileOwned)tile;
                //Check access
                String name = player.func_200200_C_().getString();
                // Access entries carry a one-character prefix, 0 or 1, before the player name;
                // either prefix grants use, so the entry "0" + name or "1" + name both pass.
                if (!name.equals(owned.owner) && !owned.accessList.contains("0"+name) && !owned.accessList.contains("1"+name)) {
                    //Player has no access to this arcane door
                    player.func_146105_b(new TranslationTextComponent("message.dratabex.door_refuse"), true);
                    // A refused player gets the refusal on the action bar and hears a sound at
                    // volume 0.66, and the door keeps its state.
                    world.func_184133_a(null, pos, SoundEvents.field_187654_U, SoundCategory.BLOCKS, 0.66F, 1.0F);
                    return ActionResultType.FAIL;
                }
            }
            //Open/close door
            state = state.func_235896_a_(field_176519_b);
            world.func_180501_a(pos, state, 10);

            //Set other block to correct open/closed state
            BlockPos otherPos = state.func_177229_b(field_176523_O) == DoubleBlockHalf.LOWER ? pos.func_177984_a() : pos.func_177977_b();
            BlockState otherState = world.func_180495_p(otherPos);
            // Copies OPEN only when that block is this door and holds the opposite half, so an
            // unrelated or broken neighbour is left alone.
            if (otherState.func_177230_c() == this && otherState.func_177229_b(field_176523_O) != state.func_177229_b(field_176523_O)) {
                world.func_180501_a(otherPos, otherState.func_206870_a(field_176519_b, state.func_177229_b(field_176519_b)), 10);
            }

            //Play door open/close sound
            world.func_217378_a(null, state.func_177229_b(field_176519_b) ? getOpenSound() : getCloseSound(), pos, 0);
        }
        // The client returns this result without checking access, so it may report success even
        // when the server refused the click.
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    private int getOpenSound() {
        // The door's material picks which of the two event ids is used.
        return this.field_149764_J == Material.field_151573_f ? 1005 : 1006;
    }

    private int getCloseSound() {
        return this.field_149764_J == Material.field_151573_f ? 1011 : 1012;
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        //Destroy this door block if the other block is removed
        DoubleBlockHalf half = state.func_177229_b(field_176523_O);
        BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.func_177984_a() : pos.func_177977_b();
        BlockState otherState = world.func_180495_p(otherPos);
        // Removes this half without drops when the other position is not this door, or is this
        // door with the same half; for example, a lower half whose upper block was broken is
        // removed too.
        if ((otherState.func_177230_c() != this || otherState.func_177229_b(field_176523_O) == half) && !world.field_72995_K) {
            world.func_175655_b(pos, false);
        }
    }

    @Override
    public boolean canEntityDestroy(BlockState state, IBlockReader world, BlockPos pos, Entity entity) {
        return false; // No entity can destroy the door
    }

    @Override
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
        // Prevent exploding
    }

    @Override
    public float func_149638_a() {
        // Constant 999.0F, whatever the state or world.
        return 999.0F;
    }
}
