// Stand-in for net.minecraftforge.event.entity.EntityAttributeCreationEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;

/**
 * Posted on the mod bus after the registries are filled: put gives each modded living entity type its attribute map.
 * The maps are kept here for the host (attributesFor) when it builds a living entity.
 */
public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
    private static final Map<EntityType<?>, AttributeModifierMap> ATTRIBUTES = new ConcurrentHashMap<>();

    public EntityAttributeCreationEvent() {
    }

    public void put(EntityType<? extends LivingEntity> entity, AttributeModifierMap map) {
        if (ATTRIBUTES.putIfAbsent(entity, map) != null) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        }
    }

    /** Host-internal: the map put for this type, or null. */
    public static AttributeModifierMap attributesFor(EntityType<?> type) {
        return ATTRIBUTES.get(type);
    }

    /** Host-internal: true when a map was put for this type. */
    public static boolean hasAttributes(EntityType<?> type) {
        return ATTRIBUTES.containsKey(type);
    }
}
