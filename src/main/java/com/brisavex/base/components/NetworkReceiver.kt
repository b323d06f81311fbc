/*
 * Shows a data-usage warning the first time a connectivity broadcast finds the active network is
 * cellular, and calls the ResultCallback with null. Below API level M it reads the legacy
 * NetworkInfo type; from M onward it reads the transports in the active network's
 * NetworkCapabilities. Wi-Fi and other networks do nothing, and once wifiWarningShown is true no
 * further warnings appear for this instance.
 */
package com.brisavex.base.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil

/**
 * 网络状态监听广播接收器
 */
class NetworkReceiver(
    private val callback: ResultCallback<Void>,
    private  var wifiWarningShown: Boolean = false
) : BroadcastReceiver() {

    /**
     * Constructing the receiver with wifiWarningShown = true suppresses the warning entirely; no
     * active network or no capabilities also means nothing happens.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable) {
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> { /* Wi-Fi环境 */ }
                    ConnectivityManager.TYPE_MOBILE -> {
                        // The toast and callback run when the flag is false; the flag is set
                        // to true after every cellular broadcast.
                        if (!wifiWarningShown) {
                            CommUtil.showToast("当前为非Wi-Fi环境，请注意流量消耗")
                            callback.onResult(null)
                        }
                        wifiWarningShown = true
                    }
                }
            }
        } else {
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            capabilities?.let {
                // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular
                // transports counts as Wi-Fi and triggers no warning.
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> { /* Wi-Fi环境 */ }
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        if (!wifiWarningShown) {
                            CommUtil.showToast("当前为非Wi-Fi环境，请注意流量消耗")
                            callback.onResult(null)
                        }
                        wifiWarningShown = true
                    }
                }
            }
        }
    }
}
