/*
 * Wraps the party and dance server endpoints as one stateless singleton: every method builds a
 * string-keyed form map from its arguments and hands it, with a path and a result observer, to the
 * inherited post call. The only state involved is whatever BaseApi keeps. Optional arguments are
 * added to the map only when set, and fixed values fill some keys. The two join methods first ask
 * AppGlobals for a token and post only inside that callback. Fire-and-forget calls, and calls
 * whose observer is null, pass a SilentObserver so post always gets a receiver.
 */
package com.brisavex.party.model

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.MapResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.model.entity.user.RoomBackground
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toJson
import com.brisavex.party.model.entity.ApplyCondition
import com.brisavex.party.model.entity.ApplyStateList
import com.brisavex.party.model.entity.BackgroundHistory
import com.brisavex.party.model.entity.IntegralInfo
import com.brisavex.party.model.entity.MasterCard
import com.brisavex.party.model.entity.MasterEnergy
import com.brisavex.party.model.entity.MasterGrade
import com.brisavex.party.model.entity.MasterInfo
import com.brisavex.party.model.entity.MeetingMember
import com.brisavex.party.model.entity.MeetingTopic
import com.brisavex.party.model.entity.PaperEntity
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.party.model.entity.RoomExpression
import com.brisavex.party.model.entity.SupportGroupContainer
import com.brisavex.party.model.entity.TaskInfo
import app.ui.AppGlobals
import home.state.UserProfile

object DanceApi : BaseApi() {
    /**
     * Looks up a dance by a member's uid rather than by dance id; the Long is sent as its decimal
     * string under friend_uid.
     */
    fun getDanceDetailByFriend(friend_uid: Long, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        post("/service/dance/dance-detail.htm", mapOf(
            "friend_uid" to friend_uid.toString()
        ), observer)
    }

    fun getDanceDetailById(dance_id: Long, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        post("/service/dance/dance-detail-byid.htm", mapOf(
            "dance_id" to dance_id.toString()
        ), observer)
    }

    /**
     * Builds the start request from a UserProfile whose fields feed differently named keys. For
     * example, nickname goes to task_json, gender to current_task_type, avatarUrl to room_name,
     * title to background_photo, total to seat_num and subtitle to notice. dance_type comes from
     * rank and is always present, and show_status is always "1".
     */
    fun startDance(roomParams: UserProfile, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        val map = mutableMapOf<String, String>(
            "dance_type" to roomParams.rank.toString()
        )
        // Tri-state flag: null leaves need_push out, true sends "1" and false sends "0".
        if(roomParams.checked != null) {
            map["need_push"] = if(roomParams.checked == true) "1" else "0"
        }
        // Unlike need_push, sex_type uses "1" for true and "2" for false, and null omits the key.
        if(roomParams.enabled != null) {
            map["sex_type"] = if(roomParams.enabled!!) "1" else "2"
        }
        // Blank strings are treated like null, so "  " never reaches the server as a value.
        if(!roomParams.nickname.isNullOrBlank()) map["task_json"] = roomParams.nickname!!
        if(roomParams.gender != null) map["current_task_type"] = roomParams.gender.toString()
        if(!roomParams.avatarUrl.isNullOrBlank()) map["room_name"] = roomParams.avatarUrl!!
        if(!roomParams.title.isNullOrBlank()) map["background_photo"] = roomParams.title!!
        map["show_status"] = "1"
        if(roomParams.total != null) {
            map["seat_num"] = roomParams.total.toString()
        }
        if(!roomParams.subtitle.isNullOrBlank()) map["notice"] = roomParams.subtitle!!
        post("/service/dance/dance-start.htm", map, observer)
    }

    /**
     * Sends no parameters at all; the endpoint works from the caller's session as post supplies
     * it.
     */
    fun rebackDance(observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        post("/service/dance/dance-reback.htm", null, observer)
    }

    /**
     * Task type is fixed at "5"; other task lists here use other endpoints.
     */
    fun getTaskList(observer: BaseResultObserver<PageResult<TaskInfo>>) {
        post("/service/dance/task/retrieve-by-task-type.htm", mapOf("type" to "5"), observer)
    }

    fun insertTask(task_id: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/dance/task/task-insert.htm", mapOf(
            "task_id" to task_id.toString()
        ), observer)
    }

    /**
     * Same field-to-key mapping as startDance, but dance_id comes from userId, there is no
     * dance_type and no forced show_status. Any field left null or blank is simply absent, so only
     * the supplied fields are sent.
     */
    fun updateRoom(roomParams: UserProfile, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        val map = mutableMapOf<String, String>()
        if(roomParams.userId != null) {
            map["dance_id"] = roomParams.userId.toString()
        }
        if(roomParams.checked != null) {
            map["need_push"] = if(roomParams.checked == true) "1" else "0"
        }
        if(roomParams.enabled != null) {
            map["sex_type"] = if(roomParams.enabled!!) "1" else "2"
        }
        if(!roomParams.nickname.isNullOrBlank()) map["task_json"] = roomParams.nickname!!
        if(roomParams.gender != null) map["current_task_type"] = roomParams.gender.toString()
        if(!roomParams.avatarUrl.isNullOrBlank()) map["room_name"] = roomParams.avatarUrl!!
        if(!roomParams.title.isNullOrBlank()) map["background_photo"] = roomParams.title!!
        if(roomParams.total != null) {
            map["seat_num"] = roomParams.total.toString()
        }
        if(!roomParams.subtitle.isNullOrBlank()) map["notice"] = roomParams.subtitle!!
        post("/service/dance/dance-advance-update.htm", map, observer)
    }

    /**
     * Joins with dance_type fixed at "0"; the token must come from AppGlobals.fetchWatchManToken,
     * which is why this stays private behind joinDance.
     */
    private fun joinDanceByType(observer: BaseResultObserver<Result<PartyRoomEntity>>, guardian_token: String) {
        post("/service/dance/dance-join.htm", mapOf(
            "dance_type" to "0",
            "guardian_token" to guardian_token
        ), observer)
    }

    /** 加入舞会
     */
    fun joinDance(observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        // The post happens inside the callback, so the request is sent only when the callback
        // runs, using the token it supplies.
        AppGlobals.fetchWatchManToken {
            joinDanceByType(observer, it)
        }
    }
    /**
     * Besides the id and token, the password is added only when it is not blank, and it is passed
     * through StringUtil.md5 first rather than sent as typed.
     */
    private fun joinDanceByIdWithPassword(dance_id: Long, password: String?, observer: BaseResultObserver<Result<PartyRoomEntity>>, guardian_token: String) {
        val map = mutableMapOf<String, String>(
            "dance_id" to dance_id.toString(),
            "guardian_token" to guardian_token
        )
        if(!password.isNullOrBlank()) {
            map["password"] = StringUtil.md5(password)
        }
        post("/service/dance/dance-join-by-id.htm", map, observer)
    }

    /**
     * mate maps to sex_type as null to "-1", true to "1" and false to "2". notice is always sent,
     * even when empty, while backgroundCover is sent only when non-empty. For example, ("", "")
     * gives notice="" and no background_photo.
     */
    fun updateDance(dance_id: Long, mate: Boolean?, notice: String, backgroundCover: String, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        val sexType = if(mate == null) {
            "-1"
        } else {
            if(mate) "1" else "2"
        }
        val map = mutableMapOf<String, String>(
            "dance_id" to dance_id.toString(),
            "sex_type" to sexType,
            "notice" to notice
        )
        if(backgroundCover.length > 0) {
            map["background_photo"] = backgroundCover
        }

        post("/service/dance/dance-update.htm", map, observer)
    }

    /** 加入舞会
     */
    fun joinDanceById(dance_id: Long, password: String?, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        // Same token-first order as joinDance: no request leaves before fetchWatchManToken
        // answers.
        AppGlobals.fetchWatchManToken {
            joinDanceByIdWithPassword(dance_id, password, observer, it)
        }
    }

    fun getDanceExpressions(observer: BaseResultObserver<PageResult<RoomExpression>>) {
        post("/service/dance/retrieve-dance-expression.htm", observer = observer)
    }

    /**
     * nextPage is an opaque paging cursor passed through as search_start.
     */
    fun switchDanceList(nextPage: String, observer: BaseResultObserver<PageResult<PartyRoomEntity>>) {
        post("/service/dance/dance-switch.htm", mapOf(
            "search_start" to nextPage
        ), observer)
    }

    fun getCurrentDance(observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        post("/service/dance/dance-current.htm", observer = observer)
    }

    /**
     * The keyword is sent under dance_id, so the search is by the text the user typed in that
     * field.
     */
    fun searchDance(keyword: String, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        post("/service/dance/dance-search.htm", mapOf(
            "dance_id" to keyword
        ), observer)
    }

    fun getDanceName(observer: BaseResultObserver<Result<String>>) {
        post("/service/dance/dance-name.htm", null, observer)
    }

    /**
     * Every argument but dance_id defaults to -1 or null, meaning "omit". Any value of 0 or below
     * is also dropped. For example, answerStep(7, 3, costTime = 1200) sends dance_id=7, stepId=3
     * and cost_time=1200, with no item_id or answer.
     */
    fun answerStep(dance_id: Long, stepId: Long, itemId: Long = -1, costTime: Long = -1, answer: String? = null, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        val map = mutableMapOf<String, String>(
            "dance_id" to dance_id.toString()
        )
        if(stepId > 0)
            map["stepId"] = stepId.toString()
        if(itemId > 0)
            map["item_id"] = itemId.toString()
        if(costTime > 0)
            map["cost_time"] = costTime.toString()
        if(!answer.isNullOrBlank())
            map["answer"] = answer

        post("/service/dance/boy-answer-step.htm", map, observer)

    }

    fun getStepDetail(stepId: Long, observer: BaseResultObserver<Result<QuestionInfo>>) {
        post("/service/dance/dance-step-detail.htm", mapOf(
            "step_id" to stepId.toString()
        ), observer)
    }

    fun getQuickMessages(type: Int, observer: BaseResultObserver<PageResult<String>>) {
        post("/service/dance/dance-quick-msg.htm", mapOf(
            "type" to type.toString()
        ), observer)
    }

    /**
     * Result is ignored: a new SilentObserver receives the response, so callers get no success or
     * failure signal.
     */
    fun sendExpression(dance_id: Long, expressionId: Long, type: Int) {
        post("/service/dance/send-dance-expression.htm", mapOf(
            "dance_id" to dance_id.toString(),
            "expression_id" to expressionId.toString(),
            "type" to type.toString()
        ), SilentObserver())
    }

    fun getCircleDanceList(observer: BaseResultObserver<PageResult<PartyRoomEntity>>) {
        post("/service/dance/dance-list-circle.htm", null, observer)
    }

    fun getDanceEntrance(observer: BaseResultObserver<Result<Long>>) {
        post("/service/dance/dance-entrance.htm", null, observer)
    }

    fun getStepTopic(
        dance_id: Long,
        observer: BaseResultObserver<Result<QuestionInfo>>
    ) {
        post("/service/dance/step-topic-retrieve.htm", mapOf(
            "dance_id" to dance_id.toString()
        ), observer)
    }

    /**
     * Posts the room id under room_id_zego for the dance; like sendExpression, it has no
     * caller-visible outcome.
     */
    fun updateRoomCode(dance_id: Long, zegoRoomId: String) {
        post("/service/dance/room-code-update.htm", mapOf(
            "dance_id" to dance_id.toString(),
            "room_id_zego" to zegoRoomId
        ), SilentObserver())
    }

    fun reportTask(task_id: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/dance/task/task-report.htm", mapOf(
            "task_id" to task_id.toString()
        ), observer)
    }

    fun getMemberDetail(friend_uid: Long, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        post("/service/dance/dance-member-detail.htm", mapOf(
            "friend_uid" to friend_uid.toString()
        ), observer)
    }

    fun startHolder(observer: BaseResultObserver<BaseResult>) {
        post("/service/holder/holder-start.htm", null, observer)
    }

    fun getCurrentHolder(observer: BaseResultObserver<Result<Any>>) {
        post("/service/holder/holder-current.htm", null, observer)
    }

    /**
     * The level Int is sent as a string; the same key shape is used by upgradeHolder below.
     */
    fun getHolderDetail(level: Int, observer: BaseResultObserver<Result<MasterGrade>>) {
        post("/service/holder/holder-detail.htm", mapOf(
            "level" to level.toString()
        ), observer = observer)
    }

    fun upgradeHolder(level: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/holder/holder-upgrade.htm", mapOf(
            "level" to level.toString()
        ), observer = observer)
    }

    fun getPaper(observer: BaseResultObserver<Result<PaperEntity>>) {
        post("/service/paper/paper-retrieve.htm", observer = observer)
    }

    fun getEnergyRecords(observer: BaseResultObserver<PageResult<MasterEnergy>>) {
        post("/service/user/energy-retrieve.htm", null, observer)
    }

    fun getHolderInfo(friend_uid: Long, observer: BaseResultObserver<Result<MasterInfo>>) {
        post("/service/holder/holder-user-info.htm", mapOf(
            "friend_uid" to friend_uid.toString()
        ), observer = observer)
    }

    /**
     * Sends the target user's uid; the response is parsed as a MasterCard.
     */
    fun presentCard(target_uid: Long, observer: BaseResultObserver<Result<MasterCard>>) {
        post("/service/user/present-cosparty-card.htm", mapOf(
            "target_uid" to target_uid.toString()
        ), observer = observer)
    }


    /**
     * Any type of 0 or below, including the default -1, is replaced by "1". So
     * getDanceBackgrounds() and getDanceBackgrounds(type = 0) both send type=1, while type = 3
     * sends type=3.
     */
    fun getDanceBackgrounds(type: Int = -1, observer: BaseResultObserver<PageResult<RoomBackground>>) {
        post("/service/dance/retrieve-dance-background.htm", if(type > 0) {
            mapOf(
                "type" to type.toString()
            )
        } else mapOf("type" to "1"), observer)
    }

    /**
     * Same defaulting rule as getDanceBackgrounds: type of 0 or below becomes "1".
     */
    fun getBackgroundHistory(type: Int = -1, observer: BaseResultObserver<Result<BackgroundHistory>>) {
        post("/service/dance/retrieve-user-background-history.htm", if(type > 0) {
            mapOf(
                "type" to type.toString()
            )
        } else mapOf("type" to "1"), observer)
    }

    /**
     * background_id and background_image are each sent only when non-null. An empty
     * background_image string is still sent, since only null is filtered.
     */
    fun updateRoomType(dance_id: Long, room_type: Int, background_id: Long? = null, background_image: String? = null, observer: BaseResultObserver<BaseResult>) {
        val map = mutableMapOf<String, String>(
            "dance_id" to dance_id.toString(),
            "room_type" to room_type.toString()
        )
        background_id?.let {
            map["background_id"] = it.toString()
        }

        background_image?.let {
            map["background_image"] = it
        }
        post("/service/dance/dance-room-type-update.htm", map, observer)
    }

    /**
     * Combines the paging cursor with the numeric list_type to select which list is returned.
     */
    fun getDanceListByType(nextPage: String, list_type: Int, observer: BaseResultObserver<PageResult<PartyRoomEntity>>) {
        post("/service/dance/dance-list-with-const.htm", mapOf(
            "search_start" to nextPage,
            "list_type" to list_type.toString()
        ), observer)
    }

    /**
     * The three lists are parallel arrays indexed together.
     */
    fun receiveEnergy(fuids: List<Long>, suids: List<Long>, energys: List<Float>, observer: BaseResultObserver<BaseResult>) {
        // On mismatched sizes the method returns without posting and without calling the observer,
        // so a caller waiting on it gets no callback.
        if(fuids.size != suids.size || fuids.size != energys.size) return
        val list = mutableListOf<Map<String, Any>>()
        // For example, fuids [10, 11], suids [20, 21] and energys [1.5, 2.0] give two maps:
        // {f_uid:10, s_uid:20, energy:1.5} and {f_uid:11, s_uid:21, energy:2.0}. These are
        // serialized by toJson into the single uid_json field.
        fuids.forEachIndexed { index, fUid ->
            list.add(mapOf(
                "f_uid" to fUid,
                "s_uid" to suids[index],
                "energy" to energys[index]
            ))
        }
        post("/service/user/energy-receive.htm", mapOf(
            "uid_json" to list.toJson()
        ), observer)
    }

    fun selectWaitingMember(dance_id: Long, friend_uid: Long?, observer: BaseResultObserver<BaseResult>? = null) {
        val map = mutableMapOf<String, String>(
            "dance_id" to dance_id.toString()
        )
        // A positive friend_uid selects that member with type "1". A null or non-positive one
        // sends type "2" with no friend_uid. For example, 42 sends friend_uid=42&type=1, and 0
        // sends type=2.
        if(friend_uid != null && friend_uid  > 0) {
            map["friend_uid"] = friend_uid.toString()
            map["type"] = "1"
        } else {
            map["type"] = "2"
        }

        // The observer is optional; when null, a SilentObserver takes the response.
        post("/service/new/dance/wait-select.htm", map, observer ?: SilentObserver())
    }

    fun setWaitingState(start: Boolean, dance_id: Long, observer: BaseResultObserver<BaseResult>) {
        // The boolean picks the endpoint, not a parameter: true posts to wait-start and false
        // posts to wait-end, both with only dance_id.
        post(if(start) "/service/new/dance/wait-start.htm" else "/service/new/dance/wait-end.htm", mapOf(
            "dance_id" to dance_id.toString()
        ), observer)
    }

    fun getWaitList(dance_id: Long, observer: BaseResultObserver<PageResult<MeetingMember>>) {
        post("/service/new/dance/wait-list.htm", mapOf(
            "dance_id" to dance_id.toString()
        ), observer)
    }

    fun updateMasqueBackground(background: String, observer: BaseResultObserver<BaseResult>) {
        post("/service/masque/masque-background-update.htm", mapOf(
            "background" to background
        ), observer)
    }

    fun getTalkList(dance_id: Long, observer: BaseResultObserver<PageResult<MeetingTopic>>) {
        post("/service/new/dance/talk-list.htm", mapOf(
            "dance_id" to dance_id.toString()
        ), observer)
    }

    /**
     * The word argument is sent under the key note for the given masque_id.
     */
    fun updateMasqueNote(masque_id: Long, word: String, observer: BaseResultObserver<BaseResult>) {
        post("/service/masque/masque-note-update.htm", mapOf(
            "masque_id" to masque_id.toString(),
            "note" to word
        ), observer)
    }

    /**
     * The observer is optional here as well, and a null one falls back to SilentObserver.
     */
    fun selectTalk(dance_id: Long, talk_id: Long, observer: BaseResultObserver<BaseResult>? = null) {
        post("/service/new/dance/talk-select.htm", mapOf(
            "dance_id" to dance_id.toString(),
            "talk_id" to talk_id.toString()
        ), observer ?: SilentObserver())
    }

    /**
     * Banner type is fixed at "4" for this family banner request.
     */
    fun getFamilyBanners(observer: BaseResultObserver<PageResult<TrendBanner>>) {
        post("/service/family/family-banner-retrieve.htm", mapOf("type" to "4"), observer)
    }

    fun inviteMember(observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        post("/service/new/dance/member-invite.htm", null, observer)
    }

    /**
     * block chooses the dismissal type: true sends "2" and false sends "1". A null observer falls
     * back to SilentObserver(true), unlike the no-argument form used elsewhere.
     */
    fun dismissMember(dance_id: Long, member_uid: Long, block: Boolean, observer: BaseResultObserver<BaseResult>?) {
        post("/service/dance/member-dismiss.htm", mapOf(
            "dance_id" to dance_id.toString(),
            "member_uid" to member_uid.toString(),
            "type" to if(block) "2" else "1"
        ), observer ?: SilentObserver(true))
    }

    fun applyOwnerPractice(observer: BaseResultObserver<BaseResult>) {
        post("/service/dance/advance-owner-practice-apply.htm", observer = observer)
    }

    /**
     * The response type is Result<Void>, so only the outcome of the selection matters, not a
     * payload.
     */
    fun selectBoy(dance_id: Long, target_uid: Long, observer: BaseResultObserver<Result<Void>>) {
        post("/service/dance/boy-select.htm", mapOf(
            "dance_id" to dance_id.toString(),
            "target_uid" to target_uid.toString()
        ), observer)
    }

    /**
     * type is fixed at "1", and nextPage pages through the results as search_start.
     */
    fun getAttentionUsers(nextPage: String, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        post("/service/user/user-attention.htm", mapOf(
            "type" to "1",
            "search_start" to nextPage
        ), observer)
    }

    fun removeLike(target_uid: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/user/user-like-remove.htm", mapOf(
            "target_uid" to target_uid.toString()
        ), observer)
    }

    fun getSupportGroups(dance_id: Long, observer: BaseResultObserver<Result<SupportGroupContainer>>) {
        post("/service/dance/dance-support-list.htm", mapOf(
            "dance_id" to dance_id.toString()
        ), observer)
    }

    /**
     * Paged by the search_start cursor like the other list calls.
     */
    fun getOwnerPoints(nextPage: String, observer: BaseResultObserver<PageResult<IntegralInfo>>) {
        post("/service/dance/retrieve-dance-owner-point.htm", mapOf(
            "search_start" to nextPage
        ), observer)
    }

    fun deleteTask(task_id: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/dance/task/task-delete.htm", mapOf(
            "task_id" to task_id.toString()
        ), observer)
    }

    fun getOwnerCheckState(observer: BaseResultObserver<Result<ApplyStateList>>) {
        post("/service/dance/retrieve-dance-owner-check.htm", observer = observer)
    }

    fun getApplyConditions(observer: BaseResultObserver<PageResult<ApplyCondition>>) {
        post("/service/dance/retrieve-owner-apply-condition.htm", observer = observer)
    }

    /**
     * Paged only by cursor; unlike getTaskList, no type is sent.
     */
    fun getEssenceTaskList(nextPage: String, observer: BaseResultObserver<PageResult<TaskInfo>>) {
        post("service/dance/task/retrieve-essence-by-task-type.htm", mapOf("search_start" to nextPage), observer)
    }

    /**
     * The response is parsed as an untyped MapResult rather than an entity class.
     */
    fun getUserRoom(dance_id: Long, observer: BaseResultObserver<MapResult>) {
        post("/service/new/dance/user-room.htm", mapOf("dance_id" to dance_id.toString()), observer)
    }
}
