// Stand-in for the game's KeyBinding: a held state and a count of presses.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_306 key;
    private final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.key = new class_3675.class_306(type, code);
        this.category = category;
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

    public class_3675.class_306 method_1429() {
        return key;
    }

    public static void method_1420(class_3675.class_306 key) {
        for (class_304 kb : class_310.method_1551().field_1690.field_1839) {
            if (kb.key.equals(key)) kb.timesPressed++;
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
