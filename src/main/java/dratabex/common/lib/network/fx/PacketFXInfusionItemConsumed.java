/*
 * Carries an item-consumed effect with a pedestal block position, a matrix block position and the
 * item stack, for the client voxel helper. Six ints go first, then the stack, and decode reads
 * them back in that order. The constructor replaces a null stack with a fixed ItemStack constant,
 * so encode is never handed null. handle turns the block coordinates into points in world space
 * before the client-only call, which is queued onto the game thread.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.fx.InfusionVoxelHelper;

/**
 * Server to client: the infusion matrix at tx, ty, tz took the item from the pedestal at
 * x, y, z; the item flies to the matrix in voxels of its texture.
 */
public class PacketFXInfusionItemConsumed {

    private final int x;
    private final int y;
    private final int z;
    private final int tx;
    private final int ty;
    private final int tz;
    private final ItemStack item;

    public PacketFXInfusionItemConsumed(int x, int y, int z, int tx, int ty, int tz, ItemStack item) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.tx = tx;
        this.ty = ty;
        this.tz = tz;
        // Decoded stacks pass through here too, so the sending and the receiving message both hold
        // a non-null stack.
        this.item = item == null ? ItemStack.field_190927_a : item;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getTx() {
        return tx;
    }

    public int getTy() {
        return ty;
    }

    public int getTz() {
        return tz;
    }

    public ItemStack getItem() {
        return item;
    }

    public static void encode(PacketFXInfusionItemConsumed msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeInt(msg.tx);
        buf.writeInt(msg.ty);
        buf.writeInt(msg.tz);
        // The stack follows the six ints, and decode must read it last.
        buf.func_150788_a(msg.item);
    }

    public static PacketFXInfusionItemConsumed decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int tx = buf.readInt();
        int ty = buf.readInt();
        int tz = buf.readInt();
        ItemStack item = buf.func_150791_c();
        return new PacketFXInfusionItemConsumed(x, y, z, tx, ty, tz, item);
    }

    public static void handle(PacketFXInfusionItemConsumed msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The voxels leave from just above the pedestal and fly to the matrix centre.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    InfusionVoxelHelper.spawnItemConsumedFX(msg.x + 0.5D, msg.y + 1.2D, msg.z + 0.5D,
                            msg.tx + 0.5D, msg.ty + 0.5D, msg.tz + 0.5D, msg.item)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
