package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** Stand-in (Minecraft): o jogador no servidor; guarda as mensagens que o cliente dele mostrou. */
public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) { super(level); }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message.getString()); }
}
