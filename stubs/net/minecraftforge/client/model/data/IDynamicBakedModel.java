// Stand-in for net.minecraftforge.client.model.data.IDynamicBakedModel (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.model.data;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.util.Direction;

public interface IDynamicBakedModel extends net.minecraft.client.renderer.model.IBakedModel {
    @Override
    List<BakedQuad> getQuads(BlockState state, Direction side, Random rand, IModelData data);
}
