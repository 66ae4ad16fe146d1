// Stand-in for net.minecraft.client.particle.SpriteTexturedParticle (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;

public abstract class SpriteTexturedParticle extends net.minecraft.client.particle.TexturedParticle {
    private TextureAtlasSprite sprite = new TextureAtlasSprite(null);

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * A null set or a null frame keeps the current sprite here, as at 310, unlike the game, which
     * calls the set without a check and stores what it returns.
     */
    public void func_217566_b(IAnimatedSprite sprites) {
        TextureAtlasSprite next = sprites == null ? null : sprites.get(this.field_70546_d, this.field_70547_e);
        if (next != null) {
            this.sprite = next;
        }
    }

    public void func_217568_a(IAnimatedSprite sprites) {
        TextureAtlasSprite next = sprites == null ? null : sprites.get(this.field_187136_p);
        if (next != null) {
            this.sprite = next;
        }
    }

    @Override
    protected float func_217563_c() {
        return sprite.func_94209_e();
    }

    @Override
    protected float func_217564_d() {
        return sprite.func_94212_f();
    }

    @Override
    protected float func_217562_e() {
        return sprite.func_94206_g();
    }

    @Override
    protected float func_217560_f() {
        return sprite.func_94210_h();
    }
}
