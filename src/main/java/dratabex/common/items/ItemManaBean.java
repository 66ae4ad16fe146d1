/*
 * Provides a bean item that carries one random aspect in its stack NBT and rewards finishing its
 * use. The bean gets its aspect when it sits in an inventory or is created, drawn from a lazily
 * built array of every registered aspect. getAspects and setAspects read and write that NBT. On
 * finishing use, the server applies one random registered potion effect and, a quarter of the
 * time, grants one point of knowledge of the bean's first aspect; the tooltip lists only aspects
 * the client has discovered.
 */
package dratabex.common.items;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.client.AspectTooltipHelper;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.ScanManager;

public class ItemManaBean extends Item implements IEssenceContainerItem {
	
    /**
     * One generator per item instance, shared by every stack of this item; it is used only to pick
     * the assigned aspect.
     */
    private final Random rand = new Random();

    public ItemManaBean(Item.Properties props) {
        super(props);
    }

    // lazy-init: Aspect.aspects may be empty at class-load time
    private static Aspect[] displayAspects = null;

    /**
     * Rebuilt while the cache is null or empty, so a call made before aspects are registered does
     * not pin an empty pool.
     */
    private static Aspect[] getDisplayAspects() {
        if (displayAspects == null || displayAspects.length == 0) {
            displayAspects = Aspect.aspects.values().toArray(new Aspect[0]);
        }
        return displayAspects;
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, LivingEntity entity) {
        // The aspects are read before the base item's finish-use, which may eat the last bean and
        // leave the stack empty. Its result is returned unchanged; the effects below only add to it.
        AspectList aspectList = getAspects(stack);
        ItemStack result = super.func_77654_b(stack, world, entity);
        if (!world.field_72995_K && entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entity;
            // A snapshot of every registered effect; one is chosen uniformly from it on the
            // world's generator.
            List<Effect> allEffects = new ArrayList<>(ForgeRegistries.POTIONS.getValues());
            if (!allEffects.isEmpty()) {
                Effect pot = allEffects.get(world.field_73012_v.nextInt(allEffects.size()));
                if (pot != null) {
                    if (pot.func_76403_b()) { // Instant effect
                        // Instant effects act once on the player, who is passed as source,
                        // indirect source and target, with amplifier 2.
                        pot.func_180793_a(player, player, player, 2, 3.0D);
                    } else {
                        // Other effects last 160 to 239 ticks at amplifier 0.
                        player.func_195064_c(new EffectInstance(pot, 160 + world.field_73012_v.nextInt(80), 0));
                    }
                }
            }

            // Chance to grant player 1 point of the first aspect in this bean
            if (world.field_73012_v.nextFloat() < 0.25f) {
                // A bean with no aspects grants nothing, even when the 25 percent roll passes.
                if (aspectList != null && aspectList.size() > 0) {
                    // Only the first entry of the list counts; any further aspects are ignored
                    // here.
                    Aspect aspect = aspectList.getAspects()[0];
                    // Recorded and synced to the client as a scan does.
                    player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(cap ->
                        ScanManager.checkAndSyncAspectKnowledge((ServerPlayerEntity) player, cap, aspect, 1));
                }
            }
        }
        return result;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> list, ITooltipFlag flag) {
        AspectList aspects = getAspects(stack);
        // Nothing is added for a stack without aspects; discovered-aspect lines go in before the
        // base tooltip lines.
        if (aspects != null && aspects.size() > 0) {
            // Only show discovered aspects in the tooltip
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                AspectTooltipHelper.appendDiscoveredAspectsViaScanManager(aspects, list));
        }
        super.func_77624_a(stack, world, list, flag);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
        // Runs only on the server and only for a stack with no tag at all. A stack carrying any
        // other tag data never gets an aspect here.
        if (!world.field_72995_K && !stack.func_77942_o()) {
            Aspect[] aspectPool = getDisplayAspects();
            // An empty pool leaves the stack untouched, so the assignment is tried again on the
            // next tick.
            if (aspectPool.length > 0)
                setAspects(stack, new AspectList().add(aspectPool[rand.nextInt(aspectPool.length)], 1));
        }
        super.func_77663_a(stack, world, entity, itemSlot, isSelected);
    }

    @Override
    public void func_77622_d(ItemStack stack, World world, PlayerEntity player) {
        // Gives the same single aspect when the stack is created for a player; this path has no
        // side check.
        if (!stack.func_77942_o()) {
            Aspect[] aspectPool = getDisplayAspects();
            if (aspectPool.length > 0)
                setAspects(stack, new AspectList().add(aspectPool[rand.nextInt(aspectPool.length)], 1));
        }
    }

    @Override
    public AspectList getAspects(ItemStack itemstack) {
        // Returns null both for an untagged stack and for a tag holding no aspects, so callers
        // test for null rather than size.
        if (itemstack.func_77942_o()) {
            AspectList aspects = new AspectList();
            aspects.readFromNBT(itemstack.func_77978_p());
            return aspects.size() > 0 ? aspects : null;
        }
        return null;
    }

    @Override
    public void setAspects(ItemStack itemstack, AspectList aspectList) {
        // Creates a tag first so writeToNBT has a compound to fill; the aspects go into the
        // stack's root tag.
        if (!itemstack.func_77942_o())
            itemstack.func_77982_d(new CompoundNBT());
        aspectList.writeToNBT(itemstack.func_77978_p());
    }
}
