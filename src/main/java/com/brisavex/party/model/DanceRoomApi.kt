/*
 * Turns party-room actions into server requests: seat moves, managers, the song queue, room
 * settings, barrages, quiz and theme steps, and quick replies. Each method builds a map of string
 * parameters and hands it, with an endpoint path, to post inherited from BaseApi. The object keeps
 * no state between calls, so calls need no order and each request stands alone. Results go to the
 * caller's BaseResultObserver, or to a SilentObserver when the caller passes none or the method
 * offers no observer. Four private adapters at the end unwrap a Result into a plain
 * ResultCallback; optional settings use sentinel defaults so that unset keys are left out.
 */
package com.brisavex.party.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toJson
import com.brisavex.mask.model.entity.MaskApplyMasterInfo
import com.brisavex.mask.model.entity.MaskCoupleEntity
import com.brisavex.mask.model.entity.QuickEntity
import com.brisavex.mask.model.entity.QuickList
import com.brisavex.party.model.entity.MaskRankContainer
import com.brisavex.party.model.entity.MaskSongEntity
import com.brisavex.party.model.entity.PaperEntity
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.TaskInfo

/**
 * @desc: 专属面具派对相关接口
 */
object DanceRoomApi : BaseApi() {

    /**
     * Exposes the singleton object itself, so callers that expect an instance field reach the same
     * object as direct DanceRoomApi calls.
     */
    val instance = this

    /**
     * 移管/设管
     */
    fun setDanceManager(
        danceId: Long,
        targetUid: Long,
        mSet: Boolean,
        observer: BaseResultObserver<BaseResult>?
    ) {
        // The flag only chooses between two endpoints; both receive the same dance_id and
        // target_uid, so true invites the target as manager and false removes them.
        val apiUrl = if (mSet) {
            "/service/dance/manager-invite.htm"
        } else {
            "/service/dance/manager-remove.htm"
        }

        val params = hashMapOf(
            "dance_id" to danceId.toString(),
            "target_uid" to targetUid.toString()
        )
        // A null observer is replaced by a SilentObserver, so callers that ignore the outcome may
        // pass null.
        post(apiUrl, params, observer ?: SilentObserver())
    }

    /**
     * [点歌-置顶请求接口（房主权限）]
     */
    fun clickTopMusic(
        operatorUid: Long,
        songId: Long,
        danceId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        val params = hashMapOf(
            "click_uid" to operatorUid.toString(),
            "music_id" to songId.toString(),
            "dance_id" to danceId.toString()
        )
        post("/service/dance/music-click-top.htm", params, observer)
        // The debug line carries the operator and song ids under the serverKtv tag, the same tag
        // the skip, delete and add music calls use.
        CommUtil.logDebug("serverKtv", "KTV置顶请求接口，uid = $operatorUid, songId = $songId")
    }

    /**
     * 邀请成员上麦
     */
    fun inviteMember(
        danceId: Long,
        uid: Long,
        position: Int,
        observer: BaseResultObserver<Result<PartyRoomEntity>>
    ) {
        // index is the seat position to fill; the observer receives a PartyRoomEntity rather than
        // the plain BaseResult most setters here use.
        val params = mutableMapOf(
            "dance_id" to danceId.toString(),
            "target_uid" to uid.toString(),
            "index" to position.toString()
        )
        post("/service/dance/member-invite.htm", params, observer)
    }

    /**
     * 房间观众席下注设置
     */
    fun switchDanceMiyu(
        danceId: Long,
        open: Boolean,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Booleans are sent as "1" for open and "0" for closed; switchDanceScore below uses the
        // same encoding on a different endpoint.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "type" to if (open) "1" else "0"
        )
        post("/service/dance/dance-miyu-switch.htm", params, observer)
    }

    /**
     * 圆桌模式大屏评分开关
     */
    fun switchDanceScore(
        danceId: Long,
        open: Boolean,
        observer: BaseResultObserver<BaseResult>
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "type" to if (open) "1" else "0"
        )
        post("/service/dance/dance-score-switch.htm", params, observer)
    }

    /**
     * 房间观众席下注
     */
    fun updateDanceMiyu(
        danceId: Long,
        text: String,
        observer: BaseResultObserver<BaseResult>
    ) {
        // The miyu text is sent as given, without the Base64 encoding applied to quick-reply
        // content.
        val params = hashMapOf(
            "dance_id" to danceId.toString(),
            "miyu" to text
        )
        post("/service/dance/dance-miyu-update.htm", params, observer)
    }

    /**
     * 别的用户上麦
     */
    fun placeMemberOnSeat(danceId: Long, position: Int, targetUid: Long) {
        // type "1" marks placing another user whose uid is passed in; placeSelfOnSeat posts to the
        // same endpoint with type "2" and the current user's uid.
        val params = hashMapOf(
            "dance_id" to danceId.toString(),
            "target_uid" to targetUid.toString(),
            "index" to position.toString(),
            "type" to "1"
        )
        // No observer parameter is offered, so the result always goes to a SilentObserver(true)
        // and the caller learns nothing.
        post("service/dance/member-on-seat.htm", params, SilentObserver(true))
    }

    /**
     * 更新大屏评分歌手评分
     */
    fun updateMemberScores(
        danceId: Long,
        indexList: List<Int>,
        scoreList: List<Int>,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Scores are paired with seats by list position, so both lists must line up; when their
        // sizes differ no request is sent and the observer is never called.
        if (indexList.size == scoreList.size) {
            // Example: indexList [0, 2] with scoreList [80, 95] yields [{index:0, score:80},
            // {index:2, score:95}], which toJson turns into the score_json string.
            val newList = indexList.mapIndexed { index, member ->
                mapOf(
                    "index" to member,
                    "score" to scoreList[index]
                )
            }
            val params = hashMapOf(
                "dance_id" to danceId.toString(),
                "score_json" to toJson(newList)
            )
            post("/service/dance/dance-member-score-update.htm", params, observer)
        }
    }

    /**
     * 自己上麦
     */
    fun placeSelfOnSeat(danceId: Long, position: Int) {
        // The target uid comes from UserManager.getUid2() instead of a parameter, and type "2"
        // separates this call from placeMemberOnSeat on the same endpoint.
        val params = hashMapOf(
            "dance_id" to danceId.toString(),
            "target_uid" to UserManager.getUid2().toString(),
            "index" to position.toString(),
            "type" to "2"
        )
        post("service/dance/member-on-seat.htm", params, SilentObserver(true))
    }

    /**
     * 封锁麦位
     */
    fun lockSeat(
        danceId: Long,
        index: Int,
        isLocked: Boolean,
        observer: BaseResultObserver<BaseResult>?
    ) {
        // status is "1" when isLocked is true and "0" otherwise; a null observer falls back to
        // SilentObserver(true).
        val params = hashMapOf(
            "dance_id" to danceId.toString(),
            "index" to index.toString(),
            "status" to if (isLocked) "1" else "0"
        )
        post(
            "/service/dance/member-lock-wheat.htm",
            params,
            observer ?: SilentObserver(true)
        )
    }

    /**
     * 自己上麦(点击头像上麦)
     */
    fun takeSeat(danceId: Long, observer: BaseResultObserver<Result<PartyRoomEntity>>) {
        // Only the room id is sent and no seat index is chosen, unlike placeSelfOnSeat; the
        // observer gets the resulting PartyRoomEntity.
        val params = mutableMapOf(
            "dance_id" to danceId.toString()
        )
        post("/service/dance/member-take-seat.htm", params, observer)
    }

    /**
     * 申请成为房主
     */
    fun applyAsOwner(info: MaskApplyMasterInfo, observer: BaseResultObserver<BaseResult>) {
        // The ID card number and phone number are Base64-encoded through StringUtil before
        // sending, while the real name goes as plain text.
        val params = mutableMapOf(
            "real_name" to info.realName,
            "id_card_num" to StringUtil.encodeBase64(info.idCardNum),
            "phone_num" to StringUtil.encodeBase64(info.phoneNum)
        )
        // QQ and WeChat numbers are optional and their keys are added only when non-null; the job,
        // hobby, specialty, spare time and introduction keys that follow are always added.
        info.qqNum?.let {
            params["qq_num"] = it
        }
        info.weChatNum?.let {
            params["wx_num"] = it
        }
        params["job"] = info.job
        params["hobby"] = info.favor
        params["specialty"] = info.special
        params["spare_time"] = info.spaceTime
        params["self_introduce"] = info.introduce
        post("/service/dance/advance-owner-apply.htm", params, observer)
    }

    /**
     * 更新派对房间信息
     * @param needPush 是否需要推送房间通知, 1: 推送 0：不推送
     * @param sexType 0：不限，1: 男生房，2: 女生房
     * @param roomName 房间名称
     * @param backgroundCover 背景图片
     */
    fun updateDanceInfo(
        danceId: Long,
        sexType: Int = -1,
        needPush: Int? = 0,
        taskJson: String? = null,
        currentTaskType: Int = -1,
        roomName: String? = "",
        backgroundCover: String = "",
        notice: String = "",
        seatNum: Int = -1,
        observer: BaseResultObserver<Result<PartyRoomEntity>>
    ) {
        // need_push is always sent, while the other settings are added only when they carry a
        // value, so one endpoint can update any subset. Example: updateDanceInfo(7, roomName =
        // "A", observer = o) sends dance_id=7, need_push=0 and room_name=A, since every other
        // default is filtered out.
        val params = mutableMapOf(
            "dance_id" to danceId.toString(),
            "need_push" to needPush.toString()
        ).apply {
            // Non-negative values are sent, including 0 ("no limit"); the default -1 leaves
            // sex_type out, so the server keeps its current value.
            if (sexType >= 0) {
                this["sex_type"] = sexType.toString()
            }
            // task_json is skipped only when null or empty, so whitespace-only text is still sent;
            // roomName, by contrast, must hold a non-whitespace character.
            if (!taskJson.isNullOrEmpty()) {
                this["task_json"] = taskJson
            }
            // A non-positive task type or seat count means "leave unchanged" and
            // the key is omitted.
            if (currentTaskType > 0) {
                this["current_task_type"] = currentTaskType.toString()
            }
            if (!roomName.isNullOrBlank()) {
                this["room_name"] = roomName
            }
            if (!backgroundCover.isBlank()) {
                this["background_photo"] = backgroundCover
            }
            if (!notice.isBlank()) {
                this["notice"] = notice
            }
            if (seatNum > 0) {
                this["seat_num"] = seatNum.toString()
            }
        }
        post("/service/dance/dance-advance-update.htm", params, observer)
    }

    /**
     * 修改面具房设置（房间类型、等级、密码、人数、标签、背景、公告）
     * 与 updateDanceInfo 相同，只发送有值的参数，其余保持不变
     */
    fun updatePartyRoom(
        danceId: Long,
        type: Int = -1,
        level: Int? = 0,
        password: String? = null,
        maxSize: Int = -1,
        tag: String? = "",
        backgroundCover: String = "",
        notice: String = "",
        observer: BaseResultObserver<Result<PartyRoomEntity>>
    ) {
        // Shares the dance-advance-update endpoint with updateDanceInfo but never sends need_push;
        // dance_id is the only key always present.
        val params = mutableMapOf("dance_id" to danceId.toString()).apply {
            if (type > 0) {
                this["dance_type"] = type.toString()
            }
            // level is nullable, so null and values of zero or below both leave the key out; the
            // default 0 therefore sends nothing.
            if (level != null && level > 0) {
                this["level"] = level.toString()
            }
            if (!password.isNullOrEmpty()) {
                // The password is hashed with StringUtil.md5 before it enters the map, so only the
                // hashed value is placed in the request parameters.
                this["password"] = StringUtil.md5(password)
            }
            if (maxSize > 0) {
                // maxSize goes out under the same seat_num key that updateDanceInfo uses for
                // seatNum, so both methods change the same setting.
                this["seat_num"] = maxSize.toString()
            }
            if (!tag.isNullOrBlank()) {
                this["tag"] = tag
            }
            if (backgroundCover.isNotBlank()) {
                this["background_photo"] = backgroundCover
            }
            if (notice.isNotBlank()) {
                this["notice"] = notice
            }
        }
        post("/service/dance/dance-advance-update.htm", params, observer)
    }

    /**
     * 派对房间禁言
     */
    fun setDanceBanWord(
        danceId: Long,
        banned: Boolean,
        observer: BaseResultObserver<BaseResult>?
    ) {
        // status is "1" when banned is true and "0" otherwise; setDanceMute below follows the same
        // pattern on its own endpoint.
        val params = hashMapOf(
            "dance_id" to danceId.toString(),
            "status" to if (banned) "1" else "0"
        )
        post(
            "/service/dance/dance-bans-word.htm",
            params,
            observer ?: SilentObserver(true)
        )
    }

    /**
     * 派对房间禁麦
     */
    fun setDanceMute(
        danceId: Long,
        mute: Boolean,
        observer: BaseResultObserver<BaseResult>?
    ) {
        val params = hashMapOf(
            "dance_id" to danceId.toString(),
            "status" to if (mute) "1" else "0"
        )
        post(
            "/service/dance/dance-mute.htm",
            params,
            observer ?: SilentObserver(true)
        )
    }

    /**
     * 群发通知
     */
    fun sendDanceImMessage(danceId: Long, number: Int) {
        // Posts to the relation service rather than the dance service; type is fixed at "10" and
        // number is forwarded unchecked.
        val params = hashMapOf(
            "type" to "10",
            "dance_id" to danceId.toString(),
            "number" to number.toString()
        )
        post("/service/relation/im-insert.htm", params, SilentObserver())
    }

    /**
     * [切歌请求接口]
     */
    fun skipMusic(
        danceId: Long,
        operatorUid: Long,
        songId: Long,
        fromSwitch: Boolean,
        observer: BaseResultObserver<BaseResult>? = null
    ) {
        // type is "2" when the skip comes from a switch and "1" otherwise.
        val params = mapOf(
            "click_uid" to operatorUid.toString(),
            "music_id" to songId.toString(),
            "dance_id" to danceId.toString(),
            "type" to if (fromSwitch) "2" else "1"
        )

        // Both branches post identical parameters to the same path; the only difference is the
        // observer, which is a SilentObserver when the caller passes none.
        if (observer == null) {
            post(
                "/service/dance/music-click-skip.htm",
                params,
                SilentObserver()
            )
        } else {
            post("/service/dance/music-click-skip.htm", params, observer)
        }
        CommUtil.logDebug("serverKtv", "KTV切歌请求接口，uid = $operatorUid, songId = $songId")
    }

    /**
     * [点歌-删除请求接口（房主权限）]
     */
    fun deleteMusicClick(
        operatorUid: Long,
        songId: Long,
        roomId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // The roomId parameter is sent under the dance_id key, the same key danceId uses
        // elsewhere.
        val params = hashMapOf(
            "click_uid" to operatorUid.toString(),
            "music_id" to songId.toString(),
            "dance_id" to roomId.toString()
        )
        post("/service/dance/delete-music-click.htm", params, observer)
        CommUtil.logDebug("serverKtv", "KTV删除请求接口，uid = $operatorUid, songId = $songId")
    }

    /**
     * 获取弹幕
     *
     * @param type 0面具 1 私信
     * @param targetUid 面具房用户id
     * @param nextPage 请求页
     * @param observer 监听回调
     */
    fun retrieveBarrages(
        type: Int,
        targetUid: Long,
        nextPage: String,
        observer: BaseResultObserver<PageResult<Barrage>>
    ) {
        // type is always sent and search_start is always appended, but target_uid is added only
        // for type 1; any other type ignores targetUid entirely.
        val params = mutableMapOf("type" to type.toString())
        if (type == 1) {
            // Negative uids are clamped to "0": type 1 with targetUid -5 sends target_uid=0, while
            // targetUid 42 sends 42.
            params["target_uid"] = if (targetUid < 0) "0" else targetUid.toString()
        }
        params["search_start"] = nextPage
        post("/service/bullet/bullet-retrieve.htm", params, observer)
    }

    /**
     * [点歌-新增接口]
     */
    fun addMusicClick(
        danceId: Long,
        songId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "music_id" to songId.toString()
        )
        post(
            "/service/dance/music-click.htm",
            params,
            observer
        )
        CommUtil.logDebug("serverKtv", "KTV新增请求接口，songId = $songId")
    }

    /**
     * 获取派对房间排行榜
     *
     * @param rankType 排行榜类型 1心动值榜 2魅力榜 3狐币榜 4像素币榜
     * @param danceId 派对房间id 全麦时需要上传
     */
    fun retrieveDanceRank(
        rankType: Int,
        danceId: Long = -1L,
        observer: BaseResultObserver<Result<MaskRankContainer>>
    ) {
        // dance_id is included only for positive ids, so both the default -1 and 0 request the
        // rank without a room.
        val params = mutableMapOf("rank_type" to rankType.toString())
        if (danceId > 0L) {
            params["dance_id"] = danceId.toString()
        }
        post("/service/dance/dance-rank-retrieve.htm", params, observer)
    }

    /**
     * 男嘉宾放弃房间，即自己下麦
     *
     * @param danceId 派对房间id
     */
    fun giveUpBoy(danceId: Long) {
        // Sends only the room id and reports to a SilentObserver(true), so callers get no result.
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        post(
            "/service/dance/boy-giveup.htm",
            params, SilentObserver(true)
        )
    }

    /**
     * 发布古言古语话题
     *
     * @param danceId 派对id
     * @param topicId 消息id
     * @param taskType 1:古言古语 2：投票题 3:狐说词
     */
    fun publishTopic(
        danceId: Long,
        topicId: Long,
        taskType: Int,
        observer: BaseResultObserver<BaseResult>?
    ) {
        // taskType is forwarded unchecked, so values outside those listed in the doc reach the
        // server as given.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "topic_id" to topicId.toString(),
            "task_type" to taskType.toString()
        )
        post(
            "/service/dance/publish-topic.htm",
            params,
            observer ?: SilentObserver(true)
        )
    }

    /**
     * 标记该麦位用户准备中
     *
     * @param danceId 派对房间id
     */
    fun setMemberReady(danceId: Long) {
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        // Fire-and-forget: the caller cannot observe whether the ready mark was accepted.
        post("/service/dance/member-ready.htm", params, SilentObserver(true))
    }

    /**
     * 拒绝位置请求
     * 主播/房主拒绝嘉宾或房间成员的上麦请求
     * @param danceId 派对房间id
     * @param targetUid 拒绝的用户id
     */
    fun rejectPosition(
        danceId: Long,
        targetUid: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "target_uid" to targetUid.toString()
        )
        post("/service/dance/position-reject.htm", params, observer)
    }

    /**
     * 删除弹幕
     *
     * @param bulletId 弹幕id
     */
    fun removeBarrage(bulletId: Long, observer: BaseResultObserver<BaseResult>) {
        // Removal needs only the bullet id, with no room or type, unlike retrieving barrages.
        val params = mapOf(
            "bullet_id" to bulletId.toString()
        )
        post("/service/bullet/bullet-remove.htm", params, observer)
    }

    /**
     * 获取直播间普通成员列表
     *
     * @param danceId 派对房间id
     */
    fun retrieveDanceUsersTypeOne(
        danceId: Long,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>
    ) {
        // dance-user-list.htm serves three lists chosen by type: "1" here, "2" in
        // retrieveDanceUsersTypeTwo and "3" in retrieveDanceCouples, and only type 3 also sends
        // paging keys.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "type" to "1"
        )
        post("/service/dance/dance-user-list.htm", params, observer)
    }

    /**
     * Sends only dance_id with no search_start or page_size, whereas retrieveMusicLib posts to a
     * different path with paging.
     */
    fun retrieveDanceMusicLib(
        danceId:Long,
        observer: BaseResultObserver<PageResult<MaskSongEntity>>
    ){
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        post("/service/dance/retrieve-dance-music-lib.htm", params, observer)
    }

    /**
     * 获取直播间CP列表
     *
     * @param danceId 派对房间id
     */
    fun retrieveDanceCouples(
        danceId: Long,
        page: Int = 1,
        pageSize: Int = 10,
        observer: BaseResultObserver<PageResult<MaskCoupleEntity>>
    ) {
        // page is sent as search_start holding a page number, whereas retrieveBarrages and
        // retrieveAllDanceUsers pass a caller-supplied string under the same key.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "type" to "3",
            "search_start" to page.toString(),
            "page_size" to pageSize.toString()
        )
        post("/service/dance/dance-user-list.htm", params, observer)
    }

    /**
     * 获取用户点歌信息
     */
    fun retrieveUserMusicHistory(
        danceId: Long,
        page: Int = 1,
        pageSize: Int = 10,
        observer: BaseResultObserver<PageResult<MaskSongEntity>>
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "search_start" to page.toString(),
            "page_size" to pageSize.toString()
        )
        post("/service/dance/retrieve-user-music-history.htm", params, observer)
    }

    /**
     * 获取音乐库
     */
    fun retrieveMusicLib(
        danceId: Long,
        page: Int = 1,
        pageSize: Int = 10,
        observer: BaseResultObserver<PageResult<MaskSongEntity>>
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "search_start" to page.toString(),
            "page_size" to pageSize.toString()
        )
        post("/service/dance/retrieve-music-lib.htm", params, observer)
    }

    /**
     * 搜索歌曲库
     *
     * @param searchText 搜索内容
     * @param danceId 派对房间id
     */
    fun searchDanceMusic(
        searchText: String,
        danceId: Long,
        page: Int = 1,
        pageSize: Int = 10,
        observer: BaseResultObserver<PageResult<MaskSongEntity>>
    ) {
        // searchText goes out unencoded as music_name, next to the same paging keys that
        // retrieveMusicLib sends.
        val params = mapOf(
            "music_name" to searchText,
            "dance_id" to danceId.toString(),
            "search_start" to page.toString(),
            "page_size" to pageSize.toString()
        )
        post(
            "/service/dance/dance-music-search.htm",
            params, observer
        )
    }

    /**
     * Only the room id is sent, and the result goes to a SilentObserver(true).
     */
    fun startDanceMask(danceId: Long) {
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        post("/service/dance/theme/mask-start.htm", params, SilentObserver(true))
    }

    /**
     * 提交答案
     *
     */
    fun submitPaper(
        paperId: Long,
        answer: String,
        callback: ResultCallback<PaperEntity>
    ) {

        val params = mapOf(
            "paper_id" to paperId.toString(),
            "answer" to answer
        )
        // PaperSubmitCallback unwraps the Result, so the caller's ResultCallback receives only the
        // PaperEntity data.
        post("/service/paper/paper-submit.htm", params, PaperSubmitCallback(callback))
    }

    /**
     * 发布快捷回复
     *
     */
    fun insertQuickReply(content: String, observer: BaseResultObserver<Result<QuickList>>) {
        // Reply content is Base64-encoded before sending, as in updateQuickReply; the observer's
        // QuickList type is shared by the insert, update and delete calls.
        val params = mapOf(
            "reply_content" to StringUtil.encodeBase64(content)
        )
        post("/service/user/insert-user-quick-reply.htm", params, observer)
    }

    /**
     * 房间设置模式
     *
     * @param joinMode 加入模式：true-需要密码,false-免密开放麦
     * @param password 加入密码，需md5加密
     */
    fun updateDancePassword(
        danceId: Long,
        joinMode: Boolean = false,
        password: String = "",
        observer: BaseResultObserver<BaseResult>,
    ) {
        // join_mode is "1" when a password is required; the password key is present in every call,
        // hashed with StringUtil.md5, whatever joinMode is.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "join_mode" to if (joinMode) "1" else "0",
            "password" to StringUtil.md5(password)
        )
        post("/service/dance/dance-password-update.htm", params, observer)
    }

    /**
     * 修改快捷回复
     *
     * @param id 快捷回复id
     * @param content 消息内容
     */
    fun updateQuickReply(
        id: String,
        content: String,
        observer: BaseResultObserver<Result<QuickList>>
    ) {
        // id is already a String and is sent unchanged, while deleteQuickReply takes a Long for
        // the same reply_id key.
        val params = mapOf(
            "reply_id" to id,
            "reply_content" to StringUtil.encodeBase64(content)
        )
        post("/service/user/update-user-quick-reply.htm", params, observer)
    }

    /**
     * 自己下麦
     *
     * @param danceId 直播间房间id
     */
    fun stepDownFromSeat(
        danceId: Long,
        observer: BaseResultObserver<BaseResult>? = null
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        // A null observer falls back to the no-argument SilentObserver(), not the
        // SilentObserver(true) used by lockSeat and similar setters.
        post(
            "/service/dance/member-under-seat.htm", params,
            observer ?: SilentObserver()
        )
    }

    /**
     * 退出直播间
     *
     * @param danceId 直播间房间id
     */
    fun exitDance(danceId: Long) {
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        post("/service/dance/member-quit.htm", params, SilentObserver())
    }

    /**
     * 房主退出直播间
     */
    fun quitDance(callback: ResultCallback<Void>? = null) {
        // No parameter map is passed, so no dance_id is sent; with a callback, VoidCallback
        // reports completion by calling onResult(null), and without one a SilentObserver takes the
        // result.
        post(
            "/service/dance/dance-quit.htm",
            observer = callback?.let { VoidCallback(callback) } ?: SilentObserver()
        )
    }

    /**
     * 发送弹幕
     *
     * @param targetUid 面具房用户id
     * @param content 弹幕内容
     * @param callback 回调
     */
    fun sendBarrage(
        targetUid: Long,
        content: String,
        callback: ResultCallback<Barrage>
    ) {
        val params = mapOf(
            "target_uid" to targetUid.toString(),
            "bullet_content" to content
        )

        // BarrageCallback forwards only result.data, so the callback gets the Barrage carried in
        // the response rather than the Result wrapper.
        post("/service/bullet/bullet-insert.htm", params, BarrageCallback(callback))
    }

    /**
     * 发送上麦请求
     *
     * @param danceId 直播间id
     */
    fun requestPosition(
        danceId: Long,
        observer: BaseResultObserver<Result<PartyRoomEntity>>
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        // The observer receives a PartyRoomEntity, as in cancelPositionRequest below.
        post("/service/dance/position-request.htm", params, observer)
    }

    /**
     * 取消上麦请求
     *
     * @param roomId 直播间id
     */
    fun cancelPositionRequest(
        roomId: Long,
        observer: BaseResultObserver<Result<PartyRoomEntity>>
    ) {
        val params = mapOf(
            "dance_id" to roomId.toString()
        )
        post(
            "/service/dance/position-cancel-request.htm",
            params,
            observer
        )
    }

    /**
     * 开始题目
     */
    fun createThemeStep(danceId: Long, taskType: Int) {
        // Delegates to postThemeStep with a SilentObserver, so starting a step reports nothing to
        // the caller.
        postThemeStep(danceId, taskType, SilentObserver())
    }

    /**
     * Private, and in the code shown only createThemeStep calls it; the caller chooses the
     * observer, while the path and parameters are fixed here.
     */
    private fun postThemeStep(
        danceId: Long,
        taskType: Int,
        observer: BaseResultObserver<BaseResult>
    ) {
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "task_type" to taskType.toString()
        )
        post(
            "/service/dance/theme/step-create.htm",
            params,
            observer
        )
    }

    /**
     * 结束题目
     */
    fun stopThemeStep(danceId: Long, stepId: Long) {
        // Ending a step needs the step id returned for it, whereas creating one sends only a task
        // type.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "step_id" to stepId.toString()
        )
        post("/service/dance/theme/step-stop.htm", params, SilentObserver(true))
    }

    /**
     * 禁麦/解禁
     *
     * @param danceId 房间id
     * @param memberUid 操作目标ID
     * @param mute 是否禁麦
     */
    fun setMemberMute(
        danceId: Long,
        memberUid: Long,
        mute: Boolean,
        observer: BaseResultObserver<BaseResult>? = null
    ) {
        // member_uid names the target, and mute is "1" or "0"; a null observer becomes
        // SilentObserver(true).
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "member_uid" to memberUid.toString(),
            "mute" to if (mute) "1" else "0"
        )
        post(
            "/service/dance/member-mute.htm",
            params,
            observer ?: SilentObserver(true)
        )
    }

    /**
     * 开始制定话题
     */
    fun createCustomTheme(
        danceId: Long,
        taskId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Unlike postThemeStep, this sends a task_id instead of a task_type and posts to the
        // custom-create path.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "task_id" to taskId.toString()
        )
        post("/service/dance/theme/custom-create.htm", params, observer)
    }

    fun setLight(danceId: Long, showLight: Boolean) {
        // The flag only selects one of two endpoints: true posts to light-off.htm and false to
        // light-on.htm, and both carry just dance_id.
        val api = if (showLight) {
            "/service/dance/light-off.htm"
        } else {
            "/service/dance/light-on.htm"
        }
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        post(
            api,
            params,
            SilentObserver()
        )
    }

    /**
     * 获取直播间送礼榜单列表
     *
     * @param danceId 派对房间id
     */
    fun retrieveDanceUsersTypeTwo(
        danceId: Long,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>
    ) {
        // Same endpoint as retrieveDanceUsersTypeOne, with type "2" selecting the gift list.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "type" to "2"
        )
        post("/service/dance/dance-user-list.htm", params, observer)
    }

    /**
     * 题目抢答
     *
     * @param danceId 房间id
     * @param stepId 步骤id
     */
    fun grabThemeStep(danceId: Long, stepId: Long, observer: BaseResultObserver<Result<Any>>) {
        // The observer's Result<Any> leaves the payload untyped, so callers must cast any data the
        // grab returns.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "step_id" to stepId.toString()
        )
        post(
            "/service/dance/theme/step-grab.htm",
            params, observer
        )
    }

    /**
     * 删除快捷回复
     *
     * @param replyId 快捷回复id
     */
    fun deleteQuickReply(replyId: Long, observer: BaseResultObserver<Result<QuickList>>) {
        val params = mapOf(
            "reply_id" to replyId.toString()
        )
        post("/service/user/delete-user-quick-reply.htm", params, observer)
    }

    /**
     * 获取直播间全部用户列表 包括主播房主等全部用户
     *
     * @param danceId 派对房间id
     * @param nextPage 下一页
     */
    fun retrieveAllDanceUsers(
        danceId: Long,
        nextPage: String,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>
    ) {
        // nextPage is forwarded as search_start unchanged; unlike the typed lists on
        // dance-user-list.htm, this path returns every user.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "search_start" to nextPage
        )
        post("/service/dance/dance-all-user-list.htm", params, observer)
    }

    /**
     * 自己禁言(麦)
     *
     * @param danceId 派对房间id
     */
    fun setSelfMute(danceId: Long, mute: Boolean) {
        // Only the caller's own state is set, so no member uid is sent; the result is discarded
        // into a SilentObserver().
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "mute" to if (mute) "1" else "0"
        )
        post("/service/dance/member-self-mute.htm", params, SilentObserver())
    }

    /**
     * 题目交互点击下一个
     *
     * @param danceId 派对房间id
     * @param canNext 是否还有下一步骤
     */
    fun nextDanceInteraction(danceId: Long, canNext: Boolean) {
        // type is "2" when another step follows and "1" when there is none.
        val params = mapOf(
            "dance_id" to danceId.toString(),
            "type" to if (canNext) "2" else "1"
        )
        post(
            "/service/dance/theme/dance-interact-next.htm",
            params, SilentObserver()
        )
    }

    /**
     * 生成古言古语问题
     */
    fun producePaper(callback: ResultCallback<PaperEntity>) {
        // Called with no parameter map; PaperProduceCallback hands the PaperEntity from the
        // Result's data to the callback.
        post(
            "/service/paper/paper-produce.htm",
            observer = PaperProduceCallback(callback)
        )
    }

    /**
     * 题目模式点击下一个
     *
     * @param danceId 派对房间id
     */
    fun nextThemeDance(danceId: Long) {
        val params = mapOf(
            "dance_id" to danceId.toString()
        )
        post(
            "/service/dance/theme/dance-next.htm",
            params, SilentObserver(true)
        )
    }

    /**
     * 获取快捷回复列表
     *
     */
    fun retrieveQuickReplies(observer: BaseResultObserver<PageResult<QuickEntity>>) {
        // params is null, so the request carries no parameters.
        post("/service/user/retrieve-user-quick-reply.htm", null, observer)
    }

    /**
     * 分类加载任务
     * @param danceId 房间id
     * @param taskType 任务类型
     * @param isFirst 是否是首次加载
     */
    fun retrieveTasksByType(
        danceId: Long,
        taskType: Int,
        isFirst: Boolean,
        observer: BaseResultObserver<PageResult<TaskInfo>>
    ) {
        // refresh is "1" for the first load and "0" for later loads; taskType is sent under the
        // plain key type.
        val params =
            mapOf(
                "dance_id" to danceId.toString(),
                "type" to taskType.toString(),
                "refresh" to if (isFirst) "1" else "0"
            )
        post(
            "/service/dance/task/task-retrieve-by-type.htm",
            params,
            observer
        )
    }

    /**
     * Adapts a ResultCallback to the BaseResultObserver that post expects: onResult2 passes
     * result.data to the wrapped callback.
     */
    private class BarrageCallback(private val callback: ResultCallback<Barrage>) :
        BaseResultObserver<Result<Barrage>>() {
        override fun onResult2(result: Result<Barrage>) =
            callback.onResult(result.data)
    }

    /**
     * Used by quitDance; it ignores the BaseResult and calls onResult(null), since a
     * ResultCallback<Void> has no value to carry.
     */
    private class VoidCallback(private val callback: ResultCallback<Void>) :
        BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) =
            callback.onResult(null)
    }

    /**
     * Used by producePaper and unwraps the same way as PaperSubmitCallback, kept as a separate
     * class.
     */
    private class PaperProduceCallback(private val callback: ResultCallback<PaperEntity>) :
        BaseResultObserver<Result<PaperEntity>>() {
        override fun onResult2(result: Result<PaperEntity>) =
            callback.onResult(result.data)
    }

    /**
     * Used by submitPaper to pass result.data on to the caller's callback.
     */
    private class PaperSubmitCallback(private val callback: ResultCallback<PaperEntity>) :
        BaseResultObserver<Result<PaperEntity>>() {
        override fun onResult2(result: Result<PaperEntity>) =
            callback.onResult(result.data)
    }
}
