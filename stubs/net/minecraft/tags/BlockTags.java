// Stand-in for net.minecraft.tags.BlockTags (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;

/** Block tags: the vanilla ones the mod names, filled with the vanilla blocks of the stand-in. */
public class BlockTags {
    /**
     * Fixed members from class load; real tags are filled from data packs when loaded.
     */
    private static final TagCollection<Block> COLLECTION = new TagCollection<>();

    /** LOGS */
    public static final ITag<Block> field_200031_h = tag("logs").add(Blocks.field_196617_K, Blocks.field_196618_L,
            Blocks.field_196619_M, Blocks.field_196620_N, Blocks.field_196621_O, Blocks.field_196623_P,
            Blocks.field_235368_mh_, Blocks.field_235377_mq_);
    /** LEAVES */
    public static final ITag<Block> field_206952_E = tag("leaves").add(Blocks.field_196642_W, Blocks.field_196645_X,
            Blocks.field_196647_Y, Blocks.field_196648_Z, Blocks.field_196572_aa, Blocks.field_196574_ab);
    /** FLOWERS */
    public static final ITag<Block> field_226149_I_ = tag("flowers").add(Blocks.field_196605_bc, Blocks.field_196606_bd,
            Blocks.field_196607_be, Blocks.field_196609_bf, Blocks.field_196800_gd, Blocks.field_196802_gf);

    private static Tag<Block> tag(String path) {
        return COLLECTION.getOrCreate(new ResourceLocation("minecraft", path));
    }

    /** getCollection */
    public static ITagCollection<Block> func_199896_a() {
        return COLLECTION;
    }

    /** Host-internal: the collection to fill. */
    public static TagCollection<Block> getTags() {
        return COLLECTION;
    }
}
