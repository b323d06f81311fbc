/*
 * Gift handler passed to the send-gift dialog opened from the voice room screen.
 */
package com.brisavex.wave

import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.model.entity.user.GiftEntity

class GiftSendCallback: SendGiftDialog.GiftHandler() {
    override fun onSendGift(accounts: List<String>, giftEntity: GiftEntity) {
    }
}
