/*
 * Item whose only behaviour is one dark purple translated description line added after the default
 * tooltip. Right-click use is declined by returning the held stack through func_226250_c_.
 */
package dratabex.common.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Eldritch Object - item with a tooltip description and no use action.
 */
public class ItemEldritchObject extends Item {

    public ItemEldritchObject(Item.Properties props) {
        super(props);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> list, ITooltipFlag flag) {
        // The base tooltip comes first, so the description always ends up as the last line.
        super.func_77624_a(stack, world, list, flag);
        list.add(new TranslationTextComponent("item.dratabex.abyssal_artifact.desc").func_240699_a_(TextFormatting.DARK_PURPLE));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        // The stack is returned untouched, so nothing is consumed or changed on either side.
        ItemStack stack = player.func_184586_b(hand);
        return ActionResult.func_226250_c_(stack);
    }
}
