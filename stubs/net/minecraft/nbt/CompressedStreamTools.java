// Stand-in for net.minecraft.nbt.CompressedStreamTools (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Binary NBT: a root compound as (type byte 10, name "", payload); each payload as written by
 * INBT.writeTo. Files are gzip-compressed.
 */
public class CompressedStreamTools {
    private static final int MAX_DEPTH = 512;

    /** Reads a gzip-compressed root compound from a file. */
    public static CompoundNBT func_244263_a(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            return read(in);
        }
    }

    /** Writes a root compound to a file, gzip-compressed. */
    public static void func_244264_a(CompoundNBT tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            func_74800_a(tag, out);
        }
    }

    /** Writes a root compound, uncompressed. */
    public static void func_74800_a(CompoundNBT tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.writeTo(out);
    }

    /** Host-internal: reads a root compound written by func_74800_a. */
    public static CompoundNBT read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) throw new IOException("Root tag must be a compound, got type " + type);
        in.readUTF();
        return (CompoundNBT) readPayload(type, in, 0);
    }

    /** Host-internal: reads one payload of the given type. */
    public static INBT readPayload(byte type, DataInput in, int depth) throws IOException {
        // Too deep a nesting fails with an IOException here, while the game throws a
        // RuntimeException at this depth, so callers catching only IOException behave differently.
        if (depth > MAX_DEPTH) throw new IOException("NBT nested too deeply");
        switch (type) {
            case 1: return new ByteNBT(in.readByte());
            case 2: return new ShortNBT(in.readShort());
            case 3: return new IntNBT(in.readInt());
            case 4: return new LongNBT(in.readLong());
            case 5: return new FloatNBT(in.readFloat());
            case 6: return new DoubleNBT(in.readDouble());
            case 7: {
                byte[] a = new byte[checkedLength(in.readInt())];
                in.readFully(a);
                return new ByteArrayNBT(a);
            }
            case 8: return new StringNBT(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int n = checkedLength(in.readInt());
                ListNBT list = new ListNBT();
                for (int i = 0; i < n; i++) list.add(readPayload(elementType, in, depth + 1));
                return list;
            }
            case 10: {
                CompoundNBT compound = new CompoundNBT();
                while (true) {
                    byte t = in.readByte();
                    if (t == 0) break;
                    String key = in.readUTF();
                    compound.func_218657_a(key, readPayload(t, in, depth + 1));
                }
                return compound;
            }
            case 11: {
                int[] a = new int[checkedLength(in.readInt())];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayNBT(a);
            }
            case 12: {
                long[] a = new long[checkedLength(in.readInt())];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new LongArrayNBT(a);
            }
            default:
                throw new IOException("Unknown NBT tag type " + type);
        }
    }

    private static int checkedLength(int n) throws IOException {
        // Stub-only cap: negative lengths or lengths over 16 Mi elements fail before allocation,
        // whereas the game's reader applies no fixed length cap of this kind.
        if (n < 0 || n > 16 * 1024 * 1024) throw new IOException("Bad NBT array length " + n);
        return n;
    }
}
