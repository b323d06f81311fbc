/*
 * Application subclass that attaches the process globals on create, then swaps the monospace font,
 * and releases those globals on terminate.
 */
package app.ui

import android.app.Application
import android.graphics.Typeface
import com.brisavex.base.library.AppHelper

open class AppApplication : Application() {
    private fun setupMonospaceFont() {
        try {
            // Overwrites the static Typeface.MONOSPACE by reflection with AppHelper's font; any
            // failure is only printed.
            val field = Typeface::class.java.getDeclaredField("MONOSPACE")
            field.isAccessible = true
            field.set(null, AppHelper.getFutureFont())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppGlobals.attach(this)
        setupMonospaceFont()
    }

    override fun onTerminate() {
        super.onTerminate()
        AppGlobals.release()
    }

}
