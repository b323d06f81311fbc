/*
 * Reports soft-keyboard show and hide events by watching layout changes on the current activity's
 * content view, and offers helpers that show or hide the input method for a view or activity.
 * observeKeyboard records the visible-frame bottom as a baseline and registers one global layout
 * listener. That listener runs checkKeyboardVisibility on every layout pass, and
 * removeLayoutListener unregisters it again. The singleton keeps the reported state, the baseline,
 * the listener and the view it sits on, so only one observation is tracked at a time; attach
 * clears the earlier one.
 */
package com.brisavex.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity

object KeyboardUtil {

    /**
     * Last state passed to the callback, so the callback fires only when the state flips, not on
     * every layout pass.
     */
    private var isKeyboardShowing = false

    /**
     * Baseline bottom of the visible frame in pixels, taken while no keyboard is detected.
     */
    private var lastBottom = 0

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The view the listener was added to, kept so removal targets that same view even after the
     * current activity has changed.
     */
    private var listenerRootView: View? = null

    /**
     * For example, with a baseline of 2340 and a keyboard that cuts the frame to 1500, the
     * difference is 840, which is over 200, so it reports (true, 840) once; a difference of 200 or
     * less counts as hidden.
     */
    private fun checkKeyboardVisibility(
        activityRootView: View, rect: Rect,
        callback: ResultCallback<Pair<Boolean, Int>>
    ) {
        activityRootView.getWindowVisibleDisplayFrame(rect)
        val bottom = rect.bottom
        val heightDiff = lastBottom - bottom
        if (heightDiff > 200) { // 阈值根据实际情况调整
            if (!isKeyboardShowing) {
                isKeyboardShowing = true
                callback.onResult(Pair(true, heightDiff))
            }
        } else {
            // The baseline moves only in the hidden branch, so a frame shrunk by the keyboard
            // never becomes the new baseline.
            lastBottom = bottom
            if (isKeyboardShowing) {
                isKeyboardShowing = false
                callback.onResult(Pair(false, 0))
            }
        }
    }

    /**
     * Does nothing if there is no current activity or content view; one Rect is reused by every
     * later check.
     */
    fun observeKeyboard(callback: ResultCallback<Pair<Boolean, Int>>) {
        // Resetting the state lets the first detected keyboard fire a callback even if an earlier
        // observation ended while it was showing.
        isKeyboardShowing = false
        val activity = AppHelper.getCurrentActivity()
        val activityRootView = activity?.getContentView()
        activityRootView?.let {
            val rect = Rect()
            it.getWindowVisibleDisplayFrame(rect)
            lastBottom = rect.bottom
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                checkKeyboardVisibility(activityRootView, rect, callback)
            }
            activityRootView.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            listenerRootView = activityRootView
        }
    }

    /** Starts keyboard tracking afresh for a screen: a listener left by an earlier one is dropped. */
    fun attach(activity: BaseActivity) {
        removeLayoutListener()
        isKeyboardShowing = false
    }

    /**
     * The stored view is preferred over the given or current activity's view; with no stored
     * listener this does nothing.
     */
    fun removeLayoutListener(activity: BaseActivity? = null) {
        val targetActivity = activity ?: AppHelper.getCurrentActivity()
        val activityRootView = listenerRootView ?: targetActivity?.getContentView()
        if (activityRootView != null) {
            layoutListener?.let {
                activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
                layoutListener = null
                listenerRootView = null
            }
        }
    }

    /**
     * 获取 InputMethodManager
     */
    private fun getInputMethodManager(context: Context): InputMethodManager {
        return context.applicationContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * 打开软键盘
     */
    fun showKeyboard(context: Context, edit: EditText) {
        // The view is made focusable before requestFocus so that the focus request can succeed and
        // the input method has a target.
        edit.isFocusable = true
        edit.isFocusableInTouchMode = true
        edit.requestFocus()
        getInputMethodManager(context).showSoftInput(edit, 0)
    }

    /**
     * 关闭软键盘
     */
    fun hideKeyboard(context: Context, edit: EditText) {
        edit.clearFocus()
        getInputMethodManager(context).hideSoftInputFromWindow(
            edit.windowToken, 0
        )
    }

    /**
     * 关闭软键盘
     */
    fun hideKeyboard(activity: Activity) {
        // With no focused view, a new detached View supplies the window token.
        val focusView = activity.currentFocus ?: View(activity)
        getInputMethodManager(activity).hideSoftInputFromWindow(
            focusView.windowToken, 0
        )
    }
}
