package dratabex.common.entities.monster.mods;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.text.TranslationTextComponent;

/**
 * One kind of champion mob: its id, its name (the key of {@link #mods}, stored on the champion by
 * EntityUtils.makeChampion) and the effect whose hooks run while the champion lives. The map keeps
 * the order below, so the first entry is the "specific" champion type.
 */
public class ChampionModifier {

	public static final Map<String, ChampionModifier> mods = new LinkedHashMap<>();

	static {
		register(new ChampionModifier(0, "bold", new ChampionModBold()));
		register(new ChampionModifier(1, "spined", new ChampionModSpined()));
		register(new ChampionModifier(2, "armored", new ChampionModArmored()));
		register(new ChampionModifier(3, "mighty", new ChampionModMighty()));
		register(new ChampionModifier(4, "grim", new ChampionModGrim()));
		register(new ChampionModifier(5, "warded", new ChampionModWarded()));
		register(new ChampionModifier(6, "warp", new ChampionModWarp()));
		register(new ChampionModifier(7, "undying", new ChampionModUndying()));
		register(new ChampionModifier(8, "fire", new ChampionModFire()));
		register(new ChampionModifier(9, "sickly", new ChampionModSickly()));
		register(new ChampionModifier(10, "poison", new ChampionModPoison()));
		register(new ChampionModifier(11, "vampire", new ChampionModVampire()));
		register(new ChampionModifier(12, "infested", new ChampionModInfested()));
	}

	public final int id;
	public final String type;
	public final IChampionModifierEffect effect;

	public ChampionModifier(int id, String type, IChampionModifierEffect effect) {
		this.id = id;
		this.type = type;
		this.effect = effect;
	}

	public static void register(ChampionModifier mod) {
		mods.put(mod.type, mod);
	}

	/** The translated name, "dratabex.champion.<type>", put in front of a champion's name. */
	public String getModNameLocalized() {
		return new TranslationTextComponent("dratabex.champion." + this.type).getString();
	}
}
