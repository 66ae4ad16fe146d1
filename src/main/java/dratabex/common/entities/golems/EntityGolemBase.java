package dratabex.common.entities.golems;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.tags.BlockTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigEntities;
import dratabex.common.config.ConfigItems;
import dratabex.common.container.ContainerGolem;
import dratabex.common.entities.InventoryMob;
import dratabex.common.lib.FakeDratabexPlayer;
import dratabex.common.tiles.TileCrucible;
import dratabex.common.tiles.TileSpa;

/**
 * The golem: its type (EnumGolemType) sets health, armor, speed, carry and strength; its core
 * (ItemGolemCore) sets the job it does around its home, the block it was placed on; upgrades
 * (ItemGolemUpgrade) sit in slots 1 to 7 of its golem inventory, slot 0 holding what it carries;
 * decorations are letters of a string the renderer reads. A fetter marks it inactive, which stops
 * all its work.
 */
public class EntityGolemBase extends CreatureEntity implements IEntityAdditionalSpawnData {

	/**
	 * The golem's own save and the placer's tag share the type, core, upgrade, decoration and
	 * advanced keys.
	 */
	public static final String NBT_TYPE = "GolemType";
	private static final String NBT_CORE = "Core";
	private static final String NBT_UPGRADES = "Upgrades";
	private static final String NBT_DECORATION = "Decoration";
	private static final String NBT_ADVANCED = "Advanced";
	private static final String NBT_TOGGLES = "Toggles";
	private static final String NBT_INACTIVE = "Inactive";
	private static final String NBT_HOME = "Home";
	private static final String NBT_OWNER = "OwnerUUID";
	private static final String NBT_FLUID = "Fluid";
	private static final String NBT_ESSENCE = "Essence";

	/**
	 * Stored as bytes in DATA_CORE and in NBT; -1 means the golem has no core.
	 */
	public static final byte CORE_FILL = 0, CORE_EMPTY = 1, CORE_GATHER = 2, CORE_HARVEST = 3, CORE_GUARD = 4,
			CORE_LIQUID = 5, CORE_ALCHEMY = 6, CORE_LUMBER = 7, CORE_USE = 8, CORE_BUTCHER = 9, CORE_SORT = 10,
			CORE_FISH = 11, CORE_ESSENCE = 12;
	/**
	 * Each upgrade is one character, '0' + its id, in the synced upgrade string, so ids must stay
	 * single digits.
	 */
	public static final int UPGRADE_AIR = 0, UPGRADE_EARTH = 1, UPGRADE_FIRE = 2, UPGRADE_WATER = 3,
			UPGRADE_ORDER = 4, UPGRADE_ENTROPY = 5;

	/**
	 * These data values are synced to clients; the renderer and the screen read them there.
	 */
	private static final DataParameter<Byte> DATA_TYPE = EntityDataManager.func_187226_a(EntityGolemBase.class, DataSerializers.field_187191_a);
	private static final DataParameter<Byte> DATA_CORE = EntityDataManager.func_187226_a(EntityGolemBase.class, DataSerializers.field_187191_a);
	/**
	 * The eight toggles are packed as bits of one byte, bit i being toggle i.
	 */
	private static final DataParameter<Byte> DATA_TOGGLES = EntityDataManager.func_187226_a(EntityGolemBase.class, DataSerializers.field_187191_a);
	/** One character per counted upgrade: '0' + the upgrade type. */
	private static final DataParameter<String> DATA_UPGRADES = EntityDataManager.func_187226_a(EntityGolemBase.class, DataSerializers.field_187194_d);
	private static final DataParameter<String> DATA_DECORATION = EntityDataManager.func_187226_a(EntityGolemBase.class, DataSerializers.field_187194_d);

	/**
	 * The same fixed id every time, so refreshUpgrades can remove the last air modifier before it
	 * adds the new one.
	 */
	private static final UUID AIR_SPEED_UUID = UUID.fromString("5d0b9c0e-7f3a-4c1e-9a55-2c1f0e6b7a01");

	/** The core's inventory: item filters of the item cores, shown six to a page by GuiGolem. */
	public InventoryMob inventory;
	/** Slot 0: the carried stack; slots 1 to 7: upgrades. */
	private InventoryMob golemInventory;
	/**
	 * Sent to clients only in the spawn data.
	 */
	public boolean advanced = false;
	/** Set by a golem fetter; an inactive golem does no work at all. */
	public boolean inactive = false;

	/**
	 * Kept immutable; null until set, and while it is null the work goal does not run.
	 */
	private BlockPos home = null;
	/**
	 * With no owner recorded, isOwner lets every player count as owner.
	 */
	private UUID ownerUUID = null;
	private int regenTimer = 0;
	/**
	 * Counts down between work steps; see doCoreWork.
	 */
	private int workDelay = 0;
	/**
	 * The item the gather step walks to, kept between steps until it goes or stops being wanted.
	 */
	private ItemEntity itemTarget = null;
	/**
	 * While it lives, the fish core waits instead of casting again.
	 */
	private EntityGolemBobber bobber = null;
	/** What the liquid core carries: a bucket's worth of one fluid. */
	private FluidStack fluid = FluidStack.EMPTY;
	/** What the alchemy and essence cores carry: essence of one aspect. */
	private AspectList essence = new AspectList();
	/** The use core's place in its round of the blocks around home. */
	private int useIndex = 0;

	/**
	 * The superclass constructor has already registered the data with the wood type, so
	 * applyTypeStats here gives a new golem wood's stats.
	 */
	public EntityGolemBase(EntityType<? extends EntityGolemBase> type, World world) {
		super(type, world);
		this.inventory = new InventoryMob("GolemCore", 6, this);
		this.golemInventory = new InventoryMob("GolemSlots", 8, this);
		// The inventories are made first, since the golem's own code reads them from the first
		// tick on.
		applyTypeStats();
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(DATA_TYPE, (byte) EnumGolemType.WOOD.getId());
		// No core to start with.
		this.field_70180_af.func_187214_a(DATA_CORE, (byte) -1);
		this.field_70180_af.func_187214_a(DATA_TOGGLES, (byte) 0);
		this.field_70180_af.func_187214_a(DATA_UPGRADES, "");
		this.field_70180_af.func_187214_a(DATA_DECORATION, "");
	}

	/**
	 * Every attribute applyTypeStats sets must be registered here, or setBase finds no instance.
	 * The values here are replaced by the type's.
	 */
	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return CreatureEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233818_a_, 20.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.35D)
				.func_233815_a_(Attributes.field_233823_f_, 1.0D)
				.func_233815_a_(Attributes.field_233826_i_, 0.0D);
	}

	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
		// Only starting an attack is checked. For a fight already under way, the tick clears an
		// inactive golem's attack target.
		this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.0D, true) {
			@Override
			public boolean func_75250_a() {
				return !EntityGolemBase.this.inactive && super.func_75250_a();
			}
		});
		// The melee goal's lower number gives it priority, so fighting interrupts work.
		this.field_70714_bg.func_75776_a(2, new GolemWorkGoal(this));
		this.field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 6.0F));
		this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));
		// Looks for a target about one tick in five and needs line of sight. isValidTarget decides
		// who counts.
		this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 5, true, false, this::isValidTarget));
	}

	// ---- type, core, upgrades, decorations, toggles ----------------------------------------------

	public EnumGolemType getGolemType() {
		return EnumGolemType.getById(this.field_70180_af.func_187225_a(DATA_TYPE));
	}

	/** Sets the type and its stats, and heals the golem to the new maximum. */
	public void setGolemType(EnumGolemType type) {
		// The stats are set before healing, so the heal goes to the new maximum.
		this.field_70180_af.func_187227_b(DATA_TYPE, (byte) type.getId());
		applyTypeStats();
		this.func_70606_j(this.func_110138_aP());
	}

	private void applyTypeStats() {
		EnumGolemType type = getGolemType();
		setBase(Attributes.field_233818_a_, type.getHealth());
		setBase(Attributes.field_233826_i_, type.getArmor());
		setBase(Attributes.field_233821_d_, type.getSpeed());
		setBase(Attributes.field_233823_f_, type.getDamage());
	}

	private void setBase(net.minecraft.entity.ai.attributes.Attribute attribute, double value) {
		ModifiableAttributeInstance instance = this.func_110148_a(attribute);
		// The instance is null for an attribute that was not registered in createAttributes.
		if (instance != null) instance.func_111128_a(value);
	}

	@Override
	public boolean func_230279_az_() {
		return getGolemType().isFireResist();
	}

	/** The core type, or -1 for a golem without a core. */
	public byte getCore() {
		return this.field_70180_af.func_187225_a(DATA_CORE);
	}

	public void setCore(byte core) {
		this.field_70180_af.func_187227_b(DATA_CORE, core);
	}

	public String getDecoration() {
		return this.field_70180_af.func_187225_a(DATA_DECORATION);
	}

	public void setDecoration(String decoration) {
		this.field_70180_af.func_187227_b(DATA_DECORATION, decoration == null ? "" : decoration);
	}

	/** How many upgrades of the type the golem has; only as many as its type has upgrade slots count. */
	public int getUpgradeAmount(int type) {
		// Example: the upgrade string "003" gives two air upgrades and one water upgrade.
		int amount = 0;
		for (char c : this.field_70180_af.func_187225_a(DATA_UPGRADES).toCharArray()) {
			if (c - '0' == type) amount++;
		}
		return amount;
	}

	/** Reads the upgrade slots into the synced upgrade string and applies the air upgrade's speed. */
	private void refreshUpgrades() {
		StringBuilder upgrades = new StringBuilder();
		// Slot 0 is skipped because it holds the carried stack. Counting stops at the type's
		// number of upgrade slots. Example: with two slots and upgrades in slots 1, 3 and 5, only
		// the first two count.
		for (int i = 1; i < this.golemInventory.func_70302_i_() && upgrades.length() < getGolemType().getUpgradeSlots(); i++) {
			ItemStack stack = this.golemInventory.func_70301_a(i);
			if (stack.func_77973_b() instanceof ItemGolemUpgrade) upgrades.append((char) ('0' + ItemGolemUpgrade.getUpgradeType(stack)));
		}
		// The method returns early when nothing changed. It runs every tick, so without this the
		// speed modifier would be rebuilt every tick.
		if (upgrades.toString().equals(this.field_70180_af.func_187225_a(DATA_UPGRADES))) return;
		this.field_70180_af.func_187227_b(DATA_UPGRADES, upgrades.toString());

		ModifiableAttributeInstance speed = this.func_110148_a(Attributes.field_233821_d_);
		if (speed != null) {
			// The old modifier is removed first, so the new one replaces it instead of stacking.
			speed.func_188479_b(AIR_SPEED_UUID);
			int air = getUpgradeAmount(UPGRADE_AIR);
			// Example: two air upgrades add 0.30 times the base speed.
			if (air > 0) speed.func_233769_c_(new AttributeModifier(AIR_SPEED_UUID, "Golem air upgrade", 0.15D * air, AttributeModifier.Operation.MULTIPLY_BASE));
		}
	}

	/**
	 * Eight flags flipped by GuiGolem's buttons (id 100 + index): 0 the fill core's "any amount",
	 * 0 to 2 the use core's "empty space", "left click" and "sneaking", 1 to 4 the guard's targets
	 * (1 is "skip monsters", 2 to 4 "attack animals, players, creepers"), 5 to 7 the entropy
	 * upgrade's matching options.
	 */
	public boolean[] getToggles() {
		byte bits = this.field_70180_af.func_187225_a(DATA_TOGGLES);
		boolean[] toggles = new boolean[8];
		for (int i = 0; i < 8; i++) toggles[i] = (bits & (1 << i)) != 0;
		return toggles;
	}

	public void toggle(int index) {
		byte bits = this.field_70180_af.func_187225_a(DATA_TOGGLES);
		// XOR flips a single bit; the index must be 0 to 7 to stay in the byte.
		this.field_70180_af.func_187227_b(DATA_TOGGLES, (byte) (bits ^ (1 << index)));
	}

	/**
	 * Toggle 1 set means "skip monsters", so a new golem, with all toggles off, attacks them.
	 */
	public boolean canAttackHostiles() { return !getToggles()[1]; }
	public boolean canAttackAnimals() { return getToggles()[2]; }
	public boolean canAttackPlayers() { return getToggles()[3]; }
	public boolean canAttackCreepers() { return getToggles()[4]; }
	public boolean checkOreDict() { return getToggles()[5]; }
	public boolean ignoreDamage() { return getToggles()[6]; }
	public boolean ignoreNBT() { return getToggles()[7]; }

	public IInventory getGolemInventory() {
		return this.golemInventory;
	}

	public BlockPos getHomePos() {
		return this.home;
	}

	public void setHomePos(BlockPos pos) {
		// An immutable copy, so a caller's mutable position cannot move home later.
		this.home = pos == null ? null : pos.func_185334_h();
		// Also keeps the golem from wandering beyond its work range around home.
		if (this.home != null) this.func_213390_a(this.home, getRange());
	}

	public void setOwner(PlayerEntity player) {
		this.ownerUUID = player.func_110124_au();
	}

	public boolean isOwner(PlayerEntity player) {
		// A golem without an owner answers to everyone.
		return this.ownerUUID == null || this.ownerUUID.equals(player.func_110124_au());
	}

	/** How far from home the golem works: 8 blocks, 4 more per water upgrade. */
	public int getRange() {
		// Example: two water upgrades give 16 blocks.
		return 8 + 4 * getUpgradeAmount(UPGRADE_WATER);
	}

	/** How many items the golem carries at once: its type's carry, once more per earth upgrade. */
	public int getCarryLimit() {
		// Example: a type with carry 4 and one earth upgrade carries 8. Callers also cap this at
		// the item's stack size.
		return getGolemType().getCarry() * (1 + getUpgradeAmount(UPGRADE_EARTH));
	}

	// ---- placer -----------------------------------------------------------------------------------

	/** Takes type, core, upgrades, decorations and the advanced flag from a placer's tag (null: a plain wood golem). */
	public void loadFromPlacer(CompoundNBT tag) {
		if (tag == null) tag = new CompoundNBT();
		setGolemType(EnumGolemType.getById(tag.func_74764_b(NBT_TYPE) ? tag.func_74762_e(NBT_TYPE) : -1));
		setCore(tag.func_74764_b(NBT_CORE) ? tag.func_74771_c(NBT_CORE) : (byte) -1);
		byte[] upgrades = tag.func_74770_j(NBT_UPGRADES);
		// Each byte is one upgrade, placed in slots 1 to 7; bytes beyond the seventh are dropped.
		for (int i = 0; i < upgrades.length && i + 1 < this.golemInventory.func_70302_i_(); i++) {
			this.golemInventory.func_70299_a(i + 1, ItemGolemUpgrade.setUpgradeType(new ItemStack(ConfigItems.itemGolemUpgrade.get()), upgrades[i]));
		}
		setDecoration(tag.func_74779_i(NBT_DECORATION));
		this.advanced = tag.func_74767_n(NBT_ADVANCED);
		// Runs after the slots are filled, so the synced string and the speed match them.
		refreshUpgrades();
	}

	/** The placer the golem packs into; the upgrade items move into its tag. */
	public ItemStack toPlacer() {
		ItemStack stack = new ItemStack(ConfigItems.itemGolemPlacer.get());
		CompoundNBT tag = stack.func_196082_o();
		tag.func_74768_a(NBT_TYPE, getGolemType().getId());
		// The core is written only when the golem has one; loadFromPlacer reads a missing core as
		// -1.
		if (getCore() >= 0) tag.func_74774_a(NBT_CORE, getCore());
		List<Byte> upgrades = new ArrayList<>();
		for (int i = 1; i < this.golemInventory.func_70302_i_(); i++) {
			ItemStack upgrade = this.golemInventory.func_70301_a(i);
			if (upgrade.func_77973_b() instanceof ItemGolemUpgrade) {
				// One byte per item, so a stack of n upgrades becomes n bytes. Each slot is
				// emptied so the upgrades leave as bytes and are not also dropped as items.
				for (int n = 0; n < upgrade.func_190916_E(); n++) upgrades.add((byte) ItemGolemUpgrade.getUpgradeType(upgrade));
				this.golemInventory.func_70304_b(i);
			}
		}
		byte[] bytes = new byte[upgrades.size()];
		for (int i = 0; i < bytes.length; i++) bytes[i] = upgrades.get(i);
		tag.func_74773_a(NBT_UPGRADES, bytes);
		tag.func_74778_a(NBT_DECORATION, getDecoration());
		tag.func_74757_a(NBT_ADVANCED, this.advanced);
		return stack;
	}

	// ---- interaction ------------------------------------------------------------------------------

	/**
	 * The owner rings the bell to pack the golem up, hands it a core (if it has none), an upgrade
	 * (into a free upgrade slot) or a decoration it does not wear yet; with anything else in hand
	 * the golem's screen opens.
	 */
	@Override
	protected ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		// The client only reports success; all changes happen on the server.
		if (this.field_70170_p.field_72995_K) return ActionResultType.SUCCESS;
		// Other players get nothing, not even the screen.
		if (!isOwner(player)) return ActionResultType.PASS;
		ItemStack held = player.func_184586_b(hand);

		if (held.func_77973_b() instanceof ItemGolemBell) {
			packUp(player);
			return ActionResultType.CONSUME;
		}
		// A core is taken only by a golem without one. Otherwise the held core falls through to
		// the checks below and then the screen.
		if (held.func_77973_b() instanceof ItemGolemCore && getCore() < 0) {
			setCore((byte) ItemGolemCore.getCoreType(held));
			use(player, held);
			return ActionResultType.CONSUME;
		}
		if (held.func_77973_b() instanceof ItemGolemUpgrade) {
			// Only the type's upgrade slots are used. If all are full, the upgrade falls through
			// to the screen.
			for (int i = 1; i <= getGolemType().getUpgradeSlots() && i < this.golemInventory.func_70302_i_(); i++) {
				if (this.golemInventory.func_70301_a(i).func_190926_b()) {
					// One item goes in, as a copy; use() then takes one from the player's stack.
					ItemStack one = held.func_77946_l();
					one.func_190920_e(1);
					this.golemInventory.func_70299_a(i, one);
					use(player, held);
					refreshUpgrades();
					return ActionResultType.CONSUME;
				}
			}
		}
		if (held.func_77973_b() instanceof ItemGolemDecoration) {
			char letter = ItemGolemDecoration.getLetter(held);
			// Each decoration letter appears at most once in the string.
			if (getDecoration().indexOf(letter) < 0) {
				setDecoration(getDecoration() + letter);
				use(player, held);
				return ActionResultType.CONSUME;
			}
		}
		if (player instanceof ServerPlayerEntity) {
			EntityGolemBase self = this;
			NetworkHooks.openGui((ServerPlayerEntity) player, new INamedContainerProvider() {
				@Override
				public ITextComponent func_145748_c_() {
					return self.func_145748_c_();
				}

				@Override
				public Container createMenu(int windowId, PlayerInventory playerInv, PlayerEntity p) {
					return new ContainerGolem(windowId, playerInv, self);
				}
			}, buf -> buf.func_150787_b(self.func_145782_y()));
		}
		return ActionResultType.CONSUME;
	}

	private static void use(PlayerEntity player, ItemStack held) {
		// Creative players keep the item.
		if (!player.func_184812_l_()) held.func_190918_g(1);
	}

	/** Drops what it carries and its filters, gives the player its placer and removes the golem. */
	private void packUp(PlayerEntity player) {
		// toPlacer runs first because it takes the upgrades out of the slots, so the drop below
		// does not hand them out again as items.
		ItemStack placer = toPlacer();
		dropInventory(this.golemInventory);
		dropInventory(this.inventory);
		// The placer is dropped at the golem when the player's inventory is full.
		if (!player.field_71071_by.func_70441_a(placer)) this.func_199701_a_(placer);
		this.func_70106_y();
	}

	private void dropInventory(IInventory inv) {
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			ItemStack stack = inv.func_70304_b(i);
			if (!stack.func_190926_b()) this.func_199701_a_(stack);
		}
	}

	/** On death it drops its core, upgrades, filters and what it carried. */
	@Override
	protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
		super.func_213333_a(source, looting, recentlyHit);
		// The core has no slot of its own, so it is dropped as a fresh item of its type; upgrades
		// still in slots drop with the inventory.
		if (getCore() >= 0) this.func_199701_a_(ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), getCore()));
		dropInventory(this.golemInventory);
		dropInventory(this.inventory);
	}

	// ---- ticking ----------------------------------------------------------------------------------

	@Override
	public void func_70071_h_() {
		// Everything after this runs only on the server.
		super.func_70071_h_();
		if (this.field_70170_p.field_72995_K) return;
		// Picks up changes made in the upgrade slots through the screen.
		refreshUpgrades();
		if (this.inactive) {
			this.func_70661_as().func_75499_g();
			this.func_70624_b(null);
		}
		// Only while hurt, one health every regen delay ticks. Example: a delay of 20 heals one
		// health a second.
		if (this.func_110143_aJ() < this.func_110138_aP() && ++this.regenTimer >= getGolemType().getRegenDelay()) {
			this.regenTimer = 0;
			this.func_70691_i(1.0F);
		}
	}

	/** The fire upgrade sets what the golem hits alight, two seconds per upgrade. */
	@Override
	public boolean func_70652_k(Entity target) {
		boolean hit = super.func_70652_k(target);
		int fire = getUpgradeAmount(UPGRADE_FIRE);
		// The seconds of fire are twice the number of fire upgrades. Example: two fire upgrades
		// burn the target for 4 seconds.
		if (hit && fire > 0) target.func_70015_d(2 * fire);
		return hit;
	}

	/** Guard: monsters, animals, players and creepers as its toggles allow; butcher: adult animals beyond a pair. */
	private boolean isValidTarget(LivingEntity target) {
		if (this.inactive || target == this || !target.func_70089_S()) return false;
		// With no home, range is measured from the golem's own position.
		BlockPos center = this.home != null ? this.home : this.func_233580_cy_();
		double range = getRange();
		// Compares squared distances to the centre of the home block at its own height.
		if (target.func_70092_e(center.func_177958_n() + 0.5D, center.func_177956_o(), center.func_177952_p() + 0.5D) > range * range) return false;
		byte core = getCore();
		if (core == CORE_GUARD) {
			// Creepers are tested before IMob because they are monsters too and have their own
			// toggle.
			if (target instanceof CreeperEntity) return canAttackCreepers();
			if (target instanceof IMob) return canAttackHostiles();
			if (target instanceof PlayerEntity) {
				PlayerEntity player = (PlayerEntity) target;
				// Creative players, spectators and the owner are never attacked.
				return canAttackPlayers() && !player.func_184812_l_() && !player.func_175149_v() && !player.func_110124_au().equals(this.ownerUUID);
			}
			if (target instanceof AnimalEntity) return canAttackAnimals() && !(target instanceof TameableEntity);
			return false;
		}
		if (core == CORE_BUTCHER && target instanceof AnimalEntity && !(target instanceof TameableEntity)
				&& ((AnimalEntity) target).func_70874_b() >= 0) {
			List<? extends AnimalEntity> same = this.field_70170_p.func_217357_a(((AnimalEntity) target).getClass(),
					new AxisAlignedBB(center).func_186662_g(range));
			return same.size() > 2;
		}
		return false;
	}

	// ---- the core's work --------------------------------------------------------------------------

	/** Runs the core's job a step every few ticks while the golem has a core, a home and is active. */
	static class GolemWorkGoal extends Goal {
		private final EntityGolemBase golem;

		GolemWorkGoal(EntityGolemBase golem) {
			this.golem = golem;
			// Holds the move flag, so any goal that also moves and has priority pauses the work.
			this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
		}

		@Override
		public boolean func_75250_a() {
			return !this.golem.inactive && this.golem.getCore() >= 0 && this.golem.home != null;
		}

		@Override
		public void func_75246_d() {
			this.golem.doCoreWork();
		}

		@Override
		public void func_75251_c() {
			// Stops the golem walking on once the goal ends.
			this.golem.func_70661_as().func_75499_g();
		}
	}

	private void doCoreWork() {
		// Runs one step every five goal ticks.
		if (--this.workDelay > 0) return;
		this.workDelay = 5;
		switch (getCore()) {
			case CORE_GATHER: workGather(); break;
			case CORE_FISH: workFish(); break;
			case CORE_EMPTY: workEmpty(); break;
			case CORE_FILL: workFill(); break;
			case CORE_SORT: workSort(); break;
			case CORE_HARVEST: workHarvest(); break;
			case CORE_LUMBER: workLumber(); break;
			case CORE_LIQUID: workLiquid(); break;
			case CORE_ALCHEMY: workAlchemy(); break;
			case CORE_ESSENCE: workEssence(); break;
			case CORE_USE: workUse(); break;
			case CORE_GUARD:
			case CORE_BUTCHER:
				// These cores fight through the target goals; with no target they go back home.
				if (this.func_70638_az() == null) stayHome();
				break;
			default: stayHome();
		}
	}

	private ItemStack getCarried() {
		return this.golemInventory.func_70301_a(0);
	}

	private void setCarried(ItemStack stack) {
		// Keeps the slot at the shared empty stack when the stack is used up.
		this.golemInventory.func_70299_a(0, stack.func_190926_b() ? ItemStack.field_190927_a : stack);
	}

	/** Walks toward the block; true once the golem stands within two blocks of it. */
	private boolean moveTo(BlockPos pos) {
		// 4.0 is two blocks squared, measured to the centre of the block at its own height.
		if (this.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D) <= 4.0D) {
			this.func_70661_as().func_75499_g();
			return true;
		}
		this.func_70661_as().func_75492_a(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, 1.0D);
		return false;
	}

	private void stayHome() {
		// 9.0 is three blocks squared; closer than that, the golem stays where it is.
		if (this.home != null && this.func_70092_e(this.home.func_177958_n() + 0.5D, this.home.func_177956_o(), this.home.func_177952_p() + 0.5D) > 9.0D) {
			moveTo(this.home);
		}
	}

	/** The inventory at home: the home block's own, or that of a block beside it. */
	private IInventory getHomeInventory() {
		if (this.home == null) return null;
		BlockPos pos = homeBlock(p -> inventoryAt(p) != null);
		return pos == null ? null : inventoryAt(pos);
	}

	/** The home block if it passes the test, else the first block beside it that does; null if none. */
	private BlockPos homeBlock(Predicate<BlockPos> test) {
		// The home block first, then its neighbours in Direction.values() order.
		if (test.test(this.home)) return this.home;
		for (Direction dir : Direction.values()) {
			if (test.test(this.home.func_177972_a(dir))) return this.home.func_177972_a(dir);
		}
		return null;
	}

	private IInventory inventoryAt(BlockPos pos) {
		TileEntity tile = this.field_70170_p.func_175625_s(pos);
		return tile instanceof IInventory ? (IInventory) tile : null;
	}

	/** The inventories within range of home, other than the home one, nearest to the golem first. */
	private List<BlockPos> findContainers() {
		// Compared by instance, so the golem never moves items out of the home inventory into
		// itself.
		IInventory homeInv = getHomeInventory();
		return findBlocks(pos -> {
			IInventory inv = inventoryAt(pos);
			return inv != null && inv != homeInv;
		});
	}

	/** The blocks within range of home (two up or down) that pass the test, nearest to the golem first. */
	private List<BlockPos> findBlocks(Predicate<BlockPos> test) {
		List<BlockPos> found = new ArrayList<>();
		int r = getRange();
		// A box of (2r+1) by 5 by (2r+1) blocks. Example: range 8 tests 17 × 5 × 17 = 1445 blocks
		// on each call.
		for (int dx = -r; dx <= r; dx++) {
			for (int dy = -2; dy <= 2; dy++) {
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = this.home.func_177982_a(dx, dy, dz);
					if (test.test(pos)) found.add(pos);
				}
			}
		}
		// The nearest to the golem comes first, not the nearest to home.
		found.sort((a, b) -> Double.compare(
				this.func_70092_e(a.func_177958_n() + 0.5D, a.func_177956_o(), a.func_177952_p() + 0.5D),
				this.func_70092_e(b.func_177958_n() + 0.5D, b.func_177956_o(), b.func_177952_p() + 0.5D)));
		return found;
	}

	/** Same item; damage and tag must also match unless the entropy upgrade's options say otherwise. */
	private boolean sameKind(ItemStack a, ItemStack b) {
		// An empty stack never matches, so empty filter slots are ignored.
		if (a.func_190926_b() || b.func_190926_b() || a.func_77973_b() != b.func_77973_b()) return false;
		boolean entropy = getUpgradeAmount(UPGRADE_ENTROPY) > 0;
		if (!(entropy && ignoreDamage()) && a.func_77952_i() != b.func_77952_i()) return false;
		return (entropy && ignoreNBT()) || ItemStack.func_77970_a(a, b);
	}

	/** With no filter set, every item passes. */
	private boolean matchesFilter(ItemStack stack) {
		boolean anyFilter = false;
		for (int i = 0; i < this.inventory.func_70302_i_(); i++) {
			ItemStack filter = this.inventory.func_70301_a(i);
			if (filter.func_190926_b()) continue;
			anyFilter = true;
			if (sameKind(filter, stack)) return true;
		}
		return !anyFilter;
	}

	/** How many of the item the filters ask for (the fill core's precise amount); 0 when no filter names it. */
	private int filterAmount(ItemStack stack) {
		int amount = 0;
		for (int i = 0; i < this.inventory.func_70302_i_(); i++) {
			ItemStack filter = this.inventory.func_70301_a(i);
			// Sums every filter of the kind. Example: two filters of 16 ask for 32.
			if (sameKind(filter, stack)) amount += filter.func_190916_E();
		}
		return amount;
	}

	private int countIn(IInventory inv, ItemStack stack) {
		int count = 0;
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			if (sameKind(inv.func_70301_a(i), stack)) count += inv.func_70301_a(i).func_190916_E();
		}
		return count;
	}

	/** Puts up to {@code max} of the stack into the inventory; returns how many went in. */
	private int insert(IInventory inv, ItemStack stack, int max) {
		int moved = 0;
		// Pass 0 tops up stacks already there; pass 1 then uses empty slots, so items merge before
		// they take new slots. The stack passed in is shrunk in place.
		for (int pass = 0; pass < 2 && moved < max && !stack.func_190926_b(); pass++) {
			for (int i = 0; i < inv.func_70302_i_() && moved < max && !stack.func_190926_b(); i++) {
				ItemStack there = inv.func_70301_a(i);
				if (!inv.func_94041_b(i, stack)) continue;
				// A slot holds no more than the inventory allows or the item stacks to.
				int limit = Math.min(inv.func_70297_j_(), stack.func_77976_d());
				if (pass == 0 && sameKind(there, stack) && there.func_77973_b() == stack.func_77973_b()
						&& ItemStack.func_77970_a(there, stack) && there.func_190916_E() < limit) {
					int n = Math.min(Math.min(limit - there.func_190916_E(), stack.func_190916_E()), max - moved);
					there.func_190917_f(n);
					stack.func_190918_g(n);
					moved += n;
					inv.func_70299_a(i, there);
				} else if (pass == 1 && there.func_190926_b()) {
					int n = Math.min(Math.min(limit, stack.func_190916_E()), max - moved);
					// The split comes off the caller's stack, which shrinks by n.
					inv.func_70299_a(i, stack.func_77979_a(n));
					moved += n;
				}
			}
		}
		if (moved > 0) inv.func_70296_d();
		return moved;
	}

	/** Takes up to the carry limit of the first stack the test accepts into the carried slot. */
	private boolean takeFrom(IInventory inv, java.util.function.Predicate<ItemStack> test) {
		ItemStack carried = getCarried();
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			ItemStack there = inv.func_70301_a(i);
			if (there.func_190926_b() || !test.test(there)) continue;
			// Only more of the same item and tag as the stack already carried.
			if (!carried.func_190926_b() && !(there.func_77973_b() == carried.func_77973_b() && ItemStack.func_77970_a(there, carried))) continue;
			// Example: with a carry limit of 4, ender pearls (stack size 16) give room for 4.
			int room = Math.min(getCarryLimit(), there.func_77976_d()) - carried.func_190916_E();
			// A full carried stack ends the search at the first match.
			if (room <= 0) return false;
			ItemStack taken = inv.func_70298_a(i, room);
			if (carried.func_190926_b()) {
				carried = taken;
			} else {
				carried.func_190917_f(taken.func_190916_E());
			}
			setCarried(carried);
			inv.func_70296_d();
			return true;
		}
		return false;
	}

	/** Brings what it carries home and puts it in the home inventory; what does not fit stays carried. */
	private void deliverHome() {
		IInventory homeInv = getHomeInventory();
		if (homeInv == null) {
			stayHome();
			return;
		}
		if (moveTo(this.home)) {
			ItemStack carried = getCarried();
			// insert shrinks the carried stack in place. What did not fit is stored back, and an
			// empty stack is set as the shared empty one.
			insert(homeInv, carried, carried.func_190916_E());
			setCarried(carried);
		}
	}

	/** Gather: picks up items lying within range of home and brings them to the home inventory. */
	private void workGather() {
		ItemStack carried = getCarried();
		// A new target is found when the old one is gone or is no longer wanted.
		if (this.itemTarget == null || !this.itemTarget.func_70089_S() || !canPickUp(this.itemTarget.func_92059_d())) {
			this.itemTarget = findItem();
		}
		// Goes home when full, or when nothing else can be picked up.
		if (!carried.func_190926_b() && (this.itemTarget == null || carried.func_190916_E() >= Math.min(getCarryLimit(), carried.func_77976_d()))) {
			deliverHome();
			return;
		}
		if (this.itemTarget == null) {
			stayHome();
			return;
		}
		// 2.25 is 1.5 blocks squared.
		if (this.func_70068_e(this.itemTarget) < 2.25D) {
			ItemStack lying = this.itemTarget.func_92059_d();
			int room = Math.min(getCarryLimit(), lying.func_77976_d()) - carried.func_190916_E();
			int n = Math.min(room, lying.func_190916_E());
			if (carried.func_190926_b()) {
				carried = lying.func_77946_l();
				carried.func_190920_e(n);
			} else {
				carried.func_190917_f(n);
			}
			setCarried(carried);
			// The lying stack shrinks by what was taken. A used-up item entity is removed;
			// otherwise its stack is set again so the new count is seen.
			lying.func_190918_g(n);
			if (lying.func_190926_b()) {
				this.itemTarget.func_70106_y();
			} else {
				this.itemTarget.func_92058_a(lying);
			}
			// A target is searched for again on the next step.
			this.itemTarget = null;
		} else {
			this.func_70661_as().func_75497_a(this.itemTarget, 1.0D);
		}
	}

	private boolean canPickUp(ItemStack stack) {
		if (stack.func_190926_b() || !matchesFilter(stack)) return false;
		ItemStack carried = getCarried();
		if (carried.func_190926_b()) return true;
		return carried.func_77973_b() == stack.func_77973_b() && ItemStack.func_77970_a(carried, stack)
				&& carried.func_190916_E() < Math.min(getCarryLimit(), carried.func_77976_d());
	}

	private ItemEntity findItem() {
		double range = getRange();
		// Searches around home, not around the golem.
		List<ItemEntity> items = this.field_70170_p.func_217357_a(ItemEntity.class, new AxisAlignedBB(this.home).func_186662_g(range));
		ItemEntity best = null;
		double bestDist = Double.MAX_VALUE;
		for (ItemEntity item : items) {
			if (!item.func_70089_S() || !canPickUp(item.func_92059_d())) continue;
			double dist = this.func_70068_e(item);
			if (dist < bestDist) {
				bestDist = dist;
				best = item;
			}
		}
		return best;
	}

	/** Fish: casts a bobber into water within range of home and gathers what it catches. */
	private void workFish() {
		// Gathers what lies around, the catch included, before casting again.
		if (!getCarried().func_190926_b() || findItem() != null) {
			workGather();
			return;
		}
		// Only one bobber at a time.
		if (this.bobber != null && this.bobber.func_70089_S()) {
			stayHome();
			return;
		}
		BlockPos water = findWater();
		if (water == null) {
			stayHome();
			return;
		}
		if (moveTo(water)) {
			this.bobber = new EntityGolemBobber(ConfigEntities.GOLEM_BOBBER.get(), this.field_70170_p);
			// The bobber starts one block above the water block.
			this.bobber.func_70107_b(water.func_177958_n() + 0.5D, water.func_177956_o() + 1.0D, water.func_177952_p() + 0.5D);
			this.bobber.setAngler(this);
			this.field_70170_p.func_217376_c(this.bobber);
		}
	}

	private BlockPos findWater() {
		int r = getRange();
		// Scans from the lowest layer up and takes the first water found, not the nearest.
		for (int dy = -2; dy <= 1; dy++) {
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = this.home.func_177982_a(dx, dy, dz);
					if (this.field_70170_p.func_180495_p(pos).func_177230_c() == Blocks.field_150355_j) return pos;
				}
			}
		}
		return null;
	}

	/** Empty: takes items out of the inventories around home and brings them home. */
	private void workEmpty() {
		if (!getCarried().func_190926_b()) {
			deliverHome();
			return;
		}
		for (BlockPos pos : findContainers()) {
			IInventory inv = inventoryAt(pos);
			if (inv != null && countMatching(inv) > 0) {
				// Returns either way: the golem heads only for the nearest container holding
				// something its filters accept.
				if (moveTo(pos)) takeFrom(inv, this::matchesFilter);
				return;
			}
		}
		stayHome();
	}

	private int countMatching(IInventory inv) {
		int count = 0;
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			if (!inv.func_70301_a(i).func_190926_b() && matchesFilter(inv.func_70301_a(i))) count++;
		}
		return count;
	}

	/**
	 * Fill: takes items its filters name from the home inventory and puts them into the
	 * inventories around home; unless the "any amount" toggle is on, each gets only as many as the
	 * filters ask for.
	 */
	private void workFill() {
		IInventory homeInv = getHomeInventory();
		ItemStack carried = getCarried();
		List<BlockPos> containers = findContainers();
		if (carried.func_190926_b()) {
			if (homeInv == null) {
				stayHome();
			} else if (moveTo(this.home)) {
				// Takes only items that some container around home still wants.
				takeFrom(homeInv, stack -> matchesFilter(stack) && fillTarget(containers, stack) != null);
			}
			return;
		}
		BlockPos target = fillTarget(containers, carried);
		if (target == null) {
			deliverHome();
		} else if (moveTo(target)) {
			IInventory inv = inventoryAt(target);
			insert(inv, carried, fillWanted(inv, carried));
			setCarried(carried);
		}
	}

	private int fillWanted(IInventory inv, ItemStack stack) {
		// Toggle 0 is "any amount"; without a filter amount the whole stack is wanted.
		boolean precise = !getToggles()[0] && filterAmount(stack) > 0;
		// Example: a filter of 16 with 10 already in the container wants 6. A zero or negative
		// result means the container is skipped.
		return precise ? filterAmount(stack) - countIn(inv, stack) : stack.func_190916_E();
	}

	private BlockPos fillTarget(List<BlockPos> containers, ItemStack stack) {
		for (BlockPos pos : containers) {
			IInventory inv = inventoryAt(pos);
			if (inv != null && fillWanted(inv, stack) > 0 && hasRoom(inv, stack)) return pos;
		}
		return null;
	}

	/** Sort: takes items from home and puts each into an inventory around home that already holds that item. */
	private void workSort() {
		IInventory homeInv = getHomeInventory();
		ItemStack carried = getCarried();
		List<BlockPos> containers = findContainers();
		if (carried.func_190926_b()) {
			if (homeInv != null && moveTo(this.home)) {
				// Takes only items that some container around home already holds.
				takeFrom(homeInv, stack -> matchesFilter(stack) && holderOf(containers, stack) != null);
			}
			return;
		}
		BlockPos target = holderOf(containers, carried);
		if (target == null) {
			deliverHome();
		} else if (moveTo(target)) {
			insert(inventoryAt(target), carried, carried.func_190916_E());
			setCarried(carried);
		}
	}

	private BlockPos holderOf(List<BlockPos> containers, ItemStack stack) {
		for (BlockPos pos : containers) {
			IInventory inv = inventoryAt(pos);
			// Only containers that already hold the item and have room for more.
			if (inv != null && countIn(inv, stack) > 0 && hasRoom(inv, stack)) return pos;
		}
		return null;
	}

	private boolean hasRoom(IInventory inv, ItemStack stack) {
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			ItemStack there = inv.func_70301_a(i);
			if (!inv.func_94041_b(i, stack)) continue;
			if (there.func_190926_b()) return true;
			if (there.func_77973_b() == stack.func_77973_b() && ItemStack.func_77970_a(there, stack)
					&& there.func_190916_E() < Math.min(inv.func_70297_j_(), there.func_77976_d())) return true;
		}
		return false;
	}

	/** Harvest: breaks the grown crops within range of home and brings what they drop home. */
	private void workHarvest() {
		if (!getCarried().func_190926_b() || findItem() != null) {
			workGather();
			return;
		}
		List<BlockPos> crops = findBlocks(pos -> {
			BlockState state = this.field_70170_p.func_180495_p(pos);
			// Only crops at their full age.
			return state.func_177230_c() instanceof CropsBlock && ((CropsBlock) state.func_177230_c()).func_185525_y(state);
		});
		if (crops.isEmpty()) {
			stayHome();
		} else if (moveTo(crops.get(0))) {
			// Breaks the crop with its drops; the gather step then picks them up.
			this.field_70170_p.func_175655_b(crops.get(0), true);
		}
	}

	/** Lumber: fells the logs within range of home, each with the trunk above it, and brings the wood home. */
	private void workLumber() {
		if (!getCarried().func_190926_b() || findItem() != null) {
			workGather();
			return;
		}
		List<BlockPos> logs = findBlocks(pos -> this.field_70170_p.func_180495_p(pos).func_235714_a_(BlockTags.field_200031_h));
		if (logs.isEmpty()) {
			stayHome();
		} else if (moveTo(logs.get(0))) {
			// Breaks straight up the column while the blocks are logs; branches to the side stay.
			for (BlockPos pos = logs.get(0); this.field_70170_p.func_180495_p(pos).func_235714_a_(BlockTags.field_200031_h); pos = pos.func_177984_a()) {
				this.field_70170_p.func_175655_b(pos, true);
			}
		}
	}

	/** Liquid: takes up fluid source blocks within range of home, a bucket at a time, and pours them into the tank at home. */
	private void workLiquid() {
		BlockPos tankPos = homeBlock(pos -> tankAt(pos) != null);
		if (tankPos == null) {
			stayHome();
			return;
		}
		IFluidHandler tank = tankAt(tankPos);
		if (!this.fluid.isEmpty()) {
			if (moveTo(this.home)) {
				// Shrinks by what the tank accepted; the rest stays carried.
				this.fluid.shrink(tank.fill(this.fluid, IFluidHandler.FluidAction.EXECUTE));
				this.field_70170_p.func_175625_s(tankPos).func_70296_d();
				// Flag 3 updates neighbours and sends the change to clients, so they see the new
				// level.
				this.field_70170_p.func_184138_a(tankPos, this.field_70170_p.func_180495_p(tankPos), this.field_70170_p.func_180495_p(tankPos), 3);
			}
			return;
		}
		List<BlockPos> sources = findBlocks(pos -> {
			FluidStack source = sourceAt(pos);
			// Only sources whose whole bucket the tank would accept now.
			return !source.isEmpty() && tank.fill(source, IFluidHandler.FluidAction.SIMULATE) == source.getAmount();
		});
		if (sources.isEmpty()) {
			stayHome();
		} else if (moveTo(sources.get(0))) {
			this.fluid = sourceAt(sources.get(0));
			// The source is taken up only once the golem has reached it.
			this.field_70170_p.func_217377_a(sources.get(0), false);
		}
	}

	/** The mod's tanks: the crucible's and the spa's. */
	private IFluidHandler tankAt(BlockPos pos) {
		TileEntity tile = this.field_70170_p.func_175625_s(pos);
		if (tile instanceof TileCrucible) return ((TileCrucible) tile).tank;
		return tile instanceof TileSpa ? ((TileSpa) tile).tank : null;
	}

	/** A bucket of the fluid whose source block is there, or empty. */
	private FluidStack sourceAt(BlockPos pos) {
		BlockState state = this.field_70170_p.func_180495_p(pos);
		// Only a level 0 block is a source; flowing fluid gives nothing.
		if (!(state.func_177230_c() instanceof FlowingFluidBlock) || state.func_177229_b(FlowingFluidBlock.field_176367_b) != 0) return FluidStack.EMPTY;
		// 1000 mB is one bucket.
		return new FluidStack(((FlowingFluidBlock) state.func_177230_c()).getFluid(), 1000);
	}

	/** Alchemy: takes essence from the essence devices within range of home and brings it to the one at home. */
	private void workAlchemy() {
		// The alchemy core's home device must have an input side.
		BlockPos homePos = homeBlock(pos -> essenceAt(pos) != null && essenceSide(essenceAt(pos), false) != null);
		if (homePos == null) {
			stayHome();
			return;
		}
		if (this.essence.size() > 0) {
			if (moveTo(this.home)) putEssence(homePos);
			return;
		}
		List<BlockPos> sources = findBlocks(pos -> {
			IEssenceTransport device = essenceAt(pos);
			Direction side = device == null ? null : essenceSide(device, true);
			// Never takes from the home device itself, and only an aspect the home device draws.
			return side != null && !pos.equals(homePos) && device.getEssenceAmount(side) > 0
					&& wantsEssence(homePos, device.getEssenceType(side));
		});
		if (sources.isEmpty()) {
			stayHome();
		} else if (moveTo(sources.get(0))) {
			takeEssence(sources.get(0));
		}
	}

	/** Essence: takes essence from the essence device at home and brings it to the devices within range of home that draw it. */
	private void workEssence() {
		// The essence core's home device must have an output side.
		BlockPos homePos = homeBlock(pos -> essenceAt(pos) != null && essenceSide(essenceAt(pos), true) != null);
		if (homePos == null) {
			stayHome();
			return;
		}
		if (this.essence.size() == 0) {
			IEssenceTransport source = essenceAt(homePos);
			Direction side = essenceSide(source, true);
			// Takes essence only when some device around home would draw it.
			if (source.getEssenceAmount(side) <= 0 || essenceTarget(homePos, source.getEssenceType(side)) == null) {
				stayHome();
			} else if (moveTo(this.home)) {
				takeEssence(homePos);
			}
			return;
		}
		// Carries one aspect at a time, so the first aspect is the one carried.
		BlockPos target = essenceTarget(homePos, this.essence.getAspects()[0]);
		if (target == null) {
			// With no device drawing it, the essence goes back to the home device.
			if (moveTo(this.home)) putEssence(homePos);
		} else if (moveTo(target)) {
			putEssence(target);
		}
	}

	private BlockPos essenceTarget(BlockPos homePos, Aspect aspect) {
		List<BlockPos> targets = findBlocks(pos -> !pos.equals(homePos) && wantsEssence(pos, aspect));
		return targets.isEmpty() ? null : targets.get(0);
	}

	private IEssenceTransport essenceAt(BlockPos pos) {
		TileEntity tile = this.field_70170_p.func_175625_s(pos);
		return tile instanceof IEssenceTransport ? (IEssenceTransport) tile : null;
	}

	/** The first side essence may leave the device by (output) or enter it by; null if none. */
	private static Direction essenceSide(IEssenceTransport device, boolean output) {
		for (Direction dir : Direction.values()) {
			if (output ? device.canOutputTo(dir) : device.canInputFrom(dir)) return dir;
		}
		return null;
	}

	/** Whether the device draws the aspect: it has an input side that pulls for that aspect or for any. */
	private boolean wantsEssence(BlockPos pos, Aspect aspect) {
		IEssenceTransport device = essenceAt(pos);
		Direction side = device == null ? null : essenceSide(device, false);
		// A suction type of null means the side draws any aspect.
		return aspect != null && side != null && device.getSuctionAmount(side) > 0
				&& (device.getSuctionType(side) == null || device.getSuctionType(side) == aspect);
	}

	/** Takes up to the carry limit of the essence the device offers. */
	private void takeEssence(BlockPos pos) {
		IEssenceTransport device = essenceAt(pos);
		Direction side = essenceSide(device, true);
		Aspect aspect = device.getEssenceType(side);
		// Capped by the carry limit and by what the side holds. Example: carry 8 from a side
		// holding 20 takes 8.
		this.essence.add(aspect, device.takeEssence(aspect, Math.min(getCarryLimit(), device.getEssenceAmount(side)), side));
	}

	/** Gives the device as much of the carried essence as it takes. */
	private void putEssence(BlockPos pos) {
		IEssenceTransport device = essenceAt(pos);
		Aspect aspect = this.essence.getAspects()[0];
		// The carried amount drops by what addEssence returns.
		this.essence.remove(aspect, device.addEssence(aspect, this.essence.getAmount(aspect), essenceSide(device, false)));
	}

	/**
	 * Use: takes the items its filters name from home and clicks them, as a player would, on the
	 * blocks around home in turn, nearest to home first; the toggles choose blocks (with air above)
	 * or empty spaces (with a block below), left click (which breaks a block) or right click, and
	 * sneaking (which skips the block's own use) or not. What the click gives besides the item in
	 * hand is dropped.
	 */
	private void workUse() {
		ItemStack carried = getCarried();
		if (carried.func_190926_b()) {
			IInventory homeInv = getHomeInventory();
			if (homeInv == null) {
				stayHome();
			} else if (moveTo(this.home)) {
				takeFrom(homeInv, this::matchesFilter);
			}
			return;
		}
		boolean[] toggles = getToggles();
		World world = this.field_70170_p;
		// Never the home block or a block with an inventory. Toggle 0 picks air with a block
		// below; otherwise it picks a block with air above.
		List<BlockPos> targets = findBlocks(pos -> !pos.equals(this.home) && inventoryAt(pos) == null && (toggles[0]
				? world.func_175623_d(pos) && !world.func_175623_d(pos.func_177977_b())
				: !world.func_175623_d(pos) && world.func_175623_d(pos.func_177984_a())));
		if (targets.isEmpty()) {
			stayHome();
			return;
		}
		// Re-sorted by distance to home, replacing findBlocks' golem-distance order.
		targets.sort((a, b) -> Double.compare(a.func_177951_i(this.home), b.func_177951_i(this.home)));
		// useIndex walks the list in turn; the list is rebuilt every step, so the round follows
		// the blocks as they are now.
		BlockPos target = targets.get(this.useIndex % targets.size());
		if (!moveTo(target)) return;
		// Moves on only after the golem has reached the block.
		this.useIndex++;

		FakeDratabexPlayer player = FakeDratabexPlayer.getInstance((ServerWorld) world);
		// The fake player stands at the golem and sneaks as toggle 2 says.
		player.func_70107_b(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
		player.func_226284_e_(toggles[2]);
		// The player's hand holds the carried stack itself, so using the item uses up the golem's
		// stack.
		player.func_184611_a(Hand.MAIN_HAND, carried);
		if (toggles[1]) {
			// Left click breaks the block with its drops; on an empty space it does nothing.
			if (!toggles[0]) world.func_175655_b(target, true);
		} else {
			// For an empty space, the click lands on top of the block below it.
			BlockPos on = toggles[0] ? target.func_177977_b() : target;
			BlockRayTraceResult hit = new BlockRayTraceResult(new Vector3d(on.func_177958_n() + 0.5D, on.func_177956_o() + 1.0D, on.func_177952_p() + 0.5D), Direction.UP, on, false);
			ActionResultType result = ActionResultType.PASS;
			// Sneaking skips the block's own use, as it does for a player.
			if (!toggles[2]) {
				BlockState state = world.func_180495_p(on);
				result = state.func_177230_c().func_225533_a_(state, world, on, player, Hand.MAIN_HAND, hit);
			}
			// The item is used only if the block did not handle the click.
			if (result == ActionResultType.PASS) carried.func_77973_b().func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, hit));
		}
		// Kept means the hand still holds the carried stack. If kept, the hand is cleared so the
		// stack is not dropped with the player's inventory. If the hand holds something else, the
		// carried stack is gone and the new item drops below.
		boolean kept = player.func_184614_ca() == carried;
		if (kept) player.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
		setCarried(kept ? carried : ItemStack.field_190927_a);
		// The fake player is shared per world, so everything it gained is dropped and its
		// inventory is left empty.
		dropInventory(player.field_71071_by);
	}

	// ---- saving and syncing -----------------------------------------------------------------------

	@Override
	public void func_213281_b(CompoundNBT nbt) {
		super.func_213281_b(nbt);
		nbt.func_74768_a(NBT_TYPE, getGolemType().getId());
		// A golem without a core saves -1, and loading reads it back as -1.
		nbt.func_74774_a(NBT_CORE, getCore());
		nbt.func_74778_a(NBT_DECORATION, getDecoration());
		nbt.func_74757_a(NBT_ADVANCED, this.advanced);
		nbt.func_74774_a(NBT_TOGGLES, this.field_70180_af.func_187225_a(DATA_TOGGLES));
		nbt.func_74757_a(NBT_INACTIVE, this.inactive);
		if (this.home != null) nbt.func_218657_a(NBT_HOME, posTag(this.home));
		if (this.ownerUUID != null) nbt.func_186854_a(NBT_OWNER, this.ownerUUID);
		this.inventory.writeToNBT(nbt);
		this.golemInventory.writeToNBT(nbt);
		// Written even when empty.
		nbt.func_218657_a(NBT_FLUID, this.fluid.writeToNBT(new CompoundNBT()));
		this.essence.writeToNBT(nbt, NBT_ESSENCE);
	}

	@Override
	public void func_70037_a(CompoundNBT nbt) {
		// The type goes first, so the saved health is not cut to the default maximum.
		this.field_70180_af.func_187227_b(DATA_TYPE, (byte) EnumGolemType.getById(nbt.func_74762_e(NBT_TYPE)).getId());
		applyTypeStats();
		super.func_70037_a(nbt);
		// A missing core loads as no core.
		setCore(nbt.func_74764_b(NBT_CORE) ? nbt.func_74771_c(NBT_CORE) : (byte) -1);
		setDecoration(nbt.func_74779_i(NBT_DECORATION));
		this.advanced = nbt.func_74767_n(NBT_ADVANCED);
		this.field_70180_af.func_187227_b(DATA_TOGGLES, nbt.func_74771_c(NBT_TOGGLES));
		this.inactive = nbt.func_74767_n(NBT_INACTIVE);
		// setHomePos also restores the wandering limit around home.
		setHomePos(nbt.func_74764_b(NBT_HOME) ? readPos(nbt.func_74775_l(NBT_HOME)) : null);
		this.ownerUUID = nbt.func_186855_b(NBT_OWNER) ? nbt.func_186857_a(NBT_OWNER) : null;
		this.inventory.readFromNBT(nbt);
		this.golemInventory.readFromNBT(nbt);
		this.fluid = FluidStack.loadFluidStackFromNBT(nbt.func_74775_l(NBT_FLUID));
		this.essence.readFromNBT(nbt, NBT_ESSENCE);
		// The upgrade string is not saved; it is rebuilt from the loaded slots.
		refreshUpgrades();
	}

	private static CompoundNBT posTag(BlockPos pos) {
		CompoundNBT tag = new CompoundNBT();
		tag.func_74768_a("X", pos.func_177958_n());
		tag.func_74768_a("Y", pos.func_177956_o());
		tag.func_74768_a("Z", pos.func_177952_p());
		return tag;
	}

	private static BlockPos readPos(CompoundNBT tag) {
		return new BlockPos(tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"));
	}

	@Override
	public boolean func_213397_c(double distanceToClosestPlayer) {
		// Golems never despawn.
		return false;
	}

	@Override
	public void writeSpawnData(PacketBuffer buf) {
		// Sent once, when the golem spawns on a client; the client gets advanced and home only
		// from here.
		buf.writeBoolean(this.advanced);
		buf.writeBoolean(this.home != null);
		if (this.home != null) buf.func_179255_a(this.home);
	}

	@Override
	public void readSpawnData(PacketBuffer buf) {
		this.advanced = buf.readBoolean();
		// Must be read in the order writeSpawnData writes.
		this.home = buf.readBoolean() ? buf.func_179259_c() : null;
	}

	@Override
	public IPacket<?> func_213297_N() {
		// Forge's spawn packet carries the writeSpawnData fields.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
