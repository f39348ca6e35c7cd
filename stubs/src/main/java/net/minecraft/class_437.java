// Stand-in for the game's Screen: its children, the focused one, drawing and closing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;

public class class_437 {
    public final Event<ScreenEvents.Remove> removeEvent = new Event<>();
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    /**
     * Ignores the title, which the game's Screen keeps.
     */
    protected class_437(class_2561 title) {
    }

    // Called by the client when it shows the screen.
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /**
     * Empty; the game's Screen draws a background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(c -> c.render(context));
    }

    // Focuses the child under the point, or none.
    public boolean method_25402(class_11909 click, boolean doubled) {
        focused = children.stream().filter(c -> c.contains(click.comp_4798(), click.comp_4799())).findFirst().orElse(null);
        return focused != null;
    }

    /**
     * Always false; the game's Screen hands the scroll to the child under the pointer.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }

    public void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
