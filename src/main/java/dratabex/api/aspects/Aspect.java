package dratabex.api.aspects;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * One aspect: a tag, a colour, a chat colour code and, for compounds, the two aspects it is made
 * of. The tags are the current Italian words of the mod (the stable order of
 * PodAspectRegistry.ASPECT_TAGS_BY_ID); every instance is kept in {@link #aspects} in creation
 * order, primals first.
 */
public class Aspect {

    /**
     * Every aspect by tag, in creation order. Each compound is created after its components.
     */
    public static LinkedHashMap<String, Aspect> aspects = new LinkedHashMap<>();

    /** Icon drawn for an aspect the player has not discovered yet. */
    public static final ResourceLocation UNKNOWN_IMAGE = new ResourceLocation("dratabex", "textures/aspects/_unknown.png");

    private final String tag;
    private final Aspect[] components;
    private final int color;
    private final String chatcolor;
    private final ResourceLocation image;

    /**
     * Primal aspect: no components.
     */
    private Aspect(String tag, int color, String chatcolor) {
        // Null components mark a primal.
        this(tag, color, chatcolor, null);
    }

    /**
     * Compound aspect made of two others: its colour is the blend of theirs, its chat colour the
     * first one's.
     */
    private Aspect(String tag, Aspect[] components) {
        // Needs an array of at least two aspects that already exist. A null array or element
        // throws NullPointerException, and a shorter array throws ArrayIndexOutOfBoundsException.
        this(tag, blend(components[0].color, components[1].color), components[0].chatcolor, components);
    }

    private static int blend(int a, int b) {
        // Each channel is averaged separately, rounding down. For example, 0x555577 and 0xFFFF7E
        // give 0xAAAA7A, the colour of VOID.
        int r = (((a >> 16) & 0xFF) + ((b >> 16) & 0xFF)) / 2;
        int g = (((a >> 8) & 0xFF) + ((b >> 8) & 0xFF)) / 2;
        // Bits above 0xFFFFFF in the inputs are dropped, so the result always fits 0xRRGGBB.
        return (r << 16) | (g << 8) | (((a & 0xFF) + (b & 0xFF)) / 2);
    }

    /**
     * Aspect with its colours given; a primal when there are no components.
     */
    private Aspect(String tag, int color, String chatcolor, Aspect[] components) {
        // All aspects are created as static fields, so a duplicate tag fails the class's
        // initialisation with an ExceptionInInitializerError.
        if (aspects.containsKey(tag)) {
            throw new IllegalArgumentException(tag + " already registered!");
        }
        this.tag = tag;
        this.color = color;
        this.chatcolor = chatcolor;
        this.components = components;
        // The icon path follows the tag, e.g. "aria" gives textures/aspects/aria.png.
        this.image = new ResourceLocation("dratabex", "textures/aspects/" + tag + ".png");
        // Registration happens in the constructor, so the order of the static fields below is the
        // map's order.
        aspects.put(tag, this);
    }

    public String getTag() {
        return tag;
    }

    /**
     * The tag with its first letter in upper case, e.g. "Aria".
     */
    public String getName() {
        return Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
    }

    /**
     * The translated name under "dratabex.aspect.&lt;tag&gt;".
     */
    public String getLocalizedName() {
        return new TranslationTextComponent("dratabex.aspect." + tag).getString();
    }

    /** Packed 0xRRGGBB colour. */
    public int getColor() {
        return color;
    }

    /** Formatting code to follow a section sign, e.g. "e" for yellow. */
    public String getChatcolor() {
        return chatcolor;
    }

    /** The two components of a compound, null for a primal. */
    public Aspect[] getComponents() {
        return components;
    }

    public ResourceLocation getImage() {
        return image;
    }

    public boolean isPrimal() {
        // Anything but exactly two components counts as primal.
        return components == null || components.length != 2;
    }

    /** The aspect with this tag, or null for a null or unknown tag. */
    public static Aspect getAspect(String tag) {
        if (tag == null) return null;
        return aspects.get(tag);
    }

    public static ArrayList<Aspect> getPrimalAspects() {
        ArrayList<Aspect> primals = new ArrayList<>();
        // Follows the map's order, so primals come back in creation order.
        for (Aspect aspect : aspects.values()) {
            if (aspect.isPrimal()) primals.add(aspect);
        }
        return primals;
    }

    public static ArrayList<Aspect> getCompoundAspects() {
        ArrayList<Aspect> compounds = new ArrayList<>();
        // Follows the map's order, so compounds come back in creation order.
        for (Aspect aspect : aspects.values()) {
            if (!aspect.isPrimal()) compounds.add(aspect);
        }
        return compounds;
    }

    @Override
    public String toString() {
        return tag;
    }

    // Primals. Colours match BlockCrystal.CRYSTAL_COLORS (indices 1 to 6).
    public static final Aspect AIR = new Aspect("aria", 0xFFFF7E, "e");
    public static final Aspect EARTH = new Aspect("terra", 0x00A000, "2");
    public static final Aspect FIRE = new Aspect("fuoco", 0xFF3C01, "c");
    public static final Aspect WATER = new Aspect("acqua", 0x0090FF, "3");
    public static final Aspect ORDER = new Aspect("ordine", 0xEECCFF, "7");
    public static final Aspect ENTROPY = new Aspect("perdizione", 0x555577, "8");

    // Compounds, in the stable order of PodAspectRegistry.ASPECT_TAGS_BY_ID: each is made of the aspect
    // created just before it and of the primal its position picks in turn.
    public static final Aspect VOID = new Aspect("vuoto", new Aspect[] { ENTROPY, AIR });
    public static final Aspect LIGHT = new Aspect("luce", new Aspect[] { VOID, EARTH });
    public static final Aspect WEATHER = new Aspect("tempesta", new Aspect[] { LIGHT, FIRE });
    public static final Aspect MOTION = new Aspect("moto", new Aspect[] { WEATHER, WATER });
    public static final Aspect COLD = new Aspect("gelo", new Aspect[] { MOTION, ORDER });
    public static final Aspect CRYSTAL = new Aspect("vetro", new Aspect[] { COLD, ENTROPY });
    public static final Aspect LIFE = new Aspect("vita", new Aspect[] { CRYSTAL, AIR });
    public static final Aspect POISON = new Aspect("veleno", new Aspect[] { LIFE, EARTH });
    public static final Aspect ENERGY = new Aspect("potentas", new Aspect[] { POISON, FIRE });
    public static final Aspect EXCHANGE = new Aspect("permuta", new Aspect[] { ENERGY, WATER });
    public static final Aspect METAL = new Aspect("metallo", new Aspect[] { EXCHANGE, ORDER });
    public static final Aspect DEATH = new Aspect("morte", new Aspect[] { METAL, ENTROPY });
    public static final Aspect FLIGHT = new Aspect("volo", new Aspect[] { DEATH, AIR });
    public static final Aspect DARKNESS = new Aspect("tenebre", new Aspect[] { FLIGHT, EARTH });
    public static final Aspect SOUL = new Aspect("spirito", new Aspect[] { DARKNESS, FIRE });
    public static final Aspect HEAL = new Aspect("guarigione", new Aspect[] { SOUL, WATER });
    public static final Aspect TRAVEL = new Aspect("cammino", new Aspect[] { HEAL, ORDER });
    public static final Aspect ELDRITCH = new Aspect("alieno", new Aspect[] { TRAVEL, ENTROPY });
    public static final Aspect MAGIC = new Aspect("incanto", new Aspect[] { ELDRITCH, AIR });
    public static final Aspect AURA = new Aspect("aura", new Aspect[] { MAGIC, EARTH });
    public static final Aspect CORRUPTION = new Aspect("vizio", new Aspect[] { AURA, FIRE });
    public static final Aspect SLIME = new Aspect("fango", new Aspect[] { CORRUPTION, WATER });
    public static final Aspect PLANT = new Aspect("erba", new Aspect[] { SLIME, ORDER });
    public static final Aspect TREE = new Aspect("albero", new Aspect[] { PLANT, ENTROPY });
    public static final Aspect BEAST = new Aspect("bestia", new Aspect[] { TREE, AIR });
    public static final Aspect FLESH = new Aspect("corpo", new Aspect[] { BEAST, EARTH });
    public static final Aspect UNDEAD = new Aspect("morente", new Aspect[] { FLESH, FIRE });
    public static final Aspect MIND = new Aspect("cognizione", new Aspect[] { UNDEAD, WATER });
    public static final Aspect SENSES = new Aspect("senso", new Aspect[] { MIND, ORDER });
    public static final Aspect MAN = new Aspect("umano", new Aspect[] { SENSES, ENTROPY });
    public static final Aspect CROP = new Aspect("messe", new Aspect[] { MAN, AIR });
    public static final Aspect MINE = new Aspect("scavo", new Aspect[] { CROP, EARTH });
    public static final Aspect TOOL = new Aspect("strumento", new Aspect[] { MINE, FIRE });
    public static final Aspect HARVEST = new Aspect("mietitura", new Aspect[] { TOOL, WATER });
    public static final Aspect WEAPON = new Aspect("arma", new Aspect[] { HARVEST, ORDER });
    public static final Aspect ARMOR = new Aspect("scudo", new Aspect[] { WEAPON, ENTROPY });
    public static final Aspect HUNGER = new Aspect("fame", new Aspect[] { ARMOR, AIR });
    public static final Aspect GREED = new Aspect("guadagno", new Aspect[] { HUNGER, EARTH });
    public static final Aspect CRAFT = new Aspect("fabbrica", new Aspect[] { GREED, FIRE });
    public static final Aspect CLOTH = new Aspect("panno", new Aspect[] { CRAFT, WATER });
    public static final Aspect MECHANISM = new Aspect("macchina", new Aspect[] { CLOTH, ORDER });
    public static final Aspect TRAP = new Aspect("vincolo", new Aspect[] { MECHANISM, ENTROPY });
}
