package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

/**
 * Chained tentacle model. segmentCount must be at least 1; the tip is attached to the last
 * segment, and a count of 0 throws an index error.
 */
public class ModelFluxTentacle<T extends LivingEntity> extends EntityModel<T> {

    private final ModelRenderer base;
    private final ModelRenderer[] segments;
    private final ModelRenderer tip;
    private final int segmentCount;

    public ModelFluxTentacle() {
        this(7);
    }

    public ModelFluxTentacle(int segmentCount) {
        this.segmentCount = segmentCount;
        this.segments = new ModelRenderer[segmentCount];
        this.field_78090_t = 64;
        this.field_78089_u = 64;

        // Base — wide flat body that emerges from ground
        base = new ModelRenderer(this);
        // A pivot at y=24 places the base at ground level in model space.
        base.func_78793_a(0.0F, 24.0F, 0.0F);
        base.func_78784_a(0, 20)
            .func_228301_a_(-6.0F, -5.0F, -6.0F, 12.0F, 5.0F, 12.0F, 0.0F);

        // Tentacle segments — equal cubes chained into a rising tube
        ModelRenderer parent = base;
        for (int i = 0; i < segmentCount; i++) {
            segments[i] = new ModelRenderer(this);
            // Each segment attaches at the top of the previous
            segments[i].func_78793_a(0.0F, i == 0 ? -5.0F : -10.0F, 0.0F);
            segments[i].func_78784_a(0, 0)
                .func_228301_a_(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F, 0.0F);
            parent.func_78792_a(segments[i]);
            parent = segments[i];
        }

        // Tip — a flattened block at the very end
        tip = new ModelRenderer(this);
        tip.func_78793_a(0.0F, -10.0F, 0.0F);
        tip.func_78784_a(0, 37)
            .func_228301_a_(-6.0F, -6.0F, -6.0F, 12.0F, 6.0F, 12.0F, 0.0F);
        segments[segmentCount - 1].func_78792_a(tip);
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount,
                                  float ageInTicks, float netHeadYaw, float headPitch) {
        float swaySpeed = 0.08F;
        float swayAmplitude = 0.12F;

        // Each segment bends with a sinusoidal wave offset by its index
        // This creates the whipping / undulating motion
        for (int i = 0; i < segmentCount; i++) {
            // The -0.6 per index delays each segment, so the wave travels from the base toward the
            // tip.
            float phase = ageInTicks * swaySpeed - i * 0.6F;
            segments[i].field_78795_f = MathHelper.func_76126_a(phase) * swayAmplitude;
            segments[i].field_78808_h = MathHelper.func_76134_b(phase * 0.7F + 1.0F) * swayAmplitude * 0.6F;
        }

        // Tip gets extra wiggle
        float tipPhase = ageInTicks * swaySpeed - segmentCount * 0.6F;
        tip.field_78795_f = MathHelper.func_76126_a(tipPhase) * swayAmplitude * 1.3F;
        tip.field_78808_h = MathHelper.func_76134_b(tipPhase * 0.7F + 1.0F) * swayAmplitude * 0.8F;

        // During attack (swinging), tentacles whip forward aggressively
        if (entity.field_82175_bq) {
            float attackTime = entity.field_70733_aJ;
            float whipForce = MathHelper.func_76126_a(attackTime * (float) Math.PI) * 0.8F;

            // First three segments pull back, the rest whip forward; force fades along the tentacle
            for (int i = 0; i < segmentCount; i++) {
                float delay = i * 0.12F;
                // The 0.12 per-index delay subtracts force along the tentacle. With a peak force
                // of 0.8, segments 7 and above get none.
                float segForce = Math.max(0.0F, whipForce - delay);
                // This adds to the idle angle set above instead of replacing it. Because rotations
                // add up along the chain, segments 0 to 2 pull back before the forward whip.
                segments[i].field_78795_f += segForce * (i < 3 ? -0.5F : 0.8F);
            }
            tip.field_78795_f += whipForce * 1.2F;
        }

        // Base slowly rocks
        base.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.03F) * 0.02F;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer,
                       int packedLight, int packedOverlay,
                       float red, float green, float blue, float alpha) {
        // Render only from base — children follow through parent hierarchy
        base.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
