package dratabex.common.items.wands;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.IManaDiscountGear;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.api.wands.WandTriggerRegistry;
import dratabex.common.blocks.BlockArcaneFurnace;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigEnchantments;
import dratabex.common.config.ConfigItems;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.fx.PacketFXBlockSparkle;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.tiles.TileArcaneFurnace;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TileInfusionPillar;
import dratabex.common.tiles.TileJarNode;
import dratabex.common.tiles.TilePedestal;

/**
 * Wand helpers: the block triggers bound in ConfigRecipes.initializeWandTriggers, the cast
 * cooldowns, the mana discount of worn gear and paying mana from any wand the player carries.
 *
 * Trigger events: 0 bookshelf to Lexica Arcana, 1 cauldron to crucible, 2 arcane furnace from its
 * 3x3x3 shell, 3 infusion altar start-up at the matrix, 4 node sealed into a node jar, 5 alchemical
 * forge on an alchemy furnace. The costs are the compound recipes' in ConfigRecipes, in whole units.
 */
public class WandManager implements WandTriggerRegistry.IWandTriggerManager {

    /**
     * The only instance; the private constructor stops others from being made.
     */
    public static final WandManager INSTANCE = new WandManager();

    /** Key the radial focus menu sends to take the focus off the wand. */
    public static final String FOCUS_REMOVE = "REMOVE";

    /**
     * Trigger costs in whole units, charged through spend; the node jar, at 70 of each of six
     * aspects, costs the most.
     */
    private static final AspectList COST_FURNACE = new AspectList().add(Aspect.FIRE, 50).add(Aspect.EARTH, 50);
    private static final AspectList COST_INFUSION = new AspectList().add(Aspect.FIRE, 25).add(Aspect.EARTH, 25)
            .add(Aspect.ORDER, 25).add(Aspect.AIR, 25).add(Aspect.ENTROPY, 25).add(Aspect.WATER, 25);
    private static final AspectList COST_NODE_JAR = new AspectList().add(Aspect.FIRE, 70).add(Aspect.EARTH, 70)
            .add(Aspect.AIR, 70).add(Aspect.WATER, 70).add(Aspect.ORDER, 70).add(Aspect.ENTROPY, 70);
    private static final AspectList COST_FORGE = new AspectList().add(Aspect.FIRE, 15).add(Aspect.ORDER, 30).add(Aspect.WATER, 30);

    /** Percent of mana cost each level of the Frugal enchantment saves. */
    private static final int FRUGAL_PERCENT = 10;

    /** Game tick at which each entity may cast again (by entity id), one map per side. */
    private static final Map<Integer, Long> cooldownServer = new ConcurrentHashMap<>();
    /**
     * Client and server keep separate maps because in a single-player game both sides share these
     * statics and the same entity ids. Concurrent maps because both threads use them.
     */
    private static final Map<Integer, Long> cooldownClient = new ConcurrentHashMap<>();

    private WandManager() {
    }

    // ---------- Block triggers ----------

    @Override
    public boolean performTrigger(World world, ItemStack wand, PlayerEntity player, BlockPos pos, int side, int event) {
        // Event numbers follow the list in the class comment; an unknown event does nothing and
        // returns false.
        switch (event) {
            case 0:
                return createLexicaArcana(world, player, pos);
            case 1:
                return createCrucible(world, player, pos);
            case 2:
                return createArcaneFurnace(world, wand, player, pos);
            case 3:
                return startInfusionAltar(world, wand, player, pos);
            case 4:
                return createNodeJar(world, wand, player, pos);
            case 5:
                return createAlchemicalForge(world, wand, player, pos);
        }
        return false;
    }

    /** The bookshelf turns into the Lexica Arcana, dropped where the shelf stood. */
    private static boolean createLexicaArcana(World world, PlayerEntity player, BlockPos pos) {
        // The shelf is removed and the book dropped only on the server; the client just reports
        // the trigger as handled.
        if (!world.field_72995_K) {
            world.func_217377_a(pos, false);
            // The book appears at the shelf's centre, 0.3 above its base, e.g. (10.5, 64.3, -3.5)
            // for a shelf at (10, 64, -4).
            ItemEntity book = new ItemEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.3D,
                    pos.func_177952_p() + 0.5D, new ItemStack(ConfigItems.itemLexicaArcana.get()));
            world.func_217376_c(book);
            playActivationEffects(world, pos);
        }
        return true;
    }

    /** The cauldron becomes a crucible (the same change Arcanum Dust makes). */
    private static boolean createCrucible(World world, PlayerEntity player, BlockPos pos) {
        if (!world.field_72995_K) {
            // Flag 3 updates neighbours and sends the change to clients.
            world.func_180501_a(pos, ConfigBlocks.blockCrucible.get().func_176223_P(), 3);
            playActivationEffects(world, pos);
        }
        return true;
    }

    /** Finds the furnace shell around the clicked block and turns it into an arcane furnace. */
    private static boolean createArcaneFurnace(World world, ItemStack wand, PlayerEntity player, BlockPos pos) {
        // Needs a player with INFERNALFURNACE research, checked before any block is looked at.
        if (player == null || !ResearchManager.isResearchComplete(player, "INFERNALFURNACE")) return false;
        // The clicked block may be any of the 27 cells, so every origin from pos minus 2 to pos is
        // tried. Clicking (10, 64, 10) tests origins x 8 to 10, y 62 to 64, z 8 to 10.
        for (int xx = pos.func_177958_n() - 2; xx <= pos.func_177958_n(); xx++) {
            for (int yy = pos.func_177956_o() - 2; yy <= pos.func_177956_o(); yy++) {
                for (int zz = pos.func_177952_p() - 2; zz <= pos.func_177952_p(); zz++) {
                    if (fitArcaneFurnace(world, xx, yy, zz)) {
                        // Pays once for the first shell found; if the wand cannot pay, no other
                        // origin is tried.
                        if (!spend(wand, player, COST_FURNACE)) return false;
                        if (!world.field_72995_K) {
                            replaceArcaneFurnace(world, xx, yy, zz);
                            // Effects play at the clicked block, not at the shell's centre.
                            playActivationEffects(world, pos);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether the 3x3x3 cube from (x, y, z) is an arcane furnace shell, as the InfernalFurnace
     * compound shows it: nether brick corners, obsidian edges, lava in the middle, obsidian under it,
     * open air above it, and in the middle layer exactly one edge of iron bars or soul sand (the
     * opening the furnace will face).
     */
    public static boolean fitArcaneFurnace(World world, int x, int y, int z) {
        // Exactly one opening is allowed. A shell with none or with two is rejected even if every
        // other block fits.
        int openings = 0;
        for (int dy = 0; dy < 3; dy++) {
            for (int dx = 0; dx < 3; dx++) {
                for (int dz = 0; dz < 3; dz++) {
                    BlockPos p = new BlockPos(x + dx, y + dy, z + dz);
                    Block block = world.func_180495_p(p).func_177230_c();
                    // Corners are the four columns where neither x nor z is the middle, on all
                    // three layers, 12 blocks in all.
                    boolean corner = dx != 1 && dz != 1;
                    boolean centre = dx == 1 && dz == 1;
                    if (corner) {
                        if (block != Blocks.field_196653_dH) return false;
                    } else if (centre) {
                        if (dy == 2) {
                            // The top centre passes the world's air check rather than a single
                            // block match.
                            if (!world.func_175623_d(p)) return false;
                        } else if (dy == 1) {
                            if (block != Blocks.field_150353_l) return false;
                        } else if (block != Blocks.field_150343_Z) {
                            return false;
                        }
                    } else if (block != Blocks.field_150343_Z) {
                        // Edges are the four side-middle blocks of each layer. Only middle-layer
                        // edges may be openings; anything else there must match the edge block.
                        if (dy == 1 && isFurnaceOpening(block)) {
                            openings++;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return openings == 1;
    }

    private static boolean isFurnaceOpening(Block block) {
        return block == Blocks.field_150411_aY || block == Blocks.field_150425_aM;
    }

    /**
     * Builds the furnace in a shell that fitArcaneFurnace accepted: the lava becomes the arcane
     * furnace, facing the opening, and the opening becomes its nozzle. The rest of the shell stays.
     */
    public static void replaceArcaneFurnace(World world, int x, int y, int z) {
        BlockPos centre = new BlockPos(x + 1, y + 1, z + 1);
        Direction facing = Direction.NORTH;
        // Takes the first horizontal side holding an opening. NORTH stays only if none is found,
        // which a shell accepted by fitArcaneFurnace rules out.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (isFurnaceOpening(world.func_180495_p(centre.func_177972_a(dir)).func_177230_c())) {
                facing = dir;
                break;
            }
        }
        BlockState furnace = ConfigBlocks.blockArcaneFurnace.get().func_176223_P();
        // The facing property is set only if the block state has it. The tile, if it is a
        // TileArcaneFurnace, gets the facing either way.
        if (furnace.func_235901_b_(BlockArcaneFurnace.FACING)) {
            furnace = furnace.func_206870_a(BlockArcaneFurnace.FACING, facing);
        }
        // Placed before the tile lookup, since the tile only exists once its block is there.
        world.func_180501_a(centre, furnace, 3);
        TileEntity tile = world.func_175625_s(centre);
        if (tile instanceof TileArcaneFurnace) {
            ((TileArcaneFurnace) tile).setFacing(facing);
            tile.func_70296_d();
        }
        // The nozzle replaces the opening block next to the centre.
        world.func_180501_a(centre.func_177972_a(facing), ConfigBlocks.blockArcaneFurnaceNozzle.get().func_176223_P(), 3);
    }

    /**
     * Starts up an idle infusion altar: the matrix needs the central pedestal two below it and a
     * pillar on each diagonal at the pedestal's level. Arcane stone brick (or arcane stone) with
     * arcane stone on top, as the InfusionAltar compound shows, is turned into those pillars.
     */
    private static boolean startInfusionAltar(World world, ItemStack wand, PlayerEntity player, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // Anything but an idle matrix does nothing; an active matrix is neither restarted nor
        // charged.
        if (!(tile instanceof TileInfusionMatrix)) return false;
        TileInfusionMatrix matrix = (TileInfusionMatrix) tile;
        if (matrix.active) return false;
        if (player == null || !ResearchManager.isResearchComplete(player, "INFUSION")) return false;

        // A pedestal tile or a pedestal block passes, so a pedestal whose tile is not present
        // still counts.
        BlockPos base = pos.func_177979_c(2);
        if (!(world.func_175625_s(base) instanceof TilePedestal)
                && world.func_180495_p(base).func_177230_c() != ConfigBlocks.blockPedestal.get()) {
            return false;
        }
        // The four diagonals around the pedestal, at its height.
        BlockPos[] corners = {
            base.func_177982_a(1, 0, 1), base.func_177982_a(1, 0, -1),
            base.func_177982_a(-1, 0, -1), base.func_177982_a(-1, 0, 1)
        };
        boolean[] build = new boolean[corners.length];
        for (int i = 0; i < corners.length; i++) {
            BlockPos c = corners[i];
            // Corners that already hold a pillar are kept and not rebuilt.
            if (world.func_175625_s(c) instanceof TileInfusionPillar
                    || world.func_180495_p(c).func_177230_c() == ConfigBlocks.blockInfusionPillar.get()) {
                continue;
            }
            Block bottom = world.func_180495_p(c).func_177230_c();
            Block top = world.func_180495_p(c.func_177984_a()).func_177230_c();
            if ((bottom == ConfigBlocks.blockCosmeticSolidArcaneBrick.get() || bottom == ConfigBlocks.blockCosmeticSolid.get())
                    && top == ConfigBlocks.blockCosmeticSolid.get()) {
                build[i] = true;
            } else {
                // A corner that is neither a pillar nor the stone stack rejects the altar before
                // paying, so nothing is half built.
                return false;
            }
        }

        // Paid once, after all corners pass; the cost is the same however many pillars get built.
        if (!spend(wand, player, COST_INFUSION)) return false;
        if (!world.field_72995_K) {
            for (int i = 0; i < corners.length; i++) {
                if (!build[i]) continue;
                world.func_180501_a(corners[i].func_177984_a(), Blocks.field_150350_a.func_176223_P(), 3);
                world.func_180501_a(corners[i], ConfigBlocks.blockInfusionPillar.get().func_176223_P(), 3);
            }
            matrix.active = true;
            matrix.func_70296_d();
            BlockState state = world.func_180495_p(pos);
            // Sends the block update so clients see the matrix change after it is marked active.
            world.func_184138_a(pos, state, state, 3);
            playActivationEffects(world, pos);
        }
        return true;
    }

    /**
     * Seals an aura node into a node jar: a 3x3x3 of glass around the node with a layer of oak slabs
     * on top, as the NodeJar compound shows. The whole structure goes; the jar stands at the bottom
     * centre and keeps the node.
     */
    private static boolean createNodeJar(World world, ItemStack wand, PlayerEntity player, BlockPos pos) {
        if (player == null || !ResearchManager.isResearchComplete(player, "NODEJAR")) return false;
        // Origins go at most two below pos. A click on the slab layer, three above the base, never
        // finds the jar.
        for (int xx = pos.func_177958_n() - 2; xx <= pos.func_177958_n(); xx++) {
            for (int yy = pos.func_177956_o() - 2; yy <= pos.func_177956_o(); yy++) {
                for (int zz = pos.func_177952_p() - 2; zz <= pos.func_177952_p(); zz++) {
                    if (fitNodeJar(world, xx, yy, zz)) {
                        if (!spend(wand, player, COST_NODE_JAR)) return false;
                        if (!world.field_72995_K) {
                            replaceNodeJar(world, xx, yy, zz);
                            // Effects play at the jar's place, the bottom centre.
                            playActivationEffects(world, new BlockPos(xx + 1, yy, zz + 1));
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Four layers: glass everywhere in the lower three except the node at the centre of the middle
     * layer, then nine of the top block.
     */
    private static boolean fitNodeJar(World world, int x, int y, int z) {
        for (int dy = 0; dy < 4; dy++) {
            for (int dx = 0; dx < 3; dx++) {
                for (int dz = 0; dz < 3; dz++) {
                    Block block = world.func_180495_p(new BlockPos(x + dx, y + dy, z + dz)).func_177230_c();
                    if (dy == 3) {
                        if (block != Blocks.field_196622_bq) return false;
                    } else if (dy == 1 && dx == 1 && dz == 1) {
                        if (block != ConfigBlocks.blockAiryLuxAeterna.get()) return false;
                    } else if (block != Blocks.field_150359_w) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static void replaceNodeJar(World world, int x, int y, int z) {
        // The node's data is written out before the structure is cleared, since clearing removes
        // its tile.
        CompoundNBT node = new CompoundNBT();
        TileEntity nodeTile = world.func_175625_s(new BlockPos(x + 1, y + 1, z + 1));
        // If the centre holds no TileDratabex, the jar gets an empty compound.
        if (nodeTile instanceof TileDratabex) {
            ((TileDratabex) nodeTile).writeCustomNBT(node);
        }
        for (int dy = 3; dy >= 0; dy--) {
            for (int dx = 0; dx < 3; dx++) {
                for (int dz = 0; dz < 3; dz++) {
                    world.func_180501_a(new BlockPos(x + dx, y + dy, z + dz), Blocks.field_150350_a.func_176223_P(), 3);
                }
            }
        }
        BlockPos jarPos = new BlockPos(x + 1, y, z + 1);
        BlockState jar = ConfigBlocks.blockJarNode.get().func_176223_P();
        // The jar goes into the bottom centre only after the whole structure, node included, is
        // cleared.
        world.func_180501_a(jarPos, jar, 3);
        TileEntity jarTile = world.func_175625_s(jarPos);
        if (jarTile instanceof TileJarNode) {
            ((TileJarNode) jarTile).readCustomNBT(node);
            jarTile.func_70296_d();
            world.func_184138_a(jarPos, jar, jar, 3);
        }
    }

    /**
     * An alchemical forge standing on an alchemy furnace is finished with its top part, which takes
     * the block above (air, or a second forge block as in the AlchemicalForge compound).
     */
    private static boolean createAlchemicalForge(World world, ItemStack wand, PlayerEntity player, BlockPos pos) {
        Block forge = ConfigBlocks.blockAlchemicalForge.get();
        // Either forge block may be clicked. If the block below is a forge, that one is the lower
        // block.
        BlockPos lower = world.func_180495_p(pos.func_177977_b()).func_177230_c() == forge ? pos.func_177977_b() : pos;
        if (world.func_180495_p(lower.func_177977_b()).func_177230_c() != ConfigBlocks.blockAlchemyFurnace.get()) return false;
        BlockPos upper = lower.func_177984_a();
        // The top takes the place above the lower forge, which must hold air or a second forge
        // block.
        if (!world.func_175623_d(upper) && world.func_180495_p(upper).func_177230_c() != forge) return false;

        // There is no research check here, unlike the furnace, altar and jar triggers.
        if (!spend(wand, player, COST_FORGE)) return false;
        if (!world.field_72995_K) {
            world.func_180501_a(upper, ConfigBlocks.blockAlchemicalForgeTop.get().func_176223_P(), 3);
            playActivationEffects(world, lower);
        }
        return true;
    }

    /** Pays a compound's cost (whole units) from the wand; on the client this only checks it. */
    private static boolean spend(ItemStack wand, PlayerEntity player, AspectList cost) {
        // A stack that is not a casting wand pays nothing and fails the trigger.
        if (!(wand.func_77973_b() instanceof ItemWandCasting)) return false;
        return ((ItemWandCasting) wand.func_77973_b()).consumeAllManaCrafting(wand, player, cost, true);
    }

    private static void playActivationEffects(World world, BlockPos pos) {
        // The sound plays on whichever side calls. The sparkle packet goes from the server only,
        // to players within 32 blocks in the same dimension.
        world.func_184133_a(null, pos, SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 0.5F, 1.0F);
        if (!world.field_72995_K) {
            PacketHandler.INSTANCE.send(
                PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                    pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 32.0, world.func_234923_W_())),
                new PacketFXBlockSparkle(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), -9999));
        }
    }

    // ---------- Cooldowns ----------

    private static Map<Integer, Long> cooldowns(LivingEntity entity) {
        // The side is taken from the entity's own world, so client calls never touch server
        // cooldowns.
        return entity.field_70170_p.field_72995_K ? cooldownClient : cooldownServer;
    }

    public static boolean isOnCooldown(LivingEntity entity) {
        Map<Integer, Long> map = cooldowns(entity);
        Long until = map.get(entity.func_145782_y());
        if (until == null) return false;
        // An expired entry is removed when checked, so a finished cooldown stops blocking casts at
        // the first check.
        if (entity.field_70170_p.func_82737_E() < until) return true;
        map.remove(entity.func_145782_y());
        return false;
    }

    /**
     * Starts the entity's cast cooldown. The time is in milliseconds (a focus gives e.g. 500) and
     * runs on world ticks, 50 ms each; each level of Haste on the held item takes a fifth off.
     */
    public static void setCooldown(LivingEntity entity, int cooldown) {
        Map<Integer, Long> map = cooldowns(entity);
        int haste = getEnchantmentLevel(ConfigEnchantments.HASTE, entity.func_184614_ca());
        // Haste counts at most 4 levels, so at most 80% comes off. For example, 500 ms at Haste 2
        // gives 500 - 1000/5 = 300.
        cooldown -= cooldown * Math.min(haste, 4) / 5;
        // Only zero or negative input reaches here, since at most 80% is taken off. Such input
        // clears any running cooldown.
        if (cooldown <= 0) {
            map.remove(entity.func_145782_y());
            return;
        }
        // Milliseconds are rounded up to whole ticks: 300 ms gives 6 ticks, 310 ms gives 7.
        map.put(entity.func_145782_y(), entity.field_70170_p.func_82737_E() + (cooldown + 49) / 50);
    }

    // ---------- Mana ----------

    /**
     * The share of mana cost the player saves on this aspect: the percent discounts of the worn
     * IManaDiscountGear, plus 10% for each level of Frugal on the items in the player's hands.
     */
    public static float getTotalVisDiscount(PlayerEntity player, Aspect aspect) {
        // Percents are summed before dividing. For example, 5% from gear plus Frugal 2 in the main
        // hand gives 25, returned as 0.25.
        int total = 0;
        for (ItemStack armor : player.field_71071_by.field_70460_b) {
            if (!armor.func_190926_b() && armor.func_77973_b() instanceof IManaDiscountGear) {
                total += ((IManaDiscountGear) armor.func_77973_b()).getManaDiscount(armor, player, aspect);
            }
        }
        // Both hands count, so a Frugal item in each adds both levels.
        total += FRUGAL_PERCENT * getEnchantmentLevel(ConfigEnchantments.FRUGAL, player.func_184614_ca());
        total += FRUGAL_PERCENT * getEnchantmentLevel(ConfigEnchantments.FRUGAL, player.func_184592_cb());
        return total / 100.0F;
    }

    /**
     * Pays the cost (in hundredths, as wands store it) from the first wand in the player's
     * inventory that can afford all of it; focus upgrades do not lower it.
     */
    public static boolean consumeManaFromInventory(PlayerEntity player, AspectList cost) {
        PlayerInventory inv = player.field_71071_by;
        // The first wand in slot order that takes the whole cost pays it; a cost is never split
        // across wands.
        for (int slot = 0; slot < inv.func_70302_i_(); slot++) {
            ItemStack stack = inv.func_70301_a(slot);
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemWandCasting) {
                if (((ItemWandCasting) stack.func_77973_b()).consumeAllMana(stack, player, cost, true, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The wand's focus potency plus the Potency enchantment on the wand. */
    public static int getPotency(ItemStack wandstack) {
        // The stack must hold an ItemWandCasting; any other item throws ClassCastException.
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        return wand.getFocusPotency(wandstack) + getEnchantmentLevel(ConfigEnchantments.POTENCY, wandstack);
    }

    /** The wand's focus treasure level plus the Wand Fortune enchantment on the wand. */
    public static int getTreasure(ItemStack wandstack) {
        // The stack must hold an ItemWandCasting; any other item throws ClassCastException.
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        return wand.getFocusTreasure(wandstack) + getEnchantmentLevel(ConfigEnchantments.WAND_FORTUNE, wandstack);
    }

    private static int getEnchantmentLevel(RegistryObject<Enchantment> enchantment, ItemStack stack) {
        // Returns 0 for null or empty stacks and for enchantments not present in the registry.
        if (stack == null || stack.func_190926_b() || !enchantment.isPresent()) return 0;
        return EnchantmentHelper.func_77506_a(enchantment.get(), stack);
    }

    // ---------- Focus change ----------

    /**
     * Puts the focus whose sorting key is {@code key} on the wand, taking it from the player's
     * inventory or from a focus pouch there (a later match wins, as in the radial menu); the old
     * focus goes where the new one was. FOCUS_REMOVE takes the focus off into the inventory.
     */
    public static void changeFocus(ItemStack wandstack, World world, PlayerEntity player, String key) {
        // Does nothing for a stack that is not a wand or a null key.
        if (!(wandstack.func_77973_b() instanceof ItemWandCasting) || key == null) return;
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        ItemStack oldFocus = wand.getFocusItem(wandstack);
        PlayerInventory inv = player.field_71071_by;

        if (FOCUS_REMOVE.equals(key)) {
            // Nothing to take off when the wand holds no focus.
            if (oldFocus == null) return;
            wand.setFocus(wandstack, ItemStack.field_190927_a);
            // A focus that does not fit in the inventory is dropped by the player.
            if (!inv.func_70441_a(oldFocus)) {
                player.func_71019_a(oldFocus, false);
            }
            playFocusChangeSound(world, player);
            return;
        }

        int foundSlot = -1;
        int foundPouchSlot = -1;
        // Scans only the main inventory. A later match, loose or in a pouch, overrides an earlier
        // one.
        for (int slot = 0; slot < inv.field_70462_a.size(); slot++) {
            ItemStack stack = inv.field_70462_a.get(slot);
            if (stack.func_190926_b()) continue;
            if (stack.func_77973_b() instanceof ItemFocusBasic
                    && key.equals(((ItemFocusBasic) stack.func_77973_b()).getSortingHelper(stack))) {
                foundSlot = slot;
                // A loose match clears the pouch index, so an earlier pouch match's index is not
                // applied to a loose focus.
                foundPouchSlot = -1;
            }
            if (stack.func_77973_b() instanceof ItemFocusPouch) {
                ItemStack[] pouch = ((ItemFocusPouch) stack.func_77973_b()).getInventory(stack);
                for (int p = 0; p < pouch.length; p++) {
                    if (!pouch[p].func_190926_b() && pouch[p].func_77973_b() instanceof ItemFocusBasic
                            && key.equals(((ItemFocusBasic) pouch[p].func_77973_b()).getSortingHelper(pouch[p]))) {
                        foundSlot = slot;
                        foundPouchSlot = p;
                    }
                }
            }
        }
        // With no matching focus, the wand and inventory stay as they were.
        if (foundSlot < 0) return;

        // A wand with no focus leaves an empty stack where the new focus was.
        ItemStack replacement = oldFocus == null ? ItemStack.field_190927_a : oldFocus;
        ItemStack newFocus;
        if (foundPouchSlot < 0) {
            newFocus = inv.field_70462_a.get(foundSlot);
            inv.field_70462_a.set(foundSlot, replacement);
        } else {
            ItemStack pouchStack = inv.field_70462_a.get(foundSlot);
            ItemFocusPouch pouch = (ItemFocusPouch) pouchStack.func_77973_b();
            ItemStack[] contents = pouch.getInventory(pouchStack);
            newFocus = contents[foundPouchSlot];
            contents[foundPouchSlot] = replacement;
            pouch.setInventory(pouchStack, contents);
        }
        wand.setFocus(wandstack, newFocus);
        inv.func_70296_d();
        playFocusChangeSound(world, player);
    }

    private static void playFocusChangeSound(World world, PlayerEntity player) {
        // The pitch varies randomly between 1.0 and 1.1.
        world.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187839_fV, SoundCategory.PLAYERS,
                0.3F, 1.0F + world.field_73012_v.nextFloat() * 0.1F);
    }
}
