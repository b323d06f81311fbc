/* Stand-in for the DKVideoPlayer library (not served here): a part of a controller (cover, control bar, error and completion screens) that follows the player's state. */
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    /** Called about once a second while playing; times in milliseconds. */
    void setProgress(int duration, int position);
}
