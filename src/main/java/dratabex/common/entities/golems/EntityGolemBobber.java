/*
 * A fishing golem's bobber is server-driven: each tick it first checks that its golem is still
 * alive and that it has not outlived 1200 ticks. While its block is water it sits still and counts
 * down `waitTicks`. When the count runs out it throws one fish toward the golem and removes
 * itself. Out of water it falls, and it is removed as soon as it touches the ground.
 */
package dratabex.common.entities.golems;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * The bobber a fishing golem casts: it falls into the water, waits there, then hauls out a fish
 * toward its golem and is gone. It vanishes when its golem is gone, when it lands outside water
 * and after a minute at most.
 */
public class EntityGolemBobber extends Entity {

	/**
	 * Not saved to NBT, so after a reload it is null and the next server tick removes the bobber.
	 */
	private EntityGolemBase angler;
	private int waitTicks = 100;

	public EntityGolemBobber(EntityType<? extends EntityGolemBobber> type, World world) {
		super(type, world);
	}

	public void setAngler(EntityGolemBase golem) {
		this.angler = golem;
		// The wait is 100 to 299 ticks; before this call the default is 100.
		this.waitTicks = 100 + this.field_70146_Z.nextInt(200);
	}

	public EntityGolemBase getAngler() {
		return this.angler;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// The client only mirrors position; all countdown and removal happen on the server.
		if (this.field_70170_p.field_72995_K) return;
		if (this.angler == null || !this.angler.func_70089_S() || this.field_70173_aa > 1200) {
			this.func_70106_y();
			return;
		}
		// Only the block at the bobber's own position counts, so a bobber just above the surface
		// still falls.
		boolean inWater = this.field_70170_p.func_180495_p(this.func_233580_cy_()).func_177230_c() == Blocks.field_150355_j;
		if (inWater) {
			this.func_213293_j(0.0D, 0.0D, 0.0D);
			if (--this.waitTicks <= 0) {
				catchFish();
				this.func_70106_y();
			}
			return;
		}
		// Gravity of 0.04 blocks per tick is added to the motion each tick, with no drag.
		this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.04D, 0.0D));
		this.func_213315_a(MoverType.SELF, this.func_213322_ci());
		if (this.field_70122_E) this.func_70106_y();
	}

	private void catchFish() {
		ItemEntity fish = new ItemEntity(this.field_70170_p, this.func_226277_ct_(), this.func_226278_cu_() + 0.5D, this.func_226281_cx_(),
				new ItemStack(Items.field_196086_aW));
		double dx = this.angler.func_226277_ct_() - this.func_226277_ct_();
		double dy = this.angler.func_226278_cu_() - this.func_226278_cu_();
		double dz = this.angler.func_226281_cx_() - this.func_226281_cx_();
		// The motion carries a tenth of the offset plus a lift that grows with the fourth root of
		// the distance: 16 blocks level gives 1.6 across and 2×0.08=0.16 up.
		fish.func_213293_j(dx * 0.1D, dy * 0.1D + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08D, dz * 0.1D);
		this.field_70170_p.func_217376_c(fish);
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	public void func_213281_b(CompoundNBT nbt) {
	}

	@Override
	public void func_70037_a(CompoundNBT nbt) {
	}

	@Override
	public IPacket<?> func_213297_N() {
		// Forge's spawn packet is needed for the client to create this entity.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
