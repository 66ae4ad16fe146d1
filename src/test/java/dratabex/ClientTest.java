/*
 * Drives the client side of the running host through TestHost command lines (tp, setblock, use,
 * key, click, tick and others) and checks what reaches the client. Covered are the renderer,
 * particle factory and colour registrations, the screens that blocks and key bindings open, the
 * packets PacketHandler logs and their effects in the client world, the focus radial and pouch
 * swap, the research table, scan messages and the JEI plugin. The tests share one host, player and
 * world, so they work at separate coordinates, and the helpers reset the inventory, open screen
 * and knowledge that a test depends on.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.client.gui.GuiFocusRadial;
import dratabex.client.gui.GuiResearchBrowser;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemFocusPouch;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TilePedestal;
import mezz.jei.api.IModPlugin;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleType;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/** The client side as the host starts it; in x 800..899 (the key bindings: x 850, z 50). */
class ClientTest {

    /**
     * TestHost.get is called first so that the host, and with it the client, has started before
     * the client singleton is read.
     */
    private static Minecraft mc() {
        TestHost.get();
        return Minecraft.func_71410_x();
    }

    /**
     * Picks out the mod's own registry entries by their namespace.
     */
    private static boolean mod(ResourceLocation name) {
        return name.func_110624_b().equals("dratabex");
    }

    @Test
    void everyRendererParticleFactoryAndColourHandlerIsRegistered() {
        Minecraft mc = mc();
        List<String> missing = new ArrayList<>();
        // Only the mod's entities must have a renderer; a null from the registry counts as
        // missing.
        for (EntityType<?> type : ForgeRegistries.ENTITIES.getValues()) {
            // Building the renderer also builds its layers (LayerDratabexGlow and the golem layers).
            if (mod(type.getRegistryName()) && RenderingRegistry.getRenderer(type) == null) missing.add("entity " + type.getRegistryName());
        }
        // The same check for the mod's particle types, against the particle manager's factories.
        for (ParticleType<?> type : ForgeRegistries.PARTICLE_TYPES.getValues()) {
            if (mod(type.getRegistryName()) && !mc.field_71452_i.hasFactory(type)) missing.add("particle " + type.getRegistryName());
        }
        // Tile renderers are counted over all registered tile types, not only the mod's; the count
        // must be exactly 55, so one lost or extra registration fails, and a type marked as having
        // a renderer that returns null is reported as missing.
        int tiles = 0;
        for (TileEntityType<?> type : ForgeRegistries.TILE_ENTITIES.getValues()) {
            if (ClientRegistry.hasTileRenderer(type)) {
                tiles++;
                if (ClientRegistry.getTileRenderer(type) == null) missing.add("tile " + type.getRegistryName());
            }
        }
        assertEquals(List.of(), missing);
        assertEquals(55, tiles);
        // Six types are checked by name so that the failure message shows which one lost its
        // renderer.
        for (TileEntityType<?> type : List.of(ConfigTileEntities.BANNER.get(), ConfigTileEntities.BELLOWS.get(), ConfigTileEntities.CENTRIFUGE.get(),
                ConfigTileEntities.JAR_FILLABLE.get(), ConfigTileEntities.MANA_RELAY.get(), ConfigTileEntities.TUBE_VALVE.get())) {
            assertTrue(ClientRegistry.hasTileRenderer(type), type.getRegistryName().toString());
        }
        // Colour handlers for two blocks and two items, and a render layer for the jar block.
        assertTrue(mc.blockColors().has(ConfigBlocks.blockManaPod.get()) && mc.blockColors().has(ConfigBlocks.blockCandleRed.get()));
        assertTrue(mc.itemColors().has(ConfigItems.itemWandCasting.get()) && mc.itemColors().has(ConfigItems.itemCrystalEssence.get()));
        assertNotNull(RenderTypeLookup.getBlockLayer(ConfigBlocks.blockJar.get()));
    }

    @Test
    void everyContainerTypeHasItsScreen() {
        mc();
        List<String> without = new ArrayList<>();
        // Every container type, vanilla ones included, needs a screen factory; the names are
        // collected so one failure shows every gap.
        for (ContainerType<?> type : ForgeRegistries.CONTAINERS.getValues()) {
            if (!ScreenManager.hasFactory(type)) without.add(type.getRegistryName().toString());
        }
        assertEquals(List.of(), without);
    }

    @Test
    void workbenchOpensItsScreen() {
        mc();
        // The player is moved beside the block first so the use reaches it; the output names the
        // class of the screen that opened.
        String out = TestHost.run("tp 800.5 65 805.5", "setblock 800 65 806 dratabex:arcane_workbench", "use 800 65 806");
        assertTrue(out.contains("screen: GuiArcaneWorkbench"), out);
    }

    @Test
    void wandTriggerSparkleReachesItsClientHandler() {
        Minecraft mc = mc();
        TestHost.run("tp 810.5 65 810.5", "setblock 811 65 810 minecraft:cauldron");
        // The server player holds the wand, and the cleared log then holds only the packets from
        // this use.
        TestHost.get().getPlayer().func_184611_a(Hand.MAIN_HAND, new ItemStack(ConfigItems.itemWandCasting.get()));
        PacketHandler.INSTANCE.clearLog();
        // Client particles near x 811 are counted before the use, so the difference afterwards
        // isolates this sparkle from earlier effects there.
        long before = mc.field_71441_e.getRecordedEffects().stream().filter(e -> e.startsWith("particle at 811.")).count();
        // The look output naming dratabex:crucible shows that using the wand changed the cauldron.
        String out = TestHost.run("use 811 65 810", "look 811 65 810");
        assertTrue(out.contains("dratabex:crucible"), out);
        List<String> sent = PacketHandler.INSTANCE.getLog();
        // A sparkle packet must have gone to nearby clients without failing and without lacking a
        // local receiver.
        assertTrue(sent.stream().anyMatch(l -> l.startsWith("PLAY_TO_CLIENT PacketFXBlockSparkle -> NEAR") && !l.contains("(failed") && !l.contains("(no local")), sent.toString());
        assertEquals(0, PacketHandler.INSTANCE.getFailedCount());
        long after = mc.field_71441_e.getRecordedEffects().stream().filter(e -> e.startsWith("particle at 811.")).count();
        assertEquals(14, after - before, "the client handler's sparkle: 7 dust and 7 sparks in the client world");
    }

    @Test
    void infusionSourceFxReachesTheClientMatrix() {
        Minecraft mc = mc();
        ServerPlayerEntity dev = TestHost.get().getPlayer();
        ServerWorld world = (ServerWorld) dev.field_70170_p;
        // Completes INFUSION for Dev and registers a test recipe: stone as the centre, two dirt as
        // components, 2 fire as the essence.
        ResearchManager.completeResearch(dev, "INFUSION");
        ItemStack dirt = new ItemStack(Blocks.field_150346_d);
        DratabexApi.addInfusionCraftingRecipe("", new ItemStack(Items.field_151045_i), 0, new AspectList().add(Aspect.FIRE, 2),
                new ItemStack(Blocks.field_150348_b), new ItemStack[] {dirt, dirt});
        // Central pedestal at 840 65 840 with the matrix two blocks above it, four pillars on the
        // diagonals, side pedestals at x 842 and 838, and a warded jar at z 844 as the essence
        // source.
        TestHost.run("tp 840.5 65 836.5", "setblock 840 65 840 dratabex:pedestal", "setblock 841 65 841 dratabex:infusion_pillar",
                "setblock 841 65 839 dratabex:infusion_pillar", "setblock 839 65 839 dratabex:infusion_pillar",
                "setblock 839 65 841 dratabex:infusion_pillar", "setblock 840 67 840 dratabex:runic_matrix",
                "setblock 842 65 840 dratabex:pedestal", "setblock 838 65 840 dratabex:pedestal", "setblock 840 65 844 dratabex:warded_jar");
        ((TilePedestal) world.func_175625_s(new BlockPos(840, 65, 840))).func_70299_a(0, new ItemStack(Blocks.field_150348_b));
        ((TilePedestal) world.func_175625_s(new BlockPos(842, 65, 840))).func_70299_a(0, dirt.func_77946_l());
        ((TilePedestal) world.func_175625_s(new BlockPos(838, 65, 840))).func_70299_a(0, dirt.func_77946_l());
        // The jar's fields are set directly to 10 fire, more than the recipe's 2, so the infusion
        // has a source to draw from.
        TileJarFillable jar = (TileJarFillable) world.func_175625_s(new BlockPos(840, 65, 844));
        jar.aspect = Aspect.FIRE;
        jar.amount = 10;
        ItemStack wand = new ItemStack(ConfigItems.itemWandCasting.get());
        // A wand flagged creative; the matrix is used twice and 40 ticks pass before the packet
        // log is examined.
        wand.func_196082_o().func_74757_a("creative", true);
        dev.func_184611_a(Hand.MAIN_HAND, wand);
        PacketHandler.INSTANCE.clearLog();
        String out = TestHost.run("use 840 67 840", "use 840 67 840", "tick 40");
        List<String> sent = PacketHandler.INSTANCE.getLog();
        assertTrue(sent.stream().anyMatch(l -> l.startsWith("PLAY_TO_CLIENT PacketFXInfusionSource -> NEAR")), out + sent);
        assertEquals(0, PacketHandler.INSTANCE.getFailedCount(), sent.toString());
        // The client's copy of the matrix tile must have recorded the source under a key made of
        // the jar's x:y:z and the aspect's colour.
        TileInfusionMatrix client = (TileInfusionMatrix) mc.field_71441_e.func_175625_s(new BlockPos(840, 67, 840));
        assertTrue(client.sourceFX.containsKey("840:65:844:" + Aspect.FIRE.getColor()), client.sourceFX.keySet().toString());
    }

    @Test
    void arcaneLensHudDrawsWhileHeld() {
        Minecraft mc = mc();
        // Stone sits under the client player, who is placed above it looking straight down (pitch
        // 90).
        TestHost.run("setblock 820 64 820 minecraft:stone");
        mc.field_71439_g.func_70012_b(820.5D, 65.0D, 820.5D, 0.0F, 90.0F);
        // The lens goes into the client player's hand, not the server player's; finally empties
        // that hand again for later tests.
        mc.field_71439_g.func_184611_a(Hand.MAIN_HAND, new ItemStack(ConfigItems.itemArcaneLens.get()));
        try {
            String out = TestHost.run("tick 6");
            assertFalse(out.contains("error"), out);
        } finally {
            mc.field_71439_g.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        }
    }

    @Test
    void lexicaOpensResearchBrowserThatDraws() {
        Minecraft mc = mc();
        TestHost.get().getPlayer().func_184611_a(Hand.MAIN_HAND, new ItemStack(ConfigItems.itemLexicaArcana.get()));
        // use without coordinates uses the held item, and one tick lets the screen draw; the
        // screen is closed in finally so it cannot swallow later input.
        String out = TestHost.run("use", "tick 1");
        try {
            assertTrue(mc.field_71462_r instanceof GuiResearchBrowser, out);
            assertFalse(out.contains("error"), out);
        } finally {
            mc.func_147108_a(null);
        }
    }

    /** Dev with nothing in his inventory, hotbar slot 0 held, no container or screen open. */
    private static ServerPlayerEntity emptyHandedDev() {
        // Closes the server container and the client screen, clears the inventory and selects slot
        // 0, so the first item given afterwards is the one held.
        ServerPlayerEntity dev = TestHost.get().getPlayer();
        dev.closeContainer();
        mc().func_147108_a(null);
        dev.field_71071_by.func_174888_l();
        dev.field_71071_by.field_70461_c = 0;
        return dev;
    }

    /** The click line at the point where the open radial drew the focus with that sorting key. */
    @SuppressWarnings("unchecked")
    private static String clickOnFocus(String focus) throws ReflectiveOperationException {
        // Reads the radial's private position maps by reflection and builds a click at the focus's
        // x, then y; a focus key missing from a map puts null into the line.
        StringBuilder line = new StringBuilder("click");
        for (String name : new String[] {"fociScreenX", "fociScreenY"}) {
            Field at = GuiFocusRadial.class.getDeclaredField(name);
            at.setAccessible(true);
            line.append(' ').append(((Map<String, Double>) at.get(mc().field_71462_r)).get(focus));
        }
        return line.toString();
    }

    @Test
    void focusKeyOpensTheRadialAndTheClickedFocusGoesOnTheWand() throws ReflectiveOperationException {
        Minecraft mc = mc();
        ServerPlayerEntity dev = emptyHandedDev();
        // Without a wand in hand the key opens nothing.
        assertFalse(TestHost.run("key key.dratabex.change_focus").contains("screen:"), "no wand in hand, no radial");

        // The wand is given first and lands in slot 0; the fire focus goes to slot 1, as the later
        // check that slot 1 no longer holds it shows.
        String out = TestHost.run("tp 850.5 64 50.5", "give dratabex:wand_casting", "give dratabex:focus_fire", "tick 41", "key key.dratabex.change_focus");
        assertTrue(out.contains("screen: GuiFocusRadial"), out);
        ItemStack wand = dev.func_184614_ca();
        ItemWandCasting wands = (ItemWandCasting) wand.func_77973_b();
        // 1000 fire mana is stored so the focus can cast; the later check shows that casting
        // spends some of it.
        wands.storeMana(wand, Aspect.FIRE, 1000);
        out = TestHost.run(clickOnFocus("FF"), "inv");
        // After the click inv shows the focus in the wand's data and no longer in slot 1, and the
        // radial has closed.
        assertTrue(out.contains(": true") && out.contains("focus:{id:\"dratabex:focus_fire\"") && !out.contains("1: 1 focus_fire"), out);
        assertNull(mc.field_71462_r);

        // The entity id is taken from the #number in the summon output.
        Matcher pig = Pattern.compile("#(\\d+)").matcher(TestHost.run("summon minecraft:pig 850.5 64 53"));
        assertTrue(pig.find());
        // Facing the pig and using the wand casts fire at it; after 20 ticks it must be burning.
        TestHost.run("face 850.5 64.5 53", "use", "tick 20");
        assertTrue(((LivingEntity) dev.field_70170_p.func_73045_a(Integer.parseInt(pig.group(1)))).isBurning());
        assertTrue(wands.getMana(wand, Aspect.FIRE) < 1000);

        // A frost focus in a pouch: chosen, it goes on the wand and the fire focus takes its place in the pouch.
        ItemStack pouch = new ItemStack(ConfigItems.itemFocusPouch.get());
        ItemFocusPouch pouches = (ItemFocusPouch) pouch.func_77973_b();
        // Pouch slot 2 gets a frost focus, and the array is written back with setInventory before
        // the pouch goes into hotbar slot 1.
        ItemStack[] inside = pouches.getInventory(pouch);
        inside[2] = new ItemStack(ConfigItems.itemFocusFrost.get());
        pouches.setInventory(pouch, inside);
        dev.field_71071_by.func_70299_a(1, pouch);
        out = TestHost.run("key key.dratabex.change_focus");
        assertTrue(out.contains("screen: GuiFocusRadial"), out);
        // Choosing FR from the pouch swaps the foci: frost goes onto the wand and fire takes its
        // place in pouch slot 2.
        TestHost.run(clickOnFocus("FR"));
        assertEquals(ConfigItems.itemFocusFrost.get(), wands.getFocusItem(wand).func_77973_b());
        assertEquals(ConfigItems.itemFocusFire.get(), pouches.getInventory(pouch)[2].func_77973_b());
    }

    @Test
    void itemMenuKeyOpensTheHarnessMenuOnlyWithTheHarnessInHand() {
        ServerPlayerEntity dev = emptyHandedDev();
        try {
            // With stone in hand the key opens nothing; the inventory is then cleared so the
            // harness becomes the held item.
            assertFalse(TestHost.run("give minecraft:stone", "key key.dratabex.item_menu").contains("screen:"));
            dev.field_71071_by.func_174888_l();
            String out = TestHost.run("give dratabex:hover_harness", "key key.dratabex.item_menu");
            assertTrue(out.contains("screen: GuiHoverHarness"), out);
        } finally {
            // Resets the hand and the screen even when an assertion fails.
            emptyHandedDev();
        }
    }

    /** Dev knowing nothing, on both sides, as a new player; his server-side knowledge. */
    private static IPlayerKnowledge newKnowledge() {
        emptyHandedDev();
        // Both the client player's and the server player's knowledge are wiped, and only the
        // server side is returned for checks.
        mc().field_71439_g.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(IPlayerKnowledge::wipeKnowledge);
        IPlayerKnowledge k = TestHost.get().getPlayer().getCapability(DratabexCapabilities.KNOWLEDGE).orElse(null);
        k.wipeKnowledge();
        return k;
    }

    @Test
    void rightClickedAspectsCombineAtTheResearchTable() {
        IPlayerKnowledge k = newKnowledge();
        // Five of each of three aspects are given by command, and then the table's screen is
        // opened.
        TestHost.run("tp 860.5 64 860.5", "/dratabex aspect Dev aria 5", "/dratabex aspect Dev perdizione 5", "/dratabex aspect Dev terra 5",
                "setblock 860 64 862 dratabex:research_table", "use 860 64 862");
        // Listed: aria, perdizione, terra at x 103, 121, 139 (y 36); the combine button at 216 11.
        TestHost.run("click 103 36 1", "click 121 36 1", "click 216 11");
        // Combining aria with perdizione spent one of each and added one vuoto, while terra stayed
        // at 5.
        assertEquals("{aria=4, perdizione=4, terra=5, vuoto=1}", k.getAspectsDiscovered().toString());
        // Combining aria with terra leaves the knowledge unchanged, so this pair gives no
        // combination.
        TestHost.run("click 103 36 1", "click 139 36 1", "click 216 11", "close");
        assertEquals("{aria=4, perdizione=4, terra=5, vuoto=1}", k.getAspectsDiscovered().toString());
    }

    @Test
    void closeShutsAContainerScreenSoTheFocusKeyReachesTheGameAgain() {
        ServerPlayerEntity dev = emptyHandedDev();
        // The key is pressed once with the workbench screen open and again after close; the output
        // must show the workbench closing before the radial opens.
        String out = TestHost.run("tp 800.5 65 825.5", "setblock 800 65 826 dratabex:arcane_workbench", "use 800 65 826",
                "give dratabex:wand_casting", "key key.dratabex.change_focus", "close", "key key.dratabex.change_focus", "close");
        assertTrue(out.matches("(?s).*closed GuiArcaneWorkbench.*screen: GuiFocusRadial.*"), out);
        // After the last close the player is back in his own inventory container.
        assertEquals(dev.field_71069_bz, dev.openContainer);
    }

    @Test
    void arcaneLensScanLineReachesTheClientPlayer() {
        newKnowledge();
        // A freshly wiped player aims the lens at the stone, uses it, waits 25 ticks and uses it
        // again, and the result must reach the client as an action bar message.
        String out = TestHost.run("tp 870.5 64 870.5", "setblock 872 64 870 minecraft:stone", "give dratabex:arcane_lens",
                "face 872.5 64.5 870.5", "use", "tick 25", "use");
        assertTrue(out.contains("[message] [actionbar] Scanned: "), out);
    }

    @Test
    void summonedBossChampionIsNamedInWords() {
        newKnowledge();
        // Summons the portal and reads its entity id from the output.
        Matcher boss = Pattern.compile("#(\\d+)").matcher(TestHost.run("tp 880.5 64 880.5", "summon dratabex:crimson_portal 880.5 64 884.5"));
        assertTrue(boss.find());
        String out = TestHost.run("give dratabex:arcane_lens", "face 880.5 65 884.5", "use", "tick 25", "use");
        // The portal is removed afterwards so it does not stay in the shared world.
        TestHost.get().getPlayer().field_70170_p.func_73045_a(Integer.parseInt(boss.group(1))).func_70106_y();
        // The scanned name must be a word, then Crimson Portal, then a bracket.
        assertTrue(Pattern.compile("Scanned: \\w+ Crimson Portal \\[").matcher(out).find(), out);
    }

    @Test
    @Timeout(60)
    void jeiPluginRegistersThreeCategoriesWithRecipes() {
        // Takes the JEI plugin state from the host; each of the three categories must have
        // recipes, and laying out all recipes must handle exactly as many as were counted.
        IModPlugin.Run jei = TestHost.get().getJei();
        assertEquals(3, jei.categories.getCategories().size());
        int recipes = 0;
        for (ResourceLocation uid : jei.categories.getCategories().keySet()) {
            assertTrue(jei.recipes.count(uid) > 0, uid.toString());
            recipes += jei.recipes.count(uid);
        }
        assertEquals(recipes, jei.layoutAllRecipes());
    }
}
