/*
 * Groups a keyword with two required, non-null user records into one immutable data entity.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

@Keep
data class RoleBullet(
        val keyword: String,
        val first: UserInfoEntity,
        val second: UserInfoEntity
) : IEntity
