/*
 * Builds the screen where a user submits a task answer made of text, up to nine photos or videos,
 * and one voice clip, then sends it and notifies the room owner. A single TaskReqVo collects every
 * edit made through the text watcher, the photo grid delegate and the toolbar's recording
 * callback. Tapping send runs a fixed chain: upload audio, then upload local photos and videos in
 * groups, then order the attaches as the grid shows them, then call DanceApi.uploadTask. After
 * that, an IM notice goes to the room team. The submitted request is kept in a soft reference, so
 * a later redo of the same task can reopen it as a draft.
 */
package com.brisavex.masque

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.masque.R
import com.brisavex.masque.model.TaskReqVo
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.addForcePushAccount
import com.brisavex.nim.manager.putAllExtensions
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.view.publish.PublishBaseBar
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.api2.NimChatCache
import app.binding.TaskCommitActivityBinding
import app.ui.BaseActivity
import album.picker.AlbumPicker
import masque.api.DanceApi
import masque.api.MasqueLocalState
import masque.room.MasqueRoomManager
import java.io.File
import java.lang.ref.SoftReference

/**
 * 面具任务提交页
 */
class TaskCommitActivity : BaseActivity() {

    private lateinit var binding: TaskCommitActivityBinding
    /**
     * The one mutable request model that every listener below reads and writes. It is set in
     * onCreate before initViews attaches any listener that uses it.
     */
    private lateinit var taskReqVo: TaskReqVo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskCommitActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.flTop, false)

        // taskId defaults to 0 and isRedo defaults to false when the caller omits them; start
        // always supplies both.
        val taskId = intent.getLongExtra("taskId", 0)
        val isRedo = intent.getBooleanExtra("isRedo", false)

        // 尝试恢复缓存草稿（使用 taskId 匹配）
        val restored = isRedo && MasqueLocalState.cachedTask?.get()?.taskId == taskId
        // A draft is reused only on a redo whose cached request still exists and has the same
        // taskId. Because the cache is a SoftReference, it may already be cleared, and then a
        // fresh request is built.
        if (restored) {
            taskReqVo = MasqueLocalState.cachedTask!!.get()!!
            // Drops the attach list from the earlier submit, because uploadTask rebuilds it on
            // every send.
            taskReqVo.finalAttaches = null
            restoreDraft()
        } else {
            taskReqVo = TaskReqVo(taskId)
        }

        binding.ivBack.setOnClickListener { onBackPressed() }
        initViews()
    }

    override fun onPreCreate() {
        binding.publishToolbar.reset()
    }

    private fun initViews() {
        setupPublishBar()

        // PublishToolbar 字数计数器
        binding.publishToolbar.textNumber = "0/500"

        // 文案输入监听 — 更新字数和按钮
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Keeps the counter, the model's content and the send button in step on each edit. For
            // example, typing "hello" shows "5/500".
            override fun afterTextChanged(s: Editable) {
                binding.publishToolbar.textNumber = "${s.length}/500"
                taskReqVo.content = s.toString()
                updateSubmitButton()
            }
        })

        // 图片/视频选择区域（SortableNinePhotoLayout）
        binding.photoArea.setDelegate(object : SortableNinePhotoLayout.PhotoDelegate() {
            override fun onAddClick(photoLayout: SortableNinePhotoLayout, view: View, position: Int, list: List<String>?) {
                pickPhotos()
            }

            // Removes the grid cell and the matching attach. A match is a local file path or a
            // cover URL, so restored items, whose localFile is cleared, are still found by their
            // cover URL.
            override fun onDeleteClick(photoLayout: SortableNinePhotoLayout, view: View, position: Int, model: String, list: List<String>?) {
                photoLayout.removePhoto(position)
                val idx = taskReqVo.albumAttaches.indexOfFirst { a -> a.localFile?.absolutePath == model || a.coverUrl == model }
                if (idx >= 0) taskReqVo.albumAttaches.removeAt(idx)
                updateSubmitButton()
            }

            override fun onPhotoClick(photoLayout: SortableNinePhotoLayout, view: View, position: Int, model: String, list: List<String>?) {
                if (list == null || list.isEmpty()) return
                // Looks up the attach by grid position, which assumes albumAttaches and the grid
                // share the same order; type 2 marks a video.
                val attach = taskReqVo.albumAttaches.getOrNull(position)
                if (attach != null && attach.type == 2) {
                    FullscreenVideoActivity.start4(this@TaskCommitActivity, model)
                } else {
                    PhotoPreviewActivity.launchWithTransitions(this@TaskCommitActivity, position, list)
                }
            }

            override fun onCustomLayoutBind(itemView: View, position: Int, data: String?, isAdd: Boolean) {
                val iv = itemView.findViewById<ImageView>(R.id.ivPhoto)
                val ivVideo = itemView.findViewById<View>(R.id.ivVideoFlag)
                val tvAdd = itemView.findViewById<TextView>(R.id.tvAddFlag)
                iv.visibility = if (isAdd) View.GONE else View.VISIBLE
                tvAdd.visibility = if (isAdd) View.VISIBLE else View.GONE
                // The video badge is found by matching the cell's data against each attach's local
                // file path.
                val isVideo = taskReqVo.albumAttaches.firstOrNull { a -> !data.isNullOrEmpty() && a.localFile?.absolutePath == data }?.type == 2
                ivVideo.visibility = if (!isAdd && isVideo) View.VISIBLE else View.GONE
                if (!isAdd) {
                    requestManager?.load(data)?.placeholder(R.color.gray_e1e2e8)?.into(iv)
                }
            }
        })

        // 添加语音
        binding.tvAddAudio.setOnClickListener {
            showKeyboard(binding.etContent)
            binding.publishToolbar.requestAudioPermission()
        }

        // 发送按钮
        binding.btnSend.setOnClickListener { uploadAudioAndSubmit() }
    }

    private fun setupPublishBar() {
        binding.publishToolbar.setMode(1, object : PublishBaseBar.PublishCallback() {
            override fun getInputText() = binding.etContent
            override fun onAudioRecorded(audioFile: File, duration: Int) {
                // Type 3 marks the voice attach; a new recording replaces any earlier one.
                taskReqVo.audioAttach = FileAttach(type = 3, length = duration, localFile = audioFile)
                updateSubmitButton()
                updateAudioView()
            }
        })
    }

    private fun updateAudioView() {
        val audio = taskReqVo.audioAttach
        if (audio == null) {
            binding.tvAddAudio.visibility = View.VISIBLE
            binding.soundPlayView.visibility = View.GONE
        } else {
            binding.tvAddAudio.visibility = View.GONE
            binding.soundPlayView.visibility = View.VISIBLE
            // A remote address is preferred over the local file, so a restored draft plays from
            // its uploaded URL.
            val path = audio.address ?: audio.localFile?.absolutePath
            binding.soundPlayView.bind(path, audio.length)
            // The delete listener is installed only once, even though this view is refreshed after
            // every recording.
            if (binding.soundPlayView.listener == null) {
                binding.soundPlayView.listener = object : TrendVoiceView.TrendVoiceListener() {
                    override fun onDelete() {
                        taskReqVo.audioAttach = null
                        binding.tvAddAudio.visibility = View.VISIBLE
                        binding.soundPlayView.visibility = View.GONE
                        updateSubmitButton()
                    }
                }
            }
        }
    }

    private fun pickPhotos() {
        // Only the remaining slots are offered. With 3 items shown, maxCount is 6; with 9 shown,
        // it is 0 and the picker never opens.
        val maxCount = 9 - binding.photoArea.itemCount
        if (maxCount < 1 || maxCount >= 10) return
        AlbumPicker.pickMedia(maxCount) { result ->
            if (result != null) {
                for (bean in result) {
                    val attach = FileAttach(type = if (bean.isVideo) 2 else 1)
                    if (bean.isVideo) {
                        attach.length = bean.duration.toInt()
                    }
                    if (bean.width > 0 && bean.height > 0) {
                        // The ratio is width over height, so 1080×1920 gives 0.5625; a missing
                        // size falls back to 1.
                        attach.ratio = bean.width.toFloat() / bean.height.toFloat()
                    } else {
                        attach.ratio = 1f
                    }
                    attach.localFile = File(bean.path)
                    taskReqVo.albumAttaches.add(attach)
                }
            }
            // 更新 photoArea 显示
            val paths = if (taskReqVo.albumAttaches.isEmpty()) emptyList()
            else taskReqVo.albumAttaches.map { it.localFile?.absolutePath ?: it.coverUrl ?: "" }
            // The grid is redrawn from the whole attach list, not just the new picks, using the
            // local path, then the cover URL, then an empty string.
            binding.photoArea.setData(ArrayList(paths))
            updateSubmitButton()
        }
    }

    private fun updateSubmitButton() {
        // Any one of text, media or audio is enough to enable sending.
        val hasContent = !taskReqVo.content.isNullOrBlank() || taskReqVo.albumAttaches.isNotEmpty() || taskReqVo.audioAttach != null
        binding.btnSend.setSuperDisable(!hasContent)
    }

    override fun onBackPressed() {
        showKeyboard(binding.etContent)
        // Asks for confirmation only when there is text or a grid item; a voice clip alone does
        // not trigger the dialog.
        if (StringUtil.isNotBlank(binding.etContent.text.toString()) || binding.photoArea.itemCount > 0) {
            showDefaultConfirmDialog("退出将会清空内容") { result ->
                if (result) {
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    private fun uploadAudioAndSubmit() {
        val audio = taskReqVo.audioAttach
        // Step one of the send chain: a local voice file is uploaded first and its URL is stored
        // in address. A blank URL ends the chain with only the loading dialog dismissed.
        if (audio != null && audio.isLocalFile) {
            showLoading()
            ImageUploader.uploadImage(audio.localFile!!.absolutePath, { url ->
                if (!url.isNullOrBlank()) {
                    taskReqVo.audioAttach!!.address = url
                    uploadMedia()
                } else {
                    dismissLoading()
                }
            })
        } else {
            uploadMedia()
        }
    }

    private fun uploadMedia() {
        if (taskReqVo.albumAttaches.isEmpty()) {
            uploadAttaches(null)
            return
        }
        showLoading()
        val mediaDir = LinkedHashMap<Int, MutableList<String>>()
        // Only attaches still backed by a local file are uploaded; the rest keep their existing
        // addresses.
        val localPhotos = taskReqVo.getPhotos().filter { it.isLocalFile }
        val localVideos = taskReqVo.getVideos().filter { it.isLocalFile }
        if (localPhotos.isEmpty() && localVideos.isEmpty()) {
            uploadAttaches(null)
            return
        }
        if (localPhotos.isNotEmpty()) {
            // Photos are grouped under key 1 and videos under key 6; both groups go up in one
            // uploadGroupedFiles call.
            mediaDir[1] = ArrayList(localPhotos.map { it.localFile!!.absolutePath })
        }
        if (localVideos.isNotEmpty()) {
            mediaDir[6] = ArrayList(localVideos.map { it.localFile!!.absolutePath })
        }
        ImageUploader.uploadGroupedFiles(mediaDir, { resultMap ->
            if (resultMap == null || resultMap.isEmpty() || resultMap.size != localPhotos.size + localVideos.size) {
                dismissLoading()
                return@uploadGroupedFiles
            }
            uploadAttaches(resultMap)
        })
    }

    private fun uploadAttaches(resultMap: Map<String, String?>?) {
        val attaches = LinkedHashMap<String, FileAttach>()
        for (attach in taskReqVo.albumAttaches) {
            val localPath = attach.localFile?.absolutePath
            // Newly uploaded attaches are keyed by local path. Already-uploaded ones with an
            // address are keyed by cover URL, which matches what restoreDraft put into the grid.
            if (resultMap != null && localPath != null && resultMap.containsKey(localPath)) {
                attach.address = resultMap[localPath]
                attaches[localPath] = attach
            } else if (!attach.address.isNullOrBlank()) {
                attaches[attach.coverUrl!!] = attach
            }
        }
        // 按 photoArea 中的排序构建 finalAttaches
        val sortedPaths: List<String> = binding.photoArea.getData()
        // Rebuilds the list in the grid's current order, so a reorder by dragging is kept; each
        // grid entry must have a keyed attach.
        val finalAttaches = ArrayList<FileAttach>(sortedPaths.map { path -> attaches[path]!! })
        if (taskReqVo.audioAttach != null) {
            // The voice attach always goes last, after all photos and videos.
            finalAttaches.add(taskReqVo.audioAttach!!)
        }
        uploadTask(finalAttaches)
    }

    private fun uploadTask(finalAttaches: List<FileAttach>) {
        taskReqVo.finalAttaches = finalAttaches.toMutableList()
        DanceApi.uploadTask(taskReqVo, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // On success, the room owner is notified. The request is then cached so a redo of
                // this taskId can restore it.
                sendImNotice()
                MasqueLocalState.cachedTask = SoftReference(taskReqVo)
            }
        })
    }

    private fun sendImNotice() {
        val currentRoom = MasqueRoomManager.currentRoom
        // Without a room or an owner, no IM message is sent and the page closes right away with
        // the success toast.
        if (currentRoom?.owner == null) {
            dismissLoading()
            showToast("提交成功，等待审核中")
            finish()
            return
        }
        val owner = currentRoom.owner!!
        val receiverId = AccountFormatter.getAccount(owner.uid)
        val receiverName = owner.nickName
        // A text message to the room's team, ending with an @ of the owner's nickname.
        val message: IMMessage = MessageManager.createTextMessage2(
            currentRoom.teamId,
            SessionTypeEnum.Team,
            "任务已上传，请星主尽快审核~ @$receiverName"
        )
        val selfMember = currentRoom.selfMember
        if (selfMember != null) {
            // Extension type 2001 is always set; the mask avatar and nickname are added only when
            // the user's own member record is known.
            val ext = mapOf(
                "type" to 2001,
                "maskAvatar" to selfMember.member.photo,
                "maskNick" to selfMember.member.nickName
            )
            message.putAllExtensions(ext)
        } else {
            message.putLocalOrRemoteExtension("type", 2001)
        }
        // Forces a push to the owner's account, formatted by AccountFormatter.
        message.addForcePushAccount(receiverId)
        MessageManager.sendMessage2(message) {
            dismissLoading()
            // If sending fails, the page stays open; the task itself has already been submitted.
            if (!it) return@sendMessage2
            showToast("提交成功，等待审核中")
            finish()
            // Posts the sent message under NimChatCache.unreadKind17 after the page is closed.
            NotificationCenter.getInstance().postNotification(NimChatCache.unreadKind17, message)
        }
    }

    private fun restoreDraft() {
        if (!taskReqVo.content.isNullOrBlank()) {
            binding.etContent.setText(taskReqVo.content)
            // Puts the cursor at the end of the restored text.
            binding.etContent.setSelection(taskReqVo.content!!.length)
        }
        if (taskReqVo.audioAttach != null) {
            // Clears the local voice file so updateAudioView plays the saved address.
            taskReqVo.audioAttach!!.localFile = null
            updateAudioView()
        }
        if (taskReqVo.albumAttaches.isNotEmpty()) {
            // 清除本地文件引用，显示已上传的封面地址
            taskReqVo.albumAttaches.forEach { it.localFile = null }
            // The grid shows cover URLs, since the local files are no longer referenced.
            binding.photoArea.setData(ArrayList(taskReqVo.albumAttaches.map { it.coverUrl }))
        }
        updateSubmitButton()
    }

    companion object {
        /**
         * Opens this screen for a task; pass isRedo=true to try restoring the cached draft of the
         * same taskId.
         */
        fun start(context: Context, taskId: Long, isRedo: Boolean = false) {
            val intent = Intent(context, TaskCommitActivity::class.java)
            intent.putExtra("taskId", taskId)
            intent.putExtra("isRedo", isRedo)
            context.startActivity(intent)
        }
    }
}
