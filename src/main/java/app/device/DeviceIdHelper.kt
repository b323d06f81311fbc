package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Device ids for analytics: the advertising id (OAID) where the device's id service offers one,
 * else the Android ID.
 */
object DeviceIdHelper {

    /**
     * The OAID comes from the phone makers' id service, whose SDK is not part of this build, so
     * no device here supports it and callers fall back to their own device id.
     */
    @JvmStatic
    fun isSupported(context: Context): Boolean = false

    /**
     * Reads the OAID and reports it to [callback]; without the id service it reports a failure.
     */
    @JvmStatic
    fun fetchOaid(context: Context, callback: OaidCallback) {
        if (!isSupported(context)) {
            callback.onFailure(UnsupportedOperationException("OAID is not supported on this device"))
            return
        }
        callback.onSuccess(null)
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
