/*
 * Gathers app-wide helpers in one singleton built on the Application from AppGlobals. Screen size,
 * density and the future_normal font are read once when the object is first touched. Helpers that
 * need an Activity (loading dialogs, Glide loaders, notification settings) go through
 * getCurrentActivity, the top of the AppGlobals activity stack, and quietly do nothing when it is
 * empty. Window and status bar heights are fetched on first request and then kept in mutable
 * fields.
 */
package com.brisavex.base.library

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.ui.AppGlobals
import app.ui.BaseActivity

import com.brisavex.base.R
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil

import com.bumptech.glide.RequestManager

/**
 * 一些通用的相关操作。
 */
@SuppressLint("StaticFieldLeak")
object AppHelper {

    /**
     * These initialisers run on first use of any member, so AppGlobals.application must already be
     * set by then; width, height and density are copied into Ints and a Float here and do not
     * follow later metric changes.
     */
    private val application: Application = AppGlobals.application
    private val displayMetrics = application.resources.displayMetrics
    private val screenHeight = displayMetrics.heightPixels
    private val screenWidth = displayMetrics.widthPixels
    private val density: Float = displayMetrics.density

    /**
     * future_normal字体
     */
    private val futureFont: Typeface? =
        ResourcesCompat.getFont(application, R.font.future_normal)

    /**
     * Empty on purpose of its call site: calling it only forces the object's initialisers above to
     * run at a chosen moment.
     */
    fun init() {
    }

    /**
     * 获取当前的屏幕密度。
     *
     * @return 屏幕密度。
     */

    fun getDensity(): Float {
        return density
    }

    /**
     * 获得屏幕的分辨率宽度，单位px。
     * @return 屏幕宽度。
     */

    fun getScreenWidth(): Int {
        return screenWidth
    }

    /**
     * 获得屏幕的分辨率高度，单位px。
     * @return 屏幕高度。
     */
    fun getScreenHeight(): Int {
        return screenHeight
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, using the live displayMetrics
     * density; e.g. 50dp at density 2.75 gives 137.5 + 0.5 = 138px.
     */
    fun dp2px(dpValue: Float): Int {
        val scale: Float = displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * scaledDensity includes the user's font size setting, so the result grows with system font
     * scale; e.g. 14sp at 3.0 gives 42.5, truncated to 42px.
     */
    fun sp2px(spValue: Float): Int {
        val scale: Float = displayMetrics.scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }

    /**
     * 获得color值。
     * @param color 在color.xml中定义的颜色。
     * @return 颜色的整型值。
     */

    fun getColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(application, color)
    }

    /**
     * When the requested drawable resolves to null the transparent mipmap is used instead; the !!
     * only throws if that fallback is null as well.
     */
    fun getDrawable(@DrawableRes drawable: Int): Drawable {
        var option = ContextCompat.getDrawable(application, drawable)
        if (option == null) {
            option = ContextCompat.getDrawable(application, R.mipmap.ic_transparency)
        }
        return option!!
    }

    /**
     * 获等于指定字符串Id的字符串。
     *
     * @param stringId 字符串id。
     * @return 字符串。
     */

    fun getString(stringId: Int): String {
        return application.getString(stringId)
    }

    /**
     * 总是返回null。
     *
     * @return null。
     */
    fun getEmptyString(): String? {
        return null
    }

    /**
     * 根据drawableId获得一个bitmap对象。
     *
     * @param drawableId drawable的Id。
     * @return bitmap对象。
     */
    fun decodeBitmapRes(drawableId: Int): Bitmap {
        // BitmapFactory returns null for resources it cannot decode, such as vectors; those are drawn into a bitmap.
        return BitmapFactory.decodeResource(application.resources, drawableId)
            ?: drawableToBitmap(getDrawable(drawableId))
    }

    /**
     * Draws any drawable into a new ARGB_8888 bitmap at its intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Drawables without an intrinsic size (such as colours) report -1, and createBitmap
        // rejects sizes below 1, so these become a 1x1 bitmap.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 隐藏当前Activity的加载框。
     */
    fun notifyActivityResume() {
        // Safe call: with no activity on the stack nothing is dismissed.
        getCurrentActivity()?.dismissLoading()
    }

    /**
     * 显示当前Activity的加载框。
     */
    fun notifyActivityPause() {
        getCurrentActivity()?.showLoading()
    }

    /**
     * 获得future_normal字体。
     *
     * @return future_normal字体。
     */
    fun getFutureFont(): Typeface? {
        return futureFont
    }

    @JvmStatic
    fun getApplication(): Application {
        return application
    }

    @JvmStatic
    fun getCurrentLoader(): RequestManager? {
        // Null when no activity is on the stack; the load helpers below then skip loading and
        // leave the ImageView as it is.
        return getCurrentActivity()?.getRequestManager()
    }

    @JvmStatic
    fun getCurrentActivity(): BaseActivity? {
        return AppGlobals.getActivityStack().getTopActivity()
    }

    /**
     * 通过Context获取所在的Activity，最多向上查找10层
     *
     * @param context 内容作用域关联的上下文
     * @return Activity
     */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        // Walks down the chain of ContextWrappers through baseContext until an Activity is met.
        var ctx: Context? = context
        var co = 0
        while (ctx is ContextWrapper) {
            // The counter is raised before the check, so at most 10 wrappers are examined; e.g. a
            // ContextThemeWrapper around an Activity is found on the second pass. A null context,
            // or a chain ending in a non-wrapper base (as under an Application), gives null.
            if (++co > 10) return null
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * 通过Context获取所在的Activity
     *
     * @param context 内容作用域关联的上下文
     * @return BaseActivity
     */
    @JvmStatic
    fun findBaseActivity(context: Context): BaseActivity? {
        val activity = findActivity(context)
        // A plain Activity that is not a BaseActivity yields null.
        return activity as? BaseActivity
    }

    /**
     * 判断Activity是否存活
     *
     * @param context 内容作用域关联的上下文
     * @return true 存活, false 没存活
     */
    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean {
        val activity: Activity? = findActivity(context)
        return (activity != null && !activity.isFinishing && !activity.isDestroyed)
    }

    /**
     * 判断Activity是否可用
     *
     * @param context 内容作用域关联的上下文
     * @return true 可用, false 不可用
     */
    @JvmStatic
    fun isActivityValid(context: Context?): Boolean {
        val activity: Activity? = findActivity(context)
        // BaseActivity gets its own stricter isResumedAndAlive check; other activities only need
        // to be neither finishing nor destroyed.
        return activity != null && if (activity is BaseActivity) {
            activity.isResumedAndAlive()
        } else {
            !activity.isFinishing && !activity.isDestroyed
        }
    }

    /**
     * 加载圆形或者圆角头像
     * @param url  图片地址
     * @param isCircle  是否是圆形
     * @param view  图片实例
     * @param placeholderResId 默认图片资源
     * @param size 图片尺寸
     */
    fun loadImage(
        imageLoader: RequestManager?,
        url: String?,
        view: ImageView,
        isCircle: Boolean = false,
        size: Int = dp2px(50F),
        @DrawableRes placeholderResId: Int = R.mipmap.ic_default_avatar
    ) {
        // A null loader means nothing is requested. Both branches load the URL resized to
        // size×size by StringUtil; only the non-circle branch adds centerCrop.
        imageLoader?.let {
            if (isCircle) {
                it.load(StringUtil.resizeImageUrl(url, size, size))
                    .placeholder(placeholderResId)
                    .into(view)
            } else {
                it.load(StringUtil.resizeImageUrl(url, size, size))
                    .centerCrop()
                    .placeholder(placeholderResId)
                    .into(view)
            }
        }
    }

    /**
     * 加载圆形或者圆角头像
     * @param url  图片地址
     * @param isCircle  是否是圆形
     * @param view  图片实例
     * @param size 图片尺寸
     */
    fun loadAvatarSized(
        url: String?,
        view: ImageView,
        isCircle: Boolean = false,
        size: Int = dp2px(50F)
    ) {
        // Same as loadImage with the current activity's loader and the default avatar placeholder,
        // plus dontAnimate so the image replaces the placeholder without a transition.
        val imageLoader = getCurrentLoader()
        imageLoader?.let {
            if (isCircle) {
                it.load(StringUtil.resizeImageUrl(url, size, size))
                    .placeholder(R.mipmap.ic_default_avatar).dontAnimate()
                    .into(view)
            } else {
                it.load(StringUtil.resizeImageUrl(url, size, size))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_avatar).dontAnimate()
                    .into(view)
            }
        }
    }

    /**
     * 加载头像
     * @param url  图片地址
     * @param isCircle  是否是圆形
     * @param view  图片实例
    */
    fun loadAvatar(
        url: String?,
        view: ImageView,
        isCircle: Boolean = false
    ) {
        // Fixed at 50dp and the default avatar placeholder, passed through the current activity's
        // loader.
        loadImage(getCurrentLoader(), url, view,isCircle, dp2px(50F), R.mipmap.ic_default_avatar)
    }

    /**
     * 加载图片
     * @param url  图片地址
     * @param isCircle  是否是圆形
     * @param view  图片实例
     * @param size 图片尺寸
     * @param placeholderResId 默认图片资源
     */
    fun loadImageWithPlaceholder(
        url: String?,
        view: ImageView,
        isCircle: Boolean = false,
        size: Int = dp2px(50F),
        @DrawableRes placeholderResId: Int = R.mipmap.ic_default_avatar
    ) {
        loadImage(
            getCurrentLoader(),
            url,
            view,
            isCircle,
            size,
            placeholderResId
        )
    }



    /**
     * Any exception while getting the clipboard or setting the clip is swallowed; the toast is
     * shown only after the clip is set and only for a non-blank message.
     */
    fun copyToClipboard(text: String, label: String? = null, toastMessage: String? = null) {
        try {
            val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
            if (!toastMessage.isNullOrBlank()) {
                CommUtil.showToast(toastMessage)
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 吐司成功或者提示
     * @param text  提示文字
     * @param isWarning  true 是提示类型 false 是成功提示
     */
    fun showToast(text: String, isWarning: Boolean = false) {
        // Picks the warning or success layout; both must contain a TextView with id
        // tvToastContent, which receives the text.
        val inflate = if (isWarning) {
            LayoutInflater.from(application).inflate(R.layout.dialog_warning_toast, null)
        } else {
            LayoutInflater.from(application).inflate(R.layout.dialog_success_toast, null)
        }
        inflate.findViewById<TextView>(R.id.tvToastContent).text = text
        // A custom-view toast built on the Application context, centred on screen and shown for
        // the long duration.
        val toast = Toast(application)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = inflate
        toast.show()
    }


    // 同步加载Bitmap
    fun loadBitmap(source: Any): Bitmap? {
        // An Int is treated as a resource id; anything else is turned into a string and decoded as
        // a file when StringUtil.isFileUrl accepts it, otherwise opened as an asset path. Any
        // exception, such as a missing asset, gives null, and a decode that fails also returns
        // null.
        return try {
            when (source) {
                is Int -> BitmapFactory.decodeResource(application.resources, source)
                else -> {
                    // 检查是否是文件路径
                    if (StringUtil.isFileUrl(source.toString())) {
                        BitmapFactory.decodeFile(source.toString()) // 加载文件路径
                    } else {
                        // The asset stream is closed after decoding.
                        application.assets.open(source.toString()).use { BitmapFactory.decodeStream(it) }  // 加载 assets 路径
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 短振动，静音模式下不振动
     * @param isStrong  是否强震动
     * @param isSoft  是否短震动
     */
    fun vibrate(isStrong: Boolean = true, isSoft: Boolean = false) {
        // Skips vibrating when the audio service is missing or the ringer is silent; vibrate-only
        // ringer mode still vibrates.
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null || audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return
        }
        val vibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            // From Android O amplitudes can be given: strong+soft is 50ms at amplitude 50, strong
            // alone 200ms at 100, and any non-strong call (isSoft ignored) plays 400ms at 200 then
            // 200ms at 100, with -1 meaning no repeat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    if (isStrong && isSoft) {
                        VibrationEffect.createOneShot(50, 50)
                    } else if (isStrong && !isSoft) {
                        VibrationEffect.createOneShot(200, 100)
                    } else {
                        VibrationEffect.createWaveform(longArrayOf(400, 200), intArrayOf(200, 100), -1)
                    }
                )
            } else {
                vibrator.vibrate(
                    if (isStrong) {
                        // The legacy pattern starts with a delay, so strong starts at once and
                        // vibrates for 50 or 200ms; weak waits 400ms and then vibrates for
                        // 200ms.
                        longArrayOf(0, if (isSoft) 50 else 200)
                    } else longArrayOf(400, 200),
                    -1
                )
            }
        }
    }

    /**
     * Zero marks "not yet measured"; once set, the value is kept for the object's lifetime.
     */
    private var cachedScreenHeight = 0
    fun getWindowHeight(): Int {
        if (cachedScreenHeight == 0) {
            val windowManager =
                application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            // getRealMetrics measures the full display including system bars, so this can exceed
            // getScreenHeight, which comes from resource metrics.
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            cachedScreenHeight = displayMetrics.heightPixels
        }
        return cachedScreenHeight
    }

    /**
     * Zero marks "not yet read"; after the first successful lookup the height is reused.
     */
    private var cachedStatusBarHeight = 0

    fun getStatusBarHeight(): Int {
        if (cachedStatusBarHeight == 0) {
            // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
            // when it is absent, and getDimensionPixelSize then throws
            // Resources.NotFoundException.
            val resourceId =
                application.resources.getIdentifier("status_bar_height", "dimen", "android")
            cachedStatusBarHeight = application.resources.getDimensionPixelSize(resourceId)
        }
        return cachedStatusBarHeight
    }


    /**
     * Both branches use the same settings action and differ only in the extras they pass.
     */
    fun openNotificationSettings() {
        val intent = Intent().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0 及更高版本
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // The package name comes from the current activity; with none on the stack the
                // extra is null and, further down, nothing is started at all.
                putExtra(Settings.EXTRA_APP_PACKAGE, getCurrentActivity()?.packageName)
            } else {
                // Android 8.0 以下
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // Below Android O the package and uid are passed under the "app_package" and
                // "app_uid" extra keys instead.
                putExtra("app_package", getCurrentActivity()?.packageName)
                putExtra("app_uid", getCurrentActivity()?.applicationInfo?.uid)
            }
            // Assigning flags replaces any earlier flags, leaving only NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        getCurrentActivity()?.startActivity(intent)
    }
}
