/*
 * On a successful result, sets the activity's product status to 3, refreshes its action buttons,
 * and sends two P2P chat messages to the buyer's session: an empty text carrying a remote
 * extension, then a custom attachment built from the product. A failed result changes nothing.
 */
package com.brisavex.market

import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.CustomAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class ShippedStatusCallback(private val activity: ProductInfoActivity) : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        if (result.isSuccess) {
            // The status is set before updateActionButtons so the buttons are redrawn from the new
            // value.
            activity.productInfo.marketStatus = 3
            activity.updateActionButtons()
            MessageManager.sendMessage2(
                MessageManager.createTextMessage2(
                    AccountFormatter.toSessionId(activity.productInfo.buyUid),
                    SessionTypeEnum.P2P, ""
                ).apply {
                    // The text body is empty; this map sends the type value 711 with the message.
                    remoteExtension = mapOf("type" to 711)
                }
            )
            MessageManager.sendMessage2(
                MessageManager.createCustomMessage(
                    AccountFormatter.toSessionId(activity.productInfo.buyUid),
                    SessionTypeEnum.P2P,
                    CustomAttachment.createMarketAttachment(
                        activity.productInfo
                    )
                )
            )
        }
    }
}
