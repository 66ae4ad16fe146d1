// Stand-in for net.minecraft.client.entity.player.ClientPlayerEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// The local player in the client world. The integrated client keeps it in step with the server player it stands for.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends net.minecraft.client.entity.player.AbstractClientPlayerEntity {
    /** Host-internal. */
    public ClientPlayerEntity(ClientWorld world, GameProfile profile) {
        super(world, profile);
    }

    /** Host-internal: takes the server player's place, look, inventory and held stack (copies), as the synced client copy shows them. */
    public void mirror(PlayerEntity server) {
        func_70012_b(server.func_226277_ct_(), server.func_226278_cu_(), server.func_226281_cx_(), server.field_70177_z, server.field_70125_A);
        if (func_184587_cr()) resetActiveHand();
        for (int i = 0; i < field_71071_by.field_70462_a.size(); i++) field_71071_by.field_70462_a.set(i, server.field_71071_by.field_70462_a.get(i).func_77946_l());
        field_71071_by.field_70461_c = server.field_71071_by.field_70461_c;
    }

    /** Host-internal: one client tick of the item in use, while the server player still uses his. */
    public void tickUse(PlayerEntity server) {
        if (!func_184587_cr()) return;
        if (!server.func_184587_cr()) {
            resetActiveHand();
            return;
        }
        activeItemStack.func_77973_b().func_219972_a(field_70170_p, this, activeItemStack, activeItemStackUseCount);
        if (func_184587_cr()) activeItemStackUseCount--;
    }
}
