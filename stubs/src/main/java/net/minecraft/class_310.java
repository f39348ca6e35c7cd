// Stand-in for the game's MinecraftClient: options, HUD, the open screen, ticks with the game's key handling, and frames.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    // The scaled size of the window.
    public static final int WIDTH = 640, HEIGHT = 400;
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    private int ticks;
    private final Set<class_304> down = new HashSet<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null) ScreenEvents.remove(old).listeners.forEach(l -> l.onRemove(old));
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
            ScreenEvents.AFTER_INIT.listeners.forEach(l -> l.afterInit(this, screen, WIDTH, HEIGHT));
        }
        System.out.println("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    // Fires the tick event, then takes the counted presses while no screen is open, and notes each key that went down or up.
    public void tick() {
        ticks++;
        ClientTickEvents.START_CLIENT_TICK.listeners.forEach(l -> l.onStartTick(this));
        for (class_304 kb : field_1690.field_1839) {
            String at = "[tick " + ticks + "] " + kb.method_1431();
            if (kb.isPressed() ? down.add(kb) : down.remove(kb)) System.out.println(at + (kb.isPressed() ? " down" : " up"));
            while (field_1755 == null && kb.method_1436()) System.out.println(at + " press");
        }
    }

    // Draws one frame: the HUD callbacks, then the open screen over them.
    public class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332(WIDTH, HEIGHT);
        HudRenderCallback.EVENT.listeners.forEach(l -> l.onHudRender(context, null));
        if (field_1755 != null) {
            field_1755.method_25420(context, mouseX, mouseY, 0);
            field_1755.method_25394(context, mouseX, mouseY, 0);
        }
        return context;
    }
}
