/*
 * Activity for composing a voice post: text with @mentions and tags, plus a clip recorded from the
 * toolbar or a music track that arrives through a NotificationCenter event. Recording and music
 * are kept apart by the toolbar's enable and checked flags and by isAudioAllowed. Each source
 * turns the send button on, and removing it turns the button off. publish checks the input, fills
 * TrendParams and hands it to TrendPublisher. Mention and topic picks return through
 * onActivityResult, and a TextWatcher opens the mention picker when "@" is typed.
 */
package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import java.io.File
import kotlin.math.ceil
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.gson
import com.brisavex.base.view.text.DeletableEditText
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences
import com.brisavex.trend.view.PublishToolbar
import app.trend.action.MentionHelper
import app.trend.action.TrendPublisher
import app.trend.binding.PublishAudioBinding
import app.ui.BaseActivity

/**
 * 发布语音动态
 */
class PublishAudioActivity : BaseActivity() {
    private var publishTask: TrendPublisher? = null
    private lateinit var binding: PublishAudioBinding
    /**
     * Set by onAudioRecorded and cleared by the voice view's onDelete. publish and onBackPressed
     * both check it together with selectedMusic.
     */
    private var audioFile: File? = null
    /**
     * Whole seconds, rounded up from the recorder's milliseconds: 2300 ms gives ceil(2.3) = 3.
     */
    private var audioDuration = 0 // 录音秒数

    /**
     * Collects the user and family ids of the mentions inserted into etContent. publish copies
     * them into atUids and atFamilys.
     */
    private val mentionHelper = MentionHelper()

    //====================> View Controller  <======================
    private fun showVisibilityDialog(view: View) {
        // Position 0 is the public option. Picking the label already shown does nothing. Picking
        // the other option also unchecks the toolbar's family option.
        ActionSheetDialog(
            this, "",
            listOf(
                ActionSheetDialog.Title("公开", "所有人可见"),
                ActionSheetDialog.Title("私密", "仅自己可见"),
            )
        ) { position, title ->
            if (binding.tvCheckAuthority.text.toString() == title)
                return@ActionSheetDialog

            binding.tvCheckAuthority.text = title
            if (position != 0)
                binding.publishToolbar.uncheckFamily()
        }.show()
    }

    // 发布动态
    private fun publish(view: View) {
        // Taps within the click interval are ignored. The sensitive-word check runs only on
        // non-blank text, and publishing stops when it returns true.
        if (!CommUtil.checkClickInterval()) return
        val content = binding.etContent.text.toString()
        if (!content.isBlank() && DataModule.checkSensitiveWord(content.trim(), 6)) return
        // A post needs either a recording or a selected track; text alone is rejected with a
        // toast.
        if (audioFile == null && selectedMusic == null) {
            showToast("请录音或者选择音频")
        } else {

            val params = TrendParams()
            params.content = content
            params.atUids = mentionHelper.userIds
            params.atFamilys = mentionHelper.familyIds
            // In topic mode the family flag is forced on, whatever the toolbar shows.
            params.isUpFamily = binding.publishToolbar.upFamily || TrendPreferences.isTopicMode
            params.tags = binding.publishToolbar.tags
            // The value is read back from the label text, so it must match the dialog's first
            // title exactly: "公开" gives 1, anything else gives 0.
            params.checkAuthority = if (binding.tvCheckAuthority.text.toString() == "公开") 1 else 0

            // The publisher is stored in publishTask, and the post is sent with type 2 and the
            // file, track and duration in seconds.
            TrendPublisher(this).also { publishTask = it }
                .publish(2, params, audioFile = audioFile, music = selectedMusic, duration = audioDuration)
        }
    }

    //====================> Music Controller  <======================
    private var selectedMusic: MusicEntity? = null

    /**
     * Undoes onMusicSelected: the track is dropped, recording is allowed again, all playback stops
     * and send is disabled.
     */
    private fun clearMusic(view: View) {
        selectedMusic = null
        binding.rlMusic.visibility = View.GONE
        binding.publishToolbar.audioEnable = true
        binding.publishToolbar.musicChecked = false

        MediaManager.stopAll()
        binding.btnSend.setSuperDisable(true)
    }

    /**
     * The button's selected state is the play/stop toggle. A track with an empty address only
     * flips the state and plays nothing.
     */
    private fun togglePlayback(view: View) {
        binding.btnPlay.isSelected = !binding.btnPlay.isSelected

        if (binding.btnPlay.isSelected) {
            selectedMusic?.let {
                if (!StringUtil.isEmptyString(it.address)) {
                    MediaManager.play(it.address!!)
                }
            }
        } else {
            MediaManager.stopAll()
        }
    }

    /**
     * Handler for the KEY_4 event. args[0] must be a MusicEntity, or the cast throws.
     */
    private fun onMusicSelected(what: Int, args: Array<Any?>) {
        selectedMusic = args[0] as MusicEntity

        binding.soundPlayView.visibility = View.GONE

        binding.rlMusic.visibility = View.VISIBLE
        binding.publishToolbar.audioEnable = false
        binding.publishToolbar.musicChecked = true

        // 更新界面
        AppHelper.loadAvatar(UserManager.getUserInfo().photo, binding.ivAvatar)
        requestManager?.load(UserManager.getUserInfo().photo)?.into(binding.ivPhoto)
        binding.tvName.text = selectedMusic?.name

        selectedMusic?.run {
            if (publisher != null) {
                // Shows, for example, "由Tom上传-3M" when the track has a publisher, or just "3M"
                // otherwise.
                binding.tvInfo.text = "由" + publisher.nickName + "上传-" + size + "M"
            } else {
                binding.tvInfo.text = size.toString() + "M"
            }
        }

        binding.btnSend.setSuperDisable(false)
    }

    //=============================> @ 对象 TrendAtActivity<===========================
    private fun addMention(start: Int, uid: String, markup: String) {
        mentionHelper.addMention(uid, markup, start)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onPreCreate() {
        binding.publishToolbar.reset()
    }

    /** 处理选人和话题的返回结果 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the mention picker; the extra holds a JSON array of strings.
        if (resultCode == AccountFormatter.RESULT_MENTION) {
            val result = data?.getStringExtra("stringValue")

            if (result == null || result.isEmpty()) return

            // 去掉光标前的@，名字插在光标处
            var cursor = binding.etContent.selectionStart
            // If the character before the cursor is not '@', the cursor moves to the end of the
            // text. A trailing '@' is then removed, so "hi @" with the cursor at 4 becomes "hi "
            // with the cursor at 3.
            if (cursor <= 0 || binding.etContent.text?.get(cursor - 1) != '@') cursor = binding.etContent.text?.length ?: 0
            if (cursor > 0 && binding.etContent.text?.get(cursor - 1) == '@') {
                binding.etContent.text?.delete(cursor - 1, cursor)
                cursor -= 1
            }

            val arrays = if (result.isNullOrBlank()) null
            else gson.fromJson<List<String>>(result, ListParameterizedType(String::class.java))

            // Each string is inserted at the cursor, which then moves past it. showWithFlags
            // re-scans the whole text and reports every mention to addMention.
            arrays?.forEach {
                binding.etContent.text?.insert(cursor.coerceAtMost(binding.etContent.text?.length ?: 0), it)
                cursor += it.length
                MentionHelper.showWithFlags(
                    binding.etContent,
                    binding.etContent.text.toString(),
                    false,
                    true
                ) { start, uid, markup ->
                    addMention(start, uid, markup)
                }
            }

            // Clamped so the selection never passes the end of the text.
            binding.etContent.setSelection(cursor.coerceAtMost(binding.etContent.text!!.length))
            // The keyboard is not reopened on Huawei devices.
            if (!DeviceCompat.isHuawei()) {
                showKeyboard(binding.etContent)
            }
        } else if (resultCode == AccountFormatter.RESULT_TOPIC) {
            // The topic result looks like "name#$id". For "music#$42" the tag becomes TrendTag(42,
            // 10, "music"). A non-numeric id makes toLong throw.
            val result = data?.getStringExtra("stringValue")
            if (result?.contains("#\$") == true) {
                binding.publishToolbar.addTag(TrendTag(result.split("#\$")[1].toLong(), 10, result.split("#\$")[0]))
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard(binding.etContent)

        // Leaves at once only when there is no text, recording or track; otherwise a confirm
        // dialog must be accepted first.
        if (!StringUtil.isNotBlank(binding.etContent.text.toString()) && audioFile == null
                && selectedMusic == null) {
            finish()
        } else {
            ConfirmDialog(this, "还有内容未发布，确认退出吗？", null)
                    .showWithListener(object : ConfirmDialog.ConfirmListenerAdapter() {
                        override fun onOkClick() {
                            finish()
                        }
                    })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PublishAudioBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // 设置工具栏回调
        binding.run {
            // The family option is shown only outside topic mode and when the current family id is
            // positive.
            publishToolbar.setIsShowFamily(!TrendPreferences.isTopicMode && FamilyManager.getCurrentFamilyId() > 0)

            btnBack.setOnClickListener { onBackClick(it) }
            publishToolbar.setToolbarMode(0, object : PublishToolbar.ToolbarCallback {
                override fun getEditText(): DeletableEditText {
                    return binding.etContent
                }

                // Recording is refused, with a toast, while a track is selected.
                override fun isAudioAllowed(): Boolean {
                    if (selectedMusic != null) {
                        showToast("音乐和录音只能选一种哦~")
                    }
                    return selectedMusic == null
                }

                override fun onAudioRecorded(file: File, duration: Int) {
                    this@PublishAudioActivity.audioFile = file
                    // The view below gets the raw milliseconds, while publishing uses the
                    // rounded-up seconds.
                    this@PublishAudioActivity.audioDuration = ceil(duration / 1000f).toInt()

                    binding.soundPlayView.visibility = View.VISIBLE
                    binding.rlMusic.visibility = View.GONE
                    binding.soundPlayView.bind(file.absolutePath, duration)
                    // The delete listener is attached only once and reused for later recordings.
                    // Its onDelete reverses the flags set below.
                    if (binding.soundPlayView.listener == null) {
                        binding.soundPlayView.listener = object : TrendVoiceView.TrendVoiceListener() {
                            override fun onDelete() {
                                this@PublishAudioActivity.audioFile = null
                                this@PublishAudioActivity.audioDuration = 0
                                binding.publishToolbar.musicEnable = true
                                binding.publishToolbar.audioChecked = false
                                binding.btnSend.setSuperDisable(true)
                            }
                        }
                    }
                    binding.publishToolbar.musicEnable = false
                    binding.publishToolbar.audioChecked = true
                    binding.btnSend.setSuperDisable(false)
                }
            })
            // Starts the counter; afterTextChanged keeps it in step with the text length.
            publishToolbar.textNumber = "0/10000"

            tvCheckAuthority.setOnClickListener { showVisibilityDialog(it) }
            btnSend.setOnClickListener { publish(it) }
            btnDeleteMusic.setOnClickListener { clearMusic(it) }
            ivPhoto.setOnClickListener { togglePlayback(it) }

            mentionHelper.bindEditText(binding.etContent)

            // 设置标签
            if (TrendPreferences.trendTag != null && TrendPreferences.trendTag?.tagType == 10) {
                TrendPreferences.trendTag?.let { binding.publishToolbar.addTag(it) }
            }
        }
        // Music choices made elsewhere come back through this event and reach onMusicSelected.
        registerEventDelegate(NotificationCenter.KEY_4) { what, args -> onMusicSelected(what, args) }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            //edittext输入的字符
            private var input = ""

            private var oldText: String = "" // 以前的内容
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Records the first inserted character. On a deletion the text may be too short,
                // and input keeps its previous value.
                if ((s?.length ?: 0) >= start + 1) {
                    input = s.toString().substring(start, start + 1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The scroll container stops growing at 200sp once the edit text is taller than
                // that, and wraps its content below it.
                if (binding.etContent.height > AppHelper.sp2px(200f)) {
                    binding.scroll.layoutParams.height = AppHelper.sp2px(200f)
                } else {
                    binding.scroll.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                }

                // The picker opens only when the last inserted character was '@' and the text grew
                // compared with the previous snapshot. Deleting back to an '@' does not reopen it.
                if (input == "@" && oldText.length < (binding.etContent.text?.length ?: 0)) {
                    // 输入@时打开选人界面
                    TrendAtActivity.launch(this@PublishAudioActivity)
                }
                oldText = binding.etContent.text.toString()

                // edittext变化
                binding.publishToolbar.textNumber = "${binding.etContent.text.toString().length}/10000"
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Resets the play toggle so its state matches the stopped playback when the activity comes
        // back.
        binding.btnPlay.isSelected = false
        MediaManager.stopAll()
    }

    companion object {
        /**
         * Starts the activity with a plain intent and no extras.
         */
        fun launch(context: Context) {
            val intent = Intent(context, PublishAudioActivity::class.java)
            context.startActivity(intent)
        }
    }


}
