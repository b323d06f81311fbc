/*
 * Builds the small dialogs and popups used inside a party room: notice viewing and editing, room
 * lookup by number, a paged list of recommended rooms, message copy and revoke, sharing, rule
 * text, expression picking, a first-visit prompt and a one-time pointer tip. Each public function
 * builds one dialog or popup and shows it. Most of them read the current room from PartyRoomManage
 * instead of taking it as an argument. Network calls go through DanceApi, and small result
 * observers write back into the dialog that started them, for example to hide the loading
 * indicator or to bind a found room. The only state kept on the object itself is tipPopup, which
 * lets a new pointer tip close an older one.
 */
package party.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.popup.BasePopupWindow
import app.popup.DropDownPopup
import app.provider.ChildClickProvider
import app.ui.BaseActivity
import chat.dialog.ShareDialog
import com.gcssloop.widget.RCImageView
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.BaseListDialog
import com.brisavex.base.dialog.RuleDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.base.view.voice.RippleView
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.RoomExpression
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import party.adapter.RecommendRoomAdapter
import party.binding.PartyDialogSearchRoomBinding
import home.state.PartySettings
import kotlin.random.Random

/**
 * 聚合所有房内相关的小型 Dialog / PopupWindow 辅助类。
 */
object PartyDialogs {

    // ── 房间设置相关 ────────────────────────────────

    /**
     * 房主公告 Dialog
     *
     * @param noticeText     当前公告文本
     * @param isDirectEdit   是否直接进入编辑状态
     */
    class NoticeEditDialog(
        private val activity: BaseActivity,
        /** 当前公告文本 */
        private val noticeText: String,
        /** 是否直接进入编辑状态 */
        private val isDirectEdit: Boolean
    ) : BaseDialog(activity) {

        override fun getLayoutId(): Int = R.layout.party_dialog_master_notice

        override fun bindView(rootView: View) {}

        // Filled in show(), not bindView(): bindView runs in BaseDialog's constructor, before the
        // notice and the edit flag are set.
        override fun show() {
            // Views are looked up on every show, so showing the same instance again sets the
            // listeners again and resets the text to noticeText.
            val rootView = contentView
            val tvNoticeTitle: TextView = rootView.findViewById(R.id.tvNoticeTitle)
            val tvNoticeEdit: TextView = rootView.findViewById(R.id.tvNoticeEdit)
            val ivClose: View = rootView.findViewById(R.id.ivClose)
            val etContent: EditText = rootView.findViewById(R.id.etContent)

            ivClose.setOnClickListener { dismiss() }
            etContent.setText(noticeText)
            // Topic-meeting rooms get the shorter title. All other rooms get the owner-notice
            // title.
            tvNoticeTitle.text = if (PartyRoomManage.roomEntity.isTopicMeeting) "公告" else "房主公告"

            // 仅房主可编辑
            if (PartyRoomManage.isSelfOwner) {
                tvNoticeEdit.visibility = View.VISIBLE
                tvNoticeEdit.setOnClickListener {
                    // The field's enabled flag is the mode switch. While the field is disabled,
                    // the button enters editing. While it is enabled, the button saves. No
                    // separate flag is kept.
                    if (!etContent.isEnabled) {
                        // 进入编辑
                        tvNoticeEdit.text = "保存"
                        etContent.isEnabled = true
                        // Puts the cursor after the existing text before the keyboard opens.
                        etContent.setSelection(etContent.length())
                        activity.showSoftInput(etContent)
                    } else {
                        // 保存
                        activity.hideSoftInput(etContent)
                        val newNotice = etContent.text.toString()
                        // A blank notice is rejected before any request is made, and the field
                        // stays enabled so the user can try again.
                        if (newNotice.isBlank()) {
                            activity.showToast("公告不能为空")
                            return@setOnClickListener
                        }
                        // NoticeSaveCallback hides this loading indicator and dismisses the dialog
                        // once the update returns a result.
                        CommUtil.showLoading()
                        val re = PartyRoomManage.roomEntity
                        // Interact-type rooms send null for the hero flag. Other rooms send their
                        // current value back along with the new notice.
                        DanceApi.updateDance(
                            re.danceId,
                            if (re.isTypeInteract) null else re.isBoyHero,
                            newNotice,
                            "",
                            NoticeSaveCallback(this)
                        )
                    }
                }
                // Repeats the enter-editing branch right away. It sits inside the owner check, so
                // it has no effect for other users.
                if (isDirectEdit) {
                    tvNoticeEdit.text = "保存"
                    etContent.isEnabled = true
                    etContent.setSelection(etContent.length())
                    activity.showSoftInput(etContent)
                }
            }
            super.show()
        }
    }

    /** 公告编辑保存回调 */
    class NoticeSaveCallback(
        private val dialog: NoticeEditDialog
    ) : BaseResultObserver<Result<PartyRoomEntity>>() {
        /**
         * Runs when the update returns a result. The returned room is not read here.
         */
        override fun onResult2(result: Result<PartyRoomEntity>) {
            CommUtil.hideLoading()
            dialog.dismiss()
        }
    }

    /** 房间信息搜索 Dialog */
    class RoomInfoDialog(
        context: Context
    ) : BaseDialog(context) {

        /**
         * Assigned in createContentView, which supplies the root view for bindView.
         */
        private lateinit var binding: PartyDialogSearchRoomBinding
        /**
         * Room from the latest search, or null when none was found. The result card's click
         * handler reads it.
         */
        private var entity: PartyRoomEntity? = null

        override fun createContentView(context: Context): View {
            binding = PartyDialogSearchRoomBinding.inflate(LayoutInflater.from(context))
            return binding.root
        }

        override fun bindView(rootView: View) {
            binding.ivClose.setOnClickListener { dismiss() }

            binding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The search button's disabled state follows whether the input is blank.
                    binding.btnSearch.setSuperDisable(s.isNullOrBlank())
                }
            })

            binding.btnSearch.setOnClickListener {
                val text = binding.etInput.text.toString()
                // Inputs of one character or less are ignored, so a search needs at least two
                // characters.
                if (text.length <= 1) return@setOnClickListener

                // Only inputs that start with '1' are searched. Any other input shows the
                // not-found tip at once and sends no request.
                if (text[0] != '1') {
                    bindEntity(null)
                } else {
                    // The tip and the result card are both hidden while the request is pending.
                    binding.tvTip.visibility = View.GONE
                    binding.contentArea.visibility = View.GONE
                    // The query depends on AppUrlConfig.isOfficialVersion(). For input "1234", the
                    // official build sends "01234" and other builds send "234".
                    val prettyNo = if (AppUrlConfig.isOfficialVersion()) "0$text" else text.substring(1)
                    DanceApi.searchDance(prettyNo, RoomInfoCallback(this))
                }
            }

            binding.contentArea.setOnClickListener {
                // Does nothing until a search has bound a room.
                entity?.let { PartyRoomProxy.tryEnterRoom(it.danceId) }
            }
        }

        /**
         * Stores the result and switches between the not-found tip and the result card. A null
         * entity shows the tip.
         */
        private fun bindEntity(entity: PartyRoomEntity?) {
            this.entity = entity
            binding.tvTip.visibility = if (entity == null) View.VISIBLE else View.GONE
            binding.contentArea.visibility = if (entity == null) View.GONE else View.VISIBLE
            if (entity != null) {
                AppHelper.loadAvatar(entity.owner.photo, binding.ivAvatar)
                binding.tvNickname.text = entity.owner.nickName
                binding.tvRoomNo.text = "房间ID:${entity.prettyNumber}"
            }
        }

        /** 房间搜索回调 */
        class RoomInfoCallback(
            private val dialog: RoomInfoDialog
        ) : BaseResultObserver<Result<PartyRoomEntity>>() {
            override fun onResult2(result: Result<PartyRoomEntity>) {
                // A result without data binds null, which shows the not-found tip.
                dialog.bindEntity(result.data)
            }
        }
    }

    /** 房间规则 Dialog */
    fun showPartyRule(context: Context) {
        RuleDialog(context).showRule(R.mipmap.party_header_party_rule, AppHelper.getString(R.string.rule_party))
    }

    // ── 房间分享信息提供者 ─────────────────────────────

    /** 房间分享提供者 */
    class RoomShareProvider : ShareDialog.ShareHost() {
        /**
         * Reads PartyRoomManage.roomEntity when the attachment is requested, so the share carries
         * whichever room is current at that moment.
         */
        override fun getShareAttachment(): ShareAttachment {
            val manager = PartyRoomManage
            return ShareAttachment.createRoomShare(
                manager.roomEntity.roomName,
                manager.roomEntity.owner.nickName,
                manager.roomEntity.owner.photo,
                manager.roomEntity.danceId,
                manager.roomEntity.ownUid
            )
        }
    }

    // ── 弹出菜单相关 ────────────────────────────────

    /**
     * 消息操作弹窗（复制/撤回）
     */
    class ChatActionDialog(
        activity: BaseActivity,
        private val item: PartyMessage,
        private val canRevoke: Boolean,
        contentView: View
    ) : BasePopupWindow(activity, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

        // BasePopupWindow calls initContentView from its constructor, before these properties are
        // set, so the views are bound here instead.
        init { bindView(contentView) }

        override fun initContentView(view: View) {}

        fun bindView(rootView: View) {
            // 拷贝消息文字
            val text = item.chatText
            // Copy appears only for messages with non-blank text. The text is captured here, so
            // the click copies it as it was when the popup opened.
            if (!text.isNullOrBlank()) {
                val tvCopy = rootView.findViewById<View>(R.id.tvCopy)
                tvCopy.visibility = View.VISIBLE
                tvCopy.setOnClickListener {
                    AppHelper.copyToClipboard(text, toastMessage = "已复制到粘贴板")
                    dismiss()
                }
            }

            // 撤回按钮（仅房主/管理可见）
            if (canRevoke) {
                val tvRevoke = rootView.findViewById<View>(R.id.tvRevoke)
                tvRevoke.visibility = View.VISIBLE
                tvRevoke.setOnClickListener {
                    // Broadcasts the revoke with the message id, the acting user and the message
                    // author. It then applies the same effect locally through viewListener. When
                    // no listener is set, only the broadcast goes out.
                    PartyRoomManage.sendCustomMessage(
                        3115,
                        mapOf(
                            "messageId" to item.messageId,
                            "fromUid" to UserManager.getUid2(),
                            "fromName" to UserManager.getUserInfo().nickName,
                            "targetUid" to item.uid,
                            "targetName" to item.name
                        )
                    )
                    // 本地也显示撤回效果
                    PartyRoomManage.viewListener?.onTargetedMessage(
                        item.messageId, UserManager.getUid2(), UserManager.getUserInfo().nickName, item.uid, item.name
                    )
                    dismiss()
                }
            }
        }
    }

    /**
     * 弹出消息操作菜单
     */
    fun showChatActions(activity: BaseActivity, anchor: View, item: PartyMessage) {
        // Revoke is offered only for photo or chat messages, and only to the owner or a manager.
        val hasPic = item.isPhotoMsg || item.isChatMsg
        val canRevoke = hasPic && (PartyRoomManage.isSelfOwner || PartyRoomManage.isSelfManager)
        // The popup is skipped when it would hold no action: there is no text to copy and no right
        // to revoke.
        val hasText = item.chatText.isNullOrBlank().not() || canRevoke
        if (!hasText) return

        val view = activity.layoutInflater.inflate(R.layout.mask_dialog_chat_action, null)
        val popup = ChatActionDialog(activity, item, canRevoke, view)
        // Centers a popup about 70dp wide on the anchor. At 3x density, 70dp is 210px, so a 300px
        // anchor gives offsetX = (300 - 210) / 2 = 45.
        val offsetX = (anchor.width - AppHelper.dp2px(70.0f)) / 2
        // A drop-down starts below the anchor. Subtracting the anchor's height and 40dp puts the
        // popup's top 40dp above the anchor's top edge.
        val offsetY = -AppHelper.dp2px(40.0f) - anchor.height
        popup.showAsDropDown(anchor, offsetX, offsetY)
    }

    /** 房间搜索弹窗 */
    fun showRoomInfo(context: Context) {
        RoomInfoDialog(context).show()
    }

    /** 推荐房间列表弹窗 */
    class RoomListDialog(
        private val activity: BaseActivity,
        contentView: View,
        width: Int
    ) : BasePopupWindow(activity, contentView, width, ViewGroup.LayoutParams.MATCH_PARENT) {

        /**
         * Created in bindView, which init calls, so it exists before any load runs.
         */
        private lateinit var adapter: RecommendRoomAdapter
        /**
         * Paging cursor. It is empty for the first page, then holds the nextSearchStart of the
         * last page loaded.
         */
        private var searchStart: String = ""

        init { bindView(contentView) }

        override fun initContentView(view: View) {}

        fun bindView(rootView: View) {
            val rvContent: RecyclerView = rootView.findViewById(R.id.rvContent)
            rvContent.layoutManager = FixedLinearLayoutManager(activity)
            rvContent.addItemDecoration(
                SpacingItemDecoration(AppHelper.dp2px(8f), AppHelper.dp2px(8f), true)
            )
            adapter = RecommendRoomAdapter(rvContent, null).apply {
                // Reaching the end of the list loads the next page with the current cursor.
                setOnLoadMore { this@RoomListDialog.loadRooms() }
            }
            rvContent.adapter = adapter
            rvContent.addOnItemTouchListener(object : ChildClickProvider<RecommendRoomAdapter>() {
                override fun onItemClick(clickedAdapter: RecommendRoomAdapter, view: View, position: Int) {
                    // Positions without an item are ignored. Otherwise the room is entered and the
                    // popup closes.
                    val entity = clickedAdapter.getItem(position) ?: return
                    PartyRoomProxy.tryEnterRoom(entity.danceId)
                    dismiss()
                }
            })
        }

        override fun showAsDropDown(anchor: View, offsetX: Int, offsetY: Int) {
            super.showAsDropDown(anchor, offsetX, offsetY)
            // Each show requests the page at the current cursor, so the first show loads the first
            // page.
            loadRooms()
        }

        private fun loadRooms() {
            DanceApi.getDanceListByType(searchStart, -1, object : BaseResultObserver<PageResult<PartyRoomEntity>>() {
                override fun onResult2(result: PageResult<PartyRoomEntity>) {
                    if (result.hasContent) {
                        // Ends the load-more state before the new page is added.
                        adapter.finishLoadMore()
                        // A null next cursor marks the last page, so no more loads are triggered.
                        val next = result.data!!.nextSearchStart
                        adapter.addData(result.content)
                        if (next == null) adapter.setLoadEnd(true) else searchStart = next
                    } else {
                        // An empty page also ends paging.
                        adapter.setLoadEnd(true)
                    }
                }
            })
        }
    }

    /** 展示推荐房间列表弹窗 */
    fun showRecommendRooms(activity: BaseActivity, anchor: View) {
        val view = View.inflate(activity, R.layout.party_dialog_recommend_room, null)
        // The list is 180dp wide and MATCH_PARENT tall, as RoomListDialog sets its height.
        val width = AppHelper.dp2px(180.0f)
        RoomListDialog(activity, view, width).showAsDropDown(anchor, 0, 0)
    }

    // ── 房间分享 ───────────────────────────────────

    /** 分享房间弹窗 */
    fun shareRoom(activity: BaseActivity) {
        // Records the share click before the dialog is built.
        UmengEvent.InteractRoomShare.click()
        // The share link is built from the current room's danceId. The last three fields are left
        // null.
        val content = ShareDialog.ShareContent(
            "假面圆桌",
            "快来一起玩耍吧~",
            PartySettings.getRoomShareUrl(PartyRoomManage.roomEntity.danceId),
            "http://images.example/787f665d911373ce87df12562bd555a2.png",
            null,
            null,
            null
        )
        // Poster and stranger options are turned off. RoomShareProvider supplies the room
        // attachment when it is needed.
        ShareDialog.create(activity)
            .setShowPoster(false)
            .setShowStranger(false)
            .setContent(content)
            .setCallback(RoomShareProvider())
            .show()
    }

    /** 展示房间排行规则 */
    fun showRankRule() {
        // Returns without showing anything when there is no current activity.
        val activity = AppHelper.getCurrentActivity() ?: return
        RankRuleDialog(activity).show()
    }

    /** 排行规则弹窗 */
    class RankRuleDialog(activity: BaseActivity) : BaseDialog(activity) {
        override fun getLayoutId(): Int = R.layout.party_dialog_rank_rule

        override fun bindView(rootView: View) {
            val tvContent: TextView = rootView.findViewById(R.id.tvContent)
            // Lets long rule text scroll inside the TextView.
            tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            rootView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        }
    }

    // ── 表情选择 ──────────────────────────────────

    /** 表情选择弹窗 */
    class ExpressionAdapter(private val activity: BaseActivity) :
        BaseListDialog<RoomExpression>(activity) {

        override fun getLayoutRes(): Int = R.layout.party_item_expression

        /**
         * Custom entries use a local image resource. Other entries load expressionPhoto through
         * the activity's request manager, and nothing loads when that manager is null.
         */
        override fun bindItem(view: View, item: RoomExpression, position: Int) {
            val ivEmoji = view.findViewById<ImageView>(R.id.ivEmoji)
            if (item.isCustom) {
                ivEmoji.setImageResource(item.customResId)
            } else {
                activity.requestManager?.load(item.expressionPhoto)
                    ?.placeholder(R.mipmap.ic_default_avatar_empty)
                    ?.into(ivEmoji)
            }
            view.setOnClickListener {
                if (item.isCustom) {
                    // Custom entries send a random game value instead of an expression. The -1
                    // entry, added with the dice image in showExpressionPicker, picks 1 to 6
                    // because nextInt's upper bound is exclusive. The -2 entry picks 1 to 3. Any
                    // other custom id sends nothing, but the dialog still closes.
                    when {
                        item.expressionId == -1L -> {
                            val point = Random.nextInt(1, 7)
                            PartyRoomManage.sendGameMessage(
                                3116, point.toString()
                            )
                        }
                        item.expressionId == -2L -> {
                            val point = Random.nextInt(1, 4)
                            PartyRoomManage.sendGameMessage(
                                3117, point.toString()
                            )
                        }
                    }
                } else {
                    // Regular expressions are sent through DanceApi for the current room. No
                    // result is handled here.
                    DanceApi.sendExpression(
                        PartyRoomManage.roomEntity.danceId,
                        item.expressionId,
                        item.type
                    )
                }
                dismiss()
            }
        }
    }

    /**
     * 展示表情选择器
     */
    private fun showExpressionPicker(isGame: Boolean, activity: BaseActivity, existing: List<RoomExpression>?) {
        // Game entries come first, then the fetched expressions. A null or empty fetch leaves only
        // the game entries.
        val list = ArrayList<RoomExpression>()
        if (isGame) {
            list.add(RoomExpression(-1L, customResId = R.mipmap.mask_ic_game_dice))
            list.add(RoomExpression(-2L, customResId = R.mipmap.mask_ic_game_finger))
        }
        if (!existing.isNullOrEmpty()) {
            list.addAll(existing)
        }
        // With no game entries and no fetched expressions, a toast is shown instead of the dialog.
        if (list.isNotEmpty()) {
            ExpressionAdapter(activity).also { dialog ->
                dialog.setBackgroundRes(R.drawable.round_transb3_top_10dp)
                dialog.setLayoutManager(GridLayoutManager(activity, 4))
                // Items sit 5dp apart with a 15dp margin on each side. At 3x density, spacing is
                // 15px and margin is 45px. The decoration gets spacing and twice spacing as its
                // gaps.
                val spacing = AppHelper.dp2px(5.0f)
                val margin = spacing * 3
                dialog.setLeftMargin(margin)
                dialog.setRightMargin(margin)
                dialog.setItemDecoration(SpacingItemDecoration(spacing, spacing * 2, false, false))
                dialog.hideExtras()
                dialog.alignTitleStart()
            }.show("使用表情", list)
        } else {
            activity.showToast("暂无表情动画")
        }
    }

    /**
     * 先获取表情，再弹选择器
     */
    fun fetchExpressions(activity: BaseActivity, isGame: Boolean) {
        // The picker opens only from the fetch callback, so it waits for the list. isGame is
        // passed through unchanged.
        PartyRoomManage.fetchRoomExpressions { list ->
            showExpressionPicker(isGame, activity, list)
        }
    }

    // ── 游戏提示 ──────────────────────────────────

    private var tipPopup: DropDownPopup? = null

    /** 展示首次进入提示弹窗 */
    fun showFirstVisitEnter(context: Context, entity: PartyRoomEntity) {
        FirstVisitDialog(context, entity).show()
    }

    /** 首次进入提示 Dialog */
    class FirstVisitDialog(context: Context, private val entity: PartyRoomEntity) : BaseDialog(context) {
        override fun getLayoutId(): Int = R.layout.party_dialog_first_visit_enter

        override fun bindView(rootView: View) {}

        // Filled in show(), not bindView(): bindView runs in BaseDialog's constructor, before
        // the room is set.
        override fun show() {
            val rootView = contentView
            val rippleView: RippleView = rootView.findViewById(R.id.rippleView)
            val ivAvatar: RCImageView = rootView.findViewById(R.id.ivAvatar)
            val tvNickname: TextView = rootView.findViewById(R.id.tvNickname)

            // The avatar loads only when a loader is available.
            AppHelper.getCurrentLoader()?.load(entity.owner.photo)?.into(ivAvatar)
            tvNickname.text = entity.owner.nickName

            // Female owners get a toggled avatar and the girl ripple color.
            if (entity.owner.isFemale) {
                ivAvatar.toggle()
                rippleView.setColor(AppHelper.getColor(R.color.sex_girl))
            }

            // The ripple starts after layout through post. The dismiss callback below stops it, so
            // it does not keep running once the dialog is closed.
            rippleView.post { rippleView.startRipple(20) }
            rootView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
            // Closes the dialog before entering the room.
            rootView.findViewById<View>(R.id.tvAdd).setOnClickListener {
                dismiss()
                PartyRoomProxy.tryEnterRoom(entity.danceId)
            }
            setDismissCallback { rippleView.stopRipple() }
            super.show()
        }
    }

    /** 展示游戏首次提示 popup */
    fun showPlayingTipOnce(activity: BaseActivity, anchor: View) {
        // Skipped when the activity is gone, or when this anchor already has a tip shown or
        // pending.
        if (!activity.isActivityAlive) return
        // The anchor's tag under R.id.rlTipRoot is the once-flag. It is set before posting and
        // cleared on dismiss, so a dismissed tip can show again on a later call.
        if (anchor.getTag(R.id.rlTipRoot) == true) return
        // Closes a tip left on another anchor. That popup's dismiss listener clears its anchor's
        // flag and tipPopup.
        tipPopup?.let { if (it.isShowing) it.dismiss() }
        anchor.setTag(R.id.rlTipRoot, true)
        // Posted so the anchor has been laid out and its window position is valid when it is read.
        anchor.post { showPlayingTipWindow(activity, anchor) }
    }

    private fun showPlayingTipWindow(activity: BaseActivity, anchor: View) {
        // Checked again because the activity may have closed before the posted call ran.
        if (!activity.isActivityAlive) return
        // The popup covers the whole content view, with a 0.3 dim and no animation. The hint
        // inside it is moved to the anchor, not the window.
        tipPopup = DropDownPopup.Builder(activity)
            .setContentLayoutId(R.layout.party_dialog_playing_tip)
            .setSize(activity.contentView.width, activity.contentView.height)
            .setDimAmount(0.3f)
            .setAnimationStyle(0)
            .build()
        val popup = tipPopup!!
        // Dismissal clears the anchor's flag and the shared reference.
        popup.setOnDismissListener {
            anchor.setTag(R.id.rlTipRoot, null)
            tipPopup = null
        }

        val contentView = popup.contentView
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // A tap anywhere on the overlay closes it.
        contentView.setOnClickListener { tipPopup?.dismiss() }

        val rlRoot = contentView.findViewById<View>(R.id.rlTipRoot)
        // The space from the anchor's left edge to the screen's right edge decides which layout is
        // used.
        val remainWidth = AppHelper.getScreenWidth() - location[0]
        // Under 180dp, the circle is aligned right and the hint image is swapped. Example at 3x
        // density: a 1080px screen with a 120px anchor at x=900 leaves 180px, which is under
        // 540px, so rlRoot.x = 900 + 120 - 495 = 525.
        if (remainWidth < AppHelper.dp2px(180.0f)) {
            // 空间不足，尝试靠右
            val ivTipCircle = contentView.findViewById<ImageView>(R.id.ivTipCircle)
            val ivTipHere = contentView.findViewById<ImageView>(R.id.ivTipHere)
            val cp = ivTipCircle.layoutParams as RelativeLayout.LayoutParams
            cp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ivTipCircle.layoutParams = cp
            ivTipHere.setImageResource(R.mipmap.party_tip_here_text2)
            val tp = ivTipHere.layoutParams as RelativeLayout.LayoutParams
            tp.leftMargin = 0
            ivTipHere.layoutParams = tp
            rlRoot.x = location[0].toFloat() + anchor.width + AppHelper.dp2px(-165.0f)
            rlRoot.y = location[1].toFloat() - AppHelper.dp2px(15.0f)
        } else {
            // Otherwise the hint sits 15dp left of and above the anchor. At 3x density, an anchor
            // at (100, 600) puts rlRoot at (55, 555).
            rlRoot.x = location[0].toFloat() - AppHelper.dp2px(15.0f)
            rlRoot.y = location[1].toFloat() - AppHelper.dp2px(15.0f)
        }
        // Clipping is turned off before showing. rlRoot's x and y position the hint, not the show
        // offsets.
        popup.setClippingEnabled(false)
        popup.showAtLocation(activity.contentView, Gravity.LEFT, 0, 0)
    }

    /** 展示公告编辑弹窗 */
    fun showNoticeEdit(activity: BaseActivity, noticeText: String, isDirectEdit: Boolean = false) {
        // isDirectEdit defaults to false, which opens the notice read-only, with the edit button
        // shown only to owners.
        NoticeEditDialog(activity, noticeText, isDirectEdit).show()
    }
}
