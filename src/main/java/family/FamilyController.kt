/*
 * Handles family membership actions (joining, dismissing, leaving and removing members) and posts
 * tip and text messages into the family's team chat. Joining loads the family, sends a join
 * request, and on success either makes it the current family and joins its team, or waits for
 * approval, depending on joinMode. Dismissing and leaving each send a server request and then,
 * after a 500 ms delay on the main thread, reach navigateToMain. That method hides the loading
 * indicator shown at the start, drops the team session, posts notifications, returns to
 * MainActivity and clears the current family. Most message senders read FamilyManager.mineFamily
 * with a non-null assertion, so a current family must already be set.
 */
package family

import app.family.api.FamilyApi
import app.api2.NimChatCache
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.UserConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.family.model.entity.FamilyLocalConfig
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.ui.AppGlobals

object FamilyController {

    /**
     * The callback gets the entity on a direct join or a pending request, and null when the join
     * request fails. It is not called at all when the family is null or invalid.
     */
    fun loadFamily(familyId: Long, callback: ResultCallback<FamilyEntity>?) {
        FamilyManager.getFamily(familyId, false) { entity ->
            requestJoin(familyId, callback, entity)
        }
    }

    private fun requestJoin(familyId: Long, callback: ResultCallback<FamilyEntity>?, entity: FamilyEntity?) {
        // A missing or invalid family ends the flow here without calling the callback.
        if (entity == null || !entity.isValid) return

        FamilyManager.Requests.requestJoinFamily(familyId) { success ->
            onJoinResult(entity, familyId, callback, success)
        }
    }

    private fun onJoinResult(entity: FamilyEntity, familyId: Long, callback: ResultCallback<FamilyEntity>?, success: Boolean) {
        if (success) {
            // Join mode 0 admits the user directly; otherwise an administrator has to approve the request.
            if (entity.joinMode == 0) {
                FamilyManager.reportFamilyEvent(5, familyId)
                // The family is saved before FAMILY_UPDATED is posted, so it is already current
                // when the notification goes out.
                FamilyManager.saveCurrentFamily(entity)
                NotificationCenter.getInstance().postNotification(NotificationCenter.FAMILY_UPDATED)
                callback?.onResult(entity)
                // Joining the team runs after the callback has fired, and its boolean result is
                // thrown away through ignoreResult.
                TeamManager.joinTeam(entity.roomId, UserManager.getUserInfo()) { ignoreResult(it) }
            } else {
                CommUtil.showToast("申请信息已发出，请静待管理员同意")
                // A pending request also passes the entity, so the callback argument alone does
                // not tell a direct join from one awaiting approval.
                callback?.onResult(entity)
            }
        } else {
            callback?.onResult(null)
        }
    }

    fun deleteFamily(familyId: Long, roomId: String) {
        CommUtil.showLoading()
        // Looks up the family's reception first, so that its team session and local record can be
        // removed before the family is dismissed.
        FamilyManager.Requests.getReceptionByFamily(familyId) { entity ->
            onDismissResult(roomId, familyId, entity)
        }
    }

    private fun onDismissResult(roomId: String, familyId: Long, entity: ReceptionEntity?) {
        if (entity !== null) {
            RecentManager.deleteSession(entity.roomId, SessionTypeEnum.Team)
            NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind7(), entity.roomId.toString())
            AppDatabase.deleteReception(roomId)
        }
        // The dismiss request runs whether or not a reception was found, and scheduleExit ignores
        // its result.
        FamilyManager.Requests.dismissFamily(familyId) { scheduleExit(roomId, it) }
    }

    private fun scheduleExit(roomId: String, v: Void?) {
        // Navigation waits 500 ms on the main thread, and the loading indicator stays visible
        // until navigateToMain hides it.
        CommUtil.runOnMainThreadDelayed(500L) { delayedExitToMain(roomId) }
    }

    private fun delayedExitToMain(roomId: String) {
        navigateToMain(roomId)
    }

    fun leaveFamily(familyId: Long, roomId: String) {
        CommUtil.showLoading()
        FamilyManager.Requests.quitFamily(familyId) { onQuitResult(roomId, it) }
    }

    private fun onQuitResult(roomId: String, v: Void?) {
        // Turns the current uid into the account format that TeamManager takes.
        val account = AccountFormatter.getAccount(UserConfig.uid)
        TeamManager.muteMemberSilently(roomId, account, false)
        CommUtil.runOnMainThreadDelayed(500L) { delayedExitToMainRetry(roomId) }
    }

    private fun delayedExitToMainRetry(roomId: String) {
        navigateToMain(roomId)
    }

    /**
     * Exit path shared by dismiss and leave. The current family is cleared last, after the
     * notifications and the activity stack pop.
     */
    private fun navigateToMain(roomId: String) {
        CommUtil.hideLoading()
        RecentManager.deleteSession(roomId, SessionTypeEnum.Team)
        NotificationCenter.getInstance().postNotification(NotificationCenter.FAMILY_UPDATED)
        NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind7(), roomId)
        // Pops the activity stack back to MainActivity, which is identified by its class name.
        AppGlobals.getActivityStack().popTo("com.brisavex.main.MainActivity")
        FamilyManager.clearCurrentFamily()
    }

    fun updateTeamName(teamId: String, sessionId: String, name: String, force: Boolean) {
        // The resulting IM message, which may be null, goes to onMessageSent.
        TeamManager.muteMember(teamId, sessionId, name, force) { message -> onMessageSent(message) }
    }

    private fun onMessageSent(message: IMMessage?) {
        // A null message gives neither a toast nor a notification.
        if (message != null) {
            CommUtil.showToast("操作成功")
            NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind17(), message)
        }
    }

    fun sendFamilyMessage(content: String) {
        // An id of -1 means there is no current family. Otherwise the send relies on mineFamily
        // being set.
        if (FamilyManager.getCurrentFamilyId() == -1L) return
        MessageManager.sendTextMessage(FamilyManager.mineFamily!!.roomId, SessionTypeEnum.Team, content)
    }

    fun removeMember(member: UserInfoEntity, callback: ResultCallback<Boolean>) {
        val family = FamilyManager.mineFamily
        // With no current family or room, no request is made and the callback is never called.
        if (family !== null && family.roomId !== null) {
            FamilyApi.getInstance().kickMember(FamilyManager.getCurrentFamilyId(), member.uid, RemoveMemberCallback(member, callback))
        }
    }

    fun sendNewChiefNotice(name: String) {
        val content = "恭喜！" + name + "已经成为新一任的族长"
        val ext = mutableMapOf<String, Any>(
            "type" to 302
        )
        // Builds a team tip whose ext map carries type 302, while the title-change notice below
        // uses 301.
        MessageManager.sendMessage2(
            MessageManager.createTipMessage(FamilyManager.mineFamily!!.roomId, SessionTypeEnum.Team, content, ext)
        )
    }

    fun sendAvatarChangeNotice(name: String, lvName: String) {
        val content = name + "的家族头衔已被" + UserConfig.nickName2 + "变更为" + lvName
        val ext = mutableMapOf<String, Any>(
            "type" to 301
        )
        MessageManager.sendMessage2(
            MessageManager.createTipMessage(FamilyManager.mineFamily!!.roomId, SessionTypeEnum.Team, content, ext)
        )
    }

    fun sendLevelUpNotice(level: Int, dailyReward: Int, maxMembers: Int) {
        // Because of this guard, this notice does nothing without a family, unlike the two senders
        // above, which assert non-null.
        if (FamilyManager.mineFamily === null) return
        val content = "恭喜！" + FamilyManager.mineFamily!!.name + "已升级为" + level +
            "星家族，每日签到奖励提升至" + dailyReward + "水滴，成员上限提升至" + maxMembers + "人"
        MessageManager.createAndDeliverTip(FamilyManager.mineFamily!!.roomId, SessionTypeEnum.Team, content)
    }

    /**
     * Observer for the kick request that keeps the removed member and the caller's callback for
     * use when the result arrives.
     */
    class RemoveMemberCallback : BaseResultObserver<Result<Any>> {
        private val member: UserInfoEntity
        private val callback: ResultCallback<Boolean>

        constructor(member: UserInfoEntity, callback: ResultCallback<Boolean>) {
            this.member = member
            this.callback = callback
        }

        /**
         * Calls TeamManager with the member's IM account, posts a tip naming the member and family
         * into the team, posts FamilyLocalConfig.id to observers, and finally reports true.
         */
        override fun onResult2(result: Result<Any>) {
            TeamManager.muteMemberSilently(FamilyManager.mineFamily!!.roomId, member.neteaseAccid, false)
            MessageManager.createAndDeliverTip(
                FamilyManager.mineFamily!!.roomId,
                SessionTypeEnum.Team,
                member.nickName + "已被移出" + FamilyManager.mineFamily!!.familyName
            )
            NotificationCenter.getInstance().postNotification(FamilyLocalConfig.id)
            callback.onResult(true)
        }
    }
    /**
     * Absorbs the result of TeamManager.joinTeam during a direct join.
     */
    private fun ignoreResult(b: Boolean?) {}
}
