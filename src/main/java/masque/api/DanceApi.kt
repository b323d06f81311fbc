/*
 * Exposes the masked-dance server endpoints as one-call wrappers over the post method inherited
 * from BaseApi. Each call sends a path, a map of string form values and the caller's observer,
 * whose type parameter names the expected response shape. Numeric ids are turned into decimal
 * strings before sending. Boolean arguments become either a fixed code or a choice between two
 * paths. The methods keep no state of their own, so they can be called in any order, and paging
 * cursors stay with the caller.
 */
package masque.api

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.masque.model.ApplyReqVo
import com.brisavex.masque.model.ConfigInfo
import com.brisavex.masque.model.CpTask
import com.brisavex.masque.model.MasqueCp
import com.brisavex.masque.model.MasqueScore
import com.brisavex.masque.model.TaskReqVo

/**
 * 假面舞会 API 接口
 */
object DanceApi : BaseApi() {
    //获取活动配置
    fun listConfigs(isCp: Boolean, observer: BaseResultObserver<Result<ConfigInfo>>) {
        // isCp selects the type code: true sends "2" and false sends "1".
        post("/service/new/dance/config-list.htm", mapOf("type" to (if (isCp) "2" else "1")), observer)
    }

    //匹配
    fun matchDance(observer: BaseResultObserver<Result<Map<String, Any?>>>) {
        // No parameters are needed, so null is passed in place of a map.
        post("/service/new/dance/match-dance.htm", null, observer)
    }

    //分数列表
    fun listScores(nextPage: String, observer: BaseResultObserver<PageResult<MasqueScore>>) {
        // The page cursor is forwarded unchanged as search_start, and the caller keeps it between
        // pages.
        post("/service/new/dance/score-list.htm", mapOf("search_start" to nextPage), observer)
    }

    //CP列表
    fun listCps(friendUid: Long, observer: BaseResultObserver<PageResult<MasqueCp>>) {
        // Ids are sent as decimal text, so 1024L becomes "1024".
        post("/service/new/dance/cp-list.htm", mapOf("friend_uid" to friendUid.toString()), observer)
    }

    //CP任务列表

    fun listTasks(danceMemberId: Long, observer: BaseResultObserver<PageResult<CpTask>>) {
        // Tasks are listed per dance member id, not per user id.
        post("/service/new/dance/task-list.htm", mapOf("dance_member_id" to danceMemberId.toString()), observer)
    }

    //任务提交审核
    fun uploadTask(reqVo: TaskReqVo, observer: BaseResultObserver<BaseResult>) {
        // All form fields come from the request object's getParams(), and this call adds none of
        // its own.
        post("/service/new/dance/task-upload.htm", reqVo.getParams(), observer)
    }

    //任务详情
    fun getTaskDetail(userTaskId: Long, observer: BaseResultObserver<Result<CpTask>>) {
        // Returns a single CpTask wrapped in Result, unlike the paged task list.
        post("/service/new/dance/task-detail.htm", mapOf("user_task_id" to userTaskId.toString()), observer)
    }

    //签到
    fun holdSign(sex: Int, observer: BaseResultObserver<BaseResult>) {
        // sex is sent as its integer value in text form.
        post("/service/new/dance/sign-hold.htm", mapOf("sex" to sex.toString()), observer)
    }

    //报名假面舞会
    fun signUp(reqVo: ApplyReqVo, observer: BaseResultObserver<BaseResult>) {
        // As in uploadTask, the whole form comes from the request object, here ApplyReqVo.params.
        post("/service/new/dance/sign-up.htm", reqVo.params, observer)
    }

    //离开假面舞会
    fun outDance(friendUid: Long, observer: BaseResultObserver<BaseResult>) {
        // Keyed by friend_uid, the same field that listCps sends.
        post("/service/new/dance/out-dance.htm", mapOf("friend_uid" to friendUid.toString()), observer)
    }

    //假面成员发出邀请
    fun requestCouple(targetUid: Long, identify: Int, note: String, observer: BaseResultObserver<Result<LoveEntity>>) {
        // Uses the general couple endpoint and adds the constant in_dance "1" on every call, while
        // note is sent as given.
        post(
            "/service/couple/couple-request.htm",
            mapOf(
                "target_uid" to targetUid.toString(),
                "identify" to identify.toString(),
                "note" to note,
                "in_dance" to "1"
            ),
            observer
        )
    }

    //接收邀请建立CP关系
    fun agreeInvite(memberId: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/new/dance/agree-invite.htm", mapOf("member_id" to memberId.toString()), observer)
    }

    //任务审核
    fun verifyTask(userTaskId: Long, pass: Boolean, observer: BaseResultObserver<BaseResult>) {
        // pass maps to status "3" and a rejection to "2", so no other status can be sent from
        // here.
        post(
            "/service/new/dance/task-verify.htm",
            mapOf("user_task_id" to userTaskId.toString(), "status" to if (pass) "3" else "2"),
            observer
        )
    }

    //解除CP
    fun dismissCouple(coupleId: Long, observer: BaseResultObserver<BaseResult>) {
        // type is always "1" here, and only the couple id varies.
        post("/service/couple/couple-dismiss.htm", mapOf("type" to "1", "couple_id" to coupleId.toString()), observer)
    }

    //踢出群组
    fun kickOut(groupId: Long, kickerUid: Long, observer: BaseResultObserver<BaseResult>) {
        // Sends both the group id and the kicker uid as decimal strings.
        post(
            "/service/group/kick-out.htm",
            mapOf("group_id" to groupId.toString(), "kicker_uid" to kickerUid.toString()),
            observer
        )
    }

    //假面广场-点赞/取消点赞
    fun circleLike(like: Boolean, familyId: Long, circleId: Long, observer: BaseResultObserver<BaseResult>) {
        // The flag picks the endpoint rather than a parameter: true posts to the like path and
        // false to the unlike path, each with the same two ids.
        post(
            if (like) "/service/family/family-circle-like.htm" else "/service/family/family-circle-unlike.htm",
            mapOf("family_id" to familyId.toString(), "circle_id" to circleId.toString()),
            observer
        )
    }

    //加入假面舞会
    fun joinDance(observer: BaseResultObserver<BaseResult>) {
        // Like matchDance, this passes null instead of a parameter map.
        post("/service/new/dance/join-dance.htm", null, observer)
    }

    //假面广场
    fun listAllCircles(nextPage: String, observer: BaseResultObserver<PageResult<PersonTrend>>) {
        // Paged like listScores, with search_start taken verbatim from nextPage, but it is served
        // from the family circle path.
        post("/service/family/dance-all-circle-retrieve.htm", mapOf("search_start" to nextPage), observer)
    }

    //提交解锁
    fun openLock(danceMemberId: Long, observer: BaseResultObserver<BaseResult>) {
        // Unlock is requested per dance member id, the same key that listTasks uses.
        post("/service/new/dance/open-lock.htm", mapOf("dance_member_id" to danceMemberId.toString()), observer)
    }
}
