package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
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

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Stand-in do loader do NeoForge (FML): acha a classe @Mod do mod que o mods.toml declara, constroi-a
 * num barramento do mod e posta os eventos de registro, de abas criativas e de pacotes.
 */
public final class ModLoader {
    public static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    /** O que cada aba criativa recebeu dos mods. */
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> CREATIVE_TABS = new LinkedHashMap<>();

    /** Os valores de uma chave do mods.toml, na ordem (ex.: "modId", ou "config" dos [[mixins]]). */
    static List<String> modsToml(String key) throws IOException {
        List<String> out = new ArrayList<>();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(MODS_TOML)) {
            Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) out.add(m.group(1));
        }
        return out;
    }

    /** Carrega o mod: devolve o barramento do mod, depois de postados os eventos de carga. */
    public static IEventBus load() throws Exception {
        String modId = modsToml("modId").get(0);
        IEventBus modBus = BusBuilder.builder().build();
        modClass(modId).getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        for (var tab : CreativeModeTabs.TABS)
            CREATIVE_TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        modBus.post(new RegisterPayloadHandlersEvent());
        return modBus;
    }

    /** Procura, nas classes ao lado do mods.toml, a que tem @Mod(modId). */
    private static Class<?> modClass(String modId) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(ClassLoader.getSystemResource(MODS_TOML).toURI()).getParent().getParent();
        List<Path> classes;
        try (Stream<Path> s = Files.walk(root)) { classes = s.filter(p -> p.toString().endsWith(".class")).toList(); }
        for (Path p : classes) {
            // so le os bytes: carregar uma classe de mixin diretamente e proibido
            if (!new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) continue;
            String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
            Class<?> c = Class.forName(name);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) return c;
        }
        throw new ClassNotFoundException("@Mod(\"" + modId + "\")");
    }
}
