/*
 * Keeps the current user's mentor relationship in memory, loads it through the nested API object,
 * and turns it into navigation or toasts. loadMineMentor reuses a valid cached entity and
 * otherwise goes through loadMentorFor, which stores the result in mineMentorShip before the
 * caller's callback runs. The query methods read that field directly, so they report false or
 * empty until a load has finished. Dismiss, finish and top requests clear the cache and start a
 * reload before reporting. The retrieve, detail and top responses write the server time into the
 * shared field through setServerTimestamp.
 */
package com.brisavex.base.module

import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.util.CommUtil

/**
 * 数据和业务(跳转,提示等)的混合物
 */
object MentorManager {
    //最近一次请求返回的服务器时间
    private var serverTimestamp: Long = 0L
    //我的师徒关系
    private var mineMentorShip: MentorEntity? = null

    //相对于我，你是师傅的那个师徒关系
    private var masterMentor: MentorEntity? = null

    /**
     * 重新加载师徒关系
     */
    fun reloadMentorShip(callback: ResultCallback<MentorEntity>? = null) {
        // Clearing first makes loadMineMentor skip its cache check and always fetch, even when the
        // cached entity is still valid.
        mineMentorShip = null
        loadMineMentor(callback)
    }

    /**
     * masterMentor is cleared here too.
     */
    fun clearCache() {
        // No fetch is started here; the next loadMineMentor or loadMentorPair call refills the
        // fields from the network.
        serverTimestamp = 0L
        mineMentorShip = null
        masterMentor = null
    }

    fun hasDisciples(): Boolean {
        // Reads only the cache, so this is false while a reload is in flight, for example right
        // after dismissDisciple.
        return mineMentorShip != null && mineMentorShip!!.isSelfMentor() && mineMentorShip!!.hasApprentices()
    }

    fun isApprenticeOfOther(): Boolean {
        return mineMentorShip != null && mineMentorShip!!.isValid() && !mineMentorShip!!.isSelfMentor()
    }

    fun getDisciples(): List<UserInfoEntity> {
        // Builds the list from valid undergraduates first, then valid graduates; null or invalid
        // entries are skipped, and the result is empty when the cache is missing or invalid.
        val apprentices = ArrayList<UserInfoEntity>()
        if (mineMentorShip != null && mineMentorShip!!.isValid()) {
            for (ship in mineMentorShip!!.undergraduates) {
                if (ship != null && ship.isValid()) {
                    apprentices.add(ship.member)
                }
            }
            for (ship in mineMentorShip!!.graduates) {
                if (ship != null && ship.isValid()) {
                    apprentices.add(ship.member)
                }
            }
            if (!mineMentorShip!!.isSelfMentor()) {
                // When the user is not the mentor of this relationship, its user entry is appended
                // after the two lists, so the result is not limited to apprentices.
                apprentices.add(mineMentorShip!!.user)
            }
        }
        return apprentices
    }

    /**
     * 查看自己是谁的徒弟
     */
    fun loadMineMentor(callback: ResultCallback<MentorEntity>?) {
        // A cache hit needs a present and valid entity; a cached but invalid one is fetched again.
        // On a hit the callback runs before this method returns; otherwise it runs when the
        // response arrives.
        if (mineMentorShip == null || !mineMentorShip!!.isValid()) {
            loadMentorFor(UserManager.getUserInfo()) { mentorShip ->
                mineMentorShip = mentorShip
                callback?.onResult(mentorShip)
            }
        } else {
            callback?.onResult(mineMentorShip)
        }
    }

    /**
     * 加载某个用户的师徒关系
     */
    fun loadMentorFor(userInfo: UserInfoEntity, callback: ResultCallback<MentorEntity>) {
        // High-level users try the detail endpoint first and fall back to the user-mentor endpoint
        // when it returns null or an invalid entity, so one call makes at most two requests and
        // the callback fires once.
        if (userInfo.isHighLevel) {
            MentorApi.fetchMentorDetail(userInfo.uid) { mentorShip ->
                if (mentorShip == null || !mentorShip.isValid()) {
                    MentorApi.fetchUserMentor(userInfo.uid, callback)
                } else {
                    callback.onResult(mentorShip)
                }
            }
        } else {
            MentorApi.fetchUserMentor(userInfo.uid, callback)
        }
    }


    /**
     * Each request posts the uid as the string field friend_uid and wraps the caller's callback in
     * one of the private observers below.
     */
    object MentorApi : BaseApi() {

        /**
         * 获取用户的师徒关系
         */
        fun fetchUserMentor(targetId: Long, callback: ResultCallback<MentorEntity>) {
            post("/service/mentor/user-mentor-retrieve.htm", mapOf("friend_uid" to targetId.toString()), RetrieveCallback(callback))
        }

        /**
         * 获取此uid的直接师徒关系
         */
        fun fetchMentorDetail(
            targetId: Long,
            callback: ResultCallback<MentorEntity>
        ) {
            post("/service/mentor/mentor-detail.htm", mapOf("friend_uid" to targetId.toString()), DetailCallback(callback))
        }

        /**
         * 拉黑徒弟
         */
        fun dismissDiscipleRequest(uid: Long, callback: ResultCallback<Void>) {
            post("/service/mentor/disciple-dismiss.htm", mapOf("friend_uid" to uid.toString()), DismissCallback(callback))
        }

        /**
         * 结束学业
         */
        fun finishDiscipleRequest(uid: Long, callback: ResultCallback<Void>) {
            post("/service/mentor/disciple-finish.htm", mapOf("friend_uid" to uid.toString()), FinishCallback(callback))
        }

        /**
         * 头部徒弟
         */
        fun topDiscipleRequest(uid: Long, callback: ResultCallback<Boolean>) {
            post("/service/mentor/disciple-top.htm", mapOf("friend_uid" to uid.toString()), TopCallback(callback))
        }

        private class RetrieveCallback(private val callback: ResultCallback<MentorEntity>) :
            BaseResultObserver<Result<MentorEntity>>() {
            /**
             * The timestamp is stored before the data is handed on, so the callback already sees
             * the updated server time.
             */
            override fun onResult2(result: Result<MentorEntity>) {
                setServerTimestamp(result.serverTimestamp)
                callback.onResult(result.data)
            }
        }

        private class DetailCallback(private val callback: ResultCallback<MentorEntity>) :
            BaseResultObserver<Result<MentorEntity>>() {
            override fun onResult2(result: Result<MentorEntity>) {
                setServerTimestamp(result.serverTimestamp)
                callback.onResult(result.data)
            }
        }

        private class DismissCallback(private val callback: ResultCallback<Void>) :
            BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // The response body is not inspected; the caller always receives null.
                callback.onResult(null)
            }
        }

        private class FinishCallback(private val callback: ResultCallback<Void>) :
            BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                callback.onResult(null)
            }
        }

        private class TopCallback(private val callback: ResultCallback<Boolean>) :
            BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                setServerTimestamp(result.serverTimestamp)
                // Unlike the dismiss and finish observers, this one also records the server time,
                // and it reports the response's success flag.
                callback.onResult(result.isSuccess)
            }
        }
    }

    /**
     * 查看自己与某人的师徒关系并跳转相应的界面
     */
    fun applyMentorAction(friendId: Long, targetShip: MentorEntity) {
        // The own relationship is loaded first because the routing below also checks whether it
        // lists the friend as an apprentice.
        loadMineMentor { result ->
            handleDiscipleAction(targetShip, friendId, result)
        }
    }

    /**
     * 查看自己与自己的师傅并返回
     */
    fun loadMentorPair(callback: ResultCallback<Pair<MentorEntity?, MentorEntity?>>) {
        // If the own relationship says the user is the mentor, the pair is (master relationship,
        // own relationship); otherwise it is (own relationship, null), including (null, null) when
        // loading yields null.
        loadMineMentor { result ->
            if (result != null && result.isSelfMentor()) {
                // masterMentor is cleared by clearCache but not by reloadMentorShip, so after the
                // first fetch the cached master is reused until the cache is cleared.
                if (masterMentor == null) {
                    // The own uid is sent to the user-mentor endpoint, and the result is cached
                    // even if it is null.
                    MentorApi.fetchUserMentor(UserManager.getUid2()) { mentorShip ->
                        masterMentor = mentorShip
                        callback.onResult(Pair(masterMentor, result))
                    }
                } else {
                    callback.onResult(Pair(masterMentor, result))
                }
            } else {
                callback.onResult(Pair(result, null))
            }

        }
    }

    /**
     * 显示自己的师傅
     */
    fun showMentorEntry() {
        loadMineMentor { mentorShip -> showMentorActions(mentorShip) }
    }

    /**
     * 根据自己与对方的师徒关系打开相应的页面
     */
    private fun handleDiscipleAction(targetShip: MentorEntity, friendId: Long, myshipForMe: MentorEntity?) {
        // Without a current activity nothing happens, not even the toast.
        val activity = AppHelper.getCurrentActivity() ?: return
        // Branches are checked in order: friend is mentor gives page 2 if the user is that
        // mentor's apprentice, else page 3; the user is mentor, or the own relationship lists the
        // friend as apprentice, gives page 1; friend is apprentice gives page 3; otherwise a
        // toast.
        if (targetShip.isMentor(friendId)) {
            if (targetShip.isApprentice(UserManager.getUid2())) {
                AppRouter.openRelationMasterPage(activity, 2, targetShip)
            } else {
                AppRouter.openRelationMasterPage(activity, 3, targetShip, friendId)
            }
        } else if (targetShip.isMentor(UserManager.getUid2()) || myshipForMe != null && myshipForMe.isApprentice(friendId)) {
            AppRouter.openRelationMasterPage(activity, 1, targetShip)
        } else if (targetShip.isApprentice(friendId)) {
            AppRouter.openRelationMasterPage(activity, 3, targetShip, friendId)

        } else {
            CommUtil.showToast("他还没有师徒关系")
        }
    }

    /**
     * 根据我的师徒关系跳到相应的页面
     */
    private fun showMentorActions(mentorShip: MentorEntity?) {
        val activity = AppHelper.getCurrentActivity() ?: return
        val mine = UserManager
        // At exactly level 20 the toast is shown, and navigation still continues below.
        if (mine.getUserInfo().memberLevel == 20) {
            CommUtil.showToast("等级达到21级\n就可以成为师傅啦～")
        }
        // Without a valid relationship the recommend page opens, with 1 for high-level users and 0
        // otherwise.
        if (mentorShip == null || !mentorShip.isValid()) {
            if (mine.getUserInfo().isHighLevel) {
                AppRouter.openRelationRecommendPage(activity, 1)
            } else {
                AppRouter.openRelationRecommendPage(activity, 0)
            }
        } else {
            if (mentorShip.isSelfMentor()) {
                // Page 1 opens when the user is the mentor of the relationship and page 2 when
                // someone else is.
                AppRouter.openRelationMasterPage(activity, 1, mentorShip)
            } else {
                AppRouter.openRelationMasterPage(activity, 2, mentorShip)
            }
        }
    }


    /**
     * 设置服务器时间
     */
    @JvmStatic
    fun setServerTimestamp(serverTimestamp: Long) {
        // Every retrieve, detail or top response overwrites this value, so it holds the time of
        // whichever of those responses arrived last.
        this.serverTimestamp = serverTimestamp
    }

    /**
     * 拉黑徒弟
     */
    fun dismissDisciple(uid: Long, callback: ResultCallback<Void>) {
        MentorApi.dismissDiscipleRequest(uid) { reportVoidAfterReset(callback, it) }
    }

    /**
     * 结束徒弟
     */
    fun finishDisciple(uid: Long, callback: ResultCallback<Void>) {
        MentorApi.finishDiscipleRequest(uid) { reportVoidAfterReset(callback, it) }
    }

    /**
     * 头部徒弟
     */
    fun topDisciple(uid: Long, callback: ResultCallback<Boolean>) {
        MentorApi.topDiscipleRequest(uid) { resetCacheThenReportBoolean(callback, it) }
    }

    private fun reportVoidAfterReset(callback: ResultCallback<Void>, it: Void?) {
        // The reload is only started, not awaited, so the callback runs while mineMentorShip is
        // still null and the synchronous queries return false or empty.
        reloadMentorShip()
        callback.onResult(it)
    }

    private fun resetCacheThenReportBoolean(callback: ResultCallback<Boolean>, it: Boolean?) {
        // Same order as above: the cache is cleared and refetched before the caller sees the
        // success flag.
        reloadMentorShip()
        callback.onResult(it)
    }


}
