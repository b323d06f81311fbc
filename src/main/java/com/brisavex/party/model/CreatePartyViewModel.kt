/*
 * Sends the dance room and task requests through DanceApi and hands each reply to a ResultCallback
 * or a LiveData. Every request except the name lookup calls acquireResources before sending, and
 * calls releaseResources first in its observer. A room reply counts only when its data is non-null
 * and isValid. A started room is also stored in PartyRoomProxy.currentRoom and logged as a join
 * click. loadTasks fills taskResult and loadMoreTasks fills netTaskResult, so a list screen must
 * observe both.
 */
package com.brisavex.party.model

import androidx.lifecycle.MutableLiveData
import app.monitor.ClickEvent
import app.ui.BaseViewModel
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.party.proxy.PartyRoomProxy
import home.state.UserProfile

class CreatePartyViewModel : BaseViewModel() {
    /**
     * Created on first access, so observers can attach before any load has run.
     */
    val taskResult by lazy { MutableLiveData<PageResult<TaskInfo>>() }
    val netTaskResult by lazy { MutableLiveData<PageResult<TaskInfo>>() }

    /**
     * Passes t.data to the optional callback without checking it.
     */
    class StringCallback(private val callback: ResultCallback<String>?) :
        BaseResultObserver<Result<String>>() {
        override fun onResult2(t: Result<String>) {
            callback?.onResult(t.data)
        }
    }

    /**
     * 获取热舞名称
     */
    fun fetchStringResult(callback: ResultCallback<String>) {
        DanceApi.getDanceName(StringCallback(callback))
    }

    /**
     * 热舞开房
     */
    fun createRoom(roomParams: UserProfile, callback: ResultCallback<PartyRoomEntity>?) {
        acquireResources()
        DanceApi.startDance(roomParams,
            object :
                BaseResultObserver<Result<PartyRoomEntity>>() {
                override fun onResult2(t: Result<PartyRoomEntity>) {
                    releaseResources()
                    val entity = t.data
                    // Null data and an invalid entity both end in the same failure toast, and the
                    // callback is not called.
                    if (entity != null && entity.isValid) {
                        // Set before the callback runs, so the callback can already read the new
                        // room from PartyRoomProxy.
                        PartyRoomProxy.currentRoom = entity
                        ClickEvent.HighDanceJoinClick.click(
                            model = ExtensionModel(
                                masterId = entity.ownUid,
                            )
                        )
                        callback?.onResult(entity)
                    } else showMessage("开房失败！")
                }
            })
    }

    /**
     * 修改房间信息
     */
    fun updateRoom(roomParams: UserProfile, callback: ResultCallback<Boolean>?) {
        acquireResources()
        DanceApi.updateRoom(roomParams,
            object :
                BaseResultObserver<Result<PartyRoomEntity>>() {
                override fun onResult2(t: Result<PartyRoomEntity>) {
                    releaseResources()
                    val entity = t.data
                    if (entity != null && entity.isValid) {
                        showMessage("修改成功！")
                        // Only success is reported: on failure the callback gets nothing, not
                        // false.
                        callback?.onResult(true)
                    } else showMessage("修改失败！")
                }
            })

    }

    /**
     * 加载任务列表
     */
    fun loadTasks() {
        acquireResources()
        DanceApi.getTaskList(object : BaseResultObserver<PageResult<TaskInfo>>() {
            override fun onResult2(t: PageResult<TaskInfo>) {
                releaseResources()
                taskResult.value = t
            }
        })
    }

    /**
     * 加载更多任务列表
     */
    fun loadMoreTasks(nextPage: String) {
        acquireResources()
        // nextPage is passed on unchanged as the paging token.
        DanceApi.getEssenceTaskList(nextPage, object : BaseResultObserver<PageResult<TaskInfo>>() {
            override fun onResult2(t: PageResult<TaskInfo>) {
                releaseResources()
                netTaskResult.value = t
            }
        })
    }
}
