// Stand-in for the game's InputUtil: input types and keys.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668, // KEYSYM, a keyboard key
        field_1672  // MOUSE, a mouse button
    }

    public record class_306(class_307 type, int code) {
    }
}
