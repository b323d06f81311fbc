/*
 * Wraps three form-encoded POST endpoints for family bag data using Retrofit and RxJava. Each
 * method builds a field map, passes it with an action name through buildParams, maps the response
 * with ResultMapper and subscribes the caller's observer, so results arrive only through that
 * observer. familyId defaults to -1 in all three calls and is sent as its string form.
 */
package com.brisavex.base.module

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.RetrofitManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.ProductEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable
import app.callback.ResultMapper

object FamilyBagApi : BaseApi(){

    /**
     * Created once when the object is first used and shared by all three methods.
     */
    private val service = RetrofitManager.create(FamilyBagService::class.java)

    interface FamilyBagService {

        @FormUrlEncoded
        @POST("/service/family/member-bag-retrieve.htm")
        fun fetchBags(@FieldMap params: Map<String, String?>): Observable<PageResult<ProductEntity>>

        @FormUrlEncoded
        @POST("/service/family/member-use-bag-retrieve.htm")
        fun fetchUsableBags(@FieldMap params: Map<String, String?>): Observable<PageResult<ProductEntity>>

        @FormUrlEncoded
        @POST("/service/family/member-bag-use.htm")
        fun postUseBag(@FieldMap params: Map<String, String?>): Observable<BaseResult>
    }




    fun getBagList(familyId : Long = -1, observer : BaseResultObserver<PageResult<ProductEntity>>) {
        // list_type is fixed to "1"; with the default familyId the field is sent as "-1".
        val map = mapOf("family_id" to familyId.toString(), "list_type" to "1")
        val params = buildParams("MEMBER-BAG-RETRIEVE", map)
        service.fetchBags(params).compose(ResultMapper()).subscribe(observer)
    }

    fun getUsableBags(familyId : Long = -1, observer : BaseResultObserver<PageResult<ProductEntity>>){
        val map = mapOf("family_id" to familyId.toString())
        val params = buildParams("MEMBER-USE-BAG-RETRIEVE", map)
        service.fetchUsableBags(params).compose(ResultMapper()).subscribe(observer)
    }

    fun useBag(familyId: Long = -1, type : Int , bagId : Long, observer : BaseResultObserver<BaseResult>) {
        // LinkedHashMap keeps the three fields in insertion order when handed to buildParams.
        val map = LinkedHashMap<String,String>().apply {
            put("family_id", familyId.toString())
            put("type", type.toString())
            put("bag_id", bagId.toString())
        }
        val params = buildParams("MEMBER-BAG-USE", map)
        service.postUseBag(params).compose(ResultMapper()).subscribe(observer)

    }

}
