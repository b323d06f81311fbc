package com.brisavex.model.entity

import androidx.annotation.Keep

/**
 * The type values overlap the cat values, so a number is read as a cat or a type only by the field
 * it came from.
 */
@Keep
object BarrageType {
    /**
     *  弹幕消息
     */
    const val catNormal: Int = 1
    /**
     * 状态消息
     */
    const val catStatus: Int = 2

    /**
     * typeNormal is 1 and typeText is 0, and both are plain text, so a check for text has to
     * accept either value.
     */
    const val typeNormal = 1        //普通文字
    const val typeText = 0          //文字
    const val typeFreeStar = 2      //免费星星
    const val typeGift = 3          //发送礼物
    const val typeGuard = 4         //守护
    const val typeHandin = 5        //点击牵手
    const val typePia = 6           //扔出Pia
    const val typeTruth = 7         //扔出真心话
    const val typeArtist = 8        //主播碎片转发
    const val typeSoundFlower = 9   //声音卡送花
    const val typeTakeoffMask = 10  //甩面具
    const val typePlanetMatch = 11  //相遇
}
