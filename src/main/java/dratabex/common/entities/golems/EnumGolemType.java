/*
 * Table of golem materials. Each constant fixes a numeric id, a lowercase name, and stats for
 * health, armor, speed, fire resistance, upgrade slots, carry, regen delay and strength. Lookup by
 * id goes through getById.
 */
package dratabex.common.entities.golems;

public enum EnumGolemType {
	STRAW(0, "straw", 10, 0, 0.38f, false, 1, 1, 75, 0),
	WOOD(1, "wood", 20, 6, 0.35f, false, 1, 4, 75, 1),
	TALLOW(2, "tallow", 20, 9, 0.33f, false, 2, 8, 75, 2),
	CLAY(3, "clay", 25, 9, 0.33f, true, 1, 8, 100, 2),
	FLESH(4, "flesh", 15, 6, 0.35f, false, 2, 4, 40, 1),
	STONE(5, "stone", 30, 12, 0.32f, true, 1, 16, 100, 3),
	IRON(6, "iron", 35, 15, 0.31f, true, 1, 32, 125, 4),
	ARCANIUM(7, "arcanium", 40, 15, 0.32f, true, 2, 32, 100, 4),
	DIAMOND(8, "diamond", 60, 14, 0.35f, false, 3, 24, 60, 5),
	EMERALD(9, "emerald", 45, 12, 0.34f, false, 3, 20, 75, 3),
	LAPIS(10, "lapis", 30, 8, 0.33f, false, 4, 16, 80, 2),
	AMETHYST(11, "amethyst", 35, 10, 0.33f, false, 3, 18, 75, 3),
	GOLD(12, "gold", 50, 12, 0.28f, false, 2, 28, 90, 4),
	NETHERITE(13, "netherite", 70, 16, 0.36f, true, 4, 32, 50, 6);

	private final int id;
	/**
	 * Separate from the enum's built-in name(): getName returns the lowercase string such as
	 * "straw", while name() returns "STRAW".
	 */
	private final String name;
	public final int health;
	public final int armor;
	public final float speed;
	public final boolean fireResist;
	public final int upgrades;
	public final int carry;
	public final int regenDelay;
	public final int strength;

	EnumGolemType(int id, String name, int health, int armor, float speed,
			boolean fireResist, int upgrades, int carry, int regenDelay, int strength) {
		this.id = id;
		this.name = name;
		this.health = health;
		this.armor = armor;
		this.speed = speed;
		this.fireResist = fireResist;
		this.upgrades = upgrades;
		this.carry = carry;
		this.regenDelay = regenDelay;
		this.strength = strength;
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public int getHealth() { return health; }
	public int getArmor() { return armor; }
	public float getSpeed() { return speed; }
	/**
	 * Returns the same strength field as getStrength.
	 */
	public int getDamage() { return strength; }
	public int getCarry() { return carry; }
	public int getUpgradeSlots() { return upgrades; }
	public int getRegenDelay() { return regenDelay; }
	public int getStrength() { return strength; }
	public boolean isFireResist() { return fireResist; }

	/**
	 * Linear search on the id field rather than ordinal. Any id with no match, for example 14 or
	 * -1, returns WOOD, so the result is never null.
	 */
	public static EnumGolemType getById(int id) {
		for (EnumGolemType t : values()) {
			if (t.id == id) return t;
		}
		return WOOD;
	}
}
