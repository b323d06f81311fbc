/*
 * Reports the count, with null turned into 0, and marks the custom suit ready only when the count
 * is exactly 0, so a null count reports 0 but does not mark it ready.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.Result

class DressCountCallback(private val callback: ResultCallback<Int>?) : ApiCallback<Result<Int>>() {
    override fun onSuccess(result: Result<Int>) {
        callback?.onResult(result.data ?: 0)
        VirtualDressManager.setCustomSuitReady(result.data == 0)
    }
}
