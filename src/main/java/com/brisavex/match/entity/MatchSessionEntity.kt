/*
 * Holds one match session: the user's info plus three separate lists of scene items, each of which
 * may be null.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

import java.util.ArrayList

@Keep
class MatchSessionEntity : IEntity {

    var user: UserInfoEntity? = null
    var introScenes: ArrayList<SessionItemEntity>? = null
    var questScenes: ArrayList<SessionItemEntity>? = null
    var customScenes: ArrayList<SessionItemEntity>? = null
}
