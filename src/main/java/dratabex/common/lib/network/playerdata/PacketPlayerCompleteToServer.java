/*
 * Handles a client request to complete a research entry, with a type byte choosing the path. On
 * the server thread, the handler rejects unknown, empty or already finished keys, and sends the
 * player a translated error when prerequisites are unmet. Type 1 creates a research note. Type 0
 * checks the entry's aspect cost against the player's pools, subtracts it while sending a
 * PacketAspectPool for each aspect, then completes the entry and any eligible siblings. Every
 * request that passes the checks ends with a sound at the player.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.aspects.Aspect;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchItem;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.DratabexCapabilities;

public class PacketPlayerCompleteToServer {

    private final String key;
    /**
     * A value of 0 pays aspects and completes the entry, and 1 creates a research note; any other
     * value only reaches the sound.
     */
    private final byte type;

    // client -> server constructor
    public PacketPlayerCompleteToServer(String key, byte type) {
        this.key = key; 
        this.type = type;
    }

    public static void encode(PacketPlayerCompleteToServer msg, PacketBuffer buf) {
        // The key is bounded at 64 and must be read back in decode with the same bound.
        buf.func_211400_a(msg.key != null ? msg.key : "", 64);
        buf.writeByte(msg.type);
    }

    public static PacketPlayerCompleteToServer decode(PacketBuffer buf) {
        String k = buf.func_150789_c(64);
        byte t = buf.readByte();
        return new PacketPlayerCompleteToServer(k, t);
    }

    public static void handle(PacketPlayerCompleteToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;

            String key = msg.key;
            if (key == null || key.isEmpty()) return;
            ResearchItem ri = ResearchCategories.getResearch(key);
            if (ri == null) {
                // Unknown key: reject
                return;
            }

            player.func_200200_C_().getString();

            // Already researched? ignore
            if (ResearchManager.isResearchComplete(player, key)) {
                return;
            }

            // Check prerequisites on server
            if (!ResearchManager.doesPlayerHaveRequisites(player, key)) {
                // The error goes only to the requesting player, addressed by their UUID.
                player.func_145747_a(new TranslationTextComponent("dratabex.researcherror"), player.func_110124_au());
                return;
            }

            if (msg.type == 1) {
                // Create a research note for the player
                ResearchManager.createResearchNoteForPlayer(player.field_70170_p, player, key);
            } else if (msg.type == 0) {
                // check aspects: ensure player has required aspects in their pool
                if (ri.tags != null) {
                    // This is a one-element array so the capability lambda can clear the flag,
                    // since a plain local would have to be effectively final.
                    boolean[] hasSufficient = {true};
                    
                    // Check all required aspects
                    player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(capability -> {
                        IPlayerKnowledge knowledge = capability;
                        for (Aspect a : ri.tags.getAspects()) {
                            short current = knowledge.getAspectPoolFor(a.getTag());
                            // The check stops at the first aspect that is short. For example, a
                            // cost of 5 with 3 in the pool clears the flag and ends the request
                            // with the error.
                            if (current < ri.tags.getAmount(a)) {
                                hasSufficient[0] = false;
                                break;
                            }
                        }
                    });

                    if (!hasSufficient[0]) {
                        player.func_145747_a(new TranslationTextComponent("dratabex.researcherror"), player.func_110124_au());
                        return;
                    }

                    // subtract aspects from player pools and send per-aspect updates
                    player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(capability -> {
                        IPlayerKnowledge knowledge = capability;
                        for (Aspect a : ri.tags.getAspects()) {
                            // The cost is negated, so an amount of 5 gives -5 and a pool of 12
                            // ends at 7. The packet then carries a change of -5 and a total of 7.
                            short cost = (short)-ri.tags.getAmount(a);
                            knowledge.addAspectPool(a.getTag(), cost);
                            
                            short poolValue = knowledge.getAspectPoolFor(a.getTag());
                            PacketHandler.INSTANCE.send(
                                    PacketDistributor.PLAYER.with(() -> player),
                                    new PacketAspectPool(a.getTag(), cost, poolValue)
                            );
                        }
                    });
                }
                // Complete research for player
                ResearchManager.completeResearch(player, key);

                // Also complete siblings whose requisites are met
                if (ri.siblings != null) {
                    for (String sibling : ri.siblings) {
                        // A sibling is completed only if it is still open and its own
                        // prerequisites hold, and it costs no aspects here.
                        if (!ResearchManager.isResearchComplete(player, sibling) && ResearchManager.doesPlayerHaveRequisites(player, sibling)) {
                            ResearchManager.completeResearch(player, sibling);
                        }
                    }
                }
            }

            // play sound on server side
            player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_187802_ec, SoundCategory.PLAYERS, 0.75F, 1.0F);
        });
        ctx.get().setPacketHandled(true);
    }
}
