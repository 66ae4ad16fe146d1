package dratabex.common.lib.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.IRunicArmor;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.config.Config;
import dratabex.common.items.wands.WandManager;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.fx.PacketFXShield;
import dratabex.common.lib.network.playerdata.PacketRunicCharge;

/**
 * Runic shielding. The worn IRunicArmor gear (the armour slots, plus runic baubles carried in the
 * hotbar, as the mod has no bauble slots) gives a player a shield of up to the sum of its runic
 * charges. The shield charges one point at a time, every Config.shieldRecharge milliseconds, each
 * point paid with Config.shieldCost hundredths of aer and terra from a wand the player carries.
 * A hit takes one shield point per point of damage before the player is hurt; once the shield is
 * down it waits Config.shieldWait ticks before charging again. The server sends each change to
 * the player with PacketRunicCharge, whose client handler fills the same two maps.
 */
public class EventHandlerRunic {

    /**
     * A single shared instance. The maps are keyed by player UUID, held in memory only, and
     * cleared on logout.
     */
    public static final EventHandlerRunic INSTANCE = new EventHandlerRunic();

    /** Shield points each player has now. */
    public final Map<UUID, Integer> runicCharge = new HashMap<>();
    /** Per player: [0] the most shield the worn gear holds; the other four entries stay 0. */
    public final Map<UUID, Integer[]> runicInfo = new HashMap<>();
    /** Game time from which each player's next shield point may charge. */
    private final Map<UUID, Long> nextCharge = new HashMap<>();

    private EventHandlerRunic() {
    }

    /** The sum of the runic charges of the player's worn gear. */
    public static int getMaxCharge(PlayerEntity player) {
        int total = 0;
        // Armour slots count any IRunicArmor item.
        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof IRunicArmor) {
                total += ((IRunicArmor) stack.func_77973_b()).getRunicCharge(stack);
            }
        }
        // Only hotbar slots 0 to 8 count. Armour items there are skipped, so armour adds to the
        // shield only when worn.
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(slot);
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof IRunicArmor
                    && !(stack.func_77973_b() instanceof ArmorItem)) {
                total += ((IRunicArmor) stack.func_77973_b()).getRunicCharge(stack);
            }
        }
        return total;
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server players only, and in the END phase only.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        if (player.field_70170_p == null || player.field_70170_p.field_72995_K) return;
        UUID id = player.func_110124_au();

        int max = getMaxCharge(player);
        int charge = runicCharge.getOrDefault(id, 0);
        Integer[] info = runicInfo.get(id);
        boolean changed = false;
        // info[0] is unboxed, so the values are compared, not references. A new max always
        // triggers a sync.
        if (info == null || info[0] != max) {
            runicInfo.put(id, new Integer[] {max, 0, 0, 0, 0});
            changed = true;
        }
        // Gear taken off takes its share of the shield with it.
        if (charge > max) {
            charge = max;
            changed = true;
        }

        long now = player.field_70170_p.func_82737_E();
        // At most one point per interval. The clock moves on even when no wand can pay, so a
        // failed payment waits a full interval before retrying.
        if (charge < max && now >= nextCharge.getOrDefault(id, 0L)) {
            // With shieldCost 0 or below the point is free and no wand is needed. In that case
            // consumeManaFromInventory is not called.
            if (Config.shieldCost <= 0 || WandManager.consumeManaFromInventory(player,
                    new AspectList().add(Aspect.AIR, Config.shieldCost).add(Aspect.EARTH, Config.shieldCost))) {
                charge++;
                changed = true;
            }
            nextCharge.put(id, now + rechargeTicks());
        }

        // Packets go out only on a change, so steady ticks send nothing.
        if (changed) {
            runicCharge.put(id, charge);
            sync(player, charge, max);
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getEntityLiving();
        UUID id = player.func_110124_au();
        int charge = runicCharge.getOrDefault(id, 0);
        // With no shield or no damage, the hit passes untouched and the charge clock is not reset.
        if (charge <= 0 || event.getAmount() <= 0.0F) return;

        // One shield point takes one point of damage; a part point takes a whole shield point.
        int absorbed = (int) Math.min(charge, Math.ceil(event.getAmount()));
        charge -= absorbed;
        float left = Math.max(0.0F, event.getAmount() - absorbed);
        if (left <= 0.0F) {
            event.setCanceled(true);
        } else {
            event.setAmount(left);
        }
        runicCharge.put(id, charge);

        long now = player.field_70170_p.func_82737_E();
        // A hit restarts the charge clock; a broken shield waits longer.
        nextCharge.put(id, now + (charge == 0 ? Math.max(rechargeTicks(), Config.shieldWait) : rechargeTicks()));

        Entity attacker = event.getSource().func_76346_g();
        // The target is -1 when the damage has no attacker entity.
        int target = attacker != null ? attacker.func_145782_y() : -1;
        // The effect goes to clients within 32 blocks, in the player's dimension.
        PacketHandler.INSTANCE.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), 32.0D,
                player.field_70170_p.func_234923_W_())), new PacketFXShield(player.func_145782_y(), target));
        Integer[] info = runicInfo.get(id);
        // Before this player's first tick there is no info yet, so the max is computed directly.
        sync(player, charge, info != null ? info[0] : getMaxCharge(player));
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID id = event.getPlayer().func_110124_au();
        // All three maps are cleared, so a returning player starts at charge 0 and charges back
        // up.
        runicCharge.remove(id);
        runicInfo.remove(id);
        nextCharge.remove(id);
    }

    /** Config.shieldRecharge is in milliseconds; a tick is 50 of them. */
    private static long rechargeTicks() {
        // Example: 1000 ms gives 20 ticks. Anything under 100 ms gives 0 or 1, and the floor makes
        // it at least 1 tick.
        return Math.max(1, Config.shieldRecharge / 50);
    }

    private static void sync(ServerPlayerEntity player, int charge, int max) {
        // The charge is sent as a short and the max as an int.
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new PacketRunicCharge(player, (short) charge, max));
    }
}
