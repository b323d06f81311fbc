package com.brisavex.crazy.artist.ui.share;

/**
 * Receives the share target picked in a share sheet: 0 WeChat, 1 WeChat moments, 2 QQ, 3 download.
 */
public interface ShareTargetListener {
    void onSelect(int target);
}
