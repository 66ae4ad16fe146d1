// Stand-in for net.minecraftforge.client.model.BakedModelWrapper (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Forwards everything to the wrapped model.
package net.minecraftforge.client.model;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraftforge.client.model.data.IModelData;

/**
 * Only these methods are forwarded; Forge's wrapper also forwards its own added model hooks, such
 * as handlePerspective and getModelData.
 */
public abstract class BakedModelWrapper<T extends net.minecraft.client.renderer.model.IBakedModel> implements net.minecraft.client.renderer.model.IBakedModel {
    protected final T originalModel;

    public BakedModelWrapper(T originalModel) {
        this.originalModel = originalModel;
    }

    @Override
    public boolean func_177555_b() {
        return originalModel.func_177555_b();
    }

    @Override
    public boolean func_177556_c() {
        return originalModel.func_177556_c();
    }

    @Override
    public boolean func_230044_c_() {
        return originalModel.func_230044_c_();
    }

    @Override
    public boolean func_188618_c() {
        return originalModel.func_188618_c();
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return originalModel.func_177554_e();
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return originalModel.func_177552_f();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return originalModel.func_188617_f();
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, Random rand, IModelData data) {
        return originalModel.getQuads(state, side, rand, data);
    }
}
