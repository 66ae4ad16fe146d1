package dratabex.common.entities.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Cognito crawler: a small spider of the mind. When it has a viewer, only that player sees it (see
 * RenderCognitoCrawler) and it hunts only that player; it bites weakly, leaves nothing behind and
 * fades away after a minute.
 */
public class EntityCognitoCrawler extends SpiderEntity {

    /**
     * The viewer is synced to clients so the renderer can hide the crawler from other players.
     */
    private static final DataParameter<String> DATA_VIEWER = EntityDataManager.func_187226_a(EntityCognitoCrawler.class, DataSerializers.field_187194_d);
    /**
     * 1200 ticks is one minute at 20 ticks per second.
     */
    private static final int LIFESPAN = 1200;

    public EntityCognitoCrawler(EntityType<? extends EntityCognitoCrawler> type, World world) {
        super(type, world);
        // It gives no experience; func_70693_a also returns 0.
        this.field_70728_aV = 0;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // With 1 health, any hit kills it, and its bite deals 1 damage.
        return SpiderEntity.func_234305_eI_()
                .func_233815_a_(Attributes.field_233818_a_, 1.0D)
                .func_233815_a_(Attributes.field_233823_f_, 1.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.3D);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // The parameter must be registered here with a default. Empty means everyone sees it.
        this.field_70180_af.func_187214_a(DATA_VIEWER, "");
    }

    /** The name of the only player who sees it; empty for everyone. */
    public String getViewer() {
        return this.field_70180_af.func_187225_a(DATA_VIEWER);
    }

    public void setViewer(String viewer) {
        // Null is stored as empty, so getViewer never returns null and the isEmpty check in the
        // tick holds.
        this.field_70180_af.func_187227_b(DATA_VIEWER, viewer == null ? "" : viewer);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The lifespan and target checks run only on the server.
        if (this.field_70170_p.field_72995_K) return;
        if (this.field_70173_aa > LIFESPAN) {
            this.func_70106_y();
            return;
        }
        // With a viewer it keeps to that player: any other target is dropped.
        String viewer = getViewer();
        // Only player targets are checked, by exact name. A target that is not a player is kept.
        if (!viewer.isEmpty() && this.func_70638_az() instanceof PlayerEntity
                && !viewer.equals(this.func_70638_az().func_200200_C_().getString())) {
            this.func_70624_b(null);
        }
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        // Nothing real is left behind.
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        return 0;
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        // The viewer is saved so a reloaded crawler stays tied to the same player.
        nbt.func_74778_a("Viewer", getViewer());
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // A tag without the key reads as empty, so the crawler becomes visible to all.
        setViewer(nbt.func_74779_i("Viewer"));
    }
}
