package com.brisavex.mask.dialog

import app.ui.BaseActivity
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.library.ResultCallback

/**
 * The second confirmation before the master closes a high-dance or public room: the callback runs
 * only when the master confirms.
 */
class RoomDismissDialog(private val activity: BaseActivity) {

    fun showConfirm(callback: ResultCallback<Boolean?>) {
        if (!activity.isActivityAlive) return
        ConfirmDialog(
            activity, "解散房间", "解散后房间内的所有成员都将离开房间，确定解散吗？",
            "取消", "解散", true,
            ResultCallback<Boolean> { ensure ->
                if (ensure == true) {
                    callback.onResult(true)
                }
            }
        ).show()
    }
}
