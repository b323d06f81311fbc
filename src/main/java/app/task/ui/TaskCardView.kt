/*
 * Fills a dialog with one CpTask's title, description, completing user, completion text and
 * attachments, then shows it. bindTask drives the flow: it writes the text fields, calls bindMedia
 * for the voice and photo areas and finally calls show2. PhotoDelegate draws and handles clicks on
 * the photo tiles. It looks up each position in the same attachment list whose cover URLs go to
 * setData, so tile positions and list indices must line up.
 */
package app.task.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.binding.TaskPreviewDialogBinding
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.masque.R
import com.brisavex.masque.model.CpTask
import kotlin.math.min

class TaskCardView constructor(context: Context) : BaseDialog(context) {
    private lateinit var binding: TaskPreviewDialogBinding

    override fun createContentView(context: Context): View {
        binding = TaskPreviewDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View) {
        binding.closeImage.setOnClickListener { dismiss() }
    }

    fun bindTask(taskInfo: CpTask) {
        binding.taskNameText.text = taskInfo.title
        binding.taskDescText.text = taskInfo.describe
        // The user block is written only when completeUser is non-null; otherwise those views keep
        // whatever they already showed.
        taskInfo.completeUser?.let {
            AppHelper.loadAvatar(it.photo, binding.avatarImage)
            binding.userNameText.text = String.format("由%s上传",it.nickName)
            binding.sexAgeText.isSelected = it.isMale
        }
        binding.contentText.visibility = if (taskInfo.completeDescribe.isNotEmpty()) View.VISIBLE  else View.GONE
        binding.contentText.text = taskInfo.completeDescribe
        bindMedia(taskInfo)
        show2();
    }

    private fun bindMedia(task: CpTask) {
        val attach = task.voiceAttach
        // The voice area is shown only when the attachment exists and has a non-empty coverUrl,
        // and bind is called only in that case.
        binding.voiceArea.visibility = if (attach?.coverUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (attach != null && binding.voiceArea.visibility == View.VISIBLE) {
            binding.voiceArea.bind(attach.coverUrl, attach.length)
        }
        val attaches = task.photoAttaches
        if (!attaches.isNullOrEmpty()) {
            // Columns grow with the photo count up to three: one photo gives one column, and five
            // photos give three.
            val columnCount = min(3, attaches.size)
            binding.photoLayout.setItemSpanCount(columnCount)
            binding.photoLayout.setDelegate(PhotoDelegate(attaches))
            binding.photoLayout.setData(ArrayList(attaches.map { it.coverUrl }))
        }
    }

    private inner class PhotoDelegate(private val attaches:List<FileAttach>) : SortableNinePhotoLayout.PhotoDelegate() {
        override fun onCustomLayoutBind(view: View, pos: Int, model: String?, isSelected: Boolean) {
            val photoView = view.findViewById<ImageView>(R.id.ivPhoto)
            val videoView = view.findViewById<View>(R.id.ivVideoFlag)
            val attach = attaches[pos]
            // type 2 marks a video attachment
            videoView.visibility = if (attach.type == 2) View.VISIBLE else View.GONE
            AppHelper.getCurrentLoader()?.load(attach.coverUrl)?.
            placeholder(R.color.gray_e1e2e8)?.into(photoView)
        }

        override fun onPhotoClick(photoLayout: SortableNinePhotoLayout, view: View, pos: Int, model: String, models: List<String>?) {
            // getOrNull guards the video check, so a position outside the list falls through to
            // the photo preview, which opens the full URL list at that position.
            val attach = attaches.getOrNull(pos)
            if (attach != null && attach.type == 2) {
                FullscreenVideoActivity.start4(context, attaches[pos].address!!)
            } else {
                PhotoPreviewActivity.launch(context, models!!.toTypedArray(), pos)
            }
        }

    }
}
