package com.brisavex.base.util

import android.os.Build

/**
 * The start-up block for devices the app no longer supports: SplashActivity shows "system
 * version too low" instead of starting when it is on.
 */
object FeatureSwitch {

    /** The lowest Android version the app runs on (5.0). */
    private const val MIN_SDK = Build.VERSION_CODES.LOLLIPOP

    /** True when this device's system version is below the supported one. */
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT < MIN_SDK
}
