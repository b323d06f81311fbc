/*
 * Shows a speech-to-text panel that records for a given number of seconds, shows the recognized
 * text and passes the user's choice to a ResultCallback<String>. startRecording stores the
 * callback and asks the hosting BaseActivity for audio permission. It then starts the
 * VoiceRecognizer and a ticker that counts down the seconds label and fills the progress bar; at
 * the limit, stopRecording disposes the ticker and stops the recognizer. The recognizer's result
 * swaps the progress row for the text row. The delete and select buttons then report null or the
 * text and hide the view, and reset stops and hides in one call.
 */
package com.brisavex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.VoiceRecognizer
import com.brisavex.base.util.StringUtil
import com.brisavex.party.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class VoiceSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * A single recognizer serves every recording of this view; start, stop and release are all
     * called on this instance.
     */
    private val recorder = VoiceRecognizer()
    /**
     * Holds the running ticker so stopRecording and a later startRecording can dispose it; it is
     * null until the first recording.
     */
    private var disposable: Disposable? = null
    /**
     * Inflated without a parent and attached by addView in init, which runs after this
     * initializer.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.party_view_voice_switch, null)
    var callback: ResultCallback<String>? = null

    /**
     * Releases the recognizer whenever any child view is removed from this layout.
     */
    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        recorder.release()
    }

    init {
        addView(rootView)
        findViewById<ImageButton>(R.id.btnDelete).setOnClickListener {
            callback?.onResult(null)
            hideRecording()
        }
        findViewById<ImageButton>(R.id.btnSelected).setOnClickListener {
            var result = findViewById<TextView>(R.id.tvVoice).text.toString()
            // The placeholder shown for a blank recognition result is turned into an empty string
            // before it reaches the callback.
            if (StringUtil.instance.equalsAny(result, "没听清...")) {
                result = ""
            }
            callback?.onResult(result)
            hideRecording()
        }
    }

    fun reset() {
        stopRecording()
        hideRecording()
    }

    fun hideRecording() {
        // Puts the progress row back and hides the text row, so the next recording starts from the
        // progress layout.
        findViewById<LinearLayout>(R.id.llRecordProgress).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llRecordText).visibility = View.INVISIBLE
        visibility = View.INVISIBLE
    }

    fun stopRecording() {
        disposable?.dispose()
        recorder.stop()
    }

    fun startRecording(second: Int, callback: ResultCallback<String>) {
        this.callback = callback
        findViewById<TextView>(R.id.tvVoice).text = ""
        findViewById<ProgressBar>(R.id.progressbar).progress = 0
        findViewById<TextView>(R.id.tvSecond).text = "6''"

        (context as BaseActivity).requestRecordAudioPermission(object : ResultCallback<Boolean> {
            override fun onResult(successed: Boolean) {
                if (successed) {
                    //执行录音业务
                    recorder.start(object : ResultCallback<String?> {
                        override fun onResult(s: String?) {
                            findViewById<LinearLayout>(R.id.llRecordProgress).visibility = View.INVISIBLE
                            findViewById<LinearLayout>(R.id.llRecordText).visibility = View.VISIBLE
                            // Full-width periods are stripped from the text, and a blank or null
                            // result shows the placeholder instead.
                            findViewById<TextView>(R.id.tvVoice).text = if (StringUtil.instance.isNotBlank(s)) s?.replace("。", "") else "没听清..."
                        }
                    })
                    // Disposes any earlier ticker before the new one is stored, so an older
                    // countdown stops updating the view.
                    disposable?.dispose()
                    // ticks every 100 ms, so 10 ticks make one second
                    disposable = io.reactivex.OooOo.ˉ(0, 100, TimeUnit.MILLISECONDS)
                            .ʼ(RxSchedulerTransformer())
                            .ٴ(object : Consumer<Long> {
                                override fun accept(l: Long) {
                                    // With second = 6 the limit is 60 ticks; stopRecording runs at
                                    // tick 60, but the label and bar are still updated in that
                                    // same call.
                                    if (l >= second * 10) {
                                        stopRecording()
                                    }
                                    if (l % 10 == 0L) {
                                        // Runs once per ten ticks: with second = 6, ticks 0, 10
                                        // and 20 show 6'', 5'' and 4'', and tick 60 shows 0''.
                                        findViewById<TextView>(R.id.tvSecond).text = "${second - l / 10}''"
                                    }
                                    findViewById<ProgressBar>(R.id.progressbar).run {
                                        // Scales the tick count to the bar's max: with max 100 and
                                        // second 6, tick 30 gives 30*100/60 = 50.
                                        progress = l.times(max).div(second * 10).toInt()
                                    }
                                }
                            })
                } else {
                    hideRecording()
                    CommUtil.instance.showToast("录音权限获取失败，请到应用设置中打开！")
                    // When permission is denied, the callback passed in receives null after the
                    // view has been hidden.
                    callback.onResult(null)
                }
            }
        })

    }

}
