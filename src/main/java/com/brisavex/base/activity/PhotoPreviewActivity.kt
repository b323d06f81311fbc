/*
 * Shows a list of photo URLs as full-screen, swipeable pages, with optional scene transitions from
 * the screen that opens it. The launch helpers put the URLs, the start index and optional aspect
 * ratios into the intent, and name each shared element as URL plus "_" plus index. In onCreate, a
 * pager adapter inflates one page per position and tags it with that position. Only the starting
 * page loads eagerly. Later pages load once, when first selected, and the selected page takes the
 * transition name. Glide results go through ImageLoadListener. A vertical fling or a tap closes
 * the screen through finishAfterTransition.
 */
package com.brisavex.base.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.chrisbanes.photoview.PhotoView
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.LoadingView
import com.brisavex.base.view.pager.FixedViewPager
import com.rd.PageIndicatorView
import app.ui.BaseActivity
import com.bumptech.glide.request.target.Target
import kotlin.math.abs

class PhotoPreviewActivity : BaseActivity() {

    /**
     * Holds view lookups by id for findCachedView, so repeated casts in onCreate and the page
     * listener reuse one found view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        @Suppress("unused")
        fun launchWithTransitions(activity: Activity, index: Int, photoUrls: List<String>, ratios: List<Double>? = null, views: List<View>? = null) {
            // An empty URL list starts nothing.
            if (photoUrls.isEmpty()) return
            val intent = Intent(activity, PhotoPreviewActivity::class.java)
            intent.putExtra("urls", photoUrls.toTypedArray())
            if (ratios != null && ratios.isNotEmpty()) intent.putExtra("ratios", ratios.toDoubleArray())
            intent.putExtra("index", index)
            // Every view gets a transition name only when there is one view per URL; for example,
            // URL "a.jpg" at position 2 becomes "a.jpg_2", which matches the name the preview
            // gives that page.
            if (views != null && views.isNotEmpty() && views.size == photoUrls.size) {
                val pairs = views.mapIndexed { i, v ->
                    val transitionName = photoUrls[i] + "_" + i
                    v.transitionName = transitionName
                    Pair(v, transitionName)
                }.toTypedArray()
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, *pairs).toBundle())
            } else if (views != null && views.size == 1) {
                val transitionName = photoUrls[index] + "_" + index
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, Pair(views[0], transitionName)).toBundle())
            } else {
                activity.startActivity(intent)
            }
        }

        /**
         * 打开图片预览页
         * @param photoUrls 图片列表
         * @param index 当前展示图片索引
         */
        fun launch(context: Context, photoUrls: Array<String>, index: Int = 0) {
            val intent = Intent(context, PhotoPreviewActivity::class.java)
            intent.putExtra("urls", photoUrls)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onImageClick(activity: PhotoPreviewActivity, view: View) {
            activity.onBackPressed()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onImageLongClick(
            activity: PhotoPreviewActivity,
            imgUrl: String,
            view: View,
        ): Boolean {
            // Returning true consumes the long press after the save request starts.
            CommUtil.saveImageToAlbum(activity, imgUrl)
            return true
        }

        private fun isSwipeToDismiss(
            activity: PhotoPreviewActivity,
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            // The thresholds scale with density from 10dp; if 10dp were 30px, a fling counts as a
            // dismiss only with under 90px of sideways travel, over 240px of vertical travel and a
            // vertical speed above 450.
            val size = AppHelper.dp2px(10f)
            val intercept = abs(e2.x - e1.x) < size * 3
                    && abs(e2.y - e1.y) > size * 8
                    && abs(velocityY) > size * 15
            if (intercept) activity.onBackPressed()
            return intercept
        }
    }

    private fun setupPhotoItem(
        group: ViewGroup,
        url: String,
        ratio: Double,
        transitionName: String?,
    ) {
        // Child 0 of the inflated page is the PhotoView and child 1 the LoadingView, as loadImage
        // casts them.
        group.getChildAt(0).setOnClickListener { onImageClick(this, it) }
        group.getChildAt(0).setOnLongClickListener { onImageLongClick(this, url, it) }

        // Only the starting page gets a transition name here, so only it loads now; other pages
        // wait for onPageSelected.
        if (!transitionName.isNullOrEmpty()) {
            group.getChildAt(0).transitionName = transitionName
            loadImage(group, url, ratio)
        }
    }

    private fun loadImage(group: ViewGroup, url: String, ratio: Double) {
        val photoView = group.getChildAt(0) as PhotoView
        val loader = group.getChildAt(1) as LoadingView

        val thumbnailUrl = StringUtil.resizeImageUrl(url, quality = 90)
        requestManager?.load(thumbnailUrl)
            ?.placeholder(R.color.black)
            ?.listener(ImageLoadListener(loader, photoView))
            ?.into(photoView)

        // Setting this listener on the PhotoView attacher lets a mostly vertical fling close the
        // page, even while the photo handles zoom gestures.
        photoView.attacher.setOnSingleFlingListener { e1, e2, velocityX, velocityY ->
            isSwipeToDismiss(this, e1, e2, velocityX, velocityY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_photo)
        val vEmpty = findViewById<View>(R.id.vEmpty)
        setEmptyView(vEmpty)
        setPageName("动态图片预览页")

        val index = intent.getIntExtra("index", 0)
        val photoUrls = intent.getStringArrayExtra("urls")
        val ratios = intent?.getDoubleArrayExtra("ratios")
        // A missing list, or a start index beyond it, leaves the pager without an adapter.
        if (photoUrls == null || photoUrls.isEmpty() || index >= photoUrls.size) {
            return
        }
        (findCachedView(R.id.viewPager) as FixedViewPager).setAdapter(object : PagerAdapter() {
            override fun isViewFromObject(view: View, page: Any): Boolean {
                return view == page
            }

            override fun getCount(): Int {
                return photoUrls.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // A page still attached under this position tag is returned as is, so it is not
                // inflated or loaded twice.
                var child = container.findViewWithTag<ViewGroup>(position)
                if (child == null) {
                    child = layoutInflater.inflate(R.layout.view_photo_preview, null) as ViewGroup
                    child.tag = position
                    container.addView(child)
                    val isCurrentPage = index == position
                    val transitionName = if (isCurrentPage) photoUrls[index] + "_" + index else null
                    setupPhotoItem(child, photoUrls[position], if (ratios != null && ratios.size > position) ratios[position] else 0.0, transitionName)
                    // Marks the starting page as loaded, so onPageSelected does not request its
                    // image again.
                    if (isCurrentPage) child.setTag(R.id.photoView, true)
                }
                return child
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                if (page is View) {
                    container.removeView(page)
                }
            }
        })

        (findCachedView(R.id.viewPager) as FixedViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                // Only one page may carry a transition name, so the exit animation returns from
                // the photo now shown; names are cleared on every other attached page.
                val child = (findCachedView(R.id.viewPager) as FixedViewPager).findViewWithTag<ViewGroup>(position)
                if (child != null) {
                    for (i in photoUrls.indices) {
                        val childItem = (findCachedView(R.id.viewPager) as FixedViewPager).findViewWithTag<ViewGroup>(i)
                        if (i != position && childItem != null) {
                            childItem.getChildAt(0).transitionName = null
                        }
                    }

                    val transitionName = photoUrls[position] + "_" + position
                    child.getChildAt(0).transitionName = transitionName

                    // The R.id.photoView tag records that a page's image was requested; each page
                    // is loaded at most once while it stays attached.
                    if (child.getTag(R.id.photoView) != true) {
                        child.setTag(R.id.photoView, true)
                        loadImage(child, photoUrls[position], if (ratios != null && ratios.size > position) ratios[position] else 0.0)
                    }
                }
            }
        })

        // With more than 10 photos the dot indicator is hidden; otherwise every page is kept
        // attached, so tag lookups in onPageSelected find them all.
        if (photoUrls.size > 10) {
            (findCachedView(R.id.indicatorView) as PageIndicatorView).visibility = View.GONE
        } else {
            (findCachedView(R.id.indicatorView) as PageIndicatorView).setViewPager(findCachedView(R.id.viewPager) as FixedViewPager)
            (findCachedView(R.id.viewPager) as FixedViewPager).offscreenPageLimit = photoUrls.size
        }

        (findCachedView(R.id.viewPager) as FixedViewPager).currentItem = index
    }

    override fun onBackPressed() {
        // Plays the shared-element transition back before closing, and is also used for taps and
        // swipe dismisses.
        finishAfterTransition()
    }

    private class ImageLoadListener(private val loadingView: LoadingView, private val photoView: PhotoView) :
        RequestListener<Drawable> {
        /**
         * Returning true stops Glide from handling the failure itself, so the fallback image set
         * here stays in place.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            loadingView.hide()
            photoView.setImageResource(R.mipmap.ic_family_default_avatar)
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide put the loaded drawable into the PhotoView as usual.
            loadingView.hide()
            return false
        }
    }

    /**
     * Caches only views that were found; an id with no view is looked up again on every call.
     */
    private fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = findViewById<View?>(id)
        if (found != null) {
            viewCache[id] = found
        }
        return found
    }
}
