package dratabex.common.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.common.config.ConfigItems;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TileJarTennantDummy;

/**
 * Phial: the empty phial ("phial") and the filled one ("phial_filled") are two items of this class.
 * A filled phial holds {@link #PHIAL_AMOUNT} of one aspect in its NBT. Used on a warded jar, an
 * empty phial draws that much of the jar's essence and a filled one pours its essence in; the
 * crucible's own block fills and empties phials (BlockCrucible).
 */
public class ItemEssence extends Item implements IEssenceContainerItem {

    /** Essence one phial holds, the same as the crucible puts into one. */
    public static final int PHIAL_AMOUNT = 10;

    /**
     * This is fixed per item: true for the filled phial item and false for the empty one. Every
     * branch below depends on it.
     */
    private final boolean filled;

    public ItemEssence(Item.Properties props, boolean filled) {
        super(props);
        this.filled = filled;
    }

    public boolean isFilled() {
        return filled;
    }

    /**
     * An empty phial is listed once. A filled one is listed once per registered aspect, each
     * holding PHIAL_AMOUNT, so with no aspects registered no filled phials are listed.
     */
    @Override
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (this.func_194125_a(group)) {
            if (!filled) {
                items.add(new ItemStack(this));
                return;
            }
            // One filled phial per registered aspect.
            for (Aspect tag : Aspect.aspects.values()) {
                ItemStack stack = new ItemStack(this);
                setAspects(stack, new AspectList().add(tag, PHIAL_AMOUNT));
                items.add(stack);
            }
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        AspectList aspects = getAspects(stack);
        if (aspects != null && aspects.size() > 0) {
            for (Aspect tag : aspects.getAspectsSorted()) {
                tooltip.add(new StringTextComponent(tag.getLocalizedName() + " x" + aspects.getAmount(tag)));
            }
        }
        super.func_77624_a(stack, world, tooltip, flag);
    }

    /**
     * Only a TileJarFillable reacts, whether clicked directly or reached through a tennant dummy.
     * Any other block, or a use with no player, passes. Changes happen only on the server; the
     * client only reports the outcome.
     */
    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        PlayerEntity player = context.func_195999_j();
        ItemStack held = context.func_195996_i();
        TileEntity te = world.func_175625_s(pos);
        // A dummy block of the tennant's jar hands the phial on to the jar's main block.
        if (te instanceof TileJarTennantDummy) {
            pos = ((TileJarTennantDummy) te).getMainPos();
            te = world.func_175625_s(pos);
        }
        if (player == null || !(te instanceof TileJarFillable)) {
            return ActionResultType.PASS;
        }
        TileJarFillable jar = (TileJarFillable) te;

        if (!filled) {
            // Drawing needs a full phial's worth of the jar's aspect.
            if (jar.aspect == null || jar.amount < PHIAL_AMOUNT) return ActionResultType.PASS;
            if (!world.field_72995_K) {
                Aspect tag = jar.aspect;
                // For example, a jar at 25 goes to 15. A jar at exactly 10 goes to 0 and may lose
                // its aspect.
                jar.amount -= PHIAL_AMOUNT;
                // An emptied jar forgets its aspect unless a filter holds it, as BlockJar does.
                if (jar.amount <= 0 && jar.aspectFilter == null) jar.aspect = null;
                ItemStack phial = new ItemStack(ConfigItems.itemEssenceFilled.get());
                setAspects(phial, new AspectList().add(tag, PHIAL_AMOUNT));
                givePhial(world, pos, player, held, phial);
                updateJar(world, pos, jar);
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        AspectList contents = getAspects(held);
        if (contents == null || contents.size() == 0) return ActionResultType.PASS;
        // Only the first listed aspect is poured, and the amount is that aspect's alone.
        Aspect tag = contents.getAspects()[0];
        int amount = contents.getAmount(tag);
        // The jar takes the phial only whole: of its aspect (or empty and not filtered against
        // it) and with room for all of it.
        boolean accepts = jar.amount <= 0
                ? jar.aspectFilter == null || jar.aspectFilter == tag
                : jar.aspect == tag;
        // For example, with a maxAmount of 250, a jar at 245 refuses a 10 phial. Nothing is ever
        // poured in part.
        if (!accepts || jar.amount + amount > jar.maxAmount) return ActionResultType.PASS;
        if (!world.field_72995_K) {
            // This sets the aspect of an empty jar. On a jar already of this aspect it changes
            // nothing.
            jar.aspect = tag;
            jar.amount += amount;
            givePhial(world, pos, player, held, new ItemStack(ConfigItems.itemEssence.get()));
            updateJar(world, pos, jar);
        }
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    /** One phial of the held stack is used up and the other kind is given in its place. */
    private static void givePhial(World world, BlockPos pos, PlayerEntity player, ItemStack held, ItemStack phial) {
        // The held phial is used up before the new one is added, so a stack of one frees its slot
        // for the replacement.
        held.func_190918_g(1);
        // If the inventory is full, the new phial is dropped at the player instead of being lost.
        if (!player.field_71071_by.func_70441_a(phial)) {
            player.func_71019_a(phial, false);
        }
        world.func_184133_a(null, pos, SoundEvents.field_204326_e, SoundCategory.PLAYERS, 0.25F, 1.0F);
    }

    /**
     * The tile is marked for saving and a block update with flag 3 is sent, so clients see the new
     * level.
     */
    private static void updateJar(World world, BlockPos pos, TileJarFillable jar) {
        jar.func_70296_d();
        world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
    }

    @Override
    public AspectList getAspects(ItemStack itemstack) {
        // A stack with no NBT, or whose NBT holds no aspects, reads as null, never as an empty
        // list. Callers must check for null.
        if (itemstack.func_77942_o()) {
            AspectList aspects = new AspectList();
            aspects.readFromNBT(itemstack.func_77978_p());
            return aspects.size() > 0 ? aspects : null;
        }
        return null;
    }

    @Override
    public void setAspects(ItemStack itemstack, AspectList aspects) {
        // The tag is created when absent, so a fresh stack can be written to.
        if (!itemstack.func_77942_o()) {
            itemstack.func_77982_d(new CompoundNBT());
        }
        aspects.writeToNBT(itemstack.func_77978_p());
    }
}
