// Stand-in for net.minecraft.client.world.ClientWorld (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// The client-side world (isRemote true). Particles added to it are also built through the particle manager's factories.
// The integrated client's world may mirror a server world: it then reads that world's blocks, tiles, entities and time,
// as the synced client copy would show them.
package net.minecraft.client.world;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.World;

public class ClientWorld extends net.minecraft.world.World {
    /** Host-internal: a client overworld. */
    public ClientWorld() {
        this(World.field_234918_g_);
    }

    /** Host-internal. */
    public ClientWorld(RegistryKey<World> dimension) {
        super(dimension, true);
    }

    private World mirror;

    /** Host-internal: the client copy of a server world. */
    public ClientWorld(World mirror) {
        this(mirror.func_234923_W_());
        this.mirror = mirror;
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        return mirror != null ? mirror.func_180495_p(pos) : super.func_180495_p(pos);
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return mirror != null ? mirror.func_175625_s(pos) : super.func_175625_s(pos);
    }

    @Override
    public Entity func_73045_a(int id) {
        return mirror != null ? mirror.func_73045_a(id) : super.func_73045_a(id);
    }

    @Override
    public List<PlayerEntity> getPlayers() {
        return mirror != null ? mirror.getPlayers() : super.getPlayers();
    }

    @Override
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB aabb, Predicate<? super T> filter) {
        if (mirror == null) return super.func_175647_a(clazz, aabb, filter);
        // The local player is the client's own entity: the server player it stands for is not shown twice.
        PlayerEntity local = Minecraft.func_71410_x().field_71439_g;
        // With no local player, no entity is dropped.
        return mirror.func_175647_a(clazz, aabb, e -> (local == null || e == local || !e.func_110124_au().equals(local.func_110124_au()))
                && (filter == null || filter.test(e)));
    }

    /** The integrated client has the server's registries. */
    @Override
    public DynamicRegistries func_241828_r() {
        return mirror != null ? mirror.func_241828_r() : super.func_241828_r();
    }

    @Override
    public long func_82737_E() {
        return mirror != null ? mirror.func_82737_E() : super.func_82737_E();
    }

    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super.func_195594_a(particle, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null && particle.getParticleType() != null) {
            Minecraft.func_71410_x().field_71452_i.spawn(particle.getParticleType(), particle, this, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
