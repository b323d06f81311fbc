/*
 * Handles a page of dresses. A page with content replaces the shared dressList, flags bought
 * entries, and returns the list. An empty page either requests the dress state and then fetches
 * again, or returns the current list as it is. Failures return the existing list unchanged.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.VirtualDressEntity

class DressPageCallback(private val callback: ResultCallback<List<VirtualDressEntity>>?, private val fetchOnEmpty: Boolean, private val dressType: Int?) : ApiCallback<PageResult<VirtualDressEntity>>() {
    override fun onSuccess(result: PageResult<VirtualDressEntity>) {
        if (result.hasContent) {
            val mgr = VirtualDressManager
            mgr.dressList.clear()
            mgr.dressList.addAll(result.content!!)
            // Entries with buyStatus 1 get buyFlag 1; the others keep whatever buyFlag they had.
            mgr.dressList.forEach {
                if (it.buyStatus == 1) {
                    it.buyFlag = 1
                }
            }
            callback?.onResult(mgr.dressList)
        } else {
            // The follow-up fetch passes false, so a second empty page returns the list instead of
            // repeating the state request.
            if (fetchOnEmpty) {
                // Request the dress state once, then load again without this fallback
                DressApi.networkHolder.api.requestDressState(
                    buyStatus = 1, callback = object : ApiCallback<BaseResult>() {
                        // The fetch runs again whether the state request fails or succeeds.
                        override fun onFailure(code: Int, e: Throwable) {
                            super.onFailure(code, e)
                            VirtualDressManager.fetchDressesOfType(dressType, callback, false)
                        }

                        override fun onSuccess(result: BaseResult) {
                            VirtualDressManager.fetchDressesOfType(dressType, callback, false)
                        }
                    }
                )
            } else {
                callback?.onResult(VirtualDressManager.dressList)
            }
        }
    }

    /**
     * The caller always gets a result, even if it is an older or empty list.
     */
    override fun onFailure(code: Int, e: Throwable) {
        super.onFailure(code, e)
        callback?.onResult(VirtualDressManager.dressList)
    }
}
