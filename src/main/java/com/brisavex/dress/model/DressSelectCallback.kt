/*
 * After a successful select request, fetches dresses again, then reports true and removes three
 * cached dress images from UserCache. An unsuccessful result reports false and does no fetch.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserCache
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.VirtualDressEntity

class DressSelectCallback(private val callback: ResultCallback<Boolean>?, private val dressId: Int?) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        if (!result.successed) {
            callback?.onResult(false)
            return
        }
        // The fetched list is not read; the callback fires once the fetch reports back, whatever
        // it returned.
        VirtualDressManager.fetchDressesOfType(dressId, object : ResultCallback<List<VirtualDressEntity>?> {
            override fun onResult(result: List<VirtualDressEntity>?) {
                callback?.onResult(true)
                val manager = UserCache.instance
                // Removed only after the caller has been told true.
                manager.remove("acc_dress_image")
                manager.remove("acc_dress_image_without_bg")
                manager.remove("acc_dress_image_header")
            }
        })
    }
}
