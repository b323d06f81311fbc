package com.brisavex.base.model

import com.brisavex.base.model.entity.BaseResult

/**
 * A server request's observer for callers that take the result in onSuccess or onResult and
 * the failure in onFailure / onError. The result codes are checked by BaseResultObserver first:
 * only a result with code 200 reaches onResult; other codes go to onFailure.
 */
abstract class ApiCallback<T : BaseResult> : BaseResultObserver<T>() {

    override fun onResult2(t: T) {
        onResult(t)
    }

    open fun onResult(result: T) {}

    override fun handleError(code: Int, e: Throwable) {
        onFailure(code, e)
    }

    open fun onFailure(code: Int, e: Throwable) {
        onError(code, e)
    }

    /** The default: the common handling of DataObserver (hides loading, shows the message). */
    open fun onError(code: Int, e: Throwable) {
        super.handleError(code, e)
    }
}
