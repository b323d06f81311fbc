/*
 * A bottom toolbar for a publish screen: it inflates its layout, wires each button to a private
 * click handler and reports actions through the ToolbarCallback installed by setToolbarMode, so
 * that call has to come first. The CheckBox with id checkbox stands for the expanded state.
 * Checking it shows the keyboard or the emoji picker and fires onToolbarShown. Unchecking it hides
 * both and fires onToolbarHidden with userTriggered, which the handlers set before they move focus
 * away. A keyboard observer keeps the checkbox, picker, counter and bottom margin in step with the
 * soft keyboard, and tags sit in a horizontal list capped at five.
 */
package com.brisavex.trend.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity
import com.brisavex.base.activity.ChooseMusicActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.voice.VoiceRecordingView
import com.brisavex.trend.PublishNewActivity
import com.brisavex.trend.PublishTagActivity
import com.brisavex.trend.R
import com.brisavex.trend.TrendAtActivity
import com.brisavex.view.publish.EmojiPickerView
import recycler.BaseRecyclerAdapter
import java.io.File

/**
 * 发布页底部工具栏
 * 承载图片、视频、音频、音乐、@、表情、标签等功能
 */
class PublishToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a view id to the first view found for it; findCachedView fills it lazily and nothing
     * removes entries.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private var callback: ToolbarCallback? = null
    /**
     * Only onAlbumClick reads this: 1 routes the album button to onVideoPick, every other value to
     * onImagePick.
     */
    private var mode: Int = 4
    private var voiceRecordingView: VoiceRecordingView? = null
    /**
     * True while the emoji picker should stay open; the keyboard observer, reset and
     * onCheckedChange use it to tell "keyboard hidden to show emojis" from "toolbar collapsed".
     */
    private var emojiShown = false
    private var tagAdapter: BaseRecyclerAdapter<TrendTag, BaseViewHolder>? = null
    /**
     * Set by click handlers just before an action that may uncheck the checkbox; onCheckedChange
     * passes it to onToolbarHidden and then clears it, so it only describes the next hide.
     */
    private var userTriggered = false

    /**
     * Writes straight into tvNumber, but the keyboard observer and reset overwrite that text, so a
     * value set here lasts only until the next keyboard change.
     */
    var textNumber: String = "0/10000"
        set(value) {
            field = value
            findCachedView<TextView>(R.id.tvNumber)!!.text = value
        }

    /**
     * Backed by the button's selected state, which only changes its drawable state and starts no
     * recording.
     */
    var audioChecked: Boolean
        get() = findCachedView<ImageButton>(R.id.btnAudio)!!.isSelected
        set(value) {
            findCachedView<ImageButton>(R.id.btnAudio)!!.isSelected = value
        }

    /**
     * A disabled button receives no clicks, so false keeps onAudioClick from running.
     */
    var audioEnable: Boolean
        get() = findCachedView<ImageButton>(R.id.btnAudio)!!.isEnabled
        set(value) {
            findCachedView<ImageButton>(R.id.btnAudio)!!.isEnabled = value
        }

    var musicChecked: Boolean
        get() = findCachedView<ImageButton>(R.id.btnMusic)!!.isSelected
        set(value) {
            findCachedView<ImageButton>(R.id.btnMusic)!!.isSelected = value
        }

    var musicEnable: Boolean
        get() = findCachedView<ImageButton>(R.id.btnMusic)!!.isEnabled
        set(value) {
            findCachedView<ImageButton>(R.id.btnMusic)!!.isEnabled = value
        }

    init {
        init(context)
    }

    /**
     * The layout must be inflated before any findCachedView call, because the ids are looked up
     * among the inflated children and every lookup here is forced with !!.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.trend_view_publish_toolbar, this)

        val toolbarInfo = this 
        findCachedView<ImageButton>(R.id.btnAlbum)!!.setOnClickListener {
            onAlbumClick(toolbarInfo, it)
        }
        findCachedView<ImageButton>(R.id.btnAudio)!!.setOnClickListener {
            onAudioClick(toolbarInfo, it)
        }
        findCachedView<ImageButton>(R.id.btnMusic)!!.setOnClickListener {
            onMusicClick(toolbarInfo, context, it)
        }
        findCachedView<ImageButton>(R.id.btnAt)!!.setOnClickListener {
            onAtClick(toolbarInfo, context, it)
        }
        findCachedView<ImageButton>(R.id.btnEmoji)!!.setOnClickListener {
            onEmojiClick(toolbarInfo, context, it)
        }

        findCachedView<TextView>(R.id.btnTag)!!.setOnClickListener {
            onTagClick(toolbarInfo, context, it)
        }

        findCachedView<CheckBox>(R.id.checkbox)!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChange(toolbarInfo, context, buttonView, isChecked)
        }

        // Emoji input goes to the callback's EditText. Delete sends a DEL key press and release,
        // so the EditText's own key handling removes the text before the cursor. Any other emoji
        // replaces the current selection.
        findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.listener = (object : EmojiPickerView.OnEmojiSelectListener {
            override fun onEmojiSelected(isDelete: Boolean, emojiString: String) {
                callback?.getEditText()?.also { et ->
                    if (isDelete) {
                        et.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        et.onKeyUp(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                    } else {
                        val editable = et.text
                        var start = et.selectionStart
                        val end = et.selectionEnd
                        // With no cursor, selectionStart and selectionEnd are -1. Start is clamped
                        // to 0, but 0 <= -1 fails, so nothing is inserted. Whenever start exceeds
                        // end nothing is inserted either. A selection 3..5 is replaced by the
                        // emoji.
                        if (start < 0) start = 0
                        if (start <= end && editable != null) {
                            editable.replace(start, end, emojiString)
                        }
                    }
                }
            }
        })

        findCachedView<RecyclerView>(R.id.rvTag)!!.addItemDecoration(
            SpacingItemDecoration(
                AppHelper.dp2px(8f),
                AppHelper.dp2px(8f), false)
        )
        findCachedView<RecyclerView>(R.id.rvTag)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // TagAdapter is an inner class, so its bindItem can call bindTag and reach this toolbar's
        // state.
        tagAdapter = TagAdapter(findCachedView<RecyclerView>(R.id.rvTag)!!, R.layout.trend_item_tag_publish)
        findCachedView<RecyclerView>(R.id.rvTag)!!.adapter = tagAdapter
    }

    @SuppressLint("SetTextI18n")
    fun setToolbarMode(mode: Int, callback: ToolbarCallback?, autoHideKeyboard: Boolean = true) {
        this.callback = callback
        this.mode = mode

        // 按发布类型隐藏不需要的按钮
        when (mode) {
            0 -> {
                findCachedView<ImageButton>(R.id.btnAlbum)!!.visibility = View.GONE
            }
            1 -> {
                // Mode 1 swaps the album icon for a video icon, matching onAlbumClick's routing to
                // onVideoPick.
                findCachedView<ImageButton>(R.id.btnAlbum)!!.setImageResource(R.mipmap.ic_video_black)
                findCachedView<ImageButton>(R.id.btnAudio)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
            }
            2 -> {
                findCachedView<LinearLayout>(R.id.llTop)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.btnTag)!!.visibility = View.GONE
            }
            3 -> {
                findCachedView<LinearLayout>(R.id.llTop)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAlbum)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAt)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.btnTag)!!.visibility = View.GONE
            }
            4 -> {
                findCachedView<ImageButton>(R.id.btnAudio)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
                // For a new user the guide image opens PublishNewActivity and finishes the host,
                // which must be a BaseActivity for the cast to succeed.
                if (UserManager.getUserInfo().isNewUser) {
                    findCachedView<ImageView>(R.id.ivGuide)!!.visibility = View.VISIBLE
                    findCachedView<ImageView>(R.id.ivGuide)!!.setOnClickListener {
                        PublishNewActivity.start(context)
                        (context as BaseActivity).finish()
                    }
                }
            }
            5 -> {
                findCachedView<LinearLayout>(R.id.llTop)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAudio)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAt)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.btnTag)!!.visibility = View.GONE
            }
            6 -> {
                findCachedView<ImageButton>(R.id.btnAlbum)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAudio)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAt)!!.visibility = View.GONE
            }
            7 -> {
                findCachedView<ImageButton>(R.id.btnAudio)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAt)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.btnTag)!!.visibility = View.GONE
                findCachedView<LinearLayout>(R.id.llUpFamily)!!.visibility = View.GONE
            }
            8 -> {
                findCachedView<ImageButton>(R.id.btnAlbum)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAudio)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
            }
            9 -> {
                findCachedView<LinearLayout>(R.id.llTop)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAlbum)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAudio)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnAt)!!.visibility = View.GONE
            }
            10 -> {
                findCachedView<LinearLayout>(R.id.llTop)!!.visibility = View.GONE
                findCachedView<ImageButton>(R.id.btnMusic)!!.visibility = View.GONE
            }
        }

        // On show, the checkbox is forced checked and the emoji picker is hidden because the
        // keyboard takes its place, and the counter shows the text length, e.g. "12/10000". On
        // hide, a requested picker is shown in the keyboard's place; otherwise the toolbar
        // collapses. The counter is cleared and the height becomes 0.
        KeyboardUtil.observeKeyboard { res ->
            val show = res.first
            var height = res.second

            if (show) {
                if (!findCachedView<CheckBox>(R.id.checkbox)!!.isChecked) {
                    // Setting isChecked fires onCheckedChange at once, while emojiShown still
                    // holds its old value.
                    findCachedView<CheckBox>(R.id.checkbox)!!.isChecked = true
                }
                if (findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.visibility == VISIBLE) {
                    emojiShown = false
                    findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.visibility = GONE
                }
                if (callback?.getEditText() == null) {
                    findCachedView<TextView>(R.id.tvNumber)!!.text = ""
                } else {
                    findCachedView<TextView>(R.id.tvNumber)!!.text = "${callback!!.getEditText()!!.text.toString().length}/10000"
                }
            } else {
                if (emojiShown) {
                    findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.visibility = VISIBLE
                } else {
                    // Unchecking here runs onCheckedChange's collapse path, which reports
                    // onToolbarHidden and hides the keyboard again.
                    if (findCachedView<CheckBox>(R.id.checkbox)?.isChecked!!) {
                        findCachedView<CheckBox>(R.id.checkbox)!!.isChecked = false
                    }
                }
                findCachedView<TextView>(R.id.tvNumber)!!.text = ""
                height = 0
            }


            // The bottom margin follows the keyboard height so the toolbar sits above it, e.g.
            // height 800 gives a margin of 800, and hiding gives 0. Reassigning layoutParams makes
            // the new margin take effect. Parents without MarginLayoutParams are left as they are.
            if (autoHideKeyboard && layoutParams is MarginLayoutParams) {
                val params = layoutParams as MarginLayoutParams
                params.bottomMargin = height
                layoutParams = params
            }
        }
    }

    fun requestRecordPermission() {
        // Needs a BaseActivity host; with any other context the method returns without asking for
        // the permission.
        val activity = context as? BaseActivity ?: return
        activity.requestRecordAudioPermission { granted: Boolean ->
            if (granted) {
                // When already expanded, the keyboard and emoji picker are dismissed so the
                // recording view is not covered.
                if (findCachedView<CheckBox>(R.id.checkbox)!!.isChecked) {
                    KeyboardUtil.hideKeyboard(activity)
                    if (emojiShown) {
                        emojiShown = false
                        findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.visibility = GONE
                    }
                }
                findCachedView<CheckBox>(R.id.checkbox)!!.isChecked = true

                val decorView = activity.getContentView()
                // The recording view is created once, added full size to the activity's content
                // view and reused; only its visibility changes afterwards.
                if (voiceRecordingView == null) {
                    voiceRecordingView = VoiceRecordingView(activity)
                    voiceRecordingView!!.setClickHidden(true)
                    (decorView as ViewGroup).addView(voiceRecordingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                }

                voiceRecordingView!!.visibility = View.VISIBLE
                // Each call replaces the result callback. A result is accepted only when its first
                // value, used as the duration, is above 0 and its path is not blank; otherwise the
                // recording view stays visible.
                voiceRecordingView!!.setResultCallback { info ->
                    if (info != null  && info.first.toLong() > 0 && info.second.isNotBlank()) {
                        callback?.onAudioRecorded(File(info.second) , info.first.toLong().toInt())
                        voiceRecordingView?.visibility = View.GONE
                    }
                }
            } else {
                CommUtil.showToast("录制语音，请打开麦克风权限")
            }
        }
    }

    /** Hides the full-screen recording view, if it was ever shown. */
    fun hideVoiceView() {
        voiceRecordingView?.visibility = View.GONE
    }

    /**
     * The size check rejects a new tag once five exist, e.g. with 5 tags the sixth gets the limit
     * toast. A tag whose tagId is already present is rejected. Because forEach is inline, return
     * leaves addTag itself.
     */
    fun addTag(tag: TrendTag) {
        val tags = tagAdapter?.items
        if (tags != null && tags.size > 4) {
            CommUtil.showToast("最多添加5个话题")
            return
        }

        tagAdapter?.items?.forEach {
            if (it.tagId == tag.tagId) {
                CommUtil.showToast("已经添加该话题")
                return
            }
        }

        // The list is shown on the first add and hidden again by onTagRemoveClick when it empties.
        if (findCachedView<RecyclerView>(R.id.rvTag)!!.visibility == GONE) {
            findCachedView<RecyclerView>(R.id.rvTag)!!.visibility = VISIBLE
        }
        tagAdapter?.add(tag)
    }

    /**
     * Calls removeLayoutListener for a BaseActivity host (null otherwise), then repeats the
     * observer's keyboard-hidden handling and zeroes the bottom margin.
     */
    fun reset() {
        KeyboardUtil.removeLayoutListener(context as? BaseActivity)
        if (emojiShown) {
            findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.visibility = VISIBLE
        } else {
            if (findCachedView<CheckBox>(R.id.checkbox)!!.isChecked) {
                findCachedView<CheckBox>(R.id.checkbox)!!.isChecked = false
            }
        }
        findCachedView<TextView>(R.id.tvNumber)!!.text = ""
        if (layoutParams is MarginLayoutParams) {
            val params = layoutParams as MarginLayoutParams
            params.bottomMargin = 0
            layoutParams = params
        }
    }

    /**
     * Returns the adapter's own item list, in the order the tags were added.
     */
    val tags: List<TrendTag>?
        get() = tagAdapter?.items

    fun setBackground(color: Int) {
        findCachedView<LinearLayout>(R.id.llPublishToolbar)!!.setBackgroundColor(color)
    }

    fun setBottomBackground(color: Int) {
        findCachedView<LinearLayout>(R.id.llBottom)!!.setBackgroundColor(color)
    }

    /**
     * A checked cbFamily counts only while llUpFamily is visible; when it is hidden (mode 7 or
     * setIsShowFamily(false)) the result is false.
     */
    val upFamily: Boolean get() =
        if (findCachedView<LinearLayout>(R.id.llUpFamily)!!.visibility == VISIBLE) {
            findCachedView<CheckBox>(R.id.cbFamily)!!.isChecked
        } else {
            false
        }

    fun setIsShowFamily(isShow: Boolean) {
        findCachedView<LinearLayout>(R.id.llUpFamily)!!.visibility = if (isShow)VISIBLE else GONE
    }

    fun uncheckFamily() {
        findCachedView<CheckBox>(R.id.cbFamily)!!.isChecked = false
    }

    /**
     * Every member has a default body, so implementers override only what they need; getEditText
     * returning null clears the counter and skips emoji input.
     */
    interface ToolbarCallback {
        open fun onToolbarHidden(userTriggered: Boolean) {}
        open fun onToolbarShown() {}

        open fun getEditText(): EditText? {
            return null
        }

        open fun isAudioAllowed(): Boolean {
            return false
        }

        open fun onImagePick() {}

        open fun onVideoPick() {}

        open fun onAudioRecorded(audioFile: File, time:Int) {}
    }

    private fun onAlbumClick(toolbar: PublishToolbar, view: View) {
        if (toolbar.mode == 1) {
            toolbar.userTriggered = true
            toolbar.callback?.onVideoPick()
        } else {
            toolbar.userTriggered = true
            toolbar.callback?.onImagePick()
        }
    }

    /**
     * 音频录制入口
     */
    private fun onAudioClick(toolbar: PublishToolbar, view: View) {
        // Only an explicit false blocks recording: with no callback the result is null, null !=
        // false is true, and recording goes ahead despite isAudioAllowed's false default.
        if (toolbar.callback?.isAudioAllowed() != false) {
            toolbar.userTriggered = true
            toolbar.requestRecordPermission()
        }
    }

    private fun onMusicClick(toolbar: PublishToolbar, context: Context, view: View) {
        // 音乐选择
        toolbar.userTriggered = true
        // Collapses the toolbar before the music picker opens; onToolbarHidden receives true
        // because the flag was set first.
        toolbar.findCachedView<CheckBox>(R.id.checkbox)!!.isChecked = false
        ChooseMusicActivity.start(context)
    }

    private fun onAtClick(toolbar: PublishToolbar, context: Context, view: View) {
        toolbar.userTriggered = true
        // The context must be a BaseActivity for this launch.
        TrendAtActivity.launch(context as BaseActivity)
    }

    private fun onEmojiClick(toolbar: PublishToolbar, context: Context, view: View) {
        // emojiShown is set before the keyboard is hidden, so the observer's hide branch shows the
        // picker instead of collapsing. If the checkbox was unchecked, checking it reaches
        // onCheckedChange with emojiShown true, which fires onToolbarShown without opening the
        // keyboard.
        toolbar.emojiShown = true
        if (toolbar.findCachedView<CheckBox>(R.id.checkbox)!!.isChecked) {
            toolbar.userTriggered = true
            KeyboardUtil.hideKeyboard(context as Activity)
        }
        toolbar.findCachedView<CheckBox>(R.id.checkbox)!!.isChecked = true
        toolbar.findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.visibility = VISIBLE
    }

    private fun onTagClick(toolbar: PublishToolbar, context: Context, view: View) {
        toolbar.userTriggered = true
        KeyboardUtil.hideKeyboard(context as Activity)
        PublishTagActivity.start(context)
    }

    /**
     * Checked with emojis calls only onToolbarShown. Checked without emojis opens the keyboard for
     * a focused EditText, then calls onToolbarShown. Unchecked reports the hide with
     * userTriggered, clears it, closes the picker and hides the keyboard. The context must be an
     * Activity.
     */
    private fun onCheckedChange(toolbar: PublishToolbar, context: Context, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked && toolbar.emojiShown) {
            toolbar.callback?.onToolbarShown()
        } else if (!isChecked) {
            toolbar.callback?.onToolbarHidden(toolbar.userTriggered)
            toolbar.userTriggered = false
        }
        if (isChecked && !toolbar.emojiShown) {
            // 弹出键盘
            val focus = (context as Activity).window.decorView.findFocus()
            if (focus is EditText) {
                KeyboardUtil.showKeyboard(context, focus)
            }
            toolbar.callback?.onToolbarShown()
        } else if (!isChecked) {
            // 隐藏键盘
            if (toolbar.emojiShown) {
                toolbar.emojiShown = false
                toolbar.findCachedView<EmojiPickerView>(R.id.emojiPickerView)!!.visibility = GONE
            }
            KeyboardUtil.hideKeyboard(context as Activity)
        }
    }

    private fun bindTag(holder: BaseViewHolder, tag: TrendTag) {
        // A tag named "travel" is shown as "#travel".
        holder.itemView.findViewById<TextView>(R.id.tvTag).text =  "#" + tag.tagName
        // The listener captures the tag object, so removal goes by item rather than by adapter
        // position.
        holder.itemView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onTagRemoveClick(this@PublishToolbar, tag, it)
        }
    }

    private fun onTagRemoveClick(toolbar: PublishToolbar, item: TrendTag, view: View) {
        toolbar.tagAdapter?.remove(item)
        val data = toolbar.tagAdapter?.items
        if (data == null || data.isEmpty()) {
            toolbar.findCachedView<RecyclerView>(R.id.rvTag)!!.visibility = GONE
        }
    }

    /**
     * The view passed in is cast to RecyclerView, so it must be one.
     */
    private inner class TagAdapter(recyclerView: View, layout: Int) : BaseRecyclerAdapter<TrendTag, BaseViewHolder>(recyclerView as RecyclerView,layout , null) {
        override fun bindItem(viewHolder: BaseViewHolder?, data: TrendTag?, position: Int, payloads: Boolean) {
            if (viewHolder != null && data != null) {
                bindTag(viewHolder, data)
            }
        }
    }

    // 按 id 缓存查找到的子 View
    fun <T : View?> findCachedView(id: Int): T? {
        // A cache hit returns the stored view. On a miss the view is looked up and stored only if
        // found, so a missing id is searched again on every call. The cast to T is unchecked, so a
        // wrong type fails only where the caller uses the result as a concrete type.
        val view = viewCache[id] ?: findViewById<T?>(id)?.also { viewCache[id] = it }
        @Suppress("UNCHECKED_CAST")
        return view as T
        }

    companion object
}
