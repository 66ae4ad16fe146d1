package dratabex.common.entities;

import dratabex.common.entities.monster.EntityMossGoblin;

/**
 * The moss goblin's bag: the items it picks up from the ground, which it drops on death and
 * hands out when a player trades with it (see ContainerMossGoblin).
 */
public class InventoryMossGoblin extends InventoryMob {

	public InventoryMossGoblin(EntityMossGoblin goblin) {
		// Nine slots, kept in the goblin's NBT under "GoblinLoot".
		super("GoblinLoot", 9, goblin);
	}
}
