/*
 * Lets the user compose a photo post (text, up to nine photos in a sortable grid, mentions, topic
 * tags and a visibility choice) and passes it all to TrendPublisher. The launcher sends the first
 * photo paths as an intent extra and the post type through the shared TrendPreferences, which
 * onCreate also reads for topic mode and a preset tag. Text watchers and photo-grid callbacks keep
 * the send button disabled while both the text and the photo list are empty. Picked photos' aspect
 * ratios are stored by path and read back at publish time, and mentions chosen in another screen
 * return through onActivityResult into mentionHelper.
 */
package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import app.trend.action.MentionHelper
import app.trend.action.TrendPublisher
import app.trend.binding.PublishPhotoBinding
import app.ui.BaseActivity
import album.picker.AlbumPicker
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.getGson
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.base.view.text.DeletableEditText
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences
import com.brisavex.trend.view.PublishToolbar

class PublishPhotoActivity : BaseActivity() {
    private lateinit var binding: PublishPhotoBinding
    /**
     * Holds the last TrendPublisher created by publish, so it stays referenced by the activity
     * after the call returns.
     */
    private var publishRequest: TrendPublisher? = null
    /**
     * Collects the user and family ids of inserted mentions; publish reads them into the request.
     */
    private val mentionHelper = MentionHelper()
    /**
     * Width-to-height ratio per picked image path, filled by openPhotoPicker. A photo with no
     * entry here is sent with ratio 1.0.
     */
    private val photoRatios = mutableMapOf<String, Double>()

    companion object {
        // The type is not put on the intent but written to the global TrendPreferences, so the new
        // activity reads it from there. The paths travel as the "filePathsKey" extra that
        // loadIntentPhotos reads.
        fun start(context: Context, filePathsKey: ArrayList<String>? = null, type: Int? = null) {
            val intent = Intent(context, PublishPhotoActivity::class.java)
            filePathsKey?.let { intent.putStringArrayListExtra("filePathsKey", it) }
            type?.let { TrendPreferences.trendType = it }
            context.startActivity(intent)
        }
    }

    override fun onPreCreate() {
        binding.publishToolbar.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PublishPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        binding.btnBack.setOnClickListener { onBackClick(it) }

        // Configure toolbar
        binding.publishToolbar.setIsShowFamily(!TrendPreferences.isTopicMode && FamilyManager.getCurrentFamilyId() >= 1)
        binding.publishToolbar.setToolbarMode(
            4,
            object : PublishToolbar.ToolbarCallback {
                override fun onImagePick() { openPhotoPicker() }
                override fun getEditText(): DeletableEditText = binding.etContent
            }
        )
        binding.publishToolbar.textNumber = "0/10000"

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the length of the whole text against 10000 on every edit; this watcher
                // only displays the count.
                binding.publishToolbar.textNumber = "${binding.etContent.text.toString().length}/10000"
            }
        })

        // Authority
        binding.tvCheckAuthority.setOnClickListener { showVisibilityDialog(it) }

        showKeyboard(binding.etContent)

        getContentView().post { loadIntentPhotos() }

        binding.btnSend.setOnClickListener { publish(it) }

        mentionHelper.bindEditText(binding.etContent)

        // Only a preset tag of type 10 is added up front, the same type onActivityResult gives to
        // tags chosen as topics.
        if (TrendPreferences.trendTag != null && TrendPreferences.trendTag?.tagType == 10) {
            TrendPreferences.trendTag?.let { binding.publishToolbar.addTag(it) }
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            var oldText: String = ""
            var lastInsertedChar: String = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // remember the character typed at the cursor
                if ((s?.length ?: 0) >= start + 1) {
                    // For an insertion, start is where the new text begins, so typing "@" into
                    // "abc" gives s "abc@", start 3 and lastInsertedChar "@".
                    lastInsertedChar = s.toString().substring(start, start + 1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Once the edit field grows past 200sp in pixels, the scroll container is pinned
                // to that height; below it the container wraps its content.
                if (binding.etContent.getHeight() > AppHelper.sp2px(200f)) {
                    binding.scroll.layoutParams.height = AppHelper.sp2px(200f)
                } else {
                    binding.scroll.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                }
                // Opening the mention picker also requires the text to have grown, so a deletion
                // that leaves an "@" next to the cursor does not open it.
                if ("@" == lastInsertedChar && oldText.length < (binding.etContent.text?.length ?: 0)) {
                    TrendAtActivity.launch(this@PublishPhotoActivity)
                }
                this.oldText = binding.etContent.text.toString()
                // oldText is updated first so that the next edit compares against this one. Send
                // is disabled only while the text is blank and no photo is selected.
                binding.btnSend.setSuperDisable(oldText.isBlank() && binding.photoArea.getData().isEmpty())
            }
        })

        binding.photoArea.setDelegate(object : SortableNinePhotoLayout.PhotoDelegate() {
            override fun onAddClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                models: List<String>?
            ) { openPhotoPicker() }

            override fun onDeleteClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: List<String>?
            ) {
                photoLayout.removePhoto(position)
                // Deleting the last photo disables send only if the text is blank as well.
                if (binding.photoArea.getData().isEmpty() && binding.etContent.text.toString().isBlank()) {
                    binding.btnSend.setSuperDisable(true)
                }
            }

            override fun onPhotoClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: List<String>?
            ) {
                if (models != null && !models.isEmpty()) {
                    PhotoPreviewActivity.launchWithTransitions(this@PublishPhotoActivity, position, models)
                }
            }
        })
    }

    private fun loadIntentPhotos() {
        // Runs through post from onCreate, so the photos from the launcher are added after
        // onCreate has finished and the views are attached.
        intent.getStringArrayListExtra("filePathsKey")?.let { binding.photoArea.addData(it) }
    }

    private fun publish(view: View) {
        // Rapid repeated taps are ignored.
        if (!CommUtil.checkClickInterval()) return

        val content = binding.etContent.text.toString()
        val selectedPhotos = binding.photoArea.data

        // Non-blank content flagged by the sensitive-word check ends the publish here with no
        // further action in this method.
        if (StringUtil.isNotBlank(content) && DataModule.checkSensitiveWord(content.trim(), 6)) {
            return
        }

        if (StringUtil.isBlank(content) && selectedPhotos.isEmpty()) {
            showToast("请编辑动态内容")
            return
        }

        val publishParams = TrendParams()
        publishParams.content = content
        publishParams.atUids = mentionHelper.getUserIds()
        publishParams.atFamilys = mentionHelper.getFamilyIds()
        publishParams.isUpFamily = binding.publishToolbar.upFamily || TrendPreferences.isTopicMode
        publishParams.tags = binding.publishToolbar.tags
        // Gives 1 when the visibility label is the first action-sheet option and 0 for anything
        // else.
        publishParams.checkAuthority = if (binding.tvCheckAuthority.text.toString() == "公开") 1 else 0

        // Enforce 9 photo limit
        while (selectedPhotos.size > 9) {
            selectedPhotos.removeAt(9)
        }

        val photoFiles = ArrayList<TrendParams.PhotoFile>()
        selectedPhotos.forEach { path ->
            val photoFile = TrendParams.PhotoFile()
            photoFile.originPath = path
            // Ratios are looked up by the same path string that openPhotoPicker stored.
            photoFile.ratio = photoRatios[path] ?: 1.0
            photoFiles.add(photoFile)
        }

        hideKeyboard(binding.etContent)
        publishRequest = TrendPublisher(this)
        publishRequest?.publish(1, publishParams, null, photoFiles)
    }

    private fun openPhotoPicker() {
        // With 4 photos already in the grid, up to 5 more can be picked. At 9 the value is 0 and
        // the picker does not open.
        val maxNumber = 9 - binding.photoArea.getItemCount()
        if (maxNumber in 1..9) {
            AlbumPicker.pickImage(maxNumber, 0f, false, ResultCallback<List<AlbumFile>?> { result ->
                val imagePaths = ArrayList<String>()
                result?.forEach { albumFile ->
                    imagePaths.add(albumFile.path)
                    if (albumFile.width > 0 && albumFile.height > 0) {
                        // For example 1080 by 1920 gives 0.5625. Images with a zero width or
                        // height get no entry.
                        photoRatios[albumFile.path] = albumFile.width.toDouble() / albumFile.height.toDouble()
                    }
                }
                if (imagePaths.isNotEmpty()) binding.photoArea.addData(imagePaths)
                // Any photo in the grid is enough to enable send, whatever the text holds.
                if (binding.photoArea.getData().isNotEmpty()) binding.btnSend.setSuperDisable(false)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The branch is chosen by resultCode, matched against the AccountFormatter request
        // constants.
        when (resultCode) {
            AccountFormatter.REQUEST_CODE_AT -> {
                val atStr = data?.getStringExtra("stringValue") ?: return
                if (atStr.isNullOrEmpty()) return
                var cursor = binding.etContent.selectionStart
                // When the cursor is at the start or does not follow an "@", the names go at the
                // end of the text.
                if (cursor <= 0 || binding.etContent.text?.get(cursor - 1) != '@') cursor = binding.etContent.text?.length ?: 0
                if (cursor > 0 && binding.etContent.text?.get(cursor - 1) == '@') {
                    // The "@" just before the cursor is the one that opened the picker, so the
                    // chosen names replace it there rather than follow it.
                    binding.etContent.text?.delete(cursor - 1, cursor)
                    cursor -= 1
                }
                val atUsers: List<String>? = if (atStr.isNullOrBlank()) null
                    else getGson().fromJson<List<String>>(atStr, ListParameterizedType(String::class.java))
                if (atUsers != null) {
                    atUsers.forEach { name: String ->
                        binding.etContent.text?.insert(cursor.coerceAtMost(binding.etContent.text?.length ?: 0), name)
                        cursor += name.length
                        // Each name is inserted first and then scanned, so the mention's position
                        // is measured against the text as it stands after that name.
                        MentionHelper.showWithFlags(binding.etContent, binding.etContent.text.toString(), false, true) { start, uid, markup -> addAtMention(start, uid, markup) }
                    }
                }
                // The caret ends just after the last inserted name. The keyboard is shown again
                // except on Huawei devices.
                binding.etContent.setSelection(cursor.coerceAtMost(binding.etContent.text!!.length))
                if (!DeviceCompat.isHuawei()) showKeyboard(binding.etContent)
            }
            AccountFormatter.REQUEST_CODE_TOPIC -> {
                val topic = data?.getStringExtra("stringValue")
                // The topic string is split on "#$": the part before is the tag name and the part
                // after is parsed as its Long id, so "Travel#$42" becomes TrendTag(42, 10,
                // "Travel").
                if (topic?.contains("#\$") == true) {
                    val tag = TrendTag(
                        topic.split("#\$")[1].toLong(),
                        10,
                        topic.split("#\$")[0]
                    )
                    binding.publishToolbar.addTag(tag)
                }
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard(binding.etContent)
        // Unsent text or any photo in the grid asks for confirmation, and the screen closes only
        // on confirm.
        if (StringUtil.isNotBlank(binding.etContent.text.toString()) || binding.photoArea.getItemCount() > 0) {
            ConfirmDialog2(this, "还有内容未发布，确认退出吗？", null).showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
                override fun onConfirm() { finish() }
            })
        } else {
            finish()
        }
    }

    private fun onBackClick(view: View) { onBackPressed() }

    private fun showVisibilityDialog(view: View) {
        val actionDialog = ActionSheetDialog(getContext(), "", listOf(
            ActionSheetDialog.Title("公开", "所有人可见"),
            ActionSheetDialog.Title("私密", "仅自己可见")
        ), object : ActionSheetDialog.OnActionClickListener {
            override fun onActionClick(position: Int, content: String?) {
                // Choosing the label already shown changes nothing.
                if (binding.tvCheckAuthority.text.toString() == content) return
                binding.tvCheckAuthority.text = content
                // Choosing the first option only sets the label, while any other option also
                // clears the family toggle in the toolbar.
                if (position == 0) return
                binding.publishToolbar.uncheckFamily()
            }
        })
        actionDialog.show()
    }

    private fun addAtMention(start: Int, uid: String, markup: String) {
        // Called back from MentionHelper.showWithFlags with the mention's start offset in the
        // text, its uid and its markup.
        mentionHelper.addMention(uid, markup, start)
    }
}
