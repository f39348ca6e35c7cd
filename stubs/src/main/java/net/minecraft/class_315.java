// Stand-in for the game's GameOptions: only the key bindings, the vanilla set, which registered ones join.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    private static final class_3675.class_307 KEY = class_3675.class_307.field_1668;
    private static final class_3675.class_307 MOUSE = class_3675.class_307.field_1672;

    /**
     * Sixteen bindings, where the game's allKeys also has hotbar slots, perspective, command and
     * more; the listed count of sixteen rests on this.
     */
    public class_304[] field_1839 = {
            binding("attack", MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "gameplay"),
            binding("use", MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "gameplay"),
            binding("pickItem", MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "gameplay"),
            binding("forward", KEY, GLFW.GLFW_KEY_W, "movement"),
            binding("left", KEY, GLFW.GLFW_KEY_A, "movement"),
            binding("back", KEY, GLFW.GLFW_KEY_S, "movement"),
            binding("right", KEY, GLFW.GLFW_KEY_D, "movement"),
            binding("jump", KEY, GLFW.GLFW_KEY_SPACE, "movement"),
            binding("sneak", KEY, GLFW.GLFW_KEY_LEFT_SHIFT, "movement"),
            binding("sprint", KEY, GLFW.GLFW_KEY_LEFT_CONTROL, "movement"),
            binding("drop", KEY, GLFW.GLFW_KEY_Q, "inventory"),
            binding("inventory", KEY, GLFW.GLFW_KEY_E, "inventory"),
            binding("swapOffhand", KEY, GLFW.GLFW_KEY_F, "inventory"),
            binding("chat", KEY, GLFW.GLFW_KEY_T, "multiplayer"),
            binding("playerlist", KEY, GLFW.GLFW_KEY_TAB, "multiplayer"),
            binding("screenshot", KEY, GLFW.GLFW_KEY_F2, "misc")};

    private static class_304 binding(String name, class_3675.class_307 type, int code, String category) {
        return new class_304("key." + name, type, code,
                class_304.class_11900.method_74698(class_2960.method_60655("minecraft", category)));
    }
}
