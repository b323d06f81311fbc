/* Stand-in for the DKVideoPlayer library (not served here): finds the ids of the library's views, by name, in the app's resource table, where a real build merges them. */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;

final class Ids {
    private Ids() {}

    /** The app's id of that name, or a fresh one when the table has none. */
    static int of(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    static String time(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return seconds >= 3600 ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) : String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
