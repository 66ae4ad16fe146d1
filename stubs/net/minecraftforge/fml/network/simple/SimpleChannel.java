// Stand-in for net.minecraftforge.fml.network.simple.SimpleChannel (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Client and server are this one process: a message sent either way is encoded into a PacketBuffer, decoded, and its
 * handler run at once for the receiving side. To the server, the context's sender is the local player (setLocalPlayer);
 * to the client, the handler runs when the target reaches the local player; what the server sends while it handles a
 * client's message reaches the client later, at flushToClient. A failing receiver is logged, not rethrown.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final String protocolVersion;
    private final boolean versionAccepted;
    private final Map<Class<?>, MessageHandler<?>> byType = new HashMap<>();
    private final Map<Integer, MessageHandler<?>> byIndex = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private int handledCount;
    private int failedCount;
    private int undeliveredCount;

    private static volatile ServerPlayerEntity localPlayer;
    private static final List<Runnable> repliesToClient = new ArrayList<>();
    private static int handlingClientMessage;

    public SimpleChannel(ResourceLocation name, String protocolVersion, boolean versionAccepted) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.versionAccepted = versionAccepted;
    }

    /** Host-internal: the server-side player that stands for the integrated client (sender of client-to-server messages). */
    public static void setLocalPlayer(ServerPlayerEntity player) {
        localPlayer = player;
    }

    public static ServerPlayerEntity getLocalPlayer() {
        return localPlayer;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public synchronized <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        MessageHandler<MSG> h = new MessageHandler<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byType.put(messageType, h);
        byIndex.put(index, h);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, Optional.empty());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, Optional.of(direction));
    }

    /** Client to server: the handler runs with the local player as sender. */
    public <MSG> void sendToServer(MSG message) {
        // Until setLocalPlayer is called, the handler sees a null sender, which Forge never gives
        // for a message to the server.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, localPlayer, "SERVER");
    }

    /** Server to client(s) (or to the server for PacketDistributor.SERVER). */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        // Only the local client exists, so a target that leaves it out drops the message and
        // counts it, where Forge sends it to the other players the target names.
        if (!reachesLocalClient(target)) {
            synchronized (this) {
                undeliveredCount++;
                addLog("PLAY_TO_CLIENT " + message.getClass().getSimpleName() + " -> " + target + " (no local client)");
            }
            return;
        }
        if (handlingClientMessage > 0) {
            repliesToClient.add(() -> deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, target.toString()));
            return;
        }
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, target.toString());
    }

    /** Host-internal: delivers what the server sent while handling client messages, as the client's next network read. */
    public static void flushToClient() {
        List<Runnable> replies = new ArrayList<>(repliesToClient);
        repliesToClient.clear();
        replies.forEach(Runnable::run);
    }

    private boolean reachesLocalClient(PacketDistributor.PacketTarget target) {
        Object arg = target.getArgument();
        ServerPlayerEntity local = localPlayer;
        String kind = target.getDistributor().getName();
        if (kind.equals("PLAYER")) {
            if (!(arg instanceof ServerPlayerEntity) || arg instanceof FakePlayer) return false;
            return local == null || local == arg;
        }
        if (local == null) return true;
        if (kind.equals("NEAR") && arg instanceof PacketDistributor.TargetPoint) {
            PacketDistributor.TargetPoint tp = (PacketDistributor.TargetPoint) arg;
            if (tp.excluded == local) return false;
            if (local.field_70170_p != null && tp.dim != null && !tp.dim.equals(local.field_70170_p.func_234923_W_())) return false;
            double dx = tp.x - local.func_226277_ct_();
            double dy = tp.y - local.func_226278_cu_();
            double dz = tp.z - local.func_226281_cx_();
            return dx * dx + dy * dy + dz * dz < tp.r2 * tp.r2;
        }
        if (kind.equals("DIMENSION") && arg != null && local.field_70170_p != null) {
            return arg.equals(local.field_70170_p.func_234923_W_());
        }
        if ((kind.equals("TRACKING_ENTITY") || kind.equals("TRACKING_ENTITY_AND_SELF")) && arg instanceof Entity) {
            if (kind.equals("TRACKING_ENTITY") && arg == local) return false;
            // Any entity in the local player's world counts as tracked here, where Forge sends
            // only to players whose entity tracker holds that entity, which depends on tracking
            // range.
            return ((Entity) arg).field_70170_p == local.field_70170_p;
        }
        // ALL, TRACKING_CHUNK and any argument the checks above do not match reach the local
        // client. For TRACKING_CHUNK, Forge sends only to players watching that chunk.
        return true;
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayerEntity sender, String target) {
        // Forge settles version acceptance once, in the login handshake, and refuses the
        // connection there; this stub builds the channel anyway and throws on every send.
        if (!versionAccepted) {
            throw new IllegalStateException("Channel " + name + " refused its own protocol version " + protocolVersion);
        }
        MessageHandler<MSG> h;
        synchronized (this) {
            h = (MessageHandler<MSG>) byType.get(message.getClass());
        }
        if (h == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        String what = direction + " " + message.getClass().getSimpleName() + " -> " + target;
        if (h.direction.isPresent() && h.direction.get() != direction) {
            synchronized (this) {
                failedCount++;
                addLog(what + " (rejected: registered for " + h.direction.get() + ")");
            }
            System.err.println("[network] " + name + ": " + what + " rejected, the message is registered for " + h.direction.get());
            return;
        }
        PacketBuffer buf = new PacketBuffer(io.netty.buffer.Unpooled.buffer());
        h.encoder.accept(message, buf);
        try {
            MSG received = h.decoder.apply(buf);
            NetworkEvent.Context ctx = new NetworkEvent.Context(direction, direction == NetworkDirection.PLAY_TO_SERVER ? sender : null);
            if (direction == NetworkDirection.PLAY_TO_SERVER) handlingClientMessage++;
            try {
                // The handler runs on the thread that sent the message, where in Forge it runs on
                // a network thread until enqueueWork moves work to the main thread.
                h.consumer.accept(received, () -> ctx);
            } finally {
                if (direction == NetworkDirection.PLAY_TO_SERVER) handlingClientMessage--;
            }
            synchronized (this) {
                handledCount++;
                addLog(what);
            }
        } catch (Throwable t) {
            synchronized (this) {
                failedCount++;
                addLog(what + " (failed: " + t + ")");
            }
            System.err.println("[network] " + name + ": handler of " + what + " failed: " + t);
            t.printStackTrace();
        }
    }

    private void addLog(String line) {
        log.add(line);
        if (log.size() > 1000) log.remove(0);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Host-internal: messages whose handler ran. */
    public synchronized int getHandledCount() {
        return handledCount;
    }

    /** Host-internal: messages whose decoder or handler threw, or that came the wrong way. */
    public synchronized int getFailedCount() {
        return failedCount;
    }

    /** Host-internal: server-to-client messages whose target did not include the local client. */
    public synchronized int getUndeliveredCount() {
        return undeliveredCount;
    }

    /** Host-internal: the last 1000 deliveries, e.g. "PLAY_TO_CLIENT PacketSyncWarp -> PLAYER(...)". */
    public synchronized List<String> getLog() {
        return Collections.unmodifiableList(new ArrayList<>(log));
    }

    /** Host-internal: forgets the counters and the log. */
    public synchronized void clearLog() {
        log.clear();
        handledCount = 0;
        failedCount = 0;
        undeliveredCount = 0;
    }

    /** Host-internal: the registered message classes by index. */
    public synchronized Map<Integer, Class<?>> getMessageTypes() {
        Map<Integer, Class<?>> out = new java.util.TreeMap<>();
        for (Map.Entry<Integer, MessageHandler<?>> e : byIndex.entrySet()) out.put(e.getKey(), e.getValue().type);
        return out;
    }

    private static final class MessageHandler<MSG> {
        final int index;
        final Class<MSG> type;
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;
        final Optional<NetworkDirection> direction;

        MessageHandler(int index, Class<MSG> type, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
            this.direction = direction;
        }
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<MSG, PacketBuffer> encoder;
        private Function<PacketBuffer, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<MSG> type, int id, Optional<NetworkDirection> direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, PacketBuffer> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<PacketBuffer, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<MSG> consumer(BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.registerMessage(id, type, encoder == null ? (m, b) -> { } : encoder, decoder, consumer, direction);
        }
    }
}
