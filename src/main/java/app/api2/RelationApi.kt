/*
 * Wraps four form-encoded POST endpoints for friend relations and relation-chart display. Each
 * public method builds a parameter map with buildParams from an action code plus its own fields,
 * calls the matching Retrofit method, passes the Observable through ResultMapper and subscribes
 * the caller's observer. The Retrofit proxy is created once per RelationApi instance, and
 * getInstance lazily creates that instance and reuses it.
 */
package app.api2

import app.callback.ResultMapper
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.RetrofitManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 好友模块的接口请求
 */
class RelationApi private constructor() : BaseApi() {

    /**
     * Built when the instance is constructed, so every request from this object goes through the
     * same proxy.
     */
    private val service: RelationService2 = RetrofitManager.create(RelationService2::class.java)

    interface RelationService2 {

        // Every endpoint takes the same flat string map, sent as url-encoded form fields, so all
        // numbers and flags are turned into strings before the call.
        @FormUrlEncoded
        @POST("/service/relation/relation-level-confirm.htm")
        fun confirmLevel(@FieldMap params: @JvmSuppressWildcards Map<String, String>): Observable<BaseResult>

        @FormUrlEncoded
        @POST("/service/relation/relation-level-retrieve.htm")
        fun retrieveLevel(@FieldMap params: @JvmSuppressWildcards Map<String, String>): Observable<PageResult<UserInfoEntity>>

        @FormUrlEncoded
        @POST("/service/user/user-chart-update.htm")
        fun updateChart(@FieldMap params: @JvmSuppressWildcards Map<String, String>): Observable<BaseResult>

        @FormUrlEncoded
        @POST("/service/relation/relation-update-name.htm")
        fun updateName(@FieldMap params: @JvmSuppressWildcards Map<String, String>): Observable<BaseResult>

    }

    /**
     * 确认关系等级
     *
     * @param msgId     消息的ID
     * @param observer  观察者
     */
    fun confirmRelationLevel(msgId: Long, observer: BaseResultObserver<BaseResult>) {
        // The message id is sent in decimal form, for example 42 becomes "42".
        val params = buildParams("RELATION-LEVEL-CONFIRM", mapOf("message_id" to msgId.toString()))

        // Retrofit observables do not send the request until subscribe runs, so the request goes
        // out only when the caller's observer is attached.
        service.confirmLevel(params)
                .compose(ResultMapper<BaseResult>())
                .subscribe(observer)
    }

    /**
     * 同位好友之间相互更新昵称
     *
     * @param uid                   好友的ID
     * @param targetRelationName    对好友修改的昵称
     * @param sourceRelationName    好友对自己的修改后的昵称
     * @param observer              观察者
     */
    fun updateRelationName(uid: Long, targetRelationName: String, sourceRelationName: String, observer: BaseResultObserver<BaseResult>) {
        // Both nicknames are sent in one request: f_name is the name given to the friend and
        // s_name is the friend's name for the caller.
        val params = buildParams("RELATION-UPDATE-NAME", mapOf("f_uid" to uid.toString(),
                "f_name" to targetRelationName,
                "s_name" to sourceRelationName))

        service.updateName(params)
                .compose(ResultMapper<BaseResult>())
                .subscribe(observer)
    }

    /**
     * 查询等级列表
     *
     * @param pageNum               分页起始标记
     * @param friend_uid            目标用户(同位者)的ID
     * @param observer              观察者
     */
    fun retrieveRelationLevel(pageNum: String, friend_uid: Long, observer: BaseResultObserver<PageResult<UserInfoEntity>>) {
        // pageNum is passed through unchanged as search_start, so the caller supplies the paging
        // marker in the form the server expects.
        val params = buildParams("RELATION-LEVEL-RETRIEVE", mapOf("search_start" to pageNum,
                "friend_uid" to friend_uid.toString()))

        service.retrieveLevel(params)
                .compose(ResultMapper<PageResult<UserInfoEntity>>())
                .subscribe(observer)
    }

    /**
     * 关闭开启关系图的显示
     *
     * @param show                  是否显示关系图
     * @param observer              观察者
     */
    fun updateChartVisibility(show: Boolean, observer: BaseResultObserver<BaseResult>) {
        // The boolean is sent as a digit: true becomes "1" and false becomes "0".
        val params = buildParams("USER-CHART-UPDATE", mapOf("show" to (if (show) 1 else 0).toString()))

        service.updateChart(params)
                .compose(ResultMapper<BaseResult>())
                .subscribe(observer)
    }

    /**
     * 单例
     */
    companion object {

        private var instance: RelationApi? = null

        fun getInstance(): RelationApi {
            // The instance is created on the first call only, and later calls return the stored
            // object.
            if (instance == null) {
                if (instance == null) {
                    instance = RelationApi()
                }
            }
            return instance!!
        }
    }
}
