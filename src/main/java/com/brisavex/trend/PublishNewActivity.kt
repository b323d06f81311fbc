/*
 * Collects a newcomer's name, a self-introduction and the kind of person they want to meet, plus
 * up to nine photos, and publishes them as one trend post under a fixed topic tag. onCreate
 * inflates the binding and wires every listener through initEventHandler. The send handler checks
 * the three fields, builds the text, runs a sensitive-word check and passes TrendParams and photo
 * files to TrendPublisher. pickPhotos fills photoArea and records each image's aspect ratio in
 * photoRatios, which the send handler reads back by path. Leaving asks for confirmation while any
 * field or photo is present.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.trend.action.TrendPublisher
import app.trend.binding.PublishNewBinding
import app.ui.BaseActivity
import album.picker.AlbumPicker
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences
import com.brisavex.trend.view.PublishToolbar

/**
 * 发布新人动态Activity
 */
class PublishNewActivity : BaseActivity() {

    companion object {
        /**
         * 启动发布新人界面
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishNewActivity::class.java))
        }
    }

    private lateinit var binding: PublishNewBinding
    /**
     * Holds the topic tag added in initEventHandler; this same list object is assigned to
     * TrendParams.tags on every send.
     */
    private val tags = mutableListOf<TrendTag>()
    private lateinit var publisher: TrendPublisher
    /**
     * Width divided by height, keyed by file path; pickPhotos writes it and the send handler reads
     * it.
     */
    private val photoRatios = mutableMapOf<String, Double>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PublishNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)

        initEventHandler()
    }

    override fun onPreCreate() {
        binding.publishToolbar.reset()
    }

    private fun initEventHandler() {
        binding.btnBack.setOnClickListener { onBackPressed() }
        // The callback lets the toolbar act on whichever of the three fields has focus, falling
        // back to tvName when neither of the other two does; its image action reuses pickPhotos.
        binding.publishToolbar.setToolbarMode(7, object : PublishToolbar.ToolbarCallback {
            override fun onImagePick() {
                pickPhotos()
            }

            override fun getEditText(): EditText {
                return when {
                    binding.tvIntroduce.hasFocus() -> binding.tvIntroduce
                    binding.tvMeet.hasFocus() -> binding.tvMeet
                    else -> binding.tvName
                }
            }
        })

        // 点击输入框时获取焦点、弹出键盘并向下滚动
        binding.tvMeet.setOnTouchListener { _, _ ->
            binding.tvMeet.requestFocus()
            showKeyboard(binding.tvMeet)
            binding.nsScroll.smoothScrollTo(0, AppHelper.dp2px(150f))
            // Returning false leaves the touch unconsumed, so the EditText still handles it after
            // the focus, keyboard and scroll steps above.
            false
        }
        // initEventHandler runs once from onCreate, so one tag is added for each creation of the
        // activity.
        tags.add(
            TrendTag(TrendPreferences.appNewTopicId, 10, "唔哩新人")
        )
        binding.btnSend.setOnClickListener {
            // Taps inside the interval are dropped before validation; fields are then checked in
            // the order name, introduction, meet, and only the first blank one is reported.
            if (!CommUtil.checkClickInterval()) return@setOnClickListener

            // 校验输入
            if (binding.tvName.text.isBlank()) {
                showToast("请输入称呼")
                return@setOnClickListener
            }
            if (binding.tvIntroduce.text.isBlank()) {
                showToast("请输入介绍")
                return@setOnClickListener
            }
            if (binding.tvMeet.text.isBlank()) {
                showToast("请输入想要遇到什么人")
                return@setOnClickListener
            }

            // 组装内容
            val content =
                "#唔哩新人# " + "\n" + binding.tvName.text + "\n" + binding.tvIntroduce.text + "\n" + binding.tvMeet.text

            // 获取图片
            val photos = binding.photoArea.data

            // 敏感词检测
            if (StringUtil.isNotBlank(content) && DataModule.checkSensitiveWord(content.trim(), 6)) {
                // Reached when checkSensitiveWord returns true: the send stops with no toast from
                // this handler. The content always starts with the hashtag line, so the isNotBlank
                // guard is always true.
                return@setOnClickListener
            }

            val params = TrendParams().apply {
                this.content = content
                this.tags = this@PublishNewActivity.tags
            }

            // 图片最多9张
            while (photos.size > 9) {
                // Removes entries from index 9 until nine remain; photos is the list returned by
                // photoArea.data.
                photos.removeAt(9)
            }
            val photoFiles = ArrayList<TrendParams.PhotoFile>()
            for (photoPath in photos) {
                val photoFile = TrendParams.PhotoFile().apply {
                    originPath = photoPath
                    // A path with no recorded ratio is sent as 1.0.
                    ratio = photoRatios[photoPath] ?: 1.0
                }
                photoFiles.add(photoFile)
            }

            // A new publisher is created on each send that passes the checks above.
            publisher = TrendPublisher(this)
            publisher.publish(5, params, photos = photoFiles)
        }

        // 图片相关回调
        binding.photoArea.setDelegate(object : SortableNinePhotoLayout.PhotoDelegate() {
            override fun onAddClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                models: MutableList<String>?
            ) {
                pickPhotos()
            }

            override fun onDeleteClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: MutableList<String>?
            ) {
                // Removal is by position only.
                photoLayout.removePhoto(position)
            }

            override fun onPhotoClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: MutableList<String>?
            ) {
                // Preview opens only when the layout supplies a non-empty list.
                if (models != null && models.isNotEmpty()) {
                    PhotoPreviewActivity.launchWithTransitions(this@PublishNewActivity, position, models)
                }
            }
        })
    }

    /**
     * All three keyboards are hidden first; the activity finishes at once only when every field is
     * blank and no photo is shown, otherwise finish is left to the dialog's confirm.
     */
    override fun onBackPressed() {
        hideKeyboard(binding.tvName)
        hideKeyboard(binding.tvMeet)
        hideKeyboard(binding.tvIntroduce)
        if (StringUtil.isNotBlank(binding.tvMeet.text.toString()) ||
            StringUtil.isNotBlank(binding.tvName.text.toString()) ||
            StringUtil.isNotBlank(binding.tvIntroduce.text.toString()) ||
            binding.photoArea.itemCount > 0
        ) {
            val confirmDialog = ConfirmDialog2(this, "还有内容未发布，确认退出吗？", null)
            confirmDialog.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
                override fun onConfirm() {
                    finish()
                }
            })
            return
        }

        finish()
    }

    private fun pickPhotos() {
        // Free slots: with 3 photos shown count is 6, so the picker allows 6 more; with 9 shown
        // count is 0 and the method returns without opening the picker.
        val count = 9 - binding.photoArea.itemCount
        if (count < 1 || count >= 10) {
            return
        }

        AlbumPicker.pickImage(count) { result ->
            val photoPaths = ArrayList<String>()

            // A null result leaves photoPaths empty, so nothing is added.
            if (result != null) {
                for (file in result) {
                    photoPaths.add(file.path)
                    if (file.width > 0 && file.height > 0) {
                        // The ratio is stored only when both values are positive, so no division
                        // by zero occurs; width 1080 with height 1920 gives 0.5625. Paths
                        // without an entry fall back to 1.0 when sending.
                        photoRatios[file.path] = file.width / file.height.toDouble()
                    }
                }
            }

            // Only a non-empty selection reaches addData.
            if (photoPaths.isNotEmpty()) {
                binding.photoArea.addData(photoPaths)
            }
        }
    }
}
