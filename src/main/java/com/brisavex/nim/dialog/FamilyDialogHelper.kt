package com.brisavex.nim.dialog

import app.ui.BaseActivity
import com.brisavex.base.dialog.StrongConfirmDialog
import com.brisavex.base.model.ClickThrottle

/**
 * Dialogs of the family group chat. Written from its caller (FamilyChatActivity): the guide is
 * shown once per run, or again whenever [force] is asked (the chat's settings changed).
 */
object FamilyDialogHelper {

    fun showGuide(activity: BaseActivity, isFamily: Boolean, force: Boolean = false) {
        val key = if (isFamily) "FamilyDialogHelper_familyGuide" else "FamilyDialogHelper_receptionGuide"
        // getBoolean is true only the first time a key is asked for, so the guide shows once.
        if (!ClickThrottle.getBoolean(key) && !force) return
        if (!activity.isActivityAlive()) return
        val text = if (isFamily) "这里是家族群聊，和家族成员一起聊天吧" else "这里是会客厅，和家族成员一起聊天吧"
        StrongConfirmDialog(activity, text, null).show()
    }
}
