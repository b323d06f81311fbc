package com.brisavex.base.model.entity

import androidx.annotation.Keep

//跳舞人员和佩戴面具人员
@Keep
data class RandomPersons(
    val danceMembers: List<UserInfoEntity>,
    val masqueMembers: List<UserInfoEntity>
) : IEntity
