/*
 * Registers one removal executor under two permission-gated literals, dratabex_killall and
 * killall, which clears entities from the source's world. Entities carrying the dratabex_showcase
 * tag are removed whatever their type. Among untagged entities only mobs are considered, and a mob
 * is kept if it is a villager, a tameable with an owner value, custom-named, or passes the
 * persistence check. Matches are collected first and removed afterwards, and their count is
 * reported and returned.
 */
package dratabex.common.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommandKillAll {
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSource> dispatcher = event.getDispatcher();
        
        Command<CommandSource> executor = ctx -> {
            ServerWorld world = ctx.getSource().func_197023_e();
            List<Entity> toRemove = new ArrayList<>();
            
            for (Entity entity : world.func_241136_z_()) {
                if (entity.func_184216_O().contains("dratabex_showcase")) {
                    toRemove.add(entity);
                    continue;
                }
                
                // Untagged entities that are not MobEntity instances are never removed.
                if (entity instanceof MobEntity) {
                    MobEntity mob = (MobEntity) entity;
                    
                    // Always remove mobs that have AI disabled and are persistent
                    if (mob.func_175446_cd() && mob.func_104002_bU()) {
                        toRemove.add(mob);
                        continue;
                    }
                    
                    // Safe mobs check
                    if (mob instanceof VillagerEntity) continue;
                    if (mob instanceof TameableEntity && ((TameableEntity) mob).func_184753_b() != null) continue;
                    if (mob.func_145818_k_()) continue; // Has custom name
                    if (mob.func_104002_bU()) continue; // Persistent
                    
                    toRemove.add(mob);
                }
            }
            
            int count = toRemove.size();
            // Removal runs only after the scan so that the world's entity collection is not
            // changed while it is being iterated.
            for (Entity e : toRemove) {
                e.func_70106_y();
            }
            ctx.getSource().func_197030_a(new StringTextComponent(TextFormatting.GREEN + "Killed " + count + " entities"), true);
            return count;
        };
        
        dispatcher.register(Commands.func_197057_a("dratabex_killall")
            .requires(src -> src.func_197034_c(2))
            .executes(executor)
        );
        
        // Shorter alias
        dispatcher.register(Commands.func_197057_a("killall")
            .requires(src -> src.func_197034_c(2))
            .executes(executor)
        );
    }
}
