/*
 * When the removal request answers, it hides the page's loading indicator and deletes the row at
 * the position captured when the dialog was confirmed.
 */
package com.brisavex.party.master

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult

/**
 * 移除粉丝回调
 */
class RemoveFanCallback(
    private val activity: FansActivity,
    private val position: Int
) : BaseResultObserver<BaseResult>() {

    override fun onResult2(result: BaseResult) {
        activity.dismissLoading()
        activity.getFansAdapter()?.removeAt(position)
    }
}
