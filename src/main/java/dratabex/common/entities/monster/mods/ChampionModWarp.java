/*
 * Gives champion mobs a warp-on-hit modifier. onUpdate and onAttacked do nothing. onAttacking acts
 * only when the target is a PlayerEntity and the mob's world has field_72995_K false: it adds one
 * temporary warp through the player's KNOWLEDGE capability, then sends that player a
 * PacketSyncWarp carrying the current permanent, sticky and temporary warp values.
 */
package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketSyncWarp;
import dratabex.common.lib.research.DratabexCapabilities;

public class ChampionModWarp implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity mob) { }

    @Override
    public void onAttacked(MobEntity mob, float damage) { }

    @Override
    public void onAttacking(MobEntity mob, Entity target) {
        if (target instanceof PlayerEntity && !mob.field_70170_p.field_72995_K) {
            PlayerEntity player = (PlayerEntity) target;

            // Players without the KNOWLEDGE capability are a no-op through ifPresent. The packet
            // is built after addWarpTemp, so getWarpTemp already includes the new point.
            player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(pk -> {
                pk.addWarpTemp(1);
                // PacketDistributor.PLAYER targets a ServerPlayerEntity, so any other PlayerEntity
                // subclass gets the warp but no packet.
                if (player instanceof ServerPlayerEntity) {
                    ServerPlayerEntity sPlayer = (ServerPlayerEntity) player;
                    PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> sPlayer), new PacketSyncWarp(pk.getWarpPerm(), pk.getWarpSticky(), pk.getWarpTemp()));
                }
            });
        }
    }
}
