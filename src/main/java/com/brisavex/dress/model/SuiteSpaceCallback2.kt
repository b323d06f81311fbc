/*
 * Passes the suite space from a successful result, which may be null, to
 * VirtualDressManager.applySuiteSpace with the caller's callback. Failures use ApiCallback's
 * default handling.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.Result
import com.brisavex.dress.model.entity.VirtualDressCustomSuite
import com.brisavex.dress.model.entity.VirtualDressSuiteSpace

class SuiteSpaceCallback2(private val callback: ResultCallback<List<VirtualDressCustomSuite>>?) : ApiCallback<Result<VirtualDressSuiteSpace>>() {
    override fun onSuccess(result: Result<VirtualDressSuiteSpace>) {
        VirtualDressManager.applySuiteSpace(result.data, callback)
    }
}
