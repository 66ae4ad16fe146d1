/*
 * Defines a melee monster that owns an inventory, sweeps nearby dropped items into it, and turns
 * hostile for a fixed countdown after a hit from a living source. The damage override sets the
 * angry flag and a 600-count cooldown. Each server-side update counts the cooldown down and, at
 * zero, clears the flag and calls func_70624_b(null). The angry flag is the shared switch: the
 * revenge target goal starts only while it is set, and interaction opens the trade container only
 * while it is clear. Type, anger, cooldown, tamed flag and inventory are saved and restored
 * together.
 */
package dratabex.common.entities.monster;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

import dratabex.common.config.ConfigSounds;
import dratabex.common.entities.ContainerMossGoblin;
import dratabex.common.entities.InventoryMossGoblin;

/**
 * Moss goblin: a melee mob that collects nearby dropped items into its own
 * inventory and turns hostile for a while after being hurt.
 */
public class EntityMossGoblin extends MonsterEntity {

	/**
	 * Keys for the saved type, anger state, cooldown and tamed flag; reading tolerates any of them
	 * being absent.
	 */
	private static final String NBT_GOBLIN_TYPE = "PechType";
	private static final String NBT_ANGRY = "Angry";
	private static final String NBT_ANGRY_COOLDOWN = "AngryCooldown";
	private static final String NBT_TAMED = "Tamed";

	/**
	 * These defaults apply to a new goblin; when a key is missing on load, angry and tamed read as
	 * false while goblinType and angryCooldown keep these values.
	 */
	private int goblinType = 0;
	private InventoryMossGoblin inventory;
	private boolean angry = false;
	private int angryCooldown = 0;
	public boolean tamed = false;
	public boolean trading = false;
	public float mumble = 0F;

	public EntityMossGoblin(EntityType<? extends EntityMossGoblin> type, World world) {
		super(type, world);
		// The inventory is built in the constructor with a reference to this goblin, so it exists
		// before func_70037_a tries to fill it.
		this.inventory = new InventoryMossGoblin(this);
		this.field_70728_aV = 8;
	}

	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return MonsterEntity.func_234295_eP_()
				.func_233815_a_(Attributes.field_233818_a_, 30.0D)
				.func_233815_a_(Attributes.field_233823_f_, 4.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.28D)
				.func_233815_a_(Attributes.field_233819_b_, 20.0D)
				.func_233815_a_(Attributes.field_233826_i_, 2.0D);
	}

	@Override
	protected void func_184651_r() {
		// Lower numbers take priority, so swimming outranks fighting, which outranks item
		// collection, which outranks wandering and looking around.
		this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
		this.field_70714_bg.func_75776_a(4, new MossGoblinCollectGoal(this));
		this.field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
		this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));

		// The revenge goal is the only target goal, so targets come only from being hurt, and only
		// while angry is set.
		this.field_70715_bh.func_75776_a(1, new MossGoblinRevengeGoal(this));
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Anger is set only when the parent accepted the damage and the source's func_76364_f() is
		// a LivingEntity; any other source leaves the goblin calm.
		boolean result = super.func_70097_a(source, amount);
		if (result && source.func_76364_f() instanceof LivingEntity) {
			angry = true;
			// Each qualifying hit resets the count to 600 rather than adding to it, so anger lasts
			// 600 server updates after the last hit.
			angryCooldown = 600;
		}
		return result;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Only the server counts down, so a client copy of angryCooldown is never decremented
		// here.
		if (!this.field_70170_p.field_72995_K) {
			if (this.angryCooldown > 0) {
				angryCooldown--;
				// Trace: from 600, the 600th server update reaches 0 and clears anger. Anger
				// clears only on the step from 1 to 0, so a goblin that is angry with a cooldown
				// of 0 stays angry through this method.
				if (angryCooldown == 0) {
					angry = false;
					this.func_70624_b(null);
				}
			}
		}
	}

	@Override
	protected ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		// A calm goblin opens its trade screen on the server, so only an angry one falls through to
		// the default interaction.
		if (!this.angry && !this.field_70170_p.field_72995_K) {
			// The container opens only for a ServerPlayerEntity; any other player still gets the
			// result below, without a screen.
			if (player instanceof ServerPlayerEntity) ContainerMossGoblin.open((ServerPlayerEntity) player, this);
			// This branch runs only where the world is not remote, so false is passed here.
			return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
		}
		// Reached when the goblin is angry or when running on the client.
		return super.func_230254_b_(player, hand);
	}

	@Override
	public boolean func_230292_f_(PlayerEntity player) {
		return this.angry;
	}

	@Override
	public void func_213281_b(CompoundNBT nbt) {
		super.func_213281_b(nbt);
		// The inventory writes into the same compound as these four keys and the parent's data.
		nbt.func_74768_a(NBT_GOBLIN_TYPE, goblinType);
		nbt.func_74757_a(NBT_ANGRY, this.angry);
		nbt.func_74768_a(NBT_ANGRY_COOLDOWN, this.angryCooldown);
		nbt.func_74757_a(NBT_TAMED, this.tamed);
		this.inventory.writeToNBT(nbt);
	}

	@Override
	public void func_70037_a(CompoundNBT nbt) {
		super.func_70037_a(nbt);
		if (nbt.func_74764_b(NBT_GOBLIN_TYPE)) {
			goblinType = nbt.func_74762_e(NBT_GOBLIN_TYPE);
		}
		this.angry = nbt.func_74764_b(NBT_ANGRY) && nbt.func_74767_n(NBT_ANGRY);
		if (nbt.func_74764_b(NBT_ANGRY_COOLDOWN)) {
			this.angryCooldown = nbt.func_74762_e(NBT_ANGRY_COOLDOWN);
		}
		this.tamed = nbt.func_74764_b(NBT_TAMED) && nbt.func_74767_n(NBT_TAMED);

		// Any exception from reading the inventory is swallowed. The inventory stays in whatever
		// state readFromNBT reached, and the rest of the entity still loads.
		try {
			this.inventory.readFromNBT(nbt);
		} catch (Exception e) {
			// Unreadable inventory data is ignored
		}
	}

	@Override
	protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
		super.func_213333_a(source, looting, recentlyHit);
		// After the parent's drops, each non-empty slot's stack is passed to func_199701_a_; the
		// slots are not emptied here.
		for (int i = 0; i < this.inventory.func_70302_i_(); i++) {
			ItemStack stack = this.inventory.func_70301_a(i);
			if (!stack.func_190926_b()) {
				this.func_199701_a_(stack);
			}
		}
	}

	public int getGoblinType() {
		return goblinType;
	}

	/**
	 * Any int is accepted; it is only stored and saved under NBT_GOBLIN_TYPE.
	 */
	public void setGoblinType(int type) {
		this.goblinType = type;
	}

	public InventoryMossGoblin getGoblinInventory() {
		return inventory;
	}

	public boolean isAngry() {
		return angry;
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	@Override
	protected SoundEvent func_184639_G() {
		// The registry value is cast through Object to SoundEvent, so a value of another type
		// throws ClassCastException when this is called.
		return (SoundEvent) (Object) ConfigSounds.MOSS_GOBLIN_AMBIENT.get();
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource source) {
		return (SoundEvent) (Object) ConfigSounds.MOSS_GOBLIN_HURT.get();
	}

	@Override
	protected SoundEvent func_184615_bR() {
		return (SoundEvent) (Object) ConfigSounds.MOSS_GOBLIN_HURT.get();
	}

	/**
	 * Movement goal that picks the nearest live item in a box reaching 8 blocks out in x and z and
	 * 4 in y. It walks the goblin to that item and merges the item into the goblin's inventory on
	 * contact.
	 */
	static class MossGoblinCollectGoal extends Goal {
		private final EntityMossGoblin goblin;
		private ItemEntity targetItem;
		/**
		 * Counts down inside func_75250_a, so after a full pickup the next 20 start checks return
		 * false.
		 */
		private int cooldown;

		public MossGoblinCollectGoal(EntityMossGoblin goblin) {
			this.goblin = goblin;
			this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
		}

		@Override
		public boolean func_75250_a() {
			if (this.cooldown > 0) {
				this.cooldown--;
				return false;
			}

			List<ItemEntity> items = this.goblin.field_70170_p.func_217357_a(ItemEntity.class,
					new AxisAlignedBB(this.goblin.func_226277_ct_() - 8, this.goblin.func_226278_cu_() - 4, this.goblin.func_226281_cx_() - 8,
							this.goblin.func_226277_ct_() + 8, this.goblin.func_226278_cu_() + 4, this.goblin.func_226281_cx_() + 8));

			if (items.isEmpty()) return false;

			// Keeps the live item with the smallest squared distance. targetItem carries over from
			// an earlier call unless func_75251_c cleared it, and is replaced only by a closer
			// live item.
			double bestDistance = Double.MAX_VALUE;
			for (ItemEntity item : items) {
				double dist = item.func_70068_e(this.goblin);
				if (dist < bestDistance && item.func_70089_S()) {
					bestDistance = dist;
					this.targetItem = item;
				}
			}

			// False when every item found is dead.
			return this.targetItem != null && this.targetItem.func_70089_S();
		}

		@Override
		public boolean func_75253_b() {
			// Continues only while the item lives and its squared distance is under 64, i.e.
			// within 8 blocks. An item picked near a box corner, up to about 12 blocks away, ends
			// the goal at once.
			return this.targetItem != null && this.targetItem.func_70089_S() && this.targetItem.func_70068_e(this.goblin) < 64.0D;
		}

		@Override
		public void func_75246_d() {
			if (this.targetItem != null && this.targetItem.func_70089_S()) {
				this.goblin.func_70671_ap().func_75651_a(this.targetItem, 30.0F, 30.0F);
				this.goblin.func_70661_as().func_75497_a(this.targetItem, 1.0D);

				// A squared distance under 2 means within about 1.41 blocks.
				if (this.goblin.func_70068_e(this.targetItem) < 2.0D) {
					ItemStack stack = this.targetItem.func_92059_d();
					boolean added = false;

					// Slots are scanned in order, and the first empty slot or the first matching
					// stack with room wins. The break means at most one slot changes per update.
					for (int i = 0; i < this.goblin.inventory.func_70302_i_(); i++) {
						ItemStack existing = this.goblin.inventory.func_70301_a(i);

						if (existing.func_190926_b()) {
							// An empty slot takes a copy of the whole stack and the item entity is
							// removed, whatever the stack size.
							this.goblin.inventory.func_70299_a(i, stack.func_77946_l());
							this.targetItem.func_70106_y();
							added = true;
							break;
						} else if (existing.func_77969_a(stack) && existing.func_190916_E() < existing.func_77976_d()) {
							// Example: 60 in a slot of max 64 and 10 on the ground give space 4
							// and transfer 4. The slot becomes 64 and 6 stay on the ground; next
							// update that slot is full, so the scan moves on to the next one.
							int space = existing.func_77976_d() - existing.func_190916_E();
							int transfer = Math.min(space, stack.func_190916_E());
							existing.func_190917_f(transfer);
							stack.func_190918_g(transfer);

							if (stack.func_190926_b()) {
								this.targetItem.func_70106_y();
								added = true;
							}
							break;
						}
					}

					// The cooldown starts only when the whole item was taken; a partial merge
					// leaves it at 0.
					if (added) {
						this.cooldown = 20;
					}
				}
			}
		}

		@Override
		public void func_75251_c() {
			this.targetItem = null;
		}
	}

	/**
	 * Lets the parent HurtByTargetGoal start only while the goblin is angry. The cast holds
	 * because the constructor accepts only an EntityMossGoblin.
	 */
	static class MossGoblinRevengeGoal extends HurtByTargetGoal {
		public MossGoblinRevengeGoal(EntityMossGoblin goblin) {
			super(goblin);
		}

		@Override
		public boolean func_75250_a() {
			return ((EntityMossGoblin) this.field_75299_d).isAngry() && super.func_75250_a();
		}
	}
}
