/*
 * Holds the status code, server timestamp, method and message shared by the response types,
 * readable but not settable from outside.
 */
package com.brisavex.model.entity

import com.brisavex.library.rxjava.BaseResponse

open class BaseResult : BaseResponse {

    var code: Int = 0
        private set

    var serverTimestamp: Long = 0
        private set

    var method: String? = null
        private set

    var message: String? = null
        private set
}
