/*
 * Pairs two user lists, danceMembers and masqueMembers; @Keep preserves the class through code
 * shrinking.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

@Keep
data class HomePersons(val danceMembers:List<UserInfoEntity>,val masqueMembers:List<UserInfoEntity>) :IEntity
