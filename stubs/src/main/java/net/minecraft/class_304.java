// Stand-in for the game's KeyBinding: a bound key, a held state and a count of presses.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_11900 category;
    public class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    /**
     * Unlike the game's KeyBinding, which enters each new binding in static lookup tables, this
     * constructor records nothing; presses find it by scanning the options.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.category = category;
        this.boundKey = new class_3675.class_306(type, code);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    public String method_1431() {
        return translationKey;
    }

    public class_11900 method_1423() {
        return category;
    }

    // setBoundKey, as the player rebinds it in the controls screen.
    public void method_1422(class_3675.class_306 key) {
        this.boundKey = key;
    }

    public static void method_1420(class_3675.class_306 key) {
        for (class_304 kb : class_310.method_1551().field_1690.field_1839) {
            if (kb.boundKey.equals(key)) kb.timesPressed++;
        }
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }

        public class_2561 method_74697() {
            return class_2561.method_43470(class_1074.method_4662("key.category." + id.namespace() + "." + id.path()));
        }
    }
}
