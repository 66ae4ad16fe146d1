/*
 * Registers a fixed table of aspect amounts with DratabexApi, first for vanilla Blocks and Items
 * constants and then for the mod's own blocks and items reached through ConfigBlocks and
 * ConfigItems. The single static method runs straight through with no branches or loops. Each
 * statement wraps an object in a new ItemStack, builds an AspectList by chaining add calls, and
 * passes the pair to DratabexApi.registerObjectTag. Near the end a few base lists are built once
 * and reused: merged into fresh lists, passed through copy(), or handed over as the same instance
 * several times. Each modded object is fetched with get() while the method runs, so those holders
 * must be able to return their objects by the time it is called.
 */
package dratabex.common.config;

import net.minecraft.block.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;

/**
 * Has no fields and no instance state, so callers use its one static method without constructing
 * anything. Each call builds new ItemStack and AspectList objects, and what happens when a key is
 * registered a second time is left to DratabexApi.registerObjectTag.
 */
public class ConfigAspects {
    // Registers aspect lists for vanilla and mod blocks and items as object tags.
    public static void registerItemAspects() {
	// Vanilla objects
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150348_b),
		new AspectList().add(Aspect.EARTH, 2));
	// Every registration has the same shape. The first argument is a one-off ItemStack made from a
	// Blocks or Items constant. The second is a freshly built AspectList; each add call returns an
	// AspectList, which is what lets the amounts chain into a single expression. This entry, the
	// one above it and the next two carry EARTH 2 and nothing else, so a change to that weight has
	// to be repeated in each literal.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196650_c),
		new AspectList().add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196654_e),
		new AspectList().add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196656_g),
		new AspectList().add(Aspect.EARTH, 2));
	// The same total of 2 is split here as EARTH 1 plus ENTROPY 1. The two entries that follow
	// keep EARTH 1 and swap the second point for PLANT 1 and then ORDER 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150347_e),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ENTROPY, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150341_Y),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196696_di),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ORDER, 1));
	// These two return to the plain EARTH 2 form used at the top of the list.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150322_A),
		new AspectList().add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_180395_cM),
		new AspectList().add(Aspect.EARTH, 2));
	// Four aspects at 16 apiece give 64 points, against totals of 2 for the entries on either
	// side. The amounts are written out one by one rather than scaled from a shared list, so
	// keeping them equal means editing all four numbers together.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150357_h),
		new AspectList().add(Aspect.VOID, 16).add(Aspect.ENTROPY, 16).add(Aspect.EARTH, 16).add(Aspect.DARKNESS, 16));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150346_d),
		new AspectList().add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196660_k),
		new AspectList().add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196661_l),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.PLANT, 1));
	// HARVEST 2 on top of EARTH 1 gives 3 points, one more than the plain earth entries around it.
	// The two entries that follow drop back to EARTH 1 paired with ENTROPY 1 or PLANT 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150458_ak),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.HARVEST, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150351_n),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ENTROPY, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196658_i),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150391_bh),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.PLANT, 1));
	// EARTH, TRAP and SOUL at 1 apiece spread three points evenly instead of stacking them on one
	// aspect.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150425_aM),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.TRAP, 1).add(Aspect.SOUL, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150424_aL),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.FIRE, 1));
	// EARTH 2 with FIRE 1 here and EARTH 2 with DARKNESS 1 below both total 3, one point above the
	// EARTH 1 plus FIRE 1 entry just before.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_235337_cO_),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.FIRE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150377_bs),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.DARKNESS, 1));
	// The block here holds EARTH 3 and WATER 3, three times each amount given to the Items
	// constant registered right after it. That item's list adds WATER first, so the two lists are
	// written in opposite order.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150435_aG),
		new AspectList().add(Aspect.EARTH, 3).add(Aspect.WATER, 3));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151119_aD),
		new AspectList().add(Aspect.WATER, 1).add(Aspect.EARTH, 1));
	// EARTH 2 with FIRE 1 here, then an Items constant with EARTH 1 and FIRE 1, then a block with
	// both raised to 2, for totals of 3, 2 and 4.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196653_dH),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.FIRE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196154_dH),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.FIRE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196814_hQ),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.FIRE, 2));
	// On this block CRYSTAL 3 outweighs the single EARTH point. The item registered next drops
	// EARTH and pairs CRYSTAL 1 with ENERGY 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196766_fg),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.CRYSTAL, 3));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151128_bU),
		new AspectList().add(Aspect.CRYSTAL, 1).add(Aspect.ENERGY, 1));
	// Six consecutive blocks starting here register TREE 4 as their only aspect. Nothing ties them
	// together in code, so a change to the amount has to be made in each of the six statements.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196617_K),
		new AspectList().add(Aspect.TREE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196618_L),
		new AspectList().add(Aspect.TREE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196619_M),
		new AspectList().add(Aspect.TREE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196620_N),
		new AspectList().add(Aspect.TREE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196621_O),
		new AspectList().add(Aspect.TREE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196623_P),
		new AspectList().add(Aspect.TREE, 4));
	// TREE falls to 3 and the freed point goes to FIRE here and to ELDRITCH on the next entry, so
	// both still add up to 4 like the run above.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_235377_mq_),
		new AspectList().add(Aspect.TREE, 3).add(Aspect.FIRE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_235368_mh_),
		new AspectList().add(Aspect.TREE, 3).add(Aspect.ELDRITCH, 1));
	// TREE 1 alone for the seven registrations starting here. The seventh passes an Items constant
	// where the others pass Blocks constants, and new ItemStack accepts either.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196662_n),
		new AspectList().add(Aspect.TREE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196664_o),
		new AspectList().add(Aspect.TREE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196666_p),
		new AspectList().add(Aspect.TREE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196668_q),
		new AspectList().add(Aspect.TREE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196670_r),
		new AspectList().add(Aspect.TREE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196672_s),
		new AspectList().add(Aspect.TREE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151055_y),
		new AspectList().add(Aspect.TREE, 1));
	// Six blocks from here on carry TREE 1 and PLANT 2, three points each, with PLANT outweighing
	// TREE unlike the runs above.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196674_t),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.PLANT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196675_u),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.PLANT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196676_v),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.PLANT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196678_w),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.PLANT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196679_x),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.PLANT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196680_y),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.PLANT, 2));
	// A further six blocks carry PLANT 1 alone, one point each.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196642_W),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196645_X),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196647_Y),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196648_Z),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196572_aa),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196574_ab),
		new AspectList().add(Aspect.PLANT, 1));
	// Entries here keep EARTH 1 and put the weight in other aspects. This one has METAL 3 and the
	// next has METAL 2 plus GREED 1, so both carry three points beyond the EARTH point.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150366_p),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.METAL, 3));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150352_o),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.METAL, 2).add(Aspect.GREED, 1));
	// GREED 3 and CRYSTAL 3 here. On the next entry GREED rises to 4 while CRYSTAL stays at 3,
	// giving totals of 7 and 8 with the EARTH point.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150482_ag),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.GREED, 3).add(Aspect.CRYSTAL, 3));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150412_bA),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.GREED, 4).add(Aspect.CRYSTAL, 3));
	// SENSES 3 over EARTH 1. The two entries after it both put ENERGY 2 beside EARTH 1 and differ
	// only in whether the last aspect is MECHANISM 2 or FIRE 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150369_x),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.SENSES, 3));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150450_ax),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ENERGY, 2).add(Aspect.MECHANISM, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150365_q),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ENERGY, 2).add(Aspect.FIRE, 1));
	// METAL 4 here is the unit behind the METAL 36 block further down, since 36 is exactly 9 times
	// 4. Changing one without the other breaks that ratio, which the other block entries below
	// also follow.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151042_j),
		new AspectList().add(Aspect.METAL, 4));
	// METAL 1 here and on the Items constant two entries down are the smallest metal amounts in
	// the vanilla part of the table.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_191525_da),
		new AspectList().add(Aspect.METAL, 1));
	// METAL 3 with GREED 2. The block registered further down holds 27 and 18, which is each of
	// these multiplied by 9.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151043_k),
		new AspectList().add(Aspect.METAL, 3).add(Aspect.GREED, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151074_bl),
		new AspectList().add(Aspect.METAL, 1));
	// CRYSTAL 4 with GREED 4 here and CRYSTAL 4 with GREED 5 next. Their blocks below hold 36 and
	// 36, and 36 and 45, again nine times each amount.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151045_i),
		new AspectList().add(Aspect.CRYSTAL, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151166_bC),
		new AspectList().add(Aspect.CRYSTAL, 4).add(Aspect.GREED, 5));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196128_bn),
		new AspectList().add(Aspect.SENSES, 2));
	// ENERGY 2 with MECHANISM 1 is the base that the ENERGY 18, MECHANISM 9 block further down
	// multiplies by 9.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151137_ax),
		new AspectList().add(Aspect.ENERGY, 2).add(Aspect.MECHANISM, 1));
	// This entry and the next register identical lists, ENERGY 2 and FIRE 2, built as two separate
	// AspectList objects rather than one shared instance.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151044_h),
		new AspectList().add(Aspect.ENERGY, 2).add(Aspect.FIRE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196155_l),
		new AspectList().add(Aspect.ENERGY, 2).add(Aspect.FIRE, 2));
	// METAL 8, FIRE 4 and GREED 4 add to 16. The METAL 72 block entry further down holds 72, 36
	// and 36, nine times each.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_234759_km_),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.FIRE, 4).add(Aspect.GREED, 4));
	// METAL 3 with FIRE 2 here. The next entry has the same two aspects at 4 and 2, plus a single
	// EARTH point.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_234760_kn_),
		new AspectList().add(Aspect.METAL, 3).add(Aspect.FIRE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_235398_nh_),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.METAL, 4).add(Aspect.FIRE, 2));
	// A worked check of the nine-fold rule: METAL 4 on the Items constant higher up, times 9,
	// gives 36. The entries that follow repeat it: 3 and 2 become 27 and 18, 4 and 4 become 36 and
	// 36, 4 and 5 become 36 and 45, and 8, 4 and 4 become 72, 36 and 36.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150339_S),
		new AspectList().add(Aspect.METAL, 36));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150340_R),
		new AspectList().add(Aspect.METAL, 27).add(Aspect.GREED, 18));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150484_ah),
		new AspectList().add(Aspect.CRYSTAL, 36).add(Aspect.GREED, 36));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150475_bE),
		new AspectList().add(Aspect.CRYSTAL, 36).add(Aspect.GREED, 45));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_235397_ng_),
		new AspectList().add(Aspect.METAL, 72).add(Aspect.FIRE, 36).add(Aspect.GREED, 36));
	// SENSES 1 with LIGHT 2 here makes three points. The block that follows has SENSES 3 with
	// LIGHT 10, thirteen points, so LIGHT carries most of the weight in both.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151114_aO),
		new AspectList().add(Aspect.SENSES, 1).add(Aspect.LIGHT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150426_aN),
		new AspectList().add(Aspect.SENSES, 3).add(Aspect.LIGHT, 10));
	// Sixteen Items constants from here on each register SENSES 1 alone, each in its own new
	// AspectList. The run ends before the PLANT and AIR block entry.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222086_lz),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222078_li),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222079_lj),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222085_ly),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222083_lx),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196126_bm),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196124_bl),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196122_bk),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196120_bj),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196118_bi),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196116_bh),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222081_ls),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196112_bf),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196110_be),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196108_bd),
		new AspectList().add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222069_lA),
		new AspectList().add(Aspect.SENSES, 1));
	// PLANT 1 with AIR 1 on this block and the next. The two after them have PLANT 2 with WATER 1,
	// and PLANT 1 with ENTROPY 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150349_c),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.AIR, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196554_aH),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.AIR, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150395_bd),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.WATER, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196555_aI),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.ENTROPY, 1));
	// Single PLANT 1 entries again: one block followed by three Items constants.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196651_dG),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222065_kN),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222066_kO),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_221774_cw),
		new AspectList().add(Aspect.PLANT, 1));
	// PLANT 1 with MAGIC 1, the first vanilla entry in the list to carry MAGIC.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151075_bm),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.MAGIC, 1));
	// Four blocks from here carry PLANT 1, LIFE 1 and SENSES 1. The fifth in the run raises PLANT
	// to 2 and keeps the rest, and an Items constant further down repeats the three-at-1 list.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196605_bc),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.LIFE, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196606_bd),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.LIFE, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196607_be),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.LIFE, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196609_bf),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.LIFE, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196800_gd),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.LIFE, 1).add(Aspect.SENSES, 1));
	// These four blocks share DARKNESS 1 and pair it with either EARTH 1 or FIRE 1. The first two
	// carry PLANT 1 and the last two PLANT 2, so each EARTH entry has a FIRE twin with the same
	// PLANT amount.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150338_P),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.DARKNESS, 1).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150337_Q),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.DARKNESS, 1).add(Aspect.FIRE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150420_aW),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.DARKNESS, 1).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150419_aX),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.DARKNESS, 1).add(Aspect.FIRE, 1));
	// PLANT 3, WATER 1 and ENTROPY 1 make five points, more than any other plant entry around it.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150375_by),
		new AspectList().add(Aspect.PLANT, 3).add(Aspect.WATER, 1).add(Aspect.ENTROPY, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_221688_bf),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.LIFE, 1).add(Aspect.SENSES, 1));
	// PLANT 1 with HUNGER 1 here, then PLANT 1 alone. The entries after that switch from PLANT to
	// CROP.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222112_pR),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151014_N),
		new AspectList().add(Aspect.PLANT, 1));
	// CROP 2 with HUNGER 1 on this item and the next, three points each. The two after replace one
	// CROP point with SENSES 1 or EARTH 1 while keeping HUNGER 1.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151015_O),
		new AspectList().add(Aspect.CROP, 2).add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151174_bG),
		new AspectList().add(Aspect.CROP, 2).add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151172_bF),
		new AspectList().add(Aspect.CROP, 1).add(Aspect.HUNGER, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_185164_cV),
		new AspectList().add(Aspect.CROP, 1).add(Aspect.HUNGER, 1).add(Aspect.EARTH, 1));
	// CROP 1 with HUNGER 2 here and CROP 1 with POISON 2 next: the same shape with a different
	// second aspect.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151127_ba),
		new AspectList().add(Aspect.CROP, 1).add(Aspect.HUNGER, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151170_bI),
		new AspectList().add(Aspect.CROP, 1).add(Aspect.POISON, 2));
	// CROP 2 alone on a block, then CROP 1 with HUNGER 1 on an item.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150423_aK),
		new AspectList().add(Aspect.CROP, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151034_e),
		new AspectList().add(Aspect.CROP, 1).add(Aspect.HUNGER, 1));
	// The entries from here run in pairs. The first of each pair carries FLESH and LIFE plus one
	// more aspect, which is WATER 1 here and BEAST 1 in the later pairs. The second drops LIFE and
	// that extra aspect and carries CRAFT 1, FLESH and HUNGER. Here FLESH 3, LIFE 1 and WATER 1
	// are followed by CRAFT 1, FLESH 4 and HUNGER 3.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151082_bd),
		new AspectList().add(Aspect.FLESH, 3).add(Aspect.LIFE, 1).add(Aspect.WATER, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151083_be),
		new AspectList().add(Aspect.CRAFT, 1).add(Aspect.FLESH, 4).add(Aspect.HUNGER, 3));
	// FLESH 3, LIFE 2 and BEAST 1, then CRAFT 1, FLESH 4 and HUNGER 3. As in the pair above, FLESH
	// rises by one in the second entry of the pair.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151147_al),
		new AspectList().add(Aspect.FLESH, 3).add(Aspect.LIFE, 2).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151157_am),
		new AspectList().add(Aspect.CRAFT, 1).add(Aspect.FLESH, 4).add(Aspect.HUNGER, 3));
	// From this pair on, the second entry keeps the FLESH amount of the first and sets HUNGER
	// equal to it: 3 and 3 here, then 4 and 4, 3 and 3, and 2 and 2 in the pairs below.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151076_bf),
		new AspectList().add(Aspect.FLESH, 3).add(Aspect.LIFE, 1).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151077_bg),
		new AspectList().add(Aspect.CRAFT, 1).add(Aspect.FLESH, 3).add(Aspect.HUNGER, 3));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196086_aW),
		new AspectList().add(Aspect.FLESH, 4).add(Aspect.LIFE, 2).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196102_ba),
		new AspectList().add(Aspect.CRAFT, 1).add(Aspect.FLESH, 4).add(Aspect.HUNGER, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179561_bm),
		new AspectList().add(Aspect.FLESH, 3).add(Aspect.LIFE, 1).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179557_bn),
		new AspectList().add(Aspect.CRAFT, 1).add(Aspect.FLESH, 3).add(Aspect.HUNGER, 3));
	// The lightest pair: FLESH 2 with one LIFE and one BEAST point, then CRAFT 1 with FLESH 2 and
	// HUNGER 2.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179558_bo),
		new AspectList().add(Aspect.FLESH, 2).add(Aspect.LIFE, 1).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179559_bp),
		new AspectList().add(Aspect.CRAFT, 1).add(Aspect.FLESH, 2).add(Aspect.HUNGER, 2));
	// DEATH 2 with FLESH 1. A separate Items constant further down registers the same two amounts
	// in its own list.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151078_bh),
		new AspectList().add(Aspect.DEATH, 2).add(Aspect.FLESH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151070_bp),
		new AspectList().add(Aspect.SENSES, 2).add(Aspect.BEAST, 2).add(Aspect.POISON, 2));
	// MAGIC 2, HEAL 4 and HUNGER 2 here. The next entry is exactly double, at 4, 8 and 4.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151153_ao),
		new AspectList().add(Aspect.MAGIC, 2).add(Aspect.HEAL, 4).add(Aspect.HUNGER, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196100_at),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.HEAL, 8).add(Aspect.HUNGER, 4));
	// CROP and HUNGER come in equal amounts on these three items: 2 and 2, then 1 and 1, then 4
	// and 4.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151025_P),
		new AspectList().add(Aspect.CROP, 2).add(Aspect.HUNGER, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151106_aX),
		new AspectList().add(Aspect.CROP, 1).add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222070_lD),
		new AspectList().add(Aspect.CROP, 4).add(Aspect.HUNGER, 4));
	// WATER, HUNGER and LIFE at 4 each, twelve points.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151117_aB),
		new AspectList().add(Aspect.WATER, 4).add(Aspect.HUNGER, 4).add(Aspect.LIFE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151102_aT),
		new AspectList().add(Aspect.HUNGER, 1));
	// BEAST 1 with LIFE 1 here. The next item adds HUNGER 2 to the same two single points.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151110_aK),
		new AspectList().add(Aspect.BEAST, 1).add(Aspect.LIFE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_226638_pX_),
		new AspectList().add(Aspect.HUNGER, 2).add(Aspect.LIFE, 1).add(Aspect.BEAST, 1));
	// BEAST 2 with ORDER 2. The next entry has BEAST 1 with CLOTH 1, a list that a later Items
	// constant repeats exactly.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_226908_md_),
		new AspectList().add(Aspect.BEAST, 2).add(Aspect.ORDER, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151116_aA),
		new AspectList().add(Aspect.BEAST, 1).add(Aspect.CLOTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151008_G),
		new AspectList().add(Aspect.FLIGHT, 2).add(Aspect.AIR, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151103_aS),
		new AspectList().add(Aspect.DEATH, 2).add(Aspect.FLESH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151123_aH),
		new AspectList().add(Aspect.SLIME, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196136_br),
		new AspectList().add(Aspect.SENSES, 1).add(Aspect.WATER, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151007_F),
		new AspectList().add(Aspect.BEAST, 1).add(Aspect.CRAFT, 1));
	// Four items with BEAST 2 and ARMOR rising in steps of 2: 2 here, then 4, 6 and 8. The BEAST
	// amount stays fixed across the four.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222110_op),
		new AspectList().add(Aspect.ARMOR, 2).add(Aspect.BEAST, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151138_bX),
		new AspectList().add(Aspect.ARMOR, 4).add(Aspect.BEAST, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151136_bY),
		new AspectList().add(Aspect.ARMOR, 6).add(Aspect.BEAST, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151125_bZ),
		new AspectList().add(Aspect.ARMOR, 8).add(Aspect.BEAST, 2));
	// MIND 2 with BEAST 2, the first MIND entry in the table. The later MIND and BEAST pairs keep
	// BEAST at 1 and put 2 or 3 into MIND.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151141_av),
		new AspectList().add(Aspect.MIND, 2).add(Aspect.BEAST, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_204840_eX),
		new AspectList().add(Aspect.UNDEAD, 1).add(Aspect.FLIGHT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179556_br),
		new AspectList().add(Aspect.BEAST, 1).add(Aspect.FLIGHT, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179555_bs),
		new AspectList().add(Aspect.BEAST, 1).add(Aspect.CLOTH, 1));
	// FIRE 4 with MAGIC 2 here, and exactly half, FIRE 2 with MAGIC 1, on the next entry. The one
	// after keeps FIRE 2 but trades MAGIC for SLIME 1.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151072_bj),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151065_br),
		new AspectList().add(Aspect.FIRE, 2).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151064_bs),
		new AspectList().add(Aspect.FIRE, 2).add(Aspect.SLIME, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151073_bk),
		new AspectList().add(Aspect.MAN, 1).add(Aspect.FLESH, 2));
	// FIRE 4 with ENTROPY 4. An Items constant and a Blocks constant further down register the
	// same pair of 4s in separate lists.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151016_H),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.ENTROPY, 4));
	// Three items share ELDRITCH 4. This one has MAGIC 2 with TRAVEL 4. The next doubles MAGIC to
	// 4 and adds SENSES 2, and the third keeps MAGIC 4 but replaces TRAVEL with FIRE 2.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151079_bi),
		new AspectList().add(Aspect.ELDRITCH, 4).add(Aspect.MAGIC, 2).add(Aspect.TRAVEL, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151061_bv),
		new AspectList().add(Aspect.ELDRITCH, 4).add(Aspect.MAGIC, 4).add(Aspect.TRAVEL, 4).add(Aspect.SENSES, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_185157_bK),
		new AspectList().add(Aspect.ELDRITCH, 4).add(Aspect.MAGIC, 4).add(Aspect.FIRE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_190930_cZ),
		new AspectList().add(Aspect.ELDRITCH, 2).add(Aspect.VOID, 2).add(Aspect.BEAST, 1));
	// ELDRITCH, BEAST and MAGIC at 8 each make 24 points here. The item after holds four aspects
	// at 8, for 32 points.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150380_bt),
		new AspectList().add(Aspect.ELDRITCH, 8).add(Aspect.BEAST, 8).add(Aspect.MAGIC, 8));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151156_bN),
		new AspectList().add(Aspect.ELDRITCH, 8).add(Aspect.MAGIC, 8).add(Aspect.ORDER, 8).add(Aspect.LIGHT, 8));
	// ELDRITCH 4 with TRAVEL 4, then a block where LIGHT 2 outweighs ELDRITCH 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150378_br),
		new AspectList().add(Aspect.ELDRITCH, 4).add(Aspect.TRAVEL, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_185764_cQ),
		new AspectList().add(Aspect.LIGHT, 2).add(Aspect.ELDRITCH, 1));
	// FLIGHT 8, ELDRITCH 4 and AIR 4, sixteen points in all.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_185160_cR),
		new AspectList().add(Aspect.FLIGHT, 8).add(Aspect.ELDRITCH, 4).add(Aspect.AIR, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151069_bo),
		new AspectList().add(Aspect.WATER, 1).add(Aspect.CRYSTAL, 1));
	// TOOL appears in these entries: EARTH 1 with TOOL 1, FIRE 3 with TOOL 2, and further on TOOL
	// 2 with WATER 2 and METAL 4 with TOOL 2. The two entries in between carry METAL 8 with SENSES
	// 4 or MECHANISM 4 instead.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151145_ak),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.TOOL, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151033_d),
		new AspectList().add(Aspect.FIRE, 3).add(Aspect.TOOL, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151111_aL),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.SENSES, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151113_aN),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MECHANISM, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151112_aM),
		new AspectList().add(Aspect.TOOL, 2).add(Aspect.WATER, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151097_aZ),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.TOOL, 2));
	// MIND 2 with CLOTH 1, then CLOTH 2 with BEAST 1, then LIFE 8, MAGIC 4 and HEAL 4 for sixteen
	// points.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151057_cb),
		new AspectList().add(Aspect.MIND, 2).add(Aspect.CLOTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151058_ca),
		new AspectList().add(Aspect.CLOTH, 2).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_190929_cY),
		new AspectList().add(Aspect.LIFE, 8).add(Aspect.MAGIC, 4).add(Aspect.HEAL, 4));
	// Five items from here each pair a METAL amount with one role aspect at 2: METAL 8 with
	// WEAPON, 12 with TOOL, 12 with MINE, 4 with TOOL and 8 with HARVEST. The Arcanium, void and
	// elemental tool entries further down reuse these METAL amounts with the same role aspects.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151040_l),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.WEAPON, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151036_c),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.TOOL, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151035_b),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.MINE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151037_a),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.TOOL, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151019_K),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.HARVEST, 2));
	// Four items with METAL 20, 32, 28 and 16 and ARMOR 2, 4, 3 and 1. The Arcanium and void armor
	// entries further down repeat exactly these METAL and ARMOR amounts and add MAGIC or VOID on
	// top.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151028_Y),
		new AspectList().add(Aspect.METAL, 20).add(Aspect.ARMOR, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151030_Z),
		new AspectList().add(Aspect.METAL, 32).add(Aspect.ARMOR, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151165_aa),
		new AspectList().add(Aspect.METAL, 28).add(Aspect.ARMOR, 3));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151167_ab),
		new AspectList().add(Aspect.METAL, 16).add(Aspect.ARMOR, 1));
	// CRYSTAL 1 alone on two blocks.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150359_w),
		new AspectList().add(Aspect.CRYSTAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150410_aZ),
		new AspectList().add(Aspect.CRYSTAL, 1));
	// CLOTH 4 with CRAFT 1 on the block. The Items constant next holds exactly twice that, CLOTH 8
	// with CRAFT 2.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196556_aL),
		new AspectList().add(Aspect.CLOTH, 4).add(Aspect.CRAFT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196140_bu),
		new AspectList().add(Aspect.CLOTH, 8).add(Aspect.CRAFT, 2));
	// The entries from here mostly hold four points each: FIRE 4, WATER 4, FIRE 3 plus EARTH 1,
	// COLD 4, and COLD 3 plus EARTH 1. The block after those steps up to five with COLD 4 plus
	// EARTH 1, and the last two drop to COLD 2 and COLD 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150480_ab),
		new AspectList().add(Aspect.FIRE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150355_j),
		new AspectList().add(Aspect.WATER, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150353_l),
		new AspectList().add(Aspect.FIRE, 3).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150432_aD),
		new AspectList().add(Aspect.COLD, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150403_cj),
		new AspectList().add(Aspect.COLD, 3).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_205164_gk),
		new AspectList().add(Aspect.COLD, 4).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196604_cC),
		new AspectList().add(Aspect.COLD, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151126_ay),
		new AspectList().add(Aspect.COLD, 1));
	// LIGHT climbs across these four blocks: 1 alone, 1 with SOUL 1, 2 with METAL 2, and 3 with
	// WATER 2.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150478_aa),
		new AspectList().add(Aspect.LIGHT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_235339_cQ_),
		new AspectList().add(Aspect.LIGHT, 1).add(Aspect.SOUL, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_222432_lU),
		new AspectList().add(Aspect.LIGHT, 2).add(Aspect.METAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_180398_cJ),
		new AspectList().add(Aspect.LIGHT, 3).add(Aspect.WATER, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_221649_bM),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.ENTROPY, 4));
	// TRAP 2 with CLOTH 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196553_aF),
		new AspectList().add(Aspect.TRAP, 2).add(Aspect.CLOTH, 1));
	// ENERGY 18 with MECHANISM 9 is nine times the ENERGY 2, MECHANISM 1 item registered higher
	// up: 2 × 9 = 18 and 1 × 9 = 9.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150451_bX),
		new AspectList().add(Aspect.ENERGY, 18).add(Aspect.MECHANISM, 9));
	// MECHANISM 1 with ENERGY 1. An Items constant further on repeats the same list.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150442_at),
		new AspectList().add(Aspect.MECHANISM, 1).add(Aspect.ENERGY, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196633_cV),
		new AspectList().add(Aspect.MECHANISM, 2));
	// MECHANISM 2 with SENSES 1 on this block and the next. Further on, two more blocks share
	// MECHANISM 1 with SENSES 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196762_fd),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_190976_dk),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.SENSES, 1));
	// Four blocks in a row share MECHANISM 2 with MOTION 4, six points each, each in its own
	// literal list.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150367_z),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.MOTION, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150409_cd),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.MOTION, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150331_J),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.MOTION, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150320_F),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.MOTION, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150479_bC),
		new AspectList().add(Aspect.MECHANISM, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150453_bW),
		new AspectList().add(Aspect.MECHANISM, 1).add(Aspect.SENSES, 1));
	// MECHANISM, EXCHANGE and VOID at 2 each.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150438_bZ),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.EXCHANGE, 2).add(Aspect.VOID, 2));
	// METAL 2 with TRAVEL 1 is the common core of these four blocks. The second and fourth both
	// add ENERGY 1 and are identical; the third adds SENSES 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150448_aq),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.TRAVEL, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196552_aC),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.TRAVEL, 1).add(Aspect.ENERGY, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150319_E),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.TRAVEL, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150408_cc),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.TRAVEL, 1).add(Aspect.ENERGY, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150335_W),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.ENTROPY, 4));
	// SENSES 4, MECHANISM 2 and AIR 4 here. The next block has the same list with MECHANISM cut to
	// 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150421_aI),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.MECHANISM, 2).add(Aspect.AIR, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196586_al),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.MECHANISM, 1).add(Aspect.AIR, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_221764_cr),
		new AspectList().add(Aspect.MECHANISM, 1).add(Aspect.ENERGY, 1));
	// TREE 4 with VOID 2. The next block repeats it and adds TRAP 1, and blockHungryChest further
	// down keeps TREE 4 while raising VOID to 4.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150486_ae),
		new AspectList().add(Aspect.TREE, 4).add(Aspect.VOID, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150447_bR),
		new AspectList().add(Aspect.TREE, 4).add(Aspect.VOID, 2).add(Aspect.TRAP, 1));
	// ELDRITCH, VOID and TRAVEL at 4 each.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150477_bB),
		new AspectList().add(Aspect.ELDRITCH, 4).add(Aspect.VOID, 4).add(Aspect.TRAVEL, 4));
	// METAL 8 with VOID 1 is the shared core of these three items. The second adds WATER 4, and
	// the third adds FIRE 4 and EARTH 1.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151133_ar),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.VOID, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151131_as),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.VOID, 1).add(Aspect.WATER, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151129_at),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.VOID, 1).add(Aspect.FIRE, 4).add(Aspect.EARTH, 1));
	// MIND 2 with BEAST 1 here, and MIND 3 with BEAST 1 on the next two, which are identical
	// lists. The block after them holds MIND 8 with TREE 4.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151122_aG),
		new AspectList().add(Aspect.MIND, 2).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151099_bA),
		new AspectList().add(Aspect.MIND, 3).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151164_bB),
		new AspectList().add(Aspect.MIND, 3).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150342_X),
		new AspectList().add(Aspect.MIND, 8).add(Aspect.TREE, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150381_bn),
		new AspectList().add(Aspect.MAGIC, 8).add(Aspect.CRAFT, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151062_by),
		new AspectList().add(Aspect.MIND, 2).add(Aspect.MAGIC, 2));
	// METAL 64 with CRAFT 2 and TOOL 2 makes 68 points, nearly all of it METAL.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150467_bQ),
		new AspectList().add(Aspect.METAL, 64).add(Aspect.CRAFT, 2).add(Aspect.TOOL, 2));
	// AURA, MAGIC and EXCHANGE at 2 each. The next two blocks have MAGIC 4 with CRAFT 2 and FIRE
	// 2, and then CRAFT 4 with TREE 2.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150461_bJ),
		new AspectList().add(Aspect.AURA, 2).add(Aspect.MAGIC, 2).add(Aspect.EXCHANGE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150382_bo),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.CRAFT, 2).add(Aspect.FIRE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150462_ai),
		new AspectList().add(Aspect.CRAFT, 4).add(Aspect.TREE, 2));
	// FIRE 4 with EARTH 4 is the base of three blocks. The second adds HUNGER 2, and the third
	// raises FIRE to 6 and adds METAL 4.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150460_al),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.EARTH, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_222423_lL),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.EARTH, 4).add(Aspect.HUNGER, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_222424_lM),
		new AspectList().add(Aspect.FIRE, 6).add(Aspect.EARTH, 4).add(Aspect.METAL, 4));
	// EARTH 2, FIRE 2 and DARKNESS 1. blockCosmeticSolidObsidianTile further down holds the same
	// EARTH 2 and DARKNESS 1 without FIRE.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150343_Z),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.FIRE, 2).add(Aspect.DARKNESS, 1));
	// FIRE 4 with TRAVEL 4. The next block has ELDRITCH, MECHANISM and TRAVEL at 4 each, and the
	// one after has four aspects at 4 each, so TRAVEL 4 runs through all three.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150427_aO),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.TRAVEL, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_185775_db),
		new AspectList().add(Aspect.ELDRITCH, 4).add(Aspect.MECHANISM, 4).add(Aspect.TRAVEL, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_150474_ac),
		new AspectList().add(Aspect.BEAST, 4).add(Aspect.TRAVEL, 4).add(Aspect.UNDEAD, 4).add(Aspect.MAGIC, 4));
	// Thirteen items from here share SENSES 4, AIR 4 and GREED 4. This first one stops there at 12
	// points. Each of the others adds one more aspect at 4, for 16 points, and that fourth aspect
	// is what differs between them.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196156_dS),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196158_dT),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.WATER, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196160_dU),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.BEAST, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196162_dV),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.EARTH, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196164_dW),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.ELDRITCH, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196166_dX),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.MAN, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196168_dY),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.CRAFT, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196170_dZ),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.DARKNESS, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196187_ea),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.MECHANISM, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196188_eb),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.MAGIC, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196189_ec),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.TOOL, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196190_ed),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.TRAP, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_234775_qK_),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AIR, 4).add(Aspect.FIRE, 4).add(Aspect.GREED, 4));
	// Six items from here share DEATH 4 and SOUL 4 and differ in what follows: UNDEAD 4 here, then
	// UNDEAD 4 plus POISON 4, FLESH 4, MAN 4, ENTROPY 2 with FIRE 2, and ELDRITCH 8.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196182_dv),
		new AspectList().add(Aspect.DEATH, 4).add(Aspect.SOUL, 4).add(Aspect.UNDEAD, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196183_dw),
		new AspectList().add(Aspect.DEATH, 4).add(Aspect.SOUL, 4).add(Aspect.UNDEAD, 4).add(Aspect.POISON, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196186_dz),
		new AspectList().add(Aspect.DEATH, 4).add(Aspect.SOUL, 4).add(Aspect.FLESH, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196184_dx),
		new AspectList().add(Aspect.DEATH, 4).add(Aspect.SOUL, 4).add(Aspect.MAN, 4));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196185_dy),
		new AspectList().add(Aspect.DEATH, 4).add(Aspect.SOUL, 4).add(Aspect.ENTROPY, 2).add(Aspect.FIRE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_196151_dA),
		new AspectList().add(Aspect.DEATH, 4).add(Aspect.SOUL, 4).add(Aspect.ELDRITCH, 8));
	// MIND 1 with PLANT 1. The next three are SENSES entries paired with TRAVEL or CRAFT, and the
	// CRAFT entry at SENSES 4 and CRAFT 2 is exactly double the one after it.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151121_aF),
		new AspectList().add(Aspect.MIND, 1).add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151148_bJ),
		new AspectList().add(Aspect.SENSES, 2).add(Aspect.TRAVEL, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151159_an),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.CRAFT, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151160_bD),
		new AspectList().add(Aspect.SENSES, 2).add(Aspect.CRAFT, 1));
	// EARTH 1 with PLANT 1, then TREE 1 with VOID 1.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222087_nH),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151054_z),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.VOID, 1));
	// WEAPON 1 with AIR 1. The itemPrimalArrow entry further down holds the same two amounts and
	// adds MAGIC 1.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151032_g),
		new AspectList().add(Aspect.WEAPON, 1).add(Aspect.AIR, 1));
	// WEAPON climbs through these entries: 1 on the item above, 2 here with BEAST 1 and TREE 1,
	// and 3 on the next with MECHANISM 2.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_151031_f),
		new AspectList().add(Aspect.WEAPON, 2).add(Aspect.BEAST, 1).add(Aspect.TREE, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_222114_py),
		new AspectList().add(Aspect.WEAPON, 3).add(Aspect.MECHANISM, 2));
	// ARMOR 4 with TREE 2, then WEAPON 4, WATER 4 and MAGIC 2.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_185159_cQ),
		new AspectList().add(Aspect.ARMOR, 4).add(Aspect.TREE, 2));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_203184_eO),
		new AspectList().add(Aspect.WEAPON, 4).add(Aspect.WATER, 4).add(Aspect.MAGIC, 2));
	// WATER 2, ORDER 2 and BEAST 1. The next two entries have WATER 8 with MAGIC 4 and GREED 4,
	// and then a block with WATER 8, MAGIC 8 and ENERGY 4.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_205157_eZ),
		new AspectList().add(Aspect.WATER, 2).add(Aspect.ORDER, 2).add(Aspect.BEAST, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_205158_fa),
		new AspectList().add(Aspect.WATER, 8).add(Aspect.MAGIC, 4).add(Aspect.GREED, 4));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_205165_jY),
		new AspectList().add(Aspect.WATER, 8).add(Aspect.MAGIC, 8).add(Aspect.ENERGY, 4));
	// METAL 4 leads, with SENSES 2 and AIR 2.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_222431_lT),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.SENSES, 2).add(Aspect.AIR, 2));
	// WATER 1 with EARTH 1, the same list, in the same add order, as an Items constant near the
	// top. The next entry has WATER 1 with LIGHT 1.
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179562_cC),
		new AspectList().add(Aspect.WATER, 1).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(Items.field_179563_cD),
		new AspectList().add(Aspect.WATER, 1).add(Aspect.LIGHT, 1));
	// WATER 2 with EARTH 2 here. The last vanilla entry has WATER 3 with EARTH 2 and adds DARKNESS
	// 1.
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_180397_cI),
		new AspectList().add(Aspect.WATER, 2).add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(Blocks.field_196781_gR),
		new AspectList().add(Aspect.WATER, 3).add(Aspect.EARTH, 2).add(Aspect.DARKNESS, 1));

	// Modded Blocks
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMagicalLog.get()),
		new AspectList().add(Aspect.TREE, 3).add(Aspect.MAGIC, 1));
	// Modded entries are built like the vanilla ones. The difference is that each ConfigBlocks or
	// ConfigItems field is read with get() at the moment the statement runs, and the result is
	// wrapped in a new ItemStack. blockLustrewoodLog is blockMagicalLog's TREE 3 with MAGIC 1 plus
	// ORDER 1. The same extra ORDER point separates the Lustrewood opaque, stairs and slab entries
	// from their Elderwood or plain counterparts further down.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockLustrewoodLog.get()),
		new AspectList().add(Aspect.TREE, 3).add(Aspect.MAGIC, 1).add(Aspect.ORDER, 1));
	// blockMagicalLeaves and blockLustrewoodLeaves both carry PLANT 1 alone.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMagicalLeaves.get()),
		new AspectList().add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockLustrewoodLeaves.get()),
		new AspectList().add(Aspect.PLANT, 1));
	// These blocks mostly share PLANT 2 with MAGIC 2 and differ in a third aspect: EXCHANGE 2
	// here, FIRE 2 next, then POISON 1. blockMysticMorel repeats blockEtherealBloom's list
	// exactly, while blockManaPod lowers MAGIC to 1 and uses TREE 1 as its third aspect.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMoonpetal.get()),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.EXCHANGE, 2).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockPyrebloom.get()),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.FIRE, 2).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEtherealBloom.get()),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.POISON, 1).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockManaPod.get()),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.TREE, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMysticMorel.get()),
		new AspectList().add(Aspect.PLANT, 2).add(Aspect.POISON, 1).add(Aspect.MAGIC, 2));
	// blockCustomOre spreads six points over four aspects: EARTH 1, METAL 2, EXCHANGE 2 and POISON
	// 1. The amber ore next keeps EARTH 1 and puts the rest into TRAP 3 and CRYSTAL 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCustomOre.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.METAL, 2).add(Aspect.EXCHANGE, 2).add(Aspect.POISON, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCustomOreAmber.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.TRAP, 3).add(Aspect.CRYSTAL, 2));
	// blockCosmeticSolid has EARTH 4, DARKNESS 2 and ELDRITCH 2. The two variants after it, like
	// the arcane stone and eldritch stairs and slabs further down, carry EARTH 1 with a single
	// MAGIC or ELDRITCH point.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticSolid.get()),
		new AspectList().add(Aspect.EARTH, 4).add(Aspect.DARKNESS, 2).add(Aspect.ELDRITCH, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticSolidArcaneBrick.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticSolidEldritchStone.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ELDRITCH, 1));
	// TREE 1 with MAGIC 1 on blockCosmeticOpaque matches the Elderwood stairs and slab further
	// down. The Lustrewood form adds ORDER 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticOpaque.get()),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticOpaqueLustrewood.get()),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.MAGIC, 1).add(Aspect.ORDER, 1));
	// The corruption blocks here each pair CORRUPTION with one other single point: EARTH 1 with
	// CORRUPTION 3, then LIFE 1 with CORRUPTION 2, then PLANT 1 with CORRUPTION 1.
	// blockCorruptionSoil further down repeats this first list exactly.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCorruptionCrust.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.CORRUPTION, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCorruptionFibres.get()),
		new AspectList().add(Aspect.LIFE, 1).add(Aspect.CORRUPTION, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCorruptionTendril.get()),
		new AspectList().add(Aspect.PLANT, 1).add(Aspect.CORRUPTION, 1));

	// Modded Items
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShardAir.get()),
		new AspectList().add(Aspect.MAGIC, 1).add(Aspect.AIR, 2).add(Aspect.CRYSTAL, 1));
	// Each of the six shards holds four points: MAGIC 1, its own aspect at 2, and CRYSTAL 1. AIR
	// is on the shard above this one, and FIRE, WATER, EARTH, ORDER and ENTROPY are on the rest.
	// itemShardBalanced spreads the same four points as MAGIC 2 and CRYSTAL 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShardFire.get()),
		new AspectList().add(Aspect.MAGIC, 1).add(Aspect.FIRE, 2).add(Aspect.CRYSTAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShardWater.get()),
		new AspectList().add(Aspect.MAGIC, 1).add(Aspect.WATER, 2).add(Aspect.CRYSTAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShardEarth.get()),
		new AspectList().add(Aspect.MAGIC, 1).add(Aspect.EARTH, 2).add(Aspect.CRYSTAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShardOrder.get()),
		new AspectList().add(Aspect.MAGIC, 1).add(Aspect.ORDER, 2).add(Aspect.CRYSTAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShardEntropy.get()),
		new AspectList().add(Aspect.MAGIC, 1).add(Aspect.ENTROPY, 2).add(Aspect.CRYSTAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShardBalanced.get()),
		new AspectList().add(Aspect.MAGIC, 2).add(Aspect.CRYSTAL, 2));
	// METAL 3, POISON 1 and EXCHANGE 2 make six points, the same total as blockCustomOre's
	// four-aspect list.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemQuicksilver.get()),
		new AspectList().add(Aspect.METAL, 3).add(Aspect.POISON, 1).add(Aspect.EXCHANGE, 2));
	// MIND 4 outweighs FLESH 2 and UNDEAD 2 on itemZombieBrain.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemZombieBrain.get()),
		new AspectList().add(Aspect.FLESH, 2).add(Aspect.MIND, 4).add(Aspect.UNDEAD, 2));
	// TRAP 2 with CRYSTAL 2. blockAmberBlock further down holds exactly twice that, and
	// blockAmberBrick adds ORDER 1 to the doubled list.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAmber.get()),
		new AspectList().add(Aspect.TRAP, 2).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemKnowledgeFragment.get()),
		new AspectList().add(Aspect.MIND, 8));
	// itemIngotArcanium's METAL 4 with MAGIC 2 is the unit for two later entries. blockArcanium's
	// METAL 36 and MAGIC 18 are nine times these, and itemArcaniumPlate's 6 and 3 are one and a
	// half times. The void ingot next keeps METAL 4 but swaps MAGIC for VOID 2 and adds DARKNESS
	// 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemIngotArcanium.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemIngotVoid.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.VOID, 2).add(Aspect.DARKNESS, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemVoidSeed.get()),
		new AspectList().add(Aspect.VOID, 3).add(Aspect.DARKNESS, 2).add(Aspect.ENTROPY, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemArcanumDust.get()),
		new AspectList().add(Aspect.MAGIC, 3).add(Aspect.ORDER, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPhlogiston.get()),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.ENERGY, 4).add(Aspect.ENTROPY, 2));
	// itemLuxAeterna holds LIGHT 4, FIRE 2 and MAGIC 1, while blockAiryLuxAeterna further down
	// holds LIGHT 1 alone.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLuxAeterna.get()),
		new AspectList().add(Aspect.LIGHT, 4).add(Aspect.FIRE, 2).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemMagicTallow.get()),
		new AspectList().add(Aspect.FLESH, 2).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFabric.get()),
		new AspectList().add(Aspect.CLOTH, 3).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemMirroredGlass.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.TRAVEL, 2).add(Aspect.SENSES, 1));
	// METAL 6 and MAGIC 3 keep the ingot's 2-to-1 ratio: 4 × 1.5 = 6 and 2 × 1.5 = 3.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemArcaniumPlate.get()),
		new AspectList().add(Aspect.METAL, 6).add(Aspect.MAGIC, 3));
	// Six aspects at 16 each make 96 points, written out in full. itemPrimalCharm further down
	// uses the same six at 2 each, plus MAGIC 6.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimordialPearl.get()),
		new AspectList().add(Aspect.AIR, 16).add(Aspect.EARTH, 16).add(Aspect.FIRE, 16).add(Aspect.WATER, 16).add(Aspect.ORDER, 16).add(Aspect.ENTROPY, 16));
	// CORRUPTION 3 with SLIME 1. blockFluxGoo further down has CORRUPTION 2, SLIME 2 and MAGIC 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBottledCorruption.get()),
		new AspectList().add(Aspect.CORRUPTION, 3).add(Aspect.SLIME, 1));
	// METAL 1 alone is the same list as two vanilla Items entries higher up. itemNuggetCopper and
	// itemNuggetTin further down match it too.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetIron.get()),
		new AspectList().add(Aspect.METAL, 1));
	// These two nuggets share ORDER 1 and EARTH 1 around a METAL amount of 6 and 4 respectively;
	// the second adds GREED 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetArcanium.get()),
		new AspectList().add(Aspect.ORDER, 1).add(Aspect.METAL, 6).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetVoid.get()),
		new AspectList().add(Aspect.ORDER, 1).add(Aspect.METAL, 4).add(Aspect.EARTH, 1).add(Aspect.GREED, 2));
	// Each cluster holds ORDER 1 with a METAL amount. The iron cluster here totals 8 with METAL 6
	// and EARTH 1. The gold, copper, tin, silver and lead clusters reach the same 8 as METAL 5,
	// ORDER 1 and one aspect at 2. The cinnabar cluster is heavier: METAL 4, ORDER 1, EXCHANGE 4
	// and POISON 2 make 11.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemClusterIron.get()),
		new AspectList().add(Aspect.METAL, 6).add(Aspect.ORDER, 1).add(Aspect.EARTH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemClusterGold.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ORDER, 1).add(Aspect.GREED, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemClusterCinnabar.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.ORDER, 1).add(Aspect.EXCHANGE, 4).add(Aspect.POISON, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemClusterCopper.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ORDER, 1).add(Aspect.EXCHANGE, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemClusterTin.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ORDER, 1).add(Aspect.CRYSTAL, 2));
	// itemClusterSilver has the same list as itemClusterGold above: METAL 5, ORDER 1 and GREED 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemClusterSilver.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ORDER, 1).add(Aspect.GREED, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemClusterLead.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ORDER, 1).add(Aspect.ENTROPY, 2));
	// Four food nuggets register HUNGER 1 each. itemTripleMeatTreat after them holds HUNGER 4,
	// HEAL 1 and FLESH 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetBeef.get()),
		new AspectList().add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetChicken.get()),
		new AspectList().add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetPork.get()),
		new AspectList().add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetFish.get()),
		new AspectList().add(Aspect.HUNGER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemTripleMeatTreat.get()),
		new AspectList().add(Aspect.HUNGER, 4).add(Aspect.HEAL, 1).add(Aspect.FLESH, 2));
	// VOID 1 for itemEssence, then AURA 2 for itemManaEssence.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemEssence.get()),
		new AspectList().add(Aspect.VOID, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemManaEssence.get()),
		new AspectList().add(Aspect.AURA, 2));
	// The list passed here is constructed with no add calls, so itemCrystalEssence is registered
	// with no aspect amounts at all. What a lookup then reports for it depends on how DratabexApi
	// handles an empty AspectList.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemCrystalEssence.get()),
		new AspectList());

	// Modded Blocks
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrucible.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.WATER, 2).add(Aspect.METAL, 4));
	// blockAlchemyFurnace holds MAGIC, WATER and CRAFT at 8 each, 24 points, against the ten
	// points of blockCrucible above it.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockAlchemyFurnace.get()),
		new AspectList().add(Aspect.MAGIC, 8).add(Aspect.WATER, 8).add(Aspect.CRAFT, 8));
	// blockCandle has LIGHT 2, FLESH 1 and MAGIC 1. The blockCandleOrange through blockCandleBlack
	// entries further down take their list from candleAspects, which has FIRE 1 in place of MAGIC
	// 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandle.get()),
		new AspectList().add(Aspect.LIGHT, 2).add(Aspect.FLESH, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockAiryLuxAeterna.get()),
		new AspectList().add(Aspect.LIGHT, 1));
	// TREE 2 is common to these three blocks. blockTable adds TOOL 1, blockArcaneWorkbench adds
	// CRAFT 4 and MAGIC 2, and blockResearchTable adds MIND 4 and CRAFT 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTable.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.TOOL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneWorkbench.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.CRAFT, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockResearchTable.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.MIND, 4).add(Aspect.CRAFT, 2));

	// Modded Items
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLexicaArcana.get()),
		new AspectList().add(Aspect.MIND, 8).add(Aspect.MAGIC, 2));
	// itemGoggles carries SENSES 4 with MAGIC 2 and CRAFT 2. itemLexicaArcana above has the MIND 8
	// of itemKnowledgeFragment with MAGIC 2 added.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGoggles.get()),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.MAGIC, 2).add(Aspect.CRAFT, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCasting.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.TOOL, 2));
	// Most focus items pair MAGIC 5 with a matching 5 in one other aspect, ten points each: FIRE
	// here, then COLD, ENERGY, MINE and EXCHANGE. itemFocusPortableHole has three aspects at 5,
	// and itemFocusMossGoblin five at 5 for 25 points. itemFocusWarding returns to two aspects
	// with ARMOR, and itemFocusPrimal uses MAGIC 8 with ENERGY 8.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusFire.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.FIRE, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusFrost.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.COLD, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusShock.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.ENERGY, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusExcavation.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.MINE, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusTrade.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.EXCHANGE, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusPortableHole.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.VOID, 5).add(Aspect.TRAVEL, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusMossGoblin.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.POISON, 5).add(Aspect.ENTROPY, 5).add(Aspect.ELDRITCH, 5).add(Aspect.WEAPON, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusWarding.get()),
		new AspectList().add(Aspect.MAGIC, 5).add(Aspect.ARMOR, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusPrimal.get()),
		new AspectList().add(Aspect.MAGIC, 8).add(Aspect.ENERGY, 8));
	// MAGIC 5 alone for itemBaubleBlanks. The three runic baubles after it each register the same
	// MAGIC 4 and ARMOR 4 in separate lists.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBaubleBlanks.get()),
		new AspectList().add(Aspect.MAGIC, 5));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAmuletRunic.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.ARMOR, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemRingRunic.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.ARMOR, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGirdleRunic.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.ARMOR, 4));
	// The cultist armor entries pair METAL with ELDRITCH 1: METAL 5 for the plate pieces, METAL 3
	// with CLOTH 2 for the robe pieces, and METAL 4 for the boots. The leader pieces further on
	// keep METAL 5 and raise ELDRITCH to 2. Within each set the pieces have identical lists.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHelmetCultistPlate.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestCultistPlate.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsCultistPlate.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHelmetCultistRobe.get()),
		new AspectList().add(Aspect.METAL, 3).add(Aspect.CLOTH, 2).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestCultistRobe.get()),
		new AspectList().add(Aspect.METAL, 3).add(Aspect.CLOTH, 2).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsCultistRobe.get()),
		new AspectList().add(Aspect.METAL, 3).add(Aspect.CLOTH, 2).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBootsCultist.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHelmetCultistLeader.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ELDRITCH, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestCultistLeader.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ELDRITCH, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsCultistLeader.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.ELDRITCH, 2));
	// itemEldritchObject spreads 17 points across five aspects: ELDRITCH 5 and four others at 3.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemEldritchObject.get()),
		new AspectList().add(Aspect.ELDRITCH, 5).add(Aspect.AURA, 3).add(Aspect.MAGIC, 3).add(Aspect.SENSES, 3).add(Aspect.SOUL, 3));
	// GREED 8 alone for itemLootBag.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLootBag.get()),
		new AspectList().add(Aspect.GREED, 8));

	// Modded Blocks
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEldritchStone.get()),
		new AspectList().add(Aspect.VOID, 8).add(Aspect.ELDRITCH, 8).add(Aspect.SENSES, 4));
	// blockEldritchStone above and blockEldritchPortal here share VOID 8 and ELDRITCH 8. The stone
	// adds SENSES 4 and the portal adds TRAVEL 8.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEldritchPortal.get()),
		new AspectList().add(Aspect.VOID, 8).add(Aspect.ELDRITCH, 8).add(Aspect.TRAVEL, 8));
	// Each of the six element crystal blocks holds its own aspect at 3 with CRYSTAL 2: AIR here,
	// then FIRE, WATER, EARTH, ORDER and ENTROPY. That is five points each, against four for the
	// matching shards above. blockCrystalMixed uses MAGIC 2 with CRYSTAL 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrystalAir.get()),
		new AspectList().add(Aspect.AIR, 3).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrystalFire.get()),
		new AspectList().add(Aspect.FIRE, 3).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrystalWater.get()),
		new AspectList().add(Aspect.WATER, 3).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrystalEarth.get()),
		new AspectList().add(Aspect.EARTH, 3).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrystalOrder.get()),
		new AspectList().add(Aspect.ORDER, 3).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrystalEntropy.get()),
		new AspectList().add(Aspect.ENTROPY, 3).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCrystalMixed.get()),
		new AspectList().add(Aspect.MAGIC, 2).add(Aspect.CRYSTAL, 2));

	// Modded blocks and items
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBathSalts.get()),
		new AspectList().add(Aspect.MAGIC, 2).add(Aspect.HEAL, 2));
	// MAGIC 2 with ORDER 2 here. itemBathSalts above has MAGIC 2 with HEAL 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemSanitySoap.get()),
		new AspectList().add(Aspect.MAGIC, 2).add(Aspect.ORDER, 2));
	// itemCompassStone and itemResonator share SENSES 4, with EARTH 2 or AURA 2 beside it.
	// itemSanityChecker halves SENSES to 2 and adds MIND 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemCompassStone.get()),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemResonator.get()),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.AURA, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemSanityChecker.get()),
		new AspectList().add(Aspect.SENSES, 2).add(Aspect.MIND, 2));
	// WEAPON 1, AIR 1 and MAGIC 1 are the vanilla WEAPON 1 with AIR 1 item higher up plus one
	// MAGIC point. The element arrows further down start from primalArrowBase instead, which has
	// FLIGHT 1 in place of AIR 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalArrow.get()),
		new AspectList().add(Aspect.WEAPON, 1).add(Aspect.AIR, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemManaBean.get()),
		new AspectList().add(Aspect.MAGIC, 2).add(Aspect.PLANT, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemInkwell.get()),
		new AspectList().add(Aspect.SENSES, 2).add(Aspect.WATER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemResearchNotes.get()),
		new AspectList().add(Aspect.MIND, 4).add(Aspect.SENSES, 2));
	// The jars share CRYSTAL 2 with VOID 2. blockJar adds MAGIC 1, blockJarVoid doubles VOID to 4
	// and MAGIC to 2, and blockJarBrain swaps MAGIC for MIND 4. blockJarNode further down raises
	// CRYSTAL and VOID to 3 and adds AURA 3 with MAGIC 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockJar.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.VOID, 2).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockJarVoid.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.VOID, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockJarBrain.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.VOID, 2).add(Aspect.MIND, 4));
	// The Arcanium tools copy the vanilla METAL amounts and role aspects and add MAGIC at half the
	// METAL amount: METAL 8 with MAGIC 4 and WEAPON 2 here, then 12 and 6, 12 and 6, 4 and 2, and
	// 8 and 4.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemSwordArcanium.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MAGIC, 4).add(Aspect.WEAPON, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPickArcanium.get()),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.MAGIC, 6).add(Aspect.MINE, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAxeArcanium.get()),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.MAGIC, 6).add(Aspect.TOOL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShovelArcanium.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.MAGIC, 2).add(Aspect.TOOL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHoeArcanium.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MAGIC, 4).add(Aspect.HARVEST, 2));
	// The Arcanium armor copies the vanilla METAL 20, 32, 28 and 16 with ARMOR 2, 4, 3 and 1, and
	// adds MAGIC 6, 10, 8 and 4.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHelmetArcanium.get()),
		new AspectList().add(Aspect.METAL, 20).add(Aspect.MAGIC, 6).add(Aspect.ARMOR, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestArcanium.get()),
		new AspectList().add(Aspect.METAL, 32).add(Aspect.MAGIC, 10).add(Aspect.ARMOR, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsArcanium.get()),
		new AspectList().add(Aspect.METAL, 28).add(Aspect.MAGIC, 8).add(Aspect.ARMOR, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBootsArcanium.get()),
		new AspectList().add(Aspect.METAL, 16).add(Aspect.MAGIC, 4).add(Aspect.ARMOR, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockBanner.get()),
		new AspectList().add(Aspect.ELDRITCH, 1).add(Aspect.TREE, 2).add(Aspect.CLOTH, 3));
	// This is nine times itemIngotArcanium's list: 4 × 9 = 36 METAL and 2 × 9 = 18 MAGIC, the same
	// rule the vanilla METAL 36 block above follows.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcanium.get()),
		new AspectList().add(Aspect.METAL, 36).add(Aspect.MAGIC, 18));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockAmberBlock.get()),
		new AspectList().add(Aspect.TRAP, 4).add(Aspect.CRYSTAL, 4));
	// TRAP 4 and CRYSTAL 4 as on blockAmberBlock, plus ORDER 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockAmberBrick.get()),
		new AspectList().add(Aspect.TRAP, 4).add(Aspect.CRYSTAL, 4).add(Aspect.ORDER, 1));
	// EARTH 1 with ENTROPY 1, the same pair that vanilla entries near the top use.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticSolidCrusted.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ENTROPY, 1));
	// ARMOR 4 with MAGIC 2 recurs on blockWardedGlass, blockWarded and blockArcaneDoor. Their
	// third aspect is CRYSTAL 2, EARTH 2 and TREE 2 respectively.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockWardedGlass.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.ARMOR, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticSolidPaving.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.TRAVEL, 2).add(Aspect.MAGIC, 1));
	// FLESH 4 with LIFE 1 for blockFleshBlock. The corruption blocks after it carry CORRUPTION 3,
	// paired with EARTH 1 or FLESH 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockFleshBlock.get()),
		new AspectList().add(Aspect.FLESH, 4).add(Aspect.LIFE, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCorruptionSoil.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.CORRUPTION, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCorruptionFlesh.get()),
		new AspectList().add(Aspect.FLESH, 1).add(Aspect.CORRUPTION, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockFluxGoo.get()),
		new AspectList().add(Aspect.CORRUPTION, 2).add(Aspect.SLIME, 2).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockAlembic.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.MAGIC, 2).add(Aspect.WATER, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockManaBattery.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.AURA, 4).add(Aspect.ENERGY, 2));
	// The three arcane lamps share METAL 2 and MAGIC 2. The plain lamp has LIGHT 4; the other two
	// halve LIGHT to 2 and add PLANT 4 or BEAST 4.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneLamp.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.LIGHT, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneLampGrowth.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.LIGHT, 2).add(Aspect.PLANT, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneLampFertility.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.LIGHT, 2).add(Aspect.BEAST, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEssenceGrate.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.VOID, 2).add(Aspect.MAGIC, 2));
	// blockHungryChest raises the vanilla TREE 4 with VOID 2 entry to VOID 4 and adds HUNGER 2 and
	// MAGIC 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockHungryChest.get()),
		new AspectList().add(Aspect.TREE, 4).add(Aspect.VOID, 4).add(Aspect.HUNGER, 2).add(Aspect.MAGIC, 2));
	// The infusion blocks share EARTH, MAGIC and ORDER. blockInfusionPillar has them at 2, 4 and
	// 2. blockInfusionMatrix doubles each to 4, 8 and 4 and adds CRAFT 4, and blockPedestal has 2,
	// 2 and 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockInfusionPillar.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.MAGIC, 4).add(Aspect.ORDER, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockInfusionMatrix.get()),
		new AspectList().add(Aspect.EARTH, 4).add(Aspect.MAGIC, 8).add(Aspect.CRAFT, 4).add(Aspect.ORDER, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockPedestal.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.MAGIC, 2).add(Aspect.ORDER, 1));
	// blockWandPedestal keeps EARTH 2 with MAGIC 4 and adds AURA 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockWandPedestal.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.MAGIC, 4).add(Aspect.AURA, 2));
	// TREE 2 opens the bellows entry and both bore entries. The bore adds MINE 4, MAGIC 4 and
	// MECHANISM 2, while the base pairs EARTH 2 with MECHANISM 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockBellows.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.AIR, 4).add(Aspect.MECHANISM, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneBore.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.MINE, 4).add(Aspect.MAGIC, 4).add(Aspect.MECHANISM, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneBoreBase.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.EARTH, 2).add(Aspect.MECHANISM, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockDeconstructionTable.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.ENTROPY, 4).add(Aspect.CRAFT, 2));
	// blockNodeStabilizer and blockNodeConverter share EARTH 2 and AURA 2. The stabilizer adds
	// ORDER 4 with MAGIC 2, and the converter adds EXCHANGE 4 with MAGIC 4.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockNodeStabilizer.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.ORDER, 4).add(Aspect.MAGIC, 2).add(Aspect.AURA, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockNodeConverter.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.EXCHANGE, 4).add(Aspect.MAGIC, 4).add(Aspect.AURA, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockAlchemicalForge.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.MAGIC, 4).add(Aspect.CRAFT, 4).add(Aspect.WATER, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockFocalManipulator.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.MAGIC, 4).add(Aspect.CRAFT, 2).add(Aspect.CRYSTAL, 2));
	// The tube blocks build on METAL 1 with VOID 1. blockTube stops there, and the valve, filter,
	// restrict and blockTubeOneway entries each add a single point of MECHANISM, SENSES, TRAP or
	// ORDER. blockTubeBuffer doubles the base to 2 and 2, and blockTubeCentrifuge drops VOID and
	// sets METAL, EXCHANGE and MECHANISM at 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTube.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.VOID, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTubeValve.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.VOID, 1).add(Aspect.MECHANISM, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTubeCentrifuge.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.EXCHANGE, 2).add(Aspect.MECHANISM, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTubeFilter.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.VOID, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTubeBuffer.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.VOID, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTubeRestrict.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.VOID, 1).add(Aspect.TRAP, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTubeOneway.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.VOID, 1).add(Aspect.ORDER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEssenceCrystalizer.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.CRYSTAL, 4).add(Aspect.MAGIC, 2));
	// blockMirror holds CRYSTAL 2, TRAVEL 4 and MAGIC 2, a list itemHandMirror further down
	// repeats. blockMirrorEssence next adds WATER 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMirror.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.TRAVEL, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMirrorEssence.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.TRAVEL, 4).add(Aspect.MAGIC, 2).add(Aspect.WATER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneFurnace.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.FIRE, 4).add(Aspect.MAGIC, 4).add(Aspect.CRAFT, 2));
	// VOID, ELDRITCH and DARKNESS at 4 each. blockEldritchAltar next holds ELDRITCH 8 over EARTH,
	// MAGIC and VOID at 4.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEldritchNothing.get()),
		new AspectList().add(Aspect.VOID, 4).add(Aspect.ELDRITCH, 4).add(Aspect.DARKNESS, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEldritchAltar.get()),
		new AspectList().add(Aspect.EARTH, 4).add(Aspect.ELDRITCH, 8).add(Aspect.MAGIC, 4).add(Aspect.VOID, 4));
	// AIR 4 leads on blockLifter, with METAL 2, FLIGHT 2 and MAGIC 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockLifter.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.AIR, 4).add(Aspect.FLIGHT, 2).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockWarded.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.ARMOR, 4).add(Aspect.MAGIC, 2));
	// blockMagicBox, blockEssenceReservoir and blockHole share VOID 4 with MAGIC 2. The first two
	// add METAL 2 or METAL 4, and the hole adds TRAVEL 4.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMagicBox.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.VOID, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEssenceReservoir.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.VOID, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockHole.get()),
		new AspectList().add(Aspect.VOID, 4).add(Aspect.TRAVEL, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockFluxScrubber.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.ORDER, 4).add(Aspect.MAGIC, 2).add(Aspect.AURA, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockManaRelay.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.AURA, 2).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSpa.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.WATER, 4).add(Aspect.MAGIC, 2).add(Aspect.HEAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcaneDoor.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.ARMOR, 4).add(Aspect.MAGIC, 2));
	// Stairs and slabs copy the lists of the matching cosmetic blocks above: EARTH 1 with MAGIC 1
	// for arcane stone, TREE 1 with MAGIC 1 for Elderwood, the same plus ORDER 1 for Lustrewood,
	// and EARTH 1 with ELDRITCH 1 for eldritch stone. Both arcane stone slabs carry the identical
	// pair.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockStairsArcaneStone.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockStairsElderwood.get()),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockStairsLustrewood.get()),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.MAGIC, 1).add(Aspect.ORDER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockStairsEldritch.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ELDRITCH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSlabElderwood.get()),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSlabLustrewood.get()),
		new AspectList().add(Aspect.TREE, 1).add(Aspect.MAGIC, 1).add(Aspect.ORDER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSlabArcaneStone.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSlabArcaneStone2.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSlabEldritchStone.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ELDRITCH, 1));
	// blockLootUrn and blockLootCrate share VOID 2 with GREED 1 and differ in their first aspect,
	// EARTH 1 against TREE 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockLootUrn.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.VOID, 2).add(Aspect.GREED, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockLootCrate.get()),
		new AspectList().add(Aspect.TREE, 2).add(Aspect.VOID, 2).add(Aspect.GREED, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemArcaneLens.get()),
		new AspectList().add(Aspect.SENSES, 4).add(Aspect.MAGIC, 4).add(Aspect.CRYSTAL, 2));

	// Modded blocks and items
	AspectList capAspects = new AspectList().add(Aspect.METAL, 4).add(Aspect.MAGIC, 2);
	// capAspects is built once, and the same instance is handed to all five cap registrations here
	// with no copy. The candle and spawn-egg groups further down pass copy() instead. Whether
	// these five entries share one list object therefore depends on what registerObjectTag does
	// with its argument, and any change to capAspects made after these calls would need that
	// checked.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapIron.get()),
		capAspects);
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapCopper.get()),
		capAspects);
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapGold.get()),
		capAspects);
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapSilver.get()),
		capAspects);
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapSilverInert.get()),
		capAspects);
	// The Arcanium, void and netherite caps get their own literal lists, and each inert variant
	// sits below its active one. Arcanium drops from 6 and 4 to 5 and 3; void drops from 8, 6 and
	// 4 to 6, 4 and 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapArcanium.get()),
		new AspectList().add(Aspect.METAL, 6).add(Aspect.MAGIC, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapArcaniumInert.get()),
		new AspectList().add(Aspect.METAL, 5).add(Aspect.MAGIC, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapVoid.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MAGIC, 6).add(Aspect.VOID, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapVoidInert.get()),
		new AspectList().add(Aspect.METAL, 6).add(Aspect.MAGIC, 4).add(Aspect.VOID, 2));
	// itemWandCapNetherite matches the void cap's METAL 8 and MAGIC 6 but carries FIRE 4 where the
	// void cap has VOID 4.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandCapNetherite.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MAGIC, 6).add(Aspect.FIRE, 4));
	// Wand rods pair a leading aspect at 4 with MAGIC and, except for Elderwood, a third aspect at
	// 2. Elderwood has TREE 4 with MAGIC 2, the obsidian, blaze, ice, quartz, bone and reed rods
	// use MAGIC 4, and Lustrewood goes to MAGIC 6 with ORDER 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodElderwood.get()),
		new AspectList().add(Aspect.TREE, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodObsidian.get()),
		new AspectList().add(Aspect.EARTH, 4).add(Aspect.MAGIC, 4).add(Aspect.DARKNESS, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodBlaze.get()),
		new AspectList().add(Aspect.FIRE, 4).add(Aspect.MAGIC, 4).add(Aspect.BEAST, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodIce.get()),
		new AspectList().add(Aspect.WATER, 4).add(Aspect.MAGIC, 4).add(Aspect.COLD, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodQuartz.get()),
		new AspectList().add(Aspect.ORDER, 4).add(Aspect.MAGIC, 4).add(Aspect.CRYSTAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodBone.get()),
		new AspectList().add(Aspect.ENTROPY, 4).add(Aspect.MAGIC, 4).add(Aspect.UNDEAD, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodReed.get()),
		new AspectList().add(Aspect.AIR, 4).add(Aspect.MAGIC, 4).add(Aspect.MOTION, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemWandRodLustrewood.get()),
		new AspectList().add(Aspect.TREE, 4).add(Aspect.MAGIC, 6).add(Aspect.ORDER, 2));
	// VOID 4 leads on itemFocusPouch, with CLOTH 2 and MAGIC 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusPouch.get()),
		new AspectList().add(Aspect.VOID, 4).add(Aspect.CLOTH, 2).add(Aspect.MAGIC, 2));
	// The void tools repeat the vanilla METAL amounts and role aspects and add VOID at half the
	// METAL: 8 and 4 here, then 12 and 6, 12 and 6, 4 and 2, and 8 and 4. These are the same
	// halves the Arcanium tools use for MAGIC.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemSwordVoid.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.VOID, 4).add(Aspect.WEAPON, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPickVoid.get()),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.VOID, 6).add(Aspect.MINE, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAxeVoid.get()),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.VOID, 6).add(Aspect.TOOL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShovelVoid.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.VOID, 2).add(Aspect.TOOL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHoeVoid.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.VOID, 4).add(Aspect.HARVEST, 2));
	// The elemental tools keep the METAL amounts but raise the role aspect to 4 and set MAGIC to
	// 6, 8, 8, 4 and 6 for sword, pick, axe, shovel and hoe.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemSwordElemental.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MAGIC, 6).add(Aspect.WEAPON, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPickElemental.get()),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.MAGIC, 8).add(Aspect.MINE, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAxeElemental.get()),
		new AspectList().add(Aspect.METAL, 12).add(Aspect.MAGIC, 8).add(Aspect.TOOL, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemShovelElemental.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.MAGIC, 4).add(Aspect.TOOL, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHoeElemental.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MAGIC, 6).add(Aspect.HARVEST, 4));
	// itemSwordCrimson has METAL 6, ELDRITCH 4 and WEAPON 4. itemPrimalCrusher after it holds
	// METAL, MAGIC and MINE at 8 with ENTROPY 4, 28 points.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemSwordCrimson.get()),
		new AspectList().add(Aspect.METAL, 6).add(Aspect.ELDRITCH, 4).add(Aspect.WEAPON, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalCrusher.get()),
		new AspectList().add(Aspect.METAL, 8).add(Aspect.MAGIC, 8).add(Aspect.MINE, 8).add(Aspect.ENTROPY, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBowBone.get()),
		new AspectList().add(Aspect.WEAPON, 4).add(Aspect.DEATH, 2).add(Aspect.FLESH, 2));
	// Void armor copies the vanilla METAL and ARMOR amounts the way the Arcanium armor does, with
	// VOID 6, 10, 8 and 4 where the Arcanium pieces have MAGIC.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHelmetVoid.get()),
		new AspectList().add(Aspect.METAL, 20).add(Aspect.VOID, 6).add(Aspect.ARMOR, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestVoid.get()),
		new AspectList().add(Aspect.METAL, 32).add(Aspect.VOID, 10).add(Aspect.ARMOR, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsVoid.get()),
		new AspectList().add(Aspect.METAL, 28).add(Aspect.VOID, 8).add(Aspect.ARMOR, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBootsVoid.get()),
		new AspectList().add(Aspect.METAL, 16).add(Aspect.VOID, 4).add(Aspect.ARMOR, 1));
	// The void robe pieces halve the void armor's METAL, so 20, 32 and 28 become 10, 16 and 14.
	// They add CLOTH 2, keep ARMOR at 2, 4 and 3, and set VOID to 4, 6 and 5.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHelmetVoidRobe.get()),
		new AspectList().add(Aspect.METAL, 10).add(Aspect.VOID, 4).add(Aspect.CLOTH, 2).add(Aspect.ARMOR, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestVoidRobe.get()),
		new AspectList().add(Aspect.METAL, 16).add(Aspect.VOID, 6).add(Aspect.CLOTH, 2).add(Aspect.ARMOR, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsVoidRobe.get()),
		new AspectList().add(Aspect.METAL, 14).add(Aspect.VOID, 5).add(Aspect.CLOTH, 2).add(Aspect.ARMOR, 3));
	// The fortress pieces use the Arcanium armor's METAL and MAGIC amounts (20 and 6, 32 and 10,
	// 28 and 8) but raise ARMOR by 2 over the vanilla 2, 4 and 3, to 4, 6 and 5.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHelmetFortress.get()),
		new AspectList().add(Aspect.METAL, 20).add(Aspect.MAGIC, 6).add(Aspect.ARMOR, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestFortress.get()),
		new AspectList().add(Aspect.METAL, 32).add(Aspect.MAGIC, 10).add(Aspect.ARMOR, 6));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsFortress.get()),
		new AspectList().add(Aspect.METAL, 28).add(Aspect.MAGIC, 8).add(Aspect.ARMOR, 5));
	// The robe pieces step down together: CLOTH 6, 4 and 2, MAGIC 4, 3 and 2, and ARMOR 2, 2 and
	// 1. itemBootsTraveller keeps CLOTH 2 and MAGIC 2 but puts TRAVEL 4 where the robe boots have
	// ARMOR.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemChestRobe.get()),
		new AspectList().add(Aspect.CLOTH, 6).add(Aspect.MAGIC, 4).add(Aspect.ARMOR, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemLegsRobe.get()),
		new AspectList().add(Aspect.CLOTH, 4).add(Aspect.MAGIC, 3).add(Aspect.ARMOR, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBootsRobe.get()),
		new AspectList().add(Aspect.CLOTH, 2).add(Aspect.MAGIC, 2).add(Aspect.ARMOR, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBootsTraveller.get()),
		new AspectList().add(Aspect.CLOTH, 2).add(Aspect.TRAVEL, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHoverHarness.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.FLIGHT, 4).add(Aspect.MAGIC, 4).add(Aspect.AIR, 2));
	// itemAmuletMana has MAGIC 4 with AURA 4. itemAmuletManaLesser further down drops both to 3
	// and adds METAL 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAmuletMana.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.AURA, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGirdleHover.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.FLIGHT, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemHandMirror.get()),
		new AspectList().add(Aspect.CRYSTAL, 2).add(Aspect.TRAVEL, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemKey.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.MECHANISM, 2).add(Aspect.MAGIC, 1));
	// The nuggets here all hold METAL 1. Copper and tin stop there, silver and gold add GREED 1,
	// and lead adds ORDER 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetCopper.get()),
		new AspectList().add(Aspect.METAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetTin.get()),
		new AspectList().add(Aspect.METAL, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetSilver.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.GREED, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetLead.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.ORDER, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemNuggetGold.get()),
		new AspectList().add(Aspect.METAL, 1).add(Aspect.GREED, 1));
	// itemGolemPlacer spreads EARTH, MAGIC and MIND at 2 each, and itemGolemCore has MIND 4 with
	// MAGIC 2 and MECHANISM 2. itemGolemBell, itemGolemDecoration and itemGolemUpgrade hold two
	// aspects each.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGolemPlacer.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.MAGIC, 2).add(Aspect.MIND, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGolemBell.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.MIND, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGolemDecoration.get()),
		new AspectList().add(Aspect.CRAFT, 1).add(Aspect.SENSES, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGolemCore.get()),
		new AspectList().add(Aspect.MIND, 4).add(Aspect.MAGIC, 2).add(Aspect.MECHANISM, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGolemUpgrade.get()),
		new AspectList().add(Aspect.CRAFT, 2).add(Aspect.MAGIC, 2));
	// TREE 4 and VOID 4 with MAGIC 2 and BEAST 2, twelve points.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemTrunkSpawner.get()),
		new AspectList().add(Aspect.TREE, 4).add(Aspect.VOID, 4).add(Aspect.MAGIC, 2).add(Aspect.BEAST, 2));
	// primalArrowBase holds WEAPON, MAGIC and FLIGHT at 1 each and is never passed to
	// registerObjectTag itself. The five arrows below each merge it into a new empty list and add
	// their own element at 2, giving 5 points apiece.
	AspectList primalArrowBase = new AspectList().add(Aspect.WEAPON, 1).add(Aspect.MAGIC, 1).add(Aspect.FLIGHT, 1);
	// merge is called on a fresh new AspectList(), with primalArrowBase as the argument rather
	// than the receiver. FIRE 2 is then added to that new list and not to the base. None of the
	// added elements repeats an aspect already in the base, so merge and add never meet on the
	// same aspect.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalArrowFire.get()),
		new AspectList().merge(primalArrowBase).add(Aspect.FIRE, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalArrowWater.get()),
		new AspectList().merge(primalArrowBase).add(Aspect.WATER, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalArrowEarth.get()),
		new AspectList().merge(primalArrowBase).add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalArrowOrder.get()),
		new AspectList().merge(primalArrowBase).add(Aspect.ORDER, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalArrowEntropy.get()),
		new AspectList().merge(primalArrowBase).add(Aspect.ENTROPY, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAmuletManaLesser.get()),
		new AspectList().add(Aspect.MAGIC, 3).add(Aspect.AURA, 3).add(Aspect.METAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemRingRunicLesser.get()),
		new AspectList().add(Aspect.MAGIC, 2).add(Aspect.ARMOR, 3).add(Aspect.METAL, 2));
	// The runic variants from here keep MAGIC at 3 or 4 and ARMOR between 3 and 6, with HEAL,
	// ENERGY or MOTION as the extra aspect.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemAmuletRunicEmergency.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.ARMOR, 6).add(Aspect.HEAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemRingRunicCharged.get()),
		new AspectList().add(Aspect.MAGIC, 3).add(Aspect.ARMOR, 4).add(Aspect.ENERGY, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemRingRunicRegen.get()),
		new AspectList().add(Aspect.MAGIC, 3).add(Aspect.ARMOR, 3).add(Aspect.HEAL, 4));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemGirdleRunicKinetic.get()),
		new AspectList().add(Aspect.MAGIC, 3).add(Aspect.ARMOR, 3).add(Aspect.MOTION, 4));
	// MAGIC, AURA, TRAVEL and VOID at 4 each, 16 points.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemFocusNodeCapture.get()),
		new AspectList().add(Aspect.MAGIC, 4).add(Aspect.AURA, 4).add(Aspect.TRAVEL, 4).add(Aspect.VOID, 4));
	// MAGIC 6 plus the six aspects of itemPrimordialPearl, at 2 each instead of 16: 6 + 6 × 2 = 18
	// points.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemPrimalCharm.get()),
		new AspectList().add(Aspect.MAGIC, 6).add(Aspect.AIR, 2).add(Aspect.FIRE, 2).add(Aspect.WATER, 2).add(Aspect.EARTH, 2).add(Aspect.ORDER, 2).add(Aspect.ENTROPY, 2));
	// The three bucket items share METAL 2. The flux goo bucket adds AURA 4, EXCHANGE 2 and
	// ENTROPY 2; the death bucket adds DEATH 4 and WATER 2; the pure bucket adds HEAL 3, WATER 2
	// and LIGHT 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBucketFluxGoo.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.AURA, 4).add(Aspect.EXCHANGE, 2).add(Aspect.ENTROPY, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBucketDeath.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.DEATH, 4).add(Aspect.WATER, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.itemBucketPure.get()),
		new AspectList().add(Aspect.METAL, 2).add(Aspect.HEAL, 3).add(Aspect.WATER, 2).add(Aspect.LIGHT, 2));
	// UNDEAD 4 leads on blockOrnateSkull, with DEATH 2 and GREED 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockOrnateSkull.get()),
		new AspectList().add(Aspect.UNDEAD, 4).add(Aspect.DEATH, 2).add(Aspect.GREED, 1));
	// blockTallowBlock registers the same amounts as candleAspects below (LIGHT 2, FIRE 1, FLESH
	// 1), but in its own literal list rather than a copy.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockTallowBlock.get()),
		new AspectList().add(Aspect.LIGHT, 2).add(Aspect.FIRE, 1).add(Aspect.FLESH, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockGolemFetter.get()),
		new AspectList().add(Aspect.METAL, 3).add(Aspect.MIND, 2).add(Aspect.MECHANISM, 2));
	// DARKNESS 1 with EARTH 2 for the tile. The totem next doubles DARKNESS to 2 and adds MAGIC 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticSolidObsidianTile.get()),
		new AspectList().add(Aspect.DARKNESS, 1).add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCosmeticSolidObsidianTotem.get()),
		new AspectList().add(Aspect.DARKNESS, 2).add(Aspect.EARTH, 2).add(Aspect.MAGIC, 1));
	// saplingAspects, TREE 2 with PLANT 2, is merged into a fresh list for each of the two
	// saplings and is not registered on its own. Each sapling then adds MAGIC 1 and one more
	// point, DARKNESS for Elderwood and LIGHT for Lustrewood, for six points apiece.
	AspectList saplingAspects = new AspectList().add(Aspect.TREE, 2).add(Aspect.PLANT, 2);
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSaplingElderwood.get()),
		new AspectList().merge(saplingAspects).add(Aspect.MAGIC, 1).add(Aspect.DARKNESS, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockSaplingLustrewood.get()),
		new AspectList().merge(saplingAspects).add(Aspect.MAGIC, 1).add(Aspect.LIGHT, 1));
	// eldritchAspects, ELDRITCH 2 with DARKNESS 2, seeds three block lists the same way. The
	// obelisk adds MAGIC 4 and EARTH 2 for 10 points, the lock adds MECHANISM 2 and METAL 2 for 8,
	// and the cap adds EARTH 2 for 6.
	AspectList eldritchAspects = new AspectList().add(Aspect.ELDRITCH, 2).add(Aspect.DARKNESS, 2);
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEldritchObelisk.get()),
		new AspectList().merge(eldritchAspects).add(Aspect.MAGIC, 4).add(Aspect.EARTH, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEldritchLock.get()),
		new AspectList().merge(eldritchAspects).add(Aspect.MECHANISM, 2).add(Aspect.METAL, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockEldritchCap.get()),
		new AspectList().merge(eldritchAspects).add(Aspect.EARTH, 2));
	// blockWardingStone holds EARTH 2, ARMOR 3 and MAGIC 2. The fence and paving entries after it
	// are identical to each other at EARTH 1, ARMOR 2 and MAGIC 1.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockWardingStone.get()),
		new AspectList().add(Aspect.EARTH, 2).add(Aspect.ARMOR, 3).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockWardingStoneFence.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ARMOR, 2).add(Aspect.MAGIC, 1));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockPavingWarding.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.ARMOR, 2).add(Aspect.MAGIC, 1));
	// blockAlchemyFurnaceAdvanced has METAL 4, FIRE 3, CRAFT 2 and MECHANISM 2, with no MAGIC
	// unlike blockAlchemyFurnace.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockAlchemyFurnaceAdvanced.get()),
		new AspectList().add(Aspect.METAL, 4).add(Aspect.FIRE, 3).add(Aspect.CRAFT, 2).add(Aspect.MECHANISM, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockArcanePressurePlate.get()),
		new AspectList().add(Aspect.EARTH, 1).add(Aspect.MAGIC, 1).add(Aspect.MECHANISM, 1));
	// blockMagicWorkbenchCharger holds MECHANISM, MAGIC and ENERGY at 3 each. blockBrainbox next
	// puts MIND 4 beside MECHANISM 2 and MAGIC 2.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockMagicWorkbenchCharger.get()),
		new AspectList().add(Aspect.MECHANISM, 3).add(Aspect.MAGIC, 3).add(Aspect.ENERGY, 3));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockBrainbox.get()),
		new AspectList().add(Aspect.MECHANISM, 2).add(Aspect.MIND, 4).add(Aspect.MAGIC, 2));
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockJarNode.get()),
		new AspectList().add(Aspect.CRYSTAL, 3).add(Aspect.VOID, 3).add(Aspect.AURA, 3).add(Aspect.MAGIC, 2));
	// candleAspects is built once, and each candle registration below passes candleAspects.copy(),
	// so each block receives its own AspectList object with LIGHT 2, FIRE 1 and FLESH 1. Changing
	// the amounts in this one line changes all of those entries.
	AspectList candleAspects = new AspectList().add(Aspect.LIGHT, 2).add(Aspect.FIRE, 1).add(Aspect.FLESH, 1);
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleOrange.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleMagenta.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleLightBlue.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleYellow.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleLime.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandlePink.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleGray.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleLightGray.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleCyan.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandlePurple.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleBlue.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleBrown.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleGreen.get()),
		candleAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleRed.get()),
		candleAspects.copy());
	// blockCandleBlack ends the run of candle copies. blockCandle higher up is not part of it and
	// keeps its own list.
	DratabexApi.registerObjectTag(new ItemStack(ConfigBlocks.blockCandleBlack.get()),
		candleAspects.copy());
	// spawnEggAspects, BEAST 2, MAGIC 2 and TRAVEL 2, is the list each spawn egg below receives
	// through copy(). Every egg therefore gets the same six points in its own list object,
	// whichever egg it is.
	AspectList spawnEggAspects = new AspectList().add(Aspect.BEAST, 2).add(Aspect.MAGIC, 2).add(Aspect.TRAVEL, 2);
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggBarrowWalker.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggGreaterBarrowWalker.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggManaSprite.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggMossGoblin.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCognitoCrawler.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggHollowCrusader.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggFluxSlime.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptionSpinner.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptionMote.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptionSwarmer.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptionSwarm.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptedChicken.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptedCow.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptedCreeper.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptedPig.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptedSheep.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggCorruptedVillager.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggScarletCrusader.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggScarletPriest.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggBloodSovereign.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggVoidSovereign.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggAbyssalCrab.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggAbyssalWatcher.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggAbyssalGuardian.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggAbyssalColossus.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggAbyssalFluxTentacle.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggPackMimic.get()),
		spawnEggAspects.copy());
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggFluxTentacle.get()),
		spawnEggAspects.copy());
	// This is the last registration. The method then returns with no result, so nothing reports
	// whether any of the calls above added a new entry or replaced an existing one.
	DratabexApi.registerObjectTag(new ItemStack(ConfigItems.spawnEggLesserFluxTentacle.get()),
		spawnEggAspects.copy());
}
}
