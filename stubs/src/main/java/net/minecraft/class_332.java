// Stand-in for the game's DrawContext: draws into an image and keeps, in order, the strings it drew.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints into an image and lists each string drawn; formatted text is drawn opaque in its
 * Formatting colour instead of the given colour.
 */
public class class_332 {
    public final BufferedImage image;
    public final List<String> drawn = new ArrayList<>();
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // The shadow is not drawn.
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(text.getString());
        if (text instanceof class_5250 t && t.formatting != null) color = 0xFF000000 | t.formatting.color;
        graphics.setColor(new Color(color, true));
        graphics.setFont(textRenderer.font);
        graphics.drawString(text.getString(), x, y + graphics.getFontMetrics().getAscent());
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51439(textRenderer, text, x, y, color, true);
    }
}
