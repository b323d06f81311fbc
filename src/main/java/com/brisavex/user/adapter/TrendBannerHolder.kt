/*
 * Binds a trend category row as a banner pager that scrolls on its own, with a page indicator.
 * convert stores the category in data, and the pager adapter, the page callbacks and the attach
 * callbacks all read that field. This lets one adapter, created per pager, serve later binds
 * through notifyDataSetChanged. One interval timer, held in disposable, moves to the next page
 * every three seconds. start does not create a second timer while one is running, and stop
 * disposes the timer when the row is hidden, has no banners, or leaves the window.
 */
package com.brisavex.user.adapter

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.util.CollectionUtils
import com.rd.PageIndicatorView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TrendBannerHolder (adapter: BaseRecyclerAdapter2<*, *>) :
        BaseAdapterHolder<BaseRecyclerAdapter2<*, *>, BaseViewHolder, TrendCategory>(adapter){

    private var disposable: Disposable? = null
    private var data: TrendCategory? = null

    override fun convert(holder: BaseViewHolder, item: TrendCategory, position: Int, needDefaultAnim: Boolean) {
        data = item
        // A hidden category or an empty banner list stops the timer and returns early, leaving the
        // pager's existing adapter untouched.
        if (!item.isShow){
            stop()
            return
        }
        val pager = holder.getView(R.id.user_mine_trend_type_pager) as ViewPager
        val indicator = holder.getView(R.id.user_mine_trend_type_indicator) as PageIndicatorView
        if (!CollectionUtils.isNotEmpty(data?.trendBanners)){
            stop()
            return
        }

        val adapter = pager.adapter
        // The adapter and listeners are attached only the first time a pager is bound, so they are
        // never added twice to the same pager.
        if (adapter == null){
            pager.adapter = object : PagerAdapter(){
                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    container.removeView(`object` as View)
                }

                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                    return view == `object`
                }

                override fun getCount(): Int {
                    return data!!.trendBanners.size
                }

                // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a
                // rebind with a different banner list redraws all images.
                override fun getItemPosition(`object`: Any): Int {
                    return POSITION_NONE
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val activity = holder.context as? BaseActivity
                    val bannerBean = data!!.trendBanners[position]
                    // Each page is a new image view added to the container and returned as its own
                    // key, which isViewFromObject compares by equality and destroyItem removes.
                    val imageView = RCImageView(activity)
                    imageView.radius = ResourceHelper.getInstance().dp(5.0f)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    activity?.glideRequests?.load(bannerBean.photo)
                            ?.placeholder(R.drawable.party_system_avatar)
                            ?.into(imageView)
                    container.addView(imageView)
                    imageView.setOnClickListener(BannerClickListener(activity, bannerBean))
                    return imageView
                }
            }
            pager.addOnPageChangeListener(IndicatorPageListener(indicator))
            // The timer follows window attachment: detaching stops it, and reattaching restarts it
            // only while the current category is shown.
            pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (data?.isShow == true) {
                        start(pager)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    stop()
                }
            })
            indicator.count = data!!.trendBanners.size
            // Setting the offscreen limit to the banner count keeps every page alive, so cycling
            // back to page 0 does not rebuild it.
            pager.offscreenPageLimit = data!!.trendBanners.size

        }else{
            indicator.count = data!!.trendBanners.size
            pager.offscreenPageLimit = data!!.trendBanners.size
            adapter.notifyDataSetChanged()
        }

        start(pager)
    }

    // advances the banner every 3 seconds while a previous timer is not running
    private fun start(pager: ViewPager) {
        // A live subscription makes start do nothing. A disposed one is replaced, so calling stop
        // and then start resumes scrolling.
        if (disposable != null && !disposable!!.isDisposed){
            return
        }
        if (CollectionUtils.isNotEmpty(data?.trendBanners)){
            // The interval first emits 0 after three seconds, and each tick t moves to page (t +
            // 1) mod size. With three banners the pages go 1, 2, 0, 1, no matter where the user
            // swiped.
            disposable = Observable.interval(3, 3, TimeUnit.SECONDS)
                    .compose(RxSchedulerTransformer())
                    .subscribe { t ->
                        pager.setCurrentItem(((t + 1) % data!!.trendBanners.size).toInt(), true)
                    }
        }
    }

    private fun stop() {
        if (null != disposable){
            disposable!!.dispose()
        }
    }

}
