package com.brisavex.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.ui.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.image.glide.ImageLoader as GlideRequests
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil

/**
 * Small checks and helpers the screens share: emptiness of lists, arrays and maps, number reading
 * from loose values (server maps, extensions), delayed work on the main thread, toasts, logs and
 * the loading indicator, and whether a context's activity is still alive. The older Java screens
 * reach the same through [ActivityChecker].
 *
 * Built on CommUtil and AppHelper.
 */
object CollectionUtils {

    /** The same helpers, for the Java callers that go through `Companion`. */
    object Companion {
        @JvmStatic
        fun isNotEmpty(collection: Collection<*>?): Boolean = CollectionUtils.isNotEmpty(collection)
    }

    /** The activity and context checks, for callers that keep them in a field. */
    @JvmField
    val activityChecker: ActivityChecker = ActivityChecker

    // <editor-fold defaultState="collapsed" desc="集合">
    @JvmStatic
    fun <T> isNotEmpty(collection: Collection<T>?): Boolean = CommUtil.isNotEmptyCollection(collection)

    @JvmStatic
    fun isNotEmpty(array: Array<*>?): Boolean = CommUtil.isNotEmptyArray(array)

    @JvmStatic
    fun isNotEmpty(map: Map<*, *>?): Boolean = CommUtil.isNotEmptyMap(map)

    @JvmStatic
    fun isMapNotEmpty(map: Map<*, *>?): Boolean = CommUtil.isNotEmptyMap(map)

    /** Whether the list holds anything; false for null. */
    val Collection<*>?.hasContent: Boolean
        get() = CommUtil.isNotEmptyCollection(this)

    /** Whether the map holds anything; false for null. */
    val Map<*, *>?.hasContent: Boolean
        get() = CommUtil.isNotEmptyMap(this)

    /** The size of [collection]; 0 for null. */
    @JvmStatic
    fun sizeOf(collection: Collection<*>?): Int = collection?.size ?: 0
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="数值">
    /** [value] (a number or its text) as an Int; [defaultValue] when it is none. */
    @JvmStatic
    @JvmOverloads
    fun toInt(value: Any?, defaultValue: Int = 0): Int = CommUtil.toInt(value, defaultValue)

    /** [text] as a Long; throws NumberFormatException when it is not one. */
    @JvmStatic
    fun parseLong(text: String?): Long = java.lang.Long.parseLong(text?.trim() ?: "")
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="主线程">
    @JvmStatic
    fun postDelayed(delayMillis: Long, runnable: Runnable) = CommUtil.runOnMainThreadDelayed(delayMillis, runnable)

    @JvmStatic
    fun runDelayed(delayMillis: Long, runnable: Runnable) = CommUtil.runOnMainThreadDelayed(delayMillis, runnable)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="提示与日志">
    @JvmStatic
    fun showToast(text: String?) = CommUtil.showToast(text)

    /** Shows the loading indicator on the screen in front, where that screen has one. */
    @JvmStatic
    fun showLoadingIfSupport() = CommUtil.showLoading()

    @JvmStatic
    fun hideLoadingIfSupport() = CommUtil.hideLoading()

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        Log.i(tag, message ?: "")
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) = CommUtil.logDebug(tag, message)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="页面与图片">
    /** Whether [context] belongs to an activity that is neither finishing nor destroyed. */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean = AppHelper.isActivityAlive(context)

    /** Glide for [context]'s activity; null once that activity is gone. */
    @JvmStatic
    fun requestManager(context: Context?): RequestManager? =
        if (context != null && isContextValid(context)) Glide.with(context) else null

    /** Whether GIFs animate by themselves: only on Wi-Fi, to spare the user's data. */
    @JvmStatic
    fun isGifAutoPlay(): Boolean = CommUtil.isWifiConnected()

    @JvmStatic
    fun canPlayGif(): Boolean = isGifAutoPlay()
    // </editor-fold>

    /** The same helpers as static calls, for the older Java screens. */
    object ActivityChecker {

        @JvmStatic
        fun isNotEmpty(collection: Collection<*>?): Boolean = CommUtil.isNotEmptyCollection(collection)

        /** Whether a message extension holds anything. */
        @JvmStatic
        fun isValid(map: Map<*, *>?): Boolean = CommUtil.isNotEmptyMap(map)

        @JvmStatic
        fun isValid(context: Context?): Boolean = AppHelper.isActivityAlive(context)

        @JvmStatic
        fun isContextValid(context: Context?): Boolean = AppHelper.isActivityAlive(context)

        @JvmStatic
        fun isActivityAlive(context: Context?): Boolean = AppHelper.isActivityAlive(context)

        @JvmStatic
        fun isActive(context: Context?): Boolean = AppHelper.isActivityAlive(context)

        /** The app's screen [context] belongs to; null for any other context. */
        @JvmStatic
        fun getBaseActivity(context: Context?): BaseActivity? =
            context?.let { AppHelper.findBaseActivity(it) }

        /** Glide's generated request manager (the app module's GlideRequests) for [context]. */
        @JvmStatic
        fun getGlideRequests(context: Context): GlideRequests = Glide.with(context) as GlideRequests

        @JvmStatic
        fun with(context: Context): GlideRequests = getGlideRequests(context)

        @JvmStatic
        fun toInt(value: Any?): Int = CommUtil.toInt(value, 0)

        @JvmStatic
        fun toLong(value: Any?): Long = CommUtil.toLong(value, 0L)

        /** The uid in a link's "userUid" part; 0 when it is not a number. */
        @JvmStatic
        fun parseUserId(id: String?): Long = CommUtil.toLong(id, 0L)

        /** A chat room's type (NimConstants.room*), which the screens pass as the room's tag. */
        @JvmStatic
        fun getRoomType(roomTag: Long): Int = roomTag.toInt()

        @JvmStatic
        fun post(delayMillis: Int, runnable: Runnable) = CommUtil.runOnMainThreadDelayed(delayMillis.toLong(), runnable)

        @JvmStatic
        fun postDelayed(delayMillis: Long, runnable: Runnable) = CommUtil.runOnMainThreadDelayed(delayMillis, runnable)

        @JvmStatic
        fun showToast(text: String?) = CommUtil.showToast(text)

        @JvmStatic
        fun showTip(text: String?) = CommUtil.showToast(text)

        @JvmStatic
        fun showMessage(text: String?) = CommUtil.showToast(text)

        @JvmStatic
        fun log(tag: String, message: String?) = CommUtil.logDebug(tag, message)

        /** Saves the picture at [url] to the album, asking for the storage permission first. */
        @JvmStatic
        fun saveImage(activity: Activity, url: String?) = CommUtil.saveImageToAlbum(activity, url)

        @JvmStatic
        fun saveBitmap(activity: Activity, bitmap: Bitmap?) = CommUtil.saveBitmapToAlbum(activity, bitmap)
    }
}
