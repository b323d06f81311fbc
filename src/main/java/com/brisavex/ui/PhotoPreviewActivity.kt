/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive in the launching Intent,
 * opening at a given index. onCreate reads the "urls" array and the "index" int, gives the pager
 * an adapter that builds one zoomable PhotoView per URL, and keeps a page indicator's count and
 * selection in step. The companion launchers put the extras under the same keys onCreate reads.
 * Tapping a page closes the screen, and a long press saves that image.
 */
package com.brisavex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.chrisbanes.photoview.PhotoView
import app.ui.BaseActivity
import com.brisavex.library.R
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.brisavex.view.Fixable2ViewPager
import com.rd.PageIndicatorView

class PhotoPreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreen()
        setContentView(R.layout.activity_preview_photo)

        // The launcher must supply "urls": the declared non-null type means a missing extra throws
        // here.
        val photoUrls: Array<String> = intent.getStringArrayExtra("urls")
        // Falls back to the first page when "index" is absent.
        val position : Int = intent.getIntExtra("index",0)
        val viewPager : Fixable2ViewPager = findViewById(R.id.viewPager)
        val pageIndicatorView :PageIndicatorView = findViewById(R.id.indicatorView)

        viewPager.setAdapter(object : PagerAdapter(){
            override fun getCount(): Int  = photoUrls.size

            // Each page's key object is the PhotoView itself, so identity is the whole check.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val photoView = PhotoView(this@PhotoPreviewActivity)
                val url = photoUrls[position]
                // With null glideRequests the load chain is skipped and the page stays empty;
                // otherwise a resized thumbnail loads over a gray placeholder.
                glideRequests?.load(
                    StringUtils.helper.thumbnailUrl(url,
                        scaleType = 80))
                    ?.placeholder(R.color.gray_ef)
                    ?.into(photoView)
                photoView.setOnLongClickListener(object : View.OnLongClickListener{
                    override fun onLongClick(view: View?): Boolean {
                        // Saves from the original URL, not from the thumbnail URL that was
                        // displayed.
                        CollectionUtils.ActivityChecker.saveImage(this@PhotoPreviewActivity,url)
                        return true
                    }
                })
                photoView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        finish()
                    }
                })
                container.addView(photoView)
                return photoView
            }

        })
        // Keeps every page alive, so with 10 URLs all 10 PhotoViews are created and stay loaded.
        viewPager.setOffscreenPageLimit(photoUrls.size)
        pageIndicatorView.setCount(photoUrls.size)
        // Runs after the adapter is set so that position is in range of getCount.
        viewPager.setCurrentItem(position)
        pageIndicatorView.setSelected(position)
    }

    companion object PhotoPreviewLauncher {
        fun launch(activity: Activity,photoUrls: Array<String>,index:Int =0){
            val intent = Intent(activity,PhotoPreviewActivity::class.java)
            intent.putExtra("urls",photoUrls)
            intent.putExtra("index",index)
            activity.startActivity(intent)
        }

        /**
         * Like launch, but also stores the FloatArray under "ratios", and index has no default.
         */
        fun launchWithRatios(activity: Activity,photoUrls: Array<String>,photoRatios: FloatArray,index: Int){
            val intent = Intent(activity,PhotoPreviewActivity::class.java)
            intent.putExtra("urls",photoUrls)
            intent.putExtra("ratios",photoRatios)
            intent.putExtra("index",index)
            activity.startActivity(intent)
        }
    }
}
