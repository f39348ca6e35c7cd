/*
 * Checks the mod's screen and HUD by driving clicks, scrolls, typing and ticks, then reading back
 * the strings one frame drew, in order: HUD text first, then the screen's.
 */
package net.brabeno.tapemouse;

import static net.brabeno.tapemouse.Game.drawn;
import static net.brabeno.tapemouse.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1074;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The screen is drawn at 640 x 400: list rows from y 50, 22 high; Mode at y 270, delay field and Start at y 300. */
class TapeMouseScreenTest {
    /**
     * Rows are 22 high from y 50: 77 falls in row 1 (72 to 94), Attack, and 121 in row 3 (116 to
     * 138), Use Item, in the default order.
     */
    static final String ATTACK_ROW = "click 200 77", USE_ROW = "click 200 121", MODE = "click 200 270",
            DELAY = "click 180 300", START = "click 330 300", CLOSE = "click 300 360";

    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    @Test
    void hudShowsTheDrivenKeyOnlyWithNoScreenOpen() throws Exception {
        run("chat /tapemouse attack 20", "tick 7");
        assertEquals(List.of("TapeMouse: Attack (Gameplay) [HOLD]", "Delay: 7/20"), drawn());
        run("chat /tapemouse gui");
        assertTrue(drawn().stream().noneMatch(s -> s.startsWith("Delay: ")));
        run("esc", "chat /tapemouse off");
        assertEquals(List.of(), drawn());
    }

    @Test
    void screenListsGameplayFirstAndScrollsNoFurtherThanTheLastRow() throws Exception {
        run("key K", "tick");
        // Eight rows are shown of 21 in all: Gameplay (4) first, then Inventory (4), Miscellaneous
        // (2), Movement (8) and Multiplayer (3) by name.
        assertEquals(List.of("TapeMouse", "▸ GAMEPLAY", "Attack", "Pick Block", "Use Item", "▸ INVENTORY", "Drop Item",
                "Open/Close Inventory", "Swap Offhand", "Mode:", "Mode: HOLD (hold key)", "Delay (ticks, 0 = hold):",
                "▶ Start", "Close", "Inactive", "0"), drawn());
        // Scrolling far down is expected to stop with row 14, Sprint, on top, so the last row,
        // Open Chat, is the eighth shown.
        run("scroll 200 100 -100");
        assertEquals(List.of("Sprint", "Strafe Left", "Strafe Right", "Walk Backwards", "Walk Forwards", "▸ MULTIPLAYER",
                "List Players", "Open Chat"), drawn().subList(1, 9));
        // Scrolling 5 back up is expected to move five rows, leaving row 9, Miscellaneous, on top.
        run("scroll 200 100 5");
        assertEquals(List.of("▸ MISCELLANEOUS", "Take Screenshot", "▸ MOVEMENT", "Jump"), drawn().subList(1, 5));
    }

    @Test
    void gameplayComesBeforeACategoryThatSortsEarlier() throws Exception {
        KeyBindingHelper.registerKeyBinding(new class_304("key.test.fly", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G,
                class_304.class_11900.method_74698(class_2960.method_60655("test", "creative"))));
        // Put after Game.start, which clears the texts; key.test.fly has no text and is drawn as
        // its key.
        class_1074.TEXTS.put("key.category.test.creative", "Creative");
        run("chat /tapemouse gui");
        assertEquals(List.of("▸ GAMEPLAY", "Attack", "Pick Block", "Use Item", "▸ CREATIVE", "key.test.fly"), drawn().subList(1, 7));
    }

    @Test
    void startDrivesTheSelectedRowWithTheTypedDelayAndMode() throws Exception {
        // The field starts as 0, so typing 4 shows 04 and drives with delay 4; the Mode click
        // turns HOLD into CLICK.
        run("chat /tapemouse gui", ATTACK_ROW, MODE, DELAY, "type 4", START);
        assertTrue(drawn().containsAll(List.of("Mode: CLICK (attack)", "04", "■ Stop", "Active: Attack")));
        assertEquals(List.of("[screen] none", "[tick 4] key.attack down", "[tick 4] key.attack press", "[tick 5] key.attack up"),
                run("esc", "tick 5"));
        run("chat /tapemouse gui", START);
        assertTrue(drawn().containsAll(List.of("Mode: CLICK (attack)", "▶ Start", "Inactive")));
        assertEquals(List.of("[screen] none"), run(CLOSE));
    }

    @Test
    void startNeedsASelectedRowAndAHeaderSelectsNothing() throws Exception {
        // y 55 is in row 0 (50 to 72), a header, so nothing is selected and Start stays inactive.
        run("chat /tapemouse gui", "click 200 55", START);
        assertTrue(drawn().containsAll(List.of("▶ Start", "Inactive")));
    }

    @Test
    void delayFieldTakesSixCharactersAndANonNumberStartsWithZero() throws Exception {
        // 0 followed by x12345678 is cut to six characters; the expected lines below then match a
        // hold: down at tick 1 and no press.
        run("chat /tapemouse gui", USE_ROW, DELAY, "type x12345678");
        assertTrue(drawn().contains("0x1234"));
        run(START, "esc");
        assertEquals(List.of("[tick 1] key.use down"), run("tick 3"));
    }

    @Test
    void reopeningSelectsTheDrivenRowAndScrollsToIt() throws Exception {
        // Sneak is row 13; the list opens with row 9 on top so it shows fifth, and pressing Start
        // twice restarts it without a click.
        run("chat /tapemouse sneak 5", "chat /tapemouse gui");
        assertEquals(List.of("▸ MISCELLANEOUS", "Take Screenshot", "▸ MOVEMENT", "Jump", "Sneak"), drawn().subList(1, 6));
        run(START, START);
        assertTrue(drawn().contains("Active: Sneak"));
    }
}
