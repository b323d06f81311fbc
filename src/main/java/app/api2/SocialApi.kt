/*
 * Wraps social features as server requests: strangers, matching, families and receptions, groups,
 * friend relations, emoji, marketplace and red packets. Each method puts its arguments into a
 * String map, turning numbers and flags into text such as "1" and "0", and hands the map to the
 * inherited post with a fixed service path. Results go to the caller's BaseResultObserver. Reports
 * that need no reply pass a SilentObserver. Some methods wrap the reply in an anonymous or private
 * observer that passes only the payload to a ResultCallback. The object has no fields, so there is
 * no shared state; call order matters only in the throttled capability report and the token-gated
 * registration.
 */
package app.api2

import app.monitor.ClickEvent
import app.ui.AppGlobals
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.model.entity.room.WaveRoomEntity
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.toUid
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.nim.emoticon.EmojiInfo
import com.brisavex.nim.model.GroupList
import com.brisavex.nim.model.HelloItem
import com.brisavex.nim.model.ImStatus
import com.brisavex.nim.model.MatchAnswer
import com.brisavex.nim.model.RedPacketVo
import com.brisavex.nim.model.SoulQuestion
import com.brisavex.nim.model.TrendScore
import com.brisavex.nim.model.entity.MessageCount
import com.brisavex.base.model.RandomTaskEntity
import com.brisavex.base.model.ReceiveHongbaoEntity
import com.brisavex.nim.model.entity.UsrMessage

/**
 * Being a Kotlin object, it has a single instance, and callers use its methods directly as
 * SocialApi.method; it extends BaseApi to reach post.
 */
object SocialApi : BaseApi() {

    /** 获取陌生人列表（按家会获取时带上家会ID） */
    fun retrieveStrangers(nextPage: String, sort: Boolean, fid: Long?, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        val params = mutableMapOf<String, String>()
        params["search_start"] = nextPage
        // With sort false the request is type "10" and has no family_id. With sort true it is type
        // "2" and family_id is always sent, a null fid becoming "0": fid = null gives family_id=0,
        // fid = 42 gives family_id=42.
        if (!sort) {
            params["type"] = "10"
        } else {
            params["type"] = "2"
            params["family_id"] = (fid ?: 0).toString()
        }
        post("/service/user/stranger-retrieve.htm", params, observer)
    }

    /**
     * 提交匹配场景答案
     *
     * answerJson    String    答案
     * customJson    String    自定义答案
     * uid           long      配对对象ID
     * */
    fun submitMatchAnswer(answerJson: String?, customJson: String?, uid: Long, observer: BaseResultObserver<Result<MatchAnswer>>) {
        val params = mutableMapOf<String, String>()
        params["target_uid"] = uid.toString()
        // Null and empty answers are left out of the map, so a call with both null sends only
        // target_uid and source.
        if (!answerJson.isNullOrEmpty()) {
            params["answer_json"] = answerJson
        }
        if (!customJson.isNullOrEmpty()) {
            params["custom_json"] = customJson
        }
        // source is the fixed value "2" for every submission made through this method.
        params["source"] = "2"
        post("/service/match/match-scene-answer.htm", params, observer)
    }

    // 设置家会接待
    fun updateFamilyReception(fId: Long, isReception: Boolean, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        // The flag goes out as "1" when reception is on and "0" when it is off.
        val params = mapOf(
            "family_id" to fId.toString(),
            "reception_flag" to if (isReception) "1" else "0"
        )
        post("/service/family/family-reception-update.htm", params, observer)
    }

    // 退出家会接待
    fun quitReceptionMember(receptionId: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf("reception_id" to receptionId.toString())
        post("/service/family/reception/member-quit.htm", params, observer)
    }

    // 搜索家会
    fun searchFamilies(keyword: String, searchStart: Int?, observer: BaseResultObserver<PageResult<FamilyEntity>>) {
        // searchStart is a nullable Int, and Kotlin's toString on a null value gives the text
        // "null", so a null start is sent as that literal string.
        val params = mapOf(
            "keyword" to keyword,
            "search_start" to searchStart.toString()
        )
        post("/service/family/family-search.htm", params, observer)
    }

    // 搜索朋友
    fun searchFriends(keyword: String, searchStart: Int?, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        // A null searchStart turns into the text "null" here, the same as in searchFamilies.
        val params = mapOf(
            "keyword" to keyword,
            "search_start" to searchStart.toString()
        )
        post("/service/relation/friend-search.htm", params, observer)
    }

    // 申请某人成为我的师傅
    fun registerMentor(fUId: Long, msg: String, observer: BaseResultObserver<BaseResult>) {
        // This map is the same f_uid and note pair that registerDisciple builds; the two methods
        // differ only in endpoint.
        val params = mapOf(
            "f_uid" to fUId.toString(),
            "note" to msg
        )
        post("/service/mentor/mentor-register.htm", params, observer)
    }

    // 收徒申请
    fun registerDisciple(fUId: Long, msg: String, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf(
            "f_uid" to fUId.toString(),
            "note" to msg
        )
        post("/service/mentor/disciple-register.htm", params, observer)
    }

    // 编辑群资料，空字段不提交
    fun editGroup(id: Long, name: String = "", photo: String = "", announce: String = "", observer: BaseResultObserver<BaseResult>) {
        // Only id is always sent. Empty strings are skipped, so this call cannot set a field to an
        // empty value, and a call with only id sends no other field.
        val params = mutableMapOf<String, String>()
        params["id"] = id.toString()
        if (name.isNotEmpty()) params["name"] = name
        if (photo.isNotEmpty()) params["photo"] = photo
        if (announce.isNotEmpty()) params["announce"] = announce
        post("/service/group/group-edit.htm", params, observer)
    }

    // 上报接待成员活跃时间
    fun activateReceptionMember(receptionId: Long, activeTime: Long) {
        // There is no observer parameter: the report is posted with a SilentObserver, so the
        // caller gets no result or error callback.
        val params = mapOf(
            "reception_id" to receptionId.toString(),
            "active_time" to activeTime.toString()
        )
        post("/service/family/reception/member-active.htm", params, SilentObserver())
    }

    /** 更新接待聊天背景 */
    fun updateReceptionChatBackground(receptionId: Long, chatBackground: String, observer: BaseResultObserver<BaseResult>) {
        // chat_background is sent as given, even when it is empty.
        val params = mutableMapOf<String, String>()
        params["reception_id"] = receptionId.toString()
        params["chat_background"] = chatBackground

        post("/service/family/reception/reception-update.htm", params, observer)
    }

    fun updateReceptionMessage(receptionId: Long, messageJson: String) {
        // The report is posted with a SilentObserver, as in activateReceptionMember; messageJson
        // is passed on as a ready string and is not encoded here.
        val params = mapOf(
            "reception_id" to receptionId.toString(),
            "message_json" to messageJson
        )
        post("/service/family/reception/message-update.htm", params, SilentObserver())
    }

    fun getFriendDetails(ids: MutableList<Long>, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        // The whole id list is serialised with toJson into the single uid_json field, not sent as
        // repeated parameters.
        val params = mapOf(
            "uid_json" to ids.toJson()
        )
        post("/service/relation/friend-list-detail.htm", params, observer)
    }

    fun insertDanceScore(nId: Long?, score: Int, message: String, callback: BaseResultObserver<BaseResult>?) {
        // nId is put in the map only when it is non-null, while score and message are always sent.
        val params = if (nId != null) mapOf(
            "nId" to nId.toString(),
            "score" to score.toString(),
            "message" to message
        ) else mapOf(
            "score" to score.toString(),
            "message" to message
        )
        // A null callback falls back to SilentObserver, so the score is still posted when the
        // caller wants no reply.
        post("/service/new/dance/score-insert.htm", params, callback ?: SilentObserver())
    }

    fun addMatchCapability(soul: Boolean) {
        // soul picks type 2, otherwise 1. The throttle key ends with that type, so soul and normal
        // reports are throttled apart (keys ending "_2" and "_1"). The window is 30 * 1000L =
        // 30000 ms.
        val type = if (soul) 2 else 1
        // 30 秒内同一类型只上报一次
        if (!AppUrlConfig.tryAcquireThrottle("PlanetMatch_checkLastMatchAdd_$type", 30 * 1000L)) return
        val params = mapOf(
            "type" to type.toString()
        )
        post("/service/match/match-add-capability.htm", params, SilentObserver())
    }

    fun addStrangerCapability(danceType: Int?) {
        val params = mutableMapOf<String, String>()
        // With a null danceType the map stays empty, and the request goes out with no parameters.
        if (danceType != null) {
            params["dance_type"] = danceType.toString()
        }
        post("/service/user/stranger-add-capability.htm", params, SilentObserver())
    }

    fun payMarketItem(marketId: Long, observer: BaseResultObserver<Result<MarketInfo>>) {
        // The click event is logged before the request is posted, so it is recorded even if the
        // purchase fails afterwards.
        ClickEvent.MarketBuyClick.click2(map = mapOf("marketId" to marketId))
        val params = mapOf(
            "market_id" to marketId.toString(),
            "number" to "1"
        )
        post("/service/marketplace/market-pay.htm", params, observer)
    }

    fun insertImRecord(sessionId: String, familyId: Long = -1L, number: Int, type: Int = 1) {
        // type picks the map. 1 sends target_uid from sessionId.toUid(). 2 sends family_id and
        // sessionId as room_id. 3 sends room_id only. Any other value, such as 0 or 5, is sent as
        // type "4" with target_uid. familyId is read only for type 2, so a type-2 caller who
        // leaves it out sends "-1".
        val params = when (type) {
            1 -> mapOf(
                "type" to "1",
                "target_uid" to sessionId.toUid().toString(),
                "number" to number.toString()
            )

            2 -> mapOf(
                "type" to "2",
                "family_id" to familyId.toString(),
                "room_id" to sessionId,
                "number" to number.toString()
            )

            3 -> mapOf(
                "type" to "3",
                "room_id" to sessionId,
                "number" to number.toString()
            )

            else -> mapOf(
                "type" to "4",
                "target_uid" to sessionId.toUid().toString(),
                "number" to number.toString()
            )
        }
        // Posted with a SilentObserver, so callers get nothing back from the record insert.
        post("/service/relation/im-insert.htm", params, SilentObserver())
    }

    // 解除好友关系
    fun removeRelation(fUId: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf(
            "f_uid" to fUId.toString()
        )
        post("/service/relation/relation-remove.htm", params, observer)
    }

    /** 获取市场商品详情 */
    fun getMarketDetail(marketId: Long, itemId: Long, observer: BaseResultObserver<Result<MarketInfo>>) {
        // This shares the market-detail endpoint with getMarketItem; this variant also sends
        // item_id.
        val params = mapOf(
            "market_id" to marketId.toString(),
            "item_id" to itemId.toString()
        )
        post("/service/marketplace/market-detail.htm", params, observer)
    }

    fun getMatchSceneInfo(fuid: Long, observer: BaseResultObserver<Result<MatchSessionEntity>>) {
        val params = mapOf(
            "friend_uid" to fuid.toString()
        )
        post("/service/match/match-scene-info.htm", params, observer)

    }

    fun retrieveUserMessages(type: Int, nextPage: String, observer: BaseResultObserver<PageResult<UsrMessage>>) {
        // type is passed through as a number string next to the paging cursor nextPage.
        val params = mapOf(
            "type" to type.toString(),
            "search_start" to nextPage
        )
        post("/service/user/user-message-retrieve.htm", params, observer)
    }

    fun getMessageReadCount(observer: BaseResultObserver<Result<MessageCount>>) {
        // Only the observer is named, so post must have a default value for its parameter map; the
        // request has no fields.
        post("/service/user/message-read-count.htm", observer = observer)
    }

    /** 拉取某个市场物品详情 */
    fun getMarketItem(marketId: Long, observer: BaseResultObserver<Result<MarketInfo>>) {
        val params = mapOf(
            "market_id" to marketId.toString()
        )
        post("/service/marketplace/market-detail.htm", params, observer)
    }

    /** 获取随机任务 */
    fun fetchRandomTask(callback: ResultCallback<RandomTaskEntity>) {
        // The reply is adapted to a ResultCallback. The anonymous observer overrides onResult2 and
        // passes on only result.data, so the rest of the Result wrapper never reaches the caller.
        post("/service/task/random-task-retrieve.htm", observer = object : BaseResultObserver<Result<RandomTaskEntity>>() {
            override fun onResult2(result: Result<RandomTaskEntity>) {
                callback.onResult(result.data)
            }

        })
    }

    /** 获取表情列表*/
    fun getEmojiList(observer: BaseResultObserver<PageResult<EmojiInfo>>) {
        post("/service/emoji/emoticon-retrieve.htm", observer = observer)
    }

    fun getMenxinFinishList(observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        // null is passed for the parameters here, unlike the observer = form used elsewhere, which
        // shows post's parameter map accepts null.
        post("/service/match/menxin-finish-retrieve.htm", null, observer)
    }

    fun getPacketDetail(packetId: Long, observer: BaseResultObserver<Result<HongbaoEntity>>) {
        // packet_id is the only field; the same key is used by the receive calls further down.
        val params = mapOf("packet_id" to packetId.toString())
        post("/service/packet/packet-detail.htm", params, observer)
    }

    /** 按性别获取任务列表 */
    fun getDanceTasksBySex(male: Boolean, observer: BaseResultObserver<PageResult<SoulQuestion>>) {
        // type is fixed at "1"; sexTag is "1" when male is true and "2" otherwise.
        val params = mapOf(
            "type" to "1",
            "sexTag" to if (male) "1" else "2"
        )
        post("/service/dance/task/task-retrieve-by-sex.htm", params, observer)
    }

    /** 获取剩余时间 familyId: 家会Id*/
    fun getStrangerLeftTime(type: Int, familyId: Long, observer: BaseResultObserver<Result<Int>>) {
        // Both fields are always sent; familyId has no null form here, unlike fid in
        // retrieveStrangers.
        val params = mapOf(
            "type" to type.toString(),
            "family_id" to familyId.toString()
        )
        post("/service/user/stranger-left-time-retrieve.htm", params, observer)
    }

    fun getGroupMembers(roomId: String, observer: BaseResultObserver<PageResult<FamilyEntity.Member>>) {
        // This uses the same endpoint as getGroupMembersById, but looks the group up by the
        // room_id string and not by the numeric id.
        val params = mapOf("room_id" to roomId)
        post("/service/group/group-member-list.htm", params, observer)
    }

    fun getUserCircleScore(observer: BaseResultObserver<Result<TrendScore>>) {
        // No parameters are needed; as in getMenxinFinishList, null is passed for the map.
        post("/service/user/user-circle-score.htm", null, observer)
    }
    fun fetchVisitorHideStatus(uid: Long, callback: ResultCallback<Boolean>) {
        val params = mapOf("friend_uid" to uid.toString())
        post("/service/user/user-visitor-hide-status-retrieve.htm", params, object : BaseResultObserver<Result<Map<String, Any?>>>() {
            override fun onResult2(result: Result<Map<String, Any?>>) {
                // hide is true only when the "hide" value converts to 1. A null data map or a
                // missing key gives null to toIntOrMinusOne, and any result other than 1 yields
                // false.
                val hide = CommUtil.toIntOrMinusOne(result.data?.get("hide")) == 1
                callback.onResult(hide)
            }
        })
    }

    fun inviteFriendToDance(meberId: Long, friendId: Long) {
        // Posted with a SilentObserver, so the invite returns no result to the caller.
        val params = mapOf(
            "member_id" to meberId.toString(),
            "friend_uid" to friendId.toString()
        )
        post("/service/new/dance/invite-friend.htm", params, SilentObserver())
    }

    fun inviteFamilyMember(familyId: Long, inviteUid: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf(
            "family_id" to familyId.toString(),
            "invite_uid" to inviteUid.toString()
        )
        post("/service/family/member-invite.htm", params, observer)
    }

    // 标记消息已读
    fun markMessagesRead(type: Int, observer: BaseResultObserver<Result<Any>>) {
        val params = mapOf(
            "type" to type.toString()
        )
        post("/service/user/user-message-read.htm", params, observer)
    }

    fun receiveCospartyCard(cardId: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf("card_id" to cardId.toString())
        post("/service/user/cosparty-card-receive.htm", params, observer)
    }

    fun getMatchAnswerDetail(uId: Long, reverse: Boolean, observer: BaseResultObserver<Result<MatchAnswer>>) {
        // reverse is sent as "1" or "0"; target_uid is always present.
        val params = mapOf(
            "target_uid" to uId.toString(),
            "reverse" to if (reverse) "1" else "0"
        )
        post("/service/match/match-scene-answer-detail.htm", params, observer)
    }

    fun passMatchAnswer(answerId: Long, observer: BaseResultObserver<BaseResult>) {
        // Only the answer id is sent; the pass acts on the answer record, not on a user id.
        val params = mapOf("answer_id" to answerId.toString())
        post("/service/match/match-scene-answer-pass.htm", params, observer)
    }

    // 上报答题时间
    fun submitMatchAnswerTime(type: Int, answerId: Long) {
        // Posted with a SilentObserver, so the timing report has no callback.
        val params = mapOf(
            "type" to type.toString(),
            "answer_id" to answerId.toString()
        )
        post("/service/match/match-answer-time.htm", params, SilentObserver())
    }

    fun moveFriendToGroup(groupId: Long, targetGroupId: Long, friendId: Long, observer: BaseResultObserver<BaseResult>) {
        // All three ids are always sent; nothing here checks that group_id and target_group_id
        // differ.
        val params = mapOf(
            "group_id" to groupId.toString(),
            "target_group_id" to targetGroupId.toString(),
            "friend_uid" to friendId.toString()
        )
        post("/service/relation/update-user-relation-group.htm", params, observer)
    }

    /** 领取炸弹红包 */
    fun receiveBoomPacket(packetId: Long, observer: BaseResultObserver<Result<ReceiveHongbaoEntity>>) {
        // This is the same packet_id map as receivePacket; the two methods differ only in
        // endpoint.
        val params = mapOf(
            "packet_id" to packetId.toString()
        )
        post("/service/packet/boom-packet-receive.htm", params, observer)
    }

    fun deleteUserMessage(messageId: Long, observer: BaseResultObserver<Result<Any>>) {
        // The delete is keyed by message id alone, with no type field, unlike markMessagesRead.
        val params = mapOf(
            "message_id" to messageId.toString()
        )
        post("/service/user/user-message-delete.htm", params, observer)
    }

    fun receivePacket(packetId: Long, observer: BaseResultObserver<Result<ReceiveHongbaoEntity>>) {
        val params = mapOf(
            "packet_id" to packetId.toString()
        )
        // This is the non-boom counterpart of receiveBoomPacket and returns the same
        // ReceiveHongbaoEntity result type.
        post("/service/packet/packet-receive.htm", params, observer)
    }

    fun removeGroupMember(groupId: Long, observer: BaseResultObserver<BaseResult>) {
        // member_uid is not a parameter: it is always the id returned by UserManager.getUid2(), so
        // the caller picks only the group, via groupId.
        val params = mapOf(
            "id" to groupId.toString(),
            "member_uid" to UserManager.getUid2().toString()
        )
        post("/service/group/group-member-del.htm", params, observer)
    }

    fun searchVoiceRooms(keyword: String, nextPage: String, callback: ResultCallback<List<WaveRoomEntity>>) {
        val params = mapOf(
            "keyword" to keyword,
            "search_start" to nextPage
        )
        post("/service/voice/voice-search.htm", params, object : BaseResultObserver<PageResult<WaveRoomEntity>>() {
            override fun onResult2(result: PageResult<WaveRoomEntity>) {
                // Only result.content is forwarded, and any other page data in PageResult is
                // dropped, so the caller has to supply the next nextPage cursor itself.
                callback.onResult(result.content)
            }
        })
    }

    fun sendBoomPacket(packetVo: RedPacketVo, observer: BaseResultObserver<Result<HongbaoEntity>>) {
        // The request fields come wholly from packetVo.getReqParams(); sendPacket does the same
        // against the non-boom endpoint.
        post("/service/packet/boom-new-packet-insert.htm", packetVo.getReqParams(), observer)
    }

    fun sendPacket(packetVo: RedPacketVo, observer: BaseResultObserver<Result<HongbaoEntity>>) {
        post("/service/packet/new-packet-insert.htm", packetVo.getReqParams(), observer)
    }

    fun setVisitorHidden(uid: Long, hide: Boolean, callback: ResultCallback<Void?>) {
        // hide picks one of two endpoints, and both get the same friend_uid map. SetHiddenObserver
        // then reports null, so the callback signals only that the call completed.
        val url = if (hide) "/service/user/user-visitor-hide.htm" else "/service/user/user-visitor-unhide.htm"
        post(url, mapOf("friend_uid" to uid.toString()), SetHiddenObserver(callback))
    }

    fun blockUsers(uids: String, observer: BaseResultObserver<BaseResult>) {
        // uids is a single string passed through unchanged; the caller is in charge of its format.
        post("/service/user/user-black-batch-add.htm", mapOf("uids" to uids), observer)
    }

    fun updateEmojiIndex(json: String, observer: BaseResultObserver<BaseResult>) {
        // The emoji ordering arrives as a ready JSON string and is not built here.
        post("/service/emoji/emoji-index-update.htm", mapOf("emoji_json" to json), observer)
    }

    /** 修改市场商品 */
    fun updateMarketItem(marketId: Long, itemId: Long, type: Int, observer: BaseResultObserver<BaseResult>) {
        val params = mutableMapOf<String, String>()
        params["market_id"] = marketId.toString()
        params["item_id"] = itemId.toString()
        // type is passed through as a number; all three fields are always sent.
        params["type"] = type.toString()
        post("/service/marketplace/market-update.htm", params, observer)
    }

    fun setUserNotice(friendRequest: Boolean) {
        // friendRequest true sends "1" and false sends "0"; posted with a SilentObserver, so no
        // reply reaches the caller.
        val params = mapOf("type" to if (friendRequest) "1" else "0")
        post("/service/user/user-notice.htm", params, SilentObserver())
    }

    fun deleteRelationGroup(groupId: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mutableMapOf<String, String>()
        params["group_id"] = groupId.toString()
        post("/service/relation/delete-relation-group.htm", params, observer)
    }

    fun getExtendCard(uid: Long, callback: ResultCallback<ExtendCard>) {
        val params = mutableMapOf<String, String>()
        params["friend_uid"] = uid.toString()
        // This follows the same unwrapping as fetchRandomTask, passing only result.data to the
        // callback.
        post("/service/extend/extend-card-retrieve.htm", params, object : BaseResultObserver<Result<ExtendCard>>() {
            override fun onResult2(result: Result<ExtendCard>) {
                callback.onResult(result.data)
            }
        })
    }

    fun deleteGroup(groupId: Long, observer: BaseResultObserver<BaseResult>) {
        // The group is identified by the "id" key here, while the relation-group calls use
        // "group_id".
        val params = mapOf("id" to groupId.toString())
        post("/service/group/group-del.htm", params, observer)
    }

    fun getManageRooms(observer: BaseResultObserver<PageResult<ReceptionEntity>>) {
        post("/service/manage/user-manage-room-retrieve.htm", observer = observer)
    }

    fun getMarketBuyList(uid: Long, observer: BaseResultObserver<PageResult<MarketInfo>>) {
        val params = mapOf("friend_uid" to uid.toString())
        // friend_uid chooses whose purchase list is fetched.
        post("/service/marketplace/market-buy-list.htm", params, observer)
    }

    fun getReceptionRooms(observer: BaseResultObserver<PageResult<ReceptionEntity>>) {
        post("/service/family/reception/user-reception-retrieve.htm", observer = observer)
    }

    fun insertEmoji(url: String, observer: BaseResultObserver<Result<EmojiInfo>>) {
        post("/service/emoji/emoji-insert.htm", mapOf("address" to url), observer)
    }

    fun askAiIm(message: String, observer: BaseResultObserver<Result<String>>) {
        post("/service/sys/ai-im.htm", mapOf("message" to message), observer)
    }

    fun addRelationGroup(group_name: String, observer: BaseResultObserver<BaseResult>) {
        // group_type is fixed at "1" for every group created here.
        val params = mapOf(
            "group_name" to group_name,
            "group_type" to "1"
        )
        post("/service/relation/add-relation-group.htm", params, observer)
    }

    fun getEmojiRelations(observer: BaseResultObserver<PageResult<Map<String, Any>>>) {
        post("/service/retrieve-emoji-relation.htm", observer = observer)
    }

    fun addGroupMembers(groupId: Long, uids: String, observer: BaseResultObserver<BaseResult>) {
        // uids is a ready string, as in blockUsers, and the group goes under the "id" key.
        val params = mapOf("id" to groupId.toString(), "uids" to uids)
        post("/service/group/group-member-add.htm", params, observer)
    }

    fun getRelations(nextPage: String, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        val params = mapOf("search_start" to nextPage)
        // This sends the same search_start map as getAllRelations but posts it to the non-full
        // relation endpoint.
        post("/service/relation/relation-retrieve.htm", params, observer)
    }

    fun insertEmojiList(emojiJson: String, observer: BaseResultObserver<PageResult<EmojiInfo>>) {
        post("/service/emoji/emoji-list-insert.htm", mapOf("emoji_json" to emojiJson), observer)
    }

    fun askImHelp(message: String, observer: BaseResultObserver<Result<Int>>) {
        post("/service/sys/im-help.htm", mapOf("message" to message), observer)
    }

    fun getAllRelations(nextPage: String, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        val params = mapOf("search_start" to nextPage)
        post("/service/relation/relation-full-retrieve.htm", params, observer)
    }

    fun getImStatus(observer: BaseResultObserver<Result<ImStatus>>) {
        post("/service/user/user-im-status.htm", observer = observer)
    }

    // 拉黑/取消拉黑
    fun editBlack(type: Boolean, targetUid: Long, observer: BaseResultObserver<BaseResult>) {
        // true sends type "1" and false sends "0" for the same target_uid.
        val params = mapOf(
            "type" to if (type) "1" else "0",
            "target_uid" to targetUid.toString()
        )
        post("/service/user/user-black-edit.htm", params, observer)
    }

    fun addRelationRecord(fUId: Long, observer: BaseResultObserver<Result<Int>>) {
        val params = mapOf("f_uid" to fUId.toString())
        post("/service/relation/relation-add-record.htm", params, observer)
    }

    /**
     * type and the searchStart cursor are both sent as given; searchStart is a String here, so it
     * has no null case.
     */
    fun getPrologueList(type: Int, searchStart: String, observer: BaseResultObserver<PageResult<HelloItem>>) {
        val params = mapOf(
            "type" to type.toString(),
            "search_start" to searchStart
        )
        post("/service/sys/prologue-list.htm", params, observer)
    }

    fun confirmRelationRegister(fUId: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf("f_uid" to fUId.toString())
        post("/service/relation/relation-register-confirm.htm", params, observer)
    }

    fun createGroup(name: String, photo: String, announce: String, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        // Unlike editGroup, all three fields are sent even when empty.
        val params = mapOf("name" to name, "photo" to photo, "announce" to announce)
        post("/service/group/group-create.htm", params, observer)
    }

    fun holdManage(manager: Boolean, uId: Long, callback: BaseResultObserver<BaseResult>?) {
        // manager true sends type "1", and false sends "2", not "0". A null callback falls back to
        // SilentObserver, as in insertDanceScore.
        val params = mapOf("type" to if (manager) "1" else "2", "friend_uid" to uId.toString())
        post("/service/new/dance/manage-hold.htm", params, callback ?: SilentObserver())
    }

    fun removeEmojis(ids: MutableList<Long>, observer: BaseResultObserver<BaseResult>) {
        // The id list is serialised with toJson into emoji_id_json, the same way getFriendDetails
        // builds uid_json.
        val params = mapOf("emoji_id_json" to ids.toJson())
        post("/service/emoji/emoji-list-remove.htm", params, observer)
    }

    fun confirmMentorRegister(messageId: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf("message_id" to messageId.toString())
        post("/service/mentor/mentor-register-confirm.htm", params, observer)
    }

    fun getCustomEmojis(observer: BaseResultObserver<PageResult<EmojiInfo>>) {
        post("/service/emoji/custom-emoji-retrieve.htm", observer = observer)
    }

    fun sendRelationRegisterWithToken(fUId: Long, note: String?, source: Int, observer: BaseResultObserver<BaseResult>) {
        // The map is built and posted inside the token callback, so nothing is sent until
        // fetchWatchManToken delivers a token. A null note becomes "". A source of 100 or more is
        // sent as 0: source 105 gives "0", while source 7 stays "7".
        AppGlobals.fetchWatchManToken { token ->
            val params = mapOf(
                "f_uid" to fUId.toString(),
                "note" to (note ?: ""),
                "guardian_token" to token,
                "source" to (if (source >= 100) 0 else source).toString()
            )
            post("/service/relation/relation-register.htm", params, observer)
        }
    }

    fun getCoupleDetail(uId: Long, callback: ResultCallback<LoveEntity>) {
        val params = mapOf("friend_uid" to uId.toString())
        // LoveDetailObserver unwraps the reply so the callback receives only the LoveEntity
        // payload.
        post("/service/couple/couple-detail.htm", params, LoveDetailObserver(callback))
    }

    fun getGroupDetail(roomId: String, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        val params = mapOf("room_id" to roomId)
        post("/service/group/group-detail.htm", params, observer)
    }

    fun getGroupMembersById(groupId: Long, observer: BaseResultObserver<PageResult<FamilyEntity.Member>>) {
        val params = mapOf("id" to groupId.toString())
        // This uses the same endpoint as getGroupMembers, keyed by the numeric id instead of
        // room_id.
        post("/service/group/group-member-list.htm", params, observer)
    }

    fun updateRelationGroup(groupId: Long, group_name: String, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf("group_id" to groupId.toString(), "group_name" to group_name)
        post("/service/relation/update-relation-group.htm", params, observer)
    }

    fun getRelationGroups(observer: BaseResultObserver<Result<GroupList>>) {
        post("/service/relation/retrieve-relation-group.htm", observer = observer)
    }

    fun getMarketOwner(marketUid: Long, observer: BaseResultObserver<Result<Map<String, String>>>) {
        // The owner lookup sends the uid under the from_uid key; the reply is a plain
        // String-to-String map.
        val params = mapOf("from_uid" to marketUid.toString())
        post("/service/marketplace/market-owner.htm", params, observer)
    }

    fun confirmCoupleRequest(coupleId: Long, observer: BaseResultObserver<BaseResult>) {
        val params = mapOf("couple_id" to coupleId.toString())
        // The couple request is confirmed by its couple_id alone.
        post("/service/couple/couple-request-confirm.htm", params, observer)
    }

    /**
     * Ignores the reply's content and calls back with null once onResult2 runs, so
     * setVisitorHidden callers learn only that the request finished on that path.
     */
    private class SetHiddenObserver(private val callback: ResultCallback<Void?>) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            callback.onResult(null)
        }
    }

    /**
     * Passes only result.data to the callback, so getCoupleDetail callers never see the rest of
     * the Result wrapper.
     */
    private class LoveDetailObserver(private val callback: ResultCallback<LoveEntity>) : BaseResultObserver<Result<LoveEntity>>() {
        override fun onResult2(result: Result<LoveEntity>) {
            callback.onResult(result.data)
        }
    }
}
