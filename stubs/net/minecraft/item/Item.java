// Stand-in for net.minecraft.item.Item (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

/**
 * An item kind. Keeps the settings of its Properties (stack size, durability, group, rarity,
 * food, container item). The hooks are the defaults the mod's items override.
 */
public class Item extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.item.Item> implements net.minecraft.util.IItemProvider {
    private static final List<Item> BY_ID = new ArrayList<>();

    private final int numericId;
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final ItemGroup group;
    private final Rarity rarity;
    @Nullable
    private final Food food;
    @Nullable
    private final Item containerItem;
    private final Map<ToolType, Integer> toolTypes;
    private String translationKey;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.group = properties.group;
        this.rarity = properties.rarity;
        this.food = properties.food;
        this.containerItem = properties.containerItem;
        this.toolTypes = new HashMap<>(properties.toolTypes);
        synchronized (BY_ID) {
            BY_ID.add(this);
            // Numbers follow construction order from 1, unlike the host, which takes them from the
            // item registry with air as 0.
            this.numericId = BY_ID.size();
        }
    }

    // ---- ids ----

    /** A number for the item, stable for this run (0 for none). */
    public static int func_150891_b(Item item) {
        return item == null ? 0 : item.numericId;
    }

    /** The item with that number, or air. */
    public static Item func_150899_d(int id) {
        synchronized (BY_ID) {
            if (id >= 1 && id <= BY_ID.size()) return BY_ID.get(id - 1);
        }
        return Items.AIR;
    }

    /** Host-internal: the item form of a block (see BlockItem.itemOf). */
    public static Item byBlock(Block block) {
        return BlockItem.itemOf(block);
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    // ---- host-internal getters ----

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean isDamageable() {
        return maxDamage > 0;
    }

    @Nullable
    public ItemGroup getGroup() {
        return group;
    }

    public boolean isFood() {
        return food != null;
    }

    @Nullable
    public Food getFood() {
        return food;
    }

    @Nullable
    public Item getContainerItem() {
        return containerItem;
    }

    public boolean hasContainerItem() {
        return containerItem != null;
    }

    // ---- names ----

    /** "item.<namespace>.<path>" from the registry name. */
    public String func_77658_a() {
        if (translationKey == null) {
            ResourceLocation id = getRegistryName();
            if (id == null) return "item.unregistered";
            translationKey = "item." + id.func_110624_b() + "." + id.func_110623_a().replace('/', '.');
        }
        return translationKey;
    }

    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent(func_77658_a());
    }

    public Rarity func_77613_e(ItemStack stack) {
        return rarity;
    }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    @Override
    public String toString() {
        ResourceLocation id = getRegistryName();
        return id == null ? super.toString() : id.func_110623_a();
    }

    // ---- creative tab ----

    public boolean func_194125_a(ItemGroup group) {
        // Only the item's own group matches; in the host an item with a group also shows in the
        // search tab.
        return group != null && group == this.group;
    }

    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (func_194125_a(group)) items.add(new ItemStack(this));
    }

    // ---- use ----

    /** Right-click in air. Food starts being eaten; other items pass. */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Food starts being eaten even when the player cannot eat, unlike the host, which fails
        // the use unless the player is hungry or the food is always edible.
        if (isFood()) {
            player.func_184598_c(hand);
            return ActionResult.func_226249_b_(stack);
        }
        return ActionResult.func_226250_c_(stack);
    }

    /** Right-click on a block (after the block's own activation passed). */
    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    /** Forge: right-click on a block before the block's own activation; anything but PASS ends the click. */
    public ActionResultType onItemUseFirst(ItemStack stack, ItemUseContext context) {
        return ActionResultType.PASS;
    }

    public UseAction func_77661_b(ItemStack stack) {
        return isFood() ? UseAction.EAT : UseAction.NONE;
    }

    /** Ticks the item is used for: food 32 (fast food 16), others 0. */
    public int func_77626_a(ItemStack stack) {
        if (food == null) return 0;
        return food.isFastEating() ? 16 : 32;
    }

    /** Each tick while in use. */
    public void func_219972_a(World world, LivingEntity entity, ItemStack stack, int remainingTicks) {
    }

    /** Use ran its full duration: food is eaten (one item used up). */
    public ItemStack func_77654_b(ItemStack stack, World world, LivingEntity entity) {
        // Only one item is used up; the host also feeds the entity, plays the eating sound and
        // applies the food's effects.
        if (isFood()) {
            boolean creative = entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d;
            if (!creative) stack.func_190918_g(1);
        }
        return stack;
    }

    /** Use released before its full duration. */
    public void func_77615_a(ItemStack stack, World world, LivingEntity entity, int timeLeft) {
    }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
    }

    public void func_77622_d(ItemStack stack, World world, PlayerEntity player) {
    }

    /** The block the player looks at within 5 blocks (or a miss). */
    protected static BlockRayTraceResult func_219968_a(World world, PlayerEntity player, RayTraceContext.FluidMode fluidMode) {
        Vector3d eye = player.func_174824_e(1.0F);
        // Reach is fixed at 5 blocks here; Forge reads the player's reach attribute.
        Vector3d end = eye.func_178787_e(player.func_70676_i(1.0F).func_186678_a(5.0D));
        return world.func_217299_a(new RayTraceContext(eye, end, RayTraceContext.BlockMode.OUTLINE, fluidMode, player));
    }

    // ---- enchanting / repair ----

    public boolean func_77636_d(ItemStack stack) {
        return stack.func_77942_o() && stack.func_77978_p().func_150297_b("Enchantments", 9)
            && !stack.func_77978_p().func_150295_c("Enchantments", 10).isEmpty();
    }

    public boolean func_77616_k(ItemStack stack) {
        return maxStackSize == 1 && isDamageable();
    }

    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    // ---- tools and attributes ----

    /** getDestroySpeed: how fast the item digs the block (1 for plain items). */
    public float func_150893_a(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    /** canHarvestBlock: whether the item gets the drops of a block that needs the right tool. */
    public boolean func_150897_b(BlockState state) {
        return false;
    }

    /** hitEntity: the attacker hit the target with the item. */
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** onBlockDestroyed: the entity broke the block with the item. */
    public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity) {
        return false;
    }

    /** getItemEnchantability */
    public int func_77619_b() {
        return 0;
    }

    /** getAttributeModifiers: what the item adds to its holder's attributes while in the slot. */
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        return ImmutableMultimap.of();
    }

    /** Forge: the stack's attribute modifiers for the slot (the item's by default). */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
        return func_111205_h(slot);
    }

    /** Forge: the tool kinds the item is (from Properties.addToolType). */
    public Set<ToolType> getToolTypes(ItemStack stack) {
        return toolTypes.keySet();
    }

    /** Forge: the harvest level of the item as that tool kind, -1 if it is not one. */
    public int getHarvestLevel(ItemStack stack, ToolType tool, @Nullable PlayerEntity player, @Nullable BlockState state) {
        return toolTypes.getOrDefault(tool, -1);
    }

    // ---- Forge item hooks ----

    public boolean canFitInsideContainerItems() {
        return true;
    }

    public int getEntityLifespan(ItemStack stack, World world) {
        return 6000;
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public boolean isRepairable(ItemStack stack) {
        return isDamageable();
    }

    public void onArmorTick(ItemStack stack, World world, PlayerEntity player) {
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return stack.func_77951_h();
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        return null;
    }

    @Nullable
    public <A extends BipedModel<?>> A getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlotType armorSlot, A defaultModel) {
        return null;
    }

    /** Settings of a new item. */
    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private ItemGroup group;
        private Rarity rarity = Rarity.COMMON;
        private Food food;
        private Item containerItem;
        private Supplier<Callable<ItemStackTileEntityRenderer>> ister;
        private final Map<ToolType, Integer> toolTypes = new HashMap<>();

        public Properties() {
        }

        public Properties func_200917_a(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Durability; a damageable item stacks to 1. */
        public Properties func_200918_c(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        /** defaultMaxDamage: durability unless one was already set. */
        public Properties func_200915_b(int maxDamage) {
            return this.maxDamage == 0 ? func_200918_c(maxDamage) : this;
        }

        /** Forge: the item is this kind of tool at that harvest level. */
        public Properties addToolType(ToolType type, int level) {
            toolTypes.put(type, level);
            return this;
        }

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        public Properties func_208103_a(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties func_221540_a(Food food) {
            this.food = food;
            return this;
        }

        public Properties func_200919_a(Item containerItem) {
            this.containerItem = containerItem;
            return this;
        }

        /** Client item renderer (kept, never used here). */
        public Properties setISTER(Supplier<Callable<ItemStackTileEntityRenderer>> ister) {
            this.ister = ister;
            return this;
        }
    }
}
