/*
 * Registers a surface structure that, in each chunk the shared chunk selector assigns type 0, adds
 * one piece centred on the chunk middle and builds it there. The Start factory creates that piece
 * from chunk coordinates. The piece stores only its centre, saved under CX/CZ, and reads the
 * ocean-floor heightmap at the centre on placement to pick its base height. Building runs in a
 * fixed order: pad fill and clearing, eight capstones, the altar, the dark node and obelisk, then
 * an optional spawner setup. The spawner setup reads the altar's tile entity, so it must come
 * after the altar block is placed.
 */
package dratabex.common.lib.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.feature.structure.StructurePiece;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.gen.feature.template.TemplateManager;

import dratabex.api.nodes.NodeType;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.tiles.TileEldritchAltar;

/**
 * Eldritch Ring structure.
 * Creates a 7x7 obsidian pad with a ring of eldritch capstones on its edge and an eldritch altar
 * in the center. The center column holds a dark node at y+2 and an obelisk from y+3 up to y+7.
 */
public class WorldGenEldritchRing extends Structure<NoFeatureConfig> {

    public WorldGenEldritchRing(Codec<NoFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public GenerationStage.Decoration func_236396_f_() {
        return GenerationStage.Decoration.SURFACE_STRUCTURES;
    }

    @Override
    protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider biomeProvider,
                                      long seed, SharedSeedRandom random, int chunkX, int chunkZ,
                                      Biome biome, ChunkPos chunkPos, NoFeatureConfig config) {
        // A chunk is claimed only when the shared selector returns 0 for this seed and chunk;
        // WorldGenHilltopStones asks the same call for 1.
        return DratabexStructures.winningTypeForChunk(seed, chunkX, chunkZ) == 0;
    }

    @Override
    public Structure.IStartFactory<NoFeatureConfig> func_214557_a() {
        return Start::new;
    }

    public static class Start extends StructureStart<NoFeatureConfig> {
        public Start(Structure<NoFeatureConfig> feature, int chunkX, int chunkZ,
                     MutableBoundingBox bounds, int refs, long seed) {
            super(feature, chunkX, chunkZ, bounds, refs, seed);
        }

        @Override
        public void func_230364_a_(DynamicRegistries registries, ChunkGenerator generator,
                                    TemplateManager templateManager, int chunkX, int chunkZ,
                                    Biome biome, NoFeatureConfig config) {
            // Centre of the chunk in block coordinates; for example, chunkX 2 gives 2*16+8 = 40.
            int x = chunkX * 16 + 8;
            int z = chunkZ * 16 + 8;

            EldritchRingPiece piece = new EldritchRingPiece(x, z);
            this.field_75075_a.add(piece);
            // Called after the piece is added, so the start's extent is taken from its piece list.
            this.func_202500_a();
        }
    }

    public static class EldritchRingPiece extends StructurePiece {
        /**
         * Block coordinates of the pad centre. The height is not stored; it is read from the
         * heightmap each time the piece is placed.
         */
        private final int centerX;
        private final int centerZ;

        public EldritchRingPiece(int x, int z) {
            super(DratabexStructures.ELDRITCH_RING_PIECE, 0);
            this.centerX = x;
            this.centerZ = z;
            // Covers 9x9 columns around the centre, one block wider on each side than the 7x7 pad,
            // from y 0 to 128.
            this.field_74887_e = new MutableBoundingBox(x - 4, 0, z - 4, x + 4, 128, z + 4);
        }

        /**
         * Rebuilds a saved piece. The CX/CZ keys must match the ones written in func_143011_b, or
         * the centre comes back wrong.
         */
        public EldritchRingPiece(TemplateManager templateManager, CompoundNBT nbt) {
            super(DratabexStructures.ELDRITCH_RING_PIECE, nbt);
            this.centerX = nbt.func_74762_e("CX");
            this.centerZ = nbt.func_74762_e("CZ");
        }

        @Override
        protected void func_143011_b(CompoundNBT nbt) {
            nbt.func_74768_a("CX", centerX);
            nbt.func_74768_a("CZ", centerZ);
        }

        /**
         * Fill block for the pad: plain obsidian 1/4 of the time, obsidian tile otherwise.
         */
        private BlockState getObsidianMix(Random rand) {
            if (rand.nextInt(4) == 0) {
                return Blocks.field_150343_Z.func_176223_P();
            }
            return ConfigBlocks.blockCosmeticSolidObsidianTile.get().func_176223_P();
        }

        @Override
        public boolean func_230383_a_(ISeedReader world, StructureManager structureManager,
                                       ChunkGenerator chunkGenerator, Random rand,
                                       MutableBoundingBox bounds, ChunkPos chunkPos, BlockPos pos) {
            int cx = centerX;
            int cz = centerZ;

            // The whole structure is levelled to this one column's height, so on sloped ground the
            // pad's edges may float or cut into terrain.
            int baseY = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, cx, cz);
            // Returning false places nothing. With baseY at 4 or more, the lowest filled layer,
            // baseY-4, stays at y 0 or above.
            if (baseY < 4) return false;

            BlockState obsidianTile = ConfigBlocks.blockCosmeticSolidObsidianTile.get().func_176223_P();
            BlockState eldritchCap = ConfigBlocks.blockEldritchCap.get().func_176223_P();
            BlockState eldritchAltar = ConfigBlocks.blockEldritchAltar.get().func_176223_P();
            BlockState eldritchObelisk = ConfigBlocks.blockEldritchObelisk.get().func_176223_P();

            // Pass 1: Build the pad and clear the space above it (7x7 without corners)
            for (int x = cx - 3; x <= cx + 3; x++) {
                for (int z = cz - 3; z <= cz + 3; z++) {
                    // Corner columns are skipped, leaving 45 of 49 columns; capstones never fall
                    // on them either.
                    if ((x == cx - 3 || x == cx + 3) && (z == cz - 3 || z == cz + 3)) continue;

                    // y = -4..0: fill air, replaceable, non-solid and the two listed blocks with the mix
                    for (int dy = -4; dy <= 0; dy++) {
                        BlockPos p = new BlockPos(x, baseY + dy, z);
                        BlockState s = world.func_180495_p(p);
                        // Existing solid blocks other than the two listed ones are kept, so the
                        // pad only fills gaps and soft ground; even the top layer at baseY is
                        // replaced only if it passes this test.
                        if (s.isAir(world, p) || s.func_185904_a().func_76222_j() || !s.func_185904_a().func_76220_a()
                                || s.func_203425_a(Blocks.field_196804_gh)
                                || s.func_203425_a(Blocks.field_150349_c)) {
                            world.func_180501_a(p, getObsidianMix(rand), 2);
                        }
                    }

                    // y = 1..4: remove all non-air blocks
                    for (int dy = 1; dy <= 4; dy++) {
                        BlockPos p = new BlockPos(x, baseY + dy, z);
                        BlockState s = world.func_180495_p(p);
                        if (!s.isAir(world, p)) {
                            world.func_217377_a(p, false);
                        }
                    }
                }
            }

            // Pass 2: Place capstones on the 7x7 perimeter
            for (int x = cx - 3; x <= cx + 3; x++) {
                for (int z = cz - 3; z <= cz + 3; z++) {
                    // Must be on the perimeter (not interior)
                    if (Math.abs(x - cx) != 3 && Math.abs(z - cz) != 3) continue;

                    boolean isCapstone = false;

                    // East and west edges: every other z-position
                    if ((x == cx - 3 || x == cx + 3) && Math.abs((z - cz) % 2) == 1 && Math.abs(x - cx) != Math.abs(z - cz)) {
                        isCapstone = true;
                    }

                    // North and south edges: every other x-position
                    if ((z == cz - 3 || z == cz + 3) && Math.abs((x - cx) % 2) == 1 && Math.abs(x - cx) != Math.abs(z - cz)) {
                        isCapstone = true;
                    }

                    if (isCapstone) {
                        // Ground at baseY, cap at baseY+1
                        world.func_180501_a(new BlockPos(x, baseY, z), obsidianTile, 2);
                        world.func_180501_a(new BlockPos(x, baseY + 1, z), eldritchCap, 2);
                    }
                }
            }

            // Pass 3: Eldritch altar in center, on a tile at baseY
            world.func_180501_a(new BlockPos(cx, baseY, cz), obsidianTile, 2);
            world.func_180501_a(new BlockPos(cx, baseY + 1, cz), eldritchAltar, 2);

            // Pass 4: Dark node above the altar
            BlockPos nodePos = new BlockPos(cx, baseY + 2, cz);
            // Called after the altar is placed and before the obelisk, at the one centre block
            // left free between them.
            DratabexWorldGenerator.createNodeAt(world, nodePos, NodeType.DARK, null, null);

            // Obelisk at y = baseY+3..baseY+7
            for (int dy = 3; dy <= 7; dy++) {
                // Five obelisk blocks. The top three, baseY+5 to baseY+7, lie above the cleared
                // layers and overwrite whatever terrain is there.
                world.func_180501_a(new BlockPos(cx, baseY + dy, cz), eldritchObelisk, 2);
            }

            // Randomly turn the altar into a spawner: 4/10 spawn type 0, 2/10 spawn type 1, otherwise none.
            BlockPos altarPos = new BlockPos(cx, baseY + 1, cz);
            // The instanceof check skips the setup when no altar tile entity is found at the altar
            // position.
            TileEntity altarTE = world.func_175625_s(altarPos);
            if (altarTE instanceof TileEldritchAltar) {
                // Rolls 1 to 4 give type 0 and rolls 6 to 7 give type 1; rolls 0, 5, 8 and 9 leave
                // the altar as placed.
                int roll = rand.nextInt(10);
                if (roll >= 1 && roll <= 4) {
                    ((TileEldritchAltar) altarTE).setSpawner(true);
                    ((TileEldritchAltar) altarTE).setSpawnType((byte) 0);
                } else if (roll >= 6 && roll <= 7) {
                    ((TileEldritchAltar) altarTE).setSpawner(true);
                    ((TileEldritchAltar) altarTE).setSpawnType((byte) 1);
                }
            }

            return true;
        }
    }
}
