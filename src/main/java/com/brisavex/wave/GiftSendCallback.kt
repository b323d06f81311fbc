package com.brisavex.wave

import com.brisavex.base.dialog.GiftDialog
import com.brisavex.base.model.entity.user.GiftEntity

/**
 * Send callback for the gift dialog; it does nothing after a send.
 */
class GiftSendCallback: GiftDialog.SendCallback() {
    override fun onSend(accounts: List<String>, giftEntity: GiftEntity) {
    }
}
