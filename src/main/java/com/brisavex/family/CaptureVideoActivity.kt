/*
 * Runs a full-screen, portrait-locked video recorder on the camera library's view and decides
 * where a finished clip goes. The fromChooseVideo extra is read once in onCreate and kept in a
 * field. It steers both the record-success callback and the right button. When it is set, the clip
 * is posted as a VIDEO_CHOSEN event after the activity from getLastActivity is finished; otherwise
 * the clip goes to PublishVideoActivity. Pause and resume are passed on to the camera view, and
 * onStart reapplies the full-screen system UI flags each time the screen starts.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.cjt2325.cameralibrary.listener.ClickListener
import com.cjt2325.cameralibrary.listener.ErrorListener
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.brisavex.app.AppContextHolder
import app.ui.BaseActivity
import com.brisavex.base.FileCache
import com.brisavex.family.model.entity.VideoInfo
import com.brisavex.family.R
import com.brisavex.trend.PublishVideoActivity
import kotlinx.android.synthetic.main.activity_capture_video.*
import com.brisavex.base.components.NotificationCenter as EventCenter

class CaptureVideoActivity : BaseActivity() {

    /**
     * Set only from the launch intent. True means results go back through the event center instead
     * of into publishing.
     */
    private var fromChooseVideo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//竖屏

        // Read before any listener is installed, so both callbacks below see the launch value; a
        // missing extra gives false.
        fromChooseVideo = intent.getBooleanExtra("fromChooseVideo", false)

        setContentView(R.layout.activity_capture_video)

        // Recordings are saved in FileCache's album directory, so the url handed to recordSuccess
        // is expected to point there.
        jCameraView.setSaveVideoPath(FileCache.get().getAlbumDirectory().absolutePath)

        // record-only mode
        jCameraView.setFeatures(258)

        jCameraView.setTip("录制短视频")

        jCameraView.setMediaQuality(1600000)

        // Of the two callbacks, only the audio-permission case gives the user feedback, as a
        // toast.
        jCameraView.setErrorLisenter(object : ErrorListener {
            override fun onError() {
                //错误监听
            }

            override fun onAudioPermissionError() {
                //开启录音权限
                showToast("请授予录音权限")
            }
        })

        // Inside the object expressions below, this would mean the anonymous listener, so the
        // activity is captured here for start calls that need a Context.
        val that = this
        jCameraView.setJCameraLisenter(object: JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
            }

            // The Long duration is narrowed to Int for VideoInfo, and the first-frame bitmap is
            // not used. In chooser mode the last activity is finished before the event is posted.
            // In both branches this recorder then finishes itself.
            override fun recordSuccess(url: String, firstFrame: Bitmap, duration: Long) {
                val videoInfo = VideoInfo(duration.toInt(), null, url)
                if (fromChooseVideo) {
                    AppContextHolder.getInstance().getLastActivity()?.let {
                        it.finish()
                    }
                    EventCenter.getInstance().post(EventCenter.VIDEO_CHOSEN, videoInfo)
                } else {
                    PublishVideoActivity.start(that, videoInfo)
                }
                finish()

            }

        })

        jCameraView.setLeftClickListener(object : ClickListener {

            override fun onClick() {//返回按钮
                finish()
            }
        })

        // In chooser mode this button just closes the recorder. Otherwise it opens
        // ChooseVideoActivity with true and leaves this screen in place.
        jCameraView.setRightClickListener(object : ClickListener {
            override fun onClick() {
                if (fromChooseVideo) {
                    finish()
                } else {
                    ChooseVideoActivity.start(that, true)
                }
            }
        })
    }

    /**
     * Runs on every start, not only on creation, so the bars are hidden again after returning from
     * the background. KitKat and later get sticky immersive mode that also hides navigation; older
     * versions only hide the status bar.
     */
    override fun onStart() {
        super.onStart()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        } else {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * Pause and resume are forwarded so the camera view follows the activity's visibility.
     */
    override fun onPause() {
        super.onPause()
        jCameraView.onPause()
    }

    override fun onResume() {
        super.onResume()
        jCameraView.onResume()
    }

    companion object CaptureVideoLauncher {

        /**
         * fromChooseVideo defaults to false, which sends a finished recording to publishing.
         */
        fun start(context: Context, fromChooseVideo: Boolean = false) {
            context.startActivity(Intent(context, CaptureVideoActivity::class.java).apply {
                putExtra("fromChooseVideo", fromChooseVideo)
            })
        }
    }
}
