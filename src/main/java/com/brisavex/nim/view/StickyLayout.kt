package com.brisavex.nim.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Vertical container holding a sticky header (sticky_header) above its scrolling content
 * (sticky_content). Callers only show or hide it as a whole.
 */
class StickyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
}
