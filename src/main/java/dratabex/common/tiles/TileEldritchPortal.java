package dratabex.common.tiles;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.DratabexApiHelper;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigSounds;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.world.dim.CellLoc;
import dratabex.common.lib.world.dim.MazeHandler;
import dratabex.common.lib.world.dim.TeleporterDratabex;

public class TileEldritchPortal extends TileEntity implements ITickableTileEntity {

  private static final String TICK_KEY = TileEldritchPortal.class.getSimpleName();

  // Abyssal Realm dimension key
  public static final RegistryKey<World> ABYSSAL_REALM = RegistryKey.func_240903_a_(
      Registry.field_239699_ae_, new ResourceLocation("dratabex", "abyssal_realm"));

  // Client-side open animation counter, incremented each client tick up to 30.
  public int opencount = -1;
  private int count = 0;
  public long lastShimmerTick = -1L;
  private static final int PORTAL_WAIT_TICKS = 80;
  private int cyclePhase = -1;
  // Ticks each player has spent standing in the portal.
  private final Map<UUID, Integer> playerPortalTime = new HashMap<>();
  private AxisAlignedBB cachedDwellAABB = null;
  private final Set<UUID> scratchPresentIds = new HashSet<>();

  public TileEldritchPortal() {
    super(ConfigTileEntities.ELDRITCH_PORTAL.get());
  }

  // Render distance of 96 blocks (squared).
  @Override
  public double func_145833_n() {
    return 96.0 * 96.0;
  }

  // Cached render box covering the portal block and one block around it.
  private AxisAlignedBB cachedRenderAABB = null;

  @OnlyIn(Dist.CLIENT)
  @Override
  public AxisAlignedBB getRenderBoundingBox() {
    AxisAlignedBB cached = this.cachedRenderAABB;
    if (cached != null) return cached;
    cached = new AxisAlignedBB(
        this.field_174879_c.func_177958_n() - 1, this.field_174879_c.func_177956_o() - 1, this.field_174879_c.func_177952_p() - 1,
        this.field_174879_c.func_177958_n() + 2, this.field_174879_c.func_177956_o() + 2, this.field_174879_c.func_177952_p() + 2);
    this.cachedRenderAABB = cached;
    return cached;
}

  @Override
  public void func_73660_a() {
    if (this.field_145850_b == null) {
      return;
    }
    this.count++;
    // Client: ambient portal sound every 250 ticks and the open animation.
    // Server: dwell timer and teleport.
    if (this.field_145850_b.field_72995_K) {
      if (this.count % 250 == 0 || this.count == 0) {
        this.field_145850_b.func_184134_a(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D,
            this.field_174879_c.func_177952_p() + 0.5D, ConfigSounds.EVILPORTAL.get(), SoundCategory.BLOCKS, 1.0F, 1.0F,
            false);
      }
      if (this.opencount < 30) {
        this.opencount++;
      }
      return;
    }
    TickBudget.beginWork(TICK_KEY);
    try {
      // Spatial-hash phase per block-position keeps simultaneously-active portals from
      // synchronizing on the 5-tick cadence — one (count + phase) check per fire gates work.
      if (this.cyclePhase < 0) {
        // Masking to 0..127 keeps the value non-negative before the modulo, so the phase is always
        // 0..4 even when the position's hash is negative.
        this.cyclePhase = (this.field_174879_c.hashCode() & 0x7F) % 5;
      }
      // Only one server tick in five does any work. That is why each pass adds 5 to a player's
      // dwell time: 80 ticks of waiting means 16 passes.
      if ((this.count + this.cyclePhase) % 5 != 0) {
        return;
      }
      // Skip full player iteration if no dwell state and no nearby players.
      boolean haveActiveDwell = !this.playerPortalTime.isEmpty();
      // With no dwell entries and no player within 4 blocks of the centre, nothing can change, so
      // the box query is skipped.
      if (!haveActiveDwell
          && this.field_145850_b.func_217366_a(this.field_174879_c.func_177958_n() + 0.5D,
              this.field_174879_c.func_177956_o() + 0.5D,
              this.field_174879_c.func_177952_p() + 0.5D,
              4.0D, false) == null) {
        return;
      }
      // Cached dwell box around the portal block.
      AxisAlignedBB aabb = this.cachedDwellAABB;
      if (aabb == null) {
        // This is the block's own cube grown by 0.5 horizontally and 1.0 vertically, giving a
        // 2x3x2 box. It is built once and never rebuilt, so it assumes the block's position does
        // not change.
        aabb = new AxisAlignedBB(this.field_174879_c.func_177958_n(),
            this.field_174879_c.func_177956_o(),
            this.field_174879_c.func_177952_p(),
            this.field_174879_c.func_177958_n() + 1,
            this.field_174879_c.func_177956_o() + 1,
            this.field_174879_c.func_177952_p() + 1).func_72314_b(0.5D, 1.0D, 0.5D);
        this.cachedDwellAABB = aabb;
      }
      List<ServerPlayerEntity> players = this.field_145850_b.func_217357_a(ServerPlayerEntity.class, aabb);
      // The set is reused from pass to pass to avoid allocating one each time. It is cleared
      // first, so it only holds ids seen in this pass.
      Set<UUID> presentIds = this.scratchPresentIds;
      presentIds.clear();
      for (ServerPlayerEntity player : players) {
        // Players riding or being ridden are neither counted nor kept, so their dwell entries are
        // dropped at the end of this pass.
        if (player.func_184187_bx() != null || player.func_184218_aH()) {
          continue;
        }
        UUID id = player.func_110124_au();
        presentIds.add(id);
        // While the player's portal cooldown is active, their timer is held at zero, which stops
        // an arrival from bouncing straight back through.
        if (player.func_242280_ah()) {
          this.playerPortalTime.put(id, 0);
          continue;
        }
        int dwell = this.playerPortalTime.getOrDefault(id, 0) + 5;
        this.playerPortalTime.put(id, dwell);
        if (dwell >= PORTAL_WAIT_TICKS) {
          // The entry is removed before teleporting, so a player who returns starts counting again
          // from zero.
          this.playerPortalTime.remove(id);
          player.func_242279_ag();
          // Any world other than the Abyssal Realm sends the player into it. From inside the realm
          // the player goes to the overworld.
          if (this.field_145850_b.func_234923_W_() != ABYSSAL_REALM) {
            this.teleportPlayer(player, ABYSSAL_REALM);
            if (!DratabexApiHelper.isResearchComplete(player.func_200200_C_().getString(), "ENTEROUTER")) {
              ResearchManager.completeResearch(player, "ENTEROUTER");
            }
          } else {
            this.teleportPlayer(player, World.field_234918_g_);
          }
        }
      }
      if (!this.playerPortalTime.isEmpty()) {
        // Players who left the box lose their accumulated time, so dwelling must be continuous.
        this.playerPortalTime.keySet().removeIf(uuid -> !presentIds.contains(uuid));
      }
    } finally {
      TickBudget.endWork();
    }
  }

  /**
   * Teleports a player into the target dimension.
   *
   * For the Abyssal Realm, the chunks around the portal cell are loaded and
   * materialized and a safety platform is placed before the player is moved.
   *
   * @param player      The server-side player to teleport.
   * @param targetDim    The registry key of the target dimension.
   */
  private void teleportPlayer(ServerPlayerEntity player, RegistryKey<World> targetDim) {
    // Teleporting only happens on the server. On a client world, or with no server available, the
    // call does nothing.
    if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
      return;
    }
    MinecraftServer server = this.field_145850_b.func_73046_m();
    if (server == null) {
      return;
    }

    // Get the target world — fail gracefully if missing/not loaded.
    ServerWorld targetWorld = server.func_71218_a(targetDim);
    if (targetWorld == null) {
      // The true flag shows this message in the action bar rather than in chat.
      player.func_146105_b(new StringTextComponent(
          TextFormatting.DARK_PURPLE + "The portal shimmers but the way is not yet open..."), true);
      return;
    }

    // Check if this is the Abyssal Realm (we handle it specially).
    boolean isAbyssalRealm = targetDim.equals(ABYSSAL_REALM);

    if (isAbyssalRealm) {
      // Force-load maze chunks around the portal cell so the Abyssal side is
      // collidable before the player lands.
      MazeHandler.ensureMazeExists(targetWorld.func_72905_C());
      CellLoc portalCell = MazeHandler.findPortalCell();
      // When no portal cell is found, chunk 0,0 is used as the fallback target.
      int cx = portalCell != null ? portalCell.x : 0;
      int cz = portalCell != null ? portalCell.z : 0;
      net.minecraft.util.math.ChunkPos cpos = new net.minecraft.util.math.ChunkPos(cx, cz);
      try {
        // The ticket keeps the chunks around the cell loaded. A failure here is swallowed, and the
        // loads below still run.
        targetWorld.func_72863_F().func_217228_a(
            net.minecraft.world.server.TicketType.field_223185_g, cpos, 3, player.func_145782_y());
      } catch (Throwable ignored) {}
      for (int dx = -1; dx <= 1; dx++)
        for (int dz = -1; dz <= 1; dz++) {
          // The 3x3 chunk ring around the cell is loaded one chunk at a time. A chunk that fails
          // to load does not stop the others.
          try { targetWorld.func_212866_a_(cx + dx, cz + dz); } catch (Throwable ignored) {}
        }
      // The maze blocks and the platform are placed before changeDimension, so the player arrives
      // onto solid terrain.
      MazeHandler.materializeRegion(targetWorld, cx, cz, 1);
      placeSafetyPlatform(targetWorld, cx, cz);

      player.changeDimension(targetWorld, new TeleporterDratabex(targetWorld));
      // The cooldown is reset again after the move, so the destination's portal does not fire at
      // once.
      player.func_242279_ag();
      return;
    } else {
      player.changeDimension(targetWorld, new TeleporterDratabex(targetWorld));
      player.func_242279_ag();
    }
  }

  /**
   * Schedules a delayed teleport into the Abyssal Realm, retrying every
   * 20 ticks until the target chunk is loaded.
   *
   * @param server      The MinecraftServer instance.
   * @param player      The server-side player to teleport.
   * @param targetWorld The target ServerWorld.
   * @param cx          Target chunk X coordinate.
   * @param cz          Target chunk Z coordinate.
   * @param attempt     Current retry attempt (0-indexed).
   */
  private static void scheduleDeferredTeleport(MinecraftServer server, ServerPlayerEntity player,
          ServerWorld targetWorld, int cx, int cz, int attempt) {
    int delayTicks = 20;
    // The task runs 20 ticks from now. With up to 20 retries plus the first try, the wait reaches
    // about 21 attempts, or roughly 20 seconds.
    int deadlineTick = server.func_71259_af() + delayTicks;
    server.func_212871_a_(
        new net.minecraft.util.concurrent.TickDelayedTask(deadlineTick, () -> {
          // The task is dropped silently if the player has died or disconnected before it runs.
          if (!player.func_70089_S() || player.func_193105_t()) {
            return; // Player died or disconnected during wait.
          }

          // Check if the target chunk is loaded.
          boolean loaded = targetWorld.func_217354_b(cx, cz);

          if (loaded) {
            // Ensure maze cells are materialized before player spawns.
            MazeHandler.materializeRegion(targetWorld, cx, cz, 1);
            placeSafetyPlatform(targetWorld, cx, cz);

            // Safe to teleport.
            player.changeDimension(targetWorld, new TeleporterDratabex(targetWorld));

            player.func_146105_b(new StringTextComponent(
                TextFormatting.DARK_PURPLE + "Welcome to the Abyssal Realm."), true);
          } else if (attempt < 20) {
            // Retry — chunk not ready yet.
            scheduleDeferredTeleport(server, player, targetWorld, cx, cz, attempt + 1);
          } else {
            // Give up after ~20 seconds.
            player.func_146105_b(new StringTextComponent(
                TextFormatting.DARK_RED + "The portal's energies dissipate. Try again in a moment."), true);
          }
        }));
  }

  /**
   * Places a 3x3 eldritch stone platform at y=51 in the middle of the target
   * chunk, filling only air blocks, so the player lands on solid ground.
   *
   * @param world Target ServerWorld.
   * @param cx   Target portal cell X.
   * @param cz   Target portal cell Z.
   */
  private static void placeSafetyPlatform(net.minecraft.world.server.ServerWorld world, int cx, int cz) {
    // This is the centre block of the chunk, for example cx=2 gives bx=40.
    int bx = cx * 16 + 8;
    int bz = cz * 16 + 8;
    net.minecraft.block.BlockState floor = ConfigBlocks.blockEldritchStone.get().func_176223_P();
    try {
      for (int dx = -1; dx <= 1; dx++) {
        for (int dz = -1; dz <= 1; dz++) {
          net.minecraft.util.math.BlockPos p = new net.minecraft.util.math.BlockPos(bx + dx, 51, bz + dz);
          // Only air is replaced, so existing maze blocks are never overwritten. Flag 2 sends the
          // update to clients without notifying neighbours.
          if (world.func_175623_d(p)) {
            world.func_180501_a(p, floor, 2);
          }
        }
      }
    } catch (Throwable ignored) {}
  }
}
