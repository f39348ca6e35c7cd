/*
 * A screen that lists the selectable key bindings grouped by category. It lets the user pick one,
 * toggle click or hold mode, enter a tick delay, and start or stop TapeMouseClient. method_25426
 * computes every rectangle from the panel's centred origin, rebuilds the list and adds the delay
 * field. Rendering and click handling reuse those stored rectangles, so hit tests match what is
 * drawn. The list is a flat run of header and entry items, seen through an eight-row window that
 * starts at scrollOffset. A mode or delay set here reaches the client only when Start is pressed.
 */
package net.brabeno.tapemouse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1074;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

public class TapeMouseScreen extends class_437 {

    /**
     * The panel is centred on screen, and the controls are placed by offsets from its bottom edge.
     */
    private static final int PANEL_W = 320;
    private static final int PANEL_H = 370;
    private static final int ROW_H = 22;
    private static final int VISIBLE_ROWS = 8;

    /**
     * Each pair holds an accent colour, used for header text, the stripe and the row edge, and a
     * dark header background. Categories cycle through the pairs, so the ninth reuses the first.
     */
    private static final int[][] CAT_COLORS = {
            {0xFF4488FF, 0xFF253A60},
            {0xFFFF8844, 0xFF502800},
            {0xFFAA44FF, 0xFF3A1050},
            {0xFF44FFAA, 0xFF005030},
            {0xFFFF4466, 0xFF501020},
            {0xFFFFDD00, 0xFF3A3000},
            {0xFF44DDFF, 0xFF005060},
            {0xFFFF44CC, 0xFF501040},
    };

    private static final int C_PANEL_BG    = 0xFF2A2A2A;
    private static final int C_BORDER      = 0xFFBBBBBB;
    private static final int C_TITLE       = 0xFFFFCC00;
    private static final int C_LABEL       = 0xFFFFFF55;
    private static final int C_ROW_BG      = 0xFF404040;
    private static final int C_ROW_ALT     = 0xFF383838;
    private static final int C_ROW_SEL_BG  = 0xFF1A6A1A;
    private static final int C_ROW_SEL     = 0xFF88FF88;
    private static final int C_ROW_HOVER   = 0xFF555555;
    private static final int C_ROW_TEXT    = 0xFFFFFFFF;
    private static final int C_STATUS_ON   = 0xFF44FF44;
    private static final int C_STATUS_OFF  = 0xFFFF4444;
    private static final int C_SCROLL_BG   = 0xFF444444;
    private static final int C_SCROLL_FG   = 0xFFCCCCCC;
    private static final int C_BTN_BG      = 0xFF555555;
    private static final int C_BTN_BORDER  = 0xFF999999;
    private static final int C_BTN_TEXT    = 0xFFFFFFFF;
    private static final int C_BTN_HOVER   = 0xFF6A6A6A;

    private int px, py;
    private int listX, listY, listW, listH;
    /**
     * Widths and heights are fixed here, and method_25426 sets the positions.
     */
    private int modeBtnX, modeBtnY, modeBtnW = 140, modeBtnH = 20;
    private int startBtnX, startBtnY, startBtnW = 150, startBtnH = 22;
    private int closeBtnX, closeBtnY, closeBtnW = 110, closeBtnH = 20;

    // TextField for delay input
    private int delayFieldX, delayFieldY, delayFieldW = 140, delayFieldH = 22;
    private class_342 delayField;

    /**
     * A local copy seeded from the client. Toggling it changes nothing live until Start passes it
     * to setActive.
     */
    private boolean clickMode = false;

    /**
     * Headers fill only label and catIndex. Entries also carry kb and key in getKeyName form,
     * which is used to find the active row.
     */
    private static class Item {
        boolean isHeader; String label; class_304 kb; String key; int catIndex;
        static Item header(String cat, int idx) {
            Item i = new Item(); i.isHeader = true; i.label = cat; i.catIndex = idx; return i;
        }
        static Item entry(String key, class_304 kb, String name, int idx) {
            Item i = new Item(); i.isHeader = false; i.key = key; i.kb = kb; i.label = name; i.catIndex = idx; return i;
        }
    }

    private final List<Item> items = new ArrayList<>();
    /**
     * -1 means nothing is selected. Only entry rows can be selected, never headers.
     */
    private int selectedIndex = -1;
    /**
     * Index of the first visible item, kept between 0 and max(0, items.size() - 8) by the scroll
     * handler.
     */
    private int scrollOffset = 0;

    public TapeMouseScreen() {
        super(class_2561.method_43470("TapeMouse"));
    }

    @Override
    protected void method_25426() {
        // Integer centring. On a window smaller than the panel, px or py goes negative and the
        // panel is clipped.
        px = (field_22789 - PANEL_W) / 2;
        py = (field_22790 - PANEL_H) / 2;

        // 10 px margins inside the 320-wide panel. The list is 22 × 8 = 176 px tall.
        listX = px + 10; listY = py + 35; listW = 300; listH = ROW_H * VISIBLE_ROWS;

        clickMode = TapeMouseClient.isClickMode();

        buildItemList();

        // With py = 0 the mode button sits at y 252. The delay field (x px+10 to px+150) and the
        // start button (x px+160 to px+310) share y 280, the status text is at 315 and close spans
        // 340 to 360, all inside the 370-high panel.
        int bY = py + PANEL_H;
        modeBtnX   = px + 10;
        modeBtnY   = bY - 118;

        delayFieldX = px + 10;
        delayFieldY = bY - 90;

        startBtnX  = px + PANEL_W / 2;
        startBtnY  = bY - 90;

        closeBtnX  = px + PANEL_W / 2 - closeBtnW / 2;
        closeBtnY  = bY - 30;

        // Create delay text field
        delayField = new class_342(field_22793, delayFieldX, delayFieldY, delayFieldW, delayFieldH,
                class_2561.method_43470("Delay"));
        // Allows at most 6 characters, so parsing below cannot overflow an int.
        delayField.method_1880(6);
        delayField.method_1852(String.valueOf(TapeMouseClient.getDelay()));
        delayField.method_47404(class_2561.method_43470("Ticks (0 = hold)"));
        // Registering the field as a child lets super.method_25394 draw it and lets it take
        // keyboard input.
        method_37063(delayField);
    }

    private class_2561 getModeText() {
        return clickMode ? class_2561.method_43470("Mode: CLICK (attack)") : class_2561.method_43470("Mode: HOLD (hold key)");
    }
    private class_2561 getToggleText() {
        return TapeMouseClient.getActiveKeyBinding() != null ? class_2561.method_43470("■ Stop") : class_2561.method_43470("▶ Start");
    }

    /**
     * Bindings are grouped by category text in first-seen order. Categories containing "Игровой"
     * or equal to "gameplay", ignoring case, sort first, and the rest sort by String.compareTo.
     * Entries within a group sort by translated name, so this row order is what selectedIndex
     * indexes.
     */
    private void buildItemList() {
        items.clear(); selectedIndex = -1;
        Map<String, class_304> map = TapeMouseClient.getKeybindMap(field_22787);
        Map<String, List<Map.Entry<String, class_304>>> grouped = new LinkedHashMap<>();
        for (var e : map.entrySet()) {
            grouped.computeIfAbsent(e.getValue().method_1423().method_74697().getString(), k -> new ArrayList<>()).add(e);
        }
        List<String> cats = new ArrayList<>(grouped.keySet());
        cats.sort((a, b) -> {
            boolean aG = a.contains("Игровой") || a.equalsIgnoreCase("gameplay");
            boolean bG = b.contains("Игровой") || b.equalsIgnoreCase("gameplay");
            if (aG && !bG) return -1; if (!aG && bG) return 1; return a.compareTo(b);
        });
        int ci = 0;
        for (String cat : cats) {
            // The colour index is taken modulo the palette size here, so items store a valid index
            // and the value is effectively final for the lambda.
            int c = ci % CAT_COLORS.length;
            items.add(Item.header(cat, c));
            grouped.get(cat).stream()
                    .sorted(Comparator.comparing(e -> class_1074.method_4662(e.getValue().method_1431())))
                    .forEach(e -> items.add(Item.entry(e.getKey(), e.getValue(),
                            class_1074.method_4662(e.getValue().method_1431()), c)));
            ci++;
        }
        // If a target is active, its row is preselected so that Start/Stop and the highlight agree
        // with the client.
        class_304 active = TapeMouseClient.getActiveKeyBinding();
        if (active != null) {
            String ak = active.method_1431().replaceFirst("^key\\.", "");
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isHeader && ak.equals(items.get(i).key)) {
                    // Selects the active binding and scrolls it about half a page down, e.g. row
                    // 10 gives offset 6, but no further than the last page.
                    selectedIndex = i; scrollOffset = Math.max(0, Math.min(i - VISIBLE_ROWS / 2, items.size() - VISIBLE_ROWS)); return;
                }
            }
        }
    }

    /**
     * The fill comes first, then four 1 px border strips over it. The label is centred
     * horizontally, and y + h/2 - 4 centres a line about 8 px tall.
     */
    private void drawButton(class_332 ctx, int x, int y, int w, int h, class_2561 label, boolean hovered) {
        int bg = hovered ? C_BTN_HOVER : C_BTN_BG;
        ctx.method_25294(x, y, x + w, y + h, bg);
        ctx.method_25294(x, y, x+w, y+1, C_BTN_BORDER);
        ctx.method_25294(x, y+h-1, x+w, y+h, C_BTN_BORDER);
        ctx.method_25294(x, y, x+1, y+h, C_BTN_BORDER);
        ctx.method_25294(x+w-1, y, x+w, y+h, C_BTN_BORDER);
        String txt = label.getString();
        ctx.method_27535(field_22793, label, x + w/2 - field_22793.method_1727(txt)/2, y + h/2 - 4, C_BTN_TEXT);
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Replaces the default background with a translucent black fill over the whole screen.
        ctx.method_25294(0, 0, field_22789, field_22790, 0x88000000);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Panel fill with a 2 px border drawn over its edges.
        ctx.method_25294(px, py, px+PANEL_W, py+PANEL_H, C_PANEL_BG);
        ctx.method_25294(px,        py,          px+PANEL_W, py+2,       C_BORDER);
        ctx.method_25294(px,        py+PANEL_H-2,px+PANEL_W, py+PANEL_H, C_BORDER);
        ctx.method_25294(px,        py,          px+2,       py+PANEL_H, C_BORDER);
        ctx.method_25294(px+PANEL_W-2,py,        px+PANEL_W, py+PANEL_H, C_BORDER);

        String title = "TapeMouse";
        ctx.method_27535(field_22793, class_2561.method_43470(title),
                px + PANEL_W/2 - field_22793.method_1727(title)/2, py + 12, C_TITLE);

        // A rectangle one pixel larger than the list is filled with the border colour, and the
        // rows then cover all but a 1 px frame.
        ctx.method_25294(listX-1, listY-1, listX+listW+1, listY+listH+1, C_BORDER);
        // Counts only entry rows drawn this frame, so stripe parity restarts at the top of the
        // view and headers do not break the alternation.
        int entryCount = 0;
        for (int i = 0; i < VISIBLE_ROWS; i++) {
            int idx = i + scrollOffset; int rowY = listY + i*ROW_H;
            // Rows past the end of the list are painted in the panel colour so that old content
            // does not show through.
            if (idx >= items.size()) { ctx.method_25294(listX,rowY,listX+listW,rowY+ROW_H,C_PANEL_BG); continue; }
            Item it = items.get(idx);
            int[] cc = CAT_COLORS[it.catIndex % CAT_COLORS.length];
            if (it.isHeader) {
                ctx.method_25294(listX,rowY,listX+listW,rowY+ROW_H,cc[1]);
                ctx.method_25294(listX,rowY,listX+4,rowY+ROW_H,cc[0]);
                ctx.method_27535(field_22793, class_2561.method_43470("▸ " + it.label.toUpperCase()), listX+9, rowY+7, cc[0]);
            } else {
                boolean sel = idx == selectedIndex;
                boolean hov = mouseX>=listX && mouseX<listX+listW && mouseY>=rowY && mouseY<rowY+ROW_H;
                // Selection wins over hover, and hover wins over the stripe colour.
                int bg = sel?C_ROW_SEL_BG : hov?C_ROW_HOVER : (entryCount%2==0?C_ROW_BG:C_ROW_ALT);
                ctx.method_25294(listX,rowY,listX+listW,rowY+ROW_H,bg);
                // The mask keeps the RGB and lowers alpha to 0x66, so 0xFF4488FF becomes
                // 0x664488FF for a faint edge.
                ctx.method_25294(listX,rowY,listX+2,rowY+ROW_H,cc[0]&0x66FFFFFF);
                ctx.method_27535(field_22793, class_2561.method_43470(it.label), listX+14, rowY+7, sel?C_ROW_SEL:C_ROW_TEXT);
                entryCount++;
            }
        }

        // Scrollbar
        if (items.size() > VISIBLE_ROWS) {
            int sbX = listX+listW-4;
            // With 20 items the thumb is max(14, 176 × 8 / 20) = 70 px. It travels 106 px over
            // offsets 0 to 12, so offset 6 puts it at listY + 53.
            int thumbH = Math.max(14, listH*VISIBLE_ROWS/items.size());
            // Math.max(1, …) guards the division, although this block only runs with more than
            // eight items.
            int thumbY = listY+(listH-thumbH)*scrollOffset/Math.max(1,items.size()-VISIBLE_ROWS);
            ctx.method_25294(sbX,listY,sbX+4,listY+listH,C_SCROLL_BG);
            ctx.method_25294(sbX,thumbY,sbX+4,thumbY+thumbH,C_SCROLL_FG);
        }

        // ── Controls panel ────────────────────────────────────────────────
        int bY = py + PANEL_H;

        // Mode button
        ctx.method_27535(field_22793, class_2561.method_43470("Mode:"), px+10, modeBtnY-13, C_LABEL);
        drawButton(ctx, modeBtnX, modeBtnY, modeBtnW, modeBtnH, getModeText(),
                mouseX>=modeBtnX && mouseX<modeBtnX+modeBtnW && mouseY>=modeBtnY && mouseY<modeBtnY+modeBtnH);

        // Delay label (field is rendered as child widget)
        ctx.method_27535(field_22793, class_2561.method_43470("Delay (ticks, 0 = hold):"), px+10, delayFieldY-13, C_LABEL);

        // Start/Stop button
        drawButton(ctx, startBtnX, startBtnY, startBtnW, startBtnH, getToggleText(),
                mouseX>=startBtnX && mouseX<startBtnX+startBtnW && mouseY>=startBtnY && mouseY<startBtnY+startBtnH);

        // Close button
        drawButton(ctx, closeBtnX, closeBtnY, closeBtnW, closeBtnH, class_2561.method_43470("Close"),
                mouseX>=closeBtnX && mouseX<closeBtnX+closeBtnW && mouseY>=closeBtnY && mouseY<closeBtnY+closeBtnH);

        // Status
        boolean isActive = TapeMouseClient.getActiveKeyBinding() != null;
        // The status comes from the client and not from the selection, so it also reflects targets
        // set by chat command.
        String status = isActive
                ? "Active: " + class_1074.method_4662(TapeMouseClient.getActiveKeyBinding().method_1431())
                : "Inactive";
        ctx.method_27535(field_22793, class_2561.method_43470(status),
                px + PANEL_W/2 - field_22793.method_1727(status)/2, bY-55,
                isActive ? C_STATUS_ON : C_STATUS_OFF);

        // The super call comes last so that registered children such as the delay field draw above
        // the panel.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Hit tests run in order over mode, start/stop, close and then the list, and the first
        // match consumes the click.
        double mx = click.comp_4798();
        double my = click.comp_4799();

        // Mode button
        if (mx>=modeBtnX && mx<modeBtnX+modeBtnW && my>=modeBtnY && my<modeBtnY+modeBtnH) {
            clickMode = !clickMode;
            return true;
        }
        // Start/Stop button
        if (mx>=startBtnX && mx<startBtnX+startBtnW && my>=startBtnY && my<startBtnY+startBtnH) {
            // Acts as a toggle on the client's state: Stop ignores the selection, and Start does
            // nothing without a selected entry row.
            if (TapeMouseClient.getActiveKeyBinding() != null) {
                TapeMouseClient.setActive(null, 0, false);
            } else if (selectedIndex >= 0 && selectedIndex < items.size() && !items.get(selectedIndex).isHeader) {
                int d = 0;
                // A blank or non-numeric field gives 0 and a negative value clamps to 0, so "-5"
                // in hold mode means a continuous hold.
                try { d = Math.max(0, Integer.parseInt(delayField.method_1882().trim())); }
                catch (NumberFormatException ignored) {}
                TapeMouseClient.setActive(items.get(selectedIndex).kb, d, clickMode);
            }
            return true;
        }
        // Close button
        if (mx>=closeBtnX && mx<closeBtnX+closeBtnW && my>=closeBtnY && my<closeBtnY+closeBtnH) {
            method_25419(); return true;
        }
        // Item list click
        if (mx>=listX && mx<listX+listW && my>=listY && my<listY+listH) {
            // For example my = listY + 50 gives row 2, which is then offset by the scroll. Header
            // rows fall through to super.
            int idx = (int)((my-listY)/ROW_H) + scrollOffset;
            if (idx>=0 && idx<items.size() && !items.get(idx).isHeader) {
                selectedIndex = idx; return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mx, double my, double horizontal, double vertical) {
        if (mx>=listX && mx<listX+listW && my>=listY && my<listY+listH) {
            // Each unit of vertical moves one row, and positive values scroll up. The int cast
            // truncates, so a wheel delta of 0.5 does not move the list.
            scrollOffset = Math.max(0, Math.min(scrollOffset - (int)vertical, Math.max(0, items.size()-VISIBLE_ROWS)));
            return true;
        }
        return super.method_25401(mx, my, horizontal, vertical);
    }

}
