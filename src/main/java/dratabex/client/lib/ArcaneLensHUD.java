/*
 * Draws a scan readout for whatever the player is looking at, but only while an Arcane Lens is
 * held in either hand. onRenderOverlay keeps one cached ScanResult and refreshes it at most every
 * 5 player ticks through doClientScan. That scan tries an entity hit first (type 2), then node
 * tile entities along the look ray (type 3), then a block hit (type 1), or yields null.
 * drawScanInfo turns the result into a name and, once ScanManager reports it as scanned, an
 * AspectList. It then hands the aspects to drawAspects, drawAspect and drawTexturedQuad, which
 * draw the orbiting icons above the crosshair. The two cache fields are the only state kept
 * between frames, and letting go of the lens clears the cache.
 */
package dratabex.client.lib;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.research.ScanResult;
import dratabex.common.items.tools.ItemArcaneLens;
import dratabex.common.lib.research.ScanManager;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * Draws scan information when the player holds an Arcane Lens.
 * Scanning logic is computed client-side directly from the world — no server packet round-trip.
 */
@OnlyIn(Dist.CLIENT)
public class ArcaneLensHUD {

    /**
     * Backing square drawn, darkened, behind every aspect icon in drawAspect.
     */
    private static final ResourceLocation ASPECT_BACK = new ResourceLocation("dratabex", "textures/aspects/_back.png");

    /**
     * Null means nothing cached, so the next frame rescans; a scan that hit nothing also stores
     * null, which makes the lens rescan every frame until something is hit.
     */
    private ScanResult cachedScan = null;
    /**
     * Player tick at which cachedScan was computed; only read once cachedScan is non-null.
     */
    private int scanCacheTick = -999;

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires once per overlay element; keeping only ALL draws the readout once per frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        Minecraft mc = Minecraft.func_71410_x();
        PlayerEntity player = mc.field_71439_g;
        // With no local player or world loaded there is nothing to ray trace against.
        if (player == null || mc.field_71441_e == null) return;

        ItemStack mainHand = player.func_184614_ca();
        ItemStack offHand = player.func_184592_cb();
        boolean holding = mainHand.func_77973_b() instanceof ItemArcaneLens
                || offHand.func_77973_b() instanceof ItemArcaneLens;
        if (!holding) {
            // Dropping the cache means re-equipping the lens scans fresh instead of showing the
            // last target.
            cachedScan = null;
            return;
        }

        // Scaled GUI dimensions, the coordinate space the overlay text and icons are drawn in.
        int screenW = mc.func_228018_at_().func_198107_o();
        int screenH = mc.func_228018_at_().func_198087_p();
        MatrixStack ms = event.getMatrixStack();

        // Client-side scan, refreshed every 5 ticks
        int currentTick = player.field_70173_aa;
        // Uses the player's own tick counter, so the gap is per-player age; a counter that
        // restarts (new player entity) drops below the saved tick and forces a rescan at once.
        if (cachedScan == null || currentTick < scanCacheTick || currentTick - scanCacheTick >= 5) {
            cachedScan = doClientScan(mc, player);
            scanCacheTick = currentTick;
        }

        drawScanInfo(ms, mc, player, screenW, screenH, cachedScan);
    }

    /**
     * Runs the raytrace + node check entirely client-side — no network call.
     */
    private ScanResult doClientScan(Minecraft mc, PlayerEntity player) {
        // Partial tick interpolates eye position and look direction so the ray matches the
        // rendered view.
        float pt = mc.func_184121_ak();
        Vector3d eye = player.func_174824_e(pt);
        Vector3d look = player.func_70676_i(pt);
        // Same 10-block reach as the step limit in scanForNodes.
        double reach = 10.0;
        Vector3d end = eye.func_178787_e(look.func_186678_a(reach));

        // 1. Entity check first
        AxisAlignedBB box = player.func_174813_aQ().func_216361_a(look.func_186678_a(reach)).func_186662_g(1.0D);
        // Search box is the player's bounds stretched along the look ray and grown by 1 on every
        // side; the filter drops spectators and entities that cannot be collided with.
        EntityRayTraceResult eHit = ProjectileHelper.func_221269_a(mc.field_71441_e, player, eye, end, box, e -> !e.func_175149_v() && e.func_70067_L());
        if (eHit != null && eHit.func_216348_a() != null) {
            // Entity scans carry only the entity; id fields stay zero and phenomena empty.
            return new ScanResult((byte) 2, 0, 0, eHit.func_216348_a(), "");
        }

        // 2. Node scan — check blocks along the ray for INode tile entities
        ScanResult nodeScan = scanForNodes(mc, eye, look);
        // Node walk runs before the block trace and does not stop at solid blocks, so a node
        // within 10 blocks along the ray wins even behind a wall.
        if (nodeScan != null) return nodeScan;

        // 3. Block/item in world
        BlockRayTraceResult bHit = mc.field_71441_e.func_217299_a(
                new net.minecraft.util.math.RayTraceContext(eye, end,
                        net.minecraft.util.math.RayTraceContext.BlockMode.OUTLINE,
                        net.minecraft.util.math.RayTraceContext.FluidMode.NONE, player));
        // OUTLINE uses block outline shapes and fluids are ignored; a miss falls through to null.
        if (bHit.func_216346_c() == net.minecraft.util.math.RayTraceResult.Type.BLOCK) {
            BlockPos pos = bHit.func_216350_a();
            BlockState state = mc.field_71441_e.func_180495_p(pos);
            if (!state.isAir(mc.field_71441_e, pos)) {
                Item item = state.func_177230_c().func_199767_j();
                // Block scans store the numeric id of the block's item form, which drawScanInfo
                // resolves back to an Item.
                return new ScanResult((byte) 1, Item.func_150891_b(item), 0, null, "");
            }
        }

        return null;
    }

    /**
     * Walks along the look vector and returns a scan for the first tile entity implementing INode.
     */
    private ScanResult scanForNodes(Minecraft mc, Vector3d eye, Vector3d look) {
        // Half-block steps often land in the same block twice in a row; lastPos skips the repeat
        // lookup, e.g. eye x=0.1 looking along +x samples 0.6 (block 0), 1.1 (block 1), 1.6 (block
        // 1, skipped).
        BlockPos lastPos = null;
        // Twenty samples from 0.5 to 10.0; steps of 0.5 are exact in float, so 10.0 is reached
        // exactly.
        for (float d = 0.5f; d <= 10.0f; d += 0.5f) {
            Vector3d point = eye.func_178787_e(look.func_186678_a(d));
            BlockPos pos = new BlockPos(point);
            if (pos.equals(lastPos)) continue;
            lastPos = pos;

            net.minecraft.tileentity.TileEntity te = mc.field_71441_e.func_175625_s(pos);
            if (te instanceof dratabex.api.nodes.INode) {
                dratabex.api.nodes.INode node = (dratabex.api.nodes.INode) te;
                // Phenomena string "NODE" plus the node id is what identifies the node to
                // ScanManager.
                return new ScanResult((byte) 3, 0, 0, null, "NODE" + node.getId());
            }
        }
        return null;
    }

    /**
     * Resolves a display name and, for already-scanned targets, aspects for each scan type, then
     * draws the name under the crosshair and the aspects above it; a null scan draws nothing.
     */
    private void drawScanInfo(MatrixStack ms, Minecraft mc, PlayerEntity player, int screenW, int screenH, ScanResult scan) {
        if (scan == null) return;

        int cx = screenW / 2;
        int cy = screenH / 2;

        // "?" marks an unresolved name and also suppresses the " (unscanned)" suffix below.
        String name = "?";
        AspectList aspects = null;
        boolean scanned = false;

        if (scan.type == 1) {
            Item item = Item.func_150899_d(scan.id);
            if (item != null) {
                try {
                    // A failing translation lookup leaves the name as "?" instead of breaking the
                    // overlay.
                    name = new TranslationTextComponent(item.func_77658_a()).getString();
                } catch (Exception e) { name = "?"; }
                // Aspects are fetched only for targets the player has already scanned.
                scanned = ScanManager.hasBeenScanned(player, scan);
                if (scanned) {
                    aspects = ScanManager.getScanAspects(scan, mc.field_71441_e);
                }
            }
        } else if (scan.type == 2 && scan.entity != null) {
            if (scan.entity instanceof net.minecraft.entity.item.ItemEntity) {
                // Show the actual item name, not the generic entity name
                net.minecraft.item.ItemStack stack = ((net.minecraft.entity.item.ItemEntity) scan.entity).func_92059_d();
                name = stack.func_200301_q().getString();
            } else if (scan.entity instanceof net.minecraft.entity.item.ItemFrameEntity) {
                net.minecraft.entity.item.ItemFrameEntity frame = (net.minecraft.entity.item.ItemFrameEntity) scan.entity;
                // Framed item's stack name is shown; an empty frame falls back to a fixed label.
                net.minecraft.item.ItemStack held = frame.func_82335_i();
                if (!held.func_190926_b()) {
                    name = held.func_200301_q().getString();
                } else {
                    name = "Item Frame";
                }
            } else {
                name = scan.entity.func_200200_C_().getString();
            }
            scanned = ScanManager.hasBeenScanned(player, scan);
            if (scanned) {
                aspects = ScanManager.getScanAspects(scan, mc.field_71441_e);
            }
        } else if (scan.type == 3 && scan.phenomena != null) {
            name = "Aura Node";
            scanned = ScanManager.hasBeenScanned(player, scan);
            if (scanned) {
                // Read aspects directly from the tile entity at scan time
                Vector3d eye = player.func_174824_e(1.0f);
                Vector3d look = player.func_70676_i(1.0f);
                BlockPos lastPos = null;
                for (float d = 0.5f; d <= 10.0f; d += 0.5f) {
                    Vector3d point = eye.func_178787_e(look.func_186678_a(d));
                    BlockPos pos = new BlockPos(point);
                    if (pos.equals(lastPos)) continue;
                    lastPos = pos;
                    net.minecraft.tileentity.TileEntity te = mc.field_71441_e.func_175625_s(pos);
                    if (te instanceof dratabex.api.nodes.INode) {
                        dratabex.api.nodes.INode node = (dratabex.api.nodes.INode) te;
                        name = node.getNodeType().name() + " Node";
                        if (node.getNodeModifier() != null) {
                            // The modifier's enum name is prefixed to the type's name, giving
                            // "<modifier> <type> Node".
                            name = node.getNodeModifier().name() + " " + name;
                        }
                        aspects = node.getAspects();
                        break;
                    }
                }
                // Fallback to ScanManager if tile not found this frame
                if (aspects == null) {
                    // Used when no node tile is on the ray this frame or its aspects came back
                    // null.
                    aspects = ScanManager.getScanAspects(scan, mc.field_71441_e);
                }
            }
        }

        // Name below center — scaled down to fit on screen
        String display = name;
        // Suffix only for a known but unscanned name, with the gray formatting code placed after
        // the name.
        if (!scanned && !name.equals("?")) {
            display = name + TextFormatting.GRAY + " (unscanned)";
        }
        int nw = mc.field_71466_p.func_78256_a(display);
        float ns = 1.0f;
        // Caps the name at 160 px wide, e.g. nw=200 gives ns=0.8.
        if (nw > 160) ns = 160.0f / nw;
        ms.func_227860_a_();
        ms.func_227862_a_(ns, ns, 1.0f);
        // Coordinates are divided by ns because the scale is already applied, so with ns=0.8 the
        // text still starts at cx-80 on screen and stays centred; scanned names get the warm
        // colour.
        mc.field_71466_p.func_238405_a_(ms, display, cx / ns - nw / 2.0f, (cy + 30) / ns, scanned ? 0xFFDDAA : 0xCCCCCC);
        ms.func_227865_b_();

        // Aspects above name
        if (aspects != null && aspects.size() > 0) {
            // Icons orbit a point 5 px above the screen centre.
            drawAspects(ms, mc, cx, cy - 5, aspects);
        } else if (!scanned) {
            ms.func_227860_a_();
            mc.field_71466_p.func_238405_a_(ms, "?", cx - mc.field_71466_p.func_78256_a("?") / 2.0f, cy + 22, 0x886688);
            ms.func_227865_b_();
        }
    }

    /**
     * Places each aspect on an ellipse around (cx, cy) that rotates over time, every icon enlarged
     * slightly about its own centre.
     */
    private void drawAspects(MatrixStack ms, Minecraft mc, int cx, int cy, AspectList aspects) {
        Aspect[] sorted = aspects.getAspectsSorted();
        int total = sorted.length;
        int sz = 16;
        int pad = 1;
        // Rotation angle in radians from player age plus partial tick; at 0.01 per tick a full
        // turn takes about 628 ticks.
        float time = (mc.field_71439_g != null) ? (mc.field_71439_g.field_70173_aa + mc.func_184121_ak()) * 0.01f : 0f;

        // Radius grows 6 px per aspect, clamped to 16..32: 1 aspect gives 16, 4 give 24, 6 or more
        // give 32.
        float radius = Math.min(32, Math.max(16, total * 6));

        for (int idx = 0; idx < sorted.length; idx++) {
            Aspect a = sorted[idx];
            // Null entries still count in total, so they leave an empty angle slot.
            if (a == null) continue;

            float angle = time + (float) (idx * Math.PI * 2.0 / total);
            float offX = MathHelper.func_76134_b(angle) * radius;
            // Vertical offset squashed to 0.6 of the radius, turning the circle into an ellipse.
            float offY = MathHelper.func_76126_a(angle) * radius * 0.6f;

            // Converts the orbit point to the icon's top-left corner.
            int x = (int) (cx + offX - sz / 2);
            int y = (int) (cy + offY - sz / 2);

            ms.func_227860_a_();
            float scale = 1.05f;
            // Translate to the icon centre, scale by 1.05, translate back, so drawAspect at (0,0)
            // grows about the centre.
            ms.func_227861_a_(x + sz / 2.0f, y + sz / 2.0f, 0.0);
            ms.func_227862_a_(scale, scale, 1.0f);
            ms.func_227861_a_(-(sz / 2.0f), -(sz / 2.0f), 0.0);
            drawAspect(ms, mc, 0, 0, a, aspects.getAmount(a));
            ms.func_227865_b_();
        }
    }

    /**
     * Draws one aspect: a dark backing square, the icon tinted in the aspect colour (or a dimmed
     * unknown icon), and the amount at the bottom right.
     */
    private void drawAspect(MatrixStack ms, Minecraft mc, int x, int y, Aspect a, int amt) {
        int c = a.getColor();
        // Unpacks 0xRRGGBB into 0..1 channels, e.g. 0x336699 gives r=0.2, g=0.4, b=0.6.
        float r = ((c >> 16) & 0xFF) / 255f;
        float g = ((c >> 8) & 0xFF) / 255f;
        float b = (c & 0xFF) / 255f;

        // One-element array so the lambda can write it; it stays false when the KNOWLEDGE
        // capability is absent.
        final boolean[] discovered = {false};
        if (mc.field_71439_g != null) {
            mc.field_71439_g.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge ->
                    discovered[0] = ScanManager.hasDiscoveredAspect(knowledge, a));
        }

        float size = 16f;

        // Background
        com.mojang.blaze3d.systems.RenderSystem.enableTexture();
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.color4f(0.1f, 0.1f, 0.1f, 0.7f);
        mc.func_110434_K().func_110577_a(ASPECT_BACK);
        drawTexturedQuad(ms, x, y, size, size);

        // Aspect icon
        if (discovered[0]) {
            com.mojang.blaze3d.systems.RenderSystem.color4f(r, g, b, 0.9f);
            mc.func_110434_K().func_110577_a(a.getImage());
            drawTexturedQuad(ms, x, y, size, size);
        } else {
            // Undiscovered aspects show the unknown image at half the aspect colour's brightness.
            com.mojang.blaze3d.systems.RenderSystem.color4f(r * 0.5f, g * 0.5f, b * 0.5f, 0.75f);
            mc.func_110434_K().func_110577_a(Aspect.UNKNOWN_IMAGE);
            drawTexturedQuad(ms, x, y, size, size);
        }

        // Resets colour and blend so later overlay drawing is not tinted.
        com.mojang.blaze3d.systems.RenderSystem.color4f(1f, 1f, 1f, 1f);
        com.mojang.blaze3d.systems.RenderSystem.disableBlend();

        // The amount is hidden as "?" until the aspect is discovered.
        String s = discovered[0] ? String.valueOf(amt) : "?";
        float sc = 0.7f;
        ms.func_227860_a_();
        ms.func_227862_a_(sc, sc, 1.0f);
        // Dividing by sc and subtracting the text width right-aligns the text at x+16 on screen,
        // with its top at y+12.
        mc.field_71466_p.func_238405_a_(ms, s, (x + 16) / sc - mc.field_71466_p.func_78256_a(s), (y + 12) / sc, 0xFFFFFF);
        ms.func_227865_b_();
    }

    /**
     * Submits one textured quad with UVs covering the whole bound texture, vertices in
     * bottom-left, bottom-right, top-right, top-left order.
     */
    private void drawTexturedQuad(MatrixStack ms, float x, float y, float w, float h) {
        // Uses the stack's current pose, so translations and scales pushed by callers apply to the
        // quad.
        net.minecraft.util.math.vector.Matrix4f matrix = ms.func_227866_c_().func_227870_a_();
        net.minecraft.client.renderer.Tessellator tessellator = net.minecraft.client.renderer.Tessellator.func_178181_a();
        net.minecraft.client.renderer.BufferBuilder builder = tessellator.func_178180_c();
        builder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        builder.func_227888_a_(matrix, x, y + h, 0).func_225583_a_(0, 1).func_181675_d();
        builder.func_227888_a_(matrix, x + w, y + h, 0).func_225583_a_(1, 1).func_181675_d();
        builder.func_227888_a_(matrix, x + w, y, 0).func_225583_a_(1, 0).func_181675_d();
        builder.func_227888_a_(matrix, x, y, 0).func_225583_a_(0, 0).func_181675_d();
        tessellator.func_78381_a();
    }
}
