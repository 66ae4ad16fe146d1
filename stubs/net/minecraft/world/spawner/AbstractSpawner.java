// Stand-in for net.minecraft.world.spawner.AbstractSpawner (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.spawner;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Mob spawner logic: while a player is within requiredPlayerRange, counts delay down and then spawns up to
 * spawnCount entities of the set type within spawnRange blocks (at most maxNearbyEntities of them around).
 */
public class AbstractSpawner {
    private EntityType<?> entityType;
    private int spawnDelay = 20;
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    private int maxNearbyEntities = 6;
    private int requiredPlayerRange = 16;
    private int spawnRange = 4;

    public void func_200876_a(EntityType<?> type) {
        this.entityType = type;
    }

    /** Host-internal. */
    public EntityType<?> getEntityType() {
        return entityType;
    }

    /** Host-internal: one tick of the spawner standing at pos. */
    public void tick(World world, BlockPos pos) {
        if (world.field_72995_K || entityType == null) {
            return;
        }
        double cx = pos.func_177958_n() + 0.5, cy = pos.func_177956_o() + 0.5, cz = pos.func_177952_p() + 0.5;
        if (!world.func_217358_a(cx, cy, cz, requiredPlayerRange)) {
            return;
        }
        if (spawnDelay > 0) {
            spawnDelay--;
            return;
        }
        int nearby = 0;
        for (Entity e : world.getAllEntities()) {
            if (e.func_200600_R() == entityType && e.func_70092_e(cx, cy, cz) <= (spawnRange * 2.0) * (spawnRange * 2.0)) {
                nearby++;
            }
        }
        for (int i = 0; i < spawnCount && nearby < maxNearbyEntities; i++) {
            Entity entity = entityType.func_200721_a(world);
            if (entity == null) {
                break;
            }
            // Positions are used as drawn, without the collision and spawn-placement checks the
            // game's spawner makes before adding an entity.
            double x = cx + (world.field_73012_v.nextDouble() - world.field_73012_v.nextDouble()) * spawnRange;
            double y = pos.func_177956_o() + world.field_73012_v.nextInt(3) - 1;
            double z = cz + (world.field_73012_v.nextDouble() - world.field_73012_v.nextDouble()) * spawnRange;
            entity.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
            if (world.func_217376_c(entity)) {
                nearby++;
            }
        }
        spawnDelay = minSpawnDelay + world.field_73012_v.nextInt(Math.max(1, maxSpawnDelay - minSpawnDelay));
    }

    /** Host-internal NBT. */
    public void read(CompoundNBT nbt) {
        // Only EntityId and Delay are read here; the game's spawner takes the type from SpawnData
        // and also reads the spawn delays, counts and ranges.
        if (nbt.func_74764_b("EntityId")) {
            ResourceLocation id = ResourceLocation.func_208304_a(nbt.func_74779_i("EntityId"));
            entityType = id == null ? null : ForgeRegistries.ENTITIES.getValue(id);
        }
        if (nbt.func_74764_b("Delay")) {
            spawnDelay = nbt.func_74765_d("Delay");
        }
    }

    public CompoundNBT write(CompoundNBT nbt) {
        if (entityType != null && entityType.getRegistryName() != null) {
            nbt.func_74778_a("EntityId", entityType.getRegistryName().toString());
        }
        nbt.func_74777_a("Delay", (short) spawnDelay);
        return nbt;
    }
}
