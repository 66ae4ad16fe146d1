// Stand-in for net.minecraftforge.eventbus.EventBus (Forge event bus): finds @SubscribeEvent methods by reflection and dispatches posted events.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IGenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, List<Listener>> byOwner = new IdentityHashMap<>();
    private final Map<Class<?>, List<Listener>> cache = new ConcurrentHashMap<>();
    private long order;
    private long posted;

    public EventBus() {
        this("bus");
    }

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public synchronized void register(Object target) {
        if (byOwner.containsKey(target)) return;
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        List<Listener> added = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || m.isBridge() || m.isSynthetic()) continue;
                String sig = m.getName() + java.util.Arrays.toString(m.getParameterTypes());
                if (!seen.add(sig)) continue;
                boolean isStatic = Modifier.isStatic(m.getModifiers());
                if (isClass != isStatic) {
                    if (isClass) {
                        throw new IllegalArgumentException("Expected @SubscribeEvent method " + m + " to be static because register() was called with a class type.");
                    }
                    throw new IllegalArgumentException("Expected @SubscribeEvent method " + m + " to NOT be static because register() was called with an instance.");
                }
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires " + params.length
                            + " arguments. Event handler methods must require a single argument of an Event subtype.");
                }
                m.setAccessible(true);
                Type filter = genericFilter(m.getGenericParameterTypes()[0]);
                Object instance = isClass ? null : target;
                added.add(new Listener(params[0], filter, sub.priority(), sub.receiveCanceled(), order++, target,
                        event -> invokeMethod(m, instance, event)));
            }
        }
        byOwner.put(target, added);
        listeners.addAll(added);
        cache.clear();
    }

    private static Type genericFilter(Type paramType) {
        if (!(paramType instanceof ParameterizedType)) return null;
        ParameterizedType pt = (ParameterizedType) paramType;
        if (!(pt.getRawType() instanceof Class) || !IGenericEvent.class.isAssignableFrom((Class<?>) pt.getRawType())) return null;
        Type arg = pt.getActualTypeArguments()[0];
        if (arg instanceof WildcardType) return null;
        if (arg instanceof ParameterizedType) return ((ParameterizedType) arg).getRawType();
        return arg;
    }

    /**
     * Handlers found by register run through Method.invoke here, where Forge generates a handler
     * class per method; unwrapping the cause lets runtime exceptions and errors reach the poster
     * as they were thrown.
     */
    private static void invokeMethod(Method m, Object instance, Event event) {
        try {
            m.invoke(instance, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    /**
     * The event type of a lambda is erased, so the listener takes every event and finds out per event class whether the
     * lambda's own cast accepts it: a ClassCastException thrown by that cast (not from inside the handler) marks the class
     * as not handled.
     */
    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // Forge instead resolves T from the lambda's type, registers the listener for that event
        // class alone, fails when T cannot be resolved, and refuses generic event types here; this
        // stub files the listener under Event and matches no type up front.
        Set<Class<?>> rejected = ConcurrentHashMap.newKeySet();
        @SuppressWarnings("unchecked")
        Consumer<Object> raw = (Consumer<Object>) (Consumer<?>) consumer;
        Consumer<Event> call = event -> {
            if (rejected.contains(event.getClass())) return;
            try {
                callConsumer(raw, event);
            } catch (ClassCastException e) {
                if (!isCastOfArgument(e, consumer)) throw e;
                rejected.add(event.getClass());
            }
        };
        addRaw(new Listener(Event.class, null, priority, receiveCancelled, nextOrder(), consumer, call) {
            @Override
            boolean accepts(Event event) {
                return !rejected.contains(event.getClass());
            }
        });
    }

    private static void callConsumer(Consumer<Object> consumer, Event event) {
        consumer.accept(event);
    }

    private static boolean isCastOfArgument(ClassCastException e, Object consumer) {
        StackTraceElement[] st = e.getStackTrace();
        if (st.length == 0) return true;
        int i = 0;
        if (st[0].getClassName().equals(consumer.getClass().getName()) && "accept".equals(st[0].getMethodName())) {
            i = 1;
        }
        return i < st.length && st[i].getClassName().equals(EventBus.class.getName()) && "callConsumer".equals(st[i].getMethodName());
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addRaw(new Listener(eventType, null, priority, receiveCancelled, nextOrder(), consumer, event -> consumer.accept(eventType.cast(event))));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        // Unlike Forge, which resolves T, this lambda is matched by a failed cast as in
        // addListener; call itself does not check rejected, so only accepts in post skips the
        // classes already seen to fail.
        Set<Class<?>> rejected = ConcurrentHashMap.newKeySet();
        @SuppressWarnings("unchecked")
        Consumer<Object> raw = (Consumer<Object>) (Consumer<?>) consumer;
        Consumer<Event> call = event -> {
            try {
                callConsumer(raw, event);
            } catch (ClassCastException e) {
                if (!isCastOfArgument(e, consumer)) throw e;
                rejected.add(event.getClass());
            }
        };
        addRaw(new Listener(GenericEvent.class, genericClassFilter, EventPriority.NORMAL, false, nextOrder(), consumer, call) {
            @Override
            boolean accepts(Event event) {
                return !rejected.contains(event.getClass());
            }
        });
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority,
            boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addRaw(new Listener(eventType, genericClassFilter, priority, receiveCancelled, nextOrder(), consumer,
                event -> consumer.accept(eventType.cast(event))));
    }

    private synchronized long nextOrder() {
        return order++;
    }

    private synchronized void addRaw(Listener l) {
        byOwner.computeIfAbsent(l.owner, k -> new ArrayList<>()).add(l);
        listeners.add(l);
        cache.clear();
    }

    @Override
    public synchronized void unregister(Object object) {
        List<Listener> removed = byOwner.remove(object);
        if (removed == null) return;
        listeners.removeAll(removed);
        cache.clear();
    }

    @Override
    public boolean post(Event event) {
        posted++;
        List<Listener> matching = cache.computeIfAbsent(event.getClass(), this::collect);
        for (Listener l : matching) {
            if (l.genericFilter != null) {
                Type t = event instanceof IGenericEvent ? ((IGenericEvent<?>) event).getGenericType() : null;
                if (t != l.genericFilter) continue;
            }
            if (!l.accepts(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            event.setPhase(l.priority);
            l.call.accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    private List<Listener> collect(Class<?> eventClass) {
        List<Listener> out = new ArrayList<>();
        for (Listener l : listeners) {
            if (l.eventType.isAssignableFrom(eventClass)) out.add(l);
        }
        out.sort(Comparator.<Listener>comparingInt(l -> l.priority.ordinal()).thenComparingLong(l -> l.order));
        return Collections.unmodifiableList(out);
    }

    /** Host-internal: how many listeners are registered. */
    public int listenerCount() {
        return listeners.size();
    }

    /** Host-internal: how many events were posted on this bus. */
    public long postedCount() {
        return posted;
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }

    private static class Listener {
        final Class<?> eventType;
        final Type genericFilter;
        final EventPriority priority;
        final boolean receiveCanceled;
        final long order;
        final Object owner;
        final Consumer<Event> call;

        Listener(Class<?> eventType, Type genericFilter, EventPriority priority, boolean receiveCanceled, long order, Object owner,
                Consumer<Event> call) {
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.order = order;
            this.owner = owner;
            this.call = call;
        }

        boolean accepts(Event event) {
            return true;
        }
    }
}
