// Stand-in for mezz.jei.api.JeiPlugin (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Marks an IModPlugin for the host to find and run (IModPlugin.runPlugin).
package mezz.jei.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
public @interface JeiPlugin {
}
