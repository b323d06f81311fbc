package com.brisavex.trend

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult

class TrendUnlikeCallback(private val activity: TrendFullPhotoActivity) : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        activity.dismissLoading()
        activity.trend!!.like(false)
        activity.updateLikeState(true)
        NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_8, activity.trend!!.circleId, false)
    }
}
