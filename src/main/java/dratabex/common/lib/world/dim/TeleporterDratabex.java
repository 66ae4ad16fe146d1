package dratabex.common.lib.world.dim;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.PortalInfo;
import net.minecraft.entity.Entity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.ITeleporter;

import dratabex.common.config.ConfigBlocks;

/**
 * Dratabex teleporter for the Abyssal Realm
 * 
 * Implements:
 * - Caching for portal destinations
 * - Placement at the maze portal cell, or on a fallback stone platform
 * - Safe ground positioning in other dimensions
 */
public class TeleporterDratabex implements ITeleporter {
    
    private final ServerWorld targetWorld;
    
    // Cache for destination portals
    private static final ConcurrentHashMap<Long, CachedPosition> destinationCache = new ConcurrentHashMap<>();
    
    public TeleporterDratabex(ServerWorld world) {
        this.targetWorld = world;
    }
    
    private static final RegistryKey<World> ABYSSAL_REALM = RegistryKey.func_240903_a_(
        Registry.field_239699_ae_, new ResourceLocation("dratabex", "abyssal_realm"));

	@Override
	public PortalInfo getPortalInfo(Entity entity, ServerWorld destWorld, Function<ServerWorld, PortalInfo> defaultPortalInfo) {
		BlockPos target;
		if (destWorld.func_234923_W_().equals(ABYSSAL_REALM)) {
			// Both methods resolve the target separately, so the fallback platform may be placed
			// twice, with the same blocks each time.
			target = resolveAbyssalTarget(destWorld);
		} else {
			target = resolveSafeGroundTarget(destWorld, entity.func_233580_cy_());
		}
		return new PortalInfo(new Vector3d(target.func_177958_n() + 0.5, target.func_177956_o(), target.func_177952_p() + 0.5), Vector3d.field_186680_a, entity.field_70177_z, entity.field_70125_A);
	}

	@Override
	public Entity placeEntity(Entity entity, ServerWorld currentWorld, ServerWorld destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
		BlockPos target;
		if (destWorld.func_234923_W_().equals(ABYSSAL_REALM)) {
			target = resolveAbyssalTarget(destWorld);
		} else {
			target = resolveSafeGroundTarget(destWorld, entity.func_233580_cy_());
		}
		// Let the engine move the entity into the target world
		Entity transported = repositionEntity.apply(false);
		// If the engine returns no entity, the original entity is returned without being placed.
		if (transported == null) return entity;
		// Snap to the block centre of the target and stop all motion
		transported.func_70012_b(target.func_177958_n() + 0.5, target.func_177956_o(), target.func_177952_p() + 0.5, transported.field_70177_z, 0.0F);
		// Zeroes velocity so that momentum from before the teleport does not carry the entity off
		// the target.
		transported.func_213293_j(0.0, 0.0, 0.0);
		return transported;
	}

	private BlockPos resolveAbyssalTarget(ServerWorld destWorld) {
		CellLoc portalCell = MazeHandler.findPortalCell();
		if (portalCell != null) {
			// Converts cell indices to the centre of a 16-block cell; for example, cell x=2 gives
			// world x=40.
			int worldX = portalCell.x * 16 + 8;
			int worldZ = portalCell.z * 16 + 8;
			// Y=52 is two above the maze floor at 50.
			return new BlockPos(worldX, 52, worldZ);
		}
		int px = 0;
		int pz = 0;
		int py = 64;
		// Loads chunk (0,0) if needed, then places the 3x3 eldritch stone platform at Y=64.
		destWorld.func_212866_a_(px >> 4, pz >> 4);
		if (destWorld.func_217354_b(px >> 4, pz >> 4)) {
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					destWorld.func_180501_a(new BlockPos(px + dx, py, pz + dz), ConfigBlocks.blockEldritchStone.get().func_176223_P(), 3);
				}
			}
		}
		return new BlockPos(px, py + 1, pz);
	}

	private BlockPos resolveSafeGroundTarget(ServerWorld destWorld, BlockPos approx) {
		int sx = approx.func_177958_n();
		int sz = approx.func_177952_p();
		int topY = destWorld.func_201676_a(Heightmap.Type.MOTION_BLOCKING, sx, sz);
		// Trusts the heightmap only when its value is strictly inside the world height range.
		if (topY > 0 && topY < destWorld.func_217301_I()) return new BlockPos(sx, topY, sz);
		// Fallback: scan downward for first solid with 2-high air
		for (int y = destWorld.func_217301_I() - 2; y > 0; y--) {
			BlockPos p = new BlockPos(sx, y, sz);
			if (!destWorld.func_180495_p(p).func_185904_a().func_76220_a()) continue;
			if (destWorld.func_180495_p(p.func_177984_a()).func_196958_f() && destWorld.func_180495_p(p.func_177981_b(2)).func_196958_f()) {
				return new BlockPos(sx, y + 1, sz);
			}
		}
		// If no ground is found at all, the entity is sent to Y=80.
		return new BlockPos(sx, 80, sz);
    }
    
    /**
     * Find the portal block closest to the specified position in the target world,
     * using the cache when possible
     */
    private BlockPos findPortalNear(ServerWorld world, BlockPos center) {
        // Try to get from cache first
        String hashKey = (center.func_177958_n() >> 4) + ":" + (center.func_177952_p() >> 4) + ":" + world.func_234923_W_().func_240901_a_().toString();
        // A 32-bit string hash stands in for the key, so two different chunks can share an entry.
        long cacheKey = hashKey.hashCode();
        CachedPosition cached = destinationCache.get(cacheKey);
        if (cached != null) {
            // Update last access time
            cached.lastAccess = world.func_82737_E();
            return cached.pos;
        }
        
        // Get the portal block
        Block portalBlock = ConfigBlocks.blockEldritchPortal.get();
        
        // Search a box of this radius around the center
        final int searchRadius = 128;
        
        // Variables to track best portal position
        double closestDistance = -1;
        BlockPos bestPos = null;
        
        for (int x = center.func_177958_n() - searchRadius; x <= center.func_177958_n() + searchRadius; x++) {
            double xDiff = (double) x + 0.5 - (double) center.func_177958_n();
            
            for (int z = center.func_177952_p() - searchRadius; z <= center.func_177952_p() + searchRadius; z++) {
                double zDiff = (double) z + 0.5 - (double) center.func_177952_p();
                
                // A full search reads about 257 × 257 × height block states, and loads chunks
                // within 128 blocks as it goes.
                for (int y = world.func_217301_I() - 1; y >= 0; y--) {
                    BlockPos scanPos = new BlockPos(x, y, z);
                    
                    if (world.func_180495_p(scanPos).func_177230_c() == portalBlock) {
                        double yDiff = (double) y + 0.5 - (double) center.func_177956_o();
                        // Squared distance from the centre's block middle; only the relative
                        // ordering matters, so no square root is taken.
                        double distance = xDiff * xDiff + yDiff * yDiff + zDiff * zDiff;
                        
                        // On equal distances the first position found is kept.
                        if (closestDistance < 0.0 || distance < closestDistance) {
                            closestDistance = distance;
                            bestPos = scanPos;
                        }
                    }
                }
            }
        }
        
        // Cache the result if found
        if (bestPos != null) {
            // Only hits are cached, so each miss repeats the whole scan.
            destinationCache.put(cacheKey, new CachedPosition(bestPos, world.func_82737_E()));
        }
        
        return bestPos;
    }
    
    /**
     * Cache holder for portal positions
     */
    private static class CachedPosition {
        final BlockPos pos;
        long lastAccess;
        
        CachedPosition(BlockPos pos, long lastAccess) {
            this.pos = pos;
            this.lastAccess = lastAccess;
        }
    }
    
    /**
     * Periodically clean the cache to prevent memory leaks
     */
    public static void cleanCache(long gameTime) {
        // Only clean every 100 ticks
        if (gameTime % 100 != 0) return;
        
        // Entries not accessed within the last 600 ticks are dropped. This runs only when gameTime
        // is a multiple of 100, so a caller that skips those ticks never cleans the cache.
        long expiry = gameTime - 600; // 600 ticks expiry
        
        destinationCache.entrySet().removeIf(e -> e.getValue().lastAccess < expiry);
    }
}
