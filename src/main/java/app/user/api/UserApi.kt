/*
 * Declares the HTTP endpoints for user features: the follow list, likes on users and topics,
 * profile visits and visitor hiding, couple requests, details, rankings and gifts, identity
 * badges, reports and received star records. Retrofit builds the implementation from these
 * annotations. Each method posts the caller's map as form fields to a fixed path and parses the
 * reply into one of three wrappers. BaseResult is used for actions that return no data, Result<T>
 * for a single object and PageResult<T> for lists.
 */
package app.user.api

import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.UsrMedal
import com.brisavex.user.model.entity.HideSateEntity
import com.brisavex.user.model.entity.LoveGiftEntity
import com.brisavex.user.model.entity.MyAttentionEntity
import com.brisavex.base.model.ReceiveStarRecordEntity
import com.brisavex.user.model.entity.VisitorEntiyt

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every method is a form-encoded POST whose only argument becomes the form body, so the caller's
 * map keys alone decide which fields the server receives. All paths start with "/", so Retrofit
 * resolves them against the host root and ignores any path in the base URL: with a base ending in
 * "/api/", "/service/tag/tag-like.htm" goes to the host root, not under "/api/". Returning
 * Observable requires an RxJava call adapter to be registered with Retrofit. With that adapter,
 * calling a method sends nothing until something subscribes, and each subscription sends its own
 * request, so two subscriptions to one likeUser Observable post twice.
 */
interface UserApi {
    /**
     * 获取我的关注
     */
    @FormUrlEncoded
    @POST("/service/user/my-attention.htm")
    fun fetchMyAttention(@FieldMap param: Map<String, String>):
            Observable<PageResult<MyAttentionEntity>>

    /**
     * 获取情侣送礼记录
     */
    @FormUrlEncoded
    @POST("/service/couple/couple-gift-retrieve.htm")
    fun fetchCoupleGifts(@FieldMap param: Map<String, String>):
            Observable<PageResult<LoveGiftEntity>>

    /**
     * 赞
     */
    @FormUrlEncoded
    @POST("/service/user/user-like.htm")
    fun likeUser(@FieldMap param: Map<String, String>): Observable<BaseResult>


    /**
     * 取消赞
     */
    @FormUrlEncoded
    @POST("/service/user/user-unlike.htm")
    fun unlikeUser(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 修改用户属性
     */
    @FormUrlEncoded
    @POST("/service/user/user-social-value-update.htm")
    fun updateUserSocialValue(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 更新情侣属性
     */
    @FormUrlEncoded
    @POST("/service/couple/couple-update.htm")
    fun updateCouple(@FieldMap param: Map<String, String>): Observable<Result<LoveEntity>>

    /**
     *获取情侣排行榜
     */
    @FormUrlEncoded
    @POST("/service/couple/couple-rank-retrieve.htm")
    fun fetchCoupleRank(@FieldMap param: Map<String, String>): Observable<PageResult<LoveEntity>>

    /**
     * 隐藏我的访问
     */
    @FormUrlEncoded
    @POST("/service/user/user-visitor-hide.htm")
    fun hideVisitor(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     *取消隐藏我的访问
     */
    @FormUrlEncoded
    @POST("/service/user/user-visitor-unhide.htm")
    fun unhideVisitor(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 访问用户
     */
    @FormUrlEncoded
    @POST("/service/user/user-view.htm")
    fun viewUser(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 获取访客
     */
    @FormUrlEncoded
    @POST("/service/user/user-visitor-retrieve.htm")
    fun fetchVisitors(@FieldMap param: Map<String, String>): Observable<PageResult<VisitorEntiyt>>

    /**
     * 更新用户身份
     */
    @FormUrlEncoded
    @POST(value = "/service/user/identity-arrange.htm")
    fun arrangeIdentity(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 查询徽章
     */
    @FormUrlEncoded
    @POST(value = "/service/identity-retrieve.htm")
    fun fetchIdentities(@FieldMap param: Map<String, String>): Observable<PageResult<UsrMedal>>

    /**
     * 赞话题
     */
    @FormUrlEncoded
    @POST(value = "/service/tag/tag-like.htm")
    fun likeTag(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 获取好友访客
     */
    @FormUrlEncoded
    @POST(value = "/service/user/friend-visitor-retrieve.htm")
    fun fetchFriendVisitors(@FieldMap param: Map<String, String>): Observable<PageResult<VisitorEntiyt>>

    /**
     * 取消赞话题
     */
    @FormUrlEncoded
    @POST(value = "/service/tag/tag-unlike.htm")
    fun unlikeTag(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 获取访客隐藏状态
     */
    @FormUrlEncoded
    @POST(value = "/service/user/user-visitor-hide-status-retrieve.htm")
    fun fetchVisitorHideStatus(@FieldMap param: Map<String, String>): Observable<Result<HideSateEntity>>

    /**
     * 插入一条举报
     */
    @FormUrlEncoded
    @POST(value = "/service/report/report-insert.htm")
    fun insertReport(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 请求情侣关系
     */
    @FormUrlEncoded
    @POST(value = "/service/couple/couple-request.htm")
    fun requestCouple(@FieldMap param: Map<String, String>): Observable<Result<LoveEntity>>

    /**
     * 获取情侣详情信息
     */
    @FormUrlEncoded
    @POST(value = "/service/couple/couple-detail.htm")
    fun fetchCoupleDetail(@FieldMap param: Map<String, String>): Observable<Result<LoveEntity>>

    /**
     * 解除情侣关系
     */
    @FormUrlEncoded
    @POST(value = "/service/couple/couple-dismiss.htm")
    fun dismissCouple(@FieldMap param: Map<String, String>): Observable<BaseResult>

    /**
     * 获取收到的星记录
     */
    @FormUrlEncoded
    @POST(value = "/service/gift/gift-star-retrieve.htm")
    fun fetchGiftStarRecords(@FieldMap param: Map<String, String>): Observable<Result<ReceiveStarRecordEntity>>
}
