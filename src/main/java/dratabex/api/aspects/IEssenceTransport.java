package dratabex.api.aspects;

import net.minecraft.util.Direction;

/**
 * A device that moves essence through tubes. Essence flows from a side with lower suction to a
 * side with higher suction.
 */
public interface IEssenceTransport {

    /** Whether a tube may connect on this side. */
    boolean isConnectable(Direction face);

    /**
     * Whether essence may enter on this side.
     */
    boolean canInputFrom(Direction face);

    /**
     * Whether essence may leave on this side.
     */
    boolean canOutputTo(Direction face);

    /** Sets the aspect and strength this device pulls with. */
    void setSuction(Aspect aspect, int amount);

    /** The aspect pulled on this side, or null for any. */
    Aspect getSuctionType(Direction face);

    /**
     * The strength of the pull on this side; essence moves toward the higher value.
     */
    int getSuctionAmount(Direction face);

    /** The aspect this device offers on this side, or null. */
    Aspect getEssenceType(Direction face);

    /**
     * The amount of the getEssenceType aspect offered on this side.
     */
    int getEssenceAmount(Direction face);

    /** @return the amount actually taken */
    int takeEssence(Aspect aspect, int amount, Direction face);

    /** @return the amount actually added */
    int addEssence(Aspect aspect, int amount, Direction face);

    /** The lowest suction that may still draw from this device. */
    int getMinimumSuction();

    /** Whether a tube connected here is drawn longer to reach into the block. */
    boolean renderExtendedTube();
}
