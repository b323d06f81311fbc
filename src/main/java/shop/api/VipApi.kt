/*
 * Calls three VIP dress and recharge endpoints through a Retrofit interface rather than BaseApi's
 * post. Each public method builds form fields with buildParams from an action name and optional
 * extra fields. It then calls the matching VipService method, passes the returned Observable
 * through ResultMapper, and subscribes the caller's observer. The private constructor limits
 * creation to Provider.getInstance, which creates the instance on the first call and returns it
 * afterwards.
 */
package shop.api

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.RetrofitManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.shop.model.entity.VipDressPresent
import com.brisavex.shop.model.entity.VipPurchaseItem
import io.reactivex.Observable
import app.callback.ResultMapper
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class VipApi private constructor() : BaseApi() {
    /**
     * The service is created from the VipService interface when the instance is constructed, and
     * every method here reuses it.
     */
    private val service: VipService = RetrofitManager.create(VipService::class.java)

    /**
     * Each method is a form-encoded POST whose map is sent as the request fields, and each returns
     * an Observable that the public methods below subscribe to.
     */
    internal interface VipService {
        /**
         * 兑换VIP装扮
         * @param params 请求参数
         */
        @FormUrlEncoded
        @POST("/service/dress/vip-exchange-dress.htm")
        fun exchangeDress(@FieldMap params: @JvmSuppressWildcards Map<String, String>): Observable<BaseResult>

        /**
         * 获取VIP装扮列表
         * @param params 请求参数
         */
        @FormUrlEncoded
        @POST("/service/dress/vip-dress-retrieve.htm")
        fun retrieveDress(@FieldMap params: @JvmSuppressWildcards Map<String, String>): Observable<PageResult<VipDressPresent>>

        /**
         * 获取VIP商品
         * @param params 请求参数
         */
        @FormUrlEncoded
        @POST("/service/recharge/vip-recharge-retrieve.htm")
        fun retrieveRecharge(@FieldMap params: @JvmSuppressWildcards Map<String, String>): Observable<PageResult<VipPurchaseItem>>
    }

    /**
     * 兑换VIP装扮
     *
     * @param dressId 装扮ID
     * @param observer 回调
     */
    fun exchangeVipDress(type: Int, dressId: Long, observer: BaseResultObserver<BaseResult>) {
        // dressId and type are passed as strings together with the action name given to
        // buildParams.
        val params = buildParams("VIP-EXCHANGE-DRESS", mapOf("dress_id" to "$dressId", "type" to "$type"))
        service.exchangeDress(params).compose(ResultMapper<BaseResult>()).subscribe(observer)
    }

    /**
     * 获取VIP装扮
     *
     * @param type 装扮类型
     * @param observer 回调
     */
    fun retrieveVipDress(type: Int, observer: BaseResultObserver<PageResult<VipDressPresent>>) {
        // The type field is the only extra added to the action name.
        val params = buildParams("VIP-DRESS-RETRIEVE", mapOf("type" to "$type"))
        service.retrieveDress(params).compose(ResultMapper<PageResult<VipDressPresent>>()).subscribe(observer)
    }

    /**
     * 获取VIP商品
     *
     * @param observer 回调
     */
    fun retrieveVipRecharge(observer: BaseResultObserver<PageResult<VipPurchaseItem>>) {
        // No extra fields are passed, only the action name given to buildParams.
        val params = buildParams("VIP-RECHARGE-RETRIEVE")
        service.retrieveRecharge(params).compose(ResultMapper<PageResult<VipPurchaseItem>>()).subscribe(observer)
    }

    companion object Provider {
        private var sInstance: VipApi? = null

        /**
         * 获取VIP API实例
         */
        fun getInstance(): VipApi {
            // The instance is created on the first call and the same one is returned on later
            // calls.
            if (sInstance == null) {
                sInstance = VipApi()
            }
            return sInstance!!
        }
    }
}
