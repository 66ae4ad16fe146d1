// Stand-in for net.minecraft.world.gen.feature.structure.StructurePiece (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.structure;

import java.util.Random;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;

/** One part of a structure; subclasses write their own fields in func_143011_b and build in func_230383_a_. */
public abstract class StructurePiece {
    protected final IStructurePieceType structurePieceType;
    protected int componentType;
    protected MutableBoundingBox field_74887_e;

    protected StructurePiece(IStructurePieceType type, int componentType) {
        this.structurePieceType = type;
        this.componentType = componentType;
    }

    public StructurePiece(IStructurePieceType type, CompoundNBT nbt) {
        this(type, nbt.func_74762_e("GD"));
        if (nbt.func_74764_b("BB")) {
            CompoundNBT bb = nbt.func_74775_l("BB");
            this.field_74887_e = new MutableBoundingBox(bb.func_74762_e("x1"), bb.func_74762_e("y1"), bb.func_74762_e("z1"),
                    bb.func_74762_e("x2"), bb.func_74762_e("y2"), bb.func_74762_e("z2"));
        }
    }

    /** Writes the subclass's own fields into nbt. */
    protected abstract void func_143011_b(CompoundNBT nbt);

    /** Builds the piece; true if it placed anything. */
    public abstract boolean func_230383_a_(ISeedReader world, StructureManager manager, ChunkGenerator generator, Random rand,
            MutableBoundingBox box, ChunkPos chunkPos, BlockPos origin);

    /** Host-internal: the piece as NBT (component type, box, own fields); IStructurePieceType.load reads it back. */
    public CompoundNBT write() {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74768_a("GD", componentType);
        if (field_74887_e != null) {
            // BB is a compound of six named ints here; Minecraft stores it as an int array and
            // also writes "id" and "O".
            CompoundNBT bb = new CompoundNBT();
            bb.func_74768_a("x1", field_74887_e.field_78897_a);
            bb.func_74768_a("y1", field_74887_e.field_78895_b);
            bb.func_74768_a("z1", field_74887_e.field_78896_c);
            bb.func_74768_a("x2", field_74887_e.field_78893_d);
            bb.func_74768_a("y2", field_74887_e.field_78894_e);
            bb.func_74768_a("z2", field_74887_e.field_78892_f);
            nbt.func_218657_a("BB", bb);
        }
        func_143011_b(nbt);
        return nbt;
    }

    public MutableBoundingBox getBoundingBox() {
        return field_74887_e;
    }

    public IStructurePieceType getPieceType() {
        return structurePieceType;
    }
}
