/*
 * Wraps the server endpoints for match settings, extend tags and cards, match scenes, voice tasks,
 * the family circle and the plane features. Each method builds a map of String parameters, turning
 * numbers into strings with toString and lists into JSON with toJson, then passes the path, the
 * map and an observer to the inherited post. Some methods take the caller's BaseResultObserver
 * directly. Others wrap a ResultCallback in an anonymous observer that turns the reply into a
 * Boolean or Int. getUserLock and lockMatchUser both write the match-open flag in UserManager, and
 * getUserMatch posts only after a token arrives asynchronously.
 */
package app.match

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.model.entity.user.ExtendCardTag
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.MatchSettingEntity
import com.brisavex.base.util.toJson
import com.brisavex.match.entity.MatchStatusEntity
import com.brisavex.match.entity.MatchWeightUploadEntity
import com.brisavex.match.entity.PlaneHaveEntity
import com.brisavex.match.entity.PlaneListEntity
import com.brisavex.match.entity.PlaneSendEntity
import com.brisavex.match.entity.WordNote
import com.brisavex.nim.model.MatchAnswer
import app.ui.AppGlobals

/**
 * The object has no fields, and every method returns Unit, so results reach callers only through
 * the observer or callback they pass in.
 */
object MatchApi : BaseApi() {

    /**
     * 提交匹配信息
     * @param filter Int
     * @param range ArrayList<MatchWeightUploadEntity>
     * @param observer BaseResultObserver<BaseResult>
     */
    fun updateMatchFilter(filter: Int, range: ArrayList<MatchWeightUploadEntity>, observer: BaseResultObserver<BaseResult>) {
        // The filter goes under the key sex. The range list is serialized into one JSON string
        // because every map value must be a String.
        val params = mapOf(
            "sex" to filter.toString(),
            "range" to range.toJson()
        )
        post("/service/match/match-filter-update.htm", params, observer)
    }

    /**
     * 获取匹配信息
     * @param observer BaseResultObserver<Result<MatchSettingEntity>>
     */
    fun getMatchFilter(observer: BaseResultObserver<Result<MatchSettingEntity>>) {
        post("/service/match/match-filter-detail.htm", null, observer)
    }

    /**
     * 愿心自定义相关
     * @param type Int
     * @param name String
     * @param observer BaseResultObserver<Result<ExtendTag>>
     */
    fun insertExtendTag(type: Int, name: String, observer: BaseResultObserver<Result<ExtendTag>>) {
        // The type is sent as its decimal text. The name goes unchanged under tag_name.
        val params = mapOf(
            "type" to type.toString(),
            "tag_name" to name
        )
        post("/service/extend/extend-tag-insert.htm", params, observer)
    }

    /**
     * 移除愿心自定义
     * @param tagId Long
     * @param observer BaseResultObserver<BaseResult>
     */
    fun removeExtendTag(tagId: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/extend/extend-tag-remove.htm", mapOf("tag_id" to tagId.toString()), observer)
    }

    /**
     * 保存愿心卡
     * @param isInsert Boolean
     * @param tags List<Long>
     * @param observer BaseResultObserver<Result<ExtendCard>>
     */
    fun saveExtendCard(isInsert: Boolean, tags: List<Long>, observer: BaseResultObserver<Result<ExtendCard>>) {
        // The tag ids are wrapped in an object with the single key myTags before serialization, so
        // card_json holds an object rather than a bare array. For example, ids 3 and 7 give an
        // object whose myTags is [3,7].
        val cardJson = mapOf("myTags" to tags)
        val params = mapOf("card_json" to cardJson.toJson())
        // Only isInsert chooses between the insert and update endpoints; the parameters sent are
        // identical.
        if (isInsert) {
            post("/service/extend/extend-card-insert.htm", params, observer)
        } else {
            post("/service/extend/extend-card-update.htm", params, observer)
        }
    }

    /**
     * 获取愿心卡标签
     * @param observer BaseResultObserver<Result<ExtendCardTag>>
     */
    fun getExtendCardTags(observer: BaseResultObserver<Result<ExtendCardTag>>) {
        // The named argument skips the params slot, so post's default for it is used.
        post("/service/extend/extend-tags-retrieve.htm", observer = observer)
    }

    /**
     * 获取匹配状态
     * @param observer BaseResultObserver<Result<MatchStatusEntity>>
     */
    fun getMatchStatus(observer: BaseResultObserver<Result<MatchStatusEntity>>) {
        post("/service/match/match-request-status.htm", null, observer)
    }

    /**
     * 获取匹配场景信息
     * @param friendUid Long
     * @param observer BaseResultObserver<Result<MatchSessionEntity>>
     */
    fun getMatchSceneInfo(friendUid: Long, observer: BaseResultObserver<Result<MatchSessionEntity>>) {
        val params = mutableMapOf<String, String>()
        // A zero or negative id leaves out friend_uid, so an empty map is posted.
        if (friendUid > 0) {
            params["friend_uid"] = friendUid.toString()
        }
        post("/service/match/match-scene-info.htm", params, observer)
    }

    /**
     * 更新厘米结论信息
     * @param tags List<String>
     * @param sessionItem MatchSessionEntity
     * @param observer BaseResultObserver<BaseResult>
     */
    fun updateMatchScene(tags: List<String>, sessionItem: MatchSessionEntity, observer: BaseResultObserver<BaseResult>) {
        val params = mutableMapOf<String, String>()
        val answerEntity = sessionItem.introScenes
        val questionEntity = sessionItem.questScenes
        val customEntity = sessionItem.customScenes
        // Each section is added only when it is non-empty, and isNullOrEmpty also skips null
        // sections. If every part is empty, an empty map is posted.
        if (tags.isNotEmpty()) {
            params["tag_json"] = tags.toJson()
        }
        if (!answerEntity.isNullOrEmpty()) {
            // This reads the property from sessionItem again, which is the same property the local
            // was checked from.
            params["intro_json"] = sessionItem.introScenes.toJson()
        }
        if (!questionEntity.isNullOrEmpty()) {
            params["question_json"] = sessionItem.questScenes.toJson()
        }
        if (!customEntity.isNullOrEmpty()) {
            params["custom_json"] = sessionItem.customScenes.toJson()
        }
        post("/service/match/match-scene-update.htm", params, observer)
    }

    /**
     * 匹配，回复发起方的标签
     * @param answerJson String?
     * @param customJson String?
     * @param targetUid Long
     * @param observer BaseResultObserver<Result<MatchAnswer>>
     */
    fun answerMatchScene(answerJson: String?, customJson: String?, targetUid: Long, observer: BaseResultObserver<Result<MatchAnswer>>) {
        val params = mutableMapOf<String, String>()
        // target_uid is always present. The two JSON strings arrive already serialized by the
        // caller and are forwarded as given, or left out when null or empty.
        params["target_uid"] = targetUid.toString()
        if (!answerJson.isNullOrEmpty()) {
            params["answer_json"] = answerJson
        }
        if (!customJson.isNullOrEmpty()) {
            params["custom_json"] = customJson
        }
        post("/service/match/match-scene-answer.htm", params, observer)
    }

    /**
     * 好友匹配列表
     * @param filter Boolean
     * @param observer BaseResultObserver<PageResult<UserInfoEntity>>
     */
    fun getUserMatch(filter: Boolean, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        // The request is built and posted only inside the token callback, so nothing is sent until
        // fetchWatchManToken delivers a token, which becomes guardian_token.
        AppGlobals.fetchWatchManToken {
            // The mapping is inverted: filter true sends "0", and false sends "1".
            post("/service/match/user-match-retrieve.htm", mapOf("guardian_token" to it, "filter" to if (filter) "0" else "1"), observer)
        }
    }

    /**
     * 点赞匹配用户
     * @param targetUid Long
     */
    fun likeMatch(targetUid: Long) {
        val params = mutableMapOf<String, String>()
        params["target_uid"] = targetUid.toString()
        // SilentObserver takes the reply, so the caller never learns whether the like succeeded.
        post("/service/match/match-like.htm", params, SilentObserver())
    }

    /**
     * 是否锁住匹配
     * @param callback ResultCallback<Boolean>
     */
    fun getUserLock(callback: ResultCallback<Boolean>) {
        post("/service/match/match-user-lock-retrieve.htm", observer = object : BaseResultObserver<Result<Int>>() {
            override fun onResult2(result: Result<Int>) {
                val status = result.data
                // Only data equal to 1 counts as open; null or any other value gives false. The
                // flag is stored before the callback runs, so the callback already sees the
                // updated UserManager state.
                UserManager.setMatchOpen(status == 1)
                callback.onResult(status == 1)
            }

            // On error the callback receives true, and the UserManager flag is left unchanged.
            override fun handleError(code: Int, throwable: Throwable) {
                callback.onResult(true)
            }
        })
    }

    /**
     * 获取纸飞机开关详情 0-关闭纸飞机，1-打开纸飞机
     * @param callback ResultCallback<Boolean>
     */
    fun getPlaneSwitchDetail(callback: ResultCallback<Boolean>) {
        post("/service/plane/plane-switch-detail.htm", null, object : BaseResultObserver<Result<Int>>() {
            override fun onResult2(result: Result<Int>) {
                val data = result.data
                // Only 1 maps to true. There is no handleError override, so on failure this
                // callback is never called.
                callback.onResult(data == 1)
            }
        })
    }

    /**
     * 获取纸飞机倒计时时间
     * @param callback ResultCallback<Int>
     */
    fun getPlaneTime(callback: ResultCallback<Int>) {
        post("/service/plane/plane-time.htm", null, object : BaseResultObserver<Result<Int>>() {
            override fun onResult2(result: Result<Int>) {
                val data = result.data
                // Null data is reported as 0.
                callback.onResult(data ?: 0)
            }
        })
    }

    /**
     * 获取语音任务内容
     * @param refresh Boolean
     * @param observer BaseResultObserver<Result<TrendTask>>
     */
    fun getVoiceTask(refresh: Boolean, observer: BaseResultObserver<Result<TrendTask>>) {
        // The refresh key is always "1". The refresh argument drives type instead: true sends "1"
        // and false sends "0".
        val params = mapOf("refresh" to "1", "type" to if (refresh) "1" else "0")
        post("/service/user/user-voice-task-retrieve.htm", params, observer)
    }

    /**
     * 获取语音建议
     * @param observer BaseResultObserver<Result<List<String>>>
     */
    fun getVoiceSuggest(observer: BaseResultObserver<Result<List<String>>>) {
        post("/service/user/user-voice-suggest.htm", observer = observer)
    }

    /**
     * 更新厘米结论
     * @param note String
     * @param observer BaseResultObserver<BaseResult>
     */
    fun updateMatchNote(note: String, observer: BaseResultObserver<BaseResult>) {
        // The note is sent verbatim under match_note, with no empty check.
        post("/service/user/user-match-note-update.htm", mapOf("match_note" to note), observer)
    }

    /**
     * 我的家族圈
     * @param familyId Long?
     * @param filter Int
     * @param nextPage String
     * @param observer BaseResultObserver<PageResult<PersonTrend>>
     */
    fun getFamilyCircle(familyId: Long?, filter: Int, nextPage: String, observer: BaseResultObserver<PageResult<PersonTrend>>) {
        // family_id is fixed at "-1". The familyId argument goes into friend_uid and is left out
        // when null. nextPage is passed unchanged as search_start.
        val params = mutableMapOf(
            "family_id" to "-1",
            "filter" to filter.toString(),
            "search_start" to nextPage,
        )
        if (familyId != null) {
            params["friend_uid"] = familyId.toString()
        }
        post("/service/family/family-circle-retrieve.htm", params, observer)
    }

    /**
     * 使用单词进行联想
     * @param observer BaseResultObserver<PageResult<WordNote>>
     */
    fun suggestWordNote(observer: BaseResultObserver<PageResult<WordNote>>) {
        post("/service/sys/note-word-suggest.htm", null, observer)
    }

    /**
     * 是否拥有纸飞机
     * @param callback ResultCallback<Boolean>
     */
    fun hasPlane(callback: ResultCallback<Boolean>) {
        post("/service/plane/have-plane.htm", null, object : BaseResultObserver<Result<PlaneHaveEntity>>() {
            override fun onResult2(result: Result<PlaneHaveEntity>) {
                val data = result.data
                // Null data, or have with any value other than 1, yields false.
                callback.onResult(data?.have == 1)
            }
        })
    }

    /**
     * 获取纸飞机弹幕接口
     * @param callback ResultCallback<List<String>>
     */
    fun getPlaneBarrage(callback: ResultCallback<List<String>>) {
        post("/service/plane/plane-barrage.htm", null, object : BaseResultObserver<PageResult<String>>() {
            override fun onResult2(result: PageResult<String>) {
                // The content list of the page is forwarded as it is, without paging further.
                callback.onResult(result.content)
            }
        })
    }

    /**
     * 关闭/打开纸飞机 1-关闭纸飞机，2-打开纸飞机
     * @param isOpen Boolean
     * @param callback ResultCallback<Boolean>
     */
    fun switchPlane(isOpen: Boolean, callback: ResultCallback<Boolean>) {
        // This encoding differs from the one getPlaneSwitchDetail reads: here "2" opens and "1"
        // closes, while the detail reports 1 for open. The callback receives result.isSuccess, not
        // the new state.
        post("/service/plane/plane-switch.htm", mapOf("type" to if (isOpen) "2" else "1"), object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                callback.onResult(result.isSuccess)
            }
        })
    }

    /**
     * 上传纸飞机
     * @param isSend Boolean 1-发送，2-回复
     * @param content String
     * @param messageId Long 飞机id
     * @param observer BaseResultObserver<Result<PlaneSendEntity>>
     */
    fun sendPlane(isSend: Boolean = true, content: String, messageId: Long = 0, observer: BaseResultObserver<Result<PlaneSendEntity>>) {
        // isSend has a default but content does not, so a caller that skips isSend must pass
        // content as a named argument. isSend true sends type "1", and false sends "2".
        val params = mutableMapOf<String, String>()
        params["type"] = if (isSend) "1" else "2"
        params["content"] = content
        // The message id is added only when positive, so the default 0 sends no message_id.
        if (messageId > 0) {
            params["message_id"] = messageId.toString()
        }
        post("/service/plane/plane-send.htm", params, observer)
    }

    /**
     * 获取纸飞机列表
     * @param isSend Boolean 1:发送，2:回复
     * @param messageId Long
     * @param observer BaseResultObserver<Result<PlaneListEntity>>
     */
    fun getPlaneList(isSend: Boolean = true, messageId: Long = 0, observer: BaseResultObserver<Result<PlaneListEntity>>) {
        val params = mutableMapOf<String, String>()
        // This shares the plane-content endpoint with getPlaneContent, which sends type "3"
        // instead of "1" or "2".
        params["type"] = if (isSend) "1" else "2"
        if (messageId > 0) {
            params["message_id"] = messageId.toString()
        }
        post("/service/plane/plane-content.htm", params, observer)
    }

    /**
     * 获取纸飞机内容（type 3）
     * @param messageId Long
     * @param observer BaseResultObserver<Result<PlaneListEntity>>
     */
    fun getPlaneContent(messageId: Long, observer: BaseResultObserver<Result<PlaneListEntity>>) {
        val params = mutableMapOf<String, String>()
        // The type is fixed at "3", and message_id follows the same positive-only rule as
        // getPlaneList.
        params["type"] = "3"
        if (messageId > 0) {
            params["message_id"] = messageId.toString()
        }
        post("/service/plane/plane-content.htm", params, observer)
    }

    /**
     * 移除纸飞机
     * @param type Int
     * @param messageId Long
     * @param callback ResultCallback<Boolean>?
     */
    fun removePlane(type: Int, messageId: Long, callback: ResultCallback<Boolean>?) {
        post("/service/plane/plane-remove.htm", mapOf("type" to type.toString(), "message_id" to messageId.toString()), object : BaseResultObserver<BaseResult>() {
            // With a null callback, super is skipped and errors are dropped silently. With a
            // callback, errors go to the base handling, and the callback runs only from onResult2.
            override fun handleError(code: Int, e: Throwable) {
                if (callback != null) super.handleError(code, e)
            }

            override fun onResult2(result: BaseResult) {
                // isSuccess is passed through, so a reply that does not report success arrives as
                // false.
                callback?.onResult(result.isSuccess)
            }
        })
    }

    /**
     * 选中纸飞机发起方
     * @param fromID Long
     * @param targetUid Long
     * @param callback ResultCallback<Boolean>
     */
    fun selectPlane(fromID: Long, targetUid: Long, callback: ResultCallback<Boolean>) {
        // fromID is sent under message_id, next to the target's uid.
        post("/service/plane/plane-selected.htm", mapOf("message_id" to fromID.toString(), "target_uid" to targetUid.toString()), object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                callback.onResult(result.isSuccess)
            }
        })
    }

    /**
     * 完成异步纸飞机
     * @param messageId Long
     * @param callback ResultCallback<Boolean>?
     */
    fun leavePlane(messageId: Long, callback: ResultCallback<Boolean>?) {
        post("/service/plane/plane-user-leave.htm", mapOf("message_id" to messageId.toString()), object : BaseResultObserver<BaseResult>() {
            override fun handleError(code: Int, e: Throwable) {
                // This uses the same error rule as removePlane: failures are handled by the base
                // observer only when a callback was given.
                if (callback != null) super.handleError(code, e)
            }

            override fun onResult2(result: BaseResult) {
                callback?.onResult(result.isSuccess)
            }
        })
    }

    /**
     * 锁住或解锁匹配
     * @param unlock Boolean true--解锁 false--锁住
     */
    fun lockMatchUser(unlock: Boolean) {
        // The unlock path is the default, and it is swapped for the lock path when unlock is
        // false.
        var url = "/service/match/match-user-unlock.htm"
        if (!unlock) {
            url = "/service/match/match-user-lock.htm"
        }
        post(url, observer = object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // Runs only from onResult2, storing unlock as the match-open flag, so locking sets
                // it false. This is the same flag getUserLock writes. No handleError override is
                // shown here, so it does not change the flag.
                UserManager.setMatchOpen(unlock)
            }
        })
    }
}
