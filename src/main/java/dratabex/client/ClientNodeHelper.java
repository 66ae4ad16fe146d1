package dratabex.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Client-only sound helpers for ambient node hums.
 */
public final class ClientNodeHelper {

    private ClientNodeHelper() {}

    /**
     * Play an ambient hum for a node that is within 12 blocks of the local
     * player. Does nothing when there is no client player.
     */
    public static void playNodeHumIfNearby(World world, BlockPos pos, SoundEvent hum,
                                            float volume, float pitchBase, float pitchJitter) {
        ClientPlayerEntity cp = Minecraft.func_71410_x().field_71439_g;
        if (cp == null) return;
        double dx = pos.func_177958_n() + 0.5;
        double dy = pos.func_177956_o() + 0.5;
        double dz = pos.func_177952_p() + 0.5;
        // 144 is 12 squared, so this compares squared distances against 12 blocks without taking a
        // square root.
        if (cp.func_70092_e(dx, dy, dz) < 144.0) {
            // The pitch is the sum of base and jitter; no random value is added here.
            world.func_184134_a(dx, dy, dz, hum, SoundCategory.AMBIENT,
                    volume, pitchBase + pitchJitter, false);
        }
    }
}
