/*
 * Maps shop products and chat bubbles to drawable resource ids by building a resource name from
 * the format constants and looking it up at run time in the app package. Every public method ends
 * in getProductDrawableId(String), which uses the context held by ResourceHelper.
 */
package com.brisavex.loveparty.ui.family.entity;

import android.content.Context;

import com.brisavex.library.ResourceHelper;

public class ProductDrawableProvider {
    /**
     * Named variants put a fixed word in the first slot: d2 here, and gift, master or mastergame
     * below. With isLeft false and isCheck false this resolves ic_shop_product_d2_right.
     */
    public static int getChatBubbleDefaultDrawableId(boolean isLeft, boolean isCheck) {
        return getProductDrawableId(String.format(isCheck ? NAMED_SIDE_CHECKED_FORMAT : NAMED_SIDE_FORMAT,"d2", isLeft?"left":"right"));
    }

    /**
     * Product 12, left side, checked, resolves the name ic_shop_product_12_left_p.
     */
    public static int getChatBubbleDrawableId(int productId, boolean isLeft, boolean isCheck) {
        return getProductDrawableId(String.format(isCheck ? PRODUCT_SIDE_CHECKED_FORMAT : PRODUCT_SIDE_FORMAT, productId, isLeft?"left":"right"));
    }

    public static int getChatBubbleGiftDrawableId(boolean isLeft, boolean isCheck) {
        return getProductDrawableId(String.format(isCheck ? NAMED_SIDE_CHECKED_FORMAT : NAMED_SIDE_FORMAT,"gift", isLeft?"left":"right"));
    }

    public static int getChatBubbleMasterDrawableId(boolean isLeft, boolean isCheck) {
        return getProductDrawableId(String.format(isCheck ? NAMED_SIDE_CHECKED_FORMAT : NAMED_SIDE_FORMAT,"master", isLeft?"left":"right"));
    }

    public static int getChatBubbleMasterGameDrawableId(boolean isLeft, boolean isCheck) {
        return getProductDrawableId(String.format(isCheck ? NAMED_SIDE_CHECKED_FORMAT : NAMED_SIDE_FORMAT,"mastergame", isLeft?"left":"right"));
    }

    public static int getProductDefaultDrawableId(int productId) {
        return getProductDrawableId(String.format(DEFAULT_PRODUCT_FORMAT, productId));
    }

    public static int getProductDrawableId(int productId) {
        return getProductDrawableId(String.format(PRODUCT_FORMAT, productId));
    }

    /**
     * Resources.getIdentifier returns 0 when no drawable has that name, so callers get 0 for a
     * name with no matching image.
     */
    public static int getProductDrawableId(String name) {
        Context context = ResourceHelper.getInstance().getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Each checked format is its side format with _p appended.
     */
    private static final String PRODUCT_FORMAT = "ic_shop_product_%d";
    private static final String PRODUCT_SIDE_FORMAT = "ic_shop_product_%d_%s";
    private static final String PRODUCT_SIDE_CHECKED_FORMAT = "ic_shop_product_%d_%s_p";
    private static final String DEFAULT_PRODUCT_FORMAT = "ic_shop_product_d%d";
    private static final String NAMED_SIDE_FORMAT = "ic_shop_product_%s_%s";
    private static final String NAMED_SIDE_CHECKED_FORMAT = "ic_shop_product_%s_%s_p";
}
