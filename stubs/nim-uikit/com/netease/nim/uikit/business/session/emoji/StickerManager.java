/* Stand-in for the chat SDK's UI kit (not served here): where sticker images are found: the app's assets, under sticker/<category>/. */
package com.netease.nim.uikit.business.session.emoji;

public class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    /** The category name as stickers are filed under it. */
    public static String appendCategory(String categoryName) {
        return categoryName;
    }

    /** The asset address of a sticker; names with an extension are used as they are. */
    public String getStickerUri(String categoryName, String stickerName) {
        String file = stickerName.contains(".") ? stickerName : stickerName + ".png";
        return "file:///android_asset/sticker/" + categoryName + "/" + file;
    }
}
