// Stand-in for the game's Formatting: the four colours that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060(0x55FF55), // GREEN
    field_1075(0x55FFFF), // AQUA
    field_1068(0xAAAAAA), // GRAY
    field_1061(0xFF5555); // RED

    public final int color;

    class_124(int color) {
        this.color = color;
    }
}
