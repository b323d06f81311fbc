/*
 * Caches masque rooms built from a NIM team plus two server requests, keeps a default and an alt
 * ConfigInfo, and runs a repeating timer that asks the server for a dance match while a team is
 * small. getRoom answers from roomCache unless a refresh is forced or the id is missing; otherwise
 * it fetches the team, and loadRoom sends the group-detail and member requests in parallel. The
 * room is cached and reported only after both requests have filled it. getConfig returns the
 * stored config when it is valid and otherwise fetches it again; acceptInvite and getGlobalConfig
 * both force a fresh default config after their own server call succeeds. startCountdown replaces
 * any running timer, and each tick may request a match until the team reaches three members.
 */
package masque.room

import android.os.CountDownTimer
import app.api2.NimChatCache
import app.api2.SocialApi
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toLong
import com.brisavex.masque.model.ConfigInfo
import com.brisavex.masque.model.CpTask
import com.brisavex.masque.model.MasqueCp
import com.brisavex.masque.model.MasqueRoom
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.model.NotifyEntity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import masque.api.DanceApi

object MasqueRoomManager {
    // 房间信息缓存
    private var roomCacheMap : MutableMap<String, MasqueRoom>? = null
    // 当前房间
    var currentRoom : MasqueRoom? = null

    /**
     * Assigned only by startCountdown and cancelTimer; other code can read it but not replace it.
     */
    var timer : CountDownTimer? = null
        private set

    /**
     * Creates the backing map on first read, so callers always get a non-null map; getRoom checks
     * roomCacheMap directly, so a never-read cache counts as empty there.
     */
    val roomCache: MutableMap<String, MasqueRoom>
        get() {
            if (roomCacheMap == null) {
                roomCacheMap = mutableMapOf()
            }
            return roomCacheMap!!
        }

    // 默认Config
    var defaultConfig : ConfigInfo = ConfigInfo()
    // 变体Config
    var altConfig : ConfigInfo = ConfigInfo()

    /**
     * 获取房间信息
     * refreshCache： 是否刷新
     * callback：回调
     * */
    fun getRoom(roomId:String, refreshCache : Boolean, callback:ResultCallback<MasqueRoom> ) {
        // A fetch happens when a refresh is forced, when no map exists yet, or when this id is not
        // cached.
        if (refreshCache || roomCacheMap == null || roomCacheMap?.containsKey(roomId) == false) {
            TeamManager.fetchTeam(roomId,object  :ResultCallback<Team?>{
                override fun onResult(team: Team?) {
                    loadRoom(roomId, callback, team)
                }
            })
        } else {
            // A cache hit calls back at once on the calling thread, with no network request.
            callback.onResult(roomCacheMap!![roomId])
        }
    }

    /**
     * 创建房间
     * */
    private fun loadRoom(roomId: String, callback: ResultCallback<MasqueRoom>, team: Team?) {
        // If the team is null, this returns without calling the callback, so the caller never gets
        // a result.
        val mTeam = team?:return
        val room = MasqueRoom(mTeam)
        room.severExt = NimChatCache.parseTeamExt(mTeam)
        // 获取群详情
        SocialApi.getGroupDetail(roomId,object : BaseResultObserver<Result<ReceptionEntity>>(){
            override fun onResult2(result: Result<ReceptionEntity>) {
                room.groupInfo = result.data
                // Both responses write into the same room object. Whichever arrives first returns
                // early here or below, and the second one sees both fields set, caches the room
                // and calls back. If either request fails, or members comes back null, the
                // callback is never called.
                if (room.members == null) return

                roomCache[roomId] = room
                callback.onResult(room)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                // Error code -14 removes the team session from recents and posts a notification
                // carrying the team id; the room callback is still not called.
                if (code == -14) {
                    RecentManager.deleteSession(mTeam.id,SessionTypeEnum.Team)
                    NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind12(),team.id)
                }
            }

        })
        // 获取成员
        SocialApi.getGroupMembers(roomId,object : BaseResultObserver<PageResult<FamilyEntity.Member>>(){
            override fun onResult2(result: PageResult<FamilyEntity.Member>) {
                room.members = result.content
                if (room.groupInfo == null) return

                roomCache[roomId] = room
                callback.onResult(room)
            }
        })
    }

    /**
     * 获取房间成员
     * */
    fun getRoomMembers(roomId:String, callback:ResultCallback<MasqueRoom> ) {
        // An uncached id falls back to a forced full load, which fetches the members as part of
        // it.
        if (roomCache.containsKey(roomId).not()) {
            getRoom(roomId, true, callback)
            return
        }
        val room = roomCache[roomId]

        SocialApi.getGroupMembers(roomId,object : BaseResultObserver<PageResult<FamilyEntity.Member>>(){
            override fun onResult2(result: PageResult<FamilyEntity.Member>) {
                // Updates the cached room in place, so anyone holding that object sees the new
                // member list.
                room?.members = result.content
                callback.onResult(room)
            }
        })
    }

    /**
     * 获取配置
     * refreshCache： 是否刷新
     * */
    fun getConfig(refreshCache: Boolean,isAlt:Boolean = false, callback: ResultCallback<ConfigInfo>) {
        val oldConfig = if (isAlt) altConfig else defaultConfig
        // 刷新 或者 没有数据
        if (!refreshCache && oldConfig.isValid())  {
            callback.onResult(oldConfig)
            return
        }
        DanceApi.listConfigs(isAlt,object : BaseResultObserver<Result<ConfigInfo>>(){
            override fun onResult2(result: Result<ConfigInfo>) {
                // A response without content calls neither branch, so the callback is not called
                // on that path.
                if (result.hasContent) {
                    if (isAlt) {
                        altConfig = result.data!!
                        callback.onResult(altConfig)
                    }else {
                        defaultConfig = result.data!!
                        callback.onResult(defaultConfig)
                    }
                }
            }
            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                // Request errors report null to the callback.
                callback.onResult(null)
            }
        })
    }

    /**
     * 加入房间
     * */
    fun acceptInvite(id: Long, callback: ResultCallback<ConfigInfo>) {
        DanceApi.agreeInvite(id,object : BaseResultObserver<BaseResult>(){
            override fun onResult2(result: BaseResult) {
                // Called only after the invite is agreed; it always forces a fresh default (not
                // alt) config.
                getConfig(true,false, callback)
            }
        })
    }

    /**
     * 开启倒计时
     * */
    fun startCountdown(teamId: String) {
        // Ticks every 60 seconds for up to Int.MAX_VALUE ms (about 24.8 days); each tick checks
        // the member count. Any previous timer is cancelled before the new one starts.
        timer?.cancel()
        timer = CommUtil.startCountdown(60*1000,Int.MAX_VALUE) { ticks->
            checkTeamMemberCount(teamId, ticks.toInt())
        }
    }
    /**
     * 检查房间人数
    * */
    private fun checkTeamMemberCount(teamId: String, ticks : Int) {
        val team = TeamManager.getTeam(teamId)
        // A team not found locally counts as 0 members, so matching goes on. With a memberCount of
        // 2, matchDance is sent; with 3 or more, the timer stops.
        if ((team?.memberCount ?: 0) < 3) {
            DanceApi.matchDance(object: BaseResultObserver <Result<Map<String, Any?>>>(){
                override fun onResult2(result: Result<Map<String, Any?>>) {
                    val uid = result.data?.get("uid").toLong()
                    // Only a positive uid leads to a P2P notification, built with
                    // NotifyEntity(610), sent to that user's account.
                    if (uid > 0) {
                        val account = AccountFormatter.getAccount(uid)
                        MessageManager.sendNotification(account, SessionTypeEnum.P2P, NotifyEntity(610))
                    }

                }
            })
        } else {
            cancelTimer()
        }
    }

    /**
     * Works when no timer is running; setting timer to null lets the next startCountdown start
     * without a stale reference.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * 获取组队CP信息
     * cpId： cpId
     * */
    fun getCpList(cpId : Long, callback: ResultCallback<MutableList<MasqueCp>>) {
        DanceApi.listCps(cpId,object : BaseResultObserver<PageResult<MasqueCp>>(){
            override fun onResult2(result: PageResult<MasqueCp>) {
                // A null content list reaches the callback as null.
                callback.onResult(result.content?.toMutableList())
            }
        })
    }

    /**
     * 获取CP任务列表
     * cpId：cp
     * isCovered：是否揭开假面
     * */
    fun listCpTasks(cpId: Long,isCovered :Boolean = true, callback: ResultCallback<MutableList<CpTask>>) {
        DanceApi.listTasks(cpId,object : BaseResultObserver<PageResult<CpTask>>(){
            override fun onResult2(result: PageResult<CpTask>) {
                // Without content, no callback is made.
                if (result.hasContent) {
                    // Appends one local task titled 揭开假面, marked isUncoverTask with status 4,
                    // after the server list; three server tasks become four items.
                    if (isCovered) {
                        val list = result.content!!.toMutableList()
                        val task = CpTask(title = "揭开假面")
                        task.isUncoverTask = true
                        task.status = 4
                        list.add(task)
                        callback.onResult(list)
                    }else {
                        callback.onResult(result.content!!.toMutableList())
                    }
                }
            }
        })
    }

    /**
     * 开始双人舞
     * */
    fun getGlobalConfig(callback: ResultCallback<ConfigInfo>) {
        // Calls joinDance first, then forces a fresh default config once that call succeeds.
        DanceApi.joinDance(object : BaseResultObserver<BaseResult>(){
            override fun onResult2(result: BaseResult) {
                getConfig(true,false, callback)
            }
        })

    }
}
