/*
 * Registers the mod's sound events with Forge through one deferred register under the "dratabex"
 * namespace. Each constant is a RegistryObject from the private helper, whose supplier builds its
 * SoundEvent only when the registry event fires. The public register(IEventBus) has to be called
 * during mod setup; until it is, none of these entries is created.
 */
package dratabex.common.config;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handles the registration of the mod's sound events. Each sound is named after its registry
 * path, e.g. dratabex:page_flip, which is also its key in the resource pack's sounds.json.
 */
public class ConfigSounds {

    /**
     * Every entry added to this register before it is attached to the bus is registered together
     * when the sound event registry fires.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(
        ForgeRegistries.SOUND_EVENTS, "dratabex");

    public static final RegistryObject<SoundEvent> COINS = register("coins");
    public static final RegistryObject<SoundEvent> EVILPORTAL = register("evilportal");
    public static final RegistryObject<SoundEvent> FLUX_TENTACLE_AMBIENT = register("flux_tentacle_ambient");
    public static final RegistryObject<SoundEvent> LEARN = register("learn");
    public static final RegistryObject<SoundEvent> MANA_SPRITE_AMBIENT = register("mana_sprite_ambient");
    public static final RegistryObject<SoundEvent> MANA_SPRITE_HURT = register("mana_sprite_hurt");
    public static final RegistryObject<SoundEvent> MANA_SPRITE_DEATH = register("mana_sprite_death");
    public static final RegistryObject<SoundEvent> MOSS_GOBLIN_AMBIENT = register("moss_goblin_ambient");
    public static final RegistryObject<SoundEvent> MOSS_GOBLIN_HURT = register("moss_goblin_hurt");
    public static final RegistryObject<SoundEvent> PAGE_FLIP = register("page_flip");
    public static final RegistryObject<SoundEvent> PHLOGISTON = register("phlogiston");
    public static final RegistryObject<SoundEvent> TUBE_FLOW = register("tube_flow");
    public static final RegistryObject<SoundEvent> ZAP = register("zap");

    /**
     * The lambda captures name, so each supplier builds its own SoundEvent whose id,
     * dratabex:<name>, matches the register name.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation("dratabex", name)));
    }

    /**
     * Attaches the register to the given bus; it should run once, before the registry events fire.
     */
    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
