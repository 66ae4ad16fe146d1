// Stand-in for net.minecraft.util.ActionResult (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

/** A result type paired with a value (usually the stack left in the hand). */
public class ActionResult<T> {
    private final ActionResultType type;
    private final T result;

    public ActionResult(ActionResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    public static <T> ActionResult<T> func_226248_a_(T result) {
        return new ActionResult<>(ActionResultType.SUCCESS, result);
    }

    public static <T> ActionResult<T> func_226249_b_(T result) {
        return new ActionResult<>(ActionResultType.CONSUME, result);
    }

    public static <T> ActionResult<T> func_226250_c_(T result) {
        return new ActionResult<>(ActionResultType.PASS, result);
    }

    /** SUCCESS on the client side, CONSUME on the server side. */
    public static <T> ActionResult<T> func_233538_a_(T result, boolean isRemote) {
        return isRemote ? func_226248_a_(result) : func_226249_b_(result);
    }

    /** Host-internal: the result type. */
    public ActionResultType getType() {
        return type;
    }

    /** Host-internal: the carried value. */
    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return type + "(" + result + ")";
    }
}
