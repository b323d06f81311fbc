package com.brisavex.base.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build

object ConfigurationContextHelper {
    // Below API 23 a context built from a fresh Configuration is used instead of the given one.
    private fun createConfigurationContext(context: Context): Context {
        var context: Context = context
        // On API 23 and later the original context is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            context = context.createConfigurationContext(Configuration())
        }
        return context
    }

    fun wrap(context: Context): Context {
        // The result may be a different Context instance than the one passed in.
        return createConfigurationContext(context)
    }
}
