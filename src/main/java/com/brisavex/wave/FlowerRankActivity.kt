/*
 * Flower ranking screen with three tabs whose titles are day, week and month. Each tab is a
 * FlowerRankFragment built from its position. tableLayout takes its tabs and titles from the
 * ViewPager adapter.
 */
package com.brisavex.wave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.request.RequestOptions
import app.ui.BaseActivity
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.wave_activity_ranking.*

class FlowerRankActivity : BaseActivity() {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FlowerRankActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wave_activity_ranking)

        adjustStatusBar(vEmpty)
        // The blurred background is drawn only when an image loader is available; otherwise ivBg
        // keeps its layout default.
        if (imageLoader != null) {
            imageLoader!!.load(R.mipmap.wave_main_bg_content)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                .into(findViewById<ImageView>(R.id.ivBg))
        }

        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            private val titles = arrayOf("日榜", "周榜", "月榜")
            // Positions 0 to 2 are passed to the fragment, which adds 1 to get the rank type it
            // requests.
            override fun getItem(position: Int): Fragment {
                return FlowerRankFragment.newInstance(position)
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        tableLayout.setupWithViewPager(viewPager)

         // With three pages and a limit of 3, every page stays retained, so each fragment loads
         // its ranking once and does not reload when swiped back into view.
         viewPager.offscreenPageLimit = 3
    }
}
