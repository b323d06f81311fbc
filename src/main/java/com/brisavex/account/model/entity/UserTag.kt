package com.brisavex.account.model.entity

import com.brisavex.base.model.entity.IEntity

/**
 * 用户标签
 */
class UserTag : IEntity {
    /**
     * 名称
     */
    var name = ""

    /**
     * 色号
     */
    var color = ""
}
