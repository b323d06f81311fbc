/* Stand-in for the AlphaPlayer library (not served here): how a video is fitted into its container. */
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    /** Stretched to the container. */
    ScaleToFill,
    /** Whole picture visible, centred. */
    ScaleAspectFitCenter,
    /** Container covered, centred, the overflow cut. */
    ScaleAspectFill
}
