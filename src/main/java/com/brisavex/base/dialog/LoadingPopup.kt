/*
 * A full-screen loading overlay shown as a PopupWindow over the activity's content view. show
 * checks that the activity is alive and that the popup is not already showing, then showPopup
 * builds the window once and either shows it at once or, when the content view is not yet attached
 * and visible, posts a retry to that view. The dismissed flag links the two paths: dismiss sets
 * it, showPopup clears it, and the posted retry gives up when it is set. Exceptions are reported
 * to AnalyticsTracker instead of being thrown.
 */
package com.brisavex.base.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.monitor.AnalyticsTracker
import app.ui.BaseActivity
import com.brisavex.base.R
import com.brisavex.base.view.animation.GujiLoadingView

/**
 * 全屏加载动画弹窗
 */
class LoadingPopup(private val activity: BaseActivity) {

    private var popupWindow: PopupWindow? = null
    /**
     * True after dismiss until the next showPopup; read only by the posted retry.
     */
    private var dismissed = false

    @SuppressLint("InflateParams")
    private fun showPopup() {
        try {
            // The window is built once and reused until destroy clears it.
            if (popupWindow == null) {
                val view = LayoutInflater.from(activity).inflate(R.layout.view_pop_loading, null)
                popupWindow = PopupWindow(
                    view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    // A focusable popup sized to match its parent sits over the content and takes
                    // input while shown.
                    isFocusable = true
                    isOutsideTouchable = true
                    // The transition setters exist only from API 23, so older versions rely on
                    // animationStyle alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.enterTransition = null
                        this.exitTransition = null
                    }
                    this.animationStyle = R.style.PopLoadingAnimation
                    // PopupWindow needs a background for back-key and outside-touch handling on
                    // older API levels.
                    setBackgroundDrawable(ColorDrawable())
                }
            }
            // Cleared before either path, so an earlier dismiss cannot cancel the retry posted
            // now.
            this.dismissed = false
            val contentView = activity.getContentView()
            if (contentView.isAttachedToWindow && contentView.visibility == View.VISIBLE) {
                popupWindow?.showAtLocation(contentView, Gravity.CENTER, 0, 0)
            } else {
                // 父视图尚未就绪，等其完成布局后再显示
                contentView.post { showPopupDelayed(this, contentView) }
            }
        } catch (e: Exception) {
            AnalyticsTracker.reportException(e)
        }
    }

    /**
     * The retry shows nothing if the popup was dismissed in the meantime, the activity is gone,
     * the window was dropped by destroy, or it is already showing.
     */
    private fun showPopupDelayed(popup: LoadingPopup, parentView: View) {
        if (popup.dismissed) {
            return
        }
        if (!popup.activity.isActivityAlive()) {
            return
        }
        if (popupWindow == null) {
            return
        }
        if (popupWindow?.isShowing == false) {
            popupWindow?.showAtLocation(parentView, Gravity.CENTER, 0, 0)
        }
    }

    fun destroy() {
        // The window is dropped after dismissing, so the next show builds a new one.
        this.dismiss()
        this.popupWindow = null
    }

    fun dismiss() {
        try {
            // The loading animation is stopped only when the window is actually showing.
            if (popupWindow?.isShowing == true) {
                popupWindow?.contentView?.let {
                    val loadingView = it.findViewById<GujiLoadingView>(R.id.gujiView)
                    loadingView?.stopAnimation()
                }
                popupWindow?.dismiss()
            }
            // Set even when nothing is showing, so a pending posted retry is still cancelled.
            dismissed = true
        } catch (e: Exception) {
            AnalyticsTracker.reportException(e)
        }
    }

    fun show() {
        // Does nothing for a dead activity; both branches reach showPopup, except that a window
        // already showing is not shown again.
        if (activity.isActivityAlive()) {
            if (popupWindow == null) {
                this.showPopup()
            } else {
                if (popupWindow?.isShowing == false) {
                    this.showPopup()
                }
            }
        }
    }
}
