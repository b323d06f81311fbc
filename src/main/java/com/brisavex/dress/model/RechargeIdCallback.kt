/*
 * On success, stores the response's rechargeId as VirtualDressManager.defaultDressId and reports
 * it to the optional callback.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.entity.Result
import com.brisavex.shop.model.entity.CommodityEntity

class RechargeIdCallback(private val callback: ResultCallback<Long>?) :
    ApiCallback<Result<CommodityEntity>>() {
    override fun onSuccess(result: Result<CommodityEntity>) {
        VirtualDressManager.defaultDressId = result.data?.rechargeId
        // If data or rechargeId is missing, defaultDressId becomes null and the callback gets 0.
        callback?.onResult(VirtualDressManager.defaultDressId ?: 0)
    }
}
