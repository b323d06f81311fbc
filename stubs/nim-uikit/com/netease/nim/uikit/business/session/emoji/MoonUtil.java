/* Stand-in for the chat SDK's UI kit (not served here): puts message text into views; emoji codes stay as text (no image is put in their place). */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

public final class MoonUtil {
    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    /** As above, the emoji drawn at [scale] of their size; the codes stay text here. */
    public static void identifyFaceExpression(Context context, View textView, String value, int align, float scale) {
        identifyFaceExpression(context, textView, value, align);
    }

    /** Would swap typed emoji codes for images; the text is left as typed. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
