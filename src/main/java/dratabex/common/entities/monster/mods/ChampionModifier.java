package dratabex.common.entities.monster.mods;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.common.config.Config;
import dratabex.common.config.ConfigEntities;
import dratabex.common.lib.utils.EntityUtils;

/**
 * One kind of champion mob: its id, its name (the key of {@link #mods}, stored on the champion by
 * EntityUtils.makeChampion) and the effect whose hooks run while the champion lives. The map keeps
 * the order below, so the first entry is the "specific" champion type. Registered on the Forge bus:
 * a mob of a kind in ConfigEntities.championModWhitelist (or of a subclass) rolls once, when it first
 * joins a world, for a chance in 100 of its kind's number to become a champion, and a champion's
 * effect hooks run on its tick, when it is hurt and when it hurts something.
 */
public class ChampionModifier {

	/**
	 * Keyed by type name. Insertion order is kept, so the first entry stays the first registered.
	 */
	public static final Map<String, ChampionModifier> mods = new LinkedHashMap<>();

	static {
		// Ids run 0 to 12 in registration order. Nothing here checks that ids or type names are
		// unique.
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

	/**
	 * A repeated type replaces the earlier modifier but keeps its original place in the order.
	 */
	public static void register(ChampionModifier mod) {
		mods.put(mod.type, mod);
	}

	/** The translated name, "dratabex.champion.<type>", put in front of a champion's name. */
	public String getModNameLocalized() {
		return new TranslationTextComponent("dratabex.champion." + this.type).getString();
	}

	/** The modifier of a champion mob, or null. */
	public static ChampionModifier of(Entity entity) {
		if (!(entity instanceof MobEntity)) return null;
		String type = EntityUtils.getChampionTypeName((MobEntity) entity);
		// A stored name that is not a key of mods also gives null.
		return type == null ? null : mods.get(type);
	}

	@SubscribeEvent
	public static void onJoin(EntityJoinWorldEvent event) {
		// Champions roll only on the server and only while Config.championMobs is on.
		if (event.getWorld().field_72995_K || !Config.championMobs || !(event.getEntity() instanceof MobEntity)) return;
		MobEntity mob = (MobEntity) event.getEntity();
		// A mob that has rolled once (champion or not, see setNotChampion) keeps its lot on reload.
		if (EntityUtils.getChampionTypeName(mob) != null) return;
		// The walk climbs from the mob's class toward Object, and the first whitelisted class
		// decides. A subclass entry therefore overrides its parent's.
		for (Class<?> c = mob.getClass(); c != null; c = c.getSuperclass()) {
			Integer chance = ConfigEntities.championModWhitelist.get(c);
			if (chance == null) continue;
			// nextInt(100) gives 0 to 99. A chance of 25 wins 25 times in 100, 0 never wins, and
			// 100 or more always wins.
			if (event.getWorld().field_73012_v.nextInt(100) < chance) EntityUtils.makeChampion(mob, false);
			else EntityUtils.setNotChampion(mob);
			// Mobs of unlisted classes stay unmarked and are checked again on every join.
			return;
		}
	}

	@SubscribeEvent
	public static void onUpdate(LivingEvent.LivingUpdateEvent event) {
		ChampionModifier mod = of(event.getEntityLiving());
		// Effect ticks run only on the server.
		if (mod != null && !event.getEntity().field_70170_p.field_72995_K) mod.effect.onUpdate((MobEntity) event.getEntityLiving());
	}

	@SubscribeEvent
	public static void onHurt(LivingHurtEvent event) {
		// One hit can fire both hooks: a champion hurting a champion runs the victim's onAttacked
		// and the attacker's onAttacking.
		ChampionModifier mod = of(event.getEntityLiving());
		if (mod != null) mod.effect.onAttacked((MobEntity) event.getEntityLiving(), event.getAmount());
		// A missing attacker, or one that is not a champion mob, gives null from of(), so no
		// attacker hook runs.
		Entity attacker = event.getSource().func_76346_g();
		mod = of(attacker);
		if (mod != null) mod.effect.onAttacking((MobEntity) attacker, event.getEntityLiving());
	}
}
