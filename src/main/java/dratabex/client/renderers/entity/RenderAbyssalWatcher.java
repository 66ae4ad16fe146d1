package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.client.renderers.models.entities.ModelAbyssalWatcher;
import dratabex.common.entities.monster.EntityAbyssalWatcher;

public class RenderAbyssalWatcher extends MobRenderer<EntityAbyssalWatcher, ModelAbyssalWatcher> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/watcher.png");
    private static final ResourceLocation BEAM_TEXTURE = new ResourceLocation("dratabex", "textures/models/watcher_beam.png");

    public RenderAbyssalWatcher(EntityRendererManager manager) {
        super(manager, new ModelAbyssalWatcher(), 0.5F);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityAbyssalWatcher entity) {
        return TEXTURE;
    }

    /**
     * Overrides the main render to add a flux beam from the Watcher to its target.
     */
    @Override
    public void func_225623_a_(EntityAbyssalWatcher entity, float entityYaw, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // The mob is drawn first; the beam is added after in the same frame, only while a target
        // exists.
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);

        LivingEntity target = entity.func_70638_az();
        if (target != null) {
            // 1. Move the origin up to the entity's eye height
            float eyeHeight = entity.func_70047_e();

            matrixStack.func_227860_a_();
            // The beam starts at eye height, so dy below subtracts eyeHeight to stay relative to
            // this origin.
            matrixStack.func_227861_a_(0, eyeHeight, 0);

            // 2. Calculate interpolated relative coordinates from the eye to the target's center mass
            double dx = (target.field_70142_S + (target.func_226277_ct_() - target.field_70142_S) * partialTicks)
                      - (entity.field_70142_S + (entity.func_226277_ct_() - entity.field_70142_S) * partialTicks);

            // Adjust dy so the end of the beam aims at the center of the target's bounding box
            double dy = ((target.func_213302_cg() * 0.5) + target.field_70137_T + (target.func_226278_cu_() - target.field_70137_T) * partialTicks)
                      - ((eyeHeight + entity.field_70137_T + (entity.func_226278_cu_() - entity.field_70137_T) * partialTicks));

            double dz = (target.field_70136_U + (target.func_226281_cx_() - target.field_70136_U) * partialTicks)
                      - (entity.field_70136_U + (entity.func_226281_cx_() - entity.field_70136_U) * partialTicks);

            // 3. Calculate 3D vector length with a 1-block margin to ensure it pierces the target's hitbox
            float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz) + 1.0F;
            // Horizontal length feeds the pitch; when the target stands straight above or below,
            // it is zero and atan2 still gives ±90°.
            float horiz = (float) Math.sqrt(dx * dx + dz * dz);

            // 4. Calculate rotation angles to face the target
            float yaw = (float) Math.atan2(dx, dz);
            float pitch = (float) Math.atan2(dy, horiz);

            // Rotate on the Y axis (left/right) and X axis (up/down) with a 90 degree offset for vertical structures
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float)Math.toDegrees(yaw)));
            // The quads are built along +Y, so tipping 90° minus the pitch lays them toward the
            // target; a level target (pitch 0) gives a full 90° tilt.
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F - (float)Math.toDegrees(pitch)));

            // 5. World time + partial ticks drives the texture scroll
            float worldTime = entity.field_70170_p.func_82737_E() + partialTicks;

            // Wrap the value between 0 and 1 to prevent uncontrolled UV explosion on the texture's Y axis
            float texScroll = (worldTime * 0.5F) % 1.0F;

            // Half the beam's width; the quads span from -0.2 to +0.2.
            float beamWidth = 0.2F;
            // A new render type is looked up each frame, not kept in a static like the other
            // textures.
            RenderType beamRenderType = RenderType.func_228642_d_(BEAM_TEXTURE);
            IVertexBuilder vb = buffer.getBuffer(beamRenderType);
            Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
            Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

            float r = 100 / 255.0F;
            float g = 80 / 255.0F;
            float b = 128 / 255.0F;

            // Only the left half of the beam texture is sampled.
            float uEnd = 0.4999F;

            // Apply wrapped texture scroll
            float vStart = -1.0F + texScroll;
            // V repeats every 0.4 blocks (0.5 / 0.2 = 2.5 per block), so a 5-block beam spans 12.5
            // texture lengths.
            float vEnd = vStart + distance * (0.5F / beamWidth);

            // Draw two crossed quads (8 vertices)
            vb.func_227888_a_(matrix, -beamWidth, distance, 0).func_227885_a_(r, g, b, 1.0F).func_225583_a_(uEnd, vEnd).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix, -beamWidth, 0, 0).func_227885_a_(r, g, b, 1.0F).func_225583_a_(uEnd, vStart).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix, beamWidth, 0, 0).func_227885_a_(r, g, b, 1.0F).func_225583_a_(0.0F, vStart).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix, beamWidth, distance, 0).func_227885_a_(r, g, b, 1.0F).func_225583_a_(0.0F, vEnd).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();

            // The second quad is rotated 90° from the first, so the beam keeps its width when seen
            // edge-on.
            vb.func_227888_a_(matrix, 0, distance, -beamWidth).func_227885_a_(r, g, b, 1.0F).func_225583_a_(uEnd, vEnd).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix, 0, 0, -beamWidth).func_227885_a_(r, g, b, 1.0F).func_225583_a_(uEnd, vStart).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix, 0, 0, beamWidth).func_227885_a_(r, g, b, 1.0F).func_225583_a_(0.0F, vStart).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix, 0, distance, beamWidth).func_227885_a_(r, g, b, 1.0F).func_225583_a_(0.0F, vEnd).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(15728880).func_227887_a_(normal, 0, 1, 0).func_181675_d();

            // Pairs with the push at the start of the beam; the super render's stack is left as it
            // was.
            matrixStack.func_227865_b_();
        }
    }
}
