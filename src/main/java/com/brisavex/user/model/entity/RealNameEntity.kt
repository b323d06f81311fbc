/*
 * Holds a real-name verification's attempt limit, its status code, and a reason given as a type
 * code plus description text.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class RealNameEntity (

        /**
         * 最多失败次按都
         */
        val limitTimes: Int = 0,
        /**
         * 0 没认证
         * 1 以认证
         */
        val status: Int = 0,
        val reasonType: Int = 0,

        val reasonDesc: String = ""

): IEntity
