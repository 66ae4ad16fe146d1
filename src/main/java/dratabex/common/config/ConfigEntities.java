/*
 * Declares every entity type of the dratabex namespace as a static RegistryObject handle, supplies
 * attribute sets for the living ones, and fills a small class-to-number table. Loading the class
 * runs each ENTITIES.register(name, supplier) call in textual order, and each of those calls only
 * records its supplier. register(modBus) then attaches ENTITIES to the mod bus, so that Forge
 * builds the types during its registry event, and it also fills the table.
 * registerEntityAttributes reads the handles with get(), so it needs that registry event to have
 * run first, and its parameter ties it to the attribute creation event. The table is public static
 * mutable state that any other class can read.
 */
package dratabex.common.config;

import java.util.HashMap;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.common.entities.EntityAspectOrb;
import dratabex.common.entities.EntityFallingCorruption;
import dratabex.common.entities.EntityFollowingItem;
import dratabex.common.entities.EntityItemGrate;
import dratabex.common.entities.EntityPermanentItem;
import dratabex.common.entities.EntitySpecialItem;
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.EntityGolemBobber;
import dratabex.common.entities.golems.EntityTravelingTrunk;
import dratabex.common.entities.monster.EntityAbyssalCrab;
import dratabex.common.entities.monster.EntityAbyssalGuardian;
import dratabex.common.entities.monster.EntityAbyssalWatcher;
import dratabex.common.entities.monster.EntityBarrowWalker;
import dratabex.common.entities.monster.EntityCognitoCrawler;
import dratabex.common.entities.monster.EntityCorruptedChicken;
import dratabex.common.entities.monster.EntityCorruptedCow;
import dratabex.common.entities.monster.EntityCorruptedCreeper;
import dratabex.common.entities.monster.EntityCorruptedPig;
import dratabex.common.entities.monster.EntityCorruptedSheep;
import dratabex.common.entities.monster.EntityCorruptedVillager;
import dratabex.common.entities.monster.EntityCorruptionMote;
import dratabex.common.entities.monster.EntityCorruptionSpinner;
import dratabex.common.entities.monster.EntityCorruptionSwarm;
import dratabex.common.entities.monster.EntityCorruptionSwarmer;
import dratabex.common.entities.monster.EntityCultist;
import dratabex.common.entities.monster.EntityCultistCleric;
import dratabex.common.entities.monster.EntityCultistKnight;
import dratabex.common.entities.monster.EntityFluxSlime;
import dratabex.common.entities.monster.EntityFluxTentacle;
import dratabex.common.entities.monster.EntityGreaterBarrowWalker;
import dratabex.common.entities.monster.EntityHollowCrusader;
import dratabex.common.entities.monster.EntityLesserFluxTentacle;
import dratabex.common.entities.monster.EntityManaSprite;
import dratabex.common.entities.monster.EntityMossGoblin;
import dratabex.common.entities.monster.boss.EntityAbyssalColossus;
import dratabex.common.entities.monster.boss.EntityAbyssalFluxTentacle;
import dratabex.common.entities.monster.boss.EntityCultistLeader;
import dratabex.common.entities.monster.boss.EntityCultistPortal;
import dratabex.common.entities.monster.boss.EntityDratabexBoss;
import dratabex.common.entities.monster.boss.EntityVoidSovereign;
import dratabex.common.entities.projectile.EntityBottledCorruption;
import dratabex.common.entities.projectile.EntityDart;
import dratabex.common.entities.projectile.EntityEldritchOrb;
import dratabex.common.entities.projectile.EntityEmber;
import dratabex.common.entities.projectile.EntityExplosiveOrb;
import dratabex.common.entities.projectile.EntityFrostShard;
import dratabex.common.entities.projectile.EntityGolemOrb;
import dratabex.common.entities.projectile.EntityMossGoblinBlast;
import dratabex.common.entities.projectile.EntityPhlogiston;
import dratabex.common.entities.projectile.EntityPrimalArrow;
import dratabex.common.entities.projectile.EntityPrimalOrb;
import dratabex.common.entities.projectile.EntityShockOrb;

/**
 * Every member is static and every field is assigned during class initialization. The first call
 * to any method here, such as register, therefore already finds all handles created and the
 * whitelist map allocated but empty.
 */
public class ConfigEntities {

    /**
     * All entity types below register through this one deferred register under the "dratabex"
     * namespace. Each supplier runs only when Forge fires the entity registry event, not when this
     * class loads.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "dratabex");

    /**
     * Takes the mod event bus. DeferredRegister listens for the registry event on the bus it is
     * given, and Forge fires registry events on the mod bus.
     */
    public static void register(IEventBus modBus) {
        // Subscribes ENTITIES to the bus. No EntityType exists until Forge fires the registry
        // event, so nothing may call get() on the handles below before that.
        ENTITIES.register(modBus);
        // Filling the whitelist does not touch the registry, so its order relative to the line
        // above has no effect. Running initChampionMods again puts the same four keys and values,
        // so the map stays at four entries.
        initChampionMods();
    }

    /**
     * Keys are exact Class objects, so an entry for one class matches only a lookup with that same
     * class. For example, EntityDratabexBoss.class maps to 200. This is a plain public HashMap
     * with no synchronization, so it is filled from register() and should only be read after that.
     */
    public static HashMap<Class<?>, Integer> championModWhitelist = new HashMap<>();

    /**
     * The trailing string in each builder chain repeats the registry name, and every entry in the
     * class keeps the two identical; match them when adding a type. The four item-like types
     * starting here share the pair 0.25f, 0.25f and the integers 6 and 20.
     */
    public static final RegistryObject<EntityType<EntitySpecialItem>> SPECIAL_ITEM = ENTITIES.register("special_item", () -> EntityType.Builder.func_220322_a(EntitySpecialItem::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(6).func_233608_b_(20).func_206830_a("special_item"));
    public static final RegistryObject<EntityType<EntityPermanentItem>> PERMANENT_ITEM = ENTITIES.register("permanent_item", () -> EntityType.Builder.func_220322_a(EntityPermanentItem::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(6).func_233608_b_(20).func_206830_a("permanent_item"));
    public static final RegistryObject<EntityType<EntityFollowingItem>> FOLLOWING_ITEM = ENTITIES.register("following_item", () -> EntityType.Builder.func_220322_a(EntityFollowingItem::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(6).func_233608_b_(20).func_206830_a("following_item"));
    public static final RegistryObject<EntityType<EntityItemGrate>> ITEM_GRATE = ENTITIES.register("item_grate", () -> EntityType.Builder.func_220322_a(EntityItemGrate::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(6).func_233608_b_(20).func_206830_a("item_grate"));
    /**
     * Uses 0.125f, 0.125f, half the float pair of the item-like types above, with the same 6 and
     * 20.
     */
    public static final RegistryObject<EntityType<EntityAspectOrb>> ASPECT_ORB = ENTITIES.register("aspect_orb", () -> EntityType.Builder.func_220322_a(EntityAspectOrb::new, EntityClassification.MISC).func_220321_a(0.125f, 0.125f).func_233606_a_(6).func_233608_b_(20).func_206830_a("aspect_orb"));
    /**
     * This is the only MISC type whose second integer is 3 rather than 20 or 5. Its float pair of
     * 0.98f is also the largest among the MISC entries.
     */
    public static final RegistryObject<EntityType<EntityFallingCorruption>> FALLING_CORRUPTION = ENTITIES.register("falling_corruption", () -> EntityType.Builder.func_220322_a(EntityFallingCorruption::new, EntityClassification.MISC).func_220321_a(0.98f, 0.98f).func_233606_a_(6).func_233608_b_(3).func_206830_a("falling_corruption"));
    /**
     * From here through EMBER, the entries use a first integer of 4 and a second of 20, where the
     * entries above use 6 and 20. PRIMAL_ARROW is the one exception, with 8.
     */
    public static final RegistryObject<EntityType<EntityPhlogiston>> PHLOGISTON = ENTITIES.register("phlogiston", () -> EntityType.Builder.func_220322_a(EntityPhlogiston::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("phlogiston"));
    public static final RegistryObject<EntityType<EntityPrimalOrb>> PRIMAL_ORB = ENTITIES.register("primal_orb", () -> EntityType.Builder.func_220322_a(EntityPrimalOrb::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("primal_orb"));
    public static final RegistryObject<EntityType<EntityFrostShard>> FROST_SHARD = ENTITIES.register("frost_shard", () -> EntityType.Builder.func_220322_a(EntityFrostShard::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("frost_shard"));
    /**
     * DART and PRIMAL_ARROW are the only two in this run with a 0.5f pair instead of 0.25f.
     */
    public static final RegistryObject<EntityType<EntityDart>> DART = ENTITIES.register("dart", () -> EntityType.Builder.func_220322_a(EntityDart::new, EntityClassification.MISC).func_220321_a(0.5f, 0.5f).func_233606_a_(4).func_233608_b_(20).func_206830_a("dart"));
    public static final RegistryObject<EntityType<EntityPrimalArrow>> PRIMAL_ARROW = ENTITIES.register("primal_arrow", () -> EntityType.Builder.func_220322_a(EntityPrimalArrow::new, EntityClassification.MISC).func_220321_a(0.5f, 0.5f).func_233606_a_(8).func_233608_b_(20).func_206830_a("primal_arrow"));
    public static final RegistryObject<EntityType<EntityMossGoblinBlast>> MOSS_GOBLIN_BLAST = ENTITIES.register("moss_goblin_blast", () -> EntityType.Builder.func_220322_a(EntityMossGoblinBlast::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("moss_goblin_blast"));
    /**
     * The id abyssal_orb builds EntityEldritchOrb. The field and id do not follow the class name,
     * so search by class as well as by id when tracing this type.
     */
    public static final RegistryObject<EntityType<EntityEldritchOrb>> ABYSSAL_ORB = ENTITIES.register("abyssal_orb", () -> EntityType.Builder.func_220322_a(EntityEldritchOrb::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("abyssal_orb"));
    public static final RegistryObject<EntityType<EntityBottledCorruption>> BOTTLED_CORRUPTION = ENTITIES.register("bottled_corruption", () -> EntityType.Builder.func_220322_a(EntityBottledCorruption::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("bottled_corruption"));
    public static final RegistryObject<EntityType<EntityGolemOrb>> GOLEM_ORB = ENTITIES.register("golem_orb", () -> EntityType.Builder.func_220322_a(EntityGolemOrb::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("golem_orb"));
    public static final RegistryObject<EntityType<EntityShockOrb>> SHOCK_ORB = ENTITIES.register("shock_orb", () -> EntityType.Builder.func_220322_a(EntityShockOrb::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("shock_orb"));
    public static final RegistryObject<EntityType<EntityExplosiveOrb>> EXPLOSIVE_ORB = ENTITIES.register("explosive_orb", () -> EntityType.Builder.func_220322_a(EntityExplosiveOrb::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("explosive_orb"));
    /**
     * EMBER closes the run of MISC entries with 4 and 20; GOLEM below starts the living types.
     */
    public static final RegistryObject<EntityType<EntityEmber>> EMBER = ENTITIES.register("ember", () -> EntityType.Builder.func_220322_a(EntityEmber::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(20).func_206830_a("ember"));
    /**
     * Classified CREATURE rather than MISC, so this type also needs an entry in
     * registerEntityAttributes. That entry uses the static createAttributes of EntityGolemBase,
     * the class named in this handle's type parameter.
     */
    public static final RegistryObject<EntityType<EntityGolemBase>> GOLEM = ENTITIES.register("golem", () -> EntityType.Builder.func_220322_a(EntityGolemBase::new, EntityClassification.CREATURE).func_220321_a(0.35f, 0.55f).func_233606_a_(8).func_233608_b_(3).func_206830_a("golem"));
    /**
     * The id pack_mimic builds EntityTravelingTrunk. Together with GOLEM, it is one of the two
     * CREATURE types, and both use 8 and 3.
     */
    public static final RegistryObject<EntityType<EntityTravelingTrunk>> PACK_MIMIC = ENTITIES.register("pack_mimic", () -> EntityType.Builder.func_220322_a(EntityTravelingTrunk::new, EntityClassification.CREATURE).func_220321_a(0.8f, 1f).func_233606_a_(8).func_233608_b_(3).func_206830_a("pack_mimic"));
    /**
     * Declared beside the golem types but classified MISC, so registerEntityAttributes has no
     * entry for it. Its second integer, 5, appears on no other type.
     */
    public static final RegistryObject<EntityType<EntityGolemBobber>> GOLEM_BOBBER = ENTITIES.register("golem_bobber", () -> EntityType.Builder.func_220322_a(EntityGolemBobber::new, EntityClassification.MISC).func_220321_a(0.25f, 0.25f).func_233606_a_(4).func_233608_b_(5).func_206830_a("golem_bobber"));

    /**
     * Every MONSTER entry from here to the end gets a matching event.put in
     * registerEntityAttributes. The first twenty-four use 8 and 3, and the last five use 16 and 3.
     */
    public static final RegistryObject<EntityType<EntityBarrowWalker>> BARROW_WALKER = ENTITIES.register("barrow_walker", () -> EntityType.Builder.func_220322_a(EntityBarrowWalker::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.95f).func_233606_a_(8).func_233608_b_(3).func_206830_a("barrow_walker"));
    /**
     * Its float pair, 0.9f and 2.9f, is larger in both values than BARROW_WALKER's 0.6f and 1.95f.
     */
    public static final RegistryObject<EntityType<EntityGreaterBarrowWalker>> GREATER_BARROW_WALKER = ENTITIES.register("greater_barrow_walker", () -> EntityType.Builder.func_220322_a(EntityGreaterBarrowWalker::new, EntityClassification.MONSTER).func_220321_a(0.9f, 2.9f).func_233606_a_(8).func_233608_b_(3).func_206830_a("greater_barrow_walker"));
    public static final RegistryObject<EntityType<EntityManaSprite>> MANA_SPRITE = ENTITIES.register("mana_sprite", () -> EntityType.Builder.func_220322_a(EntityManaSprite::new, EntityClassification.MONSTER).func_220321_a(0.5f, 0.5f).func_233606_a_(8).func_233608_b_(3).func_206830_a("mana_sprite"));
    public static final RegistryObject<EntityType<EntityMossGoblin>> MOSS_GOBLIN = ENTITIES.register("moss_goblin", () -> EntityType.Builder.func_220322_a(EntityMossGoblin::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.2f).func_233606_a_(8).func_233608_b_(3).func_206830_a("moss_goblin"));
    public static final RegistryObject<EntityType<EntityCognitoCrawler>> COGNITO_CRAWLER = ENTITIES.register("cognito_crawler", () -> EntityType.Builder.func_220322_a(EntityCognitoCrawler::new, EntityClassification.MONSTER).func_220321_a(0.4f, 0.3f).func_233606_a_(8).func_233608_b_(3).func_206830_a("cognito_crawler"));
    public static final RegistryObject<EntityType<EntityAbyssalGuardian>> ABYSSAL_GUARDIAN = ENTITIES.register("abyssal_guardian", () -> EntityType.Builder.func_220322_a(EntityAbyssalGuardian::new, EntityClassification.MONSTER).func_220321_a(0.6f, 2.3f).func_233606_a_(8).func_233608_b_(3).func_206830_a("abyssal_guardian"));
    public static final RegistryObject<EntityType<EntityAbyssalCrab>> ABYSSAL_CRAB = ENTITIES.register("abyssal_crab", () -> EntityType.Builder.func_220322_a(EntityAbyssalCrab::new, EntityClassification.MONSTER).func_220321_a(0.8f, 0.6f).func_233606_a_(8).func_233608_b_(3).func_206830_a("abyssal_crab"));
    public static final RegistryObject<EntityType<EntityHollowCrusader>> HOLLOW_CRUSADER = ENTITIES.register("hollow_crusader", () -> EntityType.Builder.func_220322_a(EntityHollowCrusader::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.95f).func_233606_a_(8).func_233608_b_(3).func_206830_a("hollow_crusader"));
    /**
     * The pair 2.04f, 2.04f is the largest equal pair among the MONSTER types.
     */
    public static final RegistryObject<EntityType<EntityFluxSlime>> FLUX_SLIME = ENTITIES.register("flux_slime", () -> EntityType.Builder.func_220322_a(EntityFluxSlime::new, EntityClassification.MONSTER).func_220321_a(2.04f, 2.04f).func_233606_a_(8).func_233608_b_(3).func_206830_a("flux_slime"));
    public static final RegistryObject<EntityType<EntityAbyssalWatcher>> ABYSSAL_WATCHER = ENTITIES.register("abyssal_watcher", () -> EntityType.Builder.func_220322_a(EntityAbyssalWatcher::new, EntityClassification.MONSTER).func_220321_a(1.2f, 1.2f).func_233606_a_(8).func_233608_b_(3).func_206830_a("abyssal_watcher"));
    public static final RegistryObject<EntityType<EntityCorruptionSpinner>> CORRUPTION_SPINNER = ENTITIES.register("corruption_spinner", () -> EntityType.Builder.func_220322_a(EntityCorruptionSpinner::new, EntityClassification.MONSTER).func_220321_a(1.4f, 0.9f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corruption_spinner"));
    public static final RegistryObject<EntityType<EntityFluxTentacle>> FLUX_TENTACLE = ENTITIES.register("flux_tentacle", () -> EntityType.Builder.func_220322_a(EntityFluxTentacle::new, EntityClassification.MONSTER).func_220321_a(0.8f, 2.5f).func_233606_a_(8).func_233608_b_(3).func_206830_a("flux_tentacle"));
    public static final RegistryObject<EntityType<EntityLesserFluxTentacle>> LESSER_FLUX_TENTACLE = ENTITIES.register("lesser_flux_tentacle", () -> EntityType.Builder.func_220322_a(EntityLesserFluxTentacle::new, EntityClassification.MONSTER).func_220321_a(0.4f, 1.2f).func_233606_a_(8).func_233608_b_(3).func_206830_a("lesser_flux_tentacle"));
    public static final RegistryObject<EntityType<EntityCorruptionMote>> CORRUPTION_MOTE = ENTITIES.register("corruption_mote", () -> EntityType.Builder.func_220322_a(EntityCorruptionMote::new, EntityClassification.MONSTER).func_220321_a(0.5f, 0.5f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corruption_mote"));
    /**
     * CORRUPTION_SWARMER and CORRUPTION_SWARM, on the next line, are separate types with different
     * classes and pairs (0.3f against 0.8f). A name search for one easily turns up the other.
     */
    public static final RegistryObject<EntityType<EntityCorruptionSwarmer>> CORRUPTION_SWARMER = ENTITIES.register("corruption_swarmer", () -> EntityType.Builder.func_220322_a(EntityCorruptionSwarmer::new, EntityClassification.MONSTER).func_220321_a(0.3f, 0.3f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corruption_swarmer"));
    public static final RegistryObject<EntityType<EntityCorruptionSwarm>> CORRUPTION_SWARM = ENTITIES.register("corruption_swarm", () -> EntityType.Builder.func_220322_a(EntityCorruptionSwarm::new, EntityClassification.MONSTER).func_220321_a(0.8f, 0.8f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corruption_swarm"));
    public static final RegistryObject<EntityType<EntityCorruptedChicken>> CORRUPTED_CHICKEN = ENTITIES.register("corrupted_chicken", () -> EntityType.Builder.func_220322_a(EntityCorruptedChicken::new, EntityClassification.MONSTER).func_220321_a(0.4f, 0.7f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corrupted_chicken"));
    public static final RegistryObject<EntityType<EntityCorruptedCow>> CORRUPTED_COW = ENTITIES.register("corrupted_cow", () -> EntityType.Builder.func_220322_a(EntityCorruptedCow::new, EntityClassification.MONSTER).func_220321_a(0.9f, 1.4f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corrupted_cow"));
    public static final RegistryObject<EntityType<EntityCorruptedCreeper>> CORRUPTED_CREEPER = ENTITIES.register("corrupted_creeper", () -> EntityType.Builder.func_220322_a(EntityCorruptedCreeper::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.7f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corrupted_creeper"));
    public static final RegistryObject<EntityType<EntityCorruptedPig>> CORRUPTED_PIG = ENTITIES.register("corrupted_pig", () -> EntityType.Builder.func_220322_a(EntityCorruptedPig::new, EntityClassification.MONSTER).func_220321_a(0.9f, 0.9f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corrupted_pig"));
    public static final RegistryObject<EntityType<EntityCorruptedSheep>> CORRUPTED_SHEEP = ENTITIES.register("corrupted_sheep", () -> EntityType.Builder.func_220322_a(EntityCorruptedSheep::new, EntityClassification.MONSTER).func_220321_a(0.9f, 1.3f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corrupted_sheep"));
    public static final RegistryObject<EntityType<EntityCorruptedVillager>> CORRUPTED_VILLAGER = ENTITIES.register("corrupted_villager", () -> EntityType.Builder.func_220322_a(EntityCorruptedVillager::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.95f).func_233606_a_(8).func_233608_b_(3).func_206830_a("corrupted_villager"));
    /**
     * The ids scarlet_crusader and scarlet_priest build EntityCultistKnight and
     * EntityCultistCleric. Because the ids differ from the class names, registerEntityAttributes
     * pairs these handles with the Cultist classes.
     */
    public static final RegistryObject<EntityType<EntityCultistKnight>> SCARLET_CRUSADER = ENTITIES.register("scarlet_crusader", () -> EntityType.Builder.func_220322_a(EntityCultistKnight::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.95f).func_233606_a_(8).func_233608_b_(3).func_206830_a("scarlet_crusader"));
    public static final RegistryObject<EntityType<EntityCultistCleric>> SCARLET_PRIEST = ENTITIES.register("scarlet_priest", () -> EntityType.Builder.func_220322_a(EntityCultistCleric::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.95f).func_233606_a_(8).func_233608_b_(3).func_206830_a("scarlet_priest"));
    /**
     * The id blood_sovereign builds EntityCultistLeader. From here on, the first integer is 16
     * instead of 8 for the five remaining types.
     */
    public static final RegistryObject<EntityType<EntityCultistLeader>> BLOOD_SOVEREIGN = ENTITIES.register("blood_sovereign", () -> EntityType.Builder.func_220322_a(EntityCultistLeader::new, EntityClassification.MONSTER).func_220321_a(0.6f, 1.95f).func_233606_a_(16).func_233608_b_(3).func_206830_a("blood_sovereign"));
    /**
     * Built from EntityCultistPortal and classified MONSTER, so it needs an attribute entry like
     * the other monsters.
     */
    public static final RegistryObject<EntityType<EntityCultistPortal>> CRIMSON_PORTAL = ENTITIES.register("crimson_portal", () -> EntityType.Builder.func_220322_a(EntityCultistPortal::new, EntityClassification.MONSTER).func_220321_a(1.0f, 2.0f).func_233606_a_(16).func_233608_b_(3).func_206830_a("crimson_portal"));
    /**
     * Its pair, 0.7f and 1.45f, is smaller in both values than GREATER_BARROW_WALKER's, even
     * though it shares the 16 of this group.
     */
    public static final RegistryObject<EntityType<EntityAbyssalColossus>> ABYSSAL_COLOSSUS = ENTITIES.register("abyssal_colossus", () -> EntityType.Builder.func_220322_a(EntityAbyssalColossus::new, EntityClassification.MONSTER).func_220321_a(0.7f, 1.45f).func_233606_a_(16).func_233608_b_(3).func_206830_a("abyssal_colossus"));
    public static final RegistryObject<EntityType<EntityVoidSovereign>> VOID_SOVEREIGN = ENTITIES.register("void_sovereign", () -> EntityType.Builder.func_220322_a(EntityVoidSovereign::new, EntityClassification.MONSTER).func_220321_a(0.8f, 2.5f).func_233606_a_(16).func_233608_b_(3).func_206830_a("void_sovereign"));
    /**
     * The pair 1.5f and 4.0f holds the largest second value of any type in the class. FLUX_SLIME's
     * 2.04f still exceeds its first value.
     */
    public static final RegistryObject<EntityType<EntityAbyssalFluxTentacle>> ABYSSAL_FLUX_TENTACLE = ENTITIES.register("abyssal_flux_tentacle", () -> EntityType.Builder.func_220322_a(EntityAbyssalFluxTentacle::new, EntityClassification.MONSTER).func_220321_a(1.5f, 4.0f).func_233606_a_(16).func_233608_b_(3).func_206830_a("abyssal_flux_tentacle"));

    /**
     * Pairs each living type with the attribute map its own class builds. It covers the two
     * CREATURE types and the twenty-nine MONSTER types declared above, and none of the MISC ones.
     * A new CREATURE or MONSTER type added without a line here gets no entry from this method.
     */
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // get() returns a value only once the registry event has built the type, which is why this
        // runs from the attribute event and not from register. The trailing call finishes the
        // builder that createAttributes returns before it is handed to event.put.
        event.put(ConfigEntities.GOLEM.get(), EntityGolemBase.createAttributes().func_233813_a_());
        event.put(ConfigEntities.PACK_MIMIC.get(), EntityTravelingTrunk.createAttributes().func_233813_a_());
        
        event.put(ConfigEntities.BARROW_WALKER.get(), EntityBarrowWalker.createAttributes().func_233813_a_());
        event.put(ConfigEntities.GREATER_BARROW_WALKER.get(), EntityGreaterBarrowWalker.createAttributes().func_233813_a_());
        event.put(ConfigEntities.MANA_SPRITE.get(), EntityManaSprite.createAttributes().func_233813_a_());
        event.put(ConfigEntities.MOSS_GOBLIN.get(), EntityMossGoblin.createAttributes().func_233813_a_());
        event.put(ConfigEntities.COGNITO_CRAWLER.get(), EntityCognitoCrawler.createAttributes().func_233813_a_());
        event.put(ConfigEntities.ABYSSAL_GUARDIAN.get(), EntityAbyssalGuardian.createAttributes().func_233813_a_());
        event.put(ConfigEntities.ABYSSAL_CRAB.get(), EntityAbyssalCrab.createAttributes().func_233813_a_());
        event.put(ConfigEntities.HOLLOW_CRUSADER.get(), EntityHollowCrusader.createAttributes().func_233813_a_());
        event.put(ConfigEntities.FLUX_SLIME.get(), EntityFluxSlime.createAttributes().func_233813_a_());
        event.put(ConfigEntities.ABYSSAL_WATCHER.get(), EntityAbyssalWatcher.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTION_SPINNER.get(), EntityCorruptionSpinner.createAttributes().func_233813_a_());
        event.put(ConfigEntities.FLUX_TENTACLE.get(), EntityFluxTentacle.createAttributes().func_233813_a_());
        event.put(ConfigEntities.LESSER_FLUX_TENTACLE.get(), EntityLesserFluxTentacle.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTION_MOTE.get(), EntityCorruptionMote.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTION_SWARMER.get(), EntityCorruptionSwarmer.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTION_SWARM.get(), EntityCorruptionSwarm.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTED_CHICKEN.get(), EntityCorruptedChicken.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTED_COW.get(), EntityCorruptedCow.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTED_CREEPER.get(), EntityCorruptedCreeper.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTED_PIG.get(), EntityCorruptedPig.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTED_SHEEP.get(), EntityCorruptedSheep.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CORRUPTED_VILLAGER.get(), EntityCorruptedVillager.createAttributes().func_233813_a_());
        // On this line and the next three, the handle name and the class differ: SCARLET_CRUSADER
        // goes with EntityCultistKnight, SCARLET_PRIEST with EntityCultistCleric, BLOOD_SOVEREIGN
        // with EntityCultistLeader and CRIMSON_PORTAL with EntityCultistPortal. These match the
        // constructors used at registration.
        event.put(ConfigEntities.SCARLET_CRUSADER.get(), EntityCultistKnight.createAttributes().func_233813_a_());
        event.put(ConfigEntities.SCARLET_PRIEST.get(), EntityCultistCleric.createAttributes().func_233813_a_());
        event.put(ConfigEntities.BLOOD_SOVEREIGN.get(), EntityCultistLeader.createAttributes().func_233813_a_());
        event.put(ConfigEntities.CRIMSON_PORTAL.get(), EntityCultistPortal.createAttributes().func_233813_a_());
        event.put(ConfigEntities.ABYSSAL_COLOSSUS.get(), EntityAbyssalColossus.createAttributes().func_233813_a_());
        event.put(ConfigEntities.VOID_SOVEREIGN.get(), EntityVoidSovereign.createAttributes().func_233813_a_());
        // ABYSSAL_FLUX_TENTACLE is the last non-MISC handle. The thirty-one puts in this method
        // therefore line up one to one with the thirty-one CREATURE and MONSTER handles.
        event.put(ConfigEntities.ABYSSAL_FLUX_TENTACLE.get(), EntityAbyssalFluxTentacle.createAttributes().func_233813_a_());
    }

    /**
     * This fills championModWhitelist with fixed class-to-number entries: EntityCultist to 1,
     * EntityAbyssalWatcher to 2, EntityMossGoblin to 1, and EntityDratabexBoss to 200. Two of
     * these keys, EntityCultist and EntityDratabexBoss, are not the classes of any registered
     * type above. A lookup keyed by a concrete entity's own class finds them only if the caller
     * also checks superclasses.
     */
    public static void initChampionMods() {
        // The values are plain ints with no range check. The value 1 is used for both
        // EntityCultist and EntityMossGoblin, so values need not be unique.
        championModWhitelist.put(EntityCultist.class, 1);
        // EntityAbyssalWatcher is both a registered class (through ABYSSAL_WATCHER) and a key
        // here, so a get with its exact class returns 2 directly.
        championModWhitelist.put(EntityAbyssalWatcher.class, 2);
        // Like the watcher, a get keyed by EntityMossGoblin.class returns its value, here 1. Any
        // class absent from the map returns null from HashMap.get, not 0.
        championModWhitelist.put(EntityMossGoblin.class, 1);
        // 200 is the largest value in the map, a hundred times the watcher's 2. Because put
        // overwrites an existing key, a later line for the same class would replace its value
        // rather than add a second entry.
        championModWhitelist.put(EntityDratabexBoss.class, 200);
    }
}
