/*
 * Caches a user's dress page under their uid and returns it. Empty pages and failures return an
 * empty list without touching the cache, so an older cached entry for that uid stays in place.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

class UserDressPageCallback(private val entity: UserInfoEntity, private val callback: ResultCallback<List<VirtualDressEntity>>?) : ApiCallback<PageResult<VirtualDressEntity>>() {
    override fun onSuccess(result: PageResult<VirtualDressEntity>) {
        if (result.hasContent) {
            val uid = entity.uid
            val manager = VirtualDressManager
            // Keyed by uid, so a later non-empty page for the same user replaces the earlier list.
            manager.userDressCache[uid] = result.content!!
            callback?.onResult(result.content!!)
        } else {
            callback?.onResult(emptyList())
        }
    }

    override fun onFailure(code: Int, e: Throwable) {
        super.onFailure(code, e)
        callback?.onResult(emptyList())
    }
}
