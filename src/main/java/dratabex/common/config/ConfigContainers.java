/*
 * Declares this mod's menu (container) types as deferred registry entries in the "dratabex"
 * namespace. Each entry pairs a registry name with a factory that builds the matching container
 * from a window id, the player inventory and an extra data buffer. The fields are assigned when
 * the class initialises, but the types only exist after register(bus) hooks CONTAINERS to the mod
 * event bus and Forge fires the container registry event. Calling get() on a field before that
 * event throws, so code that opens a menu or binds a screen has to run later.
 */
package dratabex.common.config;

import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.common.container.ContainerAlchemicalForge;
import dratabex.common.container.ContainerAlchemyFurnace;
import dratabex.common.container.ContainerArcaneBore;
import dratabex.common.container.ContainerArcaneWorkbench;
import dratabex.common.container.ContainerCrystalizer;
import dratabex.common.container.ContainerDeconstructionTable;
import dratabex.common.container.ContainerFocalManipulator;
import dratabex.common.container.ContainerFocusPouch;
import dratabex.common.container.ContainerGolem;
import dratabex.common.container.ContainerHandMirror;
import dratabex.common.container.ContainerHoverHarness;
import dratabex.common.container.ContainerMagicBox;
import dratabex.common.container.ContainerResearchTable;
import dratabex.common.container.ContainerSpa;
import dratabex.common.container.ContainerTravelingTrunk;

/**
 * Handles the registration of Containers (Inventories) for GUI screens.
 */
public class ConfigContainers {
    
    /**
     * Every name below is prefixed with this namespace, so "focus_pouch" becomes
     * dratabex:focus_pouch, the id the registry uses for that menu type. At this point the
     * register only collects the suppliers and creates nothing.
     */
    public static final DeferredRegister<ContainerType<?>> CONTAINERS = DeferredRegister.create(
        ForgeRegistries.CONTAINERS, "dratabex");
    
    // Magic Equipment
    public static final RegistryObject<ContainerType<ContainerFocusPouch>> FOCUS_POUCH = CONTAINERS.register(
        "focus_pouch", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerFocusPouch(windowId, inv, data)));
    
    // Workbench & Research
    public static final RegistryObject<ContainerType<ContainerArcaneWorkbench>> ARCANE_WORKBENCH = CONTAINERS.register(
        "arcane_workbench", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerArcaneWorkbench(windowId, inv, data)));
    
    /**
     * Each factory lambda gets the window id, the opening player's inventory and the PacketBuffer
     * that IForgeContainerType passes through. On the client that buffer holds whatever the server
     * wrote when it opened the menu, so the writer and the container constructor have to agree on
     * its layout.
     */
    public static final RegistryObject<ContainerType<ContainerResearchTable>> RESEARCH_TABLE = CONTAINERS.register(
        "research_table", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerResearchTable(windowId, inv, data)));
    
    // Alchemy
    public static final RegistryObject<ContainerType<ContainerAlchemicalForge>> THAUMATORIUM = CONTAINERS.register(
        "alchemical_forge", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerAlchemicalForge(windowId, inv, data)));
    
    /**
     * Registry names need not match field names. The entry above is stored as
     * dratabex:alchemical_forge, and that id is the one that persists, while a Java field name can
     * change freely.
     */
    public static final RegistryObject<ContainerType<ContainerAlchemyFurnace>> ALCHEMY_FURNACE = CONTAINERS.register(
        "alchemy_furnace", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerAlchemyFurnace(windowId, inv, data)));
    
    // Specialized Machines
    public static final RegistryObject<ContainerType<ContainerArcaneBore>> ARCANE_BORE = CONTAINERS.register(
        "arcane_bore", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerArcaneBore(windowId, inv, data)));
    
    public static final RegistryObject<ContainerType<ContainerFocalManipulator>> FOCAL_MANIPULATOR = CONTAINERS.register(
        "focal_manipulator", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerFocalManipulator(windowId, inv, data)));
    
    public static final RegistryObject<ContainerType<ContainerGolem>> GOLEM = CONTAINERS.register(
        "golem", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerGolem(windowId, inv, data)));
    
    // Traveling Trunk
    public static final RegistryObject<ContainerType<ContainerTravelingTrunk>> TRAVELING_TRUNK = CONTAINERS.register(
        "traveling_trunk", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerTravelingTrunk(windowId, inv, data)));
    
    // Deconstruction Table
    public static final RegistryObject<ContainerType<ContainerDeconstructionTable>> DECONSTRUCTION_TABLE = CONTAINERS.register(
        "deconstruction_table", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerDeconstructionTable(windowId, inv, data)));
    
    // Hand Mirror
    public static final RegistryObject<ContainerType<ContainerHandMirror>> HAND_MIRROR = CONTAINERS.register(
        "hand_mirror", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerHandMirror(windowId, inv, data)));
    
    // Hover Harness
    public static final RegistryObject<ContainerType<ContainerHoverHarness>> HOVER_HARNESS = CONTAINERS.register(
        "hover_harness", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerHoverHarness(windowId, inv, data)));
    
    // Moss Goblin
    public static final RegistryObject<ContainerType<dratabex.common.entities.ContainerMossGoblin>> MOSS_GOBLIN = CONTAINERS.register(
        "moss_goblin", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new dratabex.common.entities.ContainerMossGoblin(ConfigContainers.MOSS_GOBLIN.get(), windowId, inv, data)));
    
    // Spa
    public static final RegistryObject<ContainerType<ContainerSpa>> SPA = CONTAINERS.register(
        "spa", () -> IForgeContainerType.create((windowId, inv, data) -> 
            new ContainerSpa(windowId, inv, data)));
    
    /**
     * Names must be lowercase and unique within the "dratabex" namespace, or registration
     * throws at startup.
     */
    public static final RegistryObject<ContainerType<ContainerMagicBox>> MAGIC_BOX = CONTAINERS.register("magic_box", () -> IForgeContainerType.create((windowId, inv, data) -> 
        new ContainerMagicBox(windowId, inv, data)));

    /**
     * Stored as dratabex:crystallizer while the container class is ContainerCrystalizer. The
     * registry name is the persistent id, not the class or field name.
     */
    public static final RegistryObject<ContainerType<ContainerCrystalizer>> CRYSTALLIZER = CONTAINERS.register("crystallizer", () -> IForgeContainerType.create((windowId, inv, data) -> 
        new ContainerCrystalizer(windowId, inv, data)));
    
    /**
     * Call this once with the mod event bus during mod construction, before Forge fires the
     * container registry event. If it is skipped, every field in this class stays empty and its
     * get() throws.
     */
    public static void register(IEventBus bus) {
        CONTAINERS.register(bus);
    }
}
