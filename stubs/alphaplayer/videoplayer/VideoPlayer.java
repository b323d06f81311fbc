/* Stand-in for the AlphaPlayer library (not served here; the app names its parts videoconfig/videoplayer/mediaplayer): what the app does with a gift-video player. */
package videoplayer;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.model.ScaleType;

import videoconfig.VideoConfig;

public interface VideoPlayer {
    /** Told when a video starts, when its size is known, and when it ends (or fails). */
    interface Callback {
        void onStart();

        void onVideoSizeChanged(int width, int height, ScaleType scaleType);

        void onEnd();
    }

    void setPlayerCallback(Callback callback);

    void attachTo(ViewGroup parent);

    void detachFrom(ViewGroup parent);

    void play(VideoConfig config);

    void release();
}
