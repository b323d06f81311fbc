/*
 * Ignores the dress list it receives and branches on login state. Logged-in users get
 * ownedCategories directly; otherwise VirtualDressManager.loadDresses is started with the same
 * callback.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.VirtualDressCategory
import com.brisavex.base.model.entity.user.VirtualDressEntity

class LoginGatedDressCallback(private val callback: ResultCallback<List<VirtualDressCategory>?>?) : ResultCallback<List<VirtualDressEntity>?> {

    override fun onResult(result: List<VirtualDressEntity>?) {
        if (UserManager.isLoggedIn) {
            if (callback != null) {
                callback.onResult(VirtualDressManager.ownedCategories)
            }
        } else {
            // Here the callback is not called directly; it is passed on to loadDresses.
            VirtualDressManager.loadDresses(callback)
        }

    }
}
