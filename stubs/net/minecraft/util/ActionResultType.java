// Stand-in for net.minecraft.util.ActionResultType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public enum ActionResultType {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** SUCCESS on the client side, CONSUME on the server side. */
    public static ActionResultType func_233537_a_(boolean isRemote) {
        return isRemote ? SUCCESS : CONSUME;
    }

    /** Host-internal: true when the action was taken (SUCCESS or CONSUME). */
    public boolean isSuccessOrConsume() {
        return this == SUCCESS || this == CONSUME;
    }
}
