/*
 * Looks through all categories for dresses marked new that are not owned. If any of their ids is
 * missing from defaultDressId, the callback gets true. Otherwise the availability check runs
 * asynchronously and its result is forwarded to the callback.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback

class NewTagsProcessBlock(private val callback: ResultCallback<Boolean>?) : () -> Unit? {
    override fun invoke(): Unit? {
        val newDressIds = arrayListOf<Long>()
        VirtualDressManager.categoryList.map {
            it.dressList
        }.forEach {
            it.forEach {
                // A nonzero newStatus counts as new.
                if (it.newStatus != 0 && !VirtualDressManager.isDressOwned(it)) {
                    newDressIds.add(it.dressId)
                }
            }
        }
        // Stops at the first new dress id that is not in the known set
        var hasOwnedDress = false
        newDressIds.forEach {
            // After the first match, later ids are skipped.
            if (hasOwnedDress) return@forEach
            if (VirtualDressManager.defaultDressId.contains(it)) {
                return@forEach
            }
            hasOwnedDress = true
            callback?.onResult(true)
        }
        // This yields null only when a match was found and the callback is null; otherwise it
        // yields Unit.
        return if (!hasOwnedDress) {
            VirtualDressManager.checkDressesAvailable(object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean?) {
                    callback?.onResult(result)
                }
            })
            Unit
        } else {
            callback?.onResult(true)
        }
    }
}
