/*
 * On subscribe, fires the catalog and owned category requests together, and each callback pushes
 * one signal into the emitter, so a subscriber sees two signals.
 */
package com.brisavex.dress.model

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object DressCategoryLoader : ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        DressApi.networkHolder.api.loadCategoryPage(DressCategoryPageCallback(emitter))
        DressApi.networkHolder.api.refreshCategoryPage(DressCategoryRefreshCallback(emitter))
    }
}
