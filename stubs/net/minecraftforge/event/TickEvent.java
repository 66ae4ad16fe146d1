// Stand-in for net.minecraftforge.event.TickEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.fml.LogicalSide;

/** Posted at the START and END of each server tick, world tick and player tick. */
public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public static enum Type {
        WORLD, PLAYER, CLIENT, SERVER, RENDER;
    }

    public static enum Phase {
        START, END;
    }

    public final Type type;
    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(Type type, LogicalSide side, Phase phase) {
        this.type = type;
        this.side = side;
        this.phase = phase;
    }

    public static class ServerTickEvent extends net.minecraftforge.event.TickEvent {
        public ServerTickEvent(Phase phase) {
            super(Type.SERVER, LogicalSide.SERVER, phase);
        }
    }

    public static class WorldTickEvent extends net.minecraftforge.event.TickEvent {
        public final World world;

        public WorldTickEvent(LogicalSide side, Phase phase, World world) {
            super(Type.WORLD, side, phase);
            this.world = world;
        }
    }

    public static class ClientTickEvent extends net.minecraftforge.event.TickEvent {
        public ClientTickEvent(Phase phase) {
            super(Type.CLIENT, LogicalSide.CLIENT, phase);
        }
    }

    public static class PlayerTickEvent extends net.minecraftforge.event.TickEvent {
        public final PlayerEntity player;

        public PlayerTickEvent(Phase phase, PlayerEntity player) {
            // Here the side comes from field_72995_K of the player's field_70170_p, with null
            // counting as SERVER; Forge instead gives SERVER only for a ServerPlayerEntity.
            super(Type.PLAYER, player.field_70170_p != null && player.field_70170_p.field_72995_K ? LogicalSide.CLIENT : LogicalSide.SERVER, phase);
            this.player = player;
        }
    }
}
