/*
 * Exposes the essence of an advanced alchemy furnace tile standing next to it to tubes, as an
 * output-only transport. getFurnace remembers the side where it last found the furnace in
 * furnaceSide, and scans all six neighbours again when that side no longer holds one. The
 * connection, essence type, amount and take methods all go through getFurnace, so any of these
 * calls can update the remembered side. Every face except the furnace's own side connects and
 * outputs, while input, suction and adding essence are turned off.
 */
package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigTileEntities;

/**
 * Nozzle of the arcanium smeltery: set beside the smeltery, it lets tubes draw the smeltery's
 * essence from its other sides.
 */
public class TileAlchemyFurnaceAdvancedNozzle extends TileDratabex implements IEssenceTransport {

    /**
     * Kept once because Direction.values() builds a new array on each call, and the neighbour scan
     * runs often.
     */
    private static final Direction[] DIRECTIONS = Direction.values();

    /** The side the smeltery is on, null while none is beside the nozzle. */
    private Direction furnaceSide = null;

    public TileAlchemyFurnaceAdvancedNozzle() {
        super(ConfigTileEntities.ALCHEMY_FURNACE_ADVANCED_NOZZLE.get());
    }

    /** The smeltery beside the nozzle, found again when the last one is gone. */
    public TileAlchemyFurnaceAdvanced getFurnace() {
        if (field_145850_b == null) return null;
        // The remembered side is tried first. If it no longer holds a furnace, the side is cleared
        // and the full scan returns the first furnace found in DIRECTIONS order.
        if (furnaceSide != null) {
            TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(furnaceSide));
            if (te instanceof TileAlchemyFurnaceAdvanced) return (TileAlchemyFurnaceAdvanced) te;
            furnaceSide = null;
        }
        for (Direction dir : DIRECTIONS) {
            TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(dir));
            if (te instanceof TileAlchemyFurnaceAdvanced) {
                furnaceSide = dir;
                return (TileAlchemyFurnaceAdvanced) te;
            }
        }
        return null;
    }

    @Override
    public boolean isConnectable(Direction face) {
        // getFurnace runs first and refreshes furnaceSide, so the face touching the furnace is the
        // one refused. With no furnace, the && stops early and every face reads false.
        return getFurnace() != null && face != furnaceSide;
    }

    @Override
    public boolean canInputFrom(Direction face) {
        return false;
    }

    @Override
    public boolean canOutputTo(Direction face) {
        return isConnectable(face);
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(Direction face) {
        return null;
    }

    @Override
    public int getSuctionAmount(Direction face) {
        return 0;
    }

    /** The smeltery's first aspect. */
    @Override
    public Aspect getEssenceType(Direction face) {
        TileAlchemyFurnaceAdvanced furnace = getFurnace();
        if (furnace == null) return null;
        // Only held[0] is offered to tubes, and an empty furnace gives null.
        Aspect[] held = furnace.aspects.getAspects();
        return held.length > 0 ? held[0] : null;
    }

    @Override
    public int getEssenceAmount(Direction face) {
        TileAlchemyFurnaceAdvanced furnace = getFurnace();
        Aspect tag = getEssenceType(face);
        // The amount is always that of the aspect getEssenceType reports, so it is 0 when there is
        // no furnace or the furnace is empty.
        return furnace == null || tag == null ? 0 : furnace.aspects.getAmount(tag);
    }

    @Override
    public int takeEssence(Aspect aspect, int amount, Direction face) {
        TileAlchemyFurnaceAdvanced furnace = getFurnace();
        // All or nothing: the full requested amount is reported when takeAspect succeeds, and 0
        // otherwise. canOutputTo calls getFurnace again and rejects the furnace-facing side.
        return furnace != null && canOutputTo(face) && furnace.takeAspect(aspect, amount) ? amount : 0;
    }

    @Override
    public int addEssence(Aspect aspect, int amount, Direction face) {
        return 0;
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public boolean renderExtendedTube() {
        return true;
    }
}
