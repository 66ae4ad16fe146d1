/*
 * Provides one fake player per world key, cached in a concurrent map so repeated lookups reuse an
 * instance while it still refers to the same world object. getInstance builds instances on demand,
 * and invalidate empties the cache so later calls build fresh ones. The overrides either do
 * nothing or return a fixed false.
 */
package dratabex.common.lib;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.FakePlayer;

public class FakeDratabexPlayer extends FakePlayer {

	private static final GameProfile DRATABEX_PROFILE = new GameProfile(java.util.UUID.fromString("41C82C87-7AFB-4024-BA57-13D2C99CAE77"), "[Dratabex]");
	private static final Map<RegistryKey<World>, FakeDratabexPlayer> INSTANCES = new ConcurrentHashMap<>();

	public FakeDratabexPlayer(ServerWorld world) {
		super(world, DRATABEX_PROFILE);
	}
	
	public FakeDratabexPlayer(ServerWorld world, GameProfile profile) {
		super(world, profile);
	}

	public static FakeDratabexPlayer getInstance(ServerWorld world) {
		RegistryKey<World> key = world.func_234923_W_();
		FakeDratabexPlayer cached = INSTANCES.get(key);
		// This is a fast path that takes no lock. The identity check rejects an instance built for
		// an earlier world object that shares the same key.
		if (cached != null && cached.field_70170_p == world) {
			return cached;
		}
		// compute repeats the identity check atomically, so concurrent callers for one key end up
		// sharing a single instance, and a stale instance is replaced rather than reused.
		return INSTANCES.compute(key, (k, prev) -> {
			if (prev != null && prev.field_70170_p == world) {
				return prev;
			}
			return new FakeDratabexPlayer(world);
		});
	}

	/**
	 * Drops every cached instance, whatever its world.
	 */
	public static void invalidate() {
		INSTANCES.clear();
	}

	/**
	 * The body is empty, so calls to this method have no effect for this player.
	 */
	@Override
	public void func_146105_b(ITextComponent message, boolean actionBar) {
		// do nothing
	}

	@Override
	public boolean func_175149_v() {
		return false; 
	}
	
	@Override
	public boolean func_184812_l_() {
		return false;
	}
}
