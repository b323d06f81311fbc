/*
 * Handles a paged dress request. On success it replaces VirtualDressManager.cachedDresses with the
 * page content; on error it leaves the cache unchanged. Either way, the optional callback receives
 * the shared cache list itself.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.VirtualDressEntity

class DressPageCallback2(private val callback: ResultCallback<List<VirtualDressEntity>>?) :
    ApiCallback<PageResult<VirtualDressEntity>>() {
    override fun onError(code: Int, t: Throwable) {
        super.onError(code, t)
        callback?.onResult(VirtualDressManager.cachedDresses)
    }

    override fun onSuccess(result: PageResult<VirtualDressEntity>) {
        // Clearing first means a page with no content leaves the cache empty rather than holding
        // the previous dresses.
        VirtualDressManager.cachedDresses.clear()
        if (result.hasContent) {
            VirtualDressManager.cachedDresses.addAll(result.content!!)
        }
        callback?.onResult(VirtualDressManager.cachedDresses)
    }

}
