/* Stand-in for the chat SDK's UI kit (not served here): hears which emoji or sticker was picked, and the send key. */
package com.netease.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String url, int width, int height);

    void onSend();
}
