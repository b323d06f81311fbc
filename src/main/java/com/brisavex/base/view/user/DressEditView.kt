/*
 * Builds a layered avatar preview: a background image, plus a container of full-size image layers
 * stacked by each dress's floatSort, with layer 49 holding the body image. putDress, setDresses
 * and removeDress keep the dresses array and the layerViews map in step, and getLayerView creates
 * layers on demand at the child index that matches their sort order. A dress with floatSort 0
 * loads into the background view instead of a layer, front hair with a match photo also fills
 * layer 20, and child dresses fill their own layers. When scaleEnable is set, a pinch resizes the
 * body container between 1.0 and 1.8 times, and saveSuitePhoto renders the current stack to a
 * cache file on a worker thread.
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
import android.util.AttributeSet
import android.util.Size
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.file.FileUtil

class DressEditView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val backgroundImageView: ImageView
    private val bodyContainer: FrameLayout

    /**
     * Every entry here is also a child of bodyContainer, so removeLayer and setDresses must always
     * clear both together.
     */
    private val layerViews: MutableMap<Int, ImageView> = mutableMapOf()
    /**
     * Keyed by floatSort, so at most one dress is held per sort; key 0 is the background dress.
     */
    private val dresses = SparseArray<VirtualDressEntity>()

    private var scaleDetector: ScaleGestureDetector? = null
    private var maxHeight = 2750
    private val minScale = 1.0f
    private val maxScale = 1.8f
    /**
     * Product of every applied scale factor. onScale keeps it within [minScale, maxScale], and
     * setDresses does not reset it.
     */
    private var currentScale = 1.0f

    /**
     * When false, onTouch hands events to super.onTouchEvent and pinching does nothing.
     */
    var scaleEnable = false

    /**
     * Each layer fills the container and uses FIT_CENTER, so layer images that share an aspect
     * ratio overlap exactly.
     */
    private fun createLayerImageView(): ImageView {
        val imageView = ImageView(context)
        imageView.layoutParams = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        imageView.maxHeight = maxHeight
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return imageView
    }

    /**
     * Returns the layer for sort, creating it if needed. Example: with existing keys {10, 49},
     * sort 20 passes index 0 (20 > 10 and 20 < 49) and is inserted at child index 1; sort 5 goes
     * to index 0; sort 60 reaches the last key with no next key and is appended.
     */
    private fun getLayerView(sort: Int): ImageView {
        var layerImageView = layerViews[sort]
        if (layerImageView == null) {
            layerImageView = createLayerImageView()

            //按层级顺序插入到对应位置
            if (layerViews.isNotEmpty()) {
                // Sorted keys map to child positions only because every child of bodyContainer is
                // added through this method and removed together with its map entry.
                val sorts = layerViews.keys.sorted()
                run loop@{
                    sorts.forEachIndexed { index, i ->
                        val nextIndex: Int? = if (index >= sorts.size - 1) null else index + 1
                        if (sort < i) {
                            bodyContainer.addView(layerImageView, index)
                            return@loop
                        }
                        if (sort > i && (nextIndex == null || sort < sorts[nextIndex])) {
                            // A null nextIndex means the sort is above every key; addView treats
                            // -1 as append.
                            bodyContainer.addView(layerImageView, nextIndex ?: -1)
                            return@loop
                        }
                    }
                }
            } else {
                bodyContainer.addView(layerImageView)
            }

            layerViews[sort] = layerImageView

            //49为身体层
            if (sort == 49) {
                // The body layer starts with the with-dress image, but getBodyImageView callers
                // overwrite it straight away.
                layerImageView.setImageResource(getBodyWithDressResource(UserManager.getSex2()))
            }
        }

        return layerImageView
    }

    /**
     * Does nothing when no layer exists for sort. The drawable is cleared before the view is
     * detached.
     */
    private fun removeLayer(sort: Int) {
        val layerImageView = layerViews[sort]
        if (layerImageView != null) {
            layerViews.remove(sort)
            layerImageView.setImageDrawable(null)
            bodyContainer.removeView(layerImageView)
        }
    }

    /**
     * SparseArray keeps its keys ascending, so the list is in floatSort order and includes any
     * background dress at key 0.
     */
    fun getAllDresses(): List<VirtualDressEntity> {
        val result = mutableListOf<VirtualDressEntity>()
        for (index in 0 until dresses.size()) {
            result.add(dresses.valueAt(index))
        }

        return result
    }

    /**
     * Returning true lets the detector keep delivering onScale for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return true
    }

    /**
     * Set when a pinch ends so the lifting finger does not also count as a click; cleared on every
     * ACTION_DOWN.
     */
    private var clickSuppressed = false

    override fun onScaleEnd(detector: ScaleGestureDetector?) {
        clickSuppressed = true
    }

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        if (detector == null) {
            return true
        }
        var scaleFactor = detector.scaleFactor
        // Zooming in is allowed only below maxScale, and zooming out only above minScale. Example:
        // currentScale 1.7 with factor 1.1 would give 1.87, so the factor is clamped to 1.8 / 1.7
        // ≈ 1.0588 and currentScale becomes 1.8.
        if ((currentScale < maxScale && scaleFactor >= 1.0f) || (currentScale > minScale && scaleFactor <= 1.0f)) {
            //说明处于[min, max]区间
            if (currentScale * scaleFactor < minScale) {
                //缩放到小于minScale的时候，控制到minScale
                scaleFactor = minScale / currentScale
            }

            if (currentScale * scaleFactor > maxScale) {
                //放大到大于maxScale的时候，控制到maxScale
                scaleFactor = maxScale / currentScale
            }

            currentScale *= scaleFactor

            val lp = bodyContainer.layoutParams
            // The new height is the clamped factor times the current measured height, not an
            // original height. For example, 1000 px × 1.0588 gives 1058 after truncation.
            lp.height = (scaleFactor * bodyContainer.height).toInt()
            bodyContainer.layoutParams = lp
        }

        return true
    }

    /**
     * When scaling is enabled, the click check runs on ACTION_UP before the detector sees the
     * event, and the detector's result is returned.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return if (scaleEnable) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                clickSuppressed = false
            } else if (event?.action == MotionEvent.ACTION_UP) {
                if (!clickSuppressed) {
                    performClick()
                }
            }
            scaleDetector?.onTouchEvent(event) ?: false
        } else {
            super.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * Sex 1 selects the male images and any other value the female ones; callers pass
         * haveDress as "an overcoat is worn", which picks the arm variant.
         */
        fun getBodyResource(sex: Int, haveDress: Boolean): Int {
            return if (sex == 1) {
                if (haveDress) R.mipmap.dress_body_without_dress_arm_male else R.mipmap.dress_body_without_dress_male
            } else {
                if (haveDress) R.mipmap.dress_body_without_dress_arm_female else R.mipmap.dress_body_without_dress_female
            }
        }

        fun getBodyWithDressResource(sex: Int): Int {
            return if (sex == 1) {
                R.mipmap.dress_body_with_dress_male
            } else {
                R.mipmap.dress_body_with_dress_female
            }
        }
    }

    /**
     * Runs after the property initializers above it, so layerViews and dresses already exist.
     * Inflating with this as root attaches the layout to the view.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_user_virtual_image_display, this)
        backgroundImageView = root.findViewById(R.id.bgImageView)
        bodyContainer = root.findViewById(R.id.bodyContainer)

        scaleDetector = ScaleGestureDetector(context, this)
        setOnTouchListener(this)
    }

    /**
     * getData runs on a worker thread and setData delivers its result. Any failure reaches the
     * callback as an empty string instead of a path.
     */
    fun saveSuitePhoto(callback: ResultCallback<String>) {
        CommUtil.runOnWorkThread(object : DataView<String?> {
            override fun getData(): String? {
                val drawable = backgroundImageView.drawable
                val backgroundDrawable = if (drawable is BitmapDrawable) drawable else null
                // A background drawable that is not bitmap-backed falls back to the default large
                // background.
                val backgroundBitmap = backgroundDrawable?.bitmap ?: AppHelper.decodeBitmapRes(R.mipmap.dress_img_default_background_large)
                if (backgroundBitmap.width == 0 || backgroundBitmap.height == 0) {
                    return null
                }

                // If the memory check fails, no capture is taken and the method returns null.
                val suitBms = if (DeviceCompat.hasEnoughMemory(10)) BitmapUtil.captureViewWithBackground(bodyContainer, false) else null
                if (suitBms == null || suitBms.width == 0 || suitBms.height == 0) {
                    return null
                }

                // Example: a 1080×1920 background scales to 420×746, so its bottom is cut off by
                // the 492 px canvas. A 1000×2000 capture scales to 320×640 and is centred with top
                // −74, so it overhangs the canvas by 74 px at the top and bottom.
                val canvasSize = Size(420, 492)
                val backgroundSize = Size(canvasSize.width, (canvasSize.width * (backgroundBitmap.height.toFloat() / backgroundBitmap.width.toFloat())).toInt())
                val suitBmsSize = Size(320, (320.0f * (suitBms.height.toFloat() / suitBms.width.toFloat())).toInt())

                // RGB_565 has no alpha, so the white fill shows wherever the layers are
                // transparent.
                val bitmap = Bitmap.createBitmap(canvasSize.width, canvasSize.height, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC)
                // Bitmap filtering smooths both scaled draws.
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG)
                canvas.drawBitmap(backgroundBitmap, null, Rect(0, 0, backgroundSize.width, backgroundSize.height), null)
                canvas.drawBitmap(suitBms, null, Rect(
                    (canvasSize.width - suitBmsSize.width) / 2,
                    (canvasSize.height - suitBmsSize.height) / 2,
                    (canvasSize.width + suitBmsSize.width) / 2,
                    (canvasSize.height + suitBmsSize.height) / 2
                ), null)

                // The fixed name means each save replaces the previous photo, which is deleted
                // first.
                val photoFile = FileUtil.getCacheFile("CUSTOM_SUITE_PHOTO.jpg", "photo")

                var photoPath: String? = null
                if (photoFile != null) {
                    // 如果文件存在，则删除
                    if (photoFile.exists()) {
                        photoFile.delete()
                    }

                    if (FileUtil.saveBitmapToFile(bitmap, photoFile)) {
                        photoPath = photoFile.path
                    }
                }

                // Only the path leaves this method, so the composed bitmap is recycled whether or
                // not saving succeeded.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }

                return photoPath
            }

            override fun setData(data: String?) {
                callback.onResult(data ?: "")
            }
        }, AppHelper.getCurrentActivity())
    }

    /**
     * Before replacing a dress at the same floatSort, it removes the extra layers the old dress
     * used (its children, or front-hair layer 20); the main layer is reused. Child dresses fill
     * layers but are not stored in dresses. Passing false for updateBodyBackground lets setDresses
     * refresh the body once at the end.
     */
    fun putDress(data: VirtualDressEntity, updateBodyBackground: Boolean = true) {
        val originDress = dresses[data.floatSort]
        if (originDress != null) {
            val originChildrenDressList = originDress.childrenDressList
            if (!originChildrenDressList.isNullOrEmpty()) {
                originChildrenDressList.forEach { removeLayer(it.floatSort) }
            } else if (originDress.isTypeFrontHair()) {
                val matchPhoto = originDress.matchPhoto
                if (!matchPhoto.isNullOrBlank()) {
                    removeLayer(20)
                }
            }
        }

        dresses.put(data.floatSort, data)

        // The background dress gets no layer and returns before the body image is refreshed.
        if (data.floatSort == 0) {
            loadEffectPhoto(data.dressEffectPhoto, backgroundImageView)
            return
        }

        val layerImageView = getLayerView(data.floatSort)
        loadEffectPhoto(data.dressEffectPhoto, layerImageView)

        val childrenDressList = data.childrenDressList
        if (!childrenDressList.isNullOrEmpty()) {
            // A child that shares the parent's floatSort is skipped so it does not overwrite the
            // parent's image.
            childrenDressList.forEach { childrenSort ->
                if (childrenSort.floatSort != data.floatSort) {
                    val imageView = getLayerView(childrenSort.floatSort)
                    loadEffectPhoto(childrenSort.dressEffectPhoto, imageView)
                }
            }
        } else if (data.isTypeFrontHair()) {
            val matchPhoto = data.matchPhoto
            if (!matchPhoto.isNullOrBlank()) {
                //前发的搭配图放在20层
                val hairImageView = getLayerView(20)
                loadEffectPhoto(data.matchPhoto, hairImageView)
            }
        }

        if (updateBodyBackground) {
            getBodyImageView().setImageResource(getBodyResource(UserManager.getSex2(), getAllDresses().any { it.isTypeOverCoat() }))
        }
    }

    /**
     * Rebuilds every layer from scratch. Clearing the views and the map together keeps
     * getLayerView's index mapping valid. With clear false, the old key-0 dress is kept even if it
     * fails the sex and type filter.
     */
    fun setDresses(data: List<VirtualDressEntity>, clear: Boolean) {
        val sex = UserManager.getSex2()

        val allDresses = data.toMutableList()

        // Dresses already worn are kept if they are of the user's sex and of a known type or a
        // type in data. They are placed before data. Because putDress runs in list order, the
        // last entry wins for a shared floatSort.
        if (dresses.size() != 0) {
            //补全性别衣服
            val allowDressSortSet = VirtualDressEntity.allDressTypes() + data.map { it.dressType }.toSet()
            allDresses.addAll(0, getAllDresses().filter { allowDressSortSet.contains(it.dressType) && it.dressSex == sex })
        }

        bodyContainer.removeAllViews()
        layerViews.clear()
        var defaultDress: VirtualDressEntity? = null
        if (clear) {
            backgroundImageView.setImageResource(R.mipmap.ic_transparency)
        } else {
            defaultDress = dresses[0]
        }

        dresses.clear()
        if (defaultDress != null) {
            dresses.put(0, defaultDress)
        }

        allDresses.forEach { putDress(it, false) }

        getBodyImageView().setImageResource(getBodyResource(UserManager.getSex2(), getAllDresses().any { it.isTypeOverCoat() }))
    }

    /**
     * The cast requires bodyContainer's parent to give it FrameLayout.LayoutParams.
     */
    fun setBodyMargins(topMargin: Int, bottomMargin: Int) {
        val params = bodyContainer.layoutParams as FrameLayout.LayoutParams
        params.topMargin = topMargin
        params.bottomMargin = bottomMargin
        bodyContainer.requestLayout()
    }

    /**
     * Only the first stored dress with a matching dressId is dropped. The layers removed come from
     * the passed entity's floatSort and children, whether or not a match was found.
     */
    fun removeDress(data: VirtualDressEntity) {
        for (index in 0 until dresses.size()) {
            val key = dresses.keyAt(index)
            if (dresses[key].dressId == data.dressId) {
                dresses.remove(key)
                break
            }
        }

        if (data.floatSort == 0) {
            backgroundImageView.setImageResource(R.mipmap.ic_transparency)
            return
        }

        removeLayer(data.floatSort)
        data.childrenDressList?.forEach { removeLayer(it.floatSort) }
        // Mirrors putDress, where layer 20 is used only by front hair that has no children.
        if (data.childrenDressList.isNullOrEmpty() && data.isTypeFrontHair() && !data.matchPhoto.isNullOrBlank()) {
            removeLayer(20)
        }

        getBodyImageView().setImageResource(getBodyResource(UserManager.getSex2(), getAllDresses().any { it.isTypeOverCoat() }))
    }

    /**
     * Creates layer 49 if it is missing, so the body is always present after any refresh.
     */
    private fun getBodyImageView(): ImageView {
        return getLayerView(49)
    }

    /**
     * Does nothing when there is no current loader. It asks for 1250×2750 images, matching each
     * layer's maxHeight, and skips the transition animation.
     */
    private fun loadEffectPhoto(imageUrl: String?, target: ImageView) {
        AppHelper.getCurrentLoader()?.load(imageUrl)?.override(1250, 2750)
            ?.dontAnimate()?.into(target)
    }
}
