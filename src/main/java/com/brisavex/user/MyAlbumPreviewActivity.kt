/*
 * Shows album pictures full screen in a ViewPager, each page an ImageView loaded from one path of
 * the Box, with an "n/total" counter. A tap on a picture or on the back button closes the screen.
 * Deletion itself is left to the caller, which only receives the index of the page on screen.
 */
package com.brisavex.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.BaseActivity
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.model.AccountFormatter
import java.io.Serializable

/**
 * Full-screen pager over the album pictures MyAlbumActivity hands over in [Box]. The "more"
 * button (shown when [Box.showMore]) deletes the current picture on the owner's own album
 * ([Box.showDel]): the screen then closes with [AccountFormatter.RESULT_DELETE] and the index in
 * "intValue", which MyAlbumActivity.onActivityResult reads; on someone else's album
 * ([Box.showReport]) it reports the user [Box.uid].
 */
class MyAlbumPreviewActivity : BaseActivity() {

    /**
     * All the screen needs travels in this one Serializable extra, "box"; position is the page to
     * open first and is clamped in onCreate.
     */
    class Box : Serializable {
        var showMore: Boolean = false
        var showReport: Boolean = false
        var showDel: Boolean = false
        var uid: Long = 0L
        var paths: Array<String> = emptyArray()
        var position: Int = 0
    }

    companion object {
        fun start(activity: Activity, box: Box) {
            val intent = Intent(activity, MyAlbumPreviewActivity::class.java)
            intent.putExtra("box", box)
            // The request code is fixed at 200, so that is the code the caller's onActivityResult
            // receives.
            activity.startActivityForResult(intent, 200)
        }
    }

    private lateinit var box: Box

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_my_album_preview)
        // A missing or wrongly typed extra falls back to an empty Box: no pages, the counter
        // "1/0", and the more button hidden.
        box = intent.getSerializableExtra("box") as? Box ?: Box()
        val pager = findViewById<ViewPager>(R.id.vpAlbumPreview)
        val tvIndex = findViewById<TextView>(R.id.tvAlbumPreviewIndex)
        findViewById<View>(R.id.ivAlbumPreviewBack).setOnClickListener { finish() }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = box.paths.size
            override fun isViewFromObject(view: View, page: Any) = view === page
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setOnClickListener { finish() }
                requestManager?.load(box.paths[position])?.into(imageView)
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvIndex.text = "${position + 1}/${box.paths.size}"
            }
        })
        // Clamps the opening index into range: with 5 paths, a position of 7 opens page 4 ("5/5")
        // and -2 opens page 0.
        val start = box.position.coerceIn(0, maxOf(0, box.paths.size - 1))
        pager.currentItem = start
        // The counter is set directly, because no page change need be reported for the start page.
        tvIndex.text = "${start + 1}/${box.paths.size}"

        val tvMore = findViewById<View>(R.id.tvAlbumPreviewMore)
        // Hidden unless an action stands behind it; when both flags are set, deleting wins over
        // reporting.
        tvMore.visibility = if (box.showMore && (box.showDel || box.showReport)) View.VISIBLE else View.GONE
        tvMore.setOnClickListener {
            if (box.showDel) {
                showConfirmDialog("删除这张照片？") { confirmed ->
                    if (confirmed == true) {
                        setResult(AccountFormatter.RESULT_DELETE, Intent().putExtra("intValue", pager.currentItem))
                        finish()
                    }
                }
            } else if (box.showReport) {
                ReportDialogHelper.showReportDialog(this, 1, box.uid)
            }
        }
    }
}
