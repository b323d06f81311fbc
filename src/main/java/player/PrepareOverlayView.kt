/*
 * Extends the prepare view with a thumbnail, a start button and a mobile-data warning whose
 * visibility follows the playable flag. The controller sets videoUrl, videoSize and playable; the
 * URL loads the thumbnail through the hosting activity's request manager. The play-state callback
 * and the wrapper captured in attach decide whether the start button may be shown.
 */
package player

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper

/**
 * @property videoSize 视频大小，单位为M
 */
class PrepareOverlayView(context: Context) : PrepareView(context) {

    private val thumbView: ImageView = findViewById(R.id.thumb)
    private val startPlayView: ImageView = findViewById(R.id.start_play)
    private val netWarningLayout: View = findViewById(R.id.net_warning_layout)
    var videoSize: String = ""
    /**
     * True hides the warning and shows the start button unless playing; false while idle hides the
     * start button and shows the warning; false while playing changes nothing.
     */
    var playable: Boolean = true
        set(value) {
            field = value
            // Before attach the wrapper is null, so playback counts as stopped.
            val playing = controlWrapper?.isPlaying == true
            if (value) {
                if (netWarningLayout.visibility == View.VISIBLE)
                    netWarningLayout.visibility = View.GONE
                if (!playing)
                    startPlayView.visibility = View.VISIBLE
            } else if (!value && !playing) {
                startPlayView.visibility = View.GONE
                // The warning is built only when it goes from hidden to visible, so repeated false
                // values keep the text already shown.
                if (netWarningLayout.visibility == View.GONE) {
                    netWarningLayout.visibility = View.VISIBLE
                    netWarningLayout.setBackgroundColor(AppHelper.getColor(R.color.transparent_66))
                    netWarningLayout.findViewById<TextView>(R.id.message).let {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        if (videoSize.isBlank()) {
                            it.text = "当前不在WiFi状态，继续播放将消耗流量"
                        } else {
                            SpannableString("当前不在WiFi状态，需要消耗$videoSize" + "M流量").also { span ->
                                val start = span.indexOf(videoSize)
                                // The extra 1 extends the highlight over the trailing M; for size
                                // "12" the colored span covers "12M".
                                val end = start + videoSize.length + 1
                                span.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.yellow_FFF754)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }.let { span ->
                                it.text = span
                            }
                        }
                    }
                }
            }
        }
    var videoUrl: String? = null
        set(value) {
            // The thumbnail loads only when the context is a BaseActivity; otherwise the URL is
            // just stored.
            field = value
            (context as? BaseActivity)?.requestManager?.load(value)?.into(thumbView)
        }
    private var controlWrapper: ControlWrapper? = null

    override fun attach(controlWrapper: ControlWrapper) {
        super.attach(controlWrapper)
        this.controlWrapper = controlWrapper
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // At state 8 the start button is hidden, in addition to what the base view does.
        if (playState == 8) {
            startPlayView.visibility = View.GONE
        }
    }
}
