/*
 * App-wide helpers kept in one stateless-looking object: click throttling, network and device
 * checks, lenient number conversion, gated logging, main-thread and coroutine scheduling,
 * countdowns, toasts, a loading indicator and saving images to the system album. Only
 * checkClickInterval keeps its own state, lastClickTime; keyed throttling is handed to
 * AppUrlConfig. Every main-thread helper goes through AppGlobals.appHandler, so a Runnable posted
 * by postToMainThread or runOnMainThreadDelayed can later be removed with cancelMainThreadTask.
 * Both album savers run the same chain: action dialog, storage permission, showLoading, FileUtil
 * save, then hideLoading and a result toast.
 */
package com.brisavex.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.util.file.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
object CommUtil {
    /**
     * One timestamp shared by every caller of checkClickInterval, so a click anywhere blocks
     * clicks everywhere for the window; starting at 0 lets the first call pass.
     */
    private var lastClickTime: Long = 0
    /**
     * Shallow copy: the new list is independent of the source, but the elements themselves are
     * shared; null input gives null, not an empty list.
     */
    fun <T> copyToList(collection: Collection<T>?): List<T>? {
        if (collection == null) return null
        val newList = ArrayList<T>(collection.size)
        newList.addAll(collection)
        return newList
    }

    /**
     *  点击防止连点
     */
    fun checkClickInterval(thresholdMs: Int = 1000): Boolean {
        val now = System.currentTimeMillis()
        // The check is strict: with threshold 1000 and a last allowed click at 5000, a click at
        // 5800 or 6000 is rejected, while one at 6001 passes; rejected clicks do not move the
        // window.
        val allow = now - lastClickTime > thresholdMs
        if (allow) {
            lastClickTime = System.currentTimeMillis()
        } else {
            showToast("操作频繁，请等一会～～")
        }
        return allow
    }

    fun checkOperationLimit(
        key: String,
        thresholdMs: Long = 1000L,
        showToast: Boolean = true
    ): Boolean {
        // The throttle decision and its per-key timing live in AppUrlConfig; the showToast flag
        // only controls whether the rejection message appears.
        val allow = AppUrlConfig.tryAcquireThrottle(key, thresholdMs)
        if (!allow && showToast) {
            showToast("操作频繁，请等一会～～")
        }
        return allow
    }

    /**
     * 网络是否有绑定Wifi
     */
    fun isWifiConnected(): Boolean {
        val connectivityManager =
            AppHelper.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as? ConnectivityManager
        // From API 23 the answer is whether the active network has a Wi-Fi transport; older
        // versions ask for the Wi-Fi network's connection state. A missing ConnectivityManager
        // yields false on both paths.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = connectivityManager?.getActiveNetwork()
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        } else {
            val networkInfo = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            networkInfo?.isConnected == true
        }
    }

    fun logDebug(tag: String, message: String?) {
        // Output is dropped entirely while AppUrlConfig reports test mode; null messages are also
        // skipped.
        if (AppUrlConfig.isTestMode()) return
        if (message != null) {
            Log.d(tag, message)
        }
    }

    fun logError(tag: String, message: String?) {
        if (AppUrlConfig.isTestMode()) return
        if (message != null) {
            Log.e(tag, message)
        }
    }

    fun toFloat(value: Any?, defaultValue: Float): Float {
        if (value == null) {
            return defaultValue
        }
        try {
            // Boxed numbers convert directly, anything else is parsed from its toString, so "3.5"
            // gives 3.5f while "abc" makes the parse throw and the default is returned.
            return when (value) {
                is Float -> value
                is Int -> value.toFloat()
                is Long -> value.toFloat()
                is Double -> value.toFloat()
                else -> value.toString().toFloat()
            }
        } catch (e: Exception) {

        }
        return defaultValue
    }

    fun toInt(value: Any?, defaultValue: Int): Int {
        if (value == null) {
            return defaultValue
        }
        try {
            // Float and Double truncate toward zero (3.9 becomes 3) and Long narrows by wrapping
            // (4294967297L becomes 1); the string "3.9" fails to parse as Int and returns the
            // default.
            return when (value) {
                is Int -> value
                is Long -> value.toInt()
                is Float -> value.toInt()
                is Double -> value.toInt()
                else -> value.toString().toInt()
            }
        } catch (e: Exception) {

        }
        return defaultValue
    }

    /**
     * With the default of -1, a real value of -1 cannot be told apart from a failed conversion.
     */
    fun toLong(value: Any?, defaultValue: Long = -1L): Long {
        if (value == null) {
            return defaultValue
        }
        try {
            return when (value) {
                is Long -> value
                is Int -> value.toLong()
                is Float -> value.toLong()
                is Double -> value.toLong()
                else -> value.toString().toLong()
            }
        } catch (e: Exception) {

        }
        return defaultValue
    }

    fun runOnMainThreadDelayed(delay: Long, r: Runnable) {
        // Only an exact zero uses post; any other delay, negative included, goes to postDelayed.
        if (delay == 0L) {
            AppGlobals.appHandler.post(r)
        } else {
            AppGlobals.appHandler.postDelayed(r, delay)
        }
    }

    fun <T> runOnWorkThread(
        work: DataView<T>,
        activity: BaseActivity? = null
    ): DataView<T> {
        // 协程
        val scope = activity?.launchScope() ?: AppGlobals.createScope()
        // getData runs on the IO dispatcher and setData runs back on the scope's own dispatcher.
        // The coroutine then removes itself from the job collection that matches the scope chosen.
        // If getData throws, both setData and this removal are skipped.
        scope.launch {
            withContext(Dispatchers.IO) {
                work.getData()
            }.let {
                work.setData(it)
            }
            (activity?.getCoroutineJobs() ?: AppGlobals.jobs).remove(this)
        }
        return work
    }

    /**
     * @return 倒计时器，可进行删除操作
     */
    fun startCountdown(
        interval: Long,
        times: Int,
        callback: ResultCallback<Int>
    ): CountDownTimer {
        // The timer runs for interval times times. With interval 1000 and times 5, a tick at 4000
        // ms remaining reports (5000 - 4000) / 1000 = 1. Integer division absorbs small tick
        // jitter. onFinish always reports times, so the last step arrives there; the returned
        // timer lets the caller cancel it.
        val timer = object : CountDownTimer(interval * times, interval) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished > 0) {
                    val passTime = (interval * times - millisUntilFinished) / interval
                    callback.onResult(passTime.toInt())
                }
            }

            override fun onFinish() {
                callback.onResult(times)
            }
        }
        timer.start()
        return timer
    }

    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap?) {
        // Nothing happens unless the context is a resumed, live BaseActivity and a bitmap is
        // present.
        if (context is BaseActivity && context.isResumedAndAlive() && bitmap != null) {
            MoreDialog(context)
                .addCustomOperateText("保存到相册")
                .show(object : MoreDialog.MoreListener() {
                    override fun onCustomOperate() {
                        // A denied permission ends the flow silently; when it is granted, loading
                        // is shown and hidden only in the save callback.
                        context.requestStoragePermissions { isPermissionsGranted ->
                            if (isPermissionsGranted) {
                                showLoading()
                                FileUtil.saveToSystemAlbum(bitmap = bitmap) {
                                    hideLoading()
                                    showToast(if (it) "已保存到相册" else "照片保存失败")
                                }
                            }
                        }
                    }
                })
        }
    }

    fun saveImageToAlbum(context: Context, imageUrl: String?) {
        if (context is BaseActivity && context.isResumedAndAlive()) {
            MoreDialog(context)
                .addCustomOperateText("保存到相册")
                .show(object : MoreDialog.MoreListener() {
                    override fun onCustomOperate() {
                        context.requestStoragePermissions {
                            if (it) {
                                showLoading()
                                // Saving by URL is tried first; on failure, the image is fetched
                                // through Glide with full disk caching and the resulting bitmap is
                                // saved.
                                FileUtil.saveToSystemAlbum(imageUrl) {
                                    if (it) {
                                        hideLoading()
                                        showToast("已保存到相册")
                                    } else {
                                        // Saving by URL failed: load the image as a bitmap and save that instead
                                        context.getRequestManager()
                                            ?.asBitmap()
                                            ?.diskCacheStrategy(DiskCacheStrategy.ALL)
                                            ?.load(imageUrl)
                                            ?.into(object : ImageTarget<Bitmap>() {

                                                override fun onResourceReady(
                                                    resource: Bitmap,
                                                    transition: Transition<in Bitmap>?
                                                ) {
                                                    FileUtil.saveToSystemAlbum(bitmap = resource) {
                                                        hideLoading()
                                                        showToast(if (it) "已保存到相册" else "照片保存失败")
                                                    }
                                                }

                                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                                    hideLoading()
                                                    showToast("照片保存失败")
                                                }
                                            }) ?: hideLoading()
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * True when a user is logged in; otherwise the login screen is brought up and false returned.
     */
    fun checkLogin(): Boolean {
        if (com.brisavex.base.model.UserManager.isLoginValid()) {
            return true
        }
        // A failed check both triggers ServiceGateway.logout(false) and returns false, so callers
        // only need to stop their action.
        com.brisavex.base.module.ServiceGateway.logout(false)
        return false
    }

    fun showToast(toast: String?) {
        if (toast.isNullOrBlank()) {
            return
        }
        // Texts longer than 7 characters get the long duration: "已保存到相册" (6) is short,
        // "操作频繁，请等一会～～" (11) is long.
        if (toast.length > 7) {
            Toast.makeText(AppHelper.getApplication(), toast, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(AppHelper.getApplication(), toast, Toast.LENGTH_SHORT).show()
        }
    }

    fun isNotEmptyCollection(collection: Collection<*>?): Boolean {
        return collection != null && collection.isEmpty() == false
    }

    fun isNotEmptyMap(collection: Map<*, *>?): Boolean {
        return collection != null && collection.isEmpty() == false
    }

    fun isNotEmptyArray(collection: Array<*>?): Boolean {
        return collection != null && collection.size != 0
    }

    /**
     * Like toLong's default, -1 here is ambiguous between a real -1 and a failed conversion.
     */
    fun toIntOrMinusOne(value: Any?): Int {
        return toInt(value, -1)
    }

    fun cancelMainThreadTask(r: Runnable?) {
        if (r != null) {
            AppGlobals.appHandler.removeCallbacks(r)
        }
    }

    fun showLoading() {
        // The loading indicator is driven through AppHelper's pause notification, so every
        // showLoading needs a matching hideLoading.
        AppHelper.notifyActivityPause()
    }

    fun showToastByResId(redId: Int) {
        showToast(AppHelper.getString(redId))
    }

    fun hideLoading() {
        AppHelper.notifyActivityResume()
    }

    fun postToMainThread(r: Runnable) {
        AppGlobals.appHandler.post(r)
    }

    /**
     * A device the system reports as low on memory (ActivityManager.isLowRamDevice); such devices
     * get still images in place of animated backgrounds.
     */
    fun isLowEndDevice(): Boolean {
        val manager = AppHelper.getApplication()
            .getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
        // A missing ActivityManager counts as not low-end.
        return manager?.isLowRamDevice ?: false
    }
}
