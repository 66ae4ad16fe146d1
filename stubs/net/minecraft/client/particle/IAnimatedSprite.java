// Stand-in for net.minecraft.client.particle.IAnimatedSprite (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface IAnimatedSprite {
    /** Host-internal: the frame for this age. */
    TextureAtlasSprite get(int age, int maxAge);

    /** Host-internal: a random frame. */
    TextureAtlasSprite get(Random random);

    /** Host-internal: a one-frame sprite set. */
    static IAnimatedSprite single(TextureAtlasSprite sprite) {
        return new IAnimatedSprite() {
            public TextureAtlasSprite get(int age, int maxAge) {
                return sprite;
            }

            public TextureAtlasSprite get(Random random) {
                return sprite;
            }
        };
    }
}
