/*
 * Handles a client request to complete a research entry that has no aspect cost. The server-side
 * handler checks, in order, that the key is non-empty and known, that the entry carries no tags,
 * that it is not yet complete and that prerequisites hold. Any failure returns silently. It then
 * completes the entry, completes each open sibling whose prerequisites hold, and plays a sound at
 * the player.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchItem;
import dratabex.common.lib.research.ResearchManager;

public class PacketResearchComplete {
    /**
     * This field is not final because the no-argument constructor sets it to an empty string.
     */
    private String researchKey;

    public PacketResearchComplete() {
        this.researchKey = "";
    }

    public PacketResearchComplete(String researchKey) {
        this.researchKey = researchKey;
    }

    public static void encode(PacketResearchComplete msg, PacketBuffer buf) {
        // A null key is sent as an empty string, which the empty-key check in handle then rejects.
        buf.func_211400_a(msg.researchKey != null ? msg.researchKey : "", 64);
    }

    public static PacketResearchComplete decode(PacketBuffer buf) {
        return new PacketResearchComplete(buf.func_150789_c(64));
    }

    public static void handle(PacketResearchComplete msg, Supplier<NetworkEvent.Context> ctx) {
        // The work runs on the server's main thread, and the handled flag is set without waiting
        // for it.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;
            
            String researchKey = msg.researchKey;
            if (researchKey == null || researchKey.isEmpty()) return;
            
            // Validate research exists
            ResearchItem item = ResearchCategories.getResearch(researchKey);
            if (item == null) return; // Research doesn't exist
            
            // Only allow completion of research without aspect requirements
            if (item.tags != null && item.tags.size() > 0) {
                return; // Research requires aspects
            }
            
            // Check if already completed
            if (ResearchManager.isResearchComplete(player, researchKey)) {
                return; // Already researched
            }
            
            // Check prerequisites
            if (!ResearchManager.doesPlayerHaveRequisites(player, researchKey)) {
                return; // Prerequisites not met
            }
            
            // Complete the research
            ResearchManager.completeResearch(player, researchKey);
            
            // Also complete siblings
            if (item.siblings != null) {
                for (String sibling : item.siblings) {
                    if (!ResearchManager.isResearchComplete(player, sibling) && 
                        ResearchManager.doesPlayerHaveRequisites(player, sibling)) {
                        ResearchManager.completeResearch(player, sibling);
                    }
                }
            }
            
            // Play research complete sound
            player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                SoundEvents.field_187802_ec, 
                SoundCategory.PLAYERS, 0.75F, 1.0F);
        });
        ctx.get().setPacketHandled(true);
    }
}
