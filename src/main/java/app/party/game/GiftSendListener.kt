package app.party.game

import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

class GiftSendListener(private val presenter: InteractPresenter) : SendGiftDialog.GiftHandler() {

    /**
     * onSendGift() - handles gifts sent
     * 1. Check if presenter is active
     * 2. Get listener and send gift for each account
     */
    override fun onSendGift(accounts: List<String>, giftEntity: GiftEntity) {
        // Gifts sent while the presenter is paused or inactive are not reported.
        if (!presenter.isActive) return
        for (account in accounts) {
            // The listener is re-read for each account. If it is null, that account is skipped
            // silently and nothing is queued.
            val listener = PartyRoomManage.viewListener
            if (listener != null) {
                // The sender is always the current user. Each recipient account is converted to a
                // uid before reporting.
                listener.onGiftSent(UserManager.getUid2(), AccountFormatter.toUid(account), giftEntity.giftNum, giftEntity)
            }
        }
    }
}
