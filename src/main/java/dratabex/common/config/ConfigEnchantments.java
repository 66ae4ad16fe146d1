/*
 * Holds two deferred registers in the "dratabex" namespace: one for enchantments and one for
 * status effects. Each entry is built through a constructor reference when Forge fires the
 * matching registry event. register(bus) attaches both registers to the mod event bus, and until
 * those events have run, get() on any field has nothing to return. The effect classes come from
 * both the api and lib packages but register into the same EFFECTS register.
 */
package dratabex.common.config;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.potion.Effect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.potions.PotionFluxCorruption;
import dratabex.api.potions.PotionManaExhaust;
import dratabex.common.lib.enchantment.EnchantmentFrugal;
import dratabex.common.lib.enchantment.EnchantmentHaste;
import dratabex.common.lib.enchantment.EnchantmentPotency;
import dratabex.common.lib.enchantment.EnchantmentRepair;
import dratabex.common.lib.enchantment.EnchantmentWandFortune;
import dratabex.common.lib.potions.PotionBlurredVision;
import dratabex.common.lib.potions.PotionDeathGaze;
import dratabex.common.lib.potions.PotionInfectiousManaExhaust;
import dratabex.common.lib.potions.PotionSunScorned;
import dratabex.common.lib.potions.PotionThaumarhia;
import dratabex.common.lib.potions.PotionUnnaturalHunger;
import dratabex.common.lib.potions.PotionWarpWard;

/**
 * Handles the registration of Enchantments and Potion Effects.
 */
public class ConfigEnchantments {
    
    /**
     * Each constructor reference is a supplier that Forge calls once, during the enchantment
     * registry event, to create the single instance that the RegistryObject then returns.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(
        ForgeRegistries.ENCHANTMENTS, "dratabex");
    
    /**
     * Registry names such as "haste" become dratabex:haste; changing one orphans the
     * enchantment on existing items.
     */
    public static final RegistryObject<Enchantment> HASTE = ENCHANTMENTS.register("haste", 
        EnchantmentHaste::new);
    
    public static final RegistryObject<Enchantment> REPAIR = ENCHANTMENTS.register("repair", 
        EnchantmentRepair::new);
    
    public static final RegistryObject<Enchantment> FRUGAL = ENCHANTMENTS.register("frugal", 
        EnchantmentFrugal::new);
    
    public static final RegistryObject<Enchantment> POTENCY = ENCHANTMENTS.register("potency", 
        EnchantmentPotency::new);
    
    public static final RegistryObject<Enchantment> WAND_FORTUNE = ENCHANTMENTS.register("wand_fortune", 
        EnchantmentWandFortune::new);
    
    // ========== Potion Effects ==========
    
    public static final DeferredRegister<Effect> EFFECTS = DeferredRegister.create(
        ForgeRegistries.POTIONS, "dratabex");
    
    /**
     * EFFECTS feeds ForgeRegistries.POTIONS, which in this Forge line holds Effect objects (status
     * effects), not brewable potion items. The names become dratabex:flux_corruption and so on,
     * and renaming one orphans that effect wherever it has been saved.
     */
    public static final RegistryObject<Effect> FLUX_CORRUPTION = EFFECTS.register("flux_corruption", 
        PotionFluxCorruption::new);
    
    public static final RegistryObject<Effect> MANA_EXHAUST = EFFECTS.register("mana_exhaust", 
        PotionManaExhaust::new);
    
    public static final RegistryObject<Effect> BLURRED_VISION = EFFECTS.register("blurred_vision", 
        PotionBlurredVision::new);
    
    public static final RegistryObject<Effect> DEATH_GAZE = EFFECTS.register("death_gaze", 
        PotionDeathGaze::new);
    
    public static final RegistryObject<Effect> SUN_SCORNED = EFFECTS.register("sun_scorned", 
        PotionSunScorned::new);
    
    public static final RegistryObject<Effect> THAUMARHIA = EFFECTS.register("thaumarhia", 
        PotionThaumarhia::new);
    
    public static final RegistryObject<Effect> UNNATURAL_HUNGER = EFFECTS.register("unnatural_hunger", 
        PotionUnnaturalHunger::new);
    
    public static final RegistryObject<Effect> WARP_WARD = EFFECTS.register("warp_ward", 
        PotionWarpWard::new);
    
    public static final RegistryObject<Effect> INFECTIOUS_MANA_EXHAUST = EFFECTS.register("infectious_mana_exhaust", 
        PotionInfectiousManaExhaust::new);
    
    /**
     * Attaches both registers to the mod event bus. Each listens only for its own registry's
     * event, so the two calls are independent, but both must run before those events fire or the
     * matching fields never resolve.
     */
    public static void register(IEventBus bus) {
        ENCHANTMENTS.register(bus);
        EFFECTS.register(bus);
    }
}
