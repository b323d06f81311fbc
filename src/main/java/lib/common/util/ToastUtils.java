/*
 * Static toast helpers that all end in show(CharSequence), which ignores null and always passes
 * false as AppHelper.showToast's second argument, so showShort, showLong and showToast behave the
 * same.
 */
package lib.common.util;

import com.brisavex.base.library.AppHelper;

/**
 * Shows a short message in the app's toast (AppHelper.showToast).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        if (text == null) {
            return;
        }
        AppHelper.INSTANCE.showToast(text.toString(), false);
    }

    public static void show(int stringId) {
        show(AppHelper.INSTANCE.getString(stringId));
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
