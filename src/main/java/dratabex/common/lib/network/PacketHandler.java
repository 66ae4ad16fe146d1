/*
 * Sets up one Forge SimpleChannel named dratabex:main and registers each message class the mod
 * uses on it, with its encoder, decoder, handler and, for most, an allowed direction. The channel
 * object is created when the class loads. init then fills in its message table, and it must run
 * before any of these messages are sent or received. The order of registration fixes each
 * message's numeric discriminator, so client and server agree on message types only when both run
 * the same init with the same order. Other code sends messages through the shared INSTANCE field.
 */
package dratabex.common.lib.network;

import java.util.Optional;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import dratabex.common.Dratabex;
import dratabex.common.lib.network.fx.PacketFXBeamPulse;
import dratabex.common.lib.network.fx.PacketFXBlockArc;
import dratabex.common.lib.network.fx.PacketFXBlockBubble;
import dratabex.common.lib.network.fx.PacketFXBlockDig;
import dratabex.common.lib.network.fx.PacketFXBlockSparkle;
import dratabex.common.lib.network.fx.PacketFXBlockZap;
import dratabex.common.lib.network.fx.PacketFXEssenceSource;
import dratabex.common.lib.network.fx.PacketFXInfusionItemConsumed;
import dratabex.common.lib.network.fx.PacketFXInfusionSource;
import dratabex.common.lib.network.fx.PacketFXManaDrain;
import dratabex.common.lib.network.fx.PacketFXManaZap;
import dratabex.common.lib.network.fx.PacketFXShield;
import dratabex.common.lib.network.fx.PacketFXSonic;
import dratabex.common.lib.network.fx.PacketFXZap;
import dratabex.common.lib.network.misc.PacketBiomeChange;
import dratabex.common.lib.network.misc.PacketBoreDig;
import dratabex.common.lib.network.misc.PacketConfig;
import dratabex.common.lib.network.misc.PacketFlyToServer;
import dratabex.common.lib.network.misc.PacketFocusChangeToServer;
import dratabex.common.lib.network.misc.PacketItemKeyToServer;
import dratabex.common.lib.network.misc.PacketMiscEvent;
import dratabex.common.lib.network.misc.PacketNote;
import dratabex.common.lib.network.playerdata.PacketAspectCombinationToServer;
import dratabex.common.lib.network.playerdata.PacketAspectDiscovery;
import dratabex.common.lib.network.playerdata.PacketAspectPlaceToServer;
import dratabex.common.lib.network.playerdata.PacketAspectPool;
import dratabex.common.lib.network.playerdata.PacketPlayerCompleteToServer;
import dratabex.common.lib.network.playerdata.PacketResearchComplete;
import dratabex.common.lib.network.playerdata.PacketRunicCharge;
import dratabex.common.lib.network.playerdata.PacketScannedToServer;
import dratabex.common.lib.network.playerdata.PacketSyncAspects;
import dratabex.common.lib.network.playerdata.PacketSyncResearch;
import dratabex.common.lib.network.playerdata.PacketSyncScannedEntities;
import dratabex.common.lib.network.playerdata.PacketSyncScannedItems;
import dratabex.common.lib.network.playerdata.PacketSyncScannedPhenomena;
import dratabex.common.lib.network.playerdata.PacketSyncWarp;
import dratabex.common.lib.network.playerdata.PacketSyncWipe;
import dratabex.common.lib.network.playerdata.PacketWarpMessage;

/**
 * Has only static members, so the channel and its setup are used through the class itself.
 */
public class PacketHandler {

    /**
     * Version string exchanged when a connection is made. Both acceptance predicates below compare
     * against it, so a peer built with a different string is refused, and that is what keeps
     * builds with different message tables apart.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The two predicates are the client-side and server-side acceptance checks. String.equals
     * makes each of them accept only the exact string "1", so a remote reporting any other version
     * string is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dratabex", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Assigns discriminators 0 to 37 in the order of the calls below and pairs each with its
     * message class. The channel uses the class to pick the encoder when sending, and the byte
     * index to pick the decoder and handler when receiving. Adding registrations at the end keeps
     * existing numbers, while inserting or reordering renumbers every later message.
     */
    public static void init() {
        // A local counter, so each call to init starts numbering from 0 and each registration
        // takes the current value before it is incremented.
        int id = 0;
        
        // Player data packets
        INSTANCE.registerMessage(id++, PacketSyncResearch.class, PacketSyncResearch::encode, PacketSyncResearch::decode, (msg, ctx) -> PacketSyncResearch.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketSyncWarp.class, PacketSyncWarp::encode, PacketSyncWarp::decode, (msg, ctx) -> PacketSyncWarp.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketSyncAspects.class, PacketSyncAspects::encode, PacketSyncAspects::decode, (msg, ctx) -> PacketSyncAspects.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // Gets discriminator 3 and, unlike the four sync entries around it, is accepted only when
        // travelling from client to server.
        INSTANCE.registerMessage(id++, PacketResearchComplete.class, PacketResearchComplete::encode, PacketResearchComplete::decode, (msg, ctx) -> PacketResearchComplete.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, PacketRunicCharge.class, PacketRunicCharge::encode, PacketRunicCharge::decode, (msg, ctx) -> PacketRunicCharge.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        
        // FX packets
        INSTANCE.registerMessage(id++, PacketFXBlockZap.class, PacketFXBlockZap::encode, PacketFXBlockZap::decode, (msg, ctx) -> PacketFXBlockZap.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXShield.class, PacketFXShield::encode, PacketFXShield::decode, (msg, ctx) -> PacketFXShield.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXManaDrain.class, PacketFXManaDrain::encode, PacketFXManaDrain::decode, (msg, ctx) -> PacketFXManaDrain.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXEssenceSource.class, PacketFXEssenceSource::encode, PacketFXEssenceSource::decode, (msg, ctx) -> PacketFXEssenceSource.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXInfusionSource.class, PacketFXInfusionSource::encode, PacketFXInfusionSource::decode, (msg, ctx) -> PacketFXInfusionSource.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXBlockArc.class, PacketFXBlockArc::encode, PacketFXBlockArc::decode, (msg, ctx) -> PacketFXBlockArc.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXBlockSparkle.class, PacketFXBlockSparkle::encode, PacketFXBlockSparkle::decode, (msg, ctx) -> PacketFXBlockSparkle.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXManaZap.class, PacketFXManaZap::encode, PacketFXManaZap::decode, (msg, ctx) -> PacketFXManaZap.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        
        // Discriminators 13 to 15 mix directions: the scan and focus-change messages go to the
        // server, while the scanned-items sync goes back to the client.
        INSTANCE.registerMessage(id++, PacketScannedToServer.class, PacketScannedToServer::encode, PacketScannedToServer::decode, (msg, ctx) -> PacketScannedToServer.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, PacketSyncScannedItems.class, PacketSyncScannedItems::encode, PacketSyncScannedItems::decode, (msg, ctx) -> PacketSyncScannedItems.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFocusChangeToServer.class, PacketFocusChangeToServer::encode, PacketFocusChangeToServer::decode, (msg, ctx) -> PacketFocusChangeToServer.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        
        // No direction given: accepted both ways
        INSTANCE.registerMessage(id++, PacketNote.class, PacketNote::encode, PacketNote::decode, (msg, ctx) -> PacketNote.handle(msg, ctx));
        // Counting on from PacketNote at 16, this block covers discriminators 17 to 33. Only four
        // of its entries go client to server: this one, the next, the fly message and the
        // player-complete message.
        INSTANCE.registerMessage(id++, PacketAspectPlaceToServer.class, PacketAspectPlaceToServer::encode, PacketAspectPlaceToServer::decode, (msg, ctx) -> PacketAspectPlaceToServer.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, PacketAspectCombinationToServer.class, PacketAspectCombinationToServer::encode, PacketAspectCombinationToServer::decode, (msg, ctx) -> PacketAspectCombinationToServer.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, PacketFXBeamPulse.class, PacketFXBeamPulse::encode, PacketFXBeamPulse::decode, (msg, ctx) -> PacketFXBeamPulse.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXZap.class, PacketFXZap::encode, PacketFXZap::decode, (msg, ctx) -> PacketFXZap.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXSonic.class, PacketFXSonic::encode, PacketFXSonic::decode, (msg, ctx) -> PacketFXSonic.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketMiscEvent.class, PacketMiscEvent::encode, PacketMiscEvent::decode, (msg, ctx) -> PacketMiscEvent.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketWarpMessage.class, PacketWarpMessage::encode, PacketWarpMessage::decode, (msg, ctx) -> PacketWarpMessage.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketBoreDig.class, PacketBoreDig::encode, PacketBoreDig::decode, (msg, ctx) -> PacketBoreDig.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFlyToServer.class, PacketFlyToServer::encode, PacketFlyToServer::decode, (msg, ctx) -> PacketFlyToServer.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, PacketAspectPool.class, PacketAspectPool::encode, PacketAspectPool::decode, (msg, ctx) -> PacketAspectPool.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketSyncScannedEntities.class, PacketSyncScannedEntities::encode, PacketSyncScannedEntities::decode, (msg, ctx) -> PacketSyncScannedEntities.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketSyncScannedPhenomena.class, PacketSyncScannedPhenomena::encode, PacketSyncScannedPhenomena::decode, (msg, ctx) -> PacketSyncScannedPhenomena.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketBiomeChange.class, PacketBiomeChange::encode, PacketBiomeChange::decode, (msg, ctx) -> PacketBiomeChange.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketConfig.class, PacketConfig::encode, PacketConfig::decode, (msg, ctx) -> PacketConfig.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketSyncWipe.class, PacketSyncWipe::encode, PacketSyncWipe::decode, (msg, ctx) -> PacketSyncWipe.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // Gets discriminator 32 and is accepted only on the server, unlike the client-bound sync
        // entries on either side of it.
        INSTANCE.registerMessage(id++, PacketPlayerCompleteToServer.class, PacketPlayerCompleteToServer::encode, PacketPlayerCompleteToServer::decode, (msg, ctx) -> PacketPlayerCompleteToServer.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, PacketAspectDiscovery.class, PacketAspectDiscovery::encode, PacketAspectDiscovery::decode, (msg, ctx) -> PacketAspectDiscovery.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        
        // Remaining FX packets
        INSTANCE.registerMessage(id++, PacketFXBlockBubble.class, PacketFXBlockBubble::encode, PacketFXBlockBubble::decode, (msg, ctx) -> PacketFXBlockBubble.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXBlockDig.class, PacketFXBlockDig::encode, PacketFXBlockDig::decode, (msg, ctx) -> PacketFXBlockDig.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PacketFXInfusionItemConsumed.class, PacketFXInfusionItemConsumed::encode, PacketFXInfusionItemConsumed::decode, (msg, ctx) -> PacketFXInfusionItemConsumed.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        
        // Remaining misc packets
        INSTANCE.registerMessage(id++, PacketItemKeyToServer.class, PacketItemKeyToServer::encode, PacketItemKeyToServer::decode, (msg, ctx) -> PacketItemKeyToServer.handle(msg, ctx), Optional.of(NetworkDirection.PLAY_TO_SERVER));

        // After the final post-increment, id holds 38 here. That is the number of registered
        // messages, one more than the highest discriminator used.
        Dratabex.log.info("Dratabex network initialized with {} packets", id);
    }
}
