/* Stand-in for the DKVideoPlayer library (not served here): the shared settings, and the VideoViews that are playing, by tag (a view registers itself under its URL when it starts). */
package com.dueeeke.videoplayer.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoViewManager {
    private static VideoViewConfig config;
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoView<?>> views = new LinkedHashMap<>();

    public static void setConfig(VideoViewConfig viewConfig) {
        config = viewConfig;
    }

    public static VideoViewConfig getConfig() {
        if (config == null) config = VideoViewConfig.newBuilder().build();
        return config;
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void add(VideoView<?> view, String tag) {
        views.put(tag, view);
    }

    public void remove(String tag) {
        views.remove(tag);
    }

    /** Releases every registered view. */
    public void removeAll() {
        for (VideoView<?> view : new ArrayList<>(views.values())) view.release();
        views.clear();
    }

    /** Lets the view under this tag handle the back key (leaving full screen); false when there is none or it did not. */
    public boolean onBackPress(String tag) {
        VideoView<?> view = views.get(tag);
        return view != null && view.onBackPressed();
    }
}
