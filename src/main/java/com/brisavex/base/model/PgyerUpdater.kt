/*
 * Checks for a newer build. checkVersion sends two keys from KeyProvider through PgyerApi, passes
 * the reply through ResultMapper and subscribes the caller's observer.
 */
package com.brisavex.base.model

import app.callback.ResultMapper
import com.brisavex.base.model.entity.PgyerVersion
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.KeyProvider

object PgyerUpdater {

    private val api = RetrofitManager.create(PgyerApi::class.java, 5, true)

    fun checkVersion(observer: DataObserver<Result<PgyerVersion>>) {
        val params = mapOf("_api_key" to KeyProvider.getKeyType23(), "appKey" to KeyProvider.getKeyType24())
        api.checkVersion(params).compose(ResultMapper()).subscribe(observer)
    }

}
