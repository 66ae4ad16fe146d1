/*
 * Generates a burial mound as a world structure: chunks are picked when
 * DratabexStructures.winningTypeForChunk returns 2, and each chosen chunk's Start adds one
 * MoundPiece centred on that chunk's middle block. The piece saves its centre to NBT, so the same
 * mound can be rebuilt after loading. When the game asks the piece to generate, it does work only
 * for the chunk holding the centre column. It samples ground heights to fix a base level, then
 * carves an earth dome into three stacked rooms with a chest, loot containers, spawners and a dark
 * node. Last come an entrance corridor, cobwebs, surface cover and tall grass.
 */
package dratabex.common.lib.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.loot.LootTables;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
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

import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigEntities;

/**
 * Burial mound structure. Generates a dirt dome over cobblestone rooms, with an
 * entrance corridor on the south side, a loot chest, loot urns or crates,
 * barrow walker spawners and a dark aura node.
 *
 * Placed in chunks where {@link DratabexStructures#winningTypeForChunk}
 * selects type 2.
 */
public class WorldGenMound extends Structure<NoFeatureConfig> {

    /**
     * Horizontal half-extents of the dome ellipse, so the footprint spans 2*9+1 = 19 columns on
     * each axis. These also size the bounding box, the height sampling and the surface passes.
     */
    private static final int RADIUS_X     = 9;
    private static final int RADIUS_Z     = 9;
    /**
     * Greatest dome height above baseY, reached only at the centre column, where the cosine
     * profile equals 1.
     */
    private static final int DOME_HEIGHT  = 12;

    /**
     * Passes the codec straight to Structure; the NoFeatureConfig it decodes carries no settings.
     */
    public WorldGenMound(Codec<NoFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public GenerationStage.Decoration func_236396_f_() {
        // Puts the mound in the surface-structures step of chunk decoration.
        return GenerationStage.Decoration.SURFACE_STRUCTURES;
    }

    @Override
    protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider biomeProvider,
            long seed, SharedSeedRandom random, int chunkX, int chunkZ, Biome biome,
            ChunkPos chunkPos, NoFeatureConfig config) {
        // Placement depends only on the world seed and the chunk coordinates; the biome, generator
        // and random passed in play no part in the choice.
        return DratabexStructures.winningTypeForChunk(seed, chunkX, chunkZ) == 2;
    }

    @Override
    public IStartFactory<NoFeatureConfig> func_214557_a() {
        // Supplies Start's constructor as the factory that creates a start for each chosen chunk.
        return Start::new;
    }

    // =========================================================================
    //  Structure + StructurePiece
    // =========================================================================

    public static class Start extends StructureStart<NoFeatureConfig> {

        public Start(Structure<NoFeatureConfig> structure, int chunkX, int chunkZ,
                MutableBoundingBox box, int refs, long seed) {
            // Passes every argument to StructureStart unchanged.
            super(structure, chunkX, chunkZ, box, refs, seed);
        }

        @Override
        public void func_230364_a_(DynamicRegistries registries, ChunkGenerator gen,
                TemplateManager templates, int chunkX, int chunkZ, Biome biome,
                NoFeatureConfig config) {
            // Centres the mound on the chunk's middle block, e.g. chunkX 3 gives x = 48 + 8 = 56.
            // Because of this, cx >> 4 in MoundPiece gives back chunkX.
            int x = chunkX * 16 + 8;
            int z = chunkZ * 16 + 8;
            // The start holds exactly one piece, which builds the entire mound.
            this.field_75075_a.add(new MoundPiece(x, z));
            // Called after the piece is added, so the start's bounds are worked out from that
            // piece's box.
            this.func_202500_a();
        }
    }

    /**
     * Holds only the centre column. Every other position, including the base height, is worked out
     * again on each generate call from the world and that centre.
     */
    public static class MoundPiece extends StructurePiece {

        /**
         * World coordinates of the dome centre, saved under the NBT keys CX and CZ.
         */
        private final int centerX;
        private final int centerZ;

        public MoundPiece(int centerX, int centerZ) {
            super(DratabexStructures.MOUND_PIECE, 0);
            this.centerX = centerX;
            this.centerZ = centerZ;
            // Box for cx = 56 runs x 46..66, y 0..200, and z from cz-10 to cz+11, one block wider
            // on the south side, where the entrance lies.
            this.field_74887_e = new MutableBoundingBox(
                centerX - RADIUS_X - 1, 0, centerZ - RADIUS_Z - 1,
                centerX + RADIUS_X + 1, 200, centerZ + RADIUS_Z + 2);
        }

        /**
         * Load path; reads the same CX and CZ keys that func_143011_b writes, so the two must stay
         * in step.
         */
        public MoundPiece(TemplateManager tm, CompoundNBT nbt) {
            super(DratabexStructures.MOUND_PIECE, nbt);
            this.centerX = nbt.func_74762_e("CX");
            this.centerZ = nbt.func_74762_e("CZ");
        }

        @Override
        protected void func_143011_b(CompoundNBT nbt) {
            // Saves the centre so the NBT constructor can restore it.
            nbt.func_74768_a("CX", centerX);
            nbt.func_74768_a("CZ", centerZ);
        }

        /* -------------------------------------------------------------- */

        private BlockState randomCobble(Random rand) {
            // nextInt(10) returns 0..9, so the values 0, 1 and 2 give mossy cobble, a 3 in 10
            // chance, and the rest give plain cobble.
            return rand.nextInt(10) < 3
                ? Blocks.field_150341_Y.func_176223_P()    // mossy
                : Blocks.field_150347_e.func_176223_P();   // cobble
        }

        /**
         * Build a plain air room at the given position and size.
         * Floor at floorY, interior is air from floorY+1 to ceilingY-1,
         * four walls full-height, flat ceiling at ceilingY.
         *
         * @param halfSize half the room width/depth (room spans 2*halfSize+1)
         */
        private void buildRoom(ISeedReader world, Random rand,
                int cx, int cz, int floorY, int ceilingY, int halfSize) {
            // Each block is set with flag 2, so neighbours get no block updates while the room is
            // written.
            BlockState air = Blocks.field_150350_a.func_176223_P();

            // Covers a square of 2*halfSize+1 columns; with halfSize 5 this is 11 by 11.
            for (int dx = -halfSize; dx <= halfSize; dx++) {
                for (int dz = -halfSize; dz <= halfSize; dz++) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    // The outer ring of columns becomes solid wall from floor to ceiling; inner
                    // columns get air between the slabs.
                    boolean isWall = dx == -halfSize || dx == halfSize
                        || dz == -halfSize || dz == halfSize;

                    // Floor
                    world.func_180501_a(new BlockPos(wx, floorY, wz),
                        randomCobble(rand), 2);
                    // Ceiling
                    world.func_180501_a(new BlockPos(wx, ceilingY, wz),
                        randomCobble(rand), 2);

                    // Interior air + walls
                    for (int y = floorY + 1; y < ceilingY; y++) {
                        // Runs only for y strictly between floorY and ceilingY, so the room has
                        // ceilingY-floorY-1 interior layers; when ceilingY is floorY+1 the room
                        // has no interior.
                        BlockPos bp = new BlockPos(wx, y, wz);
                        if (isWall) {
                            world.func_180501_a(bp, randomCobble(rand), 2);
                        } else {
                            world.func_180501_a(bp, air, 2);
                        }
                    }
                }
            }
        }

        /** Place a loot urn or a loot crate, chosen at random. */
        private void placeLootContainer(ISeedReader world, Random rand, BlockPos pos) {
            // nextBoolean gives an even split between urn and crate, and both blocks come from
            // config suppliers when this runs.
            net.minecraft.block.Block lootBlock = rand.nextBoolean()
                ? ConfigBlocks.blockLootUrn.get()
                : ConfigBlocks.blockLootCrate.get();
            world.func_180501_a(pos, lootBlock.func_176223_P(), 2);
        }

        /** Place a mob spawner for the given entity type. */
        private void placeSpawner(ISeedReader world, BlockPos pos,
                net.minecraft.entity.EntityType<?> entityType) {
            // The spawner block is placed first so that its tile entity exists for the lookup that
            // follows.
            world.func_180501_a(pos, Blocks.field_150474_ac.func_176223_P(), 2);
            // The instanceof test skips configuration if the lookup returns null or some other
            // tile entity type.
            net.minecraft.tileentity.TileEntity te = world.func_175625_s(pos);
            if (te instanceof net.minecraft.tileentity.MobSpawnerTileEntity) {
                ((net.minecraft.tileentity.MobSpawnerTileEntity) te).func_145881_a()
                    .func_200876_a(entityType);
            }
        }

        /* -------------------------------------------------------------- */

        @Override
        public boolean func_230383_a_(ISeedReader world, StructureManager mgr,
                ChunkGenerator gen, Random rand, MutableBoundingBox box,
                ChunkPos chunkPos, BlockPos origin) {

            // Local copies of the centre are used by every step below.
            int cx = centerX, cz = centerZ;

            // The whole mound is built once, from the chunk that holds its centre column.
            if (chunkPos.field_77276_a != (cx >> 4) || chunkPos.field_77275_b != (cz >> 4)) {
                // Every other chunk the piece overlaps returns true at once with nothing placed,
                // so the mound is written only once.
                return true;
            }

            /* ---- ground height ---- */
            int centerSurfaceY = world.func_201676_a(
                Heightmap.Type.OCEAN_FLOOR_WG, cx, cz);
            // If the centre ground is below y 4, nothing is placed and the method returns false.
            if (centerSurfaceY < 4) return false;

            // The base is taken from the lowest sample, so no part of the footprint sits on ground
            // below the mound floor.
            int minSurfaceY = centerSurfaceY;
            // Samples a 7 by 7 grid at steps of 3 (offsets -9, -6, -3, 0, 3, 6, 9), which is 49
            // columns across the dome.
            for (int dx = -RADIUS_X; dx <= RADIUS_X; dx += 3) {
                for (int dz = -RADIUS_Z; dz <= RADIUS_Z; dz += 3) {
                    int sy = world.func_201676_a(
                        Heightmap.Type.OCEAN_FLOOR_WG, cx + dx, cz + dz);
                    if (sy < minSurfaceY) minSurfaceY = sy;
                }
            }
            // Sample entrance path
            int entranceEndZ = cz + RADIUS_Z - 1;
            // Also samples z offsets 9, 11 and 13 at x offsets -2, 0 and 2, nine columns in front
            // of the entrance.
            for (int dz = RADIUS_Z; dz <= RADIUS_Z + 4; dz += 2) {
                for (int dx = -2; dx <= 2; dx += 2) {
                    int sy = world.func_201676_a(
                        Heightmap.Type.OCEAN_FLOOR_WG, cx + dx, cz + dz);
                    if (sy < minSurfaceY) minSurfaceY = sy;
                }
            }

            // If the samples are 64, 63 and 61, then minSurfaceY is 61 and baseY is 60; all room,
            // corridor and dome heights are offsets from this.
            int baseY = minSurfaceY - 1; // one block below the lowest sampled ground

            /* ---- block palette ---- */
            // Mound fill
            BlockState mound    = Blocks.field_150346_d.func_176223_P();
            // Surface cover: the biome's top block, falling back to grass block
            BlockState grass;
            // Reads the top block of the centre biome's surface builder config; any exception on
            // this path falls back to the grass block.
            try {
                BlockState topBlock = world.func_226691_t_(
                    new BlockPos(cx, baseY, cz)).func_242440_e()
                    .func_242502_e().func_204108_a();
                // A null or air result also falls back to the grass block, so step 9 always has a
                // solid cover block.
                grass = (topBlock != null && !topBlock.func_196958_f()) ? topBlock
                    : Blocks.field_196658_i.func_176223_P();
            } catch (Exception e) {
                grass = Blocks.field_196658_i.func_176223_P();
            }
            // Shared block states used by the later steps.
            BlockState air      = Blocks.field_150350_a.func_176223_P();
            BlockState cobble   = Blocks.field_150347_e.func_176223_P();
            BlockState ironBars = Blocks.field_150411_aY.func_176223_P();
            BlockState chiseledBrick = Blocks.field_196702_dl.func_176223_P();

            /* ============================================================ */
            /*  1. Build mound - short dome ~12 blocks max                   */
            /* ============================================================ */
            final int MAX_DOME = DOME_HEIGHT;

            // Fills the dome first, so the rooms and corridor built afterwards carve their space
            // out of solid earth.
            for (int dx = -RADIUS_X; dx <= RADIUS_X; dx++) {
                for (int dz = -RADIUS_Z; dz <= RADIUS_Z; dz++) {
                    // Normalised elliptical distance: 0 at the centre and 1 on the rim. With equal
                    // radii it is just the radial distance divided by 9.
                    double distNorm = Math.sqrt(
                        (double) (dx * dx) / (RADIUS_X * RADIUS_X)
                        + (double) (dz * dz) / (RADIUS_Z * RADIUS_Z));
                    // Columns outside the ellipse are skipped, leaving a round footprint.
                    if (distNorm > 1.0) continue;

                    // Cosine profile: dx 6, dz 0 gives distNorm 0.667 and hFrac 0.5, so height 6;
                    // dx 8 gives 0.889, hFrac 0.17 and height 2.
                    double hFrac = Math.cos(distNorm * Math.PI / 2.0);
                    int surfaceHeight = (int) (MAX_DOME * hFrac);
                    // Truncation makes rim columns zero high; at dx 9 the cosine is about 0, so
                    // those columns get no earth at all.
                    if (surfaceHeight < 1) continue; // skip zero-height columns

                    int wx = cx + dx, wz = cz + dz;
                    // Fills from baseY up to baseY+surfaceHeight inclusive, so the centre column
                    // is 13 blocks tall.
                    for (int dy = 0; dy <= surfaceHeight; dy++) {
                        world.func_180501_a(new BlockPos(wx, baseY + dy, wz), mound, 2);
                    }

                    // Fill downward through air, liquid and plants until solid ground
                    for (int dy = 1; dy <= 24; dy++) {
                        // Fills down from baseY-1 for at most 24 blocks, stopping at the first
                        // block that is not air, liquid or one of the two listed plants, so the
                        // dome never floats over a gap.
                        BlockPos bp = new BlockPos(wx, baseY - dy, wz);
                        BlockState existing = world.func_180495_p(bp);
                        // Liquids are found through the block's material, so every fluid counts,
                        // not just one block type.
                        if (existing.isAir(world, bp)
                                || existing.func_185904_a().func_76224_d()
                                || existing.func_203425_a(Blocks.field_150349_c) // grass
                                || existing.func_203425_a(Blocks.field_196804_gh)) {
                            // Gaps are filled with the same earth as the dome.
                            world.func_180501_a(bp, mound, 2);
                        } else {
                            break;
                        }
                    }
                }
            }

            /* ============================================================ */
            /*  2. Interior rooms                                            */
            /* ============================================================ */

            // -- Upper room: floor at baseY+1, ceiling at baseY+4 --
            final int R1 = 5;
            // Upper room: floor baseY+1 and ceiling baseY+4 give interior layers baseY+2 and
            // baseY+3.
            int room1Floor = baseY + 1;
            // The corridor floor and roof in step 4 use these same levels, baseY+1 and baseY+4.
            int room1Ceil  = baseY + 4;   // 2 blocks tall interior
            // The 11 by 11 room with R1 = 5 fits inside the 19 wide dome.
            buildRoom(world, rand, cx, cz, room1Floor, room1Ceil, R1);

            // -- Middle room: floor at baseY-2, ceiling at baseY+1 --
            int room2Floor = baseY - 2;
            // The middle room's ceiling is the same layer as the upper room's floor, so this call
            // rewrites that shared slab with fresh random cobble.
            int room2Ceil  = baseY + 1;
            // Interior layers are baseY-1 and baseY, the levels used later for the spawners and
            // the lower cobwebs.
            buildRoom(world, rand, cx, cz, room2Floor, room2Ceil, R1);

            // Opening between the upper room and the middle room
            for (int dx = -2; dx <= 2; dx++) {
                // Removes a 5 by 4 patch (dx -2..2, dz -1..2) of the shared slab, which lines up
                // exactly with the burial chamber's open interior below.
                for (int dz = -1; dz <= 2; dz++) {
                    world.func_180501_a(
                        new BlockPos(cx + dx, room1Floor, cz + dz), air, 2);
                }
            }

            // Corner pillars
            for (int[] corner : new int[][] { {-3,-2},{3,-2},{-3,3},{3,3} }) {
                // Solid columns 11 blocks tall, from baseY-6 to baseY+4, at the chamber's four
                // corners, running through all three levels; the chamber loop later rewrites their
                // lowest part with random cobble.
                for (int dy = -6; dy <= 4; dy++) {
                    world.func_180501_a(
                        new BlockPos(cx + corner[0], baseY + dy, cz + corner[1]), cobble, 2);
                }
            }

            // Opening in the middle room floor down to the burial chamber
            for (int dx = -2; dx <= 2; dx++) {
                // Same 5 by 4 footprint as the upper opening, so one straight shaft joins the
                // middle room to the chamber.
                for (int dz = -1; dz <= 2; dz++) {
                    world.func_180501_a(
                        new BlockPos(cx + dx, room2Floor, cz + dz), air, 2);
                }
            }

            // -- Lower burial chamber: floor at baseY-6, walls up to baseY-3, open top --
            int room3Floor = baseY - 6;
            // The chamber ends at baseY-3, directly under the middle room floor at baseY-2, so the
            // opening above serves as its top.
            int room3Top   = baseY - 3;
            // A 7 by 6 box; its interior, dx -2..2 and dz -1..2, matches the two openings above.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -2; dz <= 3; dz++) {
                    for (int y = room3Floor; y <= room3Top; y++) {
                        BlockPos bp = new BlockPos(cx + dx, y, cz + dz);
                        boolean isWall = dx == -3 || dx == 3 || dz == -2 || dz == 3;
                        // The floor layer and the perimeter ring are cobble; every other cell is
                        // air, up to and including baseY-3.
                        if (!isWall && y != room3Floor) {
                            world.func_180501_a(bp, air, 2);
                        } else {
                            world.func_180501_a(bp, randomCobble(rand), 2);
                        }
                    }
                }
            }

            /* ============================================================ */
            /*  3. Ladder, loot and staircase                                */
            /* ============================================================ */

            // Ladder from the middle room down into the burial chamber
            BlockState ladderSouth = Blocks.field_150468_ap.func_176223_P()
                .func_206870_a(BlockStateProperties.field_208157_J, Direction.SOUTH);
            // Runs from baseY-5 to baseY-2 at (cx, cz-1), facing south, so it rests against the
            // wall and floor at dz -2, just north of the shaft.
            for (int dy = -5; dy <= -2; dy++) {
                // The top rung at baseY-2 sits in the gap cut into the middle room floor.
                world.func_180501_a(new BlockPos(cx, baseY + dy, cz - 1), ladderSouth, 2);
            }

            // Chest in the burial chamber - 1/3 chance trapped
            boolean tripped = rand.nextInt(3) == 0;
            // nextInt(3) == 0 chooses the trapped chest one time in three.
            BlockState chestBlock = tripped ? Blocks.field_150447_bR.func_176223_P() : Blocks.field_150486_ae.func_176223_P();
            // Inside the chamber one block above its floor.
            BlockPos chestPos = new BlockPos(cx, baseY - 5, cz - 1);
            world.func_180501_a(chestPos, chestBlock, 2);
            // TNT beneath the trapped chest
            if (tripped) {
                // The TNT takes the place of the chamber floor block directly under the trapped
                // chest.
                world.func_180501_a(new BlockPos(cx, baseY - 6, cz - 1), Blocks.field_150335_W.func_176223_P(), 2);
            }
            // The loot table and a random seed are set on the tile entity only when it is a chest
            // tile entity.
            net.minecraft.tileentity.TileEntity chestTE = world.func_175625_s(chestPos);
            if (chestTE instanceof net.minecraft.tileentity.ChestTileEntity) {
                ((net.minecraft.tileentity.ChestTileEntity) chestTE).func_189404_a(
                    LootTables.field_186422_d, rand.nextLong());
            }

            // Extra loot containers beside the chest
            placeLootContainer(world, rand, new BlockPos(cx - 1, baseY - 5, cz));
            // Flank the chest area at dx -1 and +1 on the dz 0 row, one block above the chamber
            // floor.
            placeLootContainer(world, rand, new BlockPos(cx + 1, baseY - 5, cz));

            // Short 3-step stair with headroom cleared above each step
            BlockState cobbleStairs = Blocks.field_196659_cl.func_176223_P();
            // Steps at x cx-4, cx-3 and cx-2 drop from baseY to baseY-2 along the dz -4 row.
            // Clearing three blocks above each step cuts through the shared slab, joining the
            // middle room to the upper room on that side.
            for (int step = 0; step < 3; step++) {
                // For step 2: sx = cx-2 and sy = baseY-2, the middle room's floor level.
                int sx = cx - 4 + step, sy = baseY - step;
                world.func_180501_a(new BlockPos(sx, sy, cz - 4), cobbleStairs, 2);
                for (int clearY = 1; clearY <= 3; clearY++) {
                    world.func_180501_a(new BlockPos(sx, sy + clearY, cz - 4), air, 2);
                }
            }

            /* ============================================================ */
            /*  4. Entrance corridor on the south side                       */
            /* ============================================================ */
            for (int wz = cz + RADIUS_Z - 4; wz <= entranceEndZ; wz++) {
                // Rows run from cz+5, the upper room's south wall, to entranceEndZ = cz+8. The
                // first row breaks that wall, so the corridor opens into the room.
                for (int dx = -2; dx <= 2; dx++) {
                    int wx = cx + dx;
                    // The corridor floor shares the upper room's floor level, baseY+1.
                    world.func_180501_a(new BlockPos(wx, baseY + 1, wz), Blocks.field_150341_Y.func_176223_P(), 2);
                    // The outer columns at dx -2 and +2 become walls; the inner three are left as
                    // a 3 wide, 2 high passage.
                    if (Math.abs(dx) == 2) {
                        world.func_180501_a(new BlockPos(wx, baseY + 2, wz), randomCobble(rand), 2);
                        world.func_180501_a(new BlockPos(wx, baseY + 3, wz), randomCobble(rand), 2);
                    } else {
                        world.func_180501_a(new BlockPos(wx, baseY + 2, wz), air, 2);
                        world.func_180501_a(new BlockPos(wx, baseY + 3, wz), air, 2);
                    }
                    // The roof at baseY+4 matches the upper room ceiling.
                    world.func_180501_a(new BlockPos(wx, baseY + 4, wz), randomCobble(rand), 2);
                    // Fill gaps beneath the corridor with dirt
                    for (int dy = 0; dy >= -24; dy--) {
                        // Unlike the dome fill, this starts at baseY itself and checks up to 25
                        // blocks, stopping at the first solid block.
                        BlockPos bp = new BlockPos(wx, baseY + dy, wz);
                        BlockState existing = world.func_180495_p(bp);
                        // Uses the same air, liquid and plant test as the dome fill.
                        if (existing.isAir(world, bp) || existing.func_185904_a().func_76224_d()
                                || existing.func_203425_a(Blocks.field_150349_c)
                                || existing.func_203425_a(Blocks.field_196804_gh)) {
                            world.func_180501_a(bp, mound, 2);
                        } else {
                            break;
                        }
                    }
                }
            }

            // Clear the space just outside the entrance
            for (int dx = -1; dx <= 1; dx++) {
                // Clears two layers three wide one row south of the corridor mouth, where the dome
                // is zero high and the ground may stand higher.
                world.func_180501_a(new BlockPos(cx + dx, baseY + 2, entranceEndZ + 1), air, 2);
                world.func_180501_a(new BlockPos(cx + dx, baseY + 3, entranceEndZ + 1), air, 2);
            }
            // Chiseled stone brick row above entrance
            for (int dx = -2; dx <= 2; dx++) {
                // Replaces the corridor roof in the mouth row with chiseled brick.
                world.func_180501_a(new BlockPos(cx + dx, baseY + 4, entranceEndZ), chiseledBrick, 2);
            }
            // Iron bars across entrance
            for (int dx = -2; dx <= 2; dx++) {
                // The bars fill all five columns of the mouth row, replacing the wall blocks there
                // too, so the entrance is barred.
                world.func_180501_a(new BlockPos(cx + dx, baseY + 2, entranceEndZ), ironBars, 2);
                world.func_180501_a(new BlockPos(cx + dx, baseY + 3, entranceEndZ), ironBars, 2);
            }

            /* ============================================================ */
            /*  5. Mob spawners                                              */
            /* ============================================================ */
            // Barrow walker spawners
            placeSpawner(world, new BlockPos(cx - 2, baseY - 1, cz + 4),
                (net.minecraft.entity.EntityType<?>) ConfigEntities.BARROW_WALKER.get());
            // Both spawners sit at baseY-1 in the middle room, two blocks either side of the
            // centre line at dz 4, south of the shaft.
            placeSpawner(world, new BlockPos(cx + 2, baseY - 1, cz + 4),
                (net.minecraft.entity.EntityType<?>) ConfigEntities.BARROW_WALKER.get());

            /* ============================================================ */
            /*  6. Dark node placement                                       */
            /* ============================================================ */
            dratabex.common.lib.world.DratabexWorldGenerator.createNodeAt(
                world, new BlockPos(cx, baseY + 2, cz),
                dratabex.api.nodes.NodeType.DARK, null, null);

            /* ============================================================ */
            /*  7. Cobwebs                                                   */
            /* ============================================================ */
            for (int dx = -4; dx <= 4; dx++)
                for (int dz = -4; dz <= 4; dz++) {
                    // Each of the 81 columns in the 9 by 9 area gets a 1 in 12 chance, about 7
                    // webs expected, in the upper room's top interior layer, and only where that
                    // block is air.
                    if (rand.nextInt(12) == 0) {
                        BlockPos webPos = new BlockPos(cx + dx, room1Ceil - 1, cz + dz);
                        if (world.func_180495_p(webPos).isAir(world, webPos))
                            world.func_180501_a(webPos, Blocks.field_196553_aF.func_176223_P(), 2);
                    }
                    // Also cobwebs in the middle room
                    if (rand.nextInt(12) == 0) {
                        // A separate draw per column puts webs in the middle room's top interior
                        // layer, baseY, again only into air.
                        BlockPos webPos = new BlockPos(cx + dx, baseY, cz + dz);
                        if (world.func_180495_p(webPos).isAir(world, webPos))
                            world.func_180501_a(webPos, Blocks.field_196553_aF.func_176223_P(), 2);
                    }
                }

            /* ============================================================ */
            /*  9. Cover exposed dirt with the surface block                 */
            /* ============================================================ */
            for (int dx = -RADIUS_X; dx <= RADIUS_X; dx++) {
                // z runs from -9 to +8, the last corridor row, so the cover reaches over the
                // corridor roof as well as the dome.
                for (int dz = -RADIUS_Z; dz <= entranceEndZ - cz; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    // Check from top down for the first dirt block, replace it with the surface block
                    for (int dy = MAX_DOME; dy >= 0; dy--) {
                        // Scans down from baseY+12 to baseY and looks for the first earth block
                        // under open space.
                        BlockPos checkPos = new BlockPos(wx, baseY + dy, wz);
                        BlockState state = world.func_180495_p(checkPos);
                        // Only the topmost earth block is changed, and only when air or one of the
                        // two plants is above it.
                        if (state.func_203425_a(Blocks.field_150346_d)) { // dirt
                            // Check if block above is air/vegetation
                            BlockPos above = checkPos.func_177984_a();
                            BlockState aboveState = world.func_180495_p(above);
                            if (aboveState.isAir(world, above)
                                    || aboveState.func_203425_a(Blocks.field_150349_c) // grass
                                    || aboveState.func_203425_a(Blocks.field_196804_gh)) {
                                world.func_180501_a(checkPos, grass, 2);
                            }
                            // Stops at the first earth block whether or not it was replaced, so
                            // buried earth is never covered.
                            break; // stop at first dirt block
                        }
                        // Any other solid block, such as cobble roof, ends the scan without a
                        // change.
                        if (!state.isAir(world, checkPos)
                                && !state.func_203425_a(Blocks.field_150349_c)
                                && !state.func_203425_a(Blocks.field_196804_gh)) {
                            break; // hit solid, stop
                        }
                    }
                }
            }

            /* ============================================================ */
            /*  10. Scatter tall grass on the mound surface                  */
            /* ============================================================ */
            for (int dx = -RADIUS_X; dx <= RADIUS_X; dx++) {
                for (int dz = -RADIUS_Z; dz <= RADIUS_Z; dz++) {
                    // nextInt(20) == 0 gives each column a 1 in 20 chance of tall grass.
                    if (rand.nextInt(20) == 0) { // ~5% chance per column
                        double distNorm = Math.sqrt(
                            (double)(dx*dx) / (RADIUS_X*RADIUS_X)
                            + (double)(dz*dz) / (RADIUS_Z*RADIUS_Z));
                        if (distNorm > 1.0) continue;
                        // Uses the same formula as step 1, so the target is the block just above
                        // that column's dome top.
                        int domeH = (int)(MAX_DOME * Math.cos(distNorm * Math.PI / 2.0));
                        if (domeH < 1) continue;
                        BlockPos tallGrassPos = new BlockPos(cx + dx, baseY + domeH + 1, cz + dz);
                        BlockState below = world.func_180495_p(tallGrassPos.func_177977_b());
                        // Grass is added only where the block below is the grass block, so a biome
                        // with another top block gets none, and only onto air.
                        if (below.func_203425_a(Blocks.field_196658_i)
                                && world.func_180495_p(tallGrassPos).isAir(world, tallGrassPos)) {
                            world.func_180501_a(tallGrassPos, Blocks.field_150349_c.func_176223_P(), 2);
                        }
                    }
                }
            }

            // Returns true after a complete build; only the low-ground check returns false.
            return true;
        }
    }
}
