/*
 * Shows where a held mirror item is linked, read from its NBT keys linkX, linkY, linkZ and
 * linkDim. The text method writes the coordinates and the part of the dimension after the colon,
 * or (unlinked). The background method draws the panel and one of two 16x16 status icons, using
 * the same three-key test. Both methods fetch the stack anew through getMirrorStack on every
 * frame, so the display follows whatever is held at that moment.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.container.ContainerHandMirror;

/**
 * GUI for the hand mirror.
 * Shows the linked location.
 */
@OnlyIn(Dist.CLIENT)
public class GuiHandMirror extends ContainerScreen<ContainerHandMirror> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dratabex", "textures/gui/guihandmirror.png");

    // "Linked" indicator texture location (when linked)
    private static final int LINK_OK_U   = 176, LINK_OK_V   = 110;
    // "No link" indicator
    private static final int LINK_NONE_U = 176, LINK_NONE_V = 126;
    private static final int LINK_W = 16, LINK_H = 16;

    // position of the link status icon in the GUI
    private static final int LINK_X = 140, LINK_Y = 24;

    public GuiHandMirror(ContainerHandMirror container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        // The fixed 176x166 size is used by the centring and the background blit in the background
        // method.
        field_146999_f = 176;
        field_147000_g = 166;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        // static title
        field_230712_o_.func_243248_b(matrixStack, field_230704_d_, 8f, 6f, 4210752);
        field_230712_o_.func_243248_b(matrixStack, field_213127_e.func_200200_C_(), 8f, 74f, 4210752);

        // show linked location coords into the text area
        ItemStack mirror = getMirrorStack();
        // A stack with no tag at all shows no text here, while the background still shows the
        // no-link icon; a tag missing any of linkX, linkY or linkZ shows (unlinked).
        if (!mirror.func_190926_b() && mirror.func_77942_o()) {
            CompoundNBT tag = mirror.func_77978_p();
            if (tag.func_74764_b("linkX") && tag.func_74764_b("linkY") && tag.func_74764_b("linkZ")) {
                int lx = tag.func_74762_e("linkX");
                int ly = tag.func_74762_e("linkY");
                int lz = tag.func_74762_e("linkZ");
                String dim = tag.func_74779_i("linkDim");

                String coord = lx + ", " + ly + ", " + lz;
                field_230712_o_.func_243248_b(matrixStack,
                        new StringTextComponent(coord), 60, 48, 0x3F2F1F);

                // The dimension line is skipped when linkDim reads as empty.
                if (!dim.isEmpty()) {
                    // abbreviated dimension name
                    int colon = dim.indexOf(':');
                    // Keeps only the part after the first colon, so minecraft:overworld shows as
                    // overworld; a name without a colon is shown whole.
                    String display = colon >= 0 ? dim.substring(colon + 1) : dim;
                    field_230712_o_.func_243248_b(matrixStack,
                            new StringTextComponent(display), 60, 58, 0x4F3F2F);
                }
            } else {
                field_230712_o_.func_243248_b(matrixStack,
                        new StringTextComponent("(unlinked)"), 60, 48, 0x7F4040);
            }
        }
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        RenderSystem.color4f(1f, 1f, 1f, 1f);
        RenderSystem.enableBlend();

        // Centres the panel: a 176-wide panel on a 320-wide screen gives x = (320 - 176) / 2 = 72.
        int x = (field_230708_k_ - field_146999_f) / 2;
        int y = (field_230709_l_ - field_147000_g) / 2;
        func_238474_b_(matrixStack, x, y, 0, 0, field_146999_f, field_147000_g);

        // link status icon
        ItemStack mirror = getMirrorStack();
        // Uses the same three-key test as the text path, so the icon and the coordinate text agree
        // whenever a tag exists.
        boolean linked = !mirror.func_190926_b() && mirror.func_77942_o()
                && mirror.func_77978_p().func_74764_b("linkX")
                && mirror.func_77978_p().func_74764_b("linkY")
                && mirror.func_77978_p().func_74764_b("linkZ");

        // A linked stack picks the icon at 176,110 and any other the one at 176,126, drawn 140,24
        // from the panel corner.
        int lu = linked ? LINK_OK_U : LINK_NONE_U;
        int lv = linked ? LINK_OK_V : LINK_NONE_V;
        func_238474_b_(matrixStack, x + LINK_X, y + LINK_Y, lu, lv, LINK_W, LINK_H);

        RenderSystem.disableBlend();
    }

    /**
     * Looked up again on every call: a null field_71439_g yields the empty stack, a non-empty
     * func_184614_ca stack wins, and otherwise the func_184592_cb stack is returned, even if it is
     * empty too.
     */
    private ItemStack getMirrorStack() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return ItemStack.field_190927_a;
        ItemStack main = mc.field_71439_g.func_184614_ca();
        if (!main.func_190926_b()) return main;
        return mc.field_71439_g.func_184592_cb();
    }

    @Override
    protected boolean func_195361_a(double mouseX, double mouseY, int guiLeft, int guiTop, int button) {
        // Passes the click through unchanged.
        return super.func_195361_a(mouseX, mouseY, guiLeft, guiTop, button);
    }
}
