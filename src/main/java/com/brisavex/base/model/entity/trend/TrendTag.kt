/*
 * Holds a feed tag or topic as an immutable data class whose defaults mark missing values; the
 * validity, topic and hot flags are derived on each read from the stored fields.
 */
package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * 动态标签
 */
@Keep
data class TrendTag(
    val tagId: Long = -1, // 标签ID
    val tagType: Int = -1, // 标签类型:10为话题类型,其他为标签类型
    val tagName: String = "", // 标签名称
    val createTimestamp: Long = -1, // 创建时间戳
    val essence: Int = 0, // 是否精华
    val hot: Int = 0, // 是否热门(1:热门)
    val index: Int = -1, // 排序序号
    val parentId: Long = -1, // 父标签ID
    val photo: String = "", // 背景图(适用于话题)
    val status: Int = 1, // 状态
    val desc: String = "", // 简介
    val count: Int = 0, // 话题参与数量
    val author: UserInfoEntity? = null,
    val historyAggregateList: List<TrendTag>? = null, // 历史聚合
    val buttonName: String? = null, // 右侧按钮文案
    val topicPhoto: String? = null, // 相关话题封面
    val topicDesc: String? = null, // 相关话题描述
    val linkUrl: String? = null, // 链接地址
    val isMore: Boolean? = false // 是否有更多
) : IEntity {
    /**
     * The defaults of -1 make an unset tag invalid, because only a positive ID counts.
     */
    val isValid: Boolean
        get() = tagId > 0

    /**
     * Only type 10 is a topic; every other type, including the default -1, is a plain tag.
     */
    val isTopic: Boolean
        get() = tagType == 10

    /**
     * Any value other than 1, including the default 0, reads as not hot.
     */
    val isTopicHot: Boolean
        get() = hot == 1
}
