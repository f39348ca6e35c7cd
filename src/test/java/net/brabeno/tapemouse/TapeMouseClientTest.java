/*
 * Checks the mod end to end through Game.run: each test feeds chat, key, tick and esc lines and
 * compares the printed lines, in order, with what it expects. A tick line shows a down or up only
 * when a binding's held state changes, and a press only while no screen is open.
 */
package net.brabeno.tapemouse;

import static net.brabeno.tapemouse.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TapeMouseClientTest {

    /**
     * A new game per test: listeners are cleared before the mod registers again, and the fresh
     * client counts ticks from zero, which the tick numbers below rely on.
     */
    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    @Test
    void startRegistersTheGuiKeyOnKInItsOwnCategory() {
        class_304 gui = Arrays.stream(class_310.method_1551().field_1690.field_1839)
                .filter(kb -> kb.method_1431().equals("key.tapemouse.opengui")).findFirst().orElseThrow();
        assertEquals(new class_3675.class_306(class_3675.class_307.field_1668, GLFW.GLFW_KEY_K), KeyBindingHelper.getBoundKeyOf(gui));
        assertEquals("TapeMouse", gui.method_1423().method_74697().getString());
    }

    @Test
    void helpAndSortedListWithoutTheGuiKey() throws Exception {
        List<String> out = run("chat /tapemouse", "chat /tapemouse list");
        assertEquals("[chat] Press [K] to open GUI, or: /tapemouse <key> <delay> | off | list | gui", out.get(0));
        List<String> list = out.subList(1, out.size());
        // Sixteen is the count of vanilla bindings; the mod's GUI binding, appended as a
        // seventeenth, is expected to be left out.
        assertEquals(16, list.size());
        assertEquals("[chat]   attack = Attack", list.get(0));
        assertEquals(list.stream().sorted().toList(), list);
        assertTrue(list.stream().noneMatch(l -> l.contains("opengui")));
    }

    @Test
    void holdPressesOnEachIntervalAndStaysDown() throws Exception {
        assertEquals(List.of("[chat] TapeMouse: 'Attack' delay=20"), run("chat /tapemouse attack 20"));
        // Over ticks 1 to 40 with delay 20: down once at 20, presses at 20 and 40, and no up in
        // between.
        assertEquals(List.of("[tick 20] key.attack down", "[tick 20] key.attack press", "[tick 40] key.attack press"),
                run("tick 40"));
        // A rebound binding gets its presses on the key it is bound to now.
        TapeMouseClient.getKeybindMap(class_310.method_1551()).get("jump")
                .method_1422(new class_3675.class_306(class_3675.class_307.field_1668, GLFW.GLFW_KEY_J));
        run("chat /tapemouse jump 2");
        assertTrue(run("tick 2").contains("[tick 42] key.jump press"));
    }

    @Test
    void holdWithDelayZeroKeepsTheKeyDownWithoutPresses() throws Exception {
        run("chat /tapemouse jump 0");
        assertEquals(List.of("[tick 1] key.jump down"), run("tick 5"));
    }

    @Test
    void clickPressesOnEachIntervalAndReleasesOnTheNextTick() throws Exception {
        // True selects click mode: each press at 2 and 4 comes with a down, and the key goes up
        // one tick later, at 3.
        TapeMouseClient.setActive(TapeMouseClient.getKeybindMap(class_310.method_1551()).get("attack"), 2, true);
        assertEquals(List.of("[tick 2] key.attack down", "[tick 2] key.attack press", "[tick 3] key.attack up",
                "[tick 4] key.attack down", "[tick 4] key.attack press"), run("tick 4"));
    }

    @Test
    void commandErrors() throws Exception {
        assertEquals(List.of("[chat] Usage: /tapemouse <key> <delay>", "[chat] Invalid number",
                        "[chat] Unknown key: nosuch", "[chat] TapeMouse: 'Attack' delay=0"),
                run("chat /tapemouse attack", "chat /tapemouse attack x", "chat /tapemouse nosuch 5",
                        "chat /tapemouse attack -3"));
    }

    @Test
    void offReleasesTheKeyAndOtherChatIsSent() throws Exception {
        run("chat /tapemouse attack 0", "tick");
        // Off releases the held key on the next tick, 2; plain chat and /say print [sent], while
        // the /tapemouse lines never do.
        assertEquals(List.of("[chat] TapeMouse Off", "[tick 2] key.attack up", "[sent] hello", "[sent] /say hi"),
                run("chat /tapemouse off", "tick", "chat hello", "chat /say hi"));
    }

    @Test
    void aScreenHoldsTheKeyUpAndClosingItRestartsTheInterval() throws Exception {
        run("chat /tapemouse attack 3", "tick 4");
        assertEquals(List.of("[screen] TapeMouseScreen", "[tick 6] key.attack up"), run("key K", "tick 3"));
        // Escape comes after tick 7 and the next press is expected at tick 10, three ticks on,
        // rather than at 9 on the old rhythm of 3, 6, 9.
        assertEquals(List.of("[screen] none", "[tick 10] key.attack down", "[tick 10] key.attack press"),
                run("esc", "tick 3"));
    }
}
