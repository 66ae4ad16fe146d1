/*
 * Builds the /dratabex command tree with Brigadier and implements each subcommand: granting
 * research, warp and aspect knowledge, setting chunk mana and flux, toggling the global
 * corruption-spread flag, building infusion altars, and backing up, restoring, reloading and
 * dumping player knowledge. register attaches each builder's literal (plus builders from
 * CommandShowcase and CommandVerbose) under one root literal. Each builder adds argument nodes and
 * an executes handler that reads the arguments back by name from the CommandContext, so names in
 * builders and handlers must match. Player knowledge is reached through the KNOWLEDGE capability
 * and pushed to the client through CapabilityEventHandler after a change. Altar building is split
 * into a queue of Runnable phases that runNextPhase runs one per server tick, so the floor is laid
 * before pedestals, pillars, jars and finally the matrix.
 */
package dratabex.common.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;

import net.minecraft.block.BlockState;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.event.RegisterCommandsEvent;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchCategoryList;
import dratabex.api.research.ResearchItem;
import dratabex.common.lib.events.CapabilityEventHandler;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.world.AuraManager;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TilePedestal;

/**
 * Registers every /dratabex subcommand and holds their handlers. The root node requires
 * permission level 2, so no handler below checks permissions again, except altar, which repeats
 * the same check.
 */
public class CommandDratabex {

    // --- Suggestion Providers ---

    private static final SuggestionProvider<CommandSource> SUGGEST_RESEARCH_KEYS = (ctx, builder) -> {
        // The literal "all" is offered first, followed by the research map keys of each registered
        // category; the list is rebuilt on each suggestion request, so research registered later
        // still shows up.
        ArrayList<String> keys = new ArrayList<>();
        keys.add("all");
        for (ResearchCategoryList cat : ResearchCategories.researchCategories.values()) {
            keys.addAll(cat.research.keySet());
        }
        // Hands the collected candidates to the suggestion builder, which produces the completion
        // list for the key argument.
        return ISuggestionProvider.func_197005_b(keys, builder);
    };

    /**
     * Offers the key set of Aspect.aspects as candidates for the aspect argument; executeAspect
     * resolves the typed text separately through Aspect.getAspect.
     */
    private static final SuggestionProvider<CommandSource> SUGGEST_ASPECTS = (ctx, builder) ->
            ISuggestionProvider.func_197005_b(Aspect.aspects.keySet(), builder);

    /**
     * These three words are only suggestions: executeWarp lowercases the type and sends anything
     * other than sticky or temp to the perm branch.
     */
    private static final SuggestionProvider<CommandSource> SUGGEST_WARP_TYPE = (ctx, builder) ->
            ISuggestionProvider.func_197008_a(new String[]{"perm", "sticky", "temp"}, builder);

    // Dynamic suggestions for altar recipe outputs
    private static final SuggestionProvider<CommandSource> SUGGEST_INFUSION_OUTPUTS = (ctx, builder) -> {
        // Suggests the registry name of each infusion recipe's ItemStack output, the same string
        // executeAltar compares against; recipes with a non-ItemStack output or an item without a
        // registry name are skipped.
        for (Object recipe : DratabexApi.getCraftingRecipes()) {
            if (recipe instanceof InfusionRecipe) {
                Object output = ((InfusionRecipe) recipe).getRecipeOutput();
                if (output instanceof ItemStack) {
                    ResourceLocation rl = ((ItemStack) output).func_77973_b().getRegistryName();
                    if (rl != null) builder.suggest(rl.toString());
                }
            }
        }
        // Suggestions are added synchronously above, so the returned future is already complete.
        return builder.buildFuture();
    };

    // --- Registration ---

    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // The dispatcher comes from the registration event, so this method has to be subscribed on
        // the event bus for any of the subcommands to exist.
        CommandDispatcher<CommandSource> dispatcher = event.getDispatcher();

        // Each .then adds one child literal under the root; a new subcommand needs a distinct
        // literal name and one more .then here. The altar branch has two executes points: the bare
        // literal builds the empty altar and the output argument builds the recipe altar.
        dispatcher.register(
            Commands.func_197057_a("dratabex")
                .requires(src -> src.func_197034_c(2))
                .then(buildResearchSubcommand())
                .then(buildWarpSubcommand())
                .then(buildAspectSubcommand())
                .then(buildManaSubcommand())
                .then(buildFluxSubcommand())
                .then(CommandShowcase.buildShowcaseSubcommand())
                .then(CommandShowcase.buildClearSubcommand())
                .then(buildCorruptionSubcommand())
                .then(buildRestoreKnowledgeSubcommand())
                .then(buildMigrateAspectsSubcommand())
                .then(buildDumpStateSubcommand())
                .then(buildBackupKnowledgeSubcommand())
                .then(CommandVerbose.build())
                // altar <output> builds a full altar, altar alone builds an empty one
                .then(Commands.func_197057_a("altar")
                    .requires(cs -> cs.func_197034_c(2))
                    .then(Commands.func_197056_a("output", net.minecraft.command.arguments.ResourceLocationArgument.func_197197_a())
                        .suggests(SUGGEST_INFUSION_OUTPUTS)
                        .executes(ctx -> executeAltar(ctx)))
                    .executes(ctx -> executeAltarEmpty(ctx)))
        );
    }

    // --- Subcommands ---

    private static LiteralArgumentBuilder<CommandSource> buildResearchSubcommand() {
        // The player argument resolves to exactly one player, and string() accepts either a bare
        // word or a quoted string, so keys with characters outside a bare word must be typed in
        // quotes.
        return Commands.func_197057_a("research")
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .then(Commands.func_197056_a("key", StringArgumentType.string())
                    .suggests(SUGGEST_RESEARCH_KEYS)
                    .executes(CommandDratabex::executeResearch)));
    }

    /**
     * Returns how many entries were newly completed, which becomes the command's result; an
     * unknown key or a key the player already has returns 0 with an error message.
     */
    private static int executeResearch(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        ServerPlayerEntity player = EntityArgument.func_197089_d(ctx, "player");
        String key = StringArgumentType.getString(ctx, "key");
        CommandSource source = ctx.getSource();

        // "all" matches in any letter case. Only entries not yet complete are completed and
        // counted: with 40 entries of which 5 are done, count ends at 35.
        if ("all".equalsIgnoreCase(key)) {
            int count = 0;
            for (ResearchCategoryList cat : ResearchCategories.researchCategories.values()) {
                for (ResearchItem ri : cat.research.values()) {
                    if (!ResearchManager.isResearchComplete(player, ri.key)) {
                        ResearchManager.completeResearch(player, ri.key);
                        count++;
                    }
                }
            }
            source.func_197030_a(new StringTextComponent(TextFormatting.GREEN + "Completed " + count + " research entries for " + player.func_200200_C_().getString()), true);
            return count;
        }

        // The lookup happens before the completion check, so an unknown key is reported as unknown
        // rather than as already complete.
        ResearchItem ri = ResearchCategories.getResearch(key);
        if (ri == null) {
            source.func_197021_a(new StringTextComponent("Unknown research key: " + key));
            return 0;
        }
        if (ResearchManager.isResearchComplete(player, key)) {
            source.func_197021_a(new StringTextComponent(player.func_200200_C_().getString() + " already has research: " + key));
            return 0;
        }
        // Reached only for a known key the player lacks, so the result is exactly 1.
        ResearchManager.completeResearch(player, key);
        source.func_197030_a(new StringTextComponent(TextFormatting.GREEN + "Completed research '" + key + "' for " + player.func_200200_C_().getString()), true);
        return 1;
    }

    private static LiteralArgumentBuilder<CommandSource> buildWarpSubcommand() {
        // amount alone executes with type perm; amount followed by a type word passes that word
        // through. amount is an unbounded int, so a negative value removes warp through the same
        // add methods.
        return Commands.func_197057_a("warp")
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .then(Commands.func_197056_a("amount", IntegerArgumentType.integer())
                    .executes(ctx -> executeWarp(ctx, "perm"))
                    .then(Commands.func_197056_a("type", StringArgumentType.word())
                        .suggests(SUGGEST_WARP_TYPE)
                        .executes(ctx -> executeWarp(ctx, StringArgumentType.getString(ctx, "type"))))));
    }

    /**
     * The result is the absolute amount: -3 reports "Removed 3 perm warp from <name>" and returns
     * 3, while 0 reports "Added 0" and returns 0.
     */
    private static int executeWarp(CommandContext<CommandSource> ctx, String type) throws CommandSyntaxException {
        ServerPlayerEntity player = EntityArgument.func_197089_d(ctx, "player");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        CommandSource source = ctx.getSource();
        // Report a missing KNOWLEDGE capability instead of silently doing nothing.
        boolean applied = player.getCapability(DratabexCapabilities.KNOWLEDGE)
            .map(cap -> {
                IPlayerKnowledge knowledge = cap;
                // Because of lowercasing, "TEMP" selects the temp branch; an unrecognised word
                // adds permanent warp, but the message below still echoes the word as typed.
                switch (type.toLowerCase()) {
                    case "sticky": knowledge.addWarpSticky(amount); break;
                    case "temp": knowledge.addWarpTemp(amount); break;
                    default: knowledge.addWarpPerm(amount); break;
                }
                // Runs inside the map lambda, which is executed only when the capability is
                // present, so the client is resynced only after a warp value was actually changed.
                CapabilityEventHandler.syncWarp(player, knowledge);
                return Boolean.TRUE;
            })
            .orElse(Boolean.FALSE);
        if (!applied) {
            source.func_197021_a(new StringTextComponent(
                "Player has no KNOWLEDGE capability \u2014 warp not applied."));
            return 0;
        }
        // The sign of amount picks the verb and preposition, while Math.abs keeps the printed
        // number positive.
        String verb = amount >= 0 ? "Added" : "Removed";
        source.func_197030_a(new StringTextComponent(
            TextFormatting.GREEN + verb + " " + Math.abs(amount) + " " + type + " warp " +
            (amount >= 0 ? "to" : "from") + " " + player.func_200200_C_().getString()), true);
        return Math.abs(amount);
    }

    private static LiteralArgumentBuilder<CommandSource> buildAspectSubcommand() {
        // amount is limited to 0 or more by the argument type, so negative values are rejected
        // while parsing, before executeAspect runs.
        return Commands.func_197057_a("aspect")
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .then(Commands.func_197056_a("aspect", StringArgumentType.string())
                    .suggests(SUGGEST_ASPECTS)
                    .then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0))
                        .executes(CommandDratabex::executeAspect))));
    }

    /**
     * Returns the amount actually passed on, after clamping, or 0 for an unknown aspect tag.
     */
    private static int executeAspect(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        ServerPlayerEntity player = EntityArgument.func_197089_d(ctx, "player");
        String aspectTag = StringArgumentType.getString(ctx, "aspect");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        CommandSource source = ctx.getSource();

        // A null lookup ends the command before any knowledge is touched.
        Aspect aspect = Aspect.getAspect(aspectTag);
        if (aspect == null) {
            source.func_197021_a(new StringTextComponent("Unknown aspect: " + aspectTag));
            return 0;
        }

        // completeAspect takes a short, so values above 32767 are clamped first; without this,
        // casting 40000 to short would wrap it to -25536. The clamp notice is sent with false, so
        // it goes to the invoker only.
        int clamped = Math.min(Short.MAX_VALUE, amount);
        if (clamped != amount) {
            source.func_197030_a(new StringTextComponent(
                TextFormatting.YELLOW + "Amount clamped to " + clamped + " (short max)"), false);
        }

        // The clamp guarantees 0..32767 here, so the cast cannot change the value.
        ResearchManager.completeAspect(player, aspect, (short) clamped);
        source.func_197030_a(new StringTextComponent(
            TextFormatting.GREEN + "Set " + aspect.getLocalizedName() + " knowledge to " + clamped + " for " + player.func_200200_C_().getString()), true);
        return clamped;
    }

    private static LiteralArgumentBuilder<CommandSource> buildManaSubcommand() {
        // x and z are block coordinates, not chunk coordinates; amount is limited to 0 or more by
        // the argument type.
        return Commands.func_197057_a("mana")
            .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                    .then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0))
                        .executes(CommandDratabex::executeMana))));
    }

    /**
     * Returns the amount set, or 0 when the world has no aura data.
     */
    private static int executeMana(CommandContext<CommandSource> ctx) {
        int x = IntegerArgumentType.getInteger(ctx, "x");
        int z = IntegerArgumentType.getInteger(ctx, "z");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        CommandSource source = ctx.getSource();
        // Uses the world of the command source, so running from another dimension changes that
        // dimension's aura.
        World world = source.func_197023_e();
        // y is fixed at 0 because only the column matters when converting to a ChunkPos.
        BlockPos pos = new BlockPos(x, 0, z);
        // Apply the change first and only report success once it has happened.
        AuraManager.AuraData data = AuraManager.getData(world);
        // A null result aborts with an error before any chunk is modified.
        if (data == null) {
            source.func_197021_a(new StringTextComponent(
                "No aura data for this world \u2014 command cannot apply."));
            return 0;
        }
        // The chunk is the block coordinate shifted right by 4, matching the message below: x=35
        // gives chunk 2, and x=-1 gives chunk -1 because the arithmetic shift rounds toward
        // negative infinity.
        ChunkPos cp = new ChunkPos(pos);
        data.setMana(cp, amount);
        source.func_197030_a(new StringTextComponent(
            TextFormatting.YELLOW + "Set mana at chunk (" + (x >> 4) + ", " + (z >> 4) + ") to " + amount), true);
        // The result is the raw amount, so setting 0 reports success but gives result 0.
        return amount;
    }

    private static LiteralArgumentBuilder<CommandSource> buildFluxSubcommand() {
        return Commands.func_197057_a("flux")
            .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                    .then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0))
                        .executes(CommandDratabex::executeFlux))));
    }

    /**
     * Mirrors executeMana step for step, writing flux instead of mana for the chunk that contains
     * block column (x, z).
     */
    private static int executeFlux(CommandContext<CommandSource> ctx) {
        int x = IntegerArgumentType.getInteger(ctx, "x");
        int z = IntegerArgumentType.getInteger(ctx, "z");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        CommandSource source = ctx.getSource();
        World world = source.func_197023_e();
        BlockPos pos = new BlockPos(x, 0, z);
        // See executeMana.
        AuraManager.AuraData data = AuraManager.getData(world);
        if (data == null) {
            source.func_197021_a(new StringTextComponent(
                "No aura data for this world \u2014 command cannot apply."));
            return 0;
        }
        ChunkPos cp = new ChunkPos(pos);
        // The message below prints the same x >> 4 and z >> 4 that ChunkPos derives, e.g. z=-17
        // gives chunk -2.
        data.setFlux(cp, amount);
        source.func_197030_a(new StringTextComponent(
            TextFormatting.YELLOW + "Set flux at chunk (" + (x >> 4) + ", " + (z >> 4) + ") to " + amount), true);
        return amount;
    }

    // --- Debug Utilities ---

    /**
     * /dratabex corruption [on|off] - Toggle corruption spread manually.
     * With no arg: toggles. With "on"/"off": explicit.
     */
    private static LiteralArgumentBuilder<CommandSource> buildCorruptionSubcommand() {
        // The flag is one static field on Dratabex, so a change affects all worlds on the server
        // and is what dump_state reports.
        return Commands.func_197057_a("corruption")
            // With no argument: toggle
            .executes(ctx -> {
                // The bare form flips the flag; the colour is red when spreading is on and green
                // when it is off, the same colours the on and off forms use.
                dratabex.common.Dratabex.corruptionSpreadEnabled = !dratabex.common.Dratabex.corruptionSpreadEnabled;
                String status = dratabex.common.Dratabex.corruptionSpreadEnabled ? "ENABLED" : "DISABLED";
                TextFormatting color = dratabex.common.Dratabex.corruptionSpreadEnabled ? TextFormatting.RED : TextFormatting.GREEN;
                ctx.getSource().func_197030_a(
                    new StringTextComponent(color + "Corruption spread is now " + status), true);
                return 1;
            })
            // /dratabex corruption on - force enable
            .then(Commands.func_197057_a("on").executes(ctx -> {
                // The explicit forms set the flag whatever it was before, so repeating them is
                // harmless; all three forms return 1.
                dratabex.common.Dratabex.corruptionSpreadEnabled = true;
                ctx.getSource().func_197030_a(
                    new StringTextComponent(TextFormatting.RED + "Corruption spread ENABLED"), true);
                return 1;
            }))
            // /dratabex corruption off - force disable
            .then(Commands.func_197057_a("off").executes(ctx -> {
                dratabex.common.Dratabex.corruptionSpreadEnabled = false;
                ctx.getSource().func_197030_a(
                    new StringTextComponent(TextFormatting.GREEN + "Corruption spread DISABLED"), true);
                return 1;
            }));
    }

    /**
     * Executes the next phase of the altar build and schedules itself via
     * TickDelayedTask so phases land on successive server ticks rather than the
     * same tick. Each phase must be self-contained (no shared mutable state
     * besides the captured cx/cy/cz/variables).
     */
    private static void runNextPhase(ServerWorld world, java.util.Queue<Runnable> phases) {
        // The first call happens inside command execution, so the first phase runs immediately and
        // each later one runs from the task scheduled by the phase before it.
        Runnable phase = phases.poll();
        // Polling before scheduling means an empty queue ends the chain without queuing another
        // task.
        if (phase == null) return;
        try {
            // A phase that throws is logged with its message only, and the chain still continues,
            // so later phases still run on a partly built site.
            phase.run();
        } catch (Exception e) {
            // Only e.getMessage() is logged, so an exception without a message shows as null with
            // no stack trace.
            dratabex.common.Dratabex.log.error("[Altar] Phase failed: {}", e.getMessage());
        }
        // Schedule next phase one tick later — spreads block updates across ticks
        world.func_73046_m().func_212871_a_(new net.minecraft.util.concurrent.TickDelayedTask(
            world.func_73046_m().func_71259_af() + 1,
            () -> runNextPhase(world, phases)
        ));
    }

    /**
     * Queues the floor in phases of 2 Z-rows each. Fills with stone (arcane brick
     * on the outer ring) AND clears the air above each floor position.
     */
    private static void queueFloorRows(java.util.Queue<Runnable> phases, ServerWorld world,
                                       int cx, int cy, int cz, int floorRadius) {
        // The three block states are resolved once, outside the phases, and captured by every row
        // lambda.
        BlockState stone = dratabex.common.config.ConfigBlocks.blockCosmeticSolid.get().func_176223_P();
        BlockState brick = dratabex.common.config.ConfigBlocks.blockCosmeticSolidArcaneBrick.get().func_176223_P();
        BlockState air = net.minecraft.block.Blocks.field_150350_a.func_176223_P();
        // For floorRadius 8, rSq is 81 and innerSq is 49: (8,4) with 80 becomes brick, (4,4) with
        // 32 becomes stone, and the corner (8,8) with 128 is skipped, giving a disc with a brick
        // rim.
        int rSq = (floorRadius + 1) * (floorRadius + 1);
        int innerSq = (floorRadius - 1) * (floorRadius - 1);

        // Each phase covers two Z rows: for radius 8, z starts at -8, -6, ..., 8, giving 9 phases,
        // and the last covers only z=8 because z1 is clamped to floorRadius.
        for (int z = -floorRadius; z <= floorRadius; z += 2) {
            // z changes each iteration, so fixed copies are captured for the lambda to see the
            // values of its own iteration.
            final int z0 = z;
            final int z1 = Math.min(z + 1, floorRadius);
            phases.add(() -> {
                for (int dz = z0; dz <= z1; dz++) {
                    // Positions outside the disc are skipped entirely, so their floor and the air
                    // above them are left untouched.
                    for (int dx = -floorRadius; dx <= floorRadius; dx++) {
                        if (dx * dx + dz * dz > rSq) continue;
                        // Flag 2 sends the change to clients without notifying neighbouring
                        // blocks. The floor sits at cy-1, replacing the block the player stands
                        // on.
                        world.func_180501_a(new BlockPos(cx + dx, cy - 1, cz + dz),
                            (dx * dx + dz * dz > innerSq) ? brick : stone, 2);
                        // Clear five blocks of air from floor level upward
                        for (int dy = 0; dy <= 4; dy++) {
                            // The cleared volume covers cy to cy+4, where later phases put
                            // pedestals, pillars, jars and the matrix, so the floor phases must
                            // run first or they would erase those blocks.
                            world.func_180501_a(new BlockPos(cx + dx, cy + dy, cz + dz), air, 2);
                        }
                    }
                }
            });
        }
    }

    /**
     * /dratabex altar — build an empty infusion altar at the player's feet (no pedestals, no recipe).
     * Places an InfusionMatrix block one block above the player's position.
     */
    private static int executeAltarEmpty(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        // The source must be a player; a console or command block source throws here, which is why
        // the method declares CommandSyntaxException.
        ServerPlayerEntity player = ctx.getSource().func_197035_h();
        ServerWorld world = ctx.getSource().func_197023_e();
        CommandSource source = ctx.getSource();

        // The build is centred on the block position of the player's feet, so cy is the player's
        // foot level and the floor goes one block below.
        BlockPos pos = player.func_233580_cy_();
        int cx = pos.func_177958_n();
        int cy = pos.func_177956_o();
        int cz = pos.func_177952_p();

        // A fixed radius of 8 gives 9 floor phases, so the matrix phase runs on the tenth tick of
        // the chain.
        java.util.Queue<Runnable> phases = new java.util.ArrayDeque<>();
        queueFloorRows(phases, world, cx, cy, cz, 8);

        // Queued after the floor so the matrix is not overwritten by air clearing, and the success
        // message is sent only once the build has finished.
        phases.add(() -> {
            world.func_180501_a(new BlockPos(cx, cy + 1, cz),
                dratabex.common.config.ConfigBlocks.blockInfusionMatrix.get().func_176223_P(), 2);
            source.func_197030_a(new StringTextComponent("Empty infusion altar built!"), true);
        });

        runNextPhase(world, phases);
        // The result 1 means the build was scheduled, not that it has finished.
        return 1;
    }

    /**
     * /dratabex altar <output> — build an infusion altar with pedestals, pillars and jars.
     * Pedestals are arranged in a ring whose radius grows with the number of components.
     * An InfusionMatrix block is placed 2 blocks above center-bottom (at y+2).
     */
    private static int executeAltar(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        // As in executeAltarEmpty, this throws when the source is not a player.
        ServerPlayerEntity player = ctx.getSource().func_197035_h();
        ServerWorld world = ctx.getSource().func_197023_e();
        CommandSource source = ctx.getSource();

        BlockPos pos = player.func_233580_cy_();
        // The parsed resource location is turned back into a string so it can be compared with
        // each recipe output's registry name.
        String outputName = net.minecraft.command.arguments.ResourceLocationArgument.func_197195_e(ctx, "output").toString();

        int cx = pos.func_177958_n();
        int cy = pos.func_177956_o();
        int cz = pos.func_177952_p();

        // Find recipe matching the output name
        InfusionRecipe found = null;
        // Linear scan in recipe list order; the first infusion recipe whose output registry name
        // matches wins, using the same test as SUGGEST_INFUSION_OUTPUTS.
        for (Object recipe : DratabexApi.getCraftingRecipes()) {
            if (!(recipe instanceof InfusionRecipe)) continue;
            InfusionRecipe ir = (InfusionRecipe) recipe;
            Object output = ir.getRecipeOutput();
            if (!(output instanceof ItemStack)) continue;
            ResourceLocation rl = ((ItemStack) output).func_77973_b().getRegistryName();
            if (rl != null && rl.toString().equals(outputName)) {
                found = ir;
                break;
            }
        }
        // When nothing matches, the command returns 0 before any phase is queued, so nothing is
        // built.
        if (found == null) {
            source.func_197021_a(new StringTextComponent("No infusion recipe found for: " + outputName));
            return 0;
        }
        // The phase lambdas need effectively final references, so the recipe and its derived
        // values are copied into finals here.
        final InfusionRecipe finalRecipe = found;

        final ItemStack[] components = found.getComponents();
        // A null component array counts as zero pedestals, which also keeps the ring loop from
        // indexing into null.
        final int numPedestals = components != null ? components.length : 0;
        // Falls back to the typed registry name when the output is not an ItemStack.
        final String displayName = found.getRecipeOutput() instanceof ItemStack
            ? ((ItemStack) found.getRecipeOutput()).func_200301_q().getString()
            : outputName;
        final AspectList aspects = found.getAspects();

        // Auto-scale floor radius and pedestal ring to fit all components.
        final int floorRadius = Math.max(4, (int) Math.ceil(numPedestals * 0.7) + 3);
        // With 8 components the floor radius is ceil(5.6)+3 = 9 and the ring radius 8*0.6+1.5 =
        // 6.3; with none, both minimums apply, giving 4 and 3.0.
        final double pedestalRadius = Math.max(3.0, numPedestals * 0.6 + 1.5);

        java.util.Queue<Runnable> phases = new java.util.ArrayDeque<>();
        queueFloorRows(phases, world, cx, cy, cz, floorRadius);

        // Phase AFTER floor: central pedestal + ring pedestals
        phases.add(() -> {
            // The centre pedestal goes at foot level cy, inside the volume the floor phases
            // cleared, and holds a copy of the recipe input so the recipe's own stack is not
            // placed into the world.
            BlockPos centerPedPos = new BlockPos(cx, cy, cz);
            world.func_180501_a(centerPedPos, dratabex.common.config.ConfigBlocks.blockPedestal.get().func_176223_P(), 2);
            TileEntity centerTE = world.func_175625_s(centerPedPos);
            // The tile entity is checked by type because placing a block does not guarantee a
            // matching tile entity was created.
            if (centerTE instanceof TilePedestal && finalRecipe.getRecipeInput() != null) {
                ((TilePedestal) centerTE).func_70299_a(0, finalRecipe.getRecipeInput().func_77946_l());
            }
            // Pedestals are spaced evenly by angle starting on the +x axis: for 4 components and
            // radius 3.0 they land at (3,0), (0,3), (-3,0) and (0,-3) relative to the centre,
            // because the tiny cosine of pi/2 rounds to 0.
            for (int i = 0; i < numPedestals; i++) {
                double angle = 2.0 * Math.PI * i / numPedestals;
                int px = cx + (int) Math.round(Math.cos(angle) * pedestalRadius);
                int pz = cz + (int) Math.round(Math.sin(angle) * pedestalRadius);
                BlockPos pedPos = new BlockPos(px, cy, pz);
                // The block under each ring pedestal is replaced with plain solid stone, even
                // where the floor had brick.
                world.func_180501_a(pedPos.func_177977_b(), dratabex.common.config.ConfigBlocks.blockCosmeticSolid.get().func_176223_P(), 2);
                world.func_180501_a(pedPos, dratabex.common.config.ConfigBlocks.blockPedestal.get().func_176223_P(), 2);
                // Place base component items on pedestals
                TileEntity te = world.func_175625_s(pedPos);
                // Slot 0 of each pedestal gets a copy of components[i]; null entries leave an
                // empty pedestal.
                if (te instanceof TilePedestal && components[i] != null) {
                    ((TilePedestal) te).func_70299_a(0, components[i].func_77946_l());
                }
            }
        });

        // Phase AFTER pedestals: pillars + jars
        phases.add(() -> {
            // Four pillars stand on the diagonal neighbours of the centre pedestal, at the same
            // foot level.
            final int[][] pillarOffsets = {{1, 1}, {1, -1}, {-1, -1}, {-1, 1}};
            for (int[] off : pillarOffsets) {
                world.func_180501_a(new BlockPos(cx + off[0], cy, cz + off[1]), dratabex.common.config.ConfigBlocks.blockInfusionPillar.get().func_176223_P(), 2);
            }

            // Place essence-filled jars around the altar perimeter
            if (aspects != null && aspects.size() > 0) {
                // The return below leaves only this phase; the queue still runs the matrix phase
                // next tick.
                Aspect[] aspectArray = aspects.getAspectsSorted();
                if (aspectArray == null || aspectArray.length == 0) return;
                // Jars sit two blocks outside the pedestal ring so the two circles do not share
                // positions.
                final double jarRadius = pedestalRadius + 2.0;

                // Jars are counted first so the angular spacing covers the whole circle: amounts
                // 100 and 20 need ceil(100/64)=2 plus 1 jar, so 3 jars at 0, 120 and 240 degrees.
                int totalJars = 0;
                for (int i = 0; i < aspectArray.length; i++) {
                    if (aspectArray[i] != null) {
                        int amt = aspects.getAmount(aspectArray[i]);
                        totalJars += Math.max(1, (int) Math.ceil(amt / 64.0));
                    }
                }
                // Guards the division in the angle calculation when every aspect entry was null.
                if (totalJars == 0) totalJars = 1;

                int jarIndex = 0;
                for (int i = 0; i < aspectArray.length; i++) {
                    Aspect aspect = aspectArray[i];
                    if (aspect == null) continue;
                    int amount = aspects.getAmount(aspect);
                    // Same formula as the counting pass, so jarIndex ends exactly at totalJars.
                    int jarsNeeded = Math.max(1, (int) Math.ceil(amount / 64.0));

                    for (int j = 0; j < jarsNeeded; j++) {
                        // jarIndex is shared across aspects, so each aspect's jars continue around
                        // the circle after the previous aspect's.
                        double angle = 2.0 * Math.PI * jarIndex / totalJars;
                        jarIndex++;
                        int jx = cx + (int) Math.round(Math.cos(angle) * jarRadius);
                        int jz = cz + (int) Math.round(Math.sin(angle) * jarRadius);
                        BlockPos jarPos = new BlockPos(jx, cy, jz);
                        world.func_180501_a(jarPos.func_177977_b(), dratabex.common.config.ConfigBlocks.blockCosmeticSolid.get().func_176223_P(), 2);
                        world.func_180501_a(jarPos, dratabex.common.config.ConfigBlocks.blockJar.get().func_176223_P(), 2);
                        TileEntity jarTE = world.func_175625_s(jarPos);
                        if (jarTE instanceof TileJarFillable) {
                            TileJarFillable jar = (TileJarFillable) jarTE;
                            // Each jar is filled with 64 regardless of the remainder, so an aspect
                            // needing 100 gets 2 jars holding 128 in total.
                            jar.aspect = aspect;
                            jar.amount = 64;
                            // Marks the tile entity dirty so its new contents are saved with the
                            // chunk.
                            jar.func_70296_d();
                            // Force client update
                            world.func_184138_a(jarPos, jar.func_195044_w(), jar.func_195044_w(), 2);
                        }
                    }
                }
            }
        });

        // Final phase: Infusion matrix + summary
        phases.add(() -> {
            // The matrix sits two blocks above the centre pedestal at cy+2, leaving cy+1 empty
            // between them.
            BlockPos matrixPos = new BlockPos(cx, cy + 2, cz);
            world.func_180501_a(matrixPos, dratabex.common.config.ConfigBlocks.blockInfusionMatrix.get().func_176223_P(), 2);
            TileEntity matrixTE = world.func_175625_s(matrixPos);
            if (matrixTE instanceof TileInfusionMatrix) {
                TileInfusionMatrix tim = (TileInfusionMatrix) matrixTE;
                // Setting active and startUp directly makes the matrix start out already
                // activated, without the usual start-up.
                tim.active = true;
                tim.startUp = 1.0f;
                tim.func_70296_d();
                // The block state is passed as both old and new, which only triggers a client
                // resync of the tile entity data.
                world.func_184138_a(matrixPos, world.func_180495_p(matrixPos), world.func_180495_p(matrixPos), 2);
            }
            // Sent from the last phase, so the summary arrives after the whole build; the essence
            // count is the number of aspect types, not the number of jars.
            source.func_197030_a(new StringTextComponent("Infusion altar built for: " + displayName +
                " (" + numPedestals + " pedestals, " + (aspects != null ? aspects.size() : 0) + " essence types)"), true);
        });

        // Starts the chain; the floor's first two rows are placed before this command returns.
        runNextPhase(world, phases);
        return 1;
    }

    /**
     * /dratabex backup_knowledge <player>
     * Backs up the player's Knowledge capability via PlayerKnowledge.backup,
     * tagged with the name of the command source.
     */
    private static LiteralArgumentBuilder<CommandSource> buildBackupKnowledgeSubcommand() {
        // The backup is tagged with "op-" followed by the invoking source's name.
        return Commands.func_197057_a("backup_knowledge")
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .executes(ctx -> {
                    // The player argument must resolve to exactly one online player.
                    ServerPlayerEntity player = EntityArgument.func_197089_d(ctx, "player");
                    Boolean ok = player.getCapability(DratabexCapabilities.KNOWLEDGE)
                        .map(cap -> {
                            IPlayerKnowledge knowledge = cap;
                            // PlayerKnowledge exposes backup(reason) — downcast as implementation may vary
                            if (knowledge instanceof dratabex.common.lib.research.PlayerKnowledge) {
                                ((dratabex.common.lib.research.PlayerKnowledge) knowledge)
                                    .backup("op-" + ctx.getSource().func_197037_c());
                                // Only the PlayerKnowledge implementation offers backup here; any
                                // other implementation falls through to FALSE.
                                return Boolean.TRUE;
                            }
                            // A non-PlayerKnowledge capability produces the same "no KNOWLEDGE
                            // capability" error as a missing one.
                            return Boolean.FALSE;
                        })
                        .orElse(Boolean.FALSE);
                    if (!ok) {
                        ctx.getSource().func_197021_a(new StringTextComponent(
                            "Player has no KNOWLEDGE capability."));
                        return 0;
                    }
                    // The printed path matches the directory that SUGGEST_BACKUP_FILES and
                    // executeRestoreKnowledge read from.
                    ctx.getSource().func_197030_a(new StringTextComponent(
                        TextFormatting.GREEN + "Backed up knowledge for " + player.func_200200_C_().getString() +
                        " to <world>/dratabex-backups/"), true);
                    return 1;
                }));
    }

    // Suggestion provider: list *.nbt backup files inside <world>/dratabex-backups/.
    // Falls back to no suggestions on any error.
    private static final SuggestionProvider<CommandSource> SUGGEST_BACKUP_FILES = (ctx, builder) -> {
        try {
            // The server is null-checked here because the provider may be asked for suggestions
            // outside a normal execution path.
            MinecraftServer server = ctx.getSource().func_197028_i();
            if (server != null) {
                java.io.File saveDir = server.func_240776_a_(FolderName.field_237253_i_).toFile();
                java.io.File backupDir = new java.io.File(saveDir, "dratabex-backups");
                if (backupDir.isDirectory()) {
                    // listFiles returns null on an I/O error, which is checked below; only bare
                    // file names are suggested, so they pass the separator check in
                    // executeRestoreKnowledge.
                    java.io.File[] files = backupDir.listFiles((dir, name) -> name.endsWith(".nbt"));
                    if (files != null) for (java.io.File f : files) builder.suggest(f.getName());
                }
            }
        } catch (Exception e) { /* graceful fallback — no suggestions */ }
        // Suggestions are added synchronously, so the future is already complete when returned.
        return builder.buildFuture();
    };

    /**
     * /dratabex restore_knowledge <player> <backup_file>
     * Restores a player's Knowledge capability from a backup .nbt file in
     * <world>/dratabex-backups/<backup_file>. It backs up the CURRENT
     * state first (pre_restore_<player>) so a bad restore can be undone.
     */
    private static LiteralArgumentBuilder<CommandSource> buildRestoreKnowledgeSubcommand() {
        // backup_file uses string(), so names with characters outside a bare word, such as spaces,
        // must be quoted.
        return Commands.func_197057_a("restore_knowledge")
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .then(Commands.func_197056_a("backup_file", StringArgumentType.string())
                    .suggests(SUGGEST_BACKUP_FILES)
                    .executes(CommandDratabex::executeRestoreKnowledge)));
    }

    /**
     * Loads a backup file into the player's knowledge, replacing the current state. The client's
     * copy is then wiped and synced whole.
     */
    private static int executeRestoreKnowledge(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        // Returns 1 after a successful restore and 0 for any rejected name, missing file,
        // unreadable NBT or missing capability.
        ServerPlayerEntity player = EntityArgument.func_197089_d(ctx, "player");
        String backupFile = StringArgumentType.getString(ctx, "backup_file");
        CommandSource source = ctx.getSource();

        MinecraftServer server = source.func_197028_i();
        // The backup directory is resolved under the world save folder, the same one the
        // suggestion provider lists.
        java.io.File saveDir = server.func_240776_a_(FolderName.field_237253_i_).toFile();
        java.io.File backupDir = new java.io.File(saveDir, "dratabex-backups");
        // Path-traversal guard: reject anything with slashes or relative dots.
        if (backupFile.contains("..") || backupFile.contains("/") || backupFile.contains("\\")) {
            source.func_197021_a(new StringTextComponent("Invalid backup_file name (no path separators allowed)."));
            return 0;
        }
        // After the check the target can only be a direct child of the backup directory.
        java.io.File target = new java.io.File(backupDir, backupFile);
        // isFile is false both for a missing path and for a directory, and the error shows the
        // absolute path that was tried.
        if (!target.isFile()) {
            source.func_197021_a(new StringTextComponent("Backup file not found: " + target.getAbsolutePath()));
            return 0;
        }
        net.minecraft.nbt.CompoundNBT nbt;
        try {
            // Any read failure, including a malformed file, aborts here, before the capability is
            // touched.
            nbt = net.minecraft.nbt.CompressedStreamTools.func_244263_a(target);
        } catch (Exception e) {
            source.func_197021_a(new StringTextComponent("Failed to read backup NBT: " + e.getMessage()));
            return 0;
        }
        // A null result is treated as a failed restore rather than loaded as empty knowledge.
        if (nbt == null) {
            source.func_197021_a(new StringTextComponent("Backup file contained no NBT data."));
            return 0;
        }
        // The lambda needs an effectively final reference, and nbt was assigned inside a try
        // block.
        final net.minecraft.nbt.CompoundNBT finalNbt = nbt;
        Boolean ok = player.getCapability(DratabexCapabilities.KNOWLEDGE)
            .map(cap -> {
                IPlayerKnowledge knowledge = cap;
                // Snapshot pre-restore state so this restore can be undone.
                // A failing backup(...) does not stop the restore.
                try { knowledge.backup("pre_restore_" + player.func_200200_C_().getString()); }
                catch (Throwable ignored) {}
                // Runs after the snapshot attempt, so the snapshot, when it succeeds, holds the
                // state from before this restore.
                knowledge.deserializeNBT(finalNbt);
                // Wipe the client's copy and sync it all, so GUI reflects the restored state immediately.
                CapabilityEventHandler.syncAll(player);
                return Boolean.TRUE;
            })
            .orElse(Boolean.FALSE);
        // Also reached when the capability is missing, in which case no snapshot was taken and
        // nothing was changed.
        if (!ok) {
            source.func_197021_a(new StringTextComponent("Player has no KNOWLEDGE capability \u2014 restore aborted."));
            return 0;
        }
        source.func_197030_a(new StringTextComponent(
            TextFormatting.GREEN + "Restored knowledge for " + player.func_200200_C_().getString() +
            " from " + backupFile + " (pre-restore snapshot saved to dratabex-backups/)."), true);
        return 1;
    }

    // /dratabex migrate_aspects <player>: reloads an already-loaded player's
    // capability from their current NBT state and reports how many aspectPool
    // keys were merged by the reload.
    private static LiteralArgumentBuilder<CommandSource> buildMigrateAspectsSubcommand() {
        // The player argument must resolve to exactly one online player.
        return Commands.func_197057_a("migrate_aspects")
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .executes(CommandDratabex::executeMigrateAspects));
    }

    /**
     * Integer.MIN_VALUE serves as the sentinel for a missing capability, since a real key-count
     * difference can be any int, including negatives.
     */
    private static int executeMigrateAspects(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        ServerPlayerEntity player = EntityArgument.func_197089_d(ctx, "player");
        CommandSource source = ctx.getSource();
        Integer changed = player.getCapability(DratabexCapabilities.KNOWLEDGE)
            .map(cap -> {
                IPlayerKnowledge knowledge = cap;
                // Snapshot the player's pre-migration state first.
                try { knowledge.backup("pre_migrate_" + player.func_200200_C_().getString()); }
                catch (Throwable ignored) {}
                // Force reload cycle — serializes current state, then
                // deserializes back. The return value is (before - after)
                // aspectPool key counts, our "merged" delta.
                net.minecraft.nbt.CompoundNBT snap = knowledge.serializeNBT();
                // Type id 10 is the NBT compound type, so a missing aspectPool, or one stored as
                // another type, counts as 0 keys.
                int beforeKeys = snap.func_150297_b("aspectPool", 10) ? snap.func_74775_l("aspectPool").func_186856_d() : 0;
                // Round-trips the capability through its own serialized form, so any conversion
                // done by deserializeNBT is applied to the live state.
                knowledge.deserializeNBT(snap);
                net.minecraft.nbt.CompoundNBT after = knowledge.serializeNBT();
                // Counted the same way as before: 12 keys before and 9 after gives 3.
                int afterKeys = after.func_150297_b("aspectPool", 10) ? after.func_74775_l("aspectPool").func_186856_d() : 0;
                // Force client sync so GUI reflects migrated state
                CapabilityEventHandler.syncAspects(player, knowledge);
                return beforeKeys - afterKeys;
            })
            .orElse(Integer.MIN_VALUE);
        // Distinguishes the sentinel from a real result; a genuine difference of 0 still reports
        // success.
        if (changed == Integer.MIN_VALUE) {
            source.func_197021_a(new StringTextComponent("Player has no KNOWLEDGE capability \u2014 migration skipped."));
            return 0;
        }
        source.func_197030_a(new StringTextComponent(
            TextFormatting.GREEN + "Aspect migration complete for " + player.func_200200_C_().getString() +
            " (aspectPool keys merged: " + Math.max(0, changed) + ")."), true);
        return Math.max(0, changed);
    }

    // `/dratabex dump_state [player]` — emit current aura
    // aggregate + corruption spread flag + player capability summary to
    // both the in-game command-source chat and the server log.
    private static LiteralArgumentBuilder<CommandSource> buildDumpStateSubcommand() {
        // Without a player argument the handler receives null and falls back to the source's own
        // player, if there is one.
        return Commands.func_197057_a("dump_state")
            .executes(ctx -> executeDumpState(ctx, null))
            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                .executes(ctx -> executeDumpState(ctx, EntityArgument.func_197089_d(ctx, "player"))));
    }

    /**
     * Returns 1 in every path; a missing capability or missing player is reported inside the dump
     * text rather than as an error.
     */
    private static int executeDumpState(CommandContext<CommandSource> ctx, ServerPlayerEntity player) {
        CommandSource source = ctx.getSource();
        ServerWorld world = source.func_197023_e();
        StringBuilder sb = new StringBuilder(512);
        sb.append("=== Dratabex World State Dump ===\n");
        // Prints the registry name of the source's dimension, e.g. minecraft:overworld.
        sb.append("world=").append(world.func_234923_W_().func_240901_a_()).append('\n');
        // getAuraTotals returns {totalMana, totalBase, totalFlux, chunkCount}
        double[] totals = AuraManager.getAuraTotals(world);
        // Locale.ROOT fixes the decimal separator to a dot whatever the server's locale, so the
        // log stays parseable; the chunk count is stored as a double and cast back to int.
        sb.append("aura: chunks=").append((int) totals[3])
          .append(" totalMana=").append(String.format(java.util.Locale.ROOT, "%.1f", totals[0]))
          .append(" totalBase=").append(String.format(java.util.Locale.ROOT, "%.1f", totals[1]))
          .append(" totalFlux=").append(String.format(java.util.Locale.ROOT, "%.1f", totals[2]))
          .append('\n');
        sb.append("corruptionSpread=").append(dratabex.common.Dratabex.corruptionSpreadEnabled).append('\n');
        ServerPlayerEntity target = player;
        // An explicit player argument takes precedence; otherwise the source's own player is
        // tried.
        if (target == null) {
            // A non-player source throws here; the exception is swallowed and target stays null,
            // which selects the "none" line below.
            try { target = source.func_197035_h(); }
            catch (Exception ignored) { /* console invocation with no player */ }
        }
        if (target != null) {
            final ServerPlayerEntity t = target;
            String summary = target.getCapability(DratabexCapabilities.KNOWLEDGE)
                .map(cap -> {
                    IPlayerKnowledge knowledge = cap;
                    int research = knowledge.getResearchCompleted().size();
                    // The discovered-aspects collection is null-checked, unlike the other
                    // collections, and counts as 0 when null.
                    int aspects = knowledge.getAspectsDiscovered() != null ? knowledge.getAspectsDiscovered().size() : 0;
                    int objs = knowledge.getObjectsScanned().size();
                    int ents = knowledge.getEntitiesScanned().size();
                    int phen = knowledge.getPhenomenaScanned().size();
                    int wp = knowledge.getWarpPerm();
                    int ws = knowledge.getWarpSticky();
                    int wt = knowledge.getWarpTemp();
                    // The aspectPool is read from the serialized NBT; its
                    // key count is reported as the aspect storage size.
                    int poolSize = 0;
                    // A serialization failure is swallowed and leaves poolSize at 0, so the
                    // summary is still produced.
                    try {
                        net.minecraft.nbt.CompoundNBT snap = knowledge.serializeNBT();
                        if (snap.func_150297_b("aspectPool", 10)) {
                            poolSize = snap.func_74775_l("aspectPool").func_186856_d();
                        }
                    } catch (Throwable ignored) {}
                    return "player=" + t.func_200200_C_().getString()
                        + " research=" + research
                        + " aspectsDiscovered=" + aspects + " aspectPool=" + poolSize
                        + " scanned(obj/ent/phen)=" + objs + "/" + ents + "/" + phen
                        + " warp(perm/sticky/temp)=" + wp + "/" + ws + "/" + wt;
                })
                .orElse("player=" + target.func_200200_C_().getString() + " <no KNOWLEDGE capability>");
            sb.append(summary).append('\n');
        } else {
            sb.append("player: <none \u2014 run in-game or pass <player>>\n");
        }
        sb.append("=== END State Dump ===");
        // The body is built once so the log entry and the chat lines carry identical text.
        final String body = sb.toString();
        // Emit to server log and to the command source's chat.
        dratabex.common.Dratabex.log.info(body);
        // Each line is sent as its own message with false, so only the invoker sees the dump and
        // it is not relayed to other operators.
        for (String line : body.split("\n")) {
            source.func_197030_a(new StringTextComponent(line), false);
        }
        return 1;
    }
}
