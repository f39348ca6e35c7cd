// Stand-in for the game's I18n: the English texts that the launcher reads from each assets/NAMESPACE/lang/en_us.json.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1074 {
    public static final Map<String, String> TEXTS = new HashMap<>();

    // The mod passes no format arguments; a key with no text is answered as it is.
    public static String method_4662(String key, Object... args) {
        return TEXTS.getOrDefault(key, key);
    }
}
