/*
 * Sends POST requests for family task, new-user task and mentor endpoints, turning every number
 * argument into a string parameter. Each response goes to a small BaseResultObserver subclass that
 * takes one part of the parsed result and passes it to the caller's ResultCallback.
 * finishFamilyTask is the only call that hands the raw observer through.
 */
package app.mentor.api

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.model.entity.user.TaskEntity

object MentorApi : BaseApi() {

    // 完成家族任务
    fun finishFamilyTask(familyId: Long, identify: Int, observer: BaseResultObserver<BaseResult>) {
        val param = mapOf("family_id" to familyId.toString(), "identify" to identify.toString())
        post("/service/family/task-finish.htm", param, observer)
    }

    // 获取新手任务
    fun getNewUserTasks(friendUid: Long, type: Int, callback: ResultCallback<List<TaskEntity>>) {
        val params = mapOf("friend_uid" to friendUid.toString(), "type" to type.toString())
        post("/service/user/new-user-task-retrieve.htm", params, NewUserTasksCallback(callback))
    }

    // 成为导师或更新导师资料
    fun submitMentor(
        isBecomeMentor: Boolean,
        voiceUrl: String?,
        voiceLength: Int,
        desc: String,
        callback: ResultCallback<Boolean>
    ) {
        val params = mutableMapOf("note" to desc)
        // Null and blank URLs both send an empty file with length "0", ignoring voiceLength; for
        // example, voiceUrl "" with voiceLength 12 sends voice_length "0".
        if (voiceUrl.isNullOrBlank()) {
            params["voice_file"] = ""
            params["voice_length"] = "0"
        } else {
            params["voice_file"] = voiceUrl
            params["voice_length"] = voiceLength.toString()
        }

        // Both endpoints get the same parameters; only the path depends on the flag.
        val url = if (isBecomeMentor) {
            "/service/mentor/become-mentor.htm"
        } else {
            "/service/mentor/update-mentor.htm"
        }
        post(url, params, BecomeMentorCallback(callback))
    }

    // 推荐徒弟
    fun getDiscipleRecommend(callback: ResultCallback<List<UserInfoEntity>>) {
        // The named observer argument leaves the parameters at post's default, so no request
        // parameters are sent.
        post("/service/mentor/disciple-recommend.htm", observer = RecommendUsersCallback(callback))
    }

    // 新导师推荐
    fun getNewMentorRecommend(callback: ResultCallback<MentorEntity>) {
        post("/service/mentor/new-mentor-recommend.htm", observer = MentorRecommendCallback(callback))
    }

    class RecommendUsersCallback(
        private val callback: ResultCallback<List<UserInfoEntity>>
    ) : BaseResultObserver<PageResult<UserInfoEntity>>() {

        /**
         * Only the content list is forwarded, so any paging fields in the PageResult are dropped.
         */
        override fun onResult2(result: PageResult<UserInfoEntity>) {
            callback.onResult(result.content)
        }
    }

    class MentorRecommendCallback(
        private val callback: ResultCallback<MentorEntity>
    ) : BaseResultObserver<Result<MentorEntity>>() {

        override fun onResult2(result: Result<MentorEntity>) {
            // Forwards the data field unchanged, whatever value it holds.
            callback.onResult(result.data)
        }
    }

    class NewUserTasksCallback(
        private val callback: ResultCallback<List<TaskEntity>>
    ) : BaseResultObserver<PageResult<TaskEntity>>() {

        override fun onResult2(result: PageResult<TaskEntity>) {
            callback.onResult(result.content)
        }
    }

    class BecomeMentorCallback(
        private val callback: ResultCallback<Boolean>
    ) : BaseResultObserver<BaseResult>() {

        override fun onResult2(result: BaseResult) {
            // Callers only learn whether the call succeeded; any message in the BaseResult is not
            // passed on.
            callback.onResult(result.isSuccess)
        }
    }
}
