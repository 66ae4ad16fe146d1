package dratabex.common.entities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigContainers;
import dratabex.common.entities.monster.EntityMossGoblin;

/**
 * Trading with a calm moss goblin: the player puts an item in the input slot (0) and presses the
 * arrow (button 0); the goblin keeps one of the offered items and hands out up to two stacks from
 * its bag into the output slots (1 and 2). Items left in the trade slots go back to the player on
 * close.
 */
public class ContainerMossGoblin extends Container {

	private final EntityMossGoblin goblin;
	private final InventoryMob trade;

	/** Client side: the extra data holds the goblin's entity id. */
	public ContainerMossGoblin(ContainerType<?> type, int windowId, PlayerInventory playerInv, PacketBuffer data) {
		this(type, windowId, playerInv, findGoblin(playerInv, data));
	}

	public ContainerMossGoblin(ContainerType<?> type, int windowId, PlayerInventory playerInv, EntityMossGoblin goblin) {
		super(type, windowId);
		this.goblin = goblin;
		// The three trade slots: 0 is the offer, and 1 and 2 are the outputs.
		this.trade = new InventoryMob("Trade", 3, goblin);
		// The goblin is flagged as trading while this menu is open; the flag is cleared on close.
		if (goblin != null) goblin.trading = true;

		this.func_75146_a(new Slot(this.trade, 0, 64, 29));
		for (int i = 1; i < 3; i++) {
			// The output slots take no items; the player can only take items out of them.
			this.func_75146_a(new Slot(this.trade, i, 98 + i * 18, 29) {
				@Override
				public boolean func_75214_a(ItemStack stack) {
					return false;
				}
			});
		}
		for (int y = 0; y < 3; ++y)
			for (int x = 0; x < 9; ++x)
				this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
		for (int x = 0; x < 9; ++x)
			this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
	}

	private static EntityMossGoblin findGoblin(PlayerInventory playerInv, PacketBuffer data) {
		// Without a buffer or a matching entity the goblin is null. The menu then stays open and
		// ignores buttons.
		Entity entity = data == null ? null : playerInv.field_70458_d.field_70170_p.func_73045_a(data.func_150792_a());
		return entity instanceof EntityMossGoblin ? (EntityMossGoblin) entity : null;
	}

	/** Opens the trade screen of this goblin for the player (server side). */
	public static void open(ServerPlayerEntity player, EntityMossGoblin goblin) {
		NetworkHooks.openGui(player, new INamedContainerProvider() {
			@Override
			public ITextComponent func_145748_c_() {
				return goblin.func_145748_c_();
			}

			@Override
			public Container createMenu(int windowId, PlayerInventory playerInv, PlayerEntity p) {
				return new ContainerMossGoblin(ConfigContainers.MOSS_GOBLIN.get(), windowId, playerInv, goblin);
			}
		}, buf -> buf.func_150787_b(goblin.func_145782_y()));
	}

	public EntityMossGoblin getGoblin() {
		return this.goblin;
	}

	@Override
	public boolean func_75145_c(PlayerEntity player) {
		if (this.goblin == null) return true;
		// The menu closes once the goblin dies, turns angry, or is more than 8 blocks away (a
		// squared distance of 64).
		return this.goblin.func_70089_S() && !this.goblin.isAngry() && this.goblin.func_70068_e(player) < 64.0D;
	}

	/** Button 0 makes the trade; it needs an offered item, both outputs empty and something in the bag. */
	@Override
	public boolean func_75140_a(PlayerEntity player, int id) {
		if (id != 0 || this.goblin == null || this.goblin.isAngry()) return false;
		ItemStack offer = this.trade.func_70301_a(0);
		if (offer.func_190926_b() || !this.trade.func_70301_a(1).func_190926_b() || !this.trade.func_70301_a(2).func_190926_b()) {
			return false;
		}
		InventoryMossGoblin bag = this.goblin.getGoblinInventory();
		// Each pick removes a whole stack from the bag. The loop stops early once the bag is
		// empty.
		for (int out = 1; out < 3; out++) {
			int pick = randomFilledSlot(bag);
			if (pick < 0) break;
			this.trade.func_70299_a(out, bag.func_70304_b(pick));
		}
		// An empty bag fills no output, so the trade fails and the offer is left untouched.
		if (this.trade.func_70301_a(1).func_190926_b()) return false;

		// The goblin keeps one of the offered items in its bag, in the first free slot.
		ItemStack kept = this.trade.func_70298_a(0, 1);
		for (int i = 0; i < bag.func_70302_i_(); i++) {
			if (bag.func_70301_a(i).func_190926_b()) {
				bag.func_70299_a(i, kept);
				break;
			}
		}
		return true;
	}

	/**
	 * The pick is even across non-empty slots, and -1 means the bag is empty. With slots 2, 5 and
	 * 7 filled, filled = 3, and n = 1 returns 5.
	 */
	private int randomFilledSlot(InventoryMossGoblin bag) {
		int filled = 0;
		for (int i = 0; i < bag.func_70302_i_(); i++) {
			if (!bag.func_70301_a(i).func_190926_b()) filled++;
		}
		if (filled == 0) return -1;
		int n = this.goblin.func_70681_au().nextInt(filled);
		for (int i = 0; i < bag.func_70302_i_(); i++) {
			if (!bag.func_70301_a(i).func_190926_b() && n-- == 0) return i;
		}
		return -1;
	}

	@Override
	public ItemStack func_82846_b(PlayerEntity player, int index) {
		ItemStack originalStack = ItemStack.field_190927_a;
		Slot slot = this.field_75151_b.get(index);

		if (slot != null && slot.func_75216_d()) {
			ItemStack slotStack = slot.func_75211_c();
			originalStack = slotStack.func_77946_l();

			// Trade slots 0 to 2 come first, then the 36 player slots.
			if (index < 3) {
				if (!this.func_75135_a(slotStack, 3, 39, true))
					return ItemStack.field_190927_a;
			} else if (!this.func_75135_a(slotStack, 0, 1, false)) {
				return ItemStack.field_190927_a;
			}

			if (slotStack.func_190926_b()) {
				slot.func_75215_d(ItemStack.field_190927_a);
			} else {
				slot.func_75218_e();
			}

			if (slotStack.func_190916_E() == originalStack.func_190916_E())
				return ItemStack.field_190927_a;

			slot.func_190901_a(player, slotStack);
		}

		return originalStack;
	}

	@Override
	public void func_75134_a(PlayerEntity player) {
		super.func_75134_a(player);
		if (this.goblin != null) this.goblin.trading = false;
		// Only the server returns items, so the client hands out nothing.
		if (player.field_70170_p.field_72995_K) return;
		for (int i = 0; i < this.trade.func_70302_i_(); i++) {
			ItemStack stack = this.trade.func_70304_b(i);
			// Whatever does not fit in the player's inventory is dropped in the world.
			if (!stack.func_190926_b() && !player.field_71071_by.func_70441_a(stack)) {
				player.func_71019_a(stack, false);
			}
		}
	}
}
