/*
 * Wraps the family-related server calls behind one shared object. Each method turns typed
 * arguments into a string-keyed parameter map and hands the result to the given observer. There
 * are two routes. Some methods call the inherited post with a service path. The rest pass an
 * action name and the map to buildParams, send that through a FamilyApi2 method, pipe the
 * Observable through ResultMapper and subscribe the observer. Every numeric or boolean argument
 * becomes text before it enters a map. Callers get the object from getInstance, since the
 * constructor is private.
 */
package app.family.api

import app.callback.ResultMapper
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.RetrofitManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyCategory
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.model.entity.shop.CashBoxEntity
import com.brisavex.base.model.entity.shop.FamilyProductEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.util.StringUtil
import com.brisavex.family.model.entity.ChatRecord
import com.brisavex.family.model.entity.FamilyPKRank
import com.brisavex.family.model.entity.FamilyPKTrend
import com.brisavex.family.model.entity.FamilyTask
import com.brisavex.family.model.entity.FamilyVisitor
import io.reactivex.Observable

/**
 * 家族相关的网络请求
 *
 */
class FamilyApi private constructor() : BaseApi() {

    /**
     * Created once per FamilyApi through RetrofitManager and shared by every method that goes
     * through buildParams; the methods that call post do not touch it.
     */
    private val familyService: FamilyApi2 = RetrofitManager.create(FamilyApi2::class.java)

    /**
     * 获取家族列表
     *
     * @param observer 结果回调
     */
    fun getFamilies(observer: BaseResultObserver<PageResult<FamilyEntity>>) {
        // No parameter map is given, so only the observer is named and the other post arguments
        // keep their defaults.
        post("/service/family/family-retrieve.htm", observer = observer)
    }

    /**
     * 获取用户选择数量
     *
     * @param subActionId 子行为 ID
     * @param observer 结果回调
     */
    fun getPickAmount(subActionId: Int, observer: BaseResultObserver<Result<Int>>){
        // The Int is sent as its decimal text, so subActionId 4 becomes "4" under sub_action_id.
        val map = mapOf("sub_action_id" to subActionId.toString())

        // This is the pattern used by most methods below: the action name and map go to
        // buildParams, the Observable goes through ResultMapper, and subscribing the observer
        // starts the request.
        familyService.user_pick_amount_retrieve(buildParams("USER-PICK-AMOUNT-RETRIEVE", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取家族商店商品列表
     *
     * @param familyId 家族 ID
     * @param observer 结果回调
     */
    fun getFamilyStore(familyId: Long, observer: BaseResultObserver<PageResult<FamilyProductEntity>>) {
        // familyId is the only parameter; a value of 1001 is sent as "1001" under family_id.
        post("/service/family/family-store-retrieve.htm", mapOf("family_id" to familyId.toString()), observer)
    }

    /**
     * 根据类型获取家族列表
     *
     * @param type 家族类型 ID
     * @param nextPage 翻页信息
     * @param observer 结果回调
     */
    fun getFamiliesByType(type: Int, nextPage: String?, observer: BaseResultObserver<PageResult<FamilyEntity>>) {
        // A null nextPage is sent as an empty search_start value instead of dropping the key, so
        // the map always holds two entries.
        val map = mapOf("type_id" to type.toString(), "search_start" to (nextPage ?: ""))

        familyService.familyRetrieveRecommend(buildParams("FAMILY-RETRIEVE-TYPE", map))
                .compose(ResultMapper())
                .subscribe(observer)
    }

    /**
     * 根据关键字搜索家族
     *
     * @param keyword 关键词
     * @param observer 结果回调
     */
    fun searchFamilies(keyword: String?, observer: BaseResultObserver<PageResult<FamilyEntity>>) {
        // A null keyword becomes an empty string, so the keyword key is always present.
        post("/service/family/family-search.htm", mapOf("keyword" to (keyword ?: "")), observer)
    }

    /**
     * 家族排名
     *
     * @param type 排名类型
     * @param nextPage 翻页信息
     * @param observer 结果回调
     */
    fun getFamilyRank(type: Int, nextPage: String, observer: BaseResultObserver<PageResult<FamilyEntity>>) {
        // nextPage is non-null here, unlike in getFamiliesByType, so callers must supply the
        // search_start value themselves.
        post("/service/family/family-rank-retrieve.htm", mapOf("type" to type.toString(),"search_start" to nextPage), observer)
    }

    /**
     * 获取招募中的家族列表
     *
     * @param nextPage 翻页信息
     * @param observer 结果回调
     */
    fun getRecruitingFamilies(nextPage: String, observer: BaseResultObserver<PageResult<FamilyEntity>>) {
        post("/service/family/family-recruitment.htm", mapOf("search_start" to nextPage), observer)
    }

    /**
     * 浏览过的家族
     *
     * @param searchStart 翻页信息
     *
     */
    fun getBrowsedFamilyHistory(searchStart: String?, observer: BaseResultObserver<PageResult<FamilyEntity>>) {
        // A null searchStart is replaced by an empty string before sending, so the key is always
        // present.
        val param = mapOf("search_start" to (searchStart ?: ""))

        familyService.user_browser_family_history(buildParams("USER-BROWSER-FAMILY-HISTORY", param))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 创建家族
     *
     * @param map 创建家族参数
     */
    fun insertFamily(map: MutableMap<String, String>, observer: BaseResultObserver<Result<FamilyEntity>>) {
        // The caller's map is passed as given, so its keys must already match what FAMILY-INSERT
        // expects; this method adds no keys of its own before buildParams.
        familyService.familyInsert(buildParams("FAMILY-INSERT", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取 PK 动态列表，指定家族时只查该家族
     *
     * @param familyId 家族
     * @param subActionId 子行为
     * @param searchStart 翻页
     *
     */
    fun getActionCircles(
        subActionId: Int,
        familyId: Long? = null,
        familyOnly: Boolean = false,
        searchStart: String? = null,
        observer: BaseResultObserver<PageResult<FamilyPKTrend>>
    ) {
        // The map is mutable because keys are added conditionally; mutableMapOf keeps insertion
        // order.
        val params = mutableMapOf<String, String>()

        // type is sent only when familyOnly is true, and then always as "2"; when familyOnly is
        // false the key is absent.
        if (familyOnly) {
            params["type"] = "2"
        }

        params["sub_action_id"] = subActionId.toString()
        // search_start is omitted, not sent empty, when searchStart is null or empty. The !! below
        // relies on StringUtil.isNotEmpty returning false for null.
        if (StringUtil.isNotEmpty(searchStart)) {
            params["search_start"] = searchStart!!
        }

        // familyId picks the endpoint. A non-null familyId adds family_id and uses
        // FAMILY-ACTION-CIRCLE-RETRIEVE; a null one uses ACTION-CIRCLE-RETRIEVE with the same
        // other keys. Example: subActionId 5, familyId 12, familyOnly true and searchStart null
        // give type=2, sub_action_id=5 and family_id=12 on the family endpoint.
        if (familyId != null) {
            params["family_id"] = familyId.toString()
            familyService.retrieveFamilyActionCircles(buildParams("FAMILY-ACTION-CIRCLE-RETRIEVE", params))
                .compose(ResultMapper())
                .subscribe(observer)
        } else {
            familyService.retrieveActionCircles(buildParams("ACTION-CIRCLE-RETRIEVE", params))
                .compose(ResultMapper())
                .subscribe(observer)
        }
    }

    /**
     * 获取家族横幅列表
     */
    fun getFamilyBanners(observer: BaseResultObserver<PageResult<TrendBanner>>) {
        // buildParams is called with only the action name, as in the other parameterless requests
        // here.
        familyService.familyBannerRetrieve(buildParams("FAMILY-BANNER-RETRIEVE"))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 补贴列表
     */
    fun getProvisions(observer: BaseResultObserver<PageResult<CashBoxEntity>>) {
        post("/service/family/family-provision-retrieve.htm", observer = observer)
    }

    /**
     * 家族补贴
     *
     * @param familyId 目标家族
     * @param provisionId 补贴 ID
     *
     */
    fun provisionMember(familyId: Long, provisionId: Long, observer: BaseResultObserver<BaseResult>) {
        // source_module is a fixed "9" on every call; only family_id and provision_id vary.
        val map = mapOf(
            "family_id" to familyId.toString(),
            "provision_id" to provisionId.toString(),
            "source_module" to "9"
        )

        familyService.provisionMember(buildParams("MEMBER-PROVISION", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取当前任务
     */
    fun getCurrentTask(observer: BaseResultObserver<Result<FamilyTask>>) {
        // Takes no family or task argument, so only the action name is sent.
        familyService.retrieveCurrentTask(buildParams("CURRENT-TASK"))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * Completes a task for a family and returns the task through the observer; taskId is sent
     * under the key identify.
     */
    fun finishTask(familyId: Long, taskId: Int, observer: BaseResultObserver<Result<FamilyTask>>) {

        val map = mapOf("family_id" to familyId.toString(), "identify" to taskId.toString())

        familyService.finishTask(buildParams("TASK-FINISH", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 更新家族接待开关
     */
    fun updateReception(reception: Boolean, familyId: Long, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        val map = mutableMapOf("family_id" to familyId.toString())
        // The Boolean is encoded as "1" for true and "0" for false.
        map["reception_flag"] = if (reception) "1" else "0"

        familyService.familyReceptionUpdate(buildParams("FAMILY-RECEPTION-UPDATE", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取家族宣言文案
     *
     *
     */
    fun getManifestSuggestions(observer: BaseResultObserver<PageResult<String>>) {

        // The service method is named for notice suggestions, while the action name refers to
        // manifest suggestions; both are used as written.
        familyService.familyNoticeSuggestRetrieve(buildParams("FAMILY-MANIFEST-SUGGEST"))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 设置家族宣言
     *
     * @param familyId 所属家族
     * @param announce 宣言文字
     *
     */
    fun updateAnnounce(familyId: Long, announce: String, observer: BaseResultObserver<Result<Any>>) {
        // The announce text goes into the map unchanged.
        val map = mapOf("family_id" to familyId.toString(), "announce" to announce)

        familyService.updateFamilyAnnounce(buildParams("FAMILY-ANNOUNCE-UPDATE", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 设置权限等级
     *
     * @param familyId 所属家族
     * @param level 等级
     * @param name 等级名称
     *
     */
    fun updatePrivilege(familyId: Long, level: Int, name: String, observer: BaseResultObserver<Result<Any>>) {
        // level and name are sent in the same request, so one call sets both for that level.
        val map = mapOf("family_id" to familyId.toString(), "level" to level.toString(), "name" to name)

        familyService.updateFamilyPrivilege(buildParams("FAMILY-PRIVILEGE-UPDATE", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 转移家族长
     *
     * @param familyId 所属家族
     * @param targetUid 转移去处
     *
     */
    fun transferFamily(familyId: Long, targetUid: Long, observer: BaseResultObserver<Result<Any>>) {
        val map = mapOf("family_id" to familyId.toString(), "target_uid" to targetUid.toString())

        familyService.transferFamily(buildParams("FAMILY-TRANSFER", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取呼叫记录或访客记录
     *
     * @param family 为 true 时获取呼叫记录，否则获取访客记录
     * @param familyId 所属家族
     * @param nextPage 翻页信息
     *
     */
    fun getVisitorHistory(family: Boolean, nextPage: String, familyId: Long, observer: BaseResultObserver<PageResult<FamilyVisitor>>) {

        // Both branches build the same two-key map. The flag only chooses between
        // FAMILY-CALL-HISTORY (true) and FAMILY-VISITOR-HISTORY (false) and their matching service
        // methods.
        if (family) {
            val map = mapOf("search_start" to nextPage, "family_id" to familyId.toString())
            familyService.family_call_history(buildParams("FAMILY-CALL-HISTORY", map))
                .compose(ResultMapper())
                .subscribe(observer)
        } else {
            val map = mapOf("search_start" to nextPage, "family_id" to familyId.toString())
            familyService.family_visitor_history(buildParams("FAMILY-VISITOR-HISTORY", map))
                .compose(ResultMapper())
                .subscribe(observer)
        }
    }

    /**
     * 移除家族成员
     *
     * @param familyId 所属家族
     * @param memberUid 被移除者
     *
     */
    fun kickMember(familyId: Long, memberUid: Long, observer: BaseResultObserver<Result<Any>>) {
        // memberUid is sent under the key kicker_uid.
        val map = mapOf("family_id" to familyId.toString(), "kicker_uid" to memberUid.toString())

        // MEMBER-KICKER is also the action name in kickReceptionMember. That method differs only
        // by its service method and by sending reception_id in place of family_id.
        familyService.kickMember(buildParams("MEMBER-KICKER", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 移除成员
     *
     * @param manageId 管理 ID
     * @param sessionId 被移除的用户 ID
     *
     */
    fun dismissMember(manageId: String, sessionId: Long, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        // Goes to a path under /service/manage/ rather than /service/family/. sessionId is sent as
        // dismiss_uid, and manageId is passed through as text.
        post("/service/manage/member-dismiss.htm", mapOf("manage_id" to manageId,"dismiss_uid" to sessionId.toString()), observer)

    }

    /**
     * 获取接待详情
     *
     * @param familyId 接待 ID
     *
     */
    fun getReceptionDetail(familyId: Long, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        // The familyId argument is sent as reception_id, so it must hold a reception ID.
        val map = mapOf("reception_id" to familyId.toString())

        familyService.getReceptionDetail(buildParams("RECEPTION-DETAIL", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 移除接待成员
     *
     * @param sessionId 接待 ID
     * @param uid 用户id
     *
     */
    fun kickReceptionMember(sessionId: Long, uid: Long, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        // sessionId is the reception ID here and goes under reception_id.
        val map = mapOf("reception_id" to sessionId.toString(), "kicker_uid" to uid.toString())

        familyService.kickReceptionMember(buildParams("MEMBER-KICKER", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 呼叫家族成员
     *
     * @param familyId 所属家族
     *
     */
    fun callMember(familyId: Long, observer: BaseResultObserver<BaseResult>) {
        val map = mapOf("family_id" to familyId.toString())

        familyService.member_call(buildParams("MEMBER-CALL", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 加入接待
     *
     * @param familyId 接待 ID
     *
     */
    fun joinReception(familyId: Long, observer: BaseResultObserver<Result<ReceptionEntity>>) {
        // As in getReceptionDetail, familyId is sent as reception_id, so it must hold a reception
        // ID.
        val map = mapOf("reception_id" to familyId.toString())

        familyService.joinReception(buildParams("MEMBER-JOIN", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 分配权限等级
     *
     * @param familyId 所属家族
     * @param level 等级
     * @param memberUid 目标成员
     *
     */
    fun assignMemberLevel(familyId: Long, level: Int, memberUid: Long, observer: BaseResultObserver<Result<Any>>) {
        val map = mapOf(
            "family_id" to familyId.toString(),
            "level" to level.toString(),
            "member_uid" to memberUid.toString()
        )

        familyService.assignMemberLevel(buildParams("MEMBER-ASSIGN-LEVEL", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 批量分配权限等级
     *
     * @param familyId 所属家族
     * @param level 等级
     * @param memberUids 目标成员
     *
     */
    fun batchAssignMemberLevel(familyId: Long, level: Int, memberUids: List<Long>, observer: BaseResultObserver<BaseResult>) {
        // joinToString uses its default ", " separator and wraps the result in brackets. For
        // example, listOf(3L, 7L) becomes "[3, 7]" and an empty list becomes "[]", sent as one
        // string under member_uids.
        val ids = memberUids.joinToString(prefix = "[", postfix = "]")
        val map = mapOf(
            "family_id" to familyId.toString(),
            "level" to level.toString(),
            "member_uids" to ids
        )

        familyService.member_batch_assign_level(buildParams("MEMBER-BATCH-ASSIGN-LEVEL", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取家族类型列表
     */
    fun getFamilyCategories(observer: BaseResultObserver<PageResult<FamilyCategory>>) {

        familyService.familyTypeRetrieve(buildParams("FAMILY-TYPE-RETRIEVE"))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取家族类型列表
     */
    fun getFamilyCategoryList(observer: BaseResultObserver<PageResult<FamilyCategory>>) {

        // Sends the same FAMILY-TYPE-RETRIEVE action as getFamilyCategories but through
        // familyTypeRetrieve2, so the two methods differ only in the service method used.
        familyService.familyTypeRetrieve2(buildParams("FAMILY-TYPE-RETRIEVE"))
            .compose(ResultMapper())
            .subscribe(observer)
    }
    /**
     * 更新家族招募信息
     *
     *
     */
    fun updateRecruitmentAnnounce(announce: String, family_id : Long, observer: BaseResultObserver<Result<FamilyEntity>>) {
        // Both the announce text and family_id go to post as text, with family_id converted from
        // Long.
        post("/service/family/family-recruitment-announce.htm", mapOf("announce" to announce,"family_id" to family_id.toString()), observer)

    }

    /**
     * 获取家族接待列表
     */
    fun getFamilyReceptions(family_id: Long, observer: BaseResultObserver<PageResult<ReceptionEntity>>) {

        // The map is built inline with family_id as its only key.
        familyService.familyReceptionRetrieve(buildParams("FAMILY-RECEPTION-RETRIEVE", mapOf("family_id" to family_id.toString())))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 选择活动圈
     */
    fun pickActionCircle(circle_id: Long, observer: BaseResultObserver<Result<Any>>) {

        // Selects an action circle by circle_id alone; no family is named.
        familyService.pickActionCircle(buildParams("ACTION-CIRCLE-PICK", mapOf("circle_id" to circle_id.toString())))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取家族动态列表
     */
    fun getFamilyCircles(family_id: Long, nextPage : String, observer: BaseResultObserver<PageResult<PersonTrend>>) {

        // nextPage must be non-null and is sent as search_start alongside family_id.
        post("/service/family/family-circle-retrieve.htm", mapOf("family_id" to family_id.toString(),"search_start" to nextPage), observer)
    }

    /**
     * 获取活动记录详情
     */
    fun getActionRecordDetail(family_id: Long, action_id : Int, observer: BaseResultObserver<PageResult<FamilyPKRank>>) {

        // Both IDs are sent together, so family_id 12 and action_id 8 become "12" and "8".
        familyService.retrieveActionRecordDetail(buildParams("FAMILY-ACTION-RECORD-DETAIL", mapOf("family_id" to family_id.toString(),"action_id" to action_id.toString())))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 升级家族
     *
     * @param familyId 所属家族
     *
     */
    fun upgradeFamily(familyId: Long, observer: BaseResultObserver<Result<Any>>) {
        val map = mapOf("family_id" to familyId.toString())

        familyService.upgradeFamily(buildParams("FAMILY-UPGRADE", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 获取活跃成员记录
     *
     * @param sid 家族 ID
     *
     */
    fun getActiveMemberRecords(sid: Long, observer: BaseResultObserver<PageResult<ChatRecord>>) {
        // sid is sent under the key family_id.
        val map = mapOf("family_id" to sid.toString())

        familyService.retrieveActiveMembers(buildParams("MEMBER-ACTIVE-RETRIEVE", map))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 成员购买家族商品
     */
    fun getMemberPurchaseBag(familyId: Long, productId: Long, flag: Int, observer: BaseResultObserver<PageResult<FamilyProductEntity>>) {

        // flag is sent under the key expire_time as its decimal text, together with the family and
        // product IDs.
        post("/service/family/member-purchase-bag.htm", mapOf("family_id" to familyId.toString(),"product_id" to productId.toString(),"expire_time" to flag.toString()), observer)
    }


    /**
     * 获取当前升级奖励
     */
    fun getUpgradeAwardCurrent(observer: BaseResultObserver<Result<Map<String, Any>>>) {

        (familyService.familyUpgradeAwardCurrent(buildParams("FAMILY-UPGRADE-AWARD-CURRENT")) as Observable<Result<Map<String, Any>>>)
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 领取升级奖励
     */
    fun receiveUpgradeAward(familyId: Long, level : Int, observer: BaseResultObserver<Result<Map<String, Any>>>) {

        (familyService.familyUpgradeAwardReceive(buildParams("FAMILY-UPGRADE-AWARD-RECEIVE", mapOf("family_id" to familyId.toString(),"level" to level.toString()))) as Observable<Result<Map<String, Any>>>)
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * 检测家族名称
     *
     * @param familyName 家族名称
     *
     */
    fun detectFamilyName(familyName: String, observer: BaseResultObserver<Result<Int>>) {

        // The name goes in under keyword, the same key that searchFamilies uses, and the Int comes
        // back inside Result.
        familyService.familyNameDetect(buildParams("FAMILY-NAME-DETECT", mapOf("keyword" to familyName)))
            .compose(ResultMapper())
            .subscribe(observer)
    }

    /**
     * Holds the single FamilyApi; the private constructor leaves getInstance as the only way to
     * obtain one.
     */
    companion object {

        /**
         * Stays null until the first getInstance call.
         */
        private var instance: FamilyApi? = null

        /**
         * Creates the instance on the first call and returns the same object afterwards; the !!
         * holds because the branch above assigns it whenever it was null.
         */
        fun getInstance(): FamilyApi {
            if (instance == null) {
                if (instance == null) {
                    instance = FamilyApi()
                }
            }
            return instance!!
        }
    }
}
