// Stand-in of FML's mod loading: finds each mod by its mods.toml, constructs it, posts the registration events.
package net.minecraftforge.fml.javafmlmod;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class FMLModContainer {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static boolean loaded;

    private FMLModContainer() {}

    /** Loads every mod on the classpath for this side, as Forge does; once per JVM. */
    public static synchronized void load(Dist dist) throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = FMLModContainer.class.getClassLoader();
        List<URL> tomls = Collections.list(loader.getResources("META-INF/mods.toml"));
        if (tomls.isEmpty()) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        List<IEventBus> buses = new ArrayList<>();
        for (URL toml : tomls) {
            // Takes only the first modId in the file; Forge parses the whole TOML and loads every
            // mod it lists.
            Matcher modId = MOD_ID.matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!modId.find()) throw new IllegalStateException("No modId in " + toml);
            List<Class<?>> classes = classesBeside(toml, loader);
            IEventBus bus = new EventBus();
            FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(bus);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                // An exception from a mod constructor stops loading at once; Forge gathers mod
                // errors and reports them together.
                if (mod != null && mod.value().equals(modId.group(1))) type.getConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Requires an exact modid, so a subscriber that names none is never registered
                // here; Forge applies such a class to the mod whose jar holds it.
                if (subscriber != null && subscriber.modid().equals(modId.group(1)) && List.of(subscriber.value()).contains(dist))
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
            }
            buses.add(bus);
        }
        // 1.20.1 fills blocks, then items, then entity types.
        List<Event> events = new ArrayList<>(List.of(new RegisterEvent(ForgeRegistries.BLOCKS), new RegisterEvent(ForgeRegistries.ITEMS),
                new RegisterEvent(ForgeRegistries.ENTITY_TYPES), new EntityAttributeCreationEvent()));
        if (dist == Dist.CLIENT) events.addAll(List.of(new EntityRenderersEvent.RegisterLayerDefinitions(),
                new EntityRenderersEvent.RegisterRenderers(), new RegisterKeyMappingsEvent()));
        for (Event event : events) buses.forEach(bus -> bus.post(event));
    }

    /** The classes in the folder or jar that holds this mods.toml. */
    private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) throws Exception {
        URI uri = toml.toURI();
        Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        return classes;
    }
}
