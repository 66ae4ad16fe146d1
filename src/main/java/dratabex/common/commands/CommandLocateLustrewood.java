package dratabex.common.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.common.config.ConfigBlocks;

/**
 * An admin command that searches loaded chunks around the player for a lustrewood log and
 * teleports the player to the base of that tree, as long as it is within the search radius.
 * 
 * <p>This command is registered to the {@code dratabex_lustrewood} literal.
 */
public class CommandLocateLustrewood {
    
    private static final int DEFAULT_RADIUS = 1000;
    private static final int MAX_RADIUS = 5000;
    
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSource> dispatcher = event.getDispatcher();
        
        dispatcher.register(Commands.func_197057_a("dratabex_lustrewood")
            .requires(src -> src.func_197034_c(2)) // OP Level 2
            .executes(ctx -> {
                // With no argument the search radius is 1000 blocks; an explicit radius is limited
                // to 1..5000.
                return locateAndTeleport(ctx.getSource(), DEFAULT_RADIUS);
            })
            .then(Commands.func_197056_a("radius", IntegerArgumentType.integer(1, MAX_RADIUS))
                .executes(ctx -> {
                    int radius = IntegerArgumentType.getInteger(ctx, "radius");
                    return locateAndTeleport(ctx.getSource(), radius);
                })
            )
        );
    }
    
    private static int locateAndTeleport(CommandSource source, int maxRadius) throws CommandSyntaxException {
        // Throws a syntax exception when the source is not a player, before the try block, so the
        // command fails in the usual way.
        ServerPlayerEntity player = source.func_197035_h(); // asPlayer()
        
        try {
            ServerWorld world = source.func_197023_e(); // getWorld()
            BlockPos playerPos = player.func_233580_cy_();
            
            Block lustrewoodLog = ConfigBlocks.blockLustrewoodLog.get();
            if (lustrewoodLog == null) {
                source.func_197021_a(new StringTextComponent("Lustrewood log block is not registered; mod state is inconsistent."));
                return 0;
            }
            
            // Search for lustrewood logs in expanding rings
            source.func_197030_a(new StringTextComponent("Searching for lustrewood tree within " + maxRadius + " blocks..."), false);
            
            BlockPos found = spiralSearch(world, playerPos, lustrewoodLog, maxRadius);
            
            if (found != null) {
                // Find the base of the tree (lowest lustrewood log)
                BlockPos base = findTreeBase(world, found, lustrewoodLog);
                
                // Make sure the target chunk is available
                world.func_212866_a_(base.func_177958_n() >> 4, base.func_177952_p() >> 4);
                
                // Teleport player
                player.func_70634_a(
                    base.func_177958_n() + 1.5,
                    base.func_177956_o(),
                    base.func_177952_p() + 0.5
                );
                
                source.func_197030_a(new StringTextComponent(
                    TextFormatting.GREEN + "Teleported to lustrewood tree at " +
                    base.func_177958_n() + ", " + base.func_177956_o() + ", " + base.func_177952_p()
                ), true);
                
                return 1;
            } else {
                source.func_197021_a(new StringTextComponent(
                    "No lustrewood tree found within " + maxRadius + " blocks."
                ));
                return 0;
            }
            
        } catch (RuntimeException e) {
            source.func_197021_a(new StringTextComponent("Command failed: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Search every column in expanding rings from center position (bounded by maxRadius and a 50 ms
     * time budget). Returns the position of the lustrewood log nearest to center, or null if none found.
     */
    private static BlockPos spiralSearch(ServerWorld world, BlockPos center, Block target, int maxRadius) {
        // The 50 ms budget caps the time the server thread spends; when it runs out the search
        // reports the nearest log found so far, if any, even if the radius was not fully covered.
        long deadline = System.nanoTime() + 50_000_000L;
        BlockPos nearest = null;
        int nearestDistSq = Integer.MAX_VALUE;
        // A ring farther out than the nearest log found so far can hold none nearer.
        for (int radius = 0; radius <= maxRadius && radius * radius <= nearestDistSq; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                // Only check the perimeter of this ring: its first and last rows whole, the ends of the others
                int dzStep = Math.abs(dx) == radius ? 1 : 2 * radius;
                for (int dz = -radius; dz <= radius; dz += dzStep) {
                    if (System.nanoTime() > deadline) return nearest;
                    int x = center.func_177958_n() + dx;
                    int z = center.func_177952_p() + dz;
                    
                    // Skip chunks that are not loaded
                    if (!world.func_217354_b(x >> 4, z >> 4)) {
                        continue;
                    }
                    
                    // Scan vertically for lustrewood
                    for (int y = 40; y < 200; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        BlockState state = world.func_180495_p(pos);
                        if (state.func_203425_a(target)) {
                            if (dx * dx + dz * dz < nearestDistSq) {
                                nearest = pos;
                                nearestDistSq = dx * dx + dz * dz;
                            }
                            break;
                        }
                    }
                }
            }
        }
        
        return nearest;
    }
    
    /**
     * Find the lowest lustrewood log in a tree by following the trunk down.
     */
    private static BlockPos findTreeBase(ServerWorld world, BlockPos logPos, Block lustrewoodLog) {
        int x = logPos.func_177958_n();
        int z = logPos.func_177952_p();
        int y = logPos.func_177956_o();
        
        // Follow trunk downward
        while (y > 0) {
            BlockPos below = new BlockPos(x, y - 1, z);
            BlockState belowState = world.func_180495_p(below);
            if (belowState.func_203425_a(lustrewoodLog)) {
                y--;
            } else {
                break;
            }
        }
        
        return new BlockPos(x, y, z);
    }
}
