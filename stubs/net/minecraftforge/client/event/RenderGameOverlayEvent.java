// Stand-in for net.minecraftforge.client.event.RenderGameOverlayEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

public class RenderGameOverlayEvent extends net.minecraftforge.eventbus.api.Event {
    private final MatrixStack matrixStack;
    private final float partialTicks;
    private final ElementType type;

    public RenderGameOverlayEvent(MatrixStack matrixStack, float partialTicks, ElementType type) {
        this.matrixStack = matrixStack;
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public ElementType getType() {
        return type;
    }

    /**
     * Only two element types exist in this stub; Forge's enum also names the other overlay parts,
     * such as HEALTH, HOTBAR and CHAT.
     */
    public static enum ElementType {
        ALL,
        CROSSHAIRS;
    }

    @net.minecraftforge.eventbus.api.Cancelable
    public static class Pre extends net.minecraftforge.client.event.RenderGameOverlayEvent {
        public Pre(MatrixStack matrixStack, float partialTicks, ElementType type) {
            super(matrixStack, partialTicks, type);
        }
    }

    public static class Post extends net.minecraftforge.client.event.RenderGameOverlayEvent {
        public Post(MatrixStack matrixStack, float partialTicks, ElementType type) {
            super(matrixStack, partialTicks, type);
        }
    }
}
