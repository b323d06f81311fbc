/*
 * Wraps user, gift, invite, visitor, couple and ranking server requests behind one shared object.
 * Each method turns its arguments into a map of string keys to string values and hands the outcome
 * to a listener the caller supplies. Requests take one of two routes. The first is a typed method
 * on the UserApi service: it is fed by buildParams with an upper-case request tag, passed through
 * ResultMapper via compose, and then subscribed with the listener. The second is the inherited
 * post helper, given a path under /service and the listener directly. No method returns a value,
 * so callers learn the result only through the listener.
 */
package app.user.api

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.RetrofitManager
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.MapResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.DressAward
import com.brisavex.base.model.entity.user.DressCompensation
import com.brisavex.base.model.entity.user.GiftRecordEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.model.entity.user.MentorRankEntity
import com.brisavex.base.model.entity.user.UsrMedal
import com.brisavex.base.util.toJson
import com.brisavex.user.model.entity.EraInfo
import com.brisavex.user.model.entity.GiftWallTotal
import com.brisavex.base.model.GuardRankingEntity
import com.brisavex.user.model.entity.HideSateEntity
import com.brisavex.base.model.InviteCodeEntity
import com.brisavex.base.model.InviteFriendEntity
import com.brisavex.user.model.entity.LoveGiftEntity
import com.brisavex.user.model.entity.LoveStuffContainer
import com.brisavex.user.model.entity.MasterInfo
import com.brisavex.user.model.entity.MineUnion
import com.brisavex.user.model.entity.MyAttentionEntity
import com.brisavex.user.model.entity.OnlineUser
import com.brisavex.base.model.ReceiveStarRecordEntity
import com.brisavex.base.model.RedRankEntity
import com.brisavex.user.model.entity.SupportNumber
import com.brisavex.user.model.entity.VisitorEntiyt
import com.brisavex.user.model.entity.WallSupportTotal
import app.callback.ResultMapper

/**
 * The constructor is private, so instances can only come from getInstance in the companion.
 */
class UserApi2 private constructor() : BaseApi() {

    /**
     * Created once per instance from the UserApi interface; every typed call in this class goes
     * through this field.
     */
    private val apiService = RetrofitManager.create(UserApi::class.java)

    companion object {
        // Holds the shared instance, which stays null until the first getInstance call.
        private var instance: UserApi2? = null
        fun getInstance(): UserApi2 {
            // The first call constructs the object; later calls assign the stored instance back to
            // itself, so every caller gets the same object.
            instance = if (instance == null) UserApi2() else instance
            // The non-null assertion holds because the line above always leaves instance set.
            return instance!!
        }
    }

    /**
     * 投诉
     * @param type 举报类型
     * @param targetId 目标id
     * @param category 分类
     * @param content 内容:文本内容
     * @param images 内容：图片
     */
    fun insertReport(
        type: Int,
        targetId: Long,
        category: Int,
        content: String?,
        images: List<String>?,
        listener: BaseResultObserver<BaseResult>,
    ) {
        // The three numeric fields are always sent, each as a decimal string; the text and images
        // are added only when present.
        val params = mutableMapOf<String, String>()
        params["report_type"] = type.toString()
        params["target_id"] = targetId.toString()
        params["type_id"] = category.toString()
        // Null, "" and "   " all leave report_content out of the map, so blank text is never sent.
        if (!content.isNullOrBlank()) {
            params["report_content"] = content
        }
        // A null or empty list sends no img_json key; any other list is turned into one string by
        // toJson and sent under img_json.
        if (!images.isNullOrEmpty()) {
            params["img_json"] = images.toJson()
        }
        // The REPORT-INSERT tag and the map go through buildParams, and the call is composed with
        // ResultMapper. Subscribing the listener means both success and failure reach the caller
        // only through it.
        apiService.insertReport(buildParams("REPORT-INSERT", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }


    /**
     * 获取赠送的礼物记录
     */
    fun fetchPresentGifts(cursor: String, type: Int, listener: BaseResultObserver<PageResult<GiftRecordEntity>>) {
        // The cursor is forwarded unchanged as search_start; no paging state is kept here, so the
        // caller supplies the cursor for each page.
        val params = mutableMapOf<String, String>()
        params["gift_type"] = type.toString()
        params["search_start"] = cursor
        post("/service/gift/present-gift-retrieve.htm", params, listener)
    }

    /**
     * 取消喜欢
     */
    fun unlikeUser(uid: Long, listener: BaseResultObserver<BaseResult>) {
        // Sends only target_uid; likeUser builds the same map but sends it under the USER-LIKE
        // tag.
        val params = mutableMapOf<String, String>()
        params["target_uid"] = uid.toString()
        apiService.unlikeUser(buildParams("USER-UNLIKE", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 身份标识：重新排序
     */
    fun arrangeIdentity(identities: List<Map<String, Int>>, listener: BaseResultObserver<BaseResult>) {
        val map = mutableMapOf<String, String>()
        // The whole list is turned into one string under the identity key, so the caller's list
        // order is the only ordering input sent.
        map["identity"] = identities.toJson()
        apiService.arrangeIdentity(buildParams("IDENTITY-ARRANGE", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 访客隐藏/取消隐藏
     */
    fun setVisitorHidden(hide: Boolean, friendUid: Long, listener: BaseResultObserver<BaseResult>) {
        // The Boolean chooses between two separate service calls. Both send the same friend_uid
        // map, tagged USER-VISITOR-HIDE when true and USER-VISITOR-UNHIDE when false.
        if (hide) {
            apiService.hideVisitor(
                buildParams(
                    "USER-VISITOR-HIDE",
                    mapOf(Pair("friend_uid", friendUid.toString()))
                )
            )
                .compose(ResultMapper())
                .subscribe(listener)
        } else {
            apiService.unhideVisitor(
                buildParams(
                    "USER-VISITOR-UNHIDE",
                    mapOf(Pair("friend_uid", friendUid.toString()))
                )
            )
                .compose(ResultMapper())
                .subscribe(listener)
        }
    }

    /**
     * 邀请的好友
     */
    fun fetchInviteFriends(
        cursor: String,
        listener: BaseResultObserver<PageResult<InviteFriendEntity>>,
    ) {
        // Only the paging cursor is sent; no user id appears in the parameters.
        post("/service/invite/invite-retrieve.htm", mapOf(Pair("search_start", cursor)), listener)
    }

    /**
     * 霓装奖励配置
     */
    fun fetchDressAward(
        type: Boolean,
        listener: BaseResultObserver<Result<DressAward>>,
    ) {
        // The Boolean becomes from_type: true sends "2" and false sends "3".
        post(
            "/service/magic/magic-reward-config.htm",
            mapOf(Pair("from_type", if (type) "2" else "3")),
            listener
        )
    }

    /**
     * 查看展柜信息
     */
    fun fetchMuseum(
        type: Int,
        listener: BaseResultObserver<PageResult<RedRankEntity>>,
    ) {
        // The type is sent as its decimal string, with no range check.
        post(
            "/service/user/museum-retrieve.htm",
            mapOf(Pair("type", type.toString())),
            listener
        )
    }

    /**
     * 查看用户的勋章
     */
    fun fetchUserMedals(targetUid: Long, listener: BaseResultObserver<PageResult<UsrMedal>>) {
        val map = mapOf(Pair("target_uid", targetUid.toString()))
        // Uses the fetchIdentities service call under the IDENTITY-RETRIEVE tag, and its response
        // is delivered as a PageResult of UsrMedal.
        apiService.fetchIdentities(buildParams("IDENTITY-RETRIEVE", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * Counterpart of likeTag: it sends the same tag_id map, but under the TAG-UNLIKE tag.
     */
    fun unlikeTag(tagId: Long, listener: BaseResultObserver<BaseResult>) {
        val map = mutableMapOf<String, String>()
        map["tag_id"] = tagId.toString()
        apiService.unlikeTag(buildParams("TAG-UNLIKE", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 守护排行榜
     */
    fun fetchGuardRanking(userId: Long, listener: BaseResultObserver<Result<GuardRankingEntity>>) {
        // The type is fixed at "1", so only the user id varies from call to call.
        val params = mutableMapOf<String, String>()
        params["type"] = "1"
        params["friend_uid"] = userId.toString()
        post("/service/gift/gift-rank-retrieve.htm", params, listener)
    }

    /**
     * 查看收到的礼物星记录
     */
    fun fetchGiftStarRecords(userId: Long, listener: BaseResultObserver<Result<ReceiveStarRecordEntity>>) {
        // A lookup keyed only by target_uid, sent under the GIFT-STAR-RETRIEVE tag.
        val map = mapOf(Pair("target_uid", userId.toString()))
        apiService.fetchGiftStarRecords(buildParams("GIFT-STAR-RETRIEVE", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 查询bang记录
     */
    fun fetchBangUsers(
        type: Int,
        flag: Int,
        listener: BaseResultObserver<PageResult<UserInfoEntity>>,
    ) {
        // Both integers go out as decimal strings under bang_type and bang_flag, with no check on
        // their values.
        val map = mutableMapOf<String, String>()
        map["bang_type"] = type.toString()
        map["bang_flag"] = flag.toString()
        post("/service/user/bang-retrieve.htm", map, listener)
    }

    /**
     * 提交邀请码
     */
    fun submitInviteCode(code: String, listener: BaseResultObserver<BaseResult>) {
        // The code is sent exactly as given, with no trimming or validation.
        val map = mutableMapOf<String, String>()
        map["invite_code"] = code
        post("/service/invite/invite-code-submit.htm", map, listener)
    }

    /**
     * Pairs with unlikeTag; the two differ only in the service method and the tag.
     */
    fun likeTag(tagId: Long, listener: BaseResultObserver<BaseResult>) {
        val map = mutableMapOf<String, String>()
        map["tag_id"] = tagId.toString()
        apiService.likeTag(buildParams("TAG-LIKE", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * Pairs with unlikeUser; both send target_uid as a decimal string.
     */
    fun likeUser(uid: Long, listener: BaseResultObserver<BaseResult>) {
        val params = mutableMapOf<String, String>()
        params["target_uid"] = uid.toString()
        apiService.likeUser(buildParams("USER-LIKE", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 查看收到的礼物
     * @param friendUid 被访问者UID
     * @param type 礼物类别
     */
    fun fetchReceivedGifts(
        cursor: String,
        friendUid: Long?,
        type: Int,
        listener: BaseResultObserver<PageResult<GiftRecordEntity>>,
    ) {
        val map = mutableMapOf<String, String>()
        map["gift_type"] = type.toString()
        map["search_start"] = cursor
        // A null friendUid leaves friend_uid out, so only gift_type and search_start are sent. For
        // example, friendUid 42 adds friend_uid "42".
        if (friendUid != null)
            map["friend_uid"] = friendUid.toString()
        post("/service/gift/receive-gift-retrieve.htm", map, listener)
    }

    /**
     * 访客记录隐藏状态
     */
    fun fetchVisitorHideStatus(friendUid: Long, listener: BaseResultObserver<Result<HideSateEntity>>) {
        val map = mapOf(Pair("friend_uid", friendUid.toString()))
        // Sent under the USER-VISITOR-HIDE-STATUS-RETRIEVE tag with the same friend_uid key that
        // setVisitorHidden uses.
        apiService.fetchVisitorHideStatus(buildParams("USER-VISITOR-HIDE-STATUS-RETRIEVE", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 更新用户社交值
     */
    fun updateSocialValue(socialValue: Int, listener: BaseResultObserver<BaseResult>) {
        // The new value is sent under the key value as a decimal string.
        val params = mapOf(Pair("value", socialValue.toString()))
        apiService.updateUserSocialValue(buildParams("USER-SOCIAL-VALUE-UPDATE", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * Unlike the other methods, the listener here is a SilentObserver, and no result type is named
     * for the caller.
     */
    fun viewUser(uid: Long, listener: SilentObserver) {
        val params = mutableMapOf<String, String>()
        params["friend_uid"] = uid.toString()

        apiService.viewUser(buildParams("USER-VIEW", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 访客列表
     */
    fun fetchVisitors(page: String, listener: BaseResultObserver<PageResult<VisitorEntiyt>>) {
        // The page cursor goes out as search_start. fetchFriendVisitors builds the same map and
        // differs only in the service method and tag.
        val params = mapOf(Pair("search_start", page))
        apiService.fetchVisitors(buildParams("USER-VISITOR-RETRIEVE", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 查看我的邀请码
     */
    fun fetchInviteCode(listener: BaseResultObserver<Result<InviteCodeEntity>>) {
        // Passes null as the parameters, so post gets only the path and the listener.
        post("/service/invite/invite-code-retrieve.htm", null, listener)
    }

    /**
     * 检查是否能发送IM消息
     */
    fun checkImLimit(uid: Long, listener: BaseResultObserver<Result<Int>>) {
        // The result is a bare Int wrapped in Result; addImLimit posts the same target_uid map to
        // a sibling path.
        val params = mapOf(Pair("target_uid", uid.toString()))
        post("/service/user/user-im-limit-check.htm", params, listener)
    }

    /**
     * 查看邀请提交信息
     */
    fun fetchInviteSubmit(listener: BaseResultObserver<Result<InviteFriendEntity>>) {
        // Sends no parameters; the path alone selects the record.
        post("/service/invite/invite-submit-retrieve.htm", null, listener)
    }

    /**
     * 查看用户的master信息
     */
    fun fetchMasterInfo(friendUid: Long, listener: BaseResultObserver<Result<MasterInfo>>) {
        // The only parameter is friend_uid.
        post(
            "/service/new/dance/master-info.htm",
            mapOf(Pair("friend_uid", friendUid.toString())),
            listener
        )
    }

    /**
     * 获取用户归属信息
     */
    fun fetchHolderUserInfo(
        friendUid: Long,
        listener: BaseResultObserver<Result<MutableMap<String, Any>>>,
    ) {
        // The result arrives as a mutable map of String to Any, so callers must read each field by
        // key and cast it.
        val params = mapOf(Pair("friend_uid", friendUid.toString()))
        post("/service/holder/holder-user-info.htm", params, listener)
    }

    /**
     * 人气/豪气榜: rankType 1 ranks by popular (stars received), 2 by spirit (stars sent); timeType 1
     * and 2 are the two periods of the sub tabs.
     */
    fun fetchRanking(rankType: Int, timeType: Int, listener: BaseResultObserver<PageResult<UserInfoEntity>>) {
        // For example, rankType 2 and timeType 1 send type "2" and time_type "1".
        val params = mapOf("type" to rankType.toString(), "time_type" to timeType.toString())
        post("/service/user/user-rank-retrieve.htm", params, listener)
    }

        /**
         * Takes no arguments; the path alone selects the list, and null is passed as the
         * parameters.
         */
        fun fetchMentorRank(listener: BaseResultObserver<PageResult<MentorRankEntity>>) {
        post("/service/mentor/mentor-rank-retrieve.htm", null, listener);
    }

    /**
     * 增加发信频率限制
     */
    fun addImLimit(uid: Long, listener: BaseResultObserver<BaseResult>) {
        // Posts to the limit-add path with the same target_uid key that checkImLimit sends.
        val params = mapOf(Pair("target_uid", uid.toString()))
        post("/service/user/user-im-limit-add.htm", params, listener)
    }

    /**
     * 查询匹配场景信息
     */
    fun fetchMatchSceneInfo(friendUid: Long, listener: BaseResultObserver<Result<MatchSessionEntity>>) {
        // The only parameter is friend_uid.
        post(
            "/service/match/match-scene-info.htm",
            mapOf(Pair("friend_uid", friendUid.toString())),
            listener
        )
    }

    /**
     * 礼物补偿列表
     */
    fun fetchCompensations(listener: BaseResultObserver<PageResult<DressCompensation>>) {
        // Only type "1" is sent; there is no cursor parameter.
        post("/service/sys/retrieve-compensation.htm", mapOf(Pair("type", "1")), listener)
    }

    /**
     * 查看经纪人信息
     */
    fun fetchAgentInfo(listener: BaseResultObserver<Result<MineUnion>>) {
        // Sends no parameters.
        post("/service/web/agent-info.htm", null, listener)
    }

    /**
     * 上传love数据
     */
    fun uploadLove(params: Map<String, String>, listener: BaseResultObserver<MapResult>) {
        // The caller's map is posted unchanged, so the caller alone decides its keys and values;
        // the response comes back as a MapResult.
        post("/service/new/dance/love-upload.htm", params, listener)
    }

    /**
     * 我的关注
     */
    fun fetchMyAttention(type: Int, cursor: String, listener: BaseResultObserver<PageResult<MyAttentionEntity>>) {
        // Sends the paging cursor and the type, as search_start and type, under the MY-ATTENTION
        // tag.
        val map = mapOf(Pair("search_start", cursor), Pair("type", type.toString()))
        apiService.fetchMyAttention(buildParams("MY-ATTENTION", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 查看情侣的礼物列表
     */
    fun fetchCoupleGifts(coupleId: Long, cursor: String, listener: BaseResultObserver<PageResult<LoveGiftEntity>>) {
        // Keyed by couple_id, with search_start carrying the caller's paging cursor.
        val params = mapOf(Pair("couple_id", coupleId.toString()), Pair("search_start", cursor))
        apiService.fetchCoupleGifts(buildParams("COUPLE-GIFT-RETRIEVE", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 获取联系我们的UID
     */
    fun fetchContactUid(listener: BaseResultObserver<Result<OnlineUser>>) {
        post("/service/sys/contact-uid.htm", null, listener)
    }

    /**
     * 查看情侣榜
     */
    fun fetchCoupleRank(
        type: Int,
        cursor: Int? = 1,
        listener: BaseResultObserver<PageResult<LoveEntity>>,
    ) {
        // The cursor defaults to 1, which is sent as "1". Because listener comes after this
        // defaulted parameter and is not a function type, a caller relying on the default must
        // pass listener by name.
        val map = mapOf(Pair("type", type.toString()), Pair("search_start", cursor.toString()))
        apiService.fetchCoupleRank(buildParams("COUPLE-RANK-RETRIEVE", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * Fetches by couple_id through post rather than through the typed service.
     */
    fun fetchLoveList(coupleId: Long, listener: BaseResultObserver<Result<LoveStuffContainer>>) {
        post(
            "/service/new/dance/love-list.htm",
            mapOf(Pair("couple_id", coupleId.toString())),
            listener
        )
    }

    /**
     * All three values go out as strings, and the note is sent as given, even when empty.
     */
    fun requestCouple(
        targetUid: Long,
        identify: Int,
        note: String,
        listener: BaseResultObserver<Result<LoveEntity>>,
    ) {
        val map = mapOf(
            Pair("target_uid", targetUid.toString()),
            Pair("identify", identify.toString()),
            Pair("note", note),
        )
        // Sent under the COUPLE-REQUEST tag; the listener receives the response as a Result of
        // LoveEntity.
        apiService.requestCouple(buildParams("COUPLE-REQUEST", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * Sends the background value as given, next to couple_id.
     */
    fun updateCouple(
        coupleId: Long,
        background: String,
        listener: BaseResultObserver<Result<LoveEntity>>,
    ) {
        // Both values are placed in one map and sent under the COUPLE-UPDATE tag.
        val params = mapOf(Pair("couple_id", coupleId.toString()), Pair("background", background))
        apiService.updateCouple(buildParams("COUPLE-UPDATE", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 查看对某人礼物总支持人数
     */
    fun fetchGiftWallUserNum(
        targetUid: Long,
        giftId: Long,
        listener: BaseResultObserver<Result<SupportNumber>>,
    ) {
        // Unlike fetchGiftWall and fetchGiftWallSupport, which send only target_uid, this also
        // sends gift_id.
        post(
            "/service/gift/gift-wall-user-num.htm",
            mapOf(Pair("target_uid", targetUid.toString()), Pair("gift_id", giftId.toString())),
            listener
        )
    }

    /**
     * Only couple_id is sent, under the COUPLE-DISMISS tag.
     */
    fun dismissCouple(coupleId: Long, listener: BaseResultObserver<BaseResult>) {
        apiService.dismissCouple(buildParams("COUPLE-DISMISS", mapOf(Pair("couple_id", coupleId.toString()))))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 礼物补偿
     * @param compensationId 补偿ID
     */
    fun claimCompensation(compensationId: Long, listener: BaseResultObserver<BaseResult>) {
        // The compensation id is sent as a decimal string under compensation_id.
        post(
            "/service/sys/claim-compensation.htm",
            mapOf(Pair("compensation_id", compensationId.toString())),
            listener
        )
    }

    /**
     * Same map shape as fetchVisitors, but sent through fetchFriendVisitors under the
     * FRIEND-VISITOR-RETRIEVE tag.
     */
    fun fetchFriendVisitors(page: String, listener: BaseResultObserver<PageResult<VisitorEntiyt>>) {
        val params = mapOf(Pair("search_start", page))
        apiService.fetchFriendVisitors(buildParams("FRIEND-VISITOR-RETRIEVE", params))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 检查是否在黑名单中
     */
    fun checkBlack(targetUid: Long, listener: BaseResultObserver<Result<Int>>) {
        // Like checkImLimit, it sends target_uid and gets back a bare Int wrapped in Result.
        val params = mapOf(Pair("target_uid", targetUid.toString()))
        post("/service/user/user-black-check.htm", params, listener)
    }

    /**
     * Looked up by friend_uid, whereas the other couple calls in this class take couple_id.
     */
    fun fetchCoupleDetail(friendUid: Long, listener: BaseResultObserver<Result<LoveEntity>>) {
        val map = mapOf(Pair("friend_uid", friendUid.toString()))
        apiService.fetchCoupleDetail(buildParams("COUPLE-DETAIL", map))
            .compose(ResultMapper())
            .subscribe(listener)
    }

    /**
     * 查看era配置
     */
    fun fetchEraConfig(listener: BaseResultObserver<Result<EraInfo>>) {
        // Sends no parameters.
        post("/service/era/era-config.htm", null, listener)
    }

    /**
     * 礼物榜单-查看个人礼物墙统计
     */
    fun fetchGiftWall(targetUid: Long, listener: BaseResultObserver<Result<GiftWallTotal>>) {
        // Posts target_uid alone; fetchGiftWallSupport sends the same map to a sibling path.
        post(
            "/service/gift/gift-wall.htm",
            mapOf(Pair("target_uid", targetUid.toString())),
            listener
        )
    }

    /**
     * 查看对某人礼物支持榜单
     */
    fun fetchGiftWallSupport(
        targetUid: Long,
        listener: BaseResultObserver<Result<WallSupportTotal>>,
    ) {
        // Same single target_uid parameter as fetchGiftWall, but the result is read as
        // WallSupportTotal.
        post(
            "/service/gift/gift-wall-support.htm",
            mapOf(Pair("target_uid", targetUid.toString())),
            listener
        )
    }

}
