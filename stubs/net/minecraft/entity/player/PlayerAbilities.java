// Stand-in for net.minecraft.entity.player.PlayerAbilities (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.nbt.CompoundNBT;

/** What a player may do: creative mode, flying, taking damage, editing the world. */
public class PlayerAbilities {
    public boolean field_75098_d;
    public boolean field_75100_b;
    public boolean field_75101_c;
    /** Host-internal: the player takes no damage (creative). */
    public boolean disableDamage;
    /** Host-internal: the player may change blocks. */
    public boolean allowEdit = true;

    /** Host-internal. */
    public void write(CompoundNBT nbt) {
        CompoundNBT a = new CompoundNBT();
        a.func_74757_a("invulnerable", disableDamage);
        a.func_74757_a("flying", field_75100_b);
        a.func_74757_a("mayfly", field_75101_c);
        a.func_74757_a("instabuild", field_75098_d);
        a.func_74757_a("mayBuild", allowEdit);
        // Vanilla also saves flySpeed and walkSpeed; this stub has neither.
        nbt.func_218657_a("abilities", a);
    }

    /** Host-internal. */
    public void read(CompoundNBT nbt) {
        if (!nbt.func_150297_b("abilities", 10)) return;
        CompoundNBT a = nbt.func_74775_l("abilities");
        disableDamage = a.func_74767_n("invulnerable");
        field_75100_b = a.func_74767_n("flying");
        field_75101_c = a.func_74767_n("mayfly");
        field_75098_d = a.func_74767_n("instabuild");
        if (a.func_74764_b("mayBuild")) allowEdit = a.func_74767_n("mayBuild");
    }
}
