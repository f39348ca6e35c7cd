// Stand-in for Fabric API's KeyBindingHelper: a registered binding joins options.allKeys after the vanilla ones.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    // Read by the options of each client made after the registration.
    public static final List<class_304> MODDED = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        MODDED.add(keyBinding);
        if (class_310.method_1551() != null) {
            class_315 options = class_310.method_1551().field_1690;
            options.field_1839 = Arrays.copyOf(options.field_1839, options.field_1839.length + 1);
            options.field_1839[options.field_1839.length - 1] = keyBinding;
        }
        return keyBinding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) {
        return keyBinding.boundKey;
    }
}
