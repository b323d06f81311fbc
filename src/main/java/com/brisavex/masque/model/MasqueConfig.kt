package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * Times are Longs defaulting to 0, so an unset window reads as zero; prices are Floats defaulting
 * to 0.0.
 */
@Keep
class MasqueConfig(
        val nId: Long = 0,//ID
        val cover: String = "",//封面
        val describe: String = "",//描述
        val cpNumber: Int = 0,//CP数量
        val guestNumber: Int = 0,//嘉宾数量
        val originalPrice: Float = 0.0f,//原价
        val price: Float = 0.0f,//价格
        val signStartTime: Long = 0,//报名开始时间
        val signEndTime: Long = 0,//报名结束时间
        val holdEndTime: Long = 0,//活动结束时间
        val joinStartTime: Long = 0,//参加开始时间
        val joinEndTime: Long = 0//参加结束时间
) : IEntity
