// Stand-in for net.minecraft.tileentity.TileEntityMerger (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

/** Combines the two halves of a double block (e.g. a double chest); the console host only makes single ones. */
public class TileEntityMerger {
    /** Host-internal: a wrapper around one tile entity. */
    public static <S> ICallbackWrapper<S> single(S value) {
        return new ICallbackWrapper<S>() {
            @Override
            public <T> T apply(ICallback<? super S, T> callback) {
                return callback.func_225538_a_(value);
            }
        };
    }

    @FunctionalInterface
    public static interface ICallback<S, T> {
        /** The result for a single block. */
        T func_225538_a_(S single);

        /** The result for a double block (by default that of the first half). */
        default T func_225539_a_(S first, S second) {
            // Vanilla declares all three methods abstract; the defaults here treat a pair as its
            // first half.
            return func_225538_a_(first);
        }

        /** The result when there is nothing. */
        default T func_225537_b_() {
            return null;
        }
    }

    public static interface ICallbackWrapper<S> {
        <T> T apply(ICallback<? super S, T> callback);
    }
}
