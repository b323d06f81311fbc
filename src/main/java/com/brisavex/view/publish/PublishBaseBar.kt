/*
 * Provides an input toolbar that sits above the soft keyboard, with album, audio, music and emoji
 * buttons and a checkbox that tracks whether an input panel is open. `setMode` supplies the
 * `PublishCallback` and registers a keyboard observer. From then on, keyboard open and close
 * events drive the checkbox, the emoji picker and the bar's bottom margin. The checkbox listener
 * is the central switch: checking it reports `onStartInput` and may raise the keyboard, and
 * unchecking it hides the keyboard and picker and reports `onSendStateChanged`. Emoji picks edit
 * the callback's `EditText`, and the audio button shows a shared `VoiceRecordingView` whose
 * recordings go to `onAudioRecorded`.
 */
package com.brisavex.view.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import com.brisavex.base.activity.ChooseMusicActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.view.voice.VoiceRecordingView

import java.io.File

import app.ui.BaseActivity
import app.ui.binding2.PublishBaseBarBinding

class PublishBaseBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only `getInputText` and `onAudioRecorded` must be implemented. Because `canPublish` defaults
     * to false, a non-null callback that doesn't override it leaves the audio button doing
     * nothing.
     */
    abstract class PublishCallback {
        open fun canPublish(): Boolean = false
        open fun onShowAlbum() {}
        open fun onHideAlbum() {}
        abstract fun getInputText(): EditText?
        open fun onStartInput() {}
        abstract fun onAudioRecorded(file: File, duration: Int)
        open fun onSendStateChanged(sendState: Boolean) {}
    }

    /**
     * The setter updates `tvNumber`, but the keyboard observer and `reset` write `""` straight to
     * `tvNumber`, so this field can differ from the text on screen.
     */
    var textNumber = "0/10000"
        set(value) {
            field = value
            binding.tvNumber.text = value
        }

    private val binding = PublishBaseBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While true, the emoji picker replaces the keyboard: a keyboard close keeps the picker
     * visible instead of unchecking the checkbox.
     */
    private var emojiMode = false
    private var mode = MODE_COMMENT
    private var callback: PublishCallback? = null

    private var voiceRecordingView: VoiceRecordingView? = null

    /**
     * Marks the next uncheck as caused by a bar button rather than by the keyboard closing; the
     * checkbox listener passes it to `onSendStateChanged` and then clears it.
     */
    private var manualToggle = false

    init {
        // In `MODE_COMMENT` this asks the callback to show the album; in any other mode it asks it
        // to hide the album.
        binding.btnAlbum.setOnClickListener {
            if (mode == MODE_COMMENT) {
                manualToggle = true
                callback?.onShowAlbum()
            } else {
                manualToggle = true
                callback?.onHideAlbum()
            }
        }
        binding.btnAudio.setOnClickListener {
            // With no callback the audio button always proceeds; with a callback it proceeds only
            // when `canPublish()` returns true.
            if (callback == null || callback!!.canPublish()) {
                manualToggle = true
                requestAudioPermission()
            }
        }
        binding.btnMusic.setOnClickListener {
            manualToggle = true
            // Unchecking here fires the checkbox listener, so the keyboard is hidden and
            // `onSendStateChanged(true)` is reported before the music screen opens.
            binding.checkbox.isChecked = false
            ChooseMusicActivity.start(context)
        }
        binding.btnEmoji.setOnClickListener {
            emojiMode = true
            // If the keyboard is already open, hiding it makes the observer see a close while
            // `emojiMode` is true, so the picker stays up and the checkbox stays checked. Setting
            // an already checked box to checked does not fire its listener.
            if (binding.checkbox.isChecked) {
                manualToggle = true
                KeyboardUtil.hideKeyboard(context as Activity)
            }
            binding.checkbox.isChecked = true
            binding.emojiPickerView.visibility = VISIBLE
        }
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                callback?.onStartInput()
            } else {
                // `also` is applied to the nullable result rather than through `?.`, so
                // `manualToggle` is reset even when there is no callback.
                callback?.onSendStateChanged(manualToggle).also { manualToggle = false }

            }
            if (isChecked) {
                if (!emojiMode) {
                    val edit =
                        (context as Activity).window.decorView.findFocus()
                    if (edit is EditText) {
                        KeyboardUtil.showKeyboard(context, edit)
                    }
                }
            } else {
                if (emojiMode) {
                    emojiMode = false
                    binding.emojiPickerView.visibility = GONE
                }
                KeyboardUtil.hideKeyboard(context as Activity)
            }
        }
        binding.emojiPickerView.listener = object : EmojiPickerView.OnEmojiSelectListener {
            override fun onEmojiSelected(isDelete: Boolean, emojiString: String) {
                callback?.getInputText()?.apply {
                    if (isDelete) {
                        //退格删除
                        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                        val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                        onKeyDown(KeyEvent.KEYCODE_DEL, event)
                        onKeyUp(KeyEvent.KEYCODE_DEL, eventUp)
                    } else {
                        val editable = text
                        // A missing selection is clamped to 0, so the emoji goes at the start. For
                        // example, selection 3..5 is replaced by the emoji and 4..4 inserts it at
                        // 4. If start is greater than end, nothing is inserted.
                        var ic_start: Int = selectionStart
                        var ic_end: Int = selectionEnd
                        //光标距离最左侧为0位置
                        ic_start = if (ic_start < 0) 0 else ic_start
                        ic_end = if (ic_end < 0) 0 else ic_end
                        //editText内容替换为emoji
                        if (ic_start <= ic_end) {
                            editable?.replace(ic_start, ic_end, emojiString)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setMode(
        mode: Int,
        callback: PublishCallback?,
        updateMargin: Boolean = true,
    ) {
        // Each call stores the callback and mode and registers one more keyboard observer.
        // `MODE_COMMENT` only makes the emoji button visible, and any other value leaves the other
        // buttons as the layout set them.
        this.callback = callback
        this.mode = mode
        when (mode) {
            MODE_ALL -> {
                binding.btnAlbum.visibility = VISIBLE
                binding.btnAudio.visibility = VISIBLE
                binding.btnMusic.visibility = VISIBLE
                binding.btnEmoji.visibility = VISIBLE
            }
            MODE_COMMENT -> {
                binding.btnEmoji.visibility = VISIBLE

            }

        }
        // The observer receives a pair of open flag and keyboard height. On open, it checks the
        // checkbox (firing `onStartInput`), and it drops the emoji picker and emoji mode.
        KeyboardUtil.observeKeyboard {
            val open = it.first
            var height = it.second.toInt()
            if (open) {
                if (binding.checkbox.isChecked != true) {
                    binding.checkbox.isChecked = true
                }
                if (binding.emojiPickerView.visibility == VISIBLE) {
                    emojiMode = false
                    binding.emojiPickerView.visibility = GONE
                }

                // With no input field, the character counter is blanked.
                if (callback?.getInputText() == null) {
                    binding.tvNumber.text = ""
                } else {
                    val messageLen = callback.getInputText()!!.text.toString().length
                }
            } else {
                // A close caused by the emoji button keeps the picker showing; any other close
                // unchecks the checkbox, which hides the panel. In both cases the margin height
                // becomes 0.
                if (emojiMode) {
                    binding.emojiPickerView.visibility = VISIBLE
                } else if (binding.checkbox.isChecked) {
                    binding.checkbox.isChecked = false
                }

                binding.tvNumber.text = ""
                height = 0
            }
            // The bottom margin follows the keyboard height, lifting the bar above it. For
            // example, a height of 812.0 gives a margin of 812 px, and a close resets it to 0.
            // This applies only when `updateMargin` is set and the params support margins.
            if (updateMargin && layoutParams is MarginLayoutParams) {
                val params: MarginLayoutParams = layoutParams as MarginLayoutParams
                params.bottomMargin = height
                layoutParams = params
            }
        }
    }

    /**
     * Attaches `KeyboardUtil` when hosted by a `BaseActivity`, then applies the same collapse as a
     * keyboard close, always clearing the bottom margin.
     */
    fun reset() {
        (context as? BaseActivity)?.let { KeyboardUtil.attach(it) }

        if (emojiMode) {
            binding.emojiPickerView.visibility = VISIBLE
        } else if (binding.checkbox.isChecked) {
            binding.checkbox.isChecked = false
        }
        binding.tvNumber.text = ""
        if (layoutParams is MarginLayoutParams) {
            val params: MarginLayoutParams = layoutParams as MarginLayoutParams
            params.bottomMargin = 0
            layoutParams = params
        }
    }

    /**
     * Does nothing when the context is not a `BaseActivity`. When the permission is granted, any
     * open keyboard and emoji picker are closed before the checkbox is set and the recorder is
     * shown.
     */
    fun requestAudioPermission() {
        val activity = (context as? BaseActivity) ?: return
        activity.requestRecordAudioPermission { allGranted ->
            if (allGranted) {
                if (binding.checkbox.isChecked) {
                    KeyboardUtil.hideKeyboard(activity)
                    if (emojiMode) {
                        emojiMode = false
                        binding.emojiPickerView.visibility = GONE
                    }
                }
                binding.checkbox.isChecked = true
                val contentView = activity.contentView
                // The recording view is created once and added to the activity's content view at
                // full size. Later requests reuse it.
                if (voiceRecordingView == null) {
                    voiceRecordingView = VoiceRecordingView(activity)
                    voiceRecordingView!!.setClickHidden(true)
                    (contentView as ViewGroup).addView(voiceRecordingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                voiceRecordingView!!.apply {
                    visibility = VISIBLE
                    // The result handler is replaced on every request. A recording is delivered
                    // only when its duration is above 0 and its path is not blank, for example
                    // `(0, path)` is ignored. Only a delivered recording hides the recorder.
                    setResultCallback(ResultCallback<Pair<Long, String>> { pair ->
                        if (pair != null) {
                            if (pair.first.toLong() > 0 && !pair.second.isBlank()) {
                                callback?.onAudioRecorded(
                                    File(pair.second),
                                    pair.first.toInt()
                                )
                                voiceRecordingView?.visibility = GONE
                            }
                        }
                    })
                }
            } else {
                CommUtil.showToast("录制语音，请打开麦克风权限")
            }
        }
    }

    /**
     * Audio and music each expose a checked state via `isSelected` and, separately, an enabled
     * state via `isEnabled` on their buttons.
     */
    fun getAudioChecked(): Boolean {
        return binding.btnAudio.isSelected
    }

    fun setAudioChecked(checked: Boolean) {
        binding.btnAudio.isSelected = checked
    }

    fun getAudioEnable(): Boolean {
        return binding.btnAudio.isEnabled
    }

    fun setAudioEnable(enable: Boolean) {
        binding.btnAudio.isEnabled = enable
    }

    fun getMusicChecked(): Boolean {
        return binding.btnMusic.isSelected
    }

    fun setMusicChecked(checked: Boolean) {
        binding.btnMusic.isSelected = checked
    }

    fun getMusicEnable(): Boolean {
        return binding.btnMusic.isEnabled
    }

    fun setMusicEnable(enable: Boolean) {
        binding.btnMusic.isEnabled = enable
    }

    /**
     * `setBackground` colours the whole bar, while `setBottomBackground` colours only the
     * `llBottom` strip.
     */
    fun setBackground(color: Int) {
        binding.root.setBackgroundColor(color)
    }

    fun setBottomBackground(color: Int) {
        binding.llBottom.setBackgroundColor(color)
    }

    /**
     * `MODE_ALL` shows all four buttons in `setMode`, while `MODE_COMMENT` makes the album button
     * call `onShowAlbum`.
     */
    companion object {
        const val MODE_ALL = 0
        const val MODE_COMMENT = 1
    }

}
