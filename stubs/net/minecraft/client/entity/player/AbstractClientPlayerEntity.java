// Stand-in for net.minecraft.client.entity.player.AbstractClientPlayerEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractClientPlayerEntity extends net.minecraft.entity.player.PlayerEntity {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/steve.png");

    public AbstractClientPlayerEntity(ClientWorld world, GameProfile profile) {
        super(world, profile);
    }

    /**
     * Always the Steve texture here, whereas the game picks the profile's skin.
     */
    public ResourceLocation func_110306_p() {
        return DEFAULT_SKIN;
    }
}
