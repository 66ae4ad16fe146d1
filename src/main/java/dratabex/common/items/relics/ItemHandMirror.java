/*
 * Stores one mirror tile's position and dimension in the stack's tag when used on a mirror, and
 * opens the hand mirror window when right-clicked while a link is stored. Sneak-using it on a
 * second mirror of the same kind hands both tiles to that kind's linkPair instead of storing.
 * isLinked and getLinkedTile read the tag back, the latter resolving across dimensions through the
 * server.
 */
package dratabex.common.items.relics;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.container.ContainerHandMirror;
import dratabex.common.tiles.TileMirror;
import dratabex.common.tiles.TileMirrorEssence;

/**
 * Hand mirror. Used on a mirror it remembers that mirror (linkX/linkY/linkZ/linkDim); right-clicked
 * it opens a window whose slot sends any item put in it through the remembered mirror. Used while
 * sneaking on a second mirror of the same kind, it links the remembered mirror and that one into
 * a pair.
 */
public class ItemHandMirror extends Item {

    public ItemHandMirror(Item.Properties props) {
        super(props);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        PlayerEntity player = context.func_195999_j();
        ItemStack stack = context.func_195996_i();
        TileEntity te = world.func_175625_s(pos);
        // Any other block returns PASS, leaving the click to normal block handling.
        if (!(te instanceof TileMirror) && !(te instanceof TileMirrorEssence)) {
            return ActionResultType.PASS;
        }
        // The client reports success without touching the tag; the server does the storing and
        // pairing.
        if (world.field_72995_K) {
            return ActionResultType.SUCCESS;
        }

        if (player != null && player.func_225608_bj_() && isLinked(stack)) {
            TileEntity remembered = getLinkedTile(stack, world);
            // A remembered tile that is unloaded, gone, or the very tile clicked skips pairing and
            // falls through to storing this one.
            if (remembered != null && remembered != te) {
                if (remembered instanceof TileMirror && te instanceof TileMirror) {
                    TileMirror.linkPair((TileMirror) remembered, (TileMirror) te);
                    player.func_146105_b(new TranslationTextComponent("message.dratabex.mirror_paired"), true);
                    return ActionResultType.SUCCESS;
                }
                // Mixed kinds pair nothing, and the clicked mirror then replaces the stored one
                // below; a successful pair returns early, leaving the stored link as it was.
                if (remembered instanceof TileMirrorEssence && te instanceof TileMirrorEssence) {
                    TileMirrorEssence.linkPair((TileMirrorEssence) remembered, (TileMirrorEssence) te);
                    player.func_146105_b(new TranslationTextComponent("message.dratabex.mirror_paired"), true);
                    return ActionResultType.SUCCESS;
                }
            }
        }

        // Creates the tag when absent and overwrites any earlier link, so the stack holds at most
        // one mirror.
        CompoundNBT tag = stack.func_196082_o();
        tag.func_74768_a("linkX", pos.func_177958_n());
        tag.func_74768_a("linkY", pos.func_177956_o());
        tag.func_74768_a("linkZ", pos.func_177952_p());
        tag.func_74778_a("linkDim", world.func_234923_W_().func_240901_a_().toString());
        if (player != null) {
            player.func_146105_b(new TranslationTextComponent("message.dratabex.mirror_linked"), true);
        }
        return ActionResultType.SUCCESS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Unlinked: the message is sent from the server side alone, and the use fails.
        if (!isLinked(stack)) {
            if (!world.field_72995_K) {
                player.func_146105_b(new TranslationTextComponent("message.dratabex.mirror_unlinked"), true);
            }
            return ActionResult.func_226250_c_(stack);
        }
        // The window is opened only from the server, through the network hook.
        if (!world.field_72995_K && player instanceof ServerPlayerEntity) {
            NetworkHooks.openGui((ServerPlayerEntity) player, new SimpleNamedContainerProvider(
                    (windowId, playerInv, p) -> new ContainerHandMirror(windowId, playerInv),
                    new TranslationTextComponent("container.hand_mirror")));
        }
        return ActionResult.func_233538_a_(stack, world.field_72995_K);
    }

    /** Whether the stack remembers a mirror. */
    public static boolean isLinked(ItemStack stack) {
        CompoundNBT tag = stack.func_77978_p();
        // All three coordinates must be present; linkDim is not checked, so a tag without it still
        // counts as linked and resolves in the caller's world.
        return tag != null && tag.func_74764_b("linkX") && tag.func_74764_b("linkY") && tag.func_74764_b("linkZ");
    }

    /**
     * The tile at the remembered place, looked up in the remembered dimension (the server can
     * reach any loaded one); null when unlinked, not loaded or gone.
     */
    public static TileEntity getLinkedTile(ItemStack stack, World world) {
        if (!isLinked(stack)) return null;
        CompoundNBT tag = stack.func_77978_p();
        BlockPos pos = new BlockPos(tag.func_74762_e("linkX"), tag.func_74762_e("linkY"), tag.func_74762_e("linkZ"));
        // A missing key reads as an empty string, which keeps the lookup in the given world.
        String dim = tag.func_74779_i("linkDim");
        World target = world;
        if (!dim.isEmpty() && !dim.equals(world.func_234923_W_().func_240901_a_().toString())) {
            MinecraftServer server = world.func_73046_m();
            // On the client there is no server here, so a link into another dimension yields null.
            target = server == null ? null
                    : server.func_71218_a(RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation(dim)));
        }
        // Only a loaded position is read, so an unloaded mirror gives null rather than loading its
        // chunk.
        if (target == null || !target.func_175667_e(pos)) return null;
        return target.func_175625_s(pos);
    }
}
