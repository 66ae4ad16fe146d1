// Stand-in for net.minecraft.world.server.ServerBossInfo (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.BossInfo;

/** A boss bar and the players who see it. */
public class ServerBossInfo extends net.minecraft.world.BossInfo {
    private final Set<ServerPlayerEntity> players = new LinkedHashSet<>();

    public ServerBossInfo(ITextComponent name, BossInfo.Color color, BossInfo.Overlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void func_186760_a(ServerPlayerEntity player) {
        // Only records the player. Minecraft also sends the bar to that player's client.
        players.add(player);
    }

    public void func_186761_b(ServerPlayerEntity player) {
        players.remove(player);
    }

    /** Host-internal. */
    public Collection<ServerPlayerEntity> getPlayers() {
        return new ArrayList<>(players);
    }
}
