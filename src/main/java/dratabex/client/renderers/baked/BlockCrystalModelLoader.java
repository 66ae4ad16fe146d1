package dratabex.client.renderers.baked;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import javax.annotation.Nonnull;

import net.minecraft.resources.IResourceManager;
import net.minecraftforge.client.model.IModelLoader;

/**
 * {@link IModelLoader} for {@link dratabex.common.blocks.BlockCrystal}.
 *
 * The only key read from the model json is {@code color_index}, which is forwarded to
 * the {@link BlockCrystalModelGeometry}.
 */
public class BlockCrystalModelLoader implements IModelLoader<BlockCrystalModelGeometry> {
    /**
     * Holds no per-model state, so one shared instance serves every model.
     */
    public static final BlockCrystalModelLoader INSTANCE = new BlockCrystalModelLoader();
    /* Model json field naming the colorIndex carried by this model. */
    private static final String JSON_KEY_COLOR_INDEX = "color_index";

    private BlockCrystalModelLoader() {
    }

    @Override
    public void func_195410_a(@Nonnull IResourceManager resourceManager) {
        /* Nothing to reload. */
    }

    @Override
    @Nonnull
    public BlockCrystalModelGeometry read(@Nonnull JsonDeserializationContext deserializationContext, @Nonnull JsonObject modelContents) {
        /* Optional colour index, defaulting to 0 and clamped to 0..6. */
        int colorIndex = 0;
        if(modelContents.has(JSON_KEY_COLOR_INDEX)) {
            // getAsInt throws when the value is not a number.
            colorIndex = modelContents.get(JSON_KEY_COLOR_INDEX).getAsInt();
        }
        if(colorIndex < 0) {
            colorIndex = 0;
        }
        // The upper bound of 6 must match the last index of BlockCrystal.CRYSTAL_COLORS; the baked
        // model clamps the index again anyway.
        if(colorIndex > 6) {
            colorIndex = 6;
        }
        return new BlockCrystalModelGeometry(colorIndex);
    }
}
