/*
 * Registers a surface structure for chunks the shared selector assigns type 1. It is built from
 * one piece at the chunk middle and only generates where the ocean-floor heightmap there is at
 * least 85. The Start factory creates the piece, which keeps its centre in NBT under CX/CZ.
 * Placement lays a 50/50 obsidian/tile pad, fills beneath it and clears the space above, then
 * raises eight totem pillars of random height, with optional vines in warm biomes. It then stacks
 * a spawner, a tile, a loot chest and a dark node in the centre column. The pillar pass relies on
 * the air cleared in the first pass, since vines are only placed into air.
 */
package dratabex.common.lib.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.VineBlock;
import net.minecraft.loot.LootTables;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.MobSpawnerTileEntity;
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
import dratabex.common.config.ConfigEntities;

/**
 * Hilltop Stones structure.
 * Creates a 7x7 obsidian pad on high ground with totem pillars along its edge (vines in warm biomes),
 * a mana sprite spawner in the center with a loot chest above it, and a dark node on top.
 */
public class WorldGenHilltopStones extends Structure<NoFeatureConfig> {

    public WorldGenHilltopStones(Codec<NoFeatureConfig> codec) {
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
        // Same selector call as WorldGenEldritchRing, which claims the value 0 instead.
        return DratabexStructures.winningTypeForChunk(seed, chunkX, chunkZ) == 1;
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
            // Centre of the chunk in block coordinates; for example, chunkZ -1 gives -16+8 = -8.
            int x = chunkX * 16 + 8;
            int z = chunkZ * 16 + 8;

            HilltopPiece piece = new HilltopPiece(x, z);
            this.field_75075_a.add(piece);
            this.func_202500_a();
        }
    }

    public static class HilltopPiece extends StructurePiece {
        private final int centerX;
        private final int centerZ;

        public HilltopPiece(int x, int z) {
            super(DratabexStructures.HILLTOP_STONES_PIECE, 0);
            this.centerX = x;
            this.centerZ = z;
            // Covers 9x9 columns from y 0 to 128: the 7x7 pad plus one extra ring, which is where
            // vines beside edge pillars at offset ±3 land.
            this.field_74887_e = new MutableBoundingBox(x - 4, 0, z - 4, x + 4, 128, z + 4);
        }

        public HilltopPiece(TemplateManager templateManager, CompoundNBT nbt) {
            super(DratabexStructures.HILLTOP_STONES_PIECE, nbt);
            // Keys must match those written in func_143011_b below.
            this.centerX = nbt.func_74762_e("CX");
            this.centerZ = nbt.func_74762_e("CZ");
        }

        @Override
        protected void func_143011_b(CompoundNBT nbt) {
            nbt.func_74768_a("CX", centerX);
            nbt.func_74768_a("CZ", centerZ);
        }

        @Override
        public boolean func_230383_a_(ISeedReader world, StructureManager structureManager,
                                       ChunkGenerator chunkGenerator, Random rand,
                                       MutableBoundingBox bounds, ChunkPos chunkPos, BlockPos pos) {
            int cx = centerX;
            int cz = centerZ;

            // Only generates on high ground
            int baseY = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, cx, cz);
            // Returning false places nothing; low terrain simply gets no structure.
            if (baseY < 85) return false;

            BlockState obsidianTile = ConfigBlocks.blockCosmeticSolidObsidianTile.get().func_176223_P();
            BlockState obsidian = Blocks.field_150343_Z.func_176223_P();
            BlockState obsidianTotem = ConfigBlocks.blockCosmeticSolidObsidianTotem.get().func_176223_P();

            Biome biome = world.func_226691_t_(new BlockPos(cx, baseY, cz));
            // Approximate temperature check using biome temperature
            boolean isWarm = biome.func_242445_k() > 0.2f;

            // Pass 1: Fill 7x7 area with obsidian-type blocks
            for (int x = cx - 3; x <= cx + 3; x++) {
                for (int z = cz - 3; z <= cz + 3; z++) {
                    int locX = x - cx;
                    int locZ = z - cz;

                    // Skip corners
                    if (Math.abs(locX) == 3 && Math.abs(locZ) == 3) continue;

                    // Each pad block independently picks tile or plain obsidian with even odds,
                    // and it replaces whatever stood at baseY.
                    BlockState padBlock = rand.nextBoolean() ? obsidianTile : obsidian;
                    world.func_180501_a(new BlockPos(x, baseY, z), padBlock, 2);

                    // Fill air, replaceable and liquid blocks up to 4 below the pad
                    for (int dy = 1; dy <= 4; dy++) {
                        if (baseY - dy < 0) break;
                        BlockPos pos2 = new BlockPos(x, baseY - dy, z);
                        BlockState s = world.func_180495_p(pos2);
                        // Solid ground below is left as it is; only gaps, soft blocks and liquids
                        // are filled, at most 4 deep.
                        if (s.isAir(world, pos2) || s.func_185904_a().func_76222_j() || s.func_185904_a().func_76224_d()) {
                            world.func_180501_a(pos2, rand.nextBoolean() ? obsidianTile : obsidian, 2);
                        }
                    }

                    // Clear 5 blocks above the pad
                    for (int dy = 1; dy <= 5; dy++) {
                        BlockPos above = new BlockPos(x, baseY + dy, z);
                        BlockState s = world.func_180495_p(above);
                        if (!s.isAir(world, above)) {
                            // Clearing 5 layers leaves room for pillars up to 4 high and for the
                            // chest and node, and the vine pass only places into this air.
                            world.func_180501_a(above, Blocks.field_150350_a.func_176223_P(), 2);
                        }
                    }
                }
            }

            // Pass 2: Edge pillars with vines and totem obsidian
            for (int x = cx - 3; x <= cx + 3; x++) {
                for (int z = cz - 3; z <= cz + 3; z++) {
                    int locX = x - cx;
                    int locZ = z - cz;

                    boolean onEdge = Math.abs(locX) == 3 || Math.abs(locZ) == 3;
                    if (!onEdge) continue;
                    if (Math.abs(locX) == 3 && Math.abs(locZ) == 3) continue; // corners

                    boolean isPillar = false;
                    // With corners already excluded, the only odd offsets left along an edge are
                    // ±1, giving eight pillars at (±3,±1) and (±1,±3); abs handles Java's negative
                    // remainder.
                    if (Math.abs(locX) == 3 && Math.abs(locZ % 2) == 1) isPillar = true;
                    if (Math.abs(locZ) == 3 && Math.abs(locX % 2) == 1) isPillar = true;

                    if (!isPillar) continue;

                    // Pillar height: 2-4 blocks of totem
                    int pillarHeight = 2;
                    for (int py = 1; py <= 4; py++) {
                        if (py > pillarHeight) {
                            if (rand.nextBoolean()) {
                                pillarHeight = py - 1;
                                break;
                            }
                            pillarHeight = py;
                        }
                        world.func_180501_a(new BlockPos(x, baseY + py, z), obsidianTotem, 2);
                    }

                    // Vines on warm biomes
                    if (isWarm) {
                        // 4 neighbours of the pillar; each vine attaches to the face pointing back at the pillar
                        int[][] dirs = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
                        for (int d = 0; d < 4; d++) {
                            // Each side gets a vine with a 1/3 chance, independently of the other
                            // sides.
                            if (rand.nextInt(3) != 0) continue;
                            int vx = x + dirs[d][0];
                            int vz = z + dirs[d][1];

                            BlockState vineState;
                            switch (d) {
                                case 0: vineState = Blocks.field_150395_bd.func_176223_P().func_206870_a(VineBlock.field_176279_N, true); break;
                                case 1: vineState = Blocks.field_150395_bd.func_176223_P().func_206870_a(VineBlock.field_176273_b, true); break;
                                case 2: vineState = Blocks.field_150395_bd.func_176223_P().func_206870_a(VineBlock.field_176278_M, true); break;
                                default: vineState = Blocks.field_150395_bd.func_176223_P().func_206870_a(VineBlock.field_176280_O, true); break;
                            }

                            // Place vines downward from top of pillar, 1-4 blocks
                            int vineLength = 1 + rand.nextInt(4);
                            for (int vy = 0; vy < vineLength; vy++) {
                                int vineY = baseY + pillarHeight - vy;
                                if (vineY <= baseY) break;
                                BlockPos vinePos = new BlockPos(vx, vineY, vz);
                                // Only air is filled, so a neighbouring pillar or an earlier vine
                                // in that spot is left in place.
                                if (world.func_180495_p(vinePos).isAir(world, vinePos)) {
                                    world.func_180501_a(vinePos, vineState, 2);
                                }
                            }
                        }
                    }
                }
            }

            // Place spawner in center
            BlockPos spawnerPos = new BlockPos(cx, baseY, cz);
            // Replaces the centre pad block placed in pass 1, so the spawner sits at pad level.
            world.func_180501_a(spawnerPos, Blocks.field_150474_ac.func_176223_P(), 2);
            TileEntity te = world.func_175625_s(spawnerPos);
            // The spawner is configured only when its tile entity is found at that position.
            if (te instanceof MobSpawnerTileEntity) {
                ((MobSpawnerTileEntity) te).func_145881_a().func_200876_a(ConfigEntities.MANA_SPRITE.get());
            }

            // Tile above the spawner, then a loot chest on top of it
            world.func_180501_a(new BlockPos(cx, baseY + 1, cz), obsidianTile, 2);
            BlockPos chestPos = new BlockPos(cx, baseY + 2, cz);
            world.func_180501_a(chestPos, Blocks.field_150486_ae.func_176223_P(), 2);
            TileEntity chestTE = world.func_175625_s(chestPos);
            // The loot seed comes from the placement random, so the chest's contents follow the
            // generation seed.
            if (chestTE instanceof ChestTileEntity) {
                ((ChestTileEntity) chestTE).func_189404_a(LootTables.field_186422_d, rand.nextLong());
            }

            // Dark node above the chest
            DratabexWorldGenerator.createNodeAt(world, new BlockPos(cx, baseY + 4, cz), NodeType.DARK, null, null);

            return true;
        }
    }
}
