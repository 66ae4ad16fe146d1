/*
 * An essence crystal holding one aspect, kept as an AspectList in the stack's NBT. The creative
 * tab lists one blank stack plus one per registered aspect. A stack with no tag gets a random
 * aspect from displayAspects, either when it ticks in an inventory on the server or through
 * func_77622_d. getAspects turns an empty list into null, and the tooltip uses that to skip aspect
 * lines.
 */
package dratabex.common.items;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.client.AspectTooltipHelper;

/**
 * Crystal Essence - item containing a single aspect.
 */
public class ItemCrystalEssence extends Item implements IEssenceContainerItem {
    
    /**
     * Lazy copy of the Aspect.aspects values. It is rebuilt while empty, and once filled it stays
     * fixed.
     */
    private static Aspect[] displayAspects;
    private final Random rand = new Random();

    public ItemCrystalEssence(Item.Properties props) {
        super(props);
    }
    
    private static Aspect[] getDisplayAspects() {
        if (displayAspects == null || displayAspects.length == 0) {
            displayAspects = Aspect.aspects.values().toArray(new Aspect[0]);
        }
        return displayAspects;
    }

    /**
     * The first stack has no tag, so it picks a random aspect the first time it is ticked or
     * passed to func_77622_d.
     */
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (func_194125_a(group)) {
            items.add(new ItemStack(this));
            for (Aspect aspect : Aspect.aspects.values()) {
                ItemStack stack = new ItemStack(this);
                setAspects(stack, new AspectList().add(aspect, 1));
                items.add(stack);
            }
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> list, ITooltipFlag flag) {
        AspectList aspects = getAspects(stack);
        
        if (aspects != null && aspects.size() > 0) {
            // DistExecutor keeps the client-only helper class from being loaded on a dedicated
            // server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                AspectTooltipHelper.appendDiscoveredAspectsViaResearchManager(aspects, list);
            });
        }
        
        super.func_77624_a(stack, world, list, flag);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
        if (!world.field_72995_K) {
            // Any existing tag, even one without aspects, stops the random assignment.
            if (!stack.func_77942_o()) {
                Aspect[] da = getDisplayAspects();
                if (da.length > 0) {
                    setAspects(stack, new AspectList().add(da[rand.nextInt(da.length)], 1));
                }
            }
        }
        super.func_77663_a(stack, world, entity, slot, selected);
    }

    /**
     * Has no side check, so the random pick also runs on the client.
     */
    public void func_77622_d(ItemStack stack, World world, PlayerEntity player) {
        if (!stack.func_77942_o()) {
            Aspect[] da = getDisplayAspects();
            if (da.length > 0) {
                setAspects(stack, new AspectList().add(da[rand.nextInt(da.length)], 1));
            }
        }
    }

    @Override
    public AspectList getAspects(ItemStack itemstack) {
        if (itemstack.func_77942_o()) {
            AspectList aspects = new AspectList();
            aspects.readFromNBT(itemstack.func_77978_p());
            // A tag that yields no aspects is reported as null, the same as no tag.
            return aspects.size() > 0 ? aspects : null;
        }
        return null;
    }

    @Override
    public void setAspects(ItemStack itemstack, AspectList aspects) {
        // Creates an empty tag when none exists; otherwise the aspects are written into the
        // existing tag.
        if (!itemstack.func_77942_o()) {
            itemstack.func_77982_d(new CompoundNBT());
        }
        aspects.writeToNBT(itemstack.func_77978_p());
    }
}
