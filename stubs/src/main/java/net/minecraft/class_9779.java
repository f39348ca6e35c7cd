// Stand-in for the game's RenderTickCounter, which the mod takes and does not use.
package net.minecraft;

public interface class_9779 {
}
