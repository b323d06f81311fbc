/*
 * A focusable PopupWindow built through Builder that can dim its host activity's window while it
 * is shown. Both show overrides call super first and then apply the stored alpha to the activity
 * window. The dismiss listener set in init restores alpha 1. Dimming needs the context to be an
 * Activity; with any other context the alpha steps do nothing.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A focusable popup built from a layout ([Builder.setView]) at a given size; while shown it can
 * dim the window behind it ([setBackgroundAlpha]), which is undone when it is dismissed.
 */
class CustomPopupWindow private constructor(private val context: Context, contentView: View, width: Int, height: Int) :
    PopupWindow(contentView, width, height, true) {

    /**
     * Defaults to 1, so the window behind is not dimmed unless setBackgroundAlpha is called.
     */
    private var backgroundAlpha = 1f

    init {
        // A background drawable is set so that, with outside touches enabled, a tap outside the
        // popup dismisses it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // A later call to setOnDismissListener replaces this listener, and the window's alpha
        // would then stay dimmed after dismiss.
        setOnDismissListener { applyWindowAlpha(1f) }
    }

    /** The alpha (0..1) of the window behind while the popup is shown. */
    fun setBackgroundAlpha(alpha: Float) {
        // Takes effect at the next show; a popup that is already showing keeps its current
        // dimming.
        backgroundAlpha = alpha
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        applyWindowAlpha(backgroundAlpha)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        applyWindowAlpha(backgroundAlpha)
    }

    private fun applyWindowAlpha(alpha: Float) {
        // Only an Activity has a window to dim, so any other context returns here.
        val window = (context as? Activity)?.window ?: return
        val params = window.attributes
        params.alpha = alpha
        // The attributes are assigned back, because the window applies changes to its attributes
        // only through the setter.
        window.attributes = params
    }

    class Builder(private val context: Context) {
        private var view: View? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT

        fun setView(layoutRes: Int): Builder {
            // Inflated with no parent, so the layout root's own layout params are dropped; the
            // popup's size comes from size().
            view = LayoutInflater.from(context).inflate(layoutRes, null)
            return this
        }

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        fun size(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        fun create(): CustomPopupWindow {
            // With no view set, an empty View is used, so create never fails.
            val content = view ?: View(context)
            return CustomPopupWindow(context, content, width, height)
        }
    }
}
