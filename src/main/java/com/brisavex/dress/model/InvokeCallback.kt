/*
 * Adapts a no-argument function to a category-list callback, running it on every result, including
 * null, and discarding the list.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.VirtualDressCategory

class InvokeCallback(private val callback: ()->Unit) : ResultCallback<List<VirtualDressCategory>> {

    override fun onResult(result: List<VirtualDressCategory>?) {
        callback.invoke()
    }
}
