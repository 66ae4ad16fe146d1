/*
 * Binds each mod container type, read from its ConfigContainers entry with get(), to a screen
 * factory. The factory casts the container to its concrete class and builds the matching screen
 * with the player inventory and title. registerAll holds all sixteen bindings, and each get() is
 * evaluated when registerAll runs, not when a screen is opened.
 */
package dratabex.client;

import net.minecraft.client.gui.ScreenManager;

import dratabex.client.gui.GuiAlchemicalForge;
import dratabex.client.gui.GuiAlchemyFurnace;
import dratabex.client.gui.GuiArcaneBore;
import dratabex.client.gui.GuiArcaneWorkbench;
import dratabex.client.gui.GuiCrystalizer;
import dratabex.client.gui.GuiDeconstructionTable;
import dratabex.client.gui.GuiFocalManipulator;
import dratabex.client.gui.GuiFocusPouch;
import dratabex.client.gui.GuiGolem;
import dratabex.client.gui.GuiHandMirror;
import dratabex.client.gui.GuiHoverHarness;
import dratabex.client.gui.GuiMagicBox;
import dratabex.client.gui.GuiMossGoblin;
import dratabex.client.gui.GuiResearchTable;
import dratabex.client.gui.GuiSpa;
import dratabex.client.gui.GuiTravelingTrunk;
import dratabex.common.config.ConfigContainers;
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
import dratabex.common.entities.ContainerMossGoblin;

/**
 * Registers the screen factories for all mod containers in one place.
 */
public final class ClientScreenRegistration {

    /**
     * The private constructor leaves the static registerAll as the only entry point.
     */
    private ClientScreenRegistration() {}

    /**
     * The cast in each lambda must match the container class that the entry's container type
     * creates. A mismatch does not fail here; it throws ClassCastException when that screen is
     * opened.
     */
    public static void registerAll() {
        // The lambda parameters are the container, the player inventory and the title, passed
        // unchanged to the screen constructor.
        ScreenManager.func_216911_a(ConfigContainers.FOCUS_POUCH   .get(),
                (c, inv, t) -> new GuiFocusPouch   ((ContainerFocusPouch   ) c, inv, t));
        // Each call binds a different ConfigContainers entry, so no binding here depends on
        // another.
        ScreenManager.func_216911_a(ConfigContainers.ARCANE_WORKBENCH.get(),
                (c, inv, t) -> new GuiArcaneWorkbench((ContainerArcaneWorkbench) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.RESEARCH_TABLE.get(),
                (c, inv, t) -> new GuiResearchTable   ((ContainerResearchTable  ) c, inv, t));
        // The entry name here differs from the class names; the pairing is
        // ContainerAlchemicalForge with GuiAlchemicalForge, and a rename must keep it.
        ScreenManager.func_216911_a(ConfigContainers.THAUMATORIUM  .get(),
                (c, inv, t) -> new GuiAlchemicalForge   ((ContainerAlchemicalForge  ) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.ALCHEMY_FURNACE .get(),
                (c, inv, t) -> new GuiAlchemyFurnace ((ContainerAlchemyFurnace) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.ARCANE_BORE     .get(),
                (c, inv, t) -> new GuiArcaneBore     ((ContainerArcaneBore    ) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.FOCAL_MANIPULATOR.get(),
                (c, inv, t) -> new GuiFocalManipulator((ContainerFocalManipulator) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.GOLEM           .get(),
                (c, inv, t) -> new GuiGolem          ((ContainerGolem         ) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.TRAVELING_TRUNK .get(),
                (c, inv, t) -> new GuiTravelingTrunk ((ContainerTravelingTrunk) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.DECONSTRUCTION_TABLE.get(),
                (c, inv, t) -> new GuiDeconstructionTable((ContainerDeconstructionTable) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.HAND_MIRROR     .get(),
                (c, inv, t) -> new GuiHandMirror     ((ContainerHandMirror    ) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.HOVER_HARNESS   .get(),
                (c, inv, t) -> new GuiHoverHarness   ((ContainerHoverHarness  ) c, inv, t));
        // ContainerMossGoblin is imported from the entities package rather than the container
        // package, but it is bound the same way as the others.
        ScreenManager.func_216911_a(ConfigContainers.MOSS_GOBLIN     .get(),
                (c, inv, t) -> new GuiMossGoblin     ((ContainerMossGoblin   ) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.SPA             .get(),
                (c, inv, t) -> new GuiSpa            ((ContainerSpa          ) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.MAGIC_BOX       .get(),
                (c, inv, t) -> new GuiMagicBox       ((ContainerMagicBox     ) c, inv, t));
        ScreenManager.func_216911_a(ConfigContainers.CRYSTALLIZER    .get(),
                (c, inv, t) -> new GuiCrystalizer    ((ContainerCrystalizer  ) c, inv, t));
    }
}
