/*
 * Shows a couple's shared space: a header with both partners, a timer counting up from when the
 * couple was formed, the ring and its value, and a bottom sheet grid of couple tasks. onCreate
 * reads userId, taskId and a serialized LoveEntity from the intent. A valid entity leads, once
 * layout is done, to setupBottomSheet and then loadStuffList. With no valid entity, the current
 * user gets an empty state and anyone else's space closes. Tapping a grid item opens
 * showStuffDialog, which fills the shared stuffReq; submitting hands off to uploadAttach, which
 * uploads the media, posts the task, updates the item in place and sends a share card to the
 * partner. launchAndRefresh fetches the couple detail first and then starts the screen.
 */
package com.brisavex.user.love

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.activity.RuleActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.DatePickerDialog
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ServerClock
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.MapResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.setAbsoluteSize
import com.brisavex.base.util.toLong
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.user.R
import com.brisavex.user.model.entity.LoveStuff
import com.brisavex.user.model.entity.LoveStuffAttach
import com.brisavex.user.model.entity.LoveStuffContainer
import com.brisavex.user.model.entity.StuffReqVo
import com.brisavex.user.model.entity.UserProfileHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import recycler.BaseRecyclerAdapter
import album.picker.AlbumPicker
import app.user.api.UserApi2
import app.ui.ActivityStack
import app.ui.BaseActivity
import app.api2.NimChatCache
import app.decoration.SpacingItemDecoration
import chat.dialog.RingDetailDialog
import com.brisavex.base.model.collection.EventTracker
import user.binding.EditLoveStuffBinding
import user.binding.LoveSpaceBinding
import java.io.File

/**
 * Holds one couple's data in loveEntity, which is assigned only when the intent carries a valid
 * entity. Every method that reads it runs after that assignment, either from the posted layout
 * callback or from views that callback sets up.
 */
class LoveSpaceActivity : BaseActivity() {
    /**
     * Id of the user whose space is shown, read from the "userId" extra; a value of zero or below
     * stops onCreate before any view is wired.
     */
    private var userId: Long = 0

    private lateinit var loveEntity: LoveEntity
    private lateinit var binding: LoveSpaceBinding
    /**
     * Per-second timer created in setupBottomSheet that rewrites the elapsed-time text.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var stuffAdapter: BaseRecyclerAdapter<LoveStuff, BaseViewHolder>
    /**
     * One request object reused by every task dialog; showStuffDialog clears it first, so an
     * attachment picked in one dialog is not carried into the next.
     */
    private var stuffReq: StuffReqVo = StuffReqVo()
    /**
     * Task to open on arrival, from the "taskId" extra; launch omits the extra for a null taskId,
     * so the default 0 means none.
     */
    private var taskId: Long = 0

    override fun onPreCreate() {
        super.onPreCreate()
        // Drops any timer this instance still holds before creation starts.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoveSpaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userId = intent.getLongExtra("userId", 0)
        taskId = intent.getLongExtra("taskId", 0)
        // A missing extra, or one of another type, becomes null through the safe cast and falls
        // into the no-relationship branch below.
        val loveEntity = intent?.getSerializableExtra("loveEntity") as? LoveEntity
        if (userId <= 0) {
            return
        }

        // Only this branch assigns the lateinit loveEntity, so the layout callback that reads it
        // is posted only from here.
        if (loveEntity != null && loveEntity.isValid()) {
            this.loveEntity = loveEntity

            setStatusBarPadding(binding.appBarLayout)

            binding.ivBack.setOnClickListener{onBackClick()}
            binding.ivQuestion.setOnClickListener {
                RuleActivity.startWithTitleAndContent(this, "情缘说明", getString(R.string.love_rank_question))
            }
            binding.ivRank.setOnClickListener {
                LoveRankActivity.start(this)
            }
            // Deferred with post so that rlTitle and appBarLayout are measured first;
            // setupBottomSheet sizes the sheet from their height and bottom, which read as zero
            // before layout.
            binding.bottomSheet.post {
                onLayoutReady()
            }
            if (loveEntity.isMyLove()) {
                EventTracker.LoveSpaceVisit.track()
            }
        }
        else {
            //我无有效的情缘关系
            if (userId == UserManager.getUid2()) {
                // The empty state is only for viewers looking at their own space; viewing someone
                // else's space without a valid relationship closes the screen in the else branch.
                setStatusBarPadding(binding.titleView)

                binding.loveEmptyArea.visibility = View.VISIBLE
                // Setting a listener, even an empty one, makes the area clickable, so taps on it
                // are consumed instead of reaching views behind it.
                binding.loveEmptyArea.setOnClickListener {
                }

                AppHelper.loadAvatar(UserManager.getPhoto2(), binding.ivMyAvatar)
                binding.tvMyName.text = UserManager.getNickName2()
                // Tapping the empty partner slot opens the confession list and closes this screen.
                binding.ivOtherAvatar.setOnClickListener {
                    ConfessionListActivity.start(this)
                    finish()
                }
                EventTracker.LoveSpaceEmpty.track()
            }
            else {
                finish()
            }
        }
    }

    private fun onLayoutReady() {
        setupBottomSheet()
        loadStuffList()
    }

    private fun setupBottomSheet() {
        //bottom-sheet的高度 屏幕高 - 顶部[标题+状态]
        val layoutParams = binding.bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // Sheet height is screen height minus the title bar and the status bar, e.g. 2400 - 150 -
        // 80 = 2170 px.
        val titleHeight = binding.rlTitle.height
        layoutParams.height = AppHelper.getScreenHeight() - titleHeight - AppHelper.getStatusBarHeight()
        binding.bottomSheet.layoutParams = layoutParams

        val sheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet)
        // The collapsed sheet shows from just below the app bar, less a 16dp gap, e.g. 2400 - 900
        // - 48 = 1452 px when 16dp is 48 px.
        sheetBehavior.peekHeight = AppHelper.getScreenHeight() - binding.appBarLayout.bottom - AppHelper.dp2px(16f)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset is above 0 only when the sheet is dragged past its peek height, so
                // the shadow shows and darkens as the sheet expands and is gone while collapsed.
                binding.vSheetShadow.visibility = if(slideOffset > 0) View.VISIBLE else View.GONE
                binding.vSheetShadow.alpha = slideOffset
            }
        })

        // Tapping the shadow collapses the sheet back to its peek height.
        binding.vSheetShadow.setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        loveEntity.run {
            // Header content and the owner actions are set up only when both partners are real;
            // otherwise only the sheet sizing above applies.
            if (this.first?.isReal == true && this.second?.isReal == true) {
                //背景图片
                if (!this.background.isBlank()) {
                    getImageLoader()?.load(
                        StringUtil.resizeImageUrl(
                            this.background,
                            AppHelper.getScreenWidth(),
                            AppHelper.dp2px(600f)
                        ))?.into(binding.ivBg)
                }
                //情侣头像
                AppHelper.loadAvatar(this.first!!.photo, binding.ivLeftAvatar)
                AppHelper.loadAvatar(this.second!!.photo, binding.ivRightAvatar)
                binding.tvLeftName.text = this.first!!.nickName
                binding.tvRightName.text = this.second!!.nickName

                //计时
                countDownTimer = CommUtil.startCountdown(1000L, Int.MAX_VALUE) {
                    val now = ServerClock.getNowTimeStamp()
                    val delta = now - this.recvTime * 1000
                    // Example: a delta of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
                    // second, which is shown as 第1天01小时01分01秒.
                    val days = delta / (1000 * 60 * 60 * 24)
                    val hours = (delta / (1000 * 60 * 60)) % 24
                    val minutes = (delta / (1000 * 60)) % 60
                    val seconds = (delta / 1000) % 60

                    // Days are not padded, while hours, minutes and seconds are padded to two
                    // digits. Each number's start offset and length are passed to setAbsoluteSize;
                    // the unit characters are appended without it.
                    val sds = SpannableStringBuilder("第")
                    var begin = sds.length
                    sds.append("$days")
                    sds.setAbsoluteSize(32, begin, sds.length - begin)

                    sds.append("天")

                    begin = sds.length
                    sds.append(String.format("%02d", hours))
                    sds.setAbsoluteSize(32, begin, sds.length - begin)

                    sds.append("小时")

                    begin = sds.length
                    sds.append(String.format("%02d", minutes))
                    sds.setAbsoluteSize(32, begin, sds.length - begin)

                    sds.append("分")

                    begin = sds.length
                    sds.append(String.format("%02d", seconds))
                    sds.setAbsoluteSize(32, begin, sds.length - begin)

                    sds.append("秒")

                    binding.tvTotalTime.text = sds
                }
                //情侣戒指
                getImageLoader()?.load(this.icon)?.into(binding.ivRing)
                binding.tvNumber.text = "${this.value}"
                binding.ivRing.setOnClickListener {
                    // With no ring data, tapping the ring image does nothing.
                    this.ring?.let {
                        RingDetailDialog(getActivity()).setRing(it.icon, it.name, it.desc)
                    }
                }
                //祝福
                binding.ivBless.setOnClickListener {
                    LoveBlessActivity.start(this@LoveSpaceActivity, loveEntity)
                }

                //我的情缘
                if (isMyLove()) {
                    binding.ivPhoto.visibility = View.VISIBLE
                    binding.ivSetting.visibility = View.VISIBLE
                    binding.ivPhoto.setOnClickListener{
                        // Picks one image without the camera and uploads it. A blank URL ends the
                        // flow with a toast; otherwise the URL is sent with updateCouple.
                        AlbumPicker.choose(1, showCamera = false) { items ->
                            if (!items.isNullOrEmpty()) {
                                showLoading()
                                val filePath = (items[0] as AlbumFile).path
                                ImageUploader.uploadImage(filePath, { url ->
                                    if (url.isNullOrBlank()) {
                                        hideLoading()
                                        showToast("照片上传失败，请重试！")
                                    } else {
                                        UserApi2.getInstance().updateCouple(loveEntity.coupleId, url, object : BaseResultObserver<Result<LoveEntity>>() {
                                            override fun onResult2(result: Result<LoveEntity>) {
                                                // The callback can arrive after the screen has
                                                // closed, so views are touched only while it is
                                                // alive; the local file, not the returned URL, is
                                                // shown as the new background.
                                                if (isActivityAlive()) {
                                                    getImageLoader()?.load(filePath)?.into(binding.ivBg)
                                                    hideLoading()
                                                }
                                            }
                                        })
                                    }
                                }, false)
                            }
                        }
                    }
                    binding.ivSetting.setOnClickListener {
                        // Dismissing the relationship requires a backpack item for which
                        // isUnLoveWater is true. Without one, the user is sent to the shop instead
                        // of being asked to confirm.
                        MoreDialog(this@LoveSpaceActivity).addCustomOperate2("解除情缘", R.mipmap.user_love_left).show(object : MoreDialog.MoreListener() {
                            override fun onCustomOperate() {
                                BackPackProxy.fetchBackPack({ list ->
                                    val product = list?.firstOrNull { (it as ProductEntity).isUnLoveWater() }
                                    if (product != null) {
                                        showConfirm("是否强制解除情缘") { ensure ->
                                            if (ensure) {
                                                showLoading()
                                                UserApi2.getInstance().dismissCouple(loveEntity.coupleId, object : BaseResultObserver<BaseResult>() {
                                                    override fun onResult2(result: BaseResult) {
                                                        hideLoading()
                                                        // On success, listeners registered for
                                                        // UserProfileHelper.infoType are notified, the
                                                        // backpack is fetched again and the screen closes;
                                                        // on failure the server message is shown, or a
                                                        // default text if there is none.
                                                        if (result.isSuccess) {
                                                            NotificationCenter.getInstance().postNotification(UserProfileHelper.infoType)
                                                            showToast("解除成功")
                                                            BackPackProxy.refreshBackPack()
                                                            finish()
                                                        } else {
                                                            showToast(result.message ?: "解除失败")
                                                        }
                                                    }
                                                })
                                            }
                                        }
                                    } else {
                                        showToast("请在商城道具栏里购买忘情水来解除情缘")
                                        AppRouter.openShopAllPage(this@LoveSpaceActivity)
                                    }
                                })
                            }
                        })
                    }
                }
            }
        }
    }

    private fun loadStuffList() {
        // Fetches this couple's task list; the grid is bound only when the result has content, so
        // a failed or empty response leaves the sheet empty.
        UserApi2.getInstance().fetchLoveList(loveEntity.coupleId, object : BaseResultObserver<Result<LoveStuffContainer>>() {
            override fun onResult2(result: Result<LoveStuffContainer>) {
                hideLoading()
                if (result.hasContent) {
                    bindStuffList(result.data!!)
                }
            }
        })
    }

    private fun bindStuffList(loveData: LoveStuffContainer) {
        // Shows completeNum against a fixed total of 100.
        binding.tvDoneSize.text = String.format("已完成 %d/100", loveData.completeNum)
        // Adds 8dp spacing between grid cells.
        binding.rvContent.addItemDecoration(SpacingItemDecoration(AppHelper.dp2px(8f), AppHelper.dp2px(8f)))

        val layoutManager = GridLayoutManager(this, 3)
        binding.rvContent.layoutManager = layoutManager
        //显示未读
        val unreadTaskIds = NimChatCache.getUnreadLoveUids(loveEntity.getOtherUid())
        stuffAdapter = StuffAdapter(unreadTaskIds, this, binding.rvContent, R.layout.user_item_love_stuff, loveData.list)

        //一进入就打开指定的已完成任务
        if (loveEntity.isMyLove() && taskId > 0) {
            val item = loveData.list.find {
                return@find it.complete?.taskId == taskId
            }
            if (item?.isComplete() == true) {
                // The adapter holds this same set instance and is attached only afterwards, so the
                // first bind already shows no dot for this task; clearing the cache keeps it read
                // on later visits.
                unreadTaskIds?.remove(taskId.toString())
                NimChatCache.removeUnreadLoveTaskId(loveEntity.getOtherUid(), taskId)

                showStuffDialog(item)
            }
        }
        binding.rvContent.adapter = stuffAdapter
    }

    private fun showStuffDialog(stuff: LoveStuff) {
        stuffReq.clear()
        // taskId stays 0 when the task has no completion record; otherwise it carries the existing
        // completion's id.
        stuffReq.taskId = stuff.complete?.taskId ?: 0
        stuffReq.coupleId = loveEntity.coupleId
        stuffReq.loveId = stuff.loveId

        object : BaseBottomSheetDialog(this, 2) {
            private lateinit var dialogBind: EditLoveStuffBinding
            // The base constructor calls onContentViewCreated before this initializer runs, so
            // it starts from the same value onContentViewCreated sets.
            private var editable: Boolean = !stuff.isComplete()

            override fun createViewFromContext(context: Context): View? {
                dialogBind = EditLoveStuffBinding.inflate(LayoutInflater.from(context))
                return dialogBind.root
            }

            override fun onContentViewCreated(contentView: View) {
                dialogBind.tvTaskTitle.text = stuff.title
                dialogBind.etDesc.hint = stuff.describe
                // The dialog starts read-only for completed tasks and editable for the rest.
                editable = !stuff.isComplete()
                //已完成的任务先只读展示
                if (!editable) {
                    dialogBind.tvAdd.visibility = View.GONE
                    dialogBind.tvEnsure.text = "重新编辑"
                    dialogBind.ivPlay.visibility = if (stuff.complete!!.isVideo()) View.VISIBLE else View.GONE
                    this@LoveSpaceActivity.getImageLoader()?.load(stuff.complete!!.coverUrl)?.into(dialogBind.ivPhoto)
                    dialogBind.tvTime.text = stuff.complete!!.finishTime
                    dialogBind.etLocation.isEnabled = false
                    dialogBind.etDesc.isEnabled = false

                    dialogBind.etLocation.setText(stuff.complete!!.address)

                    dialogBind.etDesc.setText(stuff.complete!!.completeDescribe)
                }
                else {
                    dialogBind.tvTime.text = DateUtil.getTodayDate()
                }
                // The date can be changed only in edit mode. finishTime is also set here, though
                // submitting reads it again from tvTime.
                dialogBind.tvTime.setOnClickListener {
                    if (this.editable) {
                        DatePickerDialog(this@LoveSpaceActivity).showWithCallback { date ->
                            val todayStr = DateUtil.formatDate(date, "yyyy-MM-dd")
                            dialogBind.tvTime.text = todayStr
                            stuffReq.finishTime = todayStr
                        }
                    }
                }

                dialogBind.ivPhoto.setOnClickListener {
                    // In read-only mode, tapping the media previews the stored file: full screen
                    // for a video, the photo viewer for anything else.
                    if (!editable) {
                        val complete = stuff.complete
                        if (complete!!.isVideo()) {
                            FullscreenVideoActivity.start4(this@LoveSpaceActivity, stuff.complete!!.photo!!)
                        }
                        else {
                            PhotoPreviewActivity.launch(this@LoveSpaceActivity, arrayOf(stuff.complete!!.photo!!))
                        }
                        return@setOnClickListener
                    }
                    // Picks one media item and builds an attachment of type 6 for a video or 1
                    // otherwise, with the length taken from the duration. The ratio uses latitude
                    // / rotation only when both are positive, and 1 otherwise.
                    AlbumPicker.pickMedia(1) { items ->
                        if (!items.isNullOrEmpty()) {
                            val albumFile = items[0] as AlbumFile
                            val fileAttach = FileAttach(type = if (albumFile.isVideo()) 6 else 1)
                            if (albumFile.isVideo()) {
                                fileAttach.length = albumFile.duration.toInt()
                            }
                            if (albumFile.latitude > 0 && albumFile.rotation > 0) {
                                fileAttach.ratio = albumFile.latitude.toFloat() / albumFile.rotation
                            }
                            else {
                                fileAttach.ratio = 1f
                            }
                            // Setting stuffReq.attach is what allows submission; the local file is
                            // shown at once as a preview and the add prompt is hidden.
                            fileAttach.localFile = File(albumFile.filePath)
                            this@LoveSpaceActivity.getImageLoader()?.load(fileAttach.localFile)?.into(dialogBind.ivPhoto)
                            dialogBind.tvAdd.visibility = View.GONE
                            stuffReq.attach = fileAttach
                        }
                    }
                }
                // Only the couple's own members see the confirm button, so anyone else gets a
                // read-only dialog.
                if (loveEntity.isMyLove()) {
                    dialogBind.tvEnsure.visibility = View.VISIBLE
                    dialogBind.tvEnsure.setOnClickListener {
                        //先进入编辑，再提交
                        if (!editable) {
                            editable = true
                            dialogBind.tvAdd.visibility = View.VISIBLE
                            dialogBind.ivPlay.visibility = View.GONE
                            dialogBind.tvEnsure.text = "完成"
                            dialogBind.ivPhoto.setImageResource(R.mipmap.ic_transparency)
                            dialogBind.tvTime.text = DateUtil.getTodayDate()
                            dialogBind.etLocation.isEnabled = true
                            dialogBind.etDesc.isEnabled = true
                            dialogBind.etLocation.setText("")
                            dialogBind.etDesc.setText("")
                            return@setOnClickListener
                        }
                        // Text fields are read at submit time, so edits made after opening the
                        // dialog are included.
                        stuffReq.finishTime = dialogBind.tvTime.text.toString()
                        stuffReq.localtion = dialogBind.etLocation.text.toString()
                        stuffReq.desc = dialogBind.etDesc.text.toString()

                        // Without an attachment the dialog stays open and only a toast is shown.
                        if (stuffReq.attach == null) {
                            this@LoveSpaceActivity.showToast("至少上传一张图片或视频")
                        }
                        else {
                            // The dialog is dismissed before the upload starts; progress is shown
                            // on the activity instead.
                            dismiss()

                            uploadAttach(stuff)
                        }
                    }
                }
                else {
                    dialogBind.tvEnsure.visibility = View.GONE
                }
            }
        }.show()
    }

    //上传图片 提交任务
    private fun uploadAttach(stuff: LoveStuff) {
        showLoading()
        // Only reached after the picker set attach, and that always sets localFile, so both are
        // present here.
        val localFile = stuffReq.attach!!.localFile!!
        // The upload type is the same 6 or 1 chosen when the media was picked. A blank URL stops
        // the flow before the task is posted.
        ImageUploader.uploadFile(stuffReq.attach!!.type, localFile.absolutePath, { url ->
            if (url.isNullOrBlank()) {
                hideLoading()
                showToast("上传失败，请重试！")
            } else {
                // The uploaded URL goes into the attachment before getParams builds the request,
                // so the server receives the remote address.
                stuffReq.attach!!.address = url
                UserApi2.getInstance().uploadLove(stuffReq.getParams(), object : BaseResultObserver<MapResult>() {
                    override fun onResult2(result: MapResult) {
                        showToast("提交成功！")

                        hideLoading()
                        // The new task id comes from the response map's "taskId" entry and is
                        // converted by the toLong extension.
                        val taskId = result.data?.get("taskId").toLong()
                        // The shown item is updated in place and only that row is refreshed, so
                        // the grid reflects the submission without reloading the list.
                        if (null == stuff.complete) {
                            stuff.complete = LoveStuffAttach()
                        }
                        stuff.complete!!.taskId = taskId
                        stuff.complete!!.address = stuffReq.localtion
                        stuff.complete!!.completeDescribe = stuffReq.desc
                        stuff.complete!!.finishTime = stuffReq.finishTime
                        stuff.complete!!.photo = url
                        stuffAdapter.notifyItem(stuff)

                        // Notifies the partner by sending a task share card in their one-to-one
                        // session, using the task id, the title and the partner's photo, or an
                        // empty string when there is none.
                        val sessionId = AccountFormatter.getSessionId(loveEntity.getOtherUid())
                        val shareAttachment = ShareAttachment.createTaskShare(stuff.complete!!.taskId, stuff.title, loveEntity.getOtherUser()?.photo ?: "")
                        MessageManager.sendCustomMessage(sessionId, SessionTypeEnum.P2P, shareAttachment)
                        ShareAttachment.cacheShareCards(sessionId, shareAttachment)
                    }

                })
            }
        }, false)
    }

    /**
     * Grid adapter that shares the activity's unread set, so removals made here or in
     * bindStuffList affect both.
     */
    class StuffAdapter(private val unreadTaskId: MutableSet<String>?, private val activity: LoveSpaceActivity, view: RecyclerView?, layoutId: Int, list: List<LoveStuff>?) : BaseRecyclerAdapter<LoveStuff, BaseViewHolder>(view, layoutId, list) {
        override fun convert(holder: BaseViewHolder?, item: LoveStuff?, position: Int, isScrolling: Boolean) {
            if (null == holder || null == item) {
                return
            }
            val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)

            val ivUnread = holder.getView<View>(R.id.ivUnread)
            // A task with no completion record uses -1, so its lookup key is "-1".
            val ukTaskId = item.complete?.taskId ?: -1
            ivUnread.visibility = if (null != unreadTaskId && unreadTaskId.contains("$ukTaskId")) View.VISIBLE else View.INVISIBLE
            tvTitle.text = item.title

            val ivPlay = holder.getView<View>(R.id.ivPlay)
            ivPlay.visibility = if (item.complete?.isVideo() == true) View.VISIBLE else View.GONE

            val url = item.complete?.coverUrl
            // Without a cover, the task icon is shown centered inside the cell; a completed cover
            // fills the cell with center crop.
            if (url.isNullOrBlank()) {
                ivPhoto.scaleType = ImageView.ScaleType.CENTER_INSIDE
                activity.getImageLoader()?.load(item.icon)?.into(ivPhoto)
            }
            else {
                ivPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                activity.getImageLoader()?.load(url)?.into(ivPhoto)
            }
            // Non-members can open only completed tasks. Opening a task whose dot is showing
            // removes it from the set, from the cache and from the view.
            holder.itemView.setOnClickListener {
                val loveEntity = activity.loveEntity
                if (loveEntity.isMyLove() || item.isComplete()) {
                    //显示任务的详细信息
                    if (ivUnread.visibility == View.VISIBLE) {
                        unreadTaskId?.remove("$ukTaskId")
                        NimChatCache.removeUnreadLoveTaskId(activity.loveEntity.getOtherUid(), ukTaskId)
                        ivUnread.visibility = View.INVISIBLE
                    }
                    activity.showStuffDialog(item)
                }
            }
        }
    }

    private fun onBackClick() {
        finish()
    }

    companion object {
        /**
         * Private builder used only by launchAndRefresh; the taskId extra is added only when it is
         * not null.
         */
        private fun launch(context: Context, userId: Long, loveEntity: LoveEntity?, taskId: Long? = null) {
            val intent = Intent(context, LoveSpaceActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("loveEntity", loveEntity)
            if (null != taskId) {
                intent.putExtra("taskId", taskId)
            }
            context.startActivity(intent)
        }

        /**
         * Shows loading on whatever activity is on top, fetches the couple detail for userId, then
         * starts this screen with result.data. onCreate handles a null entity.
         */
        fun launchAndRefresh(context: Context, userId: Long, taskId: Long?) {
            val topActivity = ActivityStack.getInstance().getTopActivity()
            topActivity?.showLoading()
            UserApi2.getInstance().fetchCoupleDetail(userId, object : BaseResultObserver<Result<LoveEntity>>() {
                override fun onResult2(result: Result<LoveEntity>) {
                    topActivity?.hideLoading()
                    launch(context, userId, result.data, taskId)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    // The loading shown on the top activity is hidden on this path, and taskId
                    // is passed along.
                    topActivity?.hideLoading()
                    // A null entity sends onCreate to the empty state for the current user, or
                    // closes the screen for anyone else.
                    launch(context, userId, null, taskId)
                }
            })
        }
    }
}
