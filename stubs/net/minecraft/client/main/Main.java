// Stand-in for net.minecraft.client.main.Main: the console host. It does the game's part as an integrated single-player
// game and no more: loads the @Mod class and posts Forge's events in order, runs an in-memory world with the player Dev,
// and reads typed commands and a few player actions from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.hooks.BasicEventHooks;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.AnnotationScanner;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    /**
     * Hashed from the bare name, so it differs from the game's offline-player id, which hashes the
     * name with a prefix.
     */
    public static final UUID DEV_UUID = UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8));

    private final Path dir;
    private final PrintStream out;
    private MinecraftServer server;
    private ServerWorld world;
    private ServerPlayerEntity player;
    private CommandSource source;
    private Screen screen;
    private IModPlugin.Run jei;

    public Main(Path dir, PrintStream out) {
        this.dir = dir;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        // Only the first argument is read, as the game directory (run if absent), whereas the
        // game's launcher parses named options.
        Main host = new Main(Paths.get(args.length > 0 ? args[0] : "run"), System.out);
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && host.execute(line)) {
        }
        host.stop();
    }

    /** Loads the mod, runs the client events and JEI, then starts the server with the player Dev. */
    public void start() throws IOException {
        Configurator.setRootLevel(Level.INFO);
        Files.createDirectories(dir);
        FMLPaths.setGameDir(dir);
        String modid = modId();
        ModLoader.loadMod(modid);
        net.minecraft.util.text.LanguageMap.loadNamespace(modid);
        Minecraft mc = Minecraft.func_71410_x();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new ParticleFactoryRegisterEvent());
        modBus.post(new ModelRegistryEvent());
        modBus.post(new ColorHandlerEvent.Block(mc.blockColors()));
        modBus.post(new ColorHandlerEvent.Item(mc.itemColors(), mc.blockColors()));
        for (String name : AnnotationScanner.findClassesNaming(JeiPlugin.class.getName())) {
            try {
                jei = IModPlugin.runPlugin((IModPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
                out.println("JEI plugin " + name + ": " + jei.categories.getCategories().size() + " categories, "
                        + jei.recipes.getRecipes().size() + " recipe groups");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        server = new MinecraftServer(dir.resolve("world"), 0L);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        server.loadBiomes();
        world = server.createOverworld();
        server.loadData(modid);
        Commands commands = server.getCommandManager();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        ServerLifecycleHooks.handleServerStarting(server);

        player = new ServerPlayerEntity(server, world, new GameProfile(DEV_UUID, "Dev"));
        player.setPermissionLevel(4);
        File saved = playerFile();
        if (saved.exists()) {
            player.read(CompressedStreamTools.func_244263_a(saved));
        } else {
            // A new player starts at this fixed point, not at the world's spawn point as in the
            // game.
            player.func_70012_b(0.5D, 65.0D, 0.5D, 0.0F, 0.0F);
        }
        server.func_184103_al().addPlayer(player);
        world.func_217376_c(player);
        SimpleChannel.setLocalPlayer(player);
        ClientWorld clientWorld = new ClientWorld(world);
        mc.setWorld(clientWorld);
        mc.setPlayer(new ClientPlayerEntity(clientWorld, player.func_146103_bH()));
        ServerPlayerEntity.onOpenContainer = this::openScreen;
        BasicEventHooks.firePlayerLoggedIn(player);
        source = CommandSource.forPlayer(player, 4);
        CommandSource.setOutput(out::println);
        ServerLifecycleHooks.handleServerStarted(server);
        out.println("Started " + modid + ": world " + world.func_234923_W_().func_240901_a_() + ", player Dev");
    }

    /** Runs one typed line; false on quit. A tick is a server tick, a client tick, and one frame drawn after the last. */
    public boolean execute(String line) {
        line = line.trim();
        if (line.isEmpty()) return true;
        try {
            if (line.startsWith("/")) {
                out.println("result: " + server.getCommandManager().handleCommand(source, line));
                return true;
            }
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "quit":
                    return false;
                case "tick":
                    int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        SimpleChannel.flushToClient();
                        server.tickServer();
                        Minecraft.func_71410_x().field_71439_g.field_71068_ca = player.field_71068_ca; // the experience packet
                        Minecraft.func_71410_x().field_71439_g.tickUse(player);
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                    }
                    MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new MatrixStack(), 0.0F, RenderGameOverlayEvent.ElementType.ALL));
                    Screen shown = Minecraft.func_71410_x().field_71462_r;
                    if (shown != null) shown.func_230430_a_(new MatrixStack(), 0, 0, 0.0F);
                    out.println("ticked " + n);
                    break;
                case "setblock":
                    BlockState state = blockState(w[4]);
                    world.func_180501_a(pos(w, 1), state, 3);
                    out.println("set " + pos(w, 1) + " to " + w[4]);
                    break;
                case "give":
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
                    ItemStack stack = new ItemStack(item, w.length > 2 ? Integer.parseInt(w[2]) : 1);
                    if (!player.field_71071_by.func_70441_a(stack)) player.func_71019_a(stack, false);
                    out.println("gave " + w[1]);
                    break;
                case "use":
                    use(w);
                    break;
                case "face":
                    face(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                    break;
                case "drop":
                    ItemStack held = player.func_184614_ca();
                    if (held.func_190926_b()) {
                        out.println("nothing held");
                        break;
                    }
                    ItemStack thrown = held.func_77979_a(w.length > 4 ? Integer.parseInt(w[4]) : held.func_190916_E());
                    ItemEntity dropped = new ItemEntity(world, Double.parseDouble(w[1]) + 0.5D, Double.parseDouble(w[2]), Double.parseDouble(w[3]) + 0.5D, thrown);
                    // The item gets no motion and starts at the block's centre, unlike a player's
                    // toss in the game, which throws it from eye height along the look direction.
                    dropped.func_213293_j(0.0D, 0.0D, 0.0D);
                    dropped.func_174869_p();
                    dropped.setThrowerId(player.func_110124_au());
                    // A player's toss: ItemTossEvent first, then the entity joins the world.
                    if (!MinecraftForge.EVENT_BUS.post(new ItemTossEvent(dropped, player))) world.func_217376_c(dropped);
                    out.println("dropped " + thrown + " #" + dropped.func_145782_y());
                    break;
                case "tp":
                    player.func_70012_b(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), 0.0F, 0.0F);
                    out.println("Dev at " + player.func_233580_cy_());
                    break;
                case "interact":
                    Entity target = world.func_73045_a(Integer.parseInt(w[1]));
                    out.println("interact #" + w[1] + ": " + (target == null ? "no entity" : target.processInitialInteract(player, Hand.MAIN_HAND)));
                    break;
                case "summon":
                    EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(w[1]));
                    Entity e = type.spawn(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), SpawnReason.COMMAND);
                    out.println("summoned " + w[1] + (e == null ? " (refused)" : " #" + e.func_145782_y()));
                    break;
                case "look":
                    BlockPos p = pos(w, 1);
                    BlockState s = player.field_70170_p.func_180495_p(p);
                    out.println(p + ": " + s);
                    TileEntity tile = player.field_70170_p.func_175625_s(p);
                    if (tile != null) out.println("  " + tile.getClass().getSimpleName() + " " + tile.func_189515_b(new CompoundNBT()));
                    break;
                case "inv":
                    for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                        ItemStack is = player.field_71071_by.func_70301_a(i);
                        if (!is.func_190926_b()) out.println("  " + i + ": " + is + (is.func_77942_o() ? " " + is.func_77978_p() : ""));
                    }
                    break;
                case "slot":
                    Container open = player.openContainer;
                    open.slotClick(Integer.parseInt(w[1]), player);
                    out.println("clicked slot " + w[1] + ", carried " + player.field_71071_by.getCarriedStack());
                    break;
                case "button":
                    Minecraft.func_71410_x().field_71442_b.func_78756_a(player.openContainer.field_75152_c, Integer.parseInt(w[1]));
                    out.println("pressed button " + w[1]);
                    break;
                case "key":
                    key(w[1]);
                    break;
                case "click":
                    Screen clicked = Minecraft.func_71410_x().field_71462_r;
                    out.println("click " + w[1] + " " + w[2] + ": " + (clicked != null && clicked.func_231044_a_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0)));
                    break;
                case "close":
                    Screen closing = Minecraft.func_71410_x().field_71462_r;
                    if (closing != null) closing.func_231175_as__(); // as Escape: the screen's own close
                    out.println("closed " + (closing == null ? "nothing" : closing.getClass().getSimpleName()));
                    break;
                default:
                    out.println("unknown: " + w[0]);
            }
        } catch (RuntimeException e) {
            out.println("error: " + e);
        } finally {
            SimpleChannel.flushToClient();
        }
        return true;
    }

    /** Right-click: on a block (its activation, then the held item's use on it), or in the air; the client side first. */
    private void use(String[] w) {
        ItemStack held = player.func_184614_ca();
        if (w.length < 4) {
            if (player.func_184587_cr()) {
                player.func_184597_cx();
                out.println("released " + held);
                return;
            }
            if (held.func_190926_b()) return;
            Minecraft mc = Minecraft.func_71410_x();
            mc.field_71439_g.mirror(player);
            held.func_77973_b().func_77659_a(mc.field_71441_e, mc.field_71439_g, Hand.MAIN_HAND);
            out.println("use: " + held.func_77973_b().func_77659_a(world, player, Hand.MAIN_HAND).getType());
            return;
        }
        BlockPos pos = pos(w, 1);
        BlockRayTraceResult hit = new BlockRayTraceResult(new Vector3d(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.0D, pos.func_177952_p() + 0.5D), Direction.UP, pos, false);
        ItemUseContext ctx = new ItemUseContext(player, Hand.MAIN_HAND, hit);
        // Sneaking is not consulted here, whereas the game skips the block's activation when a
        // sneaking player holds an item.
        ActionResultType result = held.func_190926_b() ? ActionResultType.PASS : held.func_77973_b().onItemUseFirst(held, ctx);
        if (!result.isSuccessOrConsume()) {
            BlockState state = world.func_180495_p(pos);
            result = state.func_177230_c().func_225533_a_(state, world, pos, player, Hand.MAIN_HAND, hit);
        }
        if (!result.isSuccessOrConsume() && !held.func_190926_b()) result = held.func_77973_b().func_195939_a(ctx);
        out.println("use " + pos + ": " + result);
    }

    /**
     * Presses the key binding registered under the name for one client tick and releases it on the next; an open screen
     * gets the key instead, as the keyboard sends it. A screen that opens and is no container's is drawn once and printed.
     */
    private void key(String name) {
        KeyBinding key = ClientRegistry.getKeyBindings().stream().filter(k -> k.getDescription().equals(name)).findFirst().orElse(null);
        if (key == null) {
            out.println("no key " + name);
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71439_g.mirror(player);
        Screen before = mc.field_71462_r;
        for (boolean down : new boolean[] {true, false}) {
            Screen open = mc.field_71462_r;
            if (open == null || !down) key.setDown(down);
            if (open != null && down) open.func_231046_a_(key.getKeyCode(), 0, 0);
            if (open != null && !down) open.func_223281_a_(key.getKeyCode(), 0, 0);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        Screen shown = mc.field_71462_r;
        if (shown != null && shown != before && shown != screen) {
            shown.func_230430_a_(new MatrixStack(), 0, 0, 0.0F);
            out.println("screen: " + shown.getClass().getSimpleName());
        }
        out.println("pressed " + name);
    }

    /** Turns Dev, where he stands, to look at the point. */
    private void face(double x, double y, double z) {
        double dx = x - player.func_226277_ct_(), dy = y - player.func_226280_cw_(), dz = z - player.func_226281_cx_();
        player.func_70012_b(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                (float) Math.toDegrees(Math.atan2(-dx, dz)), (float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz))));
        out.println("Dev faces " + x + " " + y + " " + z);
    }

    private void openScreen(Container container) {
        // The screen gets an empty title, where the game passes the name the server sent with the
        // open-window packet.
        screen = ScreenManager.openScreen(container.getContainerType(), Minecraft.func_71410_x(), new StringTextComponent(""), container);
        out.println("screen: " + (screen == null ? "none for " + container.getClass().getSimpleName() : screen.getClass().getSimpleName()));
    }

    /** Saves the player and stops the server with its stop events. */
    public void stop() throws IOException {
        File file = playerFile();
        file.getParentFile().mkdirs();
        CompressedStreamTools.func_244264_a(player.writeToNBT(), file);
        BasicEventHooks.firePlayerLoggedOut(player);
        ServerLifecycleHooks.handleServerStopping(server);
        server.stopServer();
        ServerLifecycleHooks.handleServerStopped(server);
        out.println("Stopped");
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayerEntity getPlayer() {
        return player;
    }

    public Screen getScreen() {
        return screen;
    }

    public IModPlugin.Run getJei() {
        return jei;
    }

    private File playerFile() {
        return dir.resolve("world").resolve("playerdata").resolve(DEV_UUID + ".dat").toFile();
    }

    /** A block id, with property values in brackets as the game's /setblock takes them (minecraft:wheat[age=7]). */
    private static BlockState blockState(String text) {
        String[] parts = text.split("[\\[\\]]");
        BlockState state = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(parts[0])).func_176223_P();
        for (String pair : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            String[] kv = pair.split("=");
            state = withValue(state, state.func_177230_c().getStateContainer().getProperty(kv[0]), kv[1]);
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, net.minecraft.state.Property<T> property, String value) {
        return state.func_206870_a(property, property.parseValue(value).get());
    }

    private static BlockPos pos(String[] w, int i) {
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static String modId() throws IOException {
        try (InputStream in = Main.class.getResourceAsStream("/META-INF/mods.toml")) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IOException("no modId in META-INF/mods.toml");
            return m.group(1);
        }
    }
}
