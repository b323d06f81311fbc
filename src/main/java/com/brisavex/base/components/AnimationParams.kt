/*
 * Holds everything needed to queue and play one gift or effect animation: gift details, sender and
 * receiver info, the container view and a playback listener. Derived getters sort a request into
 * kinds (expensive, SVG gift, dropping gift, standby) using these fields and an animation config.
 * The config is built on demand when none was assigned. Validity depends on the activity found
 * from the container view's context.
 */
package com.brisavex.base.components

import android.view.ViewGroup
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.base.model.entity.IEntity

/**
 * 播放动画参数
 */
class AnimationParams : IEntity {
    var svgUrl: String? = null
    var imgUrl: String? = null
    var giftId: Long = 0
    var giftPrice: Int = 0
    var giftName: String = ""
    var priceType: Int = 0
    /**
     * 播放类型，0礼物，1掉落
     */
    var type = 0
    /**
     * 播放优先顺序 0默认，1单个礼物，2单个插队礼物，3第一顺序礼物，4一直播放中礼物
     */
    var order = 0
    var maxDuration: Long = 0
    var delay: Long = 0
    var animType = 0
    var identify = 0
    var msgContent: String? = null
    var containerView: ViewGroup? = null
    var listener: AnimationQueue.PlayListener? = null

    var fromLevel = 0
    var toLevel = 0
    var fromAvatar: String? = null
    var toAvatar: String? = null
    var fromName: String? = null
    var toName: String? = null
    var targetId: Long = 0
    var pageNames: Array<String>? = null

    // 未设置时按礼物或动画类型生成配置，不缓存
    var animConfig: AnimationConfig? = null
        get() {
            // With no assigned config, a new one is built on every read: by gift id when giftId >
            // 0, otherwise by animType, imgUrl and identify. For example, giftId 0 and animType 3
            // takes the createByType path.
            return if (field == null) {
                if (giftId > 0) {
                    AnimationConfig.createByGift(giftId.toInt(), imgUrl)
                } else {
                    AnimationConfig.createByType(animType, imgUrl, identify)
                }
            } else {
                field
            }
        }

    /**
     * Null when no container view is set.
     */
    fun getActivity(): BaseActivity? {
        return containerView?.let { ResourceHelper.findActivity(it.getContext()) }
    }

    /**
     * Each config check may build a fresh config through the animConfig getter.
     */
    val isExpensive: Boolean
        get() = !svgUrl.isNullOrBlank()
                || animConfig?.getType() == 3
                || animConfig?.getType() == 4

    /**
     * False when the container, its activity or the activity's active state is missing or false.
     */
    val isValid: Boolean
        get() = getActivity()?.isActive() == true

    val priceName: String
        get() = if (priceType == 1) "钻石" else "金币"

    val isGiftSVG: Boolean
        get() = type == typeGift && giftId > 0 && !svgUrl.isNullOrBlank()

    /**
     * Needs a gift without an SVG url that still has an image, either imgUrl or config images.
     */
    val isGiftDrop: Boolean
        get() = type == typeGift && giftId > 0 && svgUrl.isNullOrBlank() && (!imgUrl.isNullOrBlank() || !animConfig?.getImages().isNullOrEmpty())

    val isStandby: Boolean
        get() = order == orderStandby

    val showPersonInfo: Boolean
        get() = !fromName.isNullOrBlank() && !toName.isNullOrBlank()
                || !msgContent.isNullOrBlank()

    /**
     * The order values are matched against order, and the type values against type.
     */
    companion object {
        // 1单个礼物，2单个插队礼物，3第一顺序礼物，4一直播放中礼物
        const val orderDefault: Int = 0
        const val orderSingle: Int = 1
        const val orderSingleTop: Int = 2
        const val orderFirst: Int = 3
        const val orderStandby: Int = 4

        const val typeGift: Int = 0
        const val typeDropping: Int = 1
        const val typeSVGA: Int = 2
        const val typeSmasher: Int = 3
        const val typeMemberUpgrade: Int = 4
        const val typeGlobalLove: Int = 5
        const val typeGlobalGift: Int = 6
        const val typeFamilyUpgrade: Int = 7
        const val typeBridaRex: Int = 8
    }
}
