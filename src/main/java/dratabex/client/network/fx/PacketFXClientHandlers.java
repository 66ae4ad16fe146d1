/*
 * Turns effect packets into client-side particles, a block sound and one piece of tile state. Each
 * public handler takes one packet, reads the world from Minecraft.func_71410_x(), resolves the
 * entities or block positions the packet names, and spawns particles along lines, rings or bursts.
 * Positions are randomised with the world's own Random, so the result is not repeatable.
 * handleManaZap shares id lookup through getEntityByID, and handleShield draws its rings through
 * spawnHorizontalRing. The only state written outside the particle system is the sourceFX map of a
 * TileInfusionMatrix, refreshed by handleInfusionSource.
 */
package dratabex.client.network.fx;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.client.fx.DratabexParticles;
import dratabex.common.entities.monster.boss.EntityCultistPortal;
import dratabex.common.lib.network.fx.PacketFXBeamPulse;
import dratabex.common.lib.network.fx.PacketFXBlockBubble;
import dratabex.common.lib.network.fx.PacketFXBlockDig;
import dratabex.common.lib.network.fx.PacketFXBlockSparkle;
import dratabex.common.lib.network.fx.PacketFXBlockZap;
import dratabex.common.lib.network.fx.PacketFXInfusionSource;
import dratabex.common.lib.network.fx.PacketFXManaDrain;
import dratabex.common.lib.network.fx.PacketFXManaZap;
import dratabex.common.lib.network.fx.PacketFXShield;
import dratabex.common.lib.network.fx.PacketFXSonic;
import dratabex.common.lib.network.fx.PacketFXZap;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TilePedestal;

/**
 * Holds only static handlers and keeps no fields of its own. Every handler first reads the world
 * and returns without effect when it is null, so a packet that arrives with no world loaded is
 * dropped.
 */
@OnlyIn(Dist.CLIENT)
public final class PacketFXClientHandlers {

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private PacketFXClientHandlers() {
  }

  // ===== beam line (particle chain between two entities) =====
  public static void handleBeamPulse(PacketFXBeamPulse msg) {
    Minecraft mc = Minecraft.func_71410_x();
    ClientWorld world = mc.field_71441_e;
    if (world == null || mc.field_71439_g == null) {
      return;
    }
    int source = msg.getSource();
    int target = msg.getTarget();
    int color = msg.getColor();

    Entity sourceEntity = source == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(source);
    Entity targetEntity = target == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(target);
    // If either id is not loaded on this client, the beam is skipped rather than drawn to a
    // guessed point.
    if (sourceEntity == null || targetEntity == null) {
      return;
    }

    Random rand = world.field_73012_v;
    float r = ((color >> 16) & 0xFF) / 255.0f;
    float g = ((color >> 8) & 0xFF) / 255.0f;
    float b = (color & 0xFF) / 255.0f;

    double sx = sourceEntity.func_226277_ct_();
    double sy = sourceEntity.func_226280_cw_();
    double sz = sourceEntity.func_226281_cx_();
    double tx = targetEntity.func_226277_ct_();
    double ty = targetEntity.func_174813_aQ().field_72338_b + targetEntity.func_213302_cg() / 2.0D;
    double tz = targetEntity.func_226281_cx_();

    // Because the loop runs i from 0 to steps inclusive, 16 particles are spawned and t reaches
    // exactly 0 and 1, placing one particle at each end. Each axis is jittered by up to ±0.05, and
    // every particle drifts upward at 0.02.
    int steps = 15;
    for (int i = 0; i <= steps; ++i) {
      double t = (double) i / steps;
      double px = sx + (tx - sx) * t + (rand.nextDouble() - 0.5D) * 0.1D;
      double py = sy + (ty - sy) * t + (rand.nextDouble() - 0.5D) * 0.1D;
      double pz = sz + (tz - sz) * t + (rand.nextDouble() - 0.5D) * 0.1D;
      world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, 0.0D, 0.02D, 0.0D);
    }
  }

  // ===== bubble particles around the sides of a block =====
  public static void handleBlockBubble(PacketFXBlockBubble msg) {
    ClientWorld world = Minecraft.func_71410_x().field_71441_e;
    if (world == null) {
      return;
    }
    Random rand = world.field_73012_v;
    int x = msg.getX();
    int y = msg.getY();
    int z = msg.getZ();

    IParticleData bubble = (IParticleData) DratabexParticles.BUBBLE.get();
    // Four rounds across four faces give 16 bubbles. The faces are the planes x, x+1, z and z+1,
    // so only the four vertical sides of the block get bubbles and the top and bottom get none.
    // Every bubble starts with zero velocity.
    for (int i = 0; i < 4; ++i) {
      world.func_195594_a(bubble, x, y + rand.nextFloat(), z + rand.nextFloat(), 0.0D, 0.0D, 0.0D);
      world.func_195594_a(bubble, x + 1, y + rand.nextFloat(), z + rand.nextFloat(), 0.0D, 0.0D, 0.0D);
      world.func_195594_a(bubble, x + rand.nextFloat(), y + rand.nextFloat(), z, 0.0D, 0.0D, 0.0D);
      world.func_195594_a(bubble, x + rand.nextFloat(), y + rand.nextFloat(), z + 1, 0.0D, 0.0D, 0.0D);
    }
  }

  // ===== block break particle flow + sound =====
  public static void handleBlockDig(PacketFXBlockDig msg) {
    ClientWorld world = Minecraft.func_71410_x().field_71441_e;
    if (world == null) {
      return;
    }
    Random rand = world.field_73012_v;
    int x = msg.getX();
    int y = msg.getY();
    int z = msg.getZ();
    int dx = msg.getDx();
    int dy = msg.getDy();
    int dz = msg.getDz();

    // If the id resolves to null or to Blocks.field_150350_a, Blocks.field_150348_b is used
    // instead, so the particles always have a block state to show.
    Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(msg.getBlockId()));
    if (block == null || block == Blocks.field_150350_a) {
      block = Blocks.field_150348_b;
    }
    BlockState state = block.func_176223_P();

    // The 20 particles start at random points inside the block at (dx, dy, dz), and each velocity
    // is 8% of the offset to the centre of (x, y, z). For example, with dx = x + 3 and px = x +
    // 3.5, vx = (x + 0.5 − px) × 0.08 = −0.24, so the flow heads back toward the origin block.
    for (int i = 0; i < 20; ++i) {
      double px = dx + rand.nextFloat();
      double py = dy + rand.nextFloat();
      double pz = dz + rand.nextFloat();
      double vx = (x + 0.5D - px) * 0.08D;
      double vy = (y + 0.5D - py) * 0.08D;
      double vz = (z + 0.5D - pz) * 0.08D;
      world.func_195594_a(new BlockParticleData(ParticleTypes.field_197611_d, state), px, py, pz, vx, vy, vz);
    }

    // The sound plays at the centre of the (dx, dy, dz) block, not at (x, y, z), using the state's
    // func_215695_r() group. Its first value is mapped to (v + 1) / 2, so 1.0 stays 1.0, and its
    // second value is scaled by 0.8.
    world.func_184134_a(dx + 0.5D, dy + 0.5D, dz + 0.5D, state.func_215695_r().func_185845_c(),
        SoundCategory.BLOCKS, (state.func_215695_r().func_185843_a() + 1.0F) / 2.0F,
        state.func_215695_r().func_185847_b() * 0.8F, false);
  }

  // ===== block sparkle burst =====
  public static void handleBlockSparkle(PacketFXBlockSparkle msg) {
    ClientWorld world = Minecraft.func_71410_x().field_71441_e;
    if (world == null) {
      return;
    }
    Random rand = world.field_73012_v;
    int x = msg.getX();
    int y = msg.getY();
    int z = msg.getZ();
    int color = msg.getColor();

    // The colour is unpacked as 0xRRGGBB into 0–1 floats. For example, 0xFF8000 gives cr = 1.0, cg
    // = 128/255 ≈ 0.502 and cb = 0. Bits above 24 are ignored.
    float cr = ((color >> 16) & 0xFF) / 255.0f;
    float cg = ((color >> 8) & 0xFF) / 255.0f;
    float cb = (color & 0xFF) / 255.0f;

    // Seven points are picked within ±0.4 of the block centre. Each point gets one tinted
    // RedstoneParticleData at scale 1.0 that rises at 0.05, plus one field_197623_p particle that
    // takes a random velocity of up to ±0.05 sideways and 0 to 0.1 upward.
    for (int i = 0; i < 7; ++i) {
      double px = x + 0.5D + (rand.nextDouble() - 0.5D) * 0.8D;
      double py = y + 0.5D + (rand.nextDouble() - 0.5D) * 0.8D;
      double pz = z + 0.5D + (rand.nextDouble() - 0.5D) * 0.8D;
      world.func_195594_a(new RedstoneParticleData(cr, cg, cb, 1.0F), px, py, pz, 0.0D, 0.05D, 0.0D);
      world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz,
          (rand.nextDouble() - 0.5D) * 0.1D, rand.nextDouble() * 0.1D, (rand.nextDouble() - 0.5D) * 0.1D);
    }
  }

  // ===== short block-to-block zap =====
  public static void handleBlockZap(PacketFXBlockZap msg) {
    ClientWorld world = Minecraft.func_71410_x().field_71441_e;
    if (world == null) {
      return;
    }
    Random rand = world.field_73012_v;
    float x = msg.getX();
    float y = msg.getY();
    float z = msg.getZ();
    // Here dx, dy and dz are the absolute end point read as floats, not an offset from x, y and z.
    float dx = msg.getDx();
    float dy = msg.getDy();
    float dz = msg.getDz();

    // Eleven points run from the start to the end inclusive, each jittered by up to ±0.1 per axis
    // and given a random velocity of up to ±0.05.
    int steps = 10;
    for (int i = 0; i <= steps; ++i) {
      double t = (double) i / steps;
      double px = x + (dx - x) * t + (rand.nextDouble() - 0.5D) * 0.2D;
      double py = y + (dy - y) * t + (rand.nextDouble() - 0.5D) * 0.2D;
      double pz = z + (dz - z) * t + (rand.nextDouble() - 0.5D) * 0.2D;
      world.func_195594_a(ParticleTypes.field_197614_g, px, py, pz,
          (rand.nextDouble() - 0.5D) * 0.1D, (rand.nextDouble() - 0.5D) * 0.1D, (rand.nextDouble() - 0.5D) * 0.1D);
    }
    // Three small puffs at each end, within ±0.15 of the point, mark where the zap starts and
    // lands.
    for (int i = 0; i < 3; ++i) {
      world.func_195594_a(ParticleTypes.field_197623_p,
          x + rand.nextDouble() * 0.3D - 0.15D, y + rand.nextDouble() * 0.3D - 0.15D,
          z + rand.nextDouble() * 0.3D - 0.15D, 0.0D, 0.05D, 0.0D);
      world.func_195594_a(ParticleTypes.field_197623_p,
          dx + rand.nextDouble() * 0.3D - 0.15D, dy + rand.nextDouble() * 0.3D - 0.15D,
          dz + rand.nextDouble() * 0.3D - 0.15D, 0.0D, 0.05D, 0.0D);
    }
  }

  // ===== keeps a source stream alive on the matrix tile =====
  public static void handleInfusionSource(PacketFXInfusionSource msg) {
    ClientWorld world = Minecraft.func_71410_x().field_71441_e;
    if (world == null) {
      return;
    }

    int x = msg.getX();
    int y = msg.getY();
    int z = msg.getZ();
    short dx = msg.getDx();
    short dy = msg.getDy();
    short dz = msg.getDz();
    int color = msg.getColor();

    // The packet's short deltas point from the source back to this block, so the source sits at (x
    // − dx, y − dy, z − dz). For example, a matrix at (10, 64, 10) with deltas (2, −1, 0) gets a
    // source at (8, 65, 10) and the key "8:65:10:" followed by the colour.
    int tx = x - dx;
    int ty = y - dy;
    int tz = z - dz;
    String key = tx + ":" + ty + ":" + tz + ":" + color;

    TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
    // Without a TileInfusionMatrix at the target position there is no map to update, so the packet
    // is ignored.
    if (!(tile instanceof TileInfusionMatrix)) {
      return;
    }
    TileEntity sourceTile = world.func_175625_s(new BlockPos(tx, ty, tz));
    int count = 15;
    // A TilePedestal source gets a 60-tick lifetime and any other source gets 15.
    if (sourceTile instanceof TilePedestal) {
      count = 60;
    }
    TileInfusionMatrix matrix = (TileInfusionMatrix) tile;
    // Because the key already contains the source position and the colour, a repeat packet only
    // resets ticks on the existing entry. A source sending a different colour creates a second
    // entry.
    if (matrix.sourceFX.containsKey(key)) {
      TileInfusionMatrix.SourceFX sf = matrix.sourceFX.get(key);
      sf.ticks = count;
      matrix.sourceFX.put(key, sf);
    } else {
      matrix.sourceFX.put(key, new TileInfusionMatrix.SourceFX(new BlockPos(tx, ty, tz), count, color));
    }
  }

  // ===== particle flow from one block towards another =====
  public static void handleManaDrain(PacketFXManaDrain msg) {
    ClientWorld world = Minecraft.func_71410_x().field_71441_e;
    if (world == null) {
      return;
    }
    Random rand = world.field_73012_v;
    int x = msg.getX();
    int y = msg.getY();
    int z = msg.getZ();
    int dx = msg.getDx();
    int dy = msg.getDy();
    int dz = msg.getDz();

    // The start is drawn from the central band 0.4–0.6 of the (dx, dy, dz) block, while the end is
    // any point in the (x, y, z) block.
    double startX = dx + 0.4D + rand.nextFloat() * 0.2D;
    double startY = dy + 0.4D + rand.nextFloat() * 0.2D;
    double startZ = dz + 0.4D + rand.nextFloat() * 0.2D;
    double endX = x + rand.nextFloat();
    double endY = y + rand.nextFloat();
    double endZ = z + rand.nextFloat();
    // All particles share one velocity equal to 5% of the whole path, so they all drift the same
    // way toward the end.
    double vx = (endX - startX) * 0.05D;
    double vy = (endY - startY) * 0.05D;
    double vz = (endZ - startZ) * 0.05D;

    // With i < count, t takes the values 0, 0.2, 0.4, 0.6 and 0.8, so no particle is placed on the
    // end point itself.
    int count = 5;
    for (int i = 0; i < count; ++i) {
      double t = (double) i / count;
      double px = startX + (endX - startX) * t + (rand.nextDouble() - 0.5D) * 0.15D;
      double py = startY + (endY - startY) * t + (rand.nextDouble() - 0.5D) * 0.15D;
      double pz = startZ + (endZ - startZ) * t + (rand.nextDouble() - 0.5D) * 0.15D;
      world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz, vx, vy, vz);
    }
  }

  // ===== particle line between two entities, jitter strongest in the middle =====
  public static void handleManaZap(PacketFXManaZap msg) {
    Minecraft mc = Minecraft.func_71410_x();
    ClientWorld world = mc.field_71441_e;
    if (world == null) {
      return;
    }
    int source = msg.getSource();
    int target = msg.getTarget();

    // getEntityByID tolerates a null mc.field_71439_g, so this handler still works when only the
    // world is present.
    Entity sourceEntity = getEntityByID(source, mc, world);
    Entity targetEntity = getEntityByID(target, mc, world);
    if (sourceEntity == null || targetEntity == null) {
      return;
    }

    Random rand = world.field_73012_v;
    double sx = sourceEntity.func_226277_ct_();
    double sy = sourceEntity.func_226283_e_(0.5D);
    double sz = sourceEntity.func_226281_cx_();
    double ex = targetEntity.func_226277_ct_();
    double ey = targetEntity.func_226283_e_(0.5D);
    double ez = targetEntity.func_226281_cx_();

    int steps = 14;
    double jitter = 0.3D;
    for (int i = 0; i <= steps; ++i) {
      double t = (double) i / steps;
      // The jitter follows sin(tπ) × 0.3, giving 0 at t = 0 and about 0 at t = 1, so the ends stay
      // pinned while the midpoint at t = 0.5 spreads by up to ±0.15.
      double jitterScale = Math.sin(t * Math.PI) * jitter;
      double px = sx + (ex - sx) * t + (rand.nextDouble() - 0.5D) * jitterScale;
      double py = sy + (ey - sy) * t + (rand.nextDouble() - 0.5D) * jitterScale;
      double pz = sz + (ez - sz) * t + (rand.nextDouble() - 0.5D) * jitterScale;
      world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz,
          (rand.nextDouble() - 0.5D) * 0.02D, (rand.nextDouble() - 0.5D) * 0.02D, (rand.nextDouble() - 0.5D) * 0.02D);
    }
  }

  /**
   * Returns mc.field_71439_g when it exists and its id matches, and otherwise returns the world
   * lookup. The result may be null when the id is not loaded.
   */
  private static Entity getEntityByID(int id, Minecraft mc, ClientWorld world) {
    if (mc.field_71439_g != null && id == mc.field_71439_g.func_145782_y()) {
      return mc.field_71439_g;
    }
    return world.func_73045_a(id);
  }

  // ===== shield fx; target >= 0 is an entity id, negative values select ring layouts =====
  public static void handleShield(PacketFXShield msg) {
    Minecraft mc = Minecraft.func_71410_x();
    ClientWorld world = mc.field_71441_e;
    if (world == null) {
      return;
    }
    int source = msg.getSource();
    int target = msg.getTarget();

    // Unlike the beam and zap handlers, the world lookup runs first, and mc.field_71439_g is used
    // only when that lookup returns null and the id matches.
    Entity entity = world.func_73045_a(source);
    if (entity == null && mc.field_71439_g != null && mc.field_71439_g.func_145782_y() == source) {
      entity = mc.field_71439_g;
    }
    if (entity == null) {
      return;
    }

    Random rand = world.field_73012_v;
    double ex = entity.func_226277_ct_();
    double ey = entity.func_226278_cu_(); // feet
    double ez = entity.func_226281_cx_();
    double halfHeight = entity.func_213302_cg() / 2.0D;

    // Any target of 0 or above is read as an entity id, and only −1, −2 and −3 pick ring layouts.
    // Other negative values spawn nothing.
    if (target >= 0) {
      // directional shield facing a specific entity id
      Entity attacker = world.func_73045_a(target);
      double dirX = 0.0D;
      double dirY = 0.0D;
      double dirZ = 0.0D;
      // The direction runs from the entity's mid-height to the attacker's mid-height and is
      // normalised. If the attacker is missing or sits at the same point, the direction stays
      // zero, and the 12 particles gather around the entity's middle with no velocity.
      if (attacker != null) {
        dirX = attacker.func_226277_ct_() - ex;
        dirY = (attacker.func_226278_cu_() + attacker.func_213302_cg() / 2.0D) - (ey + halfHeight);
        dirZ = attacker.func_226281_cx_() - ez;
        double len = MathHelper.func_76133_a(dirX * dirX + dirY * dirY + dirZ * dirZ);
        if (len > 0.0D) {
          dirX /= len;
          dirY /= len;
          dirZ /= len;
        }
      }
      // Particles are centred 0.6 along the direction, spread by up to ±0.4, and move back along
      // −dir at 0.1. For example, an attacker due east at equal height gives dir = (1, 0, 0),
      // particles near ex + 0.6, and velocity (−0.1, 0, 0).
      for (int i = 0; i < 12; ++i) {
        double offset = 0.6D;
        double px = ex + dirX * offset + (rand.nextDouble() - 0.5D) * 0.8D;
        double py = ey + halfHeight + dirY * offset + (rand.nextDouble() - 0.5D) * 0.8D;
        double pz = ez + dirZ * offset + (rand.nextDouble() - 0.5D) * 0.8D;
        world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz,
            -dirX * 0.1D, -dirY * 0.1D, -dirZ * 0.1D);
      }
    } else if (target == -1) {
      // top + bottom rings
      spawnHorizontalRing(world, ex, ey + halfHeight + 0.5D, ez, rand);
      // The top ring sits at the feet plus halfHeight plus 0.5, so with a func_213302_cg() of 1.8
      // it is at ey + 1.4. The bottom ring sits 0.1 above the feet.
      spawnHorizontalRing(world, ex, ey + 0.1D, ez, rand);
    } else if (target == -2) {
      // bottom ring only
      spawnHorizontalRing(world, ex, ey + 0.1D, ez, rand);
    } else if (target == -3) {
      // top ring only
      spawnHorizontalRing(world, ex, ey + halfHeight + 0.5D, ez, rand);
    }
  }

  // ===== sonic wave as expanding particle rings =====
  public static void handleSonic(PacketFXSonic msg) {
    ClientWorld world = Minecraft.func_71410_x().field_71441_e;
    if (world == null) {
      return;
    }
    int source = msg.getSource();
    // Only the world lookup is used here, with no fallback to mc.field_71439_g, so an id the world
    // does not return yields no effect.
    Entity entity = world.func_73045_a(source);
    if (entity == null) {
      return;
    }
    double x = entity.func_226277_ct_();
    double y = entity.func_226278_cu_();
    double z = entity.func_226281_cx_();

    // The outer ring places 32 points 11.25° apart at radius 2, all 0.5 above the entity's y. Each
    // point moves outward at 0.3 and rises at 0.05.
    for (int i = 0; i < 32; ++i) {
      double angle = 2.0D * Math.PI * i / 32.0D;
      double radius = 2.0D;
      double px = x + Math.cos(angle) * radius;
      double pz = z + Math.sin(angle) * radius;
      double vx = Math.cos(angle) * 0.3D;
      double vz = Math.sin(angle) * 0.3D;
      world.func_195594_a(ParticleTypes.field_197613_f, px, y + 0.5D, pz, vx, 0.05D, vz);
    }

    // The inner ring has 16 points at radius 1 that move outward at half the outer speed, 0.15,
    // and rise faster, at 0.1.
    for (int i = 0; i < 16; ++i) {
      double angle = 2.0D * Math.PI * i / 16.0D;
      double radius = 1.0D;
      double px = x + Math.cos(angle) * radius;
      double pz = z + Math.sin(angle) * radius;
      double vx = Math.cos(angle) * 0.15D;
      double vz = Math.sin(angle) * 0.15D;
      world.func_195594_a(ParticleTypes.field_197623_p, px, y + 0.5D, pz, vx, 0.1D, vz);
    }
  }

  // ===== zap between two entities as a particle chain =====
  public static void handleZap(PacketFXZap msg) {
    Minecraft mc = Minecraft.func_71410_x();
    ClientWorld world = mc.field_71441_e;
    // The early return when mc.field_71439_g is null keeps the id comparisons below from failing,
    // but it also skips the zap whenever that field is unset.
    if (world == null || mc.field_71439_g == null) {
      return;
    }
    int source = msg.getSource();
    int target = msg.getTarget();

    Entity sourceEntity = source == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(source);
    Entity targetEntity = target == mc.field_71439_g.func_145782_y() ? mc.field_71439_g : world.func_73045_a(target);
    if (sourceEntity == null || targetEntity == null) {
      return;
    }

    Random rand = world.field_73012_v;
    double sx = sourceEntity.func_226277_ct_();
    // Each end's y is field_72338_b of the entity's func_174813_aQ() plus half of
    // func_213302_cg(), the same formula handleBeamPulse uses only for its target.
    double sy = sourceEntity.func_174813_aQ().field_72338_b + sourceEntity.func_213302_cg() / 2.0D;
    double sz = sourceEntity.func_226281_cx_();
    double tx = targetEntity.func_226277_ct_();
    double ty = targetEntity.func_174813_aQ().field_72338_b + targetEntity.func_213302_cg() / 2.0D;
    double tz = targetEntity.func_226281_cx_();

    // Thirteen points run from end to end inclusive, each with up to ±0.15 jitter and a random
    // velocity of up to ±0.075. This makes a wider, more scattered line than handleBlockZap.
    int steps = 12;
    for (int i = 0; i <= steps; ++i) {
      double t = (double) i / steps;
      double px = sx + (tx - sx) * t + (rand.nextDouble() - 0.5D) * 0.3D;
      double py = sy + (ty - sy) * t + (rand.nextDouble() - 0.5D) * 0.3D;
      double pz = sz + (tz - sz) * t + (rand.nextDouble() - 0.5D) * 0.3D;
      world.func_195594_a(ParticleTypes.field_197614_g, px, py, pz,
          (rand.nextDouble() - 0.5D) * 0.15D, (rand.nextDouble() - 0.5D) * 0.15D, (rand.nextDouble() - 0.5D) * 0.15D);
    }
    // Four puffs within ±0.2 of each end mark the source and the target, and each rises at 0.05.
    for (int i = 0; i < 4; ++i) {
      world.func_195594_a(ParticleTypes.field_197623_p,
          sx + rand.nextDouble() * 0.4D - 0.2D, sy + rand.nextDouble() * 0.4D - 0.2D,
          sz + rand.nextDouble() * 0.4D - 0.2D, 0.0D, 0.05D, 0.0D);
      world.func_195594_a(ParticleTypes.field_197623_p,
          tx + rand.nextDouble() * 0.4D - 0.2D, ty + rand.nextDouble() * 0.4D - 0.2D,
          tz + rand.nextDouble() * 0.4D - 0.2D, 0.0D, 0.05D, 0.0D);
    }
  }

  /**
   * Draws 10 points 36° apart on a radius-0.5 circle at the fixed height cy. Each point is
   * jittered by up to ±0.05 horizontally and rises at a random 0.05–0.07.
   */
  private static void spawnHorizontalRing(ClientWorld world, double cx, double cy, double cz, Random rand) {
    int points = 10;
    for (int i = 0; i < points; ++i) {
      double angle = 2.0D * Math.PI * i / points;
      double r = 0.5D;
      double px = cx + Math.cos(angle) * r + (rand.nextDouble() - 0.5D) * 0.1D;
      double pz = cz + Math.sin(angle) * r + (rand.nextDouble() - 0.5D) * 0.1D;
      world.func_195594_a(ParticleTypes.field_197623_p, px, cy, pz, 0.0D, 0.05D + rand.nextDouble() * 0.02D, 0.0D);
    }
  }

  private static boolean isCultistPortal(Entity entity) {
    return entity instanceof EntityCultistPortal;
  }
}
