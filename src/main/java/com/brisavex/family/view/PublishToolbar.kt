/*
 * A bottom input toolbar for posts, comments or chats: configure picks which action buttons stay
 * visible, stores an optional ToolbarCallback and hooks a keyboard detector to this view. The
 * checkbox tracks whether the panel under the toolbar is open, and audioPermitted tracks whether
 * that panel is the audio recorder rather than the soft keyboard. The audio button asks the
 * hosting BaseActivity for permission; on grant the panel switches to audioView. After that,
 * keyboard show and hide events flip the checkbox and swap between keyboard and recorder. The
 * keyboard handling is only wired once configure or setMode has run with an Activity context.
 */
package com.brisavex.family.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import app.ui.BaseActivity
import com.brisavex.family.ChooseMusicActivity
import com.brisavex.family.ChooseVideoActivity
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import com.brisavex.loveparty.entity.KeyboardStatusDetector
import com.brisavex.loveparty.view.audioinput.AudioInputView
import com.brisavex.util.KeyboardUtil
import com.brisavex.base.components.NotificationCenter as EventCenter
import kotlinx.android.synthetic.main.view_publish_toolbar.view.*
import java.io.File

/**
 * 发布Toolbar
 * 可以用于评论、写动态、私聊
 */
class PublishToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        FrameLayout(context, attrs, defStyleAttr){

    /**
     * True while the open panel is the audio recorder; it is set when permission is granted and
     * cleared when the keyboard appears or the panel closes.
     */
    private var audioPermitted = false
    /**
     * Set only through configure; when null, the album button opens ChooseVideoActivity and the
     * audio button always requests permission.
     */
    private var callback: ToolbarCallback? = null

    init {
        View.inflate(context, R.layout.view_publish_toolbar, this)

        // 读取状态栏高度，结果未使用
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        context.resources.getDimensionPixelSize(resourceId)

        btnAlbum.setOnClickListener {
            if (callback == null)
                ChooseVideoActivity.start(context)
            else
                callback?.onAlbumClick()
        }

        btnAudio.setOnClickListener {
            // A supplied callback must return true from canRecordAudio, which defaults to false,
            // for this button to do anything.
            if (callback == null || (callback?.canRecordAudio() == true)) {
                requestAudioPermission()
            }
        }

        btnMusic.setOnClickListener {
            // Unchecking first closes the panel, hides the keyboard and stops any recording before
            // the music screen opens.
            checkbox.isChecked = false
            ChooseMusicActivity.start(context)
        }

        btnLocation.setOnClickListener(LocationClickListener(context))
        btnAt.setOnClickListener(AtClickListener(context))
        btnTag.setOnClickListener(TagClickListener(context))

        audioView.setCallback(object : AudioInputView.AudioInputCallback {
            override fun onAudioRecorded(file: File?, duration: Int) {
                // This runs the close path of the checkbox listener, which finishes and hides the
                // recorder because audioPermitted is still true.
                checkbox.isChecked = false
                EventCenter.getInstance().post(EventCenter.AUDIO_RECORDED, *arrayOf<Any?>(file, duration))
                // The argument is only evaluated when a callback is set, so the event above is
                // also posted for a null file.
                callback?.onAudioRecorded(file!!, duration)
            }
        })

        checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Each check calls onPanelOpened exactly once: here when the audio panel opens, or
                // further down when the keyboard panel opens.
                if (audioPermitted) callback?.onPanelOpened()
            } else {
                callback?.onPanelClosed()
            }

            // Opening the panel without audio shows the keyboard for the focused EditText; the
            // callback gets onPanelOpened here.
            if (isChecked && !audioPermitted) {
                val window = (context as Activity).window
                val decorView = window.decorView
                val focus = decorView.findFocus()
                if (focus is EditText) {
                    KeyboardUtil.showSoftInput(context, focus)
                }

                callback?.onPanelOpened()
            } else if (!isChecked) {
                if (audioPermitted) {
                    // Cleared before the recorder is hidden so that later keyboard-hidden events
                    // do not show it again.
                    audioPermitted = false
                    audioView.finishRecord(true)
                    audioView.visibility = View.GONE
                }
                KeyboardUtil.hideSoftInput(context as Activity?)
            }
        }
    }

    // 默认配置
    var audioEnable: Boolean = btnAudio.isEnabled
        set(enable) {
            // These properties follow the init block, so their initialisers read the already
            // inflated buttons; each setter copies the value into the button's enabled or selected
            // state.
            field = enable
            btnAudio.isEnabled = enable
        }

    var audioChecked: Boolean = btnAudio.isSelected
        set(checked) {
            field = checked
            btnAudio.isSelected = checked
        }

    var musicEnable: Boolean = btnMusic.isEnabled
        set(enable) {
            field = enable
            btnMusic.setEnabled(enable)
        }

    var musicChecked: Boolean = btnMusic.isSelected
        set(checked) {
            field = checked
            btnMusic.isSelected = checked
        }

    /**
     * Same as configure with no callback, so the album and audio buttons keep their default
     * behaviour and the margin adjustment stays on.
     */
    fun setMode(mode: Int) {
        configure(mode, null)
    }

    /**
     * Does nothing unless the context is a BaseActivity; a refusal leaves the toolbar unchanged.
     */
    fun requestAudioPermission() {
        val context = context
        if (context is BaseActivity) {
            context.checkAudioPermissions(object : Callback<Boolean> {
                override fun onResult(permit: Boolean) {
                    if (permit) {
                        // Set before the box is checked so the checkbox listener takes its audio
                        // branch and does not bring up the keyboard.
                        audioPermitted = true
                        // If the keyboard panel is already open, only the keyboard is hidden; the
                        // detector's hidden event then shows audioView because audioPermitted is
                        // true.
                        if (checkbox.isChecked) {
                            KeyboardUtil.hideSoftInput(context as Activity)
                        } else {
                            checkbox.isChecked = true
                            audioView.setVisibility(View.VISIBLE)
                        }
                    }
                }
            })
        }
    }

    /**
     * Modes only hide buttons and never restore them, so a second call keeps any buttons hidden by
     * the first; an unknown mode hides nothing. Each call also registers a new keyboard detector
     * for this view.
     */
    fun configure(mode: Int, callback: ToolbarCallback?, adjustMargin: Boolean = true) {
        this.callback = callback

        when (mode) {
            MODE_FANS_PUB -> {
                btnAlbum.visibility = View.GONE
            }
            MODE_EVENT_PUB -> {
                btnAlbum.setImageResource(R.drawable.ic_publish_picture)
                btnAudio.visibility = View.GONE
                btnMusic.visibility = View.GONE
            }
            MODE_INFO_EDIT -> {
                btnMusic.visibility = View.GONE
                btnLocation.visibility = View.GONE
                btnTag.visibility = View.GONE
            }
            MODE_CHAT ->{
                btnAlbum.visibility = View.GONE
                btnMusic.visibility = View.GONE
                btnLocation.visibility = View.GONE
                btnAt.visibility = View.GONE
                btnTag.visibility = View.GONE
            }
            MODE_COMMENT ->{
                btnAudio.visibility = View.GONE
                btnMusic.visibility = View.GONE
            }
            MODE_CONTENT ->{
                btnAudio.visibility = View.GONE
                btnMusic.visibility = View.GONE
                btnLocation.visibility = View.GONE
                btnAt.visibility = View.GONE
                btnTag.visibility = View.GONE
            }
            MODE_COMMENT2 ->{
                btnAlbum.visibility = View.GONE
                btnAudio.visibility = View.GONE
                btnMusic.visibility = View.GONE
                btnLocation.visibility = View.GONE
                btnAt.visibility = View.GONE
            }
        }

        // The context must be an Activity, or this cast throws.
        KeyboardStatusDetector().registerView(context as Activity, this)
                .setmVisibilityListener { visible, keyboardHeight ->
                    var keyboardHeight = keyboardHeight
                    if (visible) {
                        // Keyboard shown: the panel is marked open and the recorder is dropped, so
                        // only the keyboard occupies the panel.
                        if (!checkbox.isChecked) {
                            checkbox.isChecked = true
                        }
                        if (audioView.getVisibility() == View.VISIBLE) {
                            audioPermitted = false
                            audioView.setVisibility(View.GONE)
                        }
                    } else {
                        // Keyboard hidden: the margin returns to 0, and the panel stays open only
                        // when it is switching to the recorder; otherwise it closes.
                        keyboardHeight = 0
                        if (audioPermitted) {
                            audioView.setVisibility(View.VISIBLE)
                        } else {
                            if (checkbox.isChecked) {
                                checkbox.isChecked = false
                            }
                        }
                    }

                    // Lifts the toolbar above the keyboard, so a 700 px keyboard gives a 700 px
                    // bottom margin, and 0 once it hides; this applies only when the parent uses
                    // margin layout params.
                    if (adjustMargin) {
                        val lp = layoutParams
                        if (lp is ViewGroup.MarginLayoutParams) {
                            lp.bottomMargin = keyboardHeight
                            layoutParams = lp
                        }
                    }
                }

    }

    open class ToolbarCallback {
        open fun onAlbumClick(){
            // The default throws, so a callback used while the album button is visible must
            // override this.
            throw NullPointerException();
        }

        open fun onPanelOpened() {}

        open fun onPanelClosed() {}

        /**
         * The default of false disables the audio button for any callback that does not override
         * it.
         */
        open fun canRecordAudio(): Boolean {
            return false
        }

        open fun onAudioRecorded(audioFile: File, duration: Int) {}
    }

    /**
     * Mode values read by configure and setMode; MODE_COMMENT and MODE_COMMENT2 hide different
     * sets of buttons.
     */
    companion object {
        //发布一条动态
        const val MODE_FANS_PUB= 0
        //发布一个活动
        const val MODE_EVENT_PUB = 1
        //修改资料
        const val MODE_INFO_EDIT = 2
        //聊天
        const val MODE_CHAT = 3
        //评论
        const val MODE_COMMENT = 4
        //动态广场
        const val MODE_CONTENT = 5
        //评论
        const val MODE_COMMENT2 = 6
    }
}
