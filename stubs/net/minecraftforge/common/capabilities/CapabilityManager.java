// Stand-in for net.minecraftforge.common.capabilities.CapabilityManager (Forge host API): registers capabilities and fills @CapabilityInject fields.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.minecraftforge.fml.loading.AnnotationScanner;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new java.util.HashMap<>();
    private final Map<Class<?>, Boolean> injected = new IdentityHashMap<>();

    /**
     * Makes the capability for {@code type} and hands it to every static field or method annotated
     * {@code @CapabilityInject(type)} in the mod's classes (found on the class path) and in classes given to injectInto.
     */
    public synchronized <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String realName = type.getName().intern();
        if (providers.containsKey(realName)) {
            throw new IllegalArgumentException("Can not register a capability implementation multiple times: " + realName);
        }
        Capability<T> cap = new Capability<>(realName, storage, factory);
        providers.put(realName, cap);
        for (String className : AnnotationScanner.findClassesNaming(CapabilityInject.class.getName())) {
            try {
                injectInto(Class.forName(className, false, CapabilityManager.class.getClassLoader()));
            } catch (Throwable ignored) {
                // a class that cannot load holds nothing to inject
            }
        }
        for (Class<?> c : new ArrayList<>(injected.keySet())) inject(c, cap);
    }

    /** Host-internal: the registered capability for a class, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> Capability<T> get(Class<T> type) {
        return (Capability<T>) providers.get(type.getName());
    }

    /** Host-internal: fills the @CapabilityInject members of this class with every capability registered so far (and later ones). */
    public synchronized void injectInto(Class<?> holder) {
        injected.put(holder, Boolean.TRUE);
        for (Capability<?> cap : new ArrayList<>(providers.values())) inject(holder, cap);
    }

    private static void inject(Class<?> holder, Capability<?> cap) {
        List<Object> targets = new ArrayList<>();
        for (Field f : holder.getDeclaredFields()) {
            CapabilityInject ann = f.getAnnotation(CapabilityInject.class);
            // Non-static members are skipped silently here, where Forge logs a warning for each.
            if (ann != null && ann.value().getName().equals(cap.getName()) && Modifier.isStatic(f.getModifiers())) targets.add(f);
        }
        for (Method m : holder.getDeclaredMethods()) {
            CapabilityInject ann = m.getAnnotation(CapabilityInject.class);
            if (ann != null && ann.value().getName().equals(cap.getName()) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 1) targets.add(m);
        }
        for (Object t : targets) {
            try {
                if (t instanceof Field) {
                    Field f = (Field) t;
                    f.setAccessible(true);
                    f.set(null, cap);
                } else {
                    Method m = (Method) t;
                    m.setAccessible(true);
                    m.invoke(null, cap);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to inject capability " + cap.getName() + " into " + t, e);
            }
        }
    }
}
