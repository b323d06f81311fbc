/*
 * Turns drawable names into resource ids by building the name from a fixed pattern and then
 * looking it up by name in the app's own package. Each public method differs only in the pattern
 * it fills in with its arguments. For example, getShopProductResId(3, true, true) looks up
 * "ic_shop_product_3_left_p".
 */
package com.brisavex.base.components;

import android.content.Context;

import com.brisavex.base.library.AppHelper;

/**
 * @brief drawable资源
 */
public class DrawableResolver {

    /**
     * @brief drawable的id
     */
    private static int getDrawableId(String imageName) {
        Context context = AppHelper.getApplication();
        // getIdentifier returns 0 when no drawable has that name, so every method here returns 0
        // for a missing resource.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * @brief bg_template开头的背景id，否则为0
     */
    public static int getBackgroundId(String imageName) {
        String prefix = "bg_template";
        // Any other name returns 0 without a lookup; a null name throws on startsWith.
        if (imageName.startsWith(prefix)) return getDrawableId(imageName);

        return 0;
    }

    /**
     * @brief 商城ic_shop_product_d2_%s[_p]
     */
    public static int getShopProductD2ResId(boolean isLeft, boolean isSelected) {
        String format = "ic_shop_product_%s_%s";
        if (isSelected) format = "ic_shop_product_%s_%s_p";
        // For example, isLeft=false and isSelected=false gives "ic_shop_product_d2_right"; when
        // selected, "_p" is appended.
        return getDrawableId(String.format(format, "d2", isLeft ? "left" : "right"));
    }

    /**
     * @brief 商城ic_shop_product_%d_%s[_p]
     */
    public static int getShopProductResId(int index, boolean isLeft, boolean isSelected) {
        String format = "ic_shop_product_%d_%s";
        if (isSelected) format = "ic_shop_product_%d_%s_p";
        // The index is inserted as a decimal number, so index 12 on the left gives
        // "ic_shop_product_12_left".
        return getDrawableId(String.format(format, index, isLeft ? "left" : "right"));
    }

    /**
     * @brief 获得骰子
     */
    public static int getDiceId(int index) {
        String format = "ic_dice_%d";
        // For example, index 4 gives "ic_dice_4"; an index with no matching drawable gives 0.
        return getDrawableId(String.format(format, index));
    }

    /**
     * @brief 获得小骰子
     */
    public static int getDiceSmallId(int index) {
        String format = "ic_dice_small_%d";
        return getDrawableId(String.format(format, index));
    }

    /**
     * @brief emoticon_cat_%s
     */
    public static int getEmoticonCatId(String name) {
        String format = "emoticon_cat_%s";
        return getDrawableId(String.format(format, name));
    }

    /**
     * @brief ic_finger_%d
     */
    public static int getFingerId(int finger) {
        return getDrawableId(String.format("ic_finger_%d", finger));
    }

    /**
     * @brief ic_finger_small_%d
     */
    public static int getFingerSmallId(int finger) {
        return getDrawableId(String.format("ic_finger_small_%d", finger));
    }

    /**
     * @brief ic_shop_product_%d
     */
    public static int getShopProductIndexId(int index) {
        return getDrawableId(String.format("ic_shop_product_%d", index));
    }

    /**
     * @brief ic_add_star_%d
     */
    public static int getAddStarId(int index) {
        return getDrawableId(String.format("ic_add_star_%d", index));
    }
}
