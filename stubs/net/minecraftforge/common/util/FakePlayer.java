// Stand-in for net.minecraftforge.common.util.FakePlayer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

/** A server player with no client behind it (machines acting as a player): messages to it go nowhere. */
public class FakePlayer extends net.minecraft.entity.player.ServerPlayerEntity {
    public FakePlayer(ServerWorld world, GameProfile name) {
        super(world, name);
    }

    /**
     * Only this message is dropped here; Forge's FakePlayer also drops chat and ignores damage and
     * ticking.
     */
    @Override
    public void func_146105_b(ITextComponent chatComponent, boolean actionBar) {
    }
}
