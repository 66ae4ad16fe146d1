// Stand-in for net.minecraftforge.client.event.RenderHandEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

/**
 * Forge's event also carries render buffers, light, pitch, swing and equip progress; this stub
 * omits them.
 */
@net.minecraftforge.eventbus.api.Cancelable
public class RenderHandEvent extends net.minecraftforge.eventbus.api.Event {
    private final Hand hand;
    private final MatrixStack matrixStack;
    private final float partialTicks;
    private final ItemStack stack;

    public RenderHandEvent(Hand hand, MatrixStack matrixStack, float partialTicks, ItemStack stack) {
        this.hand = hand;
        this.matrixStack = matrixStack;
        this.partialTicks = partialTicks;
        this.stack = stack;
    }

    public Hand getHand() {
        return hand;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
