/* Stand-in for the whiteboard SDK's native settings (the native library can't be had; this replaces
 * the tree's ZegoWhiteboardSettings.java, whose methods are native): each graphic type's colour, size,
 * bold, italic and stroke kept in Java, in this process; a getter gives what was last set for that
 * type (black, 0 and false before). The setters that return a value return the one now kept. */
package com.zego.edu.whiteboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ZegoWhiteboardSettings {

    private static final Map<Integer, Integer> colors = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> sizes = new ConcurrentHashMap<>();
    private static final Map<Integer, Boolean> bolds = new ConcurrentHashMap<>();
    private static final Map<Integer, Boolean> italics = new ConcurrentHashMap<>();
    private static final Map<Integer, Boolean> strokes = new ConcurrentHashMap<>();

    public static boolean getGraphicBold(int graphicType) { return bolds.getOrDefault(graphicType, false); }

    public static int getGraphicColor(int graphicType) { return colors.getOrDefault(graphicType, 0xff000000); }

    public static String getGraphicColorString(int graphicType) {
        return String.format("#%06X", getGraphicColor(graphicType) & 0xffffff);
    }

    public static boolean getGraphicItalic(int graphicType) { return italics.getOrDefault(graphicType, false); }

    public static int getGraphicSize(int graphicType) { return sizes.getOrDefault(graphicType, 0); }

    public static boolean getGraphicStroke(int graphicType) { return strokes.getOrDefault(graphicType, false); }

    public static void setGraphicBold(int graphicType, boolean bold) { bolds.put(graphicType, bold); }

    public static int setGraphicColor(int graphicType, int color) {
        colors.put(graphicType, color);
        return color;
    }

    public static void setGraphicItalic(int graphicType, boolean italic) { italics.put(graphicType, italic); }

    public static int setGraphicSize(int graphicType, int size) {
        sizes.put(graphicType, size);
        return size;
    }

    public static void setGraphicStroke(int graphicType, boolean stroke) { strokes.put(graphicType, stroke); }
}
