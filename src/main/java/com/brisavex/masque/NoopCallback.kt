/*
 * Observer for requests whose result needs no handling; onResult2 ignores it.
 */
package com.brisavex.masque

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult

class NoopCallback : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        // no-op
    }
}
