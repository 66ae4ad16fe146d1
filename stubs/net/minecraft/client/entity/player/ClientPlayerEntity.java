// Stand-in for net.minecraft.client.entity.player.ClientPlayerEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// The local player in the client world.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.world.ClientWorld;

public class ClientPlayerEntity extends net.minecraft.client.entity.player.AbstractClientPlayerEntity {
    /** Host-internal. */
    public ClientPlayerEntity(ClientWorld world, GameProfile profile) {
        super(world, profile);
    }
}
