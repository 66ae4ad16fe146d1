// Stand-in for net.minecraft.network.PacketBuffer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

/** A packet's bytes: a wrapper over a netty ByteBuf with the Minecraft read/write helpers. */
public class PacketBuffer {
    /**
     * Wrapped rather than extended: Minecraft's PacketBuffer is itself a ByteBuf, so any ByteBuf
     * method not listed here is missing.
     */
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    /** Host-internal: an empty growing buffer. */
    public PacketBuffer() {
        this(Unpooled.buffer());
    }

    /** Host-internal: the wrapped netty buffer. */
    public ByteBuf getByteBuf() {
        return buf;
    }

    /** Host-internal: bytes left to read. */
    public int readableBytes() {
        return buf.readableBytes();
    }

    // --- plain ByteBuf values ---

    public PacketBuffer writeBoolean(boolean v) {
        buf.writeBoolean(v);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public PacketBuffer writeByte(int v) {
        buf.writeByte(v);
        return this;
    }

    public byte readByte() {
        return buf.readByte();
    }

    public PacketBuffer writeShort(int v) {
        buf.writeShort(v);
        return this;
    }

    public short readShort() {
        return buf.readShort();
    }

    public PacketBuffer writeInt(int v) {
        buf.writeInt(v);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public PacketBuffer writeFloat(float v) {
        buf.writeFloat(v);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    // --- var ints ---

    public PacketBuffer func_150787_b(int value) {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buf.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buf.writeByte(v);
        return this;
    }

    public int func_150792_a() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    // --- strings ---

    public PacketBuffer func_211400_a(String s, int maxLength) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Allows up to four times maxLength encoded bytes; Minecraft's writeString rejects more
        // than maxLength bytes and throws EncoderException rather than RuntimeException.
        if (bytes.length > maxLength * 4) {
            throw new RuntimeException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength + ")");
        }
        func_150787_b(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String func_150789_c(int maxLength) {
        int len = func_150792_a();
        if (len > maxLength * 4 || len < 0) {
            throw new RuntimeException("The received encoded string buffer length is not valid: " + len + " (max " + maxLength * 4 + ")");
        }
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) {
            throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }

    // --- Minecraft values ---

    public PacketBuffer func_179255_a(BlockPos pos) {
        buf.writeLong(pos.func_218275_a());
        return this;
    }

    public BlockPos func_179259_c() {
        return BlockPos.func_218283_e(buf.readLong());
    }

    public PacketBuffer func_192572_a(ResourceLocation id) {
        return func_211400_a(id.toString(), 32767);
    }

    public ResourceLocation func_192575_l() {
        return new ResourceLocation(func_150789_c(32767));
    }

    public PacketBuffer func_179252_a(UUID id) {
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID func_179253_g() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public PacketBuffer func_179249_a(Enum<?> value) {
        return func_150787_b(value.ordinal());
    }

    public <T extends Enum<T>> T func_179257_a(Class<T> type) {
        return type.getEnumConstants()[func_150792_a()];
    }

    /** A compound tag, or null (written as a single 0 byte). */
    public PacketBuffer func_150786_a(CompoundNBT tag) {
        if (tag == null) {
            buf.writeByte(0);
            return this;
        }
        try {
            CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public CompoundNBT func_150793_b() {
        int start = buf.readerIndex();
        if (buf.readByte() == 0) return null;
        buf.readerIndex(start);
        try {
            // No size limit in this stub; Minecraft reads through an NBTSizeTracker capped at
            // 2097152 bytes.
            return CompressedStreamTools.read(new ByteBufInputStream(buf));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Item stack: empty flag, then the item's registry id, the count and the tag. */
    public PacketBuffer func_150788_a(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            writeBoolean(false);
            return this;
        }
        writeBoolean(true);
        // Writes the registry name as a string and the count as a VarInt; Minecraft writes the
        // numeric item id as a VarInt and the count as one byte, so the bytes differ.
        func_192572_a(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.func_77973_b()));
        func_150787_b(stack.func_190916_E());
        func_150786_a(stack.func_77978_p());
        return this;
    }

    public ItemStack func_150791_c() {
        if (!readBoolean()) return ItemStack.field_190927_a;
        Item item = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(func_192575_l());
        int count = func_150792_a();
        ItemStack stack = new ItemStack(item, count);
        stack.func_77982_d(func_150793_b());
        return stack;
    }
}
