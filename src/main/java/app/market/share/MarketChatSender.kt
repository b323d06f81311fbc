/*
 * Sends market chat messages to one user over a NIM P2P session, and caches the list of market
 * types. Each public send path first calls RecentManager.setPartyChatValue with the target account
 * and 9, and every outgoing message carries the isPartyChat extension 9. Order-status sends are
 * chained: each next message is created and sent inside the completion lambda of the previous
 * sendMessage2, so they go out one after another and the optional ResultCallback fires last. The
 * share dialog is separate and builds a market ShareAttachment only when asked.
 */
package app.market.share

import app.market.MarketApi
import app.ui.BaseActivity
import chat.dialog.ShareDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.shop.MarketType
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.model.attachment.ShareAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

object MarketChatSender {
    
    /**
     * Holds the content of the last listMarketTags response; null until a load completes, and
     * overwritten with whatever the response carries, even null or empty.
     */
    private var cachedMarketTypes: List<MarketType>? = null

    /**
     * 加载技能标签列表
     *
     * @param forceRefresh 是否强制刷新缓存
     * @param callback 回调
     */
    fun loadMarketTypes(forceRefresh: Boolean = false, callback: ResultCallback<List<MarketType>>) {
        // Answers from the cache synchronously only when refresh isn't forced and the cache has at
        // least one item; a null or empty cache always goes to the network, so an empty server
        // list is fetched again on every call.
        if (!forceRefresh && !cachedMarketTypes.isNullOrEmpty()) {
            callback.onResult(cachedMarketTypes)
        } else {
            MarketApi.listMarketTags(object : BaseResultObserver<PageResult<MarketType>>() {
                override fun onResult2(response: PageResult<MarketType>) {
                    // The callback is only invoked from onResult2, so if the request never reaches
                    // onResult2 the caller gets no answer from here.
                    cachedMarketTypes = response.content
                    callback.onResult(cachedMarketTypes)
                }
            })
        }
    }

    /**
     * 发送单人文本消息
     */
    fun sendTextToUser(uid: Long, message: String) {
        // The numeric uid is turned into the NIM account id, and that account's recent-session
        // entry is marked with 9 before the message is built.
        val userAccId = AccountFormatter.formatAccount(uid)
        RecentManager.setPartyChatValue(
            userAccId, 9
        )
        val chatMessage = MessageManager.createTextMessage2(
            userAccId, SessionTypeEnum.P2P, message
        )
        chatMessage.putLocalOrRemoteExtension("isPartyChat", 9)
        MessageManager.sendMessage2(chatMessage)
    }

    /**
     * 发送技能订单状态
     *
     * @param entity 技能实体
     * @param marketStatus 订单状态
     * @param tipMessage 提示语
     */
    fun sendOrderStatusMessage(
        entity: MarketInfo,
        marketStatus: Int,
        tipMessage: String? = null,
        callback: ResultCallback<Void>? = null
    ) {
        // Only statuses 2, 3 and 4 send anything; e.g. status 2 sends a tip, then the market
        // attachment, then the optional tipMessage text, then calls back, while 3 and 4 send a tip
        // and then the attachment; any other status calls back at once with null.
        when (marketStatus) {
            2 -> {
                // Statuses 2 and 4 address the account made from entity.uid; status 3 addresses
                // the one made from entity.buyUid.
                val buyerAccId = AccountFormatter.formatAccount(entity.uid)
                RecentManager.setPartyChatValue(
                    buyerAccId, 9
                )
                val chatMessage = MessageManager.createTipMessage(
                    buyerAccId, SessionTypeEnum.P2P, ""
                )
                // This tip carries a type extension (710 here, 711 for status 3, none for status
                // 4) next to isPartyChat.
                chatMessage.putLocalOrRemoteExtension("type", 710)
                chatMessage.putLocalOrRemoteExtension("isPartyChat", 9)
                // The attachment is sent only from inside this completion lambda, so it follows
                // the tip in the conversation; the send result is passed on as the last argument.
                MessageManager.sendMessage2(msg = chatMessage) {
                    sendSellerOrderAttachment(
                        buyerAccId, entity, marketStatus, tipMessage, callback, it
                    )
                }
            }

            3 -> {
                val sellerAccId = AccountFormatter.formatAccount(entity.buyUid)
                RecentManager.setPartyChatValue(
                    sellerAccId, 9
                )
                val chatMessage = MessageManager.createTipMessage(
                    sellerAccId, SessionTypeEnum.P2P, ""
                )
                chatMessage.putLocalOrRemoteExtension("type", 711)
                chatMessage.putLocalOrRemoteExtension("isPartyChat", 9)
                MessageManager.sendMessage2(msg = chatMessage) {
                    sendBuyerOrderAttachment(
                        sellerAccId, entity, marketStatus, callback, it
                    )
                }
            }

            4 -> {
                val buyerAccId = AccountFormatter.formatAccount(entity.uid)
                RecentManager.setPartyChatValue(
                    buyerAccId, 9
                )
                // Unlike statuses 2 and 3, this tip is created with visible text.
                val chatMessage = MessageManager.createTipMessage(
                    buyerAccId, SessionTypeEnum.P2P, "已结单"
                )
                chatMessage.putLocalOrRemoteExtension("isPartyChat", 9)
                MessageManager.sendMessage2(msg = chatMessage) {
                    sendClosedOrderAttachment(
                        buyerAccId, entity, marketStatus, callback, it
                    )
                }
            }

            else -> callback?.onResult(null)
        }
    }

    /**
     * 发送订单状态附件，发送后再发送提示语
     */
    private fun sendSellerOrderAttachment(
        buyerAccId: String,
        entity: MarketInfo,
        marketStatus: Int,
        tipMessage: String?,
        callback: ResultCallback<Void>?,
        success: Boolean?
    ) {
        // The attachment is built from the entity together with the status the caller passed in.
        val attachMessage = MessageManager.createCustomMessage(
            buyerAccId, SessionTypeEnum.P2P, CustomAttachment.createMarketAttachment(entity, marketStatus)
        )
        attachMessage.putLocalOrRemoteExtension("isPartyChat", 9)
        // The tip text and the callback wait until this attachment's send has reported back.
        MessageManager.sendMessage2(attachMessage) {
            sendTextMessageThenCallback(
                tipMessage, buyerAccId, callback, it
            )
        }
    }

    /**
     * 有提示语时发送文本消息，然后回调
     */
    private fun sendTextMessageThenCallback(
        tipMessage: String?,
        buyerAccId: String,
        callback: ResultCallback<Void>?,
        t: Boolean?
    ) {
        // A null, empty or whitespace-only tip sends no text; the callback runs either way.
        if (!tipMessage.isNullOrBlank()) {
            val chatMessage = MessageManager.createTextMessage2(
                buyerAccId, SessionTypeEnum.P2P, tipMessage
            )
            chatMessage.putLocalOrRemoteExtension("isPartyChat", 9)
            MessageManager.sendMessage2(msg = chatMessage)
        }
        // The callback doesn't wait for the text send above, which is started without a completion
        // lambda, so it can run before that text is delivered.
        callback?.onResult(null)
    }

    /**
     * 发送订单状态附件，然后回调
     */
    private fun sendBuyerOrderAttachment(
        sellerAccId: String,
        entity: MarketInfo,
        marketStatus: Int,
        callback: ResultCallback<Void>?,
        success: Boolean?
    ) {
        val attachMessage = com.brisavex.nim.manager.MessageManager.createCustomMessage(
            sellerAccId, SessionTypeEnum.P2P, CustomAttachment.createMarketAttachment(entity, marketStatus)
        )
        attachMessage.putLocalOrRemoteExtension("isPartyChat", 9)
        MessageManager.sendMessage2(attachMessage) {
            // The status 3 chain ends here: no extra text follows, and the callback runs from the
            // attachment send's lambda.
            callback?.onResult(null)
        }
    }

    /**
     * 发送结单状态的附件，然后回调
     */
    private fun sendClosedOrderAttachment(
        buyerAccId: String,
        entity: MarketInfo,
        marketStatus: Int,
        callback: ResultCallback<Void>?,
        success: Boolean?
    ) {
        val attachMessage = com.brisavex.nim.manager.MessageManager.createCustomMessage(
            buyerAccId, SessionTypeEnum.P2P, CustomAttachment.createMarketAttachment(entity, marketStatus)
        )
        attachMessage.putLocalOrRemoteExtension("isPartyChat", 9)
        MessageManager.sendMessage2(attachMessage) {
            // Same ending as the status 3 path, but addressed to the entity.uid account.
            callback?.onResult(null)
        }
    }

    /**
     * 分享
     * @param entity 技能列表实体
     */
    fun showShareDialog(
        activity: BaseActivity, entity: MarketInfo
    ) {
        // The dialog text uses entity.content and a fixed line.
        val content = ShareDialog.ShareContent(
            entity.content, "分享了一个技能，快来看看~~", "", "", null
        )
        // Social and poster options are turned off; the ShareHost below supplies the market
        // attachment, built from marketId, coverUrl and content each time the dialog asks for it.
        ShareDialog.create(activity).setShowSocial(false).setShowPoster(false).setContent(content)
            .setCallback(object : ShareDialog.ShareHost() {
                override fun getShareAttachment(): ShareAttachment =
                    ShareAttachment.createMarketShare(
                        entity.marketId,
                        entity.coverUrl,
                        entity.content
                    )
            }).show()
    }

}
