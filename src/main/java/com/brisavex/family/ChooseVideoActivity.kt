/*
 * Lists local videos no longer than three minutes in a four-column grid, with a camera entry in
 * the first cell, and passes the picked video on. loadVideos runs the MediaStore queries inside a
 * Single composed with SchedulerTransformer and hands the list to a callback that installs the
 * adapter. The fromCamera flag set by start decides both what the camera cell does and where a
 * chosen video goes: to PublishVideoActivity, or out as an EVENT_VIDEO_SELECTED post.
 */
package com.brisavex.family

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import android.widget.ImageButton
import com.brisavex.app.AppContextHolder
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.family.adapter.VideoListAdapter
import com.brisavex.family.model.entity.VideoInfo
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.library.rxjava.SchedulerTransformer
import com.brisavex.family.R
import com.brisavex.trend.PublishVideoActivity
import com.brisavex.base.components.NotificationCenter as EventCenter
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import kotlinx.android.synthetic.main.activity_choose_video.*

class ChooseVideoActivity : BaseActivity() {

    // True when the screen is opened with fromCamera set; this changes both click branches below.
    private var fromCamera = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_video)
        setStatusBarLightMode(-1)
        fromCamera = intent.getBooleanExtra("fromCamera", false)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        recyclerview.apply {
            layoutManager = GridLayoutManager(this@ChooseVideoActivity, 4)
            val space = ResourceHelper.getInstance().dpToPx(5f)
            addItemDecoration(SpaceItemDecoration(space, space, true, false))
            addOnItemTouchListener(object : ItemChildClickListener<VideoListAdapter>() {

                override fun onItemClick(adapter: VideoListAdapter?, view: View?, position: Int) {
                    // the first item is the camera entry
                    if (position == 0) {
                        if (fromCamera) {
                            finish()
                        } else {
                            CaptureVideoActivity.start(this@ChooseVideoActivity)
                        }
                    } else {
                        // Item 0 is the placeholder added in loadVideos, so positions from 1 up
                        // map to real videos.
                        val info = adapter?.getItem(position)
                        if (fromCamera) {
                            // The activity on top of the app's stack is finished first, then
                            // PublishVideoActivity is started with the chosen video, and finally
                            // this screen closes at the shared finish below.
                            AppContextHolder.ActivityStack.getInstance().topActivity?.finish()
                            PublishVideoActivity.start(this@ChooseVideoActivity, info)
                        } else {
                            EventCenter.getInstance().post(EventCenter.EVENT_VIDEO_SELECTED, info)
                        }
                        // Both video branches close this screen once the choice has been handed
                        // on.
                        finish()
                    }
                }

                override fun onItemChildClick(adapter: VideoListAdapter?, view: View?, position: Int) {}

            })
        }
        // The adapter is only created after the query returns, so the grid stays empty while
        // loading.
        loadVideos(object : Callback<List<VideoInfo>> {
            override fun onResult(result: List<VideoInfo>) {
                recyclerview.apply {
                    adapter = VideoListAdapter(recyclerview, result)
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun loadVideos(callback: Callback<List<VideoInfo>>) {
        // startLoading is matched by a stopLoading call in both the success consumer and the error
        // consumer.
        startLoading()
        Single.create(SingleOnSubscribe<List<VideoInfo>> { emitter ->
            val videos = arrayListOf<VideoInfo>()
            // placeholder for the camera entry
            videos.add(VideoInfo(0, null, null))
            val thumbColumn = arrayOf(MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID)
            val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION)
            // MediaStore durations are in milliseconds, so 180000 keeps only videos of up to 3
            // minutes.
            val query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "${MediaStore.Video.Media.DURATION}<=180000", null, null)
            if (query != null && query.moveToFirst()) {
                do {
                    val videoId = query.getInt(query.getColumnIndex(MediaStore.Video.Media._ID));
                    // One thumbnail query runs per video, and a video with no thumbnail row is
                    // left out of the list entirely.
                    val thumbCursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumn, "${MediaStore.Video.Thumbnails.VIDEO_ID}=$videoId", null, null)
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        val thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA))
                        val videoPath = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        val duration = query.getInt(query.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        videos.add(VideoInfo(duration, thumbPath, videoPath))
                    }
                    // Each thumbnail cursor is closed inside the loop; the main cursor is closed
                    // only after the loop ends.
                    thumbCursor?.close()
                } while (query.moveToNext())
            }
            query?.close()
            // The list always holds at least the camera placeholder, even when no videos match or
            // the query returns null.
            emitter.onSuccess(videos)
        })
                .compose(SchedulerTransformer())
                .subscribe(Consumer<List<VideoInfo>> {
                    stopLoading()
                    // Once the activity is destroyed the callback is skipped, but the loading
                    // indicator is still stopped.
                    if (!isDestroyed) {
                        callback.onResult(it)
                    }
                }, Consumer<Throwable> {
                    stopLoading()
                })
    }

    companion object {

        /**
         * fromCamera defaults to false, which gives the camera cell and event-posting behaviour.
         */
        fun start(context: Context, fromCamera: Boolean = false) {
            val intent = Intent(context, ChooseVideoActivity::class.java)
            intent.putExtra("fromCamera", fromCamera)
            context.startActivity(intent)
        }
    }
}
