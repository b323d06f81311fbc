/*
 * Reports true to the callback if any dress in the list has freeStatus 0, and false otherwise.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.VirtualDressEntity

class FreeDressCheckCallback(private val callback: ResultCallback<Boolean>) :
    ResultCallback<List<VirtualDressEntity>> {
    override fun onResult(dressList: List<VirtualDressEntity>) {
        for (dress in dressList) {
            // Stops at the first match; an empty list reaches the end and yields false.
            if (dress.freeStatus == 0) {
                callback.onResult(true)
                return
            }
        }
        callback.onResult(false)
    }
}
