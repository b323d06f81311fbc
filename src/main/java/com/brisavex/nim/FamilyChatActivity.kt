/*
 * Runs a team chat screen for one session id and decides, from loaded data, which kind of group it
 * is. onCreate reads the intent extras and takes the chat proxy from the content view. It then
 * asks FamilyManager for the user's own family and follows one of four paths: the user's own
 * family, one fixed session id shown as a plain chat, a reception tied to a positive family id, or
 * manage data. Missing manage data or missing privileges on the reception path ends in
 * onTeamDissolved. The paths share sessionId, chatProxy, background, familyId, receptionId and
 * joined, which refreshBackground, loadMembers and finish later read.
 */
package com.brisavex.nim

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.library.rxjava.SchedulerTransformer
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ManageEntity
import com.brisavex.base.model.entity.family.MemberReceptionMessage
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.AnalyticsModule
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.TitleView
import com.brisavex.base.view.floatview.RechargeOrMagicFloatingView
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.dialog.FamilyDialogHelper
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import app.chat.history.MessageHistoryManager
import app.api2.SocialApi
import chat.dialog.ChatDialogs
import app.api2.NimChatCache
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.ChatProxyListener
import com.brisavex.nim.view.ChatContentView
import com.brisavex.nim.view.ChatInputView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Date
import java.util.stream.Collectors

/**
 * Each session opens as its own activity instance; most of its state is filled in asynchronously
 * by FamilyManager callbacks after onCreate returns.
 */
class FamilyChatActivity : BaseActivity() {

    companion object {
        /**
         * Launches only when the context is a BaseActivity and the feature flag is on; in any
         * other case the call does nothing, and the open event is recorded only after a successful
         * start.
         */
        fun startWithUnread(context: Context, sessionId: String, unreadCount: Int = 0) {
            (context as? BaseActivity)?.let {
                if (it.isFeatureEnabled("public_sp_isHomeFamilyEnable")) {
                    val intent = Intent(context, FamilyChatActivity::class.java)
                    intent.putExtra("sessionId", sessionId)
                    intent.putExtra("unreadCount", unreadCount)
                    context.startActivity(intent)
                    AnalyticsModule.recordOpenFamily()
                }
            }
        }

        fun startWithAnchor(context: Context, sessionId: String, anchorMsgId: String) {
            // Unlike startWithUnread, there is no feature-flag check here, and no unread count is
            // passed, so onCreate reads it as 0.
            val intent = Intent(context, FamilyChatActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is set only when the given context is the same object as
            // ResourceHelper.topContext.
            if (context == ResourceHelper.topContext) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("anchorMsgId", anchorMsgId)
            context.startActivity(intent)
        }
    }

    /**
     * Created once in onStart and reused; it is shown on every start and dismissed on every stop.
     */
    private var floatingView: RechargeOrMagicFloatingView? = null
    /**
     * Stays empty if the intent carries no sessionId, because onCreate returns before assigning
     * it.
     */
    private var sessionId = ""
    private var chatProxy: ChatProxy? = null
    /**
     * The last background value applied by refreshBackground; it lets repeat calls be skipped and
     * tells bindSession whether a background is shown.
     */
    private var background: String? = null
    /**
     * Set only on the own-family path; finish uses a value above 0 to choose family reporting over
     * reception reporting.
     */
    private var familyId: Long = -1
    /**
     * True only on the own-family path; it selects settings mode 1 over 2 and lets onResume show
     * ivMessage.
     */
    private var joined = false
    /**
     * Holds the loadMembers subscription so that a new load or onPause can dispose the previous
     * one.
     */
    private var disposable: Disposable? = null
    /**
     * Stays 0 until applyReception runs; loadMembers and finish switch to reception behaviour when
     * it is nonzero.
     */
    private var receptionId = 0L
    private var anchorMsgId: String? = null
    /**
     * Set by the first applyManage call; see the note inside that method.
     */
    private var manageListenersRegistered = false


    /**
     * 解散群：显示Toast → 删除最近会话 → 通知会话已解散 → 关闭Activity
     *
     * 场景：检测到亲密团已解散时调用
     */
    private fun onTeamDissolved() {
        showToast("该群已解散")
        RecentManager.removeSession(sessionId, SessionTypeEnum.Team)
        // Other listeners get the dissolved session id before this page closes; finish then runs
        // its cleanup and reporting.
        ComponentsHub.get().sendEvent(NimChatCache.dissolvedEventId(), sessionId)
        finish()
    }

    /**
     * 应用亲密团实体数据：存储到FamilyModule，设置ChatProxy，监听事件，加载成员头像组
     *
     * 场景：亲密团数据加载成功后调用
     */
    private fun applyFamilyEntity(family: FamilyEntity, unreadCount: Int) {
        val nimModule = FamilyManager
        nimModule.setFamily(family)
        // The session is opened and given the unread count before the input view is bound;
        // applyManage and the fixed-session branch of onCreate follow the same three steps.
        chatProxy!!.openSession(1003, sessionId, anchorMsgId)
        chatProxy!!.setOldUnreadCount(unreadCount)
        // The first argument reflects the background field, which refreshBackground has already
        // set in onCreate.
        findViewById<ChatInputView>(R.id.inputView).bindSession(
            !background.isNullOrBlank(),
            chatProxy
        )
        // formatTitle gets both the team name and the session id, whereas the manage and
        // fixed-session paths show only the team name.
        findViewById<TitleView>(R.id.titleView).title = nimModule.formatTitle(
                TeamManager.getTeamName(sessionId),
                sessionId
            )
        findViewById<TitleView>(R.id.titleView).rightClick = object : ResultCallback<Void?> {
            override fun onResult(result: Void?) {
                // Mode 1 is used when the user belongs to this family, and mode 2 when the family
                // was reached through a reception.
                FamilyRoomSetActivity.start(this@FamilyChatActivity, sessionId, if (joined) 1 else 2)
            }
        }
        // On refresh it re-reads the background and redraws the messages. On back it closes this
        // page only while the activity stack holds this class. On a reception event it reloads the
        // reception for this room and applies it again.
        registerEventDelegates(
            intArrayOf(
                ComponentsHub.EVENT_REFRESH,
                ComponentsHub.EVENT_BACK,
                NimChatCache.receptionEventId()
            ),
            object : ComponentsHub.ComponentListener {
                override fun onEvent(what: Int, objects: Array<out Any>?) {
                    if (what == ComponentsHub.EVENT_REFRESH) {
                        refreshBackground()
                        chatProxy?.notifyDataChanged()
                    } else if (what == ComponentsHub.EVENT_BACK) {
                        if (ActivityStack.getInstance().containsClass(FamilyChatActivity::class.java)) {
                            finish()
                        }
                    } else if (what == NimChatCache.receptionEventId()) {
                        nimModule.loadReceptionFor(roomId = sessionId, callback = object : ResultCallback<ReceptionEntity> {
                            override fun onResult(result: ReceptionEntity?) {
                                result?.let {
                                    applyReception(it)
                                }
                            }
                        })
                    }
                }
            })
        // Avatar rebuilding is gated by ClickThrottle.isAllow with a per-session key and 30000 ms,
        // so reopening the same session inside that window may skip loadMembers.
        if (ClickThrottle.isAllow("initTeamAvatar$sessionId", 30000L)) {
            loadMembers(family)
        }
        findViewById<ImageView>(R.id.ivFamily).setOnClickListener {

            // Opening the family page clears the trend dot and zeroes the shared unread count, so
            // refreshFamilyView will not show the dot again until the count rises.
            if (findViewById<ImageView>(R.id.ivTrendUnread).visibility == View.VISIBLE) {
                findViewById<ImageView>(R.id.ivTrendUnread).visibility = View.GONE
                NimChatCache.unreadCount = 0
            }

            AppRouter.openFamilyDetailPage(this, family.familyId)
        }
    }

    /**
     * 刷新亲密团视图：检查未读消息，设置聊天背景，显示成员列表
     *
     * 场景：成功加载亲密团数据后刷新UI
     */
    private fun refreshFamilyView(family: FamilyEntity) {
        // This only ever shows the dot; hiding it is left to the ivFamily click handler.
        if (NimChatCache.unreadCount > 0) {
            findViewById<ImageView>(R.id.ivTrendUnread).visibility = View.VISIBLE
        }
        // A non-empty background is stored for this session and an empty one is cleared, so
        // refreshBackground below reads the new value from NimChatCache.
        if (family.chatBackground != null && family.chatBackground.isNotEmpty()) {
            NimChatCache.setChatBackground(sessionId, family.chatBackground)
        } else {
            NimChatCache.clearChatBackground(sessionId)
        }
        refreshBackground()
        // An empty member list keeps whatever list was shown before.
        if (family.members.isNotEmpty()) {
            showMemberList(family.members)
        }
    }

    /**
     * 应用亲密团管理数据：存储到FamilyModule，监听管理事件
     *
     * 场景：加载亲密团管理成功后调用
     */
    private fun applyManage(manage: ManageEntity, unreadCount: Int) {
        var nimModule = FamilyManager
        nimModule.setManage(manage)
        val sdkContants = NimChatCache
        // Every manage event reloads the manage data and calls this method again with an unread
        // count of 0, which rebinds the session; these listeners are registered only once.
        if (!manageListenersRegistered) {
        manageListenersRegistered = true
        registerEventDelegate(sdkContants.manageEventId(), object : ComponentsHub.ComponentListener {
            override fun onEvent(what: Int, objects: Array<out Any>?) {
                nimModule.loadManage(sessionId, false, object : ResultCallback<ManageEntity> {
                    override fun onResult(result: ManageEntity?) {
                        result?.let { applyManage(it, 0) }
                    }
                })
            }
        })
        registerEventDelegate(sdkContants.titleEventId(), object : ComponentsHub.ComponentListener {
            override fun onEvent(what: Int, objects: Array<out Any>?) {
                findViewById<TitleView>(R.id.titleView).title = TeamManager.getTeamName(
                        sessionId
                    )
            }
        })
        }
        // A plain team name is shown here, and the titleEvent listener above sets the same format.
        findViewById<TitleView>(R.id.titleView).title = TeamManager.getTeamName(sessionId)
        // The first four member photos, in list order, are stored as JSON for the session's avatar
        // group; for example 6 members give 4 URLs. loadMembers stores them sorted by level
        // instead.
        sdkContants.setMemberAvatars(sessionId, JsonUtil.toJson(
            manage.members.stream().limit(4).map { member -> member.member.photo }
                .collect(Collectors.toList())
        ))
        findViewById<TitleView>(R.id.titleView).rightClick = object : ResultCallback<Void?> {
            override fun onResult(result: Void?) {
                // Manage sessions always open settings in mode 3.
                FamilyRoomSetActivity.start(this@FamilyChatActivity, sessionId, 3)
            }
        }
        chatProxy!!.openSession(1003, sessionId, anchorMsgId)
        chatProxy!!.setOldUnreadCount(unreadCount)
        findViewById<ChatInputView>(R.id.inputView).bindSession(
            !background.isNullOrBlank(),
            chatProxy
        )
        // This forces the title style and icon that refreshBackground uses for no background,
        // whatever background is set, and the family entry icon is hidden.
        findViewById<TitleView>(R.id.titleView).titleMode = -2
        findViewById<TitleView>(R.id.titleView).rightIconRes = R.mipmap.ic_more
        findViewById<ImageView>(R.id.ivFamily).visibility = View.GONE
        if (manage.members.isNotEmpty()) {
            showMemberList(manage.members)
        }
    }

    /**
     * 显示成员列表：设置RecyclerView显示群成员头像
     *
     * 场景：加载亲密团成员列表后调用
     */
    private fun showMemberList(members: List<FamilyEntity.Member>) {
        // The count shows the size of the list passed in, which can be family, reception or manage
        // members.
        findViewById<TextView>(R.id.tvMemberCount).text = members.size.toString()
        findViewById<RecyclerView>(R.id.rvMember).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // A new layout manager and adapter replace the old ones on every call.
        findViewById<RecyclerView>(R.id.rvMember).adapter =
            object : BaseListAdapter<FamilyEntity.Member, BaseViewHolder>(
                findViewById<RecyclerView>(R.id.rvMember),
                R.layout.nim_item_family_member,
                members
            ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: FamilyEntity.Member,
                    position: Int,
                    last: Boolean
                ) {
                    // The photo is skipped when the adapter has no imageLoader or the item has no
                    // member, but the click handler is still attached.
                    if (imageLoader != null && item.member != null) {
                        val imageUrl = item.member.photo
                        val imageView = holder.getView(R.id.ivAvatar) as ImageView
                        ResourceHelper.loadImage(imageUrl, imageView)
                    }
                    holder.setOnClickListener(R.id.ivAvatar, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The profile page receives the item's uid together with this session
                            // id.
                            AppRouter.openPersonInfoPageFromTeam(
                                this@FamilyChatActivity,
                                item.uid,
                                sessionId
                            )
                        }
                    })
                }
            }
    }

    /**
     * 应用招待团数据：存储到FamilyModule，设置聊天背景，显示成员列表
     *
     * 场景：加载招待团成功后调用
     */
    private fun applyReception(reception: ReceptionEntity) {
        // receptionId is stored first so that any later loadMembers call and finish can see it.
        receptionId = reception.receptionId
        FamilyManager.setReception(reception)
        // Only emptiness is checked here, whereas refreshFamilyView also checks for null.
        if (reception.chatBackground.isNotEmpty()) {
            NimChatCache.setChatBackground(sessionId, reception.chatBackground)
        } else {
            NimChatCache.clearChatBackground(sessionId)
        }
        refreshBackground()
        if (reception.members.isNotEmpty()) {
            showMemberList(reception.members)
        }
    }

    /**
     * loadMembers rebuilds the avatar group from family members and, once a reception is known,
     * from reception members with family levels copied onto them.
     */
    @SuppressLint("CheckResult")
    /**
     * 加载成员列表：将成员按等级排序，设置群头像组
     *
     * 场景：加载群成员后更新群头像组
     */
    private fun loadMembers(family: FamilyEntity) {
        // Any earlier avatar load is disposed so that two results cannot both write the avatar
        // group.
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = Single.create(object : SingleOnSubscribe<List<FamilyEntity.Member>> {
            override fun subscribe(emitter: SingleEmitter<List<FamilyEntity.Member>>) {
                // With a known reception, each reception member takes the level of the family
                // member with the same uid, or 0 if there is none. For example, family [uid 7
                // level 3] and reception [7, 9] give levels 3 and 0.
                if (receptionId != 0L) {
                    val reception = FamilyManager.getReception()
                    val receptionMembers = reception?.members
                    val familyMembers = family.members
                    if (receptionMembers != null) {
                        // uids is filled in the same order as familyMembers, so an index in uids
                        // is also a valid index into familyMembers.
                        val uids = ArrayList<Long>()
                        for (member in familyMembers) {
                            uids.add(member.uid)
                        }
                        val list = ArrayList<FamilyEntity.Member>()
                        for (member in receptionMembers) {
                            if (uids.contains(member.uid)) {
                                val familyMember = familyMembers[uids.indexOf(member.uid)]
                                member.level = familyMember.level
                            } else {
                                member.level = 0
                            }
                            list.add(member)
                        }
                        emitter.onSuccess(list)
                    }
                } else {
                    // Without a reception, the family's own member list is emitted unchanged.
                    emitter.onSuccess(family.members)
                }
            }
        }).compose(SchedulerTransformer()).subscribe(object : Consumer<List<FamilyEntity.Member>> {
            override fun accept(members: List<FamilyEntity.Member>) {
                // The list is sorted in place by level, highest first, before the top four photos
                // are kept. For example, levels [0,5,2,5,1] become 5,5,2,1 and the 0 is dropped.
                if (isAlive() && members.isNotEmpty()) {
                    (members as MutableList<FamilyEntity.Member>).sortByDescending { it.level }
                    NimChatCache.setMemberAvatars(
                        sessionId, JsonUtil.toJson(
                            members.stream()
                                .limit(4)
                                .map { member -> member.member.photo }
                                .collect(Collectors.toList())
                        )
                    )
                }
            }
        })
    }

    /**
     * 刷新聊天背景：根据NimConstant的背景设置更新背景图和遮罩，调整标题和输入框样式
     *
     * 场景：事件触发、亲密团或招待团数据加载后更新背景显示
     */
    private fun refreshBackground() {
        // The method returns early when the stored value equals the field. On the first call with
        // nothing stored, both are null, so the layout keeps its defaults.
        val bg = NimChatCache.getChatBackground(sessionId)
        if (background == bg) {
            return
        }
        background = bg
        // A blank background turns immersive mode off, hides the image and overlay, and switches
        // to dark title and family icons.
        if (background.isNullOrBlank()) {
            setImmersiveMode(false)
            findViewById<ImageView>(R.id.ivBackground).visibility = View.GONE
            findViewById<View>(R.id.vBackgroundTrans).visibility = View.GONE
            findViewById<TitleView>(R.id.titleView).titleMode = -2
            findViewById<TitleView>(R.id.titleView).rightIconRes = R.mipmap.ic_more
            findViewById<ImageView>(R.id.ivFamily).setImageResource(R.mipmap.nim_ic_family_welcome_black)
        } else {
            setImmersiveMode(true)
            findViewById<ImageView>(R.id.ivBackground).visibility = View.VISIBLE
            findViewById<View>(R.id.vBackgroundTrans).visibility = View.VISIBLE
            // A resized version of the URL is loaded only when an imageLoader exists; the overlay
            // is shown either way.
            var imageLoader = imageLoader
            if (imageLoader != null) {
                imageLoader.load(
                    StringUtil.resizeImageUrl(background)
                )?.into(findViewById<ImageView>(R.id.ivBackground))
            }
            findViewById<TitleView>(R.id.titleView).titleMode = -1
            findViewById<TitleView>(R.id.titleView).rightIconRes = R.mipmap.ic_more_white
            findViewById<ImageView>(R.id.ivFamily).setImageResource(R.mipmap.nim_ic_family_welcome)
        }
        // The input view is told on each real change so its style follows the background.
        findViewById<ChatInputView>(R.id.inputView).hasBackground = !background.isNullOrBlank()
    }

    /**
     * 显示聊天引导：显示聊天引导提示，点击后显示房间引导
     *
     * 场景：亲密团数据加载回调后调用
     */
    private fun showChatGuide() {
        // The chat tip, when enabled, is shown first, and the room guide follows only after the
        // tip is tapped away, so at most one of them is visible at a time.
        if (ClickThrottle.getBoolean("FamilyChatActivity_showChatGuide")) {
            findViewById<RelativeLayout>(R.id.rlChatTip).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlChatTip).setOnClickListener {
                findViewById<RelativeLayout>(R.id.rlChatTip).visibility = View.GONE
                showRoomGuide()
            }
        } else {
            showRoomGuide()
        }
    }

    /**
     * 显示房间引导：显示房间引导提示，点击后关闭引导并重置输入视图
     *
     * 场景：聊天引导关闭后或无需显示聊天引导时调用
     */
    private fun showRoomGuide() {
        if (ClickThrottle.getBoolean("nim_showRoomGuide")) {
            // Tapping the room guide removes it and also closes any open input panels.
            findViewById<FrameLayout>(R.id.flRoomGuide).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.flRoomGuide).setOnClickListener {
                findViewById<FrameLayout>(R.id.flRoomGuide).visibility = View.GONE
                findViewById<ChatInputView>(R.id.inputView).hidePanels()
            }
        }
    }

    /**
     * 结束Activity：清理资源（输入视图、聊天代理、更新状态、显示推送提示）
     *
     * 场景：关闭聊天页面时调用
     */
    override fun finish() {
        // Any exception thrown during cleanup or reporting is caught and discarded.
        try {
            // Once the activity is destroyed, later finish calls do nothing.
            if (isDestroyed) return
            super.finish()
            NimChatCache.isFinishing = true
            // The draft is saved and the proxy released after super.finish, and the push prompt is
            // shown on whatever activity AppHelper reports as current.
            findViewById<ChatInputView>(R.id.inputView)?.saveDraft()
            chatProxy?.onRelease()
            ChatDialogs.showDialogWithTitle(AppHelper.getCurrentActivity(), "开启推送通知，ta的消息不错过")
            var familyModule = FamilyManager
            var currentFamily = familyModule.getCurrentFamily()
            var familyId = currentFamily?.familyId
            // Each id is reported once, tracked in the comma-separated recentFamilyIds. For
            // example, an empty value plus family 12 becomes ",12", and splitting it then contains
            // "12". The check uses the current family's id and requires this.familyId to be
            // positive.
            if (this.familyId > 0L && familyId != null && !NimChatCache.recentFamilyIds.split(",").contains(familyId.toString())) {
                familyModule.logMemberAction(6, familyId)
                NimChatCache.recentFamilyIds += ",$familyId"
            } else if (receptionId > 0 && !NimChatCache.recentFamilyIds.split(",").contains(receptionId.toString())) {
                NimChatCache.recentFamilyIds += ",$receptionId"
                SocialApi.activateReceptionMember(
                    receptionId,
                    Date().time / 1000
                )
                // Up to 10 history messages are requested for this session.
                MessageHistoryManager.pullHistory(
                    sessionId,
                    null,
                    10,
                    false,
                    object : ResultCallback<List<IMMessage>> {

                        override fun onResult(items: List<IMMessage>) {
                            val list: MutableList<MemberReceptionMessage> = ArrayList()
                            for (message in items) {
                                // Messages with empty content are skipped, and times are turned
                                // from milliseconds into seconds to match the activation call.
                                if (message.content != null && !message.content.isEmpty()) {
                                    val userId: Long =
                                        RequestCodes.toUid(message.getFromAccount())
                                    val content = message.content
                                    val time = message.time / 1000
                                    list.add(MemberReceptionMessage(userId, content, time))
                                }
                            }
                            SocialApi
                                .updateReceptionMessage(receptionId, JsonUtil.toJson(list))
                        }
                    })
            }
            // The IM record is sent on every finish that gets this far, with 0 messages when there
            // is no proxy.
            SocialApi.insertImRecord(
                sessionId, this.familyId,
                if (chatProxy != null) chatProxy?.getMessageCount() ?: 0 else 0
            )
        } catch (e: Exception) {
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // The page closes only when hidePanels returns true; otherwise the back press has no
        // further effect.
        if (findViewById<ChatInputView>(R.id.inputView).hidePanels()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The open-page event is recorded before the layout is set.
        UmengEvent.IMOpenChatPage.click()
        setContentView(R.layout.nim_activity_family_chat)
        var stub = findViewById<View>(R.id.vEmpty)
        applyStatusBarPadding(stub)
        val sessionId = intent.getStringExtra("sessionId")
        // Without a session id no proxy, listeners or data loads are set up, and the empty layout
        // stays on screen.
        if (sessionId == null) return
        this.sessionId = sessionId
        val unreadCount = intent.getIntExtra("unreadCount", 0)
        anchorMsgId = intent.getStringExtra("anchorMsgId")
        val setSdkContants = NimChatCache
        // The background is applied before any bindSession call so the background field already
        // matches the cache.
        refreshBackground()
        // The not-null assertion throws if the content view has no proxy.
        chatProxy = findViewById<ChatContentView>(R.id.chatView).chatProxy!!
        chatProxy?.setListener(object : ChatProxyListener(isTeam = true) {
            override fun isBackgroundShown(): Boolean {
                // The proxy sees a background as shown exactly when the overlay view is visible,
                // which refreshBackground controls.
                return findViewById<View>(R.id.vBackgroundTrans).visibility == View.VISIBLE
            }

            override fun onAtUser(userId: Long, nick: String) {
                findViewById<ChatInputView>(R.id.inputView).addMention(
                    userId,
                    nick
                )
            }
        })
        FamilyManager.loadFamily(object : ResultCallback<FamilyEntity> {
            override fun onResult(family: FamilyEntity?) {
                // The own-family path applies only when the loaded family's roomId matches this
                // session.
                if (family != null && family.roomId == sessionId) {
                    // 我的家族是当前家族
                    familyId = family.familyId
                    joined = true
                    var fmi = FamilyManager
                    // The privilege result is not read; its arrival only triggers applying the
                    // family and refreshing its view.
                    fmi.loadCurrentPrivileges(object :
                        ResultCallback<MutableMap<Int, PrivilegeEntity>> {
                        override fun onResult(result: MutableMap<Int, PrivilegeEntity>?) {
                            applyFamilyEntity(family, unreadCount)
                            refreshFamilyView(family)
                        }
                    })
                    // After the normal loads, a throttled forced reload of the family and
                    // privileges runs, and its results are ignored here.
                    if (ClickThrottle.isAllow("chatFamily$sessionId", 30000L)) {
                        fmi.loadFamily(null, true)
                        fmi.loadCurrentPrivileges(NoOpPrivilegeCallback, true)
                    }
                } else if (sessionId == "2924710865") {
                    chatProxy!!.openSession(1003, sessionId, anchorMsgId)
                    chatProxy!!.setOldUnreadCount(unreadCount)
                    findViewById<ChatInputView>(R.id.inputView).bindSession(
                        !background.isNullOrBlank(),
                        chatProxy
                    )
                    findViewById<TitleView>(R.id.titleView).title = TeamManager.getTeamName(sessionId)
                    findViewById<ImageView>(R.id.ivFamily).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llMember).visibility = View.GONE
                } else {
                    var familyModule = FamilyManager
                    familyModule.loadReception(
                        false, sessionId,
                        object : ResultCallback<ReceptionEntity> {
                            override fun onResult(reception: ReceptionEntity?) {
                                // A reception counts only with a positive familyId; anything else
                                // falls through to manage data.
                                if (reception != null && 0 < reception.familyId) {
                                    applyReception(reception)
                                    var familyModule = FamilyManager
                                    familyModule.loadCurrentPrivileges(
                                        object : ResultCallback<MutableMap<Int, PrivilegeEntity>> {
                                            override fun onResult(result: MutableMap<Int, PrivilegeEntity>?) {
                                                // Null privileges are treated as a dissolved team;
                                                // otherwise the reception's family is loaded and
                                                // applied.
                                                if (result != null) {
                                                    familyModule.getFamily(
                                                        reception.familyId, false,
                                                        object : ResultCallback<FamilyEntity> {
                                                            override fun onResult(result: FamilyEntity?) {
                                                                if (result != null) {
                                                                    applyFamilyEntity(
                                                                        result,
                                                                        unreadCount
                                                                    )
                                                                }
                                                            }
                                                        })
                                                } else {
                                                    onTeamDissolved()
                                                }
                                            }
                                        })
                                    // A forced reload of the reception and privileges runs at most
                                    // once per throttle window, with no-op callbacks.
                                    if (ClickThrottle.isAllow("chatFamily$sessionId", 30000L)) {
                                        familyModule.loadReception(
                                            true,
                                            sessionId,
                                            NoOpReceptionCallback
                                        )
                                        familyModule.loadCurrentPrivileges(
                                            NoOpNestedPrivilegeCallback,
                                            true
                                        )
                                    }
                                } else {
                                    FamilyManager
                                        .loadManage(
                                            sessionId, true,
                                            object : ResultCallback<ManageEntity> {
                                                override fun onResult(result: ManageEntity?) {
                                                    if (result != null) {
                                                        // The same throttle key as the other paths gates a
                                                        // forced manage reload whose result is ignored.
                                                        applyManage(result, unreadCount)
                                                        if (ClickThrottle.isAllow("chatFamily$sessionId", 30000L)) {
                                                            FamilyManager.loadManage(
                                                                sessionId,
                                                                true,
                                                                NoOpManageCallback
                                                            )
                                                        }
                                                    } else {
                                                        onTeamDissolved()
                                                    }
                                                }
                                            })
                                }
                            }
                        })
                }
                // This runs in the loadFamily callback after whichever branch was chosen, even
                // while that branch's own loads are still pending.
                showChatGuide()
            }
        }, false)
        registerEventDelegate(setSdkContants.settingsEventId(), object : ComponentsHub.ComponentListener {
            override fun onEvent(what: Int, objects: Array<out Any>?) {
                // A settings event shows the guide again with both flags set, unlike the plain
                // call at the end of onCreate.
                FamilyDialogHelper.showGuide(this@FamilyChatActivity, true, true)
            }
        })
        FamilyDialogHelper.showGuide(this, isFamily = true)
    }

    override fun onStart() {
        super.onStart()
        if (floatingView == null) {
            // The view is built only once, so repeated start and stop cycles reuse the same
            // instance.
            floatingView = RechargeOrMagicFloatingView(this, pageType = 1)
        }
        floatingView?.show(
            childIndex = 1,
            bottomMargin = ResourceHelper.dp(100f)
        )
    }

    override fun onResume() {
        super.onResume()
        // The message icon appears only for members of this family while the shared message count
        // is positive; in every other case it is hidden.
        if (joined && 0 < NimChatCache.messageCount) {
            findViewById<ImageView>(R.id.ivMessage).visibility =
                View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivMessage).visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Input panels are closed whenever the page stops, along with the floating view.
        findViewById<ChatInputView>(R.id.inputView).hidePanels()
        floatingView?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Disposing here means an avatar load still running at pause time never writes its result.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * Stateless callbacks for the throttled forced reloads in onCreate, whose results are ignored.
     */
    private object NoOpReceptionCallback : ResultCallback<ReceptionEntity> {
        override fun onResult(result: ReceptionEntity?) {
        }
    }

    private object NoOpNestedPrivilegeCallback :
        ResultCallback<MutableMap<Int, PrivilegeEntity>> {
        override fun onResult(result: MutableMap<Int, PrivilegeEntity>?) {
        }
    }

    private object NoOpManageCallback : ResultCallback<ManageEntity> {
        override fun onResult(result: ManageEntity?) {
        }
    }

    private object NoOpPrivilegeCallback : ResultCallback<MutableMap<Int, PrivilegeEntity>> {
        override fun onResult(result: MutableMap<Int, PrivilegeEntity>?) {
        }
    }
}
