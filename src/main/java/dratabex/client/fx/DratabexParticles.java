/*
 * Declares the mod's particle types as deferred registry entries. Each static field asks the
 * register for an id under the dratabex namespace and gets back a handle whose value exists only
 * once the registry event has run. Loading the class queues every entry, and register must then
 * hand the register to the mod event bus, or none of the types ever reach the game registry. All
 * entries are built the same way, so they differ only in their id.
 */
package dratabex.client.fx;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Central registry for all Dratabex particle types
 */
public class DratabexParticles {

    /**
     * Deferred registry for this mod's particle types under the "dratabex" namespace; entries
     * become real only after register(modBus) is called.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
        DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "dratabex");

    /**
     * Each supplier builds a new BasicParticleType with the flag false and is invoked by the
     * registry event, not at class load, so read the value through get() only after that event.
     */
    public static final RegistryObject<BasicParticleType> SPARKLE =
        PARTICLES.register("sparkle", () -> new BasicParticleType(false));

    /**
     * Ids must stay unique within this register, because DeferredRegister rejects a second entry
     * with the same name; renaming an id also changes the key that any lookup by name must use.
     */
    public static final RegistryObject<BasicParticleType> MANA_SPRITE =
        PARTICLES.register("mana_sprite", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> FIRE =
        PARTICLES.register("fire", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SMOKE_SPIRAL =
        PARTICLES.register("smoke_spiral", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SPARK =
        PARTICLES.register("spark", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BUBBLE =
        PARTICLES.register("bubble", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BURST =
        PARTICLES.register("burst", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SCORCH =
        PARTICLES.register("scorch", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> DROP =
        PARTICLES.register("drop", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> ESSENCE_TRAIL =
        PARTICLES.register("essence_trail", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> MANA_SPARKLE =
        PARTICLES.register("mana_sparkle", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BLOCK_RUNES =
        PARTICLES.register("block_runes", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BORE_SPARKLE =
        PARTICLES.register("bore_sparkle", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SLIMY_BUBBLE =
        PARTICLES.register("slimy_bubble", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> VENT =
        PARTICLES.register("vent", () -> new BasicParticleType(false));

    /**
     * The namespace keeps this id apart from any vanilla particle with the same path, so this
     * entry is dratabex:generic.
     */
    public static final RegistryObject<BasicParticleType> GENERIC =
        PARTICLES.register("generic", () -> new BasicParticleType(false));

    /**
     * The beam, wand beam, bore beam, power beam and golem-boss beam are separate ids, so each can
     * be given its own client factory.
     */
    public static final RegistryObject<BasicParticleType> BEAM =
        PARTICLES.register("beam", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BEAM_WAND =
        PARTICLES.register("beam_wand", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> LIGHTNING =
        PARTICLES.register("lightning", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> ARC =
        PARTICLES.register("arc", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BEAM_BORE =
        PARTICLES.register("beam_bore", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BEAM_POWER =
        PARTICLES.register("beam_power", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> MANA_SPRITE_ARC =
        PARTICLES.register("mana_sprite_arc", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SMOKE_TRAIL =
        PARTICLES.register("smoke_trail", () -> new BasicParticleType(false));

    /**
     * Apart from its name, this has no link to bubble or slimy bubble; it is a separate registry
     * entry that is picked by its own handle.
     */
    public static final RegistryObject<BasicParticleType> BUBBLE_ALT =
        PARTICLES.register("bubble_alt", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BLOCK_WARD =
        PARTICLES.register("block_ward", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SHIELD_RUNES =
        PARTICLES.register("shield_runes", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SONIC =
        PARTICLES.register("sonic", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BREAKING =
        PARTICLES.register("breaking", () -> new BasicParticleType(false));

    /**
     * Field order is the order in which entries are queued; adding a field anywhere adds one more
     * id and needs no other change in this class.
     */
    public static final RegistryObject<BasicParticleType> SWARM =
        PARTICLES.register("swarm", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> SPARKLE_TRAIL =
        PARTICLES.register("sparkle_trail", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> MANA_SPRITE_EG =
        PARTICLES.register("mana_sprite_eg", () -> new BasicParticleType(false));

    public static final RegistryObject<BasicParticleType> BORE_PARTICLES =
        PARTICLES.register("bore_particles", () -> new BasicParticleType(false));

    /**
     * Static fields are initialised when the class loads, which is before register can run, so
     * every entry above is already queued when the register is attached to the bus.
     */
    public static final RegistryObject<BasicParticleType> BEAM_GOLEM_BOSS =
        PARTICLES.register("beam_golem_boss", () -> new BasicParticleType(false));

    /**
     * Register all particles with the event bus
     */
    public static void register(IEventBus modBus) {
        // Call this once during mod construction with the mod event bus; the register listens
        // there for the particle-type registry event and then fills every handle above.
        PARTICLES.register(modBus);
    }
}
