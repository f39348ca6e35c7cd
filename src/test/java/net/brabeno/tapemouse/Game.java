package net.brabeno.tapemouse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.main.Main;

/** Starts the game as the launcher does and runs its commands, returning what they printed. */
class Game {

    static void start() throws Exception {
        Main.start();
        // The mod's state is static and outlives a game start.
        TapeMouseClient.setActive(null, 0, false);
    }

    static List<String> run(String... commands) throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) Main.run(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /** The strings drawn in one frame. */
    static List<String> drawn() throws IOException {
        return run("screenshot target/frame.png").stream().map(l -> l.replaceFirst("^\\[drawn\\] ", "")).toList();
    }
}
