/*
 * A player-owned creature that carries a 27-slot inventory, follows its owner, opens a container
 * screen for the owner on right-click, and drops its contents and removes itself when the owner
 * hits it while sneaking. Ownership is checked by UUID first and then by display name, but the
 * follow goal finds the owner only by name among players within 48 blocks. The synced stay flag
 * turns off both following and random wandering. Owner name and trunk type reach the client
 * through extra spawn data, and save and load round-trip owner, type, stay, upgrade and inventory
 * through NBT.
 */
package dratabex.common.entities.golems;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.container.ContainerTravelingTrunk;
import dratabex.common.entities.InventoryMob;

public class EntityTravelingTrunk extends CreatureEntity implements IEntityAdditionalSpawnData {

	private static final String NBT_OWNER = "Owner";
	private static final String NBT_OWNER_UUID = "OwnerUUID";
	private static final String NBT_TRUNK_TYPE = "TrunkType";
	private static final String NBT_STAY = "Stay";
	private static final String NBT_UPGRADE = "Upgrade";

	/**
	 * Boolean kept in the entity data manager so the stay state reaches clients without the spawn
	 * data carrying it.
	 */
	private static final DataParameter<Boolean> DATA_STAY = EntityDataManager.func_187226_a(EntityTravelingTrunk.class, DataSerializers.field_187198_h);

	/** Owner player name (used to find the follow target and as ownership fallback). */
	private String ownerName = "";
	/** Owner player UUID (null = not bound). */
	private UUID ownerUUID = null;
	private InventoryMob trunkInventory;
	private int trunkType = 0;
	/**
	 * Only held in memory; it is neither saved to NBT nor sent in spawn data.
	 */
	private boolean open = false;
	/** 0 = 3-row (27 slot), 1 = 4-row (36 slot) after upgrading. */
	private int upgrade = 0;

	/**
	 * Client-side lid animation value, kept between 0 and 0.2 by the tick method.
	 */
	public float lidrot = 0f;

	public EntityTravelingTrunk(EntityType<? extends EntityTravelingTrunk> type, World world) {
		super(type, world);
		this.trunkInventory = new InventoryMob("Trunk", 27, this);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(
				EntityTravelingTrunk.DATA_STAY, false);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Lid motion only runs on the client. In the air it rises 0.015 per tick, so from 0 it
		// reaches the 0.2 cap on the 14th tick (0.21 clamped). On the ground it falls 0.1 per
		// tick, so from 0.2 it closes in two ticks.
		if (this.field_70170_p.field_72995_K) {
			if (!this.field_70122_E) {
				this.lidrot += 0.015f;
			} else {
				this.lidrot -= 0.1f;
			}
			this.lidrot = Math.max(0f, Math.min(this.lidrot, 0.2f));
		}
	}

	public static AttributeModifierMap.MutableAttribute createAttributes() {
		// Maximum health 30, movement speed 0.28, armor 4.
		return CreatureEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233818_a_, 30.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.28D)
				.func_233815_a_(Attributes.field_233826_i_, 4.0D);
	}

	@Override
	protected void func_184651_r() {
		// Lower numbers win when goals compete for the same flags. Following starts once the owner
		// is 10 or more blocks away and stops within 3 blocks.
		field_70714_bg.func_75776_a(0, new SwimGoal(this));
		field_70714_bg.func_75776_a(1, new PanicGoal(this, 1.4D));
		field_70714_bg.func_75776_a(2, new TrunkFollowOwnerGoal(this, 1.0D, 10.0F, 3.0F));
		field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 0.6D) {
			@Override
			public boolean func_75250_a() {
				// Wandering is suppressed while staying, as the follow goal is.
				return !EntityTravelingTrunk.this.getStay() && super.func_75250_a();
			}
		});
		field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));
	}

	@Override
	protected ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		// Only the server opens the screen, and only for the owner; everyone else falls through to
		// the sided result below.
		if (!field_70170_p.field_72995_K && isOwner(player) && player instanceof ServerPlayerEntity) {
			// Held in a local because inside the anonymous provider `this` means the provider, not
			// the trunk.
			EntityTravelingTrunk self = this;
			NetworkHooks.openGui((ServerPlayerEntity) player, new INamedContainerProvider() {

				public ITextComponent func_145748_c_() {
					return new TranslationTextComponent("entity.dratabex.pack_mimic");
				}

				public Container createMenu(int windowId, PlayerInventory playerInv, PlayerEntity p) {
					return new ContainerTravelingTrunk(windowId, playerInv, self);
				}
			}, buf -> buf.func_150787_b(self.func_145782_y()));
			return ActionResultType.SUCCESS;
		}
		// Returns SUCCESS on the client and CONSUME on the server, both for non-owners and for the
		// owner's client-side call.
		return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Only a sneaking owner's hit empties and removes the trunk; returning false means no
		// damage is applied. Hits from anyone else take the normal damage path.
		if (source.func_76346_g() instanceof PlayerEntity
				&& isOwner((PlayerEntity) source.func_76346_g()) && ((PlayerEntity) source.func_76346_g()).func_225608_bj_()) {
			this.dropAllInventory();
			this.func_70106_y();
			return false;
		}
		return super.func_70097_a(source, amount);
	}

	private void dropAllInventory() {
		for (int i = 0; i < this.trunkInventory.func_70302_i_(); ++i) {
			ItemStack stack = this.trunkInventory.func_70301_a(i);
			// Empty slots are skipped so no empty item entities are spawned.
			if (!stack.func_190926_b()) {
				this.func_199701_a_(stack);
			}
		}
	}

	public boolean isOwner(PlayerEntity player) {
		// A UUID match wins outright. Name matching is a fallback that only applies when a name is
		// set, so with a null UUID and an empty name nobody is the owner.
		if (ownerUUID != null && player.func_110124_au().equals(ownerUUID)) return true;
		return ownerName != null && !ownerName.isEmpty() && ownerName.equals(player.func_200200_C_().getString());
	}

	public UUID getOwnerUUID() { return ownerUUID; }
	public void setOwnerUUID(UUID uuid) { this.ownerUUID = uuid; }

	@Override
	public void func_213281_b(CompoundNBT nbt) {
		super.func_213281_b(nbt);
		nbt.func_74778_a(NBT_OWNER, this.ownerName);
		// The name is always written, possibly as an empty string, but the UUID is written only
		// when bound.
		if (ownerUUID != null) nbt.func_186854_a(NBT_OWNER_UUID, ownerUUID);

		nbt.func_74768_a(NBT_TRUNK_TYPE, this.trunkType);
		nbt.func_74757_a(NBT_STAY, this.getStay());
		nbt.func_74768_a(NBT_UPGRADE, this.upgrade);
		this.trunkInventory.writeToNBT(nbt);
	}

	@Override
	public void func_70037_a(CompoundNBT nbt) {
		super.func_70037_a(nbt);
		// Each missing key falls back to a default: empty name, null UUID, type 0, not staying,
		// upgrade 0.
		this.ownerName = nbt.func_74764_b(NBT_OWNER) ? nbt.func_74779_i(NBT_OWNER) : "";
		if (this.ownerName == null) this.ownerName = "";

		try {
			if (nbt.func_186855_b(NBT_OWNER_UUID)) this.ownerUUID = nbt.func_186857_a(NBT_OWNER_UUID);
			else this.ownerUUID = null;
		} catch (Exception e) { this.ownerUUID = null; }

		this.trunkType = nbt.func_74764_b(NBT_TRUNK_TYPE) ? nbt.func_74762_e(NBT_TRUNK_TYPE) : 0;
		this.setStay(nbt.func_74764_b(NBT_STAY) && nbt.func_74767_n(NBT_STAY));
		this.upgrade = nbt.func_74764_b(NBT_UPGRADE) ? nbt.func_74762_e(NBT_UPGRADE) : 0;
		// Negative upgrade values are clamped to 0. Values above 1 are kept, and getRows treats
		// them as 3 rows.
		if (this.upgrade < 0) this.upgrade = 0;
		try {
			// Inventory read errors are swallowed after all other fields are already set.
			this.trunkInventory.readFromNBT(nbt);
		} catch (Exception exception) {}
	}

	public String getOwnerName() {
		return this.ownerName;
	}

	public void setOwnerName(String name) {
		this.ownerName = name;
	}

	public InventoryMob getTrunkInventory() {
		return this.trunkInventory;
	}

	public int getTrunkType() {
		return this.trunkType;
	}

	public void setTrunkType(int type) {
		this.trunkType = type;
	}

	public boolean getStay() {
		return this.field_70180_af.func_187225_a(EntityTravelingTrunk.DATA_STAY);
	}

	public void setStay(boolean stay) {
		this.field_70180_af.func_187227_b(EntityTravelingTrunk.DATA_STAY, stay);
	}

	public boolean getOpen() {
		return this.open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public int getUpgrade() {
		return this.upgrade;
	}

	public void setUpgrade(int upgrade) {
		this.upgrade = upgrade;
	}

	/** 0 (no upgrade) → 3 rows (27 slots), 1 (upgraded) → 4 rows (36 slots). */
	public int getRows() {
		// Only an upgrade value of exactly 1 gives 4 rows; 0, 2 or any other value gives 3.
		return this.upgrade == 1 ? 4 : 3;
	}

	@Override
	public boolean func_213397_c(double p_213397_1_) {
		// Never despawns for being far from players, whatever the distance.
		return false;
	}

	@Override
	public void writeSpawnData(PacketBuffer buf) {
		// The name is capped at 256 characters here and in readSpawnData. Both methods must keep
		// the same write and read order: name, then type. Owner UUID and upgrade are not sent.
		buf.func_211400_a(this.ownerName != null ? this.ownerName : "", 256);
		buf.writeInt(this.trunkType);
	}

	@Override
	public void readSpawnData(PacketBuffer buf) {
		this.ownerName = buf.func_150789_c(256);
		this.trunkType = buf.readInt();
	}

	@Override
	public IPacket<?> func_213297_N() {
		// The Forge spawning packet is what makes writeSpawnData and readSpawnData run.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	static class TrunkFollowOwnerGoal extends Goal {
		private final EntityTravelingTrunk trunk;
		private final double speedModifier;
		private final float startDist;
		private final float stopDist;
		private PlayerEntity owner;
		private int timeToRecalcPath;

		public TrunkFollowOwnerGoal(EntityTravelingTrunk trunk, double speed, float startDist, float stopDist) {
			this.trunk = trunk;
			this.speedModifier = speed;
			this.startDist = startDist;
			this.stopDist = stopDist;
			// Claims MOVE and LOOK so lower-priority goals using those flags cannot run at the
			// same time.
			this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		public boolean func_75250_a() {
			if (this.trunk.getStay()) return false;
			PlayerEntity p = this.findOwner();
			if (p == null || p.func_175149_v()) return false;
			// Compares squared distances. With startDist 10, an owner 9 blocks away (81 < 100)
			// does not start the goal.
			if (this.trunk.func_70068_e(p) < startDist * startDist) return false;
			this.owner = p;
			return true;
		}

		public boolean func_75253_b() {
			if (this.trunk.getStay()) return false;
			if (this.owner == null || !this.owner.func_70089_S()) return false;
			// Keeps following until within stopDist, 3 blocks (squared 9), or until the owner dies
			// or stay is set.
			return this.trunk.func_70068_e(this.owner) > this.stopDist * this.stopDist;
		}

		public void func_75249_e() {
			// Starting at 0 makes the first tick compute a path immediately.
			this.timeToRecalcPath = 0;
		}

		public void func_75251_c() {
			this.owner = null;
			// Stopping the navigator keeps the trunk from walking on along a stale path after the
			// goal ends.
			this.trunk.func_70661_as().func_75499_g();
		}

		public void func_75246_d() {
			if (this.owner == null) return;
			this.trunk.func_70671_ap().func_75651_a(this.owner, 10.0f, this.trunk.func_70646_bf());
			// Path recalculation runs at most every 10 ticks instead of every tick.
			if (--this.timeToRecalcPath <= 0) {
				this.timeToRecalcPath = 10;
				this.trunk.func_70661_as().func_75497_a(this.owner, this.speedModifier);
			}
			// Teleport to the owner when more than 20 blocks away
			if (this.trunk.func_70068_e(this.owner) > 400.0) {
				// The trunk moves onto the owner's position but keeps its own yaw and pitch. The
				// old path is then cleared, since it started from the previous spot.
				this.trunk.func_70012_b(this.owner.func_226277_ct_(), this.owner.func_226278_cu_(), this.owner.func_226281_cx_(), this.trunk.field_70177_z, this.trunk.field_70125_A);
				this.trunk.func_70661_as().func_75499_g();
			}
		}

		private PlayerEntity findOwner() {
			// Lookup is by name only, so an owner bound only by UUID with an empty name is never
			// followed.
			if (this.trunk.ownerName.isEmpty()) return null;
			// Searches a box grown by 48 blocks in every direction around the trunk and returns
			// the first player whose name matches.
			List<PlayerEntity> players = this.trunk.field_70170_p.func_217357_a(PlayerEntity.class, this.trunk.func_174813_aQ().func_186662_g(48.0));
			for (PlayerEntity p : players) {
				if (p.func_200200_C_().getString().equals(this.trunk.ownerName)) {
					return p;
				}
			}
			return null;
		}
	}

}
