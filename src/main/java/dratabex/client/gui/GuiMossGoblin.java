/*
 * Draws the moss goblin's container screen and turns a click on its arrow into a container button
 * press. The arrow is drawn, and clicks on it are accepted, only while container slot 0 has an
 * item and slot 2 is empty. Both checks use the same condition, so the visible arrow and the
 * clickable area always agree. A valid click sends button id 0 for this container's window id
 * through the player controller and plays a click sound. The click is then still passed on to the
 * base screen for normal slot handling.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.entities.ContainerMossGoblin;

@OnlyIn(Dist.CLIENT)
public class GuiMossGoblin extends ContainerScreen<ContainerMossGoblin> {

   private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/gui_moss_goblin.png");
   /**
    * Arrow position and size relative to the screen's top-left, shared by drawing and the click
    * hit test.
    */
   private static final int ARROW_X = 86;
   private static final int ARROW_Y = 28;
   private static final int ARROW_W = 24;
   private static final int ARROW_H = 17;

   public GuiMossGoblin(ContainerMossGoblin container, PlayerInventory playerInventory, ITextComponent title) {
      super(container, playerInventory, title);
      this.field_146999_f = 176;
      this.field_147000_g = 166;
      this.field_238742_p_ = 8;
      this.field_238743_q_ = 6;
      this.field_238744_r_ = 8;
      this.field_238745_s_ = this.field_147000_g - 94;
   }

   public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
      this.func_230446_a_(matrixStack);
      super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
      this.func_230459_a_(matrixStack, mouseX, mouseY);
   }

   protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
      this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, (float)this.field_238742_p_, (float)this.field_238743_q_, 4210752);
      this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), (float)this.field_238744_r_, (float)this.field_238745_s_, 4210752);
   }

   protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
      RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
      int x = (this.field_230708_k_ - this.field_146999_f) / 2;
      int y = (this.field_230709_l_ - this.field_147000_g) / 2;
      RenderSystem.enableBlend();
      this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
      // The arrow button is shown only while the input is filled and the output is empty
      if (this.field_147002_h.func_75139_a(0).func_75216_d() && !this.field_147002_h.func_75139_a(2).func_75216_d()) {
         // The arrow image sits at column 176, row 0 of the texture.
         this.func_238474_b_(matrixStack, x + ARROW_X, y + ARROW_Y, 176, 0, ARROW_W, ARROW_H);
      }

      RenderSystem.disableBlend();
   }

   public boolean func_231044_a_(double mouseX, double mouseY, int button) {
      int gx = (this.field_230708_k_ - this.field_146999_f) / 2;
      int gy = (this.field_230709_l_ - this.field_147000_g) / 2;
      // Offsets from the arrow's top-left. A 400-wide window gives gx = (400 - 176) / 2 = 112, so
      // the arrow starts at x 198, and a click at x 210 is 12 pixels in, inside the 24-pixel
      // width.
      int relX = (int)mouseX - (gx + ARROW_X);
      int relY = (int)mouseY - (gy + ARROW_Y);
      // Bounds are half-open: relX 0..23 and relY 0..16 count as hits.
      if (relX >= 0 && relY >= 0 && relX < ARROW_W && relY < ARROW_H && this.field_147002_h.func_75139_a(0).func_75216_d() && !this.field_147002_h.func_75139_a(2).func_75216_d()) {
         this.field_230706_i_.field_71442_b.func_78756_a(this.field_147002_h.field_75152_c, 0);
         this.playButtonClick();
      }

      // Called even after a button press, so the click also reaches slot handling.
      return super.func_231044_a_(mouseX, mouseY, button);
   }

   private void playButtonClick() {
       if (this.field_230706_i_.field_71439_g != null) {
           // Pitch is 0.95 plus up to 0.1 of random spread, giving 0.95 to 1.05; nothing plays
           // when there is no player.
           this.field_230706_i_.field_71439_g.func_184185_a(SoundEvents.field_187909_gi, 0.5F, 0.95F + this.field_230706_i_.field_71439_g.field_70170_p.field_73012_v.nextFloat() * 0.1F);
       }
   }
}
