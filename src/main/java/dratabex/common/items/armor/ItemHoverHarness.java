/*
 * Chest armor that, while worn on the server, turns on the player's field_71075_bZ.field_75101_c
 * and records in the player's persistent data that it did so. It then tries to take one AIR mana
 * from the inventory every 20 ticks while field_75100_b is set, and damages itself now and then
 * when that fails. revokeOurFlight undoes the grant, but only for players carrying GRANTED_TAG, so
 * a field_75101_c that something else turned on is left alone. onArmorTick and onPlayerTick both
 * call it, the second at the end of each server player tick whenever the chest slot holds no
 * harness. The item also gives a mana discount of 5 for AIR and 2 for other aspects, and renders
 * with its own model and texture.
 */
package dratabex.common.items.armor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.api.IManaDiscountGear;
import dratabex.api.IRepairable;
import dratabex.api.IRunicArmor;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.client.renderers.models.gear.ModelHoverHarness;
import dratabex.common.items.wands.WandManager;

public class ItemHoverHarness extends ArmorItem implements IRepairable, IManaDiscountGear, IRunicArmor
{
    /**
     * Key in the player's persistent data marking that this item, and not some other source,
     * turned on field_75101_c; revokeOurFlight does nothing unless it is present.
     */
    private static final String GRANTED_TAG = "dratabex.hoverharness.granted";

    public ItemHoverHarness(IArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    private static boolean hasGrantedFlag(PlayerEntity player)
    {
        return player.getPersistentData().func_74767_n(GRANTED_TAG);
    }

    /**
     * True writes the key; false calls func_82580_o on the key rather than writing false.
     */
    private static void setGrantedFlag(PlayerEntity player, boolean value)
    {
        CompoundNBT data = player.getPersistentData();
        if (value) data.func_74757_a(GRANTED_TAG, true);
        else
        {
            data.func_82580_o(GRANTED_TAG);
        }
    }

    /**
     * Steps run in order: return early if field_75098_d is set or the marker is absent, then clear
     * field_75101_c and field_75100_b together and send the change with func_71016_p, then drop
     * the marker. The marker is dropped even when field_75101_c was already off, so the next grant
     * starts fresh.
     */
    private static void revokeOurFlight(PlayerEntity player)
    {
        if (player.field_71075_bZ.field_75098_d) return;
        if (!hasGrantedFlag(player)) return;

        if (player.field_71075_bZ.field_75101_c)
        {
            player.field_71075_bZ.field_75101_c = false;
            player.field_71075_bZ.field_75100_b = false;
            player.func_71016_p();
        }
        setGrantedFlag(player, false);
    }

    @Override
    public int getRunicCharge(ItemStack itemstack)
    {
        return 0;
    }

    @Override
    public int getManaDiscount(ItemStack stack, PlayerEntity player, Aspect aspect)
    {
        // Aspect.AIR gets 5 and every other aspect 2, the same figures the tooltip prints.
        return aspect == Aspect.AIR ? 5 : 2;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair)
    {
        // Items.field_151043_k always repairs; otherwise the armor material's own check through
        // super decides.
        return repair.func_77973_b() == Items.field_151043_k || super.func_82789_a(toRepair, repair);
    }

    @Override
    public void onArmorTick(ItemStack stack, World world, PlayerEntity player)
    {
        // Runs on both sides before the side check: each tick lowers field_70143_R by 1, clamped
        // at 0, so 3.5 becomes 2.5, and 0.5 becomes 0.
        if (player.field_70143_R > 0.0F)
        {
            player.field_70143_R = Math.max(0.0F, player.field_70143_R - 1.0F);
        }

        // Abilities, mana and durability change only where field_72995_K is false.
        if (world.field_72995_K) return;

        ItemStack chestStack = player.func_184582_a(EquipmentSlotType.CHEST);
        if (!chestStack.func_190926_b() && chestStack.func_77973_b() instanceof ItemHoverHarness)
        {
            // When func_77952_i reaches func_77958_k minus 1, e.g. 99 against 100, the harness
            // revokes instead of granting. The damage step below only runs while func_77952_i is
            // below that limit.
            if (stack.func_77952_i() >= stack.func_77958_k() - 1)
            {
                revokeOurFlight(player);
                return;
            }

            // field_75101_c is set only when it is off, and only then is the marker written. This
            // keeps a flag another source turned on from being claimed and later revoked.
            if (!player.field_71075_bZ.field_75098_d)
            {
                if (!player.field_71075_bZ.field_75101_c)
                {
                    player.field_71075_bZ.field_75101_c = true;
                    setGrantedFlag(player, true);
                    player.func_71016_p();
                }

                // Charging happens only while field_75100_b is set, on ticks where field_70173_aa
                // is a multiple of 20.
                if (player.field_71075_bZ.field_75100_b && (player.field_70173_aa % 20) == 0)
                {
                    AspectList cost = new AspectList().add(Aspect.AIR, 1);
                    boolean consumed = WandManager.consumeManaFromInventory(player, cost);
                    // A failed charge costs 1 durability only on ticks that are also multiples of
                    // 100, so one in five failed charges. The callback passes CHEST to
                    // func_213361_c.
                    if (!consumed && (player.field_70173_aa % 100) == 0)
                    {
                        stack.func_222118_a(1, player, (p) -> p.func_213361_c(EquipmentSlotType.CHEST));
                    }
                }
            }
        }
        else
        {
            // Reached when the chest slot holds no harness.
            revokeOurFlight(player);
        }
    }

    /**
     * onArmorTick stops once the harness is off, wherever it went; the player's tick still runs, and
     * with no harness worn the flight it granted goes.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        PlayerEntity player = event.player;
        // An empty chest slot passes this test too, because its item is not an ItemHoverHarness.
        // Players who never had the marker leave revokeOurFlight after one persistent-data read.
        if (event.phase == TickEvent.Phase.END && !player.field_70170_p.field_72995_K
                && !(player.func_184582_a(EquipmentSlotType.CHEST).func_77973_b() instanceof ItemHoverHarness))
        {
            revokeOurFlight(player);
        }
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        return "dratabex:textures/models/armor/hoverharness.png";
    }

    @Nullable
    @OnlyIn(Dist.CLIENT)
    @Override
    public <A extends BipedModel<?>> A getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlotType armorSlot, A _default)
    {

        // A new model sized 1.0F is built on every call, whatever slot or default is passed.
        ModelHoverHarness model = new ModelHoverHarness(1.0F);
        return (A) model;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> list, ITooltipFlag flag)
    {
        super.func_77624_a(stack, world, list, flag);
        // The 2% and 5% are fixed text matching getManaDiscount, so changing one means changing
        // the other.
        list.add(new StringTextComponent(TextFormatting.DARK_PURPLE + new TranslationTextComponent("dratabex.manadiscount").getString() + ": 2%"));
        list.add(new StringTextComponent(TextFormatting.DARK_PURPLE + new TranslationTextComponent("dratabex.manadiscount").getString() + " (Aer): 5%"));
    }
}
