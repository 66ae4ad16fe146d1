/*
 * Models a block that falls under gravity and becomes a placed block when it lands. Each tick the
 * velocity drops by 0.04, the entity moves, and the velocity is then damped by 0.98. Only the
 * server decides when it has landed or timed out. The block is stored as a registry name, both in
 * NBT and in the spawn packet, so the client knows what to draw. On the wire an empty name means
 * no block.
 */
package dratabex.common.entities;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.common.config.ConfigEntities;

/**
 * A block of corruption falling like sand: it drops under gravity and, once it lands, sets its
 * block where it stands, or drops it as an item when that spot is taken. The renderer draws
 * {@link #block}.
 */
public class EntityFallingCorruption extends Entity implements IEntityAdditionalSpawnData {

	/**
	 * Null means there is nothing to place, and the tick then discards the entity on the server.
	 */
	public Block block;
	/**
	 * Ticks spent falling, saved under "Time". After 600 ticks in the air, which is 30 seconds at
	 * 20 ticks a second, the block drops as an item instead.
	 */
	private int fallTime = 0;

	public EntityFallingCorruption(EntityType<? extends EntityFallingCorruption> type, World world) {
		super(type, world);
	}

	public EntityFallingCorruption(World world, double x, double y, double z, Block block) {
		this(ConfigEntities.FALLING_CORRUPTION.get(), world);
		this.block = block;
		this.func_70107_b(x, y, z);
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// A blockless entity ends right away, but only the server removes it.
		if (this.block == null) {
			if (!this.field_70170_p.field_72995_K) this.func_70106_y();
			return;
		}
		this.fallTime++;
		// Gravity comes first and damping after the move, so from rest the first tick moves 0.04
		// down and leaves the velocity at -0.0392.
		this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.04D, 0.0D));
		this.func_213315_a(MoverType.SELF, this.func_213322_ci());
		this.func_213317_d(this.func_213322_ci().func_216372_d(0.98D, 0.98D, 0.98D));
		// The client only simulates motion; placing and dropping happen on the server.
		if (this.field_70170_p.field_72995_K) return;

		if (this.field_70122_E) {
			land();
		} else if (this.fallTime > 600) {
			this.func_199701_a_(new ItemStack(this.block));
			this.func_70106_y();
		}
	}

	private void land() {
		BlockPos pos = this.func_233580_cy_();
		BlockState there = this.field_70170_p.func_180495_p(pos);
		// The block goes in only where it is air or a replaceable material, and otherwise drops as
		// an item.
		if (there.func_196958_f() || there.func_185904_a().func_76222_j()) {
			// Flag 3 causes a block update and sends the change to clients.
			this.field_70170_p.func_180501_a(pos, this.block.func_176223_P(), 3);
		} else {
			this.func_199701_a_(new ItemStack(this.block));
		}
		// The entity is removed in either case, so it lands only once.
		this.func_70106_y();
	}

	@Override
	public void func_213281_b(CompoundNBT nbt) {
		if (this.block != null) nbt.func_74778_a("Block", String.valueOf(ForgeRegistries.BLOCKS.getKey(this.block)));
		nbt.func_74768_a("Time", this.fallTime);
	}

	@Override
	public void func_70037_a(CompoundNBT nbt) {
		this.block = nbt.func_74764_b("Block") ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(nbt.func_74779_i("Block"))) : null;
		this.fallTime = nbt.func_74762_e("Time");
	}

	@Override
	public void writeSpawnData(PacketBuffer buf) {
		// The 256-character limit must match readSpawnData. An empty string stands for no block.
		buf.func_211400_a(this.block == null ? "" : String.valueOf(ForgeRegistries.BLOCKS.getKey(this.block)), 256);
	}

	@Override
	public void readSpawnData(PacketBuffer buf) {
		String id = buf.func_150789_c(256);
		this.block = id.isEmpty() ? null : ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
	}

	@Override
	public IPacket<?> func_213297_N() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
