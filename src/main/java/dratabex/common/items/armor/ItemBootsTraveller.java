package dratabex.common.items.armor;

import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.api.IRepairable;
import dratabex.api.IRunicArmor;

/**
 * Boots of the traveller: worn, they add half again to the wearer's base walking speed and let
 * them walk up full blocks.
 */
public class ItemBootsTraveller extends ArmorItem implements IRepairable, IRunicArmor
{
    private static final UUID SPEED_MODIFIER = UUID.fromString("5D6F0BA2-1186-46AC-B896-C61C5CEE99CC");
    private static final double SPEED_BONUS = 0.5D;
    private static final float STEP_HEIGHT = 1.0F;
    /** The step height of a player without the boots. */
    private static final float PLAIN_STEP_HEIGHT = 0.6F;

    /**
     * Key in the player's persistent data that marks the step height as raised by these boots, so
     * taking them off never lowers a step height something else raised.
     */
    private static final String GRANTED_TAG = "dratabex.bootstraveller.step";

    public ItemBootsTraveller(IArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    @Override
    public int getRunicCharge(ItemStack itemstack) {
        return 0;
    }

    /**
     * The speed rides on the armour's own attribute modifiers, so it comes and goes with the boots
     * in the FEET slot.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot)
    {
        if (slot != EquipmentSlotType.FEET) return super.func_111205_h(slot);
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .putAll(super.func_111205_h(slot))
                .put(Attributes.field_233821_d_, new AttributeModifier(SPEED_MODIFIER, "Traveller's boots speed", SPEED_BONUS, AttributeModifier.Operation.MULTIPLY_BASE))
                .build();
    }

    @Override
    public void onArmorTick(ItemStack stack, World world, PlayerEntity player)
    {
        if (player.field_70138_W < STEP_HEIGHT)
        {
            player.field_70138_W = STEP_HEIGHT;
            player.getPersistentData().func_74757_a(GRANTED_TAG, true);
        }
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        // Worn boots tick here as well; only a pair that is not on the feet takes the step back,
        // and only when these boots raised it.
        if (!(entity instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) entity;
        if (player.func_184582_a(EquipmentSlotType.FEET) == stack) return;
        CompoundNBT data = player.getPersistentData();
        if (data.func_74767_n(GRANTED_TAG))
        {
            player.field_70138_W = PLAIN_STEP_HEIGHT;
            data.func_82580_o(GRANTED_TAG);
        }
    }

    /**
     * A pair taken off and dropped or stored ticks nowhere; the player's tick still runs, and with
     * no such boots on the feet the step these boots raised goes.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        PlayerEntity player = event.player;
        CompoundNBT data = player.getPersistentData();
        if (event.phase == TickEvent.Phase.END && data.func_74767_n(GRANTED_TAG)
                && !(player.func_184582_a(EquipmentSlotType.FEET).func_77973_b() instanceof ItemBootsTraveller))
        {
            player.field_70138_W = PLAIN_STEP_HEIGHT;
            data.func_82580_o(GRANTED_TAG);
        }
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        return "dratabex:textures/models/armor/bootstraveller.png";
    }
}
