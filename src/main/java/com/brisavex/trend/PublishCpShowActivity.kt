/*
 * Lets the user compose and publish a CP show post made of text with @ mentions, an optional
 * title, up to nine photos, tags, a visibility choice and a chosen master user. Input comes from
 * the content field, the album picker, the mention and tag result screens and the master chooser,
 * and is kept in masterUid, photoRatios, atTracker and the toolbar's state. The send button
 * gathers all of it into a TrendParams and passes it to a new TrendPublisher. The text watcher,
 * the picker callback and photo deletion each re-evaluate whether sending is allowed. The start
 * helper passes isMasterSelf, which retitles the screen and removes the need to choose a master.
 */
package com.brisavex.trend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.ActionSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.gson
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.base.view.text.DeletableEditText
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences
import com.brisavex.trend.view.PublishToolbar
import app.trend.action.MentionHelper
import app.trend.action.TrendPublisher
import app.trend.binding.PublishCpShowBinding
import album.picker.AlbumPicker
import app.ui.BaseActivity

/**
 * 发布CP秀
 */
class PublishCpShowActivity : BaseActivity() {

    private lateinit var binding: PublishCpShowBinding
    /**
     * Read from the launch intent; when true the master area is hidden and sending does not
     * require masterUid.
     */
    private var isMasterSelf: Boolean = false
    /**
     * Zero means no master has been chosen yet; it is set only by the ChooseCpMasterActivity
     * callback.
     */
    private var masterUid: Long = 0L

    private var publishRequest: TrendPublisher? = null
    private val atTracker = MentionHelper()
    /**
     * Width-to-height ratio per picked file path, e.g. 1080x1920 gives 0.5625; paths without a
     * recorded ratio are sent with 1.0.
     */
    private val photoRatios = mutableMapOf<String, Double>()

    private fun pickPhotos() {
        // Only the free slots out of nine are requested: with 3 photos already shown the picker
        // asks for 6, and with 9 it is not opened at all.
        val needed = 9 - binding.photoArea.itemCount
        if (needed in 1..9) {
            AlbumPicker.pickImage(needed) { results ->
                val paths = ArrayList<String>()
                results?.forEach { file ->
                    paths.add(file.path)
                    // A ratio is stored only when both dimensions are positive, so no division by
                    // zero occurs.
                    if (file.width > 0 && file.height > 0) {
                        photoRatios[file.path] = file.width.toDouble() / file.height
                    }
                }
                if (paths.isNotEmpty()) binding.photoArea.addData(paths)
                // Having at least one photo is enough to allow sending even when the text is
                // blank.
                if (binding.photoArea.data.isNotEmpty()) {
                    binding.btnSend.setSuperDisable(false)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are told apart by resultCode, not requestCode: one code carries picked mention
        // names and the other a picked tag.
        if (resultCode == AccountFormatter.RESULT_CODE_AT) {
            val stringValue = data?.getStringExtra("stringValue")
            if (stringValue.isNullOrEmpty()) return
            // 去掉光标前手动输入的“@”，由选中的好友名替换
            var cursor = binding.etContent.selectionStart
            // If the character before the cursor is not '@', insertion falls back to the end of
            // the text; e.g. "a@b" with the cursor at 1 inserts after "b" and removes nothing.
            if (cursor <= 0 || binding.etContent.text?.get(cursor - 1) != '@') cursor = binding.etContent.text?.length ?: 0
            if (cursor > 0 && binding.etContent.text?.get(cursor - 1) == '@') {
                // Deleting the '@' shrinks the text, so the content watcher does not reopen the
                // friend picker.
                binding.etContent.text?.delete(cursor - 1, cursor)
                cursor -= 1
            }
            // The extra is a JSON array of names; each one is inserted in order and the cursor
            // advances past it.
            val names = if (stringValue.isBlank()) null
            else gson().fromJson<List<String>>(stringValue, ListParameterizedType(String::class.java))
            names?.forEach { name ->
                binding.etContent.text?.insert(cursor.coerceAtMost(binding.etContent.text?.length ?: 0), name)
                cursor += name.length
                // The whole text is scanned again after each name is inserted, and every mention
                // found is reported to atTracker. The ids collected there become atUids and
                // atFamilys when sending.
                MentionHelper.showWithFlags(binding.etContent, binding.etContent.text.toString(), false, true) { start, uid, markup ->
                    atTracker.addMention(uid, markup, start)
                }
            }
            // setText can leave the cursor away from the names, so it is moved after them
            // explicitly.
            binding.etContent.setSelection(cursor.coerceAtMost(binding.etContent.text!!.length))
            // The keyboard is reopened here on every device except those DeviceCompat reports as
            // Huawei.
            if (!DeviceCompat.isHuawei()) {
                showKeyboard(binding.etContent)
            }
        } else if (resultCode == AccountFormatter.RESULT_CODE_TAG) {
            val stringValue = data?.getStringExtra("stringValue")
            if (stringValue != null && stringValue.contains("#\$")) {
                // The extra has the form "name#$id": the part after the separator is parsed as a
                // Long and, with the part before it and type 10, builds the tag; 10 is the same
                // tagType accepted for a preset tag in onCreate.
                val tag = TrendTag(stringValue.split("#\$")[1].toLong(), 10, stringValue.split("#\$")[0])
                binding.publishToolbar.addTag(tag)
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard(binding.etContent)
        // Leaving without confirmation happens only when the content is blank and no photo is
        // shown; the title is not considered.
        if (!StringUtil.isNotBlank(binding.etContent.text.toString())) {
            if (binding.photoArea.itemCount <= 0) {
                finish(); return
            }
        }
        showDefaultConfirmDialog("还有内容未发布，确认退出吗？") { if (it) finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PublishCpShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        isMasterSelf = intent.getBooleanExtra("isMasterSelf", false)
        if (isMasterSelf) {
            binding.tvTitle.setText("星主秀")
            binding.masterArea.visibility = View.GONE
        }

        binding.btnBack.setOnClickListener { onBackPressed() }

        // The family option appears only outside topic mode and when the current family id is at
        // least 1.
        val isNotTagMode = !TrendPreferences.isTopicMode
        val hasFamilyId = FamilyManager.getCurrentFamilyId() >= 1L
        binding.publishToolbar.setIsShowFamily(isNotTagMode && hasFamilyId)
        binding.publishToolbar.setToolbarMode(4, object : PublishToolbar.ToolbarCallback {
            override fun getEditText(): DeletableEditText { return binding.etContent }
            override fun onImagePick() { pickPhotos() }
            override fun onToolbarShown() { binding.publishToolbar.visibility = View.GONE }
            override fun onToolbarHidden(isFullUp: Boolean) { binding.publishToolbar.visibility = View.VISIBLE }
        })
        // Starts the counter at zero; the content watcher updates it on every change.
        binding.publishToolbar.textNumber = "0/10000"

        binding.tvCheckAuthority.setOnClickListener {
            val dialog = ActionSheetDialog(this, "", listOf(
                ActionSheetDialog.Title("公开", "所有人可见"),
                ActionSheetDialog.Title("私密", "仅自己可见"),
            ), object : ActionSheetDialog.OnActionClickListener {
                override fun onActionClick(position: Int, title: String?) {
                    // Picking the option already shown changes nothing.
                    if (binding.tvCheckAuthority.text.toString() == title) return
                    binding.tvCheckAuthority.text = title
                    // Choosing any option other than the first (public) also clears the family
                    // sync choice.
                    if (position != 0) { binding.publishToolbar.uncheckFamily() }
                }
            })
            dialog.show()
        }

        binding.btnSend.setOnClickListener {
            // Clicks arriving within CommUtil's interval are ignored.
            if (!CommUtil.checkClickInterval()) return@setOnClickListener
            val content = binding.etContent.text.toString()
            val images = binding.photoArea.data

            if (StringUtil.isNotBlank(content)) {
                // Non-blank content is checked for sensitive words, and the send is abandoned when
                // the check returns true.
                if (DataModule.checkSensitiveWord(content.trim(), 6)) return@setOnClickListener
            }
            // Validation order: content or photos must exist first, then a master must be chosen
            // unless isMasterSelf is set.
            if (StringUtil.isBlank(content) && images.size == 0) {
                showToast("请编辑动态内容")
            } else if (!isMasterSelf && masterUid == 0L) {
                showToast("请选择星主")
            } else {
                val params = TrendParams()
                val title = binding.etTitle.text.toString()
                if (!title.isBlank()) { params.title = title }
                // In self mode masterUid stays 0, so friendUid is left unset.
                if (masterUid > 0) params.friendUid = masterUid
                params.isAction = 8
                params.content = content
                // The ids come from mentions atTracker gathered while names were inserted and
                // while the bound field was edited.
                params.atUids = atTracker.userIds
                params.atFamilys = atTracker.familyIds
                // Topic mode always sends isUpFamily as true, whatever the toolbar shows.
                params.isUpFamily = binding.publishToolbar.upFamily || TrendPreferences.isTopicMode
                params.tags = binding.publishToolbar.tags
                // The label text decides the value: "公开" sends 1, any other label sends 0.
                params.checkAuthority = if (binding.tvCheckAuthority.text.toString() == "公开") 1 else 0

                // Only the first nine paths are kept; later ones are removed from the list read
                // from photoArea.
                while (images.size > 9) { images.removeAt(9) }
                val imageList = ArrayList<TrendParams.PhotoFile>()
                images.forEach { path ->
                    val pf = TrendParams.PhotoFile()
                    pf.originPath = path
                    pf.ratio = if (photoRatios.containsKey(path)) photoRatios[path]!! else 1.0
                    imageList.add(pf)
                }

                hideKeyboard(binding.etContent)
                // A new publisher is created for each send and kept in publishRequest.
                publishRequest = TrendPublisher(this)
                publishRequest?.publish(1, params, photos = imageList)
            }
        }

        atTracker.bindEditText(binding.etContent)
        // A stored preset tag is added only when its tagType is 10.
        if (TrendPreferences.trendTag != null && TrendPreferences.trendTag?.tagType == 10) {
            TrendPreferences.trendTag?.let { binding.publishToolbar.addTag(it) }
        }

        // The remaining-characters counter is visible only while the title has focus.
        binding.etTitle.setOnFocusChangeListener { _, hasFocus ->
            binding.tvTitleSize.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows characters left out of 20, e.g. a 5-character title shows "15".
                binding.tvTitleSize.text = (20 - s.length).toString() }
        })

        binding.etContent.addTextChangedListener(object : TextWatcher {
            private var oldText = ""
            private var lastInsertedChar = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // lastInsertedChar becomes the character at the change's start position, which for
                // typing is the first character typed.
                if ((s?.length ?: 0) >= start + 1) {
                    lastInsertedChar = s.toString().substring(start, start + 1)
                }
            }
            override fun afterTextChanged(s: Editable) {
                // 新输入“@”时打开好友选择
                if ((lastInsertedChar == "@") && oldText.length < (binding.etContent.text?.length ?: 0)) {
                    TrendAtActivity.launch(this@PublishCpShowActivity)
                }
                // oldText holds the text after this change and is the baseline for the next length
                // comparison.
                oldText = binding.etContent.text.toString()
                binding.btnSend.setSuperDisable(oldText.isBlank() && binding.photoArea.data.isEmpty())
                // Counts characters, e.g. 12 characters show "12/10000".
                binding.publishToolbar.textNumber = "${oldText.length}/10000"
            }
        })

        binding.photoArea.setDelegate(object : SortableNinePhotoLayout.PhotoDelegate() {
            override fun onDeleteClick(photoLayout: SortableNinePhotoLayout, view: View, position: Int, model: String, models: List<String>?) {
                photoLayout.removePhoto(position)
                // Sending is disabled only when the last photo is removed and the text is also
                // blank.
                if (binding.photoArea.data.isEmpty()) {
                    if (binding.etContent.text.toString().isBlank()) {
                        binding.btnSend.setSuperDisable(true)
                    }
                }
            }
            override fun onAddClick(photoLayout: SortableNinePhotoLayout, view: View, position: Int, models: List<String>?) { pickPhotos() }
            override fun onPhotoClick(photoLayout: SortableNinePhotoLayout, view: View, position: Int, model: String, models: List<String>?) {
                // Preview opens only when the layout supplies a non-empty path list, starting at
                // the tapped position.
                if (models != null && !models.isEmpty()) PhotoPreviewActivity.launchWithTransitions(this@PublishCpShowActivity, position, models)
            }
        })

        binding.masterArea.setOnClickListener {
            // The chosen user becomes the master: uid is stored, avatar and nickname are shown and
            // the arrow is hidden.
            ChooseCpMasterActivity.start(this@PublishCpShowActivity) { entity ->
                masterUid = entity.uid
                binding.ivMasterAvatar.visibility = View.VISIBLE
                AppHelper.loadAvatar(entity.photo, binding.ivMasterAvatar)
                binding.tvMasterName.text = entity.nickName
                binding.tvMasterArrow.visibility = View.GONE
            }
        }
    }

    override fun onPreCreate() {
        binding.publishToolbar.reset()
    }

    companion object {
        /**
         * Opens this screen with the isMasterSelf flag that onCreate reads.
         */
        fun start(context: Context, isMasterSelf: Boolean) {
            val intent = Intent(context, PublishCpShowActivity::class.java)
            intent.putExtra("isMasterSelf", isMasterSelf)
            context.startActivity(intent)
        }
    }
}
