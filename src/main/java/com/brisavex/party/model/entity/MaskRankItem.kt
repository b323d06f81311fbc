/*
 * One ranking entry: uid, type code, a data string, score total and user profile, each with an
 * empty default.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * Description:每个人
 */
@Keep
class MaskRankItem : IEntity {
    var uid: Long = 0
    var type = 0
    var data: String = ""
    var total: Int = 0//分数
    var user: UserInfoEntity = UserInfoEntity()
}
