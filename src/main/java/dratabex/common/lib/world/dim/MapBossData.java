package dratabex.common.lib.world.dim;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Boss tracking saved with the world.
 */
public class MapBossData extends WorldSavedData {
    public static final String DATA_NAME = "dratabex_boss_data";
    private static final String K_BOSS_COUNT = "bossCount";

    public int bossCount = 0;

    public MapBossData() {
        super(DATA_NAME);
    }

    public MapBossData(String name) {
        super(name);
    }

    @Override
	public void func_76184_a(CompoundNBT nbt) {
        if (nbt == null) {
            bossCount = 0;
            return;
        }
        // A missing key reads as 0, and negative stored values are clamped to 0.
        bossCount = nbt.func_74762_e(K_BOSS_COUNT);
        if (bossCount < 0) bossCount = 0;
    }

    @Override
	public CompoundNBT func_189551_b(CompoundNBT nbt) {
        nbt.func_74768_a(K_BOSS_COUNT, bossCount);
        return nbt;
    }

    /**
     * Server only. Returns null on the client.
     * @param world the server world whose data storage is used
     * @return the boss data, or null
     */
    public static MapBossData get(World world) {
        // Returns null on client worlds, so callers must handle null.
        if (world == null || world.field_72995_K || !(world instanceof ServerWorld)) return null;
        ServerWorld serverWorld = (ServerWorld) world;
        // Gets the saved instance or creates a fresh one under DATA_NAME.
        return serverWorld.func_217481_x().func_215752_a(MapBossData::new, DATA_NAME);
    }

    /**
     * Gets the next quadrant [0..3] and remembers it.
     * @return desired quadrant
     */
    public int nextQuadrant() {
        // Cycles through 0,1,2,3 as the count grows; for example a count of 5 yields quadrant 1.
        int quad = bossCount % 4;
        bossCount++;
        // If the count overflows past the int maximum, it resets to 0 instead of going negative,
        // which would make the modulo negative.
        if (bossCount < 0) bossCount = 0;
        // Marks the data dirty so the new count is saved with the world.
        this.func_76185_a();
        return quad;
    }
}
