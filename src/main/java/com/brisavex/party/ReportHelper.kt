package com.brisavex.party

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.StringUtil
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.ApplyStateList
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.base.model.entity.user.RoomBackground
import com.brisavex.party.model.entity.TaskCategory
import com.brisavex.party.model.entity.TaskInfo

/**
 * The party room's requests as the mask-party and topic screens make them: the room (open, load,
 * save, voice room), its topics and tasks (categories, lists, start, complain) and the owner
 * application state. They go through DanceApi and DanceRoomApi; the calls that take a
 * [ResultCallback] get the parsed result, or an empty one when the request failed (after the
 * common error handling), so a caller's `hasContent` check covers both.
 */
object ReportHelper {

    val instance: ReportHelper
        get() = this

    fun instance(): ReportHelper = this

    fun get(): ReportHelper = this

    fun api(): ReportHelper = this

    // <editor-fold defaultState="collapsed" desc="房间">
    fun getPartyRoom(danceId: Long, observer: BaseResultObserver<Result<PartyRoomEntity>>) =
        DanceApi.getDanceDetailById(danceId, observer)

    /** The room that the user [uid] is in or owns. */
    fun getPartyRoomByUid(uid: Long, observer: BaseResultObserver<Result<PartyRoomEntity>>) =
        DanceApi.getDanceDetailByFriend(uid, observer)

    /** Stores the voice room the party talks in. */
    fun setVoiceRoom(danceId: Long, zegoRoomId: String) = DanceApi.updateRoomCode(danceId, zegoRoomId)

    /** Saves the room's settings: whether it takes boys, the notice and the cover. */
    fun saveRoom(
        danceId: Long,
        boys: Boolean?,
        notice: String,
        cover: String,
        observer: BaseResultObserver<Result<PartyRoomEntity>>
    ) = DanceApi.updateDance(danceId, boys, notice, cover, observer)

    /** Opens a room; values left at their defaults are not sent. */
    fun createPartyRoom(
        type: Int,
        maxSize: Int,
        level: Int?,
        password: String?,
        mode: Int,
        tag: String?,
        backgroundCover: String,
        visibility: Int,
        notice: String,
        callback: ResultCallback<Result<PartyRoomEntity>>
    ) {
        val params = mutableMapOf("show_status" to visibility.toString()).apply {
            if (type > 0) this["dance_type"] = type.toString()
            if (maxSize > 0) this["seat_num"] = maxSize.toString()
            if (level != null && level > 0) this["level"] = level.toString()
            if (!password.isNullOrEmpty()) this["password"] = StringUtil.md5(password)
            if (mode >= 0) this["dance_mode"] = mode.toString()
            if (!tag.isNullOrBlank()) this["tag"] = tag
            if (backgroundCover.isNotBlank()) this["background_photo"] = backgroundCover
            if (notice.isNotBlank()) this["notice"] = notice
        }
        DanceApi.post("/service/dance/dance-start.htm", params, object : BaseResultObserver<Result<PartyRoomEntity>>() {
            override fun onResult2(t: Result<PartyRoomEntity>) = callback.onResult(t)

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.onResult(Result())
            }
        })
    }

    /** The covers a room can take. */
    fun getRoomBackgrounds(type: Int = -1, callback: BaseResultObserver<PageResult<RoomBackground>>) =
        DanceApi.post(
            "/service/dance/retrieve-dance-background.htm",
            mapOf("type" to (if (type > 0) type else 1).toString()),
            callback
        )

    /** The owner application's state. */
    fun getApplyStates(callback: ResultCallback<Result<ApplyStateList>>) =
        DanceApi.getOwnerCheckState(object : BaseResultObserver<Result<ApplyStateList>>() {
            override fun onResult2(t: Result<ApplyStateList>) = callback.onResult(t)

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.onResult(Result())
            }
        })
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="题目与任务">
    /** The question the room is on. */
    fun getQuestion(danceId: Long, observer: BaseResultObserver<Result<QuestionInfo>>) =
        DanceApi.getStepTopic(danceId, observer)

    /** A question step. */
    fun getQuestionStep(stepId: Long, observer: BaseResultObserver<Result<QuestionInfo>>) =
        DanceApi.getStepDetail(stepId, observer)

    /** The kinds of topic the room can start. */
    fun fetchCategories(callback: ResultCallback<PageResult<TaskCategory>>) =
        DanceApi.post("/service/dance/task/task-type-retrieve.htm", null, object : BaseResultObserver<PageResult<TaskCategory>>() {
            override fun onResult2(t: PageResult<TaskCategory>) = callback.onResult(t)

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.onResult(PageResult())
            }
        })

    /** The tasks of one kind for the room, from the first page. */
    fun fetchTasks(danceId: Long, taskType: Int, callback: ResultCallback<PageResult<TaskInfo>>) =
        DanceRoomApi.retrieveTasksByType(danceId, taskType, true, pageForwarder(callback))

    /** A page of the featured tasks, from [nextPage] on. */
    fun getTaskList(nextPage: String, callback: ResultCallback<PageResult<TaskInfo>>) =
        DanceApi.getEssenceTaskList(nextPage, pageForwarder(callback))

    /** The user's own tasks. */
    fun getNetTaskList(callback: ResultCallback<PageResult<TaskInfo>>) =
        DanceApi.getTaskList(pageForwarder(callback))

    /** Starts the task [taskId] of [taskType] in the room (the topic everyone then plays). */
    fun reportTask(danceId: Long, taskId: Long, taskType: Int, observer: BaseResultObserver<Result<Any>>) =
        DanceRoomApi.post(
            "/service/dance/publish-topic.htm",
            mapOf(
                "dance_id" to danceId.toString(),
                "topic_id" to taskId.toString(),
                "task_type" to taskType.toString()
            ),
            observer
        )

    /** Complains about the topic [topicId]. */
    fun reportTopic(topicId: Long, observer: BaseResultObserver<BaseResult>) = DanceApi.reportTask(topicId, observer)

    fun reportTopic(topicId: Long, callback: ResultCallback<BaseResult>) =
        DanceApi.reportTask(topicId, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(t: BaseResult) = callback.onResult(t)

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.onResult(BaseResult())
            }
        })

    private fun pageForwarder(callback: ResultCallback<PageResult<TaskInfo>>) =
        object : BaseResultObserver<PageResult<TaskInfo>>() {
            override fun onResult2(t: PageResult<TaskInfo>) = callback.onResult(t)

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.onResult(PageResult())
            }
        }
    // </editor-fold>
}
