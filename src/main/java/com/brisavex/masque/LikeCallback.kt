/*
 * Once the like request delivers a result, records the requested like state on the trend, then has
 * the adapter redraw that card's like view with animation.
 */
package com.brisavex.masque

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.trend.PersonTrend
import app.binding.LikeCardBinding

class LikeCallback(
    private val trend: PersonTrend,
    private val liked: Boolean,
    private val adapter: TrendAdapter,
    private val binding: LikeCardBinding,
) : BaseResultObserver<BaseResult>() {
    override fun onResult2(result: BaseResult) {
        trend.like(liked)
        adapter.refreshLikeState(trend, binding, true)
    }
}
