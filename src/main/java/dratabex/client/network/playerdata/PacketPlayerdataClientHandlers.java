/*
 * Static handlers that apply player-data messages from the server to the local client. Most of
 * them write into the player's KNOWLEDGE capability: discovered aspects, aspect pools, completed
 * research, scanned objects and warp values. Scanned entities and phenomena are replayed through
 * ResearchManager instead, and runic charge goes to maps on EventHandlerRunic.INSTANCE. Each
 * handler first returns early when the local player (or, for runic charge, the client world) is
 * null. When the capability is absent, ifPresent skips the update silently. The sync handlers
 * replace state wholesale, while the discovery, pool and scanned-item handlers change it in place.
 */
package dratabex.client.network.playerdata;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.client.lib.PlayerNotifications;
import dratabex.common.lib.events.EventHandlerRunic;
import dratabex.common.lib.network.playerdata.PacketAspectDiscovery;
import dratabex.common.lib.network.playerdata.PacketAspectPool;
import dratabex.common.lib.network.playerdata.PacketRunicCharge;
import dratabex.common.lib.network.playerdata.PacketSyncAspects;
import dratabex.common.lib.network.playerdata.PacketSyncResearch;
import dratabex.common.lib.network.playerdata.PacketSyncScannedEntities;
import dratabex.common.lib.network.playerdata.PacketSyncScannedItems;
import dratabex.common.lib.network.playerdata.PacketSyncScannedPhenomena;
import dratabex.common.lib.network.playerdata.PacketSyncWarp;
import dratabex.common.lib.network.playerdata.PacketSyncWipe;
import dratabex.common.lib.network.playerdata.PacketWarpMessage;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * Client-side handlers for playerdata packets (aspect discovery, warp sync,
 * research completion, etc.).
 */
@OnlyIn(Dist.CLIENT)
public final class PacketPlayerdataClientHandlers {

    /**
     * Earliest wall-clock time in milliseconds at which handleAspectPool may play its sound again.
     * It is shared by every call and starts at 0, so the first sound always plays.
     */
    private static volatile long lastSound = 0L;

    /**
     * No instances; every handler here is static.
     */
    private PacketPlayerdataClientHandlers() {
    }

    /**
     * Notifies the player of a newly discovered aspect, adds it to their
     * knowledge capability, and plays a short notification chime.
     */
    public static void handleAspectDiscovery(PacketAspectDiscovery msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        Aspect aspect = Aspect.getAspect(msg.getAspectKey());
        // An unknown aspect key drops the message before any capability change, notification or
        // sound.
        if (aspect == null)
            return;
        // Adds 1 to that aspect's discovered count.
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> k.getAspectsDiscovered().add(aspect, 1));
        // The text starts with a § formatting code ahead of the literal label and the localized
        // aspect name.
        final String text = "§6Aspect Discovered: " + aspect.getLocalizedName();
        PlayerNotifications.addNotification(text, aspect);
        // Plays at volume 0.2 with a pitch drawn from 0.5 up to 0.7.
        player.func_184185_a(SoundEvents.field_187604_bf, 0.2F,
                0.5F + player.field_70170_p.field_73012_v.nextFloat() * 0.2F);
    }

    /**
     * Updates the aspect pool in the knowledge capability and, if aspects were
     * added, shows a notification and plays a rate-limited sound.
     */
    public static void handleAspectPool(PacketAspectPool msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        Aspect aspect = Aspect.getAspect(msg.getKey());
        if (aspect == null)
            return;
        // Alias of the player, used inside the lambda below.
        final ClientPlayerEntity capturedPlayer = player;
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> {
            // The pool is always set to the message's total; the amount only decides whether the
            // player is told.
            k.setAspectPool(msg.getKey(), msg.getTotal());
            if (msg.getAmount() > 0) {
                String text = I18n.func_135052_a("dratabex.addaspectpool");
                // Fills the localized template by replacing %s with the amount and %n with the
                // aspect name.
                text = text.replaceAll("%s", String.valueOf(msg.getAmount()));
                text = text.replaceAll("%n", aspect.getLocalizedName());
                PlayerNotifications.addNotification(text);
                // Rate limit: a sound at t = 1000 sets lastSound to 1100. A packet at 1050 still
                // shows its notification but stays silent, while one at 1101 plays.
                if (System.currentTimeMillis() > lastSound) {
                    capturedPlayer.field_70170_p.func_184134_a(capturedPlayer.func_226277_ct_(),
                            capturedPlayer.func_226278_cu_(), capturedPlayer.func_226281_cx_(),
                            SoundEvents.field_187604_bf, SoundCategory.PLAYERS, 0.1F,
                            0.9F + capturedPlayer.field_70170_p.field_73012_v.nextFloat() * 0.2F, false);
                    lastSound = System.currentTimeMillis() + 100;
                }
            }
        });
    }

    /**
     * Syncs the runic-charge data for a player keyed by UUID.
     */
    public static void handleRunicCharge(PacketRunicCharge msg) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null)
            return;
        // The handler needs the runic event handler instance; without it the message is dropped.
        if (EventHandlerRunic.INSTANCE == null)
            return;
        Entity entity = world.func_73045_a(msg.getEntityId());
        // Only player entities are updated; a missing id or any other entity type is ignored.
        if (!(entity instanceof PlayerEntity))
            return;
        PlayerEntity player = (PlayerEntity) entity;
        // The charge is narrowed to int by a cast, and both maps are keyed by
        // player.func_110124_au().
        EventHandlerRunic.INSTANCE.runicCharge.put(player.func_110124_au(), (int) msg.getCharge());
        // The info array holds the max charge in slot 0 and zeros in the other four slots.
        EventHandlerRunic.INSTANCE.runicInfo.put(player.func_110124_au(),
                new Integer[]{(int) msg.getMaxCharge(), 0, 0, 0, 0});
    }

    /**
     * Restores the latest aspect synchronization data for the local player,
     * replacing the stored set with the parsed aspect/amount pairs.
     */
    public static void handleSyncAspects(PacketSyncAspects msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        String data = msg.getData();
        // Null or empty data resets the discovered set to an empty AspectList rather than keeping
        // the old one.
        if (data == null || data.isEmpty()) {
            player.getCapability(DratabexCapabilities.KNOWLEDGE)
                    .ifPresent(k -> k.setAspectsDiscovered(new AspectList()));
            return;
        }
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> {
            // Builds a fresh list so that entries left out of the message do not survive the
            // replace.
            AspectList aspects = new AspectList();
            // Entries are "key:amount" pairs split on ';'. For "k1:3;;k2:x;k3", k1 gets 3, the
            // empty entry is skipped, k2 is dropped when parsing fails, and k3 is dropped for
            // having one part.
            String[] entries = data.split(";");
            for (String entry : entries) {
                if (entry.isEmpty())
                    continue;
                String[] parts = entry.split(":");
                if (parts.length == 2) {
                    Aspect aspect = Aspect.getAspect(parts[0]);
                    // Unknown aspect keys are dropped without stopping the rest of the parse.
                    if (aspect != null) {
                        try {
                            aspects.add(aspect, Integer.parseInt(parts[1]));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            k.setAspectsDiscovered(aspects);
        });
    }

    /**
     * Replaces the completed-research set for the local player with the
     * provided semicolon-delimited key list.
     */
    public static void handleSyncResearch(PacketSyncResearch msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        String data = msg.getData();
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> {
            // Clears before checking the data, so a null or empty message leaves the player with
            // no completed research.
            k.getResearchCompleted().clear();
            if (data == null || data.isEmpty())
                return;
            String[] keys = data.split(";");
            for (String key : keys) {
                // Skips empty keys from doubled or trailing ';' separators.
                if (!key.isEmpty()) {
                    k.completeResearch(key);
                }
            }
        });
    }

    /**
     * Replays scanned-entity keys into the local ResearchManager so the client
     * knows which entities have already been unlocked.
     */
    public static void handleSyncScannedEntities(PacketSyncScannedEntities msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        // Each key is completed one by one; the set of keys held on the client is never cleared
        // here.
        for (String key : msg.getData()) {
            ResearchManager.completeScannedEntity(player, key);
        }
    }

    /**
     * Merges scanned-object strings into the knowledge capability's seen set
     * (only adds entries the local player hasn't already scanned).
     */
    public static void handleSyncScannedItems(PacketSyncScannedItems msg) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> {
            for (String s : msg.getData()) {
                // The isObjectScanned check keeps an object already on the client from being added
                // twice.
                if (!k.isObjectScanned(s)) {
                    k.addObjectScanned(s);
                }
            }
        });
    }

    /**
     * Replays scanned-phenomena keys into the local ResearchManager so the
     * client knows which phenomena have been unlocked.
     */
    public static void handleSyncScannedPhenomena(PacketSyncScannedPhenomena msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        // Like the scanned-entity sync, this only adds keys and removes none.
        for (String key : msg.getData()) {
            ResearchManager.completeScannedPhenomena(player, key);
        }
    }

    /**
     * Copies the three warp tiers from the wire message into the knowledge
     * capability.
     */
    public static void handleSyncWarp(PacketSyncWarp msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> {
            // All three warp values are overwritten together from the message.
            k.setWarpPerm(msg.getWarpPerm());
            k.setWarpSticky(msg.getWarpSticky());
            k.setWarpTemp(msg.getWarpTemp());
        });
    }

    /**
     * Wipes all local knowledge-capability state.
     */
    public static void handleSyncWipe(PacketSyncWipe msg) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        // Calls wipeKnowledge on the capability when it is present.
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(IPlayerKnowledge::wipeKnowledge);
    }

    /**
     * Displays a warp-change notification (and whisper sound) corresponding to
     * the message's warp type and delta.
     */
    public static void handleWarpMessage(PacketWarpMessage msg) {
        // A zero delta is ignored before the player is even looked up.
        if (msg.getData() == 0)
            return;
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        String text;
        switch (msg.getType()) {
            // Type 0 and type 1 play the whisper sound only on a positive delta. For example, type
            // 1 with -2 shows the removewarpsticky text silently.
            case 0:
                if (msg.getData() > 0) {
                    text = I18n.func_135052_a("dratabex.addwarp");
                    playWhispers(player);
                } else {
                    text = I18n.func_135052_a("dratabex.removewarp");
                }
                PlayerNotifications.addNotification(text);
                break;
            case 1:
                if (msg.getData() > 0) {
                    text = I18n.func_135052_a("dratabex.addwarpsticky");
                    playWhispers(player);
                } else {
                    text = I18n.func_135052_a("dratabex.removewarpsticky");
                }
                PlayerNotifications.addNotification(text);
                break;
            // Any type other than 0 or 1 takes the temporary-warp texts and never plays a sound.
            default:
                if (msg.getData() > 0) {
                    text = I18n.func_135052_a("dratabex.addwarptemp");
                } else {
                    text = I18n.func_135052_a("dratabex.removewarptemp");
                }
                PlayerNotifications.addNotification(text);
                break;
        }
    }

    /**
     * Plays the whisper sound event at volume 0.5 and pitch 1.0 for the given player.
     */
    private static void playWhispers(ClientPlayerEntity player) {
        player.field_70170_p.func_184134_a(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                SoundEvents.field_187674_a, SoundCategory.PLAYERS, 0.5F, 1.0F, false);
    }
}
