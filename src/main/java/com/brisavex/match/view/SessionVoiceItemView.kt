/*
 * Shows one voice slot that switches between a record button row and a playback row, depending on
 * whether a recording path is set. setVoice stores the length and path, then binds the player with
 * a delete listener. That listener clears the path and length, which flips the slot back to the
 * record row, and then notifies the callback. Record button clicks only go to the callback. Child
 * views are looked up with findViewById on every access, so they resolve only after the layout has
 * been added in init.
 */
package com.brisavex.match.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brisavex.base.components.MediaManager
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.match.R
import kotlin.text.isBlank

class SessionVoiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {
    /**
     * 录音操作回调
     */
    var callback: Callback2? = null
    /**
     * Controls only whether the record text view is enabled. setRecordVoiceEnable keeps the field
     * and the view in step.
     */
    private var recordVoiceEnable: Boolean = false //是否开启录音功能
    /**
     * An empty string means there is no recording. Always change it through setRecordVoiceFilePath
     * so the row visibility stays in sync.
     */
    private var recordVoiceFilePath: String = ""//录音文件路径
    private var voiceLength: Int = 0//语音长度
    /**
     * 内容视图
     */
    private var contentView: View? = null

    init {
        // The layout is inflated with no parent, so the layout_* attributes of its root are
        // ignored. That is why explicit MATCH_PARENT/WRAP_CONTENT params are set next.
        contentView =
            LayoutInflater.from(context).inflate(R.layout.match_view_session_voice_view, null)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentView?.layoutParams = params
        addView(contentView!!)
        // This must run after addView, because tvRecordVoice is found through this view's own
        // hierarchy.
        bindListeners()
    }

    /**
     * 绑定点击监听器
     */
    private fun bindListeners() {
        tvRecordVoice.setOnClickListener {
            dispatchRecordClick(this)
        }
    }

    /**
     * 分发录音点击事件
     */
    private fun dispatchRecordClick(view: SessionVoiceItemView) {
        callback?.onRecordClick(view)
    }

    /**
     * The length and path are stored before the blank check. For example, setVoice(null, 5) leaves
     * the path "", the length 5 and the record row visible, and the player is never bound.
     */
    fun setVoice(url: String?, player: Int) {
        setVoiceLength(player)
        setRecordVoiceFilePath(url?: "")
        if (url == null || url.isBlank()) {
            return
        }
        voice.bind(url, player, listener = object : TrendVoiceView.TrendVoiceListener(){
            override fun onDelete() {
                // Once the path has been cleared, further delete events do nothing and the
                // callback does not fire again.
                if (recordVoiceFilePath.isEmpty()) {
                    return
                }
                // Stops all playback before the recording is dropped, so nothing keeps playing the
                // removed file.
                MediaManager.stopAll()
                setRecordVoiceFilePath("")
                setVoiceLength(0)
                callback?.onPlayCompleted(this@SessionVoiceItemView)
            }
        })
    }

    private val llPlayVoice: View
        get() = findViewById(R.id.llPlayVoice)

    private val llRecordVoice: View
        get() = findViewById(R.id.llRecordVoice)

    private val tvRecordVoice: TextView
        get() = findViewById(R.id.tvRecordVoice)

    private val voice: TrendVoiceView
        get() = findViewById(R.id.voice)

    /**
     * 录音操作回调接口
     */
    interface Callback2 {
        /**
         * 录音点击回调
         */
        fun onRecordClick(view: SessionVoiceItemView)

        /**
         * 录音删除后回调
         */
        fun onPlayCompleted(view: SessionVoiceItemView)
    }

    fun getRecordVoiceEnable(): Boolean {
        return this.recordVoiceEnable
    }

    fun setRecordVoiceEnable(recordVoiceEnable: Boolean) {
        this.recordVoiceEnable = recordVoiceEnable
        tvRecordVoice.isEnabled = this.recordVoiceEnable
    }

    fun getRecordVoiceFilePath(): String {
        return this.recordVoiceFilePath
    }

    fun setRecordVoiceFilePath(recordVoiceFilePath: String) {
        this.recordVoiceFilePath = recordVoiceFilePath
        // The two rows are exclusive: an empty path shows only the record row, and any other path
        // shows only the playback row.
        this.llPlayVoice.visibility = if(recordVoiceFilePath.isEmpty()) View.GONE else View.VISIBLE
        this.llRecordVoice.visibility = if(recordVoiceFilePath.isEmpty()) View.VISIBLE else View.GONE
    }

    fun getVoiceLength(): Int {
        return this.voiceLength
    }

    fun setVoiceLength(voiceLength: Int) {
        this.voiceLength = voiceLength
    }
}
