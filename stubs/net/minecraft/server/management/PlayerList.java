// Stand-in for net.minecraft.server.management.PlayerList (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

/** The players on the server. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayerEntity> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** Host-internal: a player joins: listed here and added to its world. */
    public void addPlayer(ServerPlayerEntity player) {
        if (!players.contains(player)) {
            players.add(player);
        }
        if (player.field_70170_p != null) {
            player.field_70170_p.func_217376_c(player);
        }
    }

    /** Host-internal: a player leaves: unlisted and taken out of its world. */
    public void removePlayer(ServerPlayerEntity player) {
        players.remove(player);
        if (player.field_70170_p != null) {
            player.field_70170_p.removeEntity(player);
        }
    }

    public ServerPlayerEntity func_152612_a(String name) {
        for (ServerPlayerEntity player : players) {
            if (player.func_200200_C_().getString().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public List<ServerPlayerEntity> func_181057_v() {
        return players;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
