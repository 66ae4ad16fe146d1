package dratabex.common.lib.research;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.entities.ICorruptedMob;
import dratabex.api.research.ScanResult;
import dratabex.common.lib.crafting.DratabexCraftingManager;
import dratabex.common.lib.events.CapabilityEventHandler;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketAspectDiscovery;
import dratabex.common.lib.network.playerdata.PacketAspectPool;

/**
 * Arcane-lens scanning. A scan is recorded in the player's knowledge as a token: the prefix the
 * caller passes (the lens uses "#") followed by the registry name of the scanned item or entity
 * type, or by the phenomenon name. Items, and item entities, go to the scanned objects; other
 * entities to the scanned entities; phenomena (e.g. "NODE" plus the node id) to the scanned
 * phenomena. A new scan on the server grants the thing's aspects to the player.
 */
public class ScanManager {

    /**
     * True when the scan names something the player has not scanned yet under this prefix. A scan
     * of nothing (air, an unknown entity type, a blank phenomenon) is never valid.
     */
    public static boolean isValidScanTarget(PlayerEntity player, ScanResult scan, String prefix) {
        // getScanToken accepts a null scan, so the token is built before the player check; a
        // player without the knowledge capability is never a valid target.
        String token = getScanToken(scan, prefix);
        if (player == null || token == null) return false;
        return player.getCapability(DratabexCapabilities.KNOWLEDGE)
                .map(knowledge -> !isTokenKnown(knowledge, scan, token))
                .orElse(false);
    }

    /** True when the player has already scanned the thing with the arcane lens. */
    public static boolean hasBeenScanned(PlayerEntity player, ScanResult scan) {
        String token = getScanToken(scan, "#");
        if (player == null || token == null) return false;
        return player.getCapability(DratabexCapabilities.KNOWLEDGE)
                .map(knowledge -> isTokenKnown(knowledge, scan, token))
                .orElse(false);
    }

    /**
     * Records the scan in the player's knowledge and returns true, or returns false when it is not
     * a valid target (see {@link #isValidScanTarget}). On the server the thing's aspects are then
     * granted one by one through {@link #checkAndSyncAspectKnowledge} and the scan list is sent to
     * the client; on the client only the local copy is changed.
     */
    public static boolean completeScan(PlayerEntity player, ScanResult scan, String prefix) {
        // Validity is checked first, so a thing already scanned under this prefix is not recorded
        // twice and grants nothing again.
        if (!isValidScanTarget(player, scan, prefix)) return false;
        String token = getScanToken(scan, prefix);
        IPlayerKnowledge knowledge = player.getCapability(DratabexCapabilities.KNOWLEDGE).orElse(null);
        if (knowledge == null) return false;

        // An item entity is a type 2 scan but is recorded as an object, so this test must come
        // before the type 2 branch; isTokenKnown keeps the same order.
        boolean object = isObjectScan(scan);
        if (object) {
            knowledge.addObjectScanned(token);
        } else if (scan.type == 2) {
            knowledge.addEntityScanned(token);
        } else {
            knowledge.addPhenomenonScanned(token);
        }

        // Aspects are granted after the scan is recorded, and the scan list is synced only after
        // all the grants.
        if (player instanceof ServerPlayerEntity && !player.field_70170_p.field_72995_K) {
            ServerPlayerEntity sp = (ServerPlayerEntity) player;
            // Phenomena give an empty list and unknown items null, so neither grants anything.
            AspectList aspects = getScanAspects(scan, player.field_70170_p);
            if (aspects != null) {
                for (Aspect aspect : aspects.getAspects()) {
                    if (aspect == null) continue;
                    int amount = aspects.getAmount(aspect);
                    // Zero or negative amounts are skipped.
                    if (amount > 0) {
                        checkAndSyncAspectKnowledge(sp, knowledge, aspect, amount);
                    }
                }
            }
            if (object) {
                CapabilityEventHandler.syncScannedItems(sp, knowledge);
            } else if (scan.type == 2) {
                CapabilityEventHandler.syncScannedEntities(sp, knowledge);
            } else {
                CapabilityEventHandler.syncScannedPhenomena(sp, knowledge);
            }
        }
        return true;
    }

    /**
     * The aspects of the scanned thing: an item's object tags plus their bonus tags, an item
     * entity's item likewise, another entity's generated aspects. Phenomena carry no aspects of
     * their own here (the lens HUD reads a node's aspects from its tile), so they give an empty
     * list; an unknown item gives null.
     */
    public static AspectList getScanAspects(ScanResult scan, World world) {
        if (scan == null) return null;
        if (scan.type == 1) {
            // An id with no item gives an empty stack, which is reported as null.
            ItemStack stack = new ItemStack(Item.func_150899_d(scan.id));
            if (stack.func_190926_b()) return null;
            return getItemAspects(stack);
        }
        if (scan.type == 2) {
            return generateEntityAspects(scan.entity);
        }
        return new AspectList();
    }

    /**
     * Aspects of an entity, from what kind of entity it is: an item entity has its item's aspects,
     * a player man and mind, a corrupted mob corruption, a monster flesh and entropy, an animal
     * beast and life, any other living thing life. The amounts grow with the entity's health, one
     * per 10 points of maximum health and at least 1. Anything else has no aspects (null).
     */
    public static AspectList generateEntityAspects(Entity entity) {
        if (entity == null) return null;
        if (entity instanceof ItemEntity) {
            ItemStack stack = ((ItemEntity) entity).func_92059_d();
            return stack.func_190926_b() ? null : getItemAspects(stack);
        }
        if (!(entity instanceof LivingEntity)) return null;
        // Max health is cut down to whole tens. Example: 20 gives 2, 8 gives 0 and then 1 through
        // the minimum, 100 gives 10.
        int amount = Math.max(1, (int) (((LivingEntity) entity).func_110138_aP() / 10.0F));
        AspectList aspects = new AspectList();
        // Players get fixed amounts whatever their health, and none of the checks below apply to
        // them.
        if (entity instanceof PlayerEntity) {
            aspects.add(Aspect.MAN, 4).add(Aspect.MIND, 2);
            return aspects;
        }
        // This does not exclude the branches below: a corrupted monster gets corruption, flesh and
        // entropy.
        if (entity instanceof ICorruptedMob) {
            aspects.add(Aspect.CORRUPTION, amount);
        }
        if (entity instanceof IMob) {
            aspects.add(Aspect.FLESH, amount).add(Aspect.ENTROPY, amount);
        } else if (entity instanceof AnimalEntity) {
            aspects.add(Aspect.BEAST, amount).add(Aspect.LIFE, amount);
        } else {
            aspects.add(Aspect.LIFE, amount);
        }
        return aspects;
    }

    /**
     * An aspect is discovered once it is in the player's discovered list, even with an amount of
     * 0.
     */
    public static boolean hasDiscoveredAspect(IPlayerKnowledge knowledge, Aspect aspect) {
        if (knowledge == null || aspect == null || knowledge.getAspectsDiscovered() == null) return false;
        // Aspects are compared by identity, not by tag.
        for (Aspect a : knowledge.getAspectsDiscovered().getAspects()) {
            if (a == aspect) return true;
        }
        return false;
    }

    /**
     * Gives the player {@code amount} of the aspect: it is added to the discovered aspects (their
     * research points) and to the aspect pool. An aspect seen for the first time is announced with
     * a discovery message; the pool change and the discovered list then go to the client.
     */
    public static void checkAndSyncAspectKnowledge(ServerPlayerEntity player, IPlayerKnowledge knowledge, Aspect aspect, int amount) {
        if (player == null || knowledge == null || aspect == null) return;
        // Read before the merge, which would otherwise make every aspect look known, and the
        // discovery message would never go out.
        boolean known = hasDiscoveredAspect(knowledge, aspect);

        AspectList discovered = knowledge.getAspectsDiscovered();
        discovered.merge(aspect, amount);
        knowledge.setAspectsDiscovered(discovered);

        // The pool takes a short, so the amount is clamped: 40000 goes in as 32767, while the
        // discovered list is merged with the unclamped amount.
        short points = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, amount));
        knowledge.addAspectPool(aspect.getTag(), points);

        if (!known) {
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new PacketAspectDiscovery(aspect.getTag()));
        }
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new PacketAspectPool(aspect.getTag(), points, knowledge.getAspectPoolFor(aspect.getTag())));
        // Sent last: it replaces the client's list whole, including the +1 of the discovery packet.
        CapabilityEventHandler.syncAspects(player, knowledge);
    }

    // ------------------------------------------------------------------------------------------

    private static AspectList getItemAspects(ItemStack stack) {
        AspectList tags = DratabexCraftingManager.getObjectTags(stack);
        return tags == null ? null : DratabexCraftingManager.getBonusTags(stack, tags);
    }

    /** Item scans, and scans of an item entity, are recorded as objects. */
    private static boolean isObjectScan(ScanResult scan) {
        return scan.type == 1 || (scan.type == 2 && scan.entity instanceof ItemEntity);
    }

    private static boolean isTokenKnown(IPlayerKnowledge knowledge, ScanResult scan, String token) {
        if (isObjectScan(scan)) return knowledge.isObjectScanned(token);
        if (scan.type == 2) return knowledge.isEntityScanned(token);
        return knowledge.isPhenomenonScanned(token);
    }

    /** The prefix plus what was scanned, or null when the scan names nothing. */
    private static String getScanToken(ScanResult scan, String prefix) {
        if (scan == null) return null;
        // A null prefix counts as none, so such tokens are kept apart from the lens's "#" tokens.
        String p = prefix == null ? "" : prefix;
        if (scan.type == 1) {
            return itemToken(new ItemStack(Item.func_150899_d(scan.id)), p);
        }
        if (scan.type == 2) {
            if (scan.entity == null) return null;
            if (scan.entity instanceof ItemEntity) {
                return itemToken(((ItemEntity) scan.entity).func_92059_d(), p);
            }
            ResourceLocation id = scan.entity.func_200600_R() == null ? null : scan.entity.func_200600_R().getRegistryName();
            // An entity type without a registry name gives no token.
            return id == null ? null : p + id;
        }
        if (scan.type == 3) {
            return scan.phenomena == null || scan.phenomena.isEmpty() ? null : p + scan.phenomena;
        }
        // Any other scan type names nothing.
        return null;
    }

    private static String itemToken(ItemStack stack, String prefix) {
        if (stack.func_190926_b()) return null;
        ResourceLocation id = stack.func_77973_b().getRegistryName();
        return id == null ? null : prefix + id;
    }
}
