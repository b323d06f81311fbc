/*
 * Hands the stored user and product back to ChattingActivity.proposeLove when the observed request
 * delivers its result; the result's contents are not read.
 */
package com.brisavex.masque

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ProductEntity

class ApplyResultCallback(
    private val activity: ChattingActivity,
    private val userInfo: UserInfoEntity,
    private val product: ProductEntity,
) : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        activity.proposeLove(userInfo, product)
    }
}
