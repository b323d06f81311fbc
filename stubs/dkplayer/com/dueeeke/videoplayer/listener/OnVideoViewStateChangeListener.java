/* Stand-in for the DKVideoPlayer library (not served here): told of a VideoView's play state (VideoView.STATE_*) and screen mode (VideoView.PLAYER_*). */
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
