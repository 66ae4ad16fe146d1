// Stand-in for net.minecraft.client.gui.ScreenManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps ContainerType -> screen factory; the host opens a screen for a container through it.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new LinkedHashMap<>();

    public static <M extends Container, U extends Screen> void func_216911_a(ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        // A second factory for the same type silently replaces the first here; the game throws on
        // duplicate registration.
        FACTORIES.put(type, factory);
    }

    // Host-internal.
    public static int factoryCount() {
        return FACTORIES.size();
    }

    public static boolean hasFactory(ContainerType<?> type) {
        return FACTORIES.containsKey(type);
    }

    /**
     * Host-internal: builds the screen for the container through the registered factory, shows it
     * (Minecraft.displayGuiScreen: size + init), renders it once and returns it; null if no factory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen openScreen(ContainerType<?> type, Minecraft minecraft, ITextComponent title, Container container) {
        IScreenFactory factory = FACTORIES.get(type);
        if (factory == null) {
            return null;
        }
        PlayerInventory inventory = minecraft.field_71439_g == null ? null : minecraft.field_71439_g.field_71071_by;
        Screen screen = factory.create(container, inventory, title);
        minecraft.func_147108_a(screen);
        screen.func_230430_a_(new MatrixStack(), 0, 0, 0.0F);
        return screen;
    }

    // U is bounded by Screen only (not Screen & IHasContainer<T>): with the intersection bound javac cannot
    // infer the factory type for the mod's implicitly typed lambdas.
    public static interface IScreenFactory<T extends net.minecraft.inventory.container.Container, U extends net.minecraft.client.gui.screen.Screen> {
        U create(T container, PlayerInventory inventory, ITextComponent title);
    }
}
