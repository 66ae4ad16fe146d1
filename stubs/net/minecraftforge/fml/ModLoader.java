// Stand-in for net.minecraftforge.fml.ModLoader (host-internal): loads a mod the way FML does (construction, subscribers, registry events, setup stages).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.AnnotationScanner;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.api.distmarker.Dist;

/**
 * The loading sequence, in FML's order: construct the @Mod class, register its @Mod.EventBusSubscriber classes, post the
 * registry events on the mod bus (filling the DeferredRegisters), EntityAttributeCreationEvent, the configs' Loading
 * events, FMLCommonSetupEvent,
 * FMLClientSetupEvent (the host is the integrated client) and FMLLoadCompleteEvent.
 */
public final class ModLoader {
    private static final List<String> loaded = new ArrayList<>();

    private ModLoader() {
    }

    /** Runs the whole sequence once for the mod id; returns the mod instance. */
    public static synchronized Object loadMod(String modid) {
        if (loaded.contains(modid)) throw new IllegalStateException("Mod " + modid + " is already loaded");
        Object mod = constructMod(modid);
        registerEventBusSubscribers(modid);
        runLoadingStages();
        loaded.add(modid);
        return mod;
    }

    /** The class annotated @Mod(modid) on the class path. */
    public static Class<?> findModClass(String modid) {
        for (Class<?> c : classesNaming(Mod.class.getName())) {
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(modid)) return c;
        }
        throw new IllegalStateException("No @Mod(\"" + modid + "\") class on the class path");
    }

    /** Makes the mod's instance with the mod as the active namespace. */
    public static Object constructMod(String modid) {
        ModLoadingContext.get().setActiveModId(modid);
        Class<?> cls = findModClass(modid);
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not construct mod " + cls.getName(), e);
        }
    }

    /** The classes annotated @Mod.EventBusSubscriber for the mod (or with no modid) that apply to this Dist. */
    public static List<Class<?>> findEventBusSubscribers(String modid) {
        List<Class<?>> out = new ArrayList<>();
        for (Class<?> c : classesNaming(Mod.EventBusSubscriber.class.getName())) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            // A subscriber with no modid is registered for every mod loaded here, while FML gives
            // it the mod of its own file.
            if (!sub.modid().isEmpty() && !sub.modid().equals(modid)) continue;
            if (!Arrays.asList(sub.value()).contains(DistExecutor.getDist())) continue;
            out.add(c);
        }
        return out;
    }

    /** Registers each subscriber class (its static @SubscribeEvent methods) on the Forge or the mod bus. */
    public static void registerEventBusSubscribers(String modid) {
        for (Class<?> c : findEventBusSubscribers(modid)) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            sub.bus().bus().register(c);
        }
    }

    /** Registry events, entity attributes, common and client setup, load complete, all on the mod bus. */
    public static void runLoadingStages() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ForgeRegistries.postRegistryEvents(modBus);
        modBus.post(new EntityAttributeCreationEvent());
        for (net.minecraftforge.fml.config.ModConfig config : ModLoadingContext.get().getConfigs()) {
            modBus.post(new net.minecraftforge.fml.config.ModConfig.Loading(config));
        }
        modBus.post(new FMLCommonSetupEvent());
        if (DistExecutor.getDist() == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
    }

    /** The Forge bus, for symmetry with FMLJavaModLoadingContext.get().getModEventBus(). */
    public static IEventBus forgeBus() {
        return MinecraftForge.EVENT_BUS;
    }

    private static List<Class<?>> classesNaming(String annotation) {
        List<Class<?>> out = new ArrayList<>();
        for (String name : AnnotationScanner.findClassesNaming(annotation)) {
            try {
                out.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            } catch (Throwable ignored) {
                // not loadable here: nothing to register
            }
        }
        return out;
    }
}
