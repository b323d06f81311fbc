/* Stand-in for the DKVideoPlayer library (not served here): where a VideoView keeps and finds the position each URL was left at. */
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {
    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
