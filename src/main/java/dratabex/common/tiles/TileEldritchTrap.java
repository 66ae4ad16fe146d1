/*
 * Holds no ticking logic of its own; the trap fires through a scheduled block tick. On server-side
 * load, onLoad queues a tick for this block after a random fuse delay unless one is already
 * pending. The static fire method can be called with just a world and position: it hurts and may
 * warp the nearest player within 3 blocks and broadcasts a zap effect, while nextFuseDelay
 * supplies the random wait for any rescheduling.
 */
package dratabex.common.tiles;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;

import dratabex.common.Dratabex;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.fx.PacketFXBlockZap;

public class TileEldritchTrap extends TileEntity {

	// Legacy NBT countdown key. Read on load but not used; firing is driven
	// by the block tick scheduled in onLoad().
	private static final String LEGACY_K_COUNT = "count";

	public TileEldritchTrap() {
		super(ConfigTileEntities.ELDRITCH_TRAP.get());
	}

	// The legacy 'count' value is read but never acted on.
	@Override
	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		super.func_230337_a_(state, nbt);
		if (nbt.func_74764_b(LEGACY_K_COUNT)) {
			nbt.func_74762_e(LEGACY_K_COUNT);
		}
	}

	@Override
	public void onLoad() {
		super.onLoad();
		if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;
		Block block = func_195044_w().func_177230_c();
		// Skipping when a tick is already pending keeps repeated chunk loads from stacking
		// duplicate ticks for the same position.
		if (this.field_145850_b.func_205220_G_().func_205359_a(this.field_174879_c, block)) {
			return;
		}
		this.field_145850_b.func_205220_G_()
				.func_205362_a(this.field_174879_c, block, nextFuseDelay(this.field_145850_b), TickPriority.NORMAL);
	}

	public static int nextFuseDelay(World world) {
		// nextInt(25) yields 0 to 24, so the delay ranges from 10 to 34 ticks.
		return 10 + world.field_73012_v.nextInt(25);
	}

	public static boolean fire(World world, BlockPos pos) {
		if (world == null || world.field_72995_K) return false;
		PlayerEntity p = world.func_217366_a(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, 3.0D, false);
		// Returns false on the client or when no player is within 3 blocks of the block centre, so
		// the caller can tell whether the trap actually went off.
		if (p == null) {
			return false;
		}
		p.func_70097_a(DamageSource.field_76376_m, 2.0F);
		// On about half of the firings, 1 or 2 warp is added, since nextInt(2) gives 0 or 1.
		if (world.field_73012_v.nextBoolean()) {
			Dratabex.addWarpToPlayer(p, 1 + world.field_73012_v.nextInt(2), true);
		}
		// The effect reaches clients within 32 blocks in the same dimension and is drawn from the
		// block centre to the player's eye height.
		PacketHandler.INSTANCE.send(net.minecraftforge.fml.network.PacketDistributor.NEAR.with(
				() -> new net.minecraftforge.fml.network.PacketDistributor.TargetPoint(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 32.0D, world.func_234923_W_())),
				new PacketFXBlockZap(pos.func_177958_n() + 0.5F, pos.func_177956_o() + 0.5F, pos.func_177952_p() + 0.5F, (float) p.func_226277_ct_(), (float) (p.func_174813_aQ().field_72338_b + p.func_70047_e()), (float) p.func_226281_cx_()));
		return true;
	}
}
