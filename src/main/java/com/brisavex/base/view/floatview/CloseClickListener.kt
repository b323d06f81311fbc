/*
 * Forwards taps on the floating view's close icon to the callback's onClose, ignoring taps that
 * ClickThrottle rejects for the close key.
 */
package com.brisavex.base.view.floatview

import android.view.View
import com.brisavex.base.model.ClickThrottle

/**
 * Click listener for the close icon
 */
internal class CloseClickListener(private val listener: FloatingView.Callback?) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!ClickThrottle.isAllowed("FloatingView_close", 1000)) return
        listener?.onClose()
    }
}
