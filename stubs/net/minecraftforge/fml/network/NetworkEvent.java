// Stand-in for net.minecraftforge.fml.network.NetworkEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {
    /** What a message handler learns about its delivery: the direction and, for messages to the server, the sending player. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayerEntity sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player who sent a client-to-server message; null on the client side. */
        public ServerPlayerEntity getSender() {
            return sender;
        }

        /** The receiving side's main thread is the host's only thread: the work runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            // The work runs on the calling thread before this returns, and its exceptions reach
            // the caller; Forge hands it to the main thread's queue when called from the network
            // thread.
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
