/*
 * Receives a BaseResult and reads its success flag, taking no other action on the screen or data.
 */
package com.brisavex.market

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult

class NoOpResultCallback : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        result.isSuccess
    }
}
