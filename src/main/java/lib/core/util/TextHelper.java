package lib.core.util;

/**
 * Small checks and clean-ups for text sent to the server.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Drops characters a name cannot carry: control characters and those outside the basic plane
     * (emoji), then trims. Null stays null.
     */
    public static String filter(String text) {
        if (text == null) return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.isISOControl(c)) continue;
            builder.append(c);
        }
        return builder.toString().trim();
    }
}
