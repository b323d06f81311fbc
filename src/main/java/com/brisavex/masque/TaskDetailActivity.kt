/*
 * Shows one task's details and lets the viewer pass or reject it. onCreate reads the task and
 * member ids from the launch intent and fetches the task through DanceApi. The layout is filled
 * only inside that callback, because bindContent and showMedia read the lateinit taskInfo. The
 * task's status decides whether the review buttons or the result image show. Attachments go into a
 * grid whose delegate opens a video player or a photo preview for each item.
 */
package com.brisavex.masque

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.binding.TaskDetailActivityBinding
import app.ui.BaseActivity
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.masque.model.CpTask
import masque.api.DanceApi
import kotlin.math.min

/**
 * cp任务详情 查看验收结果界面
 */
class TaskDetailActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys must match the ones onCreate reads. A missing extra is read back as 0.
         */
        fun start (context: Context, userTaskId: Long, danceMemberId: Long) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("userTaskId", userTaskId)
            intent.putExtra("danceMemberId", danceMemberId)
            context.startActivity(intent)
        }
    }

    /**
     * Kept only so the all-tasks link can pass it on to TaskListActivity.
     */
    private var danceMemberId = 0L
    private lateinit var binding: TaskDetailActivityBinding
    /**
     * Assigned only in the fetch callback, so reading it earlier throws.
     */
    private lateinit var taskInfo: CpTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.titleView, false)

        var userTaskId = intent.getLongExtra("userTaskId", 0L)
        danceMemberId = intent.getLongExtra("danceMemberId", 0L)

        DanceApi.getTaskDetail(userTaskId, object: BaseResultObserver<Result<CpTask>>() {
            override fun onResult2(result: Result<CpTask>) {
                // A result without content leaves taskInfo unset and the layout unfilled.
                if (!result.hasContent) return
                taskInfo = result.data!!
                bindContent()
            }
        })
    }

    private fun bindContent() {
        binding.tvAllTask.setOnClickListener {
            TaskListActivity.start(this, danceMemberId)
        }
        binding.tvTaskName.text = taskInfo.title
        binding.tvTaskDesc.text = taskInfo.describe
        val completeUser = taskInfo.completeUser

        // When completeUser is null, the avatar, name and sex views keep their layout defaults.
        completeUser?.let {
            AppHelper.loadAvatar(it.photo, binding.ivUserAvatar)
            binding.ivUserAvatar.setOnClickListener { _ ->
                AppRouter.openPersonInfoPage(this, it.uid)
            }
            binding.tvUserName.text = String.format("由%s上传", it.nickName)
            binding.tvSexAndAge.isSelected = it.isMale
        }

        binding.tvContent.visibility = if (taskInfo.completeDescribe.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvContent.text = taskInfo.completeDescribe
        // Status 1 shows the pass/reject area. Status 2 or 3 shows the result image, selected only
        // for 3. Any other status hides both.
        binding.operateArea.visibility = if (taskInfo.status == 1) View.VISIBLE else View.GONE
        binding.ivCheckResult.visibility = if (taskInfo.status in 2..3) View.VISIBLE else View.GONE
        binding.ivCheckResult.setSuperSelected(taskInfo.status == 3)

        binding.btnReject.setOnClickListener {
            submitReview(false)
        }
        binding.btnPass.setOnClickListener {
            submitReview(true)
        }
        showMedia()
    }

    private fun showMedia() {
        binding.voiceArea.visibility = if (!taskInfo.voiceAttach?.coverUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        // This reuses the visibility just set, so bind runs only when coverUrl is non-empty.
        taskInfo.voiceAttach?.takeIf { binding.voiceArea.visibility == View.VISIBLE }?.let {
            binding.voiceArea.bind(it.coverUrl, it.length)
        }

        val photoAttaches = taskInfo.photoAttaches
        // With no attachments the grid is left as laid out.
        if (photoAttaches.isNullOrEmpty()) return
        // For example, 2 photos give 2 columns, while 5 photos give 3.
        binding.photoArea.setItemSpanCount(min(3, photoAttaches.size))
        binding.photoArea.setDelegate(PhotoClickDelegate(photoAttaches, this))
        // Cover URLs keep the order of photoAttaches, so a grid position indexes both lists.
        binding.photoArea.setData(ArrayList(photoAttaches.map { it.coverUrl }))
    }

    /**
     * 提交验收
     */
    private fun submitReview(pass: Boolean) {
        showLoading()
        // On the callback the screen hides the buttons, shows the result image marked by pass, and
        // then closes.
        DanceApi.verifyTask(taskInfo.userTaskId,pass, object: BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                dismissLoading()
                binding.operateArea.visibility = View.GONE
                binding.ivCheckResult.visibility = View.VISIBLE
                binding.ivCheckResult.setSuperSelected(pass)
                finish()
            }
        })
    }

    private class PhotoClickDelegate(private val photos: List<FileAttach>, private val activity: TaskDetailActivity)
        : SortableNinePhotoLayout.PhotoDelegate() {
        override fun onCustomLayoutBind(view: View, position: Int, model: String?, checked: Boolean) {
            val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
            val ivVideoFlag = view.findViewById<View>(R.id.ivVideoFlag)
            val attach = photos[position]
            // Type 2 marks an attachment as a video, which gets the overlay flag.
            ivVideoFlag.visibility = if (attach.type == 2) View.VISIBLE else View.GONE
            AppHelper.getCurrentLoader()?.load(attach.coverUrl)?.placeholder(R.color.gray_e1e2e8)?.into(ivPhoto)
        }

        override fun onPhotoClick(photoLayout: SortableNinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>?) {
            // getOrNull keeps an out-of-range position from throwing here. Videos play their
            // address full screen. Anything else opens the preview over all grid URLs, starting at
            // the tapped one.
            if (photos.getOrNull(position)?.type == 2) {
                FullscreenVideoActivity.start4(activity.getContext(), photos[position].address!!)
            }
            else PhotoPreviewActivity.launch(activity.getContext(), models!!.toTypedArray(), position)
        }
    }
}
