/*
 * Registers two subcommands around the caller's position. The first removes dropped item entities
 * inside a large box; the second builds a display of the mod's registered items, blocks, aspects,
 * machines and mobs. The build is split into many small Runnable phases held in a static queue.
 * executeShowcase fills the queue and runs the first phase at once; processNextPhase then runs one
 * phase per server tick by scheduling itself one tick ahead. A static building flag refuses a
 * second build while phases remain, and it is cleared when the queue drains, when the server
 * stops, or by resetState.
 */
package dratabex.common.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.concurrent.TickDelayedTask;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.common.Dratabex;
import dratabex.common.blocks.BlockManaPod;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigEntities;
import dratabex.common.config.ConfigItems;
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.EnumGolemType;
import dratabex.common.entities.golems.ItemGolemCore;
import dratabex.common.entities.golems.ItemGolemDecoration;
import dratabex.common.entities.golems.ItemGolemUpgrade;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TileJarFillable;

/**
 * Builds a large showcase display of all Dratabex content.
 *
 * <p><b>Showcase contents:</b></p>
 * <ul>
 *   <li>Stone platform with the space above it cleared</li>
 *   <li>All Dratabex items on item frames</li>
 *   <li>All Dratabex blocks as placed blocks on stone pedestals</li>
 *   <li>All Aspects displayed in aspect jars (64 per jar)</li>
 *   <li>Crucible and tube setup</li>
 *   <li>Infusion altar display</li>
 *   <li>Mana pod display (4 pods at different ages)</li>
 *   <li>All Dratabex entities spawned (mobs, golems)</li>
 * </ul>
 */
public class CommandShowcase {

    /**
     * Registry namespace used to pick this mod's items, blocks and entity types out of the Forge
     * registries.
     */
    private static final String MODID = "dratabex";

    /**
     * Added as a tag to each mob and golem the build spawns; item frames and placed blocks do not
     * receive it.
     */
    public static final String SHOWCASE_TAG = "dratabex_showcase";

    // ---- Multi-phase chunked building ----
    /** Queue of building phases to execute one per server tick. */
    private static final Queue<Runnable> buildPhases = new ArrayDeque<>();

    /** Whether a showcase build is currently in progress. */
    private static boolean building = false;

    /** Item frames to place per tick. */
    private static final int FRAME_BATCH_SIZE = 16;

    /** Entities to spawn per tick. */
    private static final int ENTITY_BATCH_SIZE = 4;

    /**
     * The returned builder takes no arguments; running it calls executeShowcase.
     */
    public static LiteralArgumentBuilder<CommandSource> buildShowcaseSubcommand() {
        return Commands.func_197057_a("showcase")
                .executes(CommandShowcase::executeShowcase);
    }

    /**
     * The returned builder takes no arguments; running it calls executeClear.
     */
    public static LiteralArgumentBuilder<CommandSource> buildClearSubcommand() {
        return Commands.func_197057_a("clear")
                .executes(CommandShowcase::executeClear);
    }

    /**
     * Removes every ItemEntity inside a box 400 blocks wide on X and Z, centred on the caller and
     * spanning heights 0 to 256. Returns the number found as the command result, so an empty area
     * yields 0.
     */
    private static int executeClear(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        CommandSource source = ctx.getSource();
        ServerWorld world = source.func_197023_e();
        BlockPos center = source.func_197035_h().func_233580_cy_();

        AxisAlignedBB area = new AxisAlignedBB(
                center.func_177958_n() - 200, 0, center.func_177952_p() - 200,
                center.func_177958_n() + 200, 256, center.func_177952_p() + 200
        );

        List<ItemEntity> items = world.func_217357_a(ItemEntity.class, area);
        int count = items.size();
        for (ItemEntity item : items) {
            item.func_70106_y();
        }

        source.func_197030_a(new StringTextComponent(
                TextFormatting.GREEN + "Cleared " + count + " dropped items."), true);
        return count;
    }

    /**
     * Returns 0 without queueing anything when a build is already running. Otherwise returns 1
     * right after the first phase has run, long before the build finishes.
     */
    private static int executeShowcase(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        CommandSource source = ctx.getSource();
        ServerWorld world = source.func_197023_e();
        BlockPos center = source.func_197035_h().func_233580_cy_();

        // Both builds would share the one static queue, so a second request is refused rather than
        // interleaved with the first.
        if (building) {
            source.func_197021_a(new StringTextComponent(
                    TextFormatting.RED + "A showcase is already being built. Please wait."));
            return 0;
        }

        source.func_197030_a(new StringTextComponent(
                TextFormatting.GOLD + "Building Dratabex showcase across multiple ticks..."), true);

        // The floor is laid one block below the caller's feet, so the caller ends up standing on
        // it; every other height is groundY plus an offset.
        int groundY = center.func_177956_o() - 1;
        int cx = center.func_177958_n();
        int cz = center.func_177952_p();

        // Queue all building phases
        buildPhases.clear();
        // Queue order is build order: platform rows first, then the item wall, the single-phase
        // displays, the entity batches, and last the completion message. The message therefore
        // appears only after every earlier phase has run or failed.
        queuePlatformPhases(world, cx, groundY, cz);
        queueItemWallPhases(world, cx, groundY, cz);
        buildPhases.add(() -> buildBlockDisplay(world, cx, groundY, cz));
        buildPhases.add(() -> buildAspectJars(world, cx, groundY, cz));
        buildPhases.add(() -> buildCrucibleSetup(world, cx, groundY, cz));
        buildPhases.add(() -> buildInfusionAltar(world, cx, groundY, cz));
        buildPhases.add(() -> buildManaPodDisplay(world, cx, groundY, cz));
        queueEntityAreaPhases(world, cx, groundY, cz);
        buildPhases.add(() -> source.func_197030_a(new StringTextComponent(
                TextFormatting.GREEN + "Showcase complete!"), true));

        // Set after queueing and before the first phase runs, so the guard holds for the whole
        // chain.
        building = true;

        // Start processing phases
        processNextPhase(world);

        return 1;
    }

    /**
     * Process the next build phase and schedule the next one with a 1-tick delay.
     */
    private static void processNextPhase(ServerWorld world) {
        // Drops all pending phases when the world is null, has no server, or the server's stop
        // check returns true. No phase then touches a world that is shutting down.
        if (world == null || world.func_73046_m() == null || world.func_73046_m().func_71241_aa()) {
            buildPhases.clear();
            building = false;
            return;
        }

        // Exactly one phase runs per call; an empty queue ends the chain.
        Runnable phase = buildPhases.poll();
        if (phase != null) {
            // A failing phase is logged with its message only and does not stop the build. The
            // next phase is still scheduled, so parts of the showcase can be missing while the
            // chain carries on.
            try {
                phase.run();
            } catch (Exception e) {
                Dratabex.log.error("[Showcase] Phase failed: {}", e.getMessage());
            }

            // Check server still running before scheduling next tick
            if (world.func_73046_m() == null || world.func_73046_m().func_71241_aa()) {
                // Checked again after the phase, so nothing is scheduled once the server reports
                // it is stopping.
                buildPhases.clear();
                building = false;
                return;
            }

            // Schedule next phase on the next tick via TickDelayedTask
            world.func_73046_m().func_212871_a_(new TickDelayedTask(
                    world.func_73046_m().func_71259_af() + 1, () -> processNextPhase(world)));
        } else {
            // Queue drained: the flag is cleared so a new showcase can be started. While phases
            // remain, the flag stays set across ticks.
            building = false;
        }
    }

    /**
     * Reset the showcase building state.
     */
    public static void resetState() {
        // Clearing the queue also ends a chain already scheduled. Its next processNextPhase call
        // polls null and clears the flag again.
        buildPhases.clear();
        building = false;
    }

    // ========== Phase Queueing (splits heavy work across ticks) ==========

    /**
     * Queue block placement phases for the showcase platform.
     * Each phase places ~4 rows of blocks to keep per-tick cost low.
     * Column height is limited to 15 above ground level — showcase items
     * are all close to the ground.
     * setBlockState flag 2 (notify listeners only, no neighbor updates) is
     * used to avoid cascading block update chains.
     */
    private static void queuePlatformPhases(ServerWorld world, int cx, int groundY, int cz) {
        // 80 rows in groups of 4 give exactly 20 phases. Each phase covers 4 x 64 = 256 columns of
        // 16 positions (floor plus 15 above), which is 4096 block checks per tick.
        int xMin = cx - 32;
        int xMax = cx + 31;
        int zMin = cz - 32;
        int zMax = cz + 47;

        // States are resolved once here and captured by every row lambda.
        BlockState stone = Blocks.field_196579_bG.func_176223_P();
        BlockState air = Blocks.field_150350_a.func_176223_P();

        // Queue: place stone floor + clear column rows in groups of 4
        for (int z = zMin; z <= zMax; z += 4) {
            // Copied into finals for capture. endZ is capped at zMax, though with 80 rows the last
            // group is already full (cz+44 to cz+47).
            final int startZ = z;
            final int endZ = Math.min(z + 3, zMax);
            buildPhases.add(() -> {
                for (int zz = startZ; zz <= endZ; zz++) {
                    for (int x = xMin; x <= xMax; x++) {
                        BlockPos gp = new BlockPos(x, groundY, zz);
                        // Writes only where the state differs, and below clears only non-air
                        // spaces. Rebuilding over an existing platform therefore costs mostly
                        // reads.
                        if (!world.func_180495_p(gp).equals(stone)) {
                            world.func_180501_a(gp, stone, 2);
                        }
                        // Only clear 15 blocks above ground — showcase content is close to ground
                        for (int y = groundY + 1; y <= groundY + 15; y++) {
                            BlockPos ap = new BlockPos(x, y, zz);
                            if (!world.func_175623_d(ap)) {
                                world.func_180501_a(ap, air, 2);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Queue item wall construction and item frame placement phases.
     * Each phase places FRAME_BATCH_SIZE item frames.
     */
    private static void queueItemWallPhases(ServerWorld world, int cx, int groundY, int cz) {
        // Stacks are gathered once, when phases are queued, and shared by all batch lambdas by
        // index.
        List<ItemStack> frameStacks = collectFrameStacks();

        final int wallY = groundY + 1;
        final int wallHeight = 8;
        // Seven frame rows fit the open face: wallHeight 8 leaves rows wallY+1 to wallY+7 between
        // the dark top and bottom borders.
        final int frameRows = 7;
        final int wallZ = cz - 22;
        // 44 frames per row match the 44 columns from cx-22 to cx+21.
        final int framesPerRow = 44;
        final int wallXMin = cx - 22;
        final int wallXMax = cx + 21;
        final int totalCapacity = framesPerRow * frameRows; // 308

        // Stacks beyond 308 are not placed; with fewer, the last row is only partly filled.
        int frameCount = Math.min(frameStacks.size(), totalCapacity);

        // Phase 1: Build the support structure (wall + backing)
        buildPhases.add(() -> buildItemWallStructure(world, wallY, wallHeight, wallZ, wallXMin, wallXMax));

        // Phase 2+: Place item frames in batches
        for (int batchStart = 0; batchStart < frameCount; batchStart += FRAME_BATCH_SIZE) {
            // With a full 308 stacks, batches of 16 give 20 frame phases, the last holding indices
            // 304 to 307. The structure phase is queued before them, so the backing wall exists
            // before any frame is hung.
            final int start = batchStart;
            final int end = Math.min(batchStart + FRAME_BATCH_SIZE, frameCount);

            buildPhases.add(() -> {
                for (int i = start; i < end; i++) {
                    // Fill runs left to right, then downward. Index 45 gives row 1, col 1, so x =
                    // wallXMin + 1 and y = wallY + 8 - 1 - 1 = wallY + 6; row 0 sits at wallY + 7
                    // and row 6 at wallY + 1.
                    int row = i / framesPerRow;
                    int col = i % framesPerRow;
                    int frameX = wallXMin + col;
                    int frameY = wallY + wallHeight - 1 - row;
                    // Frames occupy the cleared spaces one block south of the wall and face SOUTH,
                    // away from it.
                    BlockPos airPos = new BlockPos(frameX, frameY, wallZ + 1);
                    Direction facing = Direction.SOUTH;

                    placeItemFrameStack(world, airPos, facing, frameStacks.get(i));
                }
            });
        }
    }

    /**
     * Build the decorative item-wall structure (blocks only, no entities).
     */
    private static void buildItemWallStructure(ServerWorld world, int wallY, int wallHeight,
                                                int wallZ, int wallXMin, int wallXMax) {
        BlockState concrete = Blocks.field_196844_iK.func_176223_P();
        BlockState darkConcrete = Blocks.field_196842_iJ.func_176223_P();

        // The back wall at wallZ is 46 wide (one extra on each side) and 9 tall. The outer columns
        // and the top and bottom rows get darkConcrete, the rest concrete.
        for (int x = wallXMin - 1; x <= wallXMax + 1; x++) {
            for (int y = wallY; y <= wallY + wallHeight; y++) {
                BlockState state = (y == wallY || y == wallY + wallHeight
                        || x == wallXMin - 1 || x == wallXMax + 1)
                        ? darkConcrete : concrete;
                world.func_180501_a(new BlockPos(x, y, wallZ), state, 2);
            }
        }

        // Clears exactly the 44 x 7 face the frames will use, at wallZ + 1, so leftover blocks
        // cannot block frame placement.
        for (int x = wallXMin; x <= wallXMax; x++) {
            for (int y = wallY + 1; y <= wallY + wallHeight - 1; y++) {
                world.func_180501_a(new BlockPos(x, y, wallZ + 1), Blocks.field_150350_a.func_176223_P(), 2);
            }
        }
    }

    // ========== Showcase Area Methods ==========

    /**
     * Collect all ItemStacks that should be placed on item frames.
     * This is the full list WITHOUT entity spawning — just stacks.
     */
    private static List<ItemStack> collectFrameStacks() {
        // 1. All registered Dratabex items (block items are excluded below)
        List<Item> items = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> MODID.equals(item.getRegistryName().func_110624_b()))
                .sorted(Comparator.comparing(item -> item.getRegistryName().func_110623_a()))
                .collect(Collectors.toList());

        // With no items under the mod namespace this returns before the aspect essences are added,
        // so the wall stays empty even if aspects exist.
        if (items.isEmpty()) return new ArrayList<>();

        // Drops any item whose registry name is also a block's. Block items therefore appear only
        // in the block display, not on frames.
        List<Item> frameItems = items.stream()
                .filter(item -> !ForgeRegistries.BLOCKS.containsKey(item.getRegistryName()))
                .collect(Collectors.toList());

        List<ItemStack> frameStacks = new ArrayList<>();

        // These four items are expanded into one stack per variant rather than a single plain
        // stack, so each takes several frames.
        Item golemPlacerItem = ConfigItems.itemGolemPlacer.get();
        Item golemCoreItem = ConfigItems.itemGolemCore.get();
        Item golemDecoItem = ConfigItems.itemGolemDecoration.get();
        Item golemUpgradeItem = ConfigItems.itemGolemUpgrade.get();

        for (Item item : frameItems) {
            if (item == golemPlacerItem) {
                // Placer variants are stored as an int GolemType tag holding each type's id.
                for (EnumGolemType type : EnumGolemType.values()) {
                    ItemStack stack = new ItemStack(item);
                    stack.func_196082_o().func_74768_a("GolemType", type.getId());
                    frameStacks.add(stack);
                }
            } else if (item == golemCoreItem) {
                for (int i = 0; i < ItemGolemCore.CORE_NAMES.length; i++) {
                    frameStacks.add(ItemGolemCore.setCoreType(new ItemStack(item), i));
                }
            } else if (item == golemDecoItem) {
                for (int i = 0; i < ItemGolemDecoration.DECORATION_NAMES.length; i++) {
                    frameStacks.add(ItemGolemDecoration.setDecorationType(new ItemStack(item), i));
                }
            } else if (item == golemUpgradeItem) {
                for (int i = 0; i < ItemGolemUpgrade.UPGRADE_NAMES.length; i++) {
                    frameStacks.add(ItemGolemUpgrade.setUpgradeType(new ItemStack(item), i));
                }
            } else {
                frameStacks.add(new ItemStack(item));
            }
        }

        // Generate essence items for all Aspects
        List<Aspect> aspects = new ArrayList<>(Aspect.aspects.values());
        // Both essence loops walk this tag-sorted list, so each aspect appears twice: a phial
        // holding 8 and a mana essence holding 2.
        aspects.sort(Comparator.comparing(Aspect::getTag));

        Item phialItem = ConfigItems.itemEssenceFilled.get();
        for (Aspect aspect : aspects) {
            ItemStack phial = new ItemStack(phialItem);
            // If the configured item is not an IEssenceContainerItem, a plain stack is still
            // added, just without aspects.
            if (phialItem instanceof IEssenceContainerItem) {
                ((IEssenceContainerItem) phialItem).setAspects(phial,
                        new AspectList().add(aspect, 8));
            }
            frameStacks.add(phial);
        }

        Item wispItem = ConfigItems.itemManaEssence.get();
        for (Aspect aspect : aspects) {
            ItemStack essence = new ItemStack(wispItem);
            if (wispItem instanceof IEssenceContainerItem) {
                ((IEssenceContainerItem) wispItem).setAspects(essence,
                        new AspectList().add(aspect, 2));
            }
            frameStacks.add(essence);
        }

        return frameStacks;
    }

    /**
     * Place a single item frame entity on a wall with a given ItemStack.
     */
    private static void placeItemFrameStack(ServerWorld world, BlockPos airPos, Direction facing, ItemStack stack) {
        // Each frame gets its own copy of the stack, leaving the collected list untouched. Any
        // failure is logged at debug level and only that frame is skipped.
        try {
            ItemFrameEntity frame = new ItemFrameEntity(world, airPos, facing);
            frame.func_82334_a(stack.func_77946_l());
            world.func_217376_c(frame);
        } catch (Exception e) {
            Dratabex.log.debug("Failed to place showcase item frame at {}: {}", airPos, e.getMessage());
        }
    }

    private static void buildBlockDisplay(ServerWorld world, int cx, int groundY, int cz) {
        // Only mod blocks that have an item under the same registry name are shown, ordered by
        // registry path.
        List<Block> blocks = ForgeRegistries.BLOCKS.getValues().stream()
                .filter(block -> {
                    ResourceLocation rl = block.getRegistryName();
                    return rl != null && MODID.equals(rl.func_110624_b())
                            && ForgeRegistries.ITEMS.containsKey(rl);
                })
                .sorted(Comparator.comparing(block -> block.getRegistryName().func_110623_a()))
                .collect(Collectors.toList());

        if (blocks.isEmpty()) return;

        // 20 per row, 2 apart, so x runs from cx-20 to cx+18. Index 25 gives row 1, col 5, so bx =
        // cx-10 and bz = cz-14.
        int startX = cx - 20;
        int startZ = cz - 16;
        int displayY = groundY + 1;
        int cols = 20;
        int spacing = 2;

        for (int i = 0; i < blocks.size(); i++) {
            Block block = blocks.get(i);
            int row = i / cols;
            int col = i % cols;
            int bx = startX + col * spacing;
            int bz = startZ + row * spacing;

            // A base block goes at displayY, and the displayed block's default state goes one
            // above it.
            world.func_180501_a(new BlockPos(bx, displayY, bz), Blocks.field_196696_di.func_176223_P(), 2);

            try {
                BlockPos displayPos = new BlockPos(bx, displayY + 1, bz);
                BlockState state = block.func_176223_P();
                world.func_180501_a(displayPos, state, 2);
                // If reading back shows a different block, the write is tried once more with flags
                // 18, which adds bit 16 to the usual 2. A second failure is not checked.
                if (world.func_180495_p(displayPos).func_177230_c() != block) {
                    world.func_180501_a(displayPos, state, 18);
                }
            } catch (Exception e) {
                Dratabex.log.debug("[Showcase] Failed to place: {} - {}",
                        block.getRegistryName(), e.getMessage());
            }
        }
    }

    /**
     * Places one jar per registered aspect, each filled with 64 of that aspect and filtered to it.
     */
    private static void buildAspectJars(ServerWorld world, int cx, int groundY, int cz) {
        List<Aspect> aspects = new ArrayList<>(Aspect.aspects.values());
        aspects.sort(Comparator.comparing(Aspect::getTag));

        if (aspects.isEmpty()) return;

        Block jarBlock = ConfigBlocks.blockJar.get();
        BlockState jarState = jarBlock.func_176223_P();

        int startX = cx - 24;
        int startZ = cz + 10;
        int jarY = groundY + 1;
        // 25 per row, 2 apart, so x runs from cx-24 to cx+24. Index 30 gives row 1, col 5, so jx =
        // cx-14 and jz = cz+12.
        int cols = 25;
        int spacing = 2;

        for (int i = 0; i < aspects.size(); i++) {
            Aspect aspect = aspects.get(i);
            int row = i / cols;
            int col = i % cols;
            int jx = startX + col * spacing;
            int jz = startZ + row * spacing;

            world.func_180501_a(new BlockPos(jx, jarY, jz), Blocks.field_196696_di.func_176223_P(), 2);

            BlockPos jarPos = new BlockPos(jx, jarY + 1, jz);
            world.func_180501_a(jarPos, jarState, 2);

            // Tile fields are written directly after the block is placed. If the tile is missing
            // or of another type, that jar stays empty.
            TileEntity te = world.func_175625_s(jarPos);
            if (te instanceof TileJarFillable) {
                TileJarFillable jar = (TileJarFillable) te;
                jar.aspect = aspect;
                jar.amount = 64;
                jar.aspectFilter = aspect;
                jar.facing = 3;
                // Marking dirty keeps the values for saving. The block-update notification with
                // identical old and new states sends out the new contents without changing the
                // block.
                jar.func_70296_d();
                world.func_184138_a(jarPos, jarState, jarState, 2);
            }
        }
    }

    /**
     * Queue entity spawning in batches for mobs and golems.
     */
    private static void queueEntityAreaPhases(ServerWorld world, int cx, int groundY, int cz) {
        // Collect all Dratabex mob types
        List<EntityType<?>> entities = ForgeRegistries.ENTITIES.getValues().stream()
                .filter(entityType -> MODID.equals(entityType.getRegistryName().func_110624_b()))
                .filter(entityType -> {
                    // Only types whose classification name is "creature" or "monster" are spawned
                    // here. Golems are excluded and instead spawned once per type in the final
                    // phase.
                    String category = entityType.func_220339_d().func_220363_a();
                    return category.equals("creature") || category.equals("monster");
                })
                .filter(entityType -> entityType != ConfigEntities.GOLEM.get())
                .filter(entityType -> entityType != ConfigEntities.CRIMSON_PORTAL.get())
                .sorted(Comparator.comparing(entityType -> entityType.getRegistryName().func_110623_a()))
                .collect(Collectors.toList());

        // Eight per row, 5 apart: x runs from cx-20 to cx+15, and rows advance along +z from
        // cz+18.
        int startX = cx - 20;
        int startZ = cz + 18;
        int spawnY = groundY + 1;
        int spacing = 5;
        int cols = 8;

        // Slot counter shared by all batch phases. It advances only after a successful spawn, so a
        // failed or null entity leaves no gap, and golems continue where the mobs end.
        AtomicInteger placed = new AtomicInteger(0);

        // Queue mob spawning phases
        for (int batchStart = 0; batchStart < entities.size(); batchStart += ENTITY_BATCH_SIZE) {
            final int start = batchStart;
            final int end = Math.min(batchStart + ENTITY_BATCH_SIZE, entities.size());

            buildPhases.add(() -> {
                for (int i = start; i < end; i++) {
                    EntityType<?> entityType = entities.get(i);
                    // Slot 9 gives row 1, col 1, so ex = cx-15 and ez = cz+23. The +0.5 below
                    // centres the entity on the block.
                    int slot = placed.get();
                    int row = slot / cols;
                    int col = slot % cols;
                    int ex = startX + col * spacing;
                    int ez = startZ + row * spacing;

                    try {
                        Entity entity = entityType.func_200721_a(world);
                        if (entity != null) {
                            entity.func_70012_b(ex + 0.5, spawnY, ez + 0.5, 180, 0.0f);

                            if (entity instanceof MobEntity) {
                                MobEntity mob = (MobEntity) entity;
                                // Persistence keeps the mob from despawning. Initial-spawn setup
                                // runs with the COMMAND reason and no spawn data, and its errors
                                // are ignored so the mob is still added. AI is then disabled so
                                // the mob stays in its slot.
                                mob.func_110163_bv();
                                try {
                                    mob.func_213386_a(world,
                                            world.func_175649_E(new BlockPos(ex, spawnY, ez)),
                                            SpawnReason.COMMAND, null, null);
                                } catch (Exception e) {
                                    // Some mobs may throw during finalize
                                }
                                mob.func_94061_f(true);
                            }

                            // The tag is added before the entity joins the world.
                            entity.func_184211_a(SHOWCASE_TAG);
                            world.func_217376_c(entity);
                            placed.incrementAndGet();
                        }
                    } catch (Exception e) {
                        Dratabex.log.error("[Showcase] Failed to spawn entity: {} - {}",
                                entityType.getRegistryName(), e.getMessage());
                    }
                }
            });
        }

        // Final phase: spawn golem types
        buildPhases.add(() -> {
            // Queued after every mob batch, so placed already holds the final mob count. Each
            // EnumGolemType gets one golem; a result that is not an EntityGolemBase is skipped
            // without using a slot.
            EnumGolemType[] golemTypes = EnumGolemType.values();
            for (int g = 0; g < golemTypes.length; g++) {
                int slot = placed.get(); // recalculate after mob phase
                int row = slot / cols;
                int col = slot % cols;
                int ex = startX + col * spacing;
                int ez = startZ + row * spacing;

                try {
                    Entity golem = ConfigEntities.GOLEM.get().func_200721_a(world);
                    if (golem instanceof EntityGolemBase) {
                        EntityGolemBase golemBase = (EntityGolemBase) golem;
                        golemBase.setGolemType(golemTypes[g]);
                        golemBase.func_70012_b(ex + 0.5, spawnY, ez + 0.5, 180, 0.0f);
                        golemBase.func_110163_bv();
                        golemBase.func_94061_f(true);
                        golemBase.func_184211_a(SHOWCASE_TAG);
                        world.func_217376_c(golemBase);
                        placed.incrementAndGet();
                    }
                } catch (Exception e) {
                    Dratabex.log.error("[Showcase] Failed to spawn golem type: {} - {}",
                            golemTypes[g].name(), e.getMessage());
                }
            }
        });
    }

    private static void buildCrucibleSetup(ServerWorld world, int cx, int groundY, int cz) {
        // A column at cx+5, cz+5 holds, from the bottom: two blocks, the crucible, an alembic,
        // then two tubes.
        int baseX = cx + 5;
        int baseZ = cz + 5;
        int baseY = groundY + 1;

        world.func_180501_a(new BlockPos(baseX, baseY, baseZ), Blocks.field_150424_aL.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(baseX, baseY + 1, baseZ), Blocks.field_150480_ab.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(baseX, baseY + 2, baseZ),
                ConfigBlocks.blockCrucible.get().func_176223_P(), 2);
        world.func_180501_a(new BlockPos(baseX, baseY + 3, baseZ),
                ConfigBlocks.blockAlembic.get().func_176223_P(), 2);

        Block tube = ConfigBlocks.blockTube.get();
        int tubeY = baseY + 4;
        world.func_180501_a(new BlockPos(baseX, tubeY, baseZ), tube.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(baseX, tubeY + 1, baseZ), tube.func_176223_P(), 2);

        // A horizontal tube run at tubeY+1 extends five blocks along +x and ends above jarX =
        // baseX+5, where a vertical run descends.
        for (int dx = 1; dx <= 5; dx++) {
            world.func_180501_a(new BlockPos(baseX + dx, tubeY + 1, baseZ), tube.func_176223_P(), 2);
        }

        int jarX = baseX + 5;
        world.func_180501_a(new BlockPos(jarX, tubeY, baseZ), tube.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(jarX, tubeY - 1, baseZ), tube.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(jarX, tubeY - 2, baseZ), tube.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(jarX, tubeY - 3, baseZ), tube.func_176223_P(), 2);

        world.func_180501_a(new BlockPos(jarX, baseY, baseZ), Blocks.field_196696_di.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(jarX, baseY + 1, baseZ),
                ConfigBlocks.blockJar.get().func_176223_P(), 2);

        BlockPos jarPos = new BlockPos(jarX, baseY + 1, baseZ);
        TileEntity te = world.func_175625_s(jarPos);
        // Only the jar's facing is set here. Unlike the aspect display jars, this one is left
        // empty.
        if (te instanceof TileJarFillable) {
            TileJarFillable jar = (TileJarFillable) te;
            jar.facing = 3;
            jar.func_70296_d();
            world.func_184138_a(jarPos, world.func_180495_p(jarPos), world.func_180495_p(jarPos), 2);
        }
    }

    private static void buildInfusionAltar(ServerWorld world, int cx, int groundY, int cz) {
        // The altar sits at cx-28, cz+20, and its 7 x 7 floor replaces the platform blocks at
        // groundY.
        int altarX = cx - 28;
        int altarZ = cz + 20;
        int baseY = groundY + 1;

        Block arcaneStone = ConfigBlocks.blockCosmeticSolid.get();
        Block arcaneBrick = ConfigBlocks.blockCosmeticSolidArcaneBrick.get();
        Block pedestal = ConfigBlocks.blockPedestal.get();
        Block pillar = ConfigBlocks.blockInfusionPillar.get();
        Block matrix = ConfigBlocks.blockInfusionMatrix.get();

        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // Checkerboard by parity. Java's % keeps the sign, so dx = -3, dz = 0 gives -1,
                // which is not 0 and yields brick, just as an odd positive sum does.
                Block floorBlock = ((dx + dz) % 2 == 0) ? arcaneStone : arcaneBrick;
                world.func_180501_a(new BlockPos(altarX + dx, groundY, altarZ + dz),
                        floorBlock.func_176223_P(), 2);
            }
        }

        // A pedestal goes at the centre and the matrix two blocks above it. Four pillars follow on
        // the diagonals next to the centre, then eight pedestals on the ring three out.
        world.func_180501_a(new BlockPos(altarX, baseY, altarZ), pedestal.func_176223_P(), 2);

        BlockPos matrixPos = new BlockPos(altarX, baseY + 2, altarZ);
        world.func_180501_a(matrixPos, matrix.func_176223_P(), 2);

        int[][] pillarOffsets = {{1, 1}, {1, -1}, {-1, -1}, {-1, 1}};
        for (int[] off : pillarOffsets) {
            world.func_180501_a(new BlockPos(altarX + off[0], baseY, altarZ + off[1]),
                    pillar.func_176223_P(), 2);
        }

        int[][] pedestalOffsets = {{3, 0}, {-3, 0}, {0, 3}, {0, -3}, {3, 3}, {3, -3}, {-3, 3}, {-3, -3}};
        for (int[] off : pedestalOffsets) {
            world.func_180501_a(new BlockPos(altarX + off[0], baseY, altarZ + off[1]),
                    pedestal.func_176223_P(), 2);
        }

        TileEntity te = world.func_175625_s(matrixPos);
        // The matrix is set active with startUp at 1.0 directly, then saved and its update sent
        // the same way as the jars.
        if (te instanceof TileInfusionMatrix) {
            TileInfusionMatrix tim = (TileInfusionMatrix) te;
            tim.active = true;
            tim.startUp = 1.0f;
            tim.func_70296_d();
            world.func_184138_a(matrixPos, world.func_180495_p(matrixPos),
                    world.func_180495_p(matrixPos), 2);
        }
    }

    private static void buildManaPodDisplay(ServerWorld world, int cx, int groundY, int cz) {
        // A column of three logs at cx-18, cz+14, standing on a base block.
        int px = cx - 18;
        int pz = cz + 14;
        int py = groundY + 1;

        world.func_180501_a(new BlockPos(px, py, pz), Blocks.field_196696_di.func_176223_P(), 2);

        BlockState log = ConfigBlocks.blockMagicalLog.get().func_176223_P();
        for (int dy = 1; dy <= 3; dy++) {
            world.func_180501_a(new BlockPos(px, py + dy, pz), log, 2);
        }

        Block podBlock = ConfigBlocks.blockManaPod.get();
        // Checked after the base and logs are placed, so those remain even without a pod block.
        if (podBlock == null) return;

        Direction[] dirs = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
        int[] ages = {2, 4, 6, 7};

        for (int i = 0; i < 4; i++) {
            Direction dir = dirs[i];
            // Pods sit at the middle log height (py+2), one on each side. FACING is the opposite
            // of the offset direction, so the pod north of the log faces south toward it; ages 2,
            // 4, 6 and 7 give a different growth stage per side.
            BlockPos podPos = new BlockPos(px, py + 2, pz).func_177972_a(dir);
            // The space is set to air first, then written with the pod state.
            world.func_180501_a(podPos, Blocks.field_150350_a.func_176223_P(), 2);

            BlockState podState = podBlock.func_176223_P()
                    .func_206870_a(BlockManaPod.FACING, dir.func_176734_d())
                    .func_206870_a(BlockManaPod.AGE, ages[i]);
            world.func_180501_a(podPos, podState, 2);
        }
    }
}
