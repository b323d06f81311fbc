/*
 * Renders a chat tip row whose look is chosen by an integer "type" read from the message's
 * extensions. The layout has several sibling child views, and toggleView makes the chosen one
 * visible and hides the rest. Each branch then fills in that view's text, clickable spans or
 * buttons. Some buttons start SocialApi requests whose results reach the nested callback classes,
 * which may chain a further request or send a tip message. The recall span hands the edited text
 * to NotificationCenter instead of editing the input itself.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.children
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.toUid
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.gson
import com.brisavex.base.util.setClickableSpan
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.MatchAnswer
import com.brisavex.nim.proxy.UserInfoProxy
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.TipPanelBinding
import chat.dialog.ChatDialogs
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

//提示项目
class MsgTipHolder(val adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    /**
     * onBindChildView binds TipPanelBinding to this layout, so the two must stay in step.
     */
    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_tip
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = TipPanelBinding.bind(childView)
        // These flags are set on every bind, before any branch runs, so every tip type spans the
        // full width with no avatar.
        fullWidth = true
        showAvatar = false
        // The container starts hidden on each bind, and only initExtendCard turns it visible
        // again.
        binding.containerLayout.visibility = GONE
        // This reads the holder's message field, not the msg parameter. The local extension wins
        // only when it has a "type" key. Otherwise remote is reassigned to the remote extension,
        // so later branches read nickname, account and text from the same map the type came from.
        // For example, a local map {} and a remote map {type: 705, text: "hi"} give type 705 with
        // remote pointing at the remote map.
        var remote: Map<String, Any?>? = message?.localExtension
        val type = if (remote != null && remote.containsKey("type")) {
            CommUtil.toIntOrMinusOne(remote["type"])
        } else {
            remote = message?.remoteExtension
            CommUtil.toIntOrMinusOne(remote?.get("type"))
        }
        // Compares the sender against the current account; many branches pick their wording from
        // this.
        val isSelf = UserManager.getNeteaseAccid2() == msg.fromAccount
        when (type) {
            119 -> {//扩展名片，仅自己发送的消息显示
                if (isSelf) {
                    // In both cases the container is the visible child. Clearing it first keeps a
                    // rebind from stacking a second card. For messages the user did not send, it
                    // is then hidden again, so the row shows nothing.
                    toggleView(binding, binding.containerLayout)
                    binding.containerLayout.removeAllViews()
                    initExtendCard(binding.containerLayout)
                } else {
                    toggleView(binding, binding.containerLayout)
                    binding.containerLayout.visibility = GONE
                }
            }

            606 -> {//动态提示
                toggleView(binding, binding.trendLayout)
                binding.trend.setOnClickListener {
                    activity.dismissLoading()
                    AppRouter.openMainPageSwitchToTab(1)
                }
            }

            607 -> {//匹配后提示加好友
                toggleView(binding, binding.addFriendLayout)
                binding.addButton.visibility = GONE
                binding.addText.text = "添加好友可解锁全部聊天功能并累计光年"
                val matchUser = UserInfoProxy.getMatchUser(msg.sessionId)
                val isFriend = UserInfoProxy.isFriend(msg.sessionId)
                // The button appears only when the session is not already a friend and a match
                // record exists that the user did not send. A null match record keeps it hidden.
                if (!isFriend && (matchUser != null && !matchUser.isSelfSender)) {
                    binding.addButton.visibility = VISIBLE
                    // The button hides itself first, so it cannot be tapped twice during the
                    // request. The chain is getMatchAnswerDetail, then MatchAnswerCallback, then
                    // this callback, which hides the loading indicator and calls passMatchAnswer,
                    // whose result goes to FriendEstablishedCallback.
                    binding.addButton.setOnClickListener {
                        binding.addButton.visibility = GONE
                        CommUtil.showLoading()
                        val callback = ResultCallback<Long> { answerId ->
                            CommUtil.hideLoading()
                            SocialApi.passMatchAnswer(answerId, FriendEstablishedCallback(msg))
                        }
                        val matchCallback = MatchAnswerCallback(callback)
                        SocialApi.getMatchAnswerDetail(msg.sessionId.toUid(), false, matchCallback)
                    }
                }
            }

            702, 704 -> {//与@的人还不是好友，提示加好友
                toggleView(binding, binding.label)
                val nickname = remote?.get("nickname") as? String
                val userId = remote?.get("account").toString()

                // A missing or blank nickname falls back to the display name looked up by the
                // account value.
                val name = if (nickname.isNullOrBlank()) {
                    UserInfoProxy.getDisplayName(userId)
                } else {
                    nickname
                }
                val text = "你与${name}还不是好友\t立即加好友"
                val spannable = SpannableString(text)
                // The span covers the last five characters, the link phrase. For the name "A" the
                // text has 14 characters, so the span runs from 9 to 14.
                val start = text.length - 5
                val flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                val span = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        UmengEvent.FamilyAddFriendFromAit.click()
                        AppRouter.openPersonInfoPage(activity, userId.toUid())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#4896FF")
                        ds.isUnderlineText = false
                    }
                }
                spannable.setSpan(span, start, text.length, flag)
                binding.label.text = spannable
                binding.label.movementMethod = LinkMovementMethod.getInstance()
            }

            705 -> {//撤回消息，自己撤回的5分钟内可重新编辑
                toggleView(binding, binding.label)
                if (isSelf) {
                    //重新编辑逻辑
                    val content: String? = remote?.get("text")?.toString()
                    // The plain text is used when there is no saved text or when at least 300000
                    // ms (5 minutes) have passed since the message time. A message recalled 4
                    // minutes ago (240000 ms) gets the edit link.
                    if (content.isNullOrBlank() || System.currentTimeMillis() - msg.time >= 5 * 60 * 1000) {
                        binding.label.text = "你撤回了一条消息"
                    } else {
                        val text = "你撤回了一条消息\t重新编辑"
                        val spannable = SpannableString(text)
                        // The span covers the last four characters, the edit phrase.
                        // EditRecallSpan checks the time limit again on click, because the row can
                        // stay on screen past it.
                        val start = text.length - 4
                        val flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        spannable.setSpan(EditRecallSpan(msg, content, binding, this), start, text.length, flag)
                        binding.label.text = spannable
                        binding.label.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    // Recalls by the other side show the message content unchanged.
                    binding.label.text = msg.content
                }
            }

            706 -> {//赢得聊天机会
                toggleView(binding, binding.resultLayout)
                // This reads msg.remoteExtension directly, not the map chosen above. The button
                // shows only when winAccId equals the current account.
                val winner = msg.remoteExtension?.get("winAccId") == UserManager.getNeteaseAccid2()
                binding.resultButton.visibility = if (winner) VISIBLE else GONE
                if (winner) {
                    binding.result.text = "你已获胜，请开始提问"
                    binding.resultButton.setOnClickListener {
                        ChatDialogs.showSoulQuestionDelayed(msg.sessionId, false)
                    }
                } else {
                    val name = UserInfoProxy.getDisplayName(msg.sessionId)
                    binding.result.text = "${name}获胜，等待${name}提问"
                }
            }

            709 -> {//成为好友请求提示 右侧加好友按钮
                toggleView(binding, binding.addFriendLayout)
                binding.addButton.visibility = GONE
                // Only incoming requests get the accept prompt, and the button only while the
                // sender is not yet a friend. Outgoing messages just say the request was sent.
                if (msg.direct == MsgDirectionEnum.In) {
                    binding.addText.text = "对方向你发起了好友申请，点击成为好友"
                    if (!UserInfoProxy.isFriend(msg.sessionId)) {
                        binding.addButton.visibility = VISIBLE
                        binding.addButton.setOnClickListener {
                            // The button is hidden before the request, and FriendRequestCallback
                            // hides the loading indicator when the result arrives.
                            binding.addButton.visibility = GONE
                            activity.showLoading()
                            SocialApi.addRelationRecord(msg.fromAccount.toUid(), FriendRequestCallback(this, msg))
                        }
                    }
                } else {
                    binding.addText.text = "已发送好友申请"
                }
            }

            else -> {
                // The movement method is set before the text, so spans in the content are
                // clickable.
                binding.label.movementMethod = LinkMovementMethod.getInstance()
                toggleView(binding, binding.label)
                binding.label.text = when (type) {
                    202 -> if (isSelf) {
                        "支付钻石成功，偶遇已恢复连接"
                    } else {
                        "对方支付钻石，偶遇已恢复连接"
                    }

                    701 -> if (isSelf) {
                        "你送出了爱心，收到对方的爱心即可成为好友"
                    } else {
                        "你收到了对方的爱心，送出爱心即可成为好友"
                    }

                    703 -> if (isSelf) "茫茫人海中，发现感兴趣的Ta，赶快聊聊吧~" else "对方对你感兴趣哦～赶快聊聊吧"

                    707 -> if (isSelf) {
                        "你向${UserInfoProxy.getDisplayName(msg.sessionId)}使用猫爪打招呼"
                    } else {
                        "${UserInfoProxy.getDisplayName(msg.sessionId)}向你使用猫爪打招呼"
                    }

                    710 -> if (isSelf) {
                        "您已下单成功，等待卖家接单\n如果交易产生问题，请联系客服"
                    } else {
                        "对方已下单，请及时接单\n如果交易产生问题，请联系客服"
                    }

                    711 -> if (isSelf) {
                        "已接单，等待买家确认结单或7日后自动确认结单"
                    } else {
                        "卖家已接单，7日后自动确认结单"
                    }

                    else -> msg.content
                }

                // Only the 710 and 711 texts (or a raw message content) contain "联系客服"; the
                // span starts where that phrase is found, so it covers exactly it.
                if (binding.label.text.contains("联系客服")) {
                    val spannable = SpannableString(binding.label.text.toString())
                    // The span starts where the phrase is found and runs for 4 characters, the
                    // phrase's length. Tapping it opens the configured web page.
                    spannable.setClickableSpan(spannable.indexOf("联系客服"), 4, ViewStyleUtils.parseColorSafe("#64B0FF"), false) {
                        AppRouter.openConfiguredWebPage()
                    }
                    binding.label.text = spannable
                }
            }
        }
    }


    /**
     * The card JSON is cached per session. If it parses to a card, the container is shown and a
     * card view is created. That view is added and fed the card plus user info only once the
     * user-info lookup returns a non-null value. If createExtendCardView returns null, the method
     * returns with the container visible but empty.
     */
    private fun initExtendCard(containerLayout: ViewGroup) {
        val sessionId = message!!.sessionId
        val cardJson = NimChatCache.getMatchExtendCard(sessionId)
        if (StringUtil.isNotBlank(cardJson)) {
            val card: ExtendCard? = if (cardJson.isNullOrBlank()) null else gson.fromJson<ExtendCard>(cardJson, ExtendCard::class.java)
            if (card != null) {
                containerLayout.visibility = VISIBLE
                val stuffItem = AppRouter.createExtendCardView(activity) ?: return
                val view = stuffItem.view
                UserInfoProxy.getUserInfo(sessionId.toUid()) {
                    if (it != null) {
                        containerLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        stuffItem.onDispatch(arrayOf(card, it))
                    }
                }
            }
        }
    }

    /**
     * Each child of the root is compared with view. The match becomes visible and every other
     * child becomes GONE, so exactly one of the passed children shows.
     */
    private fun toggleView(binding: TipPanelBinding, view: View) {
        binding.root.children.forEach {
            it.visibility = if (it == view) VISIBLE else GONE
        }
    }


    /**
     * A missing or invalid answer only hides the loading indicator, and the add button stays
     * hidden. A valid answer passes its answerId on, and the receiving callback hides the loading
     * indicator itself.
     */
    class MatchAnswerCallback(private val callback: ResultCallback<Long>) : BaseResultObserver<Result<MatchAnswer>>() {
        override fun onResult2(result: Result<MatchAnswer>) {
            val answer = result.data
            if (answer == null || !answer.isValid()) {
                CommUtil.hideLoading()
            } else {
                callback.onResult(answer.answerId)
            }
        }
    }

    /**
     * The text is the recalled content captured at bind time. Binding and holder are kept so a
     * click after the limit can rewrite the label and show a toast.
     */
    class EditRecallSpan(private val message: IMMessage, private val text: String, private val binding: TipPanelBinding, private val holder: MsgTipHolder) : ClickableSpan() {
        override fun onClick(widget: View) {
            val diff = System.currentTimeMillis() - message.time
            if (diff < 5 * 60 * 1000) {
                // Inside the 5-minute window, the text is posted under the edit-recall
                // notification key for whatever listener is registered. The label is left
                // unchanged.
                NotificationCenter.getInstance().postNotification(NimChatCache.editRecallContentNotification, text)
            } else {
                //已失效
                binding.label.text = "你撤回了一条消息"
                holder.activity.showToast("已失效，撤回5分钟内可编辑")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // This gives the link a colour and no underline, the same look as the add-friend span.
            ds.color = Color.parseColor("#4896FF")
            ds.isUnderlineText = false
        }
    }

    /**
     * When the pass call succeeds, a P2P tip message saying the two are now friends is created and
     * sent in the same session. A failure does nothing.
     */
    class FriendEstablishedCallback(private val msg: IMMessage) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            if (result.isSuccess) {
                val message = MessageManager.createTipMessage(msg.sessionId, SessionTypeEnum.P2P, "你们已经成为好友")
                MessageManager.sendMessage2(message)
            }
        }
    }


    class FriendRequestCallback(private val holder: MsgTipHolder, private val msg: IMMessage) : BaseResultObserver<Result<Int>>() {
        override fun onResult2(result: Result<Int>) {
            // The loading indicator is hidden before the result is checked, so it clears on every
            // result that reaches here.
            holder.activity.hideLoading()
            if (result.hasContent) {
                // Only a data value of 1 leads to confirmRelationRegister. Any other value shows
                // the expired-request toast, and a result without content shows nothing.
                if (result.data == 1) {
                    SocialApi.confirmRelationRegister(msg.fromAccount.toUid(), AlreadyFriendsCallback())
                } else {
                    CommUtil.showToast("对方发送的好友申请失效了，请点击上方加好友按钮")
                }
            }
        }

        class AlreadyFriendsCallback : BaseResultObserver<BaseResult>() {
            /**
             * The toast is shown whatever the result holds, since the result is not checked.
             */
            override fun onResult2(result: BaseResult) {
                CommUtil.showToast("你们已经是好友关系了")
            }
        }
    }
}
