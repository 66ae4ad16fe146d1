// Stand-in for net.minecraft.client.renderer.model.IBakedModel (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.model;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraftforge.client.model.data.IModelData;

public interface IBakedModel {
    boolean func_177555_b();

    boolean func_177556_c();

    boolean func_230044_c_();

    boolean func_188618_c();

    TextureAtlasSprite func_177554_e();

    ItemCameraTransforms func_177552_f();

    ItemOverrideList func_188617_f();

    /** Forge's data-aware quad query (IForgeBakedModel); none by default. */
    default List<BakedQuad> getQuads(BlockState state, Direction side, Random rand, IModelData data) {
        // Always empty here; Forge forwards to the three-argument vanilla getQuads.
        return Collections.emptyList();
    }
}
