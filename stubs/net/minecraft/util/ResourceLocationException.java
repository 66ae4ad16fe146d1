// Stand-in for net.minecraft.util.ResourceLocationException (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }

    public ResourceLocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
