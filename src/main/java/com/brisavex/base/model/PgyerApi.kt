/*
 * Declares one Retrofit form-encoded POST that sends a parameter map and emits the version check
 * as a Result of PgyerVersion.
 */
package com.brisavex.base.model

import com.brisavex.base.model.entity.PgyerVersion
import com.brisavex.base.model.entity.Result
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PgyerApi {

    @POST("https://www.pgyer.com/apiv2/app/check")
    @FormUrlEncoded
    fun checkVersion(@FieldMap params: Map<String, String>): Observable<Result<PgyerVersion>>

}
