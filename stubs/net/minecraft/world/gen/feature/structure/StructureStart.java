// Stand-in for net.minecraft.world.gen.feature.structure.StructureStart (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.template.TemplateManager;

/** One placed instance of a structure: its pieces and the box around them. */
public abstract class StructureStart<C extends net.minecraft.world.gen.feature.IFeatureConfig> {
    protected final List<StructurePiece> field_75075_a = new ArrayList<>();
    protected MutableBoundingBox bounds;
    private final Structure<C> structure;
    private final int chunkX;
    private final int chunkZ;
    private final int references;
    private final long seed;

    public StructureStart(Structure<C> structure, int chunkX, int chunkZ, MutableBoundingBox box, int references, long seed) {
        this.structure = structure;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.bounds = box;
        this.references = references;
        this.seed = seed;
    }

    /** Lays out the pieces (adds them to field_75075_a). */
    public abstract void func_230364_a_(DynamicRegistries registries, ChunkGenerator generator, TemplateManager templates,
            int chunkX, int chunkZ, Biome biome, C config);

    /** The box becomes the union of the pieces' boxes. */
    protected void func_202500_a() {
        MutableBoundingBox union = null;
        for (StructurePiece piece : field_75075_a) {
            MutableBoundingBox b = piece.getBoundingBox();
            if (b == null) continue;
            if (union == null) {
                union = new MutableBoundingBox(b.field_78897_a, b.field_78895_b, b.field_78896_c, b.field_78893_d, b.field_78894_e, b.field_78892_f);
            } else {
                union = new MutableBoundingBox(Math.min(union.field_78897_a, b.field_78897_a), Math.min(union.field_78895_b, b.field_78895_b),
                        Math.min(union.field_78896_c, b.field_78896_c), Math.max(union.field_78893_d, b.field_78893_d),
                        Math.max(union.field_78894_e, b.field_78894_e), Math.max(union.field_78892_f, b.field_78892_f));
            }
        }
        // With no piece boxes the constructor's box is kept; vanilla resets the box before growing
        // it by each piece, so it never keeps the chunk box.
        if (union != null) {
            bounds = union;
        }
    }

    /** Host-internal: builds every piece into the world at once; true if any piece placed. */
    public boolean placeInWorld(ISeedReader world, StructureManager manager, ChunkGenerator generator, Random rand, ChunkPos chunkPos) {
        boolean placed = false;
        for (StructurePiece piece : new ArrayList<>(field_75075_a)) {
            // Each piece gets its own box and an origin at that box's centre and lowest y; vanilla
            // passes the chunk's box, builds only pieces crossing it, and uses the first piece's
            // centre for all.
            MutableBoundingBox box = piece.getBoundingBox() != null ? piece.getBoundingBox() : bounds;
            BlockPos origin = new BlockPos((box.field_78897_a + box.field_78893_d) / 2, box.field_78895_b, (box.field_78896_c + box.field_78892_f) / 2);
            if (piece.func_230383_a_(world, manager, generator, rand, box, chunkPos, origin)) {
                placed = true;
            }
        }
        return placed;
    }

    /** Host-internal readers. */
    public List<StructurePiece> getComponents() {
        return field_75075_a;
    }

    public MutableBoundingBox getBoundingBox() {
        return bounds;
    }

    public Structure<C> getStructure() {
        return structure;
    }

    public int getChunkX() {
        return chunkX;
    }

    public int getChunkZ() {
        return chunkZ;
    }

    public long getSeed() {
        return seed;
    }

    public int getReferences() {
        return references;
    }
}
