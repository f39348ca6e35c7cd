// Stand-in launcher: does Fabric Loader's part (each mod's client entrypoints) and the game's (the client, its keyboard,
// mouse and screenshots), driven by one command a line from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1074;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;

public class Main {
    private static int mouseX = -1, mouseY = -1;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) run(line.strip());
    }

    // A new game: the client, then each mod's client entrypoints as Fabric Loader calls them, then the languages.
    public static class_310 start() throws Exception {
        Event.clearAll();
        class_310 client = new class_310();
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        for (JsonObject mod : read("fabric.mod.json")) {
            namespaces.add(mod.get("id").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only client entrypoints given as plain class names are run; Fabric Loader also
            // accepts objects naming an adapter and value, and runs main entrypoints before client
            // ones.
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        class_1074.TEXTS.clear();
        for (String namespace : namespaces) {
            for (JsonObject lang : read("assets/" + namespace + "/lang/en_us.json")) {
                lang.entrySet().forEach(e -> class_1074.TEXTS.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        return client;
    }

    private static List<JsonObject> read(String resource) throws IOException {
        List<JsonObject> all = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources(resource))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                all.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return all;
    }

    public static void run(String line) throws IOException {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        String[] words = line.split(" ");
        String rest = line.substring(words[0].length()).strip();
        switch (words[0]) {
            case "" -> { }
            case "chat" -> {
                boolean allowed = rest.startsWith("/")
                        ? ClientSendMessageEvents.ALLOW_COMMAND.listeners.stream().allMatch(l -> l.allowSendCommandMessage(rest.substring(1)))
                        : ClientSendMessageEvents.ALLOW_CHAT.listeners.stream().allMatch(l -> l.allowSendChatMessage(rest));
                if (allowed) System.out.println("[sent] " + rest);
            }
            // A key pressed and released; while a screen is open it goes to the screen, which takes none but Escape.
            case "key" -> {
                if (rest.length() != 1) System.out.println("Unknown key: " + rest);
                else if (screen == null) class_304.method_1420(new class_3675.class_306(class_3675.class_307.field_1668, Character.toUpperCase(rest.charAt(0))));
            }
            case "tick" -> {
                for (int n = rest.isEmpty() ? 1 : Integer.parseInt(rest); n > 0; n--) client.tick();
            }
            case "esc" -> {
                if (screen != null) screen.method_25419();
            }
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                // With no screen the click is dropped, whereas the game's mouse would press
                // bindings such as attack.
                if (screen != null) screen.method_25402(new class_11909(mouseX, mouseY), false);
            }
            case "scroll" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                if (screen != null) screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            }
            case "type" -> {
                if (screen != null) rest.chars().forEach(c -> screen.charTyped((char) c));
            }
            case "screenshot" -> {
                class_332 frame = client.render(mouseX, mouseY);
                ImageIO.write(frame.image, "png", new File(rest));
                frame.drawn.forEach(s -> System.out.println("[drawn] " + s));
            }
            default -> System.out.println("Unknown command: " + line);
        }
    }
}
