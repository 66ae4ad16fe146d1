// Stand-in for net.minecraft.entity.player.ServerPlayerEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.player;

import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The server's player: a connection, a permission level, status messages printed through the host's chat output, and
 * container opening (openContainer, used by Forge's NetworkHooks.openGui) that hands the new container to the
 * onOpenContainer hook so a client host can show its screen.
 */
public class ServerPlayerEntity extends net.minecraft.entity.player.PlayerEntity {
    /** Host-internal: told about every container a player opens (the client host shows the screen); may be null. */
    public static Consumer<Container> onOpenContainer;

    public ServerPlayNetHandler field_71135_a;
    private final MinecraftServer server;
    private int permissionLevel;
    private boolean disconnected;
    private int currentWindowId;
    private PacketBuffer openContainerData;

    public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile) {
        super(world, profile);
        this.server = server;
        // The real class leaves the connection null until the server's player list sets one; here
        // a fresh one is made at once.
        this.field_71135_a = new ServerPlayNetHandler(server, new NetworkManager(), this);
    }

    /** Host-internal: a player of the world's server. */
    public ServerPlayerEntity(ServerWorld world, GameProfile profile) {
        this(world == null ? null : world.func_73046_m(), world, profile);
    }

    /** Host-internal. */
    public MinecraftServer getServer() {
        return server;
    }

    /** Host-internal: 0 normal player .. 4 operator. */
    public int getPermissionLevel() {
        return permissionLevel;
    }

    /** Host-internal. */
    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    /** hasPermissions: at least this permission level. */
    public boolean func_211513_k(int level) {
        // Compares against a plain field here; the real class asks the server for the profile's
        // operator level.
        return permissionLevel >= level;
    }

    public boolean func_193105_t() {
        return disconnected;
    }

    /** Host-internal: the player left; the connection is dropped. */
    public void disconnect() {
        this.disconnected = true;
        closeContainer();
    }

    /** Host-internal: opens the provider's container (see the two-argument form). */
    public Container openContainer(INamedContainerProvider provider) {
        return openContainer(provider, null);
    }

    /**
     * Host-internal (NetworkHooks.openGui): closes the open container, makes the provider's one with the next window id,
     * keeps the extra data for a client-side copy, posts PlayerContainerEvent.Open and calls onOpenContainer. Returns
     * the container, or null if the provider made none.
     */
    public Container openContainer(INamedContainerProvider provider, PacketBuffer extraData) {
        if (provider == null) return null;
        if (openContainer != field_71069_bz) closeContainer();
        currentWindowId = currentWindowId % 100 + 1;
        // No open-window packet is sent and no listener is added here, unlike the real class.
        Container container = provider.createMenu(currentWindowId, field_71071_by, this);
        if (container == null) return null;
        this.openContainer = container;
        this.openContainerData = extraData;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, container));
        Consumer<Container> hook = onOpenContainer;
        if (hook != null) hook.accept(container);
        return container;
    }

    /** Host-internal: the extra data written when the open container was opened (null if none). */
    public PacketBuffer getOpenContainerData() {
        return openContainerData;
    }

    /** Host-internal: the window id of the last opened container. */
    public int getCurrentWindowId() {
        return currentWindowId;
    }

    @Override
    public void closeContainer() {
        Container open = openContainer;
        super.closeContainer();
        if (open != null && open != field_71069_bz) {
            this.openContainerData = null;
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, open));
        }
    }

    @Override
    public Entity changeDimension(ServerWorld destination, ITeleporter teleporter) {
        World from = field_70170_p;
        RegistryKey<World> fromKey = from == null ? null : from.func_234923_W_();
        Entity moved = super.changeDimension(destination, teleporter);
        if (moved != null && from != field_70170_p) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, fromKey, field_70170_p.func_234923_W_()));
        }
        return moved;
    }

    /** Host-internal: brings a dead player back at the position with full health and food, effects cleared. */
    public void respawn(double x, double y, double z) {
        revive();
        this.dead = false;
        this.field_70725_aQ = 0;
        this.field_70737_aN = 0;
        clearActivePotions();
        func_70606_j(func_110138_aP());
        this.foodStats = new net.minecraft.util.FoodStats();
        setAir(300);
        extinguish();
        func_70012_b(x, y, z, field_70177_z, 0.0F);
        func_213293_j(0.0D, 0.0D, 0.0D);
        this.field_70143_R = 0.0F;
    }
}
