package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Stand-in do loader do NeoForge: constroi a classe @Mod do mods.toml num barramento do mod e posta os eventos de carga. */
public final class ModLoader {
    static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> CREATIVE_TABS = new LinkedHashMap<>();

    static List<String> modsToml(String key) throws IOException {
        List<String> values = new ArrayList<>();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(MODS_TOML)) {
            Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) values.add(m.group(1));
        }
        return values;
    }

    public static IEventBus load() throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        // Only the first modId is built, and its constructor gets the mod bus alone; NeoForge can
        // also pass the mod container and dist.
        modClass(modsToml("modId").get(0)).getConstructor(IEventBus.class).newInstance(modBus);
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS)
            CREATIVE_TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        // Only these two load events are posted, with tab contents before payload registration.
        modBus.post(new RegisterPayloadHandlersEvent());
        return modBus;
    }

    /** A classe @Mod(modId) ao lado do mods.toml; das outras so le os bytes (carregar um mixin e proibido). */
    private static Class<?> modClass(String modId) throws Exception {
        Path root = Path.of(ClassLoader.getSystemResource(MODS_TOML).toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                if (!new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) continue;
                Class<?> c = Class.forName(root.relativize(p).toString().replace('/', '.').replace(".class", ""));
                if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) return c;
            }
        }
        throw new ClassNotFoundException("@Mod(\"" + modId + "\")");
    }
}
