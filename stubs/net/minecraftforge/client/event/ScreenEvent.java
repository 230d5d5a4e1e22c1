// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    public static class Render extends ScreenEvent {
        public static class Post extends Render {
            private final GuiGraphics graphics;

            public Post(GuiGraphics graphics) { this.graphics = graphics; }

            public GuiGraphics getGuiGraphics() { return graphics; }
        }
    }
}
