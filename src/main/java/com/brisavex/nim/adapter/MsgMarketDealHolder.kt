/*
 * Renders a trade-order chat card from a custom attachment's params and drives the order workflow
 * from it. Binding reads the params, loads the cover and prices, then the status chooses the
 * button's label and click action. Each action calls SocialApi; on success it sends a tip or text
 * message, then, 150 ms later, a fresh copy of the card to the counterpart. The original message
 * is then marked with the TAG_IS_DISABLE local extension, which the next bind reads to withhold
 * the action. A per-item launch flag limits the buyer's reminder to one successful send.
 */
package com.brisavex.nim.adapter

import android.view.View
import androidx.core.view.isVisible
import app.api2.SocialApi
import app.binding2.MarketCoverBinding
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toInt
import com.brisavex.base.util.toLong
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.getLocalExtensionValue
import com.brisavex.nim.manager.putLocalOrRemoteExtension
import com.brisavex.nim.model.attachment.CustomAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 交易订单消息
 */
class MsgMarketDealHolder internal constructor(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int = R.layout.nim_item_msg_market_deal

    /**
     * Stores TAG_IS_DISABLE as true on the message and has the adapter recall it, so later binds
     * read isDisable as true and attach no order action.
     */
    fun disableMessage(message: IMMessage) {
        message.putLocalOrRemoteExtension(TAG_IS_DISABLE, true, true)
        msgAdapter.recallMessage(message, true)
    }

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        fullWidth = true
        showAvatar = false

        val binding = MarketCoverBinding.bind(childView)
        // Messages without a CustomAttachment return here before any view is touched.
        val attachment = msg.attachment as? CustomAttachment ?: return
        val itemId = attachment.getParam("itemId").toLong()
        val marketId = attachment.getParam("marketId").toLong()
        val sellerUid = attachment.getParam("sellerUid").toLong()
        val buyer = attachment.getParam("buyer").toLong()
        val photoUrl = "${attachment.getParam("photoUrl")}"
        val status = attachment.getParam("status").toInt()
        val isGame = attachment.getParam("isGame").toInt() == 1
        // A count of 0 or below becomes 1, so the division on the next line never divides by zero.
        val gameNum = attachment.getParam("gameNum").toInt().coerceAtLeast(1)
        var tagName = "${attachment.getParam("tagName")}"
        // Per-game price; for example a stored price of 300 with gameNum 3 gives 100.
        val price = attachment.getParam("price").toInt() / gameNum
        // Only a stored Boolean true counts; a missing extension leaves the card active.
        val isDisable = msg.getLocalExtensionValue(TAG_IS_DISABLE) == true

        // With no image loader the cover image is simply not loaded.
        val glideProvider = activity.imageLoader
        if (glideProvider != null) {
            val imgUrl = StringUtil.resizeImageUrl(photoUrl)
            glideProvider.load(imgUrl)?.into(binding.coverImage)
        }
        with(binding) {
            typeNameText.text = "${tagName}："
            if (isGame) {
                priceText.text = "%d钻石/局".format(price)
                orderCountText.isVisible = false
                orderCountText.text = "x%d".format(gameNum)
                // This shows the stored order total, so integer division of the per-game price
                // (for example 100 / 3 gives 33 each) does not lower it.
                amountText.text = "${attachment.getParam("price").toInt()}"
            } else {
                // The price shown here is still the stored price divided by gameNum.
                priceText.text = "%d钻石".format(price)
                orderCountText.isVisible = false
                amountText.text = "$price"
            }
            marketOperateText.isVisible = true
            marketOperateText.setSuperDisable(isDisable)
            // Reset to a no-op first, so branches below that set no action leave no earlier
            // listener in place.
            marketOperateText.setOnClickListener {

            }
            container.setOnClickListener {
                AppRouter.openOrderDetailPage(activity, marketId, itemId)
            }

            // Any status other than 2, 3 or 4 leaves the button text unchanged by this block.
            when (status) {
                //待接单
                2 -> {
                    // The seller gets the accept action; anyone else gets the reminder or a
                    // waiting label.
                    if (sellerUid == UserManager.getUid2()) {
                        marketOperateText.text = "确认接单"
                        if (!isDisable) {
                            marketOperateText.setOnClickListener {
                                activity.showConfirmDialog("是否确认接单？") { ensure ->
                                    if (ensure) {
                                        // Runs only after the dialog is confirmed, and passes 2 as
                                        // the update value.
                                        SocialApi.updateMarketItem(marketId, itemId, 2, object : BaseResultObserver<BaseResult>() {
                                            override fun onResult2(result: BaseResult) {
                                                if (result.isSuccess) {
                                                    activity.showToast("接单成功")

                                                    // The tip and the updated card both go to the
                                                    // buyer's P2P session.
                                                    val sessionId = AccountFormatter.getAccount(buyer)
                                                    val tipMsg =
                                                        MessageManager.createTipMessage(sessionId, SessionTypeEnum.P2P, "")
                                                    // The tip carries TAG_TIP_TYPE with value 711 in its
                                                    // remote extension.
                                                    tipMsg.remoteExtension = mapOf(TAG_TIP_TYPE to 711)
                                                    msgAdapter.resendMessage(tipMsg)
                                                    // The 150 ms delay places the new card after the tip
                                                    // message.
                                                    CommUtil.runOnMainThreadDelayed(150) {
                                                        // addParam changes the attachment object that msg
                                                        // also holds, so the card sent here carries status
                                                        // 3.
                                                        attachment.addParam("status", 3)
                                                        msgAdapter.resendMessage(
                                                            MessageManager.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment)
                                                        )
                                                    }
                                                    // Runs immediately, before the delayed card is sent.
                                                    disableMessage(msg)
                                                }
                                            }

                                            override fun handleError(code: Int, e: Throwable) {
                                                super.handleError(code, e)
                                                // Only error code -10 disables the card; other
                                                // errors get only the base handling.
                                                if (code == -10) {
                                                    disableMessage(msg)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    } else {
                        // The flag defaults to true per itemId and is cleared after one successful
                        // reminder, so the button then falls to the waiting branch.
                        if (!isDisable && AppUrlConfig.getLaunchFlagBoolean("market_order_notice_${itemId}", true)) {
                            marketOperateText.text = "提醒接单"
                            marketOperateText.setOnClickListener {
                                SocialApi.getMarketDetail(marketId, itemId, object : BaseResultObserver<Result<MarketInfo>>() {
                                    override fun onResult2(result: Result<MarketInfo>) {
                                        val marketInfo = result.data
                                        // The server status is checked again; null data or a
                                        // status other than 2 disables the card instead of
                                        // reminding.
                                        if (marketInfo != null && marketInfo.marketStatus == 2) {
                                            AppUrlConfig.markLaunchFlag("market_order_notice_${itemId}", false)
                                            // The binding is updated directly so the button shows
                                            // waiting without a rebind.
                                            binding.marketOperateText.text = "等待接单"
                                            binding.marketOperateText.setSuperDisable(true)
                                            val sellerAccount = AccountFormatter.getAccount(sellerUid)
                                            // A text message is sent to the seller, then the
                                            // unchanged card follows 150 ms later.
                                            val tipsMsg = MessageManager.createTextMessage2(
                                                sellerAccount,
                                                SessionTypeEnum.P2P,
                                                "已付款，请尽快接单"
                                            )
                                            msgAdapter.resendMessage(tipsMsg)
                                            CommUtil.runOnMainThreadDelayed(150) {

                                                msgAdapter.resendMessage(
                                                    MessageManager.createCustomMessage(
                                                        AccountFormatter.getAccount(
                                                            sellerUid
                                                        ),
                                                        SessionTypeEnum.P2P,
                                                        attachment
                                                    )
                                                )
                                            }
                                        } else {
                                            disableMessage(msg)
                                        }

                                    }

                                    override fun handleError(code: Int, e: Throwable) {
                                        super.handleError(code, e)
                                        if (code == -10) {
                                            disableMessage(msg)
                                        }
                                    }
                                })
                            }
                        } else {
                            // Reached when the card is disabled or the reminder flag is already
                            // cleared.
                            marketOperateText.text = "等待接单"
                            marketOperateText.setSuperDisable(true)
                        }
                    }
                }
                //已接单
                3 -> {
                    // The seller only sees a static label; the other party gets the completion
                    // action.
                    if (sellerUid == UserManager.getUid2()) {
                        marketOperateText.text = "已接单"
                        marketOperateText.setSuperDisable(true)
                    } else {
                        marketOperateText.text = "确认结单"
                        if (!isDisable) {
                            marketOperateText.setOnClickListener {
                                activity.showConfirmDialog("是否确认结单？") { ensure ->
                                    if (ensure) {
                                        // Passes 3 as the update value, after the dialog is
                                        // confirmed.
                                        SocialApi.updateMarketItem(marketId, itemId, 3, object : BaseResultObserver<BaseResult>() {
                                            override fun onResult2(result: BaseResult) {
                                                if (result.isSuccess) {
                                                    // Here both messages go to the seller's P2P session,
                                                    // and the resent card carries status 4.
                                                    val sessionId = AccountFormatter.getAccount(sellerUid)

                                                    msgAdapter.resendMessage(
                                                        MessageManager.createTipMessage(sessionId, SessionTypeEnum.P2P, "已结单")
                                                    )
                                                    CommUtil.runOnMainThreadDelayed(150) {
                                                        attachment.addParam("status", 4)
                                                        msgAdapter.resendMessage(
                                                            MessageManager.createCustomMessage(sessionId, SessionTypeEnum.P2P, attachment)
                                                        )
                                                    }
                                                    // The original card is disabled at once, as in the
                                                    // accept path.
                                                    disableMessage(msg)
                                                }
                                            }

                                            override fun handleError(code: Int, e: Throwable) {
                                                super.handleError(code, e)
                                                if (code == -10) {
                                                    disableMessage(msg)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
                //已结单
                4 -> {
                    // The final status shows a disabled label in every case.
                    marketOperateText.text = "已结单"
                    marketOperateText.setSuperDisable(true)
                }
            } //end when

        }
    } //end onBindChildView

    companion object {
        /**
         * Key placed in the tip message's remote extension.
         */
        const val TAG_TIP_TYPE = "type"

        /**
         * Local extension key read at bind time and written by disableMessage.
         */
        const val TAG_IS_DISABLE = "market_isDisable"
    }
}
