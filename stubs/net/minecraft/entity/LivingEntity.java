// Stand-in for net.minecraft.entity.LivingEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * An entity with health, attributes (from the type's AttributeModifierMap), potion effects that tick, equipment and
 * the damage -> hurt -> death -> drops chain: attackEntityFrom reduces health (armour, absorption), and at 0 health
 * onDeath drops (dropSpecialItems, experience) and removes the entity (players stay until respawned).
 */
public abstract class LivingEntity extends net.minecraft.entity.Entity {
    public int field_70725_aQ;
    public float field_70733_aJ;
    public float prevSwingProgress;
    public int swingProgressInt;
    public Hand swingingHand;
    public int field_70737_aN;
    public int maxHurtTime;
    public float field_70759_as;
    public float field_70761_aq;
    public boolean field_82175_bq;
    public float moveStrafing;
    public float moveVertical;
    public float moveForward;
    /** Ticks left during which a kill counts as a player's (drops experience). */
    protected int field_70718_bc;
    protected PlayerEntity attackingPlayer;
    protected boolean dead;
    protected boolean isJumping;

    private float health;
    private float absorptionAmount;
    private float lastDamage;
    private float aiMoveSpeed;
    private final Map<Attribute, ModifiableAttributeInstance> attributes;
    private final Map<Effect, EffectInstance> activePotions = new LinkedHashMap<>();
    /**
     * Equipment is stored for every living entity here. In Minecraft, LivingEntity leaves the
     * slots abstract: mobs keep their own hand and armour lists and write HandItems and
     * ArmorItems, and players use their inventory.
     */
    private final NonNullList<ItemStack> handInventory = NonNullList.withSize(2, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> armorArray = NonNullList.withSize(4, ItemStack.field_190927_a);
    private LivingEntity revengeTarget;
    private int revengeTimer;
    private LivingEntity lastAttackedEntity;
    private int lastAttackedEntityTime;
    protected ItemStack activeItemStack = ItemStack.field_190927_a;
    protected int activeItemStackUseCount;
    private Hand activeHand;
    /** Host-internal: per slot, a copy of the stack whose attribute modifiers are applied. */
    private final Map<EquipmentSlotType, ItemStack> modifierStacks = new java.util.EnumMap<>(EquipmentSlotType.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        AttributeModifierMap map = AttributeModifierMap.forType(type);
        if (map == null) map = fallbackAttributes();
        this.attributes = new LinkedHashMap<>(map.createInstances(this::onAttributeChanged));
        this.health = func_110138_aP();
        this.field_70138_W = 0.6F;
        this.field_70177_z = (float) (Math.random() * 360.0D);
        this.field_70759_as = this.field_70177_z;
        this.field_70761_aq = this.field_70177_z;
    }

    /** The attributes of a type that has no map: the living ones plus follow range and attack damage. */
    protected AttributeModifierMap fallbackAttributes() {
        return livingAttributes().func_233815_a_(Attributes.field_233819_b_, 16.0D).func_233815_a_(Attributes.field_233823_f_, 2.0D).func_233813_a_();
    }

    /** Host-internal: max health, knockback resistance, movement speed, armour at their defaults. */
    public static AttributeModifierMap.MutableAttribute livingAttributes() {
        return new AttributeModifierMap.MutableAttribute().func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233820_c_, 0.0D).func_233815_a_(Attributes.field_233821_d_, 0.7D)
                .func_233815_a_(Attributes.field_233826_i_, 0.0D);
    }

    private void onAttributeChanged(ModifiableAttributeInstance instance) {
        if (instance.getAttribute() == Attributes.field_233818_a_ && attributes != null && health > func_110138_aP()) {
            health = func_110138_aP();
        }
    }

    // ---- health and attributes ----------------------------------------------------------------------------

    public float func_110138_aP() {
        return (float) func_233637_b_(Attributes.field_233818_a_);
    }

    public float func_110143_aJ() {
        return health;
    }

    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
    }

    /**
     * Unlike Forge, this posts no LivingHealEvent, so no listener can change or cancel the amount.
     */
    public void func_70691_i(float amount) {
        if (health > 0.0F) func_70606_j(health + amount);
    }

    public boolean func_233643_dh_() {
        return health <= 0.0F;
    }

    public float func_110139_bj() {
        return absorptionAmount;
    }

    public void func_110149_m(float amount) {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        return attributes == null ? null : attributes.get(attribute);
    }

    public double func_233637_b_(Attribute attribute) {
        ModifiableAttributeInstance inst = func_110148_a(attribute);
        return inst != null ? inst.func_111126_e() : attribute.getDefaultValue();
    }

    /** Host-internal: every attribute instance. */
    public Collection<ModifiableAttributeInstance> getAttributeInstances() {
        return Collections.unmodifiableCollection(attributes.values());
    }

    public Random func_70681_au() {
        return field_70146_Z;
    }

    public boolean func_70613_aW() {
        return field_70170_p != null && !field_70170_p.field_72995_K;
    }

    /**
     * Fixed false here; Minecraft derives it from the creature attribute, so its undead mobs
     * return true.
     */
    public boolean func_70662_br() {
        return false;
    }

    /** Alive: not removed and health above 0. */
    @Override
    public boolean func_70089_S() {
        return !isRemoved() && health > 0.0F;
    }

    @Override
    public boolean func_70067_L() {
        return func_70089_S();
    }

    @Override
    public boolean func_70104_M() {
        return func_70089_S();
    }

    // ---- revenge -------------------------------------------------------------------------------------------

    public LivingEntity func_70643_av() {
        return revengeTarget;
    }

    public int func_142015_aE() {
        return revengeTimer;
    }

    /** Host-internal: who last hurt this entity (kept 100 ticks). */
    public void setRevengeTarget(LivingEntity target) {
        this.revengeTarget = target;
        this.revengeTimer = field_70173_aa;
    }

    /** Host-internal. */
    public LivingEntity getLastAttackedEntity() {
        return lastAttackedEntity;
    }

    /** Host-internal. */
    public void setLastAttackedEntity(Entity entity) {
        this.lastAttackedEntity = entity instanceof LivingEntity ? (LivingEntity) entity : null;
        this.lastAttackedEntityTime = field_70173_aa;
    }

    // ---- equipment -------------------------------------------------------------------------------------------

    public ItemStack func_184582_a(EquipmentSlotType slot) {
        return slot.isArmor() ? armorArray.get(slot.getSlotIndex()) : handInventory.get(slot.getSlotIndex());
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.field_190927_a;
        if (slot.isArmor()) armorArray.set(slot.getSlotIndex(), stack);
        else handInventory.set(slot.getSlotIndex(), stack);
    }

    public ItemStack func_184586_b(Hand hand) {
        return func_184582_a(hand == Hand.OFF_HAND ? EquipmentSlotType.OFFHAND : EquipmentSlotType.MAINHAND);
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        func_184201_a(hand == Hand.OFF_HAND ? EquipmentSlotType.OFFHAND : EquipmentSlotType.MAINHAND, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EquipmentSlotType.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EquipmentSlotType.OFFHAND);
    }

    /** A tool or armour piece in the slot broke (a client effect; recorded by the world). */
    public void func_213361_c(EquipmentSlotType slot) {
        if (field_70170_p != null) field_70170_p.func_72960_a(this, (byte) (47 + slot.ordinal()));
    }

    // ---- using an item -----------------------------------------------------------------------------------------

    public boolean func_184587_cr() {
        return activeHand != null && !activeItemStack.func_190926_b();
    }

    /**
     * Forge posts LivingEntityUseItemEvent.Start, which can cancel the use or change its duration;
     * this stub takes the item's use duration directly.
     */
    public void func_184598_c(Hand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            this.activeItemStack = stack;
            this.activeItemStackUseCount = stack.func_77988_m();
            this.activeHand = hand;
        }
    }

    public void func_184597_cx() {
        if (!activeItemStack.func_190926_b()) {
            activeItemStack.func_77973_b().func_77615_a(activeItemStack, field_70170_p, this, activeItemStackUseCount);
        }
        resetActiveHand();
    }

    /** Host-internal: forgets the item in use without the stop hook. */
    public void resetActiveHand() {
        this.activeItemStack = ItemStack.field_190927_a;
        this.activeItemStackUseCount = 0;
        this.activeHand = null;
    }

    public Hand func_184600_cs() {
        return activeHand == null ? Hand.MAIN_HAND : activeHand;
    }

    public int func_184605_cv() {
        return activeItemStackUseCount;
    }

    public ItemStack func_184607_cu() {
        return activeItemStack;
    }

    private void updateActiveHand() {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != activeItemStack) {
            resetActiveHand();
            return;
        }
        Item item = activeItemStack.func_77973_b();
        item.func_219972_a(field_70170_p, this, activeItemStack, activeItemStackUseCount);
        if (--activeItemStackUseCount <= 0 && !field_70170_p.field_72995_K) {
            Hand hand = activeHand;
            ItemStack used = activeItemStack;
            if (item.isFood() && item.getFood() != null) onFoodEaten(used);
            ItemStack result = item.func_77654_b(used, field_70170_p, this);
            resetActiveHand();
            func_184611_a(hand, result == null ? ItemStack.field_190927_a : result);
        }
    }

    /** Host-internal: food finished eating (players fill their food bar in PlayerEntity). */
    protected void onFoodEaten(ItemStack food) {
    }

    public void func_184609_a(Hand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && stack.func_77973_b().onEntitySwing(stack, this)) return;
        // The swing here always lasts 6 ticks and can restart after 3. Minecraft shortens it with
        // Haste, lengthens it with Mining Fatigue and sends the swing to clients.
        if (!field_82175_bq || swingProgressInt >= 3 || swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.field_82175_bq = true;
            this.swingingHand = hand;
        }
    }

    public float func_70678_g(float partialTicks) {
        float diff = field_70733_aJ - prevSwingProgress;
        if (diff < 0.0F) diff += 1.0F;
        return prevSwingProgress + diff * partialTicks;
    }

    private void updateArmSwingProgress() {
        this.prevSwingProgress = field_70733_aJ;
        if (field_82175_bq) {
            ++swingProgressInt;
            if (swingProgressInt >= 6) {
                swingProgressInt = 0;
                field_82175_bq = false;
            }
        } else {
            swingProgressInt = 0;
        }
        this.field_70733_aJ = swingProgressInt / 6.0F;
    }

    // ---- potion effects ----------------------------------------------------------------------------------------

    public boolean func_195064_c(EffectInstance effect) {
        // Every effect is accepted here. Minecraft refuses Regeneration and Poison on undead, and
        // Forge posts PotionApplicableEvent and PotionAddedEvent; none of this happens in the
        // stub.
        if (effect == null || effect.getPotion() == null) return false;
        EffectInstance current = activePotions.get(effect.getPotion());
        if (current == null) {
            activePotions.put(effect.getPotion(), effect);
            if (!field_70170_p.field_72995_K) effect.getPotion().applyAttributeModifiers(this, effect.func_76458_c());
            return true;
        }
        if (current.combine(effect)) {
            if (!field_70170_p.field_72995_K) {
                effect.getPotion().removeAttributeModifiers(this);
                effect.getPotion().applyAttributeModifiers(this, current.func_76458_c());
            }
            return true;
        }
        return false;
    }

    public boolean func_70644_a(Effect effect) {
        return activePotions.containsKey(effect);
    }

    public EffectInstance func_70660_b(Effect effect) {
        return activePotions.get(effect);
    }

    /** Host-internal: the active effects. */
    public Collection<EffectInstance> getActivePotionEffects() {
        return Collections.unmodifiableCollection(new ArrayList<>(activePotions.values()));
    }

    /** Host-internal: ends one effect; true if it was active. */
    public boolean removePotionEffect(Effect effect) {
        // Forge posts a cancellable PotionRemoveEvent first; none is posted here.
        EffectInstance removed = activePotions.remove(effect);
        if (removed != null) effect.removeAttributeModifiers(this);
        return removed != null;
    }

    /** Host-internal: ends all effects. */
    public void clearActivePotions() {
        for (Effect e : new ArrayList<>(activePotions.keySet())) removePotionEffect(e);
    }

    private void updatePotionEffects() {
        List<Effect> ended = new ArrayList<>();
        for (Map.Entry<Effect, EffectInstance> e : new ArrayList<>(activePotions.entrySet())) {
            if (activePotions.get(e.getKey()) != e.getValue()) continue;
            if (!e.getValue().tick(this)) ended.add(e.getKey());
        }
        for (Effect e : ended) {
            EffectInstance inst = activePotions.get(e);
            if (inst != null && inst.func_76459_b() <= 0) removePotionEffect(e);
        }
    }

    // ---- damage and death ---------------------------------------------------------------------------------------

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Forge's cancellable LivingAttackEvent, shield blocking and the Totem of Undying check
        // before death are all absent here, unlike Minecraft with Forge.
        if (isInvulnerableTo(source) || field_70170_p == null || field_70170_p.field_72995_K || func_233643_dh_()) return false;
        boolean fullHit = true;
        if (field_70172_ad > 10) {
            if (amount <= lastDamage) return false;
            damageEntity(source, amount - lastDamage);
            lastDamage = amount;
            fullHit = false;
        } else {
            lastDamage = amount;
            field_70172_ad = 20;
            damageEntity(source, amount);
            maxHurtTime = 10;
            field_70737_aN = maxHurtTime;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof LivingEntity) setRevengeTarget((LivingEntity) attacker);
        if (attacker instanceof PlayerEntity) {
            field_70718_bc = 100;
            attackingPlayer = (PlayerEntity) attacker;
        }
        if (fullHit) {
            field_70170_p.func_72960_a(this, (byte) 2);
            func_70018_K();
            Entity direct = source.func_76364_f();
            if (direct != null && direct != this) {
                double dx = direct.func_226277_ct_() - func_226277_ct_();
                double dz = direct.func_226281_cx_() - func_226281_cx_();
                applyKnockback(0.4F, dx, dz);
            }
        }
        if (func_233643_dh_()) {
            SoundEvent death = func_184615_bR();
            if (death != null) func_184185_a(death, func_70599_aP(), getSoundPitch());
            func_70645_a(source);
        } else if (fullHit) {
            SoundEvent hurt = func_184601_bQ(source);
            if (hurt != null) func_184185_a(hurt, func_70599_aP(), getSoundPitch());
        }
        return true;
    }

    /** Host-internal: takes the damage after armour and absorption. */
    protected void damageEntity(DamageSource source, float amount) {
        net.minecraftforge.event.entity.living.LivingHurtEvent hurt =
                new net.minecraftforge.event.entity.living.LivingHurtEvent(this, source, amount);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return;
        // Armour toughness is ignored: Minecraft divides the damage by 2 plus a quarter of the
        // toughness, so this formula matches only at zero toughness. Resistance and protection
        // enchantments reduce nothing here, armour takes no wear and no LivingDamageEvent follows.
        if (!source.isUnblockable()) {
            float armor = (float) func_233637_b_(Attributes.field_233826_i_);
            float f = Math.max(armor - amount / 2.0F, armor * 0.2F);
            amount = amount * (1.0F - Math.min(20.0F, f) / 25.0F);
        }
        float absorbed = Math.min(absorptionAmount, amount);
        absorptionAmount -= absorbed;
        amount -= absorbed;
        if (amount > 0.0F) func_70606_j(health - amount);
    }

    /** Host-internal: pushes the entity away from (dx, dz), less with knockback resistance. */
    public void applyKnockback(float strength, double dx, double dz) {
        // Forge posts a LivingKnockBackEvent here that can change or cancel the push; this stub
        // posts none.
        strength *= 1.0D - func_233637_b_(Attributes.field_233820_c_);
        if (strength <= 0.0F) return;
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4D) return;
        Vector3d m = func_213322_ci();
        double nx = dx / len * strength, nz = dz / len * strength;
        func_213293_j(m.field_72450_a / 2.0D - nx, field_70122_E ? Math.min(0.4D, m.field_72448_b / 2.0D + strength) : m.field_72448_b,
                m.field_72449_c / 2.0D - nz);
    }

    @Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        // Forge posts a cancellable LivingFallEvent before this; none is posted here.
        EffectInstance jump = func_70660_b(Effects.field_76430_j);
        float reduce = jump == null ? 0.0F : jump.func_76458_c() + 1;
        int damage = (int) Math.ceil((distance - 3.0F - reduce) * damageMultiplier);
        if (damage > 0) {
            func_70097_a(DamageSource.FALL, damage);
            return true;
        }
        return false;
    }

    /**
     * Death: sets dead, drops (server) and tells the world; the body of a non-player is removed after its death
     * animation (onDeathUpdate), while a dead player stays in the world until the host respawns it.
     */
    public void func_70645_a(DamageSource cause) {
        // Forge's cancellable LivingDeathEvent is not posted, so nothing can stop the death here.
        if (isRemoved() || dead) return;
        this.dead = true;
        Entity killer = cause.func_76346_g();
        if (killer instanceof LivingEntity) ((LivingEntity) killer).onKillEntity(this);
        if (!field_70170_p.field_72995_K) spawnDrops(cause);
        field_70170_p.func_72960_a(this, (byte) 3);
    }

    /** Host-internal: called on the killer when it kills an entity. */
    public void onKillEntity(LivingEntity killed) {
    }

    /** Collects and adds the death drops (dropSpecialItems, equipment/inventory) and drops experience. */
    protected void spawnDrops(DamageSource source) {
        Entity killer = source.func_76346_g();
        int looting = killer instanceof LivingEntity
                ? EnchantmentHelper.func_77506_a(Enchantments.field_185304_p, ((LivingEntity) killer).func_184614_ca()) : 0;
        boolean recentlyHit = field_70718_bc > 0;
        // Minecraft also drops the loot table when the doMobLoot rule allows, and Forge posts
        // LivingDropsEvent before adding the drops. Here only what func_213333_a and dropInventory
        // capture is added.
        this.capturedDrops = new ArrayList<>();
        func_213333_a(source, looting, recentlyHit);
        dropInventory();
        List<ItemEntity> drops = this.capturedDrops;
        this.capturedDrops = null;
        for (ItemEntity item : drops) field_70170_p.func_217376_c(item);
        dropExperience();
    }

    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** Host-internal: drops what the entity carries on death (players: their inventory). */
    protected void dropInventory() {
    }

    private void dropExperience() {
        if (attackingPlayer == null || field_70718_bc <= 0) return;
        int xp = func_70693_a(attackingPlayer);
        while (xp > 0) {
            int split = ExperienceOrbEntity.func_70527_a(xp);
            xp -= split;
            field_70170_p.func_217376_c(new ExperienceOrbEntity(field_70170_p, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), split));
        }
    }

    protected int func_70693_a(PlayerEntity player) {
        return 0;
    }

    protected SoundEvent func_184601_bQ(DamageSource source) {
        return null;
    }

    protected SoundEvent func_184615_bR() {
        return null;
    }

    protected float func_70599_aP() {
        return 1.0F;
    }

    /** Host-internal. */
    protected float getSoundPitch() {
        return (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F + 1.0F;
    }

    /** Attacks the target as this entity's melee hit; plain living entities only note the target. */
    public boolean func_70652_k(Entity target) {
        setLastAttackedEntity(target);
        return false;
    }

    public boolean func_70685_l(Entity other) {
        if (other == null || field_70170_p == null || other.field_70170_p != field_70170_p) return false;
        Vector3d from = new Vector3d(func_226277_ct_(), func_226280_cw_(), func_226281_cx_());
        Vector3d to = new Vector3d(other.func_226277_ct_(), other.func_226280_cw_(), other.func_226281_cx_());
        return field_70170_p.func_217299_a(new RayTraceContext(from, to, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this))
                .func_216346_c() == RayTraceResult.Type.MISS;
    }

    /** Teleports to the spot (dropping to the ground below it) if the entity fits there; true on success. */
    public boolean func_213373_a(double x, double y, double z, boolean particles) {
        double oldX = func_226277_ct_(), oldY = func_226278_cu_(), oldZ = func_226281_cx_();
        BlockPos pos = new BlockPos(x, y, z);
        boolean ground = false;
        // Any non-air block counts as ground here, and the fit test wants every block in the box
        // to be air. Minecraft instead needs a block below that blocks movement, and checks
        // collision shapes and liquid at the spot.
        while (!ground && pos.func_177956_o() > 0) {
            BlockPos below = pos.func_177977_b();
            if (!field_70170_p.func_175623_d(below)) ground = true;
            else pos = below;
        }
        if (!ground) return false;
        func_70634_a(x, pos.func_177956_o(), z);
        if (!fitsAt()) {
            func_70634_a(oldX, oldY, oldZ);
            return false;
        }
        func_213293_j(0.0D, 0.0D, 0.0D);
        if (particles) field_70170_p.func_72960_a(this, (byte) 46);
        return true;
    }

    private boolean fitsAt() {
        AxisAlignedBBView box = new AxisAlignedBBView(func_174813_aQ());
        for (int x = box.x0; x <= box.x1; x++)
            for (int y = box.y0; y <= box.y1; y++)
                for (int z = box.z0; z <= box.z1; z++)
                    if (!field_70170_p.func_175623_d(new BlockPos(x, y, z))) return false;
        return true;
    }

    private static final class AxisAlignedBBView {
        final int x0, x1, y0, y1, z0, z1;

        AxisAlignedBBView(net.minecraft.util.math.AxisAlignedBB b) {
            x0 = (int) Math.floor(b.field_72340_a + 1.0E-3D);
            x1 = (int) Math.floor(b.field_72336_d - 1.0E-3D);
            y0 = (int) Math.floor(b.field_72338_b + 1.0E-3D);
            y1 = (int) Math.floor(b.field_72337_e - 1.0E-3D);
            z0 = (int) Math.floor(b.field_72339_c + 1.0E-3D);
            z1 = (int) Math.floor(b.field_72334_f - 1.0E-3D);
        }
    }

    // ---- movement ---------------------------------------------------------------------------------------------------

    /** Host-internal. */
    public float getAIMoveSpeed() {
        return aiMoveSpeed;
    }

    /** Host-internal: ground speed used by travel; also sets the forward input. */
    public void setAIMoveSpeed(float speed) {
        this.aiMoveSpeed = speed;
        this.moveForward = speed;
    }

    /** Host-internal. */
    public void setJumping(boolean jumping) {
        this.isJumping = jumping;
    }

    /** Moves by the input (strafe, up, forward): walking with friction and gravity, or swimming. */
    public void func_213352_e(Vector3d travelVector) {
        double gravity = 0.08D;
        if (func_70090_H() || func_180799_ab()) {
            func_213309_a(0.02F, travelVector);
            func_213315_a(MoverType.SELF, func_213322_ci());
            Vector3d m = func_213322_ci().func_186678_a(func_180799_ab() ? 0.5D : 0.8D);
            if (!hasNoGravity()) m = m.func_72441_c(0.0D, -gravity / 16.0D, 0.0D);
            func_213317_d(m);
        } else {
            // Block slipperiness is fixed at 0.6 here; Minecraft reads it from the block under the
            // entity, so ice behaves like any other ground in this stub.
            float friction = field_70122_E ? 0.6F * 0.91F : 0.91F;
            float speed = field_70122_E ? getAIMoveSpeed() * (0.21600002F / (friction * friction * friction)) : 0.02F;
            func_213309_a(speed, travelVector);
            func_213315_a(MoverType.SELF, func_213322_ci());
            Vector3d m = func_213322_ci();
            double y = m.field_72448_b;
            if (!hasNoGravity()) y -= gravity;
            func_213293_j(m.field_72450_a * friction, y * 0.98D, m.field_72449_c * friction);
        }
    }

    /** The movement part of the tick: jumping, travel, pushing. */
    public void func_70636_d() {
        if (func_233643_dh_()) {
            isJumping = false;
            moveStrafing = 0.0F;
            moveForward = 0.0F;
        } else if (func_70613_aW()) {
            updateEntityActionState();
        }
        Vector3d m = func_213322_ci();
        if (Math.abs(m.field_72450_a) < 0.003D) m = new Vector3d(0.0D, m.field_72448_b, m.field_72449_c);
        if (Math.abs(m.field_72448_b) < 0.003D) m = new Vector3d(m.field_72450_a, 0.0D, m.field_72449_c);
        if (Math.abs(m.field_72449_c) < 0.003D) m = new Vector3d(m.field_72450_a, m.field_72448_b, 0.0D);
        func_213317_d(m);
        if (isJumping) {
            if (func_70090_H() || func_180799_ab()) func_213317_d(func_213322_ci().func_72441_c(0.0D, 0.04D, 0.0D));
            else if (field_70122_E) jump();
        }
        moveStrafing *= 0.98F;
        moveForward *= 0.98F;
        func_213352_e(new Vector3d(moveStrafing, moveVertical, moveForward));
        if (!field_70170_p.field_72995_K) collideWithNearbyEntities();
    }

    /** Host-internal: the AI part of livingTick (mobs run their goals here). */
    protected void updateEntityActionState() {
    }

    /** Host-internal. */
    protected void jump() {
        // Minecraft also scales the jump by the block's jump factor and adds a forward boost when
        // sprinting, and Forge posts LivingJumpEvent; none of that is done here.
        EffectInstance boost = func_70660_b(Effects.field_76430_j);
        double y = 0.42D + (boost == null ? 0.0D : 0.1D * (boost.func_76458_c() + 1));
        Vector3d m = func_213322_ci();
        func_213293_j(m.field_72450_a, y, m.field_72449_c);
    }

    private void collideWithNearbyEntities() {
        for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ())) {
            if (!e.func_70104_M() || !func_70104_M() || e.func_184218_aH() || func_184218_aH()) continue;
            double dx = e.func_226277_ct_() - func_226277_ct_();
            double dz = e.func_226281_cx_() - func_226281_cx_();
            double max = Math.max(Math.abs(dx), Math.abs(dz));
            if (max < 0.01D) continue;
            double push = Math.min(1.0D, 1.0D / Math.sqrt(max)) * 0.05D;
            dx = dx / Math.sqrt(max) * push;
            dz = dz / Math.sqrt(max) * push;
            func_70024_g(-dx, 0.0D, -dz);
            e.func_70024_g(dx, 0.0D, dz);
        }
    }

    // ---- tick ---------------------------------------------------------------------------------------------------

    @Override
    public void func_70071_h_() {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        updateEquipmentModifiers();
        livingBaseTick();
        updateActiveHand();
        if (!isRemoved()) func_70636_d();
        updateArmSwingProgress();
        float yawDiff = field_70177_z - field_70761_aq;
        field_70761_aq += yawDiff * 0.3F;
        if (Math.abs(field_70759_as - field_70177_z) > 75.0F) field_70761_aq = field_70177_z;
    }

    /** Host-internal: swaps the attribute modifiers of equipment that changed (item getAttributeModifiers per slot). */
    protected void updateEquipmentModifiers() {
        for (EquipmentSlotType slot : EquipmentSlotType.values()) {
            ItemStack now = func_184582_a(slot);
            ItemStack before = modifierStacks.getOrDefault(slot, ItemStack.field_190927_a);
            if (ItemStack.func_77989_b(before, now)) continue;
            now = now.func_190926_b() ? null : now.func_77946_l();
            if (before.func_190926_b()) before = null;
            if (before != null) {
                before.func_111283_C(slot).forEach((attr, mod) -> {
                    ModifiableAttributeInstance inst = func_110148_a(attr);
                    if (inst != null) inst.func_188479_b(mod.getID());
                });
            }
            if (now != null) {
                now.func_111283_C(slot).forEach((attr, mod) -> {
                    ModifiableAttributeInstance inst = func_110148_a(attr);
                    if (inst != null) {
                        inst.func_188479_b(mod.getID());
                        inst.func_233767_b_(mod);
                    }
                });
            }
            if (now == null) modifierStacks.remove(slot);
            else modifierStacks.put(slot, now);
        }
    }

    /** Host-internal: timers, air, potion effects and the death countdown. */
    protected void livingBaseTick() {
        if (field_70737_aN > 0) --field_70737_aN;
        if (field_70172_ad > 0) --field_70172_ad;
        if (field_70718_bc > 0) --field_70718_bc;
        else attackingPlayer = null;
        if (revengeTarget != null && (!revengeTarget.func_70089_S() || field_70173_aa - revengeTimer > 100)) revengeTarget = null;
        if (lastAttackedEntity != null && (!lastAttackedEntity.func_70089_S() || field_70173_aa - lastAttackedEntityTime > 100)) lastAttackedEntity = null;
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            if (func_70089_S() && func_70090_H() && !canBreatheUnderwater()) {
                setAir(getAir() - 1);
                if (getAir() == -20) {
                    setAir(0);
                    func_70097_a(DamageSource.field_76369_e, 2.0F);
                }
            } else if (getAir() < 300) {
                setAir(Math.min(300, getAir() + 4));
            }
            updatePotionEffects();
        }
        if (func_233643_dh_()) onDeathUpdate();
    }

    /** Host-internal: true for entities that do not drown. */
    public boolean canBreatheUnderwater() {
        return false;
    }

    /** Counts the death animation and removes the body after 20 ticks. */
    protected void onDeathUpdate() {
        ++field_70725_aQ;
        if (field_70725_aQ >= 20 && !isRemoved()) func_70106_y();
    }

    // ---- NBT ----------------------------------------------------------------------------------------------------

    @Override
    public void func_213281_b(CompoundNBT compound) {
        compound.func_74776_a("Health", health);
        compound.func_74777_a("HurtTime", (short) field_70737_aN);
        compound.func_74777_a("DeathTime", (short) field_70725_aQ);
        compound.func_74776_a("AbsorptionAmount", absorptionAmount);
        ListNBT attrs = new ListNBT();
        for (ModifiableAttributeInstance inst : attributes.values()) attrs.add(inst.write());
        compound.func_218657_a("Attributes", attrs);
        if (!activePotions.isEmpty()) {
            ListNBT effects = new ListNBT();
            for (EffectInstance e : activePotions.values()) effects.add(e.write(new CompoundNBT()));
            compound.func_218657_a("ActiveEffects", effects);
        }
        compound.func_218657_a("HandItems", writeStacks(handInventory));
        compound.func_218657_a("ArmorItems", writeStacks(armorArray));
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        if (compound.func_150297_b("Attributes", 9)) {
            ListNBT attrs = compound.func_150295_c("Attributes", 10);
            for (int i = 0; i < attrs.size(); i++) {
                CompoundNBT a = attrs.func_150305_b(i);
                for (ModifiableAttributeInstance inst : attributes.values()) {
                    if (String.valueOf(inst.getAttribute().getRegistryName()).equals(a.func_74779_i("Name"))) inst.read(a);
                }
            }
        }
        if (compound.func_150297_b("Health", 99)) func_70606_j(compound.func_74760_g("Health"));
        this.field_70737_aN = compound.func_74765_d("HurtTime");
        this.field_70725_aQ = compound.func_74765_d("DeathTime");
        func_110149_m(compound.func_74760_g("AbsorptionAmount"));
        if (compound.func_150297_b("ActiveEffects", 9)) {
            ListNBT effects = compound.func_150295_c("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); i++) {
                EffectInstance e = EffectInstance.read(effects.func_150305_b(i));
                if (e != null) activePotions.put(e.getPotion(), e);
            }
        }
        readStacks(compound, "HandItems", handInventory);
        readStacks(compound, "ArmorItems", armorArray);
    }

    private static ListNBT writeStacks(NonNullList<ItemStack> stacks) {
        ListNBT list = new ListNBT();
        for (ItemStack s : stacks) list.add(s.func_190926_b() ? new CompoundNBT() : s.func_77955_b(new CompoundNBT()));
        return list;
    }

    private static void readStacks(CompoundNBT compound, String key, NonNullList<ItemStack> into) {
        if (!compound.func_150297_b(key, 9)) return;
        ListNBT list = compound.func_150295_c(key, 10);
        for (int i = 0; i < into.size() && i < list.size(); i++) {
            CompoundNBT c = list.func_150305_b(i);
            into.set(i, c.isEmpty() ? ItemStack.field_190927_a : ItemStack.func_199557_a(c));
        }
    }
}
