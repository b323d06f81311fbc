package com.brisavex.base.model

import com.brisavex.base.model.entity.PgyerVersion
import com.brisavex.base.model.entity.Result
import io.reactivex.Observable
import o00oOoOO.o000O0Oo
import o00oOoOO.o000OO0O_2
import o00oOoOO.o00O000o_2

/**
 * Retrofit interface for Pgyer's app check call, posting form fields to an absolute URL.
 */
interface PgyerApi {

    @o00O000o_2("https://www.pgyer.com/apiv2/app/check")
    @o000OO0O_2
    fun checkVersion(@o000O0Oo params: Map<String, String>): Observable<Result<PgyerVersion>>

}
