/*
 * A single object whose members forward to AppHelper for resources, screen measures, the top
 * activity and image loads; loadRoundImage alone builds its Glide request here. Many of them are
 * the same forwarding under several names, for example getColor and color, or dp2px, dpToPx and
 * dp. Nothing is cached: every screen size or activity is read again on each call. The image
 * loaders depend on whichever activity is on top at the time of the call.
 */
package com.brisavex.library

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.image.glide.ImageLoader
import app.ui.BaseActivity
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.StringUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * The app's resources, screen measures, current activity and image loads, for the screens that
 * reach them statically or through getInstance() / instance / get(). Everything is read from
 * AppHelper.
 */
object ResourceHelper {

    /**
     * instance and Companion both refer to this object, so Java can read it as a static field
     * under either name.
     */
    @JvmField
    val instance: ResourceHelper = this

    @JvmField
    val Companion: ResourceHelper = this

    /**
     * Each of these accessors returns the same single object.
     */
    @JvmStatic
    fun getInstance(): ResourceHelper = this

    @JvmStatic
    fun instance(): ResourceHelper = this

    @JvmStatic
    fun get(): ResourceHelper = this

    // Resources

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = AppHelper.getColor(id)

    @JvmStatic
    fun color(@ColorRes id: Int): Int = AppHelper.getColor(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable = AppHelper.getDrawable(id)

    @JvmStatic
    fun getString(@StringRes id: Int): String = AppHelper.getString(id)

    /**
     * getDimension keeps the fraction; getDimensionPixelSize returns a whole pixel count.
     */
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = AppHelper.getApplication().resources.getDimension(id)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int =
        AppHelper.getApplication().resources.getDimensionPixelSize(id)

    /**
     * getBitmap and decodeBitmap both decode the resource through AppHelper.decodeBitmapRes.
     */
    @JvmStatic
    fun getBitmap(@DrawableRes id: Int): Bitmap = AppHelper.decodeBitmapRes(id)

    @JvmStatic
    fun decodeBitmap(@DrawableRes id: Int): Bitmap = AppHelper.decodeBitmapRes(id)

    // Measures

    @JvmStatic
    fun dp2px(dp: Float): Int = AppHelper.dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = AppHelper.dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Int = AppHelper.dp2px(dp)

    /**
     * Not rounded, unlike dp(): 1.5dp at density 3 gives 4.5f.
     */
    @JvmStatic
    fun dpF(dp: Float): Float = dp * AppHelper.getDensity()

    /**
     * AppHelper.sp2px gives an Int, so this Float carries no fraction; spToPx returns the same
     * number as an Int.
     */
    @JvmStatic
    fun sp2px(sp: Float): Float = AppHelper.sp2px(sp).toFloat()

    @JvmStatic
    fun spToPx(sp: Float): Int = AppHelper.sp2px(sp)

    @JvmStatic
    fun density(): Float = AppHelper.getDensity()

    /**
     * Sets the app's font scale back to 1, so text laid out afterwards is sized in plain sp
     * whatever the system font setting is.
     */
    @JvmStatic
    fun resetScale() {
        // Changes the application's shared Resources configuration in place, and only when the
        // font scale is not already 1.
        val resources = AppHelper.getApplication().resources
        val config = resources.configuration
        if (config.fontScale != 1f) {
            config.fontScale = 1f
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    @JvmStatic
    fun getScreenWidth(): Int = AppHelper.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = AppHelper.getScreenHeight()

    @JvmStatic
    fun screenWidth(): Int = AppHelper.getScreenWidth()

    @JvmStatic
    fun width(): Int = AppHelper.getScreenWidth()

    @JvmStatic
    fun height(): Int = AppHelper.getScreenHeight()

    @JvmStatic
    fun defaultWidth(): Int = AppHelper.getScreenWidth()

    @JvmStatic
    fun defaultHeight(): Int = AppHelper.getScreenHeight()

    /**
     * A custom JVM name is needed because the getter's default name, getScreenWidth, would clash
     * with the getScreenWidth() function above.
     */
    @get:JvmName("screenWidthValue")
    val screenWidth: Int
        get() = AppHelper.getScreenWidth()

    val width: Int
        get() = AppHelper.getScreenWidth()

    val height: Int
        get() = AppHelper.getScreenHeight()

    /** How far a list scrolls (one screen) before it counts as scrolled away from the top. */
    val scrollThreshold: Int
        get() = AppHelper.getScreenHeight()

    // Context and activities

    @JvmStatic
    fun getAppContext(): Context = AppHelper.getApplication()

    @JvmStatic
    fun appContext(): Context = AppHelper.getApplication()

    @JvmStatic
    fun getContext(): Context = AppHelper.getApplication()

    /**
     * Renamed for the same reason: the default getter name, getContext, would clash with the
     * getContext() function.
     */
    @get:JvmName("contextValue")
    val context: Context
        get() = AppHelper.getApplication()

    /** The activity on top, or the application when none is. */
    val topContext: Context
        get() = AppHelper.getCurrentActivity() ?: AppHelper.getApplication()

    @JvmStatic
    fun getTopActivity(): BaseActivity? = AppHelper.getCurrentActivity()

    @JvmStatic
    fun topActivity(): BaseActivity? = AppHelper.getCurrentActivity()

    @JvmStatic
    fun currentActivity(): BaseActivity? = AppHelper.getCurrentActivity()

    val activity: BaseActivity?
        get() = AppHelper.getCurrentActivity()

    @JvmStatic
    fun findActivity(context: Context?): Activity? = AppHelper.findActivity(context)

    /**
     * A null context returns null without asking AppHelper.
     */
    @JvmStatic
    fun getActivity(context: Context?): BaseActivity? =
        if (context == null) null else AppHelper.findBaseActivity(context)

    @JvmStatic
    fun isContextValid(context: Context?): Boolean = AppHelper.isActivityValid(context)

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean = AppHelper.isActivityAlive(context)

    // Images

    @JvmStatic
    fun imageLoader(): ImageLoader? = AppHelper.getCurrentActivity()?.getRequestManager()

    /**
     * Null when no activity is current.
     */
    val imageLoader: ImageLoader?
        get() = AppHelper.getCurrentActivity()?.getRequestManager()

    /**
     * Loads a sized image into [view] with the current activity's loader; [defaultIcon] and
     * [placeholderResId] both name the placeholder.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        url: String?,
        view: ImageView?,
        isCircle: Boolean = false,
        size: Int = AppHelper.dp2px(50f),
        @DrawableRes placeholderResId: Int = R.mipmap.ic_default_avatar,
        @DrawableRes defaultIcon: Int = placeholderResId
    ) {
        // A null view is ignored. Only defaultIcon reaches AppHelper, and it comes from the
        // current loader, not from the imageLoader property. The default size is 50dp.
        if (view == null) return
        AppHelper.loadImage(AppHelper.getCurrentLoader(), url, view, isCircle, size, defaultIcon)
    }

    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView?) {
        // A null view is ignored in loadAvatar and in loadPhoto below.
        if (view == null) return
        AppHelper.loadAvatar(url, view)
    }

    @JvmStatic
    fun loadPhoto(url: String?, view: ImageView?) {
        if (view == null) return
        AppHelper.loadImageWithPlaceholder(url, view)
    }

    /** Loads [url] into [view] as a circle, or with corners of [radius] px. */
    @JvmStatic
    fun loadRoundImage(url: String?, view: ImageView?, isCircle: Boolean, radius: Int, @DrawableRes placeholderResId: Int) {
        // Nothing is loaded when the view's context is not a valid activity, because Glide's
        // request is tied to that context.
        if (view == null || !AppHelper.isActivityValid(view.context)) return
        // The URL is resized to the view's current width and height, then given the placeholder.
        val request = Glide.with(view).load(StringUtil.resizeImageUrl(url, view.width, view.height))
            .placeholder(placeholderResId)
        if (isCircle) {
            // CenterCrop runs first and fills the view, then the circle is cut from the cropped
            // image.
            request.transform(CenterCrop(), CircleCrop()).into(view)
        } else {
            // The radius is raised to at least 1 px, because Glide's RoundedCorners does not
            // accept 0 or less.
            request.transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1))).into(view)
        }
    }
}
