/*
 * Keeps one global auto-press target and drives it from client tick events, either holding a key
 * binding down or pressing it every few ticks, with an optional release one tick later. The state
 * lives in static fields that only setActive replaces as a whole. The chat commands and
 * TapeMouseScreen both call setActive, and the HUD callback reads the same fields. Chat messages
 * and commands that start with tapemouse never reach the server and go to handleCommand instead.
 * While client.field_1755 is non-null, pressing pauses, and each screen's removal resets the
 * cycle.
 */
package net.brabeno.tapemouse;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class TapeMouseClient {

    /**
     * Category under the mod id with path "main". Only openGuiKey is registered in it.
     */
    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(TapeMouse.MOD_ID, "main"));

    /**
     * Null means off. tickInternal and renderHud return early on null.
     */
    private static class_304 activeKeyBinding = null;
    /**
     * Ticks between presses. In hold mode 0 means a continuous hold, while in click mode 0 is
     * treated as 1 through Math.max.
     */
    private static int delay = 0;
    /**
     * Ticks counted since the last press. setActive and the screen-removal hook reset it to 0.
     */
    private static int tickCounter = 0;
    private static boolean clickMode = false;
    /**
     * Set after a click-mode press so that the next tick releases the key before counting again.
     */
    private static boolean pendingRelease = false;

    /**
     * getKeybindMap skips this binding, so the GUI key can never become the auto-press target.
     */
    private static class_304 openGuiKey;

    public static void init() {
        openGuiKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.tapemouse.opengui", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, CATEGORY)
        );

        // Each opened screen gets a removal hook that restarts the cycle from zero and sets the
        // target to false. This way no press started before the screen stays held after it closes.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            ScreenEvents.remove(screen).register(s -> {
                if (activeKeyBinding != null) {
                    tickCounter = 0;
                    pendingRelease = false;
                    activeKeyBinding.method_23481(false);
                }
            });
        });

        // A Throwable from one tick is logged and swallowed, so the handler stays registered and
        // the next tick runs normally.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            try { tickInternal(client); } catch (Throwable t) {
                TapeMouse.LOGGER.error("TapeMouse tick error", t);
            }
        });

        HudRenderCallback.EVENT.register((drawContext, renderTickCounter) -> {
            try { renderHud(drawContext); } catch (Throwable t) {
                TapeMouse.LOGGER.error("TapeMouse HUD render error", t);
            }
        });

        // Chat text still carries the slash. substring(1) drops it so that args[0] is "tapemouse",
        // the same shape the command path produces. Returning false stops the message from being
        // sent.
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> {
            if (message.startsWith("/tapemouse")) {
                String[] args = message.substring(1).trim().split("\\s+");
                handleCommand(args, class_310.method_1551());
                return false;
            }
            return true;
        });

        ClientSendMessageEvents.ALLOW_COMMAND.register(command -> {
            if (command.startsWith("tapemouse")) {
                // Command text arrives without the slash, so only splitting is needed. In both
                // paths args[1] is the subcommand.
                String[] args = command.trim().split("\\s+");
                handleCommand(args, class_310.method_1551());
                return false;
            }
            return true;
        });

    }

    /**
     * The GUI key is checked before the active test, so K works even with no target. The return
     * skips pressing on that tick.
     */
    private static void tickInternal(class_310 client) {
        if (openGuiKey.method_1436()) {
            client.method_1507(new TapeMouseScreen());
            return;
        }

        if (activeKeyBinding == null) return;
        // While client.field_1755 is non-null the target is forced to false every tick and the
        // counter does not advance.
        if (client.field_1755 != null) {
            activeKeyBinding.method_23481(false);
            return;
        }

        if (delay == 0 && !clickMode) {
            // Hold mode, delay 0 — keep the key pressed
            activeKeyBinding.method_23481(true);
        } else {
            // Release the press made on the previous tick
            if (pendingRelease) {
                activeKeyBinding.method_23481(false);
                pendingRelease = false;
            }

            // With delay 5 in click mode, ticks 1 to 4 only count. On tick 5 the counter resets,
            // the key is pressed and pendingRelease is set. The next tick releases it and counts 1
            // again.
            tickCounter++;
            // A delay of 0 or below in click mode gives a threshold of 1, so every tick releases
            // and then re-presses. In hold mode with delay 3 the key stays true and gets an extra
            // method_1420 press every third tick.
            if (tickCounter >= Math.max(1, delay)) {
                tickCounter = 0;

                // Register an extra press so the game counts a new click even while the key is held
                class_304.method_1420(KeyBindingHelper.getBoundKeyOf(activeKeyBinding));
                activeKeyBinding.method_23481(true);

                if (clickMode) {
                    // Click mode: hold for 1 tick, then release next tick
                    pendingRelease = true;
                }
                // Hold mode: stay pressed until next interval
            }
        }
    }

    /**
     * The HUD is drawn only with an active target, a non-null client.field_1690 and a null
     * client.field_1755. It shows two shadowed lines at y 2 and 12.
     */
    private static void renderHud(class_332 drawContext) {
        class_310 client = class_310.method_1551();
        if (client.field_1690 == null || activeKeyBinding == null) return;
        if (client.field_1755 != null) return;

        class_327 tr = client.field_1772;
        String keyName = class_1074.method_4662(activeKeyBinding.method_1431());
        String category = activeKeyBinding.method_1423().method_74697().getString();
        String mode = clickMode ? " [CLICK]" : " [HOLD]";

        drawContext.method_51439(tr, class_2561.method_43470("TapeMouse: " + keyName + " (" + category + ")" + mode)
                .method_27692(class_124.field_1060), 2, 2, -1, true);
        // In hold mode with delay 0 the counter never advances, so this line shows 0/0.
        drawContext.method_51439(tr, class_2561.method_43470("Delay: " + tickCounter + "/" + delay)
                .method_27692(class_124.field_1075), 2, 12, -1, true);
    }

    // ── Public API ────────────────────────────────────────────────────────────

    public static class_304 getActiveKeyBinding() { return activeKeyBinding; }
    public static int getDelay() { return delay; }
    public static boolean isClickMode() { return clickMode; }

    /**
     * The old target is released first so that switching targets cannot leave a key stuck down.
     * Passing null turns auto-press off. Callers clamp the delay to at least 0 before calling.
     */
    public static void setActive(class_304 kb, int delayTicks, boolean click) {
        if (activeKeyBinding != null) activeKeyBinding.method_23481(false);
        activeKeyBinding = kb;
        delay = delayTicks;
        tickCounter = 0;
        pendingRelease = false;
        clickMode = click;
    }

    /**
     * Maps getKeyName form to binding, for example "key.attack" becomes "attack". The
     * LinkedHashMap keeps client.field_1690.field_1839 order. A repeated name keeps its first
     * position but the last binding.
     */
    public static Map<String, class_304> getKeybindMap(class_310 client) {
        Map<String, class_304> map = new LinkedHashMap<>();
        for (class_304 kb : client.field_1690.field_1839) {
            if (kb == openGuiKey) continue;
            map.put(getKeyName(kb), kb);
        }
        return map;
    }

    // ── Commands ──────────────────────────────────────────────────────────────

    private static void handleCommand(String[] args, class_310 client) {
        // args[0] is always "tapemouse". off, gui and list match case-insensitively. Any other
        // word is looked up as a key name, case-sensitively, and commands always choose hold mode.
        try {
        if (args.length < 2) { sendHelp(client); return; }

        String sub = args[1];

        if (sub.equalsIgnoreCase("off")) {
            setActive(null, 0, false);
            sendMsg(client, class_2561.method_43470("TapeMouse Off").method_27692(class_124.field_1060));
            return;
        }
        if (sub.equalsIgnoreCase("gui")) {
            client.method_1507(new TapeMouseScreen());
            return;
        }
        if (sub.equalsIgnoreCase("list")) {
            // Each line shows a map key and the translated name of its binding, sorted by key.
            getKeybindMap(client).entrySet().stream()
                    .sorted(Map.Entry.comparingByKey())
                    .forEach(e -> sendMsg(client, class_2561.method_43470("  " + e.getKey() + " = " +
                            class_1074.method_4662(e.getValue().method_1431()))
                            .method_27692(class_124.field_1068)));
            return;
        }

        if (args.length < 3) {
            sendMsg(client, class_2561.method_43470("Usage: /tapemouse <key> <delay>").method_27692(class_124.field_1061));
            return;
        }

        int d;
        // The delay is parsed before the key lookup. "/tapemouse attack -3" gives delay 0, a
        // continuous hold, while "abc" reports Invalid number even when the key is unknown.
        try { d = Math.max(0, Integer.parseInt(args[2])); }
        catch (NumberFormatException e) {
            sendMsg(client, class_2561.method_43470("Invalid number").method_27692(class_124.field_1061));
            return;
        }

        class_304 kb = getKeybindMap(client).get(sub);
        if (kb == null) {
            sendMsg(client, class_2561.method_43470("Unknown key: " + sub).method_27692(class_124.field_1061));
            return;
        }

        setActive(kb, d, false);
        sendMsg(client, class_2561.method_43470("TapeMouse: '" +
                class_1074.method_4662(kb.method_1431()) + "' delay=" + d)
                .method_27692(class_124.field_1060));
        } catch (Exception e) {
            TapeMouse.LOGGER.error("Command error", e);
        }
    }

    private static void sendHelp(class_310 client) {
        sendMsg(client, class_2561.method_43470("Press [K] to open GUI, or: /tapemouse <key> <delay> | off | list | gui")
                .method_27692(class_124.field_1075));
    }

    private static void sendMsg(class_310 client, class_2561 text) {
        // When client.field_1705 is null the message is dropped.
        if (client.field_1705 != null) client.field_1705.method_1743().method_1812(text);
    }

    public static String getKeyName(class_304 kb) {
        // Only a leading "key." is removed, and ids without it pass through unchanged.
        // buildItemList matches the active binding with the same regex.
        return kb.method_1431().replaceFirst("^key\\.", "");
    }
}
