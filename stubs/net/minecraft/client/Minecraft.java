// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// One instance; player, world, screen and the client managers are plain fields the host can set.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public Screen field_71462_r;
    public PlayerController field_71442_b = new PlayerController();
    public final ParticleManager field_71452_i = new ParticleManager();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public final WorldRenderer field_71438_f = new WorldRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
    private final MainWindow window = new MainWindow();
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private IResourceManager resourceManager;
    private float partialTicks;

    private Minecraft() {
    }

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /**
     * Null simply clears the screen; vanilla opens the main menu when no world is loaded, or the
     * death screen when the player is dead.
     */
    public void func_147108_a(Screen screen) {
        Screen old = this.field_71462_r;
        if (old != null && old != screen) {
            old.func_231164_f_();
        }
        this.field_71462_r = screen;
        if (screen != null) {
            screen.initScreen(this, window.func_198107_o(), window.func_198087_p());
        }
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public ItemRenderer func_175599_af() {
        return itemRenderer;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return blockRenderer;
    }

    /**
     * Stays 0 until the host calls setPartialTicks; vanilla reads it from its render timer.
     */
    public float func_184121_ak() {
        return partialTicks;
    }

    /**
     * Null until setResourceManager is called.
     */
    public IResourceManager func_195551_G() {
        return resourceManager;
    }

    /**
     * A new sprite per lookup, ignoring the atlas; vanilla returns sprites stitched into that
     * atlas.
     */
    public Function<ResourceLocation, TextureAtlasSprite> func_228015_a_(ResourceLocation atlas) {
        return location -> new TextureAtlasSprite(location);
    }

    public MainWindow func_228018_at_() {
        return window;
    }

    // Host-internal setters.
    public void setPlayer(ClientPlayerEntity player) {
        this.field_71439_g = player;
    }

    public void setWorld(ClientWorld world) {
        this.field_71441_e = world;
    }

    public void setResourceManager(IResourceManager manager) {
        this.resourceManager = manager;
    }

    public void setPartialTicks(float partialTicks) {
        this.partialTicks = partialTicks;
    }

    public Screen getCurrentScreen() {
        return field_71462_r;
    }

    /** Host-internal: the colour tables to hand to ColorHandlerEvent.Block / .Item. */
    public BlockColors blockColors() {
        return blockColors;
    }

    public ItemColors itemColors() {
        return itemColors;
    }
}
