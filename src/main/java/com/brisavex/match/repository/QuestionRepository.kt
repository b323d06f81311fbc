package com.brisavex.match.repository

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.match.R

/**
 * What the planet match screen shares: the user matched now and the own match session (kept by
 * UserManager).
 */
object QuestionRepository {

    // A fresh entity has uid -1, which stands for "nobody matched yet".
    private var currentUser: UserInfoEntity = UserInfoEntity()

    /** The user matched now; uid -1 while nobody is matched. */
    fun currentUser(): UserInfoEntity = currentUser

    fun setCurrentUser(user: UserInfoEntity) {
        currentUser = user
    }

    /** The still background shown in place of the animated one on low-end devices. */
    fun defaultBackground(): Int = R.mipmap.bg_dress_default

    /** The own match session as last loaded, or null before the first load. */
    fun session(): MatchSessionEntity? = UserManager.getMatchSession()

    /** Loads the own match session (again when [refresh]) and hands it to [callback]. */
    fun fetchSession(callback: ResultCallback<MatchSessionEntity?>, refresh: Boolean = false) {
        UserManager.fetchMatchSession(refresh, callback)
    }
}
