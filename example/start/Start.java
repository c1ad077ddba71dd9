/*
 * Drives the Heliporto mod from a plain main method in the way the game would. It loads the mod,
 * prints its creative-tab items and registered payload ids, then builds a server with one player,
 * a heliporto block and a happy ghast. The helpers rightClick, slide, press, type and erase act on
 * whatever screen Minecraft.getInstance() holds, so each one must follow a click that opened a
 * screen. The scenario configures a leashed ghast and then clears its name. It then names a second
 * ghast in the nether, calls that ghast from the overworld and prints its state every 40 ticks.
 */
package start;

import com.example.heliporto.GhastArrival;
import com.example.heliporto.Heliporto;
import com.iafenvoy.ghast.entity.HappyGhastEntity;
import com.iafenvoy.ghast.registry.HGEntities;

import java.nio.file.Files;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** O start: carrega o mod como o loader, monta o jogo e passa pelos trabalhos do mod como um jogador. */
public class Start {
    public static void main(String[] args) throws Exception {
        // Must come before anything below reads the registries, creative tabs or payloads that
        // loading fills.
        ModLoader.load();
        ModLoader.CREATIVE_TABS.forEach((tab, items) -> System.out.println("aba " + tab.location() + ": "
            + items.stream().map(BuiltInRegistries.ITEM::getKey).toList()));
        System.out.println("pacotes: " + PayloadRegistrar.REGISTERED.keySet());
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("heliporto-mundo"));
        ServerPlayer ana = server.joinPlayer();
        BlockPos block = new BlockPos(2, 64, 0);
        ana.serverLevel().setBlockAndUpdate(block, Heliporto.HELIPORTO_BLOCK.get().defaultBlockState());
        HappyGhastEntity nuvem = spawnGhast(ana.serverLevel(), 8, 66, 8);
        // The cast to GhastArrival in the final loop only works if this prints true.
        System.out.println("mixin aplicado: " + (nuvem instanceof GhastArrival));

        step("Ana prende um ghast na corda, clica no bloco, muda tudo e salva");
        nuvem.setLeashedTo(ana, true);
        // With a ghast on Ana's leash, the click opens the config panel for that ghast.
        rightClick(ana, block);
        System.out.println(screenText());
        // Halfway along the speed slider; the test expects this click to give 4.5 times the base
        // movement speed of 0.05.
        slide("Velocidade", 0.5);
        // A third of the way along the size slider, which the test reads back as scale 0.5.
        slide("Tamanho", 1 / 3.0);
        press("Cor");
        type("Nuvem");
        press("Salvar");
        System.out.println(ana.messages.get(ana.messages.size() - 1));
        step("O painel reabre assim; Ana apaga o nome e salva");
        rightClick(ana, block);
        System.out.println(screenText());
        erase();
        press("Salvar");

        step("Ana nomeia Brasa no nether, volta, clica no bloco sem ghast na corda e chama Brasa");
        ServerLevel nether = server.getLevel(Level.NETHER);
        ana.teleportTo(nether, 0.5, 64, 0.5, Set.of(), 0, 0);
        // rightClick reads the block from the player's current level, so the nether needs its own
        // heliporto at the same spot.
        nether.setBlockAndUpdate(block, Heliporto.HELIPORTO_BLOCK.get().defaultBlockState());
        HappyGhastEntity brasa = spawnGhast(nether, -6, 66, 6);
        brasa.setLeashedTo(ana, true);
        rightClick(ana, block);
        type("Brasa");
        press("Salvar");
        ana.teleportTo(server.overworld(), 0.5, 64, 0.5, Set.of(), 0, 0);
        // With no ghast on the leash, the same click opens the list of saved ghasts instead of the
        // panel.
        nuvem.dropLeash(true, false);
        rightClick(ana, block);
        System.out.println(screenText());
        // A list entry reads like "Brasa - Nether (x, z)", so matching on the prefix finds it.
        press("Brasa");
        // The call brings Brasa into the overworld as an entity with the same UUID, so it is
        // looked up again there; the nether reference would not show the trip.
        brasa = (HappyGhastEntity) server.overworld().getEntity(brasa.getUUID());
        System.out.println(ana.messages.get(ana.messages.size() - 1));
        // Eleven lines, at ticks 0, 40, ..., 400, each followed by 40 server ticks.
        for (int t = 0; t <= 400; t += 40) {
            System.out.printf("tick %3d: Brasa no %s em %s, a %.1f de Ana, IA desligada %s, chegando %s%n", t,
                brasa.level().dimension().location().getPath(), brasa.position(), brasa.position().subtract(ana.position()).length(),
                brasa.isNoAi(), ((GhastArrival) brasa).heliporto$isArriving());
            for (int i = 0; i < 40; i++) server.tickServer();
        }
    }

    public static HappyGhastEntity spawnGhast(ServerLevel level, double x, double y, double z) {
        HappyGhastEntity ghast = new HappyGhastEntity(HGEntities.HAPPY_GHAST.get(), level);
        ghast.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(ghast);
        return ghast;
    }

    /** O clique direito do jogador no bloco, pelo caminho do jogo. */
    public static void rightClick(ServerPlayer player, BlockPos pos) {
        // The empty-hand use path, with a hit result on the block itself.
        player.level().getBlockState(pos).useWithoutItem(player.level(), player, new BlockHitResult(pos));
    }

    /** O que a tela aberta mostra, uma linha por texto. */
    public static String screenText() {
        GuiGraphics g = new GuiGraphics();
        // Throws NullPointerException if no screen is open; the GuiGraphics here only records
        // text, so the mouse position and partial tick are passed as 0.
        Minecraft.getInstance().screen.render(g, 0, 0, 0);
        return String.join("\n", g.drawn);
    }

    public static AbstractWidget widget(String label) {
        // Returns the first widget whose label starts with the given text, in the order the screen
        // added them; throws NoSuchElementException if none matches.
        return Minecraft.getInstance().screen.children().stream()
            .filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /**
     * A click at position 0 lands at x + 4, y + 1, which is inside any widget at least 5 wide and
     * 2 tall.
     */
    public static void press(String label) { slide(label, 0); }

    /** Clica no controle; num slider, na posicao 0..1. */
    public static void slide(String label, double position) {
        AbstractWidget w = widget(label);
        // The 4-pixel margins match the slider's value formula, so a 200-wide slider clicked at
        // 0.5 gets x + 100 and reads back (100 - 4) / 192 = 0.5.
        w.mouseClicked(w.getX() + 4 + position * (w.getWidth() - 8), w.getY() + 1, 0);
    }

    public static void type(String text) {
        // The box is looked up again for each character, and EditBox drops any text beyond its max
        // length.
        for (char c : text.toCharArray()) ((EditBox) widget("Nome")).charTyped(c, 0);
    }

    public static void erase() {
        // 259 is the GLFW backspace key; the loop stops once the box is empty and keyPressed
        // returns false.
        while (((EditBox) widget("Nome")).keyPressed(259, 0, 0)) { }
    }

    static void step(String what) { System.out.println("\n== " + what + " =="); }
}
