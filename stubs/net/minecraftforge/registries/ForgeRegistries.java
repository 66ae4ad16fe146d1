// Stand-in for net.minecraftforge.registries.ForgeRegistries (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.particles.ParticleType;
import net.minecraft.potion.Effect;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Unlike Forge's ForgeRegistries, which only holds the registry fields, this stub also lists the
 * registries in posting order and itself loads the vanilla content and posts a
 * RegistryEvent.Register per registry, work that Forge's own loading code does; it also carries
 * only some of Forge's registries.
 */
public class ForgeRegistries {
    private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    // Blocks and items come first: that is the order the registry events are posted in.
    public static final IForgeRegistry<Block> BLOCKS = make("block", Block.class, "air");
    public static final IForgeRegistry<Item> ITEMS = make("item", Item.class, "air");
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid", Fluid.class, "empty");
    public static final IForgeRegistry<Effect> POTIONS = make("mob_effect", Effect.class, null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", SoundEvent.class, null);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment", Enchantment.class, null);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = make("entity_type", EntityType.class, null);
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = make("block_entity_type", TileEntityType.class, null);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type", ParticleType.class, null);
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = make("menu", ContainerType.class, null);
    public static final IForgeRegistry<IRecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", IRecipeSerializer.class, null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute", Attribute.class, null);
    public static final IForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature", Feature.class, null);
    public static final IForgeRegistry<Placement<?>> DECORATORS = make("worldgen/decorator", Placement.class, null);
    public static final IForgeRegistry<Structure<?>> STRUCTURE_FEATURES = make("worldgen/structure_feature", Structure.class, null);
    public static final IForgeRegistry<Biome> BIOMES = make("worldgen/biome", Biome.class, null);

    private static <V> IForgeRegistry<V> make(String name, Class<?> superType, String defaultPath) {
        ForgeRegistry<V> reg = new ForgeRegistry<>(new ResourceLocation("minecraft", name), superType,
                defaultPath == null ? null : new ResourceLocation("minecraft", defaultPath));
        ALL.add(reg);
        return reg;
    }

    /** Host-internal: every registry, in registry-event order. */
    public static List<ForgeRegistry<?>> all() {
        return Collections.unmodifiableList(ALL);
    }

    /** The classes whose constants register the vanilla content; loaded by bootstrapVanilla. */
    private static final String[] VANILLA = { "net.minecraft.block.Blocks", "net.minecraft.item.Items", "net.minecraft.fluid.Fluids",
            "net.minecraft.potion.Effects", "net.minecraft.util.SoundEvents", "net.minecraft.enchantment.Enchantments",
            "net.minecraft.entity.EntityType", "net.minecraft.tileentity.TileEntityType", "net.minecraft.particles.ParticleTypes",
            "net.minecraft.entity.ai.attributes.Attributes", "net.minecraft.world.gen.feature.Feature" };

    /** Host-internal: loads the vanilla content classes so their entries are in the registries (the game's bootstrap). */
    public static void bootstrapVanilla() {
        for (String name : VANILLA) {
            try {
                Class.forName(name, true, ForgeRegistries.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // no such content in this stand-in
            }
        }
    }

    /**
     * Host-internal: loads the vanilla content, then posts RegistryEvent.Register for each registry on the mod bus, which
     * fills the DeferredRegisters.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void postRegistryEvents(IEventBus modBus) {
        bootstrapVanilla();
        for (ForgeRegistry<?> reg : ALL) {
            int before = reg.getKeys().size();
            modBus.post(new RegistryEvent.Register(reg.getRegistryName(), reg));
            org.apache.logging.log4j.LogManager.getLogger("Registries").info("Registry {} filled: {} entries, {} from mods",
                    reg.getRegistryName(), reg.getKeys().size(), reg.getKeys().size() - before);
        }
    }
}
