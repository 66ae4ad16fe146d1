package dratabex.common.lib.utils;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import dratabex.common.entities.monster.mods.ChampionModifier;

public class EntityUtils {

	/** Public champion modifier UUID. */
	public static final UUID CHAMPION_MOD_UUID = UUID.fromString("1f1cdcfd-2f0f-48f1-87ef-aaaa1234abcd");
	/** Stable UUIDs for the champion attribute modifiers. */
	private static final UUID CHAMPION_HEALTH_UUID = UUID.fromString("a62bef38-48cc-42a6-ac5e-ef913841c4fd");
	private static final UUID CHAMPION_DAMAGE_UUID = UUID.fromString("a340d2db-d881-4c25-ac62-f0ad14cd63b0");
	private static final UUID CHAMPION_SPEED_UUID = UUID.fromString("4b1edd33-caa9-47ae-a702-d86c05701037");
	private static final int TAG_STRING = 8;

	public static int getRecentlyHit(LivingEntity e) {
		try {
			// Reads the private field by reflection; the block below only estimates it when that
			// lookup fails.
			return ObfuscationReflectionHelper.getPrivateValue(LivingEntity.class, e, "field_70718_bc");
		} catch (Exception ex) {
			// Did the entity EVER get hit?
			if (e.func_70643_av() == null) return 0;
			// How long ago was it hit? (in ticks)
			int hurtTime = e.func_142015_aE();
			int age = e.field_70173_aa;
			int delta = age - hurtTime;
			// A negative delta means the recorded hit time is ahead of the entity's age, so no
			// recent hit is reported.
			if (delta < 0) return 0; // Safeguard for negative overflow
			if (delta > 100) return 0; // Only count hits within the last 100 ticks
			// Counts down from 100: a hit 30 ticks ago gives 70, and one 100 ticks ago gives 0.
			return 100 - delta;
		}
	}

	public static <T extends Entity> List<T> getEntitiesInRange(World world, double x, double y, double z, Entity source, Class<T> filter, double range) {
		AxisAlignedBB bb = new AxisAlignedBB(x - range, y - range, z - range, x + range, y + range, z + range);
		// The box is a cube of half-width range around the point, not a sphere, and the source
		// entity is excluded from the result.
		return world.func_175647_a(filter, bb, e -> e != source);
	}

	/**
	 * This methods makes a {@link MobEntity entity} a champion mob.
	 * The champion type and name are stored in {@link net.minecraft.entity.Entity#getPersistentData()},
	 * and health, attack damage and movement speed get champion modifiers.
	 *
	 * @param mob The {@link MobEntity mob} entity to turn into a champion.
	 * @param specific If true, the champion type will be fixed as the first modifier; otherwise, the type will be random.
	 */
	public static void makeChampion(MobEntity mob, boolean specific) {
		if (ChampionModifier.mods.isEmpty()) return; // Fail fast - no mods to choose from

		String[] mods = ChampionModifier.mods.keySet().toArray(new String[0]);
		// With specific set, index 0 is the first key of the map's key set, so which type that is
		// depends on the map's iteration order.
		int idx = specific ? 0 : mob.field_70170_p.field_73012_v.nextInt(mods.length);

		String typeName = mods[idx];
		ChampionModifier ctype = ChampionModifier.mods.get(typeName);

		if (ctype == null) return; // Defensive

		// Store champion data directly in persistent NBT.
		CompoundNBT pd = mob.getPersistentData();
		pd.func_74778_a("tc_champion_type", typeName);
		// Type and name are both stored as the map key.
		pd.func_74778_a("tc_champion_name", typeName);
		pd.func_74768_a("tc_champion_id", ctype.id);

		// Bump health first, then heal to the new max so the champion starts at full.
		// Stable UUIDs are removed before adding so re-running doesn't stack modifiers.
		ModifiableAttributeInstance attr = mob.func_110148_a(Attributes.field_233818_a_);
		if (attr != null) {
			attr.func_188479_b(CHAMPION_HEALTH_UUID);
			// A MULTIPLY_BASE amount of 1.0 adds 100% of the base value, so a base of 20 health
			// becomes 40.
			attr.func_233769_c_(new AttributeModifier(CHAMPION_HEALTH_UUID, "Champion Health", 1.0, AttributeModifier.Operation.MULTIPLY_BASE));
			// Healing must come after the modifier, or the mob would keep its old current health
			// below the new maximum.
			mob.func_70606_j(mob.func_110138_aP());
		}
		attr = mob.func_110148_a(Attributes.field_233823_f_);
		if (attr != null) {
			attr.func_188479_b(CHAMPION_DAMAGE_UUID);
			attr.func_233769_c_(new AttributeModifier(CHAMPION_DAMAGE_UUID, "Champion Damage", 0.5, AttributeModifier.Operation.MULTIPLY_BASE));
		}
		attr = mob.func_110148_a(Attributes.field_233821_d_);
		if (attr != null) {
			attr.func_188479_b(CHAMPION_SPEED_UUID);
			attr.func_233769_c_(new AttributeModifier(CHAMPION_SPEED_UUID, "Champion Speed", 0.2, AttributeModifier.Operation.MULTIPLY_BASE));
		}

		// Runs after the modifiers and before the rename.
		mob.func_110163_bv();

		String cname = mob.func_200200_C_().getString();
		String name = ctype.getModNameLocalized();
		// The prefix is added to whatever name the mob already shows, so calling this again on a
		// champion stacks prefixes.
		name += " " + cname;
		mob.func_200203_b(new StringTextComponent(name));
	}

	/**
	 * Gets the champion type name for a mob, or null if the mob is not a champion.
	 * <p>
	 * Uses {@link net.minecraft.nbt.CompoundNBT#func_150297_b(String, int)}
	 * with tag-constant 8 (TAG_STRING) so only string tags are read.
	 *
	 * @param entity the mob to check.
	 * @return champion type name or null for non-champions.
	 */
	public static String getChampionTypeName(MobEntity entity) {
		CompoundNBT pd = entity.getPersistentData();
		if (!pd.func_150297_b("tc_champion_type", 8)) return null;
		return pd.func_74779_i("tc_champion_type");
	}

	/**
	 * Gets the champion type id for a mob as an int, or -2 if mob is not a champion
	 *
	 * @param entity the mob to check.
	 * @return champion type id, or int -2 if not set
	 */
	public static int getChampionType(MobEntity entity) {
		CompoundNBT pd = entity.getPersistentData();
		// Tag type 8 is the string tag, so a tag stored under this key with any other type also
		// reads as "not a champion".
		if (!pd.func_150297_b("tc_champion_type", 8)) return -2; // -2 if not a champion
		String name = pd.func_74779_i("tc_champion_type");
		// setNotChampion leaves an empty string behind, so a cleared mob returns -1 here rather
		// than -2.
		if (name.isEmpty()) return -1; // -1 if champion type not set
		ChampionModifier mod = ChampionModifier.mods.get(name);
		return mod != null ? mod.id : -1;
	}

	/**
	 * Gets the stored champion name for a mob.
	 * @param entity the mob to check.
	 * @return champion name, or an empty string if none is stored.
	 */
	public static String getChampionName(MobEntity entity) {
		return entity.getPersistentData().func_74779_i("tc_champion_name");
	}

	/**
	 * Clears the stored champion type and name of a MobEntity.
	 *
	 * @param entity the entity to clear.
	 */
	public static void setNotChampion(MobEntity entity) {
		CompoundNBT pd = entity.getPersistentData();
		// Writes empty strings rather than removing the keys, so getChampionTypeName returns ""
		// instead of null afterward; the attribute modifiers and the custom name are left in
		// place.
		pd.func_74778_a("tc_champion_type", "");
		pd.func_74778_a("tc_champion_name", "");
	}

}
