/*
 * Turns a confession request's response into a chat message. When the response carries a
 * LoveEntity, its coupleId is combined with the target user, the message text and the product into
 * a custom attachment. That attachment is sent through the activity's chat proxy to its team
 * session, and then the backpack is refreshed.
 */
package com.brisavex.masque

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.BackPackProxy
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ConfessionApplyAttachment

class ConfessionSendCallback(
    private val userInfo: UserInfoEntity,
    private val message: String,
    private val product: ProductEntity,
    private val activity: ChattingActivity,
) : BaseResultObserver<Result<LoveEntity>>() {
    override fun onResult2(result: Result<LoveEntity>) {
        // Null data skips both the message send and the backpack refresh.
        result.data?.let {
            val attach = ConfessionApplyAttachment.createApplyAttachment(
                userInfo.uid,
                userInfo.nickName,
                message,
                it.coupleId,
                product
            )
            activity.chatProxy.sendMessage(
                MessageManager.createCustomMessage(
                    activity.teamId,
                    activity.chatProxy.getSessionType(),
                    attach,
                    "你收到一份表白"
                )
            )
            BackPackProxy.refreshBackPack()
        }
    }
}
