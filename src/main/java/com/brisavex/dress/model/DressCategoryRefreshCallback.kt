/*
 * Replaces VirtualDressManager.ownedCategories with the owned categories, then signals the emitter
 * once on success or failure, so the merge observer still reaches its count of two.
 */
package com.brisavex.dress.model

import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.VirtualDressCategory
import io.reactivex.ObservableEmitter

class DressCategoryRefreshCallback(private val emitter: ObservableEmitter<Int>) : ApiCallback<PageResult<VirtualDressCategory>>() {
    override fun onSuccess(result: PageResult<VirtualDressCategory>) {
        // An empty page leaves the previous owned categories in place.
        if (result.hasContent) {
            val manager = VirtualDressManager
            manager.ownedCategories.clear()
            manager.ownedCategories.addAll(result.content!!)
        }
        emitter.onNext(1)
    }

    override fun onFailure(code: Int, e: Throwable) {
        super.onFailure(code, e)
        emitter.onNext(1)
    }
}
