// Stand-in for net.minecraftforge.api.distmarker.OnlyIn (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.api.distmarker;

/** A marker only: the host is the integrated client, so nothing is stripped. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
