/*
 * Wires the mod's client-side presentation into Forge: entity and block-entity renderers, block
 * and fluid render layers, item model properties, key bindings, a custom model loader, block and
 * item tint handlers, and particle factories. Forge calls the five @SubscribeEvent methods on the
 * mod event bus. onClientSetup then runs the private registration helpers, calling three of them
 * directly and deferring item model properties through enqueueWork. Blocks, items, entity types,
 * block-entity types, fluids and particle types are all fetched through .get() on the mod's holder
 * classes, so those entries must already be registered when each event fires. The class keeps no
 * fields; the only shared data is the local SHARD_COLORS array captured by one item tint lambda.
 */
package dratabex.client;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.FoliageColors;
import net.minecraft.world.biome.BiomeColors;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.client.fx.DratabexParticles;
import dratabex.client.fx.beams.FXArc;
import dratabex.client.fx.beams.FXBeam;
import dratabex.client.fx.beams.FXBeamBore;
import dratabex.client.fx.beams.FXBeamGolemBoss;
import dratabex.client.fx.beams.FXBeamPower;
import dratabex.client.fx.beams.FXBeamWand;
import dratabex.client.fx.bolt.FXLightningBolt;
import dratabex.client.fx.other.FXBlockWard;
import dratabex.client.fx.other.FXShieldRunes;
import dratabex.client.fx.other.FXSonic;
import dratabex.client.fx.particles.FXBlockRunes;
import dratabex.client.fx.particles.FXBoreParticles;
import dratabex.client.fx.particles.FXBoreSparkle;
import dratabex.client.fx.particles.FXBreaking;
import dratabex.client.fx.particles.FXBubble;
import dratabex.client.fx.particles.FXBubbleAlt;
import dratabex.client.fx.particles.FXBurst;
import dratabex.client.fx.particles.FXDrop;
import dratabex.client.fx.particles.FXEssenceTrail;
import dratabex.client.fx.particles.FXGeneric;
import dratabex.client.fx.particles.FXManaSparkle;
import dratabex.client.fx.particles.FXManaSprite;
import dratabex.client.fx.particles.FXManaSpriteArcing;
import dratabex.client.fx.particles.FXManaSpriteEG;
import dratabex.client.fx.particles.FXScorch;
import dratabex.client.fx.particles.FXSlimyBubble;
import dratabex.client.fx.particles.FXSmokeSpiral;
import dratabex.client.fx.particles.FXSmokeTrail;
import dratabex.client.fx.particles.FXSpark;
import dratabex.client.fx.particles.FXSparkle;
import dratabex.client.fx.particles.FXSparkleTrail;
import dratabex.client.fx.particles.FXSwarm;
import dratabex.client.fx.particles.FXVent;
import dratabex.client.lib.ClientTickEventsFML;
import dratabex.client.renderers.baked.BlockCrystalModelLoader;
import dratabex.client.renderers.entity.RenderAbyssalCrab;
import dratabex.client.renderers.entity.RenderAbyssalFluxTentacle;
import dratabex.client.renderers.entity.RenderAbyssalWatcher;
import dratabex.client.renderers.entity.RenderAspectOrb;
import dratabex.client.renderers.entity.RenderBarrowWalker;
import dratabex.client.renderers.entity.RenderCognitoCrawler;
import dratabex.client.renderers.entity.RenderCorruptionChicken;
import dratabex.client.renderers.entity.RenderCorruptionCow;
import dratabex.client.renderers.entity.RenderCorruptionCreeper;
import dratabex.client.renderers.entity.RenderCorruptionMote;
import dratabex.client.renderers.entity.RenderCorruptionPig;
import dratabex.client.renderers.entity.RenderCorruptionSheep;
import dratabex.client.renderers.entity.RenderCorruptionSpinner;
import dratabex.client.renderers.entity.RenderCorruptionSwarm;
import dratabex.client.renderers.entity.RenderCorruptionSwarmer;
import dratabex.client.renderers.entity.RenderCorruptionVillager;
import dratabex.client.renderers.entity.RenderCultist;
import dratabex.client.renderers.entity.RenderCultistLeader;
import dratabex.client.renderers.entity.RenderCultistPortal;
import dratabex.client.renderers.entity.RenderDart;
import dratabex.client.renderers.entity.RenderEldritchOrb;
import dratabex.client.renderers.entity.RenderElectricOrb;
import dratabex.client.renderers.entity.RenderEmber;
import dratabex.client.renderers.entity.RenderExplosiveOrb;
import dratabex.client.renderers.entity.RenderFallingCorruption;
import dratabex.client.renderers.entity.RenderFluxSlime;
import dratabex.client.renderers.entity.RenderFluxTentacle;
import dratabex.client.renderers.entity.RenderFollowingItem;
import dratabex.client.renderers.entity.RenderFrostShard;
import dratabex.client.renderers.entity.RenderGolemBase;
import dratabex.client.renderers.entity.RenderGolemBobber;
import dratabex.client.renderers.entity.RenderHollowCrusader;
import dratabex.client.renderers.entity.RenderLesserFluxTentacle;
import dratabex.client.renderers.entity.RenderManaSprite;
import dratabex.client.renderers.entity.RenderMossGoblin;
import dratabex.client.renderers.entity.RenderMossGoblinBlast;
import dratabex.client.renderers.entity.RenderOuterColossus;
import dratabex.client.renderers.entity.RenderOuterGuardian;
import dratabex.client.renderers.entity.RenderPrimalArrow;
import dratabex.client.renderers.entity.RenderPrimalOrb;
import dratabex.client.renderers.entity.RenderProjectileOrb;
import dratabex.client.renderers.entity.RenderScarletCrusader;
import dratabex.client.renderers.entity.RenderSpecialItem;
import dratabex.client.renderers.entity.RenderTravelingTrunk;
import dratabex.client.renderers.entity.RenderVoidSovereign;
import dratabex.client.renderers.tile.TileAlchemicalForgeRenderer;
import dratabex.client.renderers.tile.TileAlchemyFurnaceAdvancedRenderer;
import dratabex.client.renderers.tile.TileAlembicRenderer;
import dratabex.client.renderers.tile.TileArcaneBoreBaseRenderer;
import dratabex.client.renderers.tile.TileArcaneBoreRenderer;
import dratabex.client.renderers.tile.TileArcaneLampRenderer;
import dratabex.client.renderers.tile.TileArcaneWorkbenchRenderer;
import dratabex.client.renderers.tile.TileBannerRenderer;
import dratabex.client.renderers.tile.TileBellowsRenderer;
import dratabex.client.renderers.tile.TileCentrifugeRenderer;
import dratabex.client.renderers.tile.TileChestHungryRenderer;
import dratabex.client.renderers.tile.TileCrucibleRenderer;
import dratabex.client.renderers.tile.TileDeconstructionTableRenderer;
import dratabex.client.renderers.tile.TileEldritchAltarRenderer;
import dratabex.client.renderers.tile.TileEldritchCrabSpawnerRenderer;
import dratabex.client.renderers.tile.TileEldritchCrystalRenderer;
import dratabex.client.renderers.tile.TileEldritchLockRenderer;
import dratabex.client.renderers.tile.TileEldritchNothingRenderer;
import dratabex.client.renderers.tile.TileEldritchObeliskRenderer;
import dratabex.client.renderers.tile.TileEldritchPortalRenderer;
import dratabex.client.renderers.tile.TileEldritchTrapRenderer;
import dratabex.client.renderers.tile.TileEssenceCrystalizerRenderer;
import dratabex.client.renderers.tile.TileEssenceReservoirRenderer;
import dratabex.client.renderers.tile.TileEtherealBloomRenderer;
import dratabex.client.renderers.tile.TileFluxScrubberRenderer;
import dratabex.client.renderers.tile.TileFocalManipulatorRenderer;
import dratabex.client.renderers.tile.TileHoleRenderer;
import dratabex.client.renderers.tile.TileInfusionPillarRenderer;
import dratabex.client.renderers.tile.TileJarNodeRenderer;
import dratabex.client.renderers.tile.TileJarRenderer;
import dratabex.client.renderers.tile.TileJarTennantRenderer;
import dratabex.client.renderers.tile.TileLifterRenderer;
import dratabex.client.renderers.tile.TileLuxAeternaRenderer;
import dratabex.client.renderers.tile.TileManaBatteryRenderer;
import dratabex.client.renderers.tile.TileManaRelayRenderer;
import dratabex.client.renderers.tile.TileMirrorEssenceRenderer;
import dratabex.client.renderers.tile.TileMirrorRenderer;
import dratabex.client.renderers.tile.TileNodeConverterRenderer;
import dratabex.client.renderers.tile.TileNodeEnergizedRenderer;
import dratabex.client.renderers.tile.TileNodeRenderer;
import dratabex.client.renderers.tile.TileNodeStabilizerRenderer;
import dratabex.client.renderers.tile.TilePedestalRenderer;
import dratabex.client.renderers.tile.TileResearchTableRenderer;
import dratabex.client.renderers.tile.TileRunicMatrixRenderer;
import dratabex.client.renderers.tile.TileTableRenderer;
import dratabex.client.renderers.tile.TileTubeBufferRenderer;
import dratabex.client.renderers.tile.TileTubeRenderer;
import dratabex.client.renderers.tile.TileTubeValveRenderer;
import dratabex.client.renderers.tile.TileWandPedestalRenderer;
import dratabex.client.renderers.tile.TileWardedRenderer;
import dratabex.common.blocks.BlockCandle;
import dratabex.common.blocks.BlockCrystal;
import dratabex.common.blocks.BlockManaPod;
import dratabex.common.blocks.PodAspectRegistry;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigEntities;
import dratabex.common.config.ConfigFluids;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.ItemShard;
import dratabex.common.items.wands.ItemDynamicWandCap;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.wands.WandCapDynamicRegistry;
import dratabex.common.tiles.TileManaPod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "dratabex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {

    /**
     * Runs in the client setup phase. The entity renderer, block-entity renderer and render layer
     * helpers execute at once on the thread that delivers the event. Item model properties are
     * handed to enqueueWork, which Forge runs later on the main thread, so moving a call between
     * these two groups changes the thread it runs on. The key bindings are registered directly, so
     * they can be in place before the deferred item properties run.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        registerEntityRenderers();
        registerTileEntityRenderers();
        registerBlockRenderLayers();
        // The lambda captures nothing from the event. registerItemModelProperties resolves its
        // item holders through .get() only when the queued work finally runs.
        event.enqueueWork(() -> registerItemModelProperties());
        // The focus and item-menu keys, which ClientTickEventsFML reads each client tick.
        ClientRegistry.registerKeyBinding(ClientTickEventsFML.keyChangeFocus);
        ClientRegistry.registerKeyBinding(ClientTickEventsFML.keyItemMenu);
    }

    /**
     * Registers the shared BlockCrystalModelLoader.INSTANCE under the id dratabex:crystal_cluster,
     * so a model file that names that loader is built by it rather than by the standard JSON model
     * path. The registration happens in the model registry event, which fires before models are
     * loaded.
     */
    @SubscribeEvent
    public static void onModelRegistry(ModelRegistryEvent event) {
        net.minecraftforge.client.model.ModelLoaderRegistry.registerLoader(
            new ResourceLocation("dratabex", "crystal_cluster"),
            BlockCrystalModelLoader.INSTANCE
        );
    }

    /**
     * Registers eight property getters across seven items; the bone bow gets two. Each getter
     * receives the stack, a world and an entity, any of which the game may pass as null, and
     * returns a float that model overrides can compare against thresholds. None of the getters
     * reads the world argument. The two bow properties use the unnamespaced ids pulling and pull,
     * and the rest use the dratabex namespace.
     */
    private static void registerItemModelProperties() {
        // pulling is 1.0 only when an entity is present, its func_184587_cr() is true, and the
        // stack it reports from func_184607_cu() is this exact stack object. The == test compares
        // identity, so an equal but separate copy of the stack yields 0.0.
        ItemModelsProperties.func_239418_a_(ConfigItems.itemBowBone.get(), new ResourceLocation("pulling"), (stack, world, entity) -> {
            return entity != null && entity.func_184587_cr() && entity.func_184607_cu() == stack ? 1.0F : 0.0F;
        });
        ItemModelsProperties.func_239418_a_(ConfigItems.itemBowBone.get(), new ResourceLocation("pull"), (stack, world, entity) -> {
            if (entity == null) return 0.0F;
            // A null entity, or a reported stack that is not this object, returns 0.0 before the
            // subtraction is reached. Otherwise the difference is divided by 20 with no clamp. For
            // example, if func_77988_m() gives 72000 and func_184605_cv() gives 71990, the result
            // is 10 / 20 = 0.5, and a difference of 40 yields 2.0.
            return entity.func_184607_cu() != stack ? 0.0F : (float) (stack.func_77988_m() - entity.func_184605_cv()) / 20.0F;
        });

        // golem_type returns the int stored under GolemType as a float. A stack with no tag at all
        // reports 1.0, the same value as a tag holding GolemType 1. The three golem properties
        // below report 0.0 when there is no tag.
        ItemModelsProperties.func_239418_a_(ConfigItems.itemGolemPlacer.get(),
            new ResourceLocation("dratabex", "golem_type"),
            (stack, world, entity) -> {
                CompoundNBT tag = stack.func_77978_p();
                return tag != null ? (float) tag.func_74762_e("GolemType") : 1.0F;
            });

        // core_type, upgrade_type and decoration_type share one pattern: read func_77978_p(), and
        // when the result is non-null return the int under the named key as a float, otherwise
        // 0.0. For example, a core whose tag holds CoreType 3 reports 3.0.
        ItemModelsProperties.func_239418_a_(ConfigItems.itemGolemCore.get(),
            new ResourceLocation("dratabex", "core_type"),
            (stack, world, entity) -> {
                CompoundNBT tag = stack.func_77978_p();
                return tag != null ? (float) tag.func_74762_e("CoreType") : 0.0F;
            });

        // upgrade_type reads UpgradeType. A tag holding UpgradeType 2 reports 2.0, and an untagged
        // stack reports 0.0.
        ItemModelsProperties.func_239418_a_(ConfigItems.itemGolemUpgrade.get(),
            new ResourceLocation("dratabex", "upgrade_type"),
            (stack, world, entity) -> {
                CompoundNBT tag = stack.func_77978_p();
                return tag != null ? (float) tag.func_74762_e("UpgradeType") : 0.0F;
            });

        // decoration_type reads DecorationType the same way, with 0.0 for an untagged stack.
        ItemModelsProperties.func_239418_a_(ConfigItems.itemGolemDecoration.get(),
            new ResourceLocation("dratabex", "decoration_type"),
            (stack, world, entity) -> {
                CompoundNBT tag = stack.func_77978_p();
                return tag != null ? (float) tag.func_74762_e("DecorationType") : 0.0F;
            });

        // has_focus is 1.0 when the stack's item is an ItemWandCasting and getFocus(stack) returns
        // non-null, otherwise 0.0. The instanceof test guards the cast if the getter ever sees a
        // stack of another item.
        ItemModelsProperties.func_239418_a_(ConfigItems.itemWandCasting.get(),
            new ResourceLocation("dratabex", "has_focus"),
            (stack, world, entity) -> {
                if (stack.func_77973_b() instanceof ItemWandCasting) {
                    return ((ItemWandCasting) stack.func_77973_b()).getFocus(stack) != null ? 1.0F : 0.0F;
                }
                return 0.0F;
            });

        // Dynamic Wand Cap metal index property for dedicated textures
        ItemModelsProperties.func_239418_a_(ConfigItems.itemDynamicWandCap.get(),
            new ResourceLocation("dratabex", "metal_idx"),
            (stack, world, entity) -> {
                // metal_idx returns getDedicatedModelIndex for the stack's metal unchanged. The
                // dynamic cap tint handler in onItemColors tests that same index for a value above
                // 0, so the model property and the tint decision stay in step only while both read
                // this one method.
                String metal = ItemDynamicWandCap.getMetal(stack);
                return WandCapDynamicRegistry.getDedicatedModelIndex(metal);
            });
    }

    /**
     * Places each listed block, and six fluids, on one of three layers: RenderType.func_228643_e_,
     * func_228641_d_ or func_228645_f_. Blocks that do not appear here keep the game's default
     * layer. The order of the calls has no effect, because each call names a single block or
     * fluid.
     */
    private static void registerBlockRenderLayers() {
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockAiryLuxAeterna.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockAiryLight.get(), RenderType.func_228643_e_());
        // The two leaf blocks are the only entries on func_228641_d_. Every other entry in this
        // method uses func_228643_e_ or func_228645_f_.
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockMagicalLeaves.get(), RenderType.func_228641_d_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockLustrewoodLeaves.get(), RenderType.func_228641_d_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCorruptionFibres.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCorruptionTendril.get(), RenderType.func_228643_e_());
        // func_228645_f_ is shared by the four jar variants, the node jar, warded glass, the
        // portal, the hole, the essence reservoir, the centrifuge tube, the three fluid blocks and
        // all six fluids.
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockJar.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockJarVoid.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockJarBrain.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockJarTennant.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockMoonpetal.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockPyrebloom.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockEtherealBloom.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockMysticMorel.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockManaPod.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockSaplingElderwood.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockSaplingLustrewood.get(), RenderType.func_228643_e_());
        // The sixteen candle blocks are listed one by one. The same sixteen appear in both candle
        // tint registrations, so a new candle colour has to be added here, in onBlockColors and in
        // onItemColors.
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandle.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleOrange.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleMagenta.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleLightBlue.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleYellow.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleLime.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandlePink.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleGray.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleLightGray.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleCyan.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandlePurple.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleBlue.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleBrown.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleGreen.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleRed.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCandleBlack.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockWardedGlass.get(), RenderType.func_228645_f_());
        // The seven crystal blocks also appear in the crystal tint lists of onBlockColors and
        // onItemColors, which colour them from one shared table.
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCrystalAir.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCrystalFire.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCrystalWater.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCrystalEarth.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCrystalOrder.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCrystalEntropy.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockCrystalMixed.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockJarNode.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockEldritchPortal.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockHole.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockLuxAeternaFlame.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockNodeEnergized.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockArcaneLampLight.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockFluxGas.get(), RenderType.func_228643_e_());
        // RenderTypeLookup keeps fluid layers separate from block layers. For that reason each
        // fluid's source and flowing form is set below, in addition to its fluid block here.
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockFluidDeath.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockFluidPure.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockFluxGoo.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigFluids.FLUX_GOO_SOURCE.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigFluids.FLUX_GOO_FLOWING.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigFluids.FLUID_DEATH_SOURCE.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigFluids.FLUID_DEATH_FLOWING.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigFluids.FLUID_PURE_SOURCE.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigFluids.FLUID_PURE_FLOWING.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockArcaneDoor.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockEssenceReservoir.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockEssenceGrate.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockSensor.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockMirror.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockMirrorEssence.get(), RenderType.func_228643_e_());
        // All tube variants except one use func_228643_e_. The centrifuge tube at the end is the
        // only tube on func_228645_f_.
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockTube.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockTubeValve.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockTubeFilter.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockTubeRestrict.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockTubeOneway.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockTubeBuffer.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ConfigBlocks.blockTubeCentrifuge.get(), RenderType.func_228645_f_());
    }

    /**
     * Each func_186722_a call pairs one lambda with the blocks listed after it. Every lambda
     * receives the block state, a reader and a position, and the tint index of the face, and
     * returns a packed 0xRRGGBB int. Reader and pos can be null when no world position applies.
     * The three handlers that sample the world (leaves, corruption and mana pod) test both for
     * null and fall back to a fixed value.
     */
    @SubscribeEvent
    public static void onBlockColors(ColorHandlerEvent.Block event) {
        BlockColors blockColors = event.getBlockColors();

        // With both reader and pos present, magical leaves take BiomeColors.func_228361_b_ at that
        // position. Otherwise they use FoliageColors.func_77468_c(), the value the leaves item
        // also uses.
        blockColors.func_186722_a((state, reader, pos, index) -> {
            if (reader != null && pos != null) return BiomeColors.func_228361_b_(reader, pos);
            return FoliageColors.func_77468_c();
        }, ConfigBlocks.blockMagicalLeaves.get());

        // Each candle colour is a separate block, and its getTintColor supplies the value, so no
        // state property is read. The instanceof test returns 0xffffff for any block that is not a
        // BlockCandle.
        blockColors.func_186722_a((state, reader, pos, index) -> {
            if (state.func_177230_c() instanceof BlockCandle) {
                return ((BlockCandle) state.func_177230_c()).getTintColor();
            }
            return 0xffffff;
        }, ConfigBlocks.blockCandle.get(), ConfigBlocks.blockCandleOrange.get(), ConfigBlocks.blockCandleMagenta.get(),
           ConfigBlocks.blockCandleLightBlue.get(), ConfigBlocks.blockCandleYellow.get(), ConfigBlocks.blockCandleLime.get(),
           ConfigBlocks.blockCandlePink.get(), ConfigBlocks.blockCandleGray.get(), ConfigBlocks.blockCandleLightGray.get(),
           ConfigBlocks.blockCandleCyan.get(), ConfigBlocks.blockCandlePurple.get(), ConfigBlocks.blockCandleBlue.get(),
           ConfigBlocks.blockCandleBrown.get(), ConfigBlocks.blockCandleGreen.get(), ConfigBlocks.blockCandleRed.get(),
           ConfigBlocks.blockCandleBlack.get());

        // Crystals index the shared BlockCrystal.CRYSTAL_COLORS table with the block's
        // getColorIndex. getColorIndex must therefore stay within the table's length, because the
        // index is used here without a range check.
        blockColors.func_186722_a((state, reader, pos, index) -> {
            if (state.func_177230_c() instanceof BlockCrystal) {
                BlockCrystal crystal = (BlockCrystal) state.func_177230_c();
                return BlockCrystal.CRYSTAL_COLORS[crystal.getColorIndex()];
            }
            return 0xffffff;
        }, ConfigBlocks.blockCrystalAir.get(), ConfigBlocks.blockCrystalFire.get(), ConfigBlocks.blockCrystalWater.get(),
           ConfigBlocks.blockCrystalEarth.get(), ConfigBlocks.blockCrystalOrder.get(), ConfigBlocks.blockCrystalEntropy.get(),
           ConfigBlocks.blockCrystalMixed.get());

        // Fixed tints ignore every argument, including the tint index, so every tinted face of the
        // pedestal and amber brick gets the same constant. The arcane workbench and jar handlers
        // below follow the same pattern.
        blockColors.func_186722_a((state, reader, pos, index) -> 0x401a59, ConfigBlocks.blockPedestal.get());
        blockColors.func_186722_a((state, reader, pos, index) -> 0xd4a017, ConfigBlocks.blockAmberBrick.get());
        blockColors.func_186722_a((state, reader, pos, index) -> 0xff4080, ConfigBlocks.blockCorruptionFlesh.get(), ConfigBlocks.blockFleshBlock.get());
        // Corruption blocks halve the biome value from BiomeColors.func_228358_a_ and add an
        // offset. Masking with 0xfefefe clears the low bit of each channel, so the right shift
        // halves red, green and blue without a bit spilling from one channel into the next.
        // 0x402050 is then added. Halved channels peak at 0x7F, so the sums stay at or below 0xBF,
        // 0x9F and 0xCF and never carry across channels. Example: 0x80C040 masks to 0x80C040,
        // shifts to 0x406020 and ends at 0x808070.
        blockColors.func_186722_a((state, reader, pos, index) -> {
            if (reader != null && pos != null) {
                int c = BiomeColors.func_228358_a_(reader, pos);
                return ((c & 0xfefefe) >> 1) + 0x402050;
            }
            // Without a world position this handler returns 0x8060a0, the same constant the
            // corruption items use in onItemColors.
            return 0x8060a0;
        }, ConfigBlocks.blockCorruptionSoil.get(), ConfigBlocks.blockCorruptionCrust.get(), ConfigBlocks.blockCorruptionFlesh.get(),
           ConfigBlocks.blockCorruptionTendril.get(), ConfigBlocks.blockCorruptionFibres.get());
        blockColors.func_186722_a((state, reader, pos, index) -> 0xffffff, ConfigBlocks.blockArcaneWorkbench.get());
        // The arcane workbench returns 0xffffff on every index, and the jar returns 0x8B7355.
        // Neither value depends on state or position.
        blockColors.func_186722_a((state, reader, pos, index) -> 0x8B7355, ConfigBlocks.blockJar.get());

        // Only tint index 0 of the mana pod takes an aspect colour. Any other index, and index 0
        // when no aspect is found, returns 0x40e0d0. The aspect is looked for first as the
        // ASPECT_ID value in the block state, resolved through PodAspectRegistry.aspectForId. If
        // that yields nothing, the TileManaPod at the position is used.
        blockColors.func_186722_a((state, reader, pos, index) -> {
            if (index == 0) {
                // Check block state first
                if (state != null && state.func_235901_b_(BlockManaPod.ASPECT_ID)) {
                    int aspectId = state.func_177229_b(BlockManaPod.ASPECT_ID);
                    Aspect aspect = PodAspectRegistry.aspectForId(aspectId);
                    if (aspect != null) {
                        return aspect.getColor();
                    }
                }
                // Fallback to tile entity
                if (reader != null && pos != null) {
                    // The block entity is consulted only when reader and pos are both present. A
                    // block entity of another type, or a TileManaPod whose aspect field is null,
                    // ends at the default colour.
                    TileEntity te = reader.func_175625_s(pos);
                    if (te instanceof TileManaPod) {
                        Aspect aspect = ((TileManaPod) te).aspect;
                        if (aspect != null) {
                            return aspect.getColor();
                        }
                    }
                }
            }
            return 0x40e0d0;
        }, ConfigBlocks.blockManaPod.get());
    }
    
    /**
     * Each func_199877_a call pairs an item tint lambda with the items listed after it. The lambda
     * gets the stack and the layer's tint index and returns a packed 0xRRGGBB int. A stack has no
     * world position, so several block items reuse the fixed constants or position-free fallbacks
     * of their block handlers.
     */
    @SubscribeEvent
    public static void onItemColors(ColorHandlerEvent.Item event) {
        ItemColors itemColors = event.getItemColors();

        // The magical leaves item uses FoliageColors.func_77468_c() on every index, matching the
        // block handler's fallback when no position is given.
        itemColors.func_199877_a((stack, index) -> FoliageColors.func_77468_c(), ConfigBlocks.blockMagicalLeaves.get());

        // Candle items get the block behind their BlockItem through func_179223_d and reuse that
        // block's getTintColor. The placed block and its item therefore share one source of
        // colour. Any other item is white.
        itemColors.func_199877_a((stack, index) -> {
            if (stack.func_77973_b() instanceof net.minecraft.item.BlockItem) {
                Block b = ((net.minecraft.item.BlockItem) stack.func_77973_b()).func_179223_d();
                if (b instanceof BlockCandle) {
                    return ((BlockCandle) b).getTintColor();
                }
            }
            return 0xffffff;
        }, ConfigBlocks.blockCandle.get(), ConfigBlocks.blockCandleOrange.get(), ConfigBlocks.blockCandleMagenta.get(),
           ConfigBlocks.blockCandleLightBlue.get(), ConfigBlocks.blockCandleYellow.get(), ConfigBlocks.blockCandleLime.get(),
           ConfigBlocks.blockCandlePink.get(), ConfigBlocks.blockCandleGray.get(), ConfigBlocks.blockCandleLightGray.get(),
           ConfigBlocks.blockCandleCyan.get(), ConfigBlocks.blockCandlePurple.get(), ConfigBlocks.blockCandleBlue.get(),
           ConfigBlocks.blockCandleBrown.get(), ConfigBlocks.blockCandleGreen.get(), ConfigBlocks.blockCandleRed.get(),
           ConfigBlocks.blockCandleBlack.get());

        // Crystal items resolve their block the same way and read BlockCrystal.CRYSTAL_COLORS at
        // its getColorIndex, the same table the block handler reads.
        itemColors.func_199877_a((stack, index) -> {
            if (stack.func_77973_b() instanceof net.minecraft.item.BlockItem) {
                Block b = ((net.minecraft.item.BlockItem) stack.func_77973_b()).func_179223_d();
                if (b instanceof BlockCrystal) {
                    return BlockCrystal.CRYSTAL_COLORS[((BlockCrystal) b).getColorIndex()];
                }
            }
            return 0xffffff;
        }, ConfigBlocks.blockCrystalAir.get(), ConfigBlocks.blockCrystalFire.get(), ConfigBlocks.blockCrystalWater.get(),
           ConfigBlocks.blockCrystalEarth.get(), ConfigBlocks.blockCrystalOrder.get(), ConfigBlocks.blockCrystalEntropy.get(),
           ConfigBlocks.blockCrystalMixed.get());

        // Corruption items always return 0x8060a0, the value the block handler gives when there is
        // no reader or position to sample.
        itemColors.func_199877_a((stack, index) -> {
            return 0x8060a0;
        }, ConfigBlocks.blockCorruptionSoil.get(), ConfigBlocks.blockCorruptionCrust.get(), ConfigBlocks.blockCorruptionTendril.get(), ConfigBlocks.blockCorruptionFibres.get());
        // The flesh and amber brick items repeat the fixed constants used in onBlockColors,
        // 0xff4080 and 0xd4a017.
        itemColors.func_199877_a((stack, index) -> {
            return 0xff4080;
        }, ConfigBlocks.blockCorruptionFlesh.get(), ConfigBlocks.blockFleshBlock.get());
        itemColors.func_199877_a((stack, index) -> 0xd4a017, ConfigBlocks.blockAmberBrick.get());

        // Mana beans and crystal essence build a new AspectList from the stack's tag and colour
        // with the first entry of getAspects(). The tint index is ignored, so every layer takes
        // that colour. The func_77942_o() test comes before the tag is read. An untagged stack, or
        // a tag that yields an empty list, is white.
        itemColors.func_199877_a((stack, index) -> {
            if (stack.func_77942_o()) {
                AspectList al = new AspectList();
                al.readFromNBT(stack.func_77978_p());
                if (al.size() > 0) {
                    Aspect aspect = al.getAspects()[0];
                    return aspect.getColor();
                }
            }
            return 0xffffff;
        }, ConfigItems.itemManaBean.get(), ConfigItems.itemCrystalEssence.get());

        // The wand's colour is chosen by tint index: 0 from the rod, 1 from the cap and 2 from the
        // focus. A higher index, or an item that is not an ItemWandCasting, returns 0xffffff.
        itemColors.func_199877_a((stack, index) -> {
            if (stack.func_77973_b() instanceof ItemWandCasting) {
                ItemWandCasting wand = (ItemWandCasting) stack.func_77973_b();
                // Creative wands use fixed colors
                if (stack.func_77942_o() && stack.func_77978_p().func_74767_n("creative")) {
                    if (index == 0) return 0x2ECC71; // Core: Emerald Accent
                    if (index == 1) return 0x9B59B6; // Tip: Amethyst Accent
                    return 0x2ECC71;
                }
                if (index == 0) {
                    // A null rod is treated as the tag wood, and an unknown tag reaches the
                    // default. Both give 0xC4A04E, the same value as an explicit wood rod. For
                    // example, a rod tagged blaze gives 0xFF6600.
                    String rod = wand.getRod(stack) != null ? wand.getRod(stack).getTag() : "wood";
                    switch (rod) {
                        case "wood": return 0xC4A04E;
                        case "elderwood": return 0x5C3A1E;
                        case "lustrewood": return 0xE8E0D0;
                        case "obsidian": return 0x1A0A2E;
                        case "blaze": return 0xFF6600;
                        case "ice": return 0xA0D8EF;
                        case "quartz": return 0xF0E8E0;
                        case "bone": return 0xE0D8C8;
                        case "reed": return 0x8BC34A;
                        default: return 0xC4A04E;
                    }
                }
                if (index == 1) {
                    // Caps follow the same scheme. A null cap becomes iron, and an unknown tag
                    // falls back to 0xD8D8D8, the iron value. For example, a cap tagged gold gives
                    // 0xFFD700.
                    String cap = wand.getCap(stack) != null ? wand.getCap(stack).getTag() : "iron";
                    switch (cap) {
                        case "iron": return 0xD8D8D8;
                        case "copper": return 0xB87333;
                        case "gold": return 0xFFD700;
                        case "silver": return 0xC0C0C0;
                        case "silver_inert": return 0xA0A0A0;
                        case "arcanium": return 0x4A2882;
                        case "void": return 0x1A0533;
                        case "netherite": return 0x3C3C3C;
                        default: return 0xD8D8D8;
                    }
                }
                if (index == 2) {
                    // When getFocusItem returns a present, non-empty stack, the colour comes from
                    // getFocus(stack).getFocusColor with that item. A result of 0 is replaced by
                    // 0xCC44FF, so this branch never returns 0. With no focus item, the layer is
                    // white.
                    ItemStack focusItem = wand.getFocusItem(stack);
                    if (focusItem != null && !focusItem.func_190926_b()) {
                        int base = wand.getFocus(stack).getFocusColor(focusItem);
                        return base != 0 ? base : 0xCC44FF;
                    }
                    return 0xFFFFFF;
                }
            }
            return 0xffffff;
        }, ConfigItems.itemWandCasting.get());

        // A local table of seven colours, captured by the shard lambda below. It is indexed by
        // ItemShard.getShardType, not by which registered item the stack is. Types 0 to 6 select
        // an entry; for example, type 1 gives 0xFF3C01. A negative type, or 7 and above, fails the
        // range check and is white.
        int[] SHARD_COLORS = {
            0xFFFF7E, 0xFF3C01, 0x0090FF, 0x00A000, 0xEECCFF, 0x555577, 0xFFFFFF
        };
        itemColors.func_199877_a((stack, index) -> {
            if (stack.func_77973_b() instanceof ItemShard) {
                int type = ((ItemShard) stack.func_77973_b()).getShardType();
                if (type >= 0 && type < SHARD_COLORS.length) return SHARD_COLORS[type];
            }
            return 0xffffff;
        }, ConfigItems.itemShardAir.get(), ConfigItems.itemShardFire.get(), ConfigItems.itemShardWater.get(),
           ConfigItems.itemShardEarth.get(), ConfigItems.itemShardOrder.get(), ConfigItems.itemShardEntropy.get(),
           ConfigItems.itemShardBalanced.get());

        // Filled essence container: only tint index 1 takes the essence color
        itemColors.func_199877_a((stack, index) -> {
            // Besides the tint index check, the item must implement IEssenceContainerItem. A null
            // or empty list from its getAspects(stack) gives white, and otherwise the first
            // aspect's colour is used.
            if (index == 1 && stack.func_77973_b() instanceof IEssenceContainerItem) {
                AspectList al = ((IEssenceContainerItem) stack.func_77973_b()).getAspects(stack);
                if (al != null && al.size() > 0) {
                    return al.getAspects()[0].getColor();
                }
            }
            return 0xffffff;
        }, ConfigItems.itemEssenceFilled.get());

        // Mana essence applies the first aspect's colour on every tint index, with the same white
        // fallback for a null or empty list. Its aspects come from the item's getAspects(stack),
        // not from reading the tag directly as the bean handler does.
        itemColors.func_199877_a((stack, index) -> {
            if (stack.func_77973_b() instanceof IEssenceContainerItem) {
                AspectList al = ((IEssenceContainerItem) stack.func_77973_b()).getAspects(stack);
                if (al != null && al.size() > 0) {
                    return al.getAspects()[0].getColor();
                }
            }
            return 0xffffff;
        }, ConfigItems.itemManaEssence.get());

        // Crystal Essence - same essence tinting on every layer
        itemColors.func_199877_a((stack, index) -> {
            // The colour here depends on what the item's IEssenceContainerItem.getAspects(stack)
            // returns for the stack. Only the first aspect of a non-empty list is used.
            if (stack.func_77973_b() instanceof IEssenceContainerItem) {
                AspectList al = ((IEssenceContainerItem) stack.func_77973_b()).getAspects(stack);
                if (al != null && al.size() > 0) {
                    return al.getAspects()[0].getColor();
                }
            }
            return 0xffffff;
        }, ConfigItems.itemCrystalEssence.get());

        // The arcane workbench item, obtained from its block through func_199767_j, is white on
        // every index, mirroring the block handler.
        itemColors.func_199877_a((stack, index) -> 0xffffff, ConfigBlocks.blockArcaneWorkbench.get().func_199767_j());

        // Dynamic Wand Cap: return white for dedicated textures, tint color for fallback
        itemColors.func_199877_a((stack, index) -> {
            // getMetal may return null. A null metal skips the dedicated index test and is passed
            // to getMetalColor as it is. A metal whose getDedicatedModelIndex is 0 or below gets
            // getMetalColor's tint. A metal above 0 is left white, using the same index the
            // metal_idx model property reports.
            String metal = ItemDynamicWandCap.getMetal(stack);
            // If this metal has a dedicated texture, return white (no tint)
            if (metal != null && WandCapDynamicRegistry.getDedicatedModelIndex(metal) > 0) {
                return 0xFFFFFF;
            }
            // Fallback to tint color
            return WandCapDynamicRegistry.getMetalColor(metal);
        }, ConfigItems.itemDynamicWandCap.get());
    }

    /**
     * Binds a renderer factory to each entity type. Forge invokes each factory later with the
     * renderer manager, so the referenced constructors do not run during this method. Several
     * types share a renderer class and get separate instances of it: both barrow walkers, the
     * special and permanent items, and the golem and shock orbs.
     */
    private static void registerEntityRenderers() {
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.GOLEM.get(), RenderGolemBase::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.PACK_MIMIC.get(), RenderTravelingTrunk::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.BARROW_WALKER.get(), RenderBarrowWalker::new);
        // The greater barrow walker uses the same RenderBarrowWalker class as the plain one.
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.GREATER_BARROW_WALKER.get(), RenderBarrowWalker::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.MANA_SPRITE.get(), RenderManaSprite::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.MOSS_GOBLIN.get(), RenderMossGoblin::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.COGNITO_CRAWLER.get(), RenderCognitoCrawler::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ABYSSAL_GUARDIAN.get(), RenderOuterGuardian::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ABYSSAL_CRAB.get(), RenderAbyssalCrab::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ABYSSAL_WATCHER.get(), RenderAbyssalWatcher::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.FLUX_TENTACLE.get(), RenderFluxTentacle::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.FLUX_SLIME.get(), RenderFluxSlime::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTION_SPINNER.get(), RenderCorruptionSpinner::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTION_MOTE.get(), RenderCorruptionMote::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.SCARLET_CRUSADER.get(), RenderScarletCrusader::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.SCARLET_PRIEST.get(), RenderCultist::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ABYSSAL_COLOSSUS.get(), RenderOuterColossus::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CRIMSON_PORTAL.get(), RenderCultistPortal::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ASPECT_ORB.get(), RenderAspectOrb::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.SPECIAL_ITEM.get(), RenderSpecialItem::new);
        // Permanent items are drawn by RenderSpecialItem, like special items.
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.PERMANENT_ITEM.get(), RenderSpecialItem::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.FALLING_CORRUPTION.get(), RenderFallingCorruption::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.DART.get(), RenderDart::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.PRIMAL_ARROW.get(), RenderPrimalArrow::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTED_CHICKEN.get(), RenderCorruptionChicken::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTED_COW.get(), RenderCorruptionCow::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTED_CREEPER.get(), RenderCorruptionCreeper::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTED_PIG.get(), RenderCorruptionPig::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTED_SHEEP.get(), RenderCorruptionSheep::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTED_VILLAGER.get(), RenderCorruptionVillager::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.LESSER_FLUX_TENTACLE.get(), RenderLesserFluxTentacle::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTION_SWARMER.get(), RenderCorruptionSwarmer::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.CORRUPTION_SWARM.get(), RenderCorruptionSwarm::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.HOLLOW_CRUSADER.get(), RenderHollowCrusader::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.VOID_SOVEREIGN.get(), RenderVoidSovereign::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.BLOOD_SOVEREIGN.get(), RenderCultistLeader::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ABYSSAL_FLUX_TENTACLE.get(), RenderAbyssalFluxTentacle::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.FOLLOWING_ITEM.get(), RenderFollowingItem::new);
        // ITEM_GRATE uses the stock ItemRenderer. Minecraft.func_71410_x() and its
        // func_175599_af() are called inside the lambda, so they are read when the factory runs,
        // not when this line executes.
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ITEM_GRATE.get(), manager -> new net.minecraft.client.renderer.entity.ItemRenderer(manager, net.minecraft.client.Minecraft.func_71410_x().func_175599_af()));
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.GOLEM_BOBBER.get(), RenderGolemBobber::new);

        // Phlogiston and bottled corruption share RenderProjectileOrb and differ in texture path.
        // The bottled variant also passes 0.5f to a three-argument constructor, while phlogiston
        // uses the two-argument form.
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.PHLOGISTON.get(), manager -> new RenderProjectileOrb<>(manager, new ResourceLocation("dratabex", "textures/misc/phlogiston.png")));
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.PRIMAL_ORB.get(), RenderPrimalOrb::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.FROST_SHARD.get(), RenderFrostShard::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.MOSS_GOBLIN_BLAST.get(), RenderMossGoblinBlast::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.ABYSSAL_ORB.get(), RenderEldritchOrb::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.BOTTLED_CORRUPTION.get(), manager -> new RenderProjectileOrb<>(manager, new ResourceLocation("dratabex", "textures/misc/particles.png"), 0.5f));

        // Golem projectiles (electric orbs)
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.GOLEM_ORB.get(), RenderElectricOrb::new);

        // The shock orb reuses RenderElectricOrb, the renderer bound to the golem orb just above.
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.SHOCK_ORB.get(), RenderElectricOrb::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.EXPLOSIVE_ORB.get(), RenderExplosiveOrb::new);
        RenderingRegistry.registerEntityRenderingHandler(ConfigEntities.EMBER.get(), RenderEmber::new);
    }

    /**
     * Binds a renderer constructor to each block-entity type. TileJarRenderer serves the fillable,
     * void and brain jars. TileTubeRenderer serves the plain, restrict, oneway and filter tubes.
     * The jar tennant, node jar, tube buffer and tube valve each have their own renderer. A new
     * jar or tube type gets no block-entity renderer unless it is bound here.
     */
    private static void registerTileEntityRenderers() {
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.CRUCIBLE.get(), TileCrucibleRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.JAR_FILLABLE.get(), TileJarRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.JAR_VOID.get(), TileJarRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.JAR_BRAIN.get(), TileJarRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.JAR_TENNANT.get(), TileJarTennantRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.NODE.get(), TileNodeRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ARCANE_WORKBENCH.get(), TileArcaneWorkbenchRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.INFUSION_MATRIX.get(), TileRunicMatrixRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.PEDESTAL.get(), TilePedestalRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.WAND_PEDESTAL.get(), TileWandPedestalRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.INFUSION_PILLAR.get(), TileInfusionPillarRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.BELLOWS.get(), TileBellowsRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.MIRROR.get(), TileMirrorRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ALEMBIC.get(), TileAlembicRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.RESEARCH_TABLE.get(), TileResearchTableRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ARCANE_BORE.get(), TileArcaneBoreRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.HOLE.get(), TileHoleRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.THAUMATORIUM.get(), TileAlchemicalForgeRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ARCANE_LAMP.get(), TileArcaneLampRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.CENTRIFUGE.get(), TileCentrifugeRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.MANA_RELAY.get(), TileManaRelayRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ESSENCE_RESERVOIR.get(), TileEssenceReservoirRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.FOCAL_MANIPULATOR.get(), TileFocalManipulatorRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.NODE_STABILIZER.get(), TileNodeStabilizerRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.FLUX_SCRUBBER.get(), TileFluxScrubberRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.TABLE.get(), TileTableRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.DECONSTRUCTION_TABLE.get(), TileDeconstructionTableRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.HUNGRY_CHEST.get(), TileChestHungryRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.JAR_NODE.get(), TileJarNodeRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.TUBE_BUFFER.get(), TileTubeBufferRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.TUBE_VALVE.get(), TileTubeValveRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.TUBE.get(), TileTubeRenderer::new);
        // Restrict, oneway and filter tubes share TileTubeRenderer with the plain tube above.
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.TUBE_RESTRICT.get(), TileTubeRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.TUBE_ONEWAY.get(), TileTubeRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.TUBE_FILTER.get(), TileTubeRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.BANNER.get(), TileBannerRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_PORTAL.get(), TileEldritchPortalRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_OBELISK.get(), TileEldritchObeliskRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.NODE_CONVERTER.get(), TileNodeConverterRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_LOCK.get(), TileEldritchLockRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_NOTHING.get(), TileEldritchNothingRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_TRAP.get(), TileEldritchTrapRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_CRAB_SPAWNER.get(), TileEldritchCrabSpawnerRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ESSENCE_CRYSTALIZER.get(), TileEssenceCrystalizerRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ARCANE_BORE_BASE.get(), TileArcaneBoreBaseRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ETHEREAL_BLOOM.get(), TileEtherealBloomRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.NODE_ENERGIZED.get(), TileNodeEnergizedRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.WARDED.get(), TileWardedRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ALCHEMY_FURNACE_ADVANCED.get(), TileAlchemyFurnaceAdvancedRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.NITOR.get(), TileLuxAeternaRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.LIFTER.get(), TileLifterRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.MANA_BATTERY.get(), TileManaBatteryRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.MIRROR_ESSENCE.get(), TileMirrorEssenceRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_ALTAR.get(), TileEldritchAltarRenderer::new);
        ClientRegistry.bindTileEntityRenderer(ConfigTileEntities.ELDRITCH_CRYSTAL.get(), TileEldritchCrystalRenderer::new);
    }

    /**
     * Registers a factory for each mod particle type on the particle manager held in Minecraft's
     * field_71452_i. Each type comes from DratabexParticles through .get(), so the particle types
     * must already be registered when this event fires. Each entry uses a Factory::new constructor
     * reference, so a new particle class needs a nested Factory with a matching constructor.
     */
    @SubscribeEvent
    public static void onParticleFactoryRegister(ParticleFactoryRegisterEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71452_i.func_215234_a(DratabexParticles.SPARKLE.get(), FXSparkle.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.MANA_SPRITE.get(), FXManaSprite.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SPARK.get(), FXSpark.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BUBBLE.get(), FXBubble.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.ESSENCE_TRAIL.get(), FXEssenceTrail.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.GENERIC.get(), FXGeneric.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BEAM.get(), FXBeam.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BEAM_WAND.get(), FXBeamWand.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.LIGHTNING.get(), FXLightningBolt.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BLOCK_WARD.get(), FXBlockWard.Factory::new);
        // FIRE has no class of its own and uses FXGeneric.Factory, the same factory as GENERIC, so
        // changes to FXGeneric affect both particle types.
        mc.field_71452_i.func_215234_a(DratabexParticles.FIRE.get(), FXGeneric.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SMOKE_SPIRAL.get(), FXSmokeSpiral.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BURST.get(), FXBurst.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SCORCH.get(), FXScorch.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.DROP.get(), FXDrop.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.MANA_SPARKLE.get(), FXManaSparkle.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BLOCK_RUNES.get(), FXBlockRunes.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BORE_SPARKLE.get(), FXBoreSparkle.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SLIMY_BUBBLE.get(), FXSlimyBubble.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.VENT.get(), FXVent.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.ARC.get(), FXArc.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SHIELD_RUNES.get(), FXShieldRunes.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SONIC.get(), FXSonic.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BEAM_BORE.get(), FXBeamBore.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BEAM_POWER.get(), FXBeamPower.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.MANA_SPRITE_ARC.get(), FXManaSpriteArcing.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SMOKE_TRAIL.get(), FXSmokeTrail.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BUBBLE_ALT.get(), FXBubbleAlt.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BREAKING.get(), FXBreaking.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SWARM.get(), FXSwarm.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.SPARKLE_TRAIL.get(), FXSparkleTrail.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.MANA_SPRITE_EG.get(), FXManaSpriteEG.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BORE_PARTICLES.get(), FXBoreParticles.Factory::new);
        mc.field_71452_i.func_215234_a(DratabexParticles.BEAM_GOLEM_BOSS.get(), FXBeamGolemBoss.Factory::new);
    }
}
