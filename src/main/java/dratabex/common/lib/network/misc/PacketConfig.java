/*
 * Copies a set of shared settings from the server to the client. The public constructor takes a
 * snapshot of the server's C-prefixed Config fields. encode writes five booleans, one byte and one
 * int, and decode rebuilds the message through the private constructor. handle writes the values
 * into the plain Config fields and, unlike the effect messages, does not check which side it runs
 * on, so whichever side receives the message overwrites its own values.
 */
package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.common.config.Config;

/**
 * Server to client: the server's values of the settings both sides must agree on (warded stone,
 * cheat sheet, mirrors, hard nodes, baby mode, research difficulty, aspect cap). The server sends
 * its own copies (Config.C*), which received values never touch; the client takes them as its
 * working values.
 */
public class PacketConfig {

    private final boolean wardedStone;
    private final boolean allowCheatSheet;
    private final boolean allowMirrors;
    private final boolean hardNode;
    private final boolean baby;
    private final int researchDifficulty;
    private final int aspectTotalCap;

    /** The server's current values. */
    public PacketConfig() {
        // The values are read when the message is built, so a later change to the C-fields does
        // not reach a message that already exists.
        this(Config.CwardedStone, Config.CallowCheatSheet, Config.CallowMirrors, Config.ChardNode, Config.Cbaby,
                Config.CresearchDifficulty, Config.CaspectTotalCap);
    }

    /**
     * Because this constructor is private, other code can only build a message from the current
     * server values; decode is the other caller.
     */
    private PacketConfig(boolean wardedStone, boolean allowCheatSheet, boolean allowMirrors, boolean hardNode,
            boolean baby, int researchDifficulty, int aspectTotalCap) {
        this.wardedStone = wardedStone;
        this.allowCheatSheet = allowCheatSheet;
        this.allowMirrors = allowMirrors;
        this.hardNode = hardNode;
        this.baby = baby;
        this.researchDifficulty = researchDifficulty;
        this.aspectTotalCap = aspectTotalCap;
    }

    public static void encode(PacketConfig msg, PacketBuffer buf) {
        buf.writeBoolean(msg.wardedStone);
        buf.writeBoolean(msg.allowCheatSheet);
        buf.writeBoolean(msg.allowMirrors);
        buf.writeBoolean(msg.hardNode);
        buf.writeBoolean(msg.baby);
        // writeByte keeps only the low eight bits and readByte sign-extends them, so the value
        // must lie between -128 and 127; 200 would arrive as -56.
        buf.writeByte(msg.researchDifficulty);
        buf.writeInt(msg.aspectTotalCap);
    }

    public static PacketConfig decode(PacketBuffer buf) {
        boolean wardedStone = buf.readBoolean();
        boolean allowCheatSheet = buf.readBoolean();
        boolean allowMirrors = buf.readBoolean();
        boolean hardNode = buf.readBoolean();
        boolean baby = buf.readBoolean();
        int researchDifficulty = buf.readByte();
        int aspectTotalCap = buf.readInt();
        return new PacketConfig(wardedStone, allowCheatSheet, allowMirrors, hardNode, baby, researchDifficulty,
                aspectTotalCap);
    }

    public static void handle(PacketConfig msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // This is queued so that the Config fields change on the game thread rather than on
            // the network thread.
            Config.wardedStone = msg.wardedStone;
            Config.allowCheatSheet = msg.allowCheatSheet;
            Config.allowMirrors = msg.allowMirrors;
            Config.hardNode = msg.hardNode;
            Config.baby = msg.baby;
            Config.researchDifficulty = msg.researchDifficulty;
            Config.aspectTotalCap = msg.aspectTotalCap;
        });
        ctx.get().setPacketHandled(true);
    }
}
