// Stand-in for the game's Element: a screen's child, which the screen draws, hit-tests and types into.
package net.minecraft;

public interface class_364 {
    boolean contains(double x, double y);

    void charTyped(char c);

    void render(class_332 context);
}
