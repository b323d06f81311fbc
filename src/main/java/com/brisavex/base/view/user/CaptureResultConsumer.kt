/*
 * Ends a capture: hides the loading dialog, then hands the emitted path to the callback, with null
 * turned into an empty string.
 */
package com.brisavex.base.view.user

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.dialog.LoadingDialog
import io.reactivex.functions.Consumer

internal class CaptureResultConsumer<T>(private val callback: ResultCallback<String>) :
    Consumer<String?> {
    override fun accept(path: String?) {
        LoadingDialog.hideLoading()
        callback.onResult(if(path.isNullOrEmpty()) "" else path)
    }
}
