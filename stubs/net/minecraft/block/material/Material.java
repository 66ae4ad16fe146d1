// Stand-in for net.minecraft.block.material.Material (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block.material;

/** The kind of matter a block is made of: solid or not, liquid, replaceable, how pistons treat it. */
public final class Material {
    // Flags for the private factory.
    private static final int SOLID = 1, LIQUID = 2, MOVES_THROUGH = 4, SEE_THROUGH = 8, REPLACEABLE = 16, FLAMMABLE = 32;

    /** AIR */
    public static final Material field_151579_a = make(0, MOVES_THROUGH | SEE_THROUGH | REPLACEABLE, PushReaction.NORMAL);
    /** PORTAL */
    public static final Material field_151567_E = make(0, MOVES_THROUGH | SEE_THROUGH, PushReaction.BLOCK);
    /** CLAY */
    public static final Material field_151571_B = make(9, SOLID, PushReaction.NORMAL);
    /** IRON */
    public static final Material field_151573_f = make(6, SOLID, PushReaction.NORMAL);
    /** ANVIL */
    public static final Material field_151574_g = make(6, SOLID, PushReaction.BLOCK);
    /** WOOD */
    public static final Material field_151575_d = make(13, SOLID | FLAMMABLE, PushReaction.NORMAL);
    /** ROCK */
    public static final Material field_151576_e = make(11, SOLID, PushReaction.NORMAL);
    /** ORGANIC (grass blocks) */
    public static final Material field_151577_b = make(1, SOLID, PushReaction.NORMAL);
    /** EARTH */
    public static final Material field_151578_c = make(10, SOLID, PushReaction.NORMAL);
    /** WOOL */
    public static final Material field_151580_n = make(3, SOLID | FLAMMABLE, PushReaction.NORMAL);
    /** FIRE */
    public static final Material field_151581_o = make(0, MOVES_THROUGH | SEE_THROUGH | REPLACEABLE, PushReaction.DESTROY);
    /** SPONGE */
    public static final Material field_151583_m = make(18, SOLID, PushReaction.NORMAL);
    /** LEAVES */
    public static final Material field_151584_j = make(7, SOLID | SEE_THROUGH | FLAMMABLE, PushReaction.DESTROY);
    /** PLANTS */
    public static final Material field_151585_k = make(7, MOVES_THROUGH | SEE_THROUGH, PushReaction.DESTROY);
    /** Host-internal: tall grass, ferns, vines: plants that placing a block replaces. */
    public static final Material TALL_PLANTS = make(7, MOVES_THROUGH | SEE_THROUGH | REPLACEABLE | FLAMMABLE, PushReaction.DESTROY);
    /** WATER */
    public static final Material field_151586_h = make(12, LIQUID | MOVES_THROUGH | SEE_THROUGH | REPLACEABLE, PushReaction.DESTROY);
    /** LAVA */
    public static final Material field_151587_i = make(4, LIQUID | MOVES_THROUGH | SEE_THROUGH | REPLACEABLE, PushReaction.DESTROY);
    /** GLASS */
    public static final Material field_151592_s = make(0, SOLID | SEE_THROUGH, PushReaction.NORMAL);
    /** CARPET */
    public static final Material field_151593_r = make(3, MOVES_THROUGH | SEE_THROUGH | FLAMMABLE, PushReaction.DESTROY);
    /** MISCELLANEOUS */
    public static final Material field_151594_q = make(0, MOVES_THROUGH | SEE_THROUGH, PushReaction.DESTROY);
    /** SAND */
    public static final Material field_151595_p = make(2, SOLID, PushReaction.NORMAL);
    /** BARRIER */
    public static final Material field_175972_I = make(0, SOLID, PushReaction.BLOCK);

    private final MaterialColor color;
    private final boolean liquid;
    private final boolean solid;
    private final boolean blocksMovement;
    private final boolean opaque;
    private final boolean replaceable;
    private final boolean flammable;
    private final PushReaction pushReaction;

    /** Host-internal. */
    public Material(MaterialColor color, boolean liquid, boolean solid, boolean blocksMovement, boolean opaque,
            boolean flammable, boolean replaceable, PushReaction pushReaction) {
        this.color = color;
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMovement = blocksMovement;
        this.opaque = opaque;
        this.flammable = flammable;
        this.replaceable = replaceable;
        this.pushReaction = pushReaction;
    }

    private static Material make(int colorIndex, int flags, PushReaction push) {
        boolean solid = (flags & SOLID) != 0;
        // Each colour is a new object with colorValue 0, not one of the shared MaterialColor
        // constants as in vanilla, so only colorIndex carries meaning.
        return new Material(new MaterialColor(colorIndex, 0), (flags & LIQUID) != 0, solid,
                (flags & MOVES_THROUGH) == 0, solid && (flags & SEE_THROUGH) == 0, (flags & FLAMMABLE) != 0,
                (flags & REPLACEABLE) != 0, push);
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** Host-internal. */
    public boolean blocksMovement() {
        return blocksMovement;
    }

    /** Host-internal. */
    public boolean isOpaque() {
        return opaque;
    }

    /** Host-internal. */
    public boolean isFlammable() {
        return flammable;
    }

    /** Host-internal. */
    public PushReaction getPushReaction() {
        return pushReaction;
    }

    /** Host-internal. */
    public MaterialColor getColor() {
        return color;
    }
}
