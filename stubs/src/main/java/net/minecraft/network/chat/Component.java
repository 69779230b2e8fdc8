// Stand-in for the host (Minecraft): chat text; styles are not drawn here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    /** The key itself: no language files are loaded here. */
    public static Component translatable(String key) {
        return new Component(key);
    }

    public Component withStyle(ChatFormatting format) {
        return this;
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
