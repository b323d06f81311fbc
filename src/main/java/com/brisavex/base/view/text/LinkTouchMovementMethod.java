package com.brisavex.base.view.text;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * Movement method for text with clickable spans (mentions, topics): a tap on a span runs its
 * click; one shared instance serves every text view.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    private static LinkTouchMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }
}
