/*
 * Draws a falling corruption entity as the default state of the Block it carries, through the
 * block renderer dispatcher with the light passed in. When the entity has no block, or that state
 * is invisible, nothing is drawn and the parent call is skipped as well. When the world already
 * holds an equal state at the entity's block position, only the block itself is skipped.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.common.entities.EntityFallingCorruption;

public class RenderFallingCorruption extends EntityRenderer<EntityFallingCorruption>
{
	public RenderFallingCorruption(EntityRendererManager manager)
	{
		super(manager);
		this.field_76989_e = 0.5f;
	}
	
	@Override
	public void func_225623_a_(EntityFallingCorruption entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight)
	{
		Block block = entity.block;
		// Returning here also skips the parent render call.
		if(block == null)
			return;
		
		BlockState blockState = block.func_176223_P();
		if(blockState.func_185901_i() == BlockRenderType.INVISIBLE)
			return;
		
		World world = entity.field_70170_p;
		BlockPos entityPos = entity.func_233580_cy_();
		if(!blockState.equals(world.func_180495_p(entityPos)))
		{
			matrixStack.func_227860_a_();
	        // Half-block offsets on x and z centre the unit block on the entity horizontally,
	        // keeping its base at the entity's y.
	        matrixStack.func_227861_a_(-0.5D, 0.0D, -0.5D);
	        BlockRendererDispatcher dispatcher = Minecraft.func_71410_x().func_175602_ab();
	        dispatcher.func_228791_a_(blockState, matrixStack, buffer, packedLight, OverlayTexture.field_229196_a_);
			matrixStack.func_227865_b_();
		}
		
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation func_110775_a(EntityFallingCorruption entity)
	{
		return AtlasTexture.field_110575_b;
	}
}
