/*
 * Tests the Heliporto mod through the same entry points the game uses: right clicks on the block,
 * the widgets of the opened screens, and the packet handlers Heliporto.handleApply and handleCall.
 * Before each test there is a fresh server in a new temporary world, with one player, ana, a
 * heliporto block at BLOCK in the overworld and one happy ghast at (4, 66, 6). The helper name
 * gives a ghast a saved name by visiting its dimension with it on the leash, and call opens the
 * list at BLOCK and presses that ghast's entry. ModLoader.load runs once for the whole class.
 */
package com.example.heliporto;

import static org.junit.jupiter.api.Assertions.*;
import static start.Start.*;

import com.example.heliporto.net.ApplyConfigC2S;
import com.example.heliporto.net.CallGhastC2S;
import com.example.heliporto.net.OpenConfigS2C;
import com.example.heliporto.net.OpenListS2C;
import com.iafenvoy.ghast.entity.HappyGhastEntity;
import com.iafenvoy.ghast.registry.HGItems;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Os trabalhos do Heliporto, pelo caminho do jogo: o loader, o servidor, os pacotes e as telas. */
class HeliportoTest {
    static final BlockPos BLOCK = new BlockPos(2, 64, 0);
    /**
     * JUnit gives each test a new folder, so saved lists never leak between tests; the restart
     * test opens the same folder twice.
     */
    @TempDir Path world;
    MinecraftServer server;
    ServerPlayer ana;
    ServerLevel home;
    HappyGhastEntity ghast;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load();
    }

    @BeforeEach
    void startServer() {
        // The Minecraft instance is shared, so a screen left open by the previous test is closed
        // first.
        Minecraft.getInstance().setScreen(null);
        server = new MinecraftServer(world);
        ana = server.joinPlayer();
        home = server.overworld();
        home.setBlockAndUpdate(BLOCK, Heliporto.HELIPORTO_BLOCK.get().defaultBlockState());
        ghast = spawnGhast(home, 4, 66, 6);
    }

    void ticks(int n) { for (int i = 0; i < n; i++) server.tickServer(); }
    boolean arriving(HappyGhastEntity g) { return ((GhastArrival) g).heliporto$isArriving(); }
    /**
     * Throws if ana has received no message yet.
     */
    String lastMessage() { return ana.messages.get(ana.messages.size() - 1); }
    /**
     * Always reads the overworld's registry; the restart test shows every dimension returns the
     * same one.
     */
    List<GhastRegistry.Entry> saved() { return GhastRegistry.get(home).list(ana.getUUID()); }
    /**
     * Horizontal distance only, so the arrival height does not count.
     */
    double away(HappyGhastEntity g) { return Math.hypot(g.getX() - ana.getX(), g.getZ() - ana.getZ()); }

    void apply(HappyGhastEntity g, float speed, float scale, int color, String name) {
        // Calls the server handler directly with the ghast's entity id and skips the panel.
        Heliporto.handleApply(ana, new ApplyConfigC2S(g.getId(), speed, scale, color, name));
    }

    /** Ana vai ate o mundo do ghast, da um nome a ele e volta. */
    void name(HappyGhastEntity g, String name) {
        // The ghast has to be on ana's leash to be configured, so she goes to its level first and
        // comes back to home at (0.5, 64, 0.5) afterwards.
        ana.teleportTo((ServerLevel) g.level(), 0.5, 64, 0.5, Set.of(), 0, 0);
        g.setLeashedTo(ana, true);
        apply(g, 1, 1, 0, name);
        g.dropLeash(true, false);
        ana.teleportTo(home, 0.5, 64, 0.5, Set.of(), 0, 0);
    }

    void call(HappyGhastEntity g) {
        rightClick(ana, BLOCK);
        // List entries start with the ghast's name, so pressing the name picks its entry.
        press(g.getCustomName().getString());
    }

    @Test
    void loadingRegistersBlockItemTabPacketsAndMixin() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("heliporto", "heliporto");
        assertInstanceOf(HeliportoBlock.class, BuiltInRegistries.BLOCK.get(id));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id));
        // Only the functional blocks tab may hold the heliporto item.
        ModLoader.CREATIVE_TABS.forEach((tab, items) ->
            assertEquals(tab == CreativeModeTabs.FUNCTIONAL_BLOCKS, items.contains(Heliporto.HELIPORTO_ITEM.get()), tab.toString()));
        // Each of the four payload types must be registered under its id with that exact codec
        // instance.
        Map.of(OpenConfigS2C.TYPE, OpenConfigS2C.CODEC, OpenListS2C.TYPE, OpenListS2C.CODEC, ApplyConfigC2S.TYPE, ApplyConfigC2S.CODEC,
            CallGhastC2S.TYPE, CallGhastC2S.CODEC).forEach((type, codec) -> assertSame(codec, PayloadRegistrar.REGISTERED.get(type.id()).codec()));
        assertInstanceOf(GhastArrival.class, ghast);
    }

    @Test
    void rightClickWithLeashedGhastOpensPanelWithItsValues() {
        ghast.setLeashedTo(ana, true);
        apply(ghast, 2, 0.5f, 11, "Nuvem");
        rightClick(ana, BLOCK);
        // Speed 2 shows as 200%, scale 0.5 as 50% and color 11 as Azul; the text box draws its
        // value with a trailing _, and the title comes after the widgets.
        assertEquals("[Velocidade: 200%]\n[Tamanho: 50%]\n[Cor: Azul]\n[Nuvem_]\n[Salvar]\n[Cancelar]\nConfigurar Happy Ghast", screenText());
    }

    @Test
    void savingThePanelAppliesItsValuesAnEmptyNameClearsNameAndEntryAndCancelSendsNothing() {
        ghast.setLeashedTo(ana, true);
        rightClick(ana, BLOCK);
        slide("Velocidade", 0.5);
        slide("Tamanho", 1 / 3.0);
        press("Cor");
        // The spaces are trimmed, since the name saved below is "Nuvem".
        type("  Nuvem ");
        press("Salvar");
        assertNull(Minecraft.getInstance().screen);
        assertEquals(0.05 * 4.5, ghast.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-5);
        assertEquals(0.32 * 4.5, ghast.getAttributeValue(Attributes.FLYING_SPEED), 1e-5);
        assertEquals(0.5, ghast.getScale(), 1e-5);
        // One press of Cor moves the color to the orange harness.
        assertTrue(ghast.getBodyArmorItem().is(HGItems.ORANGE_HARNESS.get()));
        assertEquals("Nuvem", ghast.getCustomName().getString());
        assertTrue(ghast.isCustomNameVisible());
        assertEquals("Nuvem", saved().get(0).name);
        assertNotNull(saved().get(0).nbt);
        assertEquals("Ghast configurado!", lastMessage());
        // Erasing the name and saving removes the name tag and the saved entry.
        rightClick(ana, BLOCK);
        erase();
        press("Salvar");
        assertNull(ghast.getCustomName());
        assertFalse(ghast.isCustomNameVisible());
        assertTrue(saved().isEmpty());
        // Cancel must keep the speed from before and save nothing.
        rightClick(ana, BLOCK);
        slide("Velocidade", 1);
        type("Nuvem");
        press("Cancelar");
        assertNull(Minecraft.getInstance().screen);
        assertEquals(0.05 * 4.5, ghast.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-5);
        assertNull(ghast.getCustomName());
        assertTrue(saved().isEmpty());
    }

    @Test
    void applyHoldsSizeAndIgnoresBadValuesAndOthersGhasts() {
        ghast.setLeashedTo(ana, true);
        // A scale of 0.1 is held at 0.25, and color 3 gives the light blue harness.
        apply(ghast, 2, 0.1f, 3, "Nuvem");
        assertEquals(0.25, ghast.getScale(), 1e-6);
        // NaN, infinity and color 16 change nothing; speed stays 0.1, which is 2 times 0.05 from
        // the previous call.
        apply(ghast, Float.NaN, Float.POSITIVE_INFINITY, 16, "Nuvem");
        assertEquals(0.25, ghast.getScale(), 1e-6);
        assertEquals(0.1, ghast.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        assertTrue(ghast.getBodyArmorItem().is(HGItems.LIGHT_BLUE_HARNESS.get()));
        // A scale of 3 is held at 1.0, and color -1 leaves the harness as it was.
        apply(ghast, 1, 3, -1, "Nuvem");
        assertEquals(1.0, ghast.getScale(), 1e-6);
        assertTrue(ghast.getBodyArmorItem().is(HGItems.LIGHT_BLUE_HARNESS.get()));
        // With the ghast leashed to another player, ana's apply has no effect.
        ghast.setLeashedTo(server.joinPlayer(), true);
        apply(ghast, 1, 0.5f, 3, "Outro");
        assertEquals(1.0, ghast.getScale(), 1e-6);
        assertEquals("Nuvem", ghast.getCustomName().getString());
    }

    @Test
    void listShowsAMessageOrAtMostEightEntriesWithTheirDimensions() {
        rightClick(ana, BLOCK);
        // With nothing saved, the click opens no screen and sends a chat message instead.
        assertNull(Minecraft.getInstance().screen);
        assertTrue(lastMessage().startsWith("Voce ainda nao salvou nenhum ghast."));
        name(ghast, "Nuvem");
        name(spawnGhast(server.getLevel(Level.NETHER), 10, 70, -20), "Brasa");
        name(spawnGhast(server.getLevel(Level.END), 30, 70, 40), "Lua");
        // Nine ghasts are saved in all, but the list shows the first eight in the order they were
        // saved; G5 is left out.
        for (int i = 0; i < 6; i++) name(spawnGhast(home, i, 70, 9), "G" + i);
        rightClick(ana, BLOCK);
        assertEquals("""
            [Nuvem - Superficie (4, 6)]
            [Brasa - Nether (10, -20)]
            [Lua - End (30, 40)]
            [G0 - Superficie (0, 9)]
            [G1 - Superficie (1, 9)]
            [G2 - Superficie (2, 9)]
            [G3 - Superficie (3, 9)]
            [G4 - Superficie (4, 9)]
            [Fechar]
            Meus Ghasts""", screenText());
    }

    @Test
    void callingBringsGhastFromAnotherDimensionBehindThePlayerAndLoadsItFirstThereIfNeeded() {
        ServerLevel nether = server.getLevel(Level.NETHER);
        // Lua sits at 5000, 5000 in the nether, far from any loaded chunk, so calling it needs a
        // search.
        HappyGhastEntity brasa = spawnGhast(nether, 10, 70, -20), lua = spawnGhast(nether, 5000, 70, 5000);
        name(brasa, "Brasa");
        name(lua, "Lua");
        brasa.setLeashedTo(ana, true);
        call(brasa);
        brasa = (HappyGhastEntity) home.getEntity(brasa.getUUID());
        assertTrue(arriving(brasa));
        assertNull(brasa.getLeashHolder());
        // Lands exactly 40 blocks from Ana horizontally.
        assertEquals(40, away(brasa), 1e-6);
        // Ana looks toward +z; z may be at most 40·cos 70° ≈ 13.7 ahead of her, so the ghast ends
        // at least 70 degrees away from where she faces.
        assertTrue(brasa.getZ() <= ana.getZ() + 40 * Math.cos(Math.toRadians(70)), "atras de Ana, que olha para +z");
        assertTrue(brasa.getY() >= 64 + 12 && brasa.getY() <= 64 + 18, "altura " + brasa.getY());
        // The saved entry now records the overworld.
        assertEquals(Level.OVERWORLD, saved().get(0).dim);
        assertEquals("Brasa esta voando ate voce!", lastMessage());
        // A UUID that is not in ana's list only gives the message.
        Heliporto.handleCall(ana, new CallGhastC2S(UUID.randomUUID()));
        assertEquals("Esse ghast nao esta mais na sua lista.", lastMessage());
        ticks(1);
        call(lua);
        assertEquals("Procurando Lua...", lastMessage());
        // After 4 ticks Lua is loaded but still in the nether at x = 5000; it is called on the 5th
        // tick.
        ticks(4);
        assertEquals(5000, nether.getEntity(lua.getUUID()).getX(), 1e-6, "carregado, ainda nao chamado");
        ticks(1);
        assertTrue(arriving((HappyGhastEntity) home.getEntity(lua.getUUID())));
        // false here means the chunk was no longer forced, so the search released it.
        assertFalse(nether.setChunkForced(5000 >> 4, 5000 >> 4, false), "chunks soltos");
    }

    @Test
    void callingAnUnloadedGhastRemakesItFromItsSnapshot() {
        ghast.setLeashedTo(ana, true);
        apply(ghast, 2, 0.5f, 5, "Nuvem");
        ghast.teleportTo(5000, 70, 5000);
        // One tick after the move to 5000, 5000 the ghast is no longer loaded in home.
        ticks(1);
        assertNull(home.getEntity(ghast.getUUID()));
        call(ghast);
        HappyGhastEntity copy = (HappyGhastEntity) home.getEntity(ghast.getUUID());
        assertEquals(40, away(copy), 1e-6);
        assertEquals("Nuvem", copy.getCustomName().getString());
        assertEquals(0.5, copy.getScale(), 1e-6);
        // The rebuilt copy keeps the snapshot's name, scale 0.5 and the harness of color 5.
        assertTrue(copy.getBodyArmorItem().is(HGItems.LIME_HARNESS.get()));
        assertNull(copy.getLeashHolder());
        assertTrue(arriving(copy));
    }

    @Test
    void callingWithoutSnapshotGivesUpAfter24Tries() {
        name(ghast, "Nuvem");
        // Removing the snapshot and the entity leaves nothing to load or rebuild from.
        saved().get(0).nbt = null;
        ghast.discard();
        call(ghast);
        // 24 tries fill 120 ticks, so after 119 ticks the search is still running, and the 120th
        // tick gives up.
        ticks(119);
        assertEquals("Procurando Nuvem...", lastMessage());
        ticks(1);
        assertTrue(lastMessage().startsWith("Nao consegui trazer \"Nuvem\" agora."));
        // The 3x3 chunks around the origin must all be released after giving up.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) assertFalse(home.setChunkForced(dx, dz, false), "chunk solto");
    }

    @Test
    void calledGhastGlidesToThePlayerHovers200TicksThenGetsItsAIBack() {
        name(ghast, "Nuvem");
        call(ghast);
        ghast.teleportTo(-1.5, 67, 23.5);
        // The glide target is 3 above Ana and 2.5 toward +z.
        Vec3 spot = ana.position().add(0, 3, 2.5);
        while (ghast.position().subtract(spot).length() > 1) {
            Vec3 before = ghast.position();
            ticks(1);
            // Each tick moves at most 0.27 blocks, with AI off and the arrival still running.
            assertTrue(ghast.position().subtract(before).length() <= 0.27 + 1e-9 && ghast.isNoAi() && arriving(ghast));
        }
        int hover = 0; // o tick em que ve que chegou, e os 200 de flutuacao
        for (; arriving(ghast); hover++, ticks(1)) assertTrue(ghast.position().subtract(spot).length() <= 1.2);
        // The tick that sees the arrival, plus 200 ticks of hovering.
        assertEquals(1 + 200, hover);
        assertFalse(ghast.isNoAi());
    }

    @Test
    void glideClimbsOverABlockInItsWay() {
        name(ghast, "Nuvem");
        call(ghast);
        ghast.teleportTo(0.5, 66, 20.5);
        // A stone wall at z = 15 from y 64 to 71 lies across the path, so the ghast must get up to
        // 72 to pass it.
        for (int x = -5; x <= 5; x++)
            for (int y = 64; y < 72; y++) home.setBlockAndUpdate(new BlockPos(x, y, 15), Blocks.STONE.defaultBlockState());
        double top = 0;
        for (int i = 0; i < 120; i++, ticks(1)) top = Math.max(top, ghast.getY());
        assertTrue(top >= 72, "subiu ate " + top);
        assertTrue(ghast.getZ() < 15);
    }

    @Test
    void glideStopsWhenThePlayerMountsAndGivesUpAfter700Ticks() {
        HappyGhastEntity stuck = spawnGhast(home, -4, 66, 6);
        name(ghast, "Nuvem");
        name(stuck, "Preso");
        call(ghast);
        call(stuck);
        // At y = 30 Preso cannot reach Ana, so only the 700-tick limit ends its arrival.
        stuck.teleportTo(-4, 30, 6);
        ana.startRiding(ghast);
        ticks(1);
        // Mounting ends Nuvem's arrival within a tick and gives it its AI back.
        assertFalse(arriving(ghast) || ghast.isNoAi());
        // Preso was called one tick before this, so after 699 ticks it is still arriving, and the
        // 700th tick ends it.
        ticks(698);
        assertTrue(arriving(stuck));
        ticks(1);
        assertFalse(arriving(stuck) || stuck.isNoAi());
        call(stuck);
        ticks(1);
        // Ana moves far away and back, so Preso is unloaded and loaded again while called, and it
        // must come back with its AI on.
        ana.teleportTo(5000, 64, 5000);
        ticks(1);
        ana.teleportTo(0.5, 64, 0.5);
        ticks(1);
        assertFalse(((HappyGhastEntity) home.getEntity(stuck.getUUID())).isNoAi());
    }

    @Test
    void listIsSharedByDimensionsAndReadBackInOrderAfterRestart() throws Exception {
        name(ghast, "Nuvem");
        name(spawnGhast(server.getLevel(Level.NETHER), 10, 70, -20), "Brasa");
        name(spawnGhast(home, 0, 70, 9), "Abelha");
        // Every dimension returns the same registry.
        assertSame(GhastRegistry.get(home), GhastRegistry.get(server.getLevel(Level.END)));
        server.saveAllChunks();
        // A new server on the same world folder must read the list back in the order it was saved,
        // along with each entry's dimension, position and snapshot.
        List<GhastRegistry.Entry> back = GhastRegistry.get(new MinecraftServer(world).overworld()).list(ana.getUUID());
        assertEquals(List.of("Nuvem", "Brasa", "Abelha"), back.stream().map(e -> e.name).toList());
        assertEquals(Level.NETHER, back.get(1).dim);
        assertEquals(new BlockPos(10, 70, -20), back.get(1).pos);
        assertEquals("Brasa", back.get(1).nbt.getString("CustomName"));
    }

    @Test
    void riderSeatsAndMountHeightFollowTheGhastSize() {
        ana.startRiding(ghast);
        assertEquals("(0.00, 4.00, 1.35)", ana.position().subtract(ghast.position()).toString());
        ghast.getAttribute(Attributes.SCALE).setBaseValue(0.5);
        ServerPlayer bia = server.joinPlayer();
        bia.startRiding(ghast);
        // At scale 0.5 the second seat's offset of -1.35 halves to -0.675, and the seat height of
        // 4 halves to 2.
        assertEquals(-0.675, bia.getZ() - ghast.getZ(), 1e-6);
        assertEquals(2.0, bia.getY() - ghast.getY(), 1e-6);
    }

    @Test
    void flightAccelerationFollowsFlyingSpeed() {
        ana.startRiding(ghast);
        ana.zza = 1;
        ticks(1);
        // Moving forward for one tick at flying speed 0.32 moves 0.09.
        assertEquals(0.09, ghast.getZ() - 6, 1e-6);
        // Resets the velocity so only the new acceleration counts; doubling the flying speed
        // doubles the step to 0.18.
        ghast.setDeltaMovement(0, 0, 0);
        ghast.getAttribute(Attributes.FLYING_SPEED).setBaseValue(0.64);
        ticks(1);
        assertEquals(0.09 + 0.18, ghast.getZ() - 6, 1e-6);
    }

    @Test
    void ownRidersAreNotPlayersOnTopAndArrivingGhastPassesThroughPlayers() {
        ana.startRiding(ghast);
        // A rider does not count as a player standing on top; Bia, placed above the ghast, does.
        assertFalse(ghast.hasPlayerOnTop());
        ServerPlayer bia = server.joinPlayer();
        bia.teleportTo(ghast.getX() + 1, ghast.getY() + 4, ghast.getZ());
        assertTrue(ghast.hasPlayerOnTop());
        HappyGhastEntity other = spawnGhast(home, 20, 66, 6);
        ((GhastArrival) ghast).heliporto$setArriving(true);
        // An arriving ghast passes through players but still collides with other ghasts.
        assertFalse(ghast.canCollideWith(bia));
        assertTrue(ghast.canCollideWith(other));
        ((GhastArrival) ghast).heliporto$setArriving(false);
        assertTrue(ghast.canCollideWith(bia));
    }

    @Test
    void dismountStopsTheGhastAndTakesASafeSpotOrInTheAirLandsInFrontWithSlowFalling() {
        ghast.teleportTo(4.5, 64, 6.5);
        home.setBlockAndUpdate(new BlockPos(7, 64, 6), Blocks.STONE.defaultBlockState());
        ana.startRiding(ghast);
        ghast.setDeltaMovement(0.3, 0, 0);
        ana.stopRiding();
        assertEquals(0, ghast.getDeltaMovement().length());
        // The stone at x = 7 blocks the +x side, so Ana is placed 3 blocks to -x, at x = 1.5, on
        // the ground without slow falling.
        assertEquals("(1.50, 64.00, 6.50)", ana.position().toString());
        assertNull(ana.getEffect(MobEffects.SLOW_FALLING));
        ghast.teleportTo(4.5, 70, 6.5);
        ana.startRiding(ghast);
        ana.setYRot(90);
        ana.stopRiding();
        // In the air, with Ana facing -x (yaw 90), she lands 3.65 in front at x = 0.85 and gets
        // 600 ticks of slow falling that shows an icon but no particles.
        assertEquals("(0.85, 70.00, 6.50)", ana.position().toString());
        MobEffectInstance effect = ana.getEffect(MobEffects.SLOW_FALLING);
        assertEquals(600, effect.getDuration());
        assertFalse(effect.isVisible());
        assertTrue(effect.showIcon());
    }
}
