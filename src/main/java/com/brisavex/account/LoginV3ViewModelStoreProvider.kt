/*
 * Returns the activity's ViewModelStore each time it is invoked as a function.
 */
package com.brisavex.account

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoginV3ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
