// Stand-in for net.minecraftforge.common.capabilities.CapabilityProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Base of Entity, TileEntity and World: on first use it posts AttachCapabilitiesEvent&lt;B&gt; (B = Entity, TileEntity or
 * World) on the Forge bus and answers getCapability from the providers attached there, in attach order.
 */
public abstract class CapabilityProvider<B extends net.minecraftforge.common.capabilities.CapabilityProvider<B>> implements net.minecraftforge.common.capabilities.ICapabilityProvider {
    private Map<ResourceLocation, ICapabilityProvider> attached;
    private List<Runnable> invalidationListeners;
    private boolean valid = true;
    private CompoundNBT pendingCaps;
    private final Class<?> baseClass;

    protected CapabilityProvider() {
        this.baseClass = null;
    }

    /** baseClass is the B of the attach event (Entity.class, TileEntity.class, World.class). */
    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    /** Host-internal: posts the attach event once (later calls do nothing). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final void gatherCapabilities() {
        if (attached != null) return;
        attached = new LinkedHashMap<>();
        invalidationListeners = new ArrayList<>();
        AttachCapabilitiesEvent event = new AttachCapabilitiesEvent(baseClass(), this);
        MinecraftForge.EVENT_BUS.post(event);
        attached.putAll(event.getCapabilities());
        invalidationListeners.addAll(event.getListeners());
        if (pendingCaps != null) {
            CompoundNBT nbt = pendingCaps;
            pendingCaps = null;
            deserializeCaps(nbt);
        }
    }

    /** The B of CapabilityProvider&lt;B&gt; in this object's class hierarchy. */
    private Class<?> baseClass() {
        if (baseClass != null) return baseClass;
        for (Class<?> c = getClass(); c != null && c != CapabilityProvider.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == CapabilityProvider.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<?>) arg;
                if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return getClass();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid || cap == null) return LazyOptional.empty();
        gatherCapabilities();
        for (ICapabilityProvider p : attached.values()) {
            LazyOptional<T> ret = p.getCapability(cap, side);
            // A provider returning null is skipped here, where Forge's dispatcher throws.
            if (ret != null && ret.isPresent()) return ret;
        }
        return LazyOptional.empty();
    }

    /** Host-internal: the attached providers by key. */
    public Map<ResourceLocation, ICapabilityProvider> getAttachedCapabilities() {
        gatherCapabilities();
        return java.util.Collections.unmodifiableMap(attached);
    }

    /** Host-internal: the state of every serializable provider, by its attach key (Forge saves it under "ForgeCaps"). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CompoundNBT serializeCaps() {
        gatherCapabilities();
        CompoundNBT out = new CompoundNBT();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : attached.entrySet()) {
            if (e.getValue() instanceof ICapabilitySerializable) {
                INBT nbt = ((ICapabilitySerializable) e.getValue()).serializeNBT();
                if (nbt != null) out.func_218657_a(e.getKey().toString(), nbt);
            }
        }
        return out;
    }

    /** Host-internal: gives each serializable provider the state saved under its key. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void deserializeCaps(CompoundNBT nbt) {
        if (nbt == null) return;
        if (attached == null) {
            pendingCaps = nbt;
            gatherCapabilities();
            return;
        }
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : attached.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof ICapabilitySerializable && nbt.func_74764_b(key)) {
                ((ICapabilitySerializable) e.getValue()).deserializeNBT(nbt.func_74781_a(key));
            }
        }
    }

    /** Host-internal: called when the owner is removed for good; attached optionals stop resolving. */
    public void invalidateCaps() {
        valid = false;
        if (invalidationListeners != null) {
            for (Runnable r : invalidationListeners) r.run();
        }
    }

    /** Host-internal: makes the capabilities answer again (e.g. on the old player during a respawn copy). */
    public void reviveCaps() {
        valid = true;
    }
}
