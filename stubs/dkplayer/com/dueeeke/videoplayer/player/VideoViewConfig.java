/* Stand-in for the DKVideoPlayer library (not served here): the settings every VideoView reads. */
package com.dueeeke.videoplayer.player;

/**
 * Only a progress manager can be set in this stub; DKVideoPlayer's config also chooses the player
 * engine.
 */
public class VideoViewConfig {
    public final ProgressManager mProgressManager;

    private VideoViewConfig(Builder builder) {
        mProgressManager = builder.progressManager;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private ProgressManager progressManager;

        public Builder setProgressManager(ProgressManager progressManager) {
            this.progressManager = progressManager;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
