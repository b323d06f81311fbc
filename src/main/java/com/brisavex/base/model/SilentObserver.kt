/*
 * An observer that ignores every successful result and passes errors to the base handler only when
 * showError is true.
 */
package com.brisavex.base.model

import com.brisavex.base.model.entity.BaseResult

/** 无提示观察类 */
class SilentObserver(private val showError: Boolean = false) : BaseResultObserver<BaseResult>() {

    override fun handleError(code: Int, e: Throwable) {
        if (showError) {
            super.handleError(code, e)
        }
    }

    override fun onResult2(result: BaseResult) { }

}
