/*
 * Handles a finished delete request for ProductInfoActivity by showing a success toast and then
 * closing the screen.
 */
package com.brisavex.market

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult

class DeleteCallback(private val activity: ProductInfoActivity) : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        activity.showToast("删除成功")
        activity.finish()
    }
}
