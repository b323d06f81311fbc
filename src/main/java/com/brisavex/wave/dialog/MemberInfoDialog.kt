package com.brisavex.wave.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.library.ResourceHelper
import com.brisavex.wave.proxy.WaveRoomManager

/**
 * Card of a wave room's seat holder (or the master): avatar, nickname and ID, the profile, and
 * what this user may do with the seat: leave their own seat; as the master, take the holder
 * off the seat, make or unmake them a manager, or put them out of the room.
 */
class MemberInfoDialog(private val context: Context) {

    private val dialog = BottomSheetDialog(context)
    private val layout = LinearLayout(context)

    /** [isManager]: the holder is one of the room's managers. */
    fun showMember(member: WaveRoomEntity.Member, isManager: Boolean) {
        val info = member.member ?: WaveRoomManager.room.masterInfo.takeIf { member.isMaster }
        val uid = if (member.uid > 0) member.uid else info?.uid ?: 0L
        layout.removeAllViews()
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setBackgroundColor(Color.WHITE)
        val padding = AppHelper.dp2px(16f)
        layout.setPadding(0, padding, 0, 0)

        val avatar = ImageView(context)
        val size = AppHelper.dp2px(64f)
        layout.addView(avatar, LinearLayout.LayoutParams(size, size))
        ResourceHelper.loadImage(info?.photo, avatar, true)
        addText(info?.nickName ?: "", 16f, "#333333")
        addText("唔哩ID：$uid", 13f, "#999999")

        addItem("查看主页") { AppRouter.openPersonInfoPage(context, uid) }
        if (member.isMySelf && !member.isMaster) {
            addItem("下麦") { WaveRoomManager.grabMike(member.index, false) }
        } else if (WaveRoomManager.isMaster() && !member.isMaster && !member.isMySelf) {
            addItem("抱下麦") { WaveRoomManager.setMemberAt(member.index, uid, false) }
            addItem(if (isManager) "取消管理员" else "设为管理员") { WaveRoomManager.setManager(uid, !isManager) }
            addItem("踢出房间") { WaveRoomManager.kickMember(member.index, uid) }
        }
        addItem("取消") {}
        dialog.setContentView(layout)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun addText(text: String, textSize: Float, color: String) {
        val view = TextView(context)
        view.text = text
        view.textSize = textSize
        view.setTextColor(Color.parseColor(color))
        view.setPadding(0, AppHelper.dp2px(6f), 0, 0)
        layout.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun addItem(text: String, action: () -> Unit) {
        val view = TextView(context)
        val padding = AppHelper.dp2px(14f)
        view.setPadding(padding, padding, padding, padding)
        view.gravity = Gravity.CENTER
        view.textSize = 16f
        view.setTextColor(Color.parseColor("#333333"))
        view.text = text
        view.setOnClickListener {
            // The card closes before the action runs, so the action may open another screen.
            dialog.dismiss()
            action()
        }
        layout.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
