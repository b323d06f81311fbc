/*
 * Runs the host-application check, the task lists, and party-room creation and editing for the
 * party screens. Each network method calls showLoading before its request and hideLoading first in
 * the callback. Results reach the UI in one of two ways: task pages go to the two LiveData fields,
 * and room results go to the optional callbacks. A failed room call shows a toast and skips the
 * callback. fetchApplyStates may first call UserManager.fetchUserInfo and wait for its callback
 * before checkApplyState decides which mode the apply screen opens in.
 */
package com.brisavex.mask.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brisavex.base.library.ResultCallback as Callback
import app.ui.ActivityStack
import app.ui.BaseViewModel
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.UserManager
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.base.model.ApiCallback
import com.brisavex.mask.proxy.MaskProxy
import com.brisavex.party.master.MasterApplyActivity
import com.brisavex.party.model.entity.ApplyState
import com.brisavex.party.model.entity.ApplyStateList
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.mask.proxy.MaskProxy as PartyProxy
import com.brisavex.party.ReportHelper

class CreatePartyViewModel : BaseViewModel() {
    /**
     * 主播申请
     *
     * @param states
     */
    private fun checkApplyState(states: List<ApplyState>?) {
        // Only the last entry of the list decides the mode. An empty or null list opens the screen
        // with false. The screen also opens with false when the last status is 3 or 5 and
        // nextApply, taken as seconds and multiplied by 1000 to compare with milliseconds, is
        // already in the past. Every other case opens it with true.
        if (null == states || states.isEmpty()) {
            // The !! throws if the activity stack has no current activity, so this must run while
            // a screen is showing.
            val activity = ActivityStack.instance.currentActivity()!!
            MasterApplyActivity.Launcher.start(activity, false)
        } else if (states[states.size - 1].status == 3 && states[states.size - 1].nextApply * 1000 < System.currentTimeMillis()) {
            val activity = ActivityStack.instance.currentActivity()!!
            MasterApplyActivity.Launcher.start(activity, false)
        } else if (states[states.size - 1].status == 5 && states[states.size - 1].nextApply * 1000 < System.currentTimeMillis()) {
            val activity = ActivityStack.instance.currentActivity()!!
            MasterApplyActivity.Launcher.start(activity, false)
        } else {
            val activity = ActivityStack.instance.currentActivity()!!
            // This also covers status 3 or 5 whose nextApply still lies in the future.
            MasterApplyActivity.Launcher.start(activity, true)
        }
    }

    fun fetchApplyStates() {
        showLoading()
        ReportHelper.instance.getApplyStates(object : ResultCallback<Result<ApplyStateList>> {
            override fun onResult(result: Result<ApplyStateList>) {
                hideLoading()

                // Without content the user only sees a toast, and no apply screen opens.
                if (!result.hasContent) {
                    showToast("获取信息失败")
                    return
                }

                // The !! relies on hasContent meaning data is present, and throws otherwise.
                val states: List<ApplyState>? = result.data!!
                    .list

                // A null or empty list goes straight to checkApplyState, which opens the screen
                // with false.
                if (states.isNullOrEmpty()) {
                    checkApplyState(states)
                } else {
                    // && binds tighter than ||, so this reads as (last status 7 and not high
                    // master) or (last status 1 or 8 and high master). Only in those cases is the
                    // user info fetched before the check.
                    if((states[states.size -1].status == 7 && !UserManager
                            .currentUser.isHighMaster() || (states[states.size - 1].status == 1 || states[states.size - 1].status == 8) && UserManager.currentUser.isHighMaster())) {
                        UserManager.fetchUserInfo(object : Callback<UserInfoEntity?> {
                            override fun onResult(args: UserInfoEntity?) {
                                // The fetched entity is ignored, so the check runs even when the
                                // result is null.
                                checkApplyState(states)
                            }
                        })
                    } else {
                        checkApplyState(states)
                    }
                }
            }
        })
    }

    /**
     * Filled only by fetchNetTaskList. The LiveData is created lazily on first access, whether
     * that comes from an observer or from the callback.
     */
    val taskResult: MutableLiveData<PageResult<TaskInfo>> by lazy {
        MutableLiveData<PageResult<TaskInfo>>()
    }
    /**
     * Filled only by fetchTaskPage.
     */
    public val netTaskResult: MutableLiveData<PageResult<TaskInfo>> by lazy {
        MutableLiveData<PageResult<TaskInfo>>()
    }

    /**
     * nextPage is passed unchanged to getTaskList. Setting value directly requires the callback to
     * arrive on the main thread.
     */
    fun fetchTaskPage(nextPage: String) {
        showLoading()
        ReportHelper.instance.getTaskList(nextPage, object : ResultCallback<PageResult<TaskInfo>> {
            override fun onResult(result: PageResult<TaskInfo>) {
                hideLoading()
                netTaskResult.value = result
            }
        })
    }

    fun fetchNetTaskList() {
        showLoading()
        ReportHelper.instance.getNetTaskList(object : ResultCallback<PageResult<TaskInfo>> {
            override fun onResult(result: PageResult<TaskInfo>) {
                hideLoading()
                taskResult.value = result
            }
        })
    }

    /**
     * The room to update is the one whose danceId is held by MaskProxy.getPartyRoom(). The
     * defaults -1 and "" are forwarded to updatePartyRoom unchanged.
     */
    fun updateParty(
        partyId: Long,
        type: Int = -1,
        level: Int? = 0,
        password: String? = null,
        maxSize: Int = -1,
        tag: String? = "",
        backgroundCover: String = "",
        notice: String = "",
        callback: Callback<Boolean>?
    ) {
        showLoading()
        val danceId = MaskProxy.getPartyRoom().danceId
        DanceRoomApi.updatePartyRoom(
            danceId, type, level, password, maxSize, tag,
            backgroundCover, notice,
            object : ApiCallback<Result<PartyRoomEntity>>() {
                override fun onResult(result: Result<PartyRoomEntity>) {
                    hideLoading()
                    val partyRoomEntity = result.data
                    // Null data or an invalid entity counts as failure. The callback only ever
                    // receives true, and only on success.
                    if (null == partyRoomEntity || !partyRoomEntity.isValid) {
                        showToast("修改失败！")
                    } else {
                        showToast("修改成功！")
                        if (null != callback) {
                            callback.onResult(true)
                        }
                    }
                }
            })
    }

    /**
     * Every argument is forwarded in the same order to ReportHelper.createPartyRoom. The defaults
     * are not interpreted here.
     */
    fun createParty(
        type: Int,
        maxSize: Int = -1,
        level: Int? = 0,
        password: String? = null,
        mode: Int = -1,
        tag: String? = "",
        backgroundCover: String = "",
        visibility: Int = 1,
        notice: String = "",
        callback: Callback<PartyRoomEntity>?
    ) {
        showLoading()
        ReportHelper.instance.createPartyRoom(
            type, maxSize, level, password, mode, tag,
            backgroundCover, visibility, notice,
            object : ResultCallback<Result<PartyRoomEntity>> {
                override fun onResult(result: Result<PartyRoomEntity>) {
                    hideLoading()
                    val partyRoomEntity = result.data
                    if (null == partyRoomEntity || !partyRoomEntity.isValid) {
                        showToast("开房失败！")
                        return
                    }

                    // On success the steps run in this order: cache the room, track creation under
                    // the owner's uid, then hand the entity to the callback. An invalid result
                    // skips all three.
                    PartyProxy.cachePartyRoom(partyRoomEntity)
                    EventTracker.createParty.track(extension = ExtensionModel(uid = partyRoomEntity.ownUid));
                    if (null != callback) {
                        callback.onResult(partyRoomEntity)
                    }
                }
            })
    }
}
