/*
 * Builds a video controller from five fixed components and wires its buttons to trend-specific
 * actions. Setting trendData or videoUrl pushes the address, and for trendData the size, into the
 * prepare overlay, which loads the thumbnail and shows the mobile-data warning. The fullscreen
 * button opens the person trend page instead of switching to fullscreen, and the play button
 * toggles playback. A long press on the controller or the completion view opens a dialog that
 * copies the current video into the media store on a worker thread.
 */
package player

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videocontroller.component.CompleteView
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.GestureView
import com.dueeeke.videocontroller.component.VodControlView
import com.dueeeke.videoplayer.player.VideoView
import com.brisavex.base.R
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil

/**
 * 控制器
 */
class PlayerController2(context: Context) : StandardVideoController(context) {

    private val completeView = CompleteView(context) //自动完成播放界面
    private val errorView = ErrorView(context) //错误界面
    private val prepareView = PrepareOverlayView(context) //准备播放界面
    private val vodControlView = VodControlView(context) //点播控制条
    private val gestureView = GestureView(context) //滑动控制视图
    private var fullscreenButton: View? = null
    private var fullGone = false
    /**
     * Forwarded to the prepare overlay, which swaps the start button for the data warning when
     * playback is not allowed and nothing is playing.
     */
    var playable: Boolean = true
        set(value) {
            field = value
            prepareView.playable = value
        }
    /**
     * Setting this pushes the attachment address and size to the overlay; a trend without an
     * attachment clears the address and sets the size to empty.
     */
    var trendData: PersonTrend? = null
        set(value) {
            field = value
            prepareView.videoUrl = value?.videoAttach?.address
            prepareView.videoSize = value?.videoAttach?.musicSize ?: ""
        }
    var videoView: VideoView<*>? = null
    /**
     * Reads fall back to the trend's attachment address when the explicit value is null or blank,
     * so an explicit URL always wins once set.
     */
    var videoUrl: String? = null
        get() = if (!field.isNullOrBlank()) {
            field
        } else {
            trendData?.videoAttach?.address
        }
        set(value) {
            field = value
            prepareView.videoUrl = value
        }
    /**
     * Returns whatever the control bar currently shows as the total time, as display text rather
     * than a number.
     */
    val time get() = vodControlView.findViewById<TextView>(R.id.total_time).text.toString()

    init {
        prepareView.setClickStart()
        //根据需要添加或移除需要的组件，也可以自定义自己的组件
        addControlComponent(completeView, errorView, prepareView, vodControlView, gestureView)
        // Kept so setFullGone can resize the button later.
        fullscreenButton = vodControlView.findViewById(R.id.fullscreen)
        // Only reacts when a trend is set; the trend page is opened for every page value except 9.
        vodControlView.findViewById<View>(R.id.fullscreen).setOnClickListener {
            trendData?.let {
                if (it.isFind) {
                    UmengEvent.TrendSquareOperate.click()
                }

                if (it.currentPage != 9) {
                    AppRouter.openPersonTrendPage(context, trendData!!)
                }
            }
        }
        // Toggles playback through the wrapper supplied by the base controller, then records the
        // same square event as the fullscreen button.
        vodControlView.findViewById<View>(R.id.iv_play).setOnClickListener {
            mControlWrapper.togglePlay()
            trendData?.let {
                if (it.isFind) {
                    UmengEvent.TrendSquareOperate.click()
                }
            }

        }
        // Returning false leaves the long click unconsumed.
        completeView.setOnLongClickListener {
            showSaveDialog()
            false
        } //长按保存
    }

    /**
     * Only changes the button width, 15dp when gone and 46dp otherwise; the button stays visible
     * either way.
     */
    fun setFullGone(gone: Boolean) {
        fullGone = gone
        if (fullscreenButton != null) {
            fullscreenButton!!.layoutParams.width = AppHelper.dp2px(if (gone) 15f else 46f)
            fullscreenButton!!.requestLayout()
        }
    }

    /**
     * Long presses detected by the controller's gesture handling open the same save dialog as the
     * completion view.
     */
    override fun onLongPress(e: MotionEvent?) {
        showSaveDialog()
    }

    override fun addDefaultControlComponent(title: String, isLive: Boolean) {
        // 不添加默认组件
    }

    /**
     * Nothing happens if there is no current activity or storage permission is denied.
     */
    private fun showSaveDialog() {
        MoreDialog(context).addCustomOperateText("保存到相册").show(object : MoreDialog.MoreListener() {
            override fun onCustomOperate() {
                AppHelper.getCurrentActivity()?.requestStoragePermission { granted ->
                        if (granted) {
                            CommUtil.showLoading()
                            // A file URL is turned into a File and the data string is null; any
                            // other URL is passed as data with no file, so exactly one source
                            // reaches the copy.
                            val file = if (StringUtil.isFileUrl(videoUrl)) FileUtil.uriPathToFile(videoUrl!!) else null
                            val data = if (file == null) videoUrl else null
                            CommUtil.runOnWorkThread(object : DataView<Uri?> {
                                // Runs on the worker thread; a null Uri means the copy failed.
                                override fun getData(): Uri? = FileUtil.copyFileToMediaStore(file, data, "video")

                                // Always hides the loading indicator before showing the success or
                                // failure toast.
                                override fun setData(result: Uri?) {
                                    CommUtil.hideLoading()
                                    CommUtil.showToast(if (result != null) "已保存到相册" else "保存失败")
                                }
                            })
                        }
                    }
            }
        })
    }
}
