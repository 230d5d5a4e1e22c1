// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Builder b) {
        super(b.x, b.y, b.width, b.height, b.message);
        this.onPress = b.onPress;
    }

    /**
     * Starts at zero size here, where Minecraft's builder defaults to 150 by 20.
     */
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress, 0, 0, 0, 0); }
    @Override public void onClick() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress, int x, int y, int width, int height) {
        public Builder m_252987_(int x, int y, int width, int height) { return new Builder(message, onPress, x, y, width, height); }
        public Button m_253136_() { return new Button(this); }
    }
}
