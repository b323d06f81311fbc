/*
 * Base response with a status code, message, method and server timestamp. isSuccess is true only
 * when code is 200.
 */
package com.brisavex.base.model.entity

import com.brisavex.library.rxjava.BaseResponse

open class BaseResult : BaseResponse {
    var code = 0
        private set
    var message: String? = null
        private set
    var method: String? = null
        private set
    var serverTimestamp: Long = 0
        private set

    val isSuccess: Boolean
        get() = code == 200
}
