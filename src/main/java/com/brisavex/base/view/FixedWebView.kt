package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

// The context is wrapped before it reaches WebView (see ConfigurationContextHelper).
class FixedWebView : WebView {
    /**
     * Both constructors pass a wrapped context, so the WebView sees the configuration chosen by
     * ConfigurationContextHelper.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(ConfigurationContextHelper.wrap(context), attrs)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(ConfigurationContextHelper.wrap(context), attrs, defStyleAttr)
}
