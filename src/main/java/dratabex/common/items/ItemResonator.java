/*
 * Lets a player probe a block entity that implements IEssenceTransport and reports its contents in
 * chat, reading every value for the face that was clicked. Contents are listed per aspect when the
 * block is also a non-empty IAspectContainer, otherwise as the single essence type and amount on
 * that face, followed in both cases by the suction line. Other blocks, or a use with no player,
 * pass the action on.
 */
package dratabex.common.items;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Rarity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.aspects.IEssenceTransport;

public class ItemResonator extends Item {

	public ItemResonator(final Properties props) {
		super(props);
	}

	@Override
	public Rarity func_77613_e(final ItemStack pStack) {
		return Rarity.UNCOMMON;
	}

	@Override
	public boolean func_77636_d(final ItemStack stack) {
		return stack.func_77942_o(); // glint when the stack has a tag
	}

    @Override
    public ActionResultType func_195939_a(final ItemUseContext context) {

        final World world = context.func_195991_k();
        final BlockPos pos = context.func_195995_a();
        final PlayerEntity player = context.func_195999_j();
        final Direction face = context.func_196000_l();

        // With no player there is nobody to message, so the use passes.
        if (player == null) {
            return ActionResultType.PASS;
        }

        final TileEntity tile = world.func_175625_s(pos);
        if (tile != null && tile instanceof IEssenceTransport) {
            // When world.field_72995_K is true, the method only calls func_184609_a with the hand
            // and reports success; the reads, messages and sound run only on the other branch.
            if (world.field_72995_K) {
                player.func_184609_a(context.func_221531_n());
                return ActionResultType.SUCCESS;
            }
            final IEssenceTransport et = (IEssenceTransport) tile;

            // The null and size checks guard the loop; each aspect, in getAspectsSorted order,
            // yields one dratabex.resonator1 line with its amount and localized name.
            if (tile instanceof IAspectContainer && ((IAspectContainer) tile).getAspects() != null
                    && ((IAspectContainer) tile).getAspects().size() > 0) {

                for (final Aspect aspect : ((IAspectContainer) tile).getAspects().getAspectsSorted()) {
                    int amount = ((IAspectContainer) tile).getAspects()
                            .getAmount(aspect);
                    player.func_145747_a(new TranslationTextComponent("dratabex.resonator1", "" + amount, aspect
                            .getLocalizedName()), player.func_110124_au());
                }
            } else if (et.getEssenceType(face) != null) {
                // Fallback for transports without listed aspects: one line for the face's essence,
                // skipped when the face has no essence type.
                player.func_145747_a(new TranslationTextComponent("dratabex.resonator1", "" +
                        et.getEssenceAmount(face), et.getEssenceType(face).getLocalizedName()), player.func_110124_au());
            }

            String suctionType ;

            // A null suction type is shown as the dratabex.resonator3 text, so the suction line is
            // sent for every transport.
            if (et.getSuctionType(face) != null) {
                suctionType = et.getSuctionType(face).getLocalizedName();
            } else {
                suctionType = new TranslationTextComponent("dratabex.resonator3").getString();
            }

            player.func_145747_a(new TranslationTextComponent("dratabex.resonator2", "" +
                    et.getSuctionAmount(face), suctionType), player.func_110124_au());

            // Pitch is 1.9 plus up to 0.1 of a random float, so it lies between 1.9 and 2.0.
            world.func_184133_a(
                    null,
                    pos,
                    SoundEvents.field_187689_f,
                    SoundCategory.PLAYERS,
                    0.5F,
                    1.9F + (world.field_73012_v).nextFloat() * 0.1F);
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

}
