/*
 * Declares the Retrofit client for the family service: each method sends a form-encoded POST to
 * one fixed path, turning the caller's map into form fields, and returns an RxJava Observable of
 * the parsed reply. List endpoints reply with PageResult, single-item ones with Result, and ones
 * with no payload with BaseResult. With an RxJava call adapter nothing is sent until the
 * Observable is subscribed, so callers own subscription, threading and disposal. The interface
 * holds no state; ids, paging and every other parameter travel only as map entries the caller
 * builds.
 */
package app.family.api

import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyCategory
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.family.model.entity.ChatRecord
import com.brisavex.family.model.entity.FamilyPKRank
import com.brisavex.family.model.entity.FamilyPKTrend
import com.brisavex.family.model.entity.FamilyTask
import com.brisavex.family.model.entity.FamilyVisitor
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FamilyApi2 {

    @FormUrlEncoded
    @POST("/service/family/family-type-retrieve.htm")
    fun familyTypeRetrieve(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyCategory>>

    @FormUrlEncoded
    @POST("/service/family/family-manifest-suggest.htm")
    fun familyNoticeSuggestRetrieve(@FieldMap params: Map<String, String>): Observable<PageResult<String>>

    @FormUrlEncoded
    @POST("/service/family/family-banner-retrieve.htm")
    fun familyBannerRetrieve(@FieldMap params: Map<String, String>): Observable<PageResult<TrendBanner>>

    @FormUrlEncoded
    @POST("/service/family/family-type-retrieve.htm")
    fun familyTypeRetrieve2(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyCategory>>

    @FormUrlEncoded
    @POST("/service/family/family-insert.htm")
    fun familyInsert(@FieldMap params: Map<String, String>): Observable<Result<FamilyEntity>>

    @FormUrlEncoded
    @POST("/service/family/family-name-detect.htm")
    fun familyNameDetect(@FieldMap params: Map<String, String>): Observable<Result<Int>>

    @FormUrlEncoded
    @POST("/service/family/family-retrieve-type.htm")
    fun familyRetrieveRecommend(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyEntity>>

    @FormUrlEncoded
    @POST("/service/family/user-pick-amount-retrieve.htm")
    fun user_pick_amount_retrieve(@FieldMap params: Map<String, String>): Observable<Result<Int>>

    @FormUrlEncoded
    @POST("/service/family/user-browser-family-history.htm")
    fun user_browser_family_history(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyEntity>>

    @FormUrlEncoded
    @POST("/service/family/family-upgrade-award-receive.htm")
    fun familyUpgradeAwardReceive(@FieldMap params: Map<String, String>): Observable<Result<Map<String?, Any>?>?>?

    @FormUrlEncoded
    @POST("/service/family/family-upgrade-award-current.htm")
    fun familyUpgradeAwardCurrent(@FieldMap params: Map<String, String>): Observable<Result<MutableMap<String?, Any>?>>

    @FormUrlEncoded
    @POST("/service/family/member-call.htm")
    fun member_call(@FieldMap params: Map<String, String>): Observable<BaseResult>

    @FormUrlEncoded
    @POST("/service/family/family-visitor-history.htm")
    fun family_visitor_history(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyVisitor>>

    @FormUrlEncoded
    @POST("/service/family/family-call-history.htm")
    fun family_call_history(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyVisitor>>

    @FormUrlEncoded
    @POST("/service/family/member-batch-assign-level.htm")
    fun member_batch_assign_level(@FieldMap params: Map<String, String>): Observable<BaseResult>

    @FormUrlEncoded
    @POST("/service/family/family-reception-update.htm")
    fun familyReceptionUpdate(@FieldMap params: Map<String, String>): Observable<Result<ReceptionEntity>>

    @FormUrlEncoded
    @POST("/service/family/reception/family-reception-retrieve.htm")
    fun familyReceptionRetrieve(@FieldMap params: Map<String, String>): Observable<PageResult<ReceptionEntity>>

    @FormUrlEncoded
    @POST("/service/family/family-action-circle-retrieve.htm")
    fun retrieveFamilyActionCircles(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyPKTrend>>

    @FormUrlEncoded
    @POST("/service/family/family-action-record-detail.htm")
    fun retrieveActionRecordDetail(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyPKRank>>

    @FormUrlEncoded
    @POST("/service/family/action-circle-retrieve.htm")
    fun retrieveActionCircles(@FieldMap params: Map<String, String>): Observable<PageResult<FamilyPKTrend>>

    @FormUrlEncoded
    @POST("/service/family/action-circle-pick.htm")
    fun pickActionCircle(@FieldMap params: Map<String, String>): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("/service/family/family-transfer.htm")
    fun transferFamily(@FieldMap params: Map<String, String>): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("/service/family/family-announce-update.htm")
    fun updateFamilyAnnounce(@FieldMap params: Map<String, String>): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("/service/family/member-assign-level.htm")
    fun assignMemberLevel(@FieldMap params: Map<String, String>): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("/service/family/family-upgrade.htm")
    fun upgradeFamily(@FieldMap params: Map<String, String>): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("/service/family/member-provision.htm")
    fun provisionMember(@FieldMap params: Map<String, String>): Observable<BaseResult>

    @FormUrlEncoded
    @POST("/service/family/family-privilege-update.htm")
    fun updateFamilyPrivilege(@FieldMap params: Map<String, String>): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("/service/family/reception/member-join.htm")
    fun joinReception(@FieldMap params: Map<String, String>): Observable<Result<ReceptionEntity>>

    @FormUrlEncoded
    @POST("/service/family/reception/member-kicker.htm")
    fun kickReceptionMember(@FieldMap params: Map<String, String>): Observable<Result<ReceptionEntity>>

    @FormUrlEncoded
    @POST("/service/family/reception/reception-detail.htm")
    fun getReceptionDetail(@FieldMap params: Map<String, String>): Observable<Result<ReceptionEntity>>

    @FormUrlEncoded
    @POST("/service/family/current-task.htm")
    fun retrieveCurrentTask(@FieldMap params: Map<String, String>): Observable<Result<FamilyTask>>

    @FormUrlEncoded
    @POST("/service/family/task-finish.htm")
    fun finishTask(@FieldMap params: Map<String, String>): Observable<Result<FamilyTask>>

    @FormUrlEncoded
    @POST("/service/family/member-active-retrieve.htm")
    fun retrieveActiveMembers(@FieldMap params: Map<String, String>): Observable<PageResult<ChatRecord>>

    @FormUrlEncoded
    @POST("/service/family/member-kicker.htm")
    fun kickMember(@FieldMap params: Map<String, String>): Observable<Result<Any>>
}
