// Stand-in for net.minecraft.block.material.PushReaction (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block.material;

/** What a piston does to a block. */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY;
}
