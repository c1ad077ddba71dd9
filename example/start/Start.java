package start;

import com.example.heliporto.GhastArrival;
import com.example.heliporto.GhastRegistry;
import com.example.heliporto.Heliporto;
import com.iafenvoy.ghast.entity.HappyGhastEntity;
import com.iafenvoy.ghast.registry.HGEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * O start: faz a parte do loader (carrega o mod) e a do jogo (servidor, um jogador, o bloco e
 * happy ghasts), e passa pelos trabalhos do mod como um jogador, imprimindo o que cada passo mostra.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        System.out.println("bloco e item registrados: " + BuiltInRegistries.BLOCK.getKey(Heliporto.HELIPORTO_BLOCK.get())
            + ", " + BuiltInRegistries.ITEM.getKey(Heliporto.HELIPORTO_ITEM.get()));
        ModLoader.CREATIVE_TABS.forEach((tab, items) -> System.out.println("aba " + tab.location().getPath() + ": "
            + items.stream().map(i -> String.valueOf(BuiltInRegistries.ITEM.getKey(i))).toList()));
        System.out.println("pacotes: " + PayloadRegistrar.REGISTERED.keySet());

        Path world = Files.createTempDirectory("heliporto-mundo");
        MinecraftServer server = new MinecraftServer(world);
        ServerPlayer ana = server.joinPlayer();
        BlockPos block = new BlockPos(2, 64, 0);
        ana.serverLevel().setBlockAndUpdate(block, Heliporto.HELIPORTO_BLOCK.get().defaultBlockState());
        HappyGhastEntity nuvem = spawnGhast(ana.serverLevel(), 4, 66, 6);
        System.out.println("mixin aplicado, o ghast e um GhastArrival: " + (nuvem instanceof GhastArrival));

        step("Ana prende um ghast na corda e clica no bloco");
        nuvem.setLeashedTo(ana, true);
        rightClick(ana, block);
        System.out.println(screenText());
        step("Velocidade no meio, tamanho a um terco, proxima cor, nome \"Nuvem\", Salvar");
        slide("Velocidade", 0.5);
        slide("Tamanho", 1 / 3.0);
        press("Cor");
        type("Nuvem");
        System.out.println(screenText());
        press("Salvar");
        System.out.println(ana.messages.get(ana.messages.size() - 1) + " " + describe(nuvem) + "; lista: " + names(ana));
        step("Clica de novo: o painel reabre com esses valores; apaga o nome e salva");
        rightClick(ana, block);
        System.out.println(screenText());
        erase();
        press("Salvar");
        System.out.println(describe(nuvem) + "; lista: " + names(ana));
        rightClick(ana, block);
        type("Nuvem");
        press("Salvar");

        step("No nether, Ana nomeia um segundo ghast, \"Brasa\", e volta");
        ServerLevel nether = server.getLevel(Level.NETHER);
        ana.teleportTo(nether, 100.5, 64, 100.5, Set.of(), 0, 0);
        nether.setBlockAndUpdate(new BlockPos(102, 64, 100), Heliporto.HELIPORTO_BLOCK.get().defaultBlockState());
        HappyGhastEntity brasa = spawnGhast(nether, 104, 66, 104);
        brasa.setLeashedTo(ana, true);
        rightClick(ana, new BlockPos(102, 64, 100));
        type("Brasa");
        press("Salvar");
        ana.teleportTo(server.overworld(), 0.5, 64, 0.5, Set.of(), 0, 0);
        nuvem.dropLeash(true, false);

        step("Sem ghast na corda, Ana clica no bloco: a lista");
        rightClick(ana, block);
        System.out.println(screenText());
        step("Ana clica em Brasa: ela vem do nether");
        press("Brasa");
        System.out.println(ana.messages.get(ana.messages.size() - 1));
        for (int t = 0; t <= 600 && ((GhastArrival) brasa).heliporto$isArriving(); t++) {
            if (t % 40 == 0) System.out.printf("tick %3d: Brasa no %s em %s, a %.1f blocos de Ana, IA %s%n", t,
                brasa.level().dimension().location().getPath(), brasa.position(),
                brasa.position().subtract(ana.position()).length(), brasa.isNoAi() ? "desligada" : "ligada");
            server.tickServer();
        }
        System.out.println("fim da chegada: Brasa em " + brasa.position() + ", IA " + (brasa.isNoAi() ? "desligada" : "ligada")
            + ", chegando: " + ((GhastArrival) brasa).heliporto$isArriving());

        step("Ana monta Nuvem (tamanho 50%, velocidade 450%), voa um tick para frente e desce no ar");
        ana.startRiding(nuvem);
        System.out.println("assento de Ana: " + ana.position().subtract(nuvem.position()));
        ana.zza = 1;
        server.tickServer();
        System.out.printf("Nuvem acelerou %.3f por tick (0.09 x %.2f / 0.32)%n", nuvem.getDeltaMovement().length() / 0.91,
            nuvem.getAttributeValue(Attributes.FLYING_SPEED));
        ana.zza = 0;
        ana.stopRiding();
        var effect = ana.getEffect(MobEffects.SLOW_FALLING);
        System.out.println("Ana desceu em " + ana.position() + ", Slow Falling por " + effect.getDuration() + " ticks, particulas "
            + effect.isVisible() + ", icone " + effect.showIcon());

        step("O servidor salva e reinicia no mesmo mundo");
        UUID anaId = ana.getUUID();
        server.saveAllChunks();
        MinecraftServer again = new MinecraftServer(world);
        System.out.println("lista de Ana lida de volta: " + GhastRegistry.get(again.overworld()).list(anaId).stream()
            .map(e -> e.name + " (" + e.dim.location().getPath() + ")").toList());
    }

    static HappyGhastEntity spawnGhast(ServerLevel level, double x, double y, double z) {
        HappyGhastEntity ghast = new HappyGhastEntity(HGEntities.HAPPY_GHAST.get(), level);
        ghast.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(ghast);
        return ghast;
    }

    /** O clique direito do jogador no bloco, pelo caminho do jogo. */
    public static void rightClick(ServerPlayer player, BlockPos pos) {
        player.level().getBlockState(pos).useWithoutItem(player.level(), player, new BlockHitResult(pos));
    }

    /** O que a tela aberta mostra, uma linha por texto. */
    public static String screenText() {
        if (Minecraft.getInstance().screen == null) return "(nenhuma tela aberta)";
        GuiGraphics g = new GuiGraphics();
        Minecraft.getInstance().screen.render(g, 0, 0, 0);
        return "  " + String.join("\n  ", g.drawn);
    }

    public static AbstractWidget widget(String label) {
        return Minecraft.getInstance().screen.children().stream()
            .filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    public static void press(String label) {
        AbstractWidget w = widget(label);
        w.mouseClicked(w.getX() + 1, w.getY() + 1, 0);
    }

    /** Clica no slider na posicao 0..1. */
    public static void slide(String label, double position) {
        AbstractWidget w = widget(label);
        w.mouseClicked(w.getX() + 4 + position * (w.getWidth() - 8), w.getY() + 1, 0);
    }

    public static void type(String text) {
        for (char c : text.toCharArray()) ((EditBox) widget("Nome")).charTyped(c, 0);
    }

    public static void erase() {
        while (((EditBox) widget("Nome")).keyPressed(259, 0, 0)) { }
    }

    static String describe(HappyGhastEntity g) {
        return String.format("velocidade %.3f, voo %.3f, tamanho %.3f, arreio %s, nome %s", g.getAttributeValue(Attributes.MOVEMENT_SPEED),
            g.getAttributeValue(Attributes.FLYING_SPEED), g.getScale(), BuiltInRegistries.ITEM.getKey(g.getBodyArmorItem().getItem()),
            g.getCustomName() == null ? "(nenhum)" : g.getCustomName().getString() + (g.isCustomNameVisible() ? " (visivel)" : ""));
    }

    static String names(ServerPlayer p) {
        return GhastRegistry.get(p.serverLevel()).list(p.getUUID()).stream().map(e -> e.name).toList().toString();
    }

    static void step(String what) { System.out.println("\n== " + what + " =="); }
}
