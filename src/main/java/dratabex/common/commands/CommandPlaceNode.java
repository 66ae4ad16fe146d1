/*
 * Registers dratabex_placenode, which builds a random aspect list from the six primal aspects and
 * rolls a node type and an optional modifier on weighted tables. It hands all three to
 * DratabexWorldGenerator.createNodeAt at a position offset from the executing player's block
 * position. One static Random is shared by every invocation. The command reports the chosen type,
 * modifier and aspect count, and returns 1.
 */
package dratabex.common.commands;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.common.lib.world.DratabexWorldGenerator;

public class CommandPlaceNode {
    private static final Random rand = new Random();

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSource> dispatcher = event.getDispatcher();
        
        dispatcher.register(Commands.func_197057_a("dratabex_placenode")
            .requires(src -> src.func_197034_c(2))
            .executes(ctx -> {
                ServerPlayerEntity player = ctx.getSource().func_197035_h();
                ServerWorld world = ctx.getSource().func_197023_e();
                BlockPos pos = player.func_233580_cy_().func_177984_a();
                
                AspectList aspects = new AspectList();
                Aspect[] primals = new Aspect[]{ Aspect.AIR, Aspect.EARTH, Aspect.FIRE, Aspect.WATER, Aspect.ORDER, Aspect.ENTROPY };
                
                // Generate 2-5 random aspects with amounts between 5-30
                int numAspects = 2 + rand.nextInt(4);
                // Picking by removal from a mutable copy of the primals means each aspect is
                // chosen at most once. Because numAspects is at most 5 and there are six
                // candidates, the isEmpty guard never ends the loop early.
                List<Aspect> available = new ArrayList<>();
                for (Aspect a : primals) available.add(a);
                
                for (int i = 0; i < numAspects && !available.isEmpty(); i++) {
                    Aspect chosen = available.remove(rand.nextInt(available.size()));
                    // nextInt(26) yields 0 to 25, so amounts run from 5 to 30 inclusive.
                    int amount = 5 + rand.nextInt(26);
                    aspects.add(chosen, amount);
                }
                
                // Random node type with weighted distribution
                // NORMAL: 60%, DARK: 15%, UNSTABLE: 10%, PURE: 10%, HUNGRY: 5%
                int typeRoll = rand.nextInt(100);
                NodeType type;
                // The thresholds are cumulative over a roll of 0 to 99. For example, a roll of 80
                // fails the 60 and 75 tests and lands on UNSTABLE, and only rolls of 95 to 99 give
                // HUNGRY.
                if (typeRoll < 60) type = NodeType.NORMAL;
                else if (typeRoll < 75) type = NodeType.DARK;
                else if (typeRoll < 85) type = NodeType.UNSTABLE;
                else if (typeRoll < 95) type = NodeType.PURE;
                else type = NodeType.HUNGRY;
                
                // Random modifier with weighted distribution
                // NONE: 50%, BRIGHT: 20%, PALE: 15%, FADING: 15%
                int modRoll = rand.nextInt(100);
                NodeModifier modifier;
                // NONE is represented by a null modifier, which createNodeAt receives as it is.
                // The message below maps null back to the text NONE.
                if (modRoll < 50) modifier = null;
                else if (modRoll < 70) modifier = NodeModifier.BRIGHT;
                else if (modRoll < 85) modifier = NodeModifier.PALE;
                else modifier = NodeModifier.FADING;
                
                DratabexWorldGenerator.createNodeAt(world, pos, type, modifier, aspects);
                
                String modStr = modifier != null ? modifier.name() : "NONE";
                ctx.getSource().func_197030_a(new StringTextComponent(TextFormatting.GREEN + "Placed " + type.name() + " " + modStr + " node at " + pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p() + " with " + aspects.size() + " aspects"), true);
                return 1;
            })
        );
    }
}
