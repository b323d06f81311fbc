/*
 * Shows one member of a team chat: it displays the nickname, reads the member's mute state, lets
 * the user toggle mute and removes the member after a confirmation dialog. Its inputs travel
 * through static companion fields that start() fills before launching, so every instance reads
 * whatever the latest start() call wrote. Removal takes one of two server calls, chosen by whether
 * this room belongs to the currently selected reception. On success it stores the returned
 * reception, posts a notification and closes the screen.
 */
package com.brisavex.family.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.family.api.FamilyApi
import app.api2.NimChatCache
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.R
import com.brisavex.nim.manager.TeamManager
import family.FamilyController
import kotlinx.android.synthetic.main.family_activity_reception_member.*
import app.ui.BaseActivity

class ReceptionMemberActivity : BaseActivity() {

    /**
     * These values are shared statically, so a second start() overwrites them for any screen
     * instance that is already open.
     */
    companion object {
        var userId = 0L
        var roomId = ""
        var neteaseAccid = ""
        var nickname = ""
        /**
         * Fields are assigned before startActivity because onCreate reads them instead of Intent
         * extras.
         */
        fun start(context: Context, userId:Long, nickname:String, roomId:String, neteaseAccid:String) {
            this.nickname = nickname
            this.neteaseAccid = neteaseAccid
            this.roomId = roomId
            this.userId = userId
            context.startActivity(Intent(context, ReceptionMemberActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_reception_member)
        applyStatusBarColor(Color.WHITE)
        ivBackBlack.setOnClickListener {
            finish()
        }
        tvTitle.text = nickname
        // The lookup answers through a callback; a null member leaves the switch unchecked.
        TeamManager.getTeamMember(roomId, neteaseAccid) {
            swMute.isChecked = it?.isMute?:false
        }
        // This is the same test the removal branch uses, so the label matches the call that will
        // be made.
        if(FamilyManager.getSelectedReception()?.roomId == roomId) {
            tvRemove.text = "移除群聊"
        }
        tvRemove.setOnClickListener {
            // The callback receives true only when the user confirms; otherwise nothing happens.
            showDefaultConfirmDialog("确定移除该成员") {
                if(it) {
                    showLoading()
                    if(FamilyManager.getSelectedReception()?.roomId == roomId) {
                        // This path targets the selected reception's manageId and posts Kind_19
                        // afterwards.
                        FamilyApi.getInstance().dismissMember(FamilyManager.getSelectedReception()?.manageId.toString(), AccountFormatter.formatAccount(neteaseAccid),object :BaseResultObserver<Result<ReceptionEntity>>() {
                            override fun onResult2(result: Result<ReceptionEntity>) {
                                dismissLoading()
                                FamilyManager.saveReception(result.data)
                                NotificationCenter.getInstance().postNotification(NimChatCache.Kind_19)
                                finish()
                            }
                        })
                    } else {
                        // This path uses the userId passed to start() and posts Kind_11 instead.
                        FamilyApi.getInstance().kickReceptionMember(ReceptionMemberActivity.userId, AccountFormatter.formatAccount(neteaseAccid), object :BaseResultObserver<Result<ReceptionEntity>>() {
                            override fun onResult2(result: Result<ReceptionEntity>) {
                                dismissLoading()
                                FamilyManager.saveReception(result.data)
                                NotificationCenter.getInstance().postNotification(NimChatCache.Kind_11)
                                finish()
                            }
                        })
                    }
                }
            }
        }
        // Since the switch has already flipped when the click is delivered, isChecked is the new
        // mute state sent to the controller.
        swMute.setOnClickListener {
            FamilyController.updateTeamName(roomId, neteaseAccid, nickname, swMute.isChecked)
        }
    }

}
