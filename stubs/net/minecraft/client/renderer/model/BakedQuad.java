// Stand-in for net.minecraft.client.renderer.model.BakedQuad (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;

/**
 * Holds a quad's vertex array, tint index, face, sprite and shading flag as passed in.
 */
public class BakedQuad {
    protected final int[] vertexData;
    protected final int tintIndex;
    protected final Direction face;
    protected final TextureAtlasSprite sprite;
    private final boolean applyDiffuseLighting;

    public BakedQuad(int[] vertexData, int tintIndex, Direction face, TextureAtlasSprite sprite, boolean applyDiffuseLighting) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
        this.applyDiffuseLighting = applyDiffuseLighting;
    }

    // Host-internal.
    public int[] getVertexData() {
        return vertexData;
    }

    public int getTintIndex() {
        return tintIndex;
    }

    public Direction getFace() {
        return face;
    }
}
