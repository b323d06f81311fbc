/*
 * Handles a paged virtual-dress response and passes its item list to the given function only when
 * the page has content.
 */
package com.brisavex.user.proxy

import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.VirtualDressEntity

internal class VirtualDressCallback(private val callback: (List<VirtualDressEntity>) -> Unit) :
    ApiCallback<PageResult<VirtualDressEntity>>() {

    override fun onSuccess(result: PageResult<VirtualDressEntity>) {
        // Empty pages return without calling the function, so the caller gets no call at all.
        if (!result.hasContent) return

        // The !! throws if content is null while hasContent is true.
        callback(result.content!!)
    }
}
