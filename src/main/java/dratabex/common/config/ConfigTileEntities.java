/*
 * Registers the mod's tile entity types with Forge's tile entity registry through one
 * DeferredRegister under the "dratabex" namespace. Each public constant is a RegistryObject
 * handle. The handle is created when this class loads, but the supplier behind it runs only when
 * the mod bus fires the registry event. That supplier builds the type from a tile constructor and
 * the block or blocks the type may sit on. register must receive the mod event bus before that
 * event fires, or none of these types gets registered and the handles have no value to give. Other
 * code reaches each registered type through these handles, and the arcane door's factory reads its
 * own handle back.
 */
package dratabex.common.config;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.common.tiles.TileAlchemicalForge;
import dratabex.common.tiles.TileAlchemicalForgeTop;
import dratabex.common.tiles.TileAlchemyFurnace;
import dratabex.common.tiles.TileAlchemyFurnaceAdvanced;
import dratabex.common.tiles.TileAlchemyFurnaceAdvancedNozzle;
import dratabex.common.tiles.TileAlembic;
import dratabex.common.tiles.TileArcaneBore;
import dratabex.common.tiles.TileArcaneBoreBase;
import dratabex.common.tiles.TileArcaneFurnace;
import dratabex.common.tiles.TileArcaneFurnaceNozzle;
import dratabex.common.tiles.TileArcaneLamp;
import dratabex.common.tiles.TileArcaneLampFertility;
import dratabex.common.tiles.TileArcaneLampGrowth;
import dratabex.common.tiles.TileArcaneLampLight;
import dratabex.common.tiles.TileArcanePressurePlate;
import dratabex.common.tiles.TileArcaneWorkbench;
import dratabex.common.tiles.TileBanner;
import dratabex.common.tiles.TileBellows;
import dratabex.common.tiles.TileBrainbox;
import dratabex.common.tiles.TileCentrifuge;
import dratabex.common.tiles.TileCrucible;
import dratabex.common.tiles.TileCrystal;
import dratabex.common.tiles.TileDeconstructionTable;
import dratabex.common.tiles.TileEldritchAltar;
import dratabex.common.tiles.TileEldritchCap;
import dratabex.common.tiles.TileEldritchCrabSpawner;
import dratabex.common.tiles.TileEldritchCrystal;
import dratabex.common.tiles.TileEldritchLock;
import dratabex.common.tiles.TileEldritchNothing;
import dratabex.common.tiles.TileEldritchObelisk;
import dratabex.common.tiles.TileEldritchPortal;
import dratabex.common.tiles.TileEldritchTrap;
import dratabex.common.tiles.TileEssenceCrystalizer;
import dratabex.common.tiles.TileEssenceReservoir;
import dratabex.common.tiles.TileEtherealBloom;
import dratabex.common.tiles.TileFluxScrubber;
import dratabex.common.tiles.TileFocalManipulator;
import dratabex.common.tiles.TileGrate;
import dratabex.common.tiles.TileHole;
import dratabex.common.tiles.TileHungryChest;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TileInfusionPillar;
import dratabex.common.tiles.TileJar;
import dratabex.common.tiles.TileJarBrain;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TileJarNode;
import dratabex.common.tiles.TileJarTennant;
import dratabex.common.tiles.TileJarTennantDummy;
import dratabex.common.tiles.TileJarVoid;
import dratabex.common.tiles.TileLifter;
import dratabex.common.tiles.TileLuxAeterna;
import dratabex.common.tiles.TileMagicBox;
import dratabex.common.tiles.TileMagicWorkbenchCharger;
import dratabex.common.tiles.TileManaBattery;
import dratabex.common.tiles.TileManaPod;
import dratabex.common.tiles.TileManaRelay;
import dratabex.common.tiles.TileMemory;
import dratabex.common.tiles.TileMirror;
import dratabex.common.tiles.TileMirrorEssence;
import dratabex.common.tiles.TileNode;
import dratabex.common.tiles.TileNodeConverter;
import dratabex.common.tiles.TileNodeEnergized;
import dratabex.common.tiles.TileNodeStabilizer;
import dratabex.common.tiles.TileOwned;
import dratabex.common.tiles.TilePedestal;
import dratabex.common.tiles.TileResearchTable;
import dratabex.common.tiles.TileSensor;
import dratabex.common.tiles.TileSpa;
import dratabex.common.tiles.TileTable;
import dratabex.common.tiles.TileTube;
import dratabex.common.tiles.TileTubeBuffer;
import dratabex.common.tiles.TileTubeFilter;
import dratabex.common.tiles.TileTubeOneway;
import dratabex.common.tiles.TileTubeRestrict;
import dratabex.common.tiles.TileTubeValve;
import dratabex.common.tiles.TileWandPedestal;
import dratabex.common.tiles.TileWarded;
import dratabex.common.tiles.TileWardingStone;
import dratabex.common.tiles.TileWardingStoneFence;

/**
 * Holds only static members. Loading the class runs the field initializers from top to bottom, and
 * each one queues one entry with TILE_ENTITIES in declaration order.
 */
public class ConfigTileEntities {

    /**
     * Must stay above every RegistryObject field. Static initializers run in source order, so a
     * field placed before this line would call register on a null reference and fail class
     * loading. The namespace becomes the first half of every id, so "crucible" is registered as
     * dratabex:crucible.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "dratabex");

    /**
     * Attaches the register to the mod event bus so it answers the tile entity registry event;
     * call it once, during mod construction, before that event fires. Calling this static method
     * first finishes initializing the class, so every entry below is already queued when this body
     * runs.
     */
    public static void register(IEventBus modBus) {
        TILE_ENTITIES.register(modBus);
    }

    /**
     * Pattern shared by every entry. The string is the registry path, and placed tiles are saved
     * and reloaded by it, so renaming a path leaves tiles already saved under the old name
     * unmatched. The lambda runs only during registration: func_223042_a takes the constructor
     * reference as the tile factory, then the block the type is valid for. func_206865_a(null)
     * ends the chain and yields the TileEntityType the supplier returns. The block lookup sits
     * inside the lambda so it is not resolved while this class loads.
     */
    public static final RegistryObject<TileEntityType<TileCrucible>> CRUCIBLE = TILE_ENTITIES.register("crucible", () -> TileEntityType.Builder.func_223042_a(TileCrucible::new, ConfigBlocks.blockCrucible.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileAlembic>> ALEMBIC = TILE_ENTITIES.register("alembic", () -> TileEntityType.Builder.func_223042_a(TileAlembic::new, ConfigBlocks.blockAlembic.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileAlchemyFurnace>> ALCHEMY_FURNACE = TILE_ENTITIES.register("alchemy_furnace", () -> TileEntityType.Builder.func_223042_a(TileAlchemyFurnace::new, ConfigBlocks.blockAlchemyFurnace.get()).func_206865_a(null));
    /**
     * The field name and the saved path can differ, as here where JAR_FILLABLE is stored as
     * warded_jar. Code refers to the field, while worlds refer to the path.
     */
    public static final RegistryObject<TileEntityType<TileJarFillable>> JAR_FILLABLE = TILE_ENTITIES.register("warded_jar", () -> TileEntityType.Builder.func_223042_a(TileJarFillable::new, ConfigBlocks.blockJar.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileJarVoid>> JAR_VOID = TILE_ENTITIES.register("void_jar", () -> TileEntityType.Builder.func_223042_a(TileJarVoid::new, ConfigBlocks.blockJarVoid.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileJarBrain>> JAR_BRAIN = TILE_ENTITIES.register("brain_jar", () -> TileEntityType.Builder.func_223042_a(TileJarBrain::new, ConfigBlocks.blockJarBrain.get()).func_206865_a(null));
    /**
     * The dummy and the real tennant jar are two separate types with separate blocks, so each
     * block is tied to its own tile class.
     */
    public static final RegistryObject<TileEntityType<TileJarTennantDummy>> JAR_TENNANT_DUMMY = TILE_ENTITIES.register("tennants_jar_dummy", () -> TileEntityType.Builder.func_223042_a(TileJarTennantDummy::new, ConfigBlocks.blockJarTennantDummy.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileJarTennant>> JAR_TENNANT = TILE_ENTITIES.register("tennants_jar", () -> TileEntityType.Builder.func_223042_a(TileJarTennant::new, ConfigBlocks.blockJarTennant.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileTable>> TABLE = TILE_ENTITIES.register("table", () -> TileEntityType.Builder.func_223042_a(TileTable::new, ConfigBlocks.blockTable.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileArcaneWorkbench>> ARCANE_WORKBENCH = TILE_ENTITIES.register("arcane_workbench", () -> TileEntityType.Builder.func_223042_a(TileArcaneWorkbench::new, ConfigBlocks.blockArcaneWorkbench.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileResearchTable>> RESEARCH_TABLE = TILE_ENTITIES.register("research_table", () -> TileEntityType.Builder.func_223042_a(TileResearchTable::new, ConfigBlocks.blockResearchTable.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileDeconstructionTable>> DECONSTRUCTION_TABLE = TILE_ENTITIES.register("deconstruction_table", () -> TileEntityType.Builder.func_223042_a(TileDeconstructionTable::new, ConfigBlocks.blockDeconstructionTable.get()).func_206865_a(null));

    /**
     * Each entry in the essence tube family binds its own tile class to its own block. A new
     * variant needs both a new block in ConfigBlocks and a new entry here.
     */
    public static final RegistryObject<TileEntityType<TileTube>> TUBE = TILE_ENTITIES.register("essence_tube", () -> TileEntityType.Builder.func_223042_a(TileTube::new, ConfigBlocks.blockTube.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileTubeValve>> TUBE_VALVE = TILE_ENTITIES.register("essence_tube_valve", () -> TileEntityType.Builder.func_223042_a(TileTubeValve::new, ConfigBlocks.blockTubeValve.get()).func_206865_a(null));
    /**
     * The path "centrifuge" drops the essence_tube prefix, and the block comes from
     * blockTubeCentrifuge.
     */
    public static final RegistryObject<TileEntityType<TileCentrifuge>> CENTRIFUGE = TILE_ENTITIES.register("centrifuge", () -> TileEntityType.Builder.func_223042_a(TileCentrifuge::new, ConfigBlocks.blockTubeCentrifuge.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileTubeFilter>> TUBE_FILTER = TILE_ENTITIES.register("essence_tube_filter", () -> TileEntityType.Builder.func_223042_a(TileTubeFilter::new, ConfigBlocks.blockTubeFilter.get()).func_206865_a(null));
    /**
     * Saved as essence_buffer, not essence_tube_buffer; any code or data that builds ids from the
     * tube naming must use this exact string.
     */
    public static final RegistryObject<TileEntityType<TileTubeBuffer>> TUBE_BUFFER = TILE_ENTITIES.register("essence_buffer", () -> TileEntityType.Builder.func_223042_a(TileTubeBuffer::new, ConfigBlocks.blockTubeBuffer.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileTubeRestrict>> TUBE_RESTRICT = TILE_ENTITIES.register("essence_tube_restrict", () -> TileEntityType.Builder.func_223042_a(TileTubeRestrict::new, ConfigBlocks.blockTubeRestrict.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileTubeOneway>> TUBE_ONEWAY = TILE_ENTITIES.register("essence_tube_oneway", () -> TileEntityType.Builder.func_223042_a(TileTubeOneway::new, ConfigBlocks.blockTubeOneway.get()).func_206865_a(null));

    /**
     * Saved under the path "crystallizer", which is spelled differently from the class and field
     * names.
     */
    public static final RegistryObject<TileEntityType<TileEssenceCrystalizer>> ESSENCE_CRYSTALIZER = TILE_ENTITIES.register("crystallizer", () -> TileEntityType.Builder.func_223042_a(TileEssenceCrystalizer::new, ConfigBlocks.blockEssenceCrystalizer.get()).func_206865_a(null));


    /**
     * The field is MANA_BATTERY while the saved id is mana_charge_relay. It is a separate entry
     * from MANA_RELAY further down, with its own class and block.
     */
    public static final RegistryObject<TileEntityType<TileManaBattery>> MANA_BATTERY = TILE_ENTITIES.register("mana_charge_relay", () -> TileEntityType.Builder.func_223042_a(TileManaBattery::new, ConfigBlocks.blockManaBattery.get()).func_206865_a(null));

    /**
     * The plain lamp and its growth and fertility variants are three independent types. The light
     * variant is registered further down, as ARCANE_LAMP_LIGHT.
     */
    public static final RegistryObject<TileEntityType<TileArcaneLamp>> ARCANE_LAMP = TILE_ENTITIES.register("arcane_lamp", () -> TileEntityType.Builder.func_223042_a(TileArcaneLamp::new, ConfigBlocks.blockArcaneLamp.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileArcaneLampGrowth>> LAMP_GROWTH = TILE_ENTITIES.register("lamp_of_growth", () -> TileEntityType.Builder.func_223042_a(TileArcaneLampGrowth::new, ConfigBlocks.blockArcaneLampGrowth.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileArcaneLampFertility>> LAMP_FERTILITY = TILE_ENTITIES.register("lamp_of_fertility", () -> TileEntityType.Builder.func_223042_a(TileArcaneLampFertility::new, ConfigBlocks.blockArcaneLampFertility.get()).func_206865_a(null));

    /**
     * Saved as essence_grate, with its block taken from blockEssenceGrate.
     */
    public static final RegistryObject<TileEntityType<TileGrate>> GRATE = TILE_ENTITIES.register("essence_grate", () -> TileEntityType.Builder.func_223042_a(TileGrate::new, ConfigBlocks.blockEssenceGrate.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileBellows>> BELLOWS = TILE_ENTITIES.register("bellows", () -> TileEntityType.Builder.func_223042_a(TileBellows::new, ConfigBlocks.blockBellows.get()).func_206865_a(null));

    /**
     * The bore and its base are separate types (ARCANE_BORE_BASE comes later), each bound to its
     * own block.
     */
    public static final RegistryObject<TileEntityType<TileArcaneBore>> ARCANE_BORE = TILE_ENTITIES.register("arcane_bore", () -> TileEntityType.Builder.func_223042_a(TileArcaneBore::new, ConfigBlocks.blockArcaneBore.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileBanner>> BANNER = TILE_ENTITIES.register("arcane_banner", () -> TileEntityType.Builder.func_223042_a(TileBanner::new, ConfigBlocks.blockBanner.get()).func_206865_a(null));

    /**
     * The field SENSOR is saved under the path arcane_ear.
     */
    public static final RegistryObject<TileEntityType<TileSensor>> SENSOR = TILE_ENTITIES.register("arcane_ear", () -> TileEntityType.Builder.func_223042_a(TileSensor::new, ConfigBlocks.blockSensor.get()).func_206865_a(null));


    public static final RegistryObject<TileEntityType<TileNodeStabilizer>> NODE_STABILIZER = TILE_ENTITIES.register("node_stabilizer", () -> TileEntityType.Builder.func_223042_a(TileNodeStabilizer::new, ConfigBlocks.blockNodeStabilizer.get()).func_206865_a(null));

    /**
     * The field THAUMATORIUM is stored as alchemical_forge. Its upper block has a separate type,
     * THAUMATORIUM_TOP, registered further down.
     */
    public static final RegistryObject<TileEntityType<TileAlchemicalForge>> THAUMATORIUM = TILE_ENTITIES.register("alchemical_forge", () -> TileEntityType.Builder.func_223042_a(TileAlchemicalForge::new, ConfigBlocks.blockAlchemicalForge.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<TileFocalManipulator>> FOCAL_MANIPULATOR = TILE_ENTITIES.register("focal_manipulator", () -> TileEntityType.Builder.func_223042_a(TileFocalManipulator::new, ConfigBlocks.blockFocalManipulator.get()).func_206865_a(null));

    /**
     * The plain pedestal and the wand pedestal are distinct types with distinct blocks.
     */
    public static final RegistryObject<TileEntityType<TilePedestal>> PEDESTAL = TILE_ENTITIES.register("pedestal", () -> TileEntityType.Builder.func_223042_a(TilePedestal::new, ConfigBlocks.blockPedestal.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileWandPedestal>> WAND_PEDESTAL = TILE_ENTITIES.register("wand_pedestal", () -> TileEntityType.Builder.func_223042_a(TileWandPedestal::new, ConfigBlocks.blockWandPedestal.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<TileInfusionPillar>> INFUSION_PILLAR = TILE_ENTITIES.register("infusion_pillar", () -> TileEntityType.Builder.func_223042_a(TileInfusionPillar::new, ConfigBlocks.blockInfusionPillar.get()).func_206865_a(null));

    /**
     * The field INFUSION_MATRIX is saved as runic_matrix, while INFUSION_PILLAR just above keeps
     * matching names.
     */
    public static final RegistryObject<TileEntityType<TileInfusionMatrix>> INFUSION_MATRIX = TILE_ENTITIES.register("runic_matrix", () -> TileEntityType.Builder.func_223042_a(TileInfusionMatrix::new, ConfigBlocks.blockInfusionMatrix.get()).func_206865_a(null));

    /**
     * One type is shared by seven blocks: every block passed after the factory is accepted as a
     * valid host for TileCrystal. A new crystal block has to be appended to this argument list, or
     * the type will not accept it.
     */
    public static final RegistryObject<TileEntityType<TileCrystal>> CRYSTAL = TILE_ENTITIES.register("crystal", () -> TileEntityType.Builder.func_223042_a(TileCrystal::new, ConfigBlocks.blockCrystalAir.get(), ConfigBlocks.blockCrystalFire.get(), ConfigBlocks.blockCrystalWater.get(), ConfigBlocks.blockCrystalEarth.get(), ConfigBlocks.blockCrystalOrder.get(), ConfigBlocks.blockCrystalEntropy.get(), ConfigBlocks.blockCrystalMixed.get()).func_206865_a(null));

    /**
     * The essence mirror is its own type, not a variant of MIRROR, so each mirror kind saves under
     * its own path.
     */
    public static final RegistryObject<TileEntityType<TileMirror>> MIRROR = TILE_ENTITIES.register("mirror", () -> TileEntityType.Builder.func_223042_a(TileMirror::new, ConfigBlocks.blockMirror.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileMirrorEssence>> MIRROR_ESSENCE = TILE_ENTITIES.register("mirror_essence", () -> TileEntityType.Builder.func_223042_a(TileMirrorEssence::new, ConfigBlocks.blockMirrorEssence.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<TileHungryChest>> HUNGRY_CHEST = TILE_ENTITIES.register("hungry_chest", () -> TileEntityType.Builder.func_223042_a(TileHungryChest::new, ConfigBlocks.blockHungryChest.get()).func_206865_a(null));

    /**
     * The NODE type's only valid block is blockAiryLuxAeterna.
     */
    public static final RegistryObject<TileEntityType<TileNode>> NODE = TILE_ENTITIES.register("node", () -> TileEntityType.Builder.func_223042_a(TileNode::new, ConfigBlocks.blockAiryLuxAeterna.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<TileLifter>> LIFTER = TILE_ENTITIES.register("lifter", () -> TileEntityType.Builder.func_223042_a(TileLifter::new, ConfigBlocks.blockLifter.get()).func_206865_a(null));

    /**
     * The arcane furnace and its nozzle (ARCANE_FURNACE_NOZZLE, further down) are registered as
     * two types on two blocks.
     */
    public static final RegistryObject<TileEntityType<TileArcaneFurnace>> ARCANE_FURNACE = TILE_ENTITIES.register("arcane_furnace", () -> TileEntityType.Builder.func_223042_a(TileArcaneFurnace::new, ConfigBlocks.blockArcaneFurnace.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<TileEssenceReservoir>> ESSENCE_RESERVOIR = TILE_ENTITIES.register("essence_reservoir", () -> TileEntityType.Builder.func_223042_a(TileEssenceReservoir::new, ConfigBlocks.blockEssenceReservoir.get()).func_206865_a(null));

    /**
     * Independent of MANA_BATTERY above, even though that entry's saved path also contains
     * "relay".
     */
    public static final RegistryObject<TileEntityType<TileManaRelay>> MANA_RELAY = TILE_ENTITIES.register("mana_relay", () -> TileEntityType.Builder.func_223042_a(TileManaRelay::new, ConfigBlocks.blockManaRelay.get()).func_206865_a(null));

    /**
     * The field HOLE is saved as portable_hole.
     */
    public static final RegistryObject<TileEntityType<TileHole>> HOLE = TILE_ENTITIES.register("portable_hole", () -> TileEntityType.Builder.func_223042_a(TileHole::new, ConfigBlocks.blockHole.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileFluxScrubber>> FLUX_SCRUBBER = TILE_ENTITIES.register("flux_scrubber", () -> TileEntityType.Builder.func_223042_a(TileFluxScrubber::new, ConfigBlocks.blockFluxScrubber.get()).func_206865_a(null));

    /**
     * The eldritch group is saved with the abyssal_ prefix (altar, portal, obelisk, lock, void,
     * trap, crab spawner); each type has its own block. ELDRITCH_NOTHING in particular is stored
     * as abyssal_void.
     */
    public static final RegistryObject<TileEntityType<TileEldritchAltar>> ELDRITCH_ALTAR = TILE_ENTITIES.register("abyssal_altar", () -> TileEntityType.Builder.func_223042_a(TileEldritchAltar::new, ConfigBlocks.blockEldritchAltar.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEldritchPortal>> ELDRITCH_PORTAL = TILE_ENTITIES.register("abyssal_portal", () -> TileEntityType.Builder.func_223042_a(TileEldritchPortal::new, ConfigBlocks.blockEldritchPortal.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEldritchObelisk>> ELDRITCH_OBELISK = TILE_ENTITIES.register("abyssal_obelisk", () -> TileEntityType.Builder.func_223042_a(TileEldritchObelisk::new, ConfigBlocks.blockEldritchObelisk.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEldritchLock>> ELDRITCH_LOCK = TILE_ENTITIES.register("abyssal_lock", () -> TileEntityType.Builder.func_223042_a(TileEldritchLock::new, ConfigBlocks.blockEldritchLock.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEldritchNothing>> ELDRITCH_NOTHING = TILE_ENTITIES.register("abyssal_void", () -> TileEntityType.Builder.func_223042_a(TileEldritchNothing::new, ConfigBlocks.blockEldritchNothing.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEldritchTrap>> ELDRITCH_TRAP = TILE_ENTITIES.register("abyssal_trap", () -> TileEntityType.Builder.func_223042_a(TileEldritchTrap::new, ConfigBlocks.blockEldritchTrap.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEldritchCrabSpawner>> ELDRITCH_CRAB_SPAWNER = TILE_ENTITIES.register("abyssal_crab_spawner", () -> TileEntityType.Builder.func_223042_a(TileEldritchCrabSpawner::new, ConfigBlocks.blockEldritchCrabSpawner.get()).func_206865_a(null));

    /**
     * Registered apart from the other lamp entries, under arcane_lamp_light with its own block.
     */
    public static final RegistryObject<TileEntityType<TileArcaneLampLight>> ARCANE_LAMP_LIGHT = TILE_ENTITIES.register("arcane_lamp_light", () -> TileEntityType.Builder.func_223042_a(TileArcaneLampLight::new, ConfigBlocks.blockArcaneLampLight.get()).func_206865_a(null));

    public static final RegistryObject<TileEntityType<TileArcanePressurePlate>> ARCANE_PRESSURE_PLATE = TILE_ENTITIES.register("arcane_pressure_plate", () -> TileEntityType.Builder.func_223042_a(TileArcanePressurePlate::new, ConfigBlocks.blockArcanePressurePlate.get()).func_206865_a(null));

    /**
     * The field MAGIC_WORKBENCH_CHARGER is saved under the shorter path workbench_charger.
     */
    public static final RegistryObject<TileEntityType<TileMagicWorkbenchCharger>> MAGIC_WORKBENCH_CHARGER = TILE_ENTITIES.register("workbench_charger", () -> TileEntityType.Builder.func_223042_a(TileMagicWorkbenchCharger::new, ConfigBlocks.blockMagicWorkbenchCharger.get()).func_206865_a(null));

    /**
     * The upper half of the alchemical forge gets its own type, paired with THAUMATORIUM.
     */
    public static final RegistryObject<TileEntityType<TileAlchemicalForgeTop>> THAUMATORIUM_TOP = TILE_ENTITIES.register("alchemical_forge_top", () -> TileEntityType.Builder.func_223042_a(TileAlchemicalForgeTop::new, ConfigBlocks.blockAlchemicalForgeTop.get()).func_206865_a(null));
    /**
     * Unlike the other entries, the factory is a lambda that passes this entry's own registered
     * type into the TileOwned constructor. The self-reference compiles because it is qualified
     * with the class name, and it is read only when a tile is created. By then registration has
     * filled ARCANE_DOOR, so get() returns the type; called any earlier, it would have no value.
     */
    public static final RegistryObject<TileEntityType<TileOwned>> ARCANE_DOOR = TILE_ENTITIES.register("arcane_door", () -> TileEntityType.Builder.func_223042_a(() -> new TileOwned(ConfigTileEntities.ARCANE_DOOR.get()), ConfigBlocks.blockArcaneDoor.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileWarded>> WARDED = TILE_ENTITIES.register("warded", () -> TileEntityType.Builder.func_223042_a(TileWarded::new, ConfigBlocks.blockWarded.get()).func_206865_a(null));
    /**
     * One type is valid on two blocks, the warding stone and the warding paving, so both accept
     * TileWardingStone. WARDING_STONE_FENCE further down is a separate type.
     */
    public static final RegistryObject<TileEntityType<TileWardingStone>> WARDING_STONE = TILE_ENTITIES.register("warding_stone", () -> TileEntityType.Builder.func_223042_a(TileWardingStone::new, ConfigBlocks.blockWardingStone.get(), ConfigBlocks.blockPavingWarding.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileSpa>> SPA = TILE_ENTITIES.register("spa", () -> TileEntityType.Builder.func_223042_a(TileSpa::new, ConfigBlocks.blockSpa.get()).func_206865_a(null));

    /**
     * Saved as mana_pod, bound to blockManaPod.
     */
    public static final RegistryObject<TileEntityType<TileManaPod>> MANA_POD = TILE_ENTITIES.register("mana_pod", () -> TileEntityType.Builder.func_223042_a(TileManaPod::new, ConfigBlocks.blockManaPod.get()).func_206865_a(null));

    /**
     * The node jar type is separate from NODE and from the other jar entries, with its own block.
     */
    public static final RegistryObject<TileEntityType<TileJarNode>> JAR_NODE = TILE_ENTITIES.register("node_jar", () -> TileEntityType.Builder.func_223042_a(TileJarNode::new, ConfigBlocks.blockJarNode.get()).func_206865_a(null));

    /**
     * The field NITOR is saved as lux_aeterna, and its valid block is blockLuxAeternaFlame.
     */
    public static final RegistryObject<TileEntityType<TileLuxAeterna>> NITOR = TILE_ENTITIES.register("lux_aeterna", () -> TileEntityType.Builder.func_223042_a(TileLuxAeterna::new, ConfigBlocks.blockLuxAeternaFlame.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEtherealBloom>> ETHEREAL_BLOOM = TILE_ENTITIES.register("ethereal_bloom", () -> TileEntityType.Builder.func_223042_a(TileEtherealBloom::new, ConfigBlocks.blockEtherealBloom.get()).func_206865_a(null));

    /**
     * The brainbox and the two node entries after it each bind their own class to their own block.
     */
    public static final RegistryObject<TileEntityType<TileBrainbox>> BRAINBOX = TILE_ENTITIES.register("brainbox", () -> TileEntityType.Builder.func_223042_a(TileBrainbox::new, ConfigBlocks.blockBrainbox.get()).func_206865_a(null));
    /**
     * The energized node is stored as energized_node, apart from the plain NODE type and its
     * blockAiryLuxAeterna.
     */
    public static final RegistryObject<TileEntityType<TileNodeEnergized>> NODE_ENERGIZED = TILE_ENTITIES.register("energized_node", () -> TileEntityType.Builder.func_223042_a(TileNodeEnergized::new, ConfigBlocks.blockNodeEnergized.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileNodeConverter>> NODE_CONVERTER = TILE_ENTITIES.register("node_converter", () -> TileEntityType.Builder.func_223042_a(TileNodeConverter::new, ConfigBlocks.blockNodeConverter.get()).func_206865_a(null));

    /**
     * The advanced alchemy furnace is saved as arcanium_smeltery. Its nozzle, registered as
     * smeltery_nozzle further down, uses the matching short naming.
     */
    public static final RegistryObject<TileEntityType<TileAlchemyFurnaceAdvanced>> ALCHEMY_FURNACE_ADVANCED = TILE_ENTITIES.register("arcanium_smeltery", () -> TileEntityType.Builder.func_223042_a(TileAlchemyFurnaceAdvanced::new, ConfigBlocks.blockAlchemyFurnaceAdvanced.get()).func_206865_a(null));

    /**
     * Names the same blockJar as JAR_FILLABLE, so two types list that one block as valid. The tile
     * class and the saved path jar_base differ from that entry.
     */
    public static final RegistryObject<TileEntityType<TileJar>> JAR_BASE = TILE_ENTITIES.register("jar_base", () -> TileEntityType.Builder.func_223042_a(TileJar::new, ConfigBlocks.blockJar.get()).func_206865_a(null));


    /**
     * The bore base and the furnace nozzle are the lower or attached parts of the bore and the
     * arcane furnace, each registered as its own type.
     */
    public static final RegistryObject<TileEntityType<TileArcaneBoreBase>> ARCANE_BORE_BASE = TILE_ENTITIES.register("arcane_bore_base", () -> TileEntityType.Builder.func_223042_a(TileArcaneBoreBase::new, ConfigBlocks.blockArcaneBoreBase.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileArcaneFurnaceNozzle>> ARCANE_FURNACE_NOZZLE = TILE_ENTITIES.register("arcane_furnace_nozzle", () -> TileEntityType.Builder.func_223042_a(TileArcaneFurnaceNozzle::new, ConfigBlocks.blockArcaneFurnaceNozzle.get()).func_206865_a(null));

    /**
     * The field keeps the long ALCHEMY_FURNACE_ADVANCED_NOZZLE name, while the saved path is only
     * smeltery_nozzle.
     */
    public static final RegistryObject<TileEntityType<TileAlchemyFurnaceAdvancedNozzle>> ALCHEMY_FURNACE_ADVANCED_NOZZLE = TILE_ENTITIES.register("smeltery_nozzle", () -> TileEntityType.Builder.func_223042_a(TileAlchemyFurnaceAdvancedNozzle::new, ConfigBlocks.blockAlchemyFurnaceAdvancedNozzle.get()).func_206865_a(null));

    /**
     * The cap and the crystal continue the abyssal_ naming of the eldritch group but are
     * registered apart from it.
     */
    public static final RegistryObject<TileEntityType<TileEldritchCap>> ELDRITCH_CAP = TILE_ENTITIES.register("abyssal_cap", () -> TileEntityType.Builder.func_223042_a(TileEldritchCap::new, ConfigBlocks.blockEldritchCap.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<TileEldritchCrystal>> ELDRITCH_CRYSTAL = TILE_ENTITIES.register("abyssal_crystal", () -> TileEntityType.Builder.func_223042_a(TileEldritchCrystal::new, ConfigBlocks.blockEldritchCrystal.get()).func_206865_a(null));

    /**
     * The field MEMORY is saved as corruption_memory.
     */
    public static final RegistryObject<TileEntityType<TileMemory>> MEMORY = TILE_ENTITIES.register("corruption_memory", () -> TileEntityType.Builder.func_223042_a(TileMemory::new, ConfigBlocks.blockMemory.get()).func_206865_a(null));
    /**
     * A separate type from WARDING_STONE, with its own class and block, even though that entry
     * already covers two blocks.
     */
    public static final RegistryObject<TileEntityType<TileWardingStoneFence>> WARDING_STONE_FENCE = TILE_ENTITIES.register("warding_stone_fence", () -> TileEntityType.Builder.func_223042_a(TileWardingStoneFence::new, ConfigBlocks.blockWardingStoneFence.get()).func_206865_a(null));

    /**
     * Any entry added after this one needs a path not used above, because a register rejects a
     * second entry with the same name. It must also stay below TILE_ENTITIES so the register
     * exists when its initializer runs.
     */
    public static final RegistryObject<TileEntityType<TileMagicBox>> MAGIC_BOX = TILE_ENTITIES.register("magic_box", () -> TileEntityType.Builder.func_223042_a(TileMagicBox::new, ConfigBlocks.blockMagicBox.get()).func_206865_a(null));

}
