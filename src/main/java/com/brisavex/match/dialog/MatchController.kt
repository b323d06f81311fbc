package com.brisavex.match.dialog

import app.match.MatchApi
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.match.entity.MatchStatusEntity
import match.dialog.ExtendCardDialog

/**
 * Opens a matched user's card on the planet match screen and finds out whether a chat with them
 * can still be started.
 */
class MatchController(private val activity: BaseActivity) {

    private var callback: ResultCallback<Boolean>? = null

    /**
     * Shows [user]'s extend card with the like button (match type 2), then loads the match status
     * and tells [callback] whether a chat can be started: always for VIPs, otherwise while chats
     * are left. Nothing happens while nobody is matched (uid below 0).
     */
    fun fetchChatStatus(user: UserInfoEntity, callback: ResultCallback<Boolean>?) {
        if (user.uid < 0 || !activity.isActivityAlive()) return
        this.callback = callback
        // A new card each time: showCard adds its list decorations again on every call.
        ExtendCardDialog(activity).showCard(user, false, 2)
        MatchApi.getMatchStatus(object : BaseResultObserver<Result<MatchStatusEntity>>() {
            override fun onResult2(result: Result<MatchStatusEntity>) {
                val status = result.data
                val canChat = UserManager.getUserInfo().isVip || status == null || status.chatNum < status.totalChatNum
                this@MatchController.callback?.onResult(canChat)
            }
        })
    }

    /** Drops the pending answer, so a status that arrives after the screen left changes nothing. */
    fun stop() {
        callback = null
    }
}
