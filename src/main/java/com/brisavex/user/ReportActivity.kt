/*
 * Collects a report: a written description plus up to three images or videos, about the target
 * described by a ReportEntity that start() passes in. Each picked file is added to imagePaths or
 * videoPaths and shown as a thumbnail frame in areaPhoto. Thumbnails are inserted before one fixed
 * trailing child, so childCount - 1 is the number of attached files. Submit needs non-blank text
 * and at least one file. The files are uploaded in groups, then the returned URLs are sent with
 * the report fields, and the screen closes on success.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.user.api.UserApi2
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.ReportEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.image.GVRoundmageView
import kotlinx.android.synthetic.main.user_activity_report.*
import album.picker.AlbumPicker
import app.ui.BaseActivity

class ReportActivity : BaseActivity() {
    /**
     * Set only when the intent carries a ReportEntity. Otherwise onCreate returns before any
     * listener that reads it is attached.
     */
    private lateinit var reportEntity: ReportEntity

    /**
     * Local paths of the picked images, kept in step with the thumbnails by addPhotoView and
     * removePhoto.
     */
    private var imagePaths: MutableList<String> = ArrayList()
    private var videoPaths: MutableList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_report)
        applyStatusBarColor(Color.WHITE)
        val entity = intent.getSerializableExtra("entity")
        if (entity !is ReportEntity) {
            return
        }
        reportEntity = entity
        tvReason.text = reportEntity.typeName
        etReport.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Submit stays disabled until the text is non-blank and at least one thumbnail
                // sits beside the fixed child.
                tvCommit.isEnabled = etReport.text.toString().isNotBlank() && areaPhoto.getChildCount() > 1
                // Shows the current length against 200; this listener itself does not enforce that
                // limit.
                tvTextNumber.text = editable.toString().length.toString() + "/200"
            }
        })
        btnAdd.setOnClickListener {
            // Remaining slots out of three. With one thumbnail, childCount is 2, so up to 2 more
            // files can be picked.
            val photoTotal: Int = 4 - areaPhoto.getChildCount()
            AlbumPicker
                .pickMedia(photoTotal) { albumFiles -> onAlbumFilesPicked(albumFiles) }
        }
        tvCommit.setOnClickListener {
            if (areaPhoto.childCount > 1) {
                showLoading()
                // 1 图片，6 视频
                val data: MutableMap<Int, List<String>> = LinkedHashMap()
                if (imagePaths.size > 0) {
                    data[1] = imagePaths
                }
                if (videoPaths.size > 0) {
                    data[6] = videoPaths
                }
                ImageUploader.uploadGroupedFiles(data, { paths -> sendReport(paths) })
            } else {
                showToast("请至少上传一张图片或者一个视频")
            }
        }
    }

    private fun sendReport(paths: Map<*, String>?) {
        // An empty or null upload result ends here: the loading indicator is dismissed and the user
        // is told the upload failed.
        if (paths == null || paths.isEmpty()) {
            dismissLoading()
            showToast("上传失败，请重试")
            return
        }
        // The uploaded URLs are sent in the order of the map's values.
        val pathList: List<String> = paths.values.toList()
        UserApi2.getInstance()
                .insertReport(reportEntity.targetType, reportEntity.targetId, reportEntity.typeId, etReport.text.toString(), pathList, ReportSubmitCallback(this))
    }

    /**
     * Holds a direct reference to the activity and closes it once the report call reports a result
     * through onResult2.
     */
    class ReportSubmitCallback(activity: ReportActivity) : BaseResultObserver<BaseResult>() {
        private val activity: ReportActivity

        init {
            this.activity = activity
        }

        override fun onResult2(baseResult: BaseResult) {
            activity.dismissLoading()
            CommUtil.showToast("举报成功")
            activity.finish()
        }
    }

    private fun onAlbumFilesPicked(albumFiles: List<AlbumFile>?) {
        if (albumFiles == null || albumFiles.isEmpty()) {
            return
        }
        for (file in albumFiles) {
            val path = file.path
            // Files without a usable path are skipped, so they never get a thumbnail or a list
            // entry.
            if (path.isNullOrBlank()) {
                continue
            }
            if (file.isImage) {
                imagePaths.add(path)
            } else {
                videoPaths.add(path)
            }
            addPhotoView(path, file.isImage)
        }
    }

    private fun addPhotoView(path: String, image: Boolean) {
        // Splits the area's width, minus 16dp of gaps, into three equal square cells. For example,
        // 1000px with 16dp equal to 48px gives 317px. The add button is resized to match.
        val maxWidth: Int = (areaPhoto.width - AppHelper.dp2px(16f)) / 3
        if (btnAdd.width != maxWidth) {
            btnAdd.layoutParams.width = maxWidth
            btnAdd.layoutParams.height = maxWidth
            btnAdd.requestLayout()
        }
        val photoFrame = FrameLayout(this)
        photoFrame.layoutParams = ViewGroup.LayoutParams(maxWidth, maxWidth)
        val ivPhoto = GVRoundmageView(this)
        ivPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
        ivPhoto.setRoundRadius(10)
        // A default image shows until the bitmap load finishes; the load is skipped when
        // requestManager is null.
        ivPhoto.setImageResource(R.mipmap.ic_default_avatar_empty)
        requestManager?.asBitmap()?.load(path)?.into(ivPhoto)
        ivPhoto.setOnClickListener(View.OnClickListener { v -> openPreview(image, path, v) })
        val ivClose = ImageView(this)
        val ivParam: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        ivParam.gravity = Gravity.RIGHT
        ivClose.setImageResource(R.mipmap.ic_close_white_corner_right)
        photoFrame.addView(ivPhoto, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        photoFrame.addView(ivClose, ivParam)
        // Inserting at childCount - 1 keeps the fixed trailing child last.
        areaPhoto.addView(photoFrame, areaPhoto.childCount - 1)
        if (!image) {
            val playIcon = ImageView(this)
            val playParam: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            playParam.gravity = Gravity.CENTER
            playIcon.setImageResource(R.mipmap.ic_play_white_small)
            photoFrame.addView(playIcon, playParam)
        }
        ivClose.setOnClickListener { v -> removePhoto(image, path, photoFrame, v) }
        tvNumber.text = (areaPhoto.childCount - 1).toString() + "/3"
        // The add button is hidden once three files are attached.
        btnAdd.visibility = if (areaPhoto.childCount - 1 < 3) View.VISIBLE else View.GONE
        tvCommit.isEnabled = etReport.text.toString().isNotBlank() && areaPhoto.childCount > 1
    }

    private fun openPreview(image: Boolean, path: String, view: View) {
        if (!image) {
            FullscreenVideoActivity.start4(this, FileUtil.toFileUrl(path))
        } else {
            PhotoPreviewActivity.launch(this, arrayOf(FileUtil.toFileUrl(path)))
        }
    }

    private fun removePhoto(image: Boolean, path: String, photoView: FrameLayout, view: View) {
        if (image) {
            // Removes the first equal path, so the list count matches the remaining thumbnails.
            imagePaths.remove(path)
        } else {
            videoPaths.remove(path)
        }
        areaPhoto.removeView(photoView)
        // After any removal at most two files remain, so adding is always allowed again.
        btnAdd.visibility = View.VISIBLE
        tvNumber.text = (areaPhoto.childCount - 1).toString() + "/3"
        tvCommit.isEnabled = etReport.text.toString().isNotBlank() && areaPhoto.childCount > 1
    }

    companion object {
        /**
         * Puts the entity in the "entity" extra that onCreate reads back.
         */
        fun start(context: Context, entity: ReportEntity) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("entity", entity)
            context.startActivity(intent)
        }
    }
}
