// Stand-in for net.minecraftforge.fml.network.NetworkRegistry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    /**
     * Makes a channel. Client and server are this one process, so the handshake is the check that each side accepts the
     * other's (same) version string; a channel that fails it refuses to send.
     */
    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        String version = networkProtocolVersion.get();
        // Both tests run once here, against the local version; Forge tests the other side's
        // version during login and refuses the connection on a mismatch.
        boolean accepted = clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
        SimpleChannel channel = new SimpleChannel(name, version, accepted);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Host-internal: every channel made so far, by name. */
    public static synchronized Map<ResourceLocation, SimpleChannel> getChannels() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(CHANNELS));
    }
}
