/*
 * Shows a layered avatar: an inflated layout with a background image and a body container in which
 * dress images are stacked as full-size ImageViews, one per layer index taken from each dress's
 * floatSort. The imageViews and dresses sparse arrays are keyed by that index, and both are
 * rebuilt by showDresses and changed one dress at a time by addDress and removeDress. After
 * showDresses, layer 5 holds the body picture, which is swapped through getBodyRes whenever an
 * overcoat appears or disappears; until showDresses has run, overCoatView is null and the body is
 * left alone. captureSuitPhoto composites the background and body into a cached image off an Rx
 * chain, and pinch zoom resizes the content when scaleEnable is on.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.image.glide.ImageLoader
import com.brisavex.base.R
import com.brisavex.base.library.ResultCallback
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.SchedulerTransformer
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.image.TopCropImageView

import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.util.HashMap

/**
 * 虚拟形象展示View
 */
class VirtualImageDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attrs, style), ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    companion object {
        /**
         * Picks the bare-body image from sex and hasHair. Callers pass whether an overcoat dress
         * is present as hasHair, so sex 1 with an overcoat gives the male arm image. Any sex other
         * than 1 falls to the female images.
         */
        fun getBodyRes(sex: Int, hasHair: Boolean): Int {
            return if (sex == 1) {
                if(hasHair){
                    R.mipmap.dress_body_without_dress_arm_male
                }else{
                    R.mipmap.dress_body_without_dress_male
                }
            } else {
                if(hasHair){
                    R.mipmap.dress_body_without_dress_arm_female
                }else{
                    R.mipmap.dress_body_without_dress_female
                }
            }
        }

        /**
         * Dressed-body image used when there is no body URL, when that URL fails, and as the first
         * layer-5 image; sex 1 selects the male resource, anything else the female one.
         */
        fun getBodyWithDressRes(sex: Int): Int {
            return if (sex == 1) R.mipmap.dress_body_with_dress_male else R.mipmap.dress_body_with_dress_female
        }
    }

    /**
     * Created lazily by getCachedView. A stored null counts as a miss, so that id is looked up
     * again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds the latest captureSuitPhoto run; it is disposed on a new capture and on detach, so an
     * earlier capture does not deliver a result.
     */
    private var disposable: Disposable? = null

    /**
     * Inflated without a parent, so init sets its layout params before adding it.
     */
    private var contentView: View? = LayoutInflater.from(context)
        .inflate(R.layout.view_user_virtual_image_display, null)

    /**
     * Layer views keyed by layer index, not by child position in bodyContainer; see
     * getOrCreateImageView for how the two relate.
     */
    private val imageViews = SparseArray<ImageView>()

    /**
     * Set only by showDresses. While it is null, addDress and removeDress do not change the body
     * picture.
     */
    private var overCoatView: ImageView? = null

    /**
     * Keyed by floatSort, so a later dress with the same floatSort replaces the earlier one.
     */
    private val dresses = SparseArray<VirtualDressEntity>()

    /**
     * Copied into each layer view when it is created; changing it afterwards leaves existing views
     * untouched.
     */
    var maxHeight: Int = ResourceHelper.dpToPx(2660f)

    /**
     * When false, onTouch returns false and pinches are ignored.
     */
    var scaleEnable: Boolean = false

    private val minScale = 1f

    private val maxScale = 1.8f

    /**
     * Accumulated zoom, kept between minScale and maxScale by onScale.
     */
    private var currentScale = 1f

    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * Read from ResourceHelper on every access. If it is null, each safe-call load below does
     * nothing.
     */
    private val glideRequest: ImageLoader?
        get() = ResourceHelper.imageLoader()

    /**
     * Adds the inflated layout as the first child and sends this view's own touches to the scale
     * detector.
     */
    init {

        contentView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(contentView)
        scaleDetector = ScaleGestureDetector(context, this)
        setOnTouchListener(this)
    }

    /**
     * Every layer gets the same full-size, centered, fit-center params, so the layers line up
     * exactly on top of one another.
     */
    private fun createBodyImageView(): ImageView {
        val iv = ImageView(getContext())
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        iv.layoutParams = layoutParams
        iv.maxHeight = maxHeight
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        return iv
    }

    /**
     * Reuses the layer at index or creates one. A new view is inserted at child position index, so
     * index must not exceed the container's current child count.
     */
    private fun getOrCreateImageView(index: Int): ImageView {
        var imageView: ImageView? = imageViews[index]
        if (imageView == null) {
            imageView = createBodyImageView()
            (getCachedView(R.id.bodyContainer) as FrameLayout).addView(imageView, index)
            imageViews.put(index, imageView)
        }
        return imageView
    }

    /**
     * A new list in ascending floatSort order, because SparseArray keeps its keys sorted.
     */
    val allDresses: List<VirtualDressEntity>
        get() {
            val allDresses = mutableListOf<VirtualDressEntity>()
            val size = dresses.size()
            for (i in 0 until size) {
                allDresses.add(dresses.valueAt(i))
            }
            return allDresses
        }

    /**
     * Finds the container directly, not through the cache; this throws if contentView is null.
     */
    val contentContainer: FrameLayout
        get() = contentView!!.findViewById(R.id.bodyContainer)

    /**
     * Stops a capture that is still running, so it cannot call back after the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return true
    }

    /**
     * Scales only when there is room in the direction of the pinch, then clamps the factor so
     * currentScale stays in [1, 1.8]. For example, at 1.6 a factor of 1.25 would give 2.0, so the
     * factor becomes 1.125 and currentScale becomes 1.8.
     */
    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        if (detector == null) {
            return true
        }
        var scaleFactor = detector.scaleFactor
        if ((currentScale < maxScale && scaleFactor >= 1f) || (currentScale > minScale && scaleFactor <= 1f)) {
            if (currentScale * scaleFactor < minScale) {
                scaleFactor = minScale / currentScale
            }
            if (currentScale * scaleFactor > maxScale) {
                scaleFactor = maxScale / currentScale
            }
            currentScale *= scaleFactor
            // The factor is applied to the container's current height, so repeated calls compound
            // just as currentScale does; only the height changes.
            val lpImg = (getCachedView(R.id.llContentContainer) as LinearLayout).layoutParams
            lpImg.height = (scaleFactor * (getCachedView(R.id.llContentContainer) as LinearLayout).height).toInt()
            (getCachedView(R.id.llContentContainer) as LinearLayout).layoutParams = lpImg
        }
        // Returning true tells the detector the factor was consumed, so the next factor is
        // measured from this event.
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {

    }


    /**
     * The gesture is consumed only when scaling is enabled.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(!scaleEnable){
            return false
        }
        return scaleDetector?.onTouchEvent(event) ?: false
    }

    /**
     * Shows one pre-rendered body image in place of layers. It clears every layer view and
     * imageViews but leaves dresses and overCoatView as they were. The background loads only while
     * bgImageView is visible.
     */
    fun loadDress(bodyImageUrl: String, bgImageUrl: String, sex: Int) {
        val bodyContainer = getCachedView(R.id.bodyContainer) as FrameLayout
        val bgView = getCachedView(R.id.bgImageView) as TopCropImageView
        bodyContainer.removeAllViews()
        imageViews.clear()

        if (bgView.visibility == View.VISIBLE) {
            glideRequest?.load(bgImageUrl)?.into(getCachedView(R.id.bgImageView) as TopCropImageView)
        }

        // This view is not put in imageViews, so removeDress cannot clear it.
        val bodyImageView = createBodyImageView()
        bodyContainer.addView(bodyImageView)

        // An empty URL shows the bundled dressed body, and a failed load falls back to the same
        // image.
        if (bodyImageUrl.isEmpty()) {
            bodyImageView.setImageResource(getBodyWithDressRes(sex))
        } else {
            glideRequest?.load(bodyImageUrl)?.error(getBodyWithDressRes(sex))
                ?.into(bodyImageView)
        }
    }

    /**
     * Uses the stored whole-body image when dressBody is set. Otherwise it fetches the dress list
     * and builds the layers, falling back to the default body when the list is null or empty.
     */
    fun loadUserDress(userInfo: UserInfoEntity) {
        if (userInfo.dressBody.isEmpty()) {
            ServiceGateway.getVirtualDresses(userInfo, object : ResultCallback<List<VirtualDressEntity>?> {
                override fun onResult(entities: List<VirtualDressEntity>?) {
                    if (entities == null || entities.isEmpty()) {
                        loadDress("", userInfo.dressBg, userInfo.sex)
                    } else {
                        showDresses(entities, userInfo.sex)
                    }
                }
            })
        } else {
            loadDress(userInfo.dressBody, userInfo.dressBg, userInfo.sex)
        }
    }

    /**
     * Composites the background and body into a 420x492 RGB_565 bitmap, saves it to a cache file
     * and reports the path, or an empty string on any failure. Threading comes from
     * SchedulerTransformer, and the result goes to CaptureResultConsumer.
     */
    fun captureSuitPhoto(callback: ResultCallback<String>) {
        disposable?.dispose()
        disposable = Single.create<String>(object : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                // Prefers the bitmap currently shown as the background; if there is no drawable or
                // it is not a bitmap, the bundled large default is used.
                val bgDrawable = (getCachedView(R.id.bgImageView) as TopCropImageView).drawable as? BitmapDrawable
                val bgBitmap = bgDrawable?.bitmap ?: ResourceHelper.getBitmap(
                    R.mipmap.dress_img_default_background_large
                )
                if (bgBitmap == null || bgBitmap.width == 0 || bgBitmap.height == 0) {
                    emitter.onSuccess("")
                    return
                }

                // Captures bodyContainer only when DeviceCompat.hasEnoughMemory(10) passes;
                // otherwise the result is an empty path.
                val bodyBitmap = if (DeviceCompat.hasEnoughMemory(10)) {
                    BitmapUtil.captureViewWithBackground(getCachedView(R.id.bodyContainer) as FrameLayout, false)
                } else null
                if (bodyBitmap == null || bodyBitmap.width == 0 || bodyBitmap.height == 0) {
                    emitter.onSuccess("")
                    return
                }

                // The background fills the canvas width and keeps its aspect ratio. A 1080x1920
                // source gets height 746 and is cut off at 492, while a wider source leaves white
                // below it.
                val bgSize = Size(420, 492)

                val ratio = bgBitmap.height.toFloat() / bgBitmap.width.toFloat()
                val bgHeight = (bgSize.width * ratio).toInt()

                // The body is scaled to width 320 with its aspect ratio kept, so 600x1200 becomes
                // 320x640.
                val finalWidth = 320
                val scale = bodyBitmap.height.toFloat() / bodyBitmap.width.toFloat()

                val finalSize = Size(finalWidth, (finalWidth.toFloat() * (scale)).toInt())
                val bitmap = Bitmap.createBitmap(bgSize.width, bgSize.height, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                // Filling with white first makes any area the background does not cover white in
                // the saved image.
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC)
                // Turns on bitmap filtering so both scaled draws are smoothed.
                canvas.drawFilter = PaintFlagsDrawFilter(
                    0,
                    Paint.FILTER_BITMAP_FLAG
                )

                val bgRect = Rect(0, 0, bgSize.width, bgHeight)
                canvas.drawBitmap(bgBitmap, null, bgRect, null)

                // Centers the body on the canvas. A body taller than 492 gets a negative top and
                // is clipped: a height of 640 gives top -74 and bottom 566.
                val bodyRect = Rect(
                    (bgSize.width - finalSize.width) / 2, (bgSize.height - finalSize.height) / 2,
                    (bgSize.width + finalSize.width) / 2, (bgSize.height + finalSize.height) / 2
                )
                canvas.drawBitmap(bodyBitmap, null, bodyRect, null)
                if (bitmap != null) {
                    // Deletes any earlier capture first, so every call writes the same cache file;
                    // a null file or a failed save emits an empty path.
                    FileUtil.getCacheFile("CUSTOM_SUITE_PHOTO.jpg", "photo")?.let { file ->
                        if (file.exists()) {
                            file.delete()
                        }
                        val path = file.path
                        if (!FileUtil.saveBitmap(bitmap, file)) {
                            emitter.onSuccess("")
                        } else {
                            emitter.onSuccess(path)
                        }
                    } ?: emitter.onSuccess("")
                    // Recycled right after saving, because only the file path is emitted.
                    try {
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }).compose(SchedulerTransformer<String>()).subscribe(CaptureResultConsumer<String>(callback))
    }

    /**
     * INVISIBLE keeps the background's space in the layout, and loadDress skips loading the
     * background while it is hidden.
     */
    fun setBgImageHidden(isHidden: Boolean) {
        (getCachedView(R.id.bgImageView) as TopCropImageView).visibility =
            if (isHidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Adds or replaces one dress at its floatSort layer. floatSort 0 only loads the background. A
     * front-hair dress also puts its matchPhoto on layer 4, or clears layer 4 when it has none.
     * Afterwards the body is chosen again from whether any overcoat is present. Each layer keeps
     * its current drawable as placeholder, with no animation, so the swap does not blank it first.
     */
    fun addDress(data: VirtualDressEntity) {
        dresses.put(data.floatSort, data)
        if (data.floatSort == 0) {// 背景
            glideRequest?.load(data.dressEffectPhoto)
                ?.into(getCachedView(R.id.bgImageView) as TopCropImageView)
            return
        }
        if(data.isTypeFrontHair()){
            // 头发的配套图放在第4层
            getOrCreateImageView(4).let {
                if(data.matchPhoto.isNullOrEmpty()){
                    it.setImageResource(0)
                }else{
                    glideRequest?.load(data.matchPhoto)?.placeholder(it.drawable)?.dontAnimate()?.into(it)
                }
            }
        }

        getOrCreateImageView(data.floatSort).let {
            glideRequest?.load(data.dressEffectPhoto)?.placeholder(it.drawable)?.dontAnimate()?.into(it)
        }
        val sex = UserManager.getSex2()
        val overCoat = allDresses.find { it.isTypeOverCoat() }
        val bodyRes = getBodyRes(sex, overCoat != null)
        overCoatView?.setImageResource(bodyRes)
    }

    /**
     * Rebuilds everything from scratch. Layers 1 to 30 are added in order, so layer i is child
     * i-1, and layer 5 starts with the dressed body. Each dress is recorded in dresses even when
     * memory is short, but its image loads only when hasEnoughMemory20M passes.
     */
    fun showDresses(dressList: List<VirtualDressEntity>, sex: Int? = null) {
        (getCachedView(R.id.bodyContainer) as FrameLayout).removeAllViews()
        imageViews.clear()
        dresses.clear()
        for (i in 1..30) {
            val imageView = createBodyImageView()
            (getCachedView(R.id.bodyContainer) as FrameLayout).addView(imageView)
            if (i == 5) {
                imageView.setImageResource(getBodyWithDressRes(sex ?: UserManager.getUserInfo().sex))
                overCoatView = imageView
            }
            imageViews.put(i, imageView)
        }
        // Counts finished loads of dresses whose categoryId is 2, 3, 5 or 7. When the count
        // reaches exactly 4, layer 5 is switched to the bare body from getBodyRes; with fewer such
        // loads it keeps the dressed body.
        var loadCount = 0
        dressList.forEach { item ->
            dresses.put(item.floatSort, item)
            if(!DeviceCompat.hasEnoughMemory20M()){
                return@forEach
            }
            if (item.floatSort == 0) {// 背景
                glideRequest?.load(item.dressEffectPhoto)
                    ?.into(getCachedView(R.id.bgImageView) as TopCropImageView)
                return@forEach
            }
            if(item.isTypeFrontHair()){
                // 头发的配套图放在第4层
                getOrCreateImageView(4).let {
                    if(item.matchPhoto.isNullOrEmpty()){
                        it.setImageResource(0)
                    }else{
                        glideRequest?.load(item.matchPhoto)?.dontAnimate()?.into(it)
                    }
                }
            }
            // Images are decoded at a fixed 1250x2750 size, and the listener runs on each
            // successful load of this dress.
            getOrCreateImageView(item.floatSort).let {
                glideRequest?.load(item.dressEffectPhoto)?.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still apply its usual failure handling to the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        when (item.categoryId) {
                            2, 3, 5, 7 -> {
                                loadCount++
                            }
                        }
                        // This runs once, on the fourth counted load; later loads push the count
                        // past 4 and skip it.
                        if (loadCount == 4) {
                            // Uses the stored user's sex when the caller passed none.
                            val sex = sex ?: UserManager.getUserInfo().sex
                            val overCoat = allDresses.find { it.isTypeOverCoat() }
                            val bodyRes = getBodyRes(sex, overCoat != null)
                            overCoatView?.setImageResource(bodyRes)
                        }
                        return false
                    }
                })?.override(1250, 2750)?.dontAnimate()?.into(it)
            }
        }
    }

    /**
     * Removes the first entry with a matching dressId, whichever floatSort it is stored under. The
     * layer views are then cleared by data.floatSort and dropped from imageViews but stay in
     * bodyContainer, so a later getOrCreateImageView for that index inserts a new view at that
     * child position.
     */
    fun removeDress(data: VirtualDressEntity) {
        val size = dresses.size()
        for (i in 0 until size) {
            val keyAt = dresses.keyAt(i)
            val value = dresses[keyAt]
            if (value.dressId == data.dressId) {
                dresses.remove(keyAt)
                break
            }
        }
        if (data.floatSort == 0) {// 背景
            glideRequest?.load("")
                ?.into(getCachedView(R.id.bgImageView) as TopCropImageView)
            return
        }
        // Layer 4 is cleared only when this hair dress has a matchPhoto.
        if(data.isTypeFrontHair()){
            if(!data.matchPhoto.isNullOrEmpty()){
                val imageView = imageViews[4]
                imageView?.let {
                    it.setImageDrawable(null)
                    imageViews.remove(4)
                }
            }
        }
        val imageView = imageViews[data.floatSort]
        imageView?.let {
            it.setImageDrawable(null)
            imageViews.remove(data.floatSort)
        }
        // Runs after the dress has left dresses, so removing the overcoat brings back the body
        // picked for no overcoat.
        val sex = UserManager.getSex2()
        val overCoat = allDresses.find { it.isTypeOverCoat() }
        val bodyRes = getBodyRes(sex, overCoat != null)
        overCoatView?.setImageResource(bodyRes)
    }

    /**
     * Caches findViewById results by id. Entries are never cleared, so a view found once keeps
     * being returned.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewItem = viewCache?.get(viewId)
        if (viewItem == null) {
            viewItem = findViewById<View>(viewId)
            viewCache!![viewId] = viewItem
        }
        return viewItem
    }

    /**
     * Reuses the container's existing params, so only the width changes.
     */
    fun setBodyFullWidth(isFullWidth: Boolean) {
        (getCachedView(R.id.bodyContainer) as FrameLayout).let {
            val lp = it.layoutParams
            lp.width = if (isFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = lp
        }
    }

    /**
     * Replaces the header's params outright, so margins or weight set in the layout are dropped.
     */
    fun setHeaderHeight(height: Int) {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        (getCachedView(R.id.headerView) as ImageView).layoutParams = lp
    }

    /**
     * Same as setHeaderHeight for the bottom view, which also loses its layout-defined margins and
     * weight.
     */
    fun setBottomHeight(height: Int) {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        (getCachedView(R.id.bottomView) as ImageView).layoutParams = lp
    }
}
