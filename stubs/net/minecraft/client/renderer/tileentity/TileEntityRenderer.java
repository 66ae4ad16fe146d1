// Stand-in for net.minecraft.client.renderer.tileentity.TileEntityRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.tileentity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;

public abstract class TileEntityRenderer<T extends net.minecraft.tileentity.TileEntity> {
    protected final TileEntityRendererDispatcher field_228858_b_;

    public TileEntityRenderer(TileEntityRendererDispatcher dispatcher) {
        this.field_228858_b_ = dispatcher;
    }

    public abstract void func_225616_a_(T tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay);

    public boolean func_188185_a(T tile) {
        return false;
    }
}
