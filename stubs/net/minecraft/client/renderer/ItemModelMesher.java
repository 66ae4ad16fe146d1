// Stand-in for net.minecraft.client.renderer.ItemModelMesher (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Every item maps to one blank model.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;

public class ItemModelMesher {
    private static final IBakedModel BLANK = new IBakedModel() {
        private final TextureAtlasSprite sprite = new TextureAtlasSprite(null);
        private final ItemCameraTransforms transforms = new ItemCameraTransforms();
        private final ItemOverrideList overrides = new ItemOverrideList();

        public boolean func_177555_b() { return false; }
        public boolean func_177556_c() { return false; }
        public boolean func_230044_c_() { return false; }
        public boolean func_188618_c() { return false; }
        public TextureAtlasSprite func_177554_e() { return sprite; }
        public ItemCameraTransforms func_177552_f() { return transforms; }
        public ItemOverrideList func_188617_f() { return overrides; }
    };

    /**
     * Returns one shared blank model for every stack here, unlike the game, which looks up the
     * item's model or falls back to the missing model.
     */
    public IBakedModel func_178089_a(ItemStack stack) {
        return BLANK;
    }
}
