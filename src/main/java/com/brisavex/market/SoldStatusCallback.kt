/*
 * On a successful result, sets the product status to 4, refreshes the action buttons, and sends
 * two P2P messages to the session derived from the product's uid: a fixed text, then a custom
 * attachment describing the product. A failed result changes nothing.
 */
package com.brisavex.market

import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.CustomAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class SoldStatusCallback(private val activity: ProductInfoActivity) : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        if (result.isSuccess) {
            // Setting the status first lets updateActionButtons read the new value.
            activity.productInfo.marketStatus = 4
            activity.updateActionButtons()
            MessageManager.sendMessage2(
                MessageManager.createTextMessage2(
                    AccountFormatter.toSessionId(activity.productInfo.uid),
                    SessionTypeEnum.P2P,
                    "已结单"
                )
            )
            // productInfo is passed after marketStatus became 4, so the attachment is built from
            // the updated object.
            MessageManager.sendMessage2(
                MessageManager.createCustomMessage(
                    AccountFormatter.toSessionId(activity.productInfo.uid),
                    SessionTypeEnum.P2P,
                    CustomAttachment.createMarketAttachment(
                        activity.productInfo
                    )
                )
            )
        }
    }
}
