/*
 * Shows a form that either creates a new party room or edits the current one, and submits it
 * through CreatePartyViewModel. onCreate reads the intent extras and settles the local room type.
 * That type comes from the extra, from the create default of 9, or from a reverse lookup of the
 * current room's server type in roomTypeMap. onCreate then wires listeners, and initViews fills
 * the fields last. Room name, notice and cover are kept in PartySettings, and validateInput checks
 * them before submit. The seat count follows the chosen type, and type 1 adds a custom task list
 * where up to four tasks can be picked.
 */
package com.brisavex.party

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.mask.MaskTaskActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.party.model.CreatePartyViewModel
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import party.adapter.CustomizeTaskAdapter
import app.api2.NimChatCache
import party.binding.MaskCreateBinding
import app.provider.ItemClickProvider
import album.picker.AlbumPicker
import home.state.PartySettings
import home.state.UserProfile
import app.ui.BaseActivity

class CreateRoomActivity : BaseActivity() {

    companion object {
        /**
         * An isUpdate of false opens the screen in create mode. A roomType of -1 lets onCreate
         * work out the type itself. A blank sessionId means no share message is sent after the
         * room is created.
         */
        fun start(context: Context, isUpdate: Boolean = false, roomType: Int = -1, sessionId: String = "") {
            val intent = Intent(context, CreateRoomActivity::class.java)
            intent.putExtra("isUpdate", isUpdate)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("roomType", roomType)
            context.startActivity(intent)
        }
    }

    /**
     * Sent as config.total on submit. It starts at 6 and is replaced by updateSeatNumVisibility
     * for fixed-size types, by the seek bar for types 5 to 7, or by the current member count in
     * edit mode.
     */
    private var seatCount = 6
    /**
     * Local room type code, -1 until onCreate resolves it. Type 1 has no entry in roomTypeMap and
     * is submitted through its own branch.
     */
    private var roomType = -1
    /**
     * Derived in onCreate as the inverse of the isUpdate extra, so a missing extra means create
     * mode.
     */
    private var isCreate = false
    private var sessionId: String? = null
    private lateinit var binding: MaskCreateBinding
    private val viewModel: CreatePartyViewModel by viewModels()

    /**
     * 本地房间类型到服务端type值的映射
     */
    private val roomTypeMap = SparseIntArray()

    /**
     * Must run before onCreate's reverse lookup, which reads this map. Keys 9 and 10 both map to
     * server type 11, so on submit the two are told apart only by config.enabled.
     */
    private fun initRoomTypeMap() {
        roomTypeMap.put(-1, -1)
        roomTypeMap.put(9, 11)
        roomTypeMap.put(10, 11)
        roomTypeMap.put(2, 6)
        roomTypeMap.put(3, 4)
        roomTypeMap.put(4, 3)
        roomTypeMap.put(5, 7)
        roomTypeMap.put(6, 8)
        roomTypeMap.put(7, 9)
        roomTypeMap.put(8, 10)
    }

    /**
     * Set when the task screen is opened, so onResume reloads the task list once on return and
     * then clears the flag.
     */
    private var needRefresh = false

    /**
     * Task IDs already attached to the room in edit mode. loadInteractiveList uses them to
     * pre-check matching rows.
     */
    private var originalTaskIds = mutableListOf<Long>()

    /**
     * Checks name, notice and cover in that order and stops at the first one missing with its own
     * toast. The name and notice are written to PartySettings only when all three pass, so a
     * failed submit leaves the stored values unchanged.
     */
    private fun validateInput(): Boolean {
        if (binding.etRoomName.text.toString().isBlank()) {
            showToast("请输入房间名称")
            return false
        }
        if (binding.etNotice.text.toString().isBlank()) {
            showToast("请输入房间公告")
            return false
        }
        if (PartySettings.coverSelf.isEmpty()) {
            showToast("请上传房间封面")
            return false
        }
        PartySettings.partyName = binding.etRoomName.text.toString()
        PartySettings.partyNoticeSelf = binding.etNotice.text.toString()
        return true
    }

    /**
     * Reports whether the text can scroll, as used by the touch handler. For example, with 500 px
     * of laid-out text in a 300 px inner area, scrollYMax is 200, and at y = 0 the check 0 < 199
     * returns true. When the text is shorter than the box, scrollYMax is negative, and at y = 0
     * the result is false.
     */
    private fun isTextScrollable(text: EditText): Boolean {
        val y = text.scrollY
        val layout = text.layout
        val allHeight = layout.height
        val screenHeight = text.height - text.compoundPaddingTop - text.compoundPaddingBottom
        val scrollYMax = allHeight - screenHeight
        return if (scrollYMax == 0) {
            false
        } else {
            y > 0 || y < scrollYMax - 1
        }
    }

    private fun loadInteractiveList() {
        // The observer is registered only once. onResume can call this again and would otherwise
        // stack duplicate observers on taskResult.
        if (!viewModel.taskResult.hasObservers()) {
            viewModel.taskResult.observe(this) {
                if (!it.hasContent || it.content.isNullOrEmpty()) {
                    // pendingChecked holds the total number of custom tasks, which the upload
                    // button compares against its limit of 20. An empty result resets it to 0 and
                    // leaves the list hidden.
                    PartySettings.pendingChecked = 0
                    return@observe
                }
                binding.rlSelf.visibility = View.VISIBLE
                //检查自定义任务总数
                PartySettings.pendingChecked = it.content!!.size
                //已编辑的项目选择状态标注
                if (originalTaskIds.isEmpty()) {
                    adapter?.setData(it.content)
                    return@observe
                }
                // Each loaded task whose ID is in originalTaskIds is flagged checked and added to
                // selectedTaskIds once. Running it again, for example after onResume, does not add
                // duplicates.
                val newList = mutableListOf<TaskInfo>()
                for (task in it.content!!) {
                    for (taskId in originalTaskIds) {
                        if (taskId == task.taskId) {
                            task.isCheck = true
                            if (!selectedTaskIds.contains(taskId)) {
                                selectedTaskIds.add(taskId)
                            }
                        }
                    }
                    newList.add(task)
                }
                adapter?.setData(newList)
            }
        }
        viewModel.loadTasks()
    }

    /**
     * 1 selects the boy room and 2 the girl room. Any other value leaves both backgrounds
     * unselected and both checkboxes cleared. cbBoyRoom.isChecked is what submit reads for type 1.
     */
    private fun updateSexType(sex: Int) {
        var resId = if (1 == sex) R.drawable.mask_room_choice_bg_10 else R.drawable.mask_room_unchoice_bg_10
        binding.ivBoyRoomBg.background = AppHelper.getDrawable(resId)
        resId = if (2 == sex) R.drawable.mask_room_choice_bg_10 else R.drawable.mask_room_unchoice_bg_10
        binding.ivGirlRoomBg.background = AppHelper.getDrawable(resId)
        binding.cbBoyRoom.isChecked = 1 == sex
        binding.cbGirlRoom.isChecked = 2 == sex
    }

    /**
     * Shows the placeholder until PartySettings.coverSelf has a URL, then loads that URL. A
     * successful upload stores its URL there, which is the value validateInput requires.
     */
    private fun updateCover() {
        if (PartySettings.coverSelf.isEmpty()) {
            binding.ivCover.setImageResource(R.mipmap.ic_cover_add)
        } else {
            requestManager?.load(PartySettings.coverSelf)?.into(binding.ivCover)
            binding.ivCover.background = AppHelper.getDrawable(R.drawable.round_room_10dp)
            binding.ivChange.visibility = View.VISIBLE
        }
        binding.ivCover.setOnClickListener {
            AlbumPicker.pickImage(1, 1.52f, false) { result ->
                if (!result.isNullOrEmpty()) {
                    //上传选中的图片
                    CommUtil.showLoading()
                    // The loading indicator is hidden on both the failure and the success path.
                    // Only a non-empty URL replaces the stored cover.
                    ImageUploader.uploadImage(result[0].filePath, { url ->
                        if (url.isNullOrEmpty()) {
                            CommUtil.hideLoading()
                            CommUtil.showToast("上传失败")
                            return@uploadImage
                        }
                        CommUtil.hideLoading()
                        PartySettings.coverSelf = url
                        requestManager?.load(url)?.into(binding.ivCover)
                        binding.ivChange.visibility = View.VISIBLE
                    })
                } else {
                    // An empty pick result is reported as a failed upload.
                    CommUtil.showToast("上传失败")
                }
            }
        }
    }


    /**
     * Created in initTaskList, so it stays null unless roomType was 1 when initViews ran.
     */
    private var adapter: CustomizeTaskAdapter? = null

    /**
     * 初始化房间的自定义互动列表
     */
    private fun initTaskList() {
        // Sets up the custom task list and one touch handler for all of its rows. Delete and
        // preview are handled by child view ID, and any other tap toggles whether the task is
        // selected.
        val layoutManager1 = FixedLinearLayoutManager(activityContext)
        layoutManager1.isSmoothScrollbarEnabled = false
        binding.rcSelf.layoutManager = layoutManager1
        adapter = CustomizeTaskAdapter(binding.rcSelf, null)
        // CustomizeTaskAdapter has no drag support, so there is no drag to switch off here
        // (the code called setDragEnabled(false)).
        binding.rcSelf.setAdapter(adapter)
        binding.rcSelf.addOnItemTouchListener(object : ItemClickProvider<CustomizeTaskAdapter>() {
            @SuppressLint("SetTextI18n")
            override fun onItemChildClick(adapter: CustomizeTaskAdapter?, view: View?, position: Int) {
                val item = adapter?.getItem(position) ?: return
                when (view?.id) {
                    R.id.btnDelete -> {
                        val taskId = item.taskId
                        // The row is removed and pendingChecked is lowered only after the server
                        // reports success. The position used is the one captured when the row was
                        // tapped.
                        DanceApi.deleteTask(taskId, object : BaseResultObserver<BaseResult>() {
                            override fun onResult2(result: BaseResult) {
                                PartySettings.pendingChecked = PartySettings.pendingChecked - 1
                                this@CreateRoomActivity.adapter!!.removeItem(position)
                            }
                        })
                    }
                    R.id.ivSee -> {
                        //回顾
                        WebViewActivity.open(activityContext, AppUrlConfig.getUploadTaskUrl(item.taskId))
                    }
                    else -> {
                        val taskId = item.taskId
                        if (!selectedTaskIds.contains(taskId)) {
                            // The size > 3 check rejects a fifth task, so at most four IDs are
                            // kept. Unselecting a task is always allowed.
                            if (selectedTaskIds.size > 3) {
                                CommUtil.showToast("最多支持选4个")
                                return
                            }
                            selectedTaskIds.add(taskId)
                            // The check icon is changed directly on the tapped view rather than
                            // through the adapter data.
                            val ivCheck = view?.findViewById<ImageView>(R.id.ivCheck)
                            ivCheck?.setImageResource(R.mipmap.party_ic_checked)
                        } else {
                            selectedTaskIds.remove(taskId)
                            val ivCheck = view?.findViewById<ImageView>(R.id.ivCheck)
                            ivCheck?.setImageResource(R.mipmap.party_ic_uncheck)
                        }
                        // For example, with two tasks picked the label ends in 2/4.
                        binding.tvSetSelf.text = "设置自定义互动环节（非必选）" + selectedTaskIds.size + "/4"
                    }
                }
            }
        })
    }


    /**
     * IDs of the picked custom tasks. They are sent as JSON in config.nickname when the room type
     * is 1.
     */
    private var selectedTaskIds = mutableListOf<Long>()

    /**
     * Fills the form for create or edit mode, then calls updateCover and selectRoomType last.
     * selectRoomType sets the final visibility of the sex and custom-task areas from roomType, so
     * it decides those areas, not the branches above it.
     */
    private fun initViews() {
        if (!PartySettings.partyNoticeSelf.isBlank()) {
            binding.etNotice.setText(PartySettings.partyNoticeSelf)
        }
        if (isCreate) {
            //房间名
            if (!PartySettings.partyName.isBlank()) {
                binding.etRoomName.setText(PartySettings.partyName)
            } else {
                // With no saved name, create mode defaults the name to the user's nickname plus a
                // fixed suffix.
                binding.etRoomName.setText(UserManager.getNickName2() + "的音波房间")
            }
            binding.etRoomName.setSelection(binding.etRoomName.text.length)
            binding.roomTypeArea.visibility = View.VISIBLE
            binding.seatNumArea.visibility = View.GONE
            if (!hasSessionId()) {
                binding.sexArea.visibility = View.VISIBLE
                binding.customTaskArea.visibility = View.VISIBLE
            }
        } else {
            //修改模式
            val instance = PartyRoomManage
            // In edit mode the seat count starts from the current room's member count.
            seatCount = instance.roomEntity.members.size
            //是否提醒用户
            binding.cbPush.visibility = View.GONE
            binding.etRoomName.setText(instance.roomEntity.roomName)
            binding.etRoomName.setSelection(binding.etRoomName.text.length)
            binding.tvOpen.text = "确认修改"
            // For rooms that are not interactive, the current sex type and task IDs are loaded so
            // the form opens with the room's settings selected.
            if (!isInteractRoom()) {
                binding.sexArea.visibility = View.VISIBLE
                binding.customTaskArea.visibility = View.VISIBLE
                updateSexType(instance.roomEntity.sexType)
                if (!instance.roomEntity.tasks.isNullOrEmpty()) {
                    for (task in instance.roomEntity.tasks!!) {
                        originalTaskIds.add(task.taskId)
                    }
                }
            }
        }

        binding.tvTasks.setOnClickListener {
            //互动列表
            MaskTaskActivity.start(this)
            // Flags a reload for the next onResume, so tasks added on that screen show up in the
            // list.
            needRefresh = true
        }
        //自定义任务
        if (roomType == 1) {
            // The task list and upload button exist only for type 1. Uploading is refused once
            // pendingChecked reaches 20.
            initTaskList()
            binding.tvUpLoad.setOnClickListener {
                //自定义任务
                if (PartySettings.pendingChecked >= 20) {
                    CommUtil.showToast("自定义任务数量已达上限")
                    return@setOnClickListener
                }
                WebViewActivity.open(activityContext, AppUrlConfig.getUploadTaskUrl())
            }
            //加载互动列表
            loadInteractiveList()
        }
        updateCover()
        selectRoomType(roomType)
    }

    private fun hasSessionId(): Boolean {
        return !sessionId.isNullOrBlank()
    }

    private fun isInteractRoom(): Boolean {
        return PartyRoomManage.roomEntity.isTypeInteract
    }

    /**
     * Stores the type and marks only the matching button as selected. Types 1 and -1 select none
     * of the buttons. The seat count and title are then updated for the new type.
     */
    private fun selectRoomType(type: Int) {
        roomType = type
        binding.btnBoyVoice.isSelected = (type == 9)
        binding.btnGirlVoice.isSelected = (type == 10)
        binding.btnSong.isSelected = (type == 2)
        binding.btnPlay.isSelected = (type == 4)
        binding.btnDraw.isSelected = (type == 3)
        binding.btnDetective.isSelected = (type == 6)
        binding.btnRadio.isSelected = (type == 7)
        binding.btnChat.isSelected = (type == 5)
        binding.btnSolo.isSelected = (type == 8)
        val show = type == 1
        binding.sexArea.visibility = if (show) View.VISIBLE else View.GONE
        binding.customTaskArea.visibility = if (show) View.VISIBLE else View.GONE
        updateSeatNumVisibility()
        updateTitle()
    }

    /**
     * Picks the seat count for roomType. Types 5, 6 and 7 show a seek bar that starts at the
     * current count. Type 8 uses 1 seat, types 9 and 10 use 9, and all other types use 6.
     */
    private fun updateSeatNumVisibility() {
        binding.seatNumArea.visibility = View.GONE
        when (roomType) {
            5, 6, 7 -> {
                binding.seatNumArea.visibility = View.VISIBLE
                binding.seekBar.progress = seatCount
                binding.seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                    override fun onSeeking(seekParams: SeekParams) {
                        binding.seekBar.setIndicatorStayAlways(true)
                        // Cancelling and reposting the runnable keeps the indicator visible while
                        // the bar is moving. It is hidden 500 ms after the last movement.
                        CommUtil.cancelMainThreadTask(seekStopRunnable)
                        CommUtil.runOnMainThreadDelayed(500, seekStopRunnable)
                    }

                    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}
                    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                        // The count is read only when dragging ends, so intermediate positions are
                        // never stored.
                        seatCount = binding.seekBar.progress
                    }
                })
            }
            8 -> {
                seatCount = 1
            }
            9, 10 -> {
                seatCount = 9
            }
            else -> {
                seatCount = 6
            }
        }
    }

    /**
     * Built during construction. It reads binding only when it runs, which is after onCreate has
     * set binding.
     */
    private val seekStopRunnable = Runnable { binding.seekBar.setIndicatorStayAlways(false) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding has to be inflated before anything below reads it, including the property-level
        // runnable.
        binding = MaskCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)

        sessionId = intent.getStringExtra("sessionId")
        isCreate = !intent.getBooleanExtra("isUpdate", false)
        roomType = intent.getIntExtra("roomType", -1)
        initRoomTypeMap()
        binding.etNotice.hint = UserManager.getNickName2() + "对你说：欢迎来到我的音波，见到你真开心～"
        // Resolves the type when the extra is -1. Create mode defaults to 9 and fills a default
        // name. Edit mode uses 1 for advanced rooms and a reverse map lookup for rooms that are
        // not topic unions. Topic unions use 9 or 10 depending on isBoyHero.
        if (roomType == -1) {
            roomType = if (isCreate) {
                binding.etRoomName.setText(UserManager.getNickName2() + "的音波房间")
                9
            } else {
                val instance = PartyRoomManage
                // When the current room is not valid, the screen is closed and onCreate returns
                // here, so no listeners are attached and initViews never runs.
                if (!instance.roomEntity.isValid) {
                    finish()
                    return
                }
                if (instance.roomEntity.isTypeAdvance) {
                    1
                } else if (!instance.roomEntity.isTopicUnion) {
                    val realType = instance.roomEntity.currentTaskType
                    // indexOfValue returns the first matching index, and keys are kept sorted. So
                    // server type 11 maps back to 9, never 10, while server type 8 maps back to 6.
                    // An unmapped value gives -1.
                    val index = roomTypeMap.indexOfValue(realType)
                    if (index >= 0) {
                        roomTypeMap.keyAt(index)
                    } else {
                        -1
                    }
                } else {
                    if (!instance.roomEntity.isBoyHero) {
                        10
                    } else {
                        9
                    }
                }
            }
        }
        // The pen icon shows only while the name is blank.
        binding.etRoomName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.etRoomName.text.toString().isNotBlank()) {
                    binding.etRoomName.setCompoundDrawables(null, null, null, null)
                } else {
                    binding.etRoomName.setCompoundDrawablesWithIntrinsicBounds(null, null, AppHelper.getDrawable(R.mipmap.ic_edit_pen), null)
                }
            }
        })
        binding.etNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivNoticePen.visibility = if (binding.etNotice.text.toString().isNotBlank()) View.GONE else View.VISIBLE
            }
        })
        // While the notice text can scroll, the parent is stopped from intercepting the touch so
        // the drag scrolls the text. The parent is released on ACTION_UP.
        binding.etNotice.setOnTouchListener { v, event ->
            if (v != null && v.id == R.id.etNotice) {
                if (isTextScrollable(binding.etNotice)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the event itself.
            false
        }
        binding.ivBoyRoom.setOnClickListener { updateSexType(1) }
        binding.ivGirlRoom.setOnClickListener { updateSexType(2) }
        binding.cbBoyRoom.setOnClickListener { updateSexType(1) }
        binding.cbGirlRoom.setOnClickListener { updateSexType(2) }
        binding.btnBoyVoice.setOnClickListener { selectRoomType(9) }
        binding.btnGirlVoice.setOnClickListener { selectRoomType(10) }
        binding.btnSong.setOnClickListener { selectRoomType(2) }
        binding.btnPlay.setOnClickListener { selectRoomType(4) }
        binding.btnDraw.setOnClickListener { selectRoomType(3) }
        binding.btnDetective.setOnClickListener { selectRoomType(6) }
        binding.btnRadio.setOnClickListener { selectRoomType(7) }
        binding.btnChat.setOnClickListener { selectRoomType(5) }
        binding.btnSolo.setOnClickListener { selectRoomType(8) }

        // Builds a UserProfile from the form. The room name goes in avatarUrl, the cover URL in
        // title and the notice in subtitle. rank is 10 for type 1 and 20 for every other type.
        binding.tvOpen.setOnClickListener {
            if (validateInput()) {
                val config = UserProfile()
                config.avatarUrl = binding.etRoomName.text.toString()
                config.title = PartySettings.coverSelf
                config.subtitle = binding.etNotice.text.toString()
                when (roomType) {
                    1 -> {
                        config.rank = 10
                        //设置性别
                        config.enabled = binding.cbBoyRoom.isChecked
                        //提交选中的互动任务
                        config.nickname = selectedTaskIds.toJson()
                    }
                    9, 10 -> {
                        config.rank = 20
                        // Both voice types send gender 11, and enabled is true only for 9.
                        config.gender = 11
                        config.enabled = roomType == 9
                    }
                    else -> {
                        config.rank = 20
                        // Other types send their mapped server value. For example, type 6 sends 8,
                        // and -1 sends -1.
                        config.gender = roomTypeMap[roomType]
                    }
                }
                config.total = seatCount
                if (isCreate) {
                    //是否提醒用户
                    config.checked = binding.cbPush.isChecked
                    // The share message is sent only when a sessionId was passed in. The session
                    // type depends on whether AccountFormatter treats the ID as a P2P account.
                    // finish runs right after the send starts and does not wait for its result.
                    viewModel.createRoom(config) {
                        //房间创建成功后，向会话发送一条房间分享消息
                        if (!sessionId.isNullOrBlank()) {
                            val roomName: String = binding.etRoomName.text.toString()
                            val nickname: String = UserManager.getNickName2()
                            val portrait: String = UserManager.getPhoto2()
                            val messageBuilder = ShareAttachment.createRoomShare(roomName, nickname, portrait, it!!.danceId, UserManager.getUid2())
                            val shareMessage = MessageBuilder.createCustomMessage(sessionId, if (AccountFormatter.isP2pAccount(sessionId)) SessionTypeEnum.P2P else SessionTypeEnum.Team, messageBuilder)
                            MessageManager.sendMessage2(shareMessage) {
                                if (it) {
                                    //发送成功
                                    val center = NotificationCenter.getInstance()
                                    // Only a successful send posts the message to
                                    // NotificationCenter.
                                    center.postNotification(NimChatCache.getUnreadKind17(), shareMessage)
                                }
                            }
                        }
                        finish()
                    }
                    return@setOnClickListener
                }
                // Edit mode targets the current room's danceId and closes the screen when
                // updateRoom calls back.
                config.userId = PartyRoomManage.roomEntity.danceId  //得到房间id
                viewModel.updateRoom(config) { finish() }
            }
        }

        binding.tvRandom.setOnClickListener {
            // A blank suggested name is ignored. Otherwise it replaces the name and puts the
            // cursor at the end.
            viewModel.fetchStringResult {
                if (!it.isNullOrBlank()) {
                    binding.etRoomName.setText(it)
                    binding.etRoomName.setSelection(it.length)
                }
            }
        }
        initViews()
    }

    /**
     * loadInteractiveList is called here whatever the room type, and needRefresh is cleared either
     * way.
     */
    override fun onResume() {
        super.onResume()
        //互动列表刷新
        if (needRefresh) {
            loadInteractiveList()
        }
        needRefresh = false
    }

    /**
     * Types 1, -1 and any type not listed keep the default title.
     */
    private fun updateTitle() {
        var result = "交友"
        when (roomType) {
            2 -> {
                result = "K歌听歌"
            }
            4 -> {
                result = "Pia戏"
            }
            3 -> {
                result = "灵魂画师"
            }
            6 -> {
                result = "侦探推理"
            }
            7 -> {
                result = "电台"
            }
            5 -> {
                result = "闲聊房"
            }
            8 -> {
                result = "单人秀"
            }
            9 -> {
                result = "男声"
            }
            10 -> {
                result = "女声"
            }
        }
        binding.titleView.title = result
    }

}
