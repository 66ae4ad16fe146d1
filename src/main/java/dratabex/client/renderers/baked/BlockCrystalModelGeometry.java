/*
 * Turns a crystal model's json data into a baked model in two steps. getTextures reports the
 * "shard" and "particle" materials the json must name, and records each absent one as a (texture
 * name, model name) pair in missingTextureErrors instead of throwing. bake then resolves the same
 * two names to atlas sprites. It hands them, with the stored colour index, the owner's camera
 * transforms and the given overrides, to a new BlockCrystalBakedModel. The shard sprite textures
 * every triangle of that model, while the particle sprite is only returned as its particle
 * texture.
 */
package dratabex.client.renderers.baked;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.IModelTransform;
import net.minecraft.client.renderer.model.IUnbakedModel;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.model.ModelBakery;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelConfiguration;
import net.minecraftforge.client.model.geometry.IModelGeometry;

/**
 * {@link IModelGeometry} for {@link dratabex.common.blocks.BlockCrystal}.
 *
 * Resolves the {@code "shard"} and {@code "particle"} materials from the model json and
 * bakes them, together with the colour index, into a {@link BlockCrystalBakedModel}.
 */
public class BlockCrystalModelGeometry implements IModelGeometry<BlockCrystalModelGeometry> {
    /* Material names driven by the model json's "textures" map. */
    public static final String TEX_SHARD = "shard";
    public static final String TEX_PARTICLE = "particle";

    /**
     * Colour index handed unchanged to the baked model; the loader keeps it within 0..6, and 0
     * gives the outer shards different colours.
     */
    private final int colorIndex;

    public BlockCrystalModelGeometry(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    @Nonnull
    public IBakedModel bake(@Nonnull IModelConfiguration owner, @Nonnull ModelBakery bakery,
            @Nonnull Function<RenderMaterial, TextureAtlasSprite> spriteGetter,
            @Nonnull IModelTransform modelTransform, @Nonnull ItemOverrideList overrides,
            @Nonnull ResourceLocation modelLocation) {
        RenderMaterial shardMat = owner.resolveTexture(TEX_SHARD);
        RenderMaterial particleMat = owner.resolveTexture(TEX_PARTICLE);
        TextureAtlasSprite shardSprite = spriteGetter.apply(shardMat);
        TextureAtlasSprite particleSprite = spriteGetter.apply(particleMat);

        // The baked model stores these references and rebuilds its quads from colorIndex and the
        // block state each time getQuads runs.
        return new BlockCrystalBakedModel(colorIndex, shardSprite, particleSprite, owner.getCameraTransforms(), overrides);
    }

    @Override
    @Nonnull
    public Collection<RenderMaterial> getTextures(@Nonnull IModelConfiguration owner,
            @Nonnull Function<ResourceLocation, IUnbakedModel> modelGetter,
            @Nonnull Set<Pair<String, String>> missingTextureErrors) {
        // Capacity 2 fits both possible materials; each material left out of this list has a
        // matching entry in missingTextureErrors.
        List<RenderMaterial> mats = new ArrayList<>(2);
        if (owner.isTexturePresent(TEX_SHARD)) {
            mats.add(owner.resolveTexture(TEX_SHARD));
        } else {
            missingTextureErrors.add(Pair.of(TEX_SHARD, owner.getModelName()));
        }
        if (owner.isTexturePresent(TEX_PARTICLE)) {
            mats.add(owner.resolveTexture(TEX_PARTICLE));
        } else {
            missingTextureErrors.add(Pair.of(TEX_PARTICLE, owner.getModelName()));
        }
        return mats;
    }
}
