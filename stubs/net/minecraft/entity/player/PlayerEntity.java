// Stand-in for net.minecraft.entity.player.PlayerEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.Food;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;

/**
 * A player: game profile, inventory (its equipment), own container and the open one, abilities, food and experience.
 * Each tick posts PlayerTickEvent START/END around the living tick, feeds the food stats, ticks the inventory and
 * touches the entities it walks into (onCollideWithPlayer: item pickup etc.).
 */
public abstract class PlayerEntity extends net.minecraft.entity.LivingEntity {
    public final PlayerInventory field_71071_by;
    public final PlayerContainer field_71069_bz;
    /** Host-internal: the container the player has open (its own container when none). */
    public Container openContainer;
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    public int field_71068_ca;
    public int experienceTotal;
    public float experience;
    protected FoodStats foodStats = new FoodStats();
    private final GameProfile gameProfile;
    private boolean spectator;

    public PlayerEntity(World world, BlockPos pos, float yaw, GameProfile profile) {
        super(EntityType.PLAYER, world);
        this.gameProfile = profile;
        if (profile != null && profile.getId() != null) setUniqueId(profile.getId());
        this.field_71071_by = new PlayerInventory(this);
        this.field_71069_bz = new PlayerContainer(field_71071_by, world == null || !world.field_72995_K, this);
        this.openContainer = field_71069_bz;
        BlockPos at = pos == null ? new BlockPos(0, 0, 0) : pos;
        this.func_70012_b(at.func_177958_n() + 0.5D, at.func_177956_o(), at.func_177952_p() + 0.5D, yaw, 0.0F);
    }

    /** Host-internal: a player at the origin. */
    protected PlayerEntity(World world, GameProfile profile) {
        this(world, new BlockPos(0, 0, 0), 0.0F, profile);
    }

    /** Host-internal: the player attribute map (living ones, attack damage 1, speed 0.1, Forge reach distance). */
    public static AttributeModifierMap.MutableAttribute playerAttributes() {
        return livingAttributes().func_233815_a_(Attributes.field_233823_f_, 1.0D).func_233815_a_(Attributes.field_233821_d_, 0.1D)
                .func_233815_a_(Attributes.field_233825_h_, 4.0D)
                .func_233815_a_(ForgeMod.REACH_DISTANCE.get(), 5.0D);
    }

    public GameProfile func_146103_bH() {
        return gameProfile;
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new StringTextComponent(gameProfile == null ? "Player" : gameProfile.getName());
    }

    /** A status line for the player (chat, or the action bar when actionBar), printed as a [message] line. */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        String text = message == null ? "" : message.getString();
        func_145747_a(new StringTextComponent(actionBar ? "[actionbar] " + text : text), func_110124_au());
    }

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    @Override
    public boolean func_175149_v() {
        return spectator;
    }

    /** Host-internal: creative (flying allowed, no damage, instant build) or survival. */
    public void setCreativeMode(boolean creative) {
        field_71075_bZ.field_75098_d = creative;
        field_71075_bZ.field_75101_c = creative;
        field_71075_bZ.disableDamage = creative;
        if (!creative) field_71075_bZ.field_75100_b = false;
        func_71016_p();
    }

    /** Host-internal. */
    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    /** Tells the client the abilities changed; nothing to send in this host. */
    public void func_71016_p() {
    }

    /**
     * Ignores pos, facing and stack and refuses spectators; in Minecraft, a player without edit
     * rights may still place an item whose CanPlaceOn tag lists the block.
     */
    public boolean func_175151_a(BlockPos pos, Direction facing, ItemStack stack) {
        return field_71075_bZ.allowEdit && !spectator;
    }

    public FoodStats func_71024_bL() {
        return foodStats;
    }

    @Override
    protected void onFoodEaten(ItemStack food) {
        Food f = food.func_77973_b().getFood();
        if (f != null) foodStats.addStats(f.getHunger(), f.getSaturation());
    }

    // ---- experience -------------------------------------------------------------------------------------------

    public void func_82242_a(int levels) {
        this.field_71068_ca += levels;
        if (field_71068_ca < 0) {
            field_71068_ca = 0;
            experience = 0.0F;
            experienceTotal = 0;
        }
    }

    /** Host-internal: adds experience points, levelling up as the bar fills. */
    public void giveExperiencePoints(int points) {
        this.experience += (float) points / xpBarCap();
        this.experienceTotal = Math.max(0, experienceTotal + points);
        while (experience < 0.0F) {
            float f = experience * xpBarCap();
            if (field_71068_ca > 0) {
                func_82242_a(-1);
                experience = 1.0F + f / xpBarCap();
            } else {
                func_82242_a(-1);
                experience = 0.0F;
            }
        }
        while (experience >= 1.0F) {
            experience = (experience - 1.0F) * xpBarCap();
            func_82242_a(1);
            experience /= xpBarCap();
        }
    }

    /** Host-internal: points needed for the next level. */
    public int xpBarCap() {
        if (field_71068_ca >= 30) return 112 + (field_71068_ca - 30) * 9;
        return field_71068_ca >= 15 ? 37 + (field_71068_ca - 15) * 5 : 7 + field_71068_ca * 2;
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // Gives 0 in creative and ignores the keepInventory rule; Minecraft's player drops level
        // times 7, capped at 100, unless keepInventory is on or it is a spectator.
        return func_184812_l_() || spectator ? 0 : Math.min(field_71068_ca * 7, 100);
    }

    // ---- equipment through the inventory ------------------------------------------------------------------------

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        if (field_71071_by == null) return super.func_184582_a(slot);
        switch (slot) {
            case MAINHAND:
                return field_71071_by.func_70448_g();
            case OFFHAND:
                return field_71071_by.offHandInventory.get(0);
            default:
                return field_71071_by.field_70460_b.get(slot.getSlotIndex());
        }
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        if (field_71071_by == null) {
            super.func_184201_a(slot, stack);
            return;
        }
        if (stack == null) stack = ItemStack.field_190927_a;
        switch (slot) {
            case MAINHAND:
                field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
                break;
            case OFFHAND:
                field_71071_by.offHandInventory.set(0, stack);
                break;
            default:
                field_71071_by.field_70460_b.set(slot.getSlotIndex(), stack);
        }
    }

    /** Drops the stack in front of the player (posting ItemTossEvent); null if nothing was dropped. */
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
        // Throws straight along the look vector with no random spread, while Minecraft adds small
        // random offsets to the throw speed.
        if (stack == null || stack.func_190926_b() || field_70170_p == null) return null;
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226280_cw_() - 0.3D, func_226281_cx_(), stack);
        item.func_174867_a(40);
        if (traceItem) item.setThrowerId(func_110124_au());
        net.minecraft.util.math.vector.Vector3d look = func_70040_Z();
        item.func_213293_j(look.field_72450_a * 0.3D, look.field_72448_b * 0.3D + 0.1D, look.field_72449_c * 0.3D);
        ItemTossEvent event = new ItemTossEvent(item, this);
        if (MinecraftForge.EVENT_BUS.post(event)) return null;
        if (!field_70170_p.field_72995_K) field_70170_p.func_217376_c(event.getEntityItem());
        return event.getEntityItem();
    }

    @Override
    protected void dropInventory() {
        // Drops every stack at the feet whatever the keepInventory rule, Curse of Vanishing items
        // included; Minecraft keeps items under keepInventory, destroys vanishing items and
        // scatters the rest.
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                ItemEntity item = entityDropItem(stack, 0.0F);
                if (item != null) item.func_174867_a(40);
            }
        }
        field_71071_by.func_174888_l();
    }

    // ---- damage ------------------------------------------------------------------------------------------------

    /**
     * Host-internal (the player's attack): hits the target with the attack damage attribute plus Sharpness (0.5 per
     * level + 0.5), Fire Aspect and Knockback of the held item, and swings the arm. True if the target took damage.
     */
    public boolean attackTargetEntityWithCurrentItem(Entity target) {
        if (target == null || target == this || !target.func_70089_S()) return false;
        ItemStack held = func_184614_ca();
        updateEquipmentModifiers();
        // Simpler than Minecraft's attack: no cooldown scaling, critical hits, sweeping, sprint
        // knockback, Smite or Bane of Arthropods bonus, and no Forge AttackEntityEvent is posted.
        float damage = (float) func_233637_b_(Attributes.field_233823_f_);
        int sharpness = net.minecraft.enchantment.EnchantmentHelper.func_77506_a(net.minecraft.enchantment.Enchantments.field_185302_k, held);
        if (sharpness > 0) damage += 0.5F * sharpness + 0.5F;
        int fire = net.minecraft.enchantment.EnchantmentHelper.func_77506_a(net.minecraft.enchantment.Enchantments.field_77334_n, held);
        int knockback = net.minecraft.enchantment.EnchantmentHelper.func_77506_a(net.minecraft.enchantment.Enchantments.field_180313_o, held);
        func_184609_a(net.minecraft.util.Hand.MAIN_HAND);
        if (fire > 0) target.func_70015_d(fire * 4);
        boolean hit = target.func_70097_a(DamageSource.func_76365_a(this), damage);
        if (hit) {
            if (knockback > 0 && target instanceof net.minecraft.entity.LivingEntity) {
                double s = Math.sin(Math.toRadians(field_70177_z)), c = Math.cos(Math.toRadians(field_70177_z));
                ((net.minecraft.entity.LivingEntity) target).applyKnockback(knockback * 0.5F, s, -c);
            }
            if (target instanceof net.minecraft.entity.LivingEntity && !held.func_190926_b()) {
                held.func_77973_b().func_77644_a(held, (net.minecraft.entity.LivingEntity) target, this);
            }
            setLastAttackedEntity(target);
            foodStats.func_75113_a(0.1F);
        }
        return hit;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Damage is never scaled by difficulty here; Minecraft's player takes none from
        // difficulty-scaled sources on peaceful, less on easy and half again as much on hard.
        if (field_71075_bZ.disableDamage && !source.canHarmInCreative()) return false;
        if (spectator) return false;
        return super.func_70097_a(source, amount);
    }

    @Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        if (field_71075_bZ.field_75101_c) return false;
        return super.func_225503_b_(distance, damageMultiplier);
    }

    @Override
    public int getPortalCooldown() {
        return 10;
    }

    // ---- tick --------------------------------------------------------------------------------------------------

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K) {
            // Skips food entirely in creative and on peaceful, with no peaceful regeneration;
            // Minecraft ticks food stats on the server in every mode and slowly refills health and
            // hunger on peaceful.
            if (!func_184812_l_() && field_70170_p.func_175659_aa() != Difficulty.PEACEFUL) foodStats.tick(this);
            if (openContainer != null && openContainer != field_71069_bz && !openContainer.func_75145_c(this)) closeContainer();
        }
        field_71071_by.tickInventory();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (func_70089_S() && !spectator && !field_70170_p.field_72995_K) {
            for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D))) {
                if (e.func_70089_S()) e.func_70100_b_(this);
            }
        }
    }

    /** Host-internal: closes the open container (back to the player's own). */
    public void closeContainer() {
        if (openContainer != null && openContainer != field_71069_bz) {
            openContainer.onContainerClosed(this);
        }
        this.openContainer = field_71069_bz;
    }

    // ---- NBT ---------------------------------------------------------------------------------------------------

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        ListNBT inv = new ListNBT();
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack s = field_71071_by.func_70301_a(i);
            if (s.func_190926_b()) continue;
            CompoundNBT c = s.func_77955_b(new CompoundNBT());
            // Slot is the plain inventory index here; Minecraft's player data numbers armor from
            // 100 and the offhand from 150 and also saves the ender chest, so the layouts differ.
            c.func_74774_a("Slot", (byte) i);
            inv.add(c);
        }
        compound.func_218657_a("Inventory", inv);
        compound.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
        compound.func_74768_a("XpLevel", field_71068_ca);
        compound.func_74768_a("XpTotal", experienceTotal);
        compound.func_74776_a("XpP", experience);
        foodStats.write(compound);
        field_71075_bZ.write(compound);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        if (compound.func_150297_b("Inventory", 9)) {
            field_71071_by.func_174888_l();
            ListNBT inv = compound.func_150295_c("Inventory", 10);
            for (int i = 0; i < inv.size(); i++) {
                CompoundNBT c = inv.func_150305_b(i);
                int slot = c.func_74771_c("Slot") & 255;
                if (slot < field_71071_by.func_70302_i_()) field_71071_by.func_70299_a(slot, ItemStack.func_199557_a(c));
            }
        }
        field_71071_by.field_70461_c = compound.func_74762_e("SelectedItemSlot");
        this.field_71068_ca = compound.func_74762_e("XpLevel");
        this.experienceTotal = compound.func_74762_e("XpTotal");
        this.experience = compound.func_74760_g("XpP");
        foodStats.read(compound);
        field_71075_bZ.read(compound);
    }
}
