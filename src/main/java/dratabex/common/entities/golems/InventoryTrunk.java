/*
 * Gives a traveling trunk a 27-slot inventory named "Trunk".
 */
package dratabex.common.entities.golems;

import dratabex.common.entities.InventoryMob;

public class InventoryTrunk extends InventoryMob {

    public InventoryTrunk(EntityTravelingTrunk trunk) {
        super("Trunk", 27, trunk);
    }
}
