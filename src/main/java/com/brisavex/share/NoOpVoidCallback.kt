package com.brisavex.share

import com.brisavex.base.library.ResultCallback as Callback

/**
 * No-op [Callback] of [Void] used when the caller does not need a result callback.
 */
object NoOpVoidCallback : Callback<Void> {
    override fun onResult(data: Void?) {}
}
