package net.minecraft.network.chat;

/** Stand-in (Minecraft): um texto mostrado ao jogador. */
public final class Component {
    private final String text;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }
    public static Component empty() { return literal(""); }
    public String getString() { return text; }
}
