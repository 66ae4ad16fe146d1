// Stand-in for net.minecraft.util.SoundEvents (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

/** The vanilla sounds the mod names; each registers itself into ForgeRegistries.SOUND_EVENTS. */
public class SoundEvents {
    /**
     * Only the vanilla sounds the mod names are declared here, unlike Minecraft, whose SoundEvents
     * has a field for every vanilla sound.
     */
    public static final SoundEvent field_187527_aQ = register("entity.ender_dragon.shoot"); // ENTITY_ENDER_DRAGON_SHOOT
    public static final SoundEvent field_187529_aS = register("entity.enderman.ambient"); // ENTITY_ENDERMAN_AMBIENT
    public static final SoundEvent field_187532_aV = register("entity.enderman.scream"); // ENTITY_ENDERMAN_SCREAM
    public static final SoundEvent field_187534_aX = register("entity.enderman.teleport"); // ENTITY_ENDERMAN_TELEPORT
    public static final SoundEvent field_187537_bA = register("entity.generic.eat"); // ENTITY_GENERIC_EAT
    public static final SoundEvent field_187561_bM = register("block.glass.break"); // BLOCK_GLASS_BREAK
    public static final SoundEvent field_187577_bU = register("block.grass.place"); // BLOCK_GRASS_PLACE
    public static final SoundEvent field_187604_bf = register("entity.experience_orb.pickup"); // ENTITY_EXPERIENCE_ORB_PICKUP
    public static final SoundEvent field_187619_bk = register("entity.firework_rocket.blast"); // ENTITY_FIREWORK_ROCKET_BLAST
    public static final SoundEvent field_187624_K = register("item.bucket.empty"); // ITEM_BUCKET_EMPTY
    public static final SoundEvent field_187638_cR = register("entity.item.pickup"); // ENTITY_ITEM_PICKUP
    public static final SoundEvent field_187646_bt = register("block.fire.extinguish"); // BLOCK_FIRE_EXTINGUISH
    public static final SoundEvent field_187654_U = register("block.chest.locked"); // BLOCK_CHEST_LOCKED
    public static final SoundEvent field_187659_cY = register("block.lava.extinguish"); // BLOCK_LAVA_EXTINGUISH
    public static final SoundEvent field_187662_cZ = register("block.lava.pop"); // BLOCK_LAVA_POP
    public static final SoundEvent field_187674_a = register("ambient.cave"); // AMBIENT_CAVE
    public static final SoundEvent field_187679_dF = register("block.note_block.bass"); // BLOCK_NOTE_BLOCK_BASS
    public static final SoundEvent field_187682_dG = register("block.note_block.harp"); // BLOCK_NOTE_BLOCK_HARP
    public static final SoundEvent field_187689_f = register("block.anvil.land"); // BLOCK_ANVIL_LAND
    public static final SoundEvent field_187719_p = register("item.armor.equip_generic"); // ITEM_ARMOR_EQUIP_GENERIC
    public static final SoundEvent field_187752_dd = register("entity.lightning_bolt.impact"); // ENTITY_LIGHTNING_BOLT_IMPACT
    public static final SoundEvent field_187754_de = register("entity.lightning_bolt.thunder"); // ENTITY_LIGHTNING_BOLT_THUNDER
    public static final SoundEvent field_187802_ec = register("entity.player.levelup"); // ENTITY_PLAYER_LEVELUP
    public static final SoundEvent field_187831_fR = register("entity.squid.death"); // ENTITY_SQUID_DEATH
    public static final SoundEvent field_187833_fS = register("entity.squid.hurt"); // ENTITY_SQUID_HURT
    public static final SoundEvent field_187839_fV = register("block.stone_button.click_on"); // BLOCK_STONE_BUTTON_CLICK_ON
    public static final SoundEvent field_187874_fm = register("entity.slime.death"); // ENTITY_SLIME_DEATH
    public static final SoundEvent field_187880_fp = register("entity.slime.hurt"); // ENTITY_SLIME_HURT
    public static final SoundEvent field_187886_fs = register("entity.slime.squish"); // ENTITY_SLIME_SQUISH
    public static final SoundEvent field_187903_gc = register("enchant.thorns.hit"); // ENCHANT_THORNS_HIT
    public static final SoundEvent field_187909_gi = register("ui.button.click"); // UI_BUTTON_CLICK
    public static final SoundEvent field_190021_aL = register("block.enchantment_table.use"); // BLOCK_ENCHANTMENT_TABLE_USE
    public static final SoundEvent field_193781_bp = register("block.end_portal_frame.fill"); // BLOCK_END_PORTAL_FRAME_FILL
    public static final SoundEvent field_204326_e = register("ambient.underwater.enter"); // AMBIENT_UNDERWATER_ENTER

    /**
     * Each sound is given its id as registry name and put straight into the Forge sound registry
     * while this class loads, unlike Minecraft, which registers its sounds through its own vanilla
     * sound registry.
     */
    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent sound = new SoundEvent(id);
        sound.setRegistryName(id);
        net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.register(sound);
        return sound;
    }
}
