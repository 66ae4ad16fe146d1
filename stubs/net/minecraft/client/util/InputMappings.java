// Stand-in for net.minecraft.client.util.InputMappings (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Only the key a binding is bound to, by its GLFW key code.
package net.minecraft.client.util;

public class InputMappings {
    public static final class Input {
        private final int keyCode;

        /** Host-internal. */
        public Input(int keyCode) {
            this.keyCode = keyCode;
        }

        public int func_197937_c() {
            return keyCode;
        }
    }
}
