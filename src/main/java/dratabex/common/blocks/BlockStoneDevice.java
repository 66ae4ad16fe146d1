/*
 * Implements one block class that serves ten stone devices, with the device chosen by the enum
 * value given to the constructor and kept for the life of the instance. Every per-type decision
 * reads that one field: which tile entity to create, the outline shape, the render type, what a
 * right-click does, and whether scheduled ticks or particles run. Right-clicks return early on the
 * client and do their work on the server through the tile found at the clicked position. Replacing
 * the block with a different block drops any inventory. The flux scrubber's tick cadence starts
 * from the placement hook and is then run by the scheduled-tick method.
 */
package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.DratabexApiHelper;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.tiles.TileAlchemyFurnace;
import dratabex.common.tiles.TileFluxScrubber;
import dratabex.common.tiles.TileFocalManipulator;
import dratabex.common.tiles.TilePedestal;
import dratabex.common.tiles.TileWandPedestal;

/**
 * Stone device block covering ten device types (alchemy furnace, pedestal,
 * infusion matrix and pillar, wand pedestal, node stabilizer and converter,
 * SPA, focal manipulator, flux scrubber).
 *
 * <p>Each block instance holds a private {@link DeviceType}.
 * The tile factory switches on that, shapes are set per type, and
 * {@link #func_225533_a_} dispatches on the tile to open the right
 * GUI or swap items in-world.
 */
public class BlockStoneDevice extends Block {

  /**
   * Selects which device a block instance is.
   */
  public enum DeviceType {
    /**
     * Code here only compares against named constants and never relies on their order, so adding a
     * constant needs a matching case in createTileEntity and a decision in each other switch or
     * if-chain.
     */
    ALCHEMY_FURNACE,
    PEDESTAL,
    INFUSION_MATRIX,
    INFUSION_PILLAR,
    WAND_PEDESTAL,
    NODE_STABILIZER,
    NODE_CONVERTER,
    SPA,
    FOCAL_MANIPULATOR,
    FLUX_SCRUBBER
  }

  // Voxel shapes, in 1/16 block units.
  private static final VoxelShape PEDESTAL_SHAPE =
      net.minecraft.block.Block.func_208617_a(2, 0, 2, 14, 16, 14);
  /**
   * Twelve sixteenths wide and centred, leaving a two-sixteenths margin on each side, and one
   * sixteenth shorter than the plain pedestal.
   */
  private static final VoxelShape WAND_PEDESTAL_SHAPE =
      net.minecraft.block.Block.func_208617_a(2, 0, 2, 14, 15, 14);
  private static final VoxelShape PILLAR_BOTTOM_SHAPE =
      net.minecraft.block.Block.func_208617_a(0, 0, 0, 16, 8, 16);
  private static final VoxelShape NODE_STABILIZER_SHAPE =
      net.minecraft.block.Block.func_208617_a(1, 0, 1, 15, 15, 15);
  private static final VoxelShape NODE_CONVERTER_SHAPE =
      net.minecraft.block.Block.func_208617_a(2, 0, 2, 14, 15, 14);
  private static final VoxelShape SPA_SHAPE =
      net.minecraft.block.Block.func_208617_a(0, 0, 0, 16, 15, 16);
  private static final VoxelShape FOCAL_MANIPULATOR_SHAPE =
      net.minecraft.block.Block.func_208617_a(1, 0, 1, 15, 14, 15);
  private static final VoxelShape FLUX_SCRUBBER_SHAPE =
      net.minecraft.block.Block.func_208617_a(1, 0, 1, 15, 16, 15);
  /**
   * A full-width slab only two sixteenths high, i.e. 0.125 of a block.
   */
  private static final VoxelShape INFUSION_MATRIX_SHAPE =
      net.minecraft.block.Block.func_208617_a(0, 0, 0, 16, 2, 16);

  /**
   * Final and set once in the constructor, so a registered block cannot change device; each of the
   * ten devices needs its own instance.
   */
  private final DeviceType deviceType;

  public BlockStoneDevice(DeviceType type, AbstractBlock.Properties props) {
    super(props);
    this.deviceType = type;
  }

  /**
   * True for all ten device types, so createTileEntity must produce a tile for every one of them.
   */
  public boolean hasTileEntity(BlockState state) {
    return true;
  }

  public TileEntity createTileEntity(BlockState state, IBlockReader world) {
    switch (deviceType) {
      // Each case looks up its entry in ConfigTileEntities and calls func_200968_a on it, giving a
      // fresh tile on each call.
      case ALCHEMY_FURNACE:     return ConfigTileEntities.ALCHEMY_FURNACE.get().func_200968_a();
      case PEDESTAL:            return ConfigTileEntities.PEDESTAL.get().func_200968_a();
      case INFUSION_MATRIX:     return ConfigTileEntities.INFUSION_MATRIX.get().func_200968_a();
      case INFUSION_PILLAR:     return ConfigTileEntities.INFUSION_PILLAR.get().func_200968_a();
      case WAND_PEDESTAL:       return ConfigTileEntities.WAND_PEDESTAL.get().func_200968_a();
      case NODE_STABILIZER:     return ConfigTileEntities.NODE_STABILIZER.get().func_200968_a();
      case FOCAL_MANIPULATOR:   return ConfigTileEntities.FOCAL_MANIPULATOR.get().func_200968_a();
      case FLUX_SCRUBBER:       return ConfigTileEntities.FLUX_SCRUBBER.get().func_200968_a();
      case NODE_CONVERTER:      return ConfigTileEntities.NODE_CONVERTER.get().func_200968_a();
      case SPA:                 return ConfigTileEntities.SPA.get().func_200968_a();
      // All ten constants have cases, so this is reached only if a constant is added without one.
      default:
        // Fail loudly on an unhandled device type rather than return null.
        throw new IllegalStateException(
            "BlockStoneDevice.createTileEntity: unhandled DeviceType " + deviceType);
    }
  }

  @Override
  public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
      ISelectionContext ctx) {
    switch (deviceType) {
      case PEDESTAL:            return PEDESTAL_SHAPE;
      case INFUSION_MATRIX:     return INFUSION_MATRIX_SHAPE;
      case INFUSION_PILLAR:     return PILLAR_BOTTOM_SHAPE;
      case WAND_PEDESTAL:       return WAND_PEDESTAL_SHAPE;
      case NODE_STABILIZER:     return NODE_STABILIZER_SHAPE;
      case FOCAL_MANIPULATOR:   return FOCAL_MANIPULATOR_SHAPE;
      case FLUX_SCRUBBER:       return FLUX_SCRUBBER_SHAPE;
      case NODE_CONVERTER:      return NODE_CONVERTER_SHAPE;
      case SPA:                 return SPA_SHAPE;
      // ALCHEMY_FURNACE has no case of its own, so it is the device that reaches the superclass
      // shape.
      default:                  return super.func_220053_a(state, world, pos, ctx);
    }
  }

  /**
   * Empty shape for every device type.
   */
  @Override
  public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
    return VoxelShapes.func_197880_a();
  }

  /**
   * Infusion matrix and pillar are drawn by their tile entity renderers;
   * the other devices use a block model.
   */
  public BlockRenderType func_149645_b(BlockState state) {
    if (deviceType == DeviceType.INFUSION_MATRIX || deviceType == DeviceType.INFUSION_PILLAR) {
      return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }
    return BlockRenderType.MODEL;
  }

  @Override
  public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos,
      PlayerEntity player, net.minecraft.util.Hand hand, BlockRayTraceResult hit) {
    // Six of the ten types leave the click unhandled; only the furnace, pedestal, wand pedestal
    // and focal manipulator carry on below.
    if (deviceType == DeviceType.INFUSION_MATRIX || deviceType == DeviceType.INFUSION_PILLAR
        || deviceType == DeviceType.NODE_STABILIZER || deviceType == DeviceType.NODE_CONVERTER
        || deviceType == DeviceType.FLUX_SCRUBBER || deviceType == DeviceType.SPA) {
      // These devices have no right-click interaction here.
      // Debug log for every right-click on the infusion matrix.
      if (deviceType == DeviceType.INFUSION_MATRIX) {
        net.minecraft.item.ItemStack held = player.func_184586_b(hand);
        String heldName = held.func_190926_b() ? "<empty>" :
            java.util.Objects.toString(held.func_77973_b().getRegistryName(), "<unknown>");
        dratabex.common.Dratabex.log.debug(
            "[BlockStoneDevice] INFUSION_MATRIX use() returning PASS at " + pos +
            " client=" + world.field_72995_K +
            " hand=" + hand +
            " heldItem=" + heldName);
      }
      return ActionResultType.PASS;
    }
    // The client reports success without touching the tile; the server, which owns the tile's
    // contents, does the real work below.
    if (world.field_72995_K) return ActionResultType.SUCCESS;

    // The tile may be absent or of another class; each branch checks instanceof, so a mismatch
    // falls through to the final PASS.
    net.minecraft.tileentity.TileEntity te = world.func_175625_s(pos);

    // Alchemy furnace: open GUI.
    if (deviceType == DeviceType.ALCHEMY_FURNACE
        && te instanceof TileAlchemyFurnace && !player.func_225608_bj_()) {
      final TileAlchemyFurnace furnace = (TileAlchemyFurnace) te;
      net.minecraftforge.fml.network.NetworkHooks.openGui(
          (net.minecraft.entity.player.ServerPlayerEntity) player,
          new net.minecraft.inventory.container.INamedContainerProvider() {
            public net.minecraft.util.text.ITextComponent func_145748_c_() {
              return new net.minecraft.util.text.TranslationTextComponent(
                  "block.dratabex.alchemy_furnace");
            }

            public net.minecraft.inventory.container.Container createMenu(int id,
                net.minecraft.entity.player.PlayerInventory inv,
                net.minecraft.entity.player.PlayerEntity p) {
              return new dratabex.common.container.ContainerAlchemyFurnace(id, inv, furnace);
            }
          },
          (java.util.function.Consumer<net.minecraft.network.PacketBuffer>) buf ->
              buf.func_179255_a(pos));
      return ActionResultType.CONSUME;
    }

    // Pedestal: put or take the single stack.
    if (deviceType == DeviceType.PEDESTAL && te instanceof TilePedestal) {
      TilePedestal ped = (TilePedestal) te;
      if (!ped.func_70301_a(0).func_190926_b()) {
        // Taking has priority: while slot 0 holds anything, a click only removes it (up to 64
        // items) and never places, so the player must empty the pedestal before putting something
        // new on it.
        net.minecraft.item.ItemStack pedItem = ped.func_70298_a(0, 64);
        if (!player.field_71071_by.func_70441_a(pedItem)) {
          // When func_70441_a returns false the stack could not go into the inventory and is
          // passed to func_71019_a instead, so it is not lost.
          player.func_71019_a(pedItem, false);
        }
        world.func_184133_a(null, pos, SoundEvents.field_187638_cR, SoundCategory.BLOCKS, 0.2F,
            ((world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 1.5F);
        ped.func_70296_d();
        // The tile is marked changed and a block update is sent with the same old and new state
        // after every slot change, so the new contents are saved and reach clients.
        world.func_184138_a(pos, state, state, 3);
        return ActionResultType.CONSUME;
      }
      net.minecraft.item.ItemStack heldItem = player.func_184586_b(hand);
      if (!heldItem.func_190926_b()) {
        // The copy is made and trimmed to one item before the held stack is reduced, so a held
        // stack of exactly one still puts a real item on the pedestal.
        net.minecraft.item.ItemStack toPlace = heldItem.func_77946_l();
        toPlace.func_190920_e(1);
        ped.func_70299_a(0, toPlace);
        heldItem.func_190918_g(1);
        world.func_184133_a(null, pos, SoundEvents.field_187638_cR, SoundCategory.BLOCKS, 0.2F,
            ((world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 1.6F);
        ped.func_70296_d();
        world.func_184138_a(pos, state, state, 3);
        // An empty pedestal and an empty hand skip both branches and end in PASS below.
        return ActionResultType.CONSUME;
      }
    }

    // Wand pedestal: casting wand slot.
    if (deviceType == DeviceType.WAND_PEDESTAL && te instanceof TileWandPedestal) {
      TileWandPedestal ped = (TileWandPedestal) te;
      if (!ped.func_70301_a(0).func_190926_b()) {
        // Only one item is taken, unlike the plain pedestal's 64, since a single wand sits in the
        // slot.
        net.minecraft.item.ItemStack wandItem = ped.func_70298_a(0, 1);
        if (!player.field_71071_by.func_70441_a(wandItem)) {
          player.func_71019_a(wandItem, false);
        }
        world.func_184133_a(null, pos, SoundEvents.field_187638_cR, SoundCategory.BLOCKS, 0.2F,
            ((world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 1.5F);
        ped.func_70296_d();
        world.func_184138_a(pos, state, state, 3);
        return ActionResultType.CONSUME;
      }
      net.minecraft.item.ItemStack heldItem = player.func_184586_b(hand);
      if (!heldItem.func_190926_b()) {
        // Only casting wands can be placed on a wand pedestal.
        if (!(heldItem.func_77973_b() instanceof ItemWandCasting)) {
          // Any other held item leaves the pedestal untouched and passes the click on.
          return ActionResultType.PASS;
        }
        net.minecraft.item.ItemStack toPlace = heldItem.func_77946_l();
        toPlace.func_190920_e(1);
        ped.func_70299_a(0, toPlace);
        heldItem.func_190918_g(1);
        world.func_184133_a(null, pos, SoundEvents.field_187638_cR, SoundCategory.BLOCKS, 0.2F,
            ((world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 1.6F);
        ped.func_70296_d();
        world.func_184138_a(pos, state, state, 3);
        return ActionResultType.CONSUME;
      }
    }

    // Focal manipulator: research-gated container.
    if (deviceType == DeviceType.FOCAL_MANIPULATOR
        && te instanceof TileFocalManipulator && !player.func_225608_bj_()) {
      // Research is checked by the player's display name string against the key
      // "FOCALMANIPULATION".
      if (!DratabexApiHelper.isResearchComplete(player.func_200200_C_().getString(), "FOCALMANIPULATION")) {
        player.func_146105_b(
            new net.minecraft.util.text.TranslationTextComponent("dratabex.researchmissing")
                .func_240699_a_(net.minecraft.util.text.TextFormatting.RED), false);
        // CONSUME rather than PASS, so the refused click is still used up after the red message.
        return ActionResultType.CONSUME;
      }
      final TileFocalManipulator manipulator = (TileFocalManipulator) te;
      net.minecraftforge.fml.network.NetworkHooks.openGui(
          (net.minecraft.entity.player.ServerPlayerEntity) player,
          new net.minecraft.inventory.container.INamedContainerProvider() {
            public net.minecraft.util.text.ITextComponent func_145748_c_() {
              return new net.minecraft.util.text.TranslationTextComponent(
                  "block.dratabex.focal_manipulator");
            }

            public net.minecraft.inventory.container.Container createMenu(int id,
                net.minecraft.entity.player.PlayerInventory inv,
                net.minecraft.entity.player.PlayerEntity p) {
              return new dratabex.common.container.ContainerFocalManipulator(
                  id, inv, manipulator);
            }
          },
          (java.util.function.Consumer<net.minecraft.network.PacketBuffer>) buf ->
              buf.func_179255_a(pos));
      return ActionResultType.CONSUME;
    }

    return ActionResultType.PASS;
  }

  @Override
  public void func_196243_a(BlockState state, World world, BlockPos pos,
      BlockState newState, boolean isMoving) {
    // Skipped entirely, including the superclass call, when the new state belongs to this same
    // block, so a state-only change keeps the tile and its items.
    if (!state.func_203425_a(newState.func_177230_c())) {
      TileEntity te = world.func_175625_s(pos);
      if (te instanceof IInventory) {
        // Items are dropped before the superclass call, while the tile can still be read at this
        // position.
        InventoryHelper.func_180175_a(world, pos, (IInventory) te);
      }
      super.func_196243_a(state, world, pos, newState, isMoving);
    }
  }

  public boolean func_149740_M(BlockState state) {
    // True only for the three devices that hold items; the next method reads the count from the
    // tile's inventory.
    return deviceType == DeviceType.PEDESTAL || deviceType == DeviceType.ALCHEMY_FURNACE
        || deviceType == DeviceType.WAND_PEDESTAL;
  }

  public int func_180641_l(BlockState state, World world, BlockPos pos) {
    TileEntity te = world.func_175625_s(pos);
    if (te instanceof IInventory) {
      // Container.func_94526_b derives the value from the inventory's slots; a tile that is not an
      // inventory yields 0.
      return Container.func_94526_b((IInventory) te);
    }
    return 0;
  }

  /**
   * Scheduled tick dispatcher. The flux scrubber runs its scrub; the wand
   * pedestal runs {@link TileWandPedestal}'s serverTickBody and reschedules
   * itself while that reports the pedestal is still active.
   */
  public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos,
      Random rand) {
    if (deviceType == DeviceType.FLUX_SCRUBBER) {
      // Here the scrubber is only delegated to; this method does not reschedule it.
      TileFluxScrubber.runScheduledScrub(world, pos);
      return;
    }
    if (deviceType == DeviceType.WAND_PEDESTAL) {
      net.minecraft.tileentity.TileEntity te = world.func_175625_s(pos);
      // A missing or foreign tile ends the cycle, because no new tick is scheduled.
      if (!(te instanceof TileWandPedestal)) return;
      TileWandPedestal ped = (TileWandPedestal) te;
      if (ped.serverTickBody(world)) {
        // Stay active: reschedule in 20 ticks. When the pedestal goes inactive
        // no tick is scheduled and the pipeline ends.
        world.func_205220_G_().func_205362_a(pos, this, 20,
            net.minecraft.world.TickPriority.NORMAL);
      }
    }
  }

  @Override
  public void func_220082_b(BlockState state, World world, BlockPos pos,
      BlockState oldState, boolean isMoving) {
    super.func_220082_b(state, world, pos, oldState, isMoving);
    // Runs only on the server, only when a different block was here before, and only after
    // func_205359_a on the same tick list returns false, so a state change or a repeat call does
    // not queue a second 40-tick start.
    if (!world.field_72995_K && deviceType == DeviceType.FLUX_SCRUBBER
        && !state.func_203425_a(oldState.func_177230_c())
        && !world.func_205220_G_().func_205359_a(pos, this)) {
      // Kick off the scrub cadence on block placement.
      world.func_205220_G_().func_205362_a(pos, this, 40,
          net.minecraft.world.TickPriority.NORMAL);
    }
  }

  /**
   * Alchemy furnace particle effects while the furnace has fuel burning.
   */
  public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
    if (deviceType == DeviceType.ALCHEMY_FURNACE) {
      net.minecraft.tileentity.TileEntity te = world.func_175625_s(pos);
      // No particles unless the tile is a furnace with burnTime above zero.
      if (!(te instanceof TileAlchemyFurnace) || ((TileAlchemyFurnace) te).burnTime <= 0) return;

      float x = pos.func_177958_n() + 0.5F;
      // Height is 0.2 plus up to 5/16 of a block, giving [0.2, 0.5125); for example rand 0.4 gives
      // 0.2 + 0.125 = 0.325.
      float y = pos.func_177956_o() + 0.2F + rand.nextFloat() * 5.0F / 16.0F;
      float z = pos.func_177952_p() + 0.5F;
      // Half a block is 0.5, so 0.52 puts the particles just outside each side face.
      float offset = 0.52F;
      // One offset in [-0.25, 0.25) shifts the particles along every face, so all four side pairs
      // share the same shift this call.
      float rand4 = rand.nextFloat() * 0.5F - 0.25F;

      // smoke + flame on the 4 side faces.
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197601_L,
          x - offset, y, z + rand4, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197631_x,
          x - offset, y, z + rand4, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197601_L,
          x + offset, y, z + rand4, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197631_x,
          x + offset, y, z + rand4, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197601_L,
          x + rand4, y, z - offset, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197631_x,
          x + rand4, y, z - offset, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197601_L,
          x + rand4, y, z + offset, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(net.minecraft.particles.ParticleTypes.field_197631_x,
          x + rand4, y, z + offset, 0.0D, 0.0D, 0.0D);
    }
  }
}
