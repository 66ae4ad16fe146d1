// Stand-in for net.minecraft.item.BlockItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The item form of a block; using it on a block face places the block. */
public class BlockItem extends net.minecraft.item.Item {
    private static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();

    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        synchronized (BY_BLOCK) {
            BY_BLOCK.put(block, this);
        }
    }

    /**
     * Host-internal: the item of a block (what Block.asItem answers). A vanilla ("minecraft")
     * block without one gets a plain BlockItem, registered under the block's name; air and
     * unknown blocks give air.
     */
    public static Item itemOf(Block block) {
        if (block == null) return Items.AIR;
        Items.init();
        synchronized (BY_BLOCK) {
            Item item = BY_BLOCK.get(block);
            if (item != null) return item;
            ResourceLocation id = block.getRegistryName();
            if (id == null || !"minecraft".equals(id.func_110624_b()) || block == Blocks.field_150350_a) return Items.AIR;
            BlockItem made = new BlockItem(block, new Item.Properties());
            made.setRegistryName(id);
            net.minecraftforge.registries.ForgeRegistries.ITEMS.register(made);
            return made;
        }
    }

    public Block func_179223_d() {
        return block;
    }

    /** Places the block at the context's position: state for placement, set, placed-by hook. */
    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        BlockItemUseContext ctx = context instanceof BlockItemUseContext ? (BlockItemUseContext) context : new BlockItemUseContext(context);
        if (!ctx.canPlace()) return ActionResultType.FAIL;
        World world = ctx.func_195991_k();
        BlockPos pos = ctx.func_195995_a();
        BlockState state = block.func_196258_a(ctx);
        // Vanilla also refuses when an entity is in the way.
        if (state == null || !block.func_196260_a(state, world, pos)) return ActionResultType.FAIL;
        if (!world.func_180501_a(pos, state, 11)) return ActionResultType.FAIL;
        PlayerEntity player = ctx.func_195999_j();
        ItemStack stack = ctx.func_195996_i();
        BlockState placed = world.func_180495_p(pos);
        // Vanilla also applies the stack's BlockEntityTag and BlockStateTag and plays the place
        // sound.
        if (placed.func_177230_c() == block) block.func_180633_a(world, pos, placed, player, stack);
        if (player == null || !player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    /** The block's key: "block.<namespace>.<path>". */
    @Override
    public String func_77658_a() {
        ResourceLocation id = block.getRegistryName();
        if (id == null) return super.func_77658_a();
        return "block." + id.func_110624_b() + "." + id.func_110623_a().replace('/', '.');
    }
}
