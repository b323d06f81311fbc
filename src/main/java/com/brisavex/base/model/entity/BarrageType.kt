/*
 * Groups integer constants: the cat values are barrage categories and the type values are barrage
 * kinds. Barrage.type defaults to typeText.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
object BarrageType {
    /**
     * 类目
     */
    const val catNormal = 1
    const val catStatus = 2

    /**
     * 弹幕类型
     */
    const val typeText = 0
    const val typeNormal = 1
    const val typeFreeStar = 2
    const val typeGift = 3

    //守护
    const val typeGuard = 4

    //牵手
    const val typeHandin = 5

    //拍一拍
    const val typePia = 6

    /**
     * 真心话大冒险
     */
    const val typeTruth = 7

    /**
     * 音浪花通知
     */
    const val typeSoundFlower = 9

    //脱口罩弹幕
    const val typeTakeoffMask = 10

    //星球之約匹配邀請
    const val typePlanetMatch = 11

    //舞者推荐换舞
    const val typeArtist = 8

}
