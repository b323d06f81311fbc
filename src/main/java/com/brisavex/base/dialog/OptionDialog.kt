/*
 * Builds a bottom sheet in code with two text rows that start hidden. addFirstOption and
 * addSecondOption, and their aliases, fill a row and make it visible. Each of the three listener
 * setters wires both rows and shows the sheet at once, so options are set before the listener. The
 * three listener types all map onto the same private show, the first row to their first callback
 * and the second row to their second.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brisavex.base.library.AppHelper

/**
 * Bottom menu of two options, each a line of text with an optional icon on its left (the room
 * screens' "minimize / leave" menu). An option without text stays hidden. Setting the listener
 * shows the menu; a tap closes it and reports the option.
 */
class OptionDialog(context: Context) {

    private val dialog = BottomSheetDialog(context)
    private val firstView: TextView
    private val secondView: TextView

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        // Rows are added in order, so firstView is the top row and secondView sits under it.
        firstView = createOption(context, layout)
        secondView = createOption(context, layout)
        dialog.setContentView(layout)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun createOption(context: Context, parent: LinearLayout): TextView {
        val view = TextView(context)
        // 16dp padding on every side and 12dp between icon and text, converted to pixels for the
        // screen density.
        val padding = AppHelper.dp2px(16f)
        view.setPadding(padding, padding, padding, padding)
        view.gravity = Gravity.CENTER_VERTICAL
        view.compoundDrawablePadding = AppHelper.dp2px(12f)
        view.textSize = 16f
        view.setTextColor(Color.parseColor("#333333"))
        // GONE keeps an unset option from taking any space until setOption makes it visible.
        view.visibility = View.GONE
        parent.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return view
    }

    interface OptionListener {
        fun onFirstOption()
        fun onSecondOption()
    }

    interface OnOptionListener {
        /**
         * Both have empty defaults, so a caller overrides only the click it needs.
         */
        fun onFirstClick() {}
        fun onSecondClick() {}
    }

    abstract class Callback {
        abstract fun onMinimize()
        abstract fun onExit()
    }

    fun addFirstOption(text: String, @DrawableRes icon: Int = 0) = setOption(firstView, text, icon)

    fun addSecondOption(text: String, @DrawableRes icon: Int = 0) = setOption(secondView, text, icon)

    fun setFirstOption(text: String) = addFirstOption(text)

    fun setSecondOption(text: String) = addSecondOption(text)

    fun setMinimizeItem(text: String, @DrawableRes icon: Int) = addFirstOption(text, icon)

    fun setExitItem(text: String, @DrawableRes icon: Int) = addSecondOption(text, icon)

    private fun setOption(view: TextView, text: String, icon: Int) {
        view.text = text
        // An icon of 0 sets no drawable, so the default argument gives a row with text only; a
        // given icon sits left of the text.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        view.visibility = View.VISIBLE
    }

    fun setOptionListener(listener: OptionListener) = show({ listener.onFirstOption() }, { listener.onSecondOption() })

    fun showWith(listener: OnOptionListener) = show({ listener.onFirstClick() }, { listener.onSecondClick() })

    fun setCallback(callback: Callback) = show({ callback.onMinimize() }, { callback.onExit() })

    private fun show(onFirst: () -> Unit, onSecond: () -> Unit) {
        // The menu closes before the option runs, so the option may open another dialog.
        firstView.setOnClickListener {
            dialog.dismiss()
            onFirst()
        }
        secondView.setOnClickListener {
            dialog.dismiss()
            onSecond()
        }
        // Each call replaces both click listeners, so if the menu is shown again only the latest
        // listener hears the taps.
        dialog.show()
    }
}
