/*
 * Composes and publishes a vote post made of text, vote questions with a deadline, up to nine
 * photos, tags and a visibility choice. onCreate inflates the binding, creates the shared params
 * object and wires the toolbar, the text counter and the send button state, then initListeners
 * connects the vote list and the photo grid. Picked photos go through pickPhotos and
 * onPhotosSelected, which records each image's aspect ratio in photoRatios by path. submit later
 * reads those ratios, fills params and hands everything to TrendPublisher. Tags arrive either from
 * TrendPreferences at start or through onActivityResult.
 */
package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.base.view.text.DeletableEditText
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences
import com.brisavex.trend.view.PublishToolbar
import com.brisavex.trend.view.VotePublishListView

import app.trend.action.MentionHelper
import app.trend.action.TrendPublisher
import album.picker.AlbumPicker
import app.trend.binding.VotePublishBinding
import app.ui.BaseActivity

/**
 * 发布投票界面
 */
class PublishVoteActivity : BaseActivity() {

    /**
     * A new publisher is created on every submit, so this is unassigned until the first send.
     */
    private lateinit var publisher: TrendPublisher
    private lateinit var binding: VotePublishBinding
    /**
     * Created in onCreate; the vote deadline callback writes into it early, and submit fills the
     * rest just before publishing.
     */
    private var params: TrendParams? = null

    /**
     * Bound to the content field in onCreate.
     */
    private val inputHelper = MentionHelper()

    override fun onPreCreate() {
        binding.publishToolbar.reset()
    }

    companion object {

        /**
         * Carries no extras; the starting state comes only from TrendPreferences and user input.
         */
        fun start(context: Context) {
            val intent = Intent(context, PublishVoteActivity::class.java)
            context.startActivity(intent)
        }
    }
    // 图片路径 -> 宽高比
    private val photoRatios = mutableMapOf<String, Double>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VotePublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        params = TrendParams()
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        binding.btnBack.setOnClickListener { onCloseClicked(it) }
        binding.publishToolbar.setToolbarMode(
            6,
            object : PublishToolbar.ToolbarCallback {
                override fun getEditText(): DeletableEditText? {
                    return if (binding.etContent.hasFocus()) binding.etContent else null
                }
            },
            false
        )
        showKeyboard(binding.etContent)

        // The family option appears only outside topic mode and only when the current family id is
        // at least 1.
        binding.publishToolbar.setIsShowFamily(!TrendPreferences.isTopicMode && (FamilyManager.getCurrentFamilyId() >= 1))
        initListeners()
        inputHelper.bindEditText(binding.etContent)
        // A stored tag is pre-added only when its type is 10, the same type onActivityResult gives
        // to the tags it builds.
        if (TrendPreferences.trendTag != null && TrendPreferences.trendTag?.tagType == 10) {
            TrendPreferences.trendTag?.let { binding.publishToolbar.addTag(it) }
        }
        // The counter starts empty against the 10000 figure, and the watcher below rewrites it on
        // each edit.
        binding.publishToolbar.textNumber = "0/${10000}"
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recounts the whole text each time, so "hello" shows "5/10000". Send stays disabled
            // while the text is blank, including whitespace only.
            override fun afterTextChanged(s: Editable?) {
                binding.publishToolbar.textNumber =
                    "${binding.etContent.text.toString().length}/${10000}"
                binding.btnSend.setSuperDisable(binding.etContent.text.isNullOrBlank())
            }
        })

        binding.tvCheckAuthority.setOnClickListener { showPrivacyDialog(it) }
    }

    private fun initListeners() {
        binding.voteListView.callback = (object : VotePublishListView.SelectCallback {
            override fun onSelect(time: String) {
                if (params != null) {
                    // The deadline is kept exactly as the list view supplies it, as a string.
                    params?.voteDeadLine = time
                }

            }
        })
        // This replaces the back listener set in onCreate, and both paths end in onBackPressed.
        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnSend.setOnClickListener { submit(it) }
        binding.areaPhoto.setDelegate(object : SortableNinePhotoLayout.PhotoDelegate() {
            override fun onAddClick(
                sortableNinePhotoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                models: List<String>?
            ) {
                pickPhotos()
            }

            override fun onDeleteClick(
                sortableNinePhotoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: List<String>?
            ) {
                sortableNinePhotoLayout.removePhoto(position)
            }

            override fun onPhotoClick(
                sortableNinePhotoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: List<String>?
            ) {
                // Preview opens only when there is a non-empty list to page through.
                if (models == null || models.isEmpty()) return
                PhotoPreviewActivity.launchWithTransitions(this@PublishVoteActivity, position, models)
            }
        })
    }

    private fun pickPhotos() {
        // Free slots out of nine, e.g. 3 photos leave 6; a full grid gives 0, so the picker is not
        // opened.
        val internalRemain = 9 - binding.areaPhoto.itemCount
        if (internalRemain in 1..9) {
            AlbumPicker.pickImage(internalRemain) { list -> onPhotosSelected(list) }
        }
    }

    /**
     * A null list leaves paths empty, and then nothing is added to the grid.
     */
    private fun onPhotosSelected(list: List<AlbumFile>?) {
        val paths = ArrayList<String>().apply {
            list?.forEach {
                add(it.path)
                if (it.width > 0 && it.height > 0) {
                    // Ratio is width divided by height, e.g. 1080 and 1920 give 0.5625. Only
                    // stored when both are positive, so there is never a division by zero; paths
                    // without an entry later fall back to 1.0.
                    photoRatios[it.path] = it.width / it.height.toDouble()
                }
            }
        }

        if (paths.isEmpty().not()) {
            binding.areaPhoto.addData(paths)
        }
    }

    private fun onBackClicked(v: View?) {
        onBackPressed()
    }

    override fun onBackPressed() {
        hideKeyboard(binding.etContent)
        // Only non-blank text triggers the confirmation, so a draft with photos but no text closes
        // without asking.
        if (StringUtil.isNotBlank(binding.etContent.text.toString())) {
            ConfirmDialog(
                this@PublishVoteActivity,
                "还有内容未发布，确认退出吗？",
                null
            ).showWithListener(object : ConfirmDialog.ConfirmListenerAdapter() {
                override fun onOkClick() {
                    finish()
                }
            })
        } else {
            finish()
        }
    }

    private fun onCloseClicked(v: View?) {
        onBackPressed()
    }

    @Suppress("UNCHECKED_CAST")
    private fun submit(v: View?) {
        val content = binding.etContent.text.toString()
        val photos = binding.areaPhoto.data
        // Runs on the trimmed text; when the check returns true, submit stops here without its own
        // toast.
        if (StringUtil.isNotBlank(content) && DataModule.checkSensitiveWord(
                content.trim().toString(), 6
            )
        ) {
            return
        }
        if (StringUtil.isBlank(content)) {
            showToast("请编辑动态内容")
            return
        }

        params?.voteQuestions = binding.voteListView.getQuestions()
        // Topic mode forces the family flag on whatever the toolbar shows.
        params?.isUpFamily = binding.publishToolbar.upFamily || TrendPreferences.isTopicMode
        params?.content = content
        params?.tags = binding.publishToolbar.tags
        params?.isVote = 1
        params?.voteType = binding.voteListView.maxSelectedItem
        // Exactly "公开" maps to 1; any other label, including "私密", maps to 0.
        params?.checkAuthority =
            if (binding.tvCheckAuthority.text.toString() == "公开") 1 else 0
        // Drops entries from index 9 until nine remain, e.g. 11 photos lose their last two.
        while (photos.size > 9) {
            photos.removeAt(9)
        }
        var photoFiles = ArrayList<TrendParams.PhotoFile>()
        for (path in photos) {
            photoFiles.add(TrendParams.PhotoFile().apply {
                originPath = path
                // A path with no recorded ratio, such as one whose size was not positive, is sent
                // with 1.0.
                ratio = photoRatios.getOrDefault(path, 1.0)
            })
        }
        publisher = TrendPublisher(this)
        publisher.publish(
            4,
            params!!,
            photos = photoFiles
        )
    }

    private fun showPrivacyDialog(v: View?) {
        val items = mutableListOf<ActionSheetDialog.Title>()
        items.add(ActionSheetDialog.Title("公开", "所有人可见"))
        items.add(ActionSheetDialog.Title("私密", "仅自己可见"))
        val dialog =
            ActionSheetDialog(this, "", items, VisibilityCallback(this@PublishVoteActivity))
        dialog.show()
    }

    /**
     * Declared as a nested class, it holds the activity explicitly and can still reach its private
     * binding.
     */
    class VisibilityCallback(private val activity: PublishVoteActivity) : ActionSheetDialog.OnActionClickListener {
        override fun onActionClick(index: Int, title: String?) {
            // Choosing the label already shown changes nothing; any other item except the first
            // also unchecks the family option.
            if (activity.binding.tvCheckAuthority.text.toString() != title) {
                activity.binding.tvCheckAuthority.text = title
                if (index != 0) {
                    activity.binding.publishToolbar.uncheckFamily()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tag result is recognised by resultCode matching REQUEST_TAG, and requestCode is not
        // consulted.
        if (resultCode == AccountFormatter.REQUEST_TAG) {
            val keyword = data?.getStringExtra("stringValue")
            // 格式为 "名称#$id"
            if (keyword != null && keyword.contains("#\$")) {
                // "Travel#$42" gives id 42, name "Travel" and type 10. Only the first two split
                // parts are used, and a non-numeric id part makes toLong throw.
                val tag = TrendTag(
                    keyword.split("#\$")[1].toLong(), 10, keyword.split("#\$")[0]
                )
                binding.publishToolbar.addTag(tag)
            }
        }
    }
}
