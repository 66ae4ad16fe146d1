package dratabex.common.tiles;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.IInventoryChangedListener;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.TileDratabex;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.blocks.BlockWoodenDevice;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.container.ContainerArcaneBore;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.misc.PacketBoreDig;
import dratabex.common.lib.world.AuraManager;

/**
 * Arcane bore. Fitted with an excavation focus and a pickaxe, and standing next to an arcane bore
 * base, it digs a tunnel in the direction it faces away from: the nearest block first, up to 64
 * blocks deep. Each block costs one point of the chunk's mana and one use of the pickaxe; the
 * drops come out on top of the bore. The focus's enlarge upgrade widens the tunnel, its potency
 * upgrade speeds the digging. A redstone signal stops it.
 */
public class TileArcaneBore extends TileDratabex implements ITickableTileEntity, IInventoryChangedListener, INamedContainerProvider {

    public static final int SLOT_FOCUS = 0;
    public static final int SLOT_PICKAXE = 1;

    private static final int MAX_DEPTH = 64;
    private static final float MANA_PER_BLOCK = 1.0F;

    /** The direction the bore digs in. */
    public Direction orientation = Direction.NORTH;
    /** Yaw and tilt of the nozzle, and the spin of the emitter, for the renderer. */
    public float rotX = 0.0F;
    public float rotZ = 0.0F;
    public float topRotation = 0.0F;
    public boolean hasFocus = false;
    public boolean hasPickaxe = false;

    /** The focus and pickaxe slots. */
    public final Inventory inventory = new Inventory(2);
    private int counter = 0;
    /** Ticks left of the emitter's spin after a dig. */
    private int spin = 0;

    public TileArcaneBore() {
        super(ConfigTileEntities.ARCANE_BORE.get());
        // Every slot change reaches func_76316_a, which keeps hasFocus and hasPickaxe current.
        inventory.func_110134_a(this);
    }

    /** Whether the stack fits the slot: an excavation focus, or a pickaxe. */
    public static boolean isValidFor(int slot, ItemStack stack) {
        if (stack.func_190926_b()) return false;
        if (slot == SLOT_FOCUS) return stack.func_77973_b() == ConfigItems.itemFocusExcavation.get();
        // Any item whose tool types include the pickaxe is accepted.
        return stack.func_77973_b().getToolTypes(stack).contains(ToolType.PICKAXE);
    }

    /** The slots changed: the renderer's flags follow them. */
    @Override
    public void func_76316_a(IInventory inv) {
        // These flags gate digging in func_73660_a as well as drive the renderer.
        hasFocus = isValidFor(SLOT_FOCUS, inventory.func_70301_a(SLOT_FOCUS));
        hasPickaxe = isValidFor(SLOT_PICKAXE, inventory.func_70301_a(SLOT_PICKAXE));
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Clients need the slot contents to draw the focus and the pickaxe.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null) return;
        // Runs on both sides so the renderer's angles follow the block's facing.
        updateOrientation();
        if (spin > 0) {
            spin--;
            // 6 degrees per tick over the 20 ticks of spin makes 120 degrees per dig.
            topRotation = (topRotation + 6.0F) % 360.0F;
        }
        if (field_145850_b.field_72995_K || !hasFocus || !hasPickaxe) return;

        ItemStack focus = inventory.func_70301_a(SLOT_FOCUS);
        // The cast holds because hasFocus is only true when the slot holds the excavation focus.
        int potency = ((ItemFocusBasic) focus.func_77973_b()).getUpgradeLevel(focus, FocusUpgradeType.potency);
        // Potency 0 gives one dig every 20 ticks, 1 gives 15, 2 gives 10, and 3 or more gives 5.
        int delay = Math.max(5, 20 - 5 * potency);
        // The counter only advances while both the focus and the pickaxe are fitted.
        if (++counter % delay != 0) return;
        if (field_145850_b.func_175640_z(field_174879_c) || !findBase()) return;
        // The chunk's mana is checked before the tunnel is searched, so a bore without mana does
        // no search.
        if (AuraManager.getMana(field_145850_b, field_174879_c) < MANA_PER_BLOCK) return;

        // Radius 1 digs a 3x3 tunnel; each enlarge level adds a ring, so level 1 digs 5x5.
        int radius = 1 + ((ItemFocusBasic) focus.func_77973_b()).getUpgradeLevel(focus, FocusUpgradeType.enlarge);
        BlockPos target = findTarget(radius);
        if (target != null) {
            dig((ServerWorld) field_145850_b, target);
        }
    }

    /** The bore faces away from the direction it digs in. */
    private void updateOrientation() {
        BlockState state = func_195044_w();
        if (state.func_235901_b_(BlockWoodenDevice.FACING)) {
            orientation = state.func_177229_b(BlockWoodenDevice.FACING).func_176734_d();
        }
        // Facing up or down gives no yaw, only a tilt through rotZ.
        rotX = orientation.func_176740_k().func_200128_b() ? 0.0F : orientation.func_185119_l();
        rotZ = orientation == Direction.UP ? 90.0F : orientation == Direction.DOWN ? -90.0F : 0.0F;
    }

    /** Whether a bore base stands next to the bore; the base then points its gauge at the bore. */
    private boolean findBase() {
        for (Direction dir : Direction.values()) {
            // The base is never looked for on the side the bore digs toward.
            if (dir == orientation) continue;
            TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(dir));
            if (te instanceof TileArcaneBoreBase) {
                TileArcaneBoreBase base = (TileArcaneBoreBase) te;
                Direction toBore = dir.func_176734_d();
                // The base is only updated and sent to clients when its direction actually
                // changes.
                if (base.orientation != toBore) {
                    base.orientation = toBore;
                    base.func_70296_d();
                    field_145850_b.func_184138_a(base.func_174877_v(), base.func_195044_w(), base.func_195044_w(), 3);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The nearest block of the tunnel still to dig: depth by depth, and at each depth from the
     * middle of the square outwards. Air, fluids, unbreakable blocks and blocks holding a tile are
     * passed over.
     */
    private BlockPos findTarget(int radius) {
        Direction.Axis axis = orientation.func_176740_k();
        for (int depth = 1; depth <= MAX_DEPTH; depth++) {
            BlockPos centre = field_174879_c.func_177967_a(orientation, depth);
            for (int ring = 0; ring <= radius; ring++) {
                for (int a = -ring; a <= ring; a++) {
                    for (int b = -ring; b <= ring; b++) {
                        // Only the border of each square is visited, so every cell is tried once:
                        // ring 0 is the centre, ring 1 the 8 cells around it.
                        if (Math.max(Math.abs(a), Math.abs(b)) != ring) continue;
                        // a and b run along the two axes across the tunnel; the digging axis stays
                        // fixed.
                        BlockPos p = axis == Direction.Axis.X ? centre.func_177982_a(0, a, b)
                                : axis == Direction.Axis.Y ? centre.func_177982_a(a, 0, b)
                                : centre.func_177982_a(a, b, 0);
                        BlockState state = field_145850_b.func_180495_p(p);
                        if (state.func_196958_f() || state.func_185904_a().func_76224_d()) continue;
                        // A hardness below zero marks an unbreakable block.
                        if (state.func_185887_b(field_145850_b, p) < 0.0F || state.func_177230_c().hasTileEntity(state)) continue;
                        return p;
                    }
                }
            }
        }
        return null;
    }

    private void dig(ServerWorld world, BlockPos target) {
        BlockState state = world.func_180495_p(target);
        ItemStack pickaxe = inventory.func_70301_a(SLOT_PICKAXE);
        // Drops are worked out with the fitted pickaxe, from the state read before the block is
        // removed.
        List<ItemStack> drops = Block.func_220077_a(state, world, target, null, null, pickaxe);
        world.func_217379_c(2001, target, 0);
        world.func_217377_a(target, false);
        AuraManager.drainMana(world, field_174879_c, MANA_PER_BLOCK);

        BlockPos out = field_174879_c.func_177984_a();
        for (ItemStack drop : drops) {
            // Drops come out in the block above the bore.
            Block.spawnAsEntity(world, out, drop);
        }

        // The pickaxe wears one use per block and is gone when worn out.
        int damage = pickaxe.func_77952_i() + 1;
        // An item with no max damage never wears.
        if (pickaxe.func_77958_k() > 0 && damage >= pickaxe.func_77958_k()) {
            inventory.func_70299_a(SLOT_PICKAXE, ItemStack.field_190927_a);
        } else if (pickaxe.func_77958_k() > 0) {
            pickaxe.func_196085_b(damage);
        }
        spin = 20;
        func_70296_d();

        // Clients within 32 blocks get the dig so they can play the spin and the dust.
        PacketHandler.INSTANCE.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                field_174879_c.func_177952_p() + 0.5D, 32.0D, world.func_234923_W_())),
                new PacketBoreDig(field_174879_c, packDigloc(target)));
    }

    /** The dug block's offset from the bore, each axis in one byte (offset + 128). */
    private int packDigloc(BlockPos target) {
        // Each offset has 128 added to fit in a byte. For example, dx -3 is stored as 125.
        int dx = target.func_177958_n() - field_174879_c.func_177958_n() + 128;
        int dy = target.func_177956_o() - field_174879_c.func_177956_o() + 128;
        int dz = target.func_177952_p() - field_174879_c.func_177952_p() + 128;
        return (dx & 255) << 16 | (dy & 255) << 8 | (dz & 255);
    }

    /** Client: the bore dug the block at the packed offset; the emitter spins and dust flies there. */
    public void getDigEvent(int digloc) {
        spin = 20;
        if (field_145850_b == null) return;
        // Unpacks the same layout packDigloc builds.
        double x = field_174879_c.func_177958_n() + ((digloc >> 16) & 255) - 128 + 0.5D;
        double y = field_174879_c.func_177956_o() + ((digloc >> 8) & 255) - 128 + 0.5D;
        double z = field_174879_c.func_177952_p() + (digloc & 255) - 128 + 0.5D;
        for (int i = 0; i < 8; i++) {
            field_145850_b.func_195594_a(ParticleTypes.field_197601_L,
                    x + (field_145850_b.field_73012_v.nextDouble() - 0.5D),
                    y + (field_145850_b.field_73012_v.nextDouble() - 0.5D),
                    z + (field_145850_b.field_73012_v.nextDouble() - 0.5D), 0.0D, 0.02D, 0.0D);
        }
    }

    /** Drops the focus and the pickaxe at pos (when the bore is broken). */
    public void dropContents(World world, BlockPos pos) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            // Each stack is taken out of the slot before dropping, so it cannot be dropped twice.
            ItemStack stack = inventory.func_70304_b(i);
            if (!stack.func_190926_b()) {
                Block.spawnAsEntity(world, pos, stack);
            }
        }
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Set through the inventory so the listener refreshes the flags. A missing key clears the
        // slot.
        inventory.func_70299_a(SLOT_FOCUS, nbt.func_74764_b("focus")
                ? ItemStack.func_199557_a(nbt.func_74775_l("focus")) : ItemStack.field_190927_a);
        inventory.func_70299_a(SLOT_PICKAXE, nbt.func_74764_b("pickaxe")
                ? ItemStack.func_199557_a(nbt.func_74775_l("pickaxe")) : ItemStack.field_190927_a);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        ItemStack focus = inventory.func_70301_a(SLOT_FOCUS);
        ItemStack pickaxe = inventory.func_70301_a(SLOT_PICKAXE);
        // Empty slots are not written; readCustomNBT clears a slot whose key is missing.
        if (!focus.func_190926_b()) nbt.func_218657_a("focus", focus.func_77955_b(new CompoundNBT()));
        if (!pickaxe.func_190926_b()) nbt.func_218657_a("pickaxe", pickaxe.func_77955_b(new CompoundNBT()));
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TranslationTextComponent("block.dratabex.arcane_bore");
    }

    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player) {
        return new ContainerArcaneBore(windowId, playerInventory, this);
    }
}
