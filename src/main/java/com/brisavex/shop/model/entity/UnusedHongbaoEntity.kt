/*
 * Carries one record as plain values for IEntity. Only id and orderId are var, so they can be
 * reassigned after construction, while every other field stays fixed once the object is built.
 */
package com.brisavex.shop.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * Keep stops code shrinking from removing or renaming this class, so its declared field names
 * survive in release builds.
 */
@Keep
data class UnusedHongbaoEntity(
        /**
         * id
         */
        var id: Long,
        /**
         * 关联订单id
         */
        var orderId: Long,
        /**
         * 用户id
         */
        val uid: Long,
        /**
         * 红包钱包
         */
        val coin: Int,
        /**
         * 状态
         */
        val status: Int,
        /**
         * 支付时间
         */
        val payTime: Long,
        /**
         * 创建时间
         */
        val gmtCreated: Long,
        /**
         * 修改时间
         */
        val gmtModified: Long
) : IEntity
