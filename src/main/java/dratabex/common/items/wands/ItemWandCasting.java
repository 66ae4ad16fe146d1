/*
 * Implements a wand item whose parts, stored charge and focus all live in the stack's NBT: rod,
 * cap and the sceptre flag decide capacity, cost modifiers, name and tooltip, while each primal
 * aspect's charge is an int under that aspect's tag, kept in hundredths of a displayed unit.
 * Charge enters through addMana or addRealMana, both clamped to getMaxMana, and leaves through
 * consumeMana or consumeAllMana, which first scale each cost by getConsumptionModifier. Clicks go
 * first to IWandable blocks and tile entities, then to trigger-registry blocks, then to a
 * jar-clearing sneak click, and finally to the attached focus. A block position saved by
 * setObjectInUse sends hold ticks and the release to that tile entity instead of the focus, and
 * the release always clears it.
 */
package dratabex.common.items.wands;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Rarity;
import net.minecraft.item.UseAction;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.BlockCoordinates;
import dratabex.api.IArchitect;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.IWandable;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.api.wands.StaffRod;
import dratabex.api.wands.WandCap;
import dratabex.api.wands.WandRod;
import dratabex.api.wands.WandTriggerRegistry;
import dratabex.common.Dratabex;
import dratabex.common.lib.wands.WandCapDynamicRegistry;

/**
 * Wand which can hold focus, interact with objects in world
 */
public class ItemWandCasting extends Item implements IArchitect {

  public static final String TAG_CREATIVE = "creative";
  public static final String TAG_ROD = "rod";
  public static final String TAG_CAP = "cap";
  public static final String TAG_CAP_DISPLAY = "capTag";
  public static final String TAG_ROD_DISPLAY = "rodTag";
  public static final String TAG_SCEPTRE = "sceptre";
  public static final String TAG_FOCUS = "focus";
  public static final String TAG_IIU_X = "IIUX";
  public static final String TAG_IIU_Y = "IIUY";
  public static final String TAG_IIU_Z = "IIUZ";

  /**
   * Boolean written into a stack whose rod tag names an unregistered rod, so getRod logs its
   * warning only once for that stack.
   */
  public static final String TAG_ROD_FALLBACK_LOGGED = "__rodFallbackLogged";

  /**
   * Same once-per-stack warning flag as above, used by getCap for unregistered cap ids.
   */
  public static final String TAG_CAP_FALLBACK_LOGGED = "__capFallbackLogged";

  /**
   * Formats stored charge in displayed units with at most two decimals and no trailing zeros, e.g.
   * 2550 stored is shown as 25.5.
   */
  DecimalFormat myFormatter = new DecimalFormat("#######.##");
  /**
   * Instance field on the item, so it is shared by every stack that uses this item instance; the
   * release handler resets it to null only when a held IWandable is released.
   */
  public ItemFocusBasic.WandFocusAnimation animation = null;

  /**
   * Static, so setting it makes func_77636_d return true for every wand whatever its rod.
   */
  public static boolean forceGlow = false;

  public ItemWandCasting(Properties properties) {
    super(properties.func_200917_a(1));
  }

  @Override
  public boolean isRepairable(ItemStack stack) {
    return false;
  }

  @Override
  public Rarity func_77613_e(ItemStack itemstack) {
    return Rarity.UNCOMMON;
  }

  @Override
  public boolean func_77636_d(ItemStack stack) {
    // The flag is checked before getRod, so while it is set this method never triggers the rod
    // fallback warning.
    if (forceGlow) return true;
    WandRod rod = getRod(stack);
    return rod != null && rod.isGlowing();
  }

  @Override
  public ITextComponent func_200295_i(ItemStack stack) {
    // A creative-flagged stack gets a fixed literal name and skips the cap, rod and type
    // translation keys.
    if (stack.func_77942_o() && stack.func_77978_p().func_74767_n(TAG_CREATIVE)) {
      return new StringTextComponent(net.minecraft.util.text.TextFormatting.LIGHT_PURPLE + "Creative Thaumaturge's Wand");
    }
    WandCap cap = getCap(stack);
    WandRod rod = getRod(stack);
    // getCap and getRod already fall back to registered defaults, so these literals only apply
    // when the matching registry is empty.
    String capName = cap != null ? cap.getTag() : "iron";
    String rodName = rod != null ? rod.getTag() : "wood";
    // Normalize rod name for translation key (strip _staff suffix)
    String rodNameClean = rodName;
    if (rodNameClean.contains("_staff")) {
      // Cuts at the first "_staff", so a rod tag such as "greatwood_staff" uses the same rod
      // translation key as "greatwood".
      rodNameClean = rodNameClean.substring(0, rodNameClean.indexOf("_staff"));
    }

    // Determine if this is a staff or sceptre
    String objType = "wand";
    // Staff is checked first: a staff-rod stack that also carries the sceptre tag is still named a
    // staff.
    if (isStaff(stack)) {
      objType = "staff";
    } else if (isSceptre(stack)) {
      objType = "sceptre";
    }

    // Dynamic caps use a shared translation template filled with the capitalized metal name
    net.minecraft.util.text.ITextComponent capComponent =
        WandCapDynamicRegistry.isDynamic(capName)
            ? new net.minecraft.util.text.TranslationTextComponent(
                "item.dratabex.wand.cap.dynamic", capitalizeMetal(capName))
            : new net.minecraft.util.text.TranslationTextComponent("item.dratabex.wand.cap." + capName);

    // The final name is one translated template filled with three translated parts, so word order
    // is left to the language file.
    return new net.minecraft.util.text.TranslationTextComponent("item.dratabex.wand.name",
      capComponent,
      new net.minecraft.util.text.TranslationTextComponent("item.dratabex.wand.rod." + rodNameClean),
      new net.minecraft.util.text.TranslationTextComponent("item.dratabex.wand.type." + objType)
    );
  }

  /** Capitalize a metal tag for display (e.g. "balanite" -> "Balanite"). */
  private static String capitalizeMetal(String s) {
    // Null or empty input gives the fixed fallback "Alchemical" instead of an empty name.
    if (s == null || s.isEmpty()) return "Alchemical";
    StringBuilder out = new StringBuilder(s.length());
    boolean upper = true;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Each separator becomes one space and forces the next character to upper case; other
      // characters are kept as given, e.g. "rose_gold" becomes "Rose Gold", and "a__b" becomes "A
      // B" with two spaces.
      if (c == '_' || c == '-' || c == ' ') {
        out.append(' ');
        upper = true;
      } else if (upper) {
        out.append(Character.toUpperCase(c));
        upper = false;
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }

  @Override
  public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
    // Adds nothing unless func_194125_a accepts the group.
    if (!func_194125_a(group)) return;
    // If either registry is empty, a single bare stack with no NBT is listed, so its getRod and
    // getCap use their fallbacks.
    if (WandCap.caps.isEmpty() || WandRod.rods.isEmpty()) {
      items.add(new ItemStack(this));
      return;
    }
    // Straightforward variants first
    for (WandRod rod : WandRod.rods.values()) {
      // Skip staff rods
      if (rod instanceof StaffRod) continue;
      // One plain wand per non-staff rod and cap pair, e.g. 3 rods and 4 caps give 12 stacks; the
      // loop below repeats the same pairs as sceptres, so all plain wands are listed before all
      // sceptres.
      for (WandCap cap : WandCap.caps.values()) {
        addWandVariant(items, cap.getTag(), rod.getTag(), false);
      }
    }
    for (WandRod rod : WandRod.rods.values()) {
      if (rod instanceof StaffRod) continue;
      for (WandCap cap : WandCap.caps.values()) {
        addWandVariant(items, cap.getTag(), rod.getTag(), true); // sceptre variant
      }
    }

    // Creative wand: Void Cap + Lustrewood Rod
    ItemStack creativeWand = new ItemStack(this);
    // The creative stack only sets the display tags capTag and rodTag, not TAG_CAP or TAG_ROD, so
    // getRod and getCap still return the defaults for capacity and cost; its name comes from the
    // creative flag.
    creativeWand.func_196082_o().func_74757_a(TAG_CREATIVE, true);
    creativeWand.func_196082_o().func_74778_a(TAG_CAP_DISPLAY, "void");
    creativeWand.func_196082_o().func_74778_a(TAG_ROD_DISPLAY, "lustrewood");
    // Fill all primal aspects with Integer.MAX_VALUE / 2
    for (Aspect aspect : Aspect.getPrimalAspects()) {
      // Written straight into the NBT rather than through addRealMana, so the amount is not
      // clamped to getMaxMana.
      creativeWand.func_196082_o().func_74768_a(aspect.getTag(), Integer.MAX_VALUE / 2);
    }
    items.add(creativeWand);
  }

  private void addWandVariant(NonNullList<ItemStack> items, String capTag, String rodTag, boolean sceptre) {
    // Tags are looked up again in the registries; if either is missing the variant is silently
    // skipped.
    WandCap cap = WandCap.caps.get(capTag);
    WandRod rod = WandRod.rods.get(rodTag);
    if (cap == null || rod == null) return;
    ItemStack wand = new ItemStack(this);
    setCap(wand, cap);
    setRod(wand, rod);
    // The sceptre tag is set before fillVis so getMaxMana already includes the 1.5x sceptre
    // capacity when the stack is filled.
    if (sceptre) {
      wand.func_196082_o().func_74757_a(TAG_SCEPTRE, true);
    }
    fillVis(wand);
    items.add(wand);
  }

  private void fillVis(ItemStack stack) {
    for (Aspect aspect : Aspect.getPrimalAspects()) {
      // Offers a full capacity of raw charge per primal aspect; addRealMana clamps, so on a fresh
      // stack each aspect ends exactly at capacity.
      addRealMana(stack, aspect, getMaxMana(stack), true);
    }
  }

  public int getMaxMana(ItemStack stack) {
    WandRod rod = getRod(stack);
    // Capacity in stored hundredths: rod capacity times 100, or times 150 for a sceptre, e.g.
    // capacity 25 gives 2500 (25 shown) or 3750 as a sceptre; 2500 if no rod is registered at all.
    return rod != null ? rod.getCapacity() * (isSceptre(stack) ? 150 : 100) : 2500;
  }

  /**
   * get a list of all vis currently in this item. Includes empty vis.
   */
  public AspectList getAllMana(ItemStack is) {
    AspectList out = new AspectList();
    for (Aspect aspect : Aspect.getPrimalAspects()) {
      // Reads the raw stored hundredths, not displayed units.
      if (is.func_77942_o() && is.func_77978_p().func_74764_b(aspect.getTag())) {
        out.merge(aspect, is.func_77978_p().func_74762_e(aspect.getTag()));
      } else {
        out.merge(aspect, 0);
      }
    }
    return out;
  }

  public AspectList getAspectsWithRoom(ItemStack wandstack) {
    AspectList out = new AspectList();
    AspectList cur = this.getAllMana(wandstack);
    for (Aspect aspect : cur.getAspects()) {
      // Records amount 1 for each aspect below capacity, however much room it actually has.
      if (cur.getAmount(aspect) < this.getMaxMana(wandstack)) {
        out.add(aspect, 1);
      }
    }
    return out;
  }

  public void storeAllVis(ItemStack is, AspectList in) {
    for (Aspect aspect : in.getAspects()) {
      // Writes each amount as given, with no clamp to capacity and no primal check.
      is.func_196082_o().func_74768_a(aspect.getTag(), in.getAmount(aspect));
    }
  }

  public int getMana(ItemStack is, Aspect aspect) {
    int out = 0;
    // A null or empty stack, a null aspect or a missing tag all read as 0.
    if (is != null && !is.func_190926_b() && aspect != null) {
      if (is.func_77942_o() && is.func_77978_p() != null && is.func_77978_p().func_74764_b(aspect.getTag())) {
        out = is.func_77978_p().func_74762_e(aspect.getTag());
      }
    }
    return out;
  }

  public void storeMana(ItemStack is, Aspect aspect, int amount) {
    // Overwrites the value with no clamp or sign check; consumeMana and consumeAllMana only call
    // it after confirming enough charge, and the add methods clamp to capacity first.
    is.func_196082_o().func_74768_a(aspect.getTag(), amount);
  }

  public float getConsumptionModifier(ItemStack is, PlayerEntity player, Aspect aspect, boolean crafting) {
    // Starts at 1.0, replaced by the cap's special modifier for its listed aspects or by its base
    // modifier otherwise, then lowered by the player's vis discount, 0.1 per frugal level when a
    // focus is attached and not crafting, and 0.1 for a sceptre; e.g. base 0.9, discount 0.05,
    // frugal 2, sceptre gives 0.9 - 0.05 - 0.2 - 0.1 = 0.55.
    float consumptionModifier = 1.0f;
    WandCap cap = getCap(is);
    if (cap != null) {
      if (cap.getSpecialCostModifierAspects() != null && cap.getSpecialCostModifierAspects().contains(aspect)) {
        consumptionModifier = cap.getSpecialCostModifier();
      } else {
        consumptionModifier = cap.getBaseCostModifier();
      }
    }
    if (player != null) {
      consumptionModifier -= WandManager.getTotalVisDiscount(player, aspect);
    }
    if (getFocus(is) != null && !crafting) {
      consumptionModifier -= ((float) getFocusFrugal(is) / 10);
    }
    if (isSceptre(is)) {
      consumptionModifier -= 0.1f;
    }
    // The 0.1 floor keeps the modifier positive however many reductions stack up.
    return Math.max(consumptionModifier, 0.1f);
  }

  public int getFocusPotency(ItemStack itemstack) {
    // A staff rod with runes adds one level on top of the focus's potency upgrade level.
    return getFocus(itemstack) == null ? 0 : getFocus(itemstack).getUpgradeLevel(this.getFocusItem(itemstack), FocusUpgradeType.potency) + (hasRunes(itemstack) ? 1 : 0);
  }

  public int getFocusTreasure(ItemStack itemstack) {
    return getFocus(itemstack) == null ? 0 : getFocus(itemstack).getUpgradeLevel(this.getFocusItem(itemstack), FocusUpgradeType.treasure);
  }

  public int getFocusFrugal(ItemStack itemstack) {
    return getFocus(itemstack) == null ? 0 : getFocus(itemstack).getUpgradeLevel(this.getFocusItem(itemstack), FocusUpgradeType.frugal);
  }

  public int getFocusEnlarge(ItemStack itemstack) {
    return getFocus(itemstack) == null ? 0 : getFocus(itemstack).getUpgradeLevel(this.getFocusItem(itemstack), FocusUpgradeType.enlarge);
  }

  public int getFocusExtend(ItemStack itemstack) {
    return getFocus(itemstack) == null ? 0 : getFocus(itemstack).getUpgradeLevel(this.getFocusItem(itemstack), FocusUpgradeType.extend);
  }

  public boolean consumeMana(ItemStack is, PlayerEntity player, Aspect aspect, int amount, boolean crafting) {
    // The scaled cost is truncated toward zero, e.g. 100 at modifier 0.55 costs 55, while 1 at
    // 0.55 costs 0 and always succeeds; unlike consumeAllMana there is no creative or
    // field_72995_K check here.
    amount = (int) ((float) amount * getConsumptionModifier(is, player, aspect, crafting));
    if (getMana(is, aspect) >= amount) {
      storeMana(is, aspect, getMana(is, aspect) - amount);
      return true;
    }
    return false;
  }

  public boolean consumeAllManaCrafting(ItemStack is, PlayerEntity player, AspectList aspects, boolean doit) {
    if (aspects == null || aspects.size() == 0) return false;
    AspectList nl = new AspectList();
    for (Aspect aspect : aspects.getAspects()) {
      // Recipe amounts are in displayed units, so each is multiplied by 100 to match stored
      // hundredths, e.g. 5 becomes 500 before the modifier is applied.
      int cost = aspects.getAmount(aspect) * 100; // convert to vis number
      nl.add(aspect, cost);
    }
    // crafting=true: focus frugal upgrades do not reduce the cost
    return consumeAllMana(is, player, nl, doit, true);
  }

  public boolean consumeAllMana(ItemStack is, PlayerEntity player, AspectList aspects, boolean doit, boolean crafting) {
    // The && operators bind tighter than ||: a player whose field_71075_bZ.field_75098_d is set,
    // or a creative-flagged stack, returns true with no check or deduction, even for a null or
    // empty list.
    if (player != null && player.field_71075_bZ.field_75098_d || is.func_77942_o() && is.func_77978_p().func_74767_n(TAG_CREATIVE)) {
      return true;
    }
    // For everyone else an empty cost list counts as failure.
    if (aspects == null || aspects.size() == 0) return false;
    AspectList nl = new AspectList();
    for (Aspect aspect : aspects.getAspects()) {
      int cost = aspects.getAmount(aspect);
      cost = (int) ((float) cost * getConsumptionModifier(is, player, aspect, crafting));
      nl.add(aspect, cost);
    }
    // Every cost is checked before any is deducted, so a shortfall in one aspect leaves the stack
    // unchanged.
    for (Aspect aspect : nl.getAspects()) {
      if (getMana(is, aspect) < nl.getAmount(aspect)) return false;
    }
    // With doit false this only tests affordability; deduction also runs with a null player, is
    // skipped when the player's world has field_72995_K set, and true is returned either way.
    if (doit && (player == null || !player.field_70170_p.field_72995_K)) {
      for (Aspect aspect : nl.getAspects()) {
        this.storeMana(is, aspect, this.getMana(is, aspect) - nl.getAmount(aspect));
      }
    }
    return true;
  }

  public int addMana(ItemStack is, Aspect aspect, int amount, boolean doit) {
    // A non-primal aspect is refused and 0 is returned, the same value a fully absorbed add
    // returns.
    if (!(aspect.isPrimal())) {
      return 0;
    } else {
      // amount is in displayed units and scaled by 100, and the leftover is rounded up to whole
      // units, e.g. capacity 2500 holding 2400 plus 3 stores 2500 and returns (200 + 99) / 100 =
      // 2.
      int storeAmount = getMana(is, aspect) + amount * 100;
      int leftover = Math.max(storeAmount - this.getMaxMana(is), 0);
      if (doit) {
        this.storeMana(is, aspect, Math.min(storeAmount, this.getMaxMana(is)));
      }
      return (leftover + 99) / 100;
    }
  }

  public int addRealMana(ItemStack is, Aspect aspect, int amount, boolean doit) {
    if (!(aspect.isPrimal())) {
      return 0;
    } else {
      // Same as addMana, but amount and leftover are raw hundredths with no scaling or rounding.
      int storeAmount = getMana(is, aspect) + amount;
      int leftover = Math.max(storeAmount - this.getMaxMana(is), 0);
      if (doit) {
        this.storeMana(is, aspect, Math.min(storeAmount, this.getMaxMana(is)));
      }
      return leftover;
    }
  }

  public ItemFocusBasic getFocus(ItemStack stack) {
    if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(TAG_FOCUS)) {
      // The focus is kept as a whole serialized stack under TAG_FOCUS and rebuilt on every call;
      // null is returned when the tag is missing, the stack reads back empty, or its item is not
      // an ItemFocusBasic.
      CompoundNBT nbt = stack.func_77978_p().func_74775_l(TAG_FOCUS);
      ItemStack focusStack = ItemStack.func_199557_a(nbt);
      if (!focusStack.func_190926_b() && focusStack.func_77973_b() instanceof ItemFocusBasic) {
        return (ItemFocusBasic) focusStack.func_77973_b();
      }
    }
    return null;
  }

  public ItemStack getFocusItem(ItemStack stack) {
    if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(TAG_FOCUS)) {
      CompoundNBT nbt = stack.func_77978_p().func_74775_l(TAG_FOCUS);
      ItemStack focusStack = ItemStack.func_199557_a(nbt);
      // Unlike getFocus, this returns the rebuilt stack even when its item is not an
      // ItemFocusBasic.
      return focusStack.func_190926_b() ? null : focusStack;
    }
    return null;
  }

  public void setFocus(ItemStack stack, ItemStack focus) {
    // A null or empty focus removes the entry; otherwise the focus stack is written into a fresh
    // compound, replacing any previous focus.
    if (focus == null || focus.func_190926_b()) {
      if (stack.func_77942_o()) {
        stack.func_77978_p().func_82580_o(TAG_FOCUS);
      }
    } else {
      stack.func_196082_o().func_218657_a(TAG_FOCUS, focus.func_77955_b(new CompoundNBT()));
    }
  }

  public WandRod getRod(ItemStack stack) {
    if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(TAG_ROD)) {
      String tag = stack.func_77978_p().func_74779_i(TAG_ROD);
      WandRod rod = WandRod.rods.get(tag);
      if (rod != null) return rod;
      // Unknown rod id: warn once per stack, then fall back
      if (!stack.func_77978_p().func_74767_n(TAG_ROD_FALLBACK_LOGGED)) {
        Dratabex.log.warn("Wand rod type '{}' not registered; falling back to default.", tag);
        stack.func_77978_p().func_74757_a(TAG_ROD_FALLBACK_LOGGED, true);
      }
    }
    // Default fallback preference: wood then first available
    WandRod defaultRod = WandRod.rods.get("wood");
    // A missing tag and an unknown id both end here: "wood" if registered, else the first rod the
    // registry's values yield, else null when no rods exist.
    return defaultRod != null ? defaultRod : WandRod.rods.values().stream().findFirst().orElse(null);
  }

  public boolean isStaff(ItemStack stack) {
    WandRod rod = getRod(stack);
    // A null rod is not an instance of StaffRod, so this is false when no rods are registered.
    return rod instanceof StaffRod;
  }

  public boolean isSceptre(ItemStack stack) {
    // Only the presence of the tag counts, not its boolean value, so a sceptre tag set to false
    // still marks a sceptre.
    return stack.func_77942_o() && stack.func_77978_p().func_74764_b(TAG_SCEPTRE);
  }

  public boolean hasRunes(ItemStack stack) {
    WandRod rod = getRod(stack);
    return rod instanceof StaffRod && ((StaffRod) rod).hasRunes();
  }

  public void setRod(ItemStack stack, WandRod rod) {
    // Stores only the rod's tag string; the rod must be non-null, and any fallback-logged flag
    // from an earlier unknown id stays in place.
    stack.func_196082_o().func_74778_a(TAG_ROD, rod.getTag());
  }

  public WandCap getCap(ItemStack stack) {
    if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(TAG_CAP)) {
      String tag = stack.func_77978_p().func_74779_i(TAG_CAP);
      WandCap cap = WandCap.caps.get(tag);
      if (cap != null) return cap;
      // Unknown cap id: warn once per stack, then fall back
      if (!stack.func_77978_p().func_74767_n(TAG_CAP_FALLBACK_LOGGED)) {
        Dratabex.log.warn("Wand cap type '{}' not registered; falling back to default.", tag);
        stack.func_77978_p().func_74757_a(TAG_CAP_FALLBACK_LOGGED, true);
      }
    }
    // Cap fallback mirrors getRod: "iron" if registered, else the first registered cap, else null.
    WandCap defaultCap = WandCap.caps.get("iron");
    return defaultCap != null ? defaultCap : WandCap.caps.values().stream().findFirst().orElse(null);
  }

  public void setCap(ItemStack stack, WandCap cap) {
    stack.func_196082_o().func_74778_a(TAG_CAP, cap.getTag());
  }

  public void setObjectInUse(ItemStack stack, BlockPos pos) {
    CompoundNBT nbt = stack.func_196082_o();
    // Stored as three separate ints; getObjectInUse only resolves a position when all three are
    // present.
    nbt.func_74768_a(TAG_IIU_X, pos.func_177958_n());
    nbt.func_74768_a(TAG_IIU_Y, pos.func_177956_o());
    nbt.func_74768_a(TAG_IIU_Z, pos.func_177952_p());
  }

  /**
   * Removes all three coordinates so getObjectInUse returns null and hold callbacks go back to the
   * focus.
   */
  public void clearObjectInUse(ItemStack stack) {
    if (stack.func_77942_o()) {
      CompoundNBT nbt = stack.func_77978_p();
      nbt.func_82580_o(TAG_IIU_X);
      nbt.func_82580_o(TAG_IIU_Y);
      nbt.func_82580_o(TAG_IIU_Z);
    }
  }

  public IWandable getObjectInUse(ItemStack stack, World world) {
    if (stack.func_77942_o() && stack.func_77978_p() != null
      && stack.func_77978_p().func_74764_b(TAG_IIU_X)
      && stack.func_77978_p().func_74764_b(TAG_IIU_Y)
      && stack.func_77978_p().func_74764_b(TAG_IIU_Z)) {
      BlockPos pos = new BlockPos(
        stack.func_77978_p().func_74762_e(TAG_IIU_X),
        stack.func_77978_p().func_74762_e(TAG_IIU_Y),
        stack.func_77978_p().func_74762_e(TAG_IIU_Z)
      );
      // The position is resolved afresh on each call, so if the tile entity is gone or no longer
      // IWandable the result is null.
      TileEntity te = world.func_175625_s(pos);
      if (te instanceof IWandable) {
        return (IWandable) te;
      }
    }
    return null;
  }

  @Override
  public void func_77663_a(ItemStack is, World world, Entity entity, int slot, boolean currentItem) {
    // Rod update hooks run only when the world's field_72995_K is false and the entity is a
    // player.
    if (!world.field_72995_K && entity instanceof PlayerEntity) {
      PlayerEntity player = (PlayerEntity) entity;
      WandRod rod = getRod(is);
      if (rod != null && rod.getOnUpdate() != null) {
        rod.getOnUpdate().onUpdate(is, player);
      }
    }
  }

  @Override
  public ActionResultType func_195939_a(ItemUseContext context) {
    World world = context.func_195991_k();
    BlockPos pos = context.func_195995_a();
    PlayerEntity player = context.func_195999_j();
    ItemStack itemstack = context.func_195996_i();
    Direction side = context.func_196000_l();

    net.minecraft.block.BlockState blockState = world.func_180495_p(pos);
    net.minecraft.block.Block block = blockState.func_177230_c();

    Dratabex.log.debug("[WandCasting] useOn called at " + pos + " side=" + side
        + " client=" + world.field_72995_K + " block=" + block.getRegistryName()
        + " hand=" + context.func_221531_n());

    // 1. Block implements IWandable
    if (block instanceof IWandable) {
      Dratabex.log.debug("[WandCasting] Block IS IWandable: " + block.getClass().getSimpleName());
      int ret = ((IWandable) block).onWandRightClick(world, itemstack, player, pos, side);
      Dratabex.log.debug("[WandCasting] Block onWandRightClick returned: " + ret);
      // A negative return means the block did not handle the click and control falls through to
      // the tile entity; zero or more ends the click with SUCCESS.
      if (ret >= 0) return ActionResultType.SUCCESS;
    }

    // 2. TileEntity implements IWandable
    TileEntity tile = world.func_175625_s(pos);
    Dratabex.log.debug("[WandCasting] TileEntity at " + pos + ": "
        + (tile != null ? tile.getClass().getSimpleName() : "null")
        + " isIWandable=" + (tile instanceof IWandable));
    if (tile instanceof IWandable) {
      int ret = ((IWandable) tile).onWandRightClick(world, itemstack, player, pos, side);
      Dratabex.log.debug("[WandCasting] Tile onWandRightClick returned: " + ret);
      if (ret >= 0) return ActionResultType.SUCCESS;
    }

    // 3. WandTriggerRegistry for registered trigger blocks
    if (WandTriggerRegistry.hasTrigger(block)) {
      // A registered trigger always ends the chain: a failed trigger returns PASS without trying
      // the jar rule below.
      boolean result = WandTriggerRegistry.performTrigger(world, itemstack, player, pos, side.func_176745_a(), block);
      return result ? ActionResultType.SUCCESS : ActionResultType.PASS;
    }

    // 4. Sneak-right-click on aspect jar clears its content
    if (player != null && player.func_225608_bj_() && tile instanceof dratabex.common.tiles.TileJarFillable) {
      dratabex.common.tiles.TileJarFillable jar = (dratabex.common.tiles.TileJarFillable) tile;
      if (jar.amount > 0) {
        // The jar is changed only when field_72995_K is false, but the sound and SUCCESS happen
        // regardless.
        if (!world.field_72995_K) {
          jar.amount = 0;
          // A jar with an aspect filter keeps its aspect; only unfiltered jars have it reset to
          // null.
          if (jar.aspectFilter == null) jar.aspect = null;
          jar.func_70296_d();
          // Passes the same block state as old and new with flag 3, after func_70296_d on the jar.
          world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
        }
        world.func_184133_a(player, pos, net.minecraft.util.SoundEvents.field_187624_K,
            net.minecraft.util.SoundCategory.BLOCKS, 0.4f, 1.0f);
        return ActionResultType.SUCCESS;
      }
    }

    return ActionResultType.PASS;
  }

  @Override
  public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
    ItemStack itemstack = player.func_184586_b(hand);
    // FluidMode.ANY lets a fluid be the hit block, so IWandable checks can fire on fluids too.
    RayTraceResult rayTraceResult = this.func_219968_a(world, player, RayTraceContext.FluidMode.ANY);

    // Check block/tile clicks
    if (rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK) {
      BlockRayTraceResult blockResult = (BlockRayTraceResult) rayTraceResult;
      BlockPos pos = blockResult.func_216350_a();
      Block block = world.func_180495_p(pos).func_177230_c();
      if (block instanceof IWandable) {
        // This overload returns a stack, with null meaning not handled; a block result uses
        // func_226248_a_ while a tile result uses func_226249_b_.
        ItemStack is = ((IWandable) block).onWandRightClick(world, itemstack, player);
        if (is != null) return ActionResult.func_226248_a_(is);
      }
      TileEntity tile = world.func_175625_s(pos);
      if (tile instanceof IWandable) {
        ItemStack is = ((IWandable) tile).onWandRightClick(world, itemstack, player);
        if (is != null) return ActionResult.func_226249_b_(is);
      }
    }

    ItemFocusBasic focus = getFocus(itemstack);
    // The cooldown is set before onFocusRightClick, so it applies even when the focus does
    // nothing.
    if (focus != null && !WandManager.isOnCooldown(player)) {
      WandManager.setCooldown(player, focus.getActivationCooldown(getFocusItem(itemstack)));
      ItemStack ret = focus.onFocusRightClick(itemstack, world, player, rayTraceResult);
      // A non-empty returned stack ends the click; otherwise func_184598_c is called on the hand
      // and the original wand stack is returned.
      if (!ret.func_190926_b()) {
        return ActionResult.func_226248_a_(ret);
      }
      player.func_184598_c(hand);
      return ActionResult.func_226249_b_(itemstack);
    }
    return super.func_77659_a(world, player, hand);
  }

  @Override
  public void func_219972_a(World world, LivingEntity entity, ItemStack stack, int count) {
    if (!(entity instanceof PlayerEntity)) return;
    PlayerEntity player = (PlayerEntity) entity;
    // A held IWandable takes priority; the focus gets hold ticks only when no position is stored
    // or it no longer resolves to an IWandable.
    IWandable tv = getObjectInUse(stack, player.field_70170_p);
    if (tv != null) {
      tv.onUsingWandTick(stack, player, count);
    } else {
      ItemFocusBasic focus = getFocus(stack);
      if (focus != null) {
        focus.onUsingFocusTick(stack, player, count);
      }
    }
  }

  @Override
  public void func_77615_a(ItemStack stack, World world, LivingEntity entity, int count) {
    if (!(entity instanceof PlayerEntity)) return;
    PlayerEntity player = (PlayerEntity) entity;
    IWandable tv = getObjectInUse(stack, player.field_70170_p);
    if (tv != null) {
      tv.onWandStoppedUsing(stack, world, player, count);
      // animation is reset only on the IWandable path, never after a focus release.
      animation = null;
    } else {
      ItemFocusBasic focus = getFocus(stack);
      if (focus != null) {
        focus.onPlayerStoppedUsingFocus(stack, world, player, count);
      }
    }
    // Cleared on every release, even for non-player entities never reaching here, so the next use
    // does not start with a stale held position.
    clearObjectInUse(stack);
  }

  @Override
  public UseAction func_77661_b(ItemStack stack) {
    return UseAction.BOW;
  }

  @Override
  public int func_77626_a(ItemStack stack) {
    return 72000;
  }

  @Override
  public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
    ItemStack focusItem = getFocusItem(stack);
    ItemFocusBasic focus = getFocus(stack);
    // Uses the same WandManager cooldown as the right-click cast, so a swing and a right-click
    // cast each block the other until it expires.
    if (focusItem != null && !focusItem.func_190926_b() && focus != null && !WandManager.isOnCooldown(entity)) {
      WandManager.setCooldown(entity, focus.getActivationCooldown(focusItem));
      // Delegates to the focus item's onEntitySwing but passes the wand stack, not the focus
      // stack.
      return focusItem.func_77973_b().onEntitySwing(stack, entity);
    }
    return super.onEntitySwing(stack, entity);
  }

  @Override
  @OnlyIn(Dist.CLIENT)
  public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> list, ITooltipFlag flag) {
    // The list size before any additions is kept so the capacity line can be inserted at that
    // index, which places it above the aspect line added just below.
    int pos = list.size();

    // Aspect line (under display name)
    if (stack.func_77942_o()) {
      StringBuilder tt = new StringBuilder();
      for (Aspect aspect : Aspect.getPrimalAspects()) {
        if (stack.func_77978_p().func_74764_b(aspect.getTag())) {
          // Stored hundredths are shown as units, e.g. 2550 shows 25.5; aspects missing from the
          // NBT are omitted, and each amount is wrapped in a section-sign color code and a reset.
          String amount = myFormatter.format(stack.func_77978_p().func_74762_e(aspect.getTag()) / 100f);
          if (tt.length() > 0) tt.append(" | ");
          tt.append("\u00a7").append(aspect.getChatcolor()).append(amount).append("\u00a7r");
        }
      }
      if (tt.length() > 0) {
        list.add(new StringTextComponent(tt.toString()));
      }
    }

    // Capacity line (detailed per-aspect)
    WandCap cap = getCap(stack);
    WandRod rod = getRod(stack);
    boolean sceptre = isSceptre(stack);
    // Integer division drops fractions, e.g. a sceptre capacity of 3750 shows 37 per aspect.
    int capacityPerAspect = getMaxMana(stack) / 100;

    if (rod != null) {
      String rodNameClean = rod.getTag();
      if (rodNameClean.contains("_staff")) {
        rodNameClean = rodNameClean.substring(0, rodNameClean.indexOf("_staff"));
      }
      String rodDisplayName = new net.minecraft.util.text.TranslationTextComponent("item.dratabex.wand.rod." + rodNameClean).getString();
      String capacityLine = net.minecraft.util.text.TextFormatting.GOLD + "Capacity: " + capacityPerAspect + " per aspect" +
          net.minecraft.util.text.TextFormatting.GRAY + " (" + rodDisplayName + " Rod";
      if (sceptre) {
        capacityLine += ", " + net.minecraft.util.text.TextFormatting.AQUA + "x1.5 Sceptre" + net.minecraft.util.text.TextFormatting.GRAY;
      }
      capacityLine += ")";
      list.add(pos, new StringTextComponent(capacityLine));
    } else {
      list.add(pos, new StringTextComponent(net.minecraft.util.text.TextFormatting.GOLD + "Capacity: " + capacityPerAspect + " per aspect"));
    }

    // Mana cost line
    if (cap != null) {
      String capDisplayName = WandCapDynamicRegistry.isDynamic(cap.getTag())
          ? capitalizeMetal(cap.getTag())
          : new net.minecraft.util.text.TranslationTextComponent("item.dratabex.wand.cap." + cap.getTag()).getString();
      // Rounded percent from the cap alone, e.g. base modifier 0.9 shows 90%; player discounts,
      // frugal levels and the sceptre reduction are not included.
      int costPercent = Math.round(cap.getBaseCostModifier() * 100f);
      String costLine;
      // When the cap has special aspects the line lists those aspects instead of the cap name, so
      // capDisplayName is only used in the else branch.
      if (cap.getSpecialCostModifierAspects() != null && !cap.getSpecialCostModifierAspects().isEmpty()) {
        int specialPercent = Math.round(cap.getSpecialCostModifier() * 100f);
        StringBuilder aspectNames = new StringBuilder();
        for (Aspect a : cap.getSpecialCostModifierAspects()) {
          if (aspectNames.length() > 0) aspectNames.append(", ");
          aspectNames.append(a.getLocalizedName());
        }
        costLine = net.minecraft.util.text.TextFormatting.DARK_PURPLE + "Mana Cost: " +
            net.minecraft.util.text.TextFormatting.WHITE + costPercent + "%" +
            net.minecraft.util.text.TextFormatting.GRAY + " (" +
            net.minecraft.util.text.TextFormatting.GREEN + specialPercent + "%" +
            net.minecraft.util.text.TextFormatting.GRAY + " for " + aspectNames + ")";
      } else {
        costLine = net.minecraft.util.text.TextFormatting.DARK_PURPLE + "Mana Cost: " +
            net.minecraft.util.text.TextFormatting.WHITE + costPercent + "%" +
            net.minecraft.util.text.TextFormatting.GRAY + " (" + capDisplayName + " Cap)";
      }
      list.add(new StringTextComponent(costLine));
    }

    // Sceptre bonus line
    if (sceptre) {
      // Fixed text, not derived from getMaxMana or getConsumptionModifier.
      list.add(new StringTextComponent(net.minecraft.util.text.TextFormatting.AQUA + "Sceptre: +10% mana discount, +50% capacity"));
    }

    // Focus
    if (getFocus(stack) != null) {
      ItemStack focusItem = getFocusItem(stack);
      if (focusItem != null) {
        list.add(new StringTextComponent("" + net.minecraft.util.text.TextFormatting.BOLD + net.minecraft.util.text.TextFormatting.ITALIC + net.minecraft.util.text.TextFormatting.GREEN + focusItem.func_200301_q().getString()));
      }
    }
  }

  @Override
  public ArrayList<BlockCoordinates> getArchitectBlocks(ItemStack stack, World world, BlockPos pos, Direction side, PlayerEntity player) {
    ItemFocusBasic focus = getFocus(stack);
    // Architect behaviour is delegated only when the focus implements IArchitect and carries the
    // architect upgrade; otherwise null is returned.
    if (focus instanceof IArchitect && focus.isUpgradedWith(getFocusItem(stack), FocusUpgradeType.architect)) {
      return ((IArchitect) focus).getArchitectBlocks(stack, world, pos, side, player);
    }
    return null;
  }

  @Override
  public boolean showAxis(ItemStack stack, World world, PlayerEntity player, Direction side, IArchitect.EnumAxis axis) {
    ItemFocusBasic focus = getFocus(stack);
    // Same gate as getArchitectBlocks; without it no axis is shown.
    if (focus instanceof IArchitect && focus.isUpgradedWith(getFocusItem(stack), FocusUpgradeType.architect)) {
      return ((IArchitect) focus).showAxis(stack, world, player, side, axis);
    }
    return false;
  }

  @Override
  public boolean canFitInsideContainerItems() {
    return false;
  }
}
