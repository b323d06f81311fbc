/* Stand-in for the chat SDK's UI kit (not served here): the emoji table, read as the kit reads it from the app's assets (emoji/emoji.xml: <Emoticon Tag="[smile]" File="smile.png"/> entries, images under emoji/); with no such asset the table is empty. */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    private static final String EMOJI_DIR = "emoji/";
    private static final Pattern ENTRY = Pattern.compile("<Emoticon\\s+Tag=\"([^\"]*)\"\\s+File=\"([^\"]*)\"");

    private static final List<String> texts = new ArrayList<>();
    private static final List<String> files = new ArrayList<>();
    private static boolean loaded = false;

    private static synchronized void load(Context context) {
        if (loaded || context == null) {
            return;
        }
        loaded = true;
        try (InputStream in = context.getAssets().open(EMOJI_DIR + "emoji.xml")) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int chunk = in.read(bytes, read, bytes.length - read);
                if (chunk < 0) break;
                read += chunk;
            }
            Matcher matcher = ENTRY.matcher(new String(bytes, 0, read, "UTF-8"));
            while (matcher.find()) {
                texts.add(matcher.group(1));
                files.add(matcher.group(2));
            }
        } catch (Exception ignored) {
            // no emoji table in the assets
        }
    }

    private static Context appContext() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Context) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** How many emoji the picker shows. */
    public static int getDisplayCount() {
        load(appContext());
        return texts.size();
    }

    /** The emoji's code, e.g. "[smile]", or null past the end. */
    public static String getDisplayText(int index) {
        load(appContext());
        return index >= 0 && index < texts.size() ? texts.get(index) : null;
    }

    /** The emoji's image, or null past the end or when its file is missing. */
    public static Drawable getDisplayDrawable(Context context, int index) {
        load(context);
        if (index < 0 || index >= files.size()) {
            return null;
        }
        try (InputStream in = context.getAssets().open(EMOJI_DIR + files.get(index))) {
            return Drawable.createFromStream(in, files.get(index));
        } catch (Exception e) {
            return null;
        }
    }
}
