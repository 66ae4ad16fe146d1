package dratabex.common.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.DoorBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.blocks.BlockArcaneDoor;
import dratabex.common.tiles.TileOwned;

/**
 * Arcane door key. Used by the owner of an owned tile (arcane door), a blank key is imprinted
 * with that tile's location; an imprinted key used by another player on the same tile adds that
 * player to the tile's access list and is used up.
 */
public class ItemKey extends Item {

    /**
     * The imprint is stored under this key as world key plus x,y,z.
     */
    private static final String TAG_LOCATION = "location";

    public ItemKey(Item.Properties properties) {
        super(properties);
    }

    /**
     * Runs before the block's own activation, so the door does not refuse the player before the
     * key is tried.
     */
    @Override
    public ActionResultType onItemUseFirst(ItemStack stack, ItemUseContext context) {
        World world = context.func_195991_k();
        PlayerEntity player = context.func_195999_j();
        BlockPos pos = context.func_195995_a();
        // With no player there is no name to check, so the use passes to the block.
        if (player == null) return ActionResultType.PASS;

        // Access checks read the tile in the lower half of a door, so a key used on the upper half
        // is turned to the lower one.
        BlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() instanceof BlockArcaneDoor
                && state.func_177229_b(DoorBlock.field_176523_O) == DoubleBlockHalf.UPPER) {
            pos = pos.func_177977_b();
        }
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileOwned)) return ActionResultType.PASS;
        // The client only reports success; the access list lives on the server.
        if (world.field_72995_K) return ActionResultType.SUCCESS;

        TileOwned owned = (TileOwned) tile;
        String name = player.func_200200_C_().getString();
        // The world key is part of the string, so the same coordinates in another world do not
        // match. Format: "<world>:12,64,-30".
        String location = world.func_234923_W_().func_240901_a_() + ":" + pos.func_177958_n() + ","
                + pos.func_177956_o() + "," + pos.func_177952_p();
        CompoundNBT tag = stack.func_77978_p();

        if (tag != null && tag.func_74764_b(TAG_LOCATION)) {
            // An imprinted key fits only the tile it was imprinted on.
            if (!location.equals(tag.func_74779_i(TAG_LOCATION))) {
                player.func_146105_b(new TranslationTextComponent("message.dratabex.key_wrong"), true);
                return ActionResultType.FAIL;
            }
            // The owner and players already on the list keep their key.
            if (name.equals(owned.owner) || owned.accessList.contains("0" + name)
                    || owned.accessList.contains("1" + name)) {
                player.func_146105_b(new TranslationTextComponent("message.dratabex.key_known"), true);
                return ActionResultType.SUCCESS;
            }
            // A key always grants the "0" kind of entry. Only "1" holders and the owner can
            // imprint keys.
            owned.accessList.add("0" + name);
            owned.func_70296_d();
            // The tile is marked for saving and the change is sent to clients.
            world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
            // The key is spent only when it actually grants access.
            if (!player.func_184812_l_()) {
                stack.func_190918_g(1);
            }
            player.func_146105_b(new TranslationTextComponent("message.dratabex.key_used"), true);
            return ActionResultType.SUCCESS;
        }

        // Only the owner, or a player holding the "1" access, may imprint a blank key.
        if (name.equals(owned.owner) || owned.accessList.contains("1" + name)) {
            // This branch runs only for a key with no location yet, so an imprint is never
            // overwritten.
            stack.func_196082_o().func_74778_a(TAG_LOCATION, location);
            player.func_146105_b(new TranslationTextComponent("message.dratabex.key_imprinted"), true);
            return ActionResultType.SUCCESS;
        }
        player.func_146105_b(new TranslationTextComponent("message.dratabex.key_refuse"), true);
        return ActionResultType.FAIL;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        CompoundNBT tag = stack.func_77978_p();
        if (tag != null && tag.func_74764_b(TAG_LOCATION)) {
            tooltip.add(new StringTextComponent(TextFormatting.DARK_PURPLE + tag.func_74779_i(TAG_LOCATION)));
        }
    }
}
