package dratabex.common.lib.world.dim;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.tiles.TileEldritchCrabSpawner;
import dratabex.common.tiles.TileEldritchLock;
import dratabex.common.tiles.TileEldritchPortal;

/**
 * The maze of the Abyssal Realm. The layout is made from the world seed: a square of cells, one
 * chunk each, joined by a random spanning tree of passages, with the portal cell in the middle.
 * Cells are built into the world on demand ({@link #materializeRegion}): floor at y 50 over a
 * safety floor at 49, walls up to the ceiling at 57, a doorway on each open side and a crystal in
 * the ceiling. Some cells hold a feature: the way back (a portal), a crab vent, floor traps, or a
 * dead-end vault sealed by locks with an altar in the cell before it.
 */
public class MazeHandler {

    /** The maze spans this many cells on each side of the portal cell. */
    public static final int MAZE_RADIUS = 4;

    public static final int FLOOR_Y = AbyssalSafety.MAZE_FLOOR_Y;
    public static final int CEILING_Y = 57;
    /** Doorways span these offsets in the cell and rise this many blocks above the floor. */
    private static final int DOOR_MIN = 6;
    private static final int DOOR_MAX = 9;
    private static final int DOOR_HEIGHT = 4;

    public static final byte FEATURE_NONE = 0;
    public static final byte FEATURE_PORTAL = 1;
    public static final byte FEATURE_CRAB_VENT = 2;
    public static final byte FEATURE_TRAPS = 3;
    public static final byte FEATURE_VAULT = 4;
    public static final byte FEATURE_ALTAR = 5;

    /** The packed cells (see Cell) of the current maze. */
    private static final Map<CellLoc, Short> labyrinth = new ConcurrentHashMap<>();
    /**
     * Written only inside ensureMazeExists; read without the lock by findPortalCell, getCell and
     * materializeRegion.
     */
    private static volatile long mazeSeed;
    private static volatile boolean generated = false;
    private static volatile CellLoc portalCell = null;

    /** Makes the layout for this seed, unless it is the one already made. */
    public static synchronized void ensureMazeExists(long seed) {
        // The same seed keeps the layout already made; any other seed clears it and makes a new
        // one.
        if (generated && mazeSeed == seed) return;
        labyrinth.clear();
        generate(new Random(seed));
        mazeSeed = seed;
        // Set last, so a reader that sees generated true also sees portalCell and the cells
        // written before it.
        generated = true;
    }

    /** The cell the realm's arrivals come to, or null while no maze exists. */
    public static CellLoc findPortalCell() {
        return generated ? portalCell : null;
    }

    /** The cell at loc, or null outside the maze. */
    public static Cell getCell(CellLoc loc) {
        Short packed = labyrinth.get(loc);
        return packed == null ? null : new Cell(packed);
    }

    // ---- layout -------------------------------------------------------------------------------------

    /**
     * A random depth-first walk from the portal cell opens one passage into every cell; dead ends
     * then get the vaults (with an altar in the cell before each), and other cells crab vents and
     * traps.
     */
    private static void generate(Random rand) {
        // The portal cell is (0, 0). With MAZE_RADIUS 4 the square holds 9 by 9 = 81 cells.
        CellLoc start = new CellLoc(0, 0);
        Map<CellLoc, Cell> cells = new java.util.HashMap<>();
        for (int x = -MAZE_RADIUS; x <= MAZE_RADIUS; x++) {
            for (int z = -MAZE_RADIUS; z <= MAZE_RADIUS; z++) {
                cells.put(new CellLoc(x, z), new Cell());
            }
        }

        Deque<CellLoc> stack = new ArrayDeque<>();
        // Each cell is marked visited once and entered once, so the passages form a tree: 81 cells
        // get 80 passages and no loops.
        cells.get(start).visited = true;
        stack.push(start);
        while (!stack.isEmpty()) {
            CellLoc here = stack.peek();
            List<Direction> open = new ArrayList<>();
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                // Cells outside the square are absent and come back null, so the walk never leaves
                // it.
                Cell next = cells.get(here.offset(dir.func_82601_c(), dir.func_82599_e()));
                if (next != null && !next.visited) open.add(dir);
            }
            // No unvisited neighbour, so the walk backs up one cell.
            if (open.isEmpty()) {
                stack.pop();
                continue;
            }
            Direction dir = open.get(rand.nextInt(open.size()));
            CellLoc there = here.offset(dir.func_82601_c(), dir.func_82599_e());
            // Passages are set on both sides so that hasPassage agrees from either cell.
            setPassage(cells.get(here), dir, true);
            setPassage(cells.get(there), dir.func_176734_d(), true);
            cells.get(there).visited = true;
            stack.push(there);
        }

        cells.get(start).feature = FEATURE_PORTAL;
        List<CellLoc> order = new ArrayList<>(cells.keySet());
        // Sorted first so the same seed always gives the same features.
        order.sort((a, b) -> a.x != b.x ? Integer.compare(a.x, b.x) : Integer.compare(a.z, b.z));
        // The shuffle uses the same Random as the walk, so features depend on the seed and on the
        // walk's draws before it.
        Collections.shuffle(order, rand);
        int vaults = 0;
        for (CellLoc loc : order) {
            Cell c = cells.get(loc);
            // Skips the portal cell and any altar already given to a vault's front cell.
            if (c.feature != FEATURE_NONE || loc.equals(start)) continue;
            Direction onlyWay = onlyPassage(c);
            // At most 3 vaults. A dead end whose front cell is taken or is the portal gets a roll
            // like any other cell.
            if (onlyWay != null && vaults < 3) {
                CellLoc front = loc.offset(onlyWay.func_82601_c(), onlyWay.func_82599_e());
                Cell frontCell = cells.get(front);
                if (frontCell.feature == FEATURE_NONE && !front.equals(start)) {
                    c.feature = FEATURE_VAULT;
                    frontCell.feature = FEATURE_ALTAR;
                    vaults++;
                    continue;
                }
            }
            // 1 in 8 cells get a crab vent and 1 in 8 get traps. Each cell uses one draw, so
            // changing the odds changes every later feature for a seed.
            int roll = rand.nextInt(8);
            if (roll == 0) c.feature = FEATURE_CRAB_VENT;
            else if (roll == 1) c.feature = FEATURE_TRAPS;
        }

        for (Map.Entry<CellLoc, Cell> e : cells.entrySet()) {
            labyrinth.put(e.getKey(), e.getValue().pack());
        }
        portalCell = start;
    }

    private static void setPassage(Cell cell, Direction dir, boolean open) {
        switch (dir) {
            case NORTH: cell.north = open; break;
            case SOUTH: cell.south = open; break;
            case EAST: cell.east = open; break;
            case WEST: cell.west = open; break;
            default: break;
        }
    }

    private static boolean hasPassage(Cell cell, Direction dir) {
        switch (dir) {
            case NORTH: return cell.north;
            case SOUTH: return cell.south;
            case EAST: return cell.east;
            case WEST: return cell.west;
            default: return false;
        }
    }

    /** The one open side of a dead end, or null when the cell has more or fewer. */
    private static Direction onlyPassage(Cell cell) {
        Direction found = null;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (hasPassage(cell, dir)) {
                if (found != null) return null;
                found = dir;
            }
        }
        return found;
    }

    // ---- building the cells -----------------------------------------------------------------------

    /**
     * Builds every maze cell within radius cells of (cx, cz) that is not built yet. A doorway that
     * leads to a cell still unbuilt is sealed with abyssal void until that cell is built.
     */
    public static void materializeRegion(ServerWorld world, int cx, int cz, int radius) {
        // The layout follows the world's own seed, so a world with another seed gets its maze made
        // here.
        if (!generated || mazeSeed != world.func_72905_C()) {
            ensureMazeExists(world.func_72905_C());
        }
        // radius is in cells: radius 1 covers 3 by 3 = 9 cells.
        for (int x = cx - radius; x <= cx + radius; x++) {
            for (int z = cz - radius; z <= cz + radius; z++) {
                CellLoc loc = new CellLoc(x, z);
                Cell cell = getCell(loc);
                // Built cells are skipped, so nothing placed in them since is overwritten.
                if (cell == null || isBuilt(world, loc)) continue;
                buildCell(world, loc, cell);
            }
        }
    }

    /** Builds the cells around each player in the realm as he moves, so the doorways ahead open. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;
        if (event.phase == TickEvent.Phase.END && player.field_70170_p instanceof ServerWorld
                && player.field_70170_p.func_234923_W_() == TileEldritchPortal.ABYSSAL_REALM) {
            BlockPos pos = player.func_233580_cy_();
            // >> 4 floors block coordinates to cells, also for negatives: block x -1 lies in cell
            // -1 and block x 17 in cell 1.
            materializeRegion((ServerWorld) player.field_70170_p, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4, 1);
        }
    }

    /** A built cell has its floor; the floor's middle block tells. */
    private static boolean isBuilt(ServerWorld world, CellLoc loc) {
        // Middle of the floor: cell (-1, 2) probes block (-8, FLOOR_Y, 40). If that block is no
        // longer eldritch stone, the cell counts as unbuilt and is built again over whatever is
        // there.
        BlockPos probe = new BlockPos(loc.x * 16 + 8, FLOOR_Y, loc.z * 16 + 8);
        return world.func_180495_p(probe).func_177230_c() == ConfigBlocks.blockEldritchStone.get();
    }

    private static void buildCell(ServerWorld world, CellLoc loc, Cell cell) {
        BlockState stone = ConfigBlocks.blockEldritchStone.get().func_176223_P();
        BlockState air = Blocks.field_150350_a.func_176223_P();
        int bx = loc.x * 16;
        int bz = loc.z * 16;

        // One chunk: stone at FLOOR_Y - 1 and FLOOR_Y, stone at CEILING_Y, and between them walls
        // on the outer ring with air inside.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                set(world, bx + x, FLOOR_Y - 1, bz + z, stone);
                set(world, bx + x, FLOOR_Y, bz + z, stone);
                set(world, bx + x, CEILING_Y, bz + z, stone);
                // Every cell has its own wall ring, so neighbours stand wall to wall and a passage
                // needs a doorway cut into both walls.
                boolean edge = x == 0 || x == 15 || z == 0 || z == 15;
                for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) {
                    set(world, bx + x, y, bz + z, edge ? stone : air);
                }
            }
        }
        set(world, bx + 8, CEILING_Y - 1, bz + 8, ConfigBlocks.blockEldritchCrystal.get().func_176223_P());

        // The neighbour of an open side always lies inside the maze, since passages are only made
        // between cells of the square.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (!hasPassage(cell, dir)) continue;
            CellLoc next = loc.offset(dir.func_82601_c(), dir.func_82599_e());
            boolean nextBuilt = isBuilt(world, next);
            // This cell's doorway is opened; the neighbour's wall is opened too once it stands,
            // otherwise this doorway is sealed until the neighbour is built.
            fillDoorway(world, loc, dir, nextBuilt ? air : ConfigBlocks.blockEldritchNothing.get().func_176223_P());
            // Doorways of a built neighbour that were sealed towards this cell open now.
            if (nextBuilt) {
                openDoorway(world, next, dir.func_176734_d());
            }
        }

        // Features come after the doorways so that a vault's locks replace the doorway just cut.
        buildFeature(world, loc, cell);
    }

    /** Fills the doorway on one side of a cell (the cell's own wall column or row). */
    private static void fillDoorway(ServerWorld world, CellLoc loc, Direction dir, BlockState state) {
        // Offsets 6 to 9 and FLOOR_Y + 1 to FLOOR_Y + 4: a doorway of 4 by 4 = 16 blocks.
        for (int i = DOOR_MIN; i <= DOOR_MAX; i++) {
            for (int y = FLOOR_Y + 1; y <= FLOOR_Y + DOOR_HEIGHT; y++) {
                // Flag 2 sends the change to clients without neighbour block updates. The same
                // holds for set and openDoorway.
                world.func_180501_a(doorwayPos(loc.x * 16, loc.z * 16, dir, i, y), state, 2);
            }
        }
    }

    /** Opens a doorway sealed with abyssal void; the locks of a vault stay until an altar opens them. */
    private static void openDoorway(ServerWorld world, CellLoc loc, Direction dir) {
        BlockState air = Blocks.field_150350_a.func_176223_P();
        for (int i = DOOR_MIN; i <= DOOR_MAX; i++) {
            for (int y = FLOOR_Y + 1; y <= FLOOR_Y + DOOR_HEIGHT; y++) {
                BlockPos p = doorwayPos(loc.x * 16, loc.z * 16, dir, i, y);
                // Lock blocks are kept so that a vault built before its front cell stays sealed.
                if (world.func_180495_p(p).func_177230_c() != ConfigBlocks.blockEldritchLock.get()) {
                    world.func_180501_a(p, air, 2);
                }
            }
        }
    }

    private static void buildFeature(ServerWorld world, CellLoc loc, Cell cell) {
        int bx = loc.x * 16;
        int bz = loc.z * 16;
        int y = FLOOR_Y + 1;
        switch (cell.feature) {
            case FEATURE_PORTAL:
                // The way back stands off the arrival spot in the middle, so arrivals do not land in it.
                set(world, bx + 12, y, bz + 8, ConfigBlocks.blockEldritchPortal.get().func_176223_P());
                break;
            case FEATURE_CRAB_VENT: {
                // The first closed side in Direction.Plane.HORIZONTAL order. A cell open on all
                // four sides keeps the feature but gets no vent.
                Direction wall = closedSide(cell);
                if (wall == null) break;
                // Offset 8 lies in the doorway span, but this side is closed, so it is plain wall,
                // one block above the lowest wall block.
                BlockPos vent = wallMiddle(bx, bz, wall, y + 1);
                world.func_180501_a(vent, ConfigBlocks.blockEldritchCrabSpawner.get().func_176223_P(), 2);
                TileEntity te = world.func_175625_s(vent);
                if (te instanceof TileEldritchCrabSpawner) {
                    ((TileEldritchCrabSpawner) te).setFacing(wall.func_176734_d());
                }
                break;
            }
            case FEATURE_TRAPS:
                set(world, bx + 5, FLOOR_Y, bz + 5, ConfigBlocks.blockEldritchTrap.get().func_176223_P());
                set(world, bx + 10, FLOOR_Y, bz + 10, ConfigBlocks.blockEldritchTrap.get().func_176223_P());
                break;
            case FEATURE_VAULT: {
                Direction way = onlyPassage(cell);
                set(world, bx + 8, y, bz + 8, ConfigBlocks.blockEldritchObelisk.get().func_176223_P());
                // Vaults are only given to dead ends, so a vault cell has exactly one open side.
                if (way == null) break;
                // The doorway out is closed by locks; the altar in the next cell opens them.
                fillDoorway(world, loc, way, ConfigBlocks.blockEldritchLock.get().func_176223_P());
                // The locks face the cell in front of the vault, where the altar stands.
                for (int i = DOOR_MIN; i <= DOOR_MAX; i++) {
                    for (int ly = FLOOR_Y + 1; ly <= FLOOR_Y + DOOR_HEIGHT; ly++) {
                        BlockPos p = doorwayPos(bx, bz, way, i, ly);
                        TileEntity te = world.func_175625_s(p);
                        if (te instanceof TileEldritchLock) {
                            ((TileEldritchLock) te).setFacing(way);
                        }
                    }
                }
                break;
            }
            case FEATURE_ALTAR:
                set(world, bx + 8, y, bz + 8, ConfigBlocks.blockEldritchAltar.get().func_176223_P());
                break;
            default:
                break;
        }
    }

    /**
     * i runs along the wall: north wall z 0, south z 15, west x 0. Every other direction, east
     * included, gives x 15, so only horizontal directions belong here.
     */
    private static BlockPos doorwayPos(int bx, int bz, Direction dir, int i, int y) {
        switch (dir) {
            case NORTH: return new BlockPos(bx + i, y, bz);
            case SOUTH: return new BlockPos(bx + i, y, bz + 15);
            case WEST: return new BlockPos(bx, y, bz + i);
            default: return new BlockPos(bx + 15, y, bz + i);
        }
    }

    private static BlockPos wallMiddle(int bx, int bz, Direction dir, int y) {
        return doorwayPos(bx, bz, dir, 8, y);
    }

    private static Direction closedSide(Cell cell) {
        // HORIZONTAL order decides which closed side holds the vent.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (!hasPassage(cell, dir)) return dir;
        }
        return null;
    }

    private static void set(ServerWorld world, int x, int y, int z, BlockState state) {
        world.func_180501_a(new BlockPos(x, y, z), state, 2);
    }
}
