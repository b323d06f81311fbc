/*
 * Screen for composing a video post. A video arrives either as a path in the intent or from the
 * album picker. onVideoPicked reads its duration and size with MediaPlayer, stores the result in
 * videoInfo and shows a sized thumbnail. A TextWatcher on etContent keeps the character counter,
 * the scroll height and the "@" trigger up to date, and mention and topic results come back
 * through onActivityResult into the text and toolbar. publish checks the input and turns text,
 * mentions, tags and the visibility label into TrendParams for TrendPublisher. videoInfo is the
 * shared state: non-null enables send and makes back ask for confirmation.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import app.trend.action.MentionHelper
import app.trend.action.TrendPublisher
import app.trend.binding.PublishVideoBinding
import app.ui.BaseActivity
import album.picker.AlbumPicker
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.util.gson
import com.brisavex.base.view.text.DeletableEditText
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences
import com.brisavex.trend.model.entity.VideoInfo
import com.brisavex.trend.view.PublishToolbar
import java.io.File

/**
 * 发布视频
 */
class PublishVideoActivity : BaseActivity() {

    /**
     * Set only by onVideoPicked and cleared by removeVideo; publish refuses to run while it has no
     * file path.
     */
    private var videoInfo: VideoInfo? = null
    /**
     * Holds the params built by the latest publish call; it is assigned before its fields are
     * filled.
     */
    private var trendParams: TrendParams? = null
    /**
     * Internal so VisibilityListener can read and change the visibility label and toolbar.
     */
    internal lateinit var binding: PublishVideoBinding
    private var publisher: TrendPublisher? = null
    /**
     * Records uid and nick per text index; its ids become atUids and atFamilys in publish.
     */
    private val mentionHelper = MentionHelper()

    companion object {
        // Passes no video extra, so onCreate opens the album picker at once.
        fun start(context: Context) {
            val intent = Intent(context, PublishVideoActivity::class.java)
            context.startActivity(intent)
        }

        /** Opens the page with a video recorded or chosen already (CaptureVideoActivity, ChooseVideoActivity). */
        fun start(context: Context, video: com.brisavex.family.model.entity.VideoInfo?) {
            val intent = Intent(context, PublishVideoActivity::class.java)
            // A null filePath leaves the extra null, which onCreate handles the same as no video.
            intent.putExtra("videoPath", video?.filePath)
            context.startActivity(intent)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onMentionSelected(i: Int, uid: String, nick: String) {
        mentionHelper.addMention(uid, nick, i)
    }

    override fun resetToolbar() {
        binding.publishToolbar.reset()
    }

    private fun pickVideo() {
        AlbumPicker.pickVideo { list ->
            onVideoPicked(list)
        }
    }

    /**
     * Only the first entry is used. ratio is width over height, e.g. 1080 by 1920 gives 0.5625,
     * which VideoInfo turns into the thumbnail size. size is bytes to MB, e.g. 5,242,880 bytes
     * gives 5.0. Any exception is only printed, leaving the screen as it was.
     */
    private fun onVideoPicked(list: List<AlbumFile>?) {

        try {
            if (list.isNullOrEmpty()) return

            val albumFile = list[0]

            val file = File(albumFile.path)
            val uriForFile = FileUtil.getUriForFile(file)

            // create returns null when the file cannot be opened, so a toast shows and videoInfo
            // keeps its old value.
            val player = MediaPlayer.create(this, uriForFile)
            if (player == null) {
                showToast("无法打开该视频")
                return
            }
            val duration = player.duration
            val videoHeight = player.videoHeight
            val videoWidth = player.videoWidth
            // Released right after reading, since the player is needed only for these three
            // values.
            player.release()

            videoInfo = VideoInfo(duration, albumFile.displayPath, file.absolutePath)
            val ratio = videoWidth.toFloat() / videoHeight.toFloat()

            val info = videoInfo!!
            info.ratio = ratio
            val params = binding.ivPhoto.layoutParams
            params.width = info.getWith()
            params.height = info.getHeight()
            binding.ivPhoto.layoutParams = params

            // The time strip takes the thumbnail width and a fixed 30dp height.
            val layoutParams = binding.ivBgTime.layoutParams
            layoutParams.width = info.getWith()
            layoutParams.height = AppHelper.dp2px(30f)
            binding.ivBgTime.layoutParams = layoutParams

            info.size = (albumFile.size / 1024f) / 1024f
            binding.tvTime.text = info.getDurationText()

            // If requestManager is null no image is loaded, but the views below are still shown.
            requestManager?.load(albumFile.displayPath)?.into(binding.ivPhoto)

            binding.tvTime.visibility = View.VISIBLE
            binding.ivPhoto.visibility = View.VISIBLE
            // Enables send; removeVideo disables it again.
            binding.btnSend.setSuperDisable(false)
            binding.videoLayout.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        hideKeyboard(binding.etContent)

        // Finishes at once only when the text is blank and no video is attached; otherwise finish
        // waits for confirmation.
        if (!StringUtil.isNotBlank(binding.etContent.text.toString()) && videoInfo == null) finish()
        else {
            val dialog = ConfirmDialog2(this, "还有内容未发布，确认退出吗？", null)
            dialog.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
                override fun onConfirm() {
                    finish()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked data comes back in the "stringValue" extra for both branches.
        when (resultCode) {
            AccountFormatter.REQUEST_MENTION -> {
                val json = data?.getStringExtra("stringValue")
                if (json.isNullOrEmpty()) return

                val content = binding.etContent.text
                var cursor = binding.etContent.selectionStart
                // Without an '@' right before the cursor, names go to the end. E.g. "hi @" with
                // cursor 4 keeps 4, then the '@' is removed and the cursor becomes 3.
                if (cursor <= 0 || content?.get(cursor - 1) != '@') cursor = content?.length ?: 0
                // Drops the "@" just before the cursor, typed to open the mention picker, before
                // the chosen names are inserted there.
                if (content != null && cursor > 0 && content[cursor - 1] == '@') {
                    content.delete(cursor - 1, cursor)
                    cursor -= 1
                }
                // json is a JSON array of strings; blank input gives null and nothing is inserted.
                val selectBeans = if (json.isBlank()) null
                else gson.fromJson<List<String>>(json, ListParameterizedType(String::class.java))

                // Each name is inserted at the cursor, then the text is scanned again so
                // MentionHelper can record the uid and nick at their index.
                selectBeans?.forEach { up ->
                    binding.etContent.text?.insert(cursor.coerceAtMost(binding.etContent.text?.length ?: 0), up)
                    // Advances past each inserted name so the next one follows it.
                    cursor += up.length
                    MentionHelper.showWithFlags(
                        binding.etContent,
                        binding.etContent.text.toString(),
                        false,
                        true
                    ) { idx, uid, nick ->
                        onMentionSelected(
                            idx,
                            uid,
                            nick
                        )
                    }
                }

                // Clamped so the selection never passes the end of the text.
                binding.etContent.setSelection(cursor.coerceAtMost(binding.etContent.text!!.length))
                // The keyboard is reopened except on devices DeviceCompat reports as Huawei.
                if (!DeviceCompat.isHuawei()) {
                    showKeyboard(binding.etContent)
                }
            }

            AccountFormatter.REQUEST_TOPIC -> {
                val string = data?.getStringExtra("stringValue")
                // Expects text#$id: "travel#$42" splits into ["travel", "42"] and builds
                // TrendTag(42, 10, "travel"). A non-numeric id makes toLong throw.
                if (string != null && string.contains("#$")) {
                    val split = string.split("#$")
                    val tag = TrendTag(
                        split[1].toLong(),
                        10,
                        split[0]
                    )
                    binding.publishToolbar.addTag(tag)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PublishVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The family option shows only outside topic mode and when the current family id is at
        // least 1.
        binding.publishToolbar.setIsShowFamily(!TrendPreferences.isTopicMode && FamilyManager.getCurrentFamilyId() >= 1)

        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        binding.btnBack.setOnClickListener { onBackClick(it) }

        binding.ivPhoto.setOnClickListener { previewVideo(it) }

        /**
         * 删除选择的视频
         */
        binding.btnClose.setOnClickListener { removeVideo(it) }

        // The callback lets the toolbar open the video picker and reach the edit text.
        binding.publishToolbar.setToolbarMode(
            1,
            object : PublishToolbar.ToolbarCallback {
                override fun onVideoPick() {
                    pickVideo()
                }

                override fun getEditText(): DeletableEditText {
                    return binding.etContent
                }
            }
        )

        binding.tvCheckAuthority.setOnClickListener {
            showVisibilityDialog(it)
        }
        showKeyboard(binding.etContent)
        binding.btnSend.setOnClickListener { publish(it) }
        // Binding here lets the helper follow etContent for mentions.
        mentionHelper.bindEditText(binding.etContent)

        val tag = TrendPreferences.trendTag
        // A saved tag is preselected only when its tagType is 10, the type topic results are
        // given.
        if (tag != null && tag.tagType == 10) binding.publishToolbar.addTag(tag)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            private var lastText: String = ""
            private var typedChar: String = ""

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Guards substring; on a deletion past the end typedChar keeps its previous value.
                if ((s?.length ?: 0) >= start + 1)
                    typedChar = s.toString().substring(start, start + 1)
            }

            override fun afterTextChanged(s: Editable?) {
                // Caps the scroll area at 200sp once the text is taller, otherwise it wraps its
                // content.
                if (binding.etContent.height > AppHelper.sp2px(200f)) {
                    binding.scroll.layoutParams.height = AppHelper.sp2px(200f)
                } else {
                    binding.scroll.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // The length check stops the picker from opening when text shrinks, e.g. a
                // deletion that leaves typedChar as "@".
                if (typedChar == "@" && lastText.length < (binding.etContent.text?.length ?: 0)) {
                    TrendAtActivity.launch(this@PublishVideoActivity)
                }

                lastText = binding.etContent.text.toString()
                // Counter shows the current length out of 10000.
                binding.publishToolbar.textNumber = "${binding.etContent.text.toString().length}/10000"
            }
        })
        // Opens the video picker as soon as the screen is created, unless a video was handed over.
        val videoPath = intent.getStringExtra("videoPath")
        // A handed-over path is wrapped into an AlbumFile with its byte length, so both sources go
        // through onVideoPicked.
        if (videoPath == null) pickVideo() else onVideoPicked(listOf(AlbumFile().apply { path = videoPath; size = File(videoPath).length() }))
        binding.publishToolbar.textNumber = "0/10000"
    }

    /**
     * Opens the fullscreen player only when a non-blank path is attached.
     */
    private fun previewVideo(view: View) {
        if (!videoInfo?.filePath.isNullOrBlank()) {
            FullscreenVideoActivity.start4(this, videoInfo?.filePath!!)
        }
    }

    /**
     * Clears the attached video, hides its layout and disables send.
     */
    private fun removeVideo(view: View) {
        videoInfo = null
        binding.tvTime.text = "00:00"
        binding.videoLayout.visibility = View.GONE
        binding.btnSend.setSuperDisable(true)
    }

    private fun showVisibilityDialog(view: View) {
        val items = listOf(
            ActionSheetDialog.Title("公开", "所有人可见"),
            ActionSheetDialog.Title("私密", "仅自己可见")
        )

        // Item order matters: VisibilityListener treats index 0, the first title, differently.
        val dialog = ActionSheetDialog(getContext(), "", items, VisibilityListener(this))
        dialog.show()
    }

    /**
     * Steps run in order: click throttle, a sensitive-word check on the trimmed text that stops
     * publishing when it returns true, a video required, then params built. checkAuthority is 1
     * only when the label equals the first option's text. Each call creates a new TrendPublisher.
     */
    private fun publish(view: View) {
        if (!CommUtil.checkClickInterval()) {
            return
        }
        val content = binding.etContent.text.toString()
        if (StringUtil.isNotBlank(content)) {
            if (DataModule.checkSensitiveWord(
                    content.trim(),
                    6
                )
            ) {
                return
            }
        }

        if (StringUtil.isBlank(videoInfo?.filePath)) {
            showToast("请选择短视频")
            return
        }
        val params = TrendParams().also { params ->
            trendParams = params
            params.content = content
            params.atUids = mentionHelper.getUserIds()
            params.atFamilys = mentionHelper.getFamilyIds()
            params.isUpFamily =
                binding.publishToolbar.upFamily || TrendPreferences.isTopicMode
            params.tags = binding.publishToolbar.tags
            params.checkAuthority = if ("公开" == binding.tvCheckAuthority.text.toString())
                1
            else
                0
        }
        publisher = TrendPublisher(this)
        publisher?.publish(3, params, videoInfo!!)
    }
}
