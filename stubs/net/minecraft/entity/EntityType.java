// Stand-in for net.minecraft.entity.EntityType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import java.util.function.Supplier;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.SilverfishEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.SmallFireballEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of entity: its factory, classification, size and tracking numbers. create() makes a new one. */
public class EntityType<T extends net.minecraft.entity.Entity> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.entity.EntityType<?>> {
    /**
     * Only a few vanilla types are defined here; the real class holds one field for each vanilla
     * entity.
     */
    public static final EntityType<SilverfishEntity> field_200740_af = registerVanilla("silverfish",
            Builder.<SilverfishEntity>func_220322_a(SilverfishEntity::new, EntityClassification.MONSTER).func_220321_a(0.4F, 0.3F).func_233606_a_(8),
            () -> MonsterEntity.func_234295_eP_().func_233815_a_(Attributes.field_233818_a_, 8.0D)
                    .func_233815_a_(Attributes.field_233821_d_, 0.25D).func_233815_a_(Attributes.field_233823_f_, 1.0D).func_233813_a_());

    // Host-internal: the types of the vanilla entities the host makes from a world alone (drops, orbs, clouds, players).
    public static final EntityType<ItemEntity> ITEM = registerVanilla("item",
            Builder.<ItemEntity>func_220322_a(ItemEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F).func_233606_a_(6).func_233608_b_(20), null);
    public static final EntityType<ExperienceOrbEntity> EXPERIENCE_ORB = registerVanilla("experience_orb",
            Builder.<ExperienceOrbEntity>func_220322_a(ExperienceOrbEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F).func_233606_a_(6).func_233608_b_(20), null);
    public static final EntityType<AreaEffectCloudEntity> AREA_EFFECT_CLOUD = registerVanilla("area_effect_cloud",
            Builder.<AreaEffectCloudEntity>func_220322_a(AreaEffectCloudEntity::new, EntityClassification.MISC).immuneToFire().func_220321_a(6.0F, 0.5F).func_233606_a_(10).func_233608_b_(Integer.MAX_VALUE), null);
    public static final EntityType<ItemFrameEntity> ITEM_FRAME = registerVanilla("item_frame",
            Builder.<ItemFrameEntity>func_220322_a(ItemFrameEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F).func_233606_a_(10).func_233608_b_(Integer.MAX_VALUE), null);
    public static final EntityType<SmallFireballEntity> SMALL_FIREBALL = registerVanilla("small_fireball",
            Builder.<SmallFireballEntity>func_220322_a(SmallFireballEntity::new, EntityClassification.MISC).func_220321_a(0.3125F, 0.3125F).func_233606_a_(4).func_233608_b_(10), null);
    public static final EntityType<ZombieEntity> ZOMBIE = registerVanilla("zombie",
            Builder.<ZombieEntity>func_220322_a(ZombieEntity::new, EntityClassification.MONSTER).func_220321_a(0.6F, 1.95F).func_233606_a_(8),
            () -> ZombieEntity.func_234342_eQ_().func_233813_a_());
    public static final EntityType<PigEntity> PIG = registerVanilla("pig",
            Builder.<PigEntity>func_220322_a(PigEntity::new, EntityClassification.CREATURE).func_220321_a(0.9F, 0.9F).func_233606_a_(10),
            () -> MobEntity.func_233666_p_().func_233815_a_(Attributes.field_233818_a_, 10.0D).func_233815_a_(Attributes.field_233821_d_, 0.25D).func_233813_a_());
    public static final EntityType<PlayerEntity> PLAYER = registerVanilla("player",
            Builder.<PlayerEntity>func_220322_a(null, EntityClassification.MISC).func_220321_a(0.6F, 1.8F).func_233606_a_(32).func_233608_b_(2),
            () -> PlayerEntity.playerAttributes().func_233813_a_());

    private final IFactory<T> factory;
    private final EntityClassification classification;
    private final float width;
    private final float height;
    private final int trackingRange;
    private final int updateInterval;
    private final boolean immuneToFire;
    private final String name;
    private Supplier<AttributeModifierMap> defaultAttributes;
    private AttributeModifierMap defaultAttributesMap;

    public EntityType(IFactory<T> factory, EntityClassification classification, float width, float height, int trackingRange,
                      int updateInterval, boolean immuneToFire, String name) {
        this.factory = factory;
        this.classification = classification;
        this.width = width;
        this.height = height;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.immuneToFire = immuneToFire;
        this.name = name;
    }

    /** Host-internal: builds, names ("minecraft:" + path) and registers a vanilla type with its default attribute map (or null). */
    public static <T extends Entity> EntityType<T> registerVanilla(String path, Builder<T> builder, Supplier<AttributeModifierMap> attributes) {
        EntityType<T> type = builder.func_206830_a(path);
        type.defaultAttributes = attributes;
        type.setRegistryName(new ResourceLocation("minecraft", path));
        ForgeRegistries.ENTITIES.register(type);
        return type;
    }

    /** A new entity of this type in the world (not yet added to it), or null if the type has no factory. */
    public T func_200721_a(World world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** Host-internal (summon): creates the entity at the position, runs onInitialSpawn for mobs and adds it; null if it failed. */
    public T spawn(ServerWorld world, double x, double y, double z, SpawnReason reason) {
        T entity = func_200721_a(world);
        if (entity == null) return null;
        entity.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
        if (entity instanceof MobEntity) {
            MobEntity mob = (MobEntity) entity;
            mob.field_70759_as = mob.field_70177_z;
            mob.field_70761_aq = mob.field_70177_z;
            mob.func_213386_a(world, world.func_175649_E(new BlockPos(x, y, z)), reason, null, null);
        }
        return world.func_217376_c(entity) ? entity : null;
    }

    public EntityClassification func_220339_d() {
        return classification;
    }

    /** Host-internal. */
    public float getWidth() {
        return width;
    }

    /** Host-internal. */
    public float getHeight() {
        return height;
    }

    /** Host-internal: tracking range in chunks. */
    public int getTrackingRange() {
        return trackingRange;
    }

    /** Host-internal: ticks between position updates to clients. */
    public int getUpdateInterval() {
        return updateInterval;
    }

    /** Host-internal. */
    public boolean isImmuneToFire() {
        return immuneToFire;
    }

    /** Host-internal: the id the builder was built with. */
    public String getName() {
        return name;
    }

    /** Host-internal: the attribute map a vanilla living type has without EntityAttributeCreationEvent (null if none). */
    public AttributeModifierMap getDefaultAttributes() {
        if (defaultAttributesMap == null && defaultAttributes != null) defaultAttributesMap = defaultAttributes.get();
        return defaultAttributesMap;
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? getRegistryName().toString() : String.valueOf(name);
    }

    public static class Builder<T extends net.minecraft.entity.Entity> {
        private final IFactory<T> factory;
        private final EntityClassification classification;
        private float width = 0.6F;
        private float height = 1.8F;
        private int trackingRange = 5;
        private int updateInterval = 3;
        private boolean immuneToFire;

        private Builder(IFactory<T> factory, EntityClassification classification) {
            this.factory = factory;
            this.classification = classification;
        }

        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            return new Builder<>(factory, classification);
        }

        public Builder<T> func_220321_a(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> func_233606_a_(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> func_233608_b_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        /** Host-internal. */
        public Builder<T> immuneToFire() {
            this.immuneToFire = true;
            return this;
        }

        /**
         * Builds the type. The result's entity class is taken from the caller's target type, so a factory given as an
         * overloaded constructor reference (whose T the compiler cannot infer) still yields the caller's EntityType&lt;X&gt;.
         */
        @SuppressWarnings("unchecked")
        public <E extends T> EntityType<E> func_206830_a(String id) {
            // Vanilla build also runs a data-fixer check on the id and keeps serialization and
            // summoning flags; this stub has neither.
            return (EntityType<E>) new EntityType<>(factory, classification, width, height, trackingRange, updateInterval, immuneToFire, id);
        }
    }

    /** Makes an entity of the type; the type is raw so constructors taking EntityType&lt;? extends X&gt; fit any T. */
    @SuppressWarnings("rawtypes")
    public static interface IFactory<T extends net.minecraft.entity.Entity> {
        T create(EntityType type, World world);
    }
}
