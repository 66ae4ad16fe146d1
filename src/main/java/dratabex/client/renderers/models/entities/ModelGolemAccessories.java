package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;

import dratabex.common.entities.golems.EntityGolemBase;

/**
 * Golem decorations, each its own part so LayerGolemDecorations draws only the ones a golem
 * wears. They use ModelGolem's pivots (head and chest at y 24, arms at x -8/8, y 22; front is
 * +z): head wear turns with the head in setupRotations, the chest and arm pieces stay put.
 */
public class ModelGolemAccessories extends Model {

    public final ModelRenderer golemHeadHat;
    public final ModelRenderer golemHeadHatRim;
    public final ModelRenderer golemHeadFez;
    public final ModelRenderer golemHeadGlasses;
    public final ModelRenderer golemVisor;
    public final ModelRenderer golemBowtie;
    public final ModelRenderer golemPlate;
    public final ModelRenderer golemPlateLeft;
    public final ModelRenderer golemPlateRight;
    public final ModelRenderer golemMace;
    public final ModelRenderer golemDartgun;

    public ModelGolemAccessories() {
        this.field_78090_t = 64;
        this.field_78089_u = 64;

        // Head wear (the head box spans x -5..5, y -16..-4, z -5..5 around the head pivot).
        this.golemHeadHat = part(0, 0, 0.0F, 24.0F, 0.0F);
        // The hat stands on the head's top face at y -16 and rises 8 units.
        this.golemHeadHat.func_228301_a_(-3.5F, -24.0F, -3.5F, 7.0F, 8.0F, 7.0F, 0.0F);
        this.golemHeadHatRim = part(0, 15, 0.0F, 24.0F, 0.0F);
        // The rim is 12 wide, one unit past the head on each side. It sits flush on the head top
        // at y -17 to -16 and overlaps the hat's lowest unit.
        this.golemHeadHatRim.func_228301_a_(-6.0F, -17.0F, -6.0F, 12.0F, 1.0F, 12.0F, 0.0F);
        this.golemHeadFez = part(28, 0, 0.0F, 24.0F, 0.0F);
        this.golemHeadFez.func_228301_a_(-2.5F, -20.0F, -2.5F, 5.0F, 4.0F, 5.0F, 0.0F);
        // The tassel hangs off the fez's +x side.
        this.golemHeadFez.func_78784_a(48, 0).func_228301_a_(2.5F, -19.0F, -0.5F, 1.0F, 4.0F, 1.0F, 0.0F);
        this.golemHeadGlasses = part(0, 28, 0.0F, 24.0F, 0.0F);
        // z 5 is the head's front face, so the glasses and the visor sit on the face and turn with
        // it.
        this.golemHeadGlasses.func_228301_a_(-4.5F, -12.0F, 5.0F, 9.0F, 3.0F, 1.0F, 0.0F);
        this.golemVisor = part(0, 32, 0.0F, 24.0F, 0.0F);
        // At 11 wide the visor stands half a unit past each side of the head.
        this.golemVisor.func_228301_a_(-5.5F, -13.0F, 5.0F, 11.0F, 4.0F, 2.0F, 0.0F);

        // Chest pieces (the chest spans x -8..8, y -4..20, z -5..5 around its pivot).
        this.golemBowtie = part(26, 28, 0.0F, 24.0F, 0.0F);
        // Chest pieces share the head's pivot (0, 24, 0), but setupRotations never turns them.
        this.golemBowtie.func_228301_a_(-3.0F, -3.0F, 5.0F, 6.0F, 3.0F, 1.0F, 0.0F);
        this.golemPlate = part(0, 38, 0.0F, 24.0F, 0.0F);
        this.golemPlate.func_228301_a_(-7.0F, -2.0F, 5.0F, 14.0F, 14.0F, 1.0F, 0.0F);
        // Shoulder plates sit on the arm pivots. x 0 to 6 covers the 5-wide arm, y -3 rises one
        // unit above the arm top at -2, and 7 deep reaches half a unit past the arm on each side.
        this.golemPlateLeft = part(32, 38, 8.0F, 22.0F, 0.0F);
        this.golemPlateLeft.func_228301_a_(0.0F, -3.0F, -3.5F, 6.0F, 4.0F, 7.0F, 0.0F);
        this.golemPlateRight = part(32, 50, -8.0F, 22.0F, 0.0F);
        this.golemPlateRight.func_228301_a_(-6.0F, -3.0F, -3.5F, 6.0F, 4.0F, 7.0F, 0.0F);

        // Weapons held at the end of the arms (the arms reach y 20 below their pivot).
        this.golemMace = part(0, 54, -8.0F, 22.0F, 0.0F);
        // The mace is on the right arm (x -8). Its shaft runs forward along +z at the hand, y 18
        // to 20; the 4-unit head at z 10 to 14 is centred on the shaft at x -2.5.
        this.golemMace.func_228301_a_(-3.5F, 18.0F, -1.0F, 2.0F, 2.0F, 12.0F, 0.0F);
        this.golemMace.func_78784_a(16, 54).func_228301_a_(-4.5F, 17.0F, 10.0F, 4.0F, 4.0F, 4.0F, 0.0F);
        this.golemDartgun = part(48, 28, 8.0F, 22.0F, 0.0F);
        // The dartgun is on the left arm (x 8), with the barrel pointing forward.
        this.golemDartgun.func_228301_a_(1.0F, 16.0F, -2.0F, 3.0F, 3.0F, 9.0F, 0.0F);
    }

    /**
     * This sets only the texture offset and the pivot; the caller adds the boxes.
     */
    private ModelRenderer part(int u, int v, float x, float y, float z) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78793_a(x, y, z);
        return part;
    }

    /** Head wear turns with the golem's head, as ModelGolem turns the head. */
    public void setupRotations(EntityGolemBase entity, float netHeadYaw, float headPitch) {
        float yaw = netHeadYaw * ((float) Math.PI / 180F);
        float pitch = -headPitch * ((float) Math.PI / 180F);
        ModelRenderer[] headParts = { golemHeadHat, golemHeadHatRim, golemHeadFez, golemHeadGlasses, golemVisor };
        for (ModelRenderer part : headParts) {
            part.field_78796_g = yaw;
            part.field_78795_f = pitch;
        }
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // This draws every piece; to show only some, draw the parts one by one.
        ModelRenderer[] all = { golemHeadHat, golemHeadHatRim, golemHeadFez, golemHeadGlasses, golemVisor,
                golemBowtie, golemPlate, golemPlateLeft, golemPlateRight, golemMace, golemDartgun };
        for (ModelRenderer part : all) {
            part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
