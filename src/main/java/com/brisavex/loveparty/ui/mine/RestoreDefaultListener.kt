/*
 * Resets the chat background to its default when the confirm dialog's OK button is pressed.
 */
package com.brisavex.loveparty.ui.mine

import com.brisavex.base.UserConfig
import com.brisavex.base.dialog.ConfirmDialog

/**
 * 恢复默认聊天背景
 */
internal class RestoreDefaultListener : ConfirmDialog.ConfirmListener() {
    override fun onOkClick() {
        UserConfig.getInstance().resetChatBackground()
    }
}
