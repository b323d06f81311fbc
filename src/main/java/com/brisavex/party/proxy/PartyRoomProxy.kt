/*
 * Routes the user into voice party rooms: it decides whether to fetch room details, ask for a
 * password, check closed and kick-out state, and finally launch PartyActivity. Room state lives in
 * two places. currentRoom caches the user's own room, while the entity held by PartyRoomManage is
 * what getActiveRoom reads. Requests go through DanceApi and DanceRoomApi with nested
 * BaseResultObserver callbacks that call back into this object, e.g. EnterRoomByIdCallback →
 * enterRoomWithPassword → EnterRoomRequestCallback → checkEnterPermission →
 * PartyActivity.launchRoom.
 */
package com.brisavex.party.proxy

import android.content.Context
import app.monitor.ClickEvent
import app.ui.AppGlobals
import com.brisavex.base.components.ZegoManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toLong
import com.brisavex.base.util.toMap
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.CreateActivity
import com.brisavex.party.MasterProtocolActivity
import com.brisavex.party.PartyActivity
import party.dialog.RoomPasswordDialog
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyRoomEntity
import home.state.PartySettings
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * PartyRoomProxy
 * 语音房间服务代理类
 * 负责房间的创建、进入、离开、检查等核心逻辑
 */
object PartyRoomProxy {

    /**
     * The user's own room. It is set only when an entered entity is isSelfOwner, or when
     * JoinRoomCallback finds a valid, non-closed own room, and it is cleared by clearCurrentRoom.
     * ensureRoomValid reads it to decide whether the user already owns a room.
     */
    var currentRoom: PartyRoomEntity? = null
    /**
     * Paging cursor passed to switchDanceList. FetchFirstRoomCallback overwrites it on success,
     * turning a null cursor into "", so repeated fetchRoomList calls advance through the list. An
     * error leaves it unchanged.
     */
    var nextPage = ""

    /**
     * fetchRoomList - 获取房间列表
     * @param showLoading 是否显示加载
     * @param callback 回调函数
     */
    fun fetchRoomList(showLoading: Boolean, callback: ResultCallback<PartyRoomEntity>) {
        // The loading indicator is hidden in FetchFirstRoomCallback's success path.
        if (showLoading) {
            CommUtil.showLoading()
        }
        DanceApi.switchDanceList(nextPage, FetchFirstRoomCallback(callback))
    }

    /**
     * getCurrentRoomInfo - 获取当前房间信息
     */
    fun getCurrentRoomInfo(): CurrentRoomInfo? {
        // Each getActiveRoom call re-reads PartyRoomManage. The result is built from the active
        // room's id, name and owner photo, and is null when no valid room is active.
        return if (getActiveRoom()?.isValid == true) {
            CurrentRoomInfo(2, getActiveRoom()!!.danceId, getActiveRoom()!!.roomName, getActiveRoom()!!.owner.photo)
        } else null
    }

    /**
     * tryEnterRoom - 尝试进入房间，已在该房间时直接打开
     * @param danceId 房间ID
     * @param ownUid 房主Uid
     */
    fun tryEnterRoom(danceId: Long = -1L, ownUid: Long = -1L) {
        val topActivity = AppHelper.getCurrentActivity()
        // Returns silently when there is no current activity or the feature is not allowed.
        if(topActivity?.isFeatureAllowed("public_sp_isHomePartyEnable") != true) return
        // The let yields true only if both danceId and ownUid differ from the active room's; with
        // no active room it yields null, and null != false also enters. Example: active room
        // danceId=5, call with danceId=5 → false → resume branch; call with danceId=7 and a
        // different ownUid → enter. With the -1 defaults and an active room, this re-enters
        // through joinDance.
        if(getActiveRoom()?.let { it.danceId != danceId && ownUid != it.ownUid } != false) {
            enterRoomInternal(null, danceId, ownUid)
        }else if(getActiveRoom()?.let { it.isTypeAdvance || it.isTypeInteract } == true) {
            PartyActivity.resumeOrFetchRoom()
        }
    }

    /**
     * getActiveRoom - 获取当前活跃的房间
     */
    fun getActiveRoom(): PartyRoomEntity? {
        // Returns null when the held entity is not valid, so callers can treat null as "no room".
        return PartyRoomManage.getRoomEntity().takeIf { it.isValid }
    }

    /**
     * enterRoomInternal - 进入房间
     * @param dance 房间数据
     * @param danceId 房间ID
     * @param ownUid 房主Uid
     */
    fun enterRoomInternal(dance: PartyRoomEntity? = null, danceId: Long = -1L, ownUid: Long = -1L) {
        // Entry is refused while the active entity is a topic meeting, before any teardown
        // happens.
        if (PartyRoomManage.getRoomEntity().isValid && PartyRoomManage.getRoomEntity().isTopicMeeting) {
            CommUtil.showToast("正在假面圆桌中，无法进入房间~")
            return
        }
        // A valid entity skips the network: the current room is torn down and the permission
        // checks run directly. Otherwise the lookup key is chosen by priority: danceId, then
        // ownUid, then joinDance. Example: danceId=-1, ownUid=42 → getDanceDetailByFriend(42).
        if (dance?.isValid == true) {
            releaseRoom()
            checkEnterPermission(dance)
        } else {
            CommUtil.showLoading()
            val callback = EnterRoomByIdCallback()
            if (danceId > 0L) {
                DanceApi.getDanceDetailById(danceId, callback)
            } else if (ownUid > 0L) {
                DanceApi.getDanceDetailByFriend(ownUid, callback)
            } else {
                DanceApi.joinDance(callback)
            }
        }
    }

    /**
     * ensureRoomValid - 检查是否已有自己的房间，有则回调 false，否则回调 true
     * @param checkDance 是否回到已有的房间
     */
    fun ensureRoomValid(checkDance: Boolean, callback: ResultCallback<Boolean>?) {
        // With a cached own room, false is reported at once, before any rebackDance response
        // arrives. Without one, the user's own room is queried and JoinRoomCallback reports the
        // result.
        if(currentRoom?.isValid == true) {
            if (checkDance) DanceApi.rebackDance(CheckRoomCallback())
            callback?.onResult(false)
        } else {
            DanceApi.getDanceDetailByFriend(UserManager.getUid2(), JoinRoomCallback(checkDance, callback))
        }
    }

    /**
     * releaseRoom - 释放房间
     */
    fun releaseRoom() {
        // 1. 重置房间实例 销毁rtc
        if(PartyRoomManage.isRoomValid()){
            // Unlike exitRoom, this calls resetState without an argument and leaves PartyActivity
            // open. ZegoManager.release runs whether or not a room was valid.
            PartyRoomManage.resetState()
        }
        ZegoManager.release()
        // 2. 销毁房间界面
        AppHelper.getCurrentActivity()?.onRelease()
    }

    /**
     * refreshCurrentRoom - 查询上次的房间以便恢复
     */
    fun refreshCurrentRoom() {
        // The server is only asked for the last room when ServiceGateway reports a current party
        // room.
        if (ServiceGateway.getCurrentPartyRoom() != null) {
            DanceApi.getCurrentDance(RecoverRoomCallback())
        }
    }

    /**
     * resumeActiveRoom - 恢复活动房间
     * @return 是否成功恢复
     */
    fun resumeActiveRoom(): Boolean {
        // Returns true whenever the flag is set, even though the fetch path completes
        // asynchronously and may find nothing. With an active room the flag is cleared here;
        // otherwise CurrentRoomIdCallback clears it on success or on error.
        if (PartySettings.isTodayFirstEnter) {
            getActiveRoom()?.also {
                PartyActivity.resumeOrFetchRoom()
                PartySettings.isTodayFirstEnter = false
            } ?: let {
                CommUtil.showLoading()
                DanceApi.getDanceEntrance(CurrentRoomIdCallback())
            }
            return true
        } else return false
    }

    /**
     * clearCurrentRoom - 清理当前房间
     */
    fun clearCurrentRoom() {
        // The cache is cleared and the server notified before the full teardown in exitRoom.
        currentRoom = null
        DanceRoomApi.quitDance()
        exitRoom()
    }

    /**
     * openRoomById - 通过房间ID打开房间
     * @param danceId 房间ID
     * @param requestEnter 是否请求进入房间
     */
    fun openRoomById(danceId: Long, requestEnter: Boolean) {
        val topActivity = AppHelper.getCurrentActivity()
        if(topActivity?.isFeatureAllowed("public_sp_isHomePartyEnable") != true) return
        // Same null-or-different test as tryEnterRoom, but by danceId only. The current room is
        // released before inviteMember, and EnterRoomCallback launches whatever room comes back.
        if(getActiveRoom()?.let { it.danceId != danceId } != false) {
            CommUtil.showLoading()
            releaseRoom()
            DanceApi.inviteMember(EnterRoomCallback())
        } else {
            PartyActivity.resumeOrFetchRoom()
        }
    }

    /**
     * exitRoom - 退出房间
     */
    fun exitRoom() {
        // 1. 重置房间实例并释放房间
        if(PartyRoomManage.isRoomValid()){
            // Passes true to resetState, unlike releaseRoom, as part of a full exit.
            PartyRoomManage.resetState(true)
        }
        ZegoManager.release()
        // 2. 销毁房间界面
        AppHelper.getCurrentActivity()?.onRelease()
        // 3. 销毁Activity界面
        AppGlobals.getActivityStack().findActivity(PartyActivity::class.java)?.also {
            // PartyActivity is finished only if it is in the activity stack.
            AppGlobals.getActivityStack().finishActivity(PartyActivity::class.java)
        }
    }

    /**
     * 加入房间
     */
    fun enterPartyRoom(context: Context, type: Int = -1, sessionId: String = "") {
        // The gates run in order: verification via verifyFace, then protocol acceptance, then
        // checkAndEnter. A null or false verification result stops silently. Protocol acceptance
        // comes from the cached flag, otherwise from checkUserAction, otherwise from
        // MasterProtocolActivity, where only result.first == -1 counts as accepted and is then
        // recorded with checkUserAction(12, true). type and sessionId reach CreateActivity as
        // roomMode and partyType.
        ServiceGateway.verifyFace(true, 1) { canCreate ->
            if (canCreate == true) {
                if(PartySettings.isReadProtocol){
                    PartyRoomProxy.checkAndEnter(context, type, sessionId)
                } else {
                    UserManager.checkUserAction(12, false) { hasRead ->
                        // 是否已阅读协议
                        if(hasRead) {
                            // 已阅读直接进入
                            PartySettings.isReadProtocol = true
                            PartyRoomProxy.checkAndEnter(context, type, sessionId)
                        } else {
                            // 阅读协议
                            MasterProtocolActivity.launch { result ->
                                // 是否已阅读
                                if(result.first == -1) {
                                    // 已阅读
                                    PartySettings.isReadProtocol = true
                                    // 记录阅读协议
                                    UserManager.checkUserAction(12, true)
                                    // 进入房间
                                    PartyRoomProxy.checkAndEnter(context, type, sessionId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * checkEnterPermission - 检查进入权限
     * @param dance 房间数据
     */
    fun checkEnterPermission(dance: PartyRoomEntity) {
        // Checks run in this order: closed (the owner is exempt), then recent kick plus room type.
        // Rooms that are neither advance nor interact always reach the restricted toast.
        if (dance.isClosed && UserManager.getUid2() != dance.ownUid) {
            CommUtil.showToast("来晚一步，房间已关闭~")
        } else if (isCheckKick(dance.danceId) && (dance.isTypeAdvance || dance.isTypeInteract)) {
            if (dance.isTypeInteract) {
                ClickEvent.EnterInterroomClick.click(model = ExtensionModel(targetUid = dance.ownUid))
            }
            // The room is launched even when userInfo is null; the owner then keeps their previous
            // identifies.
            UserInfoProxy.getUserInfo(dance.ownUid) { userInfo ->
                // 检查房主信息更新房间用户身份
                userInfo?.also {
                    // 获取用户身份
                    dance.owner.identifies = userInfo.identifies
                }
                if(dance.isSelfOwner) {
                    // 设置当前房间
                    currentRoom = dance
                }
                PartyActivity.launchRoom(dance)
            }
        } else {
            CommUtil.showToast("访问受限，无法进入该房间")
        }
    }

    /**
     * isCheckKick - 检查是否被踢
     * @param danceId 房间ID
     * @return 是否可以进入
     */
    private fun isCheckKick(danceId: Long): Boolean {
        // Reads a stored map from danceId string to kick time in milliseconds. A missing or
        // unparsable map, or an absent key, allows entry.
        var canEnter = true
        val kickRooms = UserPreferences.getString("party_kick_out_rooms")
        val dataMap = kickRooms.toMap()
        if (dataMap != null && dataMap.containsKey(danceId.toString())) {
            val kickTime = CommUtil.toLong(dataMap.get(danceId.toString()))
            val timeDiff = System.currentTimeMillis() - kickTime
            // Entry is blocked for one hour (3,600,000 ms). Example: kicked 30 minutes ago → diff
            // 1,800,000 → false. At exactly 3,600,000 the check is not >, so entry is still
            // blocked.
            if (timeDiff > 60 * 60 * 1000) {
                canEnter = true
            } else {
                canEnter = false
            }
        } else {
            canEnter = true
        }
        return canEnter
    }

    /**
     * enterRoomWithPassword - 带密码进入房间
     * @param roomData 房间数据
     * @param password 房间密码
     */
    fun enterRoomWithPassword(roomData: PartyRoomEntity, password: String?) {
        // The current room is released before the join request. password is null for unlocked
        // rooms or the owner's own room.
        releaseRoom()
        DanceApi.joinDanceById(roomData.danceId, password, EnterRoomRequestCallback())
    }

    private fun checkAndEnter(context: Context, type: Int, sessionId: String) {
        // canEnter is true only when the user has no own room; otherwise ensureRoomValid(true)
        // rejoins that room and CreateActivity is not opened.
        ensureRoomValid(true) { canEnter ->
            // 进入语音房
            enterIfCanCreate(context, type, sessionId, canEnter)
        }
    }
    
    /**
     * 检查并创建房间
     * @param context Context
     * @param canCreate 是否可以创建
     */
    private fun enterIfCanCreate(context: Context, roomMode: Int, partyType: String, canCreate: Boolean) {
        // The context is checked for being alive because this runs after asynchronous callbacks.
        if(canCreate && AppHelper.isActivityAlive(context)) {
            // 进入创建页
            CreateActivity.start(context, roomMode, partyType)
        }
    }

    /**
     * Hides the loading shown by openRoomById and launches directly, skipping the password prompt
     * and checkEnterPermission. currentRoom is updated for own rooms.
     */
    class EnterRoomCallback : BaseResultObserver<Result<PartyRoomEntity>>() {
        override fun onResult2(result: Result<PartyRoomEntity>) {
            CommUtil.hideLoading()
            val data = result.data
            if (data != null && data.isValid) {
                // 设置当前房间
                if(data.isSelfOwner){
                    PartyRoomProxy.currentRoom = data
                }
                PartyActivity.launchRoom(data)
            } else {
                CommUtil.showToast("房间进入失败")
            }
        }
    }

    /**
     * RecoverRoomCallback
     * 获取上次房间的回调，询问是否恢复
     */
    class RecoverRoomCallback : BaseResultObserver<Result<PartyRoomEntity>>() {
        override fun onResult2(result: Result<PartyRoomEntity>) {
            // The prompt appears only for a valid room that is not closed; otherwise nothing
            // happens.
            val recoverShown = result.data?.isValid == true && result.data?.isClosed != true
            if(recoverShown){
                // 存在上次的房间
                AppHelper.getCurrentActivity()?.showConfirmDialog("进入房间",
                    "退出房间", "异常退出恢复重连\n恢复到上次的音波房间么？", false
                ) { isConfirm ->
                    if(isConfirm){
                        // Confirming goes through enterRoomInternal, which releases and runs the
                        // permission checks. Declining tells the server to exit that room, then
                        // tears down locally.
                        enterRoomInternal(result.data)
                    } else {
                        DanceRoomApi.exitDance(result.data!!.danceId)
                        exitRoom()
                    }
                }
            }
        }
    }

    class CheckRoomCallback : BaseResultObserver<Result<PartyRoomEntity>>() {
        override fun onResult2(result: Result<PartyRoomEntity>) {
            // Reads currentRoom when the response arrives, not when the request was made;
            // RejoinRoomCallback instead captures its entity.
            if (result.hasContent) { enterRoomInternal(currentRoom) }
        }
    }

    class CurrentRoomIdCallback : BaseResultObserver<Result<Long>>() {
        override fun onResult2(result: Result<Long>) {
            CommUtil.hideLoading()
            // Positive ids are entered through tryEnterRoom with the default ownUid. The flag is
            // cleared on both paths, so resumeActiveRoom will not retry until it is set again.
            val danceId = result.data.toLong()
            if (danceId > 0) { tryEnterRoom(danceId) }
            PartySettings.isTodayFirstEnter = false
        }
        override fun handleError(code: Int, backMsg: Throwable) {
            super.handleError(code, backMsg)
            CommUtil.hideLoading()
            PartySettings.isTodayFirstEnter = false
        }
    }

    class JoinRoomCallback(private val checkDance: Boolean, private val callback: ResultCallback<Boolean>?) : BaseResultObserver<Result<PartyRoomEntity>>() {
        override fun onResult2(result: Result<PartyRoomEntity>) {
            // 恢复房间状态
            val recoverShown = result.data?.isValid == true
            // A room with status 90 is handled like a missing room and reported as true.
            val isClosed = result.data?.status == 90
            if(recoverShown && !isClosed){
                // 存在自己的房间
                currentRoom = result.data
                // The found entity is captured so the rejoin uses it even if currentRoom changes
                // later.
                if (checkDance) DanceApi.rebackDance(RejoinRoomCallback(result.data))
                callback?.onResult(false)
            } else {
                callback?.onResult(true)
            }
        }

        /**
         * RejoinRoomCallback
         * 回到房间后重新进入房间的回调
         */
        class RejoinRoomCallback(private val dance: PartyRoomEntity?) : BaseResultObserver<Result<PartyRoomEntity>>() {
            override fun onResult2(result: Result<PartyRoomEntity>) {
                // Re-enters only when the reback response has content.
                if (result.hasContent) { enterRoomInternal(dance) }
            }
        }
    }

    /**
     * EnterRoomByIdCallback
     * 获取房间详情后进入房间的回调
     */
    class EnterRoomByIdCallback : BaseResultObserver<Result<PartyRoomEntity>>() {
        override fun onResult2(result: Result<PartyRoomEntity>) {
            CommUtil.hideLoading()
            val data = result.data
            if (data != null && data.isValid) {
                // Only locked rooms the user doesn't own prompt for a password. Without a top
                // activity the callback returns without entering.
                if (data.isLock && !data.isSelfOwner) {
                    val currentTopActivity = AppHelper.getCurrentActivity() ?: return
                    RoomPasswordDialog(currentTopActivity)
                        .setup(2) { password ->
                            // 带密码进入房间
                            enterRoomWithPassword(data, password)
                        }
                } else {
                    // 不需要密码直接进入
                    enterRoomWithPassword(data, null)
                }
            } else {
                CommUtil.showToast("房间进入失败")
            }
        }
    }

    /**
     * EnterRoomRequestCallback
     * 进入房间请求的回调
     */
    class EnterRoomRequestCallback : BaseResultObserver<Result<PartyRoomEntity>>() {
        override fun onResult2(result: Result<PartyRoomEntity>) {
            val data = result.data
            if (data != null && data.isValid) {
                // 是否为嘉宾
                val isDanceUser = data.isDanceUser == 1
                PartyRoomManage.setSoundEnabled(isDanceUser)
                checkEnterPermission(data)
            } else {
                CommUtil.showToast("房间进入失败")
            }
        }
    }

    /**
     * FetchFirstRoomCallback
     * 获取第一个房间的回调
     */
    class FetchFirstRoomCallback(private val callback: ResultCallback<PartyRoomEntity>) : BaseResultObserver<PageResult<PartyRoomEntity>>() {
        override fun onResult2(result: PageResult<PartyRoomEntity>) {
            CommUtil.hideLoading()
            nextPage = result.nextPage?:""
            // Only the first room of the page is passed on, or null when the page is empty.
            callback.onResult(if (result.hasContent) result.content!![0] else null)
        }
        override fun handleError(code: Int, backMsg: Throwable) {
            super.handleError(code, backMsg)
            // Errors also report null, so callers receive a single outcome on either path.
            callback.onResult(null)
        }
    }
}
