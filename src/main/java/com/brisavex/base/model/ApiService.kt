package com.brisavex.base.model

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 请求接口
 */
interface ApiService {

    /** 请求 */
    @FormUrlEncoded
    @POST
    fun requestRaw(
        @Url url: String,
        @FieldMap map: Map<String, String>
    ): Observable<Response<ResponseBody>>

}
