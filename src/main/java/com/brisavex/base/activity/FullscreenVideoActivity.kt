/*
 * Plays one video URL full screen. start4 passes the URL as the "address" extra and, when it gets
 * an Activity and a source view, runs a shared-element transition. onCreate stops other media and
 * sets the URL, but playback only begins at the first window focus, when a controller is attached.
 * Both stop and destroy release the player and stop all media again.
 */
package com.brisavex.base.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import com.brisavex.base.R
import com.brisavex.base.components.MediaManager
import kotlinx.android.synthetic.main.activity_fullscreen_video.*
import player.PlayerController2
import app.ui.BaseActivity

class FullscreenVideoActivity : BaseActivity() {

    /**
     * Cleared after the first focused start, so later focus gains never rebuild the controller or
     * restart playback.
     */
    private var pendingAutoStart = true

    private var address = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestFullScreen()
        MediaManager.stopAll()

        setContentView(R.layout.activity_fullscreen_video)

        address = intent.getStringExtra("address") ?: ""

        // Must match the name used in start4's Pair, or the shared-element transition has no
        // target.
        videoView.transitionName = "FullscreenVideoView_view"

        btnCloseVideo.setOnClickListener { onBackPressed() }

        addVideoView(videoView)

        videoView.setUrl(address)
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.onBackPressed()
        videoView.release()
        MediaManager.stopAll()
    }

    /**
     * Runs the same teardown as onDestroy, so the video is released as soon as the screen is
     * hidden.
     */
    override fun onStop() {
        super.onStop()
        videoView.onBackPressed()
        videoView.release()
        MediaManager.stopAll()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && pendingAutoStart) {
            val controller = PlayerController2(this)
            controller.setFullGone(true)
            controller.videoUrl = address
            videoView.setVideoController(controller)
            videoView.start()
            pendingAutoStart = false
        }
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    companion object {
        fun start4(context: Context, address: String, fromView: View? = null) {
            val intent = Intent(context, FullscreenVideoActivity::class.java)
            intent.putExtra("address", address)


            if (context is Activity && fromView != null) {
                fromView.transitionName = "FullscreenVideoView_view"
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    context, Pair(fromView, "FullscreenVideoView_view")
                )
                context.startActivity(intent, options.toBundle())
            } else {
                context.startActivity(intent)
            }
        }
    }
}
