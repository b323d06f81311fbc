/*
 * Wraps the server endpoints for trend circles, tags, comments, collections, votes, market entries
 * and related user actions in one singleton built on BaseApi. Each public method turns its typed
 * arguments into a map of string parameters, converting numbers and booleans to decimal or flag
 * text. Many methods leave out optional keys when their value is null or not positive. Each then
 * hands an endpoint path, that map and an observer to the inherited post. Paged lists forward the
 * caller's search_start token unchanged, so the caller owns paging state. Publishing a circle is
 * the only multi-step path: it may adjust the parameters, fetches a guardian token, and only then
 * builds and posts the request.
 */
package app.trend.api

import app.ui.AppGlobals
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.shop.MarketInfo
import com.brisavex.base.model.entity.trend.FavorStatus
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TendTagRegister
import com.brisavex.base.model.entity.trend.TrendSquareInfo
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences

/**
 * As a Kotlin object there is one shared instance, and it declares no fields of its own, so the
 * methods below need no setup in this object and can be called in any order.
 */
object TrendApi : BaseApi() {

    /**
     * need_count is always the fixed text "1", and the reply is a single Result rather than a
     * page.
     */
    fun retrieveTrendSquareIndex(observer: BaseResultObserver<Result<TrendSquareInfo>>) {
        post(
            "/service/tag/circle-index-retrieve.htm",
            mapOf(
                "need_count" to "1"
            ),
            observer
        )
    }

    /**
     * tagType is sent as its decimal text under tag_type, the same key that retrieveTagsByName and
     * retrieveUserTags use for their tag type argument.
     */
    fun retrieveRecommendedTags(tagType: Int, observer: BaseResultObserver<PageResult<TrendTag>>) {
        post(
            "/service/tag/tag-recommend.htm",
            mapOf(
                "tag_type" to tagType.toString()
            ),
            observer
        )
    }

    /**
     * This is the only call here with no parameter map; the map argument is skipped, so observer
     * must be passed by name and post's own default for the parameters applies.
     */
    fun retrieveFirstTags(observer: BaseResultObserver<PageResult<TrendTag>>) {
        post(
            "/service/tag/first-tag-retrieve.htm",
            observer = observer
        )
    }

    /**
     * Children are looked up by the parent tagId, and the offset is an Int here rather than a
     * token string; for example tagId 42 with searchStart 20 sends tag_id "42" and search_start
     * "20".
     */
    fun retrieveSecondTags(
        tagId: Long,
        searchStart: Int,
        observer: BaseResultObserver<PageResult<TrendTag>>
    ) {
        post(
            "/service/tag/second-tag-retrieve.htm",
            mapOf(
                "tag_id" to tagId.toString(),
                "search_start" to searchStart.toString()
            ),
            observer
        )
    }

    /**
     * tagName is sent as given, with no trimming or length check in this method.
     */
    fun retrieveTagsByName(
        tagName: String,
        tagType: Int,
        observer: BaseResultObserver<PageResult<TrendTag>>
    ) {
        post(
            "/service/tag/tag-retrieve.htm",
            mapOf(
                "tag_name" to tagName,
                "tag_type" to tagType.toString()
            ),
            observer
        )
    }

    /**
     * Reads the collect state for a (collectType, targetId) pair, keyed the same way setCollect
     * writes it.
     */
    fun retrieveCollectStatus(
        collectType: Int,
        targetId: Long,
        observer: BaseResultObserver<Result<FavorStatus>>
    ) {
        post(
            "/service/circle/collect-status-retrieve.htm",
            mapOf(
                "collect_type" to collectType.toString(),
                "target_id" to targetId.toString()
            ),
            observer
        )
    }

    /**
     * Only the path depends on isCollect: true posts to insert-collect and false to
     * update-collect, while the two parameters are identical in both cases.
     */
    fun setCollect(
        isCollect: Boolean,
        collectType: Int,
        targetId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        post(
            if (isCollect) {
                "/service/circle/insert-collect.htm"
            } else {
                "/service/circle/update-collect.htm"
            },
            mapOf(
                "collect_type" to collectType.toString(),
                "target_id" to targetId.toString(),
            ),
            observer
        )
    }

    /**
     * nextPage goes out verbatim as search_start, next to collect_type as decimal text.
     */
    fun retrieveUserCollects(
        collectType: Int,
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        post(
            "/service/circle/user-collect-retrieve.htm",
            mapOf(
                "collect_type" to collectType.toString(),
                "search_start" to nextPage
            ),
            observer
        )
    }

    /**
     * search_start is the only parameter, so the endpoint path alone selects this friends list.
     */
    fun retrieveFriendsCircles(
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        post(
            "/service/family/friends-circle-retrieve.htm",
            mapOf("search_start" to nextPage),
            observer
        )
    }

    /**
     * Besides the paging token, type is always the fixed text "1".
     */
    fun retrieveAllCircles(nextPage: String, observer: BaseResultObserver<PageResult<PersonTrend>>) {
        post(
            "/service/family/all-circle-retrieve.htm",
            mapOf(
                "search_start" to nextPage,
                "type" to "1"
            ),
            observer
        )
    }

    /**
     * tagId is an Int here, while the other tag methods take a Long; either way it is sent as
     * decimal text.
     */
    fun retrieveTagCircles(
        tagId: Int,
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        post(
            "/service/family/tag-circle-retrieve.htm",
            mapOf(
                "search_start" to nextPage,
                "tag_id" to tagId.toString()
            ),
            observer
        )
    }

    fun retrieveUserLikes(
        friendUid: Long?,
        isCpCircle: Boolean,
        searchStart: String?,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // The map is mutable because two of its three keys are added only conditionally.
        val params = mutableMapOf<String, String>()
        // friend_uid is added only for a positive id, so null, 0 or a negative friendUid sends no
        // friend_uid at all.
        if (friendUid != null && friendUid > 0L) {
            params.put("friend_uid", friendUid.toString())
        }
        // circle_type is always present: "2" when isCpCircle is true, otherwise "1".
        params.put("circle_type", if (isCpCircle) {
            "2"
        } else {
            "1"
        })

        // search_start is omitted for a null token, so the smallest request holds only
        // circle_type.
        searchStart?.let {
            params.put("search_start", it)
        }
        post(
            "/service/family/user-like-retrieve.htm",
            params,
            observer
        )
    }

    /**
     * Publishing runs in two stages: this method adjusts params and obtains a token, and
     * insertFamilyCircleWithToken builds and posts the request.
     */
    fun publishFamilyCircle(params: TrendParams, observer: BaseResultObserver<Result<PersonTrend>>) {
        // When TrendPreferences.isCpShow is set, this overwrites isAction with 8 on the caller's
        // own params object, so the change persists after the call. It must happen before the
        // insert step, which adds is_action only when isAction is positive.
        if (TrendPreferences.isCpShow) {
            params.isAction = 8
        }
        // The request is built and posted only inside the callback handed to
        // AppGlobals.fetchWatchManToken, using the token it delivers; if that callback never runs,
        // nothing is posted and the observer is not notified from here.
        AppGlobals.fetchWatchManToken { token ->
            insertFamilyCircleWithToken(params, observer, token)
        }
    }

    private fun insertFamilyCircleWithToken(
        params: TrendParams,
        observer: BaseResultObserver<Result<PersonTrend>>,
        token: String
    ) {
        // Four keys are always sent: circle_json holds the whole params serialized with toJson,
        // guardian_token the fetched token, and is_vote and show the text of isVote and
        // checkAuthority.
        val requestMap = mutableMapOf(
            "circle_json" to params.toJson(),
            "guardian_token" to token,
            "is_vote" to "${params.isVote}",
            "show" to "${params.checkAuthority}"
        )
        // Each mention list is serialized and sent only when CommUtil.isNotEmptyCollection accepts
        // it; otherwise its key is left out.
        if (CommUtil.isNotEmptyCollection(params.atUids)) {
            requestMap.put("target_uid_json", params.atUids.toJson())
        }
        if (CommUtil.isNotEmptyCollection(params.atFamilys)) {
            requestMap.put("target_family_json", params.atFamilys.toJson())
        }
        // family_id is always set: the current family id from FamilyManager when isUpFamily is
        // true, otherwise the fixed text "-1".
        if (params.isUpFamily) {
            requestMap["family_id"] = "${FamilyManager.getCurrentFamilyId()}"
        } else {
            requestMap["family_id"] = "-1"
        }
        // The three vote keys are added only when isVote is exactly 1, although is_vote itself is
        // sent for any value.
        if (params.isVote == 1) {
            requestMap["vote_type"] = "${params.voteType}"
            requestMap["vote_deadline"] = "${params.voteDeadLine}"
            requestMap["question_json"] = params.voteQuestions.toJson()
        }
        // The family event, with the fixed code 7 and the current family id, is reported before
        // post is called, so the report does not depend on how the request turns out.
        if (params.isUpFamily) {
            FamilyManager.reportFamilyEvent(7, FamilyManager.getCurrentFamilyId())
        }
        // is_action is added only when it is positive; after publishFamilyCircle it may be the 8
        // set there.
        if (params.isAction > 0) {
            requestMap["is_action"] = "${params.isAction }"
        }
        // friend_uid is added only for a positive id.
        if (params.friendUid > 0) {
            requestMap["friend_uid"] = "${params.friendUid }"
        }
        // Example: with isUpFamily false, isVote 0, isAction 0, friendUid 0 and empty mention
        // lists, the map holds only circle_json, guardian_token, is_vote "0", show and family_id
        // "-1".
        post(
            "/service/family/family-circle-insert.htm",
            requestMap,
            observer
        )
    }


    /**
     * friend_uid follows the positive-id rule, while search_start and tag_type are always sent.
     */
    fun retrieveUserTags(
        friendUid: Long?,
        nextPage: String,
        tagType: Int,
        observer: BaseResultObserver<PageResult<TrendTag>>
    ) {
        val params = mutableMapOf<String, String>()
        if (friendUid != null && friendUid > 0L) {
            params.put("friend_uid", friendUid.toString())
        }
        params.put("search_start", nextPage)
        params.put("tag_type", tagType.toString())
        post(
            "/service/tag/user-tag-retrieve.htm",
            params,
            observer
        )
    }

    /**
     * With a null searchStart the map stays empty, and the empty map is still posted.
     */
    fun retrieveUserAtList(
        searchStart: String?,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        val params = mutableMapOf<String, String>()
        searchStart?.let {
            params["search_start"] = it
        }
        post(
            "/service/family/user-at-retrieve.htm",
            params,
            observer
        )
    }

    /**
     * This has the same parameter shape as retrieveUserAtList; only the endpoint path differs.
     */
    fun retrieveUserComments(
        searchStart: String?,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        val params = mutableMapOf<String, String>()
        searchStart?.let {
            params["search_start"] = it
        }
        post(
            "/service/family/user-comment-retrieve.htm",
            params,
            observer
        )
    }

    /**
     * This combines the positive-id rule for friend_uid with an optional search_start; when both
     * are absent an empty map is posted.
     */
    fun retrievePersonComments(
        friendUid: Long?,
        searchStart: String?,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        val params = mutableMapOf<String, String>()
        if (friendUid != null && friendUid > 0L) {
            params.put("friend_uid", friendUid.toString())
        }
        if (searchStart != null) {
            params.put("search_start", searchStart)
        }
        post(
            "/service/family/person-circle-comment-retrieve.htm",
            params,
            observer
        )
    }


    /**
     * This follows the same optional search_start pattern as the other per-user lists.
     */
    fun retrieveUserVotes(
        searchStart: String?,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        val params = mutableMapOf<String, String>()
        searchStart?.let {
            params["search_start"] = it
        }
        post(
            "/service/family/user-vote-retrieve.htm",
            params,
            observer
        )
    }

    /**
     * market_id and circle_json are always sent; report_comment_id is added only when it is above
     * 0.
     */
    fun insertMarketComment(
        marketId: Long,
        params: TrendParams,
        reportCommentId: Long,
        observer: BaseResultObserver<Result<PersonTrend>>
    ) {
        val requestMap = mutableMapOf(
            "market_id" to marketId.toString(),
            "circle_json" to params.toJson()
        )
        if (reportCommentId > 0) {
            requestMap["report_comment_id"] = reportCommentId.toString()
        }
        post(
            "/service/marketplace/market-place-comment-insert.htm",
            requestMap,
            observer
        )
    }

    /**
     * Unlike publishing, no guardian token is fetched and isAction is not read here. circle_id,
     * family_id and circle_json are always sent, mention lists follow the same non-empty rule, and
     * report_comment_id is added only when it is positive.
     */
    fun insertFamilyCircleComment(
        circleId: Long,
        familyId: Long,
        params: TrendParams,
        reportCommentId: Long,
        observer: BaseResultObserver<Result<PersonTrend>>
    ) {
        val requestMap = mutableMapOf(
            "circle_id" to circleId.toString(),
            "family_id" to familyId.toString(),
            "circle_json" to params.toJson()
        )
        if (CommUtil.isNotEmptyCollection(params.atUids)) {
            requestMap.put("target_uid_json", params.atUids.toJson())
        }
        if (CommUtil.isNotEmptyCollection(params.atFamilys)) {
            requestMap.put("target_family_json", params.atFamilys.toJson())
        }
        if (reportCommentId > 0) {
            requestMap["report_comment_id"] = reportCommentId.toString()
        }

        post(
            "/service/family/family-circle-comment-insert.htm",
            requestMap,
            observer
        )
    }

    /**
     * content and targetUid go out as given, and the reply carries a single PropagandaEntity.
     */
    fun insertHanhua(
        content: String,
        targetUid: Long,
        observer: BaseResultObserver<Result<PropagandaEntity>>
    ) {
        val requestMap = mutableMapOf(
            "content" to content,
            "target_uid" to targetUid.toString()
        )

        post(
            "/service/hanhua/hanhua-insert.htm",
            requestMap,
            observer
        )
    }

    /*
     * 邀请好友进入家族圈
     */
    fun inviteToFamilyCircle(friendUid: Long) {
        // A new SilentObserver is created for each call and nothing is returned, so the caller
        // never learns the outcome.
        post(
            "/service/family/family-circle-invite.htm",
            mapOf("friend_uid" to friendUid.toString()),
            SilentObserver()
        )
    }

    /*
     * 记录用户查看信息
     */
    fun viewUser(friendUid: Long) {
        // This is another silent call, identical in shape to inviteToFamilyCircle except for the
        // path.
        post(
            "/service/user/user-view.htm",
            mapOf("friend_uid" to friendUid.toString()),
            SilentObserver()
        )
    }

    /**
     * nextPage has a default but precedes observer, so a caller that omits it must pass observer
     * by name.
     */
    fun retrieveHanhua(
        nextPage: String = "",
        observer: BaseResultObserver<PageResult<PropagandaEntity>>
    ) {
        post(
            "/service/hanhua/hanhua-retrieve.htm",
            mapOf("search_start" to nextPage),
            observer
        )
    }

    fun retrieveFamilyCircles(
        friendUid: Long,
        isFamilyCircle: Boolean,
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // true posts to family-circle-retrieve with the fixed family_id "-1" and is_action "8",
        // the same endpoint used by retrieveFamilyCirclesFiltered. false posts to
        // dance-cp-circle-retrieve with only friend_uid and search_start. friendUid is sent in
        // both branches, even when it is 0.
        if (isFamilyCircle) {
            post(
                "/service/family/family-circle-retrieve.htm",
                mapOf(
                    "family_id" to "-1",
                    "friend_uid" to "$friendUid",
                    "is_action" to "8",
                    "search_start" to nextPage
                ),
                observer
            )
        } else {
            post(
                "/service/family/dance-cp-circle-retrieve.htm",
                mapOf(
                    "friend_uid" to "$friendUid",
                    "search_start" to nextPage
                ),
                observer
            )
        }
    }


    /**
     * 获取家族圈列表
     *
     * @param friendUid 好友的uid
     * @param filter 筛选条件
     */
    fun retrieveFamilyCirclesFiltered(
        friendUid: Long? = null,
        filter: Int? = 0,
        nextPage: String = "",
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // family_id is always "-1". The only difference between the two maps is whether friend_uid
        // is included.
        post(
            "/service/family/family-circle-retrieve.htm",
            if (friendUid == null) {
                mapOf(
                    "family_id" to "-1",
                    "filter" to filter.toString(),
                    "search_start" to nextPage
                )
            } else {
                mapOf(
                    "family_id" to "-1",
                    "friend_uid" to friendUid.toString(),
                    "filter" to filter.toString(),
                    "search_start" to nextPage
                )
            },
            observer
        )
    }

    fun retrieveFamilyCirclesByTag(
        nextPage: String,
        orderAsc: Boolean,
        tagId: Long,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // order_type is "1" when orderAsc is true and "2" otherwise, the same encoding used by
        // retrieveCircleComments.
        post(
            "/service/family/family-circle-retrieve-by-tag.htm",
            mapOf(
                "search_start" to nextPage,
                "order_type" to if (orderAsc) {
                    "1"
                } else {
                    "2"
                },
                "tag_id" to tagId.toString()
            ),
            observer
        )
    }

    fun retrieveCircleComments(
        nextPage: String,
        circleId: Long,
        familyId: Long,
        orderAsc: Boolean,
        loadType: Int?,
        commentCircleId: Long?,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // The four base keys are always sent; order_type uses "1" for ascending and "2" otherwise.
        val requestMap = mutableMapOf(
            "circle_id" to circleId.toString(),
            "family_id" to familyId.toString(),
            "search_start" to nextPage,
            "order_type" to if (orderAsc) {
                "1"
            } else {
                "2"
            }
        )
        // load_type and comment_circle_id are each added only when non-null, so 0 is still sent
        // for either one.
        if (loadType != null) {
            requestMap["load_type"] = loadType.toString()
        }
        if (commentCircleId != null) {
            requestMap["comment_circle_id"] = commentCircleId.toString()
        }
        post(
            "/service/family/circle-comment-retrieve.htm",
            requestMap,
            observer
        )
    }

    fun retrieveMoreComments(
        circleId: Long,
        familyId: Long,
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // This always sends exactly three keys, with no order or load options, unlike
        // retrieveCircleComments.
        post(
            "/service/family/more-circle-comment-retrieve.htm",
            mapOf(
                "circle_id" to circleId.toString(),
                "family_id" to familyId.toString(),
                "search_start" to nextPage
            ),
            observer
        )
    }

    /**
     * The reply payload is a plain String wrapped in Result.
     */
    fun retrievePromptContent(circleId: Long, observer: BaseResultObserver<Result<String>>) {
        post(
            "/service/family/family-circle-prompt-content.htm",
            mapOf("circle_id" to circleId.toString()),
            observer
        )
    }

    fun removeFamilyCircle(
        familyId: Long,
        circleId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Both ids are needed, as in the like and share calls.
        post(
            "/service/family/family-circle-remove.htm",
            mapOf(
                "family_id" to familyId.toString(),
                "circle_id" to circleId.toString()
            ),
            observer
        )
    }

    fun removeMarketCircle(
        circleId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Only circle_id is sent, with no family id, unlike removeFamilyCircle.
        post(
            "/service/marketplace/market-common-remove.htm",
            mapOf(
                "circle_id" to "$circleId",
            ),
            observer
        )
    }

    fun setFamilyCircleLike(
        isLike: Boolean,
        familyId: Long,
        circleId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // isLike picks family-circle-like or family-circle-unlike, and the parameters are the same
        // for both paths.
        post(
            if (isLike) {
                "/service/family/family-circle-like.htm"
            } else {
                "/service/family/family-circle-unlike.htm"
            },
            mapOf(
                "family_id" to familyId.toString(),
                "circle_id" to circleId.toString()
            ),
            observer
        )
    }

    fun shareFamilyCircle(
        familyId: Long,
        circleId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // This uses the same two-id parameter shape as the like and remove calls.
        post(
            "/service/family/family-circle-share.htm",
            mapOf(
                "family_id" to familyId.toString(),
                "circle_id" to circleId.toString()
            ),
            observer
        )
    }

    fun voteFamilyCircle(
        circleId: Long,
        questionIds: List<Long>,
        observer: BaseResultObserver<BaseResult>
    ) {
        // The whole id list is serialized into one vote_id_json value, and an empty list is still
        // serialized and sent.
        post(
            "/service/family/family-circle-vote.htm",
            mapOf(
                "circle_id" to circleId.toString(),
                "vote_id_json" to "${questionIds.toJson()}",
            ),
            observer
        )
    }

    fun addReadCount(circleId: String) {
        // circleId is a String here and is sent unchanged. The SilentObserver means the caller
        // gets no result.
        post(
            "/service/family/family-circle-read-count-add.htm",
            mapOf(
                "circle_id" to circleId
            ),
            SilentObserver()
        )
    }

    fun retrieveFamilyCircleDetail(
        circleId: Long,
        familyId: Long,
        observer: BaseResultObserver<Result<PersonTrend>>
    ) {
        // Both ids go in as decimal text, and the reply is one PersonTrend.
        post(
            "/service/family/family-circle-detail.htm",
            mapOf(
                "circle_id" to "$circleId",
                "family_id" to "$familyId"
            ),
            observer
        )
    }

    fun retrieveMarketCircleComments(
        circleId: Long,
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // circle_id and the paging token are the only parameters.
        post(
            "/service/marketplace/market-circle-comment-retrieve.htm",
            mapOf(
                "circle_id" to "$circleId",
                "search_start" to nextPage
            ),
            observer
        )
    }

    fun setUserCircleTop(
        isTop: Boolean,
        circleId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // isTop picks the top or cancel-top endpoint, and only circle_id is sent.
        post(
            if (isTop) {
                "/service/circle/user-circle-top.htm"
            } else {
                "/service/circle/user-circle-cancel-top.htm"
            },
            mapOf(
                "circle_id" to circleId.toString()
            ),
            observer
        )
    }

    fun setCpCircleTop(
        isTop: Boolean,
        circleId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Unlike setUserCircleTop, there is a single endpoint: type is "1" to top and "2" to
        // cancel.
        post(
            "/service/new/dance/cp-circle-top.htm",
            mapOf(
                "circle_id" to "$circleId",
                "type" to if (isTop) "1" else "2"
            ),
            observer
        )
    }

    fun updateFamilyCircleShow(
        circleId: Long,
        isShow: Boolean,
        observer: BaseResultObserver<BaseResult>
    ) {
        // show is "1" for visible and "0" otherwise, so it is encoded differently from the "1"/"2"
        // type flags of the CP calls.
        post(
            "/service/family/family-circle-show-update.htm",
            mapOf(
                "circle_id" to "$circleId",
                "show" to "${if (isShow) 1 else 0}"
            ),
            observer
        )
    }

    fun setCpCircleHidden(
        circleId: Long,
        isHide: Boolean,
        observer: BaseResultObserver<BaseResult>
    ) {
        // type is "1" when isHide is true and "2" otherwise.
        post(
            "/service/new/dance/cp-circle-hide.htm",
            mapOf(
                "circle_id" to "$circleId",
                "type" to if (isHide) "1" else "2"
            ),
            observer
        )
    }

    fun retrieveMarketList(callback: ResultCallback<List<MarketInfo>>) {
        // type "3" and tag_id "0" are fixed here. The caller's ResultCallback is wrapped so it
        // receives a plain list instead of a page.
        post(
            "/service/marketplace/market-list.htm",
            mapOf(
                "type" to "3",
                "tag_id" to "0"
            ),
            MarketListCallback(callback)
        )
    }

    /**
     * This adapter turns the observer interface into a ResultCallback and keeps no state beyond
     * the wrapped callback.
     */
    private class MarketListCallback(private val callback: ResultCallback<List<MarketInfo>>) :
        BaseResultObserver<PageResult<MarketInfo>>() {

        override fun onResult2(result: PageResult<MarketInfo>) {
            // It passes on only the page's content list and drops any other paging data in the
            // PageResult.
            callback.onResult(result.content)
        }

        override fun handleError(code: Int, e: Throwable) {
            // The callback gets null, and both the code and the throwable are discarded, so
            // callers see failure only as a null list.
            callback.onResult(null)
        }

    }

    fun retrieveTasksByType(type: Int, nextPage: String, observer: BaseResultObserver<PageResult<TrendTask>>) {
        // type is sent as decimal text next to the paging token.
        post(
            "/service/dance/task/task-retrieve-type.htm",
            mapOf(
                "type" to "$type",
                "search_start" to nextPage
            ),
            observer
        )
    }

    fun retrieveTaskCircles(
        sourceId: Long,
        nextPage: String,
        observer: BaseResultObserver<PageResult<PersonTrend>>
    ) {
        // source_id selects which task's circles are listed.
        post(
            "/service/family/more-task-circle-retrieve.htm",
            mapOf(
                "source_id" to "$sourceId",
                "search_start" to nextPage
            ),
            observer
        )
    }

    fun retrieveRelationOwners(
        nextPage: String,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>
    ) {
        // Unlike the other lists here, the items are UserInfoEntity records, not circles or tags.
        post(
            "/service/new/dance/relation-owner.htm",
            mapOf(
                "search_start" to nextPage
            ),
            observer
        )
    }

    fun retrieveCircleIm(
        targetUid: Long,
        circleId: Long,
        observer: BaseResultObserver<Result<Int>>
    ) {
        // The reply is a Result of Int, which this method passes through without interpreting.
        post(
            "/service/family/family-circle-im.htm",
            mapOf(
                "target_uid" to "$targetUid",
                "circle_id" to "$circleId"
            ),
            observer
        )
    }

    fun registerTopic(
        observer: BaseResultObserver<Result<TendTagRegister>>
    ) {
        // The parameter map is passed explicitly as null, rather than as an empty map.
        post(
            "/service/sys/register-topic.htm",
            null,
            observer
        )
    }

    fun retrieveTagDetail(
        tagId: Long,
        observer: BaseResultObserver<Result<TrendTag>>
    ) {
        // need_count is the fixed text "1", as in retrieveTrendSquareIndex and retrieveTagList.
        post(
            "/service/tag/tag-detail.htm",
            mapOf(
                "tag_id" to "$tagId",
                "need_count" to "1"
            ),
            observer
        )
    }

    fun retrieveTagList(
        nextPage: String,
        observer: BaseResultObserver<PageResult<TrendTag>>
    ) {
        // This list always asks for counts with need_count "1".
        post(
            "/service/tag/tag-list.htm",
            mapOf(
                "search_start" to nextPage,
                "need_count" to "1"
            ),
            observer
        )
    }

    fun retrieveTagLikeDetail(
        tagId: Long,
        friendUid: Long,
        observer: BaseResultObserver<Result<TrendTag>>
    ) {
        // friendUid is sent as-is, with no positive-id check, unlike the per-user list methods.
        post(
            "/service/tag/tag-like-detail.htm",
            mapOf(
                "tag_id" to "$tagId",
                "friend_uid" to "$friendUid"
            ),
            observer
        )
    }

    fun setTagLike(
        isLike: Boolean,
        tagId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // isLike picks tag-like or tag-unlike, and the parameters are identical for both.
        post(
            if (isLike) {
                "/service/tag/tag-like.htm"
            } else {
                "/service/tag/tag-unlike.htm"
            },
            mapOf(
                "tag_id" to "$tagId"
            ),
            observer
        )
    }

    fun removeTag(
        tagId: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Only tag_id is sent.
        post(
            "/service/tag/tag-remove.htm",
            mapOf(
                "tag_id" to "$tagId"
            ),
            observer
        )
    }

    fun insertTags(
        tagEntity: List<TrendTag>,
        observer: BaseResultObserver<PageResult<TrendTag>>
    ) {
        // The whole list is serialized into one tag_json value, while the reply is expected as a
        // page of TrendTag.
        post(
            "/service/tag/tag-insert.htm",
            mapOf(
                "tag_json" to "${tagEntity.toJson()}",
            ),
            observer
        )
    }

    fun checkUserImLimit(
        targetUid: Long,
        observer: BaseResultObserver<Result<Int>>
    ) {
        // This shares the target_uid key with addUserImLimit, and the reply is a Result of Int.
        post(
            "/service/user/user-im-limit-check.htm",
            mapOf(
                "target_uid" to "${targetUid}",
            ),
            observer
        )
    }

    fun addUserImLimit(
        targetUid: Long,
        observer: BaseResultObserver<BaseResult>
    ) {
        // This shares the target_uid parameter with checkUserImLimit and returns only a
        // BaseResult.
        post(
            "/service/user/user-im-limit-add.htm",
            mapOf(
                "target_uid" to "${targetUid}",
            ),
            observer
        )
    }

    /**
     * 家族圈打赏
     *
     * @param circleId 家族圈Id
     * @param reward 打赏数
     * @param observer BaseResultObserver<BaseResult>
     */
    fun rewardFamilyCircle(circleId: Long, reward: Int, observer: BaseResultObserver<BaseResult>) {
        // reward is sent as decimal text with no range check here, and source_module is always the
        // fixed text "13".
        post(
            "/service/family/family-circle-reward.htm",
            mapOf(
                "circle_id" to "${circleId}",
                "reward" to reward.toString(),
                "source_module" to "13",
            ),
            observer
        )
    }
}
