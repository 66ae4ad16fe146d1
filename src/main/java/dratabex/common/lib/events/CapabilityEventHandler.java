package dratabex.common.lib.events;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketSyncAspects;
import dratabex.common.lib.network.playerdata.PacketSyncResearch;
import dratabex.common.lib.network.playerdata.PacketSyncScannedEntities;
import dratabex.common.lib.network.playerdata.PacketSyncScannedItems;
import dratabex.common.lib.network.playerdata.PacketSyncScannedPhenomena;
import dratabex.common.lib.network.playerdata.PacketSyncWarp;
import dratabex.common.lib.network.playerdata.PacketSyncWipe;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.research.PlayerKnowledgeProvider;

/**
 * Forge-bus handlers of the KNOWLEDGE capability: attaches it to every player, carries it over
 * when the player is copied (death, return from the End, dimension change) and sends it to the
 * client when the player logs in or reappears. The static sync methods send one part of the
 * knowledge to the player's client. Register the class (its handlers are static).
 */
public class CapabilityEventHandler {

    /** Key the knowledge is attached and saved under (inside the player's "ForgeCaps"). */
    public static final ResourceLocation KNOWLEDGE_KEY = new ResourceLocation("dratabex", "knowledge");

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players carry knowledge. Other entities get no capability.
        if (!(event.getObject() instanceof PlayerEntity)) {
            return;
        }
        // No invalidation listener: a player removed only to move (dimension change, respawn copy)
        // is revived with the same provider, and its knowledge must resolve again then.
        event.addCapability(KNOWLEDGE_KEY, new PlayerKnowledgeProvider());
    }

    /**
     * The new player gets a copy of the old one's knowledge, whatever the reason for the copy, so
     * nothing is lost on death. The old player's capabilities may already be invalidated, so they
     * are revived for the read and invalidated again afterwards.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        PlayerEntity original = event.getOriginal();
        PlayerEntity player = event.getPlayer();
        // Must come before getCapability. On an invalidated original, ifPresent finds nothing, and
        // the new player would start with no knowledge.
        original.reviveCaps();
        // If either player lacks the capability, nothing is copied.
        original.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(oldKnowledge ->
                player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(newKnowledge ->
                        newKnowledge.deserializeNBT(oldKnowledge.serializeNBT())));
        // Puts the original back in its invalidated state once the read is done.
        original.invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Login sends the full state, wipe included.
        syncAll(event.getPlayer());
    }

    /** The client builds a new player entity on respawn, so it gets the knowledge again. */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        syncAll(event.getPlayer());
    }

    /** As on respawn: the client's player entity is new in the other dimension. */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        syncAll(event.getPlayer());
    }

    /**
     * Wipes the client's copy, then sends every part of the knowledge. Only server players are
     * synced; a client-side player is ignored.
     */
    public static void syncAll(PlayerEntity player) {
        if (!(player instanceof ServerPlayerEntity)) {
            return;
        }
        ServerPlayerEntity sp = (ServerPlayerEntity) player;
        // A player without the capability gets nothing, not even the wipe.
        sp.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
            // The wipe must go first. The scanned lists are only added to on the client, so
            // without it the client would keep entries the server no longer holds.
            send(sp, new PacketSyncWipe());
            syncResearch(sp, knowledge);
            syncAspects(sp, knowledge);
            syncScannedItems(sp, knowledge);
            syncScannedEntities(sp, knowledge);
            syncScannedPhenomena(sp, knowledge);
            syncWarp(sp, knowledge);
        });
    }

    /** Completed research keys, joined with ';'. The client replaces its list with them. */
    public static void syncResearch(ServerPlayerEntity player, IPlayerKnowledge knowledge) {
        // Research keys must not contain ';', because it is the separator. An empty set sends "".
        send(player, new PacketSyncResearch(String.join(";", new ArrayList<>(knowledge.getResearchCompleted()))));
    }

    /** Discovered aspects as "tag:amount;tag:amount". The client replaces its list with them. */
    public static void syncAspects(ServerPlayerEntity player, IPlayerKnowledge knowledge) {
        // A null list sends "", and null aspects are skipped. Example: two aspects with 5 and 3
        // give "tagA:5;tagB:3".
        AspectList aspects = knowledge.getAspectsDiscovered();
        StringBuilder sb = new StringBuilder();
        if (aspects != null) {
            for (Aspect aspect : aspects.getAspects()) {
                if (aspect == null) continue;
                // The separator goes only between entries, so there is never a trailing ';'.
                if (sb.length() > 0) sb.append(';');
                sb.append(aspect.getTag()).append(':').append(aspects.getAmount(aspect));
            }
        }
        send(player, new PacketSyncAspects(sb.toString()));
    }

    /** Scanned objects; the client adds those it lacks. */
    public static void syncScannedItems(ServerPlayerEntity player, IPlayerKnowledge knowledge) {
        send(player, new PacketSyncScannedItems(new ArrayList<>(knowledge.getObjectsScanned())));
    }

    /** Scanned entities; the client adds those it lacks. */
    public static void syncScannedEntities(ServerPlayerEntity player, IPlayerKnowledge knowledge) {
        send(player, new PacketSyncScannedEntities(new ArrayList<>(knowledge.getEntitiesScanned())));
    }

    /** Scanned phenomena; the client adds those it lacks. */
    public static void syncScannedPhenomena(ServerPlayerEntity player, IPlayerKnowledge knowledge) {
        send(player, new PacketSyncScannedPhenomena(new ArrayList<>(knowledge.getPhenomenaScanned())));
    }

    /** The three warp values; the client sets its copy to them. */
    public static void syncWarp(ServerPlayerEntity player, IPlayerKnowledge knowledge) {
        // The argument order perm, sticky, temp must match PacketSyncWarp's constructor.
        send(player, new PacketSyncWarp(knowledge.getWarpPerm(), knowledge.getWarpSticky(), knowledge.getWarpTemp()));
    }

    private static void send(ServerPlayerEntity player, Object msg) {
        // Goes to this one player's client only.
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
