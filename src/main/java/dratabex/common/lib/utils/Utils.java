package dratabex.common.lib.utils;

import net.minecraft.tags.BlockTags;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeContainer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.fx.PacketFXManaDrain;
import dratabex.common.lib.network.misc.PacketBiomeChange;

/**
 * Small helpers shared across the mod: dye colours, bit flags, wood checks, biome changes and the
 * mana drain effect.
 */
public class Utils {

    /**
     * The sixteen dye colours in dye order, white first and black last; candles are tinted by
     * their colour index.
     */
    public static final int[] colors = {
        0xF0F0F0, 0xEB8844, 0xC354CD, 0x6689D3, 0xDECF2A, 0x41CD34, 0xD88198, 0x434343,
        0xABABAB, 0x287697, 0x7B2FBE, 0x253192, 0x51301A, 0x3B511A, 0xB3312C, 0x1E1B1B
    };

    /** Whether the bit at index is set in value. */
    public static boolean getBit(int value, int bit) {
        // Java shifts use only the low five bits of the index, so 32 acts as 0. Example: getBit(5,
        // 2) is true, and setBit(5, 1) is 7.
        return (value & (1 << bit)) != 0;
    }

    /** Returns value with the bit at index set. */
    public static int setBit(int value, int bit) {
        return value | (1 << bit);
    }

    /** Whether the block at pos is a log (the logs block tag). */
    public static boolean isWoodLog(IBlockReader world, BlockPos pos) {
        return world.func_180495_p(pos).func_235714_a_(BlockTags.field_200031_h);
    }

    /**
     * Sets the biome of the whole column holding pos (one 4x4 biome cell across, every height).
     * The world's own registered instance of the biome is stored, looked up by the biome's name.
     * On the server the change is sent to the players tracking the chunk.
     */
    public static void setBiomeAt(World world, BlockPos pos, Biome biome) {
        if (world == null || pos == null || biome == null) return;
        Registry<Biome> registry = world.func_241828_r().func_243612_b(Registry.field_239720_u_);
        ResourceLocation name = biome.getRegistryName();
        if (name == null) {
            name = registry.func_177774_c(biome);
        }
        // Falls back to the biome passed in when the world's registry has no entry for the name.
        Biome target = name != null ? registry.func_241873_b(name).orElse(biome) : biome;

        Chunk chunk = world.func_212866_a_(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
        BiomeContainer container = chunk.func_225549_i_();
        if (container == null) return;
        Biome[] biomes = ObfuscationReflectionHelper.getPrivateValue(BiomeContainer.class, container, "field_227054_f_");
        if (biomes == null) return;
        // Biomes are kept per 4x4x4 cell: two low bits of the cell x, two of the cell z, and the
        // cell y above them.
        int qx = (pos.func_177958_n() >> 2) & 3;
        int qz = (pos.func_177952_p() >> 2) & 3;
        // biomes.length >> 4 is the number of 4-block layers, each of 16 cells. Example: x = 13
        // and z = 6 give qx = 3 and qz = 1, so layer 2 is index 32 | 4 | 3 = 39.
        for (int qy = 0; qy < biomes.length >> 4; qy++) {
            biomes[(qy << 4) | (qz << 2) | qx] = target;
        }
        chunk.func_76630_e();

        // Only x and z are sent, since the whole column changed. Without a name nothing is sent.
        if (!world.field_72995_K && name != null) {
            PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_CHUNK.with(() -> chunk),
                    new PacketBiomeChange(pos.func_177958_n(), pos.func_177952_p(), name.toString()));
        }
    }

    /**
     * Shows mana flowing from the first block to the second to players within 32 blocks of the
     * second one.
     */
    public static void generateManaEffect(World world, int dimension, int x1, int y1, int z1,
            int x2, int y2, int z2, int color) {
        // A call on the client does nothing; only the server sends the effect.
        if (world == null || world.field_72995_K) return;
        PacketHandler.INSTANCE.send(PacketDistributor.NEAR.with(
                () -> new PacketDistributor.TargetPoint(x2, y2, z2, 32.0D, world.func_234923_W_())),
                new PacketFXManaDrain(x2, y2, z2, x1, y1, z1, color));
    }
}
