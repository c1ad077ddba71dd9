package com.example.heliporto;

import com.example.heliporto.client.ClientAccess;
import com.example.heliporto.net.ApplyConfigC2S;
import com.example.heliporto.net.CallGhastC2S;
import com.example.heliporto.net.OpenConfigS2C;
import com.example.heliporto.net.OpenListS2C;
import com.iafenvoy.ghast.entity.HappyGhastEntity;
import com.iafenvoy.ghast.registry.HGEntities;
import com.iafenvoy.ghast.registry.HGItems;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(Heliporto.MOD_ID)
public class Heliporto {
    public static final String MOD_ID = "heliporto";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final ResourceLocation SPEED_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "speed");
    public static final ResourceLocation SCALE_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "scale");

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);

    public static final DeferredBlock<HeliportoBlock> HELIPORTO_BLOCK = BLOCKS.register("heliporto",
        () -> new HeliportoBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.METAL)));
    public static final DeferredItem<BlockItem> HELIPORTO_ITEM = ITEMS.registerSimpleBlockItem(HELIPORTO_BLOCK);

    public Heliporto(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        modBus.addListener(this::addCreative);
        modBus.addListener(this::registerPayloads);
        NeoForge.EVENT_BUS.addListener(this::onServerTick);
        NeoForge.EVENT_BUS.addListener(this::onEntityJoin);
        LOGGER.info("Heliporto (NeoForge 1.21.1) carregado!");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) event.accept(HELIPORTO_ITEM);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar r = event.registrar("1");
        r.playToClient(OpenConfigS2C.TYPE, OpenConfigS2C.CODEC,
            (p, ctx) -> ctx.enqueueWork(() -> ClientAccess.openScreen(p)));
        r.playToClient(OpenListS2C.TYPE, OpenListS2C.CODEC,
            (p, ctx) -> ctx.enqueueWork(() -> ClientAccess.openList(p)));
        r.playToServer(ApplyConfigC2S.TYPE, ApplyConfigC2S.CODEC,
            (p, ctx) -> ctx.enqueueWork(() -> handleApply(ctx.player(), p)));
        r.playToServer(CallGhastC2S.TYPE, CallGhastC2S.CODEC,
            (p, ctx) -> ctx.enqueueWork(() -> handleCall(ctx.player(), p)));
    }

    // ===================== Painel de configuracao =====================

    public static HappyGhastEntity findLeashedGhast(ServerPlayer player) {
        List<HappyGhastEntity> list = player.level().getEntitiesOfClass(HappyGhastEntity.class,
            player.getBoundingBox().inflate(16.0), g -> g.getLeashHolder() == player);
        return list.isEmpty() ? null : list.get(0);
    }

    public static void openConfig(ServerPlayer player, HappyGhastEntity ghast) {
        float speed = readMultiplier(ghast, Attributes.MOVEMENT_SPEED, SPEED_ID);
        float scale = readMultiplier(ghast, Attributes.SCALE, SCALE_ID);
        int colorIndex = currentColorIndex(ghast);
        Component cn = ghast.getCustomName();
        String name = cn != null ? cn.getString() : "";
        PacketDistributor.sendToPlayer(player, new OpenConfigS2C(ghast.getId(), speed, scale, colorIndex, name));
    }

    public static void handleApply(Player player, ApplyConfigC2S payload) {
        if (!(player instanceof ServerPlayer sp)) return;
        if (!(sp.level().getEntity(payload.ghastId()) instanceof HappyGhastEntity ghast)) return;
        if (ghast.getLeashHolder() != sp) return;

        float speed = payload.speed();
        if (Float.isFinite(speed)) {
            applyMultiplier(ghast, Attributes.MOVEMENT_SPEED, SPEED_ID, speed);
            applyMultiplier(ghast, Attributes.FLYING_SPEED, SPEED_ID, speed);
        }
        if (Float.isFinite(payload.scale())) {
            float scale = Math.max(0.25f, Math.min(1.0f, payload.scale()));
            applyMultiplier(ghast, Attributes.SCALE, SCALE_ID, scale);
        }

        int ci = payload.colorIndex();
        if (ci >= 0 && ci < 16) ghast.setBodyArmorItem(new ItemStack(harnessOf(ci)));

        String nm = payload.name() == null ? "" : payload.name().trim();
        if (nm.isEmpty()) {
            ghast.setCustomName(null);
            ghast.setCustomNameVisible(false);
        } else {
            ghast.setCustomName(Component.literal(nm));
            ghast.setCustomNameVisible(true);
        }

        GhastRegistry reg = GhastRegistry.get(sp.serverLevel());
        if (nm.isEmpty()) {
            reg.remove(sp.getUUID(), ghast.getUUID());
        } else {
            GhastRegistry.Entry entry = new GhastRegistry.Entry(ghast.getUUID(), nm,
                    ghast.level().dimension(), ghast.blockPosition());
            entry.nbt = snapshot(ghast);
            reg.put(sp.getUUID(), entry);
        }
        sp.displayClientMessage(Component.literal("Ghast configurado!"), true);
    }

    // ===================== Painel de chamada (bloco sem o ghast na mao) =====================

    /** Abre a lista de ghasts salvos do jogador (com nome) para escolher um qualquer. */
    public static void openGhastList(ServerPlayer sp) {
        GhastRegistry reg = GhastRegistry.get(sp.serverLevel());
        List<GhastRegistry.Entry> list = reg.list(sp.getUUID());
        if (list.isEmpty()) {
            sp.displayClientMessage(Component.literal("Voce ainda nao salvou nenhum ghast. Prenda um na corda, clique no bloco e de um nome."), true);
            return;
        }
        List<OpenListS2C.Entry> net = new ArrayList<>();
        for (GhastRegistry.Entry en : list) {
            String label = (en.name != null && !en.name.isEmpty() ? en.name : "Ghast")
                    + " - " + prettyDim(en.dim.location().getPath())
                    + " (" + en.pos.getX() + ", " + en.pos.getZ() + ")";
            net.add(new OpenListS2C.Entry(en.ghastId, label));
        }
        PacketDistributor.sendToPlayer(sp, new OpenListS2C(net));
    }

    /** Chama o ghast escolhido da lista ate o jogador (qualquer dimensao). */
    public static void handleCall(Player player, CallGhastC2S payload) {
        if (!(player instanceof ServerPlayer sp)) return;
        MinecraftServer server = sp.getServer();
        if (server == null) return;

        GhastRegistry reg = GhastRegistry.get(sp.serverLevel());
        GhastRegistry.Entry en = reg.find(sp.getUUID(), payload.ghastId());
        if (en == null) {
            sp.displayClientMessage(Component.literal("Esse ghast nao esta mais na sua lista."), true);
            return;
        }
        // Ja esta carregado em algum mundo? So dá o voo.
        HappyGhastEntity live = findLoadedGhast(server, en.ghastId);
        if (live != null) {
            summonFlyingIn(sp, live, en);
            return;
        }
        // Distante/descarregado: recria o ghast a partir do NBT salvo e o spawna
        // perto do jogador, no mundo do jogador (de outra dimensao, so se o original nao carregar).
        if (en.nbt != null && en.dim == sp.serverLevel().dimension()) {
            spawnCopy(sp, en);
            return;
        }
        // Sem NBT salvo, ou em outra dimensao: tenta achar o original por tentativas curtas (chunk carregando).
        ServerLevel target = server.getLevel(en.dim);
        if (target == null) target = sp.serverLevel();
        sp.displayClientMessage(Component.literal("Procurando " + en.name + "..."), true);
        forceLoadAround(target, en.pos, true);
        tryCall(server, target, sp, en, CALL_ATTEMPTS);
    }

    /** Numero de tentativas de achar o ghast original antes de desistir. */
    private static final int CALL_ATTEMPTS = 24;
    /** Atraso entre tentativas: ~5 ticks, leve (so afeta este ghast, so quando chamado). */
    private static final int CALL_TICK_STEP = 5;

    /** Copia o ghast salvo (NBT) e o spawna voando perto do jogador, num mundo carregado. */
    private static void spawnCopy(ServerPlayer sp, GhastRegistry.Entry en) {
        ServerLevel playerLevel = sp.serverLevel();
        HappyGhastEntity copy = new HappyGhastEntity(HGEntities.HAPPY_GHAST.get(), playerLevel);
        copy.load(en.nbt);
        double[] at = spawnPoint(sp);
        copy.moveTo(at[0], at[1], at[2], sp.getYRot(), 0.0f);
        copy.setYHeadRot(sp.getYRot());
        copy.setDeltaMovement(0, 0, 0);
        if (!playerLevel.addFreshEntity(copy)) {
            // Id colidiu: o original ja existe neste mundo (ex.: ainda a voar de uma chamada
            // anterior). Re-chama o EXISTENTE em vez de falhar.
            if (playerLevel.getEntity(en.ghastId) instanceof HappyGhastEntity live) { summonFlyingIn(sp, live, en); return; }
            sp.displayClientMessage(Component.literal("Nao consegui trazer \"" + en.name + "\" agora."), true);
            return;
        }
        en.pos = copy.blockPosition();
        en.dim = playerLevel.dimension();
        en.nbt = snapshot(copy);
        GhastRegistry.get(playerLevel).setDirty();
        startGlide(sp, copy);
        sp.displayClientMessage(Component.literal(en.name + " esta voando ate voce!"), true);
    }

    /**
     * Tenta trazer o ghast ate o jogador: enquanto o ghast ainda nao esta carregado,
     * agenda outra tentativa alguns ticks depois, sem bloquear. Os chunks em volta da
     * posicao salva ficam forcados ate achar o ghast ou desistir.
     */
    private static void tryCall(MinecraftServer server, ServerLevel target, ServerPlayer sp, GhastRegistry.Entry en, int attemptsLeft) {
        if (target.getEntity(en.ghastId) instanceof HappyGhastEntity ghast) {
            BlockPos origin = en.pos;
            summonFlyingIn(sp, ghast, en);
            forceLoadAround(target, origin, false); // soltar o chunk de origem
            return;
        }
        if (attemptsLeft <= 0) {
            forceLoadAround(target, en.pos, false);
            if (en.nbt != null) { spawnCopy(sp, en); return; }
            sp.displayClientMessage(Component.literal("Nao consegui trazer \"" + en.name + "\" agora. Ele continua na lista - tente de novo."), true);
            return;
        }
        // Checa de novo em alguns ticks; agenda, nao bloqueia.
        server.tell(new TickTask(server.getTickCount() + CALL_TICK_STEP,
                () -> tryCall(server, target, sp, en, attemptsLeft - 1)));
    }

    /** Solta a corda e teleporta o ghast para o ceu, de onde vem voando ate o jogador. */
    private static void summonFlyingIn(ServerPlayer sp, HappyGhastEntity ghast, GhastRegistry.Entry en) {
        ServerLevel playerLevel = sp.serverLevel();
        ghast.dropLeash(true, false);
        double[] at = spawnPoint(sp);
        if (ghast.level() != playerLevel) {
            ghast.teleportTo(playerLevel, at[0], at[1], at[2], Set.of(), ghast.getYRot(), ghast.getXRot());
            // Mudar de dimensao recria a entidade: segue com a nova.
            if (playerLevel.getEntity(en.ghastId) instanceof HappyGhastEntity moved) ghast = moved;
        } else {
            ghast.teleportTo(at[0], at[1], at[2]);
        }
        en.pos = ghast.blockPosition();
        en.dim = playerLevel.dimension();
        en.nbt = snapshot(ghast);
        GhastRegistry.get(playerLevel).setDirty();
        startGlide(sp, ghast);
        sp.displayClientMessage(Component.literal(en.name + " esta voando ate voce!"), true);
    }

    // ===================== Voo de chegada (glide) =====================
    // Trecho final: em vez de cair do ceu, o ghast desliza ate o jogador e fica
    // flutuando na frente dele. A IA dele fica desligada (ghast.setNoAi) durante
    // o voo e a flutuacao, e volta quando o glide termina (ou ao recarregar, pela ARRIVING_TAG).

    // Rodado no ServerTickEvent.Post (registrado no NeoForge.EVENT_BUS).
    // Um unico loop pequeno, e so durante uma chamada (sai quando vazio) -> leve.
    private static final double CALL_ARRIVE_FRONT = 2.5; // fica deste lado do jogador
    private static final double CALL_ARRIVE_UP = 3.0;    // flutua acima da cabeca
    private static final double CALL_ARRIVE_DIST = 1.0;
    private static final double CALL_GLIDE_STEP = 0.27;  // blocos por tick durante o voo
    private static final int CALL_GLIDE_MAX_TICKS = 700; // teto de voo (cancela chamada travada)
    private static final int CALL_HOLD_TICKS = 200;      // mantem flutuando quando chega
    private static final List<Glide> GLIDES = new ArrayList<>();
    private static final String ARRIVING_TAG = MOD_ID + "_chegando";

    private static final class Glide {
        final ServerPlayer player;
        final HappyGhastEntity ghast;
        int ticksLeft;       // -> avanca ate parar perto do jogador (fase de voo)
        int holdLeft = -1;   // -> >=0 quando chega: mantem flutuando parado por ~10s
        double anchorX, anchorY, anchorZ; // onde ele para (ancora da flutuacao)
        float anchorYaw;     // direcao olhando pro jogador (balanca em volta)
        Glide(ServerPlayer player, HappyGhastEntity ghast, int ticksLeft) {
            this.player = player; this.ghast = ghast; this.ticksLeft = ticksLeft;
        }
    }

    /** Chegada: voa direto ate o jogador; ao alcanca-lo PARA e flutua
     * (~10s, balancando) olhando pro jogador. */
    private static void startGlide(ServerPlayer sp, HappyGhastEntity ghast) {
        GLIDES.removeIf(g -> g.ghast == ghast); // re-chamada reseta o glide existente
        // Marca o ghast como "chegando" enquanto o glide durar.
        ((GhastArrival) ghast).heliporto$setArriving(true);
        ghast.addTag(ARRIVING_TAG);
        GLIDES.add(new Glide(sp, ghast, CALL_GLIDE_MAX_TICKS));
    }

    private void onServerTick(ServerTickEvent.Post event) {
        if (GLIDES.isEmpty()) return;
        Iterator<Glide> it = GLIDES.iterator();
        while (it.hasNext()) {
            Glide g = it.next();
            if (!stepGlide(g)) {
                if (!g.ghast.isRemoved()) {
                    // Devolve a inteligência artificial para o Ghast normalizar.
                    g.ghast.setNoAi(false);
                    g.ghast.removeTag(ARRIVING_TAG);
                    g.ghast.setDeltaMovement(0, 0, 0);
                }
                ((GhastArrival) g.ghast).heliporto$setArriving(false);
                it.remove();
            }
        }
    }

    private void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof HappyGhastEntity g && g.removeTag(ARRIVING_TAG)) g.setNoAi(false);
    }

    /** Um tick do voo (se algo travar na frente, Y sobe leve). Retorna true se o glide continua. */
    private static boolean stepGlide(Glide g) {
        HappyGhastEntity ghast = g.ghast; ServerPlayer sp = g.player;
        if (ghast.isRemoved() || !ghast.isAlive() || sp.isRemoved()) return false;
        if (ghast.hasPassenger(sp)) return false; // jogador ja montou: para.

        // Ja chegou: flutua parado na ancora, subindo/descendo e balancando a cabeca.
        if (g.holdLeft >= 0) {
            ghast.setNoAi(true);
            ghast.setDeltaMovement(0, 0, 0);
            int t = CALL_HOLD_TICKS - g.holdLeft;
            double bob = Math.sin(t * 0.12) * 0.18;
            double sway = Math.sin(t * 0.06) * 28.0;
            ghast.setPos(g.anchorX, g.anchorY + bob, g.anchorZ);
            ghast.setYRot((float) (g.anchorYaw + sway));
            ghast.setYHeadRot((float) (g.anchorYaw + sway));
            return --g.holdLeft > 0;
        }

        if (--g.ticksLeft <= 0) return false;  // cancela (preso/incapaz de chegar) = "desiste"

        Vec3 gp = ghast.position();
        // Calcula o local de chegada a frente do jogador a cada tick.
        double frad = Math.toRadians(sp.getYRot());
        Vec3 pp = new Vec3(
                sp.getX() - Math.sin(frad) * CALL_ARRIVE_FRONT,
                sp.getY() + CALL_ARRIVE_UP,
                sp.getZ() + Math.cos(frad) * CALL_ARRIVE_FRONT);
        Vec3 to = pp.subtract(gp);
        double dist = to.length();

        if (dist <= CALL_ARRIVE_DIST) {
            g.holdLeft = CALL_HOLD_TICKS;
            g.anchorX = ghast.getX(); g.anchorY = ghast.getY(); g.anchorZ = ghast.getZ();
            g.anchorYaw = (float) Math.toDegrees(Math.atan2(ghast.getX() - sp.getX(), sp.getZ() - ghast.getZ()));
            ghast.setNoAi(true); // pausa a AI pra flutuar no lugar
            ghast.setDeltaMovement(0, 0, 0);
            return true;
        }

        // Voo em linha reta ate o ponto de chegada.
        // Se algo na frente barrou o avanco, ele sobe um pouco.
        ghast.setNoAi(true); // pausa a AI durante o voo
        Vec3 dir = to.normalize();
        double step = Math.min(CALL_GLIDE_STEP, dist);
        Vec3 motion = dir.scale(step);
        Vec3 before = ghast.position();
        ghast.move(MoverType.SELF, motion);
        Vec3 moved = ghast.position().subtract(before);
        double wantH = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        double gotH = Math.sqrt(moved.x * moved.x + moved.z * moved.z);
        if (wantH > 0.0001 && gotH < wantH * 0.5) {
            // bateu de frente: sobe um pouco e tenta passar por cima.
            ghast.move(MoverType.SELF, new Vec3(0, CALL_GLIDE_STEP, 0));
        }
        ghast.setDeltaMovement(0, 0, 0);
        float yaw = (float) Math.toDegrees(Math.atan2(-dir.x, dir.z));
        ghast.setYRot(yaw); ghast.setYHeadRot(yaw);
        return true;
    }

    // ===================== Helpers =====================

    /** Local de spawn: ~40 blocos ATRAS do jogador (ate 110 graus para cada lado), a
     * 12-18 blocos de altura, tentando ate 10 spots. Usa o primeiro spot com ar
     * livre; se nenhum, usa o primeiro sorteado. */
    private static double[] spawnPoint(ServerPlayer sp) {
        ServerLevel level = sp.serverLevel();
        RandomSource rnd = sp.getRandom();
        double[] best = null;
        for (int i = 0; i < 10; i++) {
            double angleOff = 180.0 + (rnd.nextDouble() * 2 - 1) * 110.0; // traseira +- 110 graus
            double srad = Math.toRadians(sp.getYRot() + angleOff);
            double up = CALL_SPAWN_UP + rnd.nextDouble() * 6.0;           // 12-18 de altura
            double x = sp.getX() - Math.sin(srad) * CALL_SPAWN_DIST;
            double y = sp.getY() + up;
            double z = sp.getZ() + Math.cos(srad) * CALL_SPAWN_DIST;
            double[] cand = new double[]{x, y, z};
            if (best == null) best = cand;
            if (level.getBlockState(BlockPos.containing(x, y, z)).isAir()) return cand;
        }
        return best;
    }
    private static final double CALL_SPAWN_DIST = 40.0; // ~40 blocos (lado imprevisivel, distancia fixa)
    private static final double CALL_SPAWN_UP = 12.0;

    private static HappyGhastEntity findLoadedGhast(MinecraftServer server, UUID id) {
        for (ServerLevel lvl : server.getAllLevels()) {
            if (lvl.getEntity(id) instanceof HappyGhastEntity g) return g;
        }
        return null;
    }

    /** Snapshot do NBT do ghast (sem leash/passageiros/NoAI) para recriar se ele sumir. */
    private static CompoundTag snapshot(HappyGhastEntity ghast) {
        CompoundTag tag = ghast.saveWithoutId(new CompoundTag());
        tag.remove("leash");
        tag.remove("Passengers");
        // Garante que a IA volta SEMPRE na copia (se o snapshot foi feito durante a
        // chegada, o NBT estaria com NoAI e a copia nasceria parada).
        tag.remove("NoAI");
        return tag;
    }

    /** Forca (ou solta) os chunks 3x3 em volta da posicao, para o ghast carregar
     * enquanto a chamada esta pendente. */
    private static void forceLoadAround(ServerLevel level, BlockPos pos, boolean add) {
        int cx = pos.getX() >> 4, cz = pos.getZ() >> 4;
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                level.setChunkForced(cx + dx, cz + dz, add);
    }

    private static String prettyDim(String path) {
        return switch (path) {
            case "overworld" -> "Superficie";
            case "the_nether" -> "Nether";
            case "the_end" -> "End";
            default -> path;
        };
    }

    private static float readMultiplier(HappyGhastEntity ghast, Holder<Attribute> attr, ResourceLocation id) {
        AttributeInstance inst = ghast.getAttribute(attr);
        if (inst == null) return 1.0f;
        AttributeModifier m = inst.getModifier(id);
        return m != null ? (float) (m.amount() + 1.0) : 1.0f;
    }

    private static void applyMultiplier(HappyGhastEntity ghast, Holder<Attribute> attr, ResourceLocation id, float factor) {
        AttributeInstance inst = ghast.getAttribute(attr);
        if (inst == null) return;
        inst.removeModifier(id);
        if (Math.abs(factor - 1.0f) > 0.0001f) {
            inst.addPermanentModifier(new AttributeModifier(id, factor - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }

    private static int currentColorIndex(HappyGhastEntity ghast) {
        ItemStack body = ghast.getBodyArmorItem();
        for (int i = 0; i < 16; i++) if (body.is(harnessOf(i))) return i;
        return 0;
    }

    /** Arreio por cor (indice 0..15). */
    public static Item harnessOf(int i) {
        return switch (i) {
            case 0 -> HGItems.WHITE_HARNESS.get();
            case 1 -> HGItems.ORANGE_HARNESS.get();
            case 2 -> HGItems.MAGENTA_HARNESS.get();
            case 3 -> HGItems.LIGHT_BLUE_HARNESS.get();
            case 4 -> HGItems.YELLOW_HARNESS.get();
            case 5 -> HGItems.LIME_HARNESS.get();
            case 6 -> HGItems.PINK_HARNESS.get();
            case 7 -> HGItems.GRAY_HARNESS.get();
            case 8 -> HGItems.LIGHT_GRAY_HARNESS.get();
            case 9 -> HGItems.CYAN_HARNESS.get();
            case 10 -> HGItems.PURPLE_HARNESS.get();
            case 11 -> HGItems.BLUE_HARNESS.get();
            case 12 -> HGItems.BROWN_HARNESS.get();
            case 13 -> HGItems.GREEN_HARNESS.get();
            case 14 -> HGItems.RED_HARNESS.get();
            default -> HGItems.BLACK_HARNESS.get();
        };
    }
}
