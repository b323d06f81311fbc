package com.brisavex.wave.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.wave.proxy.WaveRoomManager

/**
 * The wave room's menu (top right of the room): the room's sound on or off, the lock for the
 * master, and sharing. A tap closes the menu and reports the item.
 */
abstract class RoomMenuDialog(context: Context) {

    private val dialog = BottomSheetDialog(context)
    private val layout = LinearLayout(context)

    init {
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        // The item offers the opposite of the current state.
        if (WaveRoomManager.isSpeakerOn()) {
            addItem(context, "关闭声音") { onVoiceOff() }
        } else {
            addItem(context, "开启声音") { onVoiceOn() }
        }
        if (WaveRoomManager.isMaster()) {
            addItem(context, if (WaveRoomManager.room.isLock()) "解锁房间" else "房间上锁") { onLock() }
        }
        addItem(context, "分享房间") { onShare() }
        addItem(context, "取消") {}
        dialog.setContentView(layout)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun addItem(context: Context, text: String, action: () -> Unit) {
        val view = TextView(context)
        val padding = AppHelper.dp2px(16f)
        view.setPadding(padding, padding, padding, padding)
        view.gravity = Gravity.CENTER
        view.textSize = 16f
        view.setTextColor(Color.parseColor("#333333"))
        view.text = text
        view.setOnClickListener {
            // The menu closes before the item runs, so the item may open another dialog.
            dialog.dismiss()
            action()
        }
        layout.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    abstract fun onVoiceOn()

    abstract fun onVoiceOff()

    abstract fun onLock()

    abstract fun onShare()

    fun show() {
        dialog.show()
    }
}
