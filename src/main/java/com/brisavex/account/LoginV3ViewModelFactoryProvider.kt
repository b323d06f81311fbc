/*
 * Returns the activity's default ViewModel factory each time it is invoked as a function.
 */
package com.brisavex.account

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoginV3ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
