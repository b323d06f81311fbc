/*
 * Binds one IM message into the shared message item layout, and subclasses supply the inner
 * content layout and the content binding. The flow runs from convert, which fills per-message
 * state. It resolves the binding, direction and sender identity, lets parseExtension override the
 * style and the masked identity from the remote extension, then calls onBindChildView for the
 * subclass and initView for the shared chrome (time, avatar, nickname row, badges, send status,
 * receipt, click routing and alignment). All state lives in mutable fields that each convert
 * overwrites, because the holder is reused for different messages. refreshItem repeats only the
 * last two steps.
 */
package com.brisavex.nim.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import app.binding2.MessageItemBinding
import app.ui.BaseActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.DrawableResolver
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.gson
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toIntOrDefault
import com.brisavex.base.util.toMap
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.R
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import recyclerview.adapter.MsgAdapterItem

/**
 * 聊天基类
 */
abstract class MsgBaseHolder(val msgAdapter: ChatMessageAdapter) : ItemConverter<MsgAdapterItem<*, *>, BaseViewHolder, IMMessage>(msgAdapter) {

    /**
     * Assigned in convert. Reading it before the first successful convert throws, because it is
     * lateinit.
     */
    lateinit var activity: BaseActivity
        private set

    /**
     * Rebound from the holder's item view on every convert.
     */
    lateinit var rootBinding: MessageItemBinding
        private set

    /**
     * Points at the binding's selfLayout, so it is null until the first convert.
     */
    var rootView: ViewGroup? = null
        private set

    /**
     * 消息体
     */
    var message: IMMessage? = null
        /**
         * The message bound by the latest convert. refreshItem dereferences it with !!, so it
         * requires a prior convert.
         */
        private set

    /**
     * 消息来源
     */
    var isLeft = false
        /**
         * True only for messages whose direction is MsgDirectionEnum.In. It picks the avatar side,
         * the bubble drawables, the child order and whether the read flag can show.
         */
        private set

    /**
     * 列表item位置
     */
    var position = 0
        /**
         * The index passed to the latest convert, which refreshItem passes on to onBindChildView.
         */
        private set

    /**
     * layout布局资源
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 是否单聊会话
     */
    var isP2p: Boolean = false
        /**
         * Recomputed from the session type at the start of each convert.
         */
        private set

    /**
     * Exposes the binding's msgWarning view, which initView toggles for failed sends.
     */
    var msgAlertView: ImageView? = null

    /**
     * Exposes the binding's progress bar, which initView shows while the message status is
     * sending.
     */
    var msgProgressBar: ProgressBar? = null

    /**
     * 是否居中
     */
    protected var centered = false

    /**
     * 是否占满屏幕
     */
    protected var fullWidth = false

    /**
     * 消息来源用户id
     */
    var fromUid: Long = 0L
        /**
         * Parsed from the sender account. It is passed to the adapter's avatar click and
         * long-press callbacks and to the family privilege lookup.
         */
        private set

    /**
     * 消息来源用户头像
     */
    var fromAvatar = ""
        /**
         * Resolved in convert, then replaced by maskAvatar whenever the extension carries that
         * key.
         */
        private set

    /**
     * 消息来源用户名字
     */
    var fromNickname = ""
        private set

    /**
     * 消息文字颜色
     */
    var textColor: String = "#000000"

    /**
     * 消息边框效果
     */
    protected var borderType = 0

    /**
     * Read from the remoteAvatar extension key and passed with borderType to the avatar view.
     */
    private var borderUrl: String ?= null

    /**
     * 是否显示头像
     */
    protected var showAvatar = true

    /**
     * 是否显示已读状态
     */
    private var showReceipt = false

    /**
     * Remote bubble images for each side. setBackground uses them only when chatBgType is 0 and
     * the URL for the current side passes StringUtil.isHttpUrl.
     */
    private var chatBgLeftUrl: String ?= null
    private var chatBgRightUrl: String ?= null

    /**
     * 消息气泡类型,0-默认 1-red 2-master
     */
    private var chatBgType = 0

    /**
     * 消息气泡样式
     */
    private var chatBgRes = 0

    /**
     * 用户认证等级
     */
    private var rzLevel = 0

    /**
     * 面具角色
     */
    var maskRole: Int ? = null

    /**
     * 是否允许点击
     */
    private var itemClickable = true

    /**
     * 是否允许长按
     */
    private var itemLongClickable = true

    /**
     * When null, click and long-press listeners go on msgContent. Subclasses can set it to route
     * the listeners to another view.
     */
    protected var itemClickView: View? = null

    /**
     * Receives the first child of msgContent, which is the view inflated from getLayoutId, along
     * with the message and its list index.
     */
    protected open fun onBindChildView(childView: View, msg: IMMessage, index: Int) { }

    /**
     * Runs on click only when msgAdapter.showName is true. Otherwise the click calls
     * notifyMessageChanged on the adapter.
     */
    protected open fun onItemClicked() {
        // Empty method
    }

    /**
     * Runs on long press only when msgAdapter.muted is true. Otherwise the adapter shows its popup
     * menu anchored on msgContent.
     */
    protected open fun onItemLongClicked() {
        // Empty method
    }

    /**
     * 解析推展字段
     * remoteBgLeft // 自定义消息气泡效果(左边)
     * remoteBgRight // 自定义消息气泡效果(右边)
     * rzLevel // 用户认证等级
     * maskRole // 面具角色
     * color //   // red,master,null
     *
     */
    private fun parseExtension(data: Map<String, Any>?) {
        // Every style field is reassigned on each call, so a recycled holder never keeps styling
        // from the previous message. With null data, the URLs become null and borderType,
        // chatBgRes and chatBgType become 0.
        borderUrl = data?.get("remoteAvatar")?.toString()
        borderType = (data?.get("iconBoder")).toIntOrDefault(0)
        chatBgRes = (data?.get("imBg")).toIntOrDefault(0)
        chatBgLeftUrl = data?.get("remoteBgLeft")?.toString()
        chatBgRightUrl = data?.get("remoteBgRight")?.toString()
        rzLevel = (data?.get("rzLevel")).toInt()
        // textColor is taken from the key when it exists. Without the key, it goes back to the
        // default black.
        if (data?.containsKey("textColor") == true) {
            textColor = data["textColor"].toString()
        } else {
            textColor = "#000000"
        }
        // Only the exact strings "red" and "master" select 1 and 2. A missing key, null or any
        // other value gives 0, and any non-zero type makes setBackground do nothing.
        chatBgType = when(data?.get("color")) {
            "red" -> 1
            "master" -> 2
            else -> {
                0
            }
        }
        maskRole = data?.get("maskRole")?.toInt()
        val maskAvatar = data?.get("maskAvatar")?.toString()
        val maskNick = data?.get("maskNick")?.toString()
        // The mask values override the sender avatar and nickname resolved earlier in convert.
        // That is why convert must call this method after the lookup. A missing key keeps the
        // resolved value.
        if (maskAvatar != null) {
            fromAvatar = maskAvatar
        }
        if (maskNick != null) {
            fromNickname = maskNick
        }
    }

    /**
     * With no URL, it builds a pressed/normal selector from local drawables chosen by chatBgRes
     * and side. With a URL, it loads a nine-patch asynchronously, and a null result recurses
     * without the URL so the local path applies.
     */
    private fun setChatBubble(view: View, networkUrl: String? = null) {
        if (networkUrl.isNullOrEmpty()) {
            var contentRes = DrawableResolver.getShopProductResId(chatBgRes, isLeft, false)
            var contentPressedRes = DrawableResolver.getShopProductResId(chatBgRes, isLeft, true)
            // A selector needs both ids. If either is 0, the default pair is used, and for
            // outgoing messages textColor is forced to white, overriding the value from
            // parseExtension.
            if (contentRes == 0 || contentPressedRes == 0) {
                if (!isLeft) {
                    textColor = "#ffffff"
                }
                contentRes = DrawableResolver.getShopProductD2ResId(isLeft, false)
                contentPressedRes = DrawableResolver.getShopProductD2ResId(isLeft, true)
            }
            view.background =
                BitmapUtil.createSelectorDrawable(contentRes, contentPressedRes)
        } else {
            BitmapUtil.loadNinePatch(networkUrl) {
                if (it != null) {
                    view.background = it
                } else {
                    setChatBubble(view)
                }
            }
        }
    }

    /**
     * Meant to be called on a bubble view after convert has parsed the extension. When chatBgType
     * is non-zero, it leaves both background and padding untouched.
     */
    fun setBackground(view: View) {
        if (chatBgType == 0) {
            val leftBgUrl = chatBgLeftUrl
            val rightBgUrl = chatBgRightUrl
            if (isLeft && StringUtil.isHttpUrl(leftBgUrl)) {
                setChatBubble(view, leftBgUrl!!)
            } else if (!isLeft && StringUtil.isHttpUrl(rightBgUrl)) {
                setChatBubble(view, rightBgUrl!!)
            } else {
                setChatBubble(view)
            }
            // The 10dp padding is applied on every call, whichever background path is taken.
            val padding = AppHelper.dp2px(10f)
            view.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Lays out the shared chrome for the stored message and returns silently when none is bound.
     * Each view is explicitly shown or hidden in every branch it touches, because the views are
     * recycled across messages.
     */
    private fun initView() {
        val data = message ?: return
        // The time header appears only when the adapter lists this message's uuid as having a time
        // tip.
        if (msgAdapter.containsTimeTip(data.uuid)) {
            rootBinding.msgTime.visibility = View.VISIBLE
            val displayTime = DateUtil.formatSmartTime(data.time, false)
            rootBinding.msgTime.text = displayTime
        } else {
            rootBinding.msgTime.visibility = View.GONE
        }
        // Keeps the avatar on the sender's side and hides the opposite one.
        val view = if (isLeft) {
            rootBinding.msgAvatarRight.visibility = View.GONE
            rootBinding.msgAvatarLeft
        } else {
            rootBinding.msgAvatarLeft.visibility = View.GONE
            rootBinding.msgAvatarRight
        }
        // A null account becomes "0", so the emptiness check below hides the avatar only for an
        // empty account string.
        val fromAccount = data.fromAccount ?: "0"
        var vipStatus = 0
        // VIP status is read only for chat room messages in a reception chat. Any value above zero
        // later colors the nickname with red_vip.
        if (msgAdapter.isReceptionChat() && data is ChatRoomMessage) {
            val dataMap = data.remoteExtension?.get("fromUser").toString().toMap()
            vipStatus = CommUtil.toIntOrMinusOne(dataMap?.get("vipStatus"))
        }
        if (!showAvatar || centered || fromAccount.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setAvatar(activity.requestManager, fromAvatar, borderType, borderUrl)
            view.setOnClickListener { msgAdapter.onSessionTick(fromUid) }
            // The avatar long-press is wired only while the adapter reports hasMoreMessages.
            // Otherwise the listener is cleared, so a recycled avatar keeps no stale handler.
            if (msgAdapter.hasMoreMessages) {
                view.setOnLongClickListener {
                    msgAdapter.notifyNameChanged(fromUid, fromNickname)
                    true
                }
            } else {
                view.setOnLongClickListener(null)
            }
        }
        // The nickname row needs both a family or reception chat and a visible avatar. Its color
        // is white when the adapter listener's shouldSkipMessage returns true.
        if ((msgAdapter.isFamilyChat || msgAdapter.isReceptionChat()) && view.visibility == View.VISIBLE) {
            rootBinding.msgNickname.visibility = View.VISIBLE
            if (msgAdapter.listener?.shouldSkipMessage() == true) {
                rootBinding.msgNickname.setTextColor(Color.WHITE)
            } else {
                rootBinding.msgNickname.setTextColor(AppHelper.getColor(R.color.gray_22))
            }
            if (msgAdapter.isFamilyChat) {
                rootBinding.msgNickname.text = fromNickname
                // The verification badge shows for any level above 0, and level 2 selects its
                // super state.
                rootBinding.msgRzLevel.visibility = if (rzLevel > 0) View.VISIBLE else View.GONE
                rootBinding.maskFlag.visibility = View.GONE
                if (rzLevel > 0) {
                    rootBinding.msgRzLevel.setSuperSelected((rzLevel == 2))
                }
                // A masked sender shows only the mask flag, visible for roles 1 and 2 and in the
                // super state for 2. The level, identity and master badges are skipped.
                if (maskRole != null) {
                    rootBinding.maskFlag.visibility = if (maskRole == 1 || maskRole == 2) View.VISIBLE else View.GONE
                    rootBinding.maskFlag.setSuperSelected((maskRole == 2))
                } else {
                    // Privilege and identity badges apply only when the session is the selected
                    // family room, or the current reception when it is a reception room.
                    if (FamilyManager.getSelectedFamily()?.roomId == data.sessionId
                        || (FamilyManager.getCurrentReception()?.isReceptionRoom() == true
                                && FamilyManager.getCurrentReception()?.roomId == data.sessionId)) {
                        // A sender without a selected privilege is shown as level 0 with the label
                        // "访客".
                        val tempPrivilege = FamilyManager.getSelectedPrivilege(fromUid)
                        if (tempPrivilege != null) {
                            rootBinding.msgLevel.setLv(tempPrivilege.level)
                            rootBinding.msgLevel.setText(tempPrivilege.levelName)
                            rootBinding.msgLevel.visibility = View.VISIBLE
                        } else {
                            rootBinding.msgLevel.setLv(0)
                            rootBinding.msgLevel.setText("访客")
                            rootBinding.msgLevel.visibility = View.VISIBLE
                        }
                        // All three identity slots are hidden first, so fewer identities than on
                        // the previous message leave no old images.
                        rootBinding.familyIdentity1.visibility = View.GONE
                        rootBinding.familyIdentity2.visibility = View.GONE
                        rootBinding.familyIdentity3.visibility = View.GONE
                        if (data.remoteExtension != null && data.remoteExtension.containsKey("familyIdentifys")
                            && data.remoteExtension["familyIdentifys"].toString().isNotEmpty()) {
                            // The extension value is parsed as a JSON list of image URLs. Only the
                            // first three are loaded: five URLs fill all slots, and one URL fills
                            // slot 1 while slots 2 and 3 stay hidden.
                            val familyIdentifys: List<String>? = data.remoteExtension["familyIdentifys"].toString().takeIf {
                                it.isNotBlank()
                            }?.let {
                                gson.fromJson<List<String>>(it, ListParameterizedType(String::class.java))
                            } // json转集合
                            if (familyIdentifys != null && familyIdentifys.isNotEmpty()) {
                                rootBinding.familyIdentity.setOnClickListener {
                                    WebViewActivity.open(activity, AppUrlConfig.getFriendInteractionLogoUrl())
                                }
                                val imgViewArray = arrayOf(rootBinding.familyIdentity1, rootBinding.familyIdentity2, rootBinding.familyIdentity3)
                                for (i in familyIdentifys.indices) {
                                    if (i > imgViewArray.size - 1) {
                                        break
                                    }
                                    activity.requestManager?.load(familyIdentifys[i])?.into(imgViewArray[i])
                                    imgViewArray[i].visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    else if (FamilyManager.getSelectedReception()?.roomId == data.sessionId) {
                        // The master badge is hidden unless the masterLevel key exists. Values 1–4
                        // pick their icons, and any other value picks the level 0 icon.
                        rootBinding.highMaster.visibility = View.GONE
                        if (data.remoteExtension != null && data.remoteExtension.containsKey("masterLevel")) {
                            rootBinding.highMaster.visibility = View.VISIBLE
                            rootBinding.highMaster.setImageResource(when(data.remoteExtension["masterLevel"]) {
                                1 -> R.mipmap.nim_ic_master_level_1
                                2 -> R.mipmap.nim_ic_master_level_2
                                3 -> R.mipmap.nim_ic_master_level_3
                                4 -> R.mipmap.nim_ic_master_level_4
                                else -> R.mipmap.nim_ic_master_level_0
                            })
                        }
                    }
                }
            } else if (msgAdapter.isReceptionChat() && data is ChatRoomMessage) {
                // Reception chat room messages show only the nickname, colored by vipStatus.
                rootBinding.msgNickname.text = fromNickname
                rootBinding.msgNickname.setTextColor(AppHelper.getColor(if (vipStatus > 0) R.color.red_vip else R.color.gray_22))
            }
        } else {
            // Outside these chats, or with the avatar hidden, both the nickname and the level
            // badge are hidden.
            rootBinding.msgNickname.visibility = View.GONE
            rootBinding.msgLevel.visibility = View.GONE
        }
        // title
        if (rootBinding.msgNickname.visibility == View.VISIBLE || rootBinding.msgLevel.visibility == View.VISIBLE) {
            // The title row shows when either the nickname or the level is visible, aligned to the
            // sender's side.
            rootBinding.msgTitle.visibility = View.VISIBLE
            rootBinding.msgTitle.gravity = if (isLeft) {
                Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                Gravity.END or Gravity.CENTER_VERTICAL
            }
        } else {
            rootBinding.msgTitle.visibility = View.GONE
        }

        // Only sending shows the spinner and only fail shows the warning. Every other status hides
        // both.
        when (data.status) {
            MsgStatusEnum.sending -> {
                rootBinding.msgProgressBar.visibility = View.VISIBLE
                rootBinding.msgWarning.visibility = View.GONE
            }
            MsgStatusEnum.fail -> {
                rootBinding.msgProgressBar.visibility = View.GONE
                rootBinding.msgWarning.visibility = View.VISIBLE
            }
            else -> {
                rootBinding.msgProgressBar.visibility = View.GONE
                rootBinding.msgWarning.visibility = View.GONE
            }
        }
        /*
        * 更新消息已读状态
        */
        rootBinding.msgReadFlag.visibility =
            if (showReceipt && !isLeft && data.isRemoteRead) View.VISIBLE
            else View.GONE
        /*
        * 消息单击事件
        */
        if (itemClickable) {
            (itemClickView ?: rootBinding.msgContent).setOnClickListener {
                // The listener captures this binding's data, so a later rebind replaces it with a
                // new one.
                if (msgAdapter.showName) {
                    onItemClicked()
                } else {
                    msgAdapter.notifyMessageChanged(data)
                }
            }
        }
        /*
        * 消息长按事件
        */
        if (itemLongClickable) {
            (itemClickView ?: rootBinding.msgContent).setOnLongClickListener {
                // Returns true in both routes, so the long press is always consumed and no click
                // follows.
                if (msgAdapter.muted) {
                    onItemLongClicked()
                } else {
                    msgAdapter.showPopupMenu(data, rootBinding.msgContent)
                }
                true
            }
        }
        /*
        * 靠左或者靠右显示
        */
        if (centered || fullWidth) {
            // Centered and full-width content is centered horizontally, and the sibling order is
            // not changed.
            rootBinding.msgContentRoot.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            // msgContent is moved to be the first child for incoming messages and the last for
            // outgoing ones. For example, with two children and msgContent at index 0, an outgoing
            // message sees 0 != 1, so it is removed and appended.
            val index = rootBinding.msgContentRoot.indexOfChild(rootBinding.msgContent)
            if (isLeft) {
                //消息靠左
                if (index != 0) {
                    rootBinding.msgContentRoot.removeView(rootBinding.msgContent)
                    rootBinding.msgContentRoot.addView(rootBinding.msgContent, 0)
                }
            } else {
                //消息靠右
                if (index != rootBinding.msgContentRoot.childCount - 1) {
                    rootBinding.msgContentRoot.removeView(rootBinding.msgContent)
                    rootBinding.msgContentRoot.addView(rootBinding.msgContent)
                }
            }
            rootBinding.msgContentRoot.gravity = if (isLeft) Gravity.START else Gravity.END
        }
        if (fullWidth) {
            // Full-width content uses symmetric side margins: 60dp when avatars show and 15dp
            // otherwise.
            rootBinding.msgContent.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            (rootBinding.msgContentRoot.layoutParams as ViewGroup.MarginLayoutParams).apply {
                if (showAvatar) {
                    leftMargin = AppHelper.dp2px(60f)
                    rightMargin = leftMargin
                } else {
                    leftMargin = AppHelper.dp2px(15f)
                    rightMargin = leftMargin
                }
            }
        }
    }

    /**
     * Rebinds the subclass view and the chrome from the stored message and position. It does not
     * redo the sender lookup or parseExtension, so those fields keep their values from the last
     * convert.
     */
    protected fun refreshItem() {
        onBindChildView(rootBinding.msgContent.getChildAt(0), message!!, position)
        initView()
    }

    /**
     * Entry point for each bind. A null holder or item, or no BaseActivity found from the holder's
     * context, returns before any state changes. The later steps keep the order: identity,
     * extension, subclass, then chrome.
     */
    override fun convert(holder: BaseViewHolder?,
                         item: IMMessage?, index: Int, isScrolling: Boolean) {
        if (holder == null || item == null) {
            return
        }
        isP2p = item.sessionType == SessionTypeEnum.P2P
        val context = holder.context
        activity = AppHelper.findBaseActivity(context) ?: return
        rootBinding = MessageItemBinding.bind(holder.itemView)
        rootView = rootBinding.selfLayout
        msgAlertView = rootBinding.msgWarning
        msgProgressBar = rootBinding.msgProgressBar
        message = item
        isLeft = item.direct == MsgDirectionEnum.In
        position = index

        // The subclass layout is inflated only into an empty msgContent, so a reused holder keeps
        // its first inflation. A non-positive layout id inflates nothing.
        if (rootBinding.msgContent.childCount == 0) {
            if (getLayoutId() > 0) {
                View.inflate(activity, getLayoutId(), rootBinding.msgContent)
            }
        }
        fromUid = AccountFormatter.parseUid(item.fromAccount)
        // Reception chat room messages take the avatar and nickname from the fromUser JSON in the
        // remote extension. Other messages use the user proxy, and family chats prefer the team
        // display name.
        if (msgAdapter.isReceptionChat() && item is ChatRoomMessage) {
            // 从扩展字段中获取头像、昵称
            val dataMap = item.remoteExtension?.get("fromUser").toString().toMap()
            fromAvatar = dataMap?.get("photo").toString()
            fromNickname = dataMap?.get("nickName").toString()
        } else {
            fromAvatar = UserInfoProxy.getAvatar(item.fromAccount) ?: ""
            fromNickname = if (msgAdapter.isFamilyChat) {
                TeamManager.getUserDisplayName(item.sessionId, item.fromAccount)
                        ?: UserInfoProxy.getDisplayName(item.fromAccount)
            } else {
                UserInfoProxy.getDisplayName(item.fromAccount)
            }
        }
        // Runs after the sender lookup so mask values can replace it, and before onBindChildView
        // so the subclass sees the current textColor and border settings.
        parseExtension(item.remoteExtension)
        // initView runs last because it reads the showAvatar, centered, fullWidth and
        // itemClickView values that onBindChildView may have just set.
        onBindChildView(rootBinding.msgContent.getChildAt(0), message!!, position)
        initView()
    }

}
